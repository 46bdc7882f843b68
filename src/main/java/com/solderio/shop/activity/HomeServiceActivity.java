package com.solderio.shop.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.solderio.shop.R;
import com.solderio.shop.base.PubActivity;

/**
 * 上门服务: the home page's channel opens it; nothing in the code describes its content, so it is a
 * title bar with a back button.
 */
public class HomeServiceActivity extends PubActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home_service);
        // The activity_home_service layout must hold btn_back and tv_title.
        findViewById(R.id.btn_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        TextView titles = (TextView) findViewById(R.id.tv_title);
        titles.setText("上门服务");
        // The title is made visible here, whatever the layout's default is.
        titles.setVisibility(View.VISIBLE);
    }
}
