/*
 * Subscription purchase screen with three buttons, each starting a purchase of one standard SKU
 * through PayUtils, and a back icon that closes the screen. initViews sets the title, passes the
 * fromTag extra to Utils.getPayWay and asks PayUtils for its connection. onActivityResult forwards
 * every activity result to PayUtils.payResult.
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

public class StandardPayActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Set in getLayoutId; initViews and startPurchase read it, so it is null if either runs before
     * getLayoutId.
     */
    private Context context;

    @BindView(R.id.bt_me_onemonth)
    Button bt_me_onemonth;

    @BindView(R.id.bt_me_twomonth)
    Button bt_me_twomonth;

    @BindView(R.id.bt_me_threemonth)
    Button bt_me_threemonth;

    /**
     * Launch source taken from the fromTag extra; it is used only as the argument to
     * Utils.getPayWay.
     */
    private String payFrom;

    @BindView(R.id.iv_appbar_back)
    ImageView iv_appbar_back;


    @BindView(R.id.tv_appbar_title)
    TextView tv_appbar_title;


    @Override
    protected int getLayoutId() {
        context = this;
        return R.layout.activity_me_standard;
    }

    @Override
    protected void initViews() {
        tv_appbar_title.setText("Service");
        Intent intent = getIntent();
        if (intent != null) {
            payFrom = intent.getStringExtra("fromTag");
            Utils.getPayWay(context, payFrom);
        }

        // The same getInstance call with the application object is used in startPurchase and
        // onActivityResult.
        PayUtils instance = PayUtils.getInstance(BaseApplication.getInstance());
        instance.getConnection();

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
        switch (v.getId()) {
            case R.id.bt_me_onemonth:
                startPurchase(ConfigConstant.SKU_STANDARD1);
                break;
            case R.id.bt_me_twomonth:
                startPurchase(ConfigConstant.SKU_STANDARD3);
                break;
            case R.id.bt_me_threemonth:
                startPurchase(ConfigConstant.SKU_STANDARD12);
                break;

            case R.id.iv_appbar_back:
                finish();
                break;
        }
    }

    private void startPurchase(String skus) {
        // A purchase starts only when the package com.android.vending is installed; otherwise a
        // tip dialog with pay_tip_message is shown and no purchase begins.
        if (Utils.isAppInstalled(context, "com.android.vending")) {
            System.out.println("goPay======");
            PayUtils.getInstance(BaseApplication.getInstance()).goPay(StandardPayActivity.this, skus);
        } else {
            showPayTipDialog(getString(R.string.pay_tip_message));
        }
    }

    private void showPayTipDialog(String message) {
        // The single button is labelled with the sure string and has a null listener, so pressing
        // it triggers no further action here.
        DialogShower.showSingleButtonDialog(getSupportFragmentManager(), getString(R.string.pay_tip),
                message, getString(R.string.sure), true, (ClickListener) null);
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Pass on the activity result to the helper for handling
        PayUtils.getInstance(BaseApplication.getInstance()).payResult(requestCode, resultCode, data);
    }


}
