/*
 * Binds a list of MsgBox conversation entries to rows showing the other user's avatar, nickname,
 * age with an optional income label, height, time and an unread mark, and opens ChatActivity when
 * a row is tapped. getView reuses row views through a ViewHolder kept as the view tag, fills each
 * field from the entry's UserBase, and re-subscribes the row's EventSubscriptions to "MISS"
 * events. Tapping a row posts "MISS" with its position through RxBus and sets isRead to 1 in the
 * shared list, so the list and the matching row agree on the read state.
 */
package com.norrivo.first.to.adapter;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.norrivo.first.to.Base.EventSubscriptions;
import com.norrivo.first.to.Base.RxBus;
import com.norrivo.first.to.activity.ChatActivity;
import com.norrivo.first.to.bean.MsgBox;
import com.norrivo.first.to.bean.UserBase;
import com.norrivo.first.to.utils.ConfigConstant;
import com.norrivo.first.to.utils.ImageLoaderUtils;
import com.norrivo.first.to.utils.ParamsUtils;
import com.norrivo.first.to.utils.TimeUtils;
import com.norrivo.first.to.view.CircularImage;
import com.jz.jiaoyou.R;

import java.util.List;

import rx.functions.Action1;

/**
 * 消息列表
 */

public class ChatListAdapter extends BaseAdapter {


    /**
     * The caller's list, kept by reference; isRead is changed on its entries in place.
     */
    private List<MsgBox> msgs;
    private Context context;
    /**
     * Holds the user of the row bound most recently, so it only matches a row while getView runs
     * for it; the click listener reads the user again from msgs by position.
     */
    private UserBase userBase;

    public ChatListAdapter(Context context, List<MsgBox> msg) {

        this.context = context;
        msgs = msg;
    }

    @Override
    public int getCount() {
        // A null list reports zero rows, so the framework never asks getItem or getView for a
        // position.
        return msgs == null ? 0 : msgs.size();
    }

    @Override
    public Object getItem(int position) {
        return msgs.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids are plain positions, so they don't follow an entry when the list changes.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {

        final ViewHolder holder;
        if (convertView == null) {

            convertView = LayoutInflater.from(context).inflate(R.layout.chatfragment_chats_lv_item, parent, false);
            holder = new ViewHolder();
            holder.avatar = (CircularImage) convertView.findViewById(R.id.fragment_chats_lv_item_iv);
            holder.name = (TextView) convertView.findViewById(R.id.fragment_chats_lv_item_tv_name);
            holder.ageAndCity = (TextView) convertView.findViewById(R.id.fragment_chats_lv_item_tv_ageAndcity);
            holder.height = (TextView) convertView.findViewById(R.id.fragment_chats_lv_item_tv_hight);
            holder.date = (TextView) convertView.findViewById(R.id.fragment_chats_lv_item_tv_date);
            holder.checkMark = (TextView) convertView.findViewById(R.id.fragment_chats_lv_item_tv_check);
            holder.root = (RelativeLayout) convertView.findViewById(R.id.rl_fragment_chats_root);
            convertView.setTag(holder);
        } else {

            holder = (ViewHolder) convertView.getTag();
        }


        // Every entry must carry a UserBase, since its nickname, age, income and height are read
        // below without checks.
        userBase = msgs.get(position).getUserBaseEnglish();


        // A recycled row first drops the previous user's picture and any load of it still running.
        ImageLoaderUtils.display(context, holder.avatar, null);
        if (userBase.getImage() != null &&
                holder.avatar != null &&
                !TextUtils.isEmpty(userBase.getImage().getThumbnailUrl())) {

            ImageLoaderUtils.display(context, holder.avatar, userBase.getImage().getThumbnailUrl());
        }


        holder.name.setText(userBase.getNickName());
        // The income code becomes a string key into ParamsUtils' income map; with no entry only
        // the age is shown, otherwise age 25 with a mapped income shows "25 | " followed by the
        // mapped label.
        if (ParamsUtils.getIncomeMap().get(String.valueOf(userBase.getIncome())) == null) {

            holder.ageAndCity.setText("" + userBase.getAge());


        } else if (ParamsUtils.getIncomeMap().get(String.valueOf(userBase.getIncome())) != null) {

            holder.ageAndCity.setText(userBase.getAge() + " | " + ParamsUtils.getIncomeMap().get(String.valueOf(userBase.getIncome())));
        }

        // Height text followed by the centimetre value in brackets; heightCm 170 gives the suffix
        // "(170cm)".
        holder.height.setText(userBase.getHeight() + "(" + userBase.getHeightCm() + "cm)");


        // isRead 1 hides the unread mark and 0 shows it; any other value leaves whatever
        // visibility the recycled view already had.
        if (msgs.get(position).getIsRead() == 1) {

            holder.checkMark.setVisibility(View.GONE);
        } else if (msgs.get(position).getIsRead() == 0) {
            holder.checkMark.setVisibility(View.VISIBLE);
        }

        // The row view keeps one subscription, replaced on each bind, so only its current position
        // is handled.
        EventSubscriptions rxManager = holder.events;
        rxManager.unsubscribe();
        // The event carries a position; comparing it with this row's captured int unboxes the
        // Integer, so only the row bound to that position hides its mark and stores the read flag.
        rxManager.on("MISS", new Action1<Integer>() {
            @Override
            public void call(Integer readPosition) {
                if(position==readPosition){
                    holder.checkMark.setVisibility(View.GONE);
                    msgs.get(position).setIsRead(1);
                }
            }
        });
        holder.date.setText(TimeUtils.showCreatedTime(msgs.get(position).getTime(), null));

        //设置消息列表条目点击事件，进入即时通讯页面
        holder.root.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Taps are ignored once the list is empty or gone.
                if (msgs != null&&msgs.size()>0) {

                    //修改消息已读状态
                    RxBus.getInstance().post("MISS",position);
                    // Also set here so the entry counts as read even when no row is currently
                    // bound to that position.
                    msgs.get(position).setIsRead(1);

                    Intent intent = new Intent(context, ChatActivity.class);
                    UserBase user = msgs.get(position).getUserBaseEnglish();
                    intent.putExtra(ConfigConstant.USERID, user.getId());
                    intent.putExtra(ConfigConstant.NICKNAME, user.getNickName());

                    // The avatar extra is added only when the user has an image; otherwise
                    // ChatActivity gets no USERAVATAR value.
                    if (user.getImage() != null) {
                        intent.putExtra(ConfigConstant.USERAVATAR, user.getImage().getThumbnailUrl());
                    }
                    context.startActivity(intent);

                }
            }
        });

        return convertView;
    }

    /**
     * Created once per inflated row and stored as its tag, so the cached views and the single
     * subscription live with the view through every rebind.
     */
    private class ViewHolder {

        private CircularImage avatar;
        private TextView name;
        private TextView ageAndCity;
        private TextView height;
        private TextView date;
        private TextView checkMark;
        private RelativeLayout root;
        private final EventSubscriptions events = new EventSubscriptions();
    }

}
