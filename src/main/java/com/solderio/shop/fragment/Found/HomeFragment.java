/*
 * Builds a pull-to-refresh list whose header rows are inflated layouts (banner pager, nav grid
 * with an activity image, notice ticker, five ad slots with a flash-sale strip and floor modules,
 * and two more layouts), above a paged list of recommended products. onCreateView wires the views
 * and starts the banner request. Each successful callback then starts the next request: nav,
 * notice, then recommendations. A separate request fills the flash-sale strip. Fields such as
 * ads_3, actList, content and firstTypes keep the latest server data, and the click handlers index
 * into them. A "daimazhuce" broadcast restarts the chain at page 1, and pulling up appends the
 * next page.
 */
package com.solderio.shop.fragment.Found;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.widget.LinearLayoutManager;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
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
import android.widget.TextView;
import android.widget.Toast;

import com.solderio.shop.App;
import com.solderio.shop.R;
import com.solderio.shop.activity.ChargeCenterActivity;
import com.solderio.shop.activity.ExcellentShopsActivity;
import com.solderio.shop.activity.HomeServiceActivity;
import com.solderio.shop.activity.PrivateExclusiveActivity;
import com.solderio.shop.activity.RecommendActivity;
import com.solderio.shop.activity.RefinedHouseActivity;
import com.solderio.shop.activity.StarLiveActivity;
import com.solderio.shop.activity.TopicPanicActivity;
import com.solderio.shop.activity.account.LoginActivity;
import com.solderio.shop.activity.coupon.CouponKingActivity;
import com.solderio.shop.activity.shake.ShakeActivitys;
import com.solderio.shop.activity.shop.nearshop.NearShopActivity;
import com.solderio.shop.activity.shop.nearshop.NearShopListActivity;
import com.solderio.shop.adapter.AutoViewPagerAdapter;
import com.solderio.shop.adapter.FloorModuleAdapter;
import com.solderio.shop.adapter.GalleryAdapter2;
import com.solderio.shop.adapter.RecommendAdapter;
import com.solderio.shop.adapter.TiTleGridView;
import com.solderio.shop.auto.AutoScrollViewPager;
import com.solderio.shop.auto.MyRecyclerView;
import com.solderio.shop.base.BaseFragment;
import com.solderio.shop.bean.Caicai;
import com.solderio.shop.bean.GonggaoItem;
import com.solderio.shop.bean.NetoImg;
import com.solderio.shop.dataService.ApiService;
import com.solderio.shop.dataService.ApiServiceCallback;
import com.solderio.shop.model.AdvertGroups;
import com.solderio.shop.model.Advertise;
import com.solderio.shop.model.Autoviewpager;
import com.solderio.shop.model.FirstType;
import com.solderio.shop.model.FirstTypeAndActivity;
import com.solderio.shop.model.Floor;
import com.solderio.shop.model.Lbs3Ad;
import com.solderio.shop.model.Notice;
import com.solderio.shop.model.Product;
import com.solderio.shop.model.RecommendProduct;
import com.solderio.shop.utils.ActivityDistributor;
import com.solderio.shop.utils.AutoTextView2;
import com.solderio.shop.utils.ImageLoad;
import com.solderio.shop.utils.UIUtils;
import com.solderio.shop.view.AutoMeasureHeightGridView;
import com.solderio.shop.view.AutoMeasureHeightListView;
import com.solderio.shop.view.CircleImageView;
import com.solderio.shop.view.MyLinearLayoutForListView;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.lidroid.xutils.BitmapUtils;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Serves as its own listener in three ways: pull-to-refresh callbacks page the product list,
 * onClick handles the five ad image slots, and onScroll reports scroll direction and toggles the
 * back-to-top button.
 */
public class HomeFragment extends BaseFragment implements PullToRefreshBase.OnRefreshListener2, View.OnClickListener,
        AbsListView.OnScrollListener {
    private static final String TAG = "TodayFragment";
    /**
     * Static, so one listener is shared by every instance and outlives the view; onScroll passes
     * it 1 or 2.
     */
    public static OnMyScroll onMyScrolls;
    /**
     * Stored by setOnMiScrollListener; static like onMyScrolls.
     */
    static OnScroll twoScroll;
    /**
     * 1-based page sent to getLikeProduct. Pull-up raises it, a failed load lowers it again, and
     * the broadcast and pull-down reset it to 1.
     */
    int page = 1;
    TextView left;
    ImageView left_btn;
    MyRecyclerView recyclerView;
    ListView list;
    /**
     * Static id of the flash-sale product, set by initzhengdian and sent as "num" when gengduo is
     * tapped; null until that request succeeds.
     */
    public static String content_id;
    GalleryAdapter2 mAdapterGoods;
    AutoViewPagerAdapter autoViewPagerAdapter;
    /**
     * The five ad slot views in slot order; index j here shows ads_3 entry j.
     */
    List<ImageView> list_img = new ArrayList<>();
    private FloorModuleAdapter flagshipAdapter;
    AutoScrollViewPager viewpager;
    LinearLayout layout;
    ImageView img1, img2, img3, img4, img5, img;
    ImageView imgone;
    ImageView imgowt;
    private View inflateBanner;
    /**
     * Starts at 0 so that the first scroll callback past the top counts as a downward move.
     */
    int lastFirstVisibleItem = 0;
    private View inflateNav;
    private View inflateNotice;
    TextView gengduo;
    PopupWindow popupWindow;
    PopupWindow popupWindow3;
    /**
     * Display options from ImageLoad.getInstance2, passed to every ImageLoader.displayImage call
     * in this class.
     */
    DisplayImageOptions instance;
    ImageButton btn;
    CircleImageView circle;
    View inflate, inflateone;
    public PullToRefreshListView mPullRefreshListView;
    View inflate5,inflate9;
    AutoMeasureHeightGridView grid;
    ImageView act_adv;
    TextView zhengdianqianggou;
    View inflater2;
    LinearLayout zhengdianqiang;
    AutoTextView2 noticeInfoTxt;
    /**
     * Texts for the notice ticker, rebuilt from content on each notice response; its order matches
     * content.
     */
    List<String> list_str = new ArrayList<String>();
    List<Caicai> caicais = new ArrayList<>();
    /**
     * Set to false when the flash-sale request returns no product.
     */
    public Boolean xian = true;
    View inflate10;

    /**
     * Order matters: initView inflates the header views that initPullRefreshView adds to the list,
     * and both run before initBanner and initzhengdian, whose callbacks write into those views.
     * The progress shown here is hidden by the banner callback.
     */
    @Override
    public View onCreateView(final LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        inflate = inflater.inflate(R.layout.sale_today_fragment, container, false);

        left = (TextView) inflate.findViewById(R.id.tv_left);
        left_btn = (ImageView) inflate.findViewById(R.id.left_btn);
        IntentFilter intentFilter = new IntentFilter();
        // The receiver only gets broadcasts with this exact action string, so senders must use the
        // same one.
        intentFilter.addAction("daimazhuce");
        myBoradSeriver = new MyBoradSeriver();
        // Registered on the host activity, not the fragment, so it must be unregistered in
        // onDestroyView; each new view registers a fresh receiver.
        getActivity().registerReceiver(myBoradSeriver, intentFilter);
        clickSwipe2Left();
        instance = ImageLoad.getInstance2();
        inflateone = inflater.inflate(R.layout.popimg, null);
        imgone = (ImageView) inflateone.findViewById(R.id.img);
        inflater2 = inflater.inflate(R.layout.popimg2, null);
        imgowt = (ImageView) inflater2.findViewById(R.id.img);

        showProgress();
        initView(inflater);

        initPullRefreshView();
        initBanner();
        initzhengdian();
        return inflate;
    }

    /**
     * Null when no receiver is registered; onDestroyView relies on this to unregister only once.
     */
    MyBoradSeriver myBoradSeriver;

    @Override
    public void onDestroyView() {
        // Unregistering a receiver that is not registered throws, so the field is cleared after
        // the first call.
        if (myBoradSeriver != null) {
            getActivity().unregisterReceiver(myBoradSeriver);
            myBoradSeriver = null;
        }
        super.onDestroyView();
    }


    /**
     * Static floor-module list from the latest banner response, read through getExcellentGoods;
     * null until a banner response has been handled.
     */
    static List<Floor> ads_4 = null;

    private void initView(LayoutInflater inflater) {
        // Inflated with a null parent because these views become list header rows rather than
        // children of a container.
        inflateBanner = inflater.inflate(R.layout.fragment_today_item1, null);
        inflateNav = inflater.inflate(R.layout.fragment_today_item2, null);
        inflateNotice = inflater.inflate(R.layout.fragment_today_item3, null);
        inflate5 = inflater.inflate(R.layout.layout_special_oclock_buy2, null);
        inflate5.setVisibility(View.GONE);
        inflate6 = inflater.inflate(R.layout.sale_today_fragment4, null);
        inflate10=inflater.inflate(R.layout.shop_qijian_item,null);
        inflate7 = inflater.inflate(R.layout.caixihuan,null);

        inflate8 = inflater.inflate(R.layout.sale_today_fragment5, null);
        inflate9 = inflater.inflate(R.layout.popcenterimg, null);
        mylist = (AutoMeasureHeightListView) inflate6.findViewById(R.id.pull_list);
        sale_product_details = (MyLinearLayoutForListView) inflate6.findViewById(R.id.sale_product_details);

        // Each image is looked up and given a listener only if it is still null. The fields and
        // list_img are reset first, so a second onCreateView uses the views of the new inflate6.
        img1 = img2 = img3 = img4 = img5 = null;
        list_img.clear();
        if (img1 == null) {
            img1 = (ImageView) inflate6.findViewById(R.id.sale_zc_image1);
            img1.setOnClickListener(this);
        }
        if (img2 == null) {
            img2 = (ImageView) inflate6.findViewById(R.id.sale_zc_image2);
            img2.setOnClickListener(this);
        }
        if (img3 == null) {
            img3 = (ImageView) inflate6.findViewById(R.id.sale_zc_image3);
            img3.setOnClickListener(this);
        }
        if (img4 == null) {
            img4 = (ImageView) inflate6.findViewById(R.id.sale_zc_image4);
            img4.setOnClickListener(this);
        }
        if (img5 == null) {
            img5 = (ImageView) inflate6.findViewById(R.id.sale_zc_image5);
            img5.setOnClickListener(this);
        }
        list_img.add(img1);
        list_img.add(img2);
        list_img.add(img3);
        list_img.add(img4);
        list_img.add(img5);
        // Dot indicator container handed to AutoViewPagerAdapter with the banner ads.
        layout = (LinearLayout) inflateBanner.findViewById(R.id.auto_dot_layout);

        viewpager = (AutoScrollViewPager) inflateBanner.findViewById(R.id.todaypager);

        noticeInfoTxt = (AutoTextView2) inflateNotice.findViewById(R.id.notice_info);
        noticeInfoTxt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // content stays null until the notice request succeeds. AutoTextView2.shownIndex
                // is the index of the text now on screen, and the same index picks the item's
                // sign, types and id.
                if (content == null) return;
                String id = content.get(AutoTextView2.shownIndex).getId();
                ActivityDistributor.sign(content.get(AutoTextView2.shownIndex).getSign(),content.get(AutoTextView2.shownIndex).getType1(),content.get(AutoTextView2.shownIndex).getType2(),id, getActivity());
            }
        });

        act_adv = (ImageView) inflateNav.findViewById(R.id.act_adv);
        // Height is width × 0.28125, e.g. a 1080 px screen gives 303 px (303.75 truncated).
        int screenW = UIUtils.getScreenWidth();
        act_adv.setLayoutParams(new LinearLayout.LayoutParams(screenW, (int) (screenW * 0.28125)));
        act_adv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // actList is null before the nav response arrives; when it arrives empty, initNav
                // hides this view.
                if (actList == null) return;
                ActivityDistributor.sign(actList.get(0).getSign(),actList.get(0).getType1(),actList.get(0).getType2(),
                        actList.get(0).getId(), getActivity());
            }
        });
        grid = (AutoMeasureHeightGridView) inflateNav.findViewById(R.id.myGrid);
        grid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view,
                                    int position, long id) {

                    // Destinations are fixed by grid position, not by item data; only case 0 reads
                    // firstTypes. A position above 9 does nothing.
                    switch (position) {
                        case 0://优惠券
                            gotoCouponKingActivity(position);
                            break;
                        case 1://摇摇乐
                            // Only a logged-in user reaches ShakeActivitys; others are sent to
                            // LoginActivity.
                            if (App.getInstance().isLogined()) {
                                Intent intent = new Intent(getActivity(), ShakeActivitys.class);
                                startActivity(intent);
                            } else {
                                startActivity(new Intent(getActivity(), LoginActivity.class));
                            }
                            break;
                        case 2://私家专卖
                            startActivity(new Intent(getActivity(), PrivateExclusiveActivity.class));
                            break;
                        case 3://直播间
                            Intent intent3 = new Intent(getActivity(), StarLiveActivity.class);
                            startActivity(intent3);
                            break;
                        case 4:
                            startActivity(new Intent(getActivity(), RefinedHouseActivity.class));
                            break;
                        case 5://附近门店
                            startActivity(new Intent(getActivity(), NearShopActivity.class));
                            break;

                        case 6://上门服务
                            startActivity(new Intent(getActivity(), HomeServiceActivity.class));
                            break;
                        case 7:
                            startActivity(new Intent(getActivity(), NearShopListActivity.class));
                            break;
                        case 8:
                            startActivity(new Intent(getActivity(), ExcellentShopsActivity.class));

                            break;
                        case 9://充值中心
                            Intent itnet10 = new Intent(getActivity(), ChargeCenterActivity.class);
                            startActivity(itnet10);
                    }

            }
        });

        zhengdianqiang = (LinearLayout) inflate6.findViewById(R.id.zhengdianqiang);
        zhengdianqianggou = (TextView) inflate6.findViewById(R.id.zhengdian);
        gengduo = (TextView) inflate6.findViewById(R.id.gengduo);

        gengduo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(), TopicPanicActivity.class);
                // content_id may still be null if the flash-sale request has not succeeded.
                intent.putExtra("num", content_id);

                // Same 11 that initzhengdian passes to getActivity.
                intent.putExtra("activity_id", "11");
                startActivity(intent);
                getActivity().overridePendingTransition(R.anim.fade, R.anim.hold);
            }
        });

        recyclerView = (MyRecyclerView) inflate6.findViewById(R.id.id_recyclerview_goods);
        LinearLayoutManager linLayManager2 = new LinearLayoutManager(getActivity());
        // Horizontal so the flash-sale products scroll sideways inside the header.
        linLayManager2.setOrientation(LinearLayoutManager.HORIZONTAL);
        recyclerView.setLayoutManager(linLayManager2);

    }

    /**
     * Grid items from the nav response, in the same order as the grid adapter, so a grid position
     * indexes this list.
     */
    List<FirstType> firstTypes;

    private void gotoCouponKingActivity(int position) {
        Intent intent = new Intent(getActivity(), CouponKingActivity.class);
        // firstTypes is set in initNav before the grid gets an adapter, so a grid click can only
        // come after it exists.
        intent.putExtra("num", firstTypes.get(position).getId());
        startActivity(intent);
    }

    View inflate6, inflate7,inflate8;
    private MyLinearLayoutForListView sale_product_details;


    private void initPullRefreshView() {

        // Both this view and btn come from the fragment's root layout, not from a header.
        mPullRefreshListView = (PullToRefreshListView) inflate.findViewById(R.id.pull_refresh_list);
        // looked up before the scroll listener is set: setting it reports a first scroll, which shows or hides btn
        btn = (ImageButton) inflate.findViewById(R.id.btn);
        // Only pull-up from the end is enabled, so onPullDownToRefresh is never started by a
        // gesture. onPullUpToRefresh raises page and loads that page of recommendations.
        mPullRefreshListView.setMode(PullToRefreshBase.Mode.PULL_FROM_END);
        mPullRefreshListView.setOnRefreshListener(HomeFragment.this);
        mPullRefreshListView.setOnScrollListener(HomeFragment.this);
        mPullRefreshListView.setOnPullEventListener(new PullToRefreshBase.OnPullEventListener<ListView>() {
            @Override
            public void onPullEvent(PullToRefreshBase<ListView> refreshView, PullToRefreshBase.State state,
                                    PullToRefreshBase.Mode direction) {
            }
        });


        // The adapter shares recommendProducts; later clear and addAll calls on that list,
        // followed by notifyDataSetChanged, are how the rows change.
        recommendAdapter = new RecommendAdapter(recommendProducts, getActivity());
        mPullRefreshListView.setAdapter(recommendAdapter);
        list = mPullRefreshListView.getRefreshableView();
        // Headers appear top to bottom in the order they are added, above the product rows, and
        // count toward firstVisibleItem in onScroll.
        list.addHeaderView(inflateBanner);
        list.addHeaderView(inflateNav);
        list.addHeaderView(inflateNotice);

        list.addHeaderView(inflate6);
        list.addHeaderView(inflate8);
        list.addHeaderView(inflate7);
        btn.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Position 0 is the banner header, so this returns to the top of the page.
                mPullRefreshListView.getRefreshableView().setSelection(0);
            }
        });

    }

    /**
     * Replaced by each banner response; onClick checks its size before indexing a slot.
     */
    List<Autoviewpager> ads_3 = new ArrayList<>();
    /**
     * Activity entries from the nav response; only the first is shown in act_adv and used for its
     * click.
     */
    List<Advertise> actList;

    /**
     * Public so the broadcast receiver can restart the whole load from here.
     */
    public void initBanner() {
        ApiService.getInstance()
                .getBannerByChannelId("", "").enqueue(new ApiServiceCallback<AdvertGroups>() {
            @Override
            public void onSuccessful(AdvertGroups advertGroups) {
                // The banner, nav, notice and recommend requests run as a chain: each step starts
                // only after the one before it succeeds. If this callback gets null, the banner
                // part is skipped and the chain goes on to nav.
                if (advertGroups != null) {
                    try {
                        inflateBanner.setVisibility(View.VISIBLE);
                        final List<Autoviewpager> list_autoviewpager = advertGroups.getAds_1();
                        if (list_autoviewpager.size() > 0) {
                            autoViewPagerAdapter = new AutoViewPagerAdapter(list_autoviewpager, getActivity(),layout);
                            viewpager.setAdapter(autoViewPagerAdapter);
                            //刷新适配器
                            autoViewPagerAdapter.notifyDataSetChanged();
                            viewpager.startAutoScroll();
                            // Starts the pager far into its range, e.g. 4 ads gives item 400; the
                            // pager then advances every 2000 ms.
                            viewpager.setCurrentItem(list_autoviewpager.size() * 100);
                            viewpager.setInterval(2000);
                        }

                        ads_3 = advertGroups.getAds_3();
                        if (ads_3.size() > 0) {
                            // With more than five ads only the five slots are filled, one ad each.
                            // With five or fewer, e.g. 3 ads, slots 1 to 3 get new images and the
                            // rest keep whatever they showed before.
                            if (ads_3.size() > 5) {
                                for (int j = 0; j < list_img.size(); j++) {
                                    ImageLoader instance1 = ImageLoader.getInstance();
                                    instance1.displayImage(ads_3.get(j).getImg(), list_img.get(j), instance);
                                }
                            } else {
                                for (int j = 0; j < ads_3.size(); j++) {
                                    ImageLoader instance1 = ImageLoader.getInstance();
                                    instance1.displayImage(ads_3.get(j).getImg(), list_img.get(j), instance);
                                }
                            }
                        }
                        ads_4 = advertGroups.getAds_4();
                        BitmapUtils bitmapUtils = new BitmapUtils(getActivity());
                        bitmapUtils.configDefaultLoadFailedImage(R.drawable.lou2);
                        bitmapUtils.configDefaultLoadingImage(R.drawable.lou2);
                        // The floor container is cleared and refilled only when floors came back;
                        // an empty list leaves the old floors on screen.
                        if (ads_4.size()>0) {
                            if (sale_product_details.getChildCount()>0) {
                                sale_product_details.removeAllViews();
                            }
                            flagshipAdapter = new FloorModuleAdapter(getActivity(), ads_4);//有数据就填充
                            sale_product_details.setAdapter(flagshipAdapter);
                        }


                    } catch (Exception e) {
                        // Any exception in the steps above, such as a null list from the response,
                        // is logged, and whatever had not run yet is skipped.
                        e.printStackTrace();
                    } finally {
                        // In finally, so nav is requested and progress is hidden even when a step
                        // above threw.
                        initNav();
                        hideProgress();
                    }
                } else {
                    initNav();
                    hideProgress();
                }
            }

            // On failure the chain ends here: nav, notice and recommendations are not requested
            // for this load.
            @Override
            protected void onFailed(String errorMessage) {
                super.onFailed(errorMessage);
                hideProgress();
            }
        });
    }

    /**
     * A null result hides the nav header and ends the chain, so notice and recommendations are not
     * loaded. Only a non-null result goes on to initNotice.
     */
    private void initNav() {
        ApiService.getInstance()
                .getFirsttype().enqueue(new ApiServiceCallback<FirstTypeAndActivity>() {
            @Override
            public void onSuccessful(FirstTypeAndActivity result) {
                if (result == null) {
                    inflateNav.setVisibility(View.GONE);
                    act_adv.setVisibility(View.GONE);
                } else {
                    inflateNav.setVisibility(View.VISIBLE);
                    firstTypes = result.getFirsttype();
                    TiTleGridView tiTleGridView = new TiTleGridView(firstTypes, getActivity());
                    grid.setAdapter(tiTleGridView);
                    // A transparent selector removes the grid's pressed highlight.
                    grid.setSelector(new ColorDrawable(Color.TRANSPARENT));
                    actList= result.getActivity();
                    if (actList.size()==0){
                        act_adv.setVisibility(View.GONE);
                    }else{
                        ImageLoader instance1 = ImageLoader.getInstance();
                        instance1.displayImage(actList.get(0).getImg(),act_adv,instance);
                    }
                    initNotice();
                }

            }
        });
    }

    /**
     * Whether the notice is shown, hidden or throws, the finally block clears the product list and
     * requests recommendations, so every pass through the chain rebuilds the list from the current
     * page.
     */
    private void initNotice() {
        ApiService.getInstance()
                .getNotice().enqueue(new ApiServiceCallback<List<Notice>>() {
            @Override
            public void onSuccessful(List<Notice> result) {
                try {
                    if (result == null || result.size() <= 0) {
                        inflateNotice.setVisibility(View.GONE);
                        // Removing the header as well as hiding it means it takes no row in the
                        // list.
                        list.removeHeaderView(inflateNotice);
                    } else {
                        inflateNotice.setVisibility(View.VISIBLE);
                        // Only the first Notice is used. Its content items feed the scrolling
                        // text, and the click handler on noticeInfoTxt indexes the same content
                        // list by AutoTextView2.shownIndex, so the two must keep the same order
                        // and length.
                        content = result.get(0).getContent();
                        list_str.clear();
                        for (int i = 0; i < content.size(); i++) {
                            list_str.add(content.get(i).getImg());
                        }
                        noticeInfoTxt.setTextList(list_str);
                    }
                } finally {
                    // Cleared before the request so a reload does not append to the old products.
                    recommendProducts.clear();
                    initRecommendProduces();
                }
            }
        });
    }

    /**
     * Requests 10 products for the current page and appends them. It is used both at the end of
     * the load chain and for each pull-up.
     */
    private void initRecommendProduces() {
        ApiService.getInstance()
                .getLikeProduct(page, 10).enqueue(new ApiServiceCallback<List<RecommendProduct>>() {
            @Override
            public void onSuccessful(List<RecommendProduct> result) {
                try {
                    if (result != null && result.size() > 0) {
                        recommendProducts.addAll(result);
                        recommendAdapter.notifyDataSetChanged();
                    }
                    // When nothing came back, one empty RecommendProduct is added so the list has
                    // a row to show in place of real products. The adapter is notified after
                    // that row is added.
                    if (recommendProducts.size() == 0) {
                        recommendProducts.add(new RecommendProduct());
                        recommendAdapter.notifyDataSetChanged();
                    }
                    // Initial loads are not refreshes, so the pull spinner is completed only when
                    // a pull-up started this request.
                    if (mPullRefreshListView.isRefreshing()) {
                        mPullRefreshListView.onRefreshComplete();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            // Lowering page undoes the pull-up's increment: a failed page 3 sets page back to 2,
            // and the next pull-up asks for 3 again. A failed first load sets it to 0, so the next
            // pull-up asks for 1.
            @Override
            protected void onFailed(String errorMessage) {
                super.onFailed(errorMessage);
                page--;
                mPullRefreshListView.onRefreshComplete();
            }
        });
    }

    /**
     * A null result hides the flash-sale section and the centre popup header, and sets xian to
     * false. A product is listed in the flash-sale strip.
     */
    private void initzhengdian() {//专门请求顺序为11的数据来展示 正点抢，如果没有数据则不显示
        // Runs apart from the banner chain, so its result can arrive before or after the others.
        ApiService.getInstance().getActivity(11).enqueue(new ApiServiceCallback<Product>() {
            @Override
            public void onSuccessful(Product result) {
                if (result == null) {
                    list.removeHeaderView(inflate9);
                    xian=false;
                    inflate5.setVisibility(View.GONE);
                    zhengdianqiang.setVisibility(View.GONE);
                } else {
                    // Saved before the adapter is set so gengduo passes the id of the product now
                    // shown.
                    content_id = result.getContent_id();
                    // The strip adapter gets an immutable one-item list, so the strip shows just
                    // this one product.
                    mAdapterGoods = new GalleryAdapter2(getActivity(), Collections.singletonList(result));
                    recyclerView.setAdapter(mAdapterGoods);
                }
            }
        });


    }

    /**
     * Inner, not static, so it can reset page and call initBanner on this fragment; it holds a
     * reference to the fragment while registered.
     */
    class MyBoradSeriver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            // The 50 ms delay runs the reset after onReceive has returned, on the main looper of
            // the thread that registered the receiver. It resets to page 1, shows progress and
            // reloads the page from the banner on (whose answer hides the progress).
            if (intent.getAction().equals("daimazhuce")) {
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        page = 1;
                        showProgress();
                        initBanner();
                    }
                }, 50);

            }
        }
    }

    /**
     * 向左滑右图标
     */
    private void clickSwipe2Left() {
        // dis counts touch events since the last ACTION_DOWN. DOWN sets it to 1, the first MOVE
        // opens RecommendActivity and raises it to 2, and further MOVEs only count, so one drag
        // opens the screen once. The next DOWN rearms it.
        left.setOnTouchListener(new View.OnTouchListener() {
            public int dis;

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        final int x = (int) left.getX();
                        final int y = (int) left.getY();
                        dis = 1;
                        break;

                    case MotionEvent.ACTION_MOVE:
                        final int x2 = (int) left.getX();
                        final int y2 = (int) left.getY();

                        if (dis == 1) {
                            Intent intent = new Intent(getActivity(), RecommendActivity.class);
                            startActivity(intent);
                        }
                        dis = dis + 1;
                        break;
                }
                // Returning false leaves the event unconsumed, so the view's own touch handling
                // still runs.
                return false;
            }
        });


    }

    List<NetoImg> netoImgs;

    private void initNoteImage() {
        ApiService.getInstance()
                .getAppStartBig().enqueue(new ApiServiceCallback<Lbs3Ad>() {
            @Override
            public void onSuccessful(Lbs3Ad result) {
            }
        });
    }

    NetoImg netoImg;
    AutoMeasureHeightListView mylist;

    /**
     * Shows inflate9 as a centred popup whose width is 60% of the screen and whose height is 6/5
     * of that width. On a 1080 px screen that is 648 by 777 px (777.6 truncated).
     */
    private void initqidong() {

        circle = (CircleImageView) inflate9.findViewById(R.id.circle);
        int screenW = UIUtils.getScreenWidth();
        popupWindow3 = new PopupWindow(inflate9, (int) (screenW * 0.6),
                (int) (screenW * 0.6 * (6.0 / 5.0)));
        popupWindow3.setFocusable(true);//获取焦点
        popupWindow3.setOutsideTouchable(true);
        // A background drawable is set so touches outside the popup and the back key can dismiss
        // it.
        popupWindow3.setBackgroundDrawable(new BitmapDrawable());//背景颜色

        popupWindow3.showAtLocation(inflateNav, Gravity.CENTER, 0, 0);//显示在activity中的位置
        //背景变暗
        WindowManager.LayoutParams lp2 = getActivity().getWindow().getAttributes();
        // Dims behind the popup and also lowers the whole window's alpha to 0.4; the handlers
        // below set both back to 1.0.
        lp2.dimAmount = 0.4f;
        getActivity().getWindow().setAttributes(lp2);
        getActivity().getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        WindowManager.LayoutParams lp = getActivity().getWindow().getAttributes();
        lp.alpha = 0.4f;
        getActivity().getWindow().setAttributes(lp);
        // The close button and the dismiss listener both restore the window, so a popup closed by
        // an outside touch or back also undoes the dimming.
        circle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow3.dismiss();
                //恢复亮度
                WindowManager.LayoutParams lp2 = getActivity().getWindow().getAttributes();
                lp2.dimAmount = 1.0f;
                getActivity().getWindow().setAttributes(lp2);
                getActivity().getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
                WindowManager.LayoutParams lp = getActivity().getWindow().getAttributes();
                lp.alpha = 1.0f;
                getActivity().getWindow().setAttributes(lp);
            }
        });
        //监听消失
        popupWindow3.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {

                popupWindow3.dismiss();
                //恢复亮度
                WindowManager.LayoutParams lp2 = getActivity().getWindow().getAttributes();
                lp2.dimAmount = 1.0f;
                getActivity().getWindow().setAttributes(lp2);
                getActivity().getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
                WindowManager.LayoutParams lp = getActivity().getWindow().getAttributes();
                lp.alpha = 1.0f;
                getActivity().getWindow().setAttributes(lp);

            }
        });
        // Tapping the image closes the popup first, then routes by netoImg's sign, types and id.
        img = (ImageView) inflate9.findViewById(R.id.img);
        img.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (popupWindow3.isShowing()) {
                    popupWindow3.dismiss();
                }
                ActivityDistributor.sign(netoImg.getSign(), netoImg.getType1() + "", netoImg.getType2() + "",
                        netoImg.getId(), getActivity());
            }
        });


    }

    List<GonggaoItem> content;

    /**
     * Clears caicais, sets page to 1 and shows progress.
     */
    @Override
    public void onPullDownToRefresh(PullToRefreshBase refreshView) {
        if (caicais.size() > 0) {
            caicais.clear();
        }
        page = 1;
        showProgress();
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase refreshView) {
        // Raised before the request, so after the first page a pull-up asks for page 2; onFailed
        // lowers it again if the request fails.
        page++;
        initRecommendProduces();
    }

    /**
     * Static, so other screens can read the floors from the latest banner response without holding
     * this fragment; returns null before any such response.
     */
    public static List<Floor> getExcellentGoods() {
        return ads_4;
    }


    /**
     * The five cases are the ad slots in order; slot n reads ads_3 entry n-1.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.sale_zc_image1:
                // Each slot checks the size of ads_3 for its own index. A slot with no ad shows
                // "暂无数据" instead of failing. ads_3 is empty until the banner call succeeds.
                if (ads_3.size() > 0) {
                    ActivityDistributor.sign(ads_3.get(0).getSign(),ads_3.get(0).getType1(),ads_3.get(0).getType2(),ads_3.get(0).getId(), getActivity());
                } else {
                    Toast.makeText(getContext(), "暂无数据", Toast.LENGTH_SHORT).show();
                }
                break;
            case R.id.sale_zc_image2:
                if (ads_3.size() > 1) {
                    ActivityDistributor.sign(ads_3.get(1).getSign(),ads_3.get(1).getType1(),ads_3.get(1).getType2(),ads_3.get(1).getId(), getActivity());
                } else {
                    Toast.makeText(getContext(), "暂无数据", Toast.LENGTH_SHORT).show();
                }


                break;
            case R.id.sale_zc_image3:
                if (ads_3.size() > 2) {
                    ActivityDistributor.sign(ads_3.get(2).getSign(),ads_3.get(2).getType1(),ads_3.get(2).getType2(),ads_3.get(2).getId(), getActivity());
                } else {
                    Toast.makeText(getContext(), "暂无数据", Toast.LENGTH_SHORT).show();
                }


                break;
            case R.id.sale_zc_image4:
                if (ads_3.size() > 3) {
                    ActivityDistributor.sign(ads_3.get(3).getSign(),ads_3.get(3).getType1(),ads_3.get(3).getType2(),ads_3.get(3).getId(), getActivity());
                } else {
                    Toast.makeText(getContext(), "暂无数据", Toast.LENGTH_SHORT).show();
                }


                break;
            case R.id.sale_zc_image5:
                if (ads_3.size() > 4) {
                    ActivityDistributor.sign(ads_3.get(4).getSign(),ads_3.get(4).getType1(),ads_3.get(4).getType2(),ads_3.get(4).getId(), getActivity());
                } else {
                    Toast.makeText(getContext(), "暂无数据", Toast.LENGTH_SHORT).show();
                }


                break;

        }
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {

    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {

        // lastFirstVisibleItem is the row from the last callback. Scrolling down reports 1 and
        // scrolling up reports 2, and when the row is unchanged nothing is reported.
        if (firstVisibleItem > lastFirstVisibleItem) {
            if (onMyScrolls != null)
                onMyScrolls.scroll(1);
        } else if (firstVisibleItem < lastFirstVisibleItem) {
            if (onMyScrolls != null)
                onMyScrolls.scroll(2);
        }
        lastFirstVisibleItem = firstVisibleItem;

        // Row indexes include the header rows, so the button appears once firstVisibleItem reaches
        // 5 and hides again at 4 or below.
        if (firstVisibleItem>4){
            btn.setVisibility(View.VISIBLE);
        }else{
            btn.setVisibility(View.GONE);
        }
    }

    /**
     * Only delegates to the base class.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);

    }

    /**
     * flag is 1 when the list scrolls down and 2 when it scrolls up.
     */
    public interface OnMyScroll {
        void scroll(int flag);
    }

    /**
     * Callback type stored in twoScroll.
     */
    public interface OnScroll {
        void onInter(Boolean y);
    }

    //自定义滑动监听
    public static void setOnMyScrollListener(OnMyScroll onMyScroll) {
        // Replaces any earlier listener; one listener serves every instance because the field is
        // static.
        onMyScrolls = onMyScroll;
    }

    /**
     * Replaces any earlier listener.
     */
    public static void setOnMiScrollListener(OnScroll onScroll) {
        twoScroll = onScroll;
    }

    /**
     * Created in initPullRefreshView over recommendProducts.
     */
    RecommendAdapter recommendAdapter;
    /**
     * Product rows shown below the headers. It is cleared in initNotice, grows by a page on each
     * successful load, and holds one empty RecommendProduct when nothing came back.
     */
    List<RecommendProduct> recommendProducts = new ArrayList<>();

}
