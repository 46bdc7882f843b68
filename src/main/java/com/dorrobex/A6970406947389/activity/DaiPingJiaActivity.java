/*
 * Shows a review page with no title bar and wires three views to one click handler. Only the back
 * area does anything, closing the page. Resume and pause are forwarded to JPush and TCAgent.
 */
package com.dorrobex.A6970406947389.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import cn.jpush.android.api.JPushInterface;

import com.dorrobex.A6970406947389.R;
import com.tendcloud.tenddata.TCAgent;

public class DaiPingJiaActivity extends Activity implements View.OnClickListener{

    private ImageView ivConection;
    private ImageView ivShard;
    private RelativeLayout rlReturn;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must run before setContentView, because Android rejects window features requested after
        // the content is set.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.g_act_vip_ping_jia);
        initView();
        initOper();
    }

    private void initView() {
        rlReturn = (RelativeLayout) findViewById(R.id.act_ping_jia_fan);
        ivConection = (ImageView) findViewById(R.id.act_ping_jia_shoucang);
        ivShard = (ImageView) findViewById(R.id.act_ping_jia_fenxiang);
    }

    private void initOper() {
        rlReturn.setOnClickListener(this);
        ivConection.setOnClickListener(this);
        ivShard.setOnClickListener(this);
    }


    @Override
    public void onClick(View v) {
        // Clicks from the two images match no case and do nothing.
        switch (v.getId()){
            case R.id.act_ping_jia_fan:
                finish();
                break;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // JPush and TCAgent are told of resume here and of pause below, so their tracking sees
        // each visible period of this page.
        JPushInterface.onResume(this);
        TCAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        JPushInterface.onPause(this);
        TCAgent.onPause(this);
    }
}
