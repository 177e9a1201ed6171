/*
 * Shows User entries with avatar, nickname, age and height, province with an optional income
 * label, and a say-hi button, and opens UserInfoActivity when the row is tapped. getView reuses
 * rows through a ViewHolder tag, re-subscribes each row to "Follow_HELLO" events, and sets the
 * say-hi state from the entry's integer isSayHello flag. sayHello posts a request with
 * sayHelloType "11", parses the JSON reply into SayHello, and on success sets the entry's flag to
 * 1 and greys out and disables the button. The list is shared with the caller, so these flag
 * changes persist across rebinds.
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
import com.norrivo.first.to.bean.User;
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

public class UserListAdapter extends BaseAdapter {


    /**
     * The caller's list, kept by reference; isSayHello is updated on its entries in place.
     */
    private List<User> users;
    private Context context;

    /**
     * Takes the list first and the context second, the reverse of the other adapters here.
     */
    public UserListAdapter(List<User> users, Context context) {


        this.users = users;
        this.context = context;
    }

    @Override
    public int getCount() {
        // A null list reports zero rows, so getItem and getView are never asked for a position.
        return users == null ? 0 : users.size();
    }

    @Override
    public Object getItem(int position) {
        return users.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids are plain positions and don't follow an entry when the list changes.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {

        final ViewHolder holder;
        if (convertView == null) {

            convertView = LayoutInflater.from(context).inflate(R.layout.search_fragment_lv_item,
                    parent, false);
            holder = new ViewHolder();
            holder.nickname = (TextView) convertView.findViewById(R.id.search_fragment_tv_nickname);
            holder.heightAndAge = (TextView) convertView.findViewById(R.id.search_fragment_lv_item_heightandage);
            holder.areaAndSalary = (TextView) convertView.findViewById(R.id.search_fragment_lv_item_areaandsalary);
            holder.sayHi = (TextView) convertView.findViewById(R.id.search_fragment_lv_item_sayhi);
            holder.avatar = (CircularImage) convertView.findViewById(R.id.search_fragment_lv_item_iv);
            holder.container = (RelativeLayout) convertView.findViewById(R.id.search_fragment_rl);

            convertView.setTag(holder);
        } else {

            holder = (ViewHolder) convertView.getTag();
        }

        // Each User must carry a UserBase with an area, since nickname, age, height, income and
        // province are read below without checks.
        User user = users.get(position);

        // A recycled row first drops the previous user's picture and any load of it still running.
        ImageLoaderUtils.display(context, holder.avatar, null);
        if (user.getUserBaseEnglish().getImage() != null &&
                holder.avatar != null &&
                !TextUtils.isEmpty(user.getUserBaseEnglish().getImage().getThumbnailUrl())) {
            ImageLoaderUtils.display(context, holder.avatar, user.getUserBaseEnglish().getImage().getThumbnailUrl());
        }

        // The row view keeps one subscription, replaced on each bind, so only its current position
        // is handled.
        EventSubscriptions rxManager = holder.events;
        rxManager.unsubscribe();

        // The event carries a position; a match with this row's captured int sets the model flag
        // to 1, so the next bind also disables the button.
        rxManager.on("Follow_HELLO", new Action1<Integer>() {
            @Override
            public void call(Integer pos) {

                if (position == pos) {

                    users.get(pos).setIsSayHello(1);
                    holder.sayHi.setBackgroundResource(R.drawable.sayhi_gray);

                }


            }
        });
        holder.nickname.setText(user.getUserBaseEnglish().getNickName());
        // Age 25 with heightCm 170 reads "25 | " followed by the height text and "(170cm)".
        holder.heightAndAge.setText(user.getUserBaseEnglish().getAge() + " | " + user.getUserBaseEnglish().getHeight() + "("
                + user.getUserBaseEnglish().getHeightCm() + "cm)");
        // The income code becomes a string key into ParamsUtils' income map; with no entry only
        // the province is shown, otherwise the province, " | " and the mapped label.
        if (ParamsUtils.getIncomeMap().get(String.valueOf(user.getUserBaseEnglish().getIncome())) == null) {

            holder.areaAndSalary.setText(user.getUserBaseEnglish().getArea().getProvinceName());

        } else if (ParamsUtils.getIncomeMap().get(String.valueOf(user.getUserBaseEnglish().getIncome())) != null) {

            holder.areaAndSalary.setText(user.getUserBaseEnglish().getArea().getProvinceName() + " | " +
                    ParamsUtils.getIncomeMap().get(String.valueOf(user.getUserBaseEnglish().getIncome())));
        }

        // The user id travels on the view's tag and is cast back to String on click, so getId must
        // return a String.
        holder.sayHi.setTag(user.getUserBaseEnglish().getId());
        holder.sayHi.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The captured position goes along so the reply updates the entry this row was
                // bound to.
                sayHello(holder.sayHi, (String) holder.sayHi.getTag(), position);
            }
        });

        // Flag 1 greys out and disables the button; any other value restores the normal background
        // and enables it, which a recycled row needs after showing a greyed-out user.
        if (user.getIsSayHello() == 1) {
            holder.sayHi.setBackgroundResource(R.drawable.sayhi_gray);
            holder.sayHi.setEnabled(false);
        } else {

            holder.sayHi.setBackgroundResource(R.drawable.sayhi);
            holder.sayHi.setEnabled(true);
        }

        holder.container.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The user is read again at tap time from the list by the captured position.
                UserBase userBase = users.get(position).getUserBaseEnglish();

                Intent intent = new Intent(context, UserInfoActivity.class);
                // Besides the user id, fixed values for ISRECORD, SOURCETAG and "GoTo" and the row
                // position are passed for the target activity to read.
                intent.putExtra(ConfigConstant.USERID, userBase.getId());
                intent.putExtra(ConfigConstant.ISRECORD, "0");
                intent.putExtra(ConfigConstant.SOURCETAG, "1");
                intent.putExtra("GoTo", "Following");
                intent.putExtra("pos",position);
                context.startActivity(intent);
            }
        });


        return convertView;
    }

    /**
     * A non-static inner class, so each holder keeps a reference to its adapter; one
     * EventSubscriptions per row view lives with it.
     */
    private class ViewHolder {

        private TextView nickname;
        private TextView heightAndAge;
        private TextView areaAndSalary;
        private RelativeLayout container;
        private TextView sayHi;
        private CircularImage avatar;
        private final EventSubscriptions events = new EventSubscriptions();
    }


    /**
     * Posts a say-hello for uid with the stored token as a header, the platform info JSON and
     * sayHelloType "11"; sayHiView and pos name the button and entry to update on success.
     */
    private void sayHello(final TextView sayHiView, String uid, final int pos) {


        OkHttpUtils.post().
                url("https://api.server.example:8092/loveapk_english/msg/sayHello.json")
                .addHeader("token", PlatformInfoStore.getToken())
                .addParams("platformInfo", PlatformInfoStore.getPlatformInfoJson())
                .addParams("uid", uid)
                .addParams("sayHelloType", "11")
                .build()
                .execute(new Callback() {
                    @Override
                    public void onResponse(Object response, int id) {

                        handleSayHello((SayHello) response, id);

                    }

                    @Override
                    public Object parseNetworkResponse(Response response, int id) throws Exception {

                        // Whatever is returned here is what onResponse receives, cast back to
                        // SayHello.
                        return parseSayHello(response, id);
                    }


                    public SayHello parseSayHello(Response response, int id) throws Exception {

                        String result = response.body().string();


                        // An empty body yields null, which handleSayHello ignores without any
                        // toast.
                        return !TextUtils.isEmpty(result) ?
                                JSON.parseObject(result, SayHello.class) : null;
                    }

                    @Override
                    public void onError(Call call, Exception e, int id) {

                        // A failed request shows the failure toast and leaves the button enabled.
                        ToastUtils.showShort(context, context.getString(R.string.sayHello_fail));
                    }


                    public void handleSayHello(SayHello response, int id) {


                        // isSucceed "1" greys out the button, sets the entry's flag and disables
                        // it; an empty isSucceed shows the failure toast; any other non-empty
                        // value, such as "0", changes nothing and shows no toast.
                        if (response != null) {

                            String isSucceed = response.getIsSucceed();

                            if (!TextUtils.isEmpty(isSucceed)) {

                                if (isSucceed.equals("1")) {

                                    ToastUtils.showShort(context, context.getString(R.string.sayHello_success));
                                    sayHiView.setBackgroundResource(R.drawable.sayhi_gray);
                                    // 修改数据
                                    users.get(pos).setIsSayHello(1);
                                    sayHiView.setEnabled(false);
                                }

                            } else {


                                ToastUtils.showShort(context, context.getString(R.string.sayHello_fail));
                            }
                        }
                    }


                });
    }
}
