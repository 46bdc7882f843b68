/*
 * Shows a fixed screen whose content comes entirely from its layout, since initData does nothing.
 * The title bar gets its text and is made visible here. The back button opens the main screen
 * before this one finishes.
 */
package com.solderio.shop.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.TextView;

import com.solderio.shop.R;

public class PrivateExclusiveActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_private_exclusive);
        initTitle();
        initData();
    }

    private void initData() {

    }

    private void initTitle() {
        View view = findViewById(R.id.btn_back);
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Back starts the main screen and then finishes this screen, instead of only
                // returning to the previous one.
                Intent intent = new Intent(PrivateExclusiveActivity.this,HomeActivity.class);
                startActivity(intent);
                finish();
            }
        });
        TextView titles = (TextView) findViewById(R.id.tv_title);
        titles.setText("私人专享");
        titles.setVisibility(View.VISIBLE);
    }
}
