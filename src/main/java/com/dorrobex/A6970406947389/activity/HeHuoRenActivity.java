/*
 * Static page with no title bar, titled "合伙人" in its header, whose back area closes the screen.
 */
package com.dorrobex.A6970406947389.activity;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dorrobex.A6970406947389.R;

public class HeHuoRenActivity extends Activity implements View.OnClickListener{
    private TextView textView;
    private RelativeLayout rlFan;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // requestWindowFeature has to run before setContentView, because Android throws once
        // content has been added.
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.act_quan_huo_dong);
//        取得windowManager 对象
        final WindowManager manager=(WindowManager) getSystemService(Context.WINDOW_SERVICE);
//        获取手机的宽度和高度
        int width=manager.getDefaultDisplay().getWidth();
        int height=manager.getDefaultDisplay().getHeight();
        textView= (TextView) findViewById(R.id.act_includ_titleo);
        rlFan= (RelativeLayout) findViewById(R.id.act_includ_fano);
        textView.setText("合伙人");
        rlFan.setOnClickListener(this);

    }
    @Override
    public void onClick(View view) {
        switch (view.getId()){
            // Only rlFan gets this listener, so this is the one case that fires here.
            case R.id.act_includ_fano:
                this.finish();
                break;
        }
    }
}
