/*
 * A single static call posts the stored token and platform info and caches the reply body. No
 * state is kept in the class, so each new call can overwrite the stored dictionary with a fresh
 * non-empty answer.
 */
package com.norrivo.first.to.utils;

import android.text.TextUtils;

import com.norrivo.first.to.storage.PlatformInfoStore;
import com.norrivo.first.to.storage.UserInfoPrefs;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.Callback;

import okhttp3.Call;
import okhttp3.Response;

public class CommonRequestUtil {

    /**
     * Fetches the option dictionary and stores the answer with UserInfoPrefs.setParamsInit, on the
     * worker thread; its callers go on without waiting for it.
     */
    public static void initParamsDict() {
        // A form POST with the token as a header and platformInfo as a parameter, both read from
        // PlatformInfoStore at the moment of the call.
        OkHttpUtils.post()
                .url("https://api.example:8092/loveapk_english/params/initParamsDict.json")
                .addHeader("token", PlatformInfoStore.getToken())
                .addParams("platformInfo", PlatformInfoStore.getPlatformInfoJson())
                .build()
                .execute(new Callback<String>() {
                    @Override
                    public String parseNetworkResponse(Response response, int id) throws Exception {
                        // Reads the whole body in one go. The same text is returned afterwards, so
                        // onResponse receives it too.
                        String body = response.body().string();
                        // An empty body leaves the earlier stored dictionary in place, so an empty
                        // reply does not wipe it.
                        if (!TextUtils.isEmpty(body)) {
                            UserInfoPrefs.setParamsInit(body);
                        }
                        return body;
                    }

                    // Failures do nothing: no retry happens, and whatever was stored before stays
                    // as it was.
                    @Override
                    public void onError(Call call, Exception e, int id) {
                    }

                    // Storing already happened in parseNetworkResponse, so nothing is left to do
                    // here.
                    @Override
                    public void onResponse(String response, int id) {
                    }
                });
    }
}
