/*
 * Gives fragment screens a shared base. onCreate prepares an HTTP helper and a progress dialog,
 * and each subclass must build its own view. The helpers show centred toasts, show or hide the
 * dialog, and fetch a URL with GET, handing the result to an HttpGetResponse. Others open another
 * activity, read the app's version name or open the product detail screen.
 */
package com.dorrobex.A6970406947389.base;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import com.dorrobex.A6970406947389.activity.ShopxqActivity;
import com.dorrobex.A6970406947389.activity.TimeOut;
import com.dorrobex.A6970406947389.view.MProgressDialog;
import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;

/**
 * 用途：	Fragment的基类	<br>
 */
public abstract class BaseFragment extends Fragment {

	/** 进度条 **/
	public MProgressDialog progress;
	/**网络工具**/
	protected HttpUtils httpUtil;
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Both are created after super.onCreate, when getActivity() already returns the host
		// activity; initProgressDialog needs that activity as the dialog's context.
		httpUtil = new HttpUtils();
		initProgressDialog();
	}
	
	@Override
	public abstract View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState);

	public void showToast(String message) {
		Toast toast = Toast.makeText(getActivity(), message, Toast.LENGTH_SHORT);
		toast.setGravity(Gravity.CENTER, 0, 0);
		toast.setText(message);
		toast.show();
	}

	/**
	 * 功能：初始化比较好的进度条.
	 */
	protected void initProgressDialog() {
		progress = new MProgressDialog(getActivity(), true);
		progress.setMessage("");
	}

	/**功能：进度条显示  */
	protected void showProgress() {
		 // The isShowing check keeps repeated calls from showing a dialog that is already up;
		 // hideProgress applies the reverse check before dismissing.
		 if (progress != null && !progress.isShowing()) {
			progress.show();
		}
	}
	
	/**功能：隐藏进度条  */
	protected void hideProgress() {
		if(progress != null && progress.isShowing())
			progress.dismiss();
	}
	
	/**回调接口：接收get的数据**/
	public interface HttpGetResponse {
		public void succeedGet(ResponseInfo<String> responseInfo);
		public void errorGet(String message);
	}
	
	/** GET请求 **/
	public void httpGetData(String url, final HttpGetResponse httpGetRes) {
		// Each call builds its own HttpUtils rather than using httpUtil, and gives it a 10000 ms
		// cache expiry before sending.
		HttpUtils http = new HttpUtils();
		http.configCurrentHttpCacheExpiry(10000);
		http.send(HttpRequest.HttpMethod.GET, url,
				new RequestCallBack<String>() {

					@Override
					public void onSuccess(ResponseInfo<String> responseInfo) {
						httpGetRes.succeedGet(responseInfo);
					}

					@Override
					public void onFailure(HttpException e, String msg) {
						// Success hands over the whole ResponseInfo, while failure passes only the
						// message string and not the HttpException.
						httpGetRes.errorGet(msg);
					}
				});
	}
	
	/** 功能：跳转到其它的Activity**/
	public void goToOthers(Class<?> cls) {
		Intent i = new Intent(getActivity(), cls);
		startActivity(i);
	}
	
	/**
	 * Any failure of the package lookup is thrown to the caller; because it calls getActivity(),
	 * the fragment must be attached.
	 */
	protected String getVersionName() throws Exception {
		// 获取packagemanager的实例
		PackageManager packageManager = getActivity().getPackageManager();
		// getPackageName()是当前应用的包名
		PackageInfo packInfo = packageManager.getPackageInfo(getActivity()
				.getPackageName(), 0);
		return packInfo.versionName;
	}
	
	/** 跳转到超时界面 */
	public void goOutTimeActivity() {
		goToOthers(TimeOut.class);
	}
	/**私有化跳转界面***/
	private  Intent intent;
	//查看商品详情
	public void productDetail(String is_flag,String oversea,String shopId,String productId,
			Context context){
		  // An is_flag of "Y", or "N" with any oversea value, opens ShopxqActivity with the
		  // product id under "product_id". Any other is_flag, null included, opens nothing.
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
	
	
}
