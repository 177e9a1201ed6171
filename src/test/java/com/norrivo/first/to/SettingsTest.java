/*
 * Robolectric tests that walk the account screens the way a user reaches them. Each test starts
 * from the MainActivity that setUp builds after registering a fresh account, then taps views and
 * uses TestSupport.follow to build whichever activity the previous screen started. Answers from
 * the server arrive on OkHttp worker threads, so each check that needs one polls with
 * TestSupport.waitFor. tearDown drains any calls still running so their answers do not run during
 * the next test.
 */
package com.norrivo.first.to;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.FragmentActivity;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.jz.jiaoyou.R;
import com.norrivo.first.to.activity.ChangePwdActivity;
import com.norrivo.first.to.activity.LoginActivty;
import com.norrivo.first.to.activity.MainActivity;
import com.norrivo.first.to.activity.ProfileMeActivity;
import com.norrivo.first.to.activity.SettingsActivity;
import com.norrivo.first.to.activity.SingleImageLookActivity;
import com.norrivo.first.to.activity.UserInformationActivity;
import com.norrivo.first.to.storage.PlatformInfoStore;
import com.norrivo.first.to.storage.UserInfoPrefs;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.Callable;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The account screens, from the Me tab as the app opens them, against the stand-in server. */
@RunWith(RobolectricTestRunner.class)
public class SettingsTest {
    /**
     * Built anew for every test in setUp, already showing the tab selected by the fourth
     * indicator; openSettings and the profile test start from its views.
     */
    private MainActivity main;

    @Before
    public void setUp() throws Exception {
        // The server must be up before register, because register waits until the app has stored a
        // new token and the init params it gets back.
        TestSupport.startServer();
        TestSupport.register(true);
        // setup() takes the activity through create, start and resume, so its views exist for the
        // click that follows.
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        TestSupport.click(main.getWindow().getDecorView(), R.id.id_indicator_four);
    }

    @After
    public void tearDown() throws Exception {
        // Waits until the app's OkHttp dispatcher has no running calls, then idles the main looper
        // so their callbacks finish here.
        TestSupport.drain();
    }

    private SettingsActivity openSettings() {
        TestSupport.click(main.getWindow().getDecorView(), R.id.fragment_base_iv_right);
        // follow fails the test if the tap did not start SettingsActivity.
        return TestSupport.follow(main, SettingsActivity.class);
    }

    @Test
    public void profileDetailsShowTheStoredProfile() {
        TestSupport.click(main.getWindow().getDecorView(), R.id.ll_me_information);
        ProfileMeActivity profile = TestSupport.follow(main, ProfileMeActivity.class);
        // register stored this age when the account was created, so the profile screen should show
        // the same value.
        assertEquals(UserInfoPrefs.getAge(), ((TextView) profile.findViewById(R.id.tv_profile_me_age)).getText().toString());
        assertTrue(TestSupport.texts(profile.getWindow().getDecorView()).contains(profile.getString(R.string.profile_me_title)));
    }

    @Test
    public void settingsShowVersionAndAbout() {
        SettingsActivity settings = openSettings();
        assertEquals("v1.0", ((TextView) settings.findViewById(R.id.tv_setting_version)).getText().toString());

        TestSupport.click(settings.getWindow().getDecorView(), R.id.rl_setting_about);
        // The about row opens a DialogFragment tagged "singleBtnDialog". texts gathers only
        // visible, non-empty TextViews.
        assertTrue(TestSupport.texts(TestSupport.dialog(settings, "singleBtnDialog").getView())
                .contains(settings.getString(R.string.settings_mail)));
    }

    @Test
    public void logoutGoesToLogin() {
        SettingsActivity settings = openSettings();
        TestSupport.click(settings.getWindow().getDecorView(), R.id.btn_setting_switch);
        // The test expects this button of the two-button dialog to start LoginActivty and finish
        // the settings screen.
        TestSupport.click(TestSupport.dialog(settings, "doubleBtnDialog").getView(), com.library.R.id.dialog_two_btn_cancel);
        TestSupport.follow(settings, LoginActivty.class);
        assertTrue(settings.isFinishing());
    }

    @Test
    public void changePasswordChecksInputAndTheServerKeepsTheNewOne() throws Exception {
        String account = UserInfoPrefs.getUsername();
        // Kept from before the change, so the logins at the end can show that the server rejects
        // the old password.
        String old = UserInfoPrefs.getPassword();
        SettingsActivity settings = openSettings();
        TestSupport.click(settings.getWindow().getDecorView(), R.id.rl_setting_user_info);
        UserInformationActivity info = TestSupport.follow(settings, UserInformationActivity.class);
        assertEquals(UserInfoPrefs.getUid(), ((TextView) info.findViewById(R.id.tv_user_id)).getText().toString());
        assertEquals(account, ((TextView) info.findViewById(R.id.ll_user_account)).getText().toString());
        assertEquals(old, ((TextView) info.findViewById(R.id.tv_user_password)).getText().toString());

        TestSupport.click(info.getWindow().getDecorView(), R.id.tv_password_change);
        final ChangePwdActivity change = TestSupport.follow(info, ChangePwdActivity.class);
        EditText field = (EditText) change.findViewById(R.id.tv_change_new_pwd);
        field.setText("short");
        TestSupport.click(change.getWindow().getDecorView(), R.id.bu_change_savepwd);
        // Checked right after the click with no waitFor, so the rejection of "short" must happen
        // on the main thread during the click.
        assertEquals(change.getString(R.string.settings_npasswordhiti), ShadowToast.getTextOfLatestToast());

        String token = PlatformInfoStore.getToken();
        // The server refuses this token, so the next save should end in the "Please log in again"
        // toast and not a password change.
        PlatformInfoStore.saveToken("expired");
        field.setText("newsecret123");
        TestSupport.click(change.getWindow().getDecorView(), R.id.bu_change_savepwd);
        TestSupport.waitFor(() -> "Please log in again".equals(ShadowToast.getTextOfLatestToast()));
        // Restores the real token. The field still holds "newsecret123", so the third click
        // repeats the same save, and this time it should succeed.
        PlatformInfoStore.saveToken(token);
        TestSupport.click(change.getWindow().getDecorView(), R.id.bu_change_savepwd);
        TestSupport.waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return change.isFinishing();
            }
        });
        // The activity finishing is taken as the sign that the save succeeded, and the stored
        // password must then be the new one.
        assertEquals("newsecret123", UserInfoPrefs.getPassword());

        // Each call builds a new LoginActivty against the server. The old password must fail and
        // the new one must pass.
        assertFalse(login(account, old));
        assertTrue(login(account, "newsecret123"));
    }

    @Test
    public void singleImageViewerLoadsTheUrl() throws Exception {
        Intent intent = new Intent(main, SingleImageLookActivity.class).putExtra("url", "https://api.example:8092/files/default_1.png");
        final ImageView image = (ImageView) Robolectric.buildActivity(SingleImageLookActivity.class, intent).setup().get()
                .findViewById(R.id.iv_image_look);
        // Loading takes network time, so this polls up to 400 times 25 ms (about 10 s) before the
        // test fails.
        TestSupport.waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return image.getDrawable() != null;
            }
        });
    }

    /**
     * Returns true when the login screen finishes, and false when a toast appears first, such as
     * one for bad credentials.
     */
    private boolean login(String account, String password) throws Exception {
        final LoginActivty login = Robolectric.buildActivity(LoginActivty.class).setup().get();
        ((EditText) login.findViewById(R.id.loginUserAccount)).setText(account);
        ((EditText) login.findViewById(R.id.loginUserPassword)).setText(password);
        // Without the reset, a toast left from earlier steps would satisfy the wait condition at
        // once.
        ShadowToast.reset();
        TestSupport.click(login.getWindow().getDecorView(), R.id.loginUserLoginTo);
        TestSupport.waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return login.isFinishing() || ShadowToast.getLatestToast() != null;
            }
        });
        return login.isFinishing();
    }
}
