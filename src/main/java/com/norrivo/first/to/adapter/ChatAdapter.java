/*
 * Feeds a RecyclerView with chat rows. Each Message becomes a text, image or voice row, drawn on
 * the sending or receiving side depending on whether its uid matches the uid stored in
 * UserInfoPrefs. updateData supplies the messages with the server time, the other party's avatar,
 * the image list and a position map, and no rows appear before it runs. getItemViewType picks one
 * of six view types, onCreateViewHolder inflates the matching layout and holder, and
 * onBindViewHolder recomputes the type to cast the holder and hand it to a per-type bind method.
 * Image rows open PictureLookActivity, voice rows play audio through AudioPlayer while animating
 * the voice icon, and the other party's text rows open UserInfoActivity from the avatar.
 */
package com.norrivo.first.to.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.media.MediaPlayer;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.norrivo.first.to.activity.PictureLookActivity;
import com.norrivo.first.to.activity.UserInfoActivity;
import com.norrivo.first.to.bean.Image;
import com.norrivo.first.to.bean.Message;
import com.norrivo.first.to.manager.AudioPlayer;
import com.norrivo.first.to.storage.UserInfoPrefs;
import com.norrivo.first.to.utils.ConfigConstant;
import com.norrivo.first.to.utils.ImageLoaderUtils;
import com.norrivo.first.to.utils.TimeUtils;
import com.norrivo.first.to.utils.Utils;
import com.norrivo.first.to.view.BubbleImageView;
import com.norrivo.first.to.view.CircularImage;
import com.jz.jiaoyou.R;

import java.util.HashMap;
import java.util.List;

/**
 * Send types are positive and each receive type is the same value negated; for example, image send
 * is 2 and image receive is -2.
 */
public class ChatAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * 对方发的纯文字
     **/
    private static final int TYPE_TEXT_RECEIVE = -1;
    /**
     * 自己发的纯文字
     **/
    private static final int TYPE_TEXT_SEND = 1;
    /**
     * 对方发的图片
     **/
    private static final int TYPE_IMAGE_RECEIVE = -2;
    /**
     * 自己发的图片
     **/
    private static final int TYPE_IMAGE_SEND = 2;
    /**
     * 对方发的语音
     **/
    private static final int TYPE_VOICE_RECEIVE = -3;
    /**
     * 自己发的语音
     **/
    private static final int TYPE_VOICE_SEND = 3;
    /**
     * Passed with each message's parsed creation date to TimeUtils.getLocalTime to build every
     * time label; it stays 0 until updateData runs.
     */
    private long serverTime = 0;
    /**
     * Held by reference, not copied. Every bind and several click handlers read it, so a caller
     * that changes the list must call updateData or a notify method to keep rows in step.
     */
    private List<Message> messages;
    /**
     * Passed whole to PictureLookActivity whenever a picture in an image row is clicked.
     */
    private List<Image> imageList;
    /**
     * Used both to load images and to start activities from click handlers.
     */
    private Context context;
    /**
     * Shown on every row received from the other party; rows the user sent take the avatar from
     * UserInfoPrefs instead.
     */
    private String userAvatar;// 对方头像
    /**
     * Keyed by row position in messages; the value for a clicked image row goes to
     * PictureLookActivity.start with imageList, so keys must follow the same positions as
     * messages.
     */
    private HashMap<Integer, Integer> imagePositions;

    public ChatAdapter(Context context) {
        this.context = context;
    }

    /**
     * 更新数据
     */
    public void updateData(Long time, String userAvatar, List<Message> listMsg, HashMap<Integer, Integer> imagePosition,
                           List<Image> image) {
        // time is a Long that is unboxed here, so a null time throws NullPointerException.
        this.serverTime = time;
        this.userAvatar = userAvatar;
        this.messages = listMsg;
        this.imagePositions = imagePosition;
        this.imageList = image;
        // The whole list is announced as changed, since rows may be added, removed or replaced.
        notifyDataSetChanged();
    }

    @Override
    public int getItemViewType(int position) {
        // Decides the side by uid first, then the kind by msgType. For example, the stored uid
        // with msgType "10" gives TYPE_IMAGE_SEND (2), and another uid with "7" gives
        // TYPE_VOICE_RECEIVE (-3).
        String senderId = messages.get(position).getUid();
        if (!TextUtils.isEmpty(senderId)) {
            String msgType = messages.get(position).getMsgType();// 消息类型
            // UserInfoPrefs.getUid() is read on every call, so the side follows whatever uid is
            // stored when the row is laid out.
            if (senderId.equals(UserInfoPrefs.getUid())) { // 自己发的消息
                if (!TextUtils.isEmpty(msgType) && "4".equals(msgType)) {
                    return TYPE_TEXT_SEND;
                } else if (!TextUtils.isEmpty(msgType) && "10".equals(msgType)) {
                    return TYPE_IMAGE_SEND;
                } else if (!TextUtils.isEmpty(msgType) && "7".equals(msgType)) {
                    return TYPE_VOICE_SEND;
                }
                return TYPE_TEXT_SEND;
            } else {// 对方发的消息

                if (!TextUtils.isEmpty(msgType) && "4".equals(msgType)) {
                    return TYPE_TEXT_RECEIVE;
                } else if (!TextUtils.isEmpty(msgType) && "10".equals(msgType)) {
                    return TYPE_IMAGE_RECEIVE;
                } else if (!TextUtils.isEmpty(msgType) && "7".equals(msgType)) {
                    return TYPE_VOICE_RECEIVE;
                }
            }
        }
        // Reached for an empty uid or another's unknown msgType; an unknown msgType shows as text
        // on its sender's side.
        return TYPE_TEXT_RECEIVE;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(
            ViewGroup parent, int viewType) {
        // Each case inflates with attachToRoot false because RecyclerView attaches the row itself.
        // The six cases cover every value getItemViewType returns, so holder is set for each of
        // them.
        View view = null;
        RecyclerView.ViewHolder holder = null;
        switch (viewType) {
            //对方发的纯文字
            case TYPE_TEXT_RECEIVE:
                // Received text uses the item_location_receive layout with
                // LocationReceiveViewHolder, so that layout must contain the ids the holder looks
                // up.
                view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_location_receive, parent, false);
                holder = new LocationReceiveViewHolder(view);
                break;
            //自己发的纯文字
            case TYPE_TEXT_SEND:
                view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_text_send, parent, false);
                holder = new TextSendViewHolder(view);
                break;
            //对方发的图片
            case TYPE_IMAGE_RECEIVE:
                view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_image_receive, parent, false);
                holder = new ImageReceiveViewHolder(view);
                break;
            //自己发的图片
            case TYPE_IMAGE_SEND:
                view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_image_send, parent, false);
                holder = new ImageSendViewHolder(view);
                break;
            //对方发的语音
            case TYPE_VOICE_RECEIVE:
                view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_voice_receive, parent, false);
                holder = new VoiceReceiveViewHolder(view);
                break;
            //自己发的语音
            case TYPE_VOICE_SEND:
                view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_voice_send, parent, false);
                holder = new VoiceSendViewHolder(view);
                break;
        }
        return holder;
    }
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder,
                                 final int position) {
        //填充数据
        final Message messageData = messages.get(position);
        // The cast in each case relies on getItemViewType giving the same type here as when
        // RecyclerView chose this holder for the position.
        switch (getItemViewType(position)) {
            //对方发的纯文字
            case TYPE_TEXT_RECEIVE:
                final LocationReceiveViewHolder locationReceiveViewHolder = (LocationReceiveViewHolder) holder;
                bindLocationReceiveHolder(locationReceiveViewHolder, messageData, position);
                break;
            //自己发的纯文字
            case TYPE_TEXT_SEND:
                TextSendViewHolder textSendViewHolder = (TextSendViewHolder) holder;
                //设置文字
                bindTextSendHolder(textSendViewHolder, messageData);
                break;
            //对方发的图片
            case TYPE_IMAGE_RECEIVE:
                ImageReceiveViewHolder imageReceiveViewHolder = (ImageReceiveViewHolder) holder;
                bindImageReceiveHolder(imageReceiveViewHolder, messageData, position);
                break;
            //自己发的图片
            case TYPE_IMAGE_SEND:
                ImageSendViewHolder imageSendViewHolder = (ImageSendViewHolder) holder;
                bindImageSendHolder(imageSendViewHolder, messageData, messages, position);
                break;
            //对方发的语音
            case TYPE_VOICE_RECEIVE:
                final VoiceReceiveViewHolder voiceReceiveViewHolder = (VoiceReceiveViewHolder) holder;
                bindVoiceReceiveHolder(voiceReceiveViewHolder, messageData);
                break;
            //自己发的语音
            case TYPE_VOICE_SEND:
                final VoiceSendViewHolder voiceSendViewHolder = (VoiceSendViewHolder) holder;
                bindVoiceSendHolder(voiceSendViewHolder, messageData);
                break;
        }
    }

    /**
     * Binds a sent voice row with the user's own avatar, the duration and time labels, a bubble
     * width from Utils.getVoiceLineWight, and a click that plays the audio. The duration is
     * audioTime followed by two apostrophes, so "5" shows as 5''.
     */
    private void bindVoiceSendHolder(VoiceSendViewHolder voiceSendViewHolder, final Message messageData) {
        //头像
        ImageLoaderUtils.display(context, voiceSendViewHolder.avatarView, UserInfoPrefs.getAvatarUrl());
        // audioTime must be a decimal integer string, because Integer.valueOf below throws
        // NumberFormatException otherwise, and that includes null.
        final String audioTime = messageData.getAudioTime();
        voiceSendViewHolder.durationView.setText(audioTime + "''");
        long createTime = TimeUtils.getLongTime(messageData.getCreateDate());
        String localTime = TimeUtils.getLocalTime(serverTime, createTime);
        voiceSendViewHolder.timeView.setText(localTime);

        //设置显示的框框大小
        ViewGroup.LayoutParams layoutParams = voiceSendViewHolder.voiceBackground.getLayoutParams();
        // The width is set on every bind because a recycled holder still carries the width of the
        // row it showed before.
        layoutParams.width = Utils.getVoiceLineWight(context, Integer.valueOf(audioTime));
        voiceSendViewHolder.voiceBackground.setLayoutParams(layoutParams);

        //动画
        final ImageView voiceIcon = voiceSendViewHolder.voiceIconView;
        // The listener is replaced on each bind, so a click always plays the message this row
        // currently shows.
        voiceSendViewHolder.voiceBackground.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The icon's background must be an AnimationDrawable or this cast throws.
                // AudioPlayer.stop() runs before play so that a clip already playing ends before
                // the new one starts.
                final AnimationDrawable animationDrawable = (AnimationDrawable) voiceIcon.getBackground();
                animationDrawable.start();
                AudioPlayer.stop();
                AudioPlayer.play(messageData.getAudioUrl(), new MediaPlayer.OnCompletionListener() {
                    @Override
                    public void onCompletion(MediaPlayer mediaPlayer) {
                        // Frame 0 is selected before stopping so the icon goes back to its first
                        // frame rather than staying on the frame it was showing.
                        animationDrawable.selectDrawable(0);
                        animationDrawable.stop();
                    }
                });

            }
        });

    }

    /**
     * Follows the same steps as bindVoiceSendHolder, but uses the other party's avatar and the
     * views of the receive layout.
     */
    private void bindVoiceReceiveHolder(VoiceReceiveViewHolder voiceReceiveViewHolder, final Message messageData) {
        //头像
        ImageLoaderUtils.display(context, voiceReceiveViewHolder.avatarView, userAvatar);
        final String audioTime = messageData.getAudioTime();
        voiceReceiveViewHolder.durationView.setText(audioTime + "''");
        long createTime = TimeUtils.getLongTime(messageData.getCreateDate());
        String localTime = TimeUtils.getLocalTime(serverTime, createTime);
        voiceReceiveViewHolder.timeView.setText(localTime);

        //设置显示的框框大小
        ViewGroup.LayoutParams layoutParams = voiceReceiveViewHolder.voiceBackground.getLayoutParams();
        // Has the same precondition as the sent row: audioTime must parse as an integer.
        layoutParams.width = Utils.getVoiceLineWight(context, Integer.valueOf(audioTime));
        voiceReceiveViewHolder.voiceBackground.setLayoutParams(layoutParams);

        //动画
        final ImageView voiceIcon = voiceReceiveViewHolder.voiceIconView;
        voiceReceiveViewHolder.voiceBackground.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                final AnimationDrawable animationDrawable = (AnimationDrawable) voiceIcon.getBackground();
                animationDrawable.start();
                AudioPlayer.stop();
                AudioPlayer.play(messageData.getAudioUrl(), new MediaPlayer.OnCompletionListener() {
                    @Override
                    public void onCompletion(MediaPlayer mediaPlayer) {
                        animationDrawable.selectDrawable(0);
                        animationDrawable.stop();
                    }
                });
            }
        });
    }

    /**
     * messageList is the same list as messages, and messageData is its entry at position. Only a
     * message whose getHavePhoto() is true gets its time, picture, avatar and click bound here.
     */
    private void bindImageSendHolder(ImageSendViewHolder imageSendViewHolder, Message messageData, List<Message> messageList, final int position) {
        if (messageList.get(position).getHavePhoto()) {//图片
            long createTime = TimeUtils.getLongTime(messageData.getCreateDate());
            String localTime = TimeUtils.getLocalTime(serverTime, createTime);
            imageSendViewHolder.timeView.setText(localTime);
            ImageLoaderUtils.display(context, imageSendViewHolder.pictureView, messageList.get(position).getPhotoUrl());
            //头像
            ImageLoaderUtils.display(context, imageSendViewHolder.avatarView, UserInfoPrefs.getAvatarUrl());

            imageSendViewHolder.pictureView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Uses the position captured at bind time to look up imagePositions, then
                    // hands that value and the whole imageList to the viewer.
                    PictureLookActivity.start(context, imagePositions.get(position), imageList);
                }
            });
        }
    }

    /**
     * Matches bindImageSendHolder, except that it shows the other party's avatar and reads
     * messages directly.
     */
    private void bindImageReceiveHolder(ImageReceiveViewHolder imageReceiveViewHolder, Message messageData, final int position) {
        if (messages.get(position).getHavePhoto()) {//图片
            long createTime = TimeUtils.getLongTime(messageData.getCreateDate());
            String localTime = TimeUtils.getLocalTime(serverTime, createTime);
            imageReceiveViewHolder.timeView.setText(localTime);
            ImageLoaderUtils.display(context, imageReceiveViewHolder.pictureView, messages.get(position).getPhotoUrl());
            //头像
            ImageLoaderUtils.display(context, imageReceiveViewHolder.avatarView, userAvatar);
            imageReceiveViewHolder.pictureView.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {//显示大图
                    // Re-reads the photo flag from messages at click time, at the position
                    // captured when the row was bound.
                    if (messages.get(position).getHavePhoto()) {
                        PictureLookActivity.start(context, imagePositions.get(position), imageList);
                    }
                }
            });
        }
    }

    /**
     * Binds a sent text row: the content, the user's own avatar from UserInfoPrefs, and a time
     * label built from serverTime.
     */
    private void bindTextSendHolder(TextSendViewHolder textSendViewHolder, Message messageData) {
        //设置文字
        String content = messageData.getContent();
        // An empty content clears the previous text of a recycled view.
        if (!TextUtils.isEmpty(content)) {
            textSendViewHolder.contentView.setText(messageData.getContent());
        } else {
            textSendViewHolder.contentView.setText("");
        }
        //头像
        ImageLoaderUtils.display(context, textSendViewHolder.avatarView, UserInfoPrefs.getAvatarUrl());

        long createTime = TimeUtils.getLongTime(messageData.getCreateDate());
        String localTime = TimeUtils.getLocalTime(serverTime, createTime);
        //设置时间
        System.out.println("serverTime====" + serverTime);
        textSendViewHolder.timeView.setText(localTime);
    }

    /**
     * Binds a received text row. The content is set with no emptiness check, and the avatar opens
     * the sender's profile.
     */
    private void bindLocationReceiveHolder(LocationReceiveViewHolder locationReceiveViewHolder, Message messageData, final int position) {
        //头像
        ImageLoaderUtils.display(context, locationReceiveViewHolder.avatarView, userAvatar);
        //设置文字
        String content = messageData.getContent();
        locationReceiveViewHolder.contentView.setText(content);
        long createTime = TimeUtils.getLongTime(messageData.getCreateDate());
        String localTime = TimeUtils.getLocalTime(serverTime, createTime);
        //设置时间
        locationReceiveViewHolder.timeView.setText(localTime);

        //点击头像进入个人信息
        locationReceiveViewHolder.avatarView.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, UserInfoActivity.class);
                // The sender uid is read from messages at click time, at the bound position.
                // ISRECORD and SOURCETAG carry fixed strings for this entry point.
                intent.putExtra(ConfigConstant.USERID, messages.get(position).getUid());
                intent.putExtra(ConfigConstant.ISRECORD, "0");
                intent.putExtra(ConfigConstant.SOURCETAG, "4");
                context.startActivity(intent);
            }
        });
    }

    @Override
    public int getItemCount() {
        // Returns zero until updateData supplies a list, so no other method reads a null messages.
        return messages == null ? 0 : messages.size();
    }

    /**
     * Caches the views of item_text_send so that binding does not look them up again.
     */
    private class TextSendViewHolder extends RecyclerView.ViewHolder {
        private final TextView contentView;
        private final ImageView avatarView;
        private final TextView timeView;

        public TextSendViewHolder(View view) {
            super(view);
            contentView = (TextView) view.findViewById(R.id.tv_send_context);
            avatarView = (ImageView) view.findViewById(R.id.iv_send_avatar);
            timeView = (TextView) view.findViewById(R.id.tv_send_time);
        }
    }

    /**
     * Holder for received text rows, built from the item_location_receive layout.
     */
    private class LocationReceiveViewHolder extends RecyclerView.ViewHolder {
        private final ImageView avatarView;
        private final TextView contentView;
        private final TextView timeView;

        public LocationReceiveViewHolder(View view) {
            super(view);
            avatarView = (ImageView) view.findViewById(R.id.iv_receive_avatar);
            contentView = (TextView) view.findViewById(R.id.tv_receive_context);
            timeView = (TextView) view.findViewById(R.id.tv_receive_time);
        }
    }

    /**
     * The picture view is cast to BubbleImageView, so the layout's view with that id must be of
     * that type.
     */
    private class ImageSendViewHolder extends RecyclerView.ViewHolder {
        private final TextView timeView;
        private final BubbleImageView pictureView;
        private final ImageView avatarView;

        public ImageSendViewHolder(View view) {
            super(view);
            //时间
            timeView = (TextView) view.findViewById(R.id.tv_send_image_time);
            pictureView = (BubbleImageView) view.findViewById(R.id.biv_send_image_pic);
            avatarView = (ImageView) view.findViewById(R.id.iv_send_image_avatar);
        }
    }

    /**
     * The avatar is cast to CircularImage and the picture to BubbleImageView, so the layout must
     * use those view types.
     */
    private class ImageReceiveViewHolder extends RecyclerView.ViewHolder {
        private final TextView timeView;
        private final CircularImage avatarView;
        private final BubbleImageView pictureView;

        public ImageReceiveViewHolder(View view) {
            super(view);
            timeView = (TextView) view.findViewById(R.id.tv_receive_image_time);
            pictureView = (BubbleImageView) view.findViewById(R.id.biv_receive_image_pic);
            avatarView = (CircularImage) view.findViewById(R.id.iv_receive_image_avatar);
        }
    }

    /**
     * The background of voiceIconView is cast to AnimationDrawable on click, and voiceBackground
     * is both the click target and the view whose width is set.
     */
    private class VoiceReceiveViewHolder extends RecyclerView.ViewHolder {
        private final TextView timeView;
        private final RelativeLayout voiceBackground;
        private final TextView durationView;
        private final ImageView voiceIconView;
        private final ImageView avatarView;

        public VoiceReceiveViewHolder(View itemView) {
            super(itemView);
            voiceBackground = (RelativeLayout) itemView.findViewById(R.id.rl_receive_voice_viewbg);
            durationView = (TextView) itemView.findViewById(R.id.tv_receive_voice_duration);
            avatarView = (ImageView) itemView.findViewById(R.id.iv_receive_voice_avatar);
            timeView = (TextView) itemView.findViewById(R.id.tv_receive_voice_time);
            voiceIconView = (ImageView) itemView.findViewById(R.id.iv_receive_voice_pic);
        }
    }

    /**
     * Mirrors VoiceReceiveViewHolder, using the send layout's ids.
     */
    private class VoiceSendViewHolder extends RecyclerView.ViewHolder {
        private final RelativeLayout voiceBackground;
        private final TextView durationView;
        private final ImageView avatarView;
        private final TextView timeView;
        private final ImageView voiceIconView;

        public VoiceSendViewHolder(View itemView) {
            super(itemView);
            voiceBackground = (RelativeLayout) itemView.findViewById(R.id.rl_send_voice_viewbg);
            durationView = (TextView) itemView.findViewById(R.id.tv_send_voice_duration);
            avatarView = (ImageView) itemView.findViewById(R.id.iv_send_voice_avatar);
            timeView = (TextView) itemView.findViewById(R.id.tv_send_voice_time);
            voiceIconView = (ImageView) itemView.findViewById(R.id.iv_send_voice_pic);
        }
    }

}
