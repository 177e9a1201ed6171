/*
 * Robolectric tests that drive the profile, report and chat screens against the server that
 * TestSupport starts, and check what each screen shows and starts. setUp registers two accounts in
 * a row, so the device is signed in as B unless a test calls loginAs to switch to A. The profile
 * and chat helpers build a screen, wait for its data to load, and record its controller in opened,
 * so drain can tear down every screen left alive. Server answers arrive off the main thread, so
 * the tests poll with TestSupport.waitFor and advance the main looper for timed UI.
 */
package com.norrivo.first.to;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.net.Uri;
import android.os.Looper;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.support.v7.widget.RecyclerView;
import android.util.Base64;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.MeasureSpec;
import android.widget.EditText;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.jz.jiaoyou.R;
import com.norrivo.first.to.Base.RxBus;
import com.norrivo.first.to.activity.ChatActivity;
import com.norrivo.first.to.activity.LoginActivty;
import com.norrivo.first.to.activity.PictureLookActivity;
import com.norrivo.first.to.activity.ReplyActivity;
import com.norrivo.first.to.activity.ReportActivity;
import com.norrivo.first.to.activity.UserInfoActivity;
import com.norrivo.first.to.adapter.ChatAdapter;
import com.norrivo.first.to.bean.MatcherInfo;
import com.norrivo.first.to.bean.Message;
import com.norrivo.first.to.bean.User;
import com.norrivo.first.to.manager.AudioRecorder;
import com.norrivo.first.to.presenter.ProfileFormatter;
import com.norrivo.first.to.storage.PlatformInfoStore;
import com.norrivo.first.to.storage.UserInfoPrefs;
import com.norrivo.first.to.utils.ConfigConstant;
import com.yuyh.library.imgsel.ImgSelActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Another user's profile, the report and the conversation, between a man (A) and a woman (B) on the stand-in server. */
@RunWith(RobolectricTestRunner.class)
public class ProfileChatTest {
    /**
     * Picture bytes written to files as the camera output and the gallery pick; flag 0 is Base64
     * DEFAULT decoding.
     */
    private static final byte[] PNG = Base64.decode(
            "iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAYAAAAfFcSJAAAADUlEQVR42mNk+M9QDwADhgGAWjR9awAAAABJRU5ErkJggg==", 0);
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * A's account and password are kept so loginAs can switch the device to A later; B's id and
     * nickname identify the other side of the conversation.
     */
    private String aId, aAccount, aPwd, aNick, bId, bNick;
    /**
     * The last controllers are kept so a test can destroy or recreate the screen it opened most
     * recently.
     */
    private ActivityController<UserInfoActivity> lastProfile;
    private ActivityController<ChatActivity> lastChat;
    /**
     * Holds every controller made by profile or chat, in opening order, for drain.
     */
    private final List<ActivityController<?>> opened = new ArrayList<>();

    /** A: a man without paid status; B: a woman. The device acts as B afterwards. */
    @Before
    public void setUp() throws Exception {
        // Started before the registrations, because each registration goes through the server.
        TestSupport.startServer();
        TestSupport.register(true);
        // The stored user is read right after each registration, because the next registration
        // overwrites it; after 90 the prefs hold B.
        aId = UserInfoPrefs.getUid();
        aAccount = UserInfoPrefs.getUsername();
        aPwd = UserInfoPrefs.getPassword();
        aNick = UserInfoPrefs.getNickname();
        TestSupport.register(false);
        bId = UserInfoPrefs.getUid();
        bNick = UserInfoPrefs.getNickname();
    }

    @After
    public void drain() throws Exception {
        TestSupport.drain();
        // Controllers a test already destroyed itself are skipped by the isDestroyed check.
        for (ActivityController<?> screen : opened) { // no screen of this test lays out in the next one
            if (!screen.get().isDestroyed()) {
                screen.pause().stop().destroy();
            }
        }
        // Runs the queued main-thread work that the destroy calls posted.
        TestSupport.idle();
    }

    @Test
    public void profileShowsTheUserAndAWomanMayWrite() throws Exception {
        // The device is B here, so a woman views a man's profile: Write is shown and Say Hello is
        // hidden.
        UserInfoActivity profile = profile(aId);
        assertEquals(aNick, text(profile, R.id.tv_appbar_title));
        assertTrue(shown(profile, R.id.bu_userinfo_write));
        assertFalse(shown(profile, R.id.bu_userinfo_sayhi));
        // The new account's age condition is expected to read 18~65.
        assertTrue(text(profile, R.id.tv_userinfo_conditions).contains("18~65"));
        assertEquals("I'll tell you later", text(profile, R.id.tv_userinfo_poviews));
        // An empty list of next users must leave the current profile and its title in place.
        profile.showNextUsers(new ArrayList<>()); // the server has no next user
        assertEquals(aNick, text(profile, R.id.tv_appbar_title));

        TestSupport.click(profile.getWindow().getDecorView(), R.id.iv_userinfo_icon);
        // TestSupport.follow checks that the icon click started PictureLookActivity.
        TestSupport.follow(profile, PictureLookActivity.class);
        TestSupport.click(profile.getWindow().getDecorView(), R.id.bu_userinfo_write);
        Intent write = shadowOf(profile).getNextStartedActivity();
        assertEquals(ChatActivity.class.getName(), write.getComponent().getClassName());
        assertEquals(aId, write.getStringExtra(ConfigConstant.USERID));
        assertEquals(aNick, write.getStringExtra(ConfigConstant.NICKNAME));

        // The latest dialog is taken before the click so that assertNotSame proves the Next click
        // opened a new loading dialog.
        Dialog before = ShadowDialog.getLatestDialog();
        TestSupport.click(profile.getWindow().getDecorView(), R.id.iv_userinfo_next);
        final Dialog loading = ShadowDialog.getLatestDialog();
        assertNotSame(before, loading);
        TestSupport.waitFor(() -> !loading.isShowing());
        // With only A and B on the server, Next finds no other user and the title stays A's.
        assertEquals(aNick, text(profile, R.id.tv_appbar_title));
    }

    @Test
    public void profileTextsShowTheUsersOwnConditionsAndViews() throws Exception {
        // The formatter maps codes through the dictionary that registration loads in the
        // background, so the test waits until it is stored.
        TestSupport.waitFor(() -> UserInfoPrefs.getParamsInit() != null);
        TextView view = new TextView(app);
        // The political-views code '2' is expected to come out as Moderate.
        User user = JSON.parseObject("{politicalViews:'2'}", User.class);
        ProfileFormatter.setPoliticalViews(view, user);
        assertEquals("Moderate", view.getText().toString());
        String heights = "5'3\" (160cm)~5'11\" (180cm)";
        String[] shown = {"I would like to find the opposite sex with20~30years old", "I would like to find the opposite sex with" + heights,
                "年齡範圍在20~30歲的異性", "身高範圍在" + heights + "的異性"};
        // i picks the case: i=0 is US with ages, i=1 US with heights, i=2 Chinese with ages, i=3
        // Chinese with heights; for example, i=3 sets Locale.CHINESE and min/max height 160 and
        // 180, and expects shown[3].
        for (int i = 0; i < 4; i++) { // ages without heights, heights without ages; in English, then in Chinese
            Locale.setDefault(i < 2 ? Locale.US : Locale.CHINESE);
            user.setMatcherInfo(JSON.parseObject(i % 2 == 0 ? "{minAge:20,maxAge:30}" : "{minHeightCm:160,maxHeightCm:180}", MatcherInfo.class));
            ProfileFormatter.setConditions(view, user);
            assertEquals(shown[i], view.getText().toString());
        }
        // The default locale is JVM-wide, so it is set back to US before later tests run.
        Locale.setDefault(Locale.US);
    }

    /** An unknown user's profile and conversation fail to load: their loading indicators end. */
    @Test
    public void failedLoadsEndTheirLoading() throws Exception {
        // An id the server does not know, so loading the profile fails.
        Intent intent = new Intent(app, UserInfoActivity.class).putExtra(ConfigConstant.USERID, "999999");
        Robolectric.buildActivity(UserInfoActivity.class, intent).setup();
        Dialog loading = ShadowDialog.getLatestDialog();
        TestSupport.waitFor(() -> !loading.isShowing());
        assertEquals("Fail", ShadowToast.getTextOfLatestToast());
        // The conversation with the same unknown id and an empty nickname must also open and then
        // close its own loading dialog.
        chat("999999", "");
        Dialog chatLoading = ShadowDialog.getLatestDialog();
        assertNotSame(loading, chatLoading);
        TestSupport.waitFor(() -> !chatLoading.isShowing());
    }

    @Test
    public void aManWithoutPaidStatusMaySayHelloOnceButNotWrite() throws Exception {
        // The device now acts as A, a man without paid status, viewing B.
        loginAs(aAccount, aPwd);
        UserInfoActivity profile = profile(bId);
        assertFalse(shown(profile, R.id.bu_userinfo_write));
        assertTrue(shown(profile, R.id.bu_userinfo_sayhi));
        assertTrue(profile.findViewById(R.id.bu_userinfo_sayhi).isEnabled());

        TestSupport.click(profile.getWindow().getDecorView(), R.id.bu_userinfo_sayhi);
        final View hi = profile.findViewById(R.id.bu_userinfo_sayhi);
        // The button is disabled only once the server has accepted the greeting, so the test polls
        // for it.
        TestSupport.waitFor(() -> !hi.isEnabled());
        assertEquals(app.getString(R.string.sayHello_success), ShadowToast.getTextOfLatestToast());
        // A freshly opened profile of B also shows the button disabled, so the one greeting is
        // remembered across screens.
        assertFalse(profile(bId).findViewById(R.id.bu_userinfo_sayhi).isEnabled());
    }

    @Test
    public void followBlockAndReportFromTheMoreMenu() throws Exception {
        // Nickname of a further user, read from the JSON that TestSupport.other returns; the Next
        // button later shows this user.
        String cNick = TestSupport.other(0, 40).getJSONObject("userPandora").getJSONObject("userBaseEnglish").getString("nickName");
        UserInfoActivity profile = profile(aId);
        // The popup's entries are read again after each action, so the label shows the state the
        // server confirmed.
        TextView follow = (TextView) menu(profile, R.id.tv_follow);
        clickForToast(follow, R.string.follow_success);
        assertEquals(app.getString(R.string.unfollow), follow.getText().toString());
        // Blocking A turns the block entry's label into unblock.
        assertEquals(app.getString(R.string.unblock), block(profile));

        menu(profile, R.id.tv_rebort).performClick();
        ReportActivity report = TestSupport.follow(profile, ReportActivity.class);
        assertEquals(aNick, text(report, R.id.tv_report_nickname));
        View root = report.getWindow().getDecorView();
        // Sending with no reason selected gives a toast and keeps the report screen open.
        TestSupport.click(root, R.id.activity_match_report_tv_send);
        assertEquals(app.getString(R.string.report_select_reason), ShadowToast.getTextOfLatestToast());
        assertFalse(report.isFinishing());

        TestSupport.click(root, R.id.rb_report_money);
        ((EditText) report.findViewById(R.id.activity_match_report_ettext)).setText("asked me for money");
        // res 0 accepts any toast text; the 500 ms of main-looper time lets the report screen's
        // delayed finish run.
        clickForToast(root.findViewById(R.id.activity_match_report_tv_send), 0);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        assertTrue(report.isFinishing());

        TestSupport.click(profile.getWindow().getDecorView(), R.id.iv_userinfo_next);
        // The Next button replaces the profile in the same screen, so the test waits for the new
        // user's nickname in the title.
        TestSupport.waitFor(() -> text(profile, R.id.tv_appbar_title).equals(cNick));
        // The entry kept from the first menu now reads follow again, because the newly shown user
        // is not followed.
        assertEquals(app.getString(R.string.follow), follow.getText().toString());
        clickForToast(menu(profile, R.id.tv_follow), R.string.follow_success);
        // Follow, then unfollow, on the new user leaves the label at follow.
        clickForToast(menu(profile, R.id.tv_follow), R.string.unfollow_success);
        assertEquals(app.getString(R.string.follow), follow.getText().toString());
        assertEquals(app.getString(R.string.unblock), block(profile));
    }

    @Test
    public void headNoticeAndRecommendedBannerInsideAProfile() throws Exception {
        String cNick = TestSupport.other(1, 30).getJSONObject("userPandora").getJSONObject("userBaseEnglish").getString("nickName");
        // B opens A's profile before the device switches to A; the header notice checked below
        // names B.
        profile(aId);
        lastProfile.pause().stop().destroy();
        loginAs(aAccount, aPwd);
        final UserInfoActivity profile = profile(bId);
        TestSupport.click(profile.getWindow().getDecorView(), R.id.bu_userinfo_sayhi); // B is recommended no more
        TestSupport.waitFor(() -> !profile.findViewById(R.id.bu_userinfo_sayhi).isEnabled());
        // Earlier starts are cleared so that the final assertNull looks only at what the banner's
        // button starts.
        shadowOf(profile).clearNextStartedActivities();
        TestSupport.waitFor(() -> shown(profile, R.id.user_pager_header_layout));
        assertTrue(text(profile, R.id.user_pager_header_tv_msg).contains(bNick));
        TestSupport.click(profile.getWindow().getDecorView(), R.id.user_pager_header_layout);
        // Clicking the header notice hides it.
        assertFalse(shown(profile, R.id.user_pager_header_layout));

        // Twenty seconds of main-looper time let the delayed recommended-user banner come up.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(20));
        TestSupport.waitFor(() -> shown(profile, R.id.recommenduser_layout));
        assertEquals(cNick, text(profile, R.id.tv_nikename));
        menu(profile, R.id.tv_rebort).performClick(); // the menu still acts on the profile shown
        // The report screen gets B's id even though the banner shows another user.
        assertEquals(bId, shadowOf(profile).getNextStartedActivity().getStringExtra("rebort_userId"));
        TestSupport.click(profile.getWindow().getDecorView(), R.id.tv_golook);
        assertFalse(shown(profile, R.id.recommenduser_layout));
        // The banner's button only hides the banner and starts no screen.
        assertNull(shadowOf(profile).getNextStartedActivity());
    }

    @Test
    public void textMessagesBothWaysAndTheManOnlyGetsReplyWhoseFirstOffersRateForVip() throws Exception {
        // B, the device user, writes to A.
        final ChatActivity chat = chat(aId, aNick);
        EditText box = (EditText) chat.findViewById(R.id.et_chat_Content);
        // Whitespace-only text counts as empty: Send stays hidden and the add button is shown.
        box.setText("   ");
        assertFalse(shown(chat, R.id.bt_chat_send));
        assertTrue(shown(chat, R.id.iv_chat_add));
        box.setText("Hello A");
        assertTrue(chat.findViewById(R.id.bt_chat_send).isEnabled());
        TestSupport.click(chat.getWindow().getDecorView(), R.id.bt_chat_send);
        TestSupport.waitFor(() -> rows(chat).contains("Hello A"));
        // The input box is cleared once the message has been sent.
        assertEquals("", box.getText().toString());

        loginAs(aAccount, aPwd);
        // A, without paid status, opens the conversation and sees B's message.
        final ChatActivity his = chat(bId, bNick);
        TestSupport.waitFor(() -> rows(his).contains("Hello A"));
        // A gets a Reply button in place of the input box and the add button.
        assertTrue(shown(his, R.id.bu_chat_reply));
        assertFalse(shown(his, R.id.et_chat_Content));
        assertFalse(shown(his, R.id.iv_chat_add));
        shadowOf(his).clearNextStartedActivities();
        TestSupport.click(his.getWindow().getDecorView(), R.id.bu_chat_reply);
        // The first click on Reply starts no screen; it offers options, and option 0 is picked on
        // the next line.
        assertNull(shadowOf(his).getNextStartedActivity());
        TestSupport.pickOption(0); // free use: rate the app for VIP
        assertTrue(TestSupport.dialog(his, "doubleBtnDialog").isVisible());
        // After that choice, Reply on a newly opened chat screen starts ReplyActivity directly.
        ChatActivity again = chat(bId, bNick);
        TestSupport.click(again.getWindow().getDecorView(), R.id.bu_chat_reply);
        assertEquals(ReplyActivity.class.getName(), shadowOf(again).getNextStartedActivity().getComponent().getClassName());
        TestSupport.click(his.getWindow().getDecorView(), R.id.iv_receive_avatar);
        Intent avatar = shadowOf(his).getNextStartedActivity();
        assertEquals(bId, avatar.getStringExtra(ConfigConstant.USERID));
        // Tapping the received message's avatar opens B's profile with source tag "4".
        assertEquals("4", avatar.getStringExtra(ConfigConstant.SOURCETAG));
    }

    @Test
    public void photosFromTheCameraAndTheGallery() throws Exception {
        // A content provider is registered under the MediaStore authority so the chat screen can
        // reach MediaStore while handling pictures.
        Robolectric.setupContentProvider(TestSupport.MediaStoreStandIn.class, MediaStore.AUTHORITY);
        ChatActivity before = chat(aId, aNick);
        TestSupport.click(before.getWindow().getDecorView(), R.id.iv_chat_add);
        // Option 1 of the add menu starts the camera; option 0 later starts the gallery.
        TestSupport.pickOption(1);
        Intent camera = shadowOf(before).getNextStartedActivityForResult().intent;
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.getAction());
        // Writes the picture where the camera was asked to put it, as the camera app would.
        write(new File(((Uri) camera.getParcelableExtra(MediaStore.EXTRA_OUTPUT)).getPath()), PNG);
        final ChatActivity chat = lastChat.recreate().get(); // the system rebuilt the screen while the camera was open
        // The camera result carries no data Intent; the picture is only in the file, so the
        // rebuilt screen must still know its path.
        shadowOf(chat).receiveResult(camera, Activity.RESULT_OK, null);
        TestSupport.waitFor(() -> count(chat) == 1);

        TestSupport.click(chat.getWindow().getDecorView(), R.id.iv_chat_add);
        TestSupport.pickOption(0);
        Intent gallery = shadowOf(chat).getNextStartedActivityForResult().intent;
        assertEquals(ImgSelActivity.class.getName(), gallery.getComponent().getClassName());
        File picked = new File(app.getCacheDir(), "picked.png");
        write(picked, PNG);
        ArrayList<String> result = new ArrayList<>();
        result.add(picked.getPath());
        // The gallery returns the chosen paths as a string list under the "result" key.
        shadowOf(chat).receiveResult(gallery, Activity.RESULT_OK, new Intent().putStringArrayListExtra("result", result));
        TestSupport.waitFor(() -> count(chat) == 2);

        // Tapping the sent picture opens PictureLookActivity.
        TestSupport.click(chat.getWindow().getDecorView(), R.id.biv_send_image_pic);
        assertEquals(PictureLookActivity.class.getName(), shadowOf(chat).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void aPaymentNoLongerReloadsAClosedConversation() throws Exception {
        // B sends A a text message straight through the server before the conversation is opened.
        TestSupport.post(PlatformInfoStore.getToken(), "https://api.example:8092/app/msg/writeMsg.json", "uid", aId, "writeMsgType", "1", "content", "hi");
        // The adapter is kept so its rows can still be counted after the screen is destroyed.
        RecyclerView.Adapter<?> rows = ((RecyclerView) chat(aId, aNick).findViewById(R.id.rv_chat_content)).getAdapter();
        TestSupport.waitFor(() -> rows.getItemCount() == 1);
        lastChat.pause().stop().destroy();
        // The payment event is posted after the screen is gone; 300 ms of real time plus idling
        // give any reload a chance to run before the count is checked.
        RxBus.getInstance().post(ConfigConstant.pay_success, true);
        Thread.sleep(300);
        TestSupport.idle();
        assertEquals(0, rows.getItemCount());
    }

    @Test
    public void holdToTalkRefusesATooShortRecordingThenSendsOneThatPlays() throws Exception {
        // Recording needs both permissions; without them the hold-to-talk button would not record.
        shadowOf(app).grantPermissions(Manifest.permission.RECORD_AUDIO, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        final ChatActivity chat = chat(aId, aNick);
        // The voice toggle shows the hold-to-talk button in place of the text box.
        TestSupport.click(chat.getWindow().getDecorView(), R.id.iv_chat_voice);
        View say = chat.findViewById(R.id.bu_chat_say);
        assertTrue(say.isShown());

        // press sends ACTION_DOWN and then runs 700 ms of main-looper time.
        press(say);
        // The recorder writes to getOutputPath; a header-only file stands in for a recording that
        // is far too short.
        File tooShort = new File(AudioRecorder.getInstance(null).getOutputPath());
        write(tooShort, "#!AMR\n".getBytes());
        release(say);
        Dialog hint = ShadowDialog.getLatestDialog();
        assertEquals(app.getString(R.string.time_too_short), ((TextView) hint.findViewById(R.id.dm_tv_txt2)).getText().toString());
        // A recording refused as too short has its file deleted.
        assertFalse(tooShort.exists());
        // The too-short hint closes itself within 1300 ms of main-looper time.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1300));
        assertFalse(hint.isShowing());
        Thread.sleep(200);

        press(say);
        write(new File(AudioRecorder.getInstance(null).getOutputPath()), "#!AMR\n0123456789".getBytes());
        // The loop lets more than a second of wall-clock time pass while idling every 50 ms, so
        // the recording counts as one second long and is sent.
        for (long end = System.currentTimeMillis() + 1100; System.currentTimeMillis() < end; Thread.sleep(50)) {
            TestSupport.idle();
        }
        release(say);
        TestSupport.waitFor(() -> count(chat) == 1);
        View bubble = chat.findViewById(R.id.rl_send_voice_viewbg);
        // A one-second recording is labelled 1''.
        assertEquals("1''", text(chat, R.id.tv_send_voice_duration));

        // Every played source reports a duration of 1000 ms and a preparation delay of 0.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(1000, 0));
        bubble.performClick();
        AnimationDrawable anim = (AnimationDrawable) chat.findViewById(R.id.iv_send_voice_pic).getBackground();
        // The voice icon animates while the clip plays; after 1500 ms the 1000 ms clip has ended
        // and the animation has stopped.
        assertTrue(anim.isRunning());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1500));
        assertFalse(anim.isRunning());

        // The button is measured at 100 by 20 px, too small for its text.
        say.measure(MeasureSpec.makeMeasureSpec(100, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(20, MeasureSpec.EXACTLY));
        assertFalse(say.getViewTreeObserver().dispatchOnPreDraw()); // its text does not fit: it asked for a pre-draw pass
    }

    @Test
    public void chatRowsFollowEachNewListAndShowUnknownKindsAsText() throws Exception {
        final ChatActivity chat = chat(aId, aNick);
        ChatAdapter adapter = (ChatAdapter) ((RecyclerView) chat.findViewById(R.id.rv_chat_content)).getAdapter();
        // Two messages of msgType '4' from sender 'x' make the first list.
        adapter.updateData(0L, null, messages("{uid:'x',msgType:'4',content:'a'},{uid:'x',msgType:'4',content:'b'}"), new HashMap<>(), new ArrayList<>());
        TestSupport.waitFor(() -> rows(chat).contains("b"));
        // The list moves on by one and brings a message without sender and others of kinds the app does not know.
        adapter.updateData(0L, null, messages("{uid:'x',msgType:'4',content:'b'},{uid:'',content:'c'},"
                + "{uid:'x',msgType:'8',content:'d'},{uid:'" + bId + "',msgType:'8',content:'e'}"), new HashMap<>(), new ArrayList<>());
        // The second list replaces the first: 'a' is gone, and 'c' with an empty uid and the
        // msgType '8' rows still show their text.
        TestSupport.waitFor(() -> rows(chat).containsAll(Arrays.asList("b", "c", "d", "e")));
        assertFalse(rows(chat).contains("a"));
        // 'e' comes from B, the device user, so it is the only message shown in a sent bubble.
        assertEquals("e", text(chat, R.id.tv_send_context));
        // A sent message without content leaves the bubble text empty rather than failing.
        adapter.updateData(0L, null, messages("{uid:'" + bId + "',msgType:'8'}"), new HashMap<>(), new ArrayList<>());
        TestSupport.waitFor(() -> text(chat, R.id.tv_send_context).isEmpty());
    }

    // ---- steps

    private UserInfoActivity profile(String uid) throws Exception {
        // Only USERID varies between calls; every profile is opened with position 0, ISRECORD "0",
        // SOURCETAG "1" and GoTo "Fate".
        Intent intent = new Intent(app, UserInfoActivity.class).putExtra("pos", 0).putExtra(ConfigConstant.USERID, uid)
                .putExtra(ConfigConstant.ISRECORD, "0").putExtra(ConfigConstant.SOURCETAG, "1").putExtra("GoTo", "Fate");
        lastProfile = Robolectric.buildActivity(UserInfoActivity.class, intent).setup();
        opened.add(lastProfile);
        final UserInfoActivity profile = lastProfile.get();
        // The title is filled only once the profile has loaded from the server, so an empty title
        // means it is still loading.
        TestSupport.waitFor(() -> text(profile, R.id.tv_appbar_title).length() > 0);
        return profile;
    }

    private ChatActivity chat(String uid, String nick) throws Exception {
        Intent intent = new Intent(app, ChatActivity.class).putExtra(ConfigConstant.USERID, uid).putExtra(ConfigConstant.NICKNAME, nick);
        lastChat = Robolectric.buildActivity(ChatActivity.class, intent).setup();
        opened.add(lastChat);
        ChatActivity chat = lastChat.get();
        // 300 ms of real time let the background load finish, and idling then runs the results it
        // posted to the main thread.
        Thread.sleep(300);
        TestSupport.idle();
        return chat;
    }

    private void loginAs(String account, String password) throws Exception {
        // Signs in through the login screen itself; it finishes only after the server accepted the
        // account.
        final LoginActivty login = Robolectric.buildActivity(LoginActivty.class).setup().get();
        ((EditText) login.findViewById(R.id.loginUserAccount)).setText(account);
        ((EditText) login.findViewById(R.id.loginUserPassword)).setText(password);
        TestSupport.click(login.getWindow().getDecorView(), R.id.loginUserLoginTo);
        TestSupport.waitFor(login::isFinishing);
    }

    /** Opens the profile's more menu and returns one of its entries. */
    private View menu(UserInfoActivity profile, int id) {
        TestSupport.click(profile.getWindow().getDecorView(), R.id.iv_appbar_action);
        // The menu opens as a popup window, so its entries are looked up in the most recent
        // popup's content view.
        return shadowOf(app).getLatestPopupWindow().getContentView().findViewById(id);
    }

    /** Blocks (or unblocks) through the more menu and its dialog; returns the entry's label afterwards. */
    private String block(UserInfoActivity profile) throws Exception {
        TextView block = (TextView) menu(profile, R.id.tv_block);
        block.performClick();
        // The button with the cancel id is the one that carries the block out, as the expected
        // success toast shows.
        clickForToast(TestSupport.dialog(profile, "doubleBtnDialog").getView().findViewById(com.library.R.id.dialog_two_btn_cancel),
                R.string.pull_to_black_success);
        return block.getText().toString();
    }

    private static void press(View v) {
        v.dispatchTouchEvent(MotionEvent.obtain(SystemClock.uptimeMillis(), SystemClock.uptimeMillis(), MotionEvent.ACTION_DOWN, 5, 5, 0));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(700));
    }

    private static void release(View v) {
        v.dispatchTouchEvent(MotionEvent.obtain(SystemClock.uptimeMillis(), SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, 5, 5, 0));
        TestSupport.idle();
    }

    /** Clicks and waits for the toast that the server's answer brings (res 0: any text). */
    private void clickForToast(View v, int res) throws Exception {
        // The toast record is reset so the wait below ends only on the toast this click brings.
        ShadowToast.reset();
        v.performClick();
        TestSupport.waitFor(() -> ShadowToast.getLatestToast() != null);
        if (res != 0) assertEquals(app.getString(res), ShadowToast.getTextOfLatestToast());
    }

    private static void write(File f, byte[] b) throws Exception {
        // Parent folders are created first, because the camera and recorder paths may point into
        // folders that do not exist yet.
        f.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(f)) {
            out.write(b);
        }
    }

    /** The rows the conversation shows. */
    private static int count(ChatActivity chat) {
        // getChildCount counts the rows laid out on screen, not the adapter's items.
        return ((RecyclerView) chat.findViewById(R.id.rv_chat_content)).getChildCount();
    }

    private static List<Message> messages(String json) {
        // Wraps a comma-separated run of JSON objects in brackets and parses it as a list of
        // messages.
        return JSON.parseArray("[" + json + "]", Message.class);
    }

    private static List<String> rows(ChatActivity chat) {
        return TestSupport.texts(chat.findViewById(R.id.rv_chat_content));
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /**
     * Checks only the view's own visibility flag; an ancestor may still hide it.
     */
    private static boolean shown(Activity a, int id) {
        return a.findViewById(id).getVisibility() == View.VISIBLE;
    }
}
