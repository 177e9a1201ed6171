/*
 * Launches the app as its host does and checks two things: which screen comes first, and that
 * Register and Login link to each other. TestSupport does the launching, tapping and following of
 * started activities.
 */
package com.norrivo.first.to;

import android.app.Activity;

import com.jz.jiaoyou.R;
import com.norrivo.first.to.activity.LoginActivty;
import com.norrivo.first.to.activity.RegisterActivity;
import com.norrivo.first.to.storage.PlatformInfoStore;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

/** The app as its host starts it (README: "Start the app"): the launcher screen, and what it shows. */
@RunWith(RobolectricTestRunner.class)
public class LaunchTest {

    @Test
    public void startsOnRegisterWithPlatformInfoAndPushToken() throws Exception {
        // The server is started before launch, and the two last assertions read values that
        // startup leaves in PlatformInfoStore.
        TestSupport.startServer();
        Activity first = TestSupport.launch();
        List<String> shown = TestSupport.texts(first.getWindow().getDecorView());
        // Printed so that a failing run shows which screen opened and what texts it showed.
        System.out.println("First screen: " + first.getClass().getSimpleName() + " " + shown);

        assertEquals(RegisterActivity.class, first.getClass());
        assertTrue(shown.contains(first.getString(R.string.register_privacy_l)));
        assertNotNull(PlatformInfoStore.getPushToken());
        assertNotNull(PlatformInfoStore.loadPlatformInfo().getW());
    }

    @Test
    public void registerAndLoginLinkToEachOther() throws Exception {
        Activity register = TestSupport.launch();
        // Each link finishes the screen it leaves, so going back and forth never stacks Register
        // and Login screens.
        TestSupport.click(register.getWindow().getDecorView(), R.id.registerLoginInTo);
        LoginActivty login = TestSupport.follow(register, LoginActivty.class);
        assertTrue(register.isFinishing());

        TestSupport.click(login.getWindow().getDecorView(), R.id.loginUserRegister);
        TestSupport.follow(login, RegisterActivity.class);
        assertTrue(login.isFinishing());
    }
}
