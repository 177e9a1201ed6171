/*
 * Offers six subscription purchases, standard or VIP, through PayUtils. initViews calls PayUtils'
 * getConnection and then Utils.getPayWay with "3". initData sends each purchase button and the
 * back image to onClick, which maps a button id to its ConfigConstant SKU and passes it to
 * purchaseSku. Results that come back through onActivityResult are forwarded to
 * PayUtils.getInstance.
 */
package com.norrivo.first.to.activity;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import butterknife.BindView;

import com.norrivo.first.to.Base.BaseActivity;
import com.norrivo.first.to.Base.BaseApplication;
import com.norrivo.first.to.utils.ConfigConstant;
import com.norrivo.first.to.utils.PayUtils;
import com.norrivo.first.to.utils.Utils;
import com.jz.jiaoyou.R;
import com.library.util.DialogShower;

//加值处
public class ReplyActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Assigned in getLayoutId and read by initViews and purchaseSku, so those rely on getLayoutId
     * having run first.
     */
    private Context context;
    @BindView(R.id.bt_stand_onemonth)
    Button btStandOnemonth;
    @BindView(R.id.bt_stand_twomonth)
    Button btStandTwomonth;
    @BindView(R.id.bt_vip_onemonth)
    Button btVipOnemonth;
    @BindView(R.id.bt_stand_threemonth)
    Button btStandThreemonth;
    @BindView(R.id.bt_vip_twomonth)
    Button btVipTwomonth;
    @BindView(R.id.bt_vip_threemonth)
    Button btVipThreemonth;
    @BindView(R.id.iv_appbar_back)
    ImageView iv_appbar_back;


    @Override
    protected int getLayoutId() {
        // context is set here as a side effect so that it is available to later setup calls.
        context = this;
        return R.layout.activity_chat_reply;
    }

    @Override
    protected void initViews() {
        PayUtils.getInstance(context).getConnection();
        Utils.getPayWay(context, "3");
    }

    @Override
    protected void initData() {
        btStandOnemonth.setOnClickListener(this);
        btStandTwomonth.setOnClickListener(this);
        btStandThreemonth.setOnClickListener(this);
        btVipOnemonth.setOnClickListener(this);
        btVipTwomonth.setOnClickListener(this);
        btVipThreemonth.setOnClickListener(this);
        iv_appbar_back.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.bt_stand_onemonth:
                //标准1个月_购买
                purchaseSku(ConfigConstant.SKU_STANDARD1);
                break;
            case R.id.bt_stand_twomonth:
                //标准3个月_购买
                purchaseSku(ConfigConstant.SKU_STANDARD3);
                break;
            case R.id.bt_stand_threemonth:
                //标准12个月_购买
                purchaseSku(ConfigConstant.SKU_STANDARD12);
                break;
            case R.id.bt_vip_onemonth:
                //VIP1个月_购买
                purchaseSku(ConfigConstant.SKU_VIP1);
                break;
            case R.id.bt_vip_twomonth:
                //VIP3个月_购买
                purchaseSku(ConfigConstant.SKU_VIP3);
                break;
            case R.id.bt_vip_threemonth:
                //VIP12个月_购买
                purchaseSku(ConfigConstant.SKU_VIP12);
                break;
            case R.id.iv_appbar_back:
                finish();
                break;
        }
    }

    /**
     * A purchase starts only when the package "com.android.vending" is installed; otherwise a tip
     * dialog is shown and nothing is bought. goPay gets its PayUtils instance from the
     * application, but this activity is passed as the launching activity.
     */
    private void purchaseSku(String skus) {
        if (Utils.isAppInstalled(context, "com.android.vending")) {
            PayUtils.getInstance(BaseApplication.getInstance()).goPay(this, skus);
        } else {
            showPayTipDialog(getString(R.string.pay_tip_message));
        }
    }

    private void showPayTipDialog(String message) {
        // The listener is null, so no action of this class is attached to the single button.
        DialogShower.showSingleButtonDialog(getSupportFragmentManager(), getString(R.string.pay_tip), message, getString(R.string.sure), true, null);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // super runs first. Then every result, whatever its request code, is passed to PayUtils to
        // handle.
        PayUtils.getInstance(BaseApplication.getInstance()).payResult(requestCode, resultCode, data);
    }
}
