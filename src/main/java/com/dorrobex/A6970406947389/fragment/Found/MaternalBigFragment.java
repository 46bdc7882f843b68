/*
 * Builds a shop page as a pull-to-refresh list: four header views (an auto-scrolling banner, six
 * category images with a horizontal strip, an inner list that reveals rows while scrolling, and a
 * title block) sit above paged rows held in caicailist. Two GET requests keyed by the "id"
 * argument fill it: initTage loads the ad groups ads_1, ads_2, ads_3 and ads_4 into the headers,
 * and initlike appends pages of ten items to caicailist. Loading starts in onCreateView when the
 * user-visible hint is already true; otherwise it starts on the first setUserVisibleHint(true)
 * after the view exists. The shared page counter is raised by pull-up and rolled back when that
 * load fails. Scroll direction is reported through a static listener, and a button that scrolls
 * back to the top appears once the list is scrolled down.
 */
package com.dorrobex.A6970406947389.fragment.Found;

import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.dorrobex.A6970406947389.BD.DWActivity;
import com.dorrobex.A6970406947389.R;
import com.dorrobex.A6970406947389.activity.QijiandianActivity2;
import com.solderio.shop.adapter.AutoViewPagerAdapter;
import com.dorrobex.A6970406947389.adapter.CaiNiXiHuanAdapter;
import com.solderio.shop.adapter.GalleryAdapter3;
import com.solderio.shop.adapter.PtrfGridView6;
import com.dorrobex.A6970406947389.adapter.QijianGidAdapter2;
import com.solderio.shop.adapter.TagGrid;
import com.solderio.shop.auto.AutoScrollViewPager;
import com.solderio.shop.auto.MyRecyclerView;
import com.solderio.shop.base.BaseFragment;
import com.solderio.shop.bean.Newsale;
import com.solderio.shop.model.Autoviewpager;
import com.dorrobex.A6970406947389.bean.Autoviewpager2;
import com.solderio.shop.bean.Caicai;
import com.solderio.shop.model.AdvertGroups;
import com.dorrobex.A6970406947389.bean.MainBuderProduct;
import com.solderio.shop.bean.Msd;
import com.dorrobex.A6970406947389.entity.CaiNiXiHuanEntity;
import com.solderio.shop.utils.ImageLoad;
import com.solderio.shop.view.AutoMeasureHeightGridView;
import com.solderio.shop.view.AutoMeasureHeightListView;
import com.solderio.shop.utils.ActivityDistributor;
import com.solderio.shop.utils.URL;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.lidroid.xutils.DbUtils;
import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The fragment is its own refresh, item-click, scroll and click listener; onClick serves only the
 * six category images registered in inint.
 */
public class MaternalBigFragment extends BaseFragment implements
		PullToRefreshBase.OnRefreshListener2, AdapterView.OnItemClickListener,
		AbsListView.OnScrollListener,
		View.OnClickListener {
	private PullToRefreshListView mPullRefreshListView;
	public ListView list;
	public String typeid = "";
	/**
	 * Static, so every instance of this fragment shares this value; each has its own page counter below.
	 */
	public static Boolean xianshi = true;
	/**
	 * Page number sent by both requests; it starts at 1, returns to 1 on pull-down or a tag click,
	 * rises by one on pull-up and drops back after a failed pull-up load.
	 */
	public int page = 1;

	HttpUtils httpUtils;
	String id;
	AutoViewPagerAdapter autoViewPagerAdapter;
	List<Autoviewpager> list_autoviewpager = new ArrayList<Autoviewpager>();
	List<Autoviewpager> list_autoviewpagers = new ArrayList<Autoviewpager>();
	List<Newsale> list_autoviewpager1 = new ArrayList<Newsale>();
	List<Autoviewpager> list_autoviewpagerx;
	List<Autoviewpager> ads_3;
	/**
	 * Static, so all instances share it; each successful initTage replaces the list object rather
	 * than appending to it.
	 */
	static List<Autoviewpager2> ads_4 = new ArrayList<Autoviewpager2>();
	AdvertGroups guanggao;
	MainBuderProduct vip;
	/**
	 * Backs the TagGrid adapter through the same list object, so the list is cleared in place
	 * rather than reassigned.
	 */
	private List<Msd> list_tag = new ArrayList<Msd>();
	private List<Newsale> list_surround = new ArrayList<Newsale>();
	AutoMeasureHeightGridView grid;
	TagGrid tagGrid;
	QijianGidAdapter2 qijianGidAdapter;
	GalleryAdapter3 oclockBuyAdapters;
	CaiNiXiHuanAdapter adapter;
	int width;
	float density;
	int densityDpi;

	List<ImageView> list_imgs = new ArrayList<ImageView>();
	List<Caicai> caicais = new ArrayList<Caicai>();

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	public DutyFreeFragment found;

	AutoScrollViewPager viewpager;
	LinearLayout layout;
	LinearLayout gridlayout;
	View inflate;
	View inflate2;
	View inflate3;
	View inflate4;
	View inflate7;
	View inflate8;


	ImageButton btn;
	LinearLayout rv_caiciaxihuans;
	RelativeLayout rv_caiciaxihuan;


	@Override
	@Nullable
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		vip = (MainBuderProduct) getArguments().getSerializable("vip");
		httpUtils = new HttpUtils();
		// With xUtils' cache, an identical GET URL requested again within 1000 ms may be answered
		// from the cache instead of the network.
		httpUtils.configCurrentHttpCacheExpiry(1000);
		id = getArguments().getString("id");
		// Views are inflated without a parent: inflate is the returned root, and the others are
		// attached later as list headers.
		inflate = inflater.inflate(R.layout.sale_today_fragment1, null);
		inflate2 = inflater.inflate(R.layout.taxexample_fragment, null);
		inflate3 = inflater.inflate(R.layout.activity_viewfenlei, null);
		inflate4 = inflater.inflate(R.layout.sale, null);
		inflate8 = inflater.inflate(R.layout.sale_today_fragment5, null);
		inflate7 = inflater.inflate(R.layout.caixihuan, null);
		// Must run before either request starts, because both callbacks use the views and adapters
		// it binds.
		inint();
  				// Only the page shown (a pager's current tab, or MianShuiActivity's one page)
  				// loads at once. Other tabs wait for setUserVisibleHint, so the first page shown
  				// gets data without needing a visibility change.
  				if (getUserVisibleHint()) {
					showProgress();
					initTage();
					initlike();
		}
		return inflate;
	}

	private void inint() {
		// Back-to-top button; onScroll shows it only once the first visible row index is above 4.
		btn = (ImageButton) inflate.findViewById(R.id.btn);
		btn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				mPullRefreshListView
						.getRefreshableView().setSelection(0);
			}
		});
		rv_caiciaxihuan = (RelativeLayout)inflate7.findViewById(R.id.rv_caiciaxihuan);
		rv_caiciaxihuans = (LinearLayout) inflate3.findViewById(R.id.viewfenlei);
		rv_caiciaxihuans.setVisibility(View.VISIBLE);
		instance = ImageLoad.getInstance();
		//热门品牌
		recyclerView = (MyRecyclerView) inflate3.findViewById(R.id.id_recyclerview_goods);
		//设置布局管理器
		final LinearLayoutManager linLayManager2 = new LinearLayoutManager(getActivity());
		linLayManager2.setOrientation(LinearLayoutManager.HORIZONTAL);
		recyclerView.setLayoutManager(linLayManager2);
		spInstance = DWActivity.getSPInstance(getActivity());
		list_tag.removeAll(list_tag);
		DisplayMetrics metric = new DisplayMetrics();
		getActivity().getWindowManager().getDefaultDisplay().getMetrics(metric);
		width = metric.widthPixels; // 屏幕宽度（像素）
		density = metric.density;
		densityDpi = metric.densityDpi;
		dbUtils = DbUtils.create(getActivity());
		((LinearLayout) inflate2.findViewById(R.id.hostlayout)).setVisibility(View.GONE);

		viewpager = (AutoScrollViewPager) inflate2.findViewById(R.id.taxe_fragment_asvp);
		mPullRefreshListView = (PullToRefreshListView) inflate.findViewById(R.id.pull_refresh_list);
		// Only pulling up from the bottom is enabled, and that gesture calls onPullUpToRefresh to
		// load the next page.
		mPullRefreshListView.setMode(PullToRefreshBase.Mode.PULL_FROM_END);
		mPullRefreshListView.setOnRefreshListener(this);
		mPullRefreshListView.setOnItemClickListener(this);
		// The adapter holds caicailist itself, so initlike only appends to that list and calls
		// notifyDataSetChanged.
		adapter = new CaiNiXiHuanAdapter(caicailist,getActivity());
		mPullRefreshListView.setAdapter(adapter);
		list = mPullRefreshListView.getRefreshableView();
		// Headers appear in the order they are added, so caicailist rows follow the banner,
		// categories, inner list and title.
		list.addHeaderView(inflate2);//添加头文件
		list.addHeaderView(inflate3);
		list.addHeaderView(inflate8);
		list.addHeaderView(inflate7);
		list.setOnScrollListener(this);

		//热门品牌mylsit
		mylist = (AutoMeasureHeightListView) inflate8.findViewById(R.id.pull_list);
		qijianGidAdapter = new QijianGidAdapter2(ads_4, getActivity());
		mylist.setAdapter(qijianGidAdapter);
		mylist.setOnScrollListener(new AbsListView.OnScrollListener() {
			@Override
			public void onScrollStateChanged(AbsListView view, int scrollState) {

			}

			@Override
			public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
				// 滚动时每次多显示两条，直到全部显示
				if (QijianGidAdapter2.count < ads_4.size()) {
					QijianGidAdapter2.count += 2;
					if (QijianGidAdapter2.count > ads_4.size()) {
						QijianGidAdapter2.count = ads_4.size();
					}
					qijianGidAdapter.notifyDataSetChanged();
				}
			}
		}
		);

		// These six images map by position to ads_3 entries 0 to 5, both in list_imgs and in
		// onClick.
		afenlei_zhu1 = (ImageView) inflate3.findViewById(R.id.fenlei_zhu1);
		afenlei_zhu2 = (ImageView) inflate3.findViewById(R.id.fenlei_zhu2);
		afenlei_zhu3 = (ImageView) inflate3.findViewById(R.id.fenlei_zhu3);
		afenlei_zhu4 = (ImageView) inflate3.findViewById(R.id.fenlei_zhu4);
		afenlei_zhu5 = (ImageView) inflate3.findViewById(R.id.fenlei_zhu5);
		afenlei_zhu6 = (ImageView) inflate3.findViewById(R.id.fenlei_zhu6);
		tv_gengduo =(TextView) inflate3.findViewById(R.id.tv_gengduo);
		tv_gengduo.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// Opens QijiandianActivity2 and passes this fragment's id argument as the string
				// extra "ID".
				Intent qinajian = new Intent(getActivity(), QijiandianActivity2.class);
				qinajian.putExtra("ID", id + "");
				startActivity(qinajian);
			}
		});
		// The fields outlive the view, so without this clear a second onCreateView would append
		// six more images and break the index match with ads_3.
		list_imgs.clear();
		list_imgs.add(afenlei_zhu1);
		list_imgs.add(afenlei_zhu2);
		list_imgs.add(afenlei_zhu3);
		list_imgs.add(afenlei_zhu4);
		list_imgs.add(afenlei_zhu5);
		list_imgs.add(afenlei_zhu6);
		afenlei_zhu1.setOnClickListener(MaternalBigFragment.this);
		afenlei_zhu2.setOnClickListener(MaternalBigFragment.this);
		afenlei_zhu3.setOnClickListener(MaternalBigFragment.this);
		afenlei_zhu4.setOnClickListener(MaternalBigFragment.this);
		afenlei_zhu5.setOnClickListener(MaternalBigFragment.this);
		afenlei_zhu6.setOnClickListener(MaternalBigFragment.this);
		layout = (LinearLayout) inflate2.findViewById(R.id.sur_dot_layout);
		gridlayout = (LinearLayout) inflate2.findViewById(R.id.taxe_fragment_linear);
		grid = (AutoMeasureHeightGridView) inflate2.findViewById(R.id.taxe_fragment_gridview);

		tagGrid = new TagGrid(list_tag, getActivity());
		grid.setAdapter(tagGrid);
		grid.setSelector(new ColorDrawable(Color.TRANSPARENT));
		grid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent,
									View view, int position, long id) {
				// The tapped tag becomes the selected one. Position 0 empties typeid, and any
				// other position stores that tag's id. Either way page goes back to 1, and
				// initTage runs again only if list_surround has entries.
				tagGrid.setSeclection(position);
				tagGrid.notifyDataSetChanged();
				if (position == 0) {
					typeid = "";
					page = 1;
					if (list_surround.size() > 0) {
						list_surround.clear();
						initTage();
					}
				} else {
					page = 1;
					Msd gruop = list_tag.get(position);
					String type_id = list_tag.get(position).getId();
					typeid = type_id;
					if (list_surround.size() > 0) {
						list_surround.clear();
						initTage();
					}
				}
			}
		});
	}

	@Override
	public void onClick(View v) {
		ActivityDistributor sign = new ActivityDistributor();
		// 数据尚未加载时忽略点击
		if (ads_3 == null) {
			return;
		}
		switch(v.getId()){
			case R.id.fenlei_zhu1:
				if (1 <= ads_3.size()) {

					sign.sign(ads_3.get(0).getSign(), ads_3.get(0).getType1(), ads_3.get(0).getType2(), ads_3.get(0).getId(), getActivity());
				}
				break;
			case R.id.fenlei_zhu2:
				if (2 <= ads_3.size()) {
					sign.sign(ads_3.get(1).getSign(), ads_3.get(1).getType1(), ads_3.get(1).getType2(), ads_3.get(1).getId(), getActivity());
				}
				break;
			case R.id.fenlei_zhu3:
				if (3 <= ads_3.size()) {
					sign.sign(ads_3.get(2).getSign(), ads_3.get(2).getType1(), ads_3.get(2).getType2(), ads_3.get(2).getId(), getActivity());
				}

				break;
			case R.id.fenlei_zhu4:
				if (4 <= ads_3.size()) {
					sign.sign(ads_3.get(3).getSign(), ads_3.get(3).getType1(), ads_3.get(3).getType2(), ads_3.get(3).getId(), getActivity());
				}
				break;
			case R.id.fenlei_zhu5:
				if (5 <= ads_3.size()) {
					sign.sign(ads_3.get(4).getSign(), ads_3.get(4).getType1(), ads_3.get(4).getType2(), ads_3.get(4).getId(), getActivity());
				}
				break;
			case R.id.fenlei_zhu6:
				if (6 <= ads_3.size()) {
					sign.sign(ads_3.get(5).getSign(), ads_3.get(5).getType1(), ads_3.get(5).getType2(), ads_3.get(5).getId(), getActivity());
				}
				break;
		}

		}
	//猜你喜欢 框架
	List<CaiNiXiHuanEntity> caicailist = new ArrayList<>();
	/**
	 * Set by the first pull-up and not cleared by the code shown; while true, a failed initlike
	 * load lowers page again.
	 */
	boolean isfresh = false;
	private void initlike() {
		// Requests ten items for the current page, passing the fragment id as typeid. Code 1
		// appends the items and shows the title block. Any other code on page 1 turns off pulling,
		// hides the title, clears the shared xianshi flag and detaches the adapter. Example: a
		// pull-up moves page from 2 to 3; if the reply has code 0, page returns to 2, and the next
		// pull-up asks for 3 again.
		httpUtils.send(HttpRequest.HttpMethod.GET, URL.getYOULIKE() + "typeid=" + id + "&page=" + page + "&pagenum=10", new RequestCallBack<String>() {
			@Override
			public void onSuccess(ResponseInfo<String> responseInfo) {

				String result = responseInfo.result;

				try {
					JSONObject jsonObject = new JSONObject(result);
					int code = jsonObject.getInt("code");
					if (code == 1) {
						// xianshi is static, so this result is visible to every instance of the
						// fragment.
						xianshi = true;
						rv_caiciaxihuan.setVisibility(View.VISIBLE);
						caicailist.addAll(JSON.parseArray(jsonObject.getString("data"),CaiNiXiHuanEntity.class));
						adapter.notifyDataSetChanged();
					} else {

						if (page < 2) {
							mPullRefreshListView.setMode(PullToRefreshBase.Mode.DISABLED);
							xianshi = false;
							rv_caiciaxihuan.setVisibility(View.GONE);
							mPullRefreshListView.setAdapter(null);
						}
						if (isfresh) {

							page--;
						}
					}
					// Ends the pull-up indicator whether or not items arrived; the failure path
					// below does the same.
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
				if (isfresh) {
					page--;
				}
				if (mPullRefreshListView.isRefreshing()) {
					mPullRefreshListView.onRefreshComplete();
				}
			}
		});
	}

	private void initTage() {
		// Requests the ad groups with pid set to the fragment id and the current page; the two
		// coordinates are fixed in the URL. A non-1 code hides the banner header. If data or any
		// expected array is missing, the resulting exception is caught below, so the steps after
		// it, including onRefreshComplete, do not run.
		httpUtils.send(HttpRequest.HttpMethod.GET,new URL().GUANGGAO
				+ "pid=" + id + "&page=" + page + "&xpoint=116&ypoint=40", new RequestCallBack<String>() {
			@Override
			public void onLoading(long total, long current, boolean isUploading) {
			}

			@Override
			public void onSuccess(ResponseInfo<String> responseInfo) {

				String result = responseInfo.result;
				hideProgress();
				try {
					JSONObject jsonObject = new JSONObject(result);
					JSONObject data = jsonObject.optJSONObject("data");
					int code = jsonObject.getInt("code");
					if (code == 1) {
						inflate2.setVisibility(View.VISIBLE);
						JSONArray ads_1 = data.optJSONArray("ads_1");
						list_autoviewpager = JSON.parseArray(ads_1.toString(), Autoviewpager.class);
						autoViewPagerAdapter = new AutoViewPagerAdapter(list_autoviewpager, getActivity(), layout);
						viewpager.setAdapter(autoViewPagerAdapter);
						// The 2000 ms interval is set after auto-scrolling has started, so the
						// pager's earlier interval may apply to the first step.
						viewpager.startAutoScroll();
						viewpager.setInterval(2000);
						// The progress indicator is hidden as soon as the response arrives.
						if (list_autoviewpager.size() > 0) {
							hideProgress();
						}

						JSONArray ads3 = data.optJSONArray("ads_3");
						list_autoviewpagerx = JSON.parseArray(ads3.toString(), Autoviewpager.class);
						oclockBuyAdapters = new GalleryAdapter3(getActivity(), list_autoviewpagerx);
						recyclerView.setAdapter(oclockBuyAdapters);
						guanggao = JSON.parseObject(data.toString(), AdvertGroups.class);

						// ads_4 now refers to a new list object, so a new QijianGidAdapter2 is
						// built and set; the old adapter still holds the previous list.
						ads_4 = JSON.parseArray(data.optJSONArray("ads_4").toString(), Autoviewpager2.class);
						qijianGidAdapter = new QijianGidAdapter2(ads_4, getActivity());
						mylist.setAdapter(qijianGidAdapter);
						// ads_2 from the parsed AdvertGroups feeds the six category images; if it
						// is empty, the whole category header is hidden.
						ads_3 = guanggao.getAds_2();
						if(ads_3.size()>0) {
							for(int i =0; i < ads_3.size(); i++) {
								ImageLoader.getInstance().displayImage(
										ads_3.get(i).getImg(), list_imgs.get(i), instance);
								Log.e("MaternalBigFragment","i="+i+" ,sign:"+ads_3.get(i).getSign()+" ,id="+ads_3.get(i).getId());
							}
						}else{
							rv_caiciaxihuans.setVisibility(View.GONE);
						}

					} else {
						inflate2.setVisibility(View.GONE);
					}
					mPullRefreshListView.onRefreshComplete();

				} catch (Exception e) {
					e.printStackTrace();
				}
			}

			@Override
			public void onFailure(HttpException e, String s) {
				Log.e("MaternalBigFragment", "request failed: " + s);
				hideProgress();
			}
		});
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
							long id) {
	}


	@Override
	public void onPullDownToRefresh(PullToRefreshBase refreshView) {
		caicais.clear();
		page = 1;
		initlike( );
		initTage();
		mPullRefreshListView.onRefreshComplete();
	}

	SharedPreferences spInstance;
	@Override
	public void onPullUpToRefresh(PullToRefreshBase refreshView) {
		page += 1;
		isfresh = true;
		initlike( );
	}

	/**
	 * 首次加载的控制，重写父类的setUserVisibleHint方法，
	 * 当这个fragment对用户可见的时候会去初始化数据，
	 * 然后把firstLoad赋值为false，
	 * 再次可见的时候就不会再重新初始化数据了
	 */

	public Boolean firstLoad = true;

	@Override
	public void setUserVisibleHint(boolean isVisibleToUser) {
		// isVisible() is false until the view exists, so a hint that arrives before onCreateView
		// is ignored and comes again later. The flag firstLoad makes this first load run only once
		// per fragment instance.
		if (isVisibleToUser && isVisible() && firstLoad) {
			initTage();
			initlike();
			firstLoad = false;
			showProgress();
		}
		super.setUserVisibleHint(isVisibleToUser);

	}

	/**
	 * First visible row index from the previous onScroll call, used to tell the scroll direction.
	 */
	int lastFirstVisibleItem = 0;
	/**
	 * Image display options from ImageLoad, used when loading the ads_3 images.
	 */
	DisplayImageOptions instance;

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {

	}

	/**
	 * A static slot, so one listener serves all instances, and each call to the setter replaces
	 * the previous one.
	 */
	public static OnMyScroll3 onMyScrolls;
	DbUtils dbUtils;
	Dialog alertDialog;

	public static void setOnMyScrollListener3(OnMyScroll3 onMyScroll) {
		onMyScrolls = onMyScroll;
	}

	public interface OnMyScroll3 {
		void scroll(int one);
	}

	//猜你喜欢热门品牌标题
	MyRecyclerView recyclerView;
	@Override
	public void onScroll(AbsListView absListView, int firstVisibleItem,
						 int visibleItemCount, int totalItemCount) {
		if (firstVisibleItem > lastFirstVisibleItem) {
			if (onMyScrolls != null) {
				onMyScrolls.scroll(1);
			}
		} else {
			if (firstVisibleItem < lastFirstVisibleItem) {
				if (onMyScrolls != null) {
					onMyScrolls.scroll(2);
				}
			}

		}
		lastFirstVisibleItem = firstVisibleItem;
		if (firstVisibleItem > 4) {

			btn.setVisibility(View.VISIBLE);
		} else {

			btn.setVisibility(View.GONE);
		}
	}

	PtrfGridView6 ptrfGridView5;
	/**
	 * The inner list in the inflate8 header, which shows ads_4 through QijianGidAdapter2.
	 */
	AutoMeasureHeightListView mylist;
	private ImageView afenlei_zhu1;
	private ImageView afenlei_zhu2;
	private ImageView afenlei_zhu3;
	private ImageView afenlei_zhu4;
	private ImageView afenlei_zhu5;
	private ImageView afenlei_zhu6;
	TextView tv_gengduo;
}
