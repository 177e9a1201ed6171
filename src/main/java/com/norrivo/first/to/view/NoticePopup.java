/*
 * Shows a heads-up notice as a view added straight to the WindowManager, filled from a Builder's
 * user data. The constructor measures the status bar and the screen width, then sets the window to
 * full width and moves it up by the status bar height. setupView inflates one of two layouts
 * chosen by noticeType: 1 is a message card with a chat button, and 2 is a card with ignore and
 * look buttons. show adds the window and posts an automatic dismissal after 4000 ms. Used as a
 * touch listener, it lets the user drag the card sideways, which cancels the timer. On release,
 * the card either slides off screen and is dismissed, or animates back and restarts the timer. The
 * showing flag guards adding, removing and moving the window.
 */
package com.norrivo.first.to.view;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.IntEvaluator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.content.Intent;
import android.graphics.PixelFormat;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.FragmentManager;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.norrivo.first.to.activity.ChatActivity;
import com.norrivo.first.to.activity.UserInfoActivity;
import com.norrivo.first.to.utils.ConfigConstant;
import com.norrivo.first.to.utils.HeightUtils;
import com.norrivo.first.to.utils.ImageLoaderUtils;
import com.jz.jiaoyou.R;

public class NoticePopup implements View.OnTouchListener {

    /**
     * Taken from the Builder; used to inflate the layouts, load strings and start activities.
     */
    private Context context;
    private WindowManager windowManager;
    private WindowManager.LayoutParams windowParams;
    private int screenWidth = 0;
    private int statusBarHeight = 0;
    /**
     * True between show and dismiss; it makes adding, removing and moving the window happen only
     * while it is attached.
     */
    private boolean showing = false;
    private View contentView;
    private ImageView avatarView;
    private TextView ageView;
    private LinearLayout rootLayout;
    private TextView heightView;
    private TextView messageView;
    private TextView nicknameView;
    private TextView lookButton;
    private ImageView avatarImageView;
    private ImageView sexView;
    /**
     * showAnimator returns the card to x 0 and hideAnimator slides it out; isAnimating checks
     * both, so touches are ignored while either runs.
     */
    private ValueAnimator showAnimator = null;
    private ValueAnimator hideAnimator = null;
    /**
     * Message 0 is the automatic dismissal; scheduleDismiss posts it and a drag removes it.
     */
    private Handler handler = new Handler(new Handler.Callback() {

        @Override
        public boolean handleMessage(Message msg) {
            switch (msg.what) {
                case 0:
                    dismiss();
                    break;
                default:
                    break;
            }
            return false;
        }
    });
    /**
     * Raw screen X of ACTION_DOWN; drag offsets are measured from it.
     */
    private int touchDownX = 0;
    /**
     * Set to 1 for a rightward drag or -1 for a leftward one on every move; it decides which edge
     * slideOut leaves through.
     */
    private int moveDirection = 0;
    private ImageView lookAvatarView;
    private TextView lookNicknameView;
    private TextView ignoreView;
    private TextView goLookView;

    public NoticePopup(Builder builder, String type, int noticeType) {
        context = builder.getContext();
        statusBarHeight = getStatusBarHeight();
        screenWidth = context.getResources().getDisplayMetrics().widthPixels;
        windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        windowParams = new WindowManager.LayoutParams();
        windowParams.type = WindowManager.LayoutParams.TYPE_TOAST;
        windowParams.gravity = Gravity.LEFT | Gravity.TOP;
        windowParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        windowParams.format = PixelFormat.TRANSLUCENT;
        windowParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
        // FLAG_NOT_TOUCH_MODAL passes touches outside the card to the windows behind it, and
        // FLAG_LAYOUT_NO_LIMITS lets the window sit partly off screen, with a negative y or a
        // dragged x.
        windowParams.flags = WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS | WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL;
        windowParams.windowAnimations = R.style.NotificationAnim;
        windowParams.x = 0;
        // This upward offset pairs with the v_state_bar spacer, which setupView sizes to the same
        // statusBarHeight.
        windowParams.y = -statusBarHeight;
        // Must run after statusBarHeight is computed, because the spacer height comes from it.
        setupView(context, builder, type, noticeType);
    }

    private void setupView(Context context, final Builder builder, String type, int noticeType) {
        System.out.println("noticeType========" + noticeType);
        // Any noticeType other than 1 or 2 inflates nothing and leaves contentView null.
        if (noticeType == 1) {
            contentView = LayoutInflater.from(context).inflate(R.layout.layout_notification, null);
            View v_state_bar = contentView.findViewById(R.id.v_state_bar);
            ViewGroup.LayoutParams layoutParameter = v_state_bar.getLayoutParams();
            layoutParameter.height = statusBarHeight;
            v_state_bar.setLayoutParams(layoutParameter);
            avatarView = (ImageView) contentView.findViewById(R.id.iv_icon);
            ageView = (TextView) contentView.findViewById(R.id.tv_notification_age);
            rootLayout = (LinearLayout) contentView.findViewById(R.id.ll_root);
            heightView = (TextView) contentView.findViewById(R.id.tv_notification_height);
            messageView = (TextView) contentView.findViewById(R.id.tv_notification_msg);
            nicknameView = (TextView) contentView.findViewById(R.id.tv_notification_nickname);
            lookButton = (TextView) contentView.findViewById(R.id.tv_notification_look);
            avatarImageView = (ImageView) contentView.findViewById(R.id.iv_notification_avatar);
            sexView = (ImageView) contentView.findViewById(R.id.iv_notification_sex);
            // The setters write into the views found above, so they must come after the lookups.
            loadAvatar(builder.avatar, noticeType);
            setAge(builder.age);
            setNickname(builder.nickname, noticeType);
            setHeight(builder.height);
            setMessage(builder.message, type);
            setSex(builder.sex);
            lookButton.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    // Dismisses first, then opens the chat screen with the user id as a string and
                    // the nickname, adding the avatar only when it is non-null.
                    dismiss();
                    Bundle bundle = new Bundle();
                    bundle.putString(ConfigConstant.USERID, String.valueOf(builder.userId));
                    bundle.putString(ConfigConstant.NICKNAME, builder.nickname);
                    Intent intent = new Intent(NoticePopup.this.context, ChatActivity.class);
                    if (builder.avatar != null) {
                        bundle.putString(ConfigConstant.USERAVATAR, builder.avatar);
                    }
                    intent.putExtras(bundle);
                    NoticePopup.this.context.startActivity(intent);
                }
            });
        } else if (noticeType == 2) {
            contentView = LayoutInflater.from(context).inflate(R.layout.layout_notification_look, null);
            View v_state_bar = contentView.findViewById(R.id.v_state_bar);
            ViewGroup.LayoutParams layoutParameter = v_state_bar.getLayoutParams();
            layoutParameter.height = statusBarHeight;
            v_state_bar.setLayoutParams(layoutParameter);
            lookNicknameView = (TextView) contentView.findViewById(R.id.tv_nikename);
            ignoreView = (TextView) contentView.findViewById(R.id.tv_ignore);
            goLookView = (TextView) contentView.findViewById(R.id.tv_golook);
            lookAvatarView = (ImageView) contentView.findViewById(R.id.iv_avatar);

            setNickname(builder.nickname, noticeType);
            loadAvatar(builder.avatar, noticeType);
            ignoreView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dismiss();
                }
            });
            // This button does not dismiss; the pending 4000 ms timer still removes the popup
            // later.
            goLookView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Bundle bundle = new Bundle();
                    bundle.putString(ConfigConstant.USERID, String.valueOf(builder.userId));
                    bundle.putString(ConfigConstant.NICKNAME, builder.nickname);
                    bundle.putString(ConfigConstant.ISRECORD, "0");
                    bundle.putString(ConfigConstant.SOURCETAG, "1");
                    Intent intent = new Intent(NoticePopup.this.context, UserInfoActivity.class);
                    intent.putExtras(bundle);
                    NoticePopup.this.context.startActivity(intent);
                }
            });
        }
    }

    /**
     * A mutable holder for the display data; build checks only the context, so the other fields
     * may still be null or 0, and userId 0 is sent on as "0".
     */
    public static class Builder {

        private Context context;
        private FragmentManager fragmentManager;
        private String avatar;
        private String age;
        private int userId;
        private String nickname;
        private String message;
        private String height;
        private int sex;

        public Context getContext() {
            return context;
        }

        public Builder setFragmentManager(FragmentManager value) {
            this.fragmentManager = value;
            return this;
        }

        public Builder setContext(Context value) {
            this.context = value;
            return this;
        }

        public Builder setSex(int value) {
            this.sex = value;
            return this;
        }

        public Builder setUserId(int value) {
            this.userId = value;
            return this;
        }

        public Builder setAvatar(String value) {
            this.avatar = value;
            return this;
        }

        public Builder setAge(String value) {
            this.age = value;
            return this;
        }

        public Builder setHeight(String value) {
            this.height = value;
            return this;
        }

        public Builder setMessage(String value) {
            this.message = value;
            return this;
        }

        public Builder setNickname(String value) {
            this.nickname = value;
            return this;
        }

        /**
         * type selects how the message text is shown, and noticeType selects the layout; both are
         * passed straight to the constructor.
         */
        public NoticePopup build(String type, int noticeType) {
            if (context == null) {
                throw new IllegalArgumentException("the context is required.");
            }
            return new NoticePopup(this, type, noticeType);
        }
    }


    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Returning false leaves the event unconsumed during an animation, so a drag cannot fight
        // the running animator.
        if (isAnimating()) {
            return false;
        }
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                touchDownX = (int) event.getRawX();
                break;
            case MotionEvent.ACTION_MOVE:
                // Cancels the automatic dismissal so the card cannot vanish mid-drag; animateBack
                // posts it again.
                handler.removeMessages(0);
                // For example, a down at raw X 100 and a move to 40 give moveX -60, so the
                // direction is -1 and the window x becomes -60, with y left unchanged.
                int moveX = (int) event.getRawX() - touchDownX;
                if (moveX > 0) {
                    moveDirection = 1;
                } else {
                    moveDirection = -1;
                }
                updateWindowPosition(moveX, windowParams.y);
                break;
            case MotionEvent.ACTION_UP:
                // With screenWidth 1080, releasing at x -600 passes 540 and slides out to the
                // left, while x 300 animates back to 0.
                if (Math.abs(windowParams.x) > screenWidth / 2) {
                    slideOut(moveDirection);
                } else {
                    animateBack();
                }
                break;
        }
        // Every other action is consumed as well, so the touch sequence stays with this listener.
        return true;
    }

    private void animateBack() {
        // Moves x from its current value to 0 over 300 ms, setting y to -statusBarHeight on every
        // frame.
        showAnimator = ValueAnimator.ofInt(windowParams.x, 0);
        showAnimator.setDuration(300);
        showAnimator.setEvaluator(new IntEvaluator());
        showAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {

            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                System.out.println("onAnimationUpdate:" + animation.getAnimatedValue());
                updateWindowPosition((Integer) animation.getAnimatedValue(), -statusBarHeight);
            }
        });
        showAnimator.addListener(new AnimatorListenerAdapter() {

            @Override
            public void onAnimationEnd(Animator animation) {
                // Once the card is back in place, the full 4000 ms countdown starts again.
                showAnimator = null;
                scheduleDismiss();
            }
        });
        showAnimator.start();
    }

    private void slideOut(int direction) {
        // The card is full width, so animating x to -screenWidth or +screenWidth moves it
        // completely off screen before dismissal.
        if (direction == -1) {
            hideAnimator = ValueAnimator.ofInt(windowParams.x, -screenWidth);
        } else {
            hideAnimator = ValueAnimator.ofInt(windowParams.x, screenWidth);
        }
        hideAnimator.setDuration(300);
        hideAnimator.setEvaluator(new IntEvaluator());
        hideAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {

            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                updateWindowPosition((Integer) animation.getAnimatedValue(), -statusBarHeight);
            }
        });
        hideAnimator.addListener(new AnimatorListenerAdapter() {

            @Override
            public void onAnimationEnd(Animator animation) {
                showAnimator = null;
                // Removes the window only after it has left the screen.
                dismiss();
            }
        });
        hideAnimator.start();
    }

    private boolean isAnimating() {
        return showAnimator != null && showAnimator.isRunning() || hideAnimator != null && hideAnimator.isRunning();
    }

    public void updateWindowPosition(int posX, int posY) {
        // WindowManager can only update a view that is currently added, so updates are skipped
        // when the popup is not shown.
        if (!showing)
            return;
        windowParams.x = posX;
        windowParams.y = posY;
        windowManager.updateViewLayout(contentView, windowParams);
    }

    public void show() {
        // A second call is ignored, so contentView is never added twice.
        if (showing)
            return;
        showing = true;
        windowManager.addView(contentView, windowParams);
        // Each call to show starts its own 4000 ms timer.
        scheduleDismiss();
    }

    public void dismiss() {
        // Does nothing if not showing, so a timer message that fires after a manual dismissal has
        // no effect; resetState restores the start position for a later show.
        if (showing) {
            resetState();
            windowManager.removeView(contentView);
        }
    }

    private void resetState() {
        showing = false;
        windowParams.x = 0;
        windowParams.y = -statusBarHeight;
    }

    private void scheduleDismiss() {
        // Removing any pending message first keeps only one timer, and each call restarts the full
        // 4000 ms.
        handler.removeMessages(0);
        handler.sendEmptyMessageDelayed(0, 4000);
    }

    /**
     * Looks up the platform dimen status_bar_height by name and returns 0 when the resource id is
     * not found.
     */
    public int getStatusBarHeight() {
        int height = 0;
        int resId = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        if (resId > 0) {
            height = context.getResources().getDimensionPixelSize(resId);
        }
        return height;
    }

    /**
     * noticeType picks the ImageView of the inflated layout; the views of the other layout are
     * null.
     */
    public void loadAvatar(String url, int noticeType) {
        if (noticeType == 1) {
            ImageLoaderUtils.display(context, avatarImageView, url);
        } else if (noticeType == 2) {
            ImageLoaderUtils.display(context, lookAvatarView, url);
        }

    }

    /**
     * A null or empty nickname leaves the layout's default text in place.
     */
    public void setNickname(String nickName, int noticeType) {
        if (noticeType == 1) {
            if (!TextUtils.isEmpty(nickName)) {
                nicknameView.setText(nickName);
            }
        } else if (noticeType == 2) {
            if (!TextUtils.isEmpty(nickName)) {
                lookNicknameView.setText(nickName);
            }
        }
    }

    /**
     * The age view is only made visible when there is an age; otherwise its visibility stays as
     * the layout sets it.
     */
    public void setAge(String age) {
        if (!TextUtils.isEmpty(age)) {
            ageView.setVisibility(View.VISIBLE);
            ageView.setText(age);
        }
    }

    /**
     * 1 shows the woman drawable and 0 the man drawable; any other value keeps the layout's image.
     */
    public void setSex(int sex) {
        System.out.println("sex======" + sex);
        if (sex == 1) {
            sexView.setImageResource(R.drawable.woman);
        } else if (sex == 0) {
            sexView.setImageResource(R.drawable.man);
        }
    }

    /**
     * type must be non-null whenever content is non-empty, since equals is called on it. "4" shows
     * content itself; "10" shows a bracketed photo label, for example "[" + photo + "]", and "7" a
     * bracketed voice label. Any other type makes the view visible but keeps its layout text.
     */
    public void setMessage(String content, String type) {
        if (!TextUtils.isEmpty(content)) {
            messageView.setVisibility(View.VISIBLE);
            if (type.equals("4")) {
                messageView.setText(content);
            } else if (type.equals("10")) {
                messageView.setText("[" + context.getString(R.string.photo) + "]");
            } else if (type.equals("7")) {
                messageView.setText("[" + context.getString(R.string.voice) + "]");
            }
        }
    }

    public void setHeight(String height) {
        if (!TextUtils.isEmpty(height)) {
            // The displayed text is what HeightUtils.getInchCmByCm returns for the raw height
            // string.
            String heightCm = HeightUtils.getInchCmByCm(height);
            heightView.setVisibility(View.VISIBLE);
            heightView.setText(heightCm);
        }
    }
}
