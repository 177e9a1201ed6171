/*
 * On start, it stores itself as the static instance that all three getters return, and initialises
 * Utils and TimeUtils with it. It then builds a PlatformInfo from device and app data and saves
 * it, followed by the push token, through PlatformInfoStore. The instance is assigned first, so
 * code run later in onCreate can already reach the context through the static getters.
 */
package com.norrivo.first.to.Base;

import android.app.Application;
import android.content.Context;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.provider.Settings;
import android.util.DisplayMetrics;

import com.norrivo.first.to.bean.PlatformInfo;
import com.norrivo.first.to.storage.PlatformInfoStore;
import com.norrivo.first.to.utils.TimeUtils;
import com.norrivo.first.to.utils.Utils;

import java.util.Locale;

import push.PushClient;

/**
 * The app's start: keeps the application context for the stores, saves the device's platform info and the push token.
 */
public class BaseApplication extends Application {
    /** The app's product id on the server (the pid of its policy pages). */
    private static final String PRODUCT_ID = "10908";
    /**
     * Platform value written into PlatformInfo for this Android app.
     */
    private static final String PLATFORM_ANDROID = "2";
    private static BaseApplication instance;

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        Utils.init(this);
        TimeUtils.init(this);
        PlatformInfoStore.savePlatformInfo(readPlatformInfo());
        PlatformInfoStore.savePushToken(PushClient.getToken(this));
    }

    private PlatformInfo readPlatformInfo() {
        DisplayMetrics metrics = getResources().getDisplayMetrics();
        // The version falls back to "1.0" when the package lookup fails or versionName is null.
        String version = "1.0";
        try {
            version = getPackageManager().getPackageInfo(getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            // keeps the default
        }
        ConnectivityManager cm = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        // The network type is left empty when there is no connectivity service or no active
        // network.
        NetworkInfo net = cm == null ? null : cm.getActiveNetworkInfo();
        String deviceId = Settings.Secure.getString(getContentResolver(), Settings.Secure.ANDROID_ID);
        PlatformInfo info = new PlatformInfo();
        // IMSI and mobile IP are always sent empty.
        info.setImsi("");
        info.setW(String.valueOf(metrics.widthPixels));
        info.setH(String.valueOf(metrics.heightPixels));
        info.setVersion(version == null ? "1.0" : version);
        info.setPhonetype(Build.MODEL);
        // fid and product both carry the same product id.
        info.setFid(PRODUCT_ID);
        info.setProduct(PRODUCT_ID);
        info.setNetType(net == null ? "" : net.getTypeName());
        info.setMobileIP("");
        info.setRelease(Build.VERSION.RELEASE);
        info.setPlatform(PLATFORM_ANDROID);
        info.setSystemVersion(String.valueOf(Build.VERSION.SDK_INT));
        info.setLanguage(Locale.getDefault().getLanguage());
        info.setCountry(Locale.getDefault().getCountry());
        // pid holds the device's ANDROID_ID, or an empty string when that is null.
        info.setPid(deviceId == null ? "" : deviceId);
        return info;
    }

    public static BaseApplication getInstance() {
        return instance;
    }

    public static Context getContext() {
        return instance;
    }

    public static Context getAppContext() {
        return instance;
    }
}
