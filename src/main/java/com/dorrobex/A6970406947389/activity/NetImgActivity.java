/*
 * Launch-image screen: it reads the code and data array from a JSON string passed in the "result"
 * extra and keeps the first NetoImg entry. With code 1 the image is shown and a two-second MyCount
 * runs; when it ends, a go value of 2 hands the entry to PanDuanSign2 and any other value opens
 * MainActivity. Tapping the image with go 1 or 2 hands off early, and the skip button goes
 * straight to MainActivity. The button, image, timer and onDestroy paths each cancel the countdown
 * so onFinish does not fire after the screen has left.
 */
package com.dorrobex.A6970406947389.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import com.alibaba.fastjson.JSON;
import com.dorrobex.A6970406947389.BD.DWActivity;
import com.dorrobex.A6970406947389.R;
import com.dorrobex.A6970406947389.bean.NetoImg;
import com.dorrobex.A6970406947389.view.PanDuanSign2;
import com.lidroid.xutils.BitmapUtils;
import com.lidroid.xutils.HttpUtils;

import java.util.List;
import java.util.Timer;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class NetImgActivity extends Activity {

	Button btn;
	int num = 3;
	public static final String TIME_CHANGED_ACTION = "com.dorrobex.A6970406947389.activity.MainActivity2";
	ImageView img;
	String result;
	Bitmap bitmap;
	Intent timeService;
	HttpUtils httpUtils;
	/**
	 * First entry of the data array; it stays null until parsing gets that far, which is why the
	 * image tap checks it.
	 */
	NetoImg netoImg;
	MyCount myCount;
	UITimeReceiver receiver;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.noteimg);
		img = (ImageView) findViewById(R.id.img);
		result = getIntent().getStringExtra("result");
		this.timer = new Timer();
		btn = (Button) findViewById(R.id.btn);
		httpUtils = new HttpUtils();
		img.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (netoImg == null) {
					return;
				}
				// Go values 1 and 2 take the same path, and any other value ignores the tap.
				if (netoImg.getGo()==1) {
					new PanDuanSign2().sign(netoImg.getSign(), netoImg.getType1()+"", netoImg.getType2()+"",
							netoImg.getId(), NetImgActivity.this);
					myCount.cancel();
					finish();
				}else if(netoImg.getGo()==2){
					new PanDuanSign2().sign(netoImg.getSign(), netoImg.getType1()+"", netoImg.getType2()+"",
							netoImg.getId(), NetImgActivity.this);
					myCount.cancel();
					finish();
				}
			}
		});
		initNoteImage();
		btn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// myCount is only created for code 1, hence the null check.
				if (myCount != null) {
					myCount.cancel();
				}
				gotoMainActivty();
			}
		});
	}

	/**
	 * 获取启动图
	 */
	private void initNoteImage() {
		DWActivity.getSPInstance(this).getString("result2", "");
		try {
			JSONObject jsonObject = new JSONObject(result);
			// optInt gives 0 when code is absent, which is handled like any code other than 1.
			int code = jsonObject.optInt("code");
			JSONArray data = jsonObject.getJSONArray("data");

			List<NetoImg> netoImgs = JSON.parseArray(data.toString(),
					NetoImg.class);
			// Only the first entry is used. An empty "data" array goes straight to the main
			// screen, and a missing one ends up in the catch.
			if (netoImgs.isEmpty()) {
				gotoMainActivty();
				return;
			}
			netoImg = netoImgs.get(0);
			// Only code 1 shows the image. For other codes the entry is still stored, but the
			// screen leaves at once.
			if (code == 1) {
				BitmapUtils bitmapUtils = new BitmapUtils(this);
				bitmapUtils.display(img, netoImgs.get(0).getImg()); // url为下载图片的地址
				// 2 * 1000 ms in total with 1000 ms ticks, so onFinish runs about two seconds
				// after start.
				myCount = new MyCount(2 * 1000, 1000);
				myCount.start();
			} else {
				gotoMainActivty();
			}

		} catch (JSONException e) {
			// Only the stack trace is printed, and no countdown is started in this case.
			e.printStackTrace();
		}
	}

	// 开启时间服务
	private void startTimeService() {
		timeService = new Intent(this, TimeService2.class);
		startService(timeService);
	}

	public void init() {
	}

	/**
	 * 定时器类
	 * 
	 */
	class MyCount extends CountDownTimer {

		public MyCount(long millisInFuture, long countDownInterval) {
			super(millisInFuture, countDownInterval);
		}

		@Override
		public void onTick(long millisUntilFinished) {
			// Each tick lowers num from its initial 3 and puts the skip label on the button.
			num--;
			btn.setText("跳过");
		}

		@Override
		public void onFinish() {
			// Unlike the image tap, a go value of 1 here opens MainActivity rather than calling
			// PanDuanSign2.
			if (netoImg.getGo() == 2) {
				new PanDuanSign2().sign(netoImg.getSign(), netoImg.getType1()+"",
						netoImg.getType2()+"", netoImg.getId(),
						NetImgActivity.this);
				if (myCount != null) {
					myCount.cancel();
				}
				finish();
			} else {
				startActivity(new Intent(NetImgActivity.this,
						MainActivity.class));
				if (myCount != null) {
					myCount.cancel();
				}
				finish();
			}
		}
	}

	private Timer timer = null;

	@Override
	protected void onDestroy() {
		// Cancelling here stops a pending countdown from calling onFinish, and starting another
		// screen, after destruction.
		if (myCount != null) {
			myCount.cancel();
		}
		finish();
		super.onDestroy();
	}

	/**
	 * 进入主页
	 */
	public void gotoMainActivty() {
		Intent intent = new Intent(this, MainActivity.class);
		startActivity(intent);
		finish();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Any key, not only back, closes the screen without opening MainActivity.
		finish();
		return super.onKeyDown(keyCode, event);
	}

}
