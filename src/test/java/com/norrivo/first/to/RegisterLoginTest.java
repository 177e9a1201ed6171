/*
 * Robolectric tests of registration, login and the policy pages, started from the launch screen
 * against the server TestSupport starts for each test. They check what registration stores
 * (account, password, gender, token and dictionary), the cases where registration sends nothing,
 * login with a wrong and then a right password on a device without stored data, and the addresses
 * the policy pages load. TestSupport.drain runs after each test.
 */
package com.norrivo.first.to;

import android.app.Activity;
import android.os.SystemClock;
import android.support.v4.app.FragmentActivity;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.AdapterView;
import android.widget.EditText;

import com.alibaba.fastjson.JSONObject;
import com.jz.jiaoyou.R;
import com.norrivo.first.to.activity.LoginActivty;
import com.norrivo.first.to.activity.MainActivity;
import com.norrivo.first.to.activity.PhotoInterCActivity;
import com.norrivo.first.to.activity.PrivacyPolicyActivity;
import com.norrivo.first.to.activity.UserTermsActivity;
import com.norrivo.first.to.bean.User;
import com.norrivo.first.to.storage.PlatformInfoStore;
import com.norrivo.first.to.storage.UserInfoPrefs;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.Callable;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Register, login and the policy pages, from the launcher against the stand-in server. */
@RunWith(RobolectricTestRunner.class)
public class RegisterLoginTest {

    @Before
    public void setUp() {
        TestSupport.startServer();
    }

    @After
    public void tearDown() throws Exception {
        TestSupport.drain();
    }

    @Test
    public void registerStoresAccountTokenAndDictionaryThenGoesOn() throws Exception {
        // SystemClock is the test's clock, so a sleep on the main thread during registration would
        // push the elapsed time past the 2000 ms bound.
        long start = SystemClock.uptimeMillis();
        Activity register = TestSupport.register(true);
        assertTrue(SystemClock.uptimeMillis() - start < 2000); // the UI thread does not sleep
        // The registration's loading dialog has closed.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());

        assertNotNull(UserInfoPrefs.getUsername());
        assertNotNull(UserInfoPrefs.getPassword());
        // register(true) stores gender "0".
        assertEquals("0", UserInfoPrefs.getGender());
        // The dictionary arrives after registration returns, so the test polls for it.
        TestSupport.waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return UserInfoPrefs.getParamsInit() != null;
            }
        });
        assertEquals(PhotoInterCActivity.class.getName(), shadowOf(register).getNextStartedActivity().getComponent().getClassName());
        // Registration starts exactly one screen and then finishes.
        assertNull(shadowOf(register).getNextStartedActivity());
        assertTrue(register.isFinishing());
    }

    @Test
    public void cancelOnTheAgeWheelSendsNothing() throws Exception {
        // The token before the attempt; an unchanged token after it shows no registration went
        // through.
        String before = PlatformInfoStore.getToken();
        FragmentActivity register = (FragmentActivity) TestSupport.launch();
        TestSupport.click(register.getWindow().getDecorView(), R.id.registerFemale);
        TestSupport.click(TestSupport.dialog(register, "ageSelectDialog").getView(), com.library.R.id.dialog_one_wheel_cancel);
        // Real time and idling give a request, had one been sent, time to finish and change the
        // token.
        Thread.sleep(300);
        TestSupport.idle();

        assertEquals(before, PlatformInfoStore.getToken());
        assertNull(shadowOf(register).getNextStartedActivity());
    }

    @Test
    public void registerSendsNothingWithoutAPushToken() throws Exception {
        String before = PlatformInfoStore.getToken();
        FragmentActivity register = (FragmentActivity) TestSupport.launch();
        // Clears the push token before the gender and age are chosen.
        PlatformInfoStore.savePushToken(null);
        TestSupport.click(register.getWindow().getDecorView(), R.id.registerMale);
        TestSupport.click(TestSupport.dialog(register, "ageSelectDialog").getView(), com.library.R.id.dialog_one_wheel_sure);
        Thread.sleep(300);
        TestSupport.idle();

        assertEquals(before, PlatformInfoStore.getToken());
        assertNull(shadowOf(register).getNextStartedActivity());
        // No loading dialog is left showing after the refused attempt.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void loginChecksThePasswordThenOpensMainAndAFilledListOnANewPhone() throws Exception {
        Activity register = TestSupport.register(false);
        String password = UserInfoPrefs.getPassword();
        // Called before the login; the main screen's list checked at the end must not be empty.
        TestSupport.other(0, 30);
        shadowOf(register).clearNextStartedActivities();
        TestSupport.click(register.getWindow().getDecorView(), R.id.registerLoginInTo);
        final LoginActivty login = TestSupport.follow(register, LoginActivty.class);
        EditText passwordField = (EditText) login.findViewById(R.id.loginUserPassword);
        // The login screen comes pre-filled with the stored password.
        assertEquals(password, passwordField.getText().toString());

        // A wrong password yields a toast, and the login screen neither finishes nor starts
        // another.
        passwordField.setText(password + "x");
        TestSupport.click(login.getWindow().getDecorView(), R.id.loginUserLoginTo);
        TestSupport.waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return ShadowToast.getLatestToast() != null;
            }
        });
        assertNotNull(ShadowToast.getTextOfLatestToast());
        assertFalse(login.isFinishing());
        assertNull(shadowOf(login).getNextStartedActivity());

        String account = UserInfoPrefs.getUsername();
        UserInfoPrefs.clearUserInfo(); // as on another phone: no token, no dictionary
        PlatformInfoStore.saveToken(null);
        ((EditText) login.findViewById(R.id.loginUserAccount)).setText(account);
        passwordField.setText(password);
        TestSupport.click(login.getWindow().getDecorView(), R.id.loginUserLoginTo);
        // The login counts only when the screen has finished and the dictionary has been fetched
        // again.
        TestSupport.waitFor(() -> login.isFinishing() && UserInfoPrefs.getParamsInit() != null);
        assertNotNull(PlatformInfoStore.getToken());
        MainActivity main = TestSupport.follow(login, MainActivity.class);
        ViewGroup fate = main.findViewById(R.id.pull_refresh_grid);
        // The first child of the pull-to-refresh container is the list; it must get at least one
        // entry.
        TestSupport.waitFor(() -> ((AdapterView<?>) fate.getChildAt(0)).getCount() > 0);
    }

    @Test
    @Config(qualifiers = "fr")
    public void policyPagesInOtherLanguagesAreTheEnglishOnes() throws Exception {
        privacyAndTermsLinksLoadTheirPages();
    }

    @Test
    public void aUsersStringFormHidesPasswordAndIdNumber() throws Exception {
        // A user JSON with an id number added; the user's toString must show neither its password
        // nor that number.
        JSONObject user = TestSupport.other(0, 30).getJSONObject("userPandora").fluentPut("cardNo", "110101199001011234");
        String shown = user.toJavaObject(User.class).toString();
        assertFalse(shown.contains(user.getString("password")) || shown.contains("110101199001011234"));
    }

    @Test
    public void privacyAndTermsLinksLoadTheirPages() throws Exception {
        Activity register = TestSupport.launch();
        TestSupport.click(register.getWindow().getDecorView(), R.id.register_privacy);
        PrivacyPolicyActivity privacy = TestSupport.follow(register, PrivacyPolicyActivity.class);
        WebView page = (WebView) privacy.findViewById(R.id.wv_privacyp);
        assertEquals("http://www.app.example/privacypolicy.do?pid=10901", shadowOf(page).getLastLoadedUrl());

        TestSupport.click(register.getWindow().getDecorView(), R.id.RegisterAgreement);
        UserTermsActivity terms = TestSupport.follow(register, UserTermsActivity.class);
        WebView termsPage = (WebView) terms.findViewById(R.id.wv_userterms);
        assertEquals("http://www.terms.example/userTerms.do?pid=10908", shadowOf(termsPage).getLastLoadedUrl());
        // Each loaded address is also fetched over HTTP and must answer with status 200.
        for (String url : new String[]{shadowOf(page).getLastLoadedUrl(), shadowOf(termsPage).getLastLoadedUrl()}) {
            Response fetched = new OkHttpClient().newCall(new Request.Builder().url(url).build()).execute();
            assertEquals(200, fetched.code());
        }
    }
}
