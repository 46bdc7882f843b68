/*
 * Shows the wallet balances and routes to withdrawal, withdrawal history and Alipay binding.
 * onCreate binds the views, disables the withdraw row, shows progress and requests the wallet.
 * refreshUi fills the three amount labels and saves the valid balance plus the Alipay account and
 * name into fields. The click handlers later pass those fields on as intent extras. Withdrawal is
 * started for a result, and a returned result code of 1 fetches the wallet again.
 */
package com.solderio.shop.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.solderio.shop.R;
import com.solderio.shop.base.PubActivity;
import com.solderio.shop.dataService.ApiService;
import com.solderio.shop.dataService.ApiServiceCallback;
import com.solderio.shop.entity.MyWalletAvailable;
import com.solderio.shop.entity.MyWalletListAvailable;

/**
 * 类名称：BalanceActivity
 * 类描述：余额
 **/
public class BalanceActivity extends PubActivity implements
        android.view.View.OnClickListener {

    /**
     * Bound to the btn_back id, so a tap on it finishes the screen through onClick.
     */
    private RelativeLayout btn_bas;
    private Intent intent;
    private RelativeLayout apply_tixian;
    private RelativeLayout histroy_tixian;
    private RelativeLayout bind; // 绑定支付宝账号

    private TextView tv_mywallet_all; // 总金额
    private TextView tv_mywallet_check;
    /**
     * Assigned only in refreshUi from the reply's valid field; applyTiXian reads it.
     */
    private String yue; // 可用余额
    private TextView tv_mywallet_available;
    private String yue_alipay;
    private String yue_name;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_balance);
        setLeftBlack();
        findViewById();
        initProgressDialog();
        // The progress is hidden in getData's success callback after refreshUi has filled the
        // labels.
        showProgress();
        getData();
    }

    /**
     * @Title: findViewById
     * @Description: 找到控件
     */
    private void findViewById() {
        btn_bas = (RelativeLayout) findViewById(R.id.btn_back);
        apply_tixian = (RelativeLayout) findViewById(R.id.apply_tixian);
        histroy_tixian = (RelativeLayout) findViewById(R.id.histroy_tixian);
        bind = (RelativeLayout) findViewById(R.id.bind);
        tv_mywallet_all = (TextView) findViewById(R.id.tv_mywallet_all);
        tv_mywallet_check = (TextView) findViewById(R.id.tv_mywallet_check);
        tv_mywallet_available = (TextView) findViewById(R.id.tv_mywallet_available);
        clickListener();
    }

    /**
     * @Title: clickListener
     * @Description: 给控件设置监听器
     */
    private void clickListener() {
        apply_tixian.setOnClickListener(this);
        // Withdrawal stays disabled until the wallet's data arrives (refreshUi), as applyTiXian reads yue.
        apply_tixian.setEnabled(false);
        histroy_tixian.setOnClickListener(this);
        bind.setOnClickListener(this);
        btn_bas.setOnClickListener(this);
    }

    /**
     * Each call sends a new request; it runs from onCreate and again after a withdrawal returns
     * result code 1.
     */
    private void getData() {
        ApiService.getInstance().getUrlMyWalletAvail().enqueue(new ApiServiceCallback<MyWalletAvailable>() {
            @Override
            public void onSuccessful(MyWalletAvailable result) {
                // refreshUi runs before hideProgress, so the labels are filled by the time the
                // indicator goes away.
                refreshUi(result);
                hideProgress();
            }
        });
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_back:
                finish();
                break;
            case R.id.apply_tixian:
                applyTiXian();
                break;
            case R.id.histroy_tixian:
                histroyTiXian();
                break;
            // The binding screen is started and this activity finishes right after, so Back from
            // binding does not return here.
            case R.id.bind:
                bindAlipay();
                finish();
                break;
            default:
                break;
        }
    }

    /**
     * @Title: applyTiXian
     * @Description: 申请提现
     */
    private void applyTiXian() {
        // The trimmed balance goes to WithdrawDepositActivity under the key "yue". Request code 1
        // is passed, but onActivityResult switches only on resultCode.
        String yues = yue.toString().trim();
        intent = new Intent(BalanceActivity.this, WithdrawDepositActivity.class);
        intent.putExtra("yue", yues);
        startActivityForResult(intent, 1);
    }

    /**
     * @Title: histroyTiXian
     * @Description: 提现历史
     */
    private void histroyTiXian() {
        intent = new Intent(BalanceActivity.this, WithdrawDepositHistoryActivity.class);
        startActivity(intent);
    }

    /**
     * @Title: bindAlipay
     * @Description: 绑定支付宝
     */
    private void bindAlipay() {
        // yue_alipay and yue_name stay null until refreshUi sees non-null data, so tapping bind
        // before that passes no account or name.
        String yue_alipays = yue_alipay == null ? null : yue_alipay.trim();
        String yue_names = yue_name == null ? null : yue_name.trim();
        intent = new Intent(BalanceActivity.this, BindingAlipayActivity.class);
        intent.putExtra("yue_alipay", yue_alipays);
        intent.putExtra("yue_name", yue_names);
        startActivity(intent);
    }

    /*
     * 提现申请回复，刷新余额
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only resultCode 1 triggers a refetch, whatever the request code. For example, a returned
        // 1 reloads the balances, while RESULT_OK (-1) or RESULT_CANCELED (0) changes nothing.
        switch (resultCode) {
            case 1:
                getData();
                break;
            default:
                break;
        }
        // The base class still gets the result after the refetch has been queued.
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * @param walletInfo
     * @Title: refreshUi
     * @Description:更新界面
     */
    public void refreshUi(MyWalletAvailable walletInfo) {
        // The reply must be non-null. When its data is null, the labels and stored fields keep
        // their old values and the withdraw row stays as it was.
        MyWalletListAvailable walletLIstInfo = walletInfo.data;
        if (walletLIstInfo != null) {
            String totla = walletLIstInfo.total;
            String checking = walletLIstInfo.checking;
            yue = walletLIstInfo.valid;
            apply_tixian.setEnabled(true);
            tv_mywallet_all.setText(totla);
            // The available label shows the valid balance and the check label shows the checking
            // amount.
            tv_mywallet_available.setText(yue);
            tv_mywallet_check.setText(checking);
            // Stored for bindAlipay, which passes them as extras to the binding screen.
            yue_alipay = walletLIstInfo.alipay;
            yue_name = walletLIstInfo.aliname;
        }
    }

}
