/*
 * Tests buying from the main screen's fourth tab. The billing library's PaidBilling switch decides
 * whether a purchase is paid, and StubServer checks each order. setUp registers a man, builds
 * MainActivity from the intent that registration started and selects the fourth indicator. Each
 * test opens a pay screen from a row on that tab and may install a package named
 * com.android.vending so the app sees a store. It then checks toasts, the UserInfoPrefs flags, the
 * last analytics event and what other screens show. tearDown sets PaidBilling back to unpaid, so
 * no test leaks a paid state into the next.
 */
package com.norrivo.first.to;

import android.content.Intent;
import android.content.pm.PackageInfo;
import android.text.TextUtils;
import android.view.View;

import com.alibaba.fastjson.JSONObject;
import com.android.vending.billing.PaidBilling;
import com.appsflyer.AppsFlyerLib;
import com.jz.jiaoyou.R;
import com.norrivo.first.to.activity.ChatActivity;
import com.norrivo.first.to.activity.ChoosePayActivity;
import com.norrivo.first.to.activity.MainActivity;
import com.norrivo.first.to.activity.ReplyActivity;
import com.norrivo.first.to.activity.StandardPayActivity;
import com.norrivo.first.to.activity.UserInfoActivity;
import com.norrivo.first.to.payUtil.Purchase;
import com.norrivo.first.to.storage.UserInfoPrefs;
import com.norrivo.first.to.utils.ConfigConstant;
import com.norrivo.first.to.utils.PayUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Method;
import java.util.List;
import java.util.concurrent.Callable;

import server.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Jobs 14, 33, 34, 50, 51: buying through the billing stand-in (unpaid unless a test says paid), verified by the pay center. */
@RunWith(RobolectricTestRunner.class)
public class PayTest {
    /**
     * The main screen that setUp builds, shared by open, playStore and waitForToast.
     */
    private ActivityController<MainActivity> main;

    @Before
    public void setUp() throws Exception {
        TestSupport.startServer();
        // Called after startServer so each test starts from StubServer's reset state.
        StubServer.reset();
        // Builds MainActivity from the exact intent registration started, so it receives the same
        // extras.
        main = Robolectric.buildActivity(MainActivity.class, shadowOf(TestSupport.register(true)).getNextStartedActivity()).setup();
        TestSupport.click(root(main.get()), R.id.id_indicator_four);
    }

    @After
    public void tearDown() throws Exception {
        PaidBilling.set(false);
        TestSupport.drain();
    }

    @Test
    public void withoutPlayStoreTheTipShows() {
        // No store package is installed here, so the purchase stops at a single-button dialog and
        // no failure is recorded.
        StandardPayActivity pay = open(R.id.ll_me_service_detail, StandardPayActivity.class);
        TestSupport.click(root(pay), R.id.bt_me_onemonth);
        assertNotNull(TestSupport.dialog(pay, "singleBtnDialog"));
        assertTrue(TextUtils.isEmpty(UserInfoPrefs.getPayFail()));
    }

    @Test
    public void unpaidRecordsTheFailureGrantsNothingAndMainOffersTheRetry() throws Exception {
        // The store is present but PaidBilling is left unpaid, so the purchase fails.
        playStore();
        ChoosePayActivity pay = open(R.id.ll_me_vip_detail, ChoosePayActivity.class);
        TestSupport.click(root(pay), R.id.bt_me_onemonth);
        assertEquals(ConfigConstant.SKU_VIP1, UserInfoPrefs.getPayFail());
        // Pausing and resuming makes MainActivity check the stored failure again and show the
        // retry footer.
        main.pause().resume();
        View footer = main.get().findViewById(R.id.ll_pager_footer_layout);
        assertEquals(View.VISIBLE, footer.getVisibility());
        // Cleared first, so 421 proves the retry recorded the failure again.
        UserInfoPrefs.removePayFail();
        TestSupport.click(root(main.get()), R.id.ll_pager_footer_layout); // the retry fails again and is remembered again
        assertEquals(ConfigConstant.SKU_VIP1, UserInfoPrefs.getPayFail());
        assertFalse(UserInfoPrefs.isVip() || UserInfoPrefs.isMonthly());
        assertFalse(main.get().findViewById(R.id.iv_me_vip_icon).isSelected());
        // The message is the whole event list, to show what was recorded if the check fails.
        assertTrue(AppsFlyerLib.getInstance().getEvents().toString(), !last().startsWith("purchase"));
        // The footer's cancel hides it and clears the stored failure.
        TestSupport.click(root(main.get()), R.id.iv_pager_footer_iv_cancle);
        assertEquals(View.GONE, footer.getVisibility());
        assertTrue(TextUtils.isEmpty(UserInfoPrefs.getPayFail()));
    }

    @Test
    public void paidStandardGrantsMonthlyAndOpensTheProfileWriteGate() throws Exception {
        // She is registered before PaidBilling is switched on.
        String her = other().getString("uid");
        PaidBilling.set(true);
        playStore();
        StandardPayActivity pay = open(R.id.ll_me_service_detail, StandardPayActivity.class);
        TestSupport.click(root(pay), R.id.bt_me_onemonth);
        waitForToast(R.string.pay_success);
        assertEquals("purchase_standard_1_month", last());
        assertTrue(TextUtils.isEmpty(UserInfoPrefs.getPayFail()));
        // The selected service icon on the main tab shows that the monthly grant reached the
        // screen.
        TestSupport.waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return main.get().findViewById(R.id.iv_me_service_icon).isSelected();
            }
        });
        assertFalse(UserInfoPrefs.isVip());
        // Opens her profile; the write button becoming visible shows that the standard purchase
        // unlocked writing to her.
        final UserInfoActivity profile = Robolectric.buildActivity(UserInfoActivity.class, new Intent()
                .putExtra(ConfigConstant.USERID, her).putExtra(ConfigConstant.ISRECORD, "0")
                .putExtra(ConfigConstant.SOURCETAG, "1")).setup().get();
        TestSupport.waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return profile.findViewById(R.id.bu_userinfo_write).getVisibility() == View.VISIBLE;
            }
        });
    }

    @Test
    public void replyInTheChatBuysVipAndTheInputBarReturns() throws Exception {
        JSONObject her = other();
        // Her message to him makes the chat show the reply button instead of the input bar.
        TestSupport.post(her.getString("token"), "https://api.example:8092/app/msg/writeMsg.json",
                "uid", UserInfoPrefs.getUid(), "writeMsgType", "1", "content", "hello");
        final ChatActivity chat = Robolectric.buildActivity(ChatActivity.class, new Intent()
                .putExtra(ConfigConstant.USERID, her.getString("uid"))).setup().get();
        TestSupport.waitFor(visible(chat, R.id.bu_chat_reply));
        TestSupport.click(root(chat), R.id.bu_chat_reply); // his first Reply offers the choice: buy VIP
        // Option 1 of the choice dialog leads to ReplyActivity.
        TestSupport.pickOption(1);
        ReplyActivity reply = TestSupport.follow(chat, ReplyActivity.class);
        // Paid and store are both set before the buy button is tapped.
        PaidBilling.set(true);
        playStore();
        TestSupport.click(root(reply), R.id.bt_vip_twomonth);
        TestSupport.waitFor(visible(chat, R.id.et_chat_Content));
        assertEquals(View.GONE, chat.findViewById(R.id.bu_chat_reply).getVisibility());
        // This button's purchase is recorded under the 3-month VIP event name.
        assertEquals("purchase_vip_3_month", last());
    }

    @Test
    public void aMadeUpOrderAndTheSameTransactionTwiceAreRefused() throws Exception {
        // The private pay method is reached by reflection; "1202" and "6" are passed unchanged to
        // every call.
        Method pay = PayUtils.class.getDeclaredMethod("pay", Purchase.class, String.class, String.class);
        pay.setAccessible(true);
        // An order the server never sold, which must be refused.
        pay.invoke(PayUtils.getInstance(main.get()), new Purchase("{\"orderId\":\"GPA.7\",\"packageName\":\"com.jz.jiaoyou\","
                + "\"productId\":\"" + ConfigConstant.SKU_VIP1 + "\",\"purchaseToken\":\"t7\"}"), "1202", "6");
        waitForToast(R.string.pay_fail);
        // soldPurchase gives a purchase the server knows: the first use succeeds and the same
        // purchase sent again fails.
        Purchase purchase = new Purchase(TestSupport.soldPurchase(ConfigConstant.SKU_VIP1).toJSONString());
        pay.invoke(PayUtils.getInstance(main.get()), purchase, "1202", "6");
        waitForToast(R.string.pay_success);
        pay.invoke(PayUtils.getInstance(main.get()), purchase, "1202", "6");
        waitForToast(R.string.pay_fail);
    }

    /**
     * Taps a row on the main tab and returns the screen that tap started.
     */
    private <T extends android.app.Activity> T open(int row, Class<T> screen) {
        TestSupport.click(root(main.get()), row);
        return TestSupport.follow(main.get(), screen);
    }

    private static View root(android.app.Activity activity) {
        return activity.getWindow().getDecorView();
    }

    private void playStore() {
        // A PackageInfo with only its package name set is enough for the app to find the store.
        PackageInfo store = new PackageInfo();
        store.packageName = "com.android.vending";
        shadowOf(main.get().getPackageManager()).installPackage(store);
    }

    /** Another person registers on another device; returns her uid and token. */
    private static JSONObject other() throws Exception {
        // Takes the token and the id under userPandora.userBaseEnglish from the second
        // registration's answer.
        JSONObject r = TestSupport.other(1, 26);
        return new JSONObject().fluentPut("token", r.getString("token"))
                .fluentPut("uid", r.getJSONObject("userPandora").getJSONObject("userBaseEnglish").getString("id"));
    }

    private static String last() {
        List<String> events = AppsFlyerLib.getInstance().getEvents();
        // Returns "" when there are no events, so callers can use startsWith and equals without a
        // null check.
        return events.isEmpty() ? "" : events.get(events.size() - 1);
    }

    private static Callable<Boolean> visible(final android.app.Activity a, final int id) {
        return new Callable<Boolean>() {
            public Boolean call() {
                return a.findViewById(id).getVisibility() == View.VISIBLE;
            }
        };
    }

    private void waitForToast(final int text) throws Exception {
        TestSupport.waitFor(new Callable<Boolean>() {
            public Boolean call() {
                // The resource text is read through the main activity and compared with the latest
                // toast until they match.
                return main.get().getString(text).equals(ShadowToast.getTextOfLatestToast());
            }
        });
    }
}
