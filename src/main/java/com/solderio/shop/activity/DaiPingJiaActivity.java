/*
 * Shows the evaluation submit layout without a title bar and sends clicks from the back area, the
 * collect icon and the share icon to one handler. Only the back area acts, by closing the screen;
 * the other two fall to the default case.
 */
package com.solderio.shop.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.solderio.shop.R;

public class DaiPingJiaActivity extends Activity implements View.OnClickListener {

    private RelativeLayout rlReturn;
    private ImageView ivConection;//收藏
    private ImageView ivShard;//分享

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // requestWindowFeature has to run before setContentView, because Android rejects window
        // features once content has been added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_evaluation_submit);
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
        switch (v.getId()) {
            case R.id.act_ping_jia_fan:
                finish();
                break;
            default:
                break;
        }

    }
}
