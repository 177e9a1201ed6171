/*
 * Binds search results to recycled ListView rows, showing each user's name, age, height, province
 * and income label from UserBaseEnglish. Tapping a row opens UserInfoActivity, and tapping
 * say-hello posts a greeting request whose successful reply greys and disables the button and sets
 * the user's isSayHello flag. Rows keep their child views and one event subscription in a
 * SearchViewHolder held as the view's tag. The flag is read on each bind, and it is also set by a
 * "Search_HELLO" event carrying a matching row position.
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

import com.alibaba.fastjson.JSON;
import com.norrivo.first.to.Base.EventSubscriptions;
import com.norrivo.first.to.activity.UserInfoActivity;
import com.norrivo.first.to.bean.SayHello;
import com.norrivo.first.to.bean.SearchUser;
import com.norrivo.first.to.bean.UserBase;
import com.norrivo.first.to.storage.PlatformInfoStore;
import com.norrivo.first.to.utils.ConfigConstant;
import com.norrivo.first.to.utils.ImageLoaderUtils;
import com.norrivo.first.to.utils.ParamsUtils;
import com.norrivo.first.to.view.CircularImage;
import com.jz.jiaoyou.R;
import com.library.util.ToastUtils;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.Callback;

import java.util.List;

import okhttp3.Call;
import okhttp3.Response;
import rx.functions.Action1;

public class SearchAdapter extends BaseAdapter {
    private Context context;
    /**
     * Held by reference: successful greetings and events write isSayHello straight into these
     * items.
     */
    private List<SearchUser> searchUsers;

    public SearchAdapter(Context context, List<SearchUser> searchUsers) {
        this.context = context;
        this.searchUsers = searchUsers;
    }

    @Override
    public int getCount() {
        // A null list reports zero rows, so no row is ever bound from it.
        return this.searchUsers == null ? 0 : this.searchUsers.size();
    }

    @Override
    public Object getItem(int position) {
        return this.searchUsers.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids are positions, so they are not stable when the list changes.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        final SearchViewHolder holder;
        // Only a fresh inflation looks up the child views; a recycled row reuses the holder from
        // its tag.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.search_fragment_lv_item, parent, false);
            holder = new SearchViewHolder();
            holder.nameView = (TextView) convertView.findViewById(R.id.search_fragment_tv_nickname);
            holder.heightAgeView = (TextView) convertView.findViewById(R.id.search_fragment_lv_item_heightandage);
            holder.areaSalaryView = (TextView) convertView.findViewById(R.id.search_fragment_lv_item_areaandsalary);
            holder.sayHelloView = (TextView) convertView.findViewById(R.id.search_fragment_lv_item_sayhi);
            holder.avatarView = (CircularImage) convertView.findViewById(R.id.search_fragment_lv_item_iv);
            holder.rootLayout = (RelativeLayout) convertView.findViewById(R.id.search_fragment_rl);
            convertView.setTag(holder);
        } else {
            holder = (SearchViewHolder) convertView.getTag();
        }
        final SearchUser searchUser = searchUsers.get(position);
        // A recycled row first drops the previous user's picture and any load of it still running.
        ImageLoaderUtils.display(context, holder.avatarView, null);
        // Loads the thumbnail only for a user whose image has a non-empty thumbnail URL; otherwise
        // the avatar stays cleared by the call above.
        if (searchUser.getUserBaseEnglish().getImage() != null) {
            if (holder.avatarView != null && !TextUtils.isEmpty(searchUser.getUserBaseEnglish().getImage().getThumbnailUrl())) {
                ImageLoaderUtils.display(context, holder.avatarView, searchUser.getUserBaseEnglish().getImage().getThumbnailUrl());
            }
        }
        holder.nameView.setText(searchUser.getUserBaseEnglish().getNickName());
        // For example, age 25, height "H" and heightCm 170 give "25 | H(170cm)".
        holder.heightAgeView.setText(searchUser.getUserBaseEnglish().getAge() + " | " + searchUser.getUserBaseEnglish().getHeight() + "(" + searchUser.getUserBaseEnglish().getHeightCm() + "cm)");
        // The income code is turned into a string key for the income map. Without a label only the
        // province is shown; with one it shows "province | label".
        if (ParamsUtils.getIncomeMap().get(String.valueOf(searchUser.getUserBaseEnglish().getIncome())) == null) {
            holder.areaSalaryView.setText(searchUser.getUserBaseEnglish().getArea().getProvinceName());
        } else if (ParamsUtils.getIncomeMap().get(String.valueOf(searchUser.getUserBaseEnglish().getIncome())) != null) {
            holder.areaSalaryView.setText(searchUser.getUserBaseEnglish().getArea().getProvinceName() + " | " + ParamsUtils.getIncomeMap().get(String.valueOf(searchUser.getUserBaseEnglish().getIncome())));
        }
        // Greys out this row when a say-hello event for its position is posted elsewhere; the row
        // view keeps one subscription, replaced on each bind
        EventSubscriptions rxManager = holder.events;
        rxManager.unsubscribe();
        rxManager.subscribe("Search_HELLO", new Action1<Integer>() {
            @Override
            public void call(Integer pos) {
                // The event position is compared with the position captured at this bind. Because
                // the subscription is replaced on every bind, a recycled view reacts only for the
                // row it currently shows.
                if (position == pos) {
                    // Setting the flag makes the next bind of this row disable the button as well
                    // as grey it.
                    searchUsers.get(pos).setIsSayHello("1");
                    holder.sayHelloView.setBackgroundResource(R.drawable.sayhi_gray);
                }
            }
        });
        // The button state is reapplied on every bind from the flag: "1" greys and disables it,
        // anything else restores the normal background and enables it.
        if (searchUser.getIsSayHello().equals("1")) {
            holder.sayHelloView.setBackgroundResource(R.drawable.sayhi_gray);
            holder.sayHelloView.setEnabled(false);
        } else {
            holder.sayHelloView.setBackgroundResource(R.drawable.sayhi);
            holder.sayHelloView.setEnabled(true);
        }
        // The id is stored as the button's tag and cast back to String on click; the click also
        // passes the position captured here.
        holder.sayHelloView.setTag(searchUser.getUserBaseEnglish().getId());
        holder.sayHelloView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sayHello(holder.sayHelloView, (String) holder.sayHelloView.getTag(), position);
            }
        });
        holder.rootLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // At click time the user is looked up again by position, and "GoTo" "Search" plus
                // "pos" tell UserInfoActivity which list and row opened it.
                UserBase userBase = searchUsers.get(position).getUserBaseEnglish();
                Intent intent = new Intent(context, UserInfoActivity.class);
                intent.putExtra(ConfigConstant.USERID, userBase.getId());
                intent.putExtra(ConfigConstant.ISRECORD, "0");
                intent.putExtra(ConfigConstant.SOURCETAG, "1");
                intent.putExtra("GoTo", "Search");
                intent.putExtra("pos", position);
                context.startActivity(intent);
            }
        });
        return convertView;
    }

    /**
     * Posts the token, the platform info JSON, the uid and sayHelloType "2". Parsing runs on
     * OkHttpUtils' worker thread, while onResponse and onError run on the main thread.
     */
    private void sayHello(final TextView sayHelloView, final String uid, final int pos) {
        OkHttpUtils.post().url("https://api.example:8092/app_english/msg/sayHello.json").addHeader("token", PlatformInfoStore.getToken()).addParams("platformInfo", PlatformInfoStore.getPlatformInfoJson())
                .addParams("uid", uid).addParams("sayHelloType", "2").build().execute(new Callback() {

            @Override
            public void onResponse(Object response, int id) {
                handleSayHello((SayHello) response, id);
            }

            @Override
            public Object parseNetworkResponse(Response response, int id) throws Exception {
                return parseSayHello(response, id);
            }

            // An empty body becomes null, and handleSayHello then does nothing.
            public SayHello parseSayHello(Response response, int id) throws Exception {
                String body = response.body().string();
                if (!TextUtils.isEmpty(body)) {
                    return JSON.parseObject(body, SayHello.class);
                }
                return null;
            }

            @Override
            public void onError(Call call, Exception e, int id) {
                // Any request or parsing failure shows only the failure toast.
                ToastUtils.showShort(context, context.getString(R.string.sayHello_fail));
            }

            // Only isSucceed "1" greys and disables the button and marks the item at pos. An empty
            // value shows the failure toast, and any other value leaves everything unchanged.
            public void handleSayHello(SayHello sayHello, int id) {
                if (sayHello != null) {
                    String isSucceed = sayHello.getIsSucceed();
                    if (!TextUtils.isEmpty(isSucceed)) {
                        if (isSucceed.equals("1")) {
                            ToastUtils.showShort(context, context.getString(R.string.sayHello_success));
                            sayHelloView.setBackgroundResource(R.drawable.sayhi_gray);
                            searchUsers.get(pos).setIsSayHello("1");
                            sayHelloView.setEnabled(false);
                        }
                    } else {
                        ToastUtils.showShort(context, context.getString(R.string.sayHello_fail));
                    }
                }
            }
        });
    }

    /**
     * As a non-static inner class, each holder also keeps a reference to its adapter. Its
     * EventSubscriptions is created once per inflated row.
     */
    private class SearchViewHolder {
        private CircularImage avatarView;
        private TextView nameView;
        private TextView heightAgeView;
        private TextView areaSalaryView;
        private TextView sayHelloView;
        private RelativeLayout rootLayout;
        private final EventSubscriptions events = new EventSubscriptions();
    }
}
