/*
 * Shows followed users in a pull-to-refresh list, ten per page. onResume and pull-down load page
 * 1, and pull-up raises pageNum and loads the next page. FollowingCallback remembers the page it
 * was created for and clears the list only for page 1, so the old rows stay visible until the
 * fresh first page arrives. A "FOLLOW" event reloads page 1 only while the list is on its first
 * page with fewer than ten users; the subscription is renewed each onResume and dropped in
 * onDestroy.
 */
package com.norrivo.first.to.fragment;

import android.text.TextUtils;
import android.widget.ListView;
import android.widget.Toast;

import butterknife.BindView;

import com.alibaba.fastjson.JSON;
import com.norrivo.first.to.Base.BaseFragment;
import com.norrivo.first.to.Base.EventSubscriptions;
import com.norrivo.first.to.adapter.UserListAdapter;
import com.norrivo.first.to.bean.CareUserListBean;
import com.norrivo.first.to.bean.User;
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

public class ChatFragmentVpFollowing extends BaseFragment {

    @BindView(R.id.fragment_vp_following_lv)
    PullToRefreshListView lv;

    private UserListAdapter adapter;
    /**
     * Created in initViews and handed to the adapter; after that it is changed only in place.
     */
    private List<User> userList;
    private int pageNum = 1;
    /**
     * Agrees with the 10 in the FOLLOW check: a first page shorter than this means the list is not
     * full.
     */
    private String pageSize = "10";
    private final EventSubscriptions manager = new EventSubscriptions();

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_chat_vp_following;
    }

    @Override
    protected void initViews() {
        userList = new ArrayList<>();
        adapter = new UserListAdapter(userList, getActivity());
        lv.setAdapter(adapter);
        //设置上拉下拉功能
        setupRefreshListener();

    }


    private void setupRefreshListener() {
        lv.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                refreshData();
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                // Raised before the request so loadFollowList sends the next page number.
                pageNum = pageNum + 1;
                loadFollowList();
            }
        });
    }


    @Override
    protected void initData() {

    }

    private void loadFollowList() {
        OkHttpUtils
                .post()
                .url("https://api.example:8092/loveapk_english/user/getFollowUser.json")
                .addHeader("token", PlatformInfoStore.getToken())
                .addParams("pageNum", String.valueOf(pageNum))
                .addParams("pageSize", pageSize)
                .addParams("platformInfo", PlatformInfoStore.getPlatformInfoJson())
                .build()
                .execute(new FollowingCallback());
    }

    @Override
    public void onResume() {
        super.onResume();
        refreshData();
        manager.unsubscribe();
        manager.subscribe("FOLLOW", new Action1<String>() {
            @Override
            public void call(String s) {
                //仅在第一页且数据不足一页时刷新
                if(userList.size() < 10 && pageNum == 1){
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

    /**
     * Nothing is cleared here; the page-1 callback clears the list when its reply lands.
     */
    private void refreshData(){
        pageNum = 1;
        loadFollowList();
    }

    private class FollowingCallback extends Callback<CareUserListBean> {
        /**
         * Initialized when loadFollowList creates the callback, so it holds the page this request
         * asked for, even if a later pull-up changes pageNum before the reply.
         */
        private final int page = pageNum;
        @Override
        public CareUserListBean parseNetworkResponse(Response response, int id) throws Exception {
            String resultJson = response.body().string();
            if (!TextUtils.isEmpty(resultJson)){
                return JSON.parseObject(resultJson, CareUserListBean.class);
            }
            return null;
        }

        @Override
        public void onError(Call call, Exception e, int id) {
            // The toast needs an attached fragment, while the refresh indicator is stopped either
            // way.
            if (isAdded()) Toast.makeText(getActivity(), getString(R.string.net_fail), Toast.LENGTH_SHORT).show();
            lv.onRefreshComplete();
        }

        @Override
        public void onResponse(CareUserListBean response,int id) {
            if (response != null) {
                // Page 1 replaces the list and later pages append. Example: page 1 with 10 users
                // and then page 2 with 4 users gives 14 rows.
                if (page == 1) {
                    userList.clear();
                }
                List<User> listUser = response.getUserEnglishList();
                if (listUser != null && listUser.size() > 0) {
                    userList.addAll(listUser);
                }
                // The adapter is notified even for an empty page, so a page-1 reply with no users
                // redraws an empty list.
                if (adapter != null){
                    lv.requestLayout();//测量数据刷新View
                    //通知更新刷新列表
                    adapter.notifyDataSetChanged();
                }
            }
            // Stops the refresh indicator on every reply, including a null one.
            lv.onRefreshComplete();
        }
    }
}
