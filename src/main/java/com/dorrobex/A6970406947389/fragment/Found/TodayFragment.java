/*
 * Shows a sale listing with pull-up paging, built as one PullToRefreshListView with four header
 * views: an auto-scrolling banner, a module grid, five promo images and a two-tab radio bar. The
 * page number, seller mode and tab choice are stored as single rows in the local DbUtils tables
 * Toady, Page and MyLayout. Tab switches, pulls and the setup in onCreateView rewrite those rows
 * before calling initView, which reads them back to build its POST request. The banner, grid,
 * promo images and list each load through their own HTTP callback. On the first view creation in
 * the App instance, while the "logo" preference is true, a note image is fetched and checkUpdate
 * runs a chain of popups that dim the host window.
 */
package com.dorrobex.A6970406947389.fragment.Found;
import com.solderio.shop.bean.City;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.text.format.DateUtils;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.Scroller;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.dorrobex.A6970406947389.BD.DWActivity;
import com.solderio.shop.App;
import com.solderio.shop.base.PubActivity;
import com.dorrobex.A6970406947389.R;
import com.dorrobex.A6970406947389.activity.HeHuoRenActivity;
import com.solderio.shop.activity.account.LoginActivity;
import com.solderio.shop.activity.HomeActivity;
import com.solderio.shop.activity.MomBabyActivity;
import com.solderio.shop.activity.MsdActivity;
import com.solderio.shop.activity.OneMoneyActivity;
import com.dorrobex.A6970406947389.activity.QianDaoActivity;
import com.solderio.shop.activity.shake.ShakeActivity;
import com.dorrobex.A6970406947389.activity.ShenBianActivity_1;
import com.dorrobex.A6970406947389.activity.ShenBianFuWu;
import com.dorrobex.A6970406947389.activity.TimeOut;
import com.solderio.shop.adapter.AutoViewPagerAdapter;
import com.solderio.shop.adapter.SaleTodayAdapter2;
import com.solderio.shop.adapter.TiTleGridView;
import com.solderio.shop.auto.AutoScrollViewPager;
import com.solderio.shop.base.BaseFragment;
import com.solderio.shop.model.Autoviewpager;
import com.solderio.shop.model.FirstType;
import com.dorrobex.A6970406947389.bean.Guess;
import com.solderio.shop.bean.MyLayout;
import com.solderio.shop.bean.NetoImg;
import com.solderio.shop.bean.Newsale;
import com.solderio.shop.bean.ObtainRemind;
import com.dorrobex.A6970406947389.bean.Page;
import com.solderio.shop.bean.Toady;
import com.solderio.shop.fragment.SaleFragment;
import com.solderio.shop.utils.ImageLoad;
import com.solderio.shop.utils.LocDbUtils;
import com.solderio.shop.view.AutoMeasureHeightGridView;
import com.solderio.shop.utils.ActivityDistributor;
import com.dorrobex.A6970406947389.utils.PrefsConfig;
import com.solderio.shop.utils.UIUtils;
import com.solderio.shop.utils.URL;
import com.solderio.shop.view.CircleImageView;
import com.dorrobex.A6970406947389.view.FontHelper;
import com.baidu.location.LocationClient;
import com.handmark.pulltorefresh.library.ILoadingLayout;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.lidroid.xutils.DbUtils;
import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.exception.DbException;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.tendcloud.tenddata.TCAgent;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 特卖 今日特卖
 */
public class TodayFragment extends BaseFragment implements PullToRefreshBase.OnRefreshListener2,
		AdapterView.OnItemClickListener, View.OnClickListener, AbsListView.OnScrollListener {
	private final String TAG =  "TodayFragment";
	/**
	 * Static handle set by newInsance, so it refers to the most recently created instance.
	 */
	public static TodayFragment found;
	 public List<Fragment> fragments = new ArrayList<Fragment>();
	 /**
	  * This same list object is handed to saleTodayAdapter, so it is only ever cleared or appended
	  * to, never reassigned.
	  */
	 private List<Newsale> list_sale = new ArrayList<Newsale>();
	/**
	 * Mirrors the stored Page row: reset to 1 on tab switches and pull-down, raised by pull-up,
	 * lowered by one when a list request fails.
	 */
	public int page = 1;
	private static Boolean b = true;
	private int mark = 1;
	/**
	 * The findAll results at 122–124 are read once in onCreateView, only to reset each table to a
	 * single row.
	 */
	List<Toady> all = null;
	List<Page> Page = null;
	List<MyLayout> all_layout;
	DbUtils dbUtils;
	List<Autoviewpager> list_autoviewpager = new ArrayList<Autoviewpager>();
	List<FirstType> list_GridTag = new ArrayList<FirstType>();
	HttpUtils httpUtils;
	HomeActivity act;
	CircleImageView circle;
	private String AddrStr;
	private String Province;
	private String City;
	private String District;
	private double Latitude;
	private double Longitude;
	public SaleTodayAdapter2 saleTodayAdapter;
	List<ObtainRemind> obtainReminds;
	SharedPreferences defaultSharedPreferences;
	private PullToRefreshListView mPullRefreshListView;
	AutoViewPagerAdapter autoViewPagerAdapter;
	public ListView list;
	AutoScrollViewPager viewpager;
	LinearLayout layout;
	private SaleFragment saleFragment;
	public ViewPager vp;
	RadioGroup group;
	DisplayImageOptions instance;
	RelativeLayout layout2;
	/**
	 * Passed to the adapter at construction; initRemind empties and refills this same object in
	 * place.
	 */
	List<ObtainRemind> msdgrids = new ArrayList<ObtainRemind>();
	/**
	 * First entry of the note-image response; stays null until that response arrives, and
	 * popupWindow3's image click checks for that.
	 */
	NetoImg netoImg;
	List<NetoImg> netoImgs;
	ImageButton btn;
	private int code;
	/**
	 * Holds the five promo image views in order 1..5, so index i here lines up with entry i of
	 * data in initImage and onClick.
	 */
	List<ImageView> list_img = new ArrayList<ImageView>();
	ImageView img1;
	ImageView img2;
	ImageView img3;
	ImageView img4;
	ImageView img5;
	View inflate;
	View vw;
	public setOnListView onlist;
	/**
	 * Each call replaces the static found reference with the new instance.
	 */
	public static TodayFragment newInsance() {
		found = new TodayFragment();
		return found;
	}
	
	
	public SaleFragment getSaleFragment() {
		return saleFragment;
	}
	@Override
	public void onAttach(Activity activity) {
		// The host must be a HomeActivity; the cast throws ClassCastException for any other
		// activity.
		act = (HomeActivity) activity;
		super.onAttach(activity);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);		
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// Root layout holding the pull-to-refresh list and the back-to-top button; it is returned
		// at the end of this method.
		inflate = inflater.inflate(R.layout.sale_today_fragment1, null);
		FontHelper.applyFont(getActivity(), inflate.findViewById(R.id.LL), "fonts/msyh.ttf");
		httpUtils = new HttpUtils();
		// Response cache expiry for this HttpUtils, in milliseconds: 20 * 1000 = 20000 ms.
		httpUtils.configCurrentHttpCacheExpiry(20 * 1000);
		spInstance = DWActivity.getSPInstance(getActivity());
		
		// Jumps the list back to row 0; onScroll shows this button only after more than eight rows
		// have scrolled past.
		btn = (ImageButton) inflate.findViewById(R.id.btn);
		btn.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				mPullRefreshListView.getRefreshableView().setSelection(0);
			}
		});
		new Scroller(getActivity());//初始化Scroller
		// Defaults to true until initPop writes false for "bure".
		aBoolean = spInstance.getBoolean("bure", true);
		// The progress indicator is hidden by initView once a non-empty page arrives, or when the
		// request fails.
		showProgress();
		// Content of popupWindow, the first popup of initPop; tapping its image dismisses it,
		// which starts the next popup through the dismiss listener.
		inflateone = inflater.inflate(R.layout.popimg,null);
		 imgone = (ImageView) inflateone.findViewById(R.id.img);
		 imgone.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					popupWindow.dismiss();
				}
			});
		 // Content of popupWindow2, the second popup in the chain started by initPop.
		 inflater2 = inflater.inflate(R.layout.popimg2, null);
		imgowt = (ImageView) inflater2.findViewById(R.id.img);
		imgowt.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				popupWindow2.dismiss();
				
			}
		});
		// Content of popupWindow3, the centred popup that shows the note image.
		inflater3 =inflater.inflate(R.layout.popcenterimg, null);
        systemService = (WindowManager) getActivity()  
                .getSystemService(Context.WINDOW_SERVICE);  
  
         defaultDisplay = systemService   
                .getDefaultDisplay();  
         // Display width in pixels; initPop picks popup offsets by comparing it with 1080 and 720.
         width1 = defaultDisplay.getWidth();
  
        DisplayMetrics outMetrics = new DisplayMetrics();  
        defaultDisplay.getMetrics(outMetrics);  
         density = outMetrics.density;  
         densityDpi = outMetrics.densityDpi;
        new Build();  
		spInstance = DWActivity.getSPInstance(getActivity());
		model =  Build.MODEL;		
		// Current app version as a string; checkUpdate compares it with the stored "ver" value and
		// then stores it.
		versionCode = UIUtils.getVersionCode(getActivity());	
		 float verNo = spInstance.getFloat("verNo", 0);
			View inflate2 = inflater.inflate(R.layout.sale_today_fragment2,
					null);
			View inflate3 = inflater.inflate(R.layout.sale, null);
			View inflate4 = inflater.inflate(R.layout.sale2, null);
			View inflate5 = inflater.inflate(R.layout.sale3, null);
			
			// vw is the anchor view for all three popups, and checkUpdate posts work onto it.
			vw = inflate4.findViewById(R.id.viewlayoput);
			imgku = (LinearLayout) inflate4.findViewById(R.id.imgku);
			// Read before any layout pass, so getTop gives 0 here.
			one = imgku.getTop();
			spInstance.getString("ver", "1.0");
			version = spInstance.getBoolean("version2", true);
			logo = spInstance.getBoolean("logo", true);
			// Counts view creations on the App instance; the note image and update check below run
			// only when the count is exactly 1 and "logo" is still true.
			App.getInstance().zhuWenJie++;

			// Fixed popup size in pixels, 650 wide by 750 high, whatever the screen.
			popupWindow3 = new PopupWindow(inflater3, 650, 750);
		if(logo) {
		
		if(App.getInstance().zhuWenJie == 1) {
			initNoteImage();
			
			checkUpdate(Double.valueOf(versionCode), Double.valueOf(verNo));
		
		}
		}
				
					
					
					// Closing through the circle also restores the host window's alpha to 1.0
					// after the 0.4 fade applied when the popup was shown.
					circle = (CircleImageView) inflater3.findViewById(R.id.circle);
					circle.setOnClickListener(new View.OnClickListener() {
						
						@Override
						public void onClick(View v) {
							popupWindow3.dismiss();
							
							WindowManager.LayoutParams lp2 = getActivity().getWindow().getAttributes();
							lp2.dimAmount = 1.0f;
							getActivity().getWindow()
									.setAttributes(lp2);
							getActivity().getWindow()
									.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
							
							WindowManager.LayoutParams lp = getActivity().getWindow()
									.getAttributes();
							lp.alpha = 1.0f;
							getActivity().getWindow().setAttributes(lp);
							

						}
					});
					// Repeats the restore so that any dismissal, not only the circle tap, undoes
					// the window fade.
					popupWindow3.setOnDismissListener(new PopupWindow.OnDismissListener() {
						
						@Override
						public void onDismiss() {
							popupWindow3.dismiss();
							WindowManager.LayoutParams lp2 = getActivity().getWindow().getAttributes();
							lp2.dimAmount = 1.0f;
							getActivity().getWindow()
									.setAttributes(lp2);
							getActivity().getWindow()
									.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
							
							WindowManager.LayoutParams lp = getActivity().getWindow()
									.getAttributes();
							lp.alpha = 1.0f;
							getActivity().getWindow().setAttributes(lp);
							
						}
					});
					
					// Tapping the note image closes the popup and, once the note response has
					// arrived, routes through ActivityDistributor using the sign, type1, type2 and
					// id of the first note entry.
					img = (ImageView) inflater3.findViewById(R.id.img);
					img.setOnClickListener(new View.OnClickListener() {
						
						@Override
						public void onClick(View v) {
							if(popupWindow3.isShowing()) {
								popupWindow3.dismiss();
							}
							if(netoImg != null) {
								new ActivityDistributor().sign(netoImg.getSign(), netoImg.getType1()+"", netoImg.getType2()+"", netoImg.getId(), getActivity()); 
							}
						}
					});
			
			inflater2.getWidth();
			DisplayMetrics outMetric = new DisplayMetrics(); 
			getActivity().getWindowManager().getDefaultDisplay().getMetrics(outMetric);
			 widthPixels = outMetric.widthPixels;
			// Empties the list so it holds exactly the five views added just below.
			list_img.removeAll(list_img);
			if (img1 == null) {
				img1 = (ImageView) inflate4.findViewById(R.id.sale_zc_image1);
			}
			if (img2 == null) {
				img2 = (ImageView) inflate4.findViewById(R.id.sale_zc_image2);
			}
			if (img3 == null) {
				img3 = (ImageView) inflate4
						.findViewById(R.id.sale_zc_image3);
			}

			if (img4 == null) {
				img4 = (ImageView) inflate4.findViewById(R.id.sale_zc_image4);
			}
			if (img5 == null) {
				img5 = (ImageView) inflate4
						.findViewById(R.id.sale_zc_image5);
			}

			list_img.add(img1);
			list_img.add(img2);
			list_img.add(img3);
			list_img.add(img4);
			list_img.add(img5);

			// Local database that holds the Toady, Page and MyLayout rows read by initView and the
			// click handlers.
			dbUtils = DbUtils.create(getActivity());
			layout2 = (RelativeLayout) inflate2.findViewById(R.id.layout);

			instance = ImageLoad.getInstance();
			// Must run after list_img is filled, because it attaches click listeners to those five
			// views and the response loads into them by index.
			initImage(inflate2);

			layout = (LinearLayout) inflate2
					.findViewById(R.id.auto_dot_layout);
			viewpager = (AutoScrollViewPager) inflate2
					.findViewById(R.id.todaypager);
			// Saves a default row in each table and then deletes and re-saves them, so each table
			// ends with exactly one row: sellershow 1, page 1, btn 1. Example: a leftover Page row
			// of 3 gives [3, 1] after the save, then both are deleted and [1] is written.
			try {
				Toady today = new Toady();
				today.setSellershow(1);
				dbUtils.save(today);

				Page p = new Page();
				p.setPage(1);
				dbUtils.save(p);
				
				MyLayout layout = new MyLayout();
				layout.setBtn(1);
				dbUtils.save(layout);
				
				
				all = dbUtils.findAll(Toady.class);
				Page = dbUtils.findAll(Page.class);
				all_layout = dbUtils.findAll(MyLayout.class);
				if (all.size() > 0) {
					dbUtils.deleteAll(all);
					Toady today1 = new Toady();
					today1.setSellershow(1);
					dbUtils.save(today1);
				}
				
				if (Page.size() > 0) {
					dbUtils.deleteAll(Page);
					Page p1 = new Page();
					p1.setPage(1);
					dbUtils.save(p1);
				}
				
				if (all_layout.size() > 0) {
					dbUtils.deleteAll(all_layout);
					MyLayout p1 = new MyLayout();
					p1.setBtn(1);
					dbUtils.save(p1);
				}
				
				
				

			} catch (DbException e1) {
				// On a database error, only default Toady and Page rows are saved again; a second
				// failure is just printed.
				try {
					e1.printStackTrace();

					Toady today = new Toady();
					today.setSellershow(1);
					dbUtils.save(today);

					Page p = new Page();
					p.setPage(1);
					dbUtils.save(p);
					
					
				} catch (DbException e) {
					e.printStackTrace();
				}
			}
			
			// viewpager and layout are assigned above because the banner callback uses both.
			initViewPager();
			// grid is assigned before initGrid because the grid callback sets its adapter.
			grid = (AutoMeasureHeightGridView) inflate3.findViewById(R.id.myGrid);
			initGrid();
			viewpager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {

				@Override
				public void onPageSelected(int position) {

				}

				@Override
				public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

				}

				@Override
				public void onPageScrollStateChanged(int state) {

				}
			});

			
			// This layout is not added to the list; it only supplies L1 and L2, which initDate
			// makes visible.
			inflate1 = LayoutInflater.from(getActivity()).inflate(R.layout.sale_today_list, null);
			 L1 = (LinearLayout) inflate1.findViewById(R.id.sale_ks1);
			 L2 = (LinearLayout) inflate1.findViewById(R.id.sale_ks2);
			mPullRefreshListView = (PullToRefreshListView) inflate
					.findViewById(R.id.pull_refresh_list);
			// With PULL_FROM_END only the pull-up gesture triggers a refresh, so paging runs
			// through onPullUpToRefresh.
			mPullRefreshListView.setMode(PullToRefreshBase.Mode.PULL_FROM_END);
			mPullRefreshListView.setOnRefreshListener(this);
			list = mPullRefreshListView.getRefreshableView();
			// Header order is banner, grid, promo images, then tab bar; list rows follow these.
			list.addHeaderView(inflate2);
			list.addHeaderView(inflate3);
			list.addHeaderView(inflate4);
			list.addHeaderView(inflate5);
			
			
			list.setOnScrollListener(this);
			// Loads the first page using the rows just reset to page 1 and sellershow 1.
			initView();

			saleTodayAdapter = new SaleTodayAdapter2(list_sale, getActivity(),msdgrids);

			mPullRefreshListView.setAdapter(saleTodayAdapter);
			mPullRefreshListView
					.setOnItemClickListener(new AdapterView.OnItemClickListener() {

						@Override
						public void onItemClick(AdapterView<?> parent, View view,
								int position, long id) {
							
							// The code treats positions 0–4 as header rows, so position 5 maps to
							// list_sale index 0 and smaller positions are ignored.
							int i = position - 5;
							if (i < 0) return;
							Newsale Newsale1 = list_sale.get(i);
							String vipid = Newsale1.getVipid();
							String vip_name = Newsale1.getVip_name();
							try {
								List<Toady> all = dbUtils.findAll(Toady.class);
								// Opens MsdActivity only while the stored sellershow is 1, the
								// first tab; after initDate stores 2, row taps do nothing.
								Toady toady = all.get(0);
								if(toady.getSellershow() == 1) {
									
									Intent intent = new Intent(getActivity(),MsdActivity.class);
									intent.putExtra("vipid", vipid);
									intent.putExtra("vip_name", vip_name);
									startActivity(intent);						
								}
								
							} catch (DbException e) {
								e.printStackTrace();
							}
							
						}
					});

			group = (RadioGroup) inflate5.findViewById(R.id.sale_radio);

			group.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {

				@Override
				public void onCheckedChanged(RadioGroup group, int checkedId) {

					// First tab: recolours both buttons, resets all three tables to single rows
					// (btn 1, page 1, sellershow 1), sets page to 1, clears the list and reloads.
					if (group.getChildAt(0).getId() == checkedId) {
						RadioButton rb1 = (RadioButton) group.getChildAt(0);
						rb1.setTextColor(getResources().getColor(R.color.blue));
						RadioButton rb2 = (RadioButton) group.getChildAt(1);
						rb2.setTextColor(getResources().getColor(
								R.color.grayblack));

						try {
							List<MyLayout> all_layout2 = dbUtils.findAll(MyLayout.class);
							List<Toady> all = dbUtils.findAll(Toady.class);
							List<Page> Page = dbUtils.findAll(Page.class);
							if (all.size() > 0) {
								dbUtils.deleteAll(all);
							}

							if (Page.size() > 0) {
								dbUtils.deleteAll(Page);
							}
							
							if (all_layout2.size()>0) {
								dbUtils.deleteAll(all_layout2);
							}
							MyLayout layout = new MyLayout();
							layout.setBtn(1);
							dbUtils.save(layout);
							
							Page p = new Page();
							page = 1;
							p.setPage(1);
							Toady today = new Toady();
							today.setSellershow(1);
							dbUtils.save(today);
							dbUtils.save(p);
							
							dbUtils.findAll(MyLayout.class);
							
						} catch (DbException e) {
							e.printStackTrace();
						}
						if (list_sale.size() > 0) {
							list_sale.clear();
						}
						initView();

					} else if (group.getChildAt(1).getId() == checkedId) {
						
						// Starts LoginActivity when not logged in, but the tab recolouring and
						// initRemind below still run.
						if(PrefsConfig.login_status == false) {
							Intent intent = new Intent(getActivity(), LoginActivity.class);
							startActivity(intent);
						}

						RadioButton rb2 = (RadioButton) group.getChildAt(1);
						rb2.setTextColor(getResources()
								.getColor(R.color.blue));
						RadioButton rb1 = (RadioButton) group.getChildAt(0);
						rb1.setTextColor(getResources().getColor(
								R.color.grayblack));

						// initRemind fills the remind list and then calls initDate, which switches
						// the stored mode to sellershow 2.
						initRemind();

					}

				}
			});

		return inflate;
	}

	/**
	 * Fetches the note images; on code 1 it keeps the first entry in netoImg and downloads its
	 * picture into popupWindow3's image view. Request failures are ignored.
	 */
	private void initNoteImage() {
		
		httpUtils.send(HttpRequest.HttpMethod.GET, new URL().USE_NOTEIMG2, new RequestCallBack<String>() {

			@Override
			public void onFailure(HttpException exception, String msg) {
				
			}

			@Override
			public void onSuccess(ResponseInfo<String> resault) {
				String result = resault.result;
				
				try {
					JSONObject jsonObject = new JSONObject(result);
					code = jsonObject.optInt("code");
					JSONArray jsonArray = jsonObject.optJSONArray("data");
					if (code == 1) {
						netoImgs = JSON.parseArray(jsonArray.toString(), NetoImg.class);
						netoImg = netoImgs.get(0);
						
						// The download runs on a background thread; img here is the image view
						// inside popupWindow3.
						MyAsync myAsync = new MyAsync(img);
						myAsync.execute(netoImgs.get(0).getImg());
						
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
				
			}
		});
		
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
	}
	
	/**
	 * One static listener shared by every instance; onScroll sends it 1 when the first visible row
	 * moves down the list and 2 when it moves back up.
	 */
	public static OnMyScroll onMyScrolls;
	public static void setOnMyScrollListener(OnMyScroll onMyScroll) {
		onMyScrolls = onMyScroll;
	}

	public static interface OnMyScroll {
		void scroll(int a);
		
	}

	int lastFirstVisibleItem = 0;
	int one = 0;
	float x = 0 ;
	float y = 0;
	float curx= 0 ;
	float cury = 0;
	private int mListViewFirstItem = 0;
	private int mScreenY = 0;
	private boolean mIsScrollToUp = false;
	private boolean aBoolean;
	Dialog alertDialog;
	LinearLayout L1;
	LinearLayout L2;
	View inflater2;
	View inflater3;
	PopupWindow popupWindow2;
	PopupWindow popupWindow3;
	ImageView imgowt;
	View inflate1;
	View inflateone;
	ImageView imgone;
	PopupWindow popupWindow;
	WindowManager systemService;
	private int width1;
	private int height;
	private boolean version;
	private String versionCode; 
	Display defaultDisplay;
	  private float density;  
	  private int densityDpi;
	  private String model;
	  private boolean logo;
	ImageView img;
	private int widthPixels;
	/**
	 * Compares the first visible row with the previous call. Example: going from 3 to 4 sends
	 * scroll(1), from 4 to 3 sends scroll(2), and an equal value sends no callback.
	 */
	@Override
	public void onScroll(AbsListView view, int firstVisibleItem,
			int visibleItemCount, int totalItemCount) {
		if(firstVisibleItem>lastFirstVisibleItem) {
			if(onMyScrolls!=null) {
				onMyScrolls.scroll(1);
			}
		}else if(firstVisibleItem<lastFirstVisibleItem) {
			if(onMyScrolls!=null) {
				onMyScrolls.scroll(2);
			}
		}else {
			
			// When the first visible row is unchanged, this branch only reads the imgku position
			// in the first child and changes nothing.
			if(mPullRefreshListView.getChildCount()>0) {
				LinearLayout img = (LinearLayout) mPullRefreshListView.getChildAt(0).findViewById(R.id.imgku);
				int top2 = img.getTop();
				float top_btn = img.getTranslationY();
			}		
		
		}
		lastFirstVisibleItem = firstVisibleItem;
		
		// Example: a first visible row of 9 shows the button, and 8 or less hides it.
		if(lastFirstVisibleItem>8) {
			btn.setVisibility(View.VISIBLE);
		}else {
			btn.setVisibility(View.GONE);
		}
		
	}
	
	/**
	 * Switches to the second-tab mode: shows L1 and L2, resets the tables to single rows (btn 2,
	 * page 1, sellershow 2), clears the list and reloads. Sellershow 2 also turns off row-tap
	 * navigation.
	 */
	private void initDate() {
		L1.setVisibility(View.VISIBLE);
		L2.setVisibility(View.VISIBLE);
		
		try {
			List<MyLayout> all_layout2 = dbUtils.findAll(MyLayout.class);
			List<Toady> all = dbUtils.findAll(Toady.class);
			List<Page> Page = dbUtils.findAll(Page.class);
			if(all.size()>0) {
				dbUtils.deleteAll(all);
			}
			
			if(Page.size()>0) {
				dbUtils.deleteAll(Page);
			}
			if(all_layout2.size()>0) {
				dbUtils.deleteAll(all_layout2);				
			}
			
			
			MyLayout layout = new MyLayout();
			layout.setBtn(2);
			dbUtils.save(layout);
			dbUtils.findAll(MyLayout.class);
			
			Page p = new Page();
			page = 1;
			p.setPage(1);
			Toady today = new Toady();
			today.setSellershow(2);
			dbUtils.save(today);
			dbUtils.save(p);
		} catch (DbException e) {
			e.printStackTrace();
		}
			if (list_sale.size() > 0) {
				list_sale.clear();
			}

			initView();
	}

	/**
	 * Posts the user id; unless msg equals "未添加", it replaces msdgrids with the returned data,
	 * then calls initDate. If the JSON cannot be parsed or the request fails, initDate is not
	 * reached.
	 */
	private void initRemind() {

		httpUtils.configCurrentHttpCacheExpiry(20 * 1000);RequestParams requestParams = new RequestParams();
		requestParams.addBodyParameter("uid", PrefsConfig.u_id);
		
		
		httpUtils.send(HttpRequest.HttpMethod.POST, new URL().URL_REMIND,requestParams, new RequestCallBack<String>() {
			
			@Override
			public void onFailure(HttpException exception, String msg) {
			}
			
			@Override
			public void onSuccess(ResponseInfo<String> resault) {
				
				String result = resault.result;
				
				try {
					JSONObject jsonObject = new JSONObject(result);
					String msg = jsonObject.optString("msg");
					if(!msg.equals("未添加")) {
					JSONArray jsonArray = jsonObject.optJSONArray("data");
					// Any error while parsing the data array is swallowed, and initDate still runs
					// afterwards.
					try {
						if (jsonArray.length() >= 0) {
							// Emptied in place rather than reassigned, because the adapter was
							// given this list object.
							msdgrids.removeAll(msdgrids);
							obtainReminds = JSON.parseArray(jsonArray.toString(), ObtainRemind.class);
							msdgrids.addAll(obtainReminds);
						}
					} catch (Exception e) {
					}
					
				  }
					
					initDate();
				} catch (JSONException e) {
					e.printStackTrace();
				}
				
			}
			
		});
		
	}

	/**
	 * Loads the promo pictures, drawing response entry i into list_img index i with the shared
	 * display options. This relies on the response holding at most five entries. On failure it
	 * shows a toast and opens TimeOut.
	 */
	private void initImage(View inflate2) {
		httpUtils.send(HttpRequest.HttpMethod.GET, new URL().URL_GUESS_LOVE,
				new RequestCallBack<String>() {

					@Override
					public void onSuccess(ResponseInfo<String> resault) {
						String result = resault.result;
						try {
							JSONObject jsonObject = new JSONObject(result);
							Guess guess = JSON.parseObject(
									jsonObject.toString(), Guess.class);
							// Kept in a field because onClick reads each entry's sign, type and id
							// when a promo image is tapped.
							data = guess.getData();
							
							for (int i = 0; i < data.size(); i++) {
								ImageLoader imageLoader = ImageLoader.getInstance();
								imageLoader.displayImage(guess.getData()
										.get(i).getImg(), list_img.get(i),
										instance);

							}
						} catch (JSONException e) {
							e.printStackTrace();
						}
					}

					@Override
					public void onFailure(HttpException exception, String msg) {
						Toast.makeText(getActivity(), "我超时了", Toast.LENGTH_SHORT).show();
						
						Intent intent = new Intent(getActivity(),TimeOut.class);
						startActivity(intent);
					}
				});
		// Listeners are attached right away, before the response arrives; onClick returns early
		// while data is still null.
		for (int i = 0; i < list_img.size(); i++) {
			list_img.get(i).setOnClickListener(this);
		}

	}

	List<FirstType> gridTags;

	public void pop() {
	}
	AutoMeasureHeightGridView grid;
	Intent intent;
	/**
	 * Posts the stored city and coordinates, plus "new"=4, to load the module grid. The response
	 * becomes a TiTleGridView adapter with a transparent selector and moduleListener for taps. The
	 * LocDbUtils calls here discard their results.
	 */
	private void initGrid() {

		HttpUtils httpUtils = new HttpUtils();
		RequestParams requestParams = new RequestParams();
		LocDbUtils locDbUtils = new LocDbUtils(getActivity());
		locDbUtils.longitude();
		locDbUtils.latitude();
		locDbUtils.province();
		defaultSharedPreferences = DWActivity
				.getSPInstance(getActivity());
		String city1 = defaultSharedPreferences.getString("city", "");
		String district1 = defaultSharedPreferences.getString("district", "");
		String street1 = defaultSharedPreferences.getString("street", "");
		// These defaults apply when no location is stored; with them, longitude1 + "" sends
		// "116.0" and latitude1 + "" sends "40.0".
		float longitude1 = defaultSharedPreferences.getFloat("longitude",
				116f);
		float latitude1 = defaultSharedPreferences.getFloat("latitude", 40f);
		requestParams.addBodyParameter("xpoint", longitude1 + "");
		requestParams.addBodyParameter("ypoint", latitude1 + "");
		requestParams.addBodyParameter("cityname", city1 + "");
		requestParams.addBodyParameter("new", 4 + "");
		httpUtils.send(HttpRequest.HttpMethod.POST, new URL().URL_MAIN_GRID,
				requestParams, new RequestCallBack<String>() {

					@Override
					public void onSuccess(ResponseInfo<String> resault) {
						String result = resault.result;
						try {
							JSONObject jsonObject = new JSONObject(result);
							JSONArray jsonArray = jsonObject
									.optJSONArray("data");
							gridTags = JSON.parseArray(jsonArray.toString(),
									FirstType.class);

							TiTleGridView tiTleGridView = new TiTleGridView(
									gridTags, getActivity());
							grid.setAdapter(tiTleGridView);
							grid.setSelector(new ColorDrawable(
									Color.TRANSPARENT));

							grid.setOnItemClickListener(moduleListener);

						} catch (JSONException e) {
							e.printStackTrace();
						}

					}

					@Override
					public void onFailure(HttpException exception, String msg) {

					}
				});

	}

	/**
	 * Grid taps are mapped by position, not by item data. 0 goes to QianDaoActivity after a login
	 * check, 1 to ShakeActivity, 2 to OneMoneyActivity, 3 and 6 to ShenBianActivity_1, 4 to
	 * ShenBianFuWu with type_id 7, 5 to ShenBianFuWu with type_id 5 and 7 to MomBabyActivity.
	 * Other positions do nothing.
	 */
	private AdapterView.OnItemClickListener moduleListener = new AdapterView.OnItemClickListener() {

		@Override
		public void onItemClick(AdapterView<?> parent, View view, int position,
				long id) {
			if (position == 6) {
				intentMomBaby();
			} else if (position == 1) {
				intentYao();

			} else if (position == 0) {
				intentQianDao();

			} else if (position == 7) {
				intentShenBian();

			} else if (position == 4) {
				intentOneMoney();

			} else if (position == 2) {
				intentHeHuoRen();

			} else if (position == 3) {
				intentMomBaby();
			} else if (position == 5) {
				// Integer.parseInt throws NumberFormatException if the item id at position 5 is
				// not numeric.
				int id1 = Integer.parseInt(gridTags.get(position).getId());
				intentTuanGou(id1);

			}

		}

	};

	/**
	 * Always sends the fixed extras type_id "5" and store "2".
	 */
	private void intentTuanGou(int id) {
		Intent intentTake = new Intent(UIUtils.getContext(),ShenBianFuWu.class);
		intentTake.putExtra("type_id", "5");
		intentTake.putExtra("store", "2");
		startActivity(intentTake);
		
		
	}

	/**
	 * Like the other grid handlers, this logs a TCAgent event whose "commit" value is
	 * Math.random() times ±1, so it falls in (-1, 1), and then starts the activity; here the
	 * activity is OneMoneyActivity.
	 */
	private void intentHeHuoRen() {
		double number = Math.random()*(Math.random()>0.5?1:-1);
		Map<String,Object>mapy = new HashMap();
		mapy.put("commit",number);
		TCAgent.onEvent(getActivity(),"闪购","event_LABEL",mapy);
		
		
		intent = new Intent(getActivity(), OneMoneyActivity.class);
		startActivity(intent);
		
	}
	/**
	 * Logs its TCAgent event and opens HeHuoRenActivity.
	 */
	private void intentQuanHuodong() {
		
		double number = Math.random()*(Math.random()>0.5?1:-1);
		Map<String,Object>mapy = new HashMap();
		mapy.put("commit",number);
		TCAgent.onEvent(getActivity(),"合伙人","event_LABEL",mapy);
		
		intent = new Intent(getActivity(), HeHuoRenActivity.class);
		startActivity(intent);
		
	}
	@Override
	public void onDestroyView() {
		super.onDestroyView();
	}
	/**
	 * Opens ShenBianFuWu with type_id "7" and store "2", with no event logged.
	 */
	private void intentOneMoney() {
		Intent intentGo = new Intent(UIUtils.getContext(),ShenBianFuWu.class);
		intentGo.putExtra("type_id", "7");
		intentGo.putExtra("store", "2");
		startActivity(intentGo);
		
	}

	/**
	 * Starts MomBabyActivity through the host activity rather than through the fragment.
	 */
	private void intentShenBian() {
		
		double number = Math.random()*(Math.random()>0.5?1:-1);
		Map<String,Object>mapy = new HashMap();
		mapy.put("commit",number);
		TCAgent.onEvent(getActivity(),"母婴到家","event_LABEL",mapy);
		
		intent = new Intent(getActivity(), MomBabyActivity.class);
		getActivity().startActivity(intent);
	}

	/**
	 * The event is logged before the login check, so it is recorded even when only the "not logged
	 * in" toast appears.
	 */
	private void intentQianDao() {
		
		double number = Math.random()*(Math.random()>0.5?1:-1);
		Map<String,Object>mapy = new HashMap();
		mapy.put("commit",number);
		TCAgent.onEvent(getActivity(),"签到赚钱","event_LABEL",mapy);
		
		if(PrefsConfig.login_status == true) {
			intent = new Intent(getActivity(), QianDaoActivity.class);
			startActivity(intent);
		}else {
			Toast.makeText(getActivity(), "您还没有登录", Toast.LENGTH_LONG).show();
		}
		
	}

	/**
	 * Logs its event and opens ShenBianActivity_1; grid positions 3 and 6 both land here.
	 */
	private void intentMomBaby() {
		
		double number = Math.random()*(Math.random()>0.5?1:-1);
		Map<String,Object>mapy = new HashMap();
		mapy.put("commit",number);
		TCAgent.onEvent(getActivity(),"身边服务","event_LABEL",mapy);
		
		intent = new Intent(getActivity(), ShenBianActivity_1.class);
		startActivity(intent);

	}

	/**
	 * Logs its event and opens ShakeActivity.
	 */
	private void intentYao() {
		
		double number = Math.random()*(Math.random()>0.5?1:-1);
		Map<String,Object>mapy = new HashMap();
		mapy.put("commit",number);
		TCAgent.onEvent(getActivity(),"摇一摇","event_LABEL",mapy);
	    
		intent = new Intent(getActivity(), ShakeActivity.class);
		startActivity(intent);

	}


	/**
	 * Requests banner entries with coordinates and city appended to URL_ZT as a query string. On
	 * success it builds an AutoViewPagerAdapter tied to the dot layout and starts auto-scrolling
	 * with a 2000 ms interval.
	 */
	private void initViewPager() {

		HttpUtils http = new HttpUtils();
		RequestParams requestParams = new RequestParams();
		LocDbUtils locDbUtils = new LocDbUtils(getActivity());
		defaultSharedPreferences = DWActivity
				.getSPInstance(getActivity());
		String city1 = defaultSharedPreferences.getString("city", "");
		String district1 = defaultSharedPreferences.getString("district", "");
		String street1 = defaultSharedPreferences.getString("street", "");
		float longitude1 = defaultSharedPreferences.getFloat("longitude",
				116f);
		float latitude1 = defaultSharedPreferences.getFloat("latitude", 40f);
		requestParams.addBodyParameter("xpoint", longitude1 + "");
		requestParams.addBodyParameter("ypoint", latitude1 + "");
		requestParams.addBodyParameter("cityname", city1 + "");

		http.send(HttpRequest.HttpMethod.GET, new URL().URL_ZT + "xpoint=" + longitude1
				+ "&ypoint=" + latitude1 + "&cityname=" + city1,
				new RequestCallBack<String>() {

					@Override
					public void onLoading(long total, long current,
							boolean isUploading) {
					}

					@Override
					public void onSuccess(ResponseInfo<String> resault) {
						String result = resault.result;
						try {
							JSONObject jsonObject = new JSONObject(result);
							JSONArray jsonArray = jsonObject
									.optJSONArray("data");
							list_autoviewpager = JSON.parseArray(jsonArray
									.toString(), Autoviewpager.class);
							autoViewPagerAdapter = new AutoViewPagerAdapter(
									list_autoviewpager, getActivity(),
									layout);
							viewpager.setAdapter(autoViewPagerAdapter);
							autoViewPagerAdapter.notifyDataSetChanged();
							viewpager.startAutoScroll();
							viewpager.setInterval(2000);
							
						} catch (JSONException e) {
							e.printStackTrace();
						}

					}

					@Override
					public void onFailure(HttpException exception, String msg) {

					}
				});

	}

	SharedPreferences spInstance;

	/**
	 * Loads one page of the sale list. It reads the page from the first Page row and sellershow
	 * from the first Toady row, so both tables must hold a row, and posts them with pagenum 20 and
	 * the stored location. Example: after two pull-ups from a fresh start, the Page row holds 3,
	 * so it requests page=3.
	 */
	private void initView() {
		
		try {
			HttpUtils http = new HttpUtils();
			RequestParams requestParams = new RequestParams();
			requestParams.addBodyParameter("pagenum", 20 + "");
			List<Page> Page = dbUtils.findAll(Page.class);
			defaultSharedPreferences = DWActivity
					.getSPInstance(getActivity());
			String city1 = defaultSharedPreferences.getString("city", "");
			String district1 = defaultSharedPreferences.getString("district",
					"");
			String street1 = defaultSharedPreferences.getString("street", "");
			float longitude1 = defaultSharedPreferences.getFloat("longitude",
					116f);
			float latitude1 = defaultSharedPreferences.getFloat("latitude",
					40f);
			requestParams.addBodyParameter("xpoint", longitude1 + "");
			requestParams.addBodyParameter("ypoint", latitude1 + "");
			requestParams.addBodyParameter("cityname", city1 + "");
			requestParams.addBodyParameter("page", Page.get(0).getPage() + "");
			List<Toady> all = dbUtils.findAll(Toady.class);
			requestParams.addBodyParameter("sellershow", all.get(0)
					.getSellershow() + "");

			http.send(HttpRequest.HttpMethod.POST, new URL().URL_ZC, requestParams,
					new RequestCallBack<String>() {

						@Override
						public void onLoading(long total, long current,
								boolean isUploading) {
						}

						@Override
						public void onSuccess(ResponseInfo<String> resault) {
							String result = resault.result;
							try {
								JSONObject jsonObject = new JSONObject(result);
								int code = jsonObject.getInt("code");
								// Code 1 appends the page to list_sale; any other code is treated
								// as the end of the data.
								if (code == 1) {
									JSONArray jsonArray = jsonObject
											.optJSONArray("data");

									List<Newsale> Newsales = JSON.parseArray(
											jsonArray.toString(), Newsale.class);
									// The progress indicator is hidden only when the page is
									// non-empty.
									if (Newsales.size() > 0) {
										hideProgress();
									}
									list_sale.addAll(Newsales);

									saleTodayAdapter.notifyDataSetChanged();
									mPullRefreshListView.onRefreshComplete();
									layout2.setFocusable(true);
									layout2.setFocusableInTouchMode(true);
									layout2.requestLayout();

									// Replaces the shared httpUtils after each successful page, so
									// later initRemind and note requests use the new instance.
									httpUtils = new HttpUtils();

								} else {
									Toast.makeText(getActivity(), "已经没有更多数据",
											Toast.LENGTH_SHORT).show();
									mPullRefreshListView.onRefreshComplete();
								}
							} catch (Exception e) {
								e.printStackTrace();
							}

						}

						@Override
						public void onFailure(HttpException exception,
								String msg) {
							hideProgress();
							mPullRefreshListView.onRefreshComplete();
							// Only the field goes down; the stored Page row keeps its value.
							// Example: a failed page 3 leaves the field at 2 and the row at 3; the
							// next pull-up sets both to 3 and asks for page 3 again.
							page--;
						}
					});

		} catch (DbException e) {
			e.printStackTrace();
		}

	}

	/**
	 * Sets the pull, refreshing and release labels for both ends: the start proxy is (true, false)
	 * and the end proxy is (false, true).
	 */
	private void init() {
		ILoadingLayout startLabels = mPullRefreshListView
				.getLoadingLayoutProxy(true, false);
		startLabels.setPullLabel("下拉刷新...");// 刚下拉时，显示的提示
		startLabels.setRefreshingLabel("正在载入...");// 刷新时
		startLabels.setReleaseLabel("放开刷新...");// 下来达到一定距离时，显示的提示

		ILoadingLayout endLabels = mPullRefreshListView.getLoadingLayoutProxy(
				false, true);
		endLabels.setPullLabel("上拉刷新...");// 刚下拉时，显示的提示
		endLabels.setRefreshingLabel("正在载入...");// 刷新时
		endLabels.setReleaseLabel("放开刷新...");// 下来达到一定距离时，显示的提示

	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		
	}

	/**
	 * Resets the field to 1 and clears the list, but does not rewrite the stored Page row, so
	 * initView requests whatever page that row holds.
	 */
	@Override
	public void onPullDownToRefresh(PullToRefreshBase refreshView) {
		page = 1;

		list_sale.removeAll(list_sale);

		// Update the LastUpdatedLabel
		String label = DateUtils.formatDateTime(getActivity(),
				System.currentTimeMillis(), DateUtils.FORMAT_SHOW_TIME
						| DateUtils.FORMAT_SHOW_DATE
						| DateUtils.FORMAT_ABBREV_ALL);

		refreshView.getLoadingLayoutProxy().setLastUpdatedLabel(label);
		saleTodayAdapter.notifyDataSetChanged();
		initView();
	}

	/**
	 * Raises page by one and replaces the Page table with a single row holding the new value,
	 * which initView then reads. Example: page 1 becomes 2 and the request sends page=2.
	 */
	@Override
	public void onPullUpToRefresh(PullToRefreshBase refreshView) {
		String label = DateUtils.formatDateTime(getActivity(),
				System.currentTimeMillis(), DateUtils.FORMAT_SHOW_TIME
						| DateUtils.FORMAT_SHOW_DATE
						| DateUtils.FORMAT_ABBREV_ALL);

		refreshView.getLoadingLayoutProxy().setLastUpdatedLabel(label);
		try {
			page += 1;

			List<Page> list_Page = dbUtils.findAll(Page.class);
			if (list_Page.size() > 0) {
				dbUtils.deleteAll(list_Page);
			}

			Page p = new Page();
			p.setPage(page);
			dbUtils.save(p);
			dbUtils.findAll(Page.class);
		
		} catch (DbException e) {
			e.printStackTrace();
		}

		initView();
	}
	
	private List<Autoviewpager> data;
	ActivityDistributor sign;

	/**
	 * Each promo image id maps to one data entry (image1 to 0 through image5 to 4). The guard
	 * returns while data is null, or when the tapped view's index in list_img is at or beyond
	 * data's size. Example: with three entries, taps on images 4 and 5 do nothing.
	 */
	@Override
	public void onClick(View v) {
		sign = new ActivityDistributor();
		if (data == null || list_img.indexOf(v) >= data.size()) return;
		switch (v.getId()) {
		case R.id.sale_zc_image2:
			sign.sign(data.get(1).getSign(), data.get(1).getType1(), data.get(1).getType2(), data.get(1).getId(), getActivity());
			
			
			break;

		case R.id.sale_zc_image4:
			sign.sign(data.get(3).getSign(), data.get(3).getType1(), data.get(3).getType2(), data.get(3).getId(), getActivity());
			break;

		case R.id.sale_zc_image1:
			sign.sign(data.get(0).getSign(), data.get(0).getType1(), data.get(0).getType2(), data.get(0).getId(), getActivity());
			break;

		case R.id.sale_zc_image5:
			sign.sign(data.get(4).getSign(), data.get(4).getType1(), data.get(4).getType2(), data.get(4).getId(), getActivity());			
			break;
		case R.id.sale_zc_image3:
			sign.sign(data.get(2).getSign(), data.get(2).getType1(), data.get(2).getType2(), data.get(2).getId(), getActivity());
		
			break;

		default:
			break;
		}

	}
	/**
	 * Downloads one bitmap on a background thread and sets it on the given image view on the main
	 * thread. Any URL or IO error returns null, and setImageBitmap(null) leaves the view empty.
	 */
	class MyAsync extends AsyncTask<String, Void, Bitmap> {
		ImageView img;
		public MyAsync(ImageView img) {
			this.img = img;
		}
		@Override
		protected Bitmap doInBackground(String... params) {
			Bitmap bitmap = null;
			try {
				java.net.URL url = new java.net.URL(params[0]);
				HttpURLConnection httpURLConnection = (HttpURLConnection) url
						.openConnection();
				httpURLConnection.setDoInput(true);
				httpURLConnection.connect();
				InputStream inputStream = httpURLConnection.getInputStream();
				bitmap = BitmapFactory.decodeStream(inputStream);
			} catch (MalformedURLException e) {
				e.printStackTrace();
			} catch (IOException e) {
				e.printStackTrace();
			}

			return bitmap;
		}

		@Override
		protected void onPostExecute(Bitmap result) {
			img.setImageBitmap(result);
			super.onPostExecute(result);
		}
	}
	Bitmap bitmap;
	LinearLayout imgku;

	
	/**
	 * Reads the stored "ver" (default "1.0") and then always stores the current versionCode.
	 * Example: stored "1.0" and current "2" differ, so version2 is set false and initPop runs.
	 * When they match, popupWindow3 is shown directly and "logo" is set false. The two numeric
	 * parameters are not read.
	 */
	public void checkUpdate(double oldCode, double newCold) {
		
		String ver = spInstance.getString("ver", "1.0");
		version = spInstance.getBoolean("version2", true);
		SharedPreferences.Editor edit2 = spInstance.edit();
		edit2.putString("ver", versionCode);
		edit2.commit();

		if (!ver.equals(versionCode)) {
			
			SharedPreferences.Editor edit = spInstance
					.edit();
			edit.putBoolean("version2", false);
			edit.commit();
			
			// Posting onto vw queues initPop on the main thread's message queue instead of running
			// it inside onCreateView.
			vw.post(new Runnable() {
				@Override
				public void run() {
					initPop();
				}
			});

		} else {
				// Together these let a tap outside the popup or the back key dismiss it, which
				// runs the restoring dismiss listener.
				popupWindow3.setFocusable(true);
				popupWindow3.setOutsideTouchable(true);
				popupWindow3.setBackgroundDrawable(new BitmapDrawable());
				vw.post(new Runnable() {
					@Override
					public void run() {
						popupWindow3.showAtLocation(vw, Gravity.CENTER, 0, 0);
					}
				});
				// Fades the host window to 0.4 while the popup is up; the popupWindow3 dismiss
				// listener sets alpha back to 1.0.
				WindowManager.LayoutParams lp2 = getActivity().getWindow().getAttributes();
				lp2.dimAmount = 0.4f;
				getActivity().getWindow()
						.setAttributes(lp2);
				getActivity().getWindow()
						.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
				
				WindowManager.LayoutParams lp = getActivity().getWindow()
						.getAttributes();
				lp.alpha = 0.4f;
				getActivity().getWindow().setAttributes(lp);
				
				SharedPreferences.Editor edit3 = spInstance
						.edit();
				edit3.putBoolean("logo", false);
				edit3.commit();
		}
		}

		/**
		 * Runs a three-step popup chain: popupWindow at the right centre, then on dismiss
		 * popupWindow2 at the bottom, then on its dismiss popupWindow3 centred, with "logo"
		 * written false at the end. The window stays at 0.4 alpha until the second popup closes.
		 */
		private void initPop() {
			WindowManager.LayoutParams lp2 = getActivity().getWindow().getAttributes();
			lp2.dimAmount = 0.4f;
			getActivity().getWindow()
					.setAttributes(lp2);
			getActivity().getWindow()
					.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
			
			WindowManager.LayoutParams lp = getActivity().getWindow()
					.getAttributes();
			lp.alpha = 0.4f;
			getActivity().getWindow().setAttributes(lp);
			popupWindow = new PopupWindow(inflateone, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);

			popupWindow.setFocusable(true);
			popupWindow.setBackgroundDrawable(new BitmapDrawable());
			// Offsets are in pixels and depend only on width1, density, densityDpi and the model
			// string. For width 720 every branch uses (44, -22), and any width other than 1080 or
			// 720 shows no popup.
			if(width1 == 1080  && density == 3.0 && densityDpi == 480 && model.equals("m1 note")) {
				popupWindow.showAtLocation(vw,Gravity.RIGHT | Gravity.CENTER_VERTICAL, 65, 45);
			}
			
			if(width1 == 1080  && density == 3.0 && densityDpi == 480) {
				popupWindow.showAtLocation(vw,Gravity.RIGHT | Gravity.CENTER_VERTICAL, 67, -30);
			}
			
			if(width1 == 1080 ) {
				popupWindow.showAtLocation(vw,Gravity.RIGHT | Gravity.CENTER_VERTICAL, 70, -50);
			}
			
			else if (width1 == 720 && model.equals("SM-N910C")) {
				popupWindow.showAtLocation(vw,Gravity.RIGHT | Gravity.CENTER_VERTICAL, 44, -22);
			}
			
			else if(width1 == 720 ) {
				popupWindow.showAtLocation(vw,Gravity.RIGHT | Gravity.CENTER_VERTICAL, 44, -22);
			}
			
			else if (width1 == 720  && model.equals("Hol-T00")) {
				popupWindow.showAtLocation(vw,Gravity.RIGHT | Gravity.CENTER_VERTICAL, 44, -22);
			} 
			
			 SharedPreferences.Editor edit4 = spInstance.edit();  
			  // Stores false for "bure", the value onCreateView reads into aBoolean.
			  edit4.putBoolean("bure", false);
			edit4.commit();
			popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {

				@Override
				public void onDismiss() {
					popupWindow.dismiss();
					WindowManager.LayoutParams lp2 = getActivity().getWindow().getAttributes();
					lp2.dimAmount = 0.4f;
					getActivity().getWindow()
							.setAttributes(lp2);
					getActivity().getWindow()
							.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
					
					WindowManager.LayoutParams lp = getActivity().getWindow()
							.getAttributes();
					lp.alpha = 0.4f;
					getActivity().getWindow().setAttributes(lp);
					// popupWindow2 is created only once the first popup has been dismissed.
					popupWindow2 = new PopupWindow(inflater2, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
					popupWindow2.setFocusable(true);
					popupWindow2.setBackgroundDrawable(new BitmapDrawable());
					if(width1 == 1080  && density == 3.0 && densityDpi == 480 ) {
						// The x offset scales with screen width. Example: widthPixels 1080 gives
						// -216, or -199 with the +17 in the next branch; 720 gives -144.
						popupWindow2.showAtLocation(vw,Gravity.BOTTOM , -widthPixels/5, 82);
					}				
					
					if(width1 == 1080  ) {
						popupWindow2.showAtLocation(vw,Gravity.BOTTOM , -widthPixels/5+17, 75);
					}
					
					else if (width1 == 720 && model.equals("SM-N910C")) {
						popupWindow2.showAtLocation(vw,Gravity.BOTTOM, -widthPixels/5, 55);
					}
					
					else if(width1 == 720 ) {
						popupWindow2.showAtLocation(vw,Gravity.BOTTOM , -widthPixels/5, 55);
					}

					popupWindow2.setOnDismissListener(new PopupWindow.OnDismissListener() {

						@Override
						public void onDismiss() {
							popupWindow2.dismiss();
							WindowManager.LayoutParams lp = getActivity().getWindow()
									.getAttributes();
							lp.dimAmount = 1.0f;
							getActivity().getWindow()
									.setAttributes(lp);
							getActivity().getWindow()
									.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
							
							WindowManager.LayoutParams lp3 = getActivity().getWindow()
									.getAttributes();
							lp3.alpha = 1.0f;
							getActivity().getWindow().setAttributes(lp3);
							
							
							// The final step shows popupWindow3 centred and fades the window
							// again; the popupWindow3 dismiss listener later restores it.
							popupWindow3.setFocusable(true);
							popupWindow3.setOutsideTouchable(true);
							popupWindow3.setBackgroundDrawable(new BitmapDrawable());
							popupWindow3.showAtLocation(vw, Gravity.CENTER, 0, 0);
							WindowManager.LayoutParams lp2 = getActivity().getWindow()
									.getAttributes();
							lp2.dimAmount = 0.4f;
							getActivity().getWindow()
									.setAttributes(lp2);
							getActivity().getWindow()
									.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
							
							WindowManager.LayoutParams lp1 = getActivity().getWindow()
									.getAttributes();
							lp1.alpha = 0.4f;
							getActivity().getWindow().setAttributes(lp1);
							
							SharedPreferences.Editor edit = spInstance
									.edit();
							edit.putBoolean("logo", false);
							edit.commit();
						}
					});
				}

			});

				}
				/**
				 * Callback type kept in onlist by setOnMyList.
				 */
				public interface setOnListView {
		    		public void OnlISTClick();
		    	}
		    	public void setOnMyList(setOnListView onlist){
		    		this.onlist = onlist;
		    	}
		    	
		    	/**
		    	 * Writes true to "logo" so that a later first view creation (zhuWenJie equal to 1)
		    	 * can show the popups again; mLocClient is stopped only if it was set.
		    	 */
		    	@Override
				public void onDestroy() {
					if (null != mLocClient) {
						mLocClient.stop();
					}
					SharedPreferences.Editor edit = spInstance
							.edit();
					edit.putBoolean("logo", true);
					edit.commit();
					super.onDestroy();
				}

				LocationClient mLocClient;
}
