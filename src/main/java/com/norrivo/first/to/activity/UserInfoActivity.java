/*
 * Shows one other user's profile and lets the viewer greet, chat with, follow, block or report
 * that user, or step on to further users. initViews reads the user id and request flags from the
 * launching Intent, creates the UserApi presenter and asks it to load the profile. The presenter
 * answers through the UserView callbacks, which fill the bound views through showUserInfo or
 * update follow, block and greeting state. A Handler message repeats every 20 seconds to poll a
 * header notice over OkHttp and, while autoRefresh is true, to request a recommended user for a
 * card. userId, currentUser, canFollow and canBlock are rewritten whenever another profile is
 * shown, and later button actions use the latest values. The static isVisible flag and RxBus posts
 * tell other code whether this screen is open.
 */
package com.norrivo.first.to.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.norrivo.first.to.Base.BaseActivity;
import com.norrivo.first.to.Base.RxBus;
import com.norrivo.first.to.adapter.UserImageWallAdapter;
import com.norrivo.first.to.bean.HeadMsgNoticenet;
import com.norrivo.first.to.bean.RecommendUser;
import com.norrivo.first.to.bean.SayHello;
import com.norrivo.first.to.bean.User;
import com.norrivo.first.to.bean.UserBase;
import com.norrivo.first.to.bean.UserDetail;
import com.norrivo.first.to.presenter.ProfileFormatter;
import com.norrivo.first.to.presenter.UserApi;
import com.norrivo.first.to.presenter.UserView;
import com.norrivo.first.to.storage.PlatformInfoStore;
import com.norrivo.first.to.storage.UserInfoPrefs;
import com.norrivo.first.to.utils.ConfigConstant;
import com.norrivo.first.to.utils.HeightUtils;
import com.norrivo.first.to.utils.ImageLoaderUtils;
import com.norrivo.first.to.utils.ParamsUtils;
import com.norrivo.first.to.view.CircularImage;
import com.norrivo.first.to.view.LoadingDialogHelper;
import com.jz.jiaoyou.R;
import com.library.dialog.TwoActionListener;
import com.library.util.DialogShower;
import com.library.util.ToastUtils;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.Callback;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

/**
 * Serves as the click listener for its own buttons and popup items, and as the UserView the
 * presenter reports to.
 */
public class UserInfoActivity extends BaseActivity implements OnClickListener, UserView {
    /**
     * The generated ViewBinder fills these fields when ButterKnife.bind runs in onCreate. They are
     * package-visible so that binder can assign them.
     */
    @BindView(R.id.iv_userinfo_icon)
    CircularImage iv_userinfo_icon;
    @BindView(R.id.tv_userinfo_ageandplace)
    TextView tvUserinfoAgeandplace;
    @BindView(R.id.tv_userinfo_income_)
    TextView tvUserinfoIncome_;
    @BindView(R.id.userDetail_pic_wall)
    RecyclerView userDetailPicWall;
    @BindView(R.id.tv_userinfo_introduce)
    TextView tvUserinfoIntroduce;
    @BindView(R.id.tv_userinfo_education)
    TextView tvUserinfoEducation;

    @BindView(R.id.tv_userinfo_work)
    TextView tvUserinfoWork;
    @BindView(R.id.tv_userinfo_income)
    TextView tvUserinfoIncome;
    @BindView(R.id.tv_userinfo_metrital)
    TextView tvUserinfoMetrital;
    @BindView(R.id.tv_userinfo_exercise_habit)
    TextView tvUserinfoExerciseHabit;
    @BindView(R.id.tv_userinfo_haircolor)
    TextView tvUserinfoHaircolor;
    @BindView(R.id.tv_userinfo_faith)
    TextView tvUserinfoFaith;
    @BindView(R.id.tv_userinfo_manykids)
    TextView tvUserinfoManykids;
    @BindView(R.id.tv_userinfo_eyecolor)
    TextView tvUserinfoEyecolor;
    @BindView(R.id.tv_userinfo_drink)
    TextView tvUserinfoDrink;
    @BindView(R.id.tv_userinfo_constellation)
    TextView tvUserinfoConstellation;
    @BindView(R.id.tv_userinfo_hobby)
    TextView tvUserinfoHobby;
    @BindView(R.id.tv_userinfo_wantababy)
    TextView tvUserinfoWantababy;
    @BindView(R.id.tv_userinfo_pets)
    TextView tvUserinfoPets;
    @BindView(R.id.tv_userinfo_sport)
    TextView tvUserinfoSport;
    @BindView(R.id.tv_userinfo_poviews)
    TextView tvUserinfoPoviews;
    @BindView(R.id.tv_userinfo_smoke)
    TextView tvUserinfoSmoke;
    @BindView(R.id.tv_userinfo_language)
    TextView tvUserinfoLanguage;
    @BindView(R.id.tv_userinfo_ethnicity)
    TextView tvUserinfoEthnicity;
    @BindView(R.id.tv_userinfo_havekids)
    TextView tvUserinfoHavekids;
    @BindView(R.id.tv_userinfo_bobytype)
    TextView tvUserinfoBobytype;
    @BindView(R.id.tv_userinfo_conditions)
    TextView tvUserinfoConditions;
    @BindView(R.id.sc_userinfo_view)
    NestedScrollView scUserinfoView;

    @BindView(R.id.iv_userinfo_next)
    ImageView ivUserinfoNext;

    @BindView(R.id.bu_userinfo_sayhi)
    Button buUserinfoSayhi;
    @BindView(R.id.bu_userinfo_write)
    Button bu_userinfo_write;

    @BindView(R.id.iv_appbar_back)
    ImageView iv_appbar_back;

    @BindView(R.id.iv_appbar_action)
    ImageView iv_appbar_action;

    @BindView(R.id.tv_appbar_title)
    TextView tv_appbar_title;

    @BindView(R.id.user_pager_header_layout)
    LinearLayout headerLayout;

    @BindView(R.id.user_pager_header_iv_cancle)
    ImageView iv_cancle;

    @BindView(R.id.user_pager_header_tv_msg)
    TextView tv_headMsg;

    @BindView(R.id.iv_avatar)
    CircularImage ivAvatar;
    @BindView(R.id.tv_nikename)
    TextView tvNikename;
    @BindView(R.id.tv_ignore)
    TextView tvIgnore;
    @BindView(R.id.tv_golook)
    TextView tvGolook;
    @BindView(R.id.recommenduser_layout)
    LinearLayout recommenduser_layout;
    @BindView(R.id.tv_sentence)
    TextView tvSentence;

    /**
     * The profile whose image list the picture viewer opens. It is set by showUserDetail and by
     * showNextUser.
     */
    private User currentUser;
    /**
     * Id that greet, follow, block and report act on. Paging to the next user, Go look and a
     * type-2 header notice each change it.
     */
    private String userId;
    private UserApi presenter;
    /**
     * Every loadNextUsers call asks for page 1 with pageSize 5, because both values are final.
     */
    private final int pageStart = 1;
    private final int pageSize = 5;
    /**
     * Queue of users still to show. showNextUser takes from the front. onDestroy clears it and
     * sets it to null.
     */
    private List<User> userList = new ArrayList<>();
    private final int followType = 2;
    private String sourceTag, recordFlag;
    /**
     * Poll period in milliseconds: 20000 ms is 20 s between header notice and recommendation
     * requests.
     */
    private final int refreshIntervalMs = 20000;
    private final int defaultFromType = 1;
    /**
     * canFollow and canBlock choose whether the popup items send follow or unfollow, block or
     * unblock. showUserInfo sets them from the profile flags, and the result callbacks flip them.
     * autoRefresh turns recommendation polling off after Ignore and back on after Go look.
     */
    private boolean canFollow = true, canBlock = true, autoRefresh = true;
    private String fromPage, nickName;
    /**
     * List position passed in by the calling screen. It is sent back unchanged in the RxBus
     * greeting events.
     */
    private int position;
    private UserBase recommendedUser;
    private String heightInch;
    /**
     * The popup content is inflated once in initViews. The PopupWindow is created lazily the first
     * time the action icon is tapped.
     */
    private View morePopupView;
    private PopupWindow morePopup;
    TextView followText, blockText, reportText, cancelText;
    /**
     * Base profile of the user on screen. showUserInfo reads it for the header fields, and the
     * Write button uses it for the chat extras.
     */
    private UserBase userBase;
    private UserImageWallAdapter picWallAdapter;
    private Context context;
    private String currentUserId;
    /**
     * Static, so it is shared across instances and readable from other classes. It is true from
     * initViews until onDestroy.
     */
    public static boolean isVisible = false;

    @Override
    protected int getLayoutId() {
        // context is assigned here as a side effect. Later code reads this field instead of using
        // this.
        context = this;
        return R.layout.activity_match_userinfo;
    }

    @Override
    protected void initViews() {
        // A horizontal list gives the picture wall its sideways scroll. setHasFixedSize tells
        // RecyclerView that item changes do not resize the list.
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        userDetailPicWall.setLayoutManager(linearLayoutManager);
        userDetailPicWall.setHasFixedSize(true);
        picWallAdapter = new UserImageWallAdapter(this);
        userDetailPicWall.setAdapter(picWallAdapter);
        iv_appbar_action.setVisibility(View.VISIBLE);
        iv_appbar_action.setOnClickListener(this);
        picWallAdapter.setOnItemClickListener(imageClickListener);
        // Inflated with a null parent because it becomes the content of a PopupWindow, not part of
        // the activity's layout.
        morePopupView = LayoutInflater.from(context).inflate(R.layout.popup_menu, null);
        followText = (TextView) morePopupView.findViewById(R.id.tv_follow);
        blockText = (TextView) morePopupView.findViewById(R.id.tv_block);
        reportText = (TextView) morePopupView.findViewById(R.id.tv_rebort);
        cancelText = (TextView) morePopupView.findViewById(R.id.tv_cancel);
        refreshHandler.sendEmptyMessageDelayed(1,refreshIntervalMs);//定时刷新头部消息接口
        // The first notice request goes out at once. The delayed message above starts the 20 s
        // repeating loop.
        requestHeadMessage();
        Intent intent = getIntent();
        // The extras name the profile to show. The source and record flags are kept and passed
        // again on every later loadUserInfo call.
        if (intent != null) {
            userId = intent.getStringExtra(ConfigConstant.USERID);
            sourceTag = intent.getStringExtra(ConfigConstant.SOURCETAG);
            recordFlag = intent.getStringExtra(ConfigConstant.ISRECORD);
            // A missing "pos" extra gives 0.
            position = intent.getIntExtra("pos", 0);
            fromPage = intent.getStringExtra("GoTo");
            presenter = new UserApi(this);
            presenter.loadUserInfo(userId, recordFlag, sourceTag);
            currentUserId = userId;
        }
        // The loading dialog stays up until hideLoading runs, which showUserDetail does when the
        // profile arrives.
        showLoading();
        isVisible = true;
        // Broadcasts that the screen is open. onDestroy posts false on the same key.
        RxBus.getInstance().post(ConfigConstant.ISUSERINFO, true);
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    public void showUserDetail(UserDetail data) {
        // Both currentUser and the displayed fields come from getUserEnglish, so the picture
        // viewer and the screen show the same user.
        currentUser = data.getUserEnglish();
        showUserInfo(data.getUserEnglish());
        hideLoading();
    }

    @Override
    public void showSayHello(SayHello data) {
        // After a successful greeting the button turns grey and disabled. It is enabled again only
        // when showUserInfo shows a user whose isSayHello is 0.
        ToastUtils.showShort(context, getString(R.string.sayHello_success));
        buUserinfoSayhi.setBackgroundResource(R.color.light_gray);
        buUserinfoSayhi.setEnabled(false);
    }

    @Override
    public void showSayHelloError() {
        ToastUtils.showShort(context, context.getString(R.string.sayHello_fail));
    }

    @Override
    public void showNextUsers(List<User> users) {
        // Replaces the queue with the new page and shows its first user right away.
        userList = users;
        showNextUser();
    }

    @Override
    public void showLoadUsersError() {
        ToastUtils.showShort(context, "Fail");
    }

    @Override
    public void showFollowResult(boolean isFollow) {
        // true means a follow request succeeded: canFollow becomes false and the label switches,
        // so the next tap unfollows. Only a follow, not an unfollow, posts the FOLLOW event.
        if (isFollow) {
            canFollow = false;
            followText.setText(context.getString(R.string.unfollow));
            ToastUtils.showShort(context, context.getString(R.string.follow_success));
            RxBus.getInstance().post("FOLLOW", "foing");
        } else {
            canFollow = true;
            followText.setText(context.getString(R.string.follow));
            ToastUtils.showShort(context, context.getString(R.string.unfollow_success));
        }
    }

    @Override
    public void showFollowError(boolean isFollow) {
        // On failure only the label is reset, to fixed English text. canFollow keeps its value.
        if (isFollow) {
            ToastUtils.showShort(context, context.getString(R.string.follow_fail));
            followText.setText("Follow");
        } else {
            ToastUtils.showShort(context, context.getString(R.string.unfollow_fail));
            followText.setText("unFollow");
        }
    }

    /**
     * The parameter shadows the field, so the field is written through this.canBlock. true means a
     * block succeeded and the next tap offers unblock.
     */
    @Override
    public void showBlockResult(boolean canBlock) {
        if (canBlock) {
            this.canBlock = false;
            blockText.setText(context.getString(R.string.unblock));
            ToastUtils.showShort(context, context.getString(R.string.pull_to_black_success));
        } else {
            this.canBlock = true;
            blockText.setText(context.getString(R.string.block));
            ToastUtils.showShort(context, context.getString(R.string.pull_to_black_success));
        }
    }

    @Override
    public void showBlockError(boolean isblcok) {

    }

    /**
     * Dismisses the loading dialog first, so the one shown by the next click closes even when the
     * queue is empty. Example: with three queued users, the first is shown and removed and two
     * remain; after the queue empties, the next click on the next icon fetches a new page.
     */
    private void showNextUser() {
        hideLoading();
        if (userList.isEmpty()) return;
        currentUser = userList.get(0);
        userId = currentUser.getUserBaseEnglish().getId();
        currentUserId = userId;
        nickName = currentUser.getName();
        userList.remove(0);
        showUserInfo(currentUser);
    }

    public void showLoading() {
        LoadingDialogHelper.showDefaultLoading(this);

    }

    @Override
    public void showRecommendUser(RecommendUser userData) {
        // Fills and shows the recommended-user card. The stored recommendedUser is what Go look
        // acts on later.
        recommendedUser = userData.getUser().getUserBaseEnglish();
        recommenduser_layout.setVisibility(View.VISIBLE);
        tvNikename.setText(recommendedUser.getNickName());
        tvSentence.setText(userData.getSentence());
        ImageLoaderUtils.display(context, ivAvatar, recommendedUser.getImage().getThumbnailUrl());
    }

    @Override
    public void hideLoading() {
        LoadingDialogHelper.dismissLoading();
    }

    @Override
    public void onClick(View v) {
        // Ids come from both the activity layout and the popup menu, because initData registers
        // this listener on both.
        switch (v.getId()) {
            case R.id.iv_userinfo_icon:
                PictureLookActivity.start(context, 0, currentUser.getListImage());
                break;
            case R.id.iv_userinfo_next:
                // Only an existing, empty queue triggers a fetch. A non-empty queue shows its next
                // user.
                if (userList != null && userList.size() == 0) {
                    showLoading();
                    presenter.loadNextUsers(pageStart, pageSize);
                }else{
                    showLoading();
                    showNextUser();
                }
                break;
            case R.id.bu_userinfo_sayhi:
                // Greets the current userId, passing "3" as the second argument. The calling
                // screen is then told the list position, under an event name chosen by the GoTo
                // extra. Values other than the four checked post nothing.
                presenter.sayHello(userId, "3");
                if (!TextUtils.isEmpty(fromPage)) {
                    if (fromPage.equals("Fate")) {
                        RxBus.getInstance().post("Fate_HELLO", position);
                    } else if (fromPage.equals("Search")) {
                        RxBus.getInstance().post("Search_HELLO", position);
                    } else if (fromPage.equals("Nearby")) {
                        RxBus.getInstance().post("Nearby_HELLO", position);
                    } else if (fromPage.equals("Following")) {
                        RxBus.getInstance().post("Follow_HELLO", position);
                    }
                }
                break;
            case R.id.bu_userinfo_write:
                // The chat target comes from userBase. The avatar extra is added only when the
                // profile has an image.
                Intent intent = new Intent(context, ChatActivity.class);
                intent.putExtra(ConfigConstant.USERID, userBase.getId());
                intent.putExtra(ConfigConstant.NICKNAME, userBase.getNickName());
                if (userBase.getImage() != null) {
                    intent.putExtra(ConfigConstant.USERAVATAR, userBase.getImage().getThumbnailUrl());
                }
                startActivity(intent);
                break;
            case R.id.user_pager_header_iv_cancle:
                headerLayout.setVisibility(View.GONE);
                break;
            case R.id.iv_appbar_back:
                finish();
                break;
            case R.id.iv_appbar_action:
                showMorePopup();
                break;
            // Ignore hides the card and stops recommendation requests. Header notice polling goes
            // on.
            case R.id.tv_ignore:

                autoRefresh = false;
                recommenduser_layout.setVisibility(View.GONE);
                break;
            // Go look turns recommendation polling back on. A recommended user with none of the
            // bean, monthly or VIP flags equal to 1 is loaded into this screen; any other opens a
            // chat with that user.
            case R.id.tv_golook:
                autoRefresh = true;
                recommenduser_layout.setVisibility(View.GONE);
                Bundle bundle = new Bundle();
                if (recommendedUser.getIsBeanUser() != 1 && recommendedUser.getIsMonthly() != 1 &&
                        recommendedUser.getIsVip() != 1) {

                    userId = recommendedUser.getId();
                    presenter.loadUserInfo(userId, recordFlag, sourceTag);
                } else {
                    bundle.putString(ConfigConstant.USERID, recommendedUser.getId());
                    bundle.putString(ConfigConstant.NICKNAME, recommendedUser.getNickName());
                    Intent chatIntent = new Intent(context, ChatActivity.class);
                    if (recommendedUser.getImage() != null) {
                        bundle.putString(ConfigConstant.USERAVATAR, recommendedUser.getImage().getThumbnailUrl());
                    }
                    chatIntent.putExtras(bundle);
                    context.startActivity(chatIntent);
                }
                break;
            case R.id.tv_follow:
                // canFollow picks the follow or unfollow request. The boolean tells
                // showFollowResult or showFollowError which one it was.
                if (canFollow) {
                    presenter.followUser(userId, "https://api.dating.example:8092/loveapk_english/space/follow.json", true);
                } else {
                    presenter.followUser(userId, "https://api.dating.example:8092/loveapk_english/space/canFollow.json", false);
                }
                morePopup.dismiss();
                break;
            case R.id.tv_block:
                showBlockDialog();
                morePopup.dismiss();
                break;
            case R.id.tv_rebort:
                Intent reportIntent = new Intent(context, ReportActivity.class);
                // Report uses the nickname and id of the user currently shown.
                reportIntent.putExtra("rebort_nickName", nickName);
                reportIntent.putExtra("rebort_userId", userId);
                startActivity(reportIntent);
                morePopup.dismiss();
                break;
            case R.id.tv_cancel:
                morePopup.dismiss();
                break;
        }
    }

    /**
     * canBlock picks the block or unblock dialog. In both dialogs the request is sent from
     * onCancel, and onConfirm is empty.
     */
    private void showBlockDialog() {
        if (canBlock) {
            DialogShower.showDoubleButtonDialog(getSupportFragmentManager(), getString(R.string.block), getString(R.string.block_tips),
                    null, null, false, new TwoActionListener() {
                        @Override
                        public void onCancel(View v) {
                            presenter.blockUser(userId, "https://api.dating.example:8092/loveapk_english/space/dragBlackList.json", true);
                        }

                        @Override
                        public void onConfirm(View v) {

                        }
                    });
        } else {
            DialogShower.showDoubleButtonDialog(getSupportFragmentManager(), getString(R.string.unblock), getString(R.string.unblock_tips),
                    null, null, false, new TwoActionListener() {
                        @Override
                        public void onCancel(View v) {
                            presenter.blockUser(userId, "https://api.dating.example:8092/loveapk_english/space/canceldragBlack.json", false);
                        }

                        @Override
                        public void onConfirm(View v) {

                        }
                    });
        }
    }

    private void showMorePopup() {
        // Created once. The fourth argument true makes the window focusable so it takes input
        // while it is showing.
        if (morePopup == null) {
            morePopup = new PopupWindow(morePopupView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);

        }
        morePopup.setBackgroundDrawable(new ColorDrawable(Color.WHITE));
        morePopup.setAnimationStyle(R.style.pop_anim_style);
        // The scroll view serves only as the anchor for a window token. Gravity.BOTTOM with zero
        // offsets puts the menu at the bottom edge of the screen.
        morePopup.showAtLocation(scUserinfoView, Gravity.BOTTOM, 0, 0);
    }

    /**
     * Two phases: fields from the User object when it is non-null, then base-profile fields from
     * userBase. Code lookups go through ParamsUtils maps keyed by the code as a String. A missing
     * key yields null, which TextView shows as empty text.
     */
    private void showUserInfo(User userEnlish) {
        System.out.println("uid===="+userId);
        if (userEnlish != null) {
            // The viewer's own stored gender and membership decide the action button. With gender
            // "0" and no bean, VIP or monthly flag, the greet button shows and is enabled only if
            // isSayHello is 0; in every other case the Write button shows.
            if (UserInfoPrefs.getGender().equals("0")) {
                if (UserInfoPrefs.isBeanUser() || UserInfoPrefs.isVip() ||
                        UserInfoPrefs.isMonthly() || UserInfoPrefs.getGender().equals("1")) {
                    bu_userinfo_write.setVisibility(View.VISIBLE);
                    buUserinfoSayhi.setVisibility(View.GONE);
                } else {
                    buUserinfoSayhi.setVisibility(View.VISIBLE);
                    bu_userinfo_write.setVisibility(View.GONE);
                    if (userEnlish.getIsSayHello() == 0) {
                        buUserinfoSayhi.setBackgroundResource(R.color.main_color);
                        buUserinfoSayhi.setEnabled(true);
                    } else {
                        buUserinfoSayhi.setBackgroundResource(R.color.light_gray);
                        buUserinfoSayhi.setEnabled(false);
                    }
                }
            } else {
                bu_userinfo_write.setVisibility(View.VISIBLE);
                buUserinfoSayhi.setVisibility(View.GONE);
            }
            int isFollow = userEnlish.getIsFollow();
            // isFollow 1 means already followed, so canFollow is false and the label offers
            // unfollow. Any other value offers follow. isBlackList sets canBlock the same way
            // below.
            canFollow = isFollow != 1;
            if (isFollow == 1) {
                followText.setText(context.getString(R.string.unfollow));
            } else {
                followText.setText(context.getString(R.string.follow));
            }
            int isBlackList = userEnlish.getIsBlackList();
            canBlock = isBlackList != 1;
            if (isBlackList == 1) {
                blockText.setText(context.getString(R.string.unblock));
            } else {
                blockText.setText(context.getString(R.string.block));
            }
            ProfileFormatter.setConditions(tvUserinfoConditions, userEnlish);
            userBase = userEnlish.getUserBaseEnglish();
            picWallAdapter.setImages(userEnlish.getListImage());
            tvUserinfoExerciseHabit.setText(ParamsUtils.getExerciseHabitsMap().get(String.valueOf(userEnlish.getExerciseHabits())));
            tvUserinfoHaircolor.setText(ParamsUtils.getHairColorMap().get(String.valueOf(userEnlish.getHairColor())));
            tvUserinfoFaith.setText(ParamsUtils.getFaithMap().get(String.valueOf(userEnlish.getFaith())));
            tvUserinfoEyecolor.setText(ParamsUtils.getEyeColor().get(String.valueOf(userEnlish.getEyeColor())));
            tvUserinfoDrink.setText(ParamsUtils.getDrinkMap().get(String.valueOf(userEnlish.getDrink())));
            // Sign code 0 shows fixed text; other codes go through the constellation map.
            if (userEnlish.getSign() == 0) {
                tvUserinfoConstellation.setText("Leo");
            } else {
                tvUserinfoConstellation.setText(ParamsUtils.getConstellationMap().get(String.valueOf(userEnlish.getSign())));
            }

            ProfileFormatter.setHobby(tvUserinfoHobby, userEnlish);
            ProfileFormatter.setPets(tvUserinfoPets, userEnlish);
            ProfileFormatter.setSport(tvUserinfoSport, userEnlish);
            // A null political view shows a placeholder instead of calling the formatter.
            if (userEnlish.getPoliticalViews() == null) {
                tvUserinfoPoviews.setText("I'll tell you later");
            } else {
                ProfileFormatter.setPoliticalViews(tvUserinfoPoviews, userEnlish);
            }
            tvUserinfoWantababy.setText(ParamsUtils.getWantBabyMap().get(String.valueOf(userEnlish.getWantsKids())));
            // The kids count is shown as a raw number, not looked up.
            tvUserinfoManykids.setText(String.valueOf(userEnlish.getHowManyKids()));
            tvUserinfoSmoke.setText(ParamsUtils.getSmokeMap().get(String.valueOf(userEnlish.getSmoke())));

        }

        if (userBase != null) {
            nickName = userBase.getNickName();
            tv_appbar_title.setText(nickName);
            // Age and province name are joined with two spaces.
            tvUserinfoAgeandplace.setText(userBase.getAge() + "  " + userBase.getArea().getProvinceName());
            String heightCm = userBase.getHeightCm();
            heightInch = HeightUtils.getInchCmByCm(heightCm);
            // Income codes 0, 51 and 52 show the height followed by fixed text. Any other code
            // shows the mapped text. Example: income 3 gives heightInch + "  " + the map value for
            // "3".
            if (userBase.getIncome() == 0 || String.valueOf(userBase.getIncome()).equals("null") || userBase.getIncome() == 51
                    || userBase.getIncome() == 52) {
                tvUserinfoIncome_.setText(heightInch + "  100000以上");
            } else {
                tvUserinfoIncome_.setText(heightInch + "  " + ParamsUtils.getIncomeMap().get(String.valueOf(userBase.getIncome())));
            }
            HeightUtils.getCmByInchCm(userBase.getHeightCm());
            tvUserinfoIntroduce.setText(userBase.getMonologue());
            ImageLoaderUtils.display(context, iv_userinfo_icon, userBase.getImage().getImageUrl());
            // When education, occupation or marital status is 0, the TextView is left as it was,
            // so a value from the previously shown user can remain.
            if (userBase.getEducation() != 0) {
                tvUserinfoEducation.setText(ParamsUtils.getEducationMap().get(String.valueOf(userBase.getEducation())));
            }
            // The second income view is set only when the map has the code. A key that exists for
            // a non-positive code shows the fixed text instead.
            if (ParamsUtils.getIncomeMap().get(String.valueOf(userBase.getIncome())) != null) {
                if (userBase.getIncome() > 0) {
                    tvUserinfoIncome.setText(ParamsUtils.getIncomeMap().get(String.valueOf(userBase.getIncome())));
                } else {
                    tvUserinfoIncome.setText("100000以上");
                }
            }
            if (userBase.getOccupation() != 0) {
                tvUserinfoWork.setText(ParamsUtils.getWorkMap().get(String.valueOf(userBase.getOccupation())));
            }
            if (userBase.getMaritalStatus() != 0) {
                tvUserinfoMetrital.setText(ParamsUtils.getMarriageMap().get(String.valueOf(userBase.getMaritalStatus())));
            }
            tvUserinfoLanguage.setText(userBase.getLanguage());
            assert userEnlish != null;
            // Unlike the other lookups, the ethnicity value is used as the map key directly, with
            // no String.valueOf.
            tvUserinfoEthnicity.setText(ParamsUtils.getEthnicityMap().get(userEnlish.getEthnicity()));
            tvUserinfoHavekids.setText(ParamsUtils.getHaveKidsMap().get(String.valueOf(userEnlish.getHaveKids())));
            // Body type "8" shows "Curvy"; any other value goes through the body type map.
            if (userBase.getBodyType().equals("8")) {
                tvUserinfoBobytype.setText("Curvy");
            } else {
                tvUserinfoBobytype.setText(ParamsUtils.getBodyType().get(userBase.getBodyType()));
            }
        }
    }

    /**
     * A picture wall tap opens the viewer at the tapped index. The large icon opens it at index 0.
     */
    private UserImageWallAdapter.UserImageWallItemClickListener imageClickListener = new UserImageWallAdapter.UserImageWallItemClickListener() {
        @Override
        public void onItemClick(View view, int position) {
            PictureLookActivity.start(context, position, currentUser.getListImage());
        }
    };

    @Override
    protected void initData() {
        // Popup items are registered here as well, so their ids are handled in onClick.
        iv_appbar_back.setOnClickListener(this);
        iv_appbar_action.setOnClickListener(this);
        iv_userinfo_icon.setOnClickListener(this);
        buUserinfoSayhi.setOnClickListener(this);
        ivUserinfoNext.setOnClickListener(this);
        bu_userinfo_write.setOnClickListener(this);
        iv_cancle.setOnClickListener(this);
        followText.setOnClickListener(this);
        reportText.setOnClickListener(this);
        blockText.setOnClickListener(this);
        cancelText.setOnClickListener(this);
        tvIgnore.setOnClickListener(this);
        tvGolook.setOnClickListener(this);
    }

    private void requestHeadMessage() {
        // Sends the session token as a header and the platform info as a form parameter. The
        // result goes to HeadMsgCallback.
        OkHttpUtils.post().url("https://api.dating.example:8092/loveapk_english/msg/getHeadMenuNotice.json").addHeader("token", PlatformInfoStore.getToken())
                .addParams("platformInfo", PlatformInfoStore.getPlatformInfoJson()).build().execute(new HeadMsgCallback());
    }
    /**
     * Each handled message 1 schedules the next one, so polling repeats every 20 s until onDestroy
     * removes pending messages.
     */
    private Handler refreshHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 1:
                    requestHeadMessage();
                    if (autoRefresh) {
                        presenter.loadRecommendUsers();
                    }
                    refreshHandler.sendEmptyMessageDelayed(1, refreshIntervalMs);
                    break;
            }
        }
    };
    private class HeadMsgCallback extends Callback<HeadMsgNoticenet> {

        @Override
        public HeadMsgNoticenet parseNetworkResponse(Response response, int id) throws Exception {
            return parseHeadMsg(response, id);
        }

        @Override
        public void onError(Call call, Exception e, int id) {

        }

        @Override
        public void onResponse(HeadMsgNoticenet response, int id) {
            showHeadMsg(response, id);
        }

        public HeadMsgNoticenet parseHeadMsg(Response response, int id) throws Exception {
            String resultJson = response.body().string();
            HeadMsgNoticenet headMsgNoticenet = null;
            if (!TextUtils.isEmpty(resultJson)) {
                headMsgNoticenet = JSON.parseObject(resultJson, HeadMsgNoticenet.class);
            }
            return headMsgNoticenet;
        }

        public void showHeadMsg(final HeadMsgNoticenet headMsgNoticenet, int id) {
            // A null notice or type 0 leaves the banner untouched. Otherwise the text is shown and
            // the tap listener is replaced on every poll. On tap, type 2 loads that remote user
            // into this screen, type 1 opens MainActivity, and other types do nothing.
            if (headMsgNoticenet != null && headMsgNoticenet.getNoticeType() != 0) {
                tv_headMsg.setText(headMsgNoticenet.getMessage());
                headerLayout.setVisibility(View.VISIBLE);
                headerLayout.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (headMsgNoticenet != null && headMsgNoticenet.getNoticeType() == 2) {
                            userId = String.valueOf(headMsgNoticenet.getRemoteUserId());
                            currentUserId = userId;
                            presenter.loadUserInfo(userId, recordFlag, sourceTag);
                            headerLayout.setVisibility(View.GONE);
                        } else if (headMsgNoticenet != null && headMsgNoticenet.getNoticeType() == 1) {
                            Intent intent = new Intent(UserInfoActivity.this, MainActivity.class);
                            startActivity(intent);
                        }
                    }
                });
            }
        }

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // ButterKnife finds views in the content view, so binding comes after super.onCreate.
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);//绑定
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Removing all pending messages ends the refresh loop, so the handler no longer fires or
        // keeps this activity referenced once it is destroyed.
        refreshHandler.removeCallbacksAndMessages(null);
        if (userList != null) {
            userList.clear();
            userList = null;
        }
        // Resets the shared flag and broadcasts false, matching the true posted in initViews.
        isVisible = false;
        RxBus.getInstance().post(ConfigConstant.ISUSERINFO, false);
    }

    @Override
    protected void onPause() {
        super.onPause();
    }
}
