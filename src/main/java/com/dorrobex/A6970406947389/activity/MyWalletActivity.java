/*
 * Wallet menu screen built on PubActivity: it sets the layout and title and looks up three rows.
 * Each row opens its own screen when tapped: balance opens BalanceActivity, discounts open
 * DiscountActivity and points open IntegralHomePageActivity.
 */
package com.dorrobex.A6970406947389.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.LinearLayout;

import com.dorrobex.A6970406947389.R;
import com.solderio.shop.activity.DiscountActivity;
import com.dorrobex.A6970406947389.base.PubActivity;

public class MyWalletActivity extends PubActivity implements View.OnClickListener {
    private LinearLayout balance, youhui, jifen;
    private Intent intent;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mywallet);
        setLeftBlack();
        setCenterTitle("我的钱包");
        findViewById();
        // 点击返回键
        setLeftBlack();

    }

    /**
     * A no-argument overload, separate from Activity's findViewById(int), which the calls inside
     * resolve to; it also attaches the listeners, so it must run after setContentView.
     */
    private void findViewById() {
        balance = (LinearLayout) findViewById(R.id.linear_balance);
        youhui = (LinearLayout) findViewById(R.id.linear_youhui);
        jifen = (LinearLayout) findViewById(R.id.linear_jifen);
        // 添加点击事件
        clickListener();
    }

    private void clickListener() {
        balance.setOnClickListener(this);
        youhui.setOnClickListener(this);
        jifen.setOnClickListener(this);

    }

    @Override
    public void onClick(View v) {
        // Any other id falls to default and does nothing.
        switch (v.getId()) {
            case R.id.linear_balance:
                myBalance();
                break;
            case R.id.linear_youhui:
                // The discount and points screens start from the application context, while the
                // balance screen starts from this activity.
                Intent intent = new Intent(getApplicationContext(), DiscountActivity.class);
                startActivity(intent);
                break;
            case R.id.linear_jifen:
                Intent intent1 = new Intent(getApplicationContext(), IntegralHomePageActivity.class);
                startActivity(intent1);
                break;
            default:
                break;
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        // Applied on every key press, not only back, before the superclass handles the key.
        overridePendingTransition(R.anim.fade, R.anim.hold);
        return super.onKeyDown(keyCode, event);
    }

    private void myBalance() {
        intent = new Intent(this, BalanceActivity.class);
        startActivity(intent);
    }


    public void initView() {

    }

    public void initData() {

    }

}
