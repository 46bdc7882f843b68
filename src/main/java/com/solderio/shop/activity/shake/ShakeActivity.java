/*
 * Runs a shake-to-win screen: a ShakeListener detects a shake, plays a sound, vibrates and
 * animates two image halves, then after one second posts the user id to the server and shows the
 * result. The parsed status picks the outcome. Status 1 opens login and closes this screen;
 * statuses 0, 2, 3 and 4 fill and show one reused Dialog. A separate address request stores its
 * answer in a field, which the prize dialog reads to decide whether to offer an add-address
 * button. The top-right text opens the winner history.
 */
package com.solderio.shop.activity.shake;

import android.app.Dialog;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.os.Vibrator;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.TranslateAnimation;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.solderio.shop.App;
import com.solderio.shop.R;
import com.solderio.shop.activity.account.LoginActivity;
import com.solderio.shop.activity.address.AddressEditActivity;
import com.solderio.shop.base.PubActivity;
import com.solderio.shop.bean.Shake;
import com.solderio.shop.bean.ShakeAddress;
import com.solderio.shop.utils.JsonParser;
import com.solderio.shop.utils.URL;
import com.solderio.shop.view.ShakeListener;
import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;

public class ShakeActivity extends PubActivity implements View.OnClickListener{
    private RelativeLayout mImgUp;  
    private RelativeLayout mImgDn;
    private ImageView shakeBg;
    private TextView tv_title;
    Vibrator mVibrator;
    ShakeListener mShakeListener = null;
    private Handler mHandler = new Handler();
    private Button bt_add;	//对话框  1.添加地址按钮
    private Button bt_tomm;  //对话框  2.再来一次按钮
    private Dialog mDialog;   //对话框：摇一摇
    /**
     * Read once in initDate from the app's current user and sent as the "uid" body parameter by
     * both requests.
     */
    private String uid;
    private Shake     shake;      //摇一摇返回值是否中奖的实体类
    private ShakeAddress shakeAddress;	//摇一摇查看是否有地址
	private TextView rightContent;	//右上角查看摇奖记录

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // findViewById must run before initDate, because initDate sets text on rightContent.
        // initDate in turn sets uid before getAddress sends it.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_shake);
        findViewById();
        initDate();
        getAddress();
    }
    /**
     * 初始化数据
     */
    private void initDate(){
		setLeftBlack();
		setCenterTitle("摇一摇");
		setBackground(R.color.theme_bg);
		findViewById(R.id.share).setVisibility(View.GONE);
		uid = App.getInstance().getUserInfo().getUid();
		rightContent.setVisibility(View.VISIBLE);
		rightContent.setText("查看摇奖记录");
		// The shake callback reads mDialog, so it must exist before any shake is delivered. The
		// dialog is built once here and its content is replaced by each result.
		mDialog = new Dialog(this, R.style.CustomDialogTheme);
    }
    private View.OnClickListener lookListener=new View.OnClickListener(){
		@Override
		public void onClick(View v) {
			Intent intent=new Intent(ShakeActivity.this,ShakeWinnerHistoryActivity.class);
			startActivity(intent);
			finish();
		}
    };
    /**
     * A no-argument overload that wraps the framework's findViewById(int) and also wires the shake
     * handling.
     */
    private void findViewById(){
    	rightContent = (TextView) findViewById(R.id.rightContent);
    	rightContent.setOnClickListener(lookListener);
		initProgressDialog(false, null);

    	mVibrator = (Vibrator) getApplication().getSystemService(VIBRATOR_SERVICE);
        mImgUp = (RelativeLayout) findViewById(R.id.shakeImgUp);
        mImgDn = (RelativeLayout) findViewById(R.id.shakeImgDown);
        shakeBg = (ImageView) findViewById(R.id.shakeBg);
        
        mShakeListener = new ShakeListener(this);
        mShakeListener.setOnShakeListener(new ShakeListener.OnShakeListener() {
            public void onShake() {
                // A shake is ignored while a result dialog is open. Stopping the listener below
                // also blocks repeat shakes until the delayed task restarts it.
                if (!mDialog.isShowing()) {
                    startAnim();
                    mShakeListener.stop();
                    startVibrato();
                    // The task fires at 1000 ms, halfway through the 2000 ms animation. Cancelling
                    // the vibration there cuts its pattern short (see startVibrato).
                    mHandler.postDelayed(new Runnable() { // 1秒后结束动画并请求结果
                        public void run() {
                            getJson();//获取服务器端返回的数据
                            mVibrator.cancel();
                            mShakeListener.start();
                            shakeBg.setVisibility(View.VISIBLE);
                        }
                    }, 1000);

                }
            }
        });
    }
    /**
     * 请求摇奖结果
     */
    private void getJson() {
		HttpUtils http = new HttpUtils();
		RequestParams params = new RequestParams();
		params.addBodyParameter("uid",uid);
		// The cache expiry of 10000 ms applies only to this HttpUtils instance, which is new on
		// every call.
		http.configCurrentHttpCacheExpiry(10000);
		showProgress();
		http.send(HttpRequest.HttpMethod.POST, URL.getUrlShyake(), params,new RequestCallBack<String>() {
			@Override
			public void onFailure(HttpException error, String msg) {
				hideProgress();
			}
			@Override
			public void onSuccess(ResponseInfo<String> info) {
				hideProgress();
				System.out.println("返回的json字符串：" + info.result);
				Log.i("返回json数据", info.result);
				String result = info.result;
				shake = JsonParser.getShake(result);
				// A null parse shows nothing. A status outside 0 to 4 also falls through with no
				// dialog, so the user just sees the progress hidden.
				if (shake !=null) {
					int status = shake.getStatus();
					String message = shake.getMsg();
					if (shake.getStatus() == 0) {
						showCustomDialog(status, message);
					}  else if (shake.getStatus() == 1) {
						// 跳到登陆页面,挂掉本页
						Intent intent = new Intent(ShakeActivity.this, LoginActivity.class);
						startActivity(intent);
						finish();
					} else if (shake.getStatus() == 2) {
						showCustomDialog(status,message);
					} else if (shake.getStatus() == 3) {
						showCustomDialog(status,message);
					} else if (shake.getStatus() == 4) {
						showCustomDialog(status,message);
					}
				}
			}
		});
	}
    /**
     * 自定义dialog界面  参数1:走status情况 参数2:message信息
     * @param status
     * @param message
     */
    public void showCustomDialog(int status, String message) {
		// The layout is inflated anew on every call, so bt_tomm and bt_add always point at the
		// buttons in the dialog now shown.
		LayoutInflater inflater = LayoutInflater.from(getApplicationContext());
		// 使用自定义样式来创建
		final View myLayout = inflater.inflate(R.layout.shake_result1, null);
		mDialog.setContentView(myLayout);  //加载布局
		TextView tips1 = (TextView) myLayout.findViewById(R.id.tips1); //对话框里面的:很抱歉   
		TextView tips2 = (TextView) myLayout.findViewById(R.id.tips2); //对话框里面的message
		TextView tips3 = (TextView) myLayout.findViewById(R.id.tips3); //对话框里面的内容:它已经全部用完了
		
		bt_tomm = (Button) myLayout.findViewById(R.id.bt_tomm);  	   //对话框  2再来一次按钮
		bt_add = (Button) myLayout.findViewById(R.id.bt_add);          //对话框  1添加地址按钮
		// The activity is the default listener, so bt_add opens the address editor even when the
		// prize branch does not replace it; the layout hides it until that branch shows it.
		bt_add.setOnClickListener(this);
		
		if (status == 2) {
			tips1.setText("很抱歉");
			tips2.setText(message);
			tips3.setVisibility(View.GONE);
			bt_tomm.setText("稍等一下");
			shakeBg.setVisibility(View.GONE);
		} else if (status == 3) {
			tips1.setText("恭喜你");
			tips2.setText(message);
			tips3.setText("商家会在3~5天内给你发货，请耐心等待哦！");
			bt_tomm.setText("再摇一下");
			shakeBg.setVisibility(View.GONE);
			// getAddress answers asynchronously. The check below therefore reads whatever
			// shakeAddress the earlier response stored, such as the one from onCreate, not the
			// answer to this request.
			getAddress();//查看是否有地址
			// Only code 2 turns on the add-address button and replaces the default listener. Any
			// other code, or no response yet, leaves the button as the layout sets it.
			if (shakeAddress != null && shakeAddress.getCode() == 2) {
				bt_add.setVisibility(View.VISIBLE);//显示添加地址
				//编辑地址
				bt_add.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						Intent intent = new Intent(ShakeActivity.this,AddressEditActivity.class);  //跳到编辑页面
						startActivity(intent);
					}
				});
			}
		} else if (status == 4) {
			tips1.setText("恭喜你");
			tips2.setText(message);
			tips3.setText("可在会员中心-优惠券，查看哦~");
			bt_tomm.setText("再摇一下");
			shakeBg.setVisibility(View.GONE);
		} else if (status == 0) {
			tips1.setText("很抱歉");
			tips2.setText(message);
			tips3.setText("它已经全部用完了");
			bt_tomm.setText("明天再来");
			shakeBg.setVisibility(View.GONE);
		}
		mDialog.setCanceledOnTouchOutside(true);
		// Dismissing first lets an already visible dialog be shown again with the new content.
		if (mDialog != null && mDialog.isShowing()) {
			mDialog.dismiss();
		}
		mDialog.show();
		// The button's action is chosen by its label text, set in the branches above. "再摇一下" only
		// closes the dialog. "明天再来" closes it and finishes the activity. "稍等一下" only closes it.
		bt_tomm.setOnClickListener(new View.OnClickListener() {  //对话框布局->再来一次按钮
			@Override
			public void onClick(View v) {
				if (bt_tomm.getText().equals("再摇一下")) {
					if (mDialog != null && mDialog.isShowing()) {
						mDialog.dismiss();
					}
				}
				if (bt_tomm.getText().equals("明天再来")) {
					disDialog();
					finish();
				}
				if (bt_tomm.getText().equals("稍等一下")) {
					disDialog();
				}
			}
		});
	}
    private void disDialog(){
    	 if (mDialog != null && mDialog.isShowing()) {
				mDialog.dismiss();
    	 }
    }
    /**
     * 查看是否有地址
     */
    private void getAddress() {
		RequestParams params = new RequestParams();
		params.addBodyParameter("uid", uid);
		// The response overwrites shakeAddress for later reads by showCustomDialog. A failure
		// shows a toast and leaves the previous value in place.
		httpPostData(URL.getUrlShyake_address(), params,
				new HttpPostResponse() {
					@Override
					public void succeedPost(ResponseInfo<String> responseInfo) {
						String result = responseInfo.result;
						shakeAddress = JsonParser.getShakeAddress(result);
						if (shakeAddress.getCode() == 200) {
						}
					}
					@Override
					public void errorPost(String msg) {
						showToast("网络出错了。。。。。。。。。。");
					}
				});
	}
    /**
     * 动画开始滑动
     */
    public void startAnim (){   //定义摇一摇动画动画
        // Each AnimationSet holds two 1000 ms translations. The second starts at a 1000 ms offset,
        // so each set spans 2000 ms. The upper half first moves by -0.5 of its own height, then by
        // +0.5. The lower half does the mirror image.
        AnimationSet animup = new AnimationSet(true);
        TranslateAnimation mytranslateanimup0 = new TranslateAnimation(
                Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, 0f,
                Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, -0.5f);
        mytranslateanimup0.setDuration(1000);
        TranslateAnimation mytranslateanimup1 = new TranslateAnimation(
                Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, 0f,
                Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, +0.5f);
        mytranslateanimup1.setDuration(1000);
        mytranslateanimup1.setStartOffset(1000);
        animup.addAnimation(mytranslateanimup0);
        animup.addAnimation(mytranslateanimup1);
        mImgUp.startAnimation(animup);

        AnimationSet animdn = new AnimationSet(true);
        TranslateAnimation mytranslateanimdn0 = new TranslateAnimation(
                Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, 0f,
                Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, +0.5f);
        mytranslateanimdn0.setDuration(1000);
        TranslateAnimation mytranslateanimdn1 = new TranslateAnimation(
                Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, 0f,
                Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, -0.5f);
        mytranslateanimdn1.setDuration(1000);
        mytranslateanimdn1.setStartOffset(1000);
        animdn.addAnimation(mytranslateanimdn0);
        animdn.addAnimation(mytranslateanimdn1);
        mImgDn.startAnimation(animdn);
    }  

    /**
     * 实现震动
     */
    public void startVibrato() {
        // A new MediaPlayer is created on every shake and plays the shake sound once.
        MediaPlayer mMediaPlayer = MediaPlayer.create(this, R.raw.shake); // 外音
        mMediaPlayer.setLooping(false);
        mMediaPlayer.start();  //开始播放

        // Android patterns begin with an off time. So this waits 500 ms, vibrates 200 ms (500 to
        // 700), waits 500 ms (700 to 1200), then vibrates 200 ms (1200 to 1400). The cancel at
        // 1000 ms in the delayed task ends it before the second pulse.
        mVibrator.vibrate(new long[] { 500, 200, 500, 200 }, -1); // 第一个参数是节奏数组，第二个参数-1为不重复，非-1为从pattern的指定下标开始重复
    }  
    
    /**
     * Runs only the slide animation, with no sound, vibration or request. It takes a View, the
     * signature used for click handlers named in a layout.
     */
    public void linshi(View v) {
        startAnim();
    }

    /* 
     * 停止摇一摇监听
     */  
    @Override  
    protected void onDestroy() {  
        super.onDestroy();  
        // Removes the pending one-second task, so getJson and the listener restart cannot run
        // after the activity is destroyed.
        mHandler.removeCallbacksAndMessages(null);
        if (mShakeListener != null) {  
            mShakeListener.stop();  
        }  
    }
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		// This is the default action for bt_add, which showCustomDialog sets on each new layout.
		// The prize branch may replace it with its own listener that opens the same editor.
		case R.id.bt_add:
			Intent intent = new Intent(ShakeActivity.this,AddressEditActivity.class);
			startActivity(intent);
			break;
		}
	}
}
