/*
 * Shows a screen whose only content here is the shared title bar, set to the label "合伙人", with a
 * back area that finishes the activity.
 */
package com.solderio.shop.activity;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.solderio.shop.R;

public class PartnerActivity extends Activity implements View.OnClickListener {

    private TextView textView;
    private RelativeLayout rlFan;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must come before setContentView, which this call precedes.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_partner);
        WindowManager wm = (WindowManager) this.getSystemService(Context.WINDOW_SERVICE);
        int width = wm.getDefaultDisplay().getWidth();
        int height = wm.getDefaultDisplay().getHeight();

        // The title text and back area are looked up by the ids of the shared title-bar layout.
        textView = (TextView) findViewById(R.id.act_includ_titleo);
        rlFan = (RelativeLayout) findViewById(R.id.act_includ_fano);
        textView.setText("合伙人");
        // The activity itself handles the back click, through onClick.
        rlFan.setOnClickListener(PartnerActivity.this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.act_includ_fano://返回按钮
                finish();
                break;
        }
    }
}
