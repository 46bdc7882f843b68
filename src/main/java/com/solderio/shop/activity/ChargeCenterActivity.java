/*
 * Shows the recharge center: a back button that closes the screen, a visible title, and a
 * CommWebView that loads the address Config.getLbsHost returns for the RECHARGE_CORE action.
 */
package com.solderio.shop.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.solderio.shop.R;
import com.solderio.shop.base.PubActivity;
import com.solderio.shop.config.Config;
import com.solderio.shop.view.CommWebView;

/**
 * 充值中心
 */
public class ChargeCenterActivity extends PubActivity {

    private CommWebView webView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_charge_center);
        initView();
    }

    public void initView() {
        View view = findViewById(R.id.btn_back);
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        TextView titles = (TextView) findViewById(R.id.tv_title);
        titles.setText("充值中心");
        titles.setVisibility(View.VISIBLE);

        webView = (CommWebView) findViewById(R.id.web);

        // The page address comes only from Config; nothing about the user or session is appended
        // here before it is loaded.
        String finalUrl = Config.getLbsHost(Config.LbsAction.RECHARGE_CORE);

        webView.load(finalUrl);
    }
}
