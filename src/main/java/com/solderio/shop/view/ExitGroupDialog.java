/*
 * Confirms leaving a group in an action-sheet layout. logout returns RESULT_OK to the caller and
 * closes, while cancel or any unconsumed touch closes without setting a result.
 */
package com.solderio.shop.view;

import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.solderio.shop.R;
import com.solderio.shop.base.PubActivity;

/**
 * 退出群的dialog
 *
 */
public class ExitGroupDialog extends PubActivity {
	@Override
	public void initView() {
		TextView mTvTitle = (TextView) findViewById(R.id.tv_text);
		Button mBtnExit = (Button) findViewById(R.id.btn_exit);
		//需要获得intent的参数的在这里得到去设置显示内容
		mTvTitle.setText(R.string.exit_group_hint);
		// An optional deleteToast extra overrides the default hint that was set just above.
		String deleteToast = getIntent().getStringExtra("deleteToast");
		if(deleteToast!=null){
			mTvTitle.setText(deleteToast);
		}
		mBtnExit.setText(R.string.exit_group);
	}

	@Override
	public int getLayoutView() {
		return R.layout.em_logout_actionsheet;
	}

	public void logout(View view) {
		setResult(RESULT_OK);
		finish();
	}

	public void cancel(View view) {
		finish();
	}
	/**
	 * 点击外围section的事件监听所触发的事件
	 */
	public boolean onTouchEvent(MotionEvent event) {
		// Touches that no child view consumes reach here, so tapping outside the buttons dismisses
		// the dialog.
		finish();
		return true;
	}
}
