package com.norrivo.first.to;

import android.app.Activity;
import android.app.Application;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.os.Looper;
import android.provider.MediaStore;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.android.vending.billing.BillingService;
import com.android.vending.billing.PaidBilling;
import com.jz.jiaoyou.R;
import com.norrivo.first.to.storage.PlatformInfoStore;
import com.norrivo.first.to.utils.ParamsUtils;

import com.zhy.http.okhttp.request.RequestCall;

import okhttp3.Dispatcher;
import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import server.StubServer;

import static org.junit.Assert.fail;

/** Shared steps of the tests: the stand-in server, the launcher, waiting for the app's network answers. */
public final class TestSupport {
    private TestSupport() {
    }

    public static void startServer() {
        StubServer.start();
    }

    /** Launches the manifest's LAUNCHER activity through the package manager's launch intent. */
    public static Activity launch() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        Class<? extends Activity> cls = Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class);
        return Robolectric.buildActivity(cls, launch).setup().get();
    }

    /** Starts the activity of the expected class among those the given one asked for (latest first), as the system would. */
    public static <T extends Activity> T follow(Activity from, Class<T> expected) {
        Intent next;
        while ((next = Shadows.shadowOf(from).getNextStartedActivity()) != null) {
            if (next.getComponent().getClassName().equals(expected.getName())) {
                return Robolectric.buildActivity(expected, next).setup().get();
            }
        }
        fail("expected " + expected.getSimpleName() + " to start");
        return null;
    }

    /**
     * Registers a new account as a person does on the launcher's Register screen (gender, then an age on the wheel),
     * and returns the Register screen once the app has stored the new account's token.
     */
    public static Activity register(boolean male) throws Exception {
        final String before = PlatformInfoStore.getToken();
        FragmentActivity register = (FragmentActivity) launch();
        click(register.getWindow().getDecorView(), male ? R.id.registerMale : R.id.registerFemale);
        click(dialog(register, "ageSelectDialog").getView(), com.library.R.id.dialog_one_wheel_sure);
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return PlatformInfoStore.getToken() != null && !PlatformInfoStore.getToken().equals(before)
                        && ParamsUtils.getParamsInit() != null;
            }
        });
        return register;
    }

    /** Lets the app's requests still on their way answer and their answers run, so none lands in the next test. */
    public static void drain() throws Exception {
        final Dispatcher calls = ((OkHttpClient) ReflectionHelpers.getStaticField(RequestCall.class, "CLIENT")).dispatcher();
        waitFor(() -> calls.runningCallsCount() == 0);
        idle();
    }

    public static void idle() {
        Shadows.shadowOf(Looper.getMainLooper()).idle();
    }

    /** Runs the main looper until the condition holds (network answers arrive from worker threads). */
    public static void waitFor(Callable<Boolean> condition) throws Exception {
        for (int i = 0; i < 400; i++) {
            idle();
            if (Boolean.TRUE.equals(condition.call())) {
                return;
            }
            Thread.sleep(25);
        }
        fail("timed out waiting");
    }

    public static DialogFragment dialog(FragmentActivity activity, String tag) {
        idle();
        return (DialogFragment) activity.getSupportFragmentManager().findFragmentByTag(tag);
    }

    /** Taps a row of the options dialog (its list sits in the dialog's custom frame). */
    public static void pickOption(int position) {
        idle();
        ViewGroup custom = (ViewGroup) ShadowDialog.getLatestDialog().findViewById(android.R.id.custom);
        Shadows.shadowOf((ListView) custom.getChildAt(0)).performItemClick(position);
        idle();
    }

    /** The purchase JSON (orderId, purchaseToken, productId ...) of a product that the paid billing stand-in sold. */
    public static JSONObject soldPurchase(String sku) {
        PaidBilling.set(true);
        try {
            return JSON.parseObject(new BillingService().purchase("com.jz.jiaoyou", sku).getStringExtra(BillingService.INAPP_PURCHASE_DATA));
        } finally {
            PaidBilling.set(false);
        }
    }

    public static void click(View root, int id) {
        root.findViewById(id).performClick();
        idle();
    }

    /** The texts of the visible TextViews under the view, in layout order. */
    public static List<String> texts(View view) {
        List<String> out = new ArrayList<>();
        collect(view, out);
        return out;
    }

    private static void collect(View view, List<String> out) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            out.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collect(group.getChildAt(i), out);
            }
        }
    }

    /** Another person registers on another device; returns the server's answer (token, userPandora). */
    public static JSONObject other(int gender, int age) throws Exception {
        return JSON.parseObject(post(null, "https://api.example:8092/loveapk_english/user/register.json",
                "gender", String.valueOf(gender), "age", String.valueOf(age), "pushToken", "device" + Math.random()));
    }

    /** A call to the stand-in server as another device makes it. */
    public static String post(String token, String url, String... kv) throws Exception {
        FormBody.Builder form = new FormBody.Builder();
        for (int i = 0; i < kv.length; i += 2) {
            form.add(kv[i], kv[i + 1]);
        }
        Request.Builder req = new Request.Builder().url(url).post(form.build());
        if (token != null) {
            req.header("token", token);
        }
        return new OkHttpClient().newCall(req.build()).execute().body().string();
    }

    /**
     * Plays the device's media store, which the system asks to scan the camera's file:// target of an SDK 23 app:
     * it answers with a content:// item of that file's path. Register it with
     * Robolectric.setupContentProvider(MediaStoreStandIn.class, MediaStore.AUTHORITY).
     */
    public static class MediaStoreStandIn extends ContentProvider {
        @Override
        public Bundle call(String method, String path, Bundle extras) {
            Bundle out = new Bundle();
            out.putParcelable(Intent.EXTRA_STREAM, new Uri.Builder().scheme("content").authority(MediaStore.AUTHORITY).path(path).build());
            return out;
        }

        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            return null;
        }

        @Override
        public String getType(Uri uri) {
            return null;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }
}
