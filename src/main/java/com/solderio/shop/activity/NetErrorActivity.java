/*
 * Shows a full-screen retry page whose time_out area opens HomeActivity and closes this page; back
 * also closes it.
 */
package com.solderio.shop.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.LinearLayout;

import com.solderio.shop.R;

/**
 * 网络不可用  点击屏幕重新加载
 *
 */
public class NetErrorActivity extends Activity {

    LinearLayout timeOutLayout;

    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_net_error);

        // The only view wired up here; taps elsewhere on the page do nothing.
        timeOutLayout = (LinearLayout) findViewById(R.id.time_out);

        timeOutLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 关闭此页面，开启首页界面
                Intent intent = new Intent(NetErrorActivity.this, HomeActivity.class);
                startActivity(intent);
                // Finishing here keeps this page off the back stack behind HomeActivity.
                finish();
            }
        });

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back closes the page before normal key handling.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            finish();
        }
        // Default handling still runs after finish, so the key is not consumed here.
        return super.onKeyDown(keyCode, event);
    }

}
