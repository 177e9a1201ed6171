package com.norrivo.first.to;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import com.jz.jiaoyou.R;
import com.norrivo.first.to.storage.PlatformInfoStore;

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
                return PlatformInfoStore.getToken() != null && !PlatformInfoStore.getToken().equals(before);
            }
        });
        return register;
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
}
