/*
 * Lets a user rate and review the products of an order passed in the launching intent, attach
 * pictures to each product, and submit the review. onCreate reads the order, initView wires the
 * views, and setData builds one review entry per order item inside the shared pingjia object,
 * which PingjiaAdapter also holds. When a picture slot is tapped, the adapter's callback records
 * the product, row, slot map and image view, then opens a slide-up menu. The camera or gallery
 * result is cropped, saved and uploaded, and the returned URL is written into that product's
 * entry. Submitting posts pingjia as JSON, sends a broadcast chosen by the launch flag, can open a
 * share dialog for the product picked in the footer grid, and finishes.
 */
package com.dorrobex.A6970406947389.activity;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.Animation.AnimationListener;
import android.view.animation.TranslateAnimation;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.CompoundButton.OnCheckedChangeListener;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RatingBar;
import android.widget.RatingBar.OnRatingBarChangeListener;
import android.widget.TextView;
import android.widget.Toast;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.onekeyshare.OnekeyShare;
import cn.sharesdk.onekeyshare.OnekeyShareTheme;
import cn.sharesdk.wechat.moments.WechatMoments;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.dorrobex.A6970406947389.R;
import com.solderio.shop.adapter.PingjiaAdapter;
import com.solderio.shop.base.PubActivity;
import com.solderio.shop.bean.OrderBean;
import com.solderio.shop.bean.Order_item;
import com.solderio.shop.bean.PingjiaBean;
import com.solderio.shop.bean.PingjiaJson;
import com.solderio.shop.general.GeneralString;
import com.solderio.shop.utils.ConstantStatic;
import com.solderio.shop.utils.FileUtils;
import com.solderio.shop.utils.MyListView;
import com.solderio.shop.utils.PhotoUtils;
import com.dorrobex.A6970406947389.utils.PrefsConfig;
import com.solderio.shop.utils.URL;
import com.lidroid.xutils.BitmapUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class PingjiaActivity extends PubActivity implements OnClickListener {
	private final String TAG = "PingjiaActivity";

	private OrderBean orderDetial;
	private String flag;// 启动方传入的来源标志
	private ListView listView;
	private ImageView ivCollection;
	private ImageView ivShare;

	/**
	 * Footer view that holds the service rating bar, the share checkbox and the product grid;
	 * setData adds it to the list as a non-selectable footer.
	 */
	View inflate1;
	private RatingBar ratingBar1;
	private RatingBar ratingBar2;
	private RatingBar ratingBar3;

	private CheckBox nimingPingjia;
	private Button commitBtn;

	private TextView barValue1;
	private TextView barValue2;
	private TextView barValue3;
	private InputMethodManager imm;
	/**
	 * Read from the layout params of pop_root and used as the pixel distance the picture menu
	 * slides in and out. It therefore needs a fixed height in the layout.
	 */
	private int popLayerHeight;
	private View mBg;
	private ViewGroup mVgPicLayer;
	private TextView mTvTakePic;
	private TextView mTvChosePic;
	private TextView mTvCancle;
	/*
	 * 记录上传图片的product_id
	 */
	private String product_id;
	/*
	 * 上传了某个商品的第几张图片
	 */
	private Map<String, Integer> mIndexMap;
	/**
	 * List row of the product whose picture is being added. It indexes pingjia.getGoods(), which
	 * setData fills in the same order as the order items, so row n always matches item n.
	 */
	private int mCurrentPosition;
	/**
	 * Request codes that onActivityResult switches on: gallery pick (0) and camera (1) both lead
	 * to cropping, and the cropped image is handled under RESULT_REQUEST_CODE (2).
	 */
	private static final int CAMERA_REQUEST_CODE = 1;
	private static final int IMAGE_REQUEST_CODE = 0;
	private static final int RESULT_REQUEST_CODE = 2;
	/**
	 * Bitmap taken from the crop result and written to disk before it is uploaded.
	 */
	private Bitmap mBmpUpload;

	private PingjiaAdapter adapter;
	public BitmapUtils bitmapUtils;
	/**
	 * Page size sent as pagenum by getCommentData.
	 */
	private final int pageNum = 5;
	private int pageIndex = 1;

	private ImageView currentImg;// 标记当前点击的图片
	/**
	 * Timestamp name of the camera output file. It is used to rebuild the output Uri when the
	 * camera returns no data, and to delete that temporary file once the cropped copy is saved.
	 */
	private String tempName = null;
	/**
	 * Checked by default in initView; if it is still checked when a submit succeeds, the share
	 * dialog opens.
	 */
	private CheckBox is_fenxiang;
	private GridView gd_img;
	/**
	 * imgPid, pro_name and imgUrl describe the product selected in the footer grid. They start as
	 * the first order item and feed the share dialog after a successful submit.
	 */
	private String imgPid;
	private String pro_name;
	private LinearLayout ll_gd;
	private String picUrl1;
	private String picUrl2;
	private String picUrl3;
	private String selectedImgUrl;
	/**
	 * The single review object shared with PingjiaAdapter. This activity writes the service
	 * rating, shop id, anonymous flag and uploaded picture URLs into it, and the whole object is
	 * serialized on submit.
	 */
	private PingjiaJson pingjia = new PingjiaJson();
	// 标记晒图回调
	PingjiaAdapter.uploadImgLisener uploadLisener = new PingjiaAdapter.uploadImgLisener() {

		// Called by the adapter when a picture slot is tapped.
		@Override
		public void clickCarmer(String pro_id, int position,
				Map<String, Integer> indexMap, View v, boolean b) {
			// The menu opens only when b is true and at least 1000 ms have passed since it last
			// opened. For example, taps at t=0 and t=600 ms open it once, and a third tap at
			// t=1000 ms opens it again.
			if (b) {
				long now = System.currentTimeMillis();
				if (now - time >= 1000) {
					time = now;
					showPopupMenu();
				}
			}
			// These fields are stored even when the menu stays closed, so later result handling
			// always writes to the most recently tapped slot.
			product_id = pro_id;
			mIndexMap = indexMap;
			mCurrentPosition = position;
			currentImg = (ImageView) v;

		}
	};
	/**
	 * Back arrow in the title bar; it shows the same exit confirmation as the back key.
	 */
	ImageView left;

	private List<String> list_img = new ArrayList<String>();
	/**
	 * Keyed by each item's picture URL, all set to false in setData and handed to GridAdapter; two
	 * items with the same picture URL share one key.
	 */
	public Map<String, Boolean> map  = new HashMap <String,Boolean>();

	PopupWindow popupWindow2;
	private List<String> share_list_img = new ArrayList<String>();


	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Log.w(TAG, "onCreate!!!");
		setContentView(R.layout.g_act_vip_ping_jia);
		Intent intent = getIntent();
		// setData and submit read this order directly, so the activity must be launched with the
		// order_bean extra.
		orderDetial = (OrderBean) intent.getSerializableExtra("order_bean");
		flag = intent.getStringExtra("close");
		// Replaced by the adapter callback as soon as a picture slot is tapped.
		product_id = intent.getStringExtra("product_id");
		left = (ImageView) findViewById(R.id.left);
		left.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				showTips();
			}
		});
		// initView must run before setData, because setData uses listView, inflate1 and gd_img,
		// which initView creates.
		initView();
		setData();
	}

	/**
	 * Posts the product id, shop id, page number and the fixed page size of 5; the response is
	 * parsed and logged, and its data object is read only when code is 1.
	 */
	private void getCommentData(String pid, String zid, String pageIndex) {
		String url = GeneralString.WEB_PATH + "/home/Product/comment" + new URL().ANQUAN2;
		RequestParams params = new RequestParams();
		params.addBodyParameter("pid", pid);
		params.addBodyParameter("shop_zid", zid);
		params.addBodyParameter("page", pageIndex);
		params.addBodyParameter("pagenum", String.valueOf(pageNum));

		httpUtil.send(HttpRequest.HttpMethod.POST, url, params,
				new RequestCallBack<String>() {

					@Override
					public void onFailure(HttpException arg0, String arg1) {
					}

					@Override
					public void onSuccess(ResponseInfo<String> arg0) {
						JSONObject jsonResult = JSONObject.parseObject(arg0.result);
						Log.i(TAG, jsonResult.toString());

						if (jsonResult.getInteger("code") == 1) {
							JSONObject jsonData = jsonResult.getJSONObject("data");

						}

					}

				});

	}

	/**
	 * Posts the user id, order id and the review JSON, and shows progress until either callback
	 * runs. On a network failure or a code other than 1, the submit button is enabled again so the
	 * user can retry.
	 */
	private void comitPingjia(final String pingjia) {
		showProgress();
		String url = GeneralString.WEB_PATH + "/home/order/commentonly" + new URL().ANQUAN2;
		RequestParams params = new RequestParams();
		params.addBodyParameter("uid", PrefsConfig.u_id);
		params.addBodyParameter("order_id", orderDetial.getOrder_id());
		params.addBodyParameter("json", pingjia);
		Log.w(TAG, "提交评价数据:" + pingjia.toString());
		httpUtil.send(HttpRequest.HttpMethod.POST, url, params,
				new RequestCallBack<String>() {

					@Override
					public void onFailure(HttpException arg0, String arg1) {
						hideProgress();
						Log.w(TAG, "失败" + arg1);
						commitBtn.setEnabled(true);
					}

					@Override
					public void onSuccess(ResponseInfo<String> arg0) {
						Log.w(TAG, arg0.result);
						hideProgress();
						JSONObject jsonObject = JSON.parseObject(arg0.result);
						if (jsonObject != null) {
							if (jsonObject.getInteger("code") == 1) {
								toast(jsonObject.getString("msg"));
								// The launch flag picks the broadcast code: "onlinestaoreactivity"
								// sends "7", "allorderadapter_pingjia" sends "8", and any other
								// value, null included, sends "6". Each is sent with the order id.
								if ("onlinestaoreactivity".equals(flag)) {
									Log.w(TAG, "执行到广播---" + flag);
									ConstantStatic.broadCastResever(
											PingjiaActivity.this, "7",
											orderDetial.getOrder_id());

								} else if ("allorderadapter_pingjia"
										.equals(flag)) {
									ConstantStatic.broadCastResever(
											PingjiaActivity.this, "8",
											orderDetial.getOrder_id());
								} else ConstantStatic.broadCastResever(
										PingjiaActivity.this, "6",
										orderDetial.getOrder_id());

								// 分享
								if (is_fenxiang.isChecked()) {

									// Shares to the moments platform, using the product picked in
									// the footer grid for the text, picture and link. finish runs
									// right after the dialog is shown.
									Platform weixin = ShareSDK.getPlatform(WechatMoments.NAME);
									showShare(PingjiaActivity.this,weixin.getName(),false,imgUrl,"我评论了\""+ pro_name+ "\",推荐你也来看看",imgPid);
								}
								finish();
							} else {

								commitBtn.setEnabled(true);
								toast(jsonObject.getString("msg"));
							}
						}

					}

				});
	}

	/**
	 * For each order item, builds a review entry with five empty picture URLs and an empty sign,
	 * in item order, so the adapter's row positions line up with getGoods(). It then builds the
	 * footer grid and preselects its first cell. The order therefore needs at least one item,
	 * because getItem(0) is read.
	 */
	private void setData() {

		List<Order_item> mList = orderDetial.getItem();

		List<PingjiaBean> pingjiaList = new ArrayList<PingjiaBean>();

		for (Order_item item : mList) {
			PingjiaBean pb = new PingjiaBean();
			pb.setImg1("");
			pb.setImg2("");
			pb.setImg3("");
			pb.setImg4("");
			pb.setImg5("");
			pb.setSign("");
			pb.setProduct_id(item.getProduct_id());
			pingjiaList.add(pb);
			list_img.add(item.getProduct_map());
			map.put(item.getProduct_map(), false);
		}

		pingjia.setGoods(pingjiaList);
		adapter = new PingjiaAdapter(uploadLisener, mList, PingjiaActivity.this,
				pingjia);

		listView.setAdapter(adapter);
		listView.addFooterView(inflate1, null, false);// 将view加到listview
														// footer，不可选中

		gdAdapter = new GridAdapter(orderDetial.getItem(),map) ;
		gd_img.setAdapter(gdAdapter);
		// Marks the first grid cell as checked, matching the share defaults set on the next lines.
		gdAdapter.setSeclection(0);
		imgPid = gdAdapter.getItem(0).getProduct_id();
		pro_name= gdAdapter.getItem(0).getProductname();
		imgUrl= orderDetial.getItem().get(0).getProduct_map();
		// A grid tap moves the check mark and repoints the share fields. For example, tapping the
		// third cell (arg2 = 2) shares the third item's id, name and picture.
		gd_img.setOnItemClickListener(new OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> arg0, View arg1, int arg2,
					long arg3) {
				gdAdapter.setSeclection(arg2);
				gdAdapter.notifyDataSetChanged();
				imgPid = gdAdapter.getItem(arg2).getProduct_id();
				pro_name = gdAdapter.getItem(arg2).getProductname();
				imgUrl = orderDetial.getItem().get(arg2).getProduct_map();
				Log.w(TAG, "你选择了" + imgUrl + ",第" + (arg2 + 1) + "个item");

			}
		});
	}

	private GridAdapter gdAdapter;

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {

		// super is skipped for the back key, so the activity does not close here; leaving happens
		// only through the dialog's confirm button.
		if (keyCode == KeyEvent.KEYCODE_BACK) {

			showTips();
			return false;
		} else {
			return super.onKeyDown(keyCode, event);
		}
	}

	/**
	 * Confirming finishes the activity without submitting anything; cancelling just dismisses the
	 * dialog.
	 */
	private void showTips() {

		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setTitle("退出评价!");
		builder.setMessage("您还没有完成评价，现在要退出吗？");
		builder.setPositiveButton("确定", new android.content.DialogInterface.OnClickListener() {

			@Override
			public void onClick(DialogInterface dialog, int which) {
				finish();
			}
		});
		builder.setNegativeButton("取消", new android.content.DialogInterface.OnClickListener() {

			@Override
			public void onClick(DialogInterface dialog, int which) {

			}
		});

		builder.show();
	}

	public void initView() {
		// Footer views are looked up on inflate1 rather than the activity, because the footer is
		// not attached to the window until setData adds it.
		inflate1 = LayoutInflater.from(this).inflate(R.layout.layout_pingjia_fooder, null);
		imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
		ivCollection = (ImageView) findViewById(R.id.act_ping_jia_shoucang);
		ivShare = (ImageView) findViewById(R.id.act_ping_jia_fenxiang);
		mBg = findViewById(R.id.pop_background);
		mBg.setOnClickListener(this);
		mVgPicLayer = (ViewGroup) findViewById(R.id.pop_user_pic_chose);
		popLayerHeight = mVgPicLayer.findViewById(R.id.pop_root).getLayoutParams().height;
		mTvTakePic = (TextView) mVgPicLayer.findViewById(R.id.tv_take_pic);
		mTvChosePic = (TextView) mVgPicLayer.findViewById(R.id.tv_chose_pic);
		mTvCancle = (TextView) mVgPicLayer.findViewById(R.id.tv_cancle);
		gd_img = (GridView) inflate1.findViewById(R.id.gd_img);
		mTvTakePic.setOnClickListener(this);
		mTvChosePic.setOnClickListener(this);
		mTvCancle.setOnClickListener(this);
		is_fenxiang = (CheckBox) inflate1.findViewById(R.id.is_fenxiang);
		ll_gd = (LinearLayout) inflate1.findViewById(R.id.ll_gd);
		// Set before the listener is attached, so the listener does not fire for this initial
		// state.
		is_fenxiang.setChecked(true);
		is_fenxiang.setOnCheckedChangeListener(new OnCheckedChangeListener() {

			@Override
			public void onCheckedChanged(CompoundButton buttonView,
					boolean isChecked) {
				if (isChecked) {
					ll_gd.setVisibility(View.VISIBLE);
				} else {
					ll_gd.setVisibility(View.GONE);
				}
			}
		});

		listView = (MyListView) findViewById(R.id.act_ping_jia_listview);

		ratingBar1 = (RatingBar) inflate1.findViewById(R.id.act_vip_ping_jia_fuwu_pb01);

		ivCollection.setOnClickListener(this);
		ivShare.setOnClickListener(this);
		// Keeps pingjia's service rating in step with the bar; submit also reads the bar again
		// before sending.
		ratingBar1.setOnRatingBarChangeListener(new OnRatingBarChangeListener() {

			@Override
			public void onRatingChanged(RatingBar arg0, float arg1, boolean arg2) {
				ratingBar1.setRating(arg1);
				pingjia.setServenum(arg1);
			}
		});

		nimingPingjia = (CheckBox) findViewById(R.id.act_vip_ping_jia_niming_pingjia);
		commitBtn = (Button) findViewById(R.id.act_vip_ping_jia_ti_jiao);
		commitBtn.setOnClickListener(this);

	}

	/**
	 * On ACTION_DOWN, hides the keyboard when an EditText has focus and the touch lands outside
	 * it, then dispatches normally. Other actions go to the window first and fall back to
	 * onTouchEvent.
	 */
	@Override
	public boolean dispatchTouchEvent(MotionEvent ev) {
		if (ev.getAction() == MotionEvent.ACTION_DOWN) {
			View v = getCurrentFocus();

			if (isShouldHideInput(v, ev)) {

				InputMethodManager imm = (InputMethodManager) getSystemService(
						Context.INPUT_METHOD_SERVICE);
				if (imm != null) {
					imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
				}
			}
			return super.dispatchTouchEvent(ev);
		}

		// 必不可少，否则所有的组件都不会有TouchEvent了
		if (getWindow().superDispatchTouchEvent(ev)) {
			return true;
		}
		return onTouchEvent(ev);
	}

	/**
	 * Compares the touch point with the focused EditText's bounds in window coordinates. For
	 * example, with a field at (20,300) sized 200x50, a touch at (100,320) returns false and one
	 * at (100,400) returns true. The comparisons are strict, so a touch exactly on an edge counts
	 * as outside; a focus that is not an EditText returns false.
	 */
	public boolean isShouldHideInput(View view, MotionEvent event) {
		if (view != null && view instanceof EditText) {
			int[] leftTop = {
					0, 0
			};
			// 获取输入框当前的location位置
			view.getLocationInWindow(leftTop);
			int left = leftTop[0];
			int top = leftTop[1];
			int bottom = top + view.getHeight();
			int right = left + view.getWidth();
			if (event.getX() > left && event.getX() < right
					&& event.getY() > top && event.getY() < bottom) {
				// 点击的是输入框区域，保留点击EditText的事件
				return false;
			} else {
				return true;
			}
		}
		return false;
	}

	/**
	 * Time of the last picture-menu opening, used by the 1000 ms throttle in clickCarmer; it
	 * starts at 0, so the first tap always opens the menu.
	 */
	long time;

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// 用户取消时不处理返回的数据
		if (resultCode == RESULT_CANCELED) {
			giveSlotBack();
			super.onActivityResult(requestCode, resultCode, data);
			return;
		}
		switch (requestCode) {
			case IMAGE_REQUEST_CODE:
				// The gallery result is turned into a file Uri and cropped to 100x100, the same as
				// a camera picture.
				String tmpPath = PhotoUtils.getPath(this, data.getData());
				Uri in_uri = Uri.fromFile(new File(tmpPath));
				PhotoUtils.startPhotoZoom(this, in_uri, 100, 100);
				break;
			case CAMERA_REQUEST_CODE:
				Uri uri;
				// Some camera apps return no data when EXTRA_OUTPUT was set, so the file named by
				// tempName is used instead.
				if (data != null && data.getData() != null) {
					uri = data.getData();
				} else {
					// 相机未返回数据时，使用启动相机时指定的输出路径
					uri = FileUtils.getOutputPicUri(tempName);
				}

				if (uri == null) {
					toast("出现异常了..uri == null");
					return;
				}
				Log.w("PingjiaActivity", "图片保存路径：" + uri.getPath());
				PhotoUtils.startPhotoZoom(this, uri, 100, 100);

				break;
			case RESULT_REQUEST_CODE:

				Log.w(TAG, "RESULT_REQUEST_CODE :" + RESULT_REQUEST_CODE);
				// 取得裁剪后的图片
				if (data != null) {
					mBmpUpload = PhotoUtils.setImageToView(data);
					String savePath = "";
					String fileName = "pingjia_pic_01";

					Log.w(TAG, "product_id:" + mIndexMap.get(product_id));

					// The slot number picks a fixed file name; for example, slot 3 becomes
					// pingjia_pic_03. Any value outside 1 to 5 leaves savePath empty, so the toast
					// shows and nothing is uploaded.
					switch (mIndexMap.get(product_id)) {
						case 1:
							fileName = "pingjia_pic_01";
							savePath = FileUtils.getPicPath(fileName);
							break;
						case 2:
							fileName = "pingjia_pic_02";
							savePath = FileUtils.getPicPath(fileName);
							break;
						case 3:
							fileName = "pingjia_pic_03";
							savePath = FileUtils.getPicPath(fileName);
							break;
						case 4:
							fileName = "pingjia_pic_04";
							savePath = FileUtils.getPicPath(fileName);
							break;
						case 5:
							fileName = "pingjia_pic_05";
							savePath = FileUtils.getPicPath(fileName);
							break;
					}

					Log.w(TAG, "savePath :" + savePath);
					if (!TextUtils.isEmpty(savePath)) {
						saveBitmapToFile(savePath, mBmpUpload);
						uploadFile(fileName, savePath);
					} else {
						toast("图片路径获取失败...");
					}

				}
				break;
		}
		super.onActivityResult(requestCode, resultCode, data);
	}

	/**
	 * Deletes the old file at this path and the camera's temporary file, then writes the cropped
	 * bitmap.
	 */
	private void saveBitmapToFile(String savePath, Bitmap bmp) {
		FileUtils.deleteFile(savePath);
		FileUtils.deleteFile(FileUtils.getPicPath(tempName));
		FileUtils.saveBitmapToFile(savePath, bmp);

	}

	/**
	 * 上传晒图
	 * 
	 * @param imgName
	 * @param path
	 */
	private void uploadFile(String imgName, String path) {
		Log.w(TAG, "uploadFile:path---" + path);
		RequestParams params = new RequestParams();
		params.addBodyParameter("uid", PrefsConfig.u_id);

		// mark carries the product's current slot number, from 1 to 5.
		params.addBodyParameter("mark", String.valueOf(mIndexMap.get(product_id)));
		params.addBodyParameter("file", new File(path));
		uploadMethod(params);
	}

	/**
	 * Uploads with a 10 second cache expiry. On code 1, the returned URL is shown in the tapped
	 * image view and stored in the matching picture field of row mCurrentPosition; otherwise the
	 * slot is given back.
	 */
	public void uploadMethod(RequestParams params) {
		httpUtil.configCurrentHttpCacheExpiry(1000 * 10);
		httpUtil.send(HttpRequest.HttpMethod.POST,
				GeneralString.WEB_PATH + "/home/user/uploadimg_comment" + new URL().ANQUAN2,
				params, new RequestCallBack<String>() {

					@Override
					public void onStart() {
						Log.w(TAG, "onStart");
					}

					@Override
					public void onLoading(long total, long current,
							boolean isUploading) {
						Log.w(TAG, "onLoading");

					}

					@Override
					public void onSuccess(ResponseInfo<String> responseInfo) {
						String result = responseInfo.result;
						Log.w(TAG, "上传成功：" + result);
						JSONObject jsonObject = JSON.parseObject(result);
						if (jsonObject != null) {
							if (jsonObject.getInteger("code") == 1) {

								String msg = jsonObject.getString("msg");
								String picUrl = jsonObject.getString("data");
								toast(msg);
								// 显示的图片

								bitmapUtils.display(currentImg, picUrl);
								/**
								 * 上传成功后获取上传的图片Url，用这个picUrl替换PingjiaBean图片的链接。
								 */
								Log.i(TAG, "当前product_id 为=" + product_id + "的第"
										+ mIndexMap.get(product_id) + "个图片");

								// The slot number chooses the field; for example, slot 2 of row 0
								// sets getGoods().get(0).img2.
								switch (mIndexMap.get(product_id)) {
									case 1:
										pingjia.getGoods().get(mCurrentPosition) .setImg1(picUrl);
										break;
									case 2:
										pingjia.getGoods().get(mCurrentPosition) .setImg2(picUrl);
										break;
									case 3:
										pingjia.getGoods().get(mCurrentPosition) .setImg3(picUrl);
										break;
									case 4:
										pingjia.getGoods().get(mCurrentPosition) .setImg4(picUrl);
										break;
									case 5:
										pingjia.getGoods().get(mCurrentPosition) .setImg5(picUrl);
										break;
								}

								adapter.notifyDataSetChanged();
							} else {
								// A rejected upload lowers the slot count by one with a floor of
								// 0: 2 becomes 1, and 1 becomes 0.
								int index = mIndexMap.get(product_id);
								index = index - 1;
								if (index <= 0) {
									mIndexMap.put(product_id, 0);
								} else {
									mIndexMap.put(product_id, index);
								}
								adapter.notifyDataSetChanged();
								String msg = jsonObject.getString("msg");
								toast(msg);
							}

						}

					}

					@Override
					public void onFailure(HttpException error, String msg) {
						error.printStackTrace();
						Log.w(TAG, "onFailure!!!!" + msg);
						giveSlotBack();
						toast("图片上传失败");
					}
				});
	}

	/** Gives back the picture slot taken for a picture that was cancelled or failed to upload. */
	private void giveSlotBack() {
		// mIndexMap stays null until the first picture tap, so the guard lets this run safely
		// before then. Math.max keeps the count at 0 or above: 1 becomes 0, and 0 stays 0.
		if (mIndexMap != null && mIndexMap.get(product_id) != null) {
			mIndexMap.put(product_id, Math.max(mIndexMap.get(product_id) - 1, 0));
			adapter.notifyDataSetChanged();
		}
	}

	/**
	 * Slides the panel up from popLayerHeight below its place and fades the background in from 0
	 * to 1, both over 200 ms.
	 */
	private void showPopupMenu() {
		mVgPicLayer.setVisibility(View.VISIBLE);

		TranslateAnimation animation = new TranslateAnimation(0, 0, popLayerHeight,
				0);
		animation.setDuration(200);
		mVgPicLayer.startAnimation(animation);

		mBg.setVisibility(View.VISIBLE);
		AlphaAnimation alphaAnimation = new AlphaAnimation(0.0f, 1.0f);
		alphaAnimation.setDuration(200);
		mBg.startAnimation(alphaAnimation);
	}

	/**
	 * Slides the panel down over 200 ms. Both views are set to GONE only when the animation ends,
	 * so the panel stays visible while it moves; the background does not fade out.
	 */
	private void hidePopupMenu() {

		TranslateAnimation animation = new TranslateAnimation(0, 0, 0,
				popLayerHeight);

		animation.setDuration(200);
		animation.setAnimationListener(new AnimationListener() {

			@Override
			public void onAnimationStart(Animation arg0) {
			}

			@Override
			public void onAnimationRepeat(Animation arg0) {
			}

			@Override
			public void onAnimationEnd(Animation arg0) {
				mVgPicLayer.setVisibility(View.GONE);
				mBg.setVisibility(View.GONE);
			}
		});
		mVgPicLayer.startAnimation(animation);

	}

	// 分享
	public static void showShare(Context context, String platformToShare,
			boolean showContentEdit, String img_str, String text, String id) {
		OnekeyShare oks = new OnekeyShare();
		oks.setSilent(!showContentEdit);
		if (platformToShare != null) {
			oks.setPlatform(platformToShare);
		}

		oks.setTheme(OnekeyShareTheme.CLASSIC);
		oks.setDialogMode();
		oks.disableSSOWhenAuthorize();
		oks.setTitle(text);
		// titleUrl QQ和QQ空间跳转链接
		oks.setTitleUrl("http://m.store.example/home/product/index/pid/" + id
				+ ".html");
		oks.setUrl("http://m.store.example/home/product/index/pid/" + id
				+ ".html");
		oks.setImageUrl(img_str);

		oks.show(context);
	}

	/**
	 * Picture URL of the product selected in the footer grid.
	 */
	String imgUrl;

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			// Tapping the dimmed background closes the menu and gives back the reserved slot, just
			// like the cancel entry.
			case R.id.pop_background:

				long curtime = System.currentTimeMillis();
				hidePopupMenu();
				int i = mIndexMap.get(product_id);
				i = i - 1;
				if (i <= 0) {
					mIndexMap.put(product_id, 0);
				} else {
					mIndexMap.put(product_id, i);
				}
				adapter.notifyDataSetChanged();

				break;
			case R.id.act_vip_ping_jia_ti_jiao:// 提交评论

				float rating1 = ratingBar1.getRating();
				Log.w(TAG, "评论总分数=" + rating1);

				// The shop id is taken from the first order item only.
				pingjia.setShop_id(orderDetial.getItem().get(0).getShop_id());
				pingjia.setServenum(ratingBar1.getRating());
				if (nimingPingjia.isChecked()) {
					pingjia.setIsniming("Y");
				} else pingjia.setIsniming("N");

				// The button stays disabled after the first tap, so the review is submitted only
				// once. It is turned back on only when the submit request does not succeed.
				commitBtn.setEnabled(false);// 点击一次后不可再点
				comitPingjia(JSONObject. toJSONString(pingjia));
				break;
			case R.id.tv_take_pic:// 打开摄像头
				Intent openCameraIntent = new Intent(
						MediaStore.ACTION_IMAGE_CAPTURE);
				// A timestamp gives each capture its own file, and the name is kept for the
				// fallback in onActivityResult.
				tempName = String.valueOf(System.currentTimeMillis());
				openCameraIntent.putExtra(MediaStore.EXTRA_OUTPUT,FileUtils. getOutputPicUri(tempName));
				openCameraIntent.putExtra("orientation", 0);
				// Checks that some app can handle the capture intent. Returning here leaves the
				// menu open and does not start the camera.
				ResolveInfo reInfo = getPackageManager().resolveActivity( openCameraIntent, PackageManager.MATCH_DEFAULT_ONLY);
				if (reInfo == null)
					 {
						Toast.makeText(PingjiaActivity.this, "请先安装相机",Toast.LENGTH_SHORT).show();
						return;
					
					}

				startActivityForResult(openCameraIntent, CAMERA_REQUEST_CODE);
				hidePopupMenu();
				break;
			case R.id.tv_chose_pic:

				Intent intentFromGallery = new Intent();
				// 限制只能选择图片
				intentFromGallery.setType("image/*");
				intentFromGallery.setAction(Intent.ACTION_GET_CONTENT);
				startActivityForResult(intentFromGallery, IMAGE_REQUEST_CODE);
				hidePopupMenu();
				break;
			case R.id.tv_cancle:
				hidePopupMenu();
				int index = mIndexMap.get(product_id);
				index = index - 1;
				if (index <= 0) {
					mIndexMap.put(product_id, 0);
				} else {
					mIndexMap.put(product_id, index);
				}
				adapter.notifyDataSetChanged();
				break;
		}
	}

	/**
	 * Shows each order item's picture in the footer grid, with a check mark on the cell at
	 * clickTemp. Its constructor also creates the activity's bitmapUtils with a 50 MB cache, which
	 * uploadMethod later uses; because of this, the grid must be built before any upload result is
	 * shown.
	 */
	private class GridAdapter extends BaseAdapter {

		public Map<String, Boolean> m = new HashMap<String, Boolean>();
		List<Order_item> list;
		LayoutInflater inflater;

		public GridAdapter(List<Order_item> list, Map<String, Boolean> map) {
			this.list = list;
			inflater = LayoutInflater.from(PingjiaActivity.this);
			m = map;
			bitmapUtils = new BitmapUtils(PingjiaActivity.this,FileUtils.GetBitmapCachePath(), 50 * 1024 * 1024);
			for (int i = 0; i < list.size(); i++) {
				mImage_bs.add(false);

			}
		}

		private int lastPosition = -1;

		/**
		 * Only stores the position; the view is redrawn when notifyDataSetChanged runs.
		 */
		public void setSeclection(int position) {
			clickTemp = position;
		}

		private boolean multiChoose;
		private List<Boolean> mImage_bs = new ArrayList<Boolean>();
		private List<Integer> mSelectItems = new ArrayList<Integer>();

		@Override
		public int getCount() {
			return list.size();
		}

		@Override
		public Order_item getItem(int position) {
			return list.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		/**
		 * -1 means no cell is checked until setSeclection is called.
		 */
		private int clickTemp = -1;

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			ViewHolder vh;

			// New cells are inflated and given a holder, while recycled cells reuse the views
			// already stored in their tag.
			if (convertView == null) {
				convertView = inflater.inflate(R.layout.gd_img_item, null);
				vh = new ViewHolder();
				vh.img = (ImageView) convertView.findViewById(R.id.img);
				vh.check_img = (ImageView) convertView.findViewById(R.id.check_img);
				convertView.setTag(vh);
			} else {

				vh = (ViewHolder) convertView.getTag();

			}

			bitmapUtils.display(vh.img, getItem(position).getProduct_map());
			// Only the cell whose position equals clickTemp shows the check mark; every other cell
			// hides it.
			if (clickTemp == position) {
				vh.check_img.setVisibility(View.VISIBLE);
			} else {
				vh.check_img.setVisibility(View.GONE);
			}

			notifyDataSetChanged();
			return convertView;
		}
	}

	/**
	 * Holds a grid cell's picture and check-mark views, so recycled cells skip findViewById.
	 */
	private class ViewHolder {
		ImageView img;
		ImageView check_img;
	}

}
