/*
 * Hosts the app's five-page main screen: a ViewPager of prebuilt fragments with cross-fading tab
 * icons, a header banner for message notices, a popup for incoming messages, a recommended-user
 * panel and a footer for a pending payment. onCreate wires the views, fragments and event-bus
 * subscriptions, then a Handler repeats a 20-second cycle of up to three requests whose callbacks
 * update the banner, popup and panel. The chatOpen and hasUserInfo flags, set through
 * subscriptions, decide which notices may pop up, and overlayGranted decides whether popups are
 * shown at all. Tab state lives in the tabIcons alpha values, which callers reset before lighting
 * one tab.
 */
package com.norrivo.first.to.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.PersistableBundle;
import android.provider.Settings;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.Menu;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.bumptech.glide.Glide;
import com.bumptech.glide.util.Util;
import com.norrivo.first.to.Base.BaseApplication;
import com.norrivo.first.to.Base.EventSubscriptions;
import com.norrivo.first.to.Base.RxBus;
import com.norrivo.first.to.bean.HeadMsgNoticenet;
import com.norrivo.first.to.bean.NotificationNew;
import com.norrivo.first.to.bean.RecommendUser;
import com.norrivo.first.to.bean.UserBase;
import com.norrivo.first.to.fragment.ChatFragment;
import com.norrivo.first.to.fragment.FateFrament;
import com.norrivo.first.to.fragment.MeFragment;
import com.norrivo.first.to.fragment.NearbyFragment;
import com.norrivo.first.to.fragment.SearchFragment;
import com.norrivo.first.to.payUtil.PayConnection;
import com.norrivo.first.to.storage.PlatformInfoStore;
import com.norrivo.first.to.storage.UserInfoPrefs;
import com.norrivo.first.to.utils.ConfigConstant;
import com.norrivo.first.to.utils.ImageLoaderUtils;
import com.norrivo.first.to.utils.PayUtils;
import com.norrivo.first.to.utils.Utils;
import com.norrivo.first.to.view.ChangeColorIconWithTextView;
import com.norrivo.first.to.view.CircularImage;
import com.norrivo.first.to.view.NoticePopup;
import com.jz.jiaoyou.R;
import com.library.dialog.ClickListener;
import com.library.dialog.TwoActionListener;
import com.library.util.DialogShower;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.Callback;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;
import rx.functions.Action1;

@SuppressLint("NewApi")
public class MainActivity extends FragmentActivity implements
        ViewPager.OnPageChangeListener, View.OnClickListener {

    @BindView(R.id.iv_avatar)
    CircularImage ivAvatar;
    @BindView(R.id.tv_nikename)
    TextView tvNikename;
    @BindView(R.id.tv_ignore)
    TextView tvIgnore;
    @BindView(R.id.tv_golook)
    TextView tvGolook;
    @BindView(R.id.tv_sentence)
    TextView tvSentence;

    private ViewPager viewPager;
    private FragmentPagerAdapter pagerAdapter;
    private List<Fragment> fragments = new ArrayList<Fragment>();
    private LinearLayout pagerHeaderLayout;
    private ImageView pagerHeaderCancel;
    /**
     * Period of the polling loop, 20000 ms or 20 s; it is also sent to the server as the
     * recommendation cycle.
     */
    private final int refreshIntervalMs = 20000;
    /**
     * Positions in both fragments and tabIcons; both lists are filled in the same order, so one
     * index addresses a page and its icon alike.
     */
    private final int tabIndexSearch = 1;
    private final int tabIndexChat = 2;
    private final int tabIndexNearby = 3;

    /**
     * Set through the ISUSERINFO event; while true, type 2 notices produce no popup.
     */
    private boolean hasUserInfo = false;
    //判断是否在聊天界面
    private boolean chatOpen = false;
    //悬浮窗口权限
    private boolean overlayGranted = false;
    //显示推荐用户的标记
    private boolean recommendEnabled = true;

    private LinearLayout footerLayout;
    private ImageView footerCancel;
    /**
     * Holds the value from UserInfoPrefs.getPayFail() read in onResume; the footer click passes it
     * to goPay.
     */
    private String currentUserId;
    /**
     * Lives for the whole activity and is unsubscribed in onDestroy.
     */
    private EventSubscriptions eventCenter;
    /**
     * Resubscribed on every onResume, unlike eventCenter.
     */
    private final EventSubscriptions unreadCenter = new EventSubscriptions();

    private TextView chatMsgNum;
    /**
     * Sent with each notice request and replaced only when a type 1 notice pops up, so the server
     * receives the time of the last shown message; starts empty.
     */
    private String lastMsgTime = "";
    private NoticePopup noticePopup;
    /**
     * Replaced by HeadNoticeCallback only with responses that carry a message; read by header
     * clicks and onNewIntent.
     */
    private HeadMsgNoticenet headMsg = new HeadMsgNoticenet();
    private TextView headerMsgText;
    private LinearLayout recommendLayout;
    /**
     * Set only by a successful recommendation response, in the same step that makes the panel with
     * the go-look button visible.
     */
    private UserBase currentUser;
    private List<ChangeColorIconWithTextView> tabIcons = new ArrayList<ChangeColorIconWithTextView>();
    /**
     * Message 1 does one refresh and reposts itself 20 s later, so a single message keeps the
     * cycle running until onDestroy removes all messages. Message 3 shows the current noticePopup
     * and repeats every 4 s, so it needs a popup already built by showNotice.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 1:
                    loadHeadMenuNotice();
                    loadNotices();
                    // Only the recommendation request is skipped while recommendEnabled is false;
                    // the header and notice requests still run.
                    if (recommendEnabled)
                        loadRecommendUser();
                    handler.sendEmptyMessageDelayed(1, refreshIntervalMs);
                    break;
                case 3:
                    noticePopup.show();
                    handler.sendEmptyMessageDelayed(3, 4000);
                    break;
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_main);
        // Binding must come before initViews, which attaches click listeners to the bound tvIgnore
        // and tvGolook.
        ButterKnife.bind(this);
        disableMenuKey();
        initViews();
        //设置消息通知的背景
        pagerHeaderLayout.getBackground().setAlpha(178);
        // Creates pagerAdapter and the tab icons, so it must run before setAdapter.
        initFragments();
        // One head notice request goes out at once; the other requests wait for the first tick.
        loadHeadMenuNotice();
        viewPager.setAdapter(pagerAdapter);
        viewPager.addOnPageChangeListener(this);
        pagerHeaderLayout.setOnClickListener(this);
        pagerHeaderCancel.setOnClickListener(this);
        eventCenter = new EventSubscriptions();
        // Another screen can post this event to return to the first tab; icons are reset before
        // selectTab lights tab 0.
        eventCenter.subscribe(ConfigConstant.mefg_into_fate, new Action1<Boolean>() {
            @Override
            public void call(Boolean aBoolean) {
                resetTabIcons();
                selectTab(0);
            }
        });
        eventCenter.subscribe(ConfigConstant.ISUSERINFO, new Action1<Boolean>() {
            @Override
            public void call(Boolean aBoolean) {
                hasUserInfo = aBoolean;
            }
        });
        eventCenter.subscribe(ConfigConstant.ISCHAT, new Action1<Boolean>() {
            @Override
            public void call(Boolean aBoolean) {
                chatOpen = aBoolean;
            }
        });
        // The first polling tick fires 20 s after creation.
        handler.sendEmptyMessageDelayed(1, refreshIntervalMs);
    }

    /**
     * 加载推荐的用户信息
     */
    private void loadRecommendUser() {
        // Posts the token header, platform info, type 0 and the 20000 ms cycle; a response whose
        // isSucceed is 1 fills and shows the recommendation panel.
        OkHttpUtils.post()
                .url("https://app-server.example:8092/server_english/msg/getRecommendUser.json")
                .addHeader("token", PlatformInfoStore.getToken())
                .addParams("platformInfo", PlatformInfoStore.getPlatformInfoJson())
                .addParams("type", String.valueOf(0))
                .addParams("cycle", String.valueOf(refreshIntervalMs))
                .build()
                .execute(new Callback<RecommendUser>() {
                    @Override
                    public RecommendUser parseNetworkResponse(Response response, int id) throws Exception {
                        // An empty body yields null, which onResponse ignores; any other body is
                        // parsed by fastjson into RecommendUser.
                        String resultJson = response.body().string();
                        if (!TextUtils.isEmpty(resultJson)) {
                            return JSON.parseObject(resultJson, RecommendUser.class);
                        }
                        return null;
                    }

                    @Override
                    public void onError(Call call, Exception e, int id) {

                    }

                    @Override
                    public void onResponse(RecommendUser response, int id) {
                        if (response != null) {
                            String isSucceed = response.getIsSucceed();
                            if (!TextUtils.isEmpty(isSucceed) && isSucceed.equals("1")) {
                                // currentUser is set before the panel becomes visible, so the
                                // go-look button in it has a user to read.
                                currentUser = response.getUser().getUserBaseEnglish();
                                recommendLayout.setVisibility(View.VISIBLE);
                                tvNikename.setText(currentUser.getNickName());
                                tvSentence.setText(response.getSentence());
                                ImageLoaderUtils.display(MainActivity.this, ivAvatar, currentUser.getImage().getThumbnailUrl());
                            }
                        }
                    }
                });
    }

    /**
     * Finds the views ButterKnife does not bind and sets click listeners. On API 23 and above it
     * also checks overlay permission, offering a dialog when it is missing and otherwise marking
     * overlayGranted.
     */
    private void initViews() {
        viewPager = (ViewPager) findViewById(R.id.id_viewpager);
        pagerHeaderCancel = (ImageView) findViewById(R.id.pager_header_iv_cancle);
        pagerHeaderLayout = (LinearLayout) findViewById(R.id.pager_header_layout);
        headerMsgText = (TextView) findViewById(R.id.pager_header_tv_msg);
        chatMsgNum = (TextView) findViewById(R.id.chat_tv_msg_num);
        recommendLayout = (LinearLayout) findViewById(R.id.recommenduser_layout);
        footerLayout = (LinearLayout) findViewById(R.id.ll_pager_footer_layout);
        footerLayout.setOnClickListener(this);
        footerCancel = (ImageView) findViewById(R.id.iv_pager_footer_iv_cancle);
        footerCancel.setOnClickListener(this);
        tvIgnore.setOnClickListener(this);
        tvGolook.setOnClickListener(this);
        if (Build.VERSION.SDK_INT >= 23) {
            if (!Settings.canDrawOverlays(MainActivity.this)) {
                DialogShower.showDoubleButtonDialog(getSupportFragmentManager(), getString(R.string.shownotititle), getString(R.string.showno_tips), null, null, false, new TwoActionListener() {
                    @Override
                    public void onCancel(View view) {
                        // The cancel action opens the system overlay settings for this package;
                        // confirm does nothing, and overlayGranted stays false until onRestart
                        // checks again.
                        Intent intent = new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION);
                        intent.setData(Uri.parse("package:" + MainActivity.this.getPackageName()));
                        MainActivity.this.startActivity(intent);
                    }

                    @Override
                    public void onConfirm(View view) {

                    }
                });
            } else {
                overlayGranted = true;
            }
        }
    }

    /**
     * 显示信息通知
     */
    private void showNotice(String imageUrl, int userId, String nickName, int age, int sex, String height, String content, int noticeSysImg, int noticeType) {
        // Each call builds a new popup that replaces noticePopup, passing age and the image value
        // as strings; without overlay permission the popup is built but not shown.
        noticePopup = new NoticePopup.Builder()
                .setContext(this)
                .setFragmentManager(getSupportFragmentManager())
                .setUserId(userId)
                .setSex(sex)
                .setAvatar(imageUrl)
                .setHeight(height)
                .setNickname(nickName)
                .setAge(String.valueOf(age))
                .setMessage(content)
                .build(String.valueOf(noticeSysImg), noticeType);
        if (overlayGranted)
            noticePopup.show();
    }

    /**
     * Creates the five pages once; their order must match initIndicators so an index addresses
     * both the page and its icon.
     */
    private void initFragments() {
        fragments.add(new FateFrament());//缘分
        fragments.add(new SearchFragment());//搜索
        ChatFragment chatFragment = new ChatFragment();
        fragments.add(chatFragment);//聊天
        fragments.add(new NearbyFragment());//附近
        fragments.add(new MeFragment());//我
        pagerAdapter = new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public int getCount() {
                return fragments.size();
            }

            @Override
            public Fragment getItem(int position) {
                // Returns the prebuilt instance rather than creating one, attaching its position
                // as the string argument id, for example 2 for the chat page.
                Fragment fragment = fragments.get(position);
                Bundle bundle = new Bundle();
                bundle.putString("id", "" + position);
                fragment.setArguments(bundle);
                return fragment;
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                Fragment fragment = (Fragment) super.instantiateItem(container,
                        position);
                // Shows the fragment on each instantiation so a page hidden by destroyItem appears
                // again.
                getSupportFragmentManager().beginTransaction().show(fragment)
                        .commit();
                return fragment;
            }

            @Override
            public void destroyItem(ViewGroup container, int position,
                                    Object object) {
                // Hides instead of calling super, so the page stays in the fragment manager with
                // its state until instantiateItem shows it again.
                Fragment fragment = fragments.get(position);
                getSupportFragmentManager().beginTransaction().hide(fragment)
                        .commit();
            }
        };
        initIndicators();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Clearing the previous subscription first keeps only one listener across repeated
        // resumes.
        unreadCenter.unsubscribe();
        unreadCenter.subscribe("UNMESSAGE", new Action1<String>() {
            @Override
            public void call(String unread) {
                // The event carries the unread count as text: 3 shows the badge with 3, 0 hides
                // it, and an empty string leaves it unchanged.
                if (!TextUtils.isEmpty(unread) && unread.length() > 0) {
                    int unreadCount = Integer.parseInt(unread);
                    if (unreadCount > 0) {
                        chatMsgNum.setVisibility(View.VISIBLE);
                        chatMsgNum.setText(unread);
                    } else
                        chatMsgNum.setVisibility(View.GONE);
                }
            }
        });
        // A non-empty value marks a pending payment and shows the footer; the value is kept for
        // the footer click.
        currentUserId = UserInfoPrefs.getPayFail();
        if (!TextUtils.isEmpty(currentUserId)) {
            footerLayout.setVisibility(View.VISIBLE);
        } else {
            footerLayout.setVisibility(View.GONE);
        }
    }

    /**
     * 获取消息通知
     */
    private void loadHeadMenuNotice() {
        // HeadNoticeCallback handles the result, updating the header banner and the chat badge.
        OkHttpUtils.post()
                .url("https://app-server.example:8092/server_english/msg/getHeadMenuNotice.json")
                .addHeader("token", PlatformInfoStore.getToken())
                .addParams("platformInfo", PlatformInfoStore.getPlatformInfoJson())
                .build()
                .execute(new HeadNoticeCallback());
    }

    /**
     * 加载通知消息
     */
    private void loadNotices() {
        //请求消息通知接口
        OkHttpUtils.post()
                .url("https://app-server.example:8092/server_english/msg/getHeadNotice2.json")
                .addHeader("token", PlatformInfoStore.getToken())
                .addParams("platformInfo", PlatformInfoStore.getPlatformInfoJson())
                .addParams("lastMsgTime", lastMsgTime)
                .build()
                .execute(new Callback<NotificationNew>() {
                    // Scratch fields filled from the chosen message before showNotice; a new
                    // callback is made for each request, so they start at their defaults each
                    // time.
                    private String nickName;
                    private int userId;
                    private int sex;
                    private String imageUrl;
                    private String height;
                    private int age;
                    private String msg;
                    private int type;
                    private int noticeType;
                    private NotificationNew.UnreadMsgBoxList unreadMsgBox;
                    private NotificationNew.RemoteYuanfenUserBase.UserBaseEnglish userBaseEnglish;

                    @Override
                    public NotificationNew parseNetworkResponse(Response response, int id) throws Exception {
                        String result = response.body().string();
                        if (!TextUtils.isEmpty(result)) {
                            return JSON.parseObject(result, NotificationNew.class);
                        }
                        return null;
                    }

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        e.printStackTrace();
                    }

                    @Override
                    public void onResponse(NotificationNew response, int id) {
                        if (response == null)
                            return;
                        String isSucceed = response.getIsSucceed();
                        if (isSucceed != null && isSucceed.equals("1")) {
                            // Only noticeType 1 with chat closed, or 2 with hasUserInfo false,
                            // produces a popup; type 0 is ignored, and a response without an
                            // unread list is skipped even for type 2.
                            if (response.getNoticeType() != 0) {
                                if (response.getUnreadMsgBoxList() != null) {
                                    if (response.getNoticeType() == 1 && !chatOpen) {
                                        if (!response.getUnreadMsgBoxList().isEmpty()) {
                                            int size = response.getUnreadMsgBoxList().size();
                                            System.out.println("size========" + size);
                                            // Only the newest entry is shown: with 3 entries,
                                            // index 2 is taken.
                                            unreadMsgBox = response.getUnreadMsgBoxList().get(size - 1);
                                            msg = unreadMsgBox.getMsg();
                                            type = unreadMsgBox.getType();
                                            noticeType = response.getNoticeType();
                                            // lastMsgTime advances only here, so the next request
                                            // sends this message's time.
                                            lastMsgTime = response.getLastMsgTime();
                                            height = unreadMsgBox.getUserBaseEnglish().getHeightCm();
                                            nickName = unreadMsgBox.getUserBaseEnglish().getNickName();
                                            age = unreadMsgBox.getUserBaseEnglish().getAge();
                                            userId = unreadMsgBox.getUserBaseEnglish().getId();
                                            sex = unreadMsgBox.getUserBaseEnglish().getSex();
                                            imageUrl = unreadMsgBox.getUserBaseEnglish().getImage().getThumbnailUrl();
                                            showNotice(imageUrl, userId, nickName, age, sex, height, msg, type, noticeType);
                                        }
                                    } else if (response.getNoticeType() == 2 && !hasUserInfo) {
                                        userBaseEnglish = response.getRemoteYuanfenUserBase().getUserBaseEnglish();
                                        nickName = userBaseEnglish.getNickName();
                                        userId = userBaseEnglish.getId();
                                        imageUrl = userBaseEnglish.image.thumbnailUrl;
                                        // age is not set on this path, so its default 0 is passed;
                                        // sex is 0 and height and message are empty.
                                        showNotice(imageUrl, userId, nickName, age, 0, "", "", 0, 2);
                                    }
                                }
                            }
                        }
                    }
                });
    }

    /**
     * Returns true without inflating any menu items.
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        return true;
    }

    /**
     * Registers the five tab icons in page order with this activity as their click listener; only
     * the first starts lit, matching the pager's initial page 0.
     */
    private void initIndicators() {
        ChangeColorIconWithTextView one = (ChangeColorIconWithTextView) findViewById(R.id.id_indicator_one);
        ChangeColorIconWithTextView two = (ChangeColorIconWithTextView) findViewById(R.id.id_indicator_two);
        ChangeColorIconWithTextView chat = (ChangeColorIconWithTextView) findViewById(R.id.id_indicator_chat);
        ChangeColorIconWithTextView three = (ChangeColorIconWithTextView) findViewById(R.id.id_indicator_three);
        ChangeColorIconWithTextView four = (ChangeColorIconWithTextView) findViewById(R.id.id_indicator_four);
        tabIcons.add(one);
        tabIcons.add(two);
        tabIcons.add(chat);
        tabIcons.add(three);
        tabIcons.add(four);
        one.setOnClickListener(this);
        two.setOnClickListener(this);
        chat.setOnClickListener(this);
        three.setOnClickListener(this);
        four.setOnClickListener(this);
        one.setIconAlpha(1.0f);
    }

    @Override
    public void onPageSelected(int position) {
        // Any page change hides the header banner.
        pagerHeaderLayout.setVisibility(View.GONE);
    }

    @Override
    public void onPageScrolled(int position, float positionOffset,
                               int positionOffsetPixels) {
        // Cross-fades the icons on either side of the drag: at position 1 with offset 0.25, icon 1
        // gets alpha 0.75 and icon 2 gets 0.25. position + 1 is read only while the offset is
        // positive.
        if (positionOffset > 0) {
            ChangeColorIconWithTextView left = tabIcons.get(position);
            ChangeColorIconWithTextView right = tabIcons.get(position + 1);
            left.setIconAlpha(1 - positionOffset);
            right.setIconAlpha(positionOffset);
        }
        // The banner is hidden while a drag is in progress.
        if (positionOffset > 0 && positionOffset < 1) {
            pagerHeaderLayout.setVisibility(View.GONE);
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    @Override
    public void onClick(View view) {
        // Tab icon clicks clear every icon first; the branches below then light the selected one.
        if (tabIcons.contains(view)) {
            resetTabIcons();
        }
        switch (view.getId()) {
            case R.id.id_indicator_one://缘分匹配
                selectTab(0);
                break;
            case R.id.id_indicator_two://查找
                selectTab(tabIndexSearch);
                break;
            case R.id.id_indicator_three:
                selectTab(tabIndexNearby);
                break;
            case R.id.id_indicator_four:
                selectTab(4);
                break;
            case R.id.id_indicator_chat:
                // The chat tab is handled inline rather than through selectTab, so the
                // recommendation panel keeps its visibility.
                tabIcons.get(tabIndexChat).setIconAlpha(1.0f);
                viewPager.setCurrentItem(tabIndexChat, false);
                pagerHeaderLayout.setVisibility(View.GONE);
                break;
            case R.id.ll_pager_footer_layout:
                // A payment retry goes ahead only when PayUtils has a connection; then the
                // com.android.vending package must be installed, or a tip dialog is shown instead.
                PayConnection connection = PayUtils.getInstance(BaseApplication.getContext()).getConnection();
                if (connection != null) {
                    boolean appInstalled = Utils.isAppInstalled(this, "com.android.vending");
                    if (appInstalled) {
                        PayUtils.getInstance(BaseApplication.getContext()).goPay(this, currentUserId);
                    } else {
                        showPayTip(getString(R.string.pay_tip_message));
                    }
                }
                break;
            case R.id.iv_pager_footer_iv_cancle:
                // Dismissing drops the stored pending payment and disposes PayUtils, so the footer
                // also stays hidden on the next onResume.
                footerLayout.setVisibility(View.GONE);
                UserInfoPrefs.removePayFail();
                PayUtils.getInstance(BaseApplication.getContext()).dispose();
                break;
            case R.id.pager_header_layout:
                if (headMsg != null) {
                    if (headMsg.getNoticeType() == 2) {//跳转个人中心
                        Intent intent = new Intent(this, UserInfoActivity.class);
                        // Opens the remote user's profile with record flag 0 and source tag 4.
                        intent.putExtra(ConfigConstant.USERID, String
                                .valueOf(headMsg.getRemoteUserId()));
                        intent.putExtra(ConfigConstant.ISRECORD, "0");
                        intent.putExtra(ConfigConstant.SOURCETAG, "4");
                        startActivity(intent);
                    } else { //跳转聊天
                        viewPager.setCurrentItem(tabIndexChat, false);
                        resetTabIcons();
                        tabIcons.get(tabIndexChat).setIconAlpha(1.0f);
                    }
                } else { //跳转聊天
                    viewPager.setCurrentItem(tabIndexChat, false);
                    resetTabIcons();
                    tabIcons.get(tabIndexChat).setIconAlpha(1.0f);
                }
                break;
            case R.id.pager_header_iv_cancle:
                pagerHeaderLayout.setVisibility(View.GONE);
                break;
            case R.id.tv_ignore:
                // Stops recommendation requests until onRestart enables them again.
                recommendEnabled = false;
                recommendLayout.setVisibility(View.GONE);
                break;
            case R.id.tv_golook:
                recommendLayout.setVisibility(View.GONE);
                Bundle bundle = new Bundle();
                //非vip用户，跳转到资料界面
                if (!UserInfoPrefs.isBeanUser() && !UserInfoPrefs.isVip() && !UserInfoPrefs.isMonthly() && !UserInfoPrefs.getGender().equals("1")) {
                    bundle.putString(ConfigConstant.USERID, currentUser.getId());
                    bundle.putString(ConfigConstant.NICKNAME, currentUser.getNickName());
                    bundle.putString(ConfigConstant.ISRECORD, "0");
                    bundle.putString(ConfigConstant.SOURCETAG,
                            "1");
                    Intent intent = new Intent(this, UserInfoActivity.class);
                    intent.putExtras(bundle);
                    startActivity(intent);
                } else {//对于vip用户，跳转到聊天界面
                    bundle.putString(ConfigConstant.USERID, currentUser.getId());
                    bundle.putString(ConfigConstant.NICKNAME, currentUser.getNickName());
                    // The avatar extra is added only when the user has an image.
                    if (currentUser.getImage() != null)
                        bundle.putString(ConfigConstant.USERAVATAR, currentUser.getImage().getThumbnailUrl());
                    Intent intent = new Intent(this, ChatActivity.class);
                    intent.putExtras(bundle);
                    startActivity(intent);
                }
                break;
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // A non-empty regist extra broadcasts REGIST_UPDATE and goes to the first tab; any other
        // intent opens the chat tab.
        if (intent != null) {
            resetTabIcons();
            String registFlag = intent.getStringExtra("regist");
            if (pagerHeaderLayout != null) {
                pagerHeaderLayout.setVisibility(View.GONE);
            }
            if (!TextUtils.isEmpty(registFlag)) {
                RxBus.getInstance().post("REGIST_UPDATE", "UPDATE");
                if (viewPager != null && tabIcons != null) {
                    viewPager.setCurrentItem(0, false);
                    tabIcons.get(0).setIconAlpha(1.0f);
                }
            } else {
                resetTabIcons();
                if (viewPager != null && tabIcons != null) {
                    viewPager.setCurrentItem(tabIndexChat, false);
                    tabIcons.get(tabIndexChat).setIconAlpha(1.0f);
                    if (viewPager.getCurrentItem() == tabIndexChat && pagerHeaderLayout != null) {
                        pagerHeaderLayout.setVisibility(View.GONE);
                    } else {
                        if (headMsg != null && headMsg.getMessage() != null) {
                            pagerHeaderLayout.setVisibility(View.VISIBLE);
                        }
                    }
                }
            }
        }
    }

    /**
     * Callers reset the icons first; this lights tab i, jumps there without animation and hides
     * the recommendation panel and header banner, so i must be 0 to 4.
     */
    private void selectTab(int i) {
        recommendLayout.setVisibility(View.GONE);
        tabIcons.get(i).setIconAlpha(1.0f);
        viewPager.setCurrentItem(i, false);
        pagerHeaderLayout.setVisibility(View.GONE);
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Lights the current page's icon on every start; the other icons keep their alpha.
        if (viewPager != null && tabIcons != null) {
            tabIcons.get(viewPager.getCurrentItem()).setIconAlpha(1.0f);
        }
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // Returning to the screen enables recommendations again and rechecks overlay permission,
        // which may have changed in the system settings.
        recommendEnabled = true;
        if (Build.VERSION.SDK_INT >= 23) {
            if (!Settings.canDrawOverlays(MainActivity.this)) {
                overlayGranted = false;
            } else {
                overlayGranted = true;
            }
        }
    }

    private void resetTabIcons() {
        // Sets every icon's alpha to 0, leaving no tab lit until a caller lights one.
        for (int i = 0; i < tabIcons.size(); i++) {
            tabIcons.get(i).setIconAlpha(0.0f);
        }
    }

    @Override
    public boolean onMenuOpened(int featureId, Menu menu) {
        // For the framework's MenuBuilder, calls its non-public setOptionalIconsVisible(true) by
        // reflection so icons appear in the menu; any exception is swallowed and the menu still
        // opens.
        if (featureId == Window.FEATURE_ACTION_BAR && menu != null) {
            if (menu.getClass().getSimpleName().equals("MenuBuilder")) {
                try {
                    Method m = menu.getClass().getDeclaredMethod(
                            "setOptionalIconsVisible", Boolean.TYPE);
                    m.setAccessible(true);
                    m.invoke(menu, true);
                } catch (Exception e) {
                }
            }
        }
        return super.onMenuOpened(featureId, menu);
    }

    private void disableMenuKey() {
        try {
            // Sets the private sHasPermanentMenuKey flag of ViewConfiguration to false, so the
            // framework acts as if the device had no hardware menu key; if the field cannot be
            // found, the exception is printed and nothing changes.
            ViewConfiguration config = ViewConfiguration.get(this);
            Field menuKeyField = ViewConfiguration.class
                    .getDeclaredField("sHasPermanentMenuKey");
            menuKeyField.setAccessible(true);
            menuKeyField.setBoolean(config, false);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Parses the head notice response and applies it: a message updates headMsg and the banner,
     * and a non-zero unread count updates the chat badge.
     */
    private class HeadNoticeCallback extends Callback<HeadMsgNoticenet> {
        @Override
        public HeadMsgNoticenet parseNetworkResponse(Response response, int id) throws Exception {
            String resultJson = response.body().string();
            if (!TextUtils.isEmpty(resultJson)) {
                return JSON.parseObject(resultJson, HeadMsgNoticenet.class);
            }
            return null;
        }

        @Override
        public void onError(Call call, Exception e, int id) {
        }

        @Override
        public void onResponse(HeadMsgNoticenet response, int id) {
            // noticeType 0 is ignored; a message replaces headMsg and shows the banner unless the
            // chat page is current.
            if (response != null && response.getNoticeType() != 0) {
                if (response.getMessage() != null) {
                    headMsg = response;
                    headerMsgText.setText(response.getMessage());
                    if (viewPager != null && viewPager.getCurrentItem() == tabIndexChat) {
                        pagerHeaderLayout.setVisibility(View.GONE);
                    } else {
                        if (headMsg != null && headMsg.getMessage() != null) {
                            pagerHeaderLayout.setVisibility(View.VISIBLE);
                        }
                    }
                }

                // A non-zero unread count posts CHAT BEGIN on RxBus and shows the count on the
                // chat badge; zero leaves the badge untouched.
                if (response.getUnreadMsg() != 0) {
                    RxBus.getInstance().post("CHAT", "BEGIN");
                    chatMsgNum.setText(String.valueOf(response.getUnreadMsg()));
                    chatMsgNum.setVisibility(View.VISIBLE);
                }
            }
        }
    }

    private void showPayTip(String message) {
        // Shows a single-button tip dialog with no click listener.
        DialogShower.showSingleButtonDialog(
                getSupportFragmentManager(),
                getString(R.string.pay_tip),
                message, getString(R.string.sure), true, (ClickListener) null);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases payment resources and both subscriptions, and removes all handler messages,
        // which stops the 20 s loop and the popup repeat.
        PayUtils.getInstance(BaseApplication.getContext()).dispose();
        eventCenter.unsubscribe();
        unreadCenter.unsubscribe();
        handler.removeCallbacksAndMessages(null);
        // Glide's memory clear must run on the main thread, hence the check.
        if (Util.isOnMainThread()) {
            Glide.get(this).clearMemory();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every activity result is forwarded unfiltered to PayUtils.
        PayUtils.getInstance(BaseApplication.getContext()).payResult(requestCode, resultCode, data);
    }

    @Override
    public void onCreate(Bundle savedInstanceState, PersistableBundle persistentState) {
        super.onCreate(savedInstanceState, persistentState);
    }
}
