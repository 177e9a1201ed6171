/*
 * Shows FateUser entries as a photo with a like button, opens UserInfoActivity from the photo, and
 * sends a say-hello request from the button. getView reuses row views through a ViewHolder kept as
 * the view tag, sets the like state from each entry's isSayHello flag, and re-subscribes the row
 * to "Fate_HELLO" events. sayHello posts the request, parses the JSON body into SayHello, and on a
 * reported success sets the entry's flag to "1" and locks the button, so rows bound later keep the
 * liked state.
 */
package com.norrivo.first.to.adapter;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.alibaba.fastjson.JSON;
import com.norrivo.first.to.Base.EventSubscriptions;
import com.norrivo.first.to.activity.UserInfoActivity;
import com.norrivo.first.to.bean.FateUser;
import com.norrivo.first.to.bean.SayHello;
import com.norrivo.first.to.bean.UserBase;
import com.norrivo.first.to.storage.PlatformInfoStore;
import com.norrivo.first.to.utils.ConfigConstant;
import com.norrivo.first.to.utils.ImageLoaderUtils;
import com.jz.jiaoyou.R;
import com.library.util.ToastUtils;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.Callback;

import java.util.List;

import okhttp3.Call;
import okhttp3.Response;
import rx.functions.Action1;

public class FateListAdapter extends BaseAdapter {

    /**
     * The caller's list, kept by reference and changed in place when a hello succeeds or a
     * matching event arrives.
     */
    private List<FateUser> fateUsers;
    private Context context;

    public FateListAdapter(Context context, List<FateUser> fateUsers) {
        this.context = context;
        this.fateUsers = fateUsers;
    }

    @Override
    public int getCount() {
        // A null list reports zero rows, so getItem and getView are never asked for a position.
        return fateUsers == null ? 0 : fateUsers.size();
    }

    @Override
    public Object getItem(int position) {
        return fateUsers.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {

        final ViewHolder holder;

        if (convertView == null) {

            convertView = LayoutInflater.from(context).inflate(R.layout.fragment_fate_recycler_item,
                    parent, false);
            holder = new ViewHolder();
            holder.photo = (ImageView) convertView.findViewById(R.id.fragment_fate_recycler_item_iv);
            holder.likeButton = (ImageView) convertView.findViewById(R.id.fragment_fate_recycler_item_iv_btn);
            convertView.setTag(holder);
        } else {

            holder = (ViewHolder) convertView.getTag();
        }

        // A recycled row first drops the previous user's picture and any load of it still running.
        ImageLoaderUtils.display(context, holder.photo, null);
        // Uses the medium-size thumbnail URL; with no image or an empty URL the photo stays
        // cleared.
        if (fateUsers.get(position).getUserBaseEnglish().getImage() != null &&
                holder.photo != null &&
                !TextUtils.isEmpty(fateUsers.get(position).getUserBaseEnglish().getImage().getThumbnailUrlM())) {

            ImageLoaderUtils.display(context, holder.photo, fateUsers.get(position).getUserBaseEnglish().getImage().getThumbnailUrlM());
        }


        holder.photo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The user is read again at tap time from the list by the captured position.
                UserBase userBaseEnglish = fateUsers.get(position).getUserBaseEnglish();
                Intent intent = new Intent(context, UserInfoActivity.class);
                // Besides the user id, the row position and fixed values for ISRECORD, SOURCETAG
                // and "GoTo" are passed for the target activity to read.
                intent.putExtra("pos", position);
                intent.putExtra(ConfigConstant.USERID, userBaseEnglish.getId());
                intent.putExtra(ConfigConstant.ISRECORD, "0");
                intent.putExtra(ConfigConstant.SOURCETAG, "1");
                intent.putExtra("GoTo", "Fate");
                context.startActivity(intent);
            }
        });

        // isSayHello is a string flag and must be non-null; "1" shows the liked icon and disables
        // the button, any other value shows the unliked icon and enables it again, which a
        // recycled row needs.
        if (fateUsers.get(position).getIsSayHello().equals("1")) {

            holder.likeButton.setImageResource(R.drawable.like);
            holder.likeButton.setEnabled(false);
        } else {

            holder.likeButton.setImageResource(R.drawable.alike);
            holder.likeButton.setEnabled(true);
        }

        // The user id travels on the button's tag and is cast back to String on click, so getId
        // must return a String.
        holder.likeButton.setTag(fateUsers.get(position).getUserBaseEnglish().getId());

        // setSayHi
        holder.likeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The captured position goes along so the reply updates the entry this row was
                // bound to.
                sayHello(holder.likeButton, (String) holder.likeButton.getTag(), position);

            }
        });

        // The row view keeps one subscription, replaced on each bind, so only its current position
        // is handled.
        EventSubscriptions rxManager = holder.events;
        rxManager.unsubscribe();

        // A matching position marks the entry as said-hello in the model, so the next bind also
        // disables the button.
        rxManager.on("Fate_HELLO", new Action1<Integer>() {
            @Override
            public void call(Integer pos) {

                if (position == pos) {
                    fateUsers.get(pos).setIsSayHello("1");
                    holder.likeButton.setImageResource(R.drawable.like);
                }

            }
        });


        return convertView;
    }

    /**
     * One EventSubscriptions per row view, created with the holder and reused on each bind.
     */
    private static class ViewHolder {


        private ImageView photo;
        private ImageView likeButton;
        private final EventSubscriptions events = new EventSubscriptions();


    }

    /**
     * Posts a say-hello for uid with the stored token as a header, the platform info JSON and
     * sayHelloType "1"; likeView and pos name the button and entry to update on success.
     */
    private void sayHello(final ImageView likeView, String uid, final int pos) {

        OkHttpUtils.post().url("https://api.server.example:8092/loveapk_english/msg/sayHello.json").
                addHeader("token", PlatformInfoStore.getToken())
                .addParams("platformInfo", PlatformInfoStore.getPlatformInfoJson())
                .addParams("uid", uid)
                .addParams("sayHelloType", "1")
                .build().execute(new Callback() {
            @Override
            public void onResponse(Object response, int id) {

                handleSayHello((SayHello) response, id);
            }

            @Override
            public Object parseNetworkResponse(Response response, int id) throws Exception {

                // Whatever is returned here is what onResponse receives, cast back to SayHello.
                return parseSayHello(response, id);
            }


            public SayHello parseSayHello(Response response, int id) throws Exception {

                // An empty body yields null, which handleSayHello ignores without any toast.
                String result = response.body().string();

                return !TextUtils.isEmpty(result) ?
                        JSON.parseObject(result, SayHello.class) : null;
            }

            @Override
            public void onError(Call call, Exception e, int id) {
                // A failed request shows the failure toast and leaves the button as it was.
                ToastUtils.showShort(context, context.getString(R.string.sayHello_fail));

            }


            public void handleSayHello(SayHello response, int id) {

                // isSucceed "1" locks the button and updates the entry; an empty isSucceed shows
                // the failure toast; any other non-empty value, such as "0", changes nothing and
                // shows no toast.
                if (response != null) {


                    String isSucceed = response.getIsSucceed();

                    if (!TextUtils.isEmpty(isSucceed)) {

                        if (isSucceed.equals("1")) {

                            ToastUtils.showShort(context, context.getString(R.string.sayHello_success));
                            likeView.setImageResource(R.drawable.like);
                            likeView.setEnabled(false);
                            fateUsers.get(pos).setIsSayHello("1");
                        }
                    } else {

                        ToastUtils.showShort(context, context.getString(R.string.sayHello_fail));
                    }
                }
            }
        });
    }
}
