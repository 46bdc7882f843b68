/*
 * Shows the static "圈活动" screen with a back control that closes the activity. Its only other job
 * is to report each resume and pause to JPushInterface and TCAgent.
 */
package com.dorrobex.A6970406947389.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.jpush.android.api.JPushInterface;

import com.dorrobex.A6970406947389.R;
import com.tendcloud.tenddata.TCAgent;

/**
 * 圈活动页面
 */
public class QuanHuoDongActivity extends Activity implements View.OnClickListener {
    private TextView textView;
    private RelativeLayout rlFan;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // This must run before setContentView, because Android rejects window features requested
        // after the content is set.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.act_quan_huo_dong);
        textView = (TextView)findViewById(R.id.act_includ_titleo);
        rlFan = (RelativeLayout)findViewById(R.id.act_includ_fano);
        textView.setText("圈活动");
        rlFan.setOnClickListener(this);

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.act_includ_fano:
                finish();
                break;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // These are paired with the calls in onPause, so each library sees every period in which
        // this screen is in the foreground.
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
