/*
 * Shows the paged message box list in a pull-to-refresh list. Each onResume and each pull-down
 * clears the list and loads page 1, while each pull-up raises pageNum and loads the next page.
 * MsgBoxCallback appends whatever arrives and ends the refresh animation. onResume also renews a
 * "CHAT" event subscription that reloads the list when it already holds items, and onDestroy drops
 * it. Every non-null reply reposts its unread count as an "UNMESSAGE" event.
 */
package com.norrivo.first.to.fragment;

import android.text.TextUtils;
import android.widget.ListView;
import android.widget.Toast;

import butterknife.BindView;

import com.alibaba.fastjson.JSON;
import com.norrivo.first.to.Base.BaseFragment;
import com.norrivo.first.to.Base.EventSubscriptions;
import com.norrivo.first.to.Base.RxBus;
import com.norrivo.first.to.adapter.ChatListAdapter;
import com.norrivo.first.to.bean.MessageInfo;
import com.norrivo.first.to.bean.MsgBox;
import com.norrivo.first.to.storage.PlatformInfoStore;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.jz.jiaoyou.R;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.Callback;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

import rx.functions.Action1;

public class ChatFragmentVpChats extends BaseFragment {

    @BindView(R.id.fragment_vp_chats_lv)
    PullToRefreshListView lv_box;

    private ChatListAdapter adapter;

    /**
     * Created in initViews and handed to the adapter; after that it is only cleared and appended
     * in place, so the adapter is given the list that gets filled.
     */
    private static List<MsgBox> msgBoxList;

    /**
     * Page index sent to the server, starting at 1; refreshData resets it and each pull-up raises
     * it by one.
     */
    private int pageNum = 1;

    /**
     * Kept as a string because it goes straight into the form parameters.
     */
    private String pageSize = "20";

    private final EventSubscriptions manager = new EventSubscriptions();

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_chat_vp_chats;
    }

    @Override
    protected void initViews() {
        msgBoxList = new ArrayList<>();

        adapter = new ChatListAdapter(getActivity(), msgBoxList);
        lv_box.setAdapter(adapter);
        setupRefreshListener();
    }

    @Override
    protected void initData() {

    }

    /**
     * The list is cleared before the request rather than in the callback, so page 1 replaces the
     * old items. The null check covers a call made before initViews has created the list.
     */
    private void refreshData(){
        if (msgBoxList != null) {
            msgBoxList.clear();
        }
        pageNum = 1;
        loadMsgBoxList();
    }

    /**
     * 设置上拉下拉功能
     */
    private void setupRefreshListener() {
        lv_box.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                refreshData();
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                // Raised before the request so loadMsgBoxList sends the next page number.
                pageNum = pageNum + 1;
                loadMsgBoxList();
            }
        });
    }

    private void loadMsgBoxList() {
        // Posts the token header, page number, page size and platform info; MsgBoxCallback parses
        // and applies the reply.
        OkHttpUtils
                .post()
                .url("https://api.example:8092/loveapk_english/msg/getMsgBoxList.json")
                .addHeader("token", PlatformInfoStore.getToken())
                .addParams("pageNum", String.valueOf(pageNum))
                .addParams("pageSize", pageSize)
                .addParams("platformInfo", PlatformInfoStore.getPlatformInfoJson())
                .build()
                .execute(new MsgBoxCallback());
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads page 1 each time the fragment becomes visible again.
        refreshData();
        // Drops the previous subscription before subscribing again, so the subscription is renewed
        // on every resume and onDestroy releases the last one.
        manager.unsubscribe();
        manager.subscribe("CHAT", new Action1<String>() {
            @Override
            public void call(String s) {
                // A "CHAT" event reloads only a list that already has items; an empty list is left
                // to the resume or pull-down load.
                if(msgBoxList != null && msgBoxList.size() > 0){
                    refreshData();
                }
            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        manager.unsubscribe();
    }

    private class MsgBoxCallback extends Callback<MessageInfo> {
        @Override
        public MessageInfo parseNetworkResponse(Response response, int id) throws Exception {
            // The body is read as text; an empty body yields null, which onResponse treats as
            // nothing to show.
            String resultJson = response.body().string();
            if (!TextUtils.isEmpty(resultJson)){
                return JSON.parseObject(resultJson, MessageInfo.class);
            }
            return null;
        }

        @Override
        public void onError(Call call, Exception e, int id) {
            // The toast needs an attached fragment for getActivity and getString, while the
            // refresh indicator is stopped either way.
            if (isAdded()) Toast.makeText(getActivity(), getString(R.string.net_fail), Toast.LENGTH_SHORT).show();
            lv_box.onRefreshComplete();
        }

        @Override
        public void onResponse(MessageInfo response,int id) {
            // The unread count is posted on every non-null reply, even when the page holds no
            // message boxes.
            if (response != null) {
                //接口返回聊天信息的未读消息条数
                String unreadMsg = response.getUnreadMsg();
                //发送未读消息条数
                RxBus.getDefault().post("UNMESSAGE", unreadMsg);
                if (response.getListMsgBox() != null && response.getListMsgBox().size() > 0) {
                    // Items are appended; for a page-1 reload this relies on refreshData having
                    // already cleared the list.
                    msgBoxList.addAll(response.getListMsgBox());
                    if (adapter != null){
                        lv_box.requestLayout();//测量数据刷新View
                        //通知更新刷新列表
                        adapter.notifyDataSetChanged();
                    }
                }
            }
            // Stops the refresh indicator on every reply, including a null one.
            lv_box.onRefreshComplete();
        }
    }
}
