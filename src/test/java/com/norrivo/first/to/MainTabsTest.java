/*
 * Drives MainActivity and its five tabs under Robolectric against StubServer. start registers a
 * new account and opens Main, or sends a new intent to the one Main already open. other registers
 * the people the lists should show, and post makes them act: say hello, view a profile, follow or
 * pay. The helpers turn ids into taps and drags on real views, advance the main looper to fire
 * Main's poll, and read started intents, popup windows and window-manager views. controller, main
 * and photoScreen are the state the helpers share; setUp resets the server and tearDown destroys
 * any open Main.
 */
package com.norrivo.first.to;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.media.ExifInterface;
import android.net.Uri;
import android.os.Looper;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.provider.Settings;
import android.support.v4.app.DialogFragment;
import android.support.v4.view.ViewPager;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.jz.jiaoyou.R;
import com.norrivo.first.to.activity.ChatActivity;
import com.norrivo.first.to.activity.MainActivity;
import com.norrivo.first.to.activity.PhotoInterCActivity;
import com.norrivo.first.to.activity.PictureLookActivity;
import com.norrivo.first.to.activity.UserInfoActivity;
import com.norrivo.first.to.Base.RxBus;
import com.norrivo.first.to.adapter.ChatListAdapter;
import com.norrivo.first.to.adapter.FateListAdapter;
import com.norrivo.first.to.adapter.NearbyAdapter;
import com.norrivo.first.to.adapter.SearchAdapter;
import com.norrivo.first.to.adapter.SeeMeListAdapter;
import com.norrivo.first.to.adapter.UserListAdapter;
import com.norrivo.first.to.bean.FateUser;
import com.norrivo.first.to.bean.MatcherInfo;
import com.norrivo.first.to.bean.MsgBox;
import com.norrivo.first.to.bean.NearByUser;
import com.norrivo.first.to.bean.SearchUser;
import com.norrivo.first.to.bean.SeeMe;
import com.norrivo.first.to.bean.User;
import com.norrivo.first.to.file.ImagePaths;
import com.norrivo.first.to.storage.PlatformInfoStore;
import com.norrivo.first.to.storage.SearchPrefs;
import com.norrivo.first.to.storage.UserInfoPrefs;
import com.norrivo.first.to.utils.ConfigConstant;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowSettings;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWindowManagerImpl;

import java.awt.image.BufferedImage;
import java.io.File;
import java.time.Duration;
import java.util.Arrays;

import javax.imageio.ImageIO;


import server.StubServer;

import static com.norrivo.first.to.TestSupport.other;
import static com.norrivo.first.to.TestSupport.post;
import static com.norrivo.first.to.TestSupport.texts;
import static com.norrivo.first.to.TestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Main and its five tabs, opened by registration; the other people are accounts registered on the stand-in server. */
@RunWith(RobolectricTestRunner.class)
public class MainTabsTest {
    /**
     * Base of the app's API on StubServer; posts to its paths with another account's token act as
     * that person's own app would.
     */
    private static final String API = "https://api.example:8092";
    /**
     * Views of the picker library's one-wheel and two-wheel dialogs, turned by pick.
     */
    private static final int ONE_WHEEL = com.library.R.id.dialog_one_wheelview;
    private static final int WHEEL1 = com.library.R.id.dialog_two_wheelview1;
    private static final int WHEEL2 = com.library.R.id.dialog_two_wheelview2;
    /**
     * Built by the first start call and reused, so later registrations reach the same Main through
     * newIntent.
     */
    private ActivityController<MainActivity> controller;
    private MainActivity main;
    /**
     * Photo screen opened by the latest registration; its right-hand button starts Main again,
     * which the first test delivers by hand.
     */
    private PhotoInterCActivity photoScreen;

    @Before
    public void setUp() {
        TestSupport.startServer();
        // Clears earlier tests' accounts so the lists count only this test's people.
        StubServer.reset();
    }

    @After
    public void tearDown() throws Exception {
        TestSupport.drain(); // answers on their way land while Main is still open
        // main stays null when a test never calls start, and a test may already have destroyed
        // Main itself.
        if (main != null && !main.isDestroyed()) {
            controller.pause().stop().destroy(); // one Main at a time, as its single task makes it
        }
        // Runs what the destroy posted before the next test begins.
        TestSupport.idle();
    }

    @Test
    public void tabsSwipeOverlayPromptRegistrationReloadAndNoVisitorsText() throws Exception {
        JSONObject her = other(1, 25);
        start(true);
        // Overlay permission is not granted here, so Main asks with a two-button dialog; its
        // cancel button is expected to open the system overlay-permission screen for the app's own
        // package.
        TestSupport.click(TestSupport.dialog(main, "doubleBtnDialog").getView(), com.library.R.id.dialog_two_btn_cancel);
        Intent settings = shadowOf(main).getNextStartedActivity();
        assertEquals(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, settings.getAction());
        assertEquals("package:com.jz.jiaoyou", settings.getDataString());

        ViewPager pager = (ViewPager) v(R.id.id_viewpager);
        AdapterView<?> grid = list(R.id.pull_refresh_grid);
        waitFor(() -> n(grid) == 1);
        // The expected page is (i + 1) % 5, so tabs two, chat, three and four are pages 1 to 4 and
        // tab one wraps to page 0.
        int[] tabs = {R.id.id_indicator_two, R.id.id_indicator_chat, R.id.id_indicator_three, R.id.id_indicator_four, R.id.id_indicator_one};
        for (int i = 0; i < tabs.length; i++) {
            tap(v(tabs[i]));
            assertEquals((i + 1) % 5, pager.getCurrentItem());
        }
        // A swipe left from page 0 goes to page 1; drag sends moves at x 244, 188, 132, 76 and 20.
        drag(pager, 300, 200, 20, 200);
        assertEquals(1, pager.getCurrentItem());
        tap(R.id.id_indicator_four);
        // Nobody has viewed this account yet, so the Me tab shows its no-visitors text; tapping it
        // goes back to page 0.
        View none = v(R.id.tv_me_no_person);
        waitFor(() -> none.getVisibility() == View.VISIBLE);
        tap(none);
        assertEquals(0, pager.getCurrentItem());

        // A plain pause and resume, then a second person registers while the Nearby tab is open,
        // so the next reload must bring her in.
        controller.pause().resume();
        other(1, 30);
        tap(R.id.id_indicator_three);
        // The photo screen's button starts Main again; delivering that intent puts the pager back
        // on page 0 and reloads the lists, now with 2 people each.
        TestSupport.click(photoScreen.getWindow().getDecorView(), R.id.activity_base_tv_right);
        controller.newIntent(shadowOf(photoScreen).getNextStartedActivity());
        assertEquals(0, pager.getCurrentItem());
        waitFor(() -> n(grid) == 2 && n(list(R.id.nearby_lv)) == 2);
        // Lets any further reloads finish, so the three counts are read once they have ended.
        settle();
        assertEquals(Arrays.asList(2, 2, 2), Arrays.asList(n(grid), n(list(R.id.pull_refresh_search_lv)), n(list(R.id.nearby_lv))));
        controller.pause().stop().destroy();
        // After Main is destroyed a hello arrives and a poll interval passes; the unread badge,
        // read from the destroyed activity's views, must stay hidden.
        post(her.getString("token"), API + "/app_english/msg/sayHello.json", "uid", UserInfoPrefs.getUid(), "sayHelloType", "2");
        poll(); // a closed Main polls no more
        Thread.sleep(500);
        TestSupport.idle();
        assertEquals(View.GONE, v(R.id.chat_tv_msg_num).getVisibility());
    }

    @Test
    public void pollShowsHeadNoticeUnreadBadgeAndPopupCards() throws Exception {
        JSONObject her = other(1, 26);
        // Lets the notice cards be added to the window manager, where popup looks for them.
        ShadowSettings.setCanDrawOverlays(true);
        start(true);
        // One hello and one poll: the header, the chat badge and a card with her nickname, age and
        // height all show.
        post(her.getString("token"), API + "/app_english/msg/sayHello.json", "uid", UserInfoPrefs.getUid(), "sayHelloType", "2");
        poll();
        View header = v(R.id.pager_header_layout);
        waitFor(() -> header.getVisibility() == View.VISIBLE && popup(R.id.tv_notification_look) != null);
        assertEquals("You have 1 new message", text(R.id.pager_header_tv_msg));
        assertEquals("1", text(R.id.chat_tv_msg_num));
        View card = popup(R.id.tv_notification_look);
        assertTrue(texts(card).containsAll(Arrays.asList(nick(her), "26", "5'5\" (165cm)")));
        // The card's look button opens the chat with her and removes the card.
        tap(card.findViewById(R.id.tv_notification_look));
        assertEquals(id(her), started(ChatActivity.class).getStringExtra(ConfigConstant.USERID));
        assertNull(popup(R.id.tv_notification_look));
        // Tapping the header after a message goes to page 2, the chat tab.
        tap(header);
        assertEquals(2, ((ViewPager) v(R.id.id_viewpager)).getCurrentItem());

        // She now views this profile; polling from page 0 brings a viewed notice with a card of
        // its own.
        post(her.getString("token"), API + "/app/space/userInfo.json", "uid", UserInfoPrefs.getUid());
        tap(R.id.id_indicator_one);
        poll();
        waitFor(() -> header.getVisibility() == View.VISIBLE && popup(R.id.tv_golook) != null);
        assertEquals(nick(her) + " viewed your profile", text(R.id.pager_header_tv_msg));
        tap(popup(R.id.tv_golook).findViewById(R.id.tv_golook));
        // started reads starts in order, so the card's profile intent (SOURCETAG "1") comes before
        // the header's (her id, SOURCETAG "4").
        assertEquals("1", started(UserInfoActivity.class).getStringExtra(ConfigConstant.SOURCETAG));
        tap(header);
        Intent profile = started(UserInfoActivity.class);
        assertEquals(id(her), profile.getStringExtra(ConfigConstant.USERID));
        assertEquals("4", profile.getStringExtra(ConfigConstant.SOURCETAG));
    }

    @Test
    public void recommendedUserGateSendsOnlyNonPayingMenToTheProfile() throws Exception {
        // Three people register; the banner must show the last of them, her.
        other(0, 33);
        other(1, 28);
        JSONObject her = other(1, 27);
        start(true);
        banner(true);
        assertEquals(nick(her), text(R.id.tv_nikename));
        // For a new male account, look opens her profile and hides the banner.
        tap(R.id.tv_golook);
        Intent profile = started(UserInfoActivity.class);
        assertEquals(id(her), profile.getStringExtra(ConfigConstant.USERID));
        assertEquals("1", profile.getStringExtra(ConfigConstant.SOURCETAG));
        assertEquals(View.GONE, v(R.id.recommenduser_layout).getVisibility());

        // start(false) registers a female account on the same Main; look then opens a chat that
        // carries an avatar extra.
        start(false);
        banner(true);
        tap(R.id.tv_golook);
        assertNotNull(started(ChatActivity.class).getStringExtra(ConfigConstant.USERAVATAR));

        start(true);
        banner(true);
        // The ignore button hides the banner as well.
        tap(R.id.tv_ignore);
        assertEquals(View.GONE, v(R.id.recommenduser_layout).getVisibility());
        // A fresh male account marked paying with setVip("1") gets no banner on poll, even a
        // second later. After a stop and restart it shows, and look opens a chat instead of the
        // profile.
        start(true);
        UserInfoPrefs.setVip("1");
        banner(false);
        controller.pause().stop().restart().start().resume();
        banner(true);
        tap(R.id.tv_golook);
        started(ChatActivity.class);
    }

    @Test
    public void fateGridSaysHelloOnceAndPagesOnPullUp() throws Exception {
        // 31 people: the grid first holds 30 and reaches 31 only after a pull up at the bottom.
        for (int i = 0; i < 31; i++) {
            other(1, 20 + i);
        }
        start(true);
        AdapterView<?> grid = list(R.id.pull_refresh_grid);
        waitFor(() -> n(grid) == 30);
        View item = grid.getChildAt(0);
        // Tapping the first avatar opens her profile with GoTo "Fate", position 0 and ISRECORD
        // "0".
        tap(item.findViewById(R.id.fragment_fate_recycler_item_iv));
        Intent profile = started(UserInfoActivity.class);
        assertEquals("Fate", profile.getStringExtra("GoTo"));
        assertEquals(0, profile.getIntExtra("pos", -1));
        assertEquals("0", profile.getStringExtra(ConfigConstant.ISRECORD));

        View like = item.findViewById(R.id.fragment_fate_recycler_item_iv_btn);
        sayHi(like);
        // A second tap on the same like button must show no new toast; the count is compared after
        // the app had 300 ms to answer.
        int toasts = ShadowToast.shownToastCount();
        tap(like);
        Thread.sleep(300);
        TestSupport.idle();
        assertEquals(toasts, ShadowToast.shownToastCount());

        View ptr = v(R.id.pull_refresh_grid);
        // Dragging down from y 50 to 250 reloads the grid; the reloaded first item keeps its like
        // button disabled, so the hello outlives a reload.
        drag(ptr, 100, 50, 100, 250);
        waitFor(() -> n(grid) == 30);
        assertFalse(grid.getChildAt(0).findViewById(R.id.fragment_fate_recycler_item_iv_btn).isEnabled());
        // Drags up until the grid cannot scroll further (at most 20 times), then one more drag up
        // at the bottom asks for the next page.
        for (int i = 0; i < 20 && grid.canScrollVertically(1); i++) {
            drag(ptr, 100, 380, 100, 30);
        }
        drag(ptr, 100, 380, 100, 30);
        waitFor(() -> n(grid) == 31);
    }

    @Test
    public void fateGridPulledUpWhileEmptyStillTakesTheNextPull() throws Exception {
        start(true);
        AdapterView<?> grid = list(R.id.pull_refresh_grid);
        // Lets the first, empty load finish, so the pull up meets an empty grid.
        settle();
        drag(v(R.id.pull_refresh_grid), 100, 380, 100, 30);
        // The pull down after that pull up must still load the one person registered in between.
        other(1, 25);
        drag(v(R.id.pull_refresh_grid), 100, 50, 100, 250);
        waitFor(() -> n(grid) == 1);
    }

    @Test
    public void searchFiltersAreSavedAndUsedByTheNextSearch() throws Exception {
        // Two people, aged 25 and 40.
        other(1, 25);
        other(1, 40);
        start(true);
        tap(R.id.id_indicator_two);
        AdapterView<?> results = list(R.id.pull_refresh_search_lv);
        waitFor(() -> n(results) == 2);
        tap(R.id.fragment_search_down);
        // The filter form is a PopupWindow whose content view is kept and reused across openings.
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        View form = popup.getContentView();
        tap(form.findViewById(R.id.search_address_rl));
        // Region row: one wheel turned 4 rows and confirmed; the first save already stores a
        // maximum height of 220 cm.
        pick("ageSelectDialog", com.library.R.id.dialog_one_wheel_sure, ONE_WHEEL, 4);
        tap(form.findViewById(R.id.search_save));
        assertEquals(220, SearchPrefs.loadMatcherInfo().getMaxHeightCm());
        waitFor(() -> n(results) == 2);
        tap(R.id.fragment_search_down);
        // A touch at (-1, -1), outside the form, closes the popup; the next tap on the button
        // reopens the same popup.
        form.getRootView().dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, -1, -1, 0));
        assertFalse(popup.isShowing());
        tap(R.id.fragment_search_down);
        assertTrue(popup.isShowing());
        tap(form.findViewById(R.id.search_age_rl));
        // Age wheels turned -4 and 6 rows give 20~30; height wheels turned 14 and 24 rows give 160
        // to 170 cm.
        pick("twoAgeSelectDialog", com.library.R.id.dialog_two_wheel_sure, WHEEL1, -4, WHEEL2, 6);
        tap(form.findViewById(R.id.search_height_rl));
        pick("twoAgeSelectDialog", com.library.R.id.dialog_two_wheel_sure, WHEEL1, 14, WHEEL2, 24);
        assertTrue(texts(form).containsAll(Arrays.asList("California", "20~30", "5'3\" (160cm)~5'7\" (170cm)")));
        tap(form.findViewById(R.id.search_save));
        assertFalse(popup.isShowing());
        MatcherInfo saved = SearchPrefs.loadMatcherInfo();
        assertEquals("California", saved.getArea().getProvinceName());
        assertEquals(Arrays.asList(20, 30, 160, 170),
                Arrays.asList(saved.getMinAge(), saved.getMaxAge(), saved.getMinHeightCm(), saved.getMaxHeightCm()));
        // Only the 25-year-old fits ages 20 to 30, so one row is left.
        waitFor(() -> n(results) == 1);
        assertTrue(texts(results).contains("25 | 5'4\"(165cm)"));

        tap(R.id.fragment_search_down);
        assertTrue(popup.isShowing());
        tap(form.findViewById(R.id.search_education_rl));
        // Education wheel confirmed without turning; the save stores minimum education 2, keeps
        // the minimum age at 20, and then nobody matches.
        pick("ageSelectDialog", com.library.R.id.dialog_one_wheel_sure, ONE_WHEEL, 0);
        tap(form.findViewById(R.id.search_save));
        assertEquals(2, SearchPrefs.loadMatcherInfo().getMinimumEducation());
        assertEquals(20, SearchPrefs.loadMatcherInfo().getMinAge());
        waitFor(() -> n(results) == 0);
    }

    @Test
    public void listsOpenProfilesAndChatsAndSayHello() throws Exception {
        JSONObject follows = other(1, 31);
        JSONObject searched = other(1, 32);
        JSONObject near = other(1, 33);
        start(true);
        // follows says hello to this account and this account follows her, so she shows in chats
        // and following; searched and near only register.
        post(follows.getString("token"), API + "/app_english/msg/sayHello.json", "uid", UserInfoPrefs.getUid(), "sayHelloType", "2");
        // Sent with this account's own token from PlatformInfoStore, to a different base address
        // than API.
        post(PlatformInfoStore.getToken(), "https://api.dating.example:8092/loveapk_english/space/follow.json", "uid", id(follows));

        tap(R.id.id_indicator_two);
        AdapterView<?> search = list(R.id.pull_refresh_search_lv);
        waitFor(() -> n(search) == 3);
        // Rows are found by nickname among the visible children.
        tap(row(search, nick(searched)).findViewById(R.id.search_fragment_rl));
        Intent searchedProfile = started(UserInfoActivity.class);
        assertEquals("Search", searchedProfile.getStringExtra("GoTo"));
        sayHi(row(search, nick(searched)).findViewById(R.id.search_fragment_lv_item_sayhi));

        tap(R.id.id_indicator_chat);
        AdapterView<?> chats = list(R.id.fragment_vp_chats_lv);
        waitFor(() -> n(chats) == 1);
        assertEquals("1", text(R.id.chat_tv_msg_num));
        // The unread mark shows until the row is opened and is hidden after.
        View mark = chats.getChildAt(0).findViewById(R.id.fragment_chats_lv_item_tv_check);
        assertEquals(View.VISIBLE, mark.getVisibility());
        tap(chats.getChildAt(0).findViewById(R.id.rl_fragment_chats_root));
        assertEquals(nick(follows), started(ChatActivity.class).getStringExtra(ConfigConstant.NICKNAME));
        assertEquals(View.GONE, mark.getVisibility());

        tap(R.id.fragment_following_tv);
        assertEquals(1, ((ViewPager) v(R.id.chat_vp)).getCurrentItem());
        AdapterView<?> following = list(R.id.fragment_vp_following_lv);
        waitFor(() -> n(following) == 1);
        controller.pause().resume();
        // Her profile from the Search tap is built on its own; following her from its menu must
        // add her to Main's following list.
        UserInfoActivity profile = Robolectric.buildActivity(UserInfoActivity.class, searchedProfile).setup().get();
        waitFor(() -> ((TextView) profile.findViewById(R.id.tv_appbar_title)).length() > 0);
        TestSupport.click(profile.getWindow().getDecorView(), R.id.iv_appbar_action);
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.tv_follow).performClick();
        // Waits for at least 2 rows, then gives 300 ms more, so a second reload adding her again
        // would show as more than 2.
        waitFor(() -> n(following) >= 2);
        Thread.sleep(300);
        TestSupport.idle();
        assertEquals(2, n(following));
        tap(row(following, nick(follows)).findViewById(R.id.search_fragment_rl));
        assertEquals("Following", started(UserInfoActivity.class).getStringExtra("GoTo"));
        sayHi(row(following, nick(follows)).findViewById(R.id.search_fragment_lv_item_sayhi));

        tap(R.id.id_indicator_three);
        AdapterView<?> nearby = list(R.id.nearby_lv);
        waitFor(() -> n(nearby) == 3);
        // The row shows a distance band and her age with her area.
        assertTrue(texts(row(nearby, nick(near))).containsAll(Arrays.asList("< 10 km", "33 California")));
        tap(row(nearby, nick(near)).findViewById(R.id.fragment_nearby_rl));
        assertEquals(id(near), started(UserInfoActivity.class).getStringExtra(ConfigConstant.USERID));
        sayHi(row(nearby, nick(near)).findViewById(R.id.fragment_nearby_lv_item_tv_sayhai));
        // The hello already sent from the Search tab disables her button here too.
        assertFalse(row(nearby, nick(searched)).findViewById(R.id.fragment_nearby_lv_item_tv_sayhai).isEnabled());

        // A closed Main's tabs no longer reload on the events that would bring in someone new.
        AdapterView<?> grid = list(R.id.pull_refresh_grid);
        // Counts of all five lists, compared after Main is destroyed, a new person says hello and
        // is followed, and the three RxBus tags are posted by hand.
        Object shown = Arrays.asList(n(grid), n(search), n(chats), n(following), n(nearby));
        controller.pause().stop().destroy();
        JSONObject later = other(1, 34);
        post(later.getString("token"), API + "/app_english/msg/sayHello.json", "uid", UserInfoPrefs.getUid(), "sayHelloType", "2");
        post(PlatformInfoStore.getToken(), "https://api.dating.example:8092/loveapk_english/space/follow.json", "uid", id(later));
        for (String tag : new String[]{"REGIST_UPDATE", "CHAT", "FOLLOW"}) {
            RxBus.getInstance().post(tag, "");
        }
        TestSupport.drain();
        assertEquals(shown, Arrays.asList(n(grid), n(search), n(chats), n(following), n(nearby)));
    }

    @Test
    public void meTabShowsPaidStatusVisitorsAndUploadsAvatarAndWallPhoto() throws Exception {
        JSONObject her = other(1, 29);
        ShadowSettings.setCanDrawOverlays(true);
        // Gives the gallery pick a MediaStore provider to resolve against.
        Robolectric.setupContentProvider(TestSupport.MediaStoreStandIn.class, MediaStore.AUTHORITY);
        start(true);
        JSONObject sold = TestSupport.soldPurchase(ConfigConstant.SKU_VIP1);
        // Pays for the first VIP product as a sold purchase; the pay endpoint must answer success,
        // and the Me tab then shows the VIP icon selected and the service icon not.
        assertEquals("success", post(null, "https://pay.example:8093/paycenter/totalBack/getGooglePay.pay", "token",
                PlatformInfoStore.getToken(), "transactionId", sold.getString("orderId"), "purchaseToken",
                sold.getString("purchaseToken"), "productId", sold.getString("productId"), "payType", "6"));
        post(her.getString("token"), API + "/app/space/userInfo.json", "uid", UserInfoPrefs.getUid());
        tap(R.id.id_indicator_four);
        waitFor(v(R.id.iv_me_vip_icon)::isSelected);
        assertFalse(v(R.id.iv_me_service_icon).isSelected());
        assertEquals(UserInfoPrefs.getNickname(), text(R.id.tv_me_name));
        assertEquals("California", text(R.id.tv_me_area));

        ViewGroup visitors = (ViewGroup) v(R.id.hlv_me_seeme);
        waitFor(() -> visitors.getChildCount() == 1);
        assertEquals(View.GONE, v(R.id.tv_me_no_person).getVisibility());
        View head = visitors.getChildAt(0);
        // A tap at a point inside the first head, in the list's own coordinates, opens her profile
        // with meseetag "2".
        drag(visitors, head.getLeft() + 5, head.getTop() + 5, head.getLeft() + 5, head.getTop() + 5);
        Intent visitor = started(UserInfoActivity.class);
        assertEquals(id(her), visitor.getStringExtra(ConfigConstant.USERID));
        assertEquals("2", visitor.getStringExtra("meseetag"));

        // Profile completeness before the avatar upload, compared with the value after it.
        String completeness = text(R.id.tv_me_paross);
        tap(R.id.im_me_male);
        // Row 0 of the photo-source dialog starts a gallery pick, row 1 a camera capture.
        Intent gallery = photoSource(0);
        assertEquals(Intent.ACTION_PICK, gallery.getAction());
        File picked = jpeg(new File(RuntimeEnvironment.getApplication().getCacheDir(), "picked.jpg"));
        shadowOf(main).receiveResult(gallery, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picked)));
        // The app uploads the cropped avatar and stores a URL under API's files path; completeness
        // must then rise.
        crop(ImagePaths.avatarPath);
        waitFor(() -> UserInfoPrefs.getAvatarUrl() != null && UserInfoPrefs.getAvatarUrl().startsWith(API + "/files/"));
        waitFor(() -> percent(text(R.id.tv_me_paross)) > percent(completeness));

        tap(R.id.iv_me_default);
        Intent camera = photoSource(1);
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.getAction());
        // The camera answer carries no data, so the picture is written to photoPath before
        // answering OK.
        jpeg(new File(ImagePaths.photoPath));
        shadowOf(main).receiveResult(camera, Activity.RESULT_OK, null);
        crop(ImagePaths.photoPath);
        BufferedImage sent = ImageIO.read(new File(ImagePaths.photoPath));
        // The 960x1600 crop tagged as turned 90 degrees is 1600x960; the file the app leaves is
        // 800x480, both sides halved.
        assertEquals(Arrays.asList(800, 480), Arrays.asList(sent.getWidth(), sent.getHeight()));
        ViewGroup wall = (ViewGroup) v(R.id.iv_me_photo_wall);
        waitFor(() -> wall.getChildCount() == 1);
        tap(R.id.iv_me_default);
        // A second camera photo whose crop is cancelled must add nothing, so the picture viewer
        // below still has one page and shows 1/1.
        shadowOf(main).receiveResult(photoSource(1), Activity.RESULT_OK, null);
        shadowOf(main).receiveResult(shadowOf(main).getNextStartedActivityForResult().intent, Activity.RESULT_CANCELED, null);
        settle();
        tap(wall.getChildAt(0));
        // The wall's start is read from the application's queue and the viewer is built from that
        // intent on its own.
        Intent look = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        PictureLookActivity pictures = Robolectric.buildActivity(PictureLookActivity.class, look).setup().get();
        assertEquals(1, ((ViewPager) pictures.findViewById(R.id.pic_viewpager)).getAdapter().getCount());
        assertTrue(texts(pictures.getWindow().getDecorView()).contains("1/1"));
    }

    @Test
    public void recycledListRowsShowOnlyTheirNewRecord() {
        // Stores minimal params JSON before any adapter binds a row.
        UserInfoPrefs.setParamsInit("{workMoneyMap:{},workMap:{}}");
        // Two users, neither greeted; every adapter below gets the same two rows.
        String two = "[{isSayHello:0,userBaseEnglish:{id:'1',area:{}}},{isSayHello:0,userBaseEnglish:{id:'2',area:{}}}]";
        Context app = RuntimeEnvironment.getApplication();
        View row = recycled(new UserListAdapter(JSON.parseArray(two, User.class), app), "Follow_HELLO", R.id.search_fragment_lv_item_iv);
        assertEquals(R.drawable.sayhi, drawn(row.findViewById(R.id.search_fragment_lv_item_sayhi).getBackground()));
        row = recycled(new NearbyAdapter(app, JSON.parseArray(two, NearByUser.class)), "Nearby_HELLO", R.id.fragment_nearby_lv_item_iv);
        assertEquals(R.drawable.sayhi, drawn(row.findViewById(R.id.fragment_nearby_lv_item_tv_sayhai).getBackground()));
        row = recycled(new SearchAdapter(app, JSON.parseArray(two, SearchUser.class)), "Search_HELLO", R.id.search_fragment_lv_item_iv);
        assertEquals(R.drawable.sayhi, drawn(row.findViewById(R.id.search_fragment_lv_item_sayhi).getBackground()));
        row = recycled(new FateListAdapter(app, JSON.parseArray(two, FateUser.class)), "Fate_HELLO", R.id.fragment_fate_recycler_item_iv);
        assertEquals(R.drawable.alike, drawn(((ImageView) row.findViewById(R.id.fragment_fate_recycler_item_iv_btn)).getDrawable()));
        // For chats, the MISS event must leave the reused row's unread mark visible.
        row = recycled(new ChatListAdapter(app, JSON.parseArray(two, MsgBox.class)), "MISS", R.id.fragment_chats_lv_item_iv);
        assertEquals(View.VISIBLE, row.findViewById(R.id.fragment_chats_lv_item_tv_check).getVisibility());

        // Visitors: one with a picture, one whose picture has no address, one without picture or time.
        String seen = "{time:'2020-01-02 10:00:00',userBaseEnglish:{image:{imageUrl:'file:///x.png'}}}";
        // The replace turns imageUrl into status, so the second visitor has a picture with no
        // address, and the third is an empty object. The reused view ends on the third, whose time
        // text must be empty.
        row = recycled(new SeeMeListAdapter(app, JSON.parseArray("[" + seen + "," + seen.replace("imageUrl", "status") + ",{}]", SeeMe.class)), null, R.id.me_see_head);
        assertEquals("", ((TextView) row.findViewById(R.id.me_see_time)).getText().toString());
    }

    // ---- helpers

    /** Binds row 0 and gives it a picture, binds its view to the next rows (as a scrolled list does), then posts tag's event for row 0. */
    private static View recycled(BaseAdapter adapter, String tag, int avatar) {
        // A ListView parent, as getView gets inside a real list.
        ViewGroup parent = new ListView(RuntimeEnvironment.getApplication());
        View row = adapter.getView(0, null, parent);
        ((ImageView) row.findViewById(avatar)).setImageResource(R.drawable.sayhi);
        for (int i = 1; i < adapter.getCount(); i++) {
            // Each adapter must reuse the view it is given, so one view goes through every row and
            // ends showing the last.
            assertSame(row, adapter.getView(i, row, parent));
        }
        RxBus.getInstance().post(tag, 0);
        // The avatar must end with no drawable, so row 0's picture set above did not stay on the
        // reused view; callers then check the row's other state.
        assertNull(((ImageView) row.findViewById(avatar)).getDrawable());
        return row;
    }

    private static int drawn(Drawable d) {
        // The resource id a drawable was loaded from, read through its shadow, so tests can
        // compare it with R.drawable ids.
        return shadowOf(d).getCreatedFromResId();
    }

    /**
     * Registers through the Register screen, which opens the photo screen, and opens Main as that screen does (single
     * task: a running Main gets the new intent).
     */
    private void start(boolean male) throws Exception {
        TestSupport.drain(); // a running Main's answers land before registering clears the stored data
        Activity register = TestSupport.register(male);
        photoScreen = TestSupport.follow(register, PhotoInterCActivity.class);
        Intent next = new Intent(register, MainActivity.class).putExtra("regist", "regist_pager");
        // photoScreen is replaced on every call, while controller and main are set only once per
        // test.
        if (controller == null) {
            controller = Robolectric.buildActivity(MainActivity.class, next).setup();
            main = controller.get();
        } else {
            controller.newIntent(next);
        }
    }

    /** Lets the app's network answers, and the calls they start, arrive for a second. */
    private static void settle() throws Exception {
        // Runs for 1000 ms, idling the main looper and then sleeping 50 ms, about 20 rounds, so
        // answers from other threads get posted and run.
        for (long end = System.currentTimeMillis() + 1000; System.currentTimeMillis() < end; Thread.sleep(50)) {
            TestSupport.idle();
        }
    }

    /** Main's 20 s poll comes round. */
    private static void poll() {
        // idleFor moves the looper clock 20 s ahead and runs the tasks due by then, so one call
        // gives one poll interval.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(20));
    }

    /** After a poll the recommended-user banner shows (or still does not show a second later). */
    private void banner(boolean shows) throws Exception {
        poll();
        View banner = v(R.id.recommenduser_layout);
        // Absence is checked after a second of real time, so a late answer would have shown the
        // banner by then; presence needs only waitFor.
        if (!shows) {
            Thread.sleep(1000);
            TestSupport.idle();
        }
        waitFor(() -> (banner.getVisibility() == View.VISIBLE) == shows);
    }

    /** The notice card in the window manager that has the given view, or null. */
    private static View popup(int id) {
        Context app = RuntimeEnvironment.getApplication();
        // Reads the views added to the window manager through its shadow; each card is its own
        // root, and the first root holding the id is returned.
        for (View v : ((ShadowWindowManagerImpl) Shadow.extract(app.getSystemService(Context.WINDOW_SERVICE))).getViews()) {
            if (v.findViewById(id) != null) {
                return v;
            }
        }
        return null;
    }

    private Intent started(Class<?> cls) {
        // getNextStartedActivity removes the intent it returns, so calls read starts in order and
        // fail if the next one is another activity.
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(cls.getName(), next.getComponent().getClassName());
        return next;
    }

    private void sayHi(View button) throws Exception {
        // The button must start enabled and end disabled, and the latest toast must be the success
        // text.
        assertTrue(button.isEnabled());
        tap(button);
        waitFor(() -> !button.isEnabled());
        assertEquals(main.getString(R.string.sayHello_success), ShadowToast.getTextOfLatestToast());
    }

    /** Turns the dialog's wheels by the given numbers of rows (wheel id, rows, ...), then confirms. */
    private void pick(String tag, int sure, int... wheelAndRows) {
        DialogFragment dialog = TestSupport.dialog(main, tag);
        // One wheel row is taken as 40 dp; at density 1.5 a turn of 4 rows drags from y 300 to 60,
        // and negative rows drag downward.
        float row = 40 * main.getResources().getDisplayMetrics().density;
        for (int i = 0; i < wheelAndRows.length; i += 2) {
            drag(dialog.getView().findViewById(wheelAndRows[i]), 50, 300, 50, 300 - row * wheelAndRows[i + 1]);
        }
        TestSupport.click(dialog.getView(), sure);
    }

    /** Picks a row of the photo-source list and returns the intent it starts for a result. */
    private Intent photoSource(int position) {
        // performItemClick passes the position as both position and id.
        AdapterView<?> rows = (AdapterView<?>) TestSupport.dialog(main, "doubleBtnDialog").getView().findViewById(com.library.R.id.dialog_two_btn_content);
        rows.performItemClick(rows.getChildAt(position), position, position);
        return shadowOf(main).getNextStartedActivityForResult().intent;
    }

    /** Plays the crop app: writes the cropped picture (a 960x1600 photo taken turned by 90°) where it was asked to and answers OK. */
    private void crop(String output) throws Exception {
        Intent crop = shadowOf(main).getNextStartedActivityForResult().intent;
        // The crop request must write to the same path it is checked against, which the later
        // reads of output rely on.
        assertEquals("com.android.camera.action.CROP", crop.getAction());
        assertEquals(Uri.fromFile(new File(output)), crop.getParcelableExtra(MediaStore.EXTRA_OUTPUT));
        jpeg(new File(output));
        // Tags the written file as a photo turned by 90 degrees.
        ExifInterface exif = new ExifInterface(output);
        exif.setAttribute(ExifInterface.TAG_ORIENTATION, String.valueOf(ExifInterface.ORIENTATION_ROTATE_90));
        exif.saveAttributes();
        shadowOf(main).receiveResult(crop, Activity.RESULT_OK, null);
    }

    private static File jpeg(File f) throws Exception {
        f.getParentFile().mkdirs();
        // An all-black 960x1600 RGB JPEG; parent folders are created first because the image paths
        // may not exist yet.
        ImageIO.write(new BufferedImage(960, 1600, BufferedImage.TYPE_INT_RGB), "jpg", f);
        return f;
    }

    private static View row(AdapterView<?> list, String text) {
        // Only the visible children are searched, so the row must be on screen.
        for (int i = 0; i < list.getChildCount(); i++) {
            if (texts(list.getChildAt(i)).contains(text)) {
                return list.getChildAt(i);
            }
        }
        throw new AssertionError("no row shows " + text);
    }

    /** Rows in the list's data (the list view itself learns of changes only when notified). */
    private static int n(AdapterView<?> list) {
        return list.getAdapter().getCount();
    }

    private static int percent(String shown) {
        // "45%" gives 45.
        return Integer.parseInt(shown.replace("%", ""));
    }

    /** The list or grid view (inside its pull-to-refresh frame). */
    private AdapterView<?> list(int id) {
        View list = v(id);
        // A pull-to-refresh frame holds its list as child 0.
        return (AdapterView<?>) (list instanceof AdapterView ? list : ((ViewGroup) list).getChildAt(0));
    }

    private String text(int id) {
        return ((TextView) v(id)).getText().toString();
    }

    /** A finger put down at (x0, y0), moved to (x1, y1) and lifted. */
    private static void drag(View v, float x0, float y0, float x1, float y1) {
        long t = SystemClock.uptimeMillis();
        // All events share the down time t; moves come at 10 ms steps and the lift at t + 60, and
        // idling afterwards runs what the gesture posted.
        v.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x0, y0, 0));
        for (int i = 1; i <= 5; i++) {
            v.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 10, MotionEvent.ACTION_MOVE, x0 + (x1 - x0) * i / 5, y0 + (y1 - y0) * i / 5, 0));
        }
        v.dispatchTouchEvent(MotionEvent.obtain(t, t + 60, MotionEvent.ACTION_UP, x1, y1, 0));
        TestSupport.idle();
    }

    private void tap(int id) {
        tap(v(id));
    }

    private View v(int id) {
        // Looks only in Main's views; tests also read them after Main is destroyed.
        return main.findViewById(id);
    }

    private static void tap(View v) {
        // A tap is a drag with no movement, at the view's center in its own coordinates.
        drag(v, v.getWidth() / 2f, v.getHeight() / 2f, v.getWidth() / 2f, v.getHeight() / 2f);
    }

    private static String id(JSONObject registered) {
        // Registration answers keep the person under userPandora.userBaseEnglish; id and nick read
        // their fields from there.
        return registered.getJSONObject("userPandora").getJSONObject("userBaseEnglish").getString("id");
    }

    private static String nick(JSONObject registered) {
        return registered.getJSONObject("userPandora").getJSONObject("userBaseEnglish").getString("nickName");
    }
}
