/*
 * Shows the content part of a product detail screen for one Product passed in through
 * newInstance's arguments: carousel, prices, discount, postage, seller rows, ratings, comments,
 * the shop's other products, and property and promise popups. onCreate reads the product and
 * registers with the default EventBus, and onCreateView binds views with ButterKnife, looks up the
 * rest by id, fills fields straight from the product and starts ApiService requests. Those
 * requests' callbacks fill the ratings, comments, seller row and product grid later. Clicks open
 * popups, start other activities or post plain String events, and the String subscriber shows the
 * chosen SKU text until onDestroy unregisters.
 */
package com.solderio.shop.fragment.ShopXQ;

import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.solderio.shop.App;
import com.solderio.shop.R;
import com.solderio.shop.activity.NewBrandShopDetailActivity;
import com.solderio.shop.activity.product.NewShopxqActivity;
import com.solderio.shop.adapter.AutoViewPagerAdapter2;
import com.solderio.shop.adapter.NewCommentOfProductAdapter;
import com.solderio.shop.adapter.ProductDetailsItemAdapter;
import com.solderio.shop.adapter.ProductPropertyAdapter;
import com.solderio.shop.adapter.PromiseAdapter;
import com.solderio.shop.auto.AutoScrollViewPager;
import com.solderio.shop.base.BaseFragment;
import com.solderio.shop.dataService.ApiService;
import com.solderio.shop.dataService.ApiServiceCallback;
import com.solderio.shop.jpushreceiver.StringUtils;
import com.solderio.shop.model.Product;
import com.solderio.shop.model.ProductEvaluation;
import com.solderio.shop.model.ProductProperty;
import com.solderio.shop.model.Promise;
import com.solderio.shop.model.SellerShopEvaluate;
import com.solderio.shop.model.SellerShopSon;
import com.solderio.shop.popupwindow.CommonPopupWindow;
import com.solderio.shop.utils.DateUtil;
import com.solderio.shop.utils.FileUtils;
import com.solderio.shop.view.AutoMeasureHeightGridView;
import com.solderio.shop.view.CircleImageView;
import com.solderio.shop.view.ExpandableTextView;
import com.lidroid.xutils.BitmapUtils;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 产品详情页-产品内容展示
 */
public class ProductDetailsFragment extends BaseFragment implements View.OnClickListener {
    /**
     * Bundle key shared by newInstance, which stores the Serializable product under it, and
     * onCreate, which reads it back.
     */
    private static final String ARG_PARAM1 = "product";
    public static final String TAG = "Shop1Fragment";
    @BindView(R.id.new_other_goods_grid)
    AutoMeasureHeightGridView newOtherGoodsGrid;
    @BindView(R.id.tv_details_product_postage)
    TextView tv_details_product_postage;
    @BindView(R.id.integal)
    TextView integal;
    @BindView(R.id.product_carousel_dot_llt)
    LinearLayout product_carousel_dot_llt;

    public TextView[] txt = new TextView[3];
    TextView txtProductName;//商品名称
    TextView product_price;
    @BindView(R.id.tv_details_product_discount)
    TextView tv_details_product_discount;
    TextView tv_details_product_market_price;
    @BindView(R.id.product_carousel_asvp)
    AutoScrollViewPager product_carousel_asvp;
    @BindView(R.id.tv_details_product_ad)
    TextView tv_details_product_ad;
    @BindView(R.id.tv_details_product_is_post)
    TextView tv_details_product_is_post;
    @BindView(R.id.llt_details_is_post)
    LinearLayout llt_details_is_post;
    TextView tv_details_product_app_price;
    @BindView(R.id.tv_sku_atti)
    TextView tv_sku_atti;

    /**
     * Every init method dereferences this without a null check, so the fragment needs arguments
     * holding a product before onCreateView runs.
     */
    public Product product;

    //商品评论
    @BindView(R.id.lv_comment)
    ListView lvComment;
    @BindView(R.id.new_praise_ratingbar)
    RatingBar new_praise_ratingbar;
    @BindView(R.id.countRen)
    TextView praisePersonNum;
    private Button tvCheckMorePraise;
    private View viewnew1;
    /**
     * Filled only by the other-products response; the grid's click listener reads from this same
     * list by position, so item positions must match its order.
     */
    private ArrayList<Product> shopOtherProducts = new ArrayList<>();
    /**
     * Together with pageNum, sent as fixed request values for the first comment page; nothing
     * shown here changes either one.
     */
    private int markVar = 1;
    private int pageNum = 1;

    //商品参数
    @BindView(R.id.new_params_grid)
    AutoMeasureHeightGridView newParamGrid;
    /**
     * Cache for the property popup: once filled, showPopAboutParam reuses it and makes no further
     * request.
     */
    List<ProductProperty> productProperties = new ArrayList<>();

    @BindView(R.id.baozhang)
    LinearLayout baozhang;
    @BindView(R.id.fuwu_txt)
    TextView fuwu_txt;
    LinearLayout lin_baoyou;
    ExpandableTextView expand_text_view3;
    TextView shopName;
    RelativeLayout fuwu;


    TextView julib;
    TextView julic;
    TextView txt_nameb;
    TextView txt_namec;
    TextView txt_contextb;
    TextView txt_contextc;


    TextView baobei_miaoshu;
    TextView baobei_fuwu;
    TextView baobei_wuliu;

    View line_expand_text_view2;

    //点评
    TextView a5_2_diascuss;
    TextView shopo_diascuss;
    ImageView pingfen_na;
    ImageView pingfen_nx;
    BitmapUtils bitmapUtils;


    /**
     * Public no-argument constructor used by the framework when it recreates the fragment;
     * arguments set through newInstance are restored with it.
     */
    public ProductDetailsFragment() {
    }

    public static ProductDetailsFragment newInstance(Product product) {
        // Builds the fragment with the product in its arguments, so the product survives
        // recreation instead of living only in a field.
        ProductDetailsFragment productDetailsContentFragment = new ProductDetailsFragment();
        Bundle args = new Bundle();
        args.putSerializable(ARG_PARAM1, product);
        productDetailsContentFragment.setArguments(args);
        return productDetailsContentFragment;
    }

    ImageView tips_cart;
    CircleImageView circleImageView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            // When arguments are missing, product stays null and initData would fail on its first
            // dereference.
            product = (Product) getArguments().getSerializable(ARG_PARAM1);
        }
        // Registered here and unregistered in onDestroy, so String events are received for the
        // whole fragment lifetime, not just while its view exists.
        EventBus.getDefault().register(this);
    }


    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated with a null parent, so the root's layout_ attributes are not applied from the
        // container.
        View inflate = inflater.inflate(R.layout.fragment_product_details, null);
        // Binding must come first: initfind attaches listeners to baozhang and fuwu_txt, which are
        // ButterKnife fields.
        ButterKnife.bind(this, inflate);

        // Order matters here: initData writes into views that initfind looks up.
        initfind(inflate);
        initData();

        // Runs after initData, but the comment request started in initData only touches
        // tvCheckMorePraise and viewnew1 inside its response callback.
        initPraiseAndParamView(inflate);
        return inflate;
    }

    private void initfind(View inflate) {
        txt_nameb = (TextView) inflate.findViewById(R.id.txt_nameb);
        txt_namec = (TextView) inflate.findViewById(R.id.txt_namec);
        julib = (TextView) inflate.findViewById(R.id.julib);
        julic = (TextView) inflate.findViewById(R.id.julic);

        txt_contextb = (TextView) inflate.findViewById(R.id.txt_contextb);
        txt_contextc = (TextView) inflate.findViewById(R.id.txt_contextc);
        line_expand_text_view2 = inflate.findViewById(R.id.line_expand_text_view2);


        a5_2_diascuss = (TextView) inflate.findViewById(R.id.a5_2_diascuss);
        shopo_diascuss = (TextView) inflate.findViewById(R.id.shopo_diascuss);
        pingfen_na = (ImageView) inflate.findViewById(R.id.pingfen_na);
        pingfen_nx = (ImageView) inflate.findViewById(R.id.pingfen_nx);


        txtProductName = (TextView) inflate.findViewById(R.id.txt_product_name);
        product_price = (TextView) inflate.findViewById(R.id.tv_details_product_price);
        tv_details_product_market_price = (TextView) inflate.findViewById(R.id.tv_details_product_market_price);

        lin_baoyou = (LinearLayout) inflate.findViewById(R.id.baoyou);
        tv_details_product_app_price = (TextView) inflate.findViewById(R.id.tv_details_product_app_price);


        // Clicks on the guarantee row go to onClick, which loads the promise list and shows it in
        // a popup.
        baozhang.setOnClickListener(this);
        // Bitmap cache of 50 * 1024 * 1024 = 52,428,800 bytes, kept under
        // FileUtils.GetBitmapCachePath().
        bitmapUtils = new BitmapUtils(getActivity(), FileUtils.GetBitmapCachePath(), 50 * 1024 * 1024);


        expand_text_view3 = (ExpandableTextView) inflate.findViewById(R.id.expand_text_view3);

        fuwu = (RelativeLayout) inflate.findViewById(R.id.fuwu);
        fuwu_txt.setOnClickListener(this);

        circleImageView = (CircleImageView) inflate.findViewById(R.id.a5_2_touxiang);
        shopName = (TextView) inflate.findViewById(R.id.a5_2_dianming);


        baobei_miaoshu = (TextView) inflate.findViewById(R.id.a5_2_baobei_miaoshu);


        baobei_fuwu = (TextView) inflate.findViewById(R.id.a5_2_baobei_fuwu);

        baobei_wuliu = (TextView) inflate.findViewById(R.id.a5_2_baobei_wuliu);

        tips_cart = (ImageView) inflate.findViewById(R.id.tips_cart);

    }

    /**
     * Fills views that need only the product right away and starts four network requests: seller
     * row, comments, shop rating and other products.
     */
    private void initData() {

        initProductCarousel(product);

        // An empty or null ad leaves the ad text as set in the layout.
        if (StringUtils.isNotNullOrEmpty(product.getProduct_ad())) {
            tv_details_product_ad.setText(product.getProduct_ad());
        }

        //商品名称
        txtProductName.setText(product.getProduct_name());
        // The seller request also sends the product's oversea flag; its answer fills the name and
        // area row.
        initSellerShopSon(product.getShop_id(), product.getProduct_id(), product.getOversea());
        //商品价格
        if ("Y".equalsIgnoreCase(product.getIs_app_price())) {//判断是否是APP专享
            product_price.setText(product.getApp_price());
        } else {
            product_price.setText(product.getVip_price());
        }
        //商品原价
        tv_details_product_market_price.setText(product.getMarket_price());
        // setFlags replaces the paint's whole flag set with the strike-through flag, so the market
        // price is drawn crossed out.
        tv_details_product_market_price.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
        //discount 不为空时显示
        if (StringUtils.isNotNullOrEmpty(product.getDiscount())) {
            tv_details_product_discount.setVisibility(View.VISIBLE);
            // The discount is shown as given with 折 appended, for example "8.5" becomes "8.5折";
            // otherwise the view keeps its layout visibility.
            tv_details_product_discount.setText(product.getDiscount() + "折");
        }

        //判断商品是否有邮费
        if (product.getPostage() != 0) {
            // With a nonzero postage the postage row is shown with the amount and the plain
            // is-post label is hidden; for example a postage of 10 shows 邮费:￥10.
            llt_details_is_post.setVisibility(View.VISIBLE);
            tv_details_product_is_post.setVisibility(View.GONE);
            //显示邮费
            tv_details_product_postage.setText("邮费:￥" + product.getPostage());
        }

        String is_post = product.getIs_post();
        // 不包邮 is set when is_post is N in any case or when DateUtil.getWeek of the logged-in
        // user's token time returns 周二; this needs a user with a token, and it may touch a label
        // already hidden above.
        if ("N".equalsIgnoreCase(is_post) || "周二".equals(DateUtil.getWeek(App.getInstance().getUserInfo().getToken().getTime()))) {
            tv_details_product_is_post.setText("不包邮");

        }
        // Same Y test as the price choice, so the app-price badge shows exactly when the app price
        // is displayed.
        if ("Y".equalsIgnoreCase(product.getIs_app_price())) {
            tv_details_product_app_price.setVisibility(View.VISIBLE);
        }

        initPraiseData();

        initEvaluate(product.getShop_id());//评价

        initShopOtherProduct(product.getShop_id());

        String Shop_name = product.getShop_name();
        // With no shop name the whole service row is hidden; otherwise its text shows the name.
        if (!StringUtils.isNotNullOrEmpty(Shop_name)) {
            fuwu.setVisibility(View.GONE);
        } else {
            fuwu_txt.setText(Shop_name);
        }
        // Set whether or not the name is empty, so this view can show an empty or null name.
        shopName.setText(product.getShop_name());
    }

    /**
     * 商品展示轮播
     *
     * @param product
     */
    private void initProductCarousel(Product product) {
        // The carousel is set up only when the product has at least one image URL; otherwise the
        // pager keeps no adapter.
        List<String> list_autoviewpager;
        if (product.getCarousel() != null && product.getCarousel().size() > 0) {
            list_autoviewpager = new ArrayList<String>();
            // The URLs are copied into a new list before being handed to the adapter, which also
            // gets the dot container for page indicators.
            list_autoviewpager.addAll(product.getCarousel());
            AutoViewPagerAdapter2 autoViewPagerAdapter = new AutoViewPagerAdapter2(list_autoviewpager, getActivity(), product_carousel_dot_llt);
            product_carousel_asvp.setAdapter(autoViewPagerAdapter);
            product_carousel_asvp.startAutoScroll();
            // Two-second page interval, set after startAutoScroll is called.
            product_carousel_asvp.setInterval(2000);
            product_carousel_asvp.setFocusable(true);
            product_carousel_asvp.setFocusableInTouchMode(true);
            // Focus is requested on the pager once it has pages.
            product_carousel_asvp.requestFocus();
        }
    }

    /**
     * 获取评论数据
     */
    private void initPraiseData() {
        String pid = product.getProduct_id();
        // Asks for page pageNum of the comments for this product, 20 per page, with markVar as the
        // filter value; a null result is ignored.
        ApiService.getInstance().getCommentListByPid(pid, markVar, pageNum, 20).enqueue(new ApiServiceCallback<ProductEvaluation>() {
            @Override
            public void onSuccessful(ProductEvaluation result) {
                if (result != null) {
                    setCommnentListData(result);
                }
            }
        });
    }

    /**
     * 商铺评分
     */
    private void initEvaluate(final String shopId) {

        // A null result leaves both rating texts and icons as laid out.
        ApiService.getInstance().getShopEvaluate(shopId).enqueue(new ApiServiceCallback<SellerShopEvaluate>() {
            @Override
            public void onSuccessful(SellerShopEvaluate result) {
                if (result != null) {
                    //店铺评分
                    shopo_diascuss.setText("店铺评分 " + result.getShop_product_avg());
                    //商品评分
                    a5_2_diascuss.setText("商品评分 " + result.getShop_avg());
                    // Marks 1, 2 and 3 each choose an icon; any other mark leaves the icon
                    // unchanged. The same mapping is used for both marks.
                    if (result.getShop_avg_mark() == 1) {
                        pingfen_na.setImageResource(R.mipmap.discuss_gao);
                    } else if (result.getShop_avg_mark() == 2) {
                        pingfen_na.setImageResource(R.mipmap.discuus_di);
                    } else if (result.getShop_avg_mark() == 3) {
                        pingfen_na.setImageResource(R.mipmap.disscuss);
                    }

                    if (result.getShop_product_avg_mark() == 1) {
                        pingfen_nx.setImageResource(R.mipmap.discuss_gao);
                    } else if (result.getShop_product_avg_mark() == 2) {
                        pingfen_nx.setImageResource(R.mipmap.discuus_di);
                    } else if (result.getShop_product_avg_mark() == 3) {
                        pingfen_nx.setImageResource(R.mipmap.disscuss);
                    }

                }
            }
        });
    }

    private void initShopOtherProduct(final String shopId) {

        // The second argument is sent as an empty string.
        ApiService.getInstance().getShopOtherProduct(shopId, "").enqueue(new ApiServiceCallback<List<Product>>() {
            @Override
            public void onSuccessful(List<Product> result) {
                // An empty or null answer leaves the grid without an adapter.
                if (result != null && result.size() > 0) {
                    // Results are appended, so the list matches the adapter's positions for the
                    // click handler.
                    shopOtherProducts.addAll(result);
                    ProductDetailsItemAdapter productDetailsAdapter = new ProductDetailsItemAdapter(shopOtherProducts);

                    // Two columns with 18-pixel gaps both ways.
                    newOtherGoodsGrid.setNumColumns(2);
                    newOtherGoodsGrid.setVerticalSpacing(18);
                    newOtherGoodsGrid.setHorizontalSpacing(18);

                    newOtherGoodsGrid.setAdapter(productDetailsAdapter);
                    newOtherGoodsGrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                        @Override
                        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                            Product product = shopOtherProducts.get(position);
                            if (product != null) {
                                // Opens another product screen, passing only the tapped product's
                                // id.
                                Intent intent = new Intent(getContext(), NewShopxqActivity.class);
                                intent.putExtra("productId", product.getProduct_id());
                                startActivity(intent);
                            }
                        }
                    });
                }
            }
        });
    }

    /**
     * Fills the comment summary and list; called only from the comments request callback, after
     * initPraiseAndParamView has set tvCheckMorePraise and viewnew1.
     */
    private void setCommnentListData(ProductEvaluation data) {

        // Of five stars, the rating is the score truncated to an int. For example, a score of 4.6
        // is rated 4, while the text field below shows the untruncated value.
        new_praise_ratingbar.setNumStars(5);
        new_praise_ratingbar.setRating((int) data.getScore());
        integal.setText(String.valueOf(data.getScore()));
        // Shows the total as a number string, for example 37 becomes "37".
        praisePersonNum.setText(String.valueOf(data.getTotal()));

        // With no comments, the list, the more-comments button and the viewnew1 view are hidden.
        if ((data.getComments() == null) || (data.getComments().size() == 0)) {
            lvComment.setVisibility(View.GONE);
            tvCheckMorePraise.setVisibility(View.GONE);
            viewnew1.setVisibility(View.GONE);
        } else {
            lvComment.setVisibility(View.VISIBLE);
            viewnew1.setVisibility(View.VISIBLE);
            NewCommentOfProductAdapter newCommentOfProductAdapter = new NewCommentOfProductAdapter(data.getComments(), getContext());
            lvComment.setAdapter(newCommentOfProductAdapter);
            // The list gets a fixed height equal to all its rows, so every comment shows without
            // the list scrolling itself.
            setListViewHeightBasedOnChildren(lvComment);
            // The listener is attached only when there are comments to show more of.
            tvCheckMorePraise.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    gotoMorePraiseFragment();
                }
            });
        }
    }

    private void gotoMorePraiseFragment() {
        // The "EVALUATION" string is a plain EventBus event: the product screen shows its comments
        // tab, and onProductSkuChooseCompletEvent in this class passes it by.
        EventBus.getDefault().post("EVALUATION");
    }

    /**
     * Measures every row the adapter creates and sets the list height to their sum plus the
     * dividers between them; with no adapter nothing changes.
     */
    private void setListViewHeightBasedOnChildren(ListView listView) {

        ListAdapter listAdapter = listView.getAdapter();
        if (listAdapter == null) {
            return;
        }
        int totalHeight = 0;
        int len = listAdapter.getCount();

        for (int i = 0; i < len; i++) { // listAdapter.getCount()返回数据项的数目
            View listItem = listAdapter.getView(i, null, listView);
            // measure(0, 0) passes unspecified specs, so each row reports the size it wants.
            listItem.measure(0, 0); // 计算子项View 的宽高
            totalHeight += listItem.getMeasuredHeight(); // 统计所有子项的总高度
        }
        ViewGroup.LayoutParams params = listView.getLayoutParams();
        // With 3 rows of 100 pixels and a 2-pixel divider the height is 300 + 2 * (3 - 1) = 304.
        params.height = totalHeight + (listView.getDividerHeight() * (listAdapter.getCount() - 1));
        // listView.getDividerHeight()获取子项间分隔符占用的高度
        // params.height最后得到整个ListView完整显示需要的高度
        listView.setLayoutParams(params);
    }

    /**
     * Looks up the more-comments button and the viewnew1 view used by setCommnentListData.
     */
    private void initPraiseAndParamView(View inflate) {

        tvCheckMorePraise = (Button) inflate.findViewById(R.id.btn_check_more);
        viewnew1 = inflate.findViewById(R.id.viewnew1);

    }

    /**
     * Fetched again on each click of the guarantee row; an empty or null answer shows no popup.
     */
    private void initPromise() {
        ApiService.getInstance().getProductPromise().enqueue(new ApiServiceCallback<List<Promise>>() {
            @Override
            public void onSuccessful(List<Promise> result) {
                if (result != null && result.size() > 0) {
                    final CommonPopupWindow commonPopupWindow = new CommonPopupWindow();
                    final View popupView = (LayoutInflater.from(getActivity())).inflate(R.layout.baozhang_item, null);
                    ListView MyList = (ListView) popupView.findViewById(R.id.list);
                    Button youhuibtn = (Button) popupView.findViewById(R.id.baozhang_btn);
                    // The close button dismisses the popup it belongs to.
                    youhuibtn.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            if (commonPopupWindow != null) {
                                commonPopupWindow.dismiss();
                            }
                        }
                    });
                    PromiseAdapter promiseAdapter = new PromiseAdapter(result, getActivity());
                    MyList.setAdapter(promiseAdapter);
                    // The popup is attached to the activity window and anchored at the guarantee
                    // row.
                    commonPopupWindow.popup(getActivity().getWindow(), popupView, baozhang);
                }
            }
        });
    }

    /**
     * Sends the shop id, product id and oversea flag; the reply is handled in the callback.
     */
    private void initSellerShopSon(String shopId, String productId, String isOversea) {

        ApiService.getInstance().getSellerShopSonInfo(shopId, productId, isOversea).enqueue(new ApiServiceCallback<List<SellerShopSon>>() {
            @Override
            public void onSuccessful(List<SellerShopSon> result) {

                // An empty or null result is ignored; the first shop fills the shop row (the request
                // sends no place, so no distance comes).
                if (result == null || result.size() == 0) {
                    return;
                }
                txt_nameb.setText(result.get(0).getShop_name());
                txt_contextb.setText(result.get(0).getArea());
            }
        });
    }

    @OnClick(R.id.tv_showBottomSheet)
    public void showBottomSheetDialog() {
        // 发送 dialog 事件
        EventBus.getDefault().post("dialog");
    }

    @Override
    public void onClick(View v) {
        // Only the guarantee row does work here; clicks on fuwu_txt also reach this switch and
        // take no action.
        switch (v.getId()) {

            case R.id.baozhang:
                initPromise();
                break;
            case R.id.fuwu_txt:

                break;
        }
    }

    // 显示商品属性弹窗
    @OnClick(R.id.llt_product_param_head)
    public void showPopAboutParam() {

        // With a cached property list the popup shows at once; otherwise properties are fetched
        // first.
        if (productProperties.size() > 0) {
            popupProductProperty();
        } else {
            ApiService.getInstance().getProductProperty(product.getProduct_id()).enqueue(new ApiServiceCallback<List<ProductProperty>>() {
                @Override
                public void onSuccessful(List<ProductProperty> result) {
                    // On a non-empty answer the in-page parameter grid is made visible, the cache
                    // is filled and the popup shows; an empty answer leaves the cache empty, so
                    // the next tap fetches again.
                    if (result != null && result.size() > 0) {
                        newParamGrid.setVisibility(View.VISIBLE);
                        productProperties.addAll(result);
                        popupProductProperty();
                    }
                }
            });
        }
    }

    /**
     * Shows the cached properties in a grid inside a new popup, anchored at the guarantee row,
     * with canshu_btn passed as the popup's button.
     */
    private void popupProductProperty() {
        CommonPopupWindow commonPopupWindow = new CommonPopupWindow();
        View popupView = (LayoutInflater.from(getActivity())).inflate(R.layout.product_property_item, null);
        AutoMeasureHeightGridView grid2 = (AutoMeasureHeightGridView) popupView.findViewById(R.id.a5_2_gridview2);
        ProductPropertyAdapter gridAdapter = new ProductPropertyAdapter(productProperties, getActivity());
        grid2.setAdapter(gridAdapter);

        Button btn = (Button) popupView.findViewById(R.id.canshu_btn);

        // The close callback does nothing, so closing the popup changes nothing else here.
        commonPopupWindow.popup(getActivity().getWindow(), popupView, baozhang, btn, new CommonPopupWindow.CloseCallBack() {
            @Override
            public void close() {

            }
        });

    }

    /**
     * Opens the brand shop screen for the product's seller shop.
     */
    @OnClick(R.id.a5_1_d)
    public void enterShop() {
        Intent intentc = new Intent(getActivity(), NewBrandShopDetailActivity.class);
        // Needs getSellerShop to return an object; both ids come from it.
        String shopZid = product.getSellerShop().getShopZid();
        String shop_id = product.getSellerShop().getShopId();
        // Joining with "" puts a String extra in all cases; a null id is passed as the text
        // "null".
        intentc.putExtra("shop_zid", "" + shopZid);
        intentc.putExtra("shop_id", "" + shop_id);
        startActivity(intentc);
    }

    // sku 选择完毕后
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onProductSkuChooseCompletEvent(String eventStr) {
        // Both this subscriber and the "show sku sheet" and "more comments" buttons use plain String
        // events on the shared EventBus, so the "dialog" and "EVALUATION" requests also arrive
        // here. They are filtered out; any other string is taken as the chosen SKU text.
        if (!"dialog".equalsIgnoreCase(eventStr) && !"EVALUATION".equalsIgnoreCase(eventStr)) {
            // Shows the chosen SKU text exactly as posted.
            tv_sku_atti.setText(eventStr);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // This undoes the register call in onCreate. With no unregister, EventBus would keep a
        // reference to this fragment and keep delivering String events to it.
        EventBus.getDefault().unregister(this);
    }
}
