/*
 * Keeps one set of device and platform fields, plus a login token and a push token, as strings in
 * the "platform_info" preferences group through PrefsUtils. savePlatformInfo writes each field of
 * a PlatformInfo under its own key. loadPlatformInfo builds a fresh PlatformInfo from those keys,
 * with null for anything never stored, and getPlatformInfoJson serialises that rebuilt object. The
 * token, push-token, country and fid accessors each use a single key of the same group. So a
 * savePlatformInfo call changes what getCountry and getFid return but leaves both tokens as they
 * were.
 */
package com.norrivo.first.to.storage;

import android.content.Context;

import com.alibaba.fastjson.JSON;
import com.norrivo.first.to.Base.BaseApplication;
import com.norrivo.first.to.bean.PlatformInfo;
import com.library.util.PrefsUtils;

import java.util.HashMap;
import java.util.Map;

public class PlatformInfoStore {
    private static final String TAG_INFO = "platform_info";
    private static final String KEY_IMSI = "imsi";
    private static final String KEY_FID = "fid";
    private static final String KEY_TOKEN = "token";
    private static final String KEY_PUSHTOKEN = "push_token";
    private static final String KEY_WIDTH = "width";
    private static final String KEY_HEIGHT = "height";
    private static final String KEY_VERSION = "version";
    private static final String KEY_PHONETYPE = "phonetype";
    private static final String KEY_PID = "pid";
    private static final String KEY_PRODUCT_ID = "productId";
    private static final String KEY_NET_TYPE = "netType";
    private static final String KEY_MOBILE_IP = "mobileIP";
    private static final String KEY_RELEASE_TIME = "releaseTime";
    private static final String KEY_PLATFORM = "platform";
    private static final String KEY_SYSTEM_VERSION = "systemVersion";
    private static final String KEY_AD_UID = "ad_uid";
    private static final String KEY_LANGUAGE = "language";
    private static final String KEY_COUNTRY = "country";
    /**
     * Assigned once when the class is initialised, so every read and write here uses whatever
     * BaseApplication.getAppContext() returned at that moment. A later change to the application
     * context is not seen by this class.
     */
    private static Context context = BaseApplication.getAppContext();
    /**
     * Writes field by field and never checks info itself, so a null argument fails on the first
     * getter. The pid is written under the ad_uid key rather than the pid key, and ad_uid is the
     * key loadPlatformInfo applies last for that field.
     */
    public static void savePlatformInfo(PlatformInfo info){
        PrefsUtils.putString2(context,TAG_INFO,KEY_IMSI,info.getImsi());
        PrefsUtils.putString2(context,TAG_INFO,KEY_WIDTH,info.getW());
        PrefsUtils.putString2(context,TAG_INFO,KEY_HEIGHT,info.getH());
        PrefsUtils.putString2(context,TAG_INFO,KEY_VERSION,info.getVersion());
        PrefsUtils.putString2(context,TAG_INFO,KEY_PHONETYPE,info.getPhonetype());
        PrefsUtils.putString2(context,TAG_INFO,KEY_FID,info.getFid());
        PrefsUtils.putString2(context,TAG_INFO,KEY_PRODUCT_ID,info.getProduct());
        PrefsUtils.putString2(context,TAG_INFO,KEY_NET_TYPE,info.getNetType());
        PrefsUtils.putString2(context,TAG_INFO,KEY_MOBILE_IP,info.getMobileIP());
        PrefsUtils.putString2(context,TAG_INFO,KEY_RELEASE_TIME,info.getRelease());
        PrefsUtils.putString2(context,TAG_INFO,KEY_PLATFORM,info.getPlatform());
        PrefsUtils.putString2(context,TAG_INFO,KEY_SYSTEM_VERSION,info.getSystemVersion());
        PrefsUtils.putString2(context,TAG_INFO, KEY_LANGUAGE, info.getLanguage());
        PrefsUtils.putString2(context,TAG_INFO,KEY_COUNTRY,info.getCountry());
        PrefsUtils.putString2(context,TAG_INFO,KEY_AD_UID, info.getPid());
    }

    public static PlatformInfo loadPlatformInfo(){
        PlatformInfo info = new PlatformInfo();
        info.setPid(PrefsUtils.getString2(context,TAG_INFO,KEY_PID,null));
        info.setImsi(PrefsUtils.getString2(context,TAG_INFO,KEY_IMSI,null));
        info.setW(PrefsUtils.getString2(context,TAG_INFO,KEY_WIDTH,null));
        info.setH(PrefsUtils.getString2(context,TAG_INFO,KEY_HEIGHT,null));
        info.setVersion(PrefsUtils.getString2(context,TAG_INFO,KEY_VERSION,null));
        info.setPhonetype(PrefsUtils.getString2(context,TAG_INFO,KEY_PHONETYPE,null));
        info.setFid(PrefsUtils.getString2(context,TAG_INFO,KEY_FID,null));
        info.setProduct(PrefsUtils.getString2(context,TAG_INFO,KEY_PRODUCT_ID,null));
        info.setNetType(PrefsUtils.getString2(context,TAG_INFO,KEY_NET_TYPE,null));
        info.setMobileIP(PrefsUtils.getString2(context,TAG_INFO,KEY_MOBILE_IP,null));
        info.setRelease(PrefsUtils.getString2(context,TAG_INFO,KEY_RELEASE_TIME,null));
        info.setPlatform(PrefsUtils.getString2(context,TAG_INFO,KEY_PLATFORM,null));
        info.setSystemVersion(PrefsUtils.getString2(context,TAG_INFO,KEY_SYSTEM_VERSION,null));
        info.setLanguage(PrefsUtils.getString2(context,TAG_INFO,KEY_LANGUAGE,null));
        info.setCountry(PrefsUtils.getString2(context,TAG_INFO,KEY_COUNTRY,null));
        // Runs after the earlier setPid, so the returned pid is the value stored under ad_uid.
        // Whatever the pid key held is replaced, even by null when ad_uid was never saved.
        info.setPid(PrefsUtils.getString2(context,TAG_INFO,KEY_AD_UID,null));
        return info;
    }

    /**
     * Wraps the loaded object in a one-entry map, so the JSON output is an object with a single
     * platformInfo member that holds the fields, instead of the bare fields.
     */
    public static String getPlatformInfoJson(){
        Map<String,PlatformInfo> map = new HashMap<>();
        map.put("platformInfo", loadPlatformInfo());
        return JSON.toJSONString(map);
    }

    /**
     * Stored apart from savePlatformInfo, so saving platform fields never replaces the token;
     * getToken returns null until this has been called.
     */
    public static void saveToken(String token){
        PrefsUtils.putString2(context,TAG_INFO,KEY_TOKEN,token);
    }
    public static String getToken(){
        return PrefsUtils.getString2(context,TAG_INFO,KEY_TOKEN,null);
    }

    public static void savePushToken(String token){
        PrefsUtils.putString2(context,TAG_INFO,KEY_PUSHTOKEN,token);
    }

    public static String getPushToken(){
        return PrefsUtils.getString2(context,TAG_INFO,KEY_PUSHTOKEN,null);
    }
    public static String getCountry(){
        return PrefsUtils.getString2(context,TAG_INFO,KEY_COUNTRY,null);
    }

    public static String getFid() {
        return PrefsUtils.getString2(context,TAG_INFO,KEY_FID,null);
    }
}
