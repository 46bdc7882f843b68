/*
 * Serves as the base activity for the shop screens. onCreate sets up an HTTP helper, request
 * params, a bitmap loader, the telephony service, a progress dialog and the screen size. Then, if
 * getLayoutView names a layout, it sets that layout, binds views with ButterKnife and calls
 * initView. The GET and POST helpers share one HttpUtils and each reports to a small callback
 * interface. The lifecycle hooks keep the foreground activity in a static field and pass resume
 * and pause to JPushInterface, TCAgent and MobclickAgent.
 */
package com.solderio.shop.base;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.telephony.TelephonyManager;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import cn.jpush.android.api.JPushInterface;

import butterknife.ButterKnife;

import com.solderio.shop.R;
import com.solderio.shop.activity.HomeActivity;
import com.solderio.shop.activity.NetErrorActivity;
import com.solderio.shop.activity.shop.ShopxqActivity;
import com.solderio.shop.utils.FileUtils;
import com.solderio.shop.utils.TimerCount;
import com.solderio.shop.utils.TimerCount2;
import com.solderio.shop.utils.permission.PermissionHelper;
import com.solderio.shop.view.MProgressDialog;
import com.lidroid.xutils.BitmapUtils;
import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;
import com.tendcloud.tenddata.TCAgent;
import com.umeng.analytics.MobclickAgent;

/**
 *
 * Activity基类
 */
public class PubActivity extends AppCompatActivity {

	private static final String TAG = "PubActivity";
	protected BitmapUtils bitmapUtils;
	/** 请求参数对象 **/
	protected RequestParams params;
	/**网络工具 **/
	protected  HttpUtils httpUtil;

	/** 屏幕宽度 **/
	protected int screenWidth;
	/** 屏幕高度 **/
	protected int screenHeight;
	/**
	 * The field is static so any code can reach the resumed screen through getmForegroundActivity.
	 * It holds an activity only between that activity's onResume and onPause, and is null
	 * otherwise.
	 */
	private static Activity mForegroundActivity = null;
	
	/** 进度条 **/
	public MProgressDialog progress;
	private Intent intent;
	/**电话管理类**/
	private TelephonyManager tManager;
	private Context context;
	

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		httpUtil = new HttpUtils();
		// 1000 ms is only the starting value, because httpGetData and httpPostData each reset the
		// expiry on this shared instance before they send.
		httpUtil.configCurrentHttpCacheExpiry(1000);

		params = new RequestParams();
		// The last argument is 50 * 1024 * 1024 = 52,428,800 bytes, the cache size limit handed to
		// BitmapUtils.
		bitmapUtils = new BitmapUtils(PubActivity.this, FileUtils.GetBitmapCachePath(), 50 * 1024 * 1024);
	 
        // getDeviceId_2 reads from this manager, so it works only once onCreate has run.
        tManager = (TelephonyManager) this.getSystemService(Context.TELEPHONY_SERVICE);

		initProgressDialog();

		// 获取屏幕宽度和高度
		WindowManager wm = getWindowManager();
		screenWidth = wm.getDefaultDisplay().getWidth();
		screenHeight = wm.getDefaultDisplay().getHeight();

		// Screens that name their layout in getLayoutView get it set, bound and initialised here.
		if (getLayoutView() != 0) {
			setContentView(getLayoutView());
			// Binding must follow setContentView so the views exist, and initView comes after
			// binding so the bound fields are already set.
			ButterKnife.bind(this);
			initView();
		}
	}

	/** 布局id; 0: the screen sets its own content view **/
	public int getLayoutView() {
		return 0;
	}

	/** 初始化界面, called after the layout of getLayoutView is bound **/
	public void initView() {
	}

	@Override
	public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
		super.onRequestPermissionsResult(requestCode, permissions, grantResults);
		// Only the request code goes on to PermissionHelper; the permissions and grantResults
		// reach super and no further.
		PermissionHelper.onRequestPermissionsResult(requestCode);
	}
	private Toast toast;
	
	public void showToast(String message) {
		// One Toast is reused. The first call creates it centred, and later calls only swap its
		// text, so quick successive messages replace each other instead of queueing.
		if (toast == null) {
			toast = Toast.makeText(PubActivity.this, message, Toast.LENGTH_SHORT);
			toast.setGravity(Gravity.CENTER, 0, 0);
		} else {
			toast.setText(message);
		}
		toast.show();
	}
	
	
	
	public void setLeftBlack() {
		// The current layout must hold a view with id btn_back, so call this after the content
		// view is set.
		View view = findViewById(R.id.btn_back);
		view.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
					
				PubActivity.this.finish();
				
				
			}
		});
	}
	
	
	
	public void setLeftBlack2(final int num) {
		View view = findViewById(R.id.btn_back);
		view.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// -1 closes this screen; any other value starts HomeActivity on top of it without
				// finishing this one.
				if(num==-1){
					PubActivity.this.finish();
				}else{
					startActivity(new Intent(PubActivity.this,HomeActivity.class));
				}
			}
		});
	}
	
	
	
	public void setBackground(int id) {
		RelativeLayout login_top_layout = (RelativeLayout) findViewById(R.id.login_top_layout);
		login_top_layout.setBackgroundResource(id);
	}
	
	public void setCenterTitle(String title){
		TextView titles = (TextView) findViewById(R.id.tv_title);
		titles.setText(title);
		titles.setVisibility(View.VISIBLE);
	}

	/**功能：初始化比较好的进度条 */
	protected void initProgressDialog() {
		// Defaults to a cancellable dialog with a null message, with this activity as its context.
		initProgressDialog(true, null);
	}
	
	/** 设置是否监听事件 **/
	protected void initProgressDialog(boolean cancel, String message) {
		initProgressDialog(PubActivity.this, cancel, message);
	}

	protected void initProgressDialog(Context mContext, boolean cancel, String message) {
		progress = new MProgressDialog(mContext, cancel);
		progress.setMessage(message);
	}

	/**功能：进度条显示  */
	protected void showProgress() {
		 if (progress != null && !progress.isShowing()) {
			progress.show();
		}
	}

	/**功能：隐藏进度条  */
	protected void hideProgress() {
		if(progress.isShowing())
			progress.dismiss();
	}
	
	/**
	 * 描述: 隐藏输入键盘.
	 * @param v EditText
	 */
	protected void hideKeyboard(View v){
		// 输入法管理器
		InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
		// 隐藏键盘
		imm.hideSoftInputFromWindow(v.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
	}
	
	/**
	 * 描述: 隐藏输入键盘.
	 */
	protected void hideKeyboard() {  
	    //得到InputMethodManager的实例  
	    InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);  
	    // Taking the token from the decor view means no particular field needs focus.
	    // HIDE_NOT_ALWAYS leaves up a keyboard that was shown with SHOW_FORCED.
	    imm.hideSoftInputFromWindow (getWindow().getDecorView().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);  
	}  
	
	/** 描述: 隐藏输入键盘 (the name some screens use). **/
	protected void hideSoftKeyboard() {
		hideKeyboard();
	}

	/**
	 * 描述: 显示输入键盘.
	 * @param et EditText输入框对象
	 */
	protected void showKeyboard(EditText et){
		
		// 输入法管理器
		InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
		// 显示软键盘
		imm.showSoftInput(et, 0);
	}
	
	/**获取当前Activity**/
	public static Activity getmForegroundActivity() {
		return mForegroundActivity;
	}

	/** 回调接口：接收post的数据 **/
	public interface HttpPostResponse {
		public void succeedPost(ResponseInfo<String> responseInfo);

		public void errorPost(String message);
	}

	/** 回调接口：接收get的数据 **/
	public interface HttpGetResponse {
		public void succeedGet(ResponseInfo<String> responseInfo);

		public void errorGet(String message);
	}

	/**
	 * GET请求
	 * @param url 拼接的url地址
	 * @param httpGetRes GET请求接口的回调
	 **/
	public void httpGetData(String url, final HttpGetResponse httpGetRes) {
		// Each helper sets the shared expiry just before its own send, so a GET goes out with 800
		// ms and a POST with 60000 ms.
		httpUtil.configCurrentHttpCacheExpiry(800);
		httpUtil.send(HttpRequest.HttpMethod.GET, url, new RequestCallBack<String>() {

					@Override
					public void onSuccess(ResponseInfo<String> responseInfo) {
						httpGetRes.succeedGet(responseInfo);
					}

					@Override
					public void onFailure(HttpException e, String msg) {
						httpGetRes.errorGet(msg);
					}
				});
	}
	/**
	 * 异步post提交后台接口
	 * @param url 接口地址
	 * @param params 请求参数
	 * @param httpPostRes 提交的回调接口
	 */
	public void httpPostData(String url, RequestParams params, final HttpPostResponse httpPostRes) {
		httpUtil.configCurrentHttpCacheExpiry(1000*60);
		// This sends the params argument and not the params field created in onCreate.
		httpUtil.send(HttpRequest.HttpMethod.POST, url, params, new RequestCallBack<String>() {

					@Override
					public void onSuccess(ResponseInfo<String> responseInfo) {
						httpPostRes.succeedPost(responseInfo);
					}

					@Override
					public void onFailure(HttpException e, String msg) {
						httpPostRes.errorPost(msg);
					}
				});
	}

	/**功能：跳转到其它的Activity**/
	public void goToOthers(Class<?> cls) {
		Intent i = new Intent(this, cls);
		startActivity(i);
	}

	/**程序版本号**/
	protected String getVersionName() throws Exception {
		// 获取packagemanager的实例
		PackageManager packageManager = getPackageManager();
		PackageInfo packInfo = packageManager.getPackageInfo(getPackageName(), 0);
		return packInfo.versionName;
	}
	
	/** 获取手机设备号 **/
	protected String getDeviceId_2() throws Exception {
		return tManager.getDeviceId();
	}
	
	/** 获取系统版本号 **/
	protected String getClientOsVer() {
		return Build.VERSION.RELEASE;
	}
	
	/** 获取手机型号 **/
	protected  String getPhoneBrand() {
		return Build.MODEL;
	}
	
	/** 跳转到超时界面 */
	public void goOutTimeActivity() {
		goToOthers(NetErrorActivity.class);
	}
	
    /** 验证码的倒计时 **/
	public void verfitionConde(Button but){
		// Each call makes a new timer, so two calls start two timers that drive the same button.
		TimerCount timer = new TimerCount(60000, 1000, but);
		timer.start();
	}
	
	/** 验证码的倒计时 **/
	public void verfitionConde2(TextView but,Context context,LinearLayout SpeechCodes,int num){
		TimerCount2 timer = new TimerCount2(60000, 1000, but,context,SpeechCodes,num);
		timer.start();
	}
	/** 语音验证码的倒计时: counts down like the text code's **/
	public void verfitionConde3(TextView but,Context context,LinearLayout SpeechCodes,int num){
		verfitionConde2(but, context, SpeechCodes, num);
	}
	
	public void toast(String message){
		Toast.makeText(PubActivity.this, message, Toast.LENGTH_LONG).show();
	}
	/** 日志打印（当前不输出） **/
	public void log(String message){
	}
	
	 //查看商品详情
		public void productDetail(String is_flag,String oversea,String shopId,String productId,
				Context context){
			  // An is_flag of "Y", or "N" with any oversea value, opens ShopxqActivity with the
			  // product id under "product_id". Any other is_flag, null included, starts nothing;
			  // the intent field keeps the last one built.
			  if("Y".equals(is_flag)){
		        	intent = new Intent(context,ShopxqActivity.class);
		        	intent.putExtra("product_id", productId);
		        	context.startActivity(intent);	
		        }else if("N".equals(is_flag)){
		        	if("Y".equals(oversea)){
		        		intent = new Intent(context,ShopxqActivity.class);
			        	intent.putExtra("product_id", productId);
			        	context.startActivity(intent);
		        	}else{
		        		intent = new Intent(context,ShopxqActivity.class);
			        	intent.putExtra("product_id", productId);
			        	context.startActivity(intent);
		        	}
		        }
		}

	@Override
	protected void onResume() {
		
		super.onResume();
		// Set after super.onResume and cleared in onPause, so getmForegroundActivity returns the
		// resumed screen, or null while none of these activities is in front.
		mForegroundActivity = this;
		
		// Each SDK gets its onResume here and its matching onPause below, so the two calls stay
		// paired for every screen.
		JPushInterface.onResume(this);
		 
		TCAgent.onResume(this);
		
		MobclickAgent.onResume(this);
	}

	@Override
	protected void onPause() {
		
		super.onPause();
		
		mForegroundActivity = null;
		
		JPushInterface.onPause(this);
		
		TCAgent.onPause(this);
		
		MobclickAgent.onPause(this);
	}
	
	
	@Override
	protected void onDestroy() {
		
		super.onDestroy();
		// Dismisses any dialog still held so it does not outlive this activity's window.
		if(progress!=null)
		progress.dismiss();
	}


	
}
