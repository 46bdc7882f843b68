package com.solderio.shop.activity;

import android.content.Intent;
import android.view.View;

import com.solderio.shop.R;
import com.solderio.shop.base.PubActivity;

/**
 * 首次启动界面: shown once on the first launch; entering goes on to the start screen.
 */
public class FristActivity extends PubActivity {

    @Override
    public int getLayoutView() {
        return R.layout.activity_frist;
    }

    @Override
    public void initView() {
        findViewById(R.id.frist_enter).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Finishing here means Back from the start screen does not return to this one.
                startActivity(new Intent(FristActivity.this, StartActivity.class));
                finish();
            }
        });
    }
}
