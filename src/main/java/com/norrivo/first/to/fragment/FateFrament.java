/*
 * Shows the matched users in a pull-to-refresh grid, thirty per page. initViews shows a loading
 * dialog, attaches the adapter and loads page 1 once. Pull-down clears the grid and reloads page
 * 1, while pull-up loads the next page only when the grid already has users. FateCallback appends
 * each page and closes the refresh indicator. A "REGIST_UPDATE" event, renewed in each onResume
 * and dropped in onDestroy, clears the grid and reloads page 1.
 */
package com.norrivo.first.to.fragment;

import android.text.TextUtils;
import android.widget.GridView;
import android.widget.Toast;

import butterknife.BindView;

import com.alibaba.fastjson.JSON;
import com.norrivo.first.to.Base.BaseFragment;
import com.norrivo.first.to.Base.EventSubscriptions;
import com.norrivo.first.to.adapter.FateListAdapter;
import com.norrivo.first.to.bean.Fate;
import com.norrivo.first.to.bean.FateUser;
import com.norrivo.first.to.storage.PlatformInfoStore;
import com.norrivo.first.to.view.LoadingDialogHelper;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshGridView;
import com.jz.jiaoyou.R;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.Callback;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

import rx.functions.Action1;

/**
 * 缘分匹配列表
 */

public class FateFrament extends BaseFragment {
    @BindView(R.id.pull_refresh_grid)
    PullToRefreshGridView gridView;

    private FateListAdapter adapter;
    private List<FateUser> fateUsers;
    private int pageNum = 1;
    private final String pageSize = "30";
    private final EventSubscriptions rxManager = new EventSubscriptions();
    @Override
    protected int getLayoutId() {
        return R.layout.fragment_fate;
    }

    @Override
    protected void initViews() {
       // The dialog is shown before the first request; FateCallback closes it on an error or on a
       // non-null reply.
       LoadingDialogHelper.showDefaultLoading(getActivity());
        fateUsers = new ArrayList<>();
        adapter = new FateListAdapter(getActivity(), fateUsers);
        gridView.setAdapter(adapter);
        // The first load happens here, once per view setup, and not on each resume.
        loadFateList();
        setupRefreshListener();
    }

    private void setupRefreshListener() {
        gridView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<GridView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<GridView> refreshView) {
                // Cleared before the request so page 1 replaces the grid instead of being appended
                // to it.
                fateUsers.clear();
                pageNum = 1;
                loadFateList();
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<GridView> refreshView) {
                // With an empty grid no next page is requested, and the indicator is only stopped.
                if (fateUsers != null && fateUsers.size() > 0) {
                    pageNum = pageNum + 1;
                    loadFateList();
                } else {
                    gridView.onRefreshComplete();
                }
            }
        });
    }

    @Override
    protected void initData() {

    }

    /**
     * 请求数据的接口
     */
    public void loadFateList() {
        // Posts the token header, page number, page size and platform info; FateCallback parses
        // and applies the reply.
        OkHttpUtils
                .post()
                .url("https://api.example:8092/loveapk_english/search/getYuanfen.json")
                .addHeader("token", PlatformInfoStore.getToken())
                .addParams("pageNum", String.valueOf(pageNum))
                .addParams("pageSize", pageSize)
                .addParams("platformInfo", PlatformInfoStore.getPlatformInfoJson())
                .build()
                .execute(new FateCallback());
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, renewing the subscription each time; onDestroy drops the last one.
        rxManager.unsubscribe();
        rxManager.subscribe("REGIST_UPDATE", new Action1<String>() {
            @Override
            public void call(String s) {
                // Same reset as a pull-down: clear, go back to page 1 and load.
                fateUsers.clear();
                pageNum = 1;
                loadFateList();
            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        rxManager.unsubscribe();
    }

    private class FateCallback extends Callback<Fate> {
        @Override
        public Fate parseNetworkResponse(Response response, int id) throws Exception {
            String resultJson = response.body().string();
            // An empty body yields null, which onResponse treats as nothing to add.
            if (!TextUtils.isEmpty(resultJson)) {
                return JSON.parseObject(resultJson, Fate.class);
            }
            return null;
        }

        @Override
        public void onError(Call call, Exception e, int id) {
            // The toast needs an attached fragment; the dialog and the refresh indicator are
            // closed either way.
            if (isAdded()) Toast.makeText(getActivity(), getString(R.string.net_fail), Toast.LENGTH_SHORT).show();
            LoadingDialogHelper.dismissLoading();
            gridView.onRefreshComplete();
        }

        @Override
        public void onResponse(Fate response, int id) {
            if (response != null) {
                if (response.getListUser() != null) {
                    // Each page is appended; a page-1 reload relies on the caller having cleared
                    // fateUsers first.
                    fateUsers.addAll(response.getListUser());
                }
                adapter.notifyDataSetChanged();
                LoadingDialogHelper.dismissLoading();
            }
            // Stops the refresh indicator on every reply, including a null one.
            gridView.onRefreshComplete();
        }
    }
}
