/*
 * Lets the user filter and page through a user search. A header row toggles a popup of filter
 * rows; each row opens a wheel dialog whose confirm writes a label into the popup and a value into
 * matcherInfo. Save stores matcherInfo in SearchPrefs, resets to page one and refetches. Each
 * fetch rebuilds its filter from SearchPrefs rather than from the in-memory matcherInfo, so edits
 * count only after Save. Pull-down and the REGIST_UPDATE event reset the page and clear the list,
 * pull-up moves to the next page, and each reply is appended.
 */
package com.norrivo.first.to.fragment;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import com.alibaba.fastjson.JSON;
import com.norrivo.first.to.Base.BaseFragment;
import com.norrivo.first.to.Base.EventSubscriptions;
import com.norrivo.first.to.adapter.SearchAdapter;
import com.norrivo.first.to.bean.Area;
import com.norrivo.first.to.bean.MatcherInfo;
import com.norrivo.first.to.bean.Search;
import com.norrivo.first.to.bean.SearchUser;
import com.norrivo.first.to.file.ProvinceData;
import com.norrivo.first.to.storage.PlatformInfoStore;
import com.norrivo.first.to.storage.SearchPrefs;
import com.norrivo.first.to.storage.UserInfoPrefs;
import com.norrivo.first.to.utils.HeightUtils;
import com.norrivo.first.to.utils.ParamsUtils;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.jz.jiaoyou.R;
import com.library.dialog.OneWheelDialog;
import com.library.dialog.TwoWheelDialog;
import com.library.util.DialogShower;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.Callback;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Response;
import rx.functions.Action1;

/**
 * Search
 */

public class SearchFragment extends BaseFragment implements View.OnClickListener{

    @BindView(R.id.pull_refresh_search_lv)
    PullToRefreshListView lv ;
    /**
     * Shared with the adapter; it is cleared and refilled in place so the adapter sees each change
     * after notifyDataSetChanged.
     */
    private List<SearchUser> searchUsers ;
    private SearchAdapter adapter;
    @BindView(R.id.fragment_search_down)
    RelativeLayout relativeLayout ;
    /**
     * Views inside the popup, found by bindPopupViews; they stay null until initView has run it.
     */
    private TextView addressTv ;
    private TextView heightTv ;
    private TextView ageTv ;
    private TextView educationTv ;
    private TextView salaryTv ;
    private TextView ethnicityTv ;
    private RelativeLayout ethnicityRl;
    private TextView saveTv ;
    private PopupWindow popupWindow ;
    /**
     * Records whether this fragment opened the popup; popupWindow.isShowing() decides whether to
     * open it, and this flag decides whether a second header click may close it.
     */
    private boolean popupShowing = false ;
    /**
     * Page for the next fetch: 1 after any reset, plus one for each pull-up.
     */
    private int pageNum = 1 ;
    /**
     * Sent unchanged with every request, together with randomNum.
     */
    private String pageSize = "30" ;
    private String randomNum = "0" ;
    /**
     * Loaded once when the fragment is created and then edited by the dialogs; it reaches
     * SearchPrefs only through Save.
     */
    private MatcherInfo matcherInfo = SearchPrefs.loadMatcherInfo() ;
    private final EventSubscriptions rxManager = new EventSubscriptions();
    @Override
    protected int getLayoutId() {
        return R.layout.fragment_search;
    }
    @Override
    protected void initView() {
        searchUsers = new ArrayList<>() ;
        adapter= new SearchAdapter(getActivity(),searchUsers) ;
        lv.setAdapter(adapter);

        relativeLayout.setOnClickListener(this);
        // setting popup windows
        View popView = LayoutInflater.from(getActivity()).inflate(R.layout.search_popuwindow_layout,null);
        bindPopupViews(popView);
        // The final true makes the popup focusable, so it receives key input such as back while
        // shown; the window is created once and reused for each toggle.
        popupWindow = new PopupWindow(popView,WindowManager.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.WRAP_CONTENT,true);

        // The first page uses whatever SearchPrefs already holds, before any popup edit.
        loadSearchUsers() ;
        setRefreshListener();
    }

    private void setRefreshListener() {
        lv.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                pageNum = 1 ;
                searchUsers.clear();
                loadSearchUsers();
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                pageNum ++ ;
                loadSearchUsers();
            }
        });
    }

    private void loadSearchUsers() {
        // The saved conditions are wrapped under the key matcherInfo, so the posted parameter is a
        // JSON object with one matcherInfo entry rather than the bare conditions.
        Map<String, MatcherInfo> map = new HashMap<String,MatcherInfo>();
        map.put("matcherInfo", SearchPrefs.loadMatcherInfo());

        // Each request posts the token, page, fixed pageSize and randomNum, the wrapped filter and
        // platform info; the reply reaches a new SearchCallback later.
        OkHttpUtils.post().url("https://app-api.example:8092/loveapk_english/search/searchUser.json")
                .addHeader("token",PlatformInfoStore.getToken())
                .addParams("pageNum", String.valueOf(pageNum))
                .addParams("pageSize", pageSize)
                .addParams("randomNum", randomNum)
                .addParams("matcherInfo", JSON.toJSONString(map))
                .addParams("platformInfo",PlatformInfoStore.getPlatformInfoJson())
                .build()
                .execute(new SearchCallback());
    }
    /**
     * Looks up the filter rows and their label views inside the inflated popup and routes every
     * row plus Save to onClick; the labels are kept in fields so dialog confirms and the header
     * toggle can update them.
     */
    private void bindPopupViews(View view){
        RelativeLayout address_rl = view.findViewById(R.id.search_address_rl) ;
        RelativeLayout age_rl = view.findViewById(R.id.search_age_rl) ;
        RelativeLayout height_rl = view.findViewById(R.id.search_height_rl) ;
        RelativeLayout education_rl = view.findViewById(R.id.search_education_rl) ;
        RelativeLayout salary_rl = view.findViewById(R.id.search_salary_rl) ;
        // Kept as a field, unlike the other rows, because onClick hides it for Chinese locales.
        ethnicityRl = view.findViewById(R.id.search_ethnicty_rl) ;

        addressTv = view.findViewById(R.id.search_pop_address_tv) ;
        ageTv= view.findViewById(R.id.search_pop_age_tv) ;
        heightTv = view.findViewById(R.id.search_pop_height_tv) ;
        educationTv = view.findViewById(R.id.search_pop_educatio_tv) ;
        salaryTv= view.findViewById(R.id.search_pop_salary_tv) ;
        ethnicityTv= view.findViewById(R.id.search_pop_ethnicty_tv) ;
        saveTv = view.findViewById(R.id.search_save) ;

        address_rl.setOnClickListener(this);
        age_rl.setOnClickListener(this);
        height_rl.setOnClickListener(this);
        education_rl.setOnClickListener(this);
        salary_rl.setOnClickListener(this);
        ethnicityRl.setOnClickListener(this);
        saveTv.setOnClickListener(this);
    }

    @Override
    protected void lazyLoad() {

    }

    /**
     * The four-argument showAsDropDown that takes a gravity needs API 19, which the annotation
     * declares.
     */
    @TargetApi(Build.VERSION_CODES.KITKAT)
    @Override
    public void onClick(View v) {
        // Dispatches on the clicked view id: the bound header row toggles the popup, each filter
        // row opens its own picker, and Save commits and refetches.
        switch (v.getId()){
            case  R.id.fragment_search_down:
                // Fills the popup labels from the match info held in UserInfoPrefs, parsed as a
                // MatcherInfo; heights are converted by HeightUtils, and education and income
                // codes are looked up by their string form, e.g. an income of 3 is looked up as
                // "3".
                if (UserInfoPrefs.getMatchInfo() != null){
                    MatcherInfo savedInfo = JSON.parseObject(UserInfoPrefs.getMatchInfo(),MatcherInfo.class) ;
                     if (savedInfo != null ) {
                         addressTv.setText(savedInfo.getArea().getProvinceName());
                         heightTv.setText(HeightUtils.getInchCmByCm(String.valueOf(savedInfo.getMinHeightCm()))
                                 + "~" + HeightUtils.getInchCmByCm(String.valueOf(savedInfo.getMaxHeightCm())));
                         ageTv.setText(savedInfo.getMinAge() + "~" + savedInfo.getMaxAge());
                         educationTv.setText(ParamsUtils.getEducationMap().get(
                                 String.valueOf(savedInfo.getMinimumEducation())
                         ));

                         salaryTv.setText(ParamsUtils.getIncomeMap().get(
                                 String.valueOf(savedInfo.getIncome())
                         ));
                     }
                }
                // Hides the ethnicity filter row when isChineseLocale is true, before the popup is
                // shown.
                if (isChineseLocale(getActivity())){
                    ethnicityRl.setVisibility(View.GONE);
                }
                // Opens the popup below the header when it is not showing; a second click closes
                // it only if popupShowing says this fragment opened it.
                if (!popupWindow.isShowing()){
                    popupWindow.showAsDropDown(v, 48,15,100);
                    popupShowing = true ;
                }else if (popupShowing){
                    popupWindow.dismiss();
                    popupShowing = false ;
                }
                break;
            case R.id.search_address_rl:
                // Picking a province replaces the whole area in matcherInfo with a new Area
                // holding only the province name.
                DialogShower.showSingleWheelDialog(getFragmentManager(),
                        ProvinceData.getProvinceNames(), getString(R.string.matchAddress),
                        getString(R.string.sure),
                        getString(R.string.cancel),
                        false,
                        new OneWheelDialog.OneWheelListener() {
                            @Override
                            public void onConfirm(View v, String selectedText) {
                                addressTv.setText(selectedText);
                                Area area = new Area() ;
                                area.setProvinceName(selectedText);
                                matcherInfo.setArea(area);
                            }

                            @Override
                            public void onCancel(View v) {

                            }
                        });
                break;
            case R.id.search_age_rl:
                DialogShower.showTwoAgeSelectDialog(getFragmentManager(),
                        getString(R.string.profile_age), getString(R.string.sure),
                        getString(R.string.cancel), true,
                        new TwoWheelDialog.TwoWheelListener() {
                            @Override
                            public void onConfirm(View v, String selectedText1, String selectedText2) {
                                ageTv.setText(selectedText1 + "~" + selectedText2);
                                // Both ends must be non-empty before parsing, so a blank wheel
                                // leaves the stored age range unchanged while the label still
                                // shows the pick.
                                if (selectedText1 != null && selectedText1.length()>0
                                        && selectedText2!= null && selectedText2.length()>0) {
                                    matcherInfo.setMinAge(Integer.parseInt(selectedText1));
                                    matcherInfo.setMaxAge(Integer.parseInt(selectedText2));
                                }
                            }

                            @Override
                            public void onCancel(View v) {

                            }
                        });
                break;
            case R.id.search_height_rl:
                DialogShower.showTwoHeightSelectDialog(getFragmentManager(),
                        getString(R.string.height), getString(R.string.sure),
                        getString(R.string.cancel),
                        true,
                        new TwoWheelDialog.TwoWheelListener() {
                            @Override
                            public void onConfirm(View v, String selectedText1, String selectedText2) {
                                heightTv.setText(selectedText1 + "~" + selectedText2);
                                System.out.println("sele1=========" + selectedText1);
                                // The shown labels are converted back to centimetres by
                                // HeightUtils; the limits are stored as integers only when both
                                // conversions give non-empty text.
                                String min = HeightUtils.getCmByInchCm(selectedText1);
                                System.out.println("min=======" + min);
                                String max = HeightUtils.getCmByInchCm(selectedText2) ;
                                if (min!= null && min.length()>0
                                        && max!= null && max.length()>0) {
                                    matcherInfo.setMinHeightCm(Integer.parseInt(min));
                                    matcherInfo.setMaxHeightCm(Integer.parseInt(max));
                                }
                            }

                            @Override
                            public void onCancel(View v) {

                            }
                        });
                break;
            case R.id.search_education_rl:
                DialogShower.showSingleWheelDialog(getFragmentManager(),
                        ParamsUtils.getEducationMapValue(),
                        getString(R.string.profile_education),
                        getString(R.string.sure),
                        getString(R.string.cancel),
                        false,
                        new OneWheelDialog.OneWheelListener() {
                            @Override
                            public void onConfirm(View v, String selectedText) {
                                educationTv.setText(selectedText);
                                // The chosen label is mapped back to its education key, which is
                                // stored as an integer minimum.
                                matcherInfo.setMinimumEducation(
                                        Integer.valueOf(ParamsUtils.getEducationMapKeyByValue(selectedText)));
                            }

                            @Override
                            public void onCancel(View v) {

                            }
                        });

                break;
            case R.id.search_salary_rl:
                DialogShower.showSingleWheelDialog(getFragmentManager(),
                        ParamsUtils.getIncomeMapValue(), getString(R.string.salary),
                        getString(R.string.sure),
                        getString(R.string.cancel),
                        false,
                        new OneWheelDialog.OneWheelListener() {
                            @Override
                            public void onConfirm(View v, String selectedText) {
                                salaryTv.setText(selectedText);
                                // Income is stored as the key string via setIncomeEnglish, and
                                // only when the label maps to a non-empty key.
                                String salary = ParamsUtils.getIncomeMapKeyByValue(selectedText)  ;
                                if (salary != null && salary.length()>0) {
                                    matcherInfo.setIncomeEnglish(salary);
                                }
                            }
                            @Override
                            public void onCancel(View v) {

                            }
                        });

                break;
            case R.id.search_ethnicty_rl:
                DialogShower.showSingleWheelDialog(getFragmentManager(),
                        ParamsUtils.getEthnicityMapValue(), getString(R.string.profile_ethnicity),
                        getString(R.string.sure),
                        getString(R.string.cancel),
                        false,
                        new OneWheelDialog.OneWheelListener() {
                            @Override
                            public void onConfirm(View v, String selectedText) {
                                ethnicityTv.setText(selectedText);
                                // The ethnicity key is parsed to an integer only when the label
                                // maps to a non-empty key.
                                String ethnicity = ParamsUtils.getEthnicityMapKeyByValue(selectedText)  ;
                                if (ethnicity != null && ethnicity.length()>0) {
                                    matcherInfo.setEthnicity(Integer.parseInt(ethnicity));
                                }
                            }

                            @Override
                            public void onCancel(View v) {

                            }
                        });
                break;
            case R.id.search_save:
                // matcherInfo holds the search conditions
                SearchPrefs.saveMatcherInfo(matcherInfo);
                pageNum = 1 ;
                searchUsers.clear();
                loadSearchUsers() ;
                // The popup is closed and popupShowing cleared, so the next header click opens it
                // again.
                popupWindow.dismiss();
                popupShowing = false ;
                break;

        }
    }

    /**
     * Compares only the language part of the configuration locale; for example zh gives true and
     * en gives false.
     */
    public static boolean isChineseLocale(Context context) {
        Locale locale = context.getResources().getConfiguration().locale;
        String language = locale.getLanguage();
        return language.endsWith("zh") ;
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
                searchUsers.clear();
                loadSearchUsers() ;
            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        rxManager.unsubscribe();
    }

    private class SearchCallback extends Callback {
        @Override
        public void onResponse(Object response, int id) {
            handleSearch((Search)response,id) ;
        }

        @Override
        public Object parseNetworkResponse(Response response, int id) throws Exception {
            return parseResponse(response,id);
        }
        /**
         * An empty body returns null instead of being parsed, which handleSearch treats as no
         * results.
         */
        public Search parseResponse(Response response, int id) throws Exception {
            String resultJson = response.body().string();
            return !TextUtils.isEmpty(resultJson)
                    ? JSON.parseObject(resultJson, Search.class) : null ;
        }

        @Override
        public void onError(Call call, Exception e, int id) {
            // getString fails on a detached fragment, so the toast is shown only while attached;
            // the spinner is stopped either way.
            if (isAdded()) Toast.makeText(getActivity(),getString(R.string.net_fail),Toast.LENGTH_SHORT).show();
            lv.onRefreshComplete();
        }
        /**
         * Appends the returned users whenever the list is present, even if it is empty, and always
         * ends the refresh so the list can be pulled again.
         */
        public void handleSearch(Search response , int id){
            if (response !=null && response.getListSearch() != null){
                searchUsers.addAll(response.getListSearch()) ;
                adapter.notifyDataSetChanged();
            }
            lv.onRefreshComplete();
        }
    }


}
