/*
 * Runs the screen where the signed-in user edits their avatar, nickname, sex and region. On
 * creation it binds the views, wires the click handlers, asks the server for the profile by the
 * cached user's mobile number and fills the form when the answer arrives. A new avatar goes from
 * the camera or gallery through a crop step, a local save and an upload, and the address the
 * upload returns is kept in avatarUrl for the later save request. Region picks come back under
 * request code 101, are written into the app-wide user's location and are announced on the event
 * bus. Saving sends the nickname, the region text, the avatar address and the sex code, and closes
 * the screen once the server succeeds.
 */
package com.solderio.shop.activity.account;

import android.Manifest;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.solderio.shop.App;
import com.solderio.shop.R;
import com.solderio.shop.activity.SettlementActivity;
import com.solderio.shop.activity.region.ProvinceActivity;
import com.solderio.shop.base.PubActivity;
import com.solderio.shop.bean.Location;
import com.solderio.shop.dataService.ApiService;
import com.solderio.shop.dataService.ApiServiceCallback;
import com.solderio.shop.entity.User;
import com.solderio.shop.event.LocationEvent;
import com.solderio.shop.model.Region;
import com.solderio.shop.model.RegionCombination;
import com.solderio.shop.permissionUtils.DialogUtil;
import com.solderio.shop.permissionUtils.PermissionHelper;
import com.solderio.shop.permissionUtils.PermissionUtils;
import com.solderio.shop.utils.ConstantStatic;
import com.solderio.shop.utils.FileUtils;
import com.solderio.shop.utils.ImageLoad;
import com.solderio.shop.utils.LocationDBMgr;
import com.solderio.shop.utils.PhotoUtils;
import com.solderio.shop.utils.SharedPreferencesUtil;
import com.solderio.shop.utils.Utils;
import com.lidroid.xutils.BitmapUtils;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import org.greenrobot.eventbus.EventBus;

/**
 * 用户信息
 */
public class UserInfoEditActivity extends PubActivity implements View.OnClickListener {

	private static final String TAG = "UserInfoEditActivity";
	/* 请求识别码 */
	private static final int CAMERA_REQUEST_CODE = 1;
	/**
	 * Request codes checked in onActivityResult: 0 is a gallery pick, 1 is a camera shot, and 2 is
	 * handled as the cropped image.
	 */
	private static final int IMAGE_REQUEST_CODE = 0;
	private static final int RESULT_REQUEST_CODE = 2;
	/**
	 * File name of the camera shot, taken from the current time. It is set before the camera
	 * starts, rebuilt into a URI when the camera returns no data, and used again to delete the raw
	 * shot once the crop is saved.
	 */
	private String tempName = null;
	private ImageView fanHui;
	private TextView tvSave;
	private ImageLoader imageLoader;
	private DisplayImageOptions imageOptions;
	/** 弹出的头像选择布局 */
	private ViewGroup mVgPicLayer;
	/** 弹出的头像选择布局的高度 */
	private int popLayerHeight;
	/** 拍照 */
	private TextView mTvTakePic;
	/** 选择图片 */
	private TextView mTvChosePic;
	/** 取消 */
	private TextView mTvCancle;
	/** 用户头像 */
	private ImageView mIvHeader;
	private EditText mEtNickName;
	/** 性别名称（男女） */
	private TextView mTvBabySexn;
	/** 弹出背景 */
	private View mBg;
	/**
	 * Index of the checked item in the sex dialog, 0 for 男. Each radio tap updates it, even if the
	 * dialog is then cancelled, so the next opening shows the last tapped item as checked.
	 */
	private int selecteSexIndex = 0;
	private View line_under_babybirthday,line_under_situation,under_babysex;
	private TextView tv_baby_birth;
	private RelativeLayout layout_baby_birthday,layout_baby_sex,layout_baby_situation,layout_baby_predicted;
	/** 性别选择 */
	private RelativeLayout mTvBabySex;
	/** 预产期 */
	private TextView mTvBabySituation;
	/** 当前位置 */
	private TextView mTvLocation;
	// 行政区
	private Spinner mSpProvince;
	private Spinner mSpCity;
	private Spinner mSpCountry;
	private String mSex;
	private String mBabySex;
	/**
	 * Sex code sent on save: "1" for 男, "2" for 女. Only the dialog's confirm button sets it, so it
	 * stays null until that button is pressed.
	 */
	private String mBabySexn;
	private Bitmap mBmpUpload;
	private TextView mTvBirthday;
	/**
	 * Set only by the upload callback, and only when the response is non-null. It is sent as is
	 * with the save request, so a save made before the upload finishes carries the previous value.
	 */
	private String avatarUrl; //头像地址
	//公共地址
	private LinearLayout regionLayout;
	//公共地址text
	private TextView txtRegion;
	/**
	 * init must run before onclicListener, because it assigns the views the listeners attach to.
	 * initBabyInfo writes to txtRegion, which only initView assigns.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_user_info_edit);
		init();
		onclicListener();
		getUserInfo();
		initView();
	}
	public void initView(){
		regionLayout=(LinearLayout)findViewById(R.id.region_layout);
		txtRegion=(TextView)findViewById(R.id.region);
		// The region row opens the region picker under request code 101, which onActivityResult
		// handles.
		regionLayout.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(UserInfoEditActivity.this, ProvinceActivity.class);
				startActivityForResult(intent, 101);
			}
		});
		RegionCombination regionCombination=App.getInstance().getUserInfo().getLocation();
		// Shows the cached location as province, city and county names joined by spaces. A later
		// pick shows only the county name, and the server profile replaces the label with its
		// district text.
		txtRegion.setText(regionCombination.getProvinceName() + " " + regionCombination.getCityName() + " " + regionCombination.getCountyName());
	}
	// 从本地行政区数据库中查询指定上级id下的地区
	private List<Location> findLocationsByPid(Long pid){
		// Reads the LOCATION rows whose PARENT_ID equals pid into Location objects. ret stays null
		// if opening the database throws. If the query or a read fails after the list exists, the
		// rows read so far are returned, which may be none.
		List<Location> ret = null;
		SQLiteDatabase database = null;
		try {
			LocationDBMgr mgr = new LocationDBMgr(this);
			database = mgr.openDatabase();
			ret = new ArrayList<>();
			Cursor cursor = database.query("LOCATION", new String[] {"ID","NAME"}, "PARENT_ID=?",
					new String[] {String.valueOf(pid)}, null, null, null);
			while (cursor.moveToNext()){
				Long id = cursor.getLong(cursor.getColumnIndex("ID"));
				String name = cursor.getString(cursor.getColumnIndex("NAME"));
				Location location = new Location();
				location.setName(name);
				location.setId(id);
				ret.add(location);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		finally {
			// The database is closed in finally, so it is closed even when the query throws.
			try {
				if(database != null){
					database.close();
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		return ret;
	}

	private void init() {
		fanHui  = (ImageView) findViewById(R.id.iv_location_fan);
		tvSave = (TextView) findViewById(R.id.tv_save_info);
		imageLoader = ImageLoader.getInstance();
		imageOptions = ImageLoad.getInstance();
		mBg = findViewById(R.id.pop_background);
		mTvBabySex = (RelativeLayout) findViewById(R.id.layout_baby_sexn);

		mVgPicLayer = (ViewGroup) findViewById(R.id.pop_user_pic_chose);
		// The height of the popup root, read from its layout params, is the distance the chooser
		// slides in by in showPopupMenu and out by in hidePopupMenu.
		popLayerHeight = mVgPicLayer.findViewById(R.id.pop_root).getLayoutParams().height;
		mTvTakePic = (TextView) mVgPicLayer.findViewById(R.id.tv_take_pic);
		mTvChosePic = (TextView) mVgPicLayer.findViewById(R.id.tv_chose_pic);
		mTvCancle = (TextView) mVgPicLayer.findViewById(R.id.tv_cancle);
		findViewById(R.id.layout_header).setOnClickListener(this);
		mIvHeader = (ImageView) findViewById(R.id.iv_header);

		mTvBabySexn = (TextView) findViewById(R.id.tv_baby_sexn);

		mEtNickName = (EditText) findViewById(R.id.edt_nick_name);

		// Bound to the same view as txtRegion, so the save reads whatever the region label
		// currently shows.
		mTvLocation = (TextView) findViewById(R.id.region);
	}

	private void onclicListener() {
		fanHui.setOnClickListener(this);
		tvSave.setOnClickListener(this);
		mTvTakePic.setOnClickListener(this);
		mTvChosePic.setOnClickListener(this);
		mTvCancle.setOnClickListener(this);
		mBg.setOnClickListener(this);
		mTvBabySex.setOnClickListener(this);
	}
	private void getUserInfo(){
		ApiService.getInstance().getUserInfo(App.getInstance().getUserInfo().getMobile()).enqueue(new ApiServiceCallback<User>() {
			@Override
			public void onSuccessful(User userinfo) {

				// From the server profile, only the WeChat token is copied into the cached user,
				// which is then set as current again. The other fields only fill the form.
				User user = App.getInstance().getUserInfo();
                user.setWxToken(userinfo.getWxToken());
                App.getInstance().setCurrentUser(user);
                initBabyInfo(userinfo);
			}
		});
	}

		@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.layout_header:		//显示头像选择popupwindow
			ConstantStatic.hideInputMethodWindow(this);
			showPopupMenu();
			break;
		case R.id.pop_background:
			hidePopupMenu();
			break;
		case R.id.iv_location_fan:
			finish();
			break;
			
		case R.id.tv_save_info:
			String nickName = mEtNickName.getText().toString().trim();
			String location = mTvLocation.getText().toString().trim();
			// Both the trimmed nickname and the region label must be non-empty. The nickname goes
			// into shared preferences under "user_name" before the request is sent, so it is kept
			// locally even if the server update fails. The birthday is sent as an empty string.
			if (!TextUtils.isEmpty(nickName) && !TextUtils.isEmpty(location)) {
				SharedPreferencesUtil.save(this, "user_name", nickName);
				// 保存数据到服务端
				doUpdateBabyInfo(nickName, location,"");
			} else {
				Toast.makeText(this, "输入信息不能为空", Toast.LENGTH_SHORT).show();
			}
			break;
		case R.id.layout_baby_sexn:
			showBabySexPickDialogn();
		break;
		case R.id.tv_take_pic:
			// Once camera permission is granted, external storage must also be available.
			// Otherwise the permission settings dialog is shown.
			PermissionUtils.requestPermissions(this, 2, new String[]{Manifest.permission.CAMERA}, new PermissionUtils.OnPermissionListener() {
				@Override
				public void onPermissionGranted() {
					if (PermissionHelper.isExternalEnable(UserInfoEditActivity.this)) {
						Intent openCameraIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
						// 用户头像
						tempName = String.valueOf(System.currentTimeMillis());
						openCameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, FileUtils.getOutputPicUri(tempName));
						openCameraIntent.putExtra("orientation", 0);
						ResolveInfo reInfo = getPackageManager().resolveActivity(
								openCameraIntent, PackageManager.MATCH_DEFAULT_ONLY);
						// If no app can handle the capture intent, a toast is shown and the method
						// returns, leaving the chooser open.
						if (reInfo == null) {
							Toast.makeText(UserInfoEditActivity.this, "请先安装相机", Toast.LENGTH_SHORT).show();
							return;
						}
						startActivityForResult(openCameraIntent, CAMERA_REQUEST_CODE);
						hidePopupMenu();
					} else {
						DialogUtil.showPermissionManagerDialog(UserInfoEditActivity.this, "拍照");
					}
				}

				@Override
				public void onPermissionDenied(String[] deniedPermissions) {
					// The settings dialog appears only for permissions denied for good. A plain
					// denial does nothing.
					if (PermissionUtils.hasAlwaysDeniedPermission(UserInfoEditActivity.this, deniedPermissions)) {
						DialogUtil.showPermissionManagerDialog(UserInfoEditActivity.this, "拍照");
					}
				}
			});
			
			
			break;
		case R.id.tv_chose_pic:
			Intent intentFromGallery = new Intent();
			// 设置文件类型
			intentFromGallery.setType("image/*");
			intentFromGallery
					.setAction(Intent.ACTION_GET_CONTENT);
			startActivityForResult(intentFromGallery, IMAGE_REQUEST_CODE);
			hidePopupMenu();
			break;
		case R.id.tv_cancle:
			hidePopupMenu();
			break;
			
		default:
			break;
		}
	}
	
	private void initBabyInfo(User babyEntity) {
				BitmapUtils bitmapUtils = new BitmapUtils(this);
				bitmapUtils.display(mIvHeader, babyEntity.getAvatar());
				Log.w(TAG, "用户头像地址：" + babyEntity.getAvatar());
				imageLoader.displayImage(babyEntity.getAvatar(),mIvHeader,imageOptions);

			mEtNickName.setText(babyEntity.getNickname());

			// getSex must not be null. "1" shows 男 and any other value shows 女.
			mTvBabySexn.setText((babyEntity.getSex().equals("1"))? "男" : "女");
			txtRegion.setText(babyEntity.getDistrict());
	}

	// 隐藏键盘
	public boolean dispatchTouchEvent(MotionEvent ev) {
		// On ACTION_DOWN, the keyboard is hidden when Utils.isShouldHideInput approves the focused
		// view, and the event still goes through normal dispatch. For other actions the window
		// handles the event first, and onTouchEvent is the fallback.
		if (ev.getAction() == MotionEvent.ACTION_DOWN) {
			View v = getCurrentFocus();
			if (Utils.isShouldHideInput(v, ev)) {

				InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
				if (imm != null) {
					imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
				}
			}
			return super.dispatchTouchEvent(ev);
		}
		if (getWindow().superDispatchTouchEvent(ev)) {
			return true;
		}
		return onTouchEvent(ev);
	}

	/**
	 * 选择性别
	 */

	private void showBabySexPickDialogn() {
		// Index 0 maps to code "1" and index 1 to code "2". For example, tapping 女 and confirming
		// sets the label to 女 and mBabySexn to "2".
		final String sex[] = { "男", "女" };
		AlertDialog alertDialog = new AlertDialog.Builder(this)
				.setTitle("请选择性别")
				.setIcon(R.mipmap.ic_launcher)
				.setSingleChoiceItems(sex, selecteSexIndex,
				new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
						selecteSexIndex = which;
					}
				})
				.setPositiveButton("确认",
				new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						mTvBabySexn.setText(sex[selecteSexIndex]);
						if (sex[selecteSexIndex].equals("男")) {
							mBabySexn = "1";
						} else {
							mBabySexn = "2";
						}
					}
				})
				.setNegativeButton("取消",
						new DialogInterface.OnClickListener() {
							@Override
							public void onClick(DialogInterface dialog, int which) {
							}
				}).create();
		alertDialog.show();
	}

	private void doUpdateBabyInfo(String nickName,String location, String birthday) {
		try {
			// The arguments go in the order avatar address, birthday, mBabySex, region text,
			// nickname, sex code. The screen closes only in the success callback. The catch covers
			// only exceptions thrown while building or enqueueing the call.
			ApiService.getInstance().updateUserInfo(avatarUrl,birthday,mBabySex,location,nickName,mBabySexn).enqueue(new ApiServiceCallback<Object>() {
				@Override
				public void onSuccessful(Object result) {
					finish();
				}
			});

		} catch (Exception e) {
			Log.e(TAG, "保存用户信息异常", e);
		}
	}
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// A cancelled result skips every branch, but super.onActivityResult is still called.
		if(resultCode != RESULT_CANCELED){
			switch (requestCode) {
			// 如果是直接从相册获取
			case IMAGE_REQUEST_CODE:
				// The gallery result must carry data. Its URI is turned into a file path by
				// PhotoUtils.getPath, and the image is sent to crop at 100 by 100.
				Uri uri0 = data.getData();
				String path1 = PhotoUtils.getPath(this,uri0);
				File file1 = new File(path1);
				PhotoUtils.startPhotoZoom(this,Uri.fromFile(file1), 100, 100);
				break;
			// 如果是调用相机拍照时
			case CAMERA_REQUEST_CODE:
				Uri uri = null;
				// 有些设备返回的intent中无数据，需要特殊处理
				if (data != null) {
					uri = data.getData();
				}
				// Falls back to the URI built from tempName when the intent has no data. If that
				// is also null, the method returns early, and super.onActivityResult is not
				// called.
				if (uri == null) {
					uri = FileUtils
							.getOutputPicUri(tempName);
				}
				if (uri == null) {
					toast("出现异常了..uri == null");
					return;
				}
				PhotoUtils.startPhotoZoom(this, uri, 100,100);
				break;
			// 取得裁剪后的图片
			case RESULT_REQUEST_CODE:
				if (data != null) {
					// The cropped bitmap is shown at once, then saved under the "user_header" path
					// and uploaded. avatarUrl changes only when the upload answers.
					mBmpUpload = PhotoUtils.setImageToView(data);
					// 上传header
					String path = FileUtils.getPicPath("user_header");
					mIvHeader.setImageBitmap(mBmpUpload);
					if (!TextUtils.isEmpty(path)) {
						saveBitmapToFile(path, mBmpUpload);
						uploadAvatar(path);
					}else{
						toast("发生了异常，图片路径为空了...");
					}
				}
				break;
			case 101:
				if (data != null) {
					// The extras "id", "id1" and "id2" carry the province, city and county
					// regions, and all three must be present. They overwrite the cached user's
					// location, a LocationEvent tells subscribers to refresh, and the label then
					// shows only the county.
					Region regionEntity = (Region)data.getSerializableExtra("id");
					Region regionEntity1 = (Region)data.getSerializableExtra("id1");
					Region regionEntity2 = (Region)data.getSerializableExtra("id2");
					App.getInstance().getUserInfo().getLocation().setProvinceId(regionEntity.getId());
					App.getInstance().getUserInfo().getLocation().setProvinceName(regionEntity.getName());
					App.getInstance().getUserInfo().getLocation().setCityId(regionEntity1.getId());
					App.getInstance().getUserInfo().getLocation().setCityName(regionEntity1.getName());
					App.getInstance().getUserInfo().getLocation().setCountyId(regionEntity2.getId());
					App.getInstance().getUserInfo().getLocation().setCountyName(regionEntity2.getName());
					EventBus.getDefault().post(new LocationEvent());
					txtRegion.setText(regionEntity2.getName());
				}
				break;
			}
		}

		super.onActivityResult(requestCode, resultCode, data);
	}

	private void saveBitmapToFile(String path, Bitmap bmp){
		// Deletes the previous header file and the raw camera shot named by tempName before
		// writing the new bitmap to path.
		FileUtils.deleteFile(path);
		FileUtils.deleteFile(FileUtils.getPicPath(tempName));
		FileUtils.saveBitmapToFile(path, bmp);
	}
	

	private void uploadAvatar(String path) {
		try {
			// Sends the file as a multipart part named "file", using the file's own name. The
			// response's toString becomes avatarUrl.
			MediaType MEDIA_TYPE_IMAGE = MediaType.parse("multipart/form-data");
			File file1 = new File(path);
			RequestBody file1Body = RequestBody.create(MEDIA_TYPE_IMAGE, file1);
			MultipartBody.Part filePart = MultipartBody.Part.createFormData("file", file1.getName(), file1Body);
			ApiService.getInstance().uploadUserAvatar(filePart).enqueue(new ApiServiceCallback<Object>() {
				@Override
				public void onSuccessful(Object avatar) {
					if (avatar != null)
						avatarUrl = avatar.toString();
				}
			});

		} catch (Exception e) {
			Log.e(SettlementActivity.class.getName(),"上传头像异常",e);
		}

	}

	/**
	 * 拍照、选择popupwindow
	 */
	private void showPopupMenu() {
		mVgPicLayer.setVisibility(View.VISIBLE);
		// The chooser slides up from popLayerHeight below its place to its place over 200 ms,
		// while the background fades in from fully transparent.
		TranslateAnimation a = new TranslateAnimation(0, 0, popLayerHeight, 0);
		a.setDuration(200);
		mVgPicLayer.startAnimation(a);

		mBg.setVisibility(View.VISIBLE);
		AlphaAnimation alphaAnimation = new AlphaAnimation(0,1);
		alphaAnimation.setDuration(200);
		mBg.startAnimation(alphaAnimation);
	}

	private void hidePopupMenu(){
		TranslateAnimation a = new TranslateAnimation(0, 0, 0, popLayerHeight);
		a.setDuration(200);
		a.setAnimationListener(new Animation.AnimationListener() {
			@Override
			public void onAnimationStart(Animation arg0) {
			}
			@Override
			public void onAnimationRepeat(Animation arg0) {
			}
			@Override
			public void onAnimationEnd(Animation arg0) {
				// The views are set to GONE only when the slide ends, so the slide-out stays
				// visible. The background disappears at once at that point, without fading.
				mVgPicLayer.setVisibility(View.GONE);
				mBg.setVisibility(View.GONE);
			}
		});
		mVgPicLayer.startAnimation(a);
	}
	@Override
	protected void onDestroy() {
		super.onDestroy();
	}
}
