/*
 * Builds a scrolling home feed: a pull-to-refresh list whose stacked header views (banner pager,
 * category grid with an activity banner, scrolling notice, timed-sale strip, five promo images, a
 * brand list and a section header) sit above a paged list of recommended items. onCreateView reads
 * the saved location from shared preferences, initView inflates and wires the headers, init
 * attaches them to the list, and then several independent HTTP GET callbacks fill, hide or remove
 * each header as their responses arrive. Pulling from the list end requests the next page of
 * items, and each list scroll reports direction through a static listener and toggles a
 * back-to-top button. The timed-sale response writes the static activity_id and content_id that
 * the "more" button later reads, and the startup image popup dims the window and routes its tap
 * through ActivityDistributor.
 */
package com.dorrobex.A6970406947389.fragment.Found;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AbsListView;
import android.widget.AbsListView.OnScrollListener;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.PopupWindow.OnDismissListener;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.dorrobex.A6970406947389.BD.DWActivity;
import com.solderio.shop.App;
import com.solderio.shop.base.PubActivity;
import com.dorrobex.A6970406947389.R;
import com.solderio.shop.activity.coupon.CouponKingActivity;
import com.solderio.shop.activity.account.LoginActivity;
import com.dorrobex.A6970406947389.activity.MianShuiActivity;
import com.dorrobex.A6970406947389.activity.QijiandianActivity2;
import com.solderio.shop.activity.shake.ShakeActivitys;
import com.dorrobex.A6970406947389.activity.ShenBianActivity_1;
import com.solderio.shop.activity.TopicPanicActivity;
import com.solderio.shop.adapter.AutoViewPagerAdapter;
import com.dorrobex.A6970406947389.adapter.CaiNiXiHuanAdapter;
import com.solderio.shop.adapter.GalleryAdapter2;
import com.solderio.shop.adapter.PtrfGridView4s;
import com.solderio.shop.adapter.PtrfGridView6;
import com.dorrobex.A6970406947389.adapter.QijianGidAdapter2;
import com.solderio.shop.adapter.TiTleGridView;
import com.solderio.shop.auto.AutoScrollViewPager;
import com.solderio.shop.auto.MyRecyclerView;
import com.solderio.shop.base.BaseFragment;
import com.solderio.shop.model.Advertise;
import com.solderio.shop.model.Autoviewpager;
import com.dorrobex.A6970406947389.bean.Autoviewpager2;
import com.solderio.shop.bean.Autoviewpager2Item;
import com.solderio.shop.bean.Caicai;
import com.dorrobex.A6970406947389.bean.Gonggao;
import com.solderio.shop.bean.GonggaoItem;
import com.solderio.shop.model.FirstType;
import com.solderio.shop.model.AdvertGroups;
import com.solderio.shop.bean.NetoImg;
import com.solderio.shop.bean.Newsale;
import com.solderio.shop.bean.ObtainRemind;
import com.solderio.shop.model.Product;
import com.dorrobex.A6970406947389.entity.CaiNiXiHuanEntity;
import com.solderio.shop.utils.AutoTextView2;
import com.solderio.shop.utils.ImageLoad;
import com.solderio.shop.view.AutoMeasureHeightGridView;
import com.solderio.shop.view.AutoMeasureHeightListView;
import com.solderio.shop.utils.ActivityDistributor;
import com.dorrobex.A6970406947389.utils.PrefsConfig;
import com.solderio.shop.utils.UIUtils;
import com.solderio.shop.utils.URL;
import com.solderio.shop.utils.Utils;
import com.solderio.shop.view.CircleImageView;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshBase.Mode;
import com.handmark.pulltorefresh.library.PullToRefreshBase.OnPullEventListener;
import com.handmark.pulltorefresh.library.PullToRefreshBase.OnRefreshListener2;
import com.handmark.pulltorefresh.library.PullToRefreshBase.State;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.lidroid.xutils.BitmapUtils;
import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest.HttpMethod;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Serves as its own refresh, click and scroll listener: the refresh callbacks drive paging,
 * onClick handles the five promo images by view id, and onScroll tracks direction and the
 * back-to-top button.
 */
public class TodayFragment2 extends BaseFragment implements OnRefreshListener2, OnClickListener,
		OnScrollListener {
	private static final String TAG =  "TodayFragment2";
	/**
	 * Static, so every instance shares it; written only by a successful timed-sale response and
	 * stays null until then, which is what the "more" button sends if tapped earlier.
	 */
	public static String activity_id;
	public static String content_id;
	/**
	 * Static and shared by all instances; set through setOnMyScrollListener and may be null, so
	 * onScroll checks it before each call.
	 */
	public static OnMyScroll onMyScrolls;
	/**
	 * Receives 1 when the list's first visible position grows and 2 when it shrinks, as onScroll
	 * computes it.
	 */
	public static interface OnMyScroll {
		public void scroll(int direction);
	}
	/**
	 * The first ad popup; its dismiss listener creates popupWindow2, and popupWindow3 holds the
	 * startup image popup built in initqidong.
	 */
	PopupWindow popupWindow;
	PopupWindow popupWindow2;
	PopupWindow popupWindow3;
	/**
	 * Root view returned from onCreateView; inflate2 to inflate8 become list headers in init, and
	 * inflate9 is the content of the startup image popup.
	 */
	View inflate;
	View inflate2;
	View inflate10;
	View inflate3;
	View inflate4;
	View inflate5;
	View inflate6;
	View inflate8;
	View inflate7;
	View inflate9;
	CircleImageView circle;
	/**
	 * Pixel width from the default display; initPop2 combines it with density, densityDpi and
	 * model to pick popup offsets.
	 */
	private int width1;
    private int height;
    DisplayImageOptions instance;//设置缓存选项
    ImageView imgone;
    ImageView imgowt;
    WindowManager systemService;
    /**
     * Display density scale factor (for example 3.0 at 480 dpi), compared exactly against
     * constants in initPop2.
     */
    private float density;
    private int densityDpi;
    String model;
	/**
	 * Callback type stored in the static twoScroll by setOnMiScrollListener.
	 */
	public static interface OnScroll {
		public void onInter(Boolean xianshi);
	}

	PullToRefreshListView mPullRefreshListView;
	ImageButton btn;
    static OnScroll twoScroll;
	/**
	 * Static list shared across instances; initView hands it to the brand adapter before any
	 * response, and initguanggao replaces the reference with the parsed ads_4 array.
	 */
	static List<Autoviewpager2> ads_4 = new ArrayList<Autoviewpager2>();
	public static Boolean xianshi = true;//全局变量用于判断
	/** 顶部广告布局控件*/
	LinearLayout layout;
	
	ListView list;
	
	ImageView img,img_speeker;
	AutoTextView2 noticeInfoTxt,noticeInfoTxts;
	TextView text1,text2,text3;
	
	/** 顶部广告的ViewPager */
	AutoScrollViewPager viewpager;
	
	MyRecyclerView recyclerView;
	
	List<Autoviewpager> ads_3;
	/** 顶部广告的adapter */
	AutoViewPagerAdapter autoViewPagerAdapter;
	/**
	 * One-based page index for initlike; pull-up increments it before the request and a failed
	 * request with isfresh set decrements it so the next pull asks for the same page again.
	 */
	int page = 1;
	Boolean huadong = false;
	/*热销ViewPager展示广告的数据*/
	List<ImageView> list_img = new ArrayList<ImageView>();
	/**
	 * First visible position from the previous onScroll call, used to tell scroll direction.
	 */
	int lastFirstVisibleItem = 0;
	int one = 0;
	PtrfGridView4s ptrfGridView;
	PtrfGridView6 ptrfGridView5;
	/*城市*/
	String city1;
	String district1;
	String street1;
	/**
	 * Sent as xpoint and ypoint on the location-based requests; defaults are 116 and 40 when
	 * nothing is saved.
	 */
	float longitude2;
	float latitude2;
	
	HttpUtils httpUtils;
	/**
	 * Notice strings passed to noticeInfoTxt; each successful notice response appends to it
	 * without clearing.
	 */
	List<String> list_str = new ArrayList<String>();
	List<ObtainRemind> msdgrids = new ArrayList<ObtainRemind>();
	private List<Newsale> list_sale = new ArrayList<Newsale>();
	AdvertGroups guanggao;
	Product zhengdian;
	/**
	 * Timed-sale products shown in the horizontal strip; each successful response appends up to
	 * nine entries.
	 */
	List<Product> list_zhengdian = new ArrayList<Product>();
	QijianGidAdapter2 qijianGidAdapter;
	List<Caicai> caicais = new ArrayList<Caicai>();
    Autoviewpager2Item pidsEntity1;
    Autoviewpager2Item pidsEntity2;
    Autoviewpager2Item pidsEntity3;
    List<Advertise> actList;
	NetoImg netoImg;
	List<NetoImg> netoImgs;
	List<GonggaoItem> content;
	List<FirstType> gridTags;
	Display defaultDisplay;
	CaiNiXiHuanAdapter adapter;
	/**
	 * True while the timed-sale header inflate5 is attached; a non-1 response sets it false, and
	 * the next successful response re-adds the headers and sets it back.
	 */
	public Boolean xian = true;
	int num;
	int numB = 10;
	View inflateone;
	View inflater2;
	SharedPreferences defaultSharedPreferences;

	/**
	 * Creates the fragment view: it reads location and screen metrics, inflates the headers in
	 * initView, attaches them in init, and only then starts the HTTP requests, because every
	 * callback writes into those headers and the list. The progress indicator shown here is hidden
	 * only in initguanggao's success callback, so a failed banner request leaves it visible.
	 */
	@Nullable
	@Override
	public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
		Log.w(TAG,"魅族is="+ Utils.isFlyme());
		inflate = inflater.inflate(R.layout.sale_today_fragment1, null);
		// Increments a static counter on App each time this view is created.
		App.getInstance();
		App.zhuWenJie++;
		
		instance = ImageLoad.getInstance2();
		
		httpUtils = new HttpUtils();
		// Cached GET responses on this HttpUtils expire after 1000 * 20 = 20000 ms, that is 20
		// seconds.
		httpUtils.configCurrentHttpCacheExpiry(1000 * 20);
		// Location fields saved in preferences; the strings default to empty when missing.
		defaultSharedPreferences = DWActivity.getSPInstance(getActivity());
		city1 = defaultSharedPreferences.getString("city", "");
		district1 = defaultSharedPreferences.getString("district", "");
		street1 = defaultSharedPreferences.getString("street", "");
		longitude2 = defaultSharedPreferences.getFloat("longitude", 116);
		latitude2 = defaultSharedPreferences.getFloat("latitude", 40);
		//推荐页广告条1
    	inflateone = inflater.inflate(R.layout.popimg, null);
    	
        imgone = (ImageView) inflateone.findViewById(R.id.img);
        //推荐页广告条2
    	inflater2 = inflater.inflate(R.layout.popimg2, null);
        imgowt = (ImageView) inflater2.findViewById(R.id.img);
        //屏幕宽和高
        systemService = (WindowManager) getActivity().getSystemService(Context.WINDOW_SERVICE);
        defaultDisplay = systemService.getDefaultDisplay();
        // Pixel size of the default display, used for the popup offset table.
        width1 = defaultDisplay.getWidth();
        height = defaultDisplay.getHeight();
       
        //手机宽高转化
        DisplayMetrics displayMetrics = new DisplayMetrics();  
        defaultDisplay.getMetrics(displayMetrics);  
        density = displayMetrics.density;//设备像素  
        densityDpi = displayMetrics.densityDpi;//密度 
        // Device model string, matched exactly against fixed model names in initPop2.
        model = Build.MODEL;//型号
        
		showProgress();//显示加载的圆形条
		//初始化view
		initView(inflater);
		//初始化listview
		init();
        
		// These requests run concurrently and their callbacks can arrive in any order; each
		// touches its own header, except that initzhengdian can remove and re-add headers to keep
		// their order.
		initguanggao();
		
		initfenlei();
		
		initgonggao();
		
		initNoteImage();
		
		initzhengdian();
		
		initlike();
		return inflate;
	}

	/**
	 * Requests page `page` of ten recommended items with an empty typeid; on code 1 it appends the
	 * parsed entities to caicailist, which the list adapter holds, and notifies it. For example,
	 * after two pull-ups from the start it asks for page=3&pagenum=10.
	 */
	private void initlike() {
		httpUtils.send(HttpMethod.GET, URL.getYOULIKE() + "typeid=&page="+ page+"&pagenum=10",new RequestCallBack<String>() {
					@Override
					public void onSuccess(ResponseInfo<String> responseInfo) {
						String result = responseInfo.result;
						try {
							JSONObject jsonObject = new JSONObject(result);
							if (jsonObject.getInt("code") == 1) {
								// Appends rather than replaces, so earlier pages stay in the list.
								caicailist.addAll(JSON.parseArray(jsonObject.getString("data"), CaiNiXiHuanEntity.class));
								adapter.notifyDataSetChanged();
							} else {
								// A non-1 code on a pull-up request undoes the page increment, so
								// the next pull retries that page.
								if (isfresh) {
									page--;
								}
							}
							// Ends the refresh spinner only when one is running, so the first load
							// from onCreateView does not call onRefreshComplete.
							if (mPullRefreshListView.isRefreshing()) {
								mPullRefreshListView.onRefreshComplete();
							}
						} catch (JSONException e) {
							e.printStackTrace();
							if (isfresh) {
								page--;
							}
						}
					}

					@Override
					public void onFailure(HttpException e, String s) {
						// A network failure always ends the spinner and, for pull-up requests,
						// rolls the page back.
						mPullRefreshListView.onRefreshComplete();
						if (isfresh) {
							page--;
						}
					}
				});
	}
	/**
	 * Loads the timed-sale block for the saved location; on code 1 it fills the title, the static
	 * ids and the product strip, otherwise it removes the timed-sale header.
	 */
	private void initzhengdian() {
		 httpUtils.send(HttpMethod.GET, new URL().ZHENGDIANQIANG + "xpoint="+ longitude2 + "&ypoint=" + latitude2,new RequestCallBack<String>() {
				
				@Override
				public void onFailure(HttpException e, String s) {}
	
				@Override
				public void onSuccess(ResponseInfo<String> responseInfo) {
					String result = responseInfo.result;
					try {
						JSONObject jsonObject = new JSONObject(result);
						int code = jsonObject.getInt("code");
						if(code==1){
							// addHeaderView always appends, so to put inflate5 back between the
							// notice and promo headers, the three headers that follow it are
							// removed and re-appended after it, restoring the order 5, 6, 8, 7 set
							// up in init.
							if(!xian){
								list.removeHeaderView(inflate6);
								list.removeHeaderView(inflate8);
								list.removeHeaderView(inflate7);
								list.addHeaderView(inflate5);
								list.addHeaderView(inflate6);
								list.addHeaderView(inflate8);
								list.addHeaderView(inflate7);
								xian = true;
							}
							JSONArray data = jsonObject.optJSONArray("data");
							// Only the first element of data is used, and from it only the first
							// array inside content.
							JSONObject optJSONObject = data.optJSONObject(0);
							inflate5.setVisibility(View.VISIBLE);
							content_id = optJSONObject.getString("content_id");
							activity_id = optJSONObject.getString("activity_id");
							zhengdianqianggou.setText(optJSONObject.getString("name"));
							String name = optJSONObject.getString("name");
							JSONArray jsonArray = optJSONObject.getJSONArray("content");
							JSONArray optJSONArray = jsonArray.optJSONArray(0);
							for (int i = 0; i < optJSONArray.length(); i++) {
								JSONObject optJSONObject2 = optJSONArray.optJSONObject(i);
								zhengdian = JSON.parseObject(optJSONObject2.toString(), Product.class);
								// Keeps indexes 0 to 8, so at most nine products are shown; with
								// twelve in the response, nine are added and setRealSize(12) is
								// called.
								if(i<=8){
									list_zhengdian.add(zhengdian);
								}
							}
							mAdapterGoods = new GalleryAdapter2(getActivity(), list_zhengdian);
							// The real size is passed only when the response holds more than the
							// nine products that are displayed.
							if(optJSONArray.length()>9){
								mAdapterGoods.setRealSize(optJSONArray.length());
							}
							recyclerView.setAdapter(mAdapterGoods);
						}else{
							// Detaches the timed-sale header and records it with xian so a later
							// success knows to re-add it.
							list.removeHeaderView(inflate5);
							list.removeHeaderView(inflate9);
							xian = false;
							inflate5.setVisibility(View.GONE);
						}
					} catch (JSONException e) {
						e.printStackTrace();
					}
				}
			});
	}
	/**
	 * Recreated on each successful timed-sale response from the accumulated list_zhengdian.
	 */
	GalleryAdapter2 mAdapterGoods;
    
	//获取启动图片
	/**
	 * 网络获取启动界面广告图数据
	 */
	private void initNoteImage() {
		//获取图片资源
		httpUtils.send(HttpMethod.GET, new URL().USE_NOTEIMG2 + "&uid=" + PrefsConfig.u_id, new RequestCallBack<String>() {
            // On code 1 takes the first image entry, builds and shows the popup in initqidong,
            // then loads the picture into img; initqidong assigns img from the popup view, so this
            // load must come after that call.
            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                String result = responseInfo.result;
                try {
                    JSONObject jsonObj = new JSONObject(result);
                    int code = jsonObj.optInt("code");
                    JSONArray data = jsonObj.optJSONArray("data");
                    if (code == 1) {

                        netoImgs = JSON.parseArray(data.toString(), NetoImg.class);
                        netoImg = netoImgs.get(0);
                        initqidong();

                        // This local name hides the DisplayImageOptions field, which is why the
                        // options are reached through TodayFragment2.this.instance.
                        ImageLoader instance = ImageLoader.getInstance();
                        instance.displayImage(netoImgs.get(0).getImg(), img, TodayFragment2.this.instance);
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(HttpException error, String msg) {

            }
        });
    }

    private void initqidong() {
        // Views are looked up in inflate9, the popup content view inflated in initView.
        circle = (CircleImageView) inflate9.findViewById(R.id.circle);
        //宽
        int screenW = UIUtils.getScreenWidth();
        
        // The popup is 60% of the screen width wide and 6/5 of that tall; on a 1080-pixel screen
        // that is 648 by 777, because 777.6 is truncated by the int cast.
        popupWindow3 = new PopupWindow(inflate9,(int) (screenW * 0.6),(int) (screenW * 0.6 * 6/5) );
        popupWindow3.setFocusable(true);
        popupWindow3.setOutsideTouchable(true);
        // A background drawable is set together with focus and outside touch so that touching
        // outside or pressing back dismisses the popup.
        popupWindow3.setBackgroundDrawable(new BitmapDrawable());
        // inflate3 is only used to supply the window token; the popup is centered with no offset.
        popupWindow3.showAtLocation(inflate3, Gravity.CENTER, 0, 0);
        //设置背景透明度
    	WindowManager.LayoutParams lp2 = getActivity().getWindow().getAttributes();
		lp2.dimAmount = 0.4f;
		getActivity().getWindow().setAttributes(lp2);
		// 重新设置窗口背景
		getActivity().getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);	
		WindowManager.LayoutParams lp = getActivity().getWindow().getAttributes();
		lp.alpha = (float) (0.4);
		getActivity().getWindow().setAttributes(lp);		
				
        
		// The close button dismisses the popup and restores the window to 1.0; the dismiss
		// listener below restores it again as well.
		circle.setOnClickListener(new OnClickListener() {        
            @Override
            public void onClick(View v) {
            	popupWindow3.dismiss();
            	WindowManager.LayoutParams lp2 = getActivity().getWindow().getAttributes();
        		lp2.dimAmount = 1.0f;
        		getActivity().getWindow().setAttributes(lp2);
        		// 重新设置窗口背景
        		getActivity().getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);	
        		WindowManager.LayoutParams lp = getActivity().getWindow().getAttributes();
        		lp.alpha = (float) (1.0);
        		getActivity().getWindow().setAttributes(lp);
            }
        });
		// Runs for every way the popup closes (close button, image tap, outside touch or back), so
		// the window is always restored to full brightness here.
		popupWindow3.setOnDismissListener(new OnDismissListener() {
			
			@Override
			public void onDismiss() {//这里用于将其重新变成白色
				popupWindow3.dismiss();
            	WindowManager.LayoutParams lp2 = getActivity().getWindow().getAttributes();
        		lp2.dimAmount = 1.0f;
        		getActivity().getWindow().setAttributes(lp2);
        		// 重新设置窗口背景
        		getActivity().getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);	
        		WindowManager.LayoutParams lp = getActivity().getWindow().getAttributes();
        		lp.alpha = (float) (1.0);
        		getActivity().getWindow().setAttributes(lp);
			}
		});
        img = (ImageView) inflate9.findViewById(R.id.img); 
        // Tapping the image closes the popup first, then routes using the sign, both types and id
        // of the first image entry.
        img.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
            	if (popupWindow3.isShowing()) {  
                	popupWindow3.dismiss();
                }  
            	  ActivityDistributor panDuanSign = new ActivityDistributor();
                    panDuanSign.sign(netoImg.getSign(),netoImg.getType1()+"",netoImg.getType2()+"",netoImg.getId(), getActivity());
            }
        });



    }
	/**
	 * Dims the window and shows the first ad popup to the left of the category grid, lifted above
	 * its top by a pixel offset chosen from width, density, dpi and model; dismissing it opens the
	 * second popup, and dismissing that restores the window and requests the startup image.
	 */
	private void initPop2() {
		  WindowManager.LayoutParams lp2 = getActivity().getWindow().getAttributes();
	        lp2.dimAmount = 0.4f;
	        getActivity().getWindow().setAttributes(lp2);
	        // 重新设置窗口背景
	        getActivity().getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);	
	        WindowManager.LayoutParams lp = getActivity().getWindow().getAttributes();
	        lp.alpha = (float) (0.4);
	        getActivity().getWindow().setAttributes(lp);
	        popupWindow = new PopupWindow(inflateone, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
	        popupWindow.setFocusable(true);//设置点击事件
	        popupWindow.setBackgroundDrawable(new BitmapDrawable());
	        Log.e("info","===================="+width1);
	        Log.e("info","===================="+model);
	        Log.e("info","===================="+density);
	        Log.e("info","===================="+densityDpi);
	        //按不同分辨率和机型调整Y轴的值
	        if (width1 == 1080 && density == 3.0 &&  densityDpi == 480 &&model.equals("HUAWEI MT7-TL00")) {
	        	popupWindow.showAtLocation(grid, Gravity.LEFT, 0, grid.getTop()-50);
			}else if (width1 ==1080 && density == 3.0 &&  densityDpi == 480 &&model.equals("m1 note")){
				popupWindow.showAtLocation(grid, Gravity.LEFT, 0, grid.getTop() - 50);
			}else if (width1 ==1080 && density == 3.0 &&  densityDpi == 480){
				popupWindow.showAtLocation(grid, Gravity.LEFT, 0, grid.getTop() - 100);
			}else if(width1 ==1080 ){
				popupWindow.showAtLocation(grid, Gravity.LEFT, 0, grid.getTop() - 100);
			}else if (width1 ==720 && density == 2.0 &&  densityDpi == 320 &&model.equals("MI 2S")){
				popupWindow.showAtLocation(grid, Gravity.LEFT, 0, grid.getTop() - 68);
			}else if(width1 ==720 && density == 2.0 &&  densityDpi == 320){
				popupWindow.showAtLocation(grid, Gravity.LEFT, 0, grid.getTop() - 68);
			}else if (width1 ==720  &&model.equals("SM-N910C")){
				popupWindow.showAtLocation(grid, Gravity.LEFT, 0, grid.getTop() - 100);
			}else if(width1 ==720 ){
				popupWindow.showAtLocation(grid, Gravity.LEFT, 0, grid.getTop() - 100);
			}else if ((width1 ==720 && model.equals("Hol-T00"))){
				popupWindow.showAtLocation(grid, Gravity.LEFT, 0, grid.getTop() - 100);
			}
			
	        
	        // Tapping either ad image closes its own popup, which triggers that popup's dismiss
	        // listener.
	        imgone.setOnClickListener(new OnClickListener() {
	            @Override
	            public void onClick(View v) {
	            	popupWindow.dismiss();
	            }
	        });
	        imgowt.setOnClickListener(new OnClickListener() {
	            @Override
	            public void onClick(View v) {
	            	popupWindow2.dismiss();
	            }
	        });
			// Closing the first popup keeps the window dimmed at 0.4 and immediately builds the
			// second popup from inflater2.
			popupWindow.setOnDismissListener(new OnDismissListener() {
				
				@Override
				public void onDismiss() {
	            	popupWindow.dismiss();
	                WindowManager.LayoutParams lp2 = getActivity().getWindow().getAttributes();
	                lp2.dimAmount = 0.4f;
	                getActivity().getWindow().setAttributes(lp2);
	                // 重新设置窗口背景
	                getActivity().getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);	
	                WindowManager.LayoutParams lp = getActivity().getWindow().getAttributes();
	                lp.alpha = (float) (0.4);
	                getActivity().getWindow().setAttributes(lp);
	                popupWindow2 = new PopupWindow(inflater2, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
	                popupWindow2.setFocusable(true);//设置点击事件
	                popupWindow2.setBackgroundDrawable(new BitmapDrawable());

	            	 // The second popup is shown with an x offset of width1 and a y offset above
	            	 // the grid top that depends on width, density, dpi and model.
	            	 if (width1 == 1080 && density == 3.0 &&  densityDpi == 480 && model.equals("HUAWEI MT7-TL00")) {
	            		 popupWindow2.showAtLocation(grid, Gravity.LEFT, width1, grid.getTop() - 90);
	            	 }else if (width1 ==1080 && density == 3.0 &&  densityDpi == 480){
	            		 popupWindow2.showAtLocation(grid, Gravity.LEFT, width1, grid.getTop() - 140);
	            	 }if (width1 ==1080 ){
	            		 popupWindow2.showAtLocation(grid, Gravity.LEFT, width1, grid.getTop() - 160);
	            	 }else if (width1 ==720 && density == 2.0 &&  densityDpi == 320 && model.equals("MI 2S")){
	            		 popupWindow2.showAtLocation(grid, Gravity.LEFT, width1, grid.getTop() - 95);
	            	 }else if(width1 ==720 && density == 2.0 &&  densityDpi == 320){
	            		 popupWindow2.showAtLocation(grid, Gravity.LEFT, width1,grid.getTop() - 95);
	            	 }else if (width1 ==720 && model.equals("SM-N910C")){
	            		 popupWindow2.showAtLocation(grid, Gravity.LEFT, width1, grid.getTop()- 150);
	            	 }else if(width1 ==720 ){
	            		 popupWindow2.showAtLocation(grid, Gravity.LEFT, width1, grid.getTop() - 150);
	            	 }
	            	
	                
	                // Closing the second popup restores the window to full brightness and then
	                // calls initNoteImage, so the startup image follows the two ad popups.
	                popupWindow2.setOnDismissListener(new OnDismissListener() {
	                    
	                    @Override
	                    public void onDismiss() {//这里用于将其重新变成白色
	                    	popupWindow2.dismiss();
		                    WindowManager.LayoutParams lp = getActivity().getWindow().getAttributes();
		                    lp.dimAmount =1.0f;
		                    getActivity().getWindow().setAttributes(lp);
		                    // 重新设置窗口背景
		                    getActivity().getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);  
		                    WindowManager.LayoutParams lp3 = getActivity().getWindow().getAttributes();
		                    lp3.alpha = (float) (1.0);
		                    getActivity().getWindow().setAttributes(lp3);
		                    initNoteImage();
	                    }
	                });
		    }
		});
	}
	/**
	 * Loads notices for the saved location; on code 1 it shows the notice header and feeds the
	 * image strings of the first entry's content to the scrolling text, otherwise it hides and
	 * detaches that header.
	 */
	private void initgonggao() {
		httpUtils.send(HttpMethod.GET, new URL().GONGGAO+"xpoint="+longitude2+"&ypoint="+latitude2, new RequestCallBack<String>() {
			@Override
			public void onFailure(HttpException e, String s) {
				
			}
			
			@Override
			public void onSuccess(ResponseInfo<String> responseInfo) {
				String result = responseInfo.result;
				try {
					JSONObject jsonObject = new JSONObject(result);
					if (jsonObject.getInt("code") == 1) {
						inflate4.setVisibility(View.VISIBLE);
						JSONArray data = jsonObject.optJSONArray("data");
						List<Gonggao> gonggalst = JSON.parseArray(data.toString(), Gonggao.class);
						// Kept in the content field because the notice click handler indexes it
						// with AutoTextView2.shownIndex.
						content = gonggalst.get(0).getContent();
						for (int i = 0; i < content.size(); i++) {
							list_str.add(content.get(i).getImg());
						}
						noticeInfoTxt.setTextList(list_str);
					}else{
						inflate4.setVisibility(View.GONE);
						list.removeHeaderView(inflate4);
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
		});
	}

	/**
	 * Loads the category grid and the activity banner for the saved location; the grid click
	 * handler reads gridTags for positions 2 to 4, so those taps need this response first.
	 */
	private void initfenlei() {
		httpUtils.send(HttpMethod.GET, new URL().FENLEI+"xpoint="+longitude2+"&ypoint="+latitude2, new RequestCallBack<String>() {
			
			@Override
			public void onFailure(HttpException e, String s) {
				
			}
			
			@Override
			public void onSuccess(ResponseInfo<String> responseInfo) {
				String result = responseInfo.result;
				try {
					JSONObject jsonObject = new JSONObject(result);
					if (jsonObject.getInt("code") == 1) {
						inflate3.setVisibility(View.VISIBLE);
						JSONArray data = jsonObject.optJSONArray("data");
						gridTags = JSON.parseArray(data.toString(), FirstType.class);
						TiTleGridView titleGridAdapter = new TiTleGridView(
								gridTags, getActivity());
						grid.setAdapter(titleGridAdapter);
						// A transparent selector removes the default press highlight on grid
						// cells.
						grid.setSelector(new ColorDrawable(Color.TRANSPARENT));
						
						JSONArray actJsonArr = jsonObject.optJSONArray("activity");
						actList = JSON.parseArray(actJsonArr.toString(), Advertise.class);
						// An empty activity array hides the banner; otherwise only the first
						// entry's image is shown, matching the banner click that always uses index
						// 0.
						if (actList.size() == 0) {
							act_adv.setVisibility(View.GONE);
						} else {
							ImageLoader instance = ImageLoader.getInstance();
							instance.displayImage(actList.get(0).getImg(),act_adv,TodayFragment2.this.instance);
						}
					}else{
						inflate3.setVisibility(View.GONE);
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
		});
	}
    
	/**
	 * Loads the banner pager, the five promo images and the brand list from one response; hiding
	 * the progress indicator happens only in this success callback.
	 */
	private void initguanggao() {
		httpUtils.send(HttpMethod.GET, new URL().GUANGGAO + "pid=&xpoint="+longitude2+"&ypoint="+latitude2, new RequestCallBack<String>() {
			
			@Override
			public void onFailure(HttpException e, String s) {}
			
			@Override
			public void onSuccess(ResponseInfo<String> responseInfo) {
				hideProgress();
				String result = responseInfo.result;
				try {
					JSONObject object = new JSONObject(result);
					if (object.getInt("code") == 1) {
						inflate2.setVisibility(View.VISIBLE);
						JSONObject data = object.optJSONObject("data");
						guanggao = JSON.parseObject(data.toString(), AdvertGroups.class);
						List<Autoviewpager> autoviewpagers = guanggao.getAds_1();
						// The auto-scrolling pager is set up only when ads_1 has entries, and it
						// advances every 2000 ms.
						if (autoviewpagers.size() > 0) {
							autoViewPagerAdapter = new AutoViewPagerAdapter( autoviewpagers, getActivity(),layout);
							viewpager.setAdapter(autoViewPagerAdapter);
							autoViewPagerAdapter.notifyDataSetChanged();
							
							viewpager.startAutoScroll();
							viewpager.setInterval(2000);
						}
						/*热销精选*/
						ads_3 = guanggao.getAds_3();
						if (ads_3.size() > 0) {
							// Pairs each ads_3 entry with the promo image view at the same index
							// in list_img, which holds five views.
							for (int i = 0; i < ads_3.size(); i++) {
								new BitmapUtils(getActivity()).display(list_img.get(i), ads_3.get(i).getImg());
							}
						}
						//热门品牌界定变量
						ads_4 = JSON.parseArray(data.optJSONArray("ads_4").toString(), Autoviewpager2.class);
						BitmapUtils bitmapUtils = new BitmapUtils(getActivity());
						//加载失败的图片
						bitmapUtils.configDefaultLoadFailedImage(R.drawable.lou2);
						//正在加载的图片
						bitmapUtils.configDefaultLoadingImage(R.drawable.lou2);

						// A new adapter is needed because the one built in initView still holds
						// the previous list reference.
						if (ads_4.size() > 0) {
							qijianGidAdapter = new QijianGidAdapter2(
									ads_4, getActivity());
							mylist.setAdapter(qijianGidAdapter);
						}
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
		});
	}
	
	/**
	 * Category grid in the inflate3 header; initPop2 places its popups relative to the grid's top
	 * edge.
	 */
	AutoMeasureHeightGridView grid;
	LinearLayout layout1;
	LinearLayout layout2;
	LinearLayout layout3;
	TextView money1;
	TextView money2;
	TextView gengduo;
	TextView money3;
	TextView money4;
	TextView money5;
	TextView money6;
	TextView money1b;
	TextView money5b;
	TextView money3b;
	TextView zhengdianqianggou;
	LinearLayout zhengdianqiang;
	ImageView img1;
	ImageView img2;
	ImageView img3;
	ImageView img4;
	ImageView img5;
	ImageView act_adv;
	AutoMeasureHeightListView mylist;

	// 初始化view的各个控件
	 
	private void initView(LayoutInflater inflater) {
		// Headers are inflated with a null parent; their layout params come from the list when
		// init adds them.
		inflate2 = inflater.inflate(R.layout.sale_today_fragment2, null);
		inflate3 = inflater.inflate(R.layout.sale, null);
		inflate4 = inflater.inflate(R.layout.layout_special_notice2, null);
		inflate5 = inflater.inflate(R.layout.layout_special_oclock_buy2, null);
		inflate6 = inflater.inflate(R.layout.sale2, null);
		inflate7 = inflater.inflate(R.layout.caixihuan, null);
		inflate8 = inflater.inflate(R.layout.sale_today_fragment5, null);
		inflate9 = inflater.inflate(R.layout.popcenterimg, null);
		inflate10 = inflater.inflate(R.layout.shop_qijian_item, null);
		// The brand list starts with the static ads_4, which may be empty until the banner
		// response arrives.
		mylist = (AutoMeasureHeightListView) inflate8.findViewById(R.id.pull_list);
		qijianGidAdapter = new QijianGidAdapter2(ads_4, getActivity());
		mylist.setAdapter(qijianGidAdapter);
		// Each scroll callback reveals two more brand rows until count reaches ads_4.size(); for
		// example, with seven brands a count of 4 becomes 6, then 8, which is capped to 7.
		mylist.setOnScrollListener(new OnScrollListener() {
			
			@Override
			public void onScrollStateChanged(AbsListView view, int scrollState) {}
			
			@Override
			public void onScroll(AbsListView view, int firstVisibleItem,
					int visibleItemCount, int totalItemCount) {
				int j = firstVisibleItem + visibleItemCount - 1;
				if (qijianGidAdapter.count < ads_4.size() ) {
					qijianGidAdapter.count += 2;
					if(qijianGidAdapter.count>ads_4.size()){
						qijianGidAdapter.count=ads_4.size();
					}
					qijianGidAdapter.notifyDataSetChanged();
				}
			}
		});
		// The views are looked up again from the new inflate6 on each call, and list_img is
		// rebuilt to hold only them.
		list_img.clear();
		img1 = (ImageView) inflate6.findViewById(R.id.sale_zc_image1);//热销ViewPager展示的广告图片
		img1.setOnClickListener(this);
		img2 = (ImageView) inflate6.findViewById(R.id.sale_zc_image2);
		img2.setOnClickListener(this);
		img3 = (ImageView) inflate6.findViewById(R.id.sale_zc_image3);
		img3.setOnClickListener(this);
		img4 = (ImageView) inflate6.findViewById(R.id.sale_zc_image4);
		img4.setOnClickListener(this);
		img5 = (ImageView) inflate6.findViewById(R.id.sale_zc_image5);
		img5.setOnClickListener(this);
		list_img.add(img1);
		list_img.add(img2);
		list_img.add(img3);
		list_img.add(img4);
		list_img.add(img5);
		// 滚动条 
		layout = (LinearLayout) inflate2.findViewById(R.id.auto_dot_layout);
		viewpager = (AutoScrollViewPager) inflate2
				.findViewById(R.id.todaypager);

		noticeInfoTxt = (AutoTextView2) inflate4.findViewById(R.id.notice_info);
		noticeInfoTxt.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				 // AutoTextView2.shownIndex is the index of the notice line on screen, so it must stay
				 // within content.
				 String ids = content.get(AutoTextView2.shownIndex).getId();
	                // Integer.valueOf throws NumberFormatException if the notice id is not
	                // numeric.
	                int id = Integer.valueOf(ids);
	                ActivityDistributor panDuanSign = new ActivityDistributor();
	                panDuanSign.sign(content.get(AutoTextView2.shownIndex).getSign(), content.get(AutoTextView2.shownIndex).getType1(), content.get(AutoTextView2.shownIndex).getType2(), id, getActivity());
			}
		}); 
	  
		act_adv = (ImageView) inflate3.findViewById(R.id.act_adv);
		int screenW = UIUtils.getScreenWidth();
		// The banner height is 0.28125 (9/32) of the screen width; on a 1080-pixel screen that is
		// 303 pixels after truncating 303.75.
		android.widget.LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(screenW,(int) (screenW * 0.28125));
		act_adv.setLayoutParams(params);
		act_adv.setOnClickListener(new OnClickListener() {
		
			@Override
			public void onClick(View v) {
				 ActivityDistributor panDuanSign = new ActivityDistributor();
	             // Always routes with the first activity entry, parsing its id as an int.
	             panDuanSign.sign(actList.get(0).getSign(), actList.get(0).getType1(), actList.get(0).getType2(), Integer.parseInt(actList.get(0).getId()), getActivity());
			}
		});
		grid = (AutoMeasureHeightGridView) inflate3.findViewById(R.id.myGrid);
      
		// Positions 0 to 4 open fixed screens and any other position does nothing. Position 1
		// opens the login screen when the user is not logged in, and positions 2 to 4 send the
		// category id from gridTags: as a string "ID" for 2, as an int "num" for 3 and as a string
		// "num" for 4.
		grid.setOnItemClickListener(new OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position,long id) {
				if (position == 0) {
					Intent intent = new Intent(getActivity(), ShenBianActivity_1.class);
					startActivity(intent);
				} else if (position == 1) {
					 if (PrefsConfig.login_status) {
							Intent intent = new Intent(getActivity(),ShakeActivitys.class);
							startActivity(intent);
						} else {
							Intent intent = new Intent(getActivity(),LoginActivity.class);
							startActivity(intent);
						}
				} else if (position == 2) {
					Intent intent = new Intent(getActivity(), QijiandianActivity2.class);//奇奇点
					intent.putExtra("ID", "" + gridTags.get(position).getId());
					startActivity(intent);
					
				} else if (position == 3) {
					Intent intent = new Intent(getActivity(), MianShuiActivity.class);//免税店铺
					intent.putExtra("num", Integer.parseInt(gridTags.get(position).getId()));
					startActivity(intent);
				} else if (position == 4) {
					Intent intent = new Intent(getActivity(), CouponKingActivity.class);//折扣大王
					intent.putExtra("num", gridTags.get(position).getId());  
					startActivity(intent);
				}
			}
		});
		/*整点抢购*/
		zhengdianqiang=(LinearLayout)inflate5.findViewById(R.id.zhengdianqiang);
		zhengdianqianggou=(TextView)inflate5.findViewById(R.id.zhengdian);
		gengduo=(TextView)inflate5.findViewById(R.id.gengduo);
		gengduo.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(getActivity(), TopicPanicActivity.class);
				// Sends the static ids from the last successful timed-sale response, then
				// overrides the transition animation for the new screen.
				intent.putExtra("num", content_id);
				intent.putExtra("activity_id", activity_id);
				startActivity(intent);
				getActivity().overridePendingTransition(R.anim.fade,R.anim.hold);
			}
		}); 
		recyclerView = (MyRecyclerView) inflate5.findViewById(R.id.id_recyclerview_goods);
		// The timed-sale strip scrolls horizontally.
		LinearLayoutManager linLayManager2 = new LinearLayoutManager(
				getActivity());
		linLayManager2.setOrientation(LinearLayoutManager.HORIZONTAL);
		recyclerView.setLayoutManager(linLayManager2);
	}

	// 初始化listview
	private void init() {
		mPullRefreshListView = (PullToRefreshListView) inflate.findViewById(R.id.pull_refresh_list);
		// Only pulling from the list end triggers a refresh, which lands in onPullUpToRefresh.
		mPullRefreshListView.setMode(PullToRefreshBase.Mode.PULL_FROM_END);
		mPullRefreshListView.setOnRefreshListener(this);

		mPullRefreshListView.setOnPullEventListener(new OnPullEventListener<ListView>() {
					@Override
					public void onPullEvent(PullToRefreshBase<ListView> refreshView,State state, Mode direction) {
					}
				});
		// The adapter keeps the caicailist reference that initlike appends to before calling
		// notifyDataSetChanged.
		adapter = new CaiNiXiHuanAdapter(caicailist, getActivity());
		mPullRefreshListView.setAdapter(adapter);
		list = mPullRefreshListView.getRefreshableView();
		// The order of these calls is the display order of the headers; initzhengdian relies on
		// inflate5 sitting between inflate4 and inflate6.
		list.addHeaderView(inflate2);
		list.addHeaderView(inflate3);
		list.addHeaderView(inflate4);
		list.addHeaderView(inflate5);
		list.addHeaderView(inflate6);
		list.addHeaderView(inflate8);
		list.addHeaderView(inflate7);
		
		btn = (ImageButton) inflate.findViewById(R.id.btn);
		btn.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				// Jumps to list position 0, the banner header.
				mPullRefreshListView.getRefreshableView().setSelection(0);
			}
		});
		// set last: setting it reports a first scroll, which reads the headers' imgku and btn
		mPullRefreshListView.setOnScrollListener(this);
	}

	/**
	 * Restarts paging at page 1 and reloads; isfresh is left as it is, so a failure after an
	 * earlier pull-up would still decrement the page.
	 */
	@Override
	public void onPullDownToRefresh(PullToRefreshBase refreshView) {
		caicais.clear();
		page = 1;
		initlike();
	}
    boolean isfresh = false;
	@Override
	public void onPullUpToRefresh(PullToRefreshBase refreshView) {
			// The page is advanced before the request, and isfresh lets the callbacks roll it back
			// on failure.
			page+=1;
			isfresh = true;
			initlike();
	}
	@Override
	public void onClick(View v) {
		ActivityDistributor sign = new ActivityDistributor();
		int index = list_img.indexOf(v);
		if (ads_3 == null || index < 0 || index >= ads_3.size()) {
			return;
		}
		// Each view id maps to the same ads_3 index as its position in list_img.
		switch (v.getId()) {
		case R.id.sale_zc_image2:
			sign.sign(ads_3.get(1).getSign(), ads_3.get(1).getType1(), ads_3.get(1).getType2(), ads_3.get(1).getId(), getActivity());
			break;

		case R.id.sale_zc_image4:
			sign.sign(ads_3.get(3).getSign(), ads_3.get(3).getType1(), ads_3.get(3).getType2(), ads_3.get(3).getId(), getActivity());
			break;
		case R.id.sale_zc_image1:
			sign.sign(ads_3.get(0).getSign(), ads_3.get(0).getType1(), ads_3.get(0).getType2(), ads_3.get(0).getId(), getActivity());
			break;
		case R.id.sale_zc_image5:
			sign.sign(ads_3.get(4).getSign(), ads_3.get(4).getType1(), ads_3.get(4).getType2(), ads_3.get(4).getId(), getActivity());
			break;
		case R.id.sale_zc_image3:
			sign.sign(ads_3.get(2).getSign(), ads_3.get(2).getType1(), ads_3.get(2).getType2(), ads_3.get(2).getId(), getActivity());
			break;
		}
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
		
		
	}
	List<CaiNiXiHuanEntity> caicailist = new ArrayList<CaiNiXiHuanEntity>();
	@Override
	public void onScroll(AbsListView view, int firstVisibleItem,
			int visibleItemCount, int totalItemCount) { // 获取第一个可见元素的位置
		// Compares the first visible position with the previous call: larger reports 1, smaller
		// reports 2, and an unchanged position reports nothing.
		if (firstVisibleItem > lastFirstVisibleItem) {
			if(onMyScrolls!=null){
			onMyScrolls.scroll(1);
			}
		} else if (firstVisibleItem < lastFirstVisibleItem) {
			if(onMyScrolls!=null){
			onMyScrolls.scroll(2);
			}
		} else if (firstVisibleItem == lastFirstVisibleItem) {
			int count =mPullRefreshListView.getChildCount();
			if(count>0){
			View view1 =mPullRefreshListView.getChildAt(0);
			// The first child is expected to contain R.id.imgku; if not, findViewById returns null
			// and the offsets are not read.
			LinearLayout img =  (LinearLayout) view1.findViewById(R.id.imgku);
			if (img != null) {
			int top = img.getTop();
				float translationY = img.getTranslationY();
			}
			}
		}
		// Saved before the button check so the next call compares against this position.
		lastFirstVisibleItem = firstVisibleItem;
		// Positions count the header views as rows, so the back-to-top button appears once the
		// first visible row index passes 4 and hides again at 4 or below.
		if (firstVisibleItem>4) {
			btn.setVisibility(View.VISIBLE);
		}else{
			btn.setVisibility(View.GONE);
		}

	}
	
	/**
	 * Static setter: the listener is shared by every instance and stays referenced until it is
	 * replaced.
	 */
	public static void setOnMyScrollListener(
			OnMyScroll onMyScroll) {
		TodayFragment2.onMyScrolls = onMyScroll;
		
	}
	
	/**
	 * Static setter that stores the OnScroll callback in twoScroll, shared by every instance.
	 */
	public static void setOnMiScrollListener(
			OnScroll onScroll) {
		TodayFragment2.twoScroll = onScroll;
		
	}
}
