/*
 * Offers three VIP purchases through Google Play via the PayUtils singleton. initViews opens the
 * Play connection and passes the fromTag extra to Utils.getPayWay. Each button click maps to a SKU
 * and, if the Play Store app is present, starts the purchase with this activity; otherwise a tip
 * dialog is shown. Purchase results come back through onActivityResult and are forwarded to
 * PayUtils.
 */
package com.norrivo.first.to.activity;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.norrivo.first.to.Base.BaseActivity;
import com.norrivo.first.to.Base.BaseApplication;
import com.norrivo.first.to.utils.ConfigConstant;
import com.norrivo.first.to.utils.PayUtils;
import com.norrivo.first.to.utils.Utils;
import com.jz.jiaoyou.R;
import com.library.dialog.ClickListener;
import com.library.util.DialogShower;

/**
 * 功能：选择支付方式
 */
public class ChoosePayActivity extends BaseActivity implements View.OnClickListener{
    private Context context;
    @BindView(R.id.bt_me_onemonth)
    Button bt_me_onemonth;

    @BindView(R.id.bt_me_twomonth)
    Button bt_me_twomonth;

    @BindView(R.id.bt_me_threemonth)
    Button bt_me_threemonth;
    @BindView(R.id.iv_appbar_back)
    ImageView iv_appbar_back;
    @BindView(R.id.tv_appbar_title)
    TextView tv_appbar_title;

    @Override
    protected int getLayoutId() {
        // context is set here and read by initViews and purchaseSku, so those rely on getLayoutId
        // having been called first.
        context = this;
        return R.layout.activity_me_choosepay;
    }

    @Override
    protected void initViews() {
        tv_appbar_title.setText("Service");
        Intent intent = getIntent();
        if (intent != null) {
            String fromTag = intent.getStringExtra("fromTag");
            Utils.getPayWay(context, fromTag);
        }
        //连接google play
        PayUtils.getInstance(BaseApplication.getContext()).getConnection();
    }

    @Override
    protected void initData() {
        bt_me_onemonth.setOnClickListener(this);
        bt_me_twomonth.setOnClickListener(this);
        bt_me_threemonth.setOnClickListener(this);
        iv_appbar_back.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // The month-named buttons map to SKU_VIP1, SKU_VIP3 and SKU_VIP12 in that order; any other
        // id is ignored.
        switch (v.getId()){
            case R.id.bt_me_onemonth :
			    purchaseSku(ConfigConstant.SKU_VIP1);
                break;
            case R.id.bt_me_twomonth :
                purchaseSku(ConfigConstant.SKU_VIP3);
                break;
            case R.id.bt_me_threemonth :
                purchaseSku(ConfigConstant.SKU_VIP12);
                break;
            case R.id.iv_appbar_back:
                finish();
                break;
        }
    }
    /**
     * 支付sku
     */
    private void purchaseSku(String skus) {
        // com.android.vending is the Play Store package; without it no purchase is attempted and
        // the user only sees the tip dialog, which is given no click listener.
        boolean appInstalled = Utils.isAppInstalled(context, "com.android.vending");
        if (appInstalled) {
            PayUtils.getInstance(BaseApplication.getContext()).goPay(ChoosePayActivity.this,skus);
        } else {
            showPayTipDialog(getString(R.string.pay_tip_message));
        }
    }
    /**
     * 显示谷歌框架消息
     */
    private void showPayTipDialog(String dialogMsg) {
        DialogShower.showSingleButtonDialog(getSupportFragmentManager(), getString(R.string.pay_tip), dialogMsg, getString(R.string.sure), true, (ClickListener) null);
    }
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwarding lets PayUtils finish the purchase flow that goPay started with this activity;
        // it is done for every request code.
        PayUtils.getInstance(BaseApplication.getContext()).payResult(requestCode,resultCode,data);

    }
}
