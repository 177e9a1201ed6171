/*
 * Shows a form for reporting another user. The reported user's nickname and id arrive in the
 * launching intent, the user picks one reason from six radio buttons and may add free text, and
 * the form is posted to a server endpoint. initViews reads the intent and initData wires the click
 * and checked-change listeners. onRadioChecked stores the chosen button's label in reportReason,
 * and onClick requires that label before it calls submitReport. When the reply's isSucceed is "1",
 * the server message is shown and finishHandler closes the screen half a second later.
 */
package com.norrivo.first.to.activity;

import android.annotation.TargetApi;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import com.alibaba.fastjson.JSON;
import com.norrivo.first.to.Base.BaseActivity;
import com.norrivo.first.to.bean.BaseModel;
import com.norrivo.first.to.storage.PlatformInfoStore;
import com.norrivo.first.to.view.MutilRadioGroup;
import com.jz.jiaoyou.R;
import com.library.util.ToastUtils;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.Callback;

import okhttp3.Call;
import okhttp3.Response;

public class ReportActivity extends BaseActivity implements View.OnClickListener, MutilRadioGroup.OnCheckedChangeListener {

    @BindView(R.id.activity_match_report_iv_back)
    ImageView iv_back;
    @BindView(R.id.activity_match_report_tv_send)
    TextView tv_send;
    @BindView(R.id.activity_match_report_ettext)
    EditText ed_text;
    @BindView(R.id.tv_report_nickname)
    TextView tv_nickNmae;

    @BindView(R.id.rb_report_surr)
    RadioButton rbReportSurr;
    @BindView(R.id.rb_report_shill)
    RadioButton rbReportShill;
    @BindView(R.id.rb_report_money)
    RadioButton rbReportMoney;
    @BindView(R.id.rb_report_false)
    RadioButton rbReportFalse;
    @BindView(R.id.rb_report_inele)
    RadioButton rbReportInele;
    @BindView(R.id.rb_report_other)
    RadioButton rbReportOther;
    @BindView(R.id.activity_match_report_rg)
    MutilRadioGroup rg;


    /**
     * Holds the label text of the checked radio button. It is null until a reason is picked, which
     * blocks sending, and it is sent as contentId, so the server receives the displayed label
     * rather than an id.
     */
    private String reportReason;
    /**
     * Comes from the rebort_userId extra and is null when that extra is absent.
     */
    private String reportedUserId;


    @Override
    protected int getLayoutId() {
        return R.layout.activity_match_report;
    }

    @Override
    protected void initViews() {
        Intent intent = getIntent();
        if (intent != null) {
            // The extra keys are spelled rebort_..., so the launching screen must use exactly
            // these keys, or the name and id arrive as null.
            String userName = intent.getStringExtra("rebort_nickName");
            tv_nickNmae.setText(userName);

            reportedUserId = intent.getStringExtra("rebort_userId");
        }

    }

    @Override
    protected void initData() {
        iv_back.setOnClickListener(this);
        tv_send.setOnClickListener(this);
        // Without this listener reportReason is never set, and every send attempt only shows the
        // select-a-reason toast.
        rg.setOnCheckedChangeListener(this);
    }

    /**
     * Sets the five given buttons back to main_color. Each caller passes every button except the
     * one just checked, which it paints white, so exactly one label stays highlighted.
     * Context.getColor is available only from API 23, which the annotation marks.
     */
    @TargetApi(23)
    private void resetRadioColors(RadioButton one, RadioButton two, RadioButton three, RadioButton four, RadioButton five) {
        one.setTextColor(getColor(R.color.main_color));
        two.setTextColor(getColor(R.color.main_color));
        three.setTextColor(getColor(R.color.main_color));
        four.setTextColor(getColor(R.color.main_color));
        five.setTextColor(getColor(R.color.main_color));
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.activity_match_report_iv_back:
                finish();
                break;
            case R.id.activity_match_report_tv_send:
                // The free text is trimmed and may be empty; only the reason is mandatory.
                String contentMore = ed_text.getText().toString().trim();
                // Example: with no radio checked, reportReason is null, TextUtils.isEmpty is true
                // and only the toast appears; once any button is checked its label makes the value
                // non-empty and the request goes out.
                if (!TextUtils.isEmpty(reportReason)) {
                    submitReport(contentMore);
                } else {
                    //请选择举报理由
                    Toast.makeText(this, getString(R.string.report_select_reason), Toast.LENGTH_SHORT).show();
                }
                break;
        }
    }

    /**
     * Posts the form with the stored token as a header, plus the platform info JSON, the reason
     * label, the free text and the reported user id as parameters. The screen stays open unless
     * the reply marks success.
     */
    private void submitReport(String contentMore) {
        OkHttpUtils.post().url("https://api.example:8092/loveapk_english/space/report.json")
                .addHeader("token", PlatformInfoStore.getToken())
                .addParams("platformInfo", PlatformInfoStore.getPlatformInfoJson())
                .addParams("contentId", reportReason)
                .addParams("content", contentMore)
                .addParams("uid", reportedUserId)
                .build().execute(new Callback<BaseModel>() {
            @Override
            public void onError(Call call, Exception e, int id) {

            }

            @Override
            public BaseModel parseNetworkResponse(Response response, int id) throws Exception {
                return parseBody(response, id);
            }

            public BaseModel parseBody(Response response, int id) throws Exception {
                // An OkHttp response body can be read only once, so it is read into a string here
                // before parsing; an empty body yields null instead of a parse error.
                String resultJson = response.body().string();
                if (!TextUtils.isEmpty(resultJson)) {
                    return JSON.parseObject(resultJson, BaseModel.class);

                }
                return null;
            }

            @Override
            public void onResponse(BaseModel response, int id) {
                handleResponse(response, id);
            }

            // A null model, a missing isSucceed or any value other than "1" leaves the screen open
            // and shows no message.
            public void handleResponse(BaseModel response, int id) {
                if (response != null) {
                    String isSucceed = response.getIsSucceed();
                    if (!TextUtils.isEmpty(isSucceed) && "1".equals(isSucceed)) {
                        ToastUtils.showShort(ReportActivity.this, response.getMsg());
                        // The 500 ms delay lets the toast appear before the activity closes.
                        finishHandler.sendEmptyMessageDelayed(1, 500);
                    }
                }
            }

        });
    }

    // Closes the screen shortly after a successful report
    private Handler finishHandler=new Handler(){
        // Any message posted to this handler finishes the activity, whatever its what code.
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            finish();
        }
    };

    /**
     * Each case paints the checked button white, copies its label into reportReason and resets the
     * other five. Example: checking rb_report_money makes its text white, sets reportReason to
     * that button's label, and passes false, inele, shill, other and surr to resetRadioColors. An
     * id outside the six changes nothing.
     */
    @TargetApi(23)
    @Override
    public void onRadioChecked(MutilRadioGroup group, int checkedId) {
        switch (checkedId) {
            case R.id.rb_report_surr:
                rbReportSurr.setTextColor(getColor(R.color.white));
                reportReason = (String) rbReportSurr.getText();
                resetRadioColors(rbReportFalse, rbReportInele, rbReportMoney, rbReportOther, rbReportShill);
                break;

            case R.id.rb_report_shill:
                rbReportShill.setTextColor(getColor(R.color.white));
                reportReason = (String) rbReportShill.getText();
                resetRadioColors(rbReportFalse, rbReportInele, rbReportMoney, rbReportOther, rbReportSurr);
                break;

            case R.id.rb_report_money:
                rbReportMoney.setTextColor(getColor(R.color.white));
                reportReason = (String) rbReportMoney.getText();
                resetRadioColors(rbReportFalse, rbReportInele, rbReportShill, rbReportOther, rbReportSurr);
                break;

            case R.id.rb_report_false:
                rbReportFalse.setTextColor(getColor(R.color.white));
                reportReason = (String) rbReportFalse.getText();
                resetRadioColors(rbReportMoney, rbReportInele, rbReportShill, rbReportOther, rbReportSurr);
                break;

            case R.id.rb_report_inele:
                rbReportInele.setTextColor(getColor(R.color.white));
                reportReason = (String) rbReportInele.getText();
                resetRadioColors(rbReportMoney, rbReportFalse, rbReportShill, rbReportOther, rbReportSurr);
                break;

            case R.id.rb_report_other:
                rbReportOther.setTextColor(getColor(R.color.white));
                reportReason = (String) rbReportOther.getText();
                resetRadioColors(rbReportMoney, rbReportFalse, rbReportShill, rbReportInele, rbReportSurr);
                break;
        }

    }
}
