/*
 * Shows a paged list of nearby users that grows on pull-up and restarts on pull-down. initView
 * builds the adapter over a shared list, fetches page one and installs the refresh listener. Every
 * fetch posts the current pageNum, and its callback parses the reply and appends the users to that
 * same list before ending the refresh animation. Pull-down and the REGIST_UPDATE event both reset
 * pageNum to 1 and empty the list first, so the next reply replaces what was shown.
 */
package com.norrivo.first.to.fragment;

import android.text.TextUtils;
import android.widget.ListView;
import android.widget.Toast;

import butterknife.BindView;

import com.alibaba.fastjson.JSON;
import com.norrivo.first.to.Base.BaseFragment;
import com.norrivo.first.to.Base.EventSubscriptions;
import com.norrivo.first.to.adapter.NearbyAdapter;
import com.norrivo.first.to.bean.NearBy;
import com.norrivo.first.to.bean.NearByUser;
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

public class NearbyFragment extends BaseFragment {
    @BindView(R.id.nearby_lv)
    PullToRefreshListView nearby_lv ;
    private NearbyAdapter adapter;
    /**
     * Shared with the adapter, so it is cleared and refilled in place rather than replaced, and
     * the adapter shows the change after notifyDataSetChanged.
     */
    private List<NearByUser> nearbyUsers ;
    /**
     * Page requested by the next fetch; it starts at 1 and only pull-up moves it forward, e.g. two
     * pull-ups after launch request page 3.
     */
    private int pageNum = 1 ;
    private final EventSubscriptions rxManager = new EventSubscriptions();
    @Override
    protected int getLayoutId() {
        return R.layout.fragment_nearby;
    }

    @Override
    protected void initView() {
        nearbyUsers = new ArrayList<>() ;
        adapter = new NearbyAdapter(getActivity(),nearbyUsers) ;
        nearby_lv.setAdapter(adapter);
        loadNearbyUsers();
        setRefreshListener();
    }
    private void setRefreshListener() {
        nearby_lv.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                pageNum = 1 ;
                nearbyUsers.clear();
                loadNearbyUsers();
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                pageNum ++ ;
                loadNearbyUsers();
            }
        });
    }

    /**
     * Posts the page number, stored token, platform info and a fixed distance of "10", and hands
     * the reply to a new NearbyCallback; the reply arrives later, so callers clear the list before
     * calling, not after.
     */
    private void loadNearbyUsers() {
        OkHttpUtils.post().url("https://app-api.example:8092/loveapk_english/nearby/getNearbyUser.json")
                .addHeader("token",PlatformInfoStore.getToken())
                .addParams("pageNum", String.valueOf(pageNum))
                .addParams("platformInfo",PlatformInfoStore.getPlatformInfoJson())
                .addParams("distance","10")
                .build()
                .execute(new NearbyCallback());
    }
    private class NearbyCallback extends Callback {
        @Override
        public void onResponse(Object response, int id) {
            handleNearBy((NearBy)response,id) ;
        }

        @Override
        public Object parseNetworkResponse(Response response, int id) throws Exception {
            return parseResponse(response,id);
        }
        /**
         * An empty body yields null instead of a parse attempt, which handleNearBy treats as no
         * new users.
         */
        public NearBy parseResponse(Response response, int id) throws Exception {
            String resultJson = response.body().string();
            return !TextUtils.isEmpty(resultJson)
                    ? JSON.parseObject(resultJson, NearBy.class) : null ;
        }

        @Override
        public void onError(Call call, Exception e, int id) {
            // getString fails on a detached fragment, so the toast is shown only while attached;
            // the refresh spinner is stopped either way.
            if (isAdded()) Toast.makeText(getActivity(),getString(R.string.net_fail),Toast.LENGTH_SHORT).show();
            nearby_lv.onRefreshComplete();
        }
        /**
         * Appends only a non-empty user list, so an empty or missing page leaves the shown rows as
         * they are; the refresh is ended in every case.
         */
        public void handleNearBy(NearBy response , int id){
            if (response !=null ){
                if (response.getListUser()!= null && response.getListUser().size()>0){
                    nearbyUsers.addAll(response.getListUser()) ;
                    adapter.notifyDataSetChanged();
                }else{
                    nearby_lv.onRefreshComplete();
                }
            }
            nearby_lv.onRefreshComplete();
        }
    }

    @Override
    protected void lazyLoad() {

    }
    @Override
    public void onResume() {
        super.onResume();
        // The order matters: unsubscribe runs before subscribe, so whatever rxManager held from an
        // earlier resume is released before the new listener is added.
        rxManager.unsubscribe();
        // reload the first page when the registration data is updated
        rxManager.subscribe("REGIST_UPDATE", new Action1<String>() {
            @Override
            public void call(String t) {
                pageNum = 1 ;
                nearbyUsers.clear();
                loadNearbyUsers() ;
            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        rxManager.unsubscribe();
    }

}
