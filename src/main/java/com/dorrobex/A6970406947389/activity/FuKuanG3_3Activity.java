/*
 * Shows the pending-payment order layout with no title bar, and closes the screen when the back
 * area is tapped. onResume and onPause pass each lifecycle change on to the push SDK and the
 * analytics SDK.
 */
package com.dorrobex.A6970406947389.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.RelativeLayout;

import cn.jpush.android.api.JPushInterface;

import com.dorrobex.A6970406947389.R;
import com.tendcloud.tenddata.TCAgent;

public class FuKuanG3_3Activity extends Activity implements View.OnClickListener{
	private RelativeLayout ivFan;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		//隐藏标题栏
		requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.g3_3_dai_fukuan);
        // The back view has to be looked up before initoper attaches the listener; in the other
        // order, ivFan would still be null.
        initview();
        initoper();
	}
	private void initoper(){
		ivFan.setOnClickListener(this);
	}
	private void initview(){
		ivFan = (RelativeLayout) findViewById(R.id.act_g3_0_fukuan_fan);
	}
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.act_g3_0_fukuan_fan:
			finish();
			break;
		default:
			break;
		}
		
	}
	@Override
    protected void onResume() { 
        super.onResume();  
        //统计时长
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
