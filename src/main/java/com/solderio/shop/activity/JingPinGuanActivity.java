/*
 * Opens a static page from a layout and sets a title bar whose back button closes the activity.
 */
package com.solderio.shop.activity;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.TextView;

import com.solderio.shop.R;

public class JingPinGuanActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_jing_pin_guan);
        initTitle();
    }

    private void initTitle() {
        View view = findViewById(R.id.btn_back);
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                JingPinGuanActivity.this.finish();

            }
        });

        TextView titles=(TextView)findViewById(R.id.tv_title);
        // The title view is made visible here after its text is set.
        titles.setText("精品馆");
        titles.setVisibility(View.VISIBLE);

    }
}
