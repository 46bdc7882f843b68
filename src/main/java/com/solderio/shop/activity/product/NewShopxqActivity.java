/*
 * Shows one product's detail screen and lets the user pick a SKU, set a quantity and add it to the
 * cart. onCreate reads the product id from the intent and loads the product. The product response
 * builds the three tab fragments and triggers a second request for SKU attributes. That request
 * builds a ProductModel whose stock map is keyed by attribute-member ids, and a fresh UiData that
 * the bottom-sheet picker needs before it can open. In the picker, the selected value names are
 * matched against each SKU's item list to find new_sku_id, which addGoodsToCart sends together
 * with the shared quantity counter figure_num. String events on the EventBus can open the picker
 * or switch to the review tab.
 */
package com.solderio.shop.activity.product;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.os.Bundle;
import android.support.design.widget.BottomSheetBehavior;
import android.support.design.widget.BottomSheetDialog;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.support.design.widget.TabLayout;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.solderio.shop.App;
import com.solderio.shop.R;
import com.solderio.shop.activity.CartActivity;
import com.solderio.shop.activity.NewBrandShopDetailActivity;
import com.solderio.shop.activity.account.LoginActivity;
import com.solderio.shop.adapter.TabFragmentAdapter;
import com.solderio.shop.base.PubActivity;
import com.solderio.shop.config.Config;
import com.solderio.shop.dataService.ApiService;
import com.solderio.shop.dataService.ApiServiceCallback;
import com.solderio.shop.fragment.ShopXQ.ProductDetailsContentFragment;
import com.solderio.shop.fragment.ShopXQ.ProductDetailsEvaluationFragment;
import com.solderio.shop.fragment.ShopXQ.ProductDetailsFragment;
import com.solderio.shop.model.Product;
import com.solderio.shop.model.Sku;
import com.solderio.shop.model.SkuAttri;
import com.solderio.shop.popupwindow.CommonPopupWindow;
import com.solderio.shop.skuModel.BaseSkuModel;
import com.solderio.shop.skuModel.ItemClickListener;
import com.solderio.shop.skuModel.MySku;
import com.solderio.shop.skuModel.ProductModel;
import com.solderio.shop.skuModel.SkuAdapter;
import com.solderio.shop.skuModel.UiData;
import com.solderio.shop.utils.ImageLoad;
import com.solderio.shop.utils.ShareOne;
import com.solderio.shop.utils.SharedPreferencesUtil;
import com.solderio.shop.utils.TagCloudView;
import com.meiqia.meiqiasdk.util.MQIntentBuilder;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Product detail screen; also receives tag clicks from the TagCloudView used by the initPop
 * popups, which update the shared skuPosition, xuanzhong and SkuId fields.
 */
public class NewShopxqActivity extends PubActivity implements TagCloudView.OnTagClickListener {

    @BindView(R.id.llt_success) LinearLayout llt_success;
    @BindView(R.id.toolbar) Toolbar toolbar;
    @BindView(R.id.tabLayout) TabLayout mTabLayout;
    @BindView(R.id.view_pager) ViewPager mViewPager;
    @BindView(R.id.iv_collect_details) ImageView iv_collect_details;
    @BindView(R.id.tv_addshopcart) TextView tv_addshopcart;

    /**
     * Tab titles; their order must match the fragment order built in initFragment, and index 2 is
     * the review page that the EVALUATION event selects.
     */
    public String[] titles = {"商品", "详情", "评价"};
    /**
     * SKU rows and attribute groups from getGoodsSkuAttri; both stay null until that second
     * request succeeds, so the picker code assumes they are loaded.
     */
    private List<SkuAttri.SkuListBean> sku_list;
    private List<SkuAttri.SkuNameListBean> sku_name_list;
    private Product product;
    private String productId;

    /**
     * SKU id sent to addCart; set only when the selected value names exactly equal one SKU's item
     * list, and it keeps its previous value (null at first) when nothing matches.
     */
    private String new_sku_id;

    @Override public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_new_shop_xq);
        // Views must be bound before initView and the click handlers use them.
        ButterKnife.bind(this);

        productId = getIntent().getStringExtra("productId");

        // Must run before the product arrives, because initFragment later attaches an adapter to
        // the ViewPager that setupWithViewPager has already linked to the tabs.
        initView();

        getProductDetails();

        // Registration is undone in onDestroy; until then String and Product events posted
        // anywhere reach the subscriber methods below.
        EventBus.getDefault().register(this);
        // Hidden only in the product callback, and only when a non-null product is returned.
        showProgress();
    }

    public void initView() {
        mTabLayout.addTab(mTabLayout.newTab().setText(titles[0]));
        mTabLayout.addTab(mTabLayout.newTab().setText(titles[1]));
        mTabLayout.addTab(mTabLayout.newTab().setText(titles[2]));

        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        // The toolbar and the collapsing layout both get transparent title colours, so no title
        // text shows in either state while the back arrow stays visible.
        toolbar.setTitleTextColor(Color.TRANSPARENT);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View v) {
                onBackPressed();
            }
        });

        CollapsingToolbarLayout collapsing_toolbar_layout = findViewById(R.id.collapsing_toolbar_layout);
        collapsing_toolbar_layout.setTitle("");
        collapsing_toolbar_layout.setCollapsedTitleTextColor(getResources().getColor(R.color.transparent));
        collapsing_toolbar_layout.setExpandedTitleColor(getResources().getColor(R.color.transparent));
        collapsing_toolbar_layout.setExpandedTitleColor(Color.TRANSPARENT);

        // Links the tab strip and the pager so that a swipe or a tab tap moves the other.
        mTabLayout.setupWithViewPager(mViewPager);
    }

    /**
     * 商品详情
     */
    private void getProductDetails() {
        // The empty second argument is passed as is; only the success path is handled here.
        ApiService.getInstance().getProductDetail(productId, "").enqueue(new ApiServiceCallback<Product>() {
            @Override public void onSuccessful(Product productDetails) {
                if (productDetails != null) {
                    hideProgress();
                    product = productDetails;
                    initFragment();
                    // A product with total stock 0 gets a greyed, disabled add-to-cart button, so
                    // addShopCart can't be reached by tapping it.
                    if (productDetails.getTotal() == 0) {
                        tv_addshopcart.setBackgroundColor(getResources().getColor(R.color.light_text_color));
                        tv_addshopcart.setEnabled(false);
                    }
                    // The SKU request is chained here because it needs the product id from this
                    // response, not just the intent extra.
                    initSkuData(productDetails);

                    //限购
                    String must_buy = productDetails.getMust_buy();
                    // must_buy must be a numeric string; it sets the starting quantity, e.g. "3"
                    // gives figure_num 3, while "0" or a negative value falls back to 1.
                    Integer integer1 = Integer.valueOf(must_buy);
                    figure_num = integer1 > 0 ? integer1 : 1;
                    // Replaces the default limit of 20; a limit of 0 means only stock caps the
                    // quantity in the add handlers.
                    limit = productDetails.getLimit_buy();

                    if (product.getCollect() > 0) {
                        iv_collect_details.setImageResource(R.mipmap.icon_collect_highlight);
                    }
                }
            }
        });
    }

    /**
     * Fragment order is product, detail content, reviews, matching titles and the tab indices.
     */
    private void initFragment() {
        List<Fragment> fragments = new ArrayList<>();
        fragments.add(ProductDetailsFragment.newInstance(product));
        fragments.add(ProductDetailsContentFragment.newInstance(product.getProduct_id(), product.getVersion_id()));
        fragments.add(ProductDetailsEvaluationFragment.newInstance(product.getProduct_id()));
        TabFragmentAdapter adapter = new TabFragmentAdapter(getSupportFragmentManager(), fragments, Arrays.asList(titles));
        mViewPager.setAdapter(adapter);
    }

    /**
     * 商品sku
     */
    private void initSkuData(Product data) {
        String productId = data.getProduct_id();
        ApiService.getInstance().getGoodsSkuAttri(productId).enqueue(new ApiServiceCallback<SkuAttri>() {
            @Override public void onSuccessful(SkuAttri skuAttri) {
                sku_list = skuAttri.getSku_list();
                sku_name_list = skuAttri.getSku_name_list();
                // A new UiData has no dialog yet, so the next showBottomSheetDialog builds the
                // sheet from this data.
                mUiData = new UiData();
                setSkuAttriData();
            }
        });
    }

    //拼接 SKU 的结构
    private void setSkuAttriData() {
        /**
         * 对应sku的方法getProductStocks | getAttributes | MySku.skuCollection(productModel.getProductStocks())
         */
        productModel = new ProductModel();
        // Flat list of every value of every group in group order; a value's position + 1 is its
        // member id. For groups Color [Red, Blue] and Size [S, M]: Red=1, Blue=2, S=3, M=4.
        linkedList = new LinkedList<String>();
        attriTypes = new ArrayList<String>();
        // With no group list the model stays empty: no attributes and no stock entries.
        if (sku_name_list != null) {
            for (int x = 0; x < sku_name_list.size(); x++) {
                String attriName = sku_name_list.get(x).getName();//规格名称
                attriTypes.add(attriName);
                //得到所有属性集合
                List<String> items = sku_name_list.get(x).getItems();//规格属性值
                if (items != null) {
                    for (int i = 0; i < items.size(); i++) {
                        String s1 = items.get(i);
                        linkedList.add(s1);
                    }
                }
            }
            // Each SKU row becomes a stock entry keyed by its member ids; sku_id must parse as an
            // int here.
            for (int i = 0; i < sku_list.size(); i++) {
                double price = sku_list.get(i).getPrice();
                long inventory = sku_list.get(i).getInventory();
                // With the example above, a SKU whose items are [Blue, M] is stored under key
                // "2;4" with its price, stock and id.
                int skuid = Integer.parseInt(sku_list.get(i).getSku_id());
                //以三级联动为实例的话，这里的返回值就类似：1;5;10 ,对应的就是id这个key
                productModel.getProductStocks()
                        .put(goodSkuInfo(sku_list, sku_name_list, i), new BaseSkuModel(price, inventory, skuid));
            }
            // 属性值id与linkedList中的位置一致（从1开始）
            int offset = 0;
            // Color gets attributeId 1 with members 1 and 2, Size gets attributeId 2 with members
            // 3 and 4; offset carries the running count across groups.
            for (int i = 0; i < attriTypes.size(); i++) {
                /**
                 * 返回集合每嵌套一次ProductModel.AttributesEntity就多一个{"attributeId":1,"attributeMemberId":1,"name":"白色"}
                 */
                ProductModel.AttributesEntity attributesEntity = new ProductModel.AttributesEntity();
                String s = attriTypes.get(i);
                attributesEntity.setName(s);
                SkuAttri.SkuNameListBean skuNameListBean = sku_name_list.get(i);
                List<String> items = skuNameListBean.getItems();
                // A group with null items is not added to the attributes, and offset does not
                // advance, which matches the first pass adding nothing for it.
                if (items != null) {
                    int temp = offset;
                    offset += items.size();
                    for (int k = 0; k < items.size(); k++) {
                        attributesEntity.getAttributeMembers()
                                .add(k, new ProductModel.AttributesEntity.AttributeMembersEntity(i + 1, temp + k + 1,
                                        items.get(k)));
                    }
                    productModel.getAttributes().add(attributesEntity);
                }
            }
        }
    }

    /**
     * 拼接sku
     */
    private String goodSkuInfo(List<SkuAttri.SkuListBean> sku_list, List<SkuAttri.SkuNameListBean> sku_name_list, int i) {
        StringBuilder id = new StringBuilder();
        SkuAttri.SkuListBean skuListBean = sku_list.get(i);
        List<String> items = skuListBean.getItems();
        if (items != null) {
            for (int j = 0; j < items.size(); j++) {
                String s1 = items.get(j);
                // Items not found among the group values are skipped; a value that occurs in two
                // groups always maps to its first position.
                if (linkedList.contains(s1)) {
                    int i1 = linkedList.indexOf(s1);
                    id.append(i1 + 1).append(";");
                }
            }
        }
        // No matching items gives an empty key; otherwise the trailing ";" is removed, so "2;4;"
        // becomes "2;4".
        if (id.length() == 0) {
            return id.toString();
        }
        return id.deleteCharAt(id.length() - 1).toString();
    }

    /**
     * Does nothing until the product has loaded.
     */
    @OnClick(R.id.iv_share_details) public void share() {
        if (product != null) {
            String isApp = product.getIs_app_price();
            String showPrice;
            // The title uses the app price when is_app_price is "Y" (any case), otherwise the VIP
            // price; e.g. app price 59 and brand X give "仅售59,X".
            if ("Y".equalsIgnoreCase(isApp)) {
                showPrice = product.getApp_price();
            } else {
                showPrice = product.getVip_price();
            }
            String brands_name = product.getBrands_name();
            String mastermap = product.getMastermap();

            String title = "仅售" + showPrice + "," + brands_name;
            String context = "这是我在乐购坊发现的特卖商品，超划算，而且性价比不错还包邮!";
            // The shared link is built from the product-details action joined with the intent's
            // product id.
            ShareOne.initShare2(getApplicationContext(), title, context,
                    mastermap, Config.getLbsHost(Config.LbsAction.PRODUCT_DETAILS + productId));
        }
    }

    /**
     * 收藏
     */
    @OnClick(R.id.iv_collect_details) public void collect() {

        // The request is sent only for a logged-in user; otherwise just a toast is shown.
        if (App.getInstance().isLogined()) {
            ApiService.getInstance().getCollectpro(productId).enqueue(new ApiServiceCallback<String>() {
                @Override public void onSuccessful(String result) {
                    // The icon follows the returned word: "add" (any case) highlights it, and any
                    // other result shows the normal icon.
                    if ("add".equalsIgnoreCase(result)) {
                        iv_collect_details.setImageResource(R.mipmap.icon_collect_highlight);
                    } else {
                        iv_collect_details.setImageResource(R.mipmap.icon_collect_normal);
                    }
                }
            });
        } else {
            showToast("请您先登录");
        }
    }

    /**
     * 进店
     */
    @OnClick(R.id.btn_goto_shop) public void enterShop() {
        // Needs the loaded product and its seller shop; the shop id is passed to the brand shop
        // screen.
        Intent intent = new Intent(this, NewBrandShopDetailActivity.class);
        intent.putExtra("shop_id", product.getSellerShop().getShopId());
        startActivity(intent);
    }

    /**
     * 加入购物车
     * 判断不同的类型
     */
    @OnClick(R.id.tv_addshopcart) public void addShopCart() {
        // Logged-out users go to login instead of the picker.
        if (!App.getInstance().isLogined()) {
            gotoLoginActivity();
        } else {
            // panduan is set to 2 for products whose is_flag is not "Y"; the picker opens either
            // way.
            if (!"Y".equalsIgnoreCase(product.getIs_flag())) {
                panduan = 2;
            }
            showBottomSheetDialog();
        }
    }

    /**
     * 进购物车
     */
    @OnClick(R.id.btn_goto_cart) public void enterCart() {
        Intent intent2 = new Intent(NewShopxqActivity.this, CartActivity.class);
        // isStore is passed to the cart under "store"; here it is always "1".
        intent2.putExtra("store", isStore);
        startActivity(intent2);
    }

    /**
     * 结算
     */
    @OnClick(R.id.btnSettlement) public void settlemnt() {
        // Hides the success banner that addGoodsToCart shows, then opens the cart.
        llt_success.setVisibility(View.GONE);
        Intent intents = new Intent(NewShopxqActivity.this, CartActivity.class);
        intents.putExtra("store", isStore);
        startActivity(intents);
    }

    /**
     * Index into list_sku of the tag chosen last; the add handlers read that SKU's inventory.
     */
    private int skuPosition = 0;

    /**
     * Opens a popup that lists list_sku as tags, with quantity buttons and a confirm button; its
     * fields (tag_style, add, reduce, buy_num) replace any views stored by an earlier popup or
     * sheet.
     */
    public void initPop() {
        final CommonPopupWindow commonPopupWindow = new CommonPopupWindow();
        View view = LayoutInflater.from(NewShopxqActivity.this).
                inflate(R.layout.fragment_product_details_prop_sku, null);
        commonPopupWindow.popup(NewShopxqActivity.this.getWindow(), view, llt_success);

        ImageView imgshop_logo = view.findViewById(R.id.imgshop_logo);
        TextView shop_price = view.findViewById(R.id.shop_price);
        TextView sku_num = view.findViewById(R.id.sku_num);
        tag_style = view.findViewById(R.id.tag_cloud_view);
        tag_style.setOnTagClickListener(this);//设置点击监听返回的结果
        reduce = view.findViewById(R.id.reduce2);
        add = view.findViewById(R.id.add2);
        sub_add = view.findViewById(R.id.sub_add);
        ImageView img_close = view.findViewById(R.id.img_close);
        // Confirm stores isStore as the last added product type, closes the popup and adds to cart
        // using the current figure_num.
        sub_add.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View v) {
                SharedPreferencesUtil.saveStringData(NewShopxqActivity.this, "lastAddProductType", "" + isStore);

                commonPopupWindow.dismiss();
                if ("Y".equalsIgnoreCase(product.getIs_flag())) {
                    addServiceCart();
                } else {
                    addGoodsToCart();
                }
            }
        });
        img_close.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View v) {
                commonPopupWindow.dismiss();
            }
        });

        // When limit is 0 only the tagged SKU's inventory caps the count; otherwise the limit is
        // checked first. With limit 5, inventory 3 and count 3 the stock toast shows; with limit
        // 2, inventory 10 and count 2 the limit toast shows.
        add.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View v) {
                int skuInventory = Integer.parseInt(list_sku.get(skuPosition).getInventory());
                if (limit == 0) { // 限购数量为0
                    if (figure_num >= skuInventory) {
                        Toast.makeText(NewShopxqActivity.this, "已达到最大库存量", Toast.LENGTH_SHORT).show();
                        add.setBackgroundResource(R.mipmap.numbaddgrey);
                    } else {
                        figure_num++;
                        add.setBackgroundResource(R.mipmap.add);
                    }
                } else {
                    if (figure_num >= limit) {
                        Toast.makeText(NewShopxqActivity.this, "限购数量为" + limit, Toast.LENGTH_SHORT).show();
                        add.setBackgroundResource(R.mipmap.numbaddgrey);
                    } else if (figure_num >= skuInventory) {
                        Toast.makeText(NewShopxqActivity.this, "已达到最大库存量", Toast.LENGTH_SHORT).show();
                        add.setBackgroundResource(R.mipmap.numbaddgrey);
                    } else {
                        figure_num++;
                        add.setBackgroundResource(R.mipmap.add);
                    }
                }
                // The reduce icon turns active as soon as more than one item is selected.
                if (figure_num > 1) {
                    reduce.setBackgroundResource(R.mipmap.numbreduseblue);
                }
                buy_num.setText(String.valueOf(figure_num));
            }
        });
        // The count never drops below 1; at 1 the tap only resets the icon.
        reduce.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View v) {
                if (figure_num == 1) {
                    reduce.setBackgroundResource(R.mipmap.less);
                } else {
                    figure_num--;
                    reduce.setBackgroundResource(R.mipmap.numbreduseblue);
                }
                // The add icon is re-enabled when the count is within both the limit and the
                // product total; with limit 0 this check is never true for a count of at least 1.
                if (figure_num <= limit && figure_num <= product.getTotal()) {
                    add.setBackgroundResource(R.mipmap.add);
                }
                buy_num.setText(String.valueOf(figure_num));
            }
        });
        buy_num = view.findViewById(R.id.buy_num2);
        buy_num.setText(String.valueOf(figure_num));
        imageLoader = ImageLoader.getInstance();
        options = ImageLoad.getInstance();
        imageLoader.displayImage(product.getMastermap(), imgshop_logo, options);

        shop_price.setText("¥" + product.getVip_price());
        Integer integer = product.getTotal();

        // Stock label from the product total: 0 is sold out, 1 to 9 is low stock, 10 or more is in
        // stock; a negative total leaves the label unchanged.
        if (integer == 0) {
            sku_num.setText("无货");
        } else if (integer > 0 && integer < 10) {
            sku_num.setText("库存紧张");
        } else if (integer >= 10) {
            sku_num.setText("有货");
        }
        //默认选择第一个可用SKU
        num2 = 0;
        // With inventories [0, 5, 8]: z=0 sets num1=0; z=1 tags index 1, bumps num2 to 2 and
        // returns. SkuId ends as the SKU where the loop stopped.
        for (int z = 0; z < list_sku.size(); z++) {
            Log.e("info", "=============================================" + z);
            String inventory = list_sku.get(z).getInventory();
            int intege = Integer.valueOf(inventory);
            SkuId = list_sku.get(z).getSku_id();
            if (intege <= 0) {
                num1 = z;
            } else {
                num2 = z;
                if (xuanzhong == 0) {
                    tag_style.setTags(strings1, num2, list_sku);
                } else {
                    tag_style.setTags(strings1, xuanzhong, list_sku);
                }
                // The increment keeps num2 non-zero even when the in-stock SKU is index 0, so the
                // return below is taken.
                num2++;
            }
            if (num2 != 0) {
                return;
            }
        }
        // Reached only when every SKU is sold out; num1 then holds the last index, so the last SKU
        // is tagged.
        if (num2 == 0) {
            tag_style.setTags(strings1, num1, list_sku);
        }
    }

    /**
     * Tag index remembered from onTagClick; 0 counts as no choice, so after picking index 0 the
     * next popup falls back to the first in-stock SKU.
     */
    int xuanzhong = 0;
    /**
     * 没有属性直接加入购物车
     */
    public void initPop2() {
        // A product with exactly one SKU skips the popup and is added straight to the cart with
        // that SKU and the current count.
        if (list_sku.size() == 1) {
            SkuId = list_sku.get(0).getSku_id();
            SharedPreferencesUtil.saveStringData(NewShopxqActivity.this, "lastAddProductType", "" + isStore);
            if ("Y".equalsIgnoreCase(product.getIs_flag())) {
                addServiceCart();
            } else {
                addGoodsToCart();
            }
            return;
        }
        // From here on the popup, handlers, stock label and preselection work the same way as in
        // initPop.
        final CommonPopupWindow commonPopupWindow = new CommonPopupWindow();
        View view = LayoutInflater.from(NewShopxqActivity.this).
                inflate(R.layout.fragment_product_details_prop_sku, null);
        commonPopupWindow.popup(NewShopxqActivity.this.getWindow(), view, llt_success);

        ImageView imgshop_logo = view.findViewById(R.id.imgshop_logo);
        TextView shop_price = view.findViewById(R.id.shop_price);
        TextView sku_num = (TextView) view.findViewById(R.id.sku_num);
        tag_style = (TagCloudView) view.findViewById(R.id.tag_cloud_view);
        tag_style.setOnTagClickListener(this);//设置点击监听返回的结果
        reduce = (TextView) view.findViewById(R.id.reduce2);
        add = view.findViewById(R.id.add2);
        sub_add = view.findViewById(R.id.sub_add);
        ImageView img_close = view.findViewById(R.id.img_close);

        sub_add.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View v) {
                SharedPreferencesUtil.saveStringData(NewShopxqActivity.this, "lastAddProductType", "" + isStore);

                commonPopupWindow.dismiss();
                if ("Y".equalsIgnoreCase(product.getIs_flag())) {
                    addServiceCart();
                } else {
                    addGoodsToCart();
                }
            }
        });
        img_close.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View v) {
                commonPopupWindow.dismiss();
            }
        });
        add.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View v) {

                int skuInventory = Integer.parseInt(list_sku.get(skuPosition).getInventory());
                if (limit == 0) { //限购数量为0
                    if (figure_num >= skuInventory) {
                        Toast.makeText(NewShopxqActivity.this, "已达到最大库存量", Toast.LENGTH_SHORT).show();
                        add.setBackgroundResource(R.mipmap.numbaddgrey);
                    } else {
                        figure_num++;
                        add.setBackgroundResource(R.mipmap.add);
                    }
                } else {
                    if (figure_num >= limit) {
                        Toast.makeText(NewShopxqActivity.this, "限购数量为" + limit, Toast.LENGTH_SHORT).show();
                        add.setBackgroundResource(R.mipmap.numbaddgrey);
                    } else if (figure_num >= skuInventory) {
                        Toast.makeText(NewShopxqActivity.this, "已达到最大库存量", Toast.LENGTH_SHORT).show();
                        add.setBackgroundResource(R.mipmap.numbaddgrey);
                    } else {
                        figure_num++;
                        add.setBackgroundResource(R.mipmap.add);
                    }
                }
                if (figure_num > 1) {
                    reduce.setBackgroundResource(R.mipmap.numbreduseblue);
                }
                buy_num.setText(String.valueOf(figure_num));
            }
        });
        reduce.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View v) {
                if (figure_num == 1) {
                    reduce.setBackgroundResource(R.mipmap.less);
                } else {
                    figure_num--;
                    reduce.setBackgroundResource(R.mipmap.numbreduseblue);
                }
                if (figure_num <= limit && figure_num <= product.getTotal()) {
                    add.setBackgroundResource(R.mipmap.add);
                }
                buy_num.setText(String.valueOf(figure_num));
            }
        });
        buy_num = view.findViewById(R.id.buy_num2);
        buy_num.setText(String.valueOf(figure_num));
        imageLoader = ImageLoader.getInstance();
        options = ImageLoad.getInstance();
        imageLoader.displayImage(product.getMastermap(), imgshop_logo, options);

        shop_price.setText("¥" + product.getVip_price());
        Integer integer = product.getTotal();
        if (integer == 0) {
            sku_num.setText("无货");
        } else if (integer > 0 && integer < 10) {
            sku_num.setText("库存紧张");
        } else if (integer >= 10) {
            sku_num.setText("有货");
        }
        //默认选择第一个可用SKU
        num2 = 0;
        for (int z = 0; z < list_sku.size(); z++) {
            Log.e("info", "=============================================" + z);
            String inventory = list_sku.get(z).getInventory();
            int intege = Integer.valueOf(inventory);
            SkuId = list_sku.get(z).getSku_id();
            if (intege <= 0) {
                num1 = z;
            } else {
                num2 = z;
                if (xuanzhong == 0) {
                    tag_style.setTags(strings1, num2, list_sku);
                } else {
                    tag_style.setTags(strings1, xuanzhong, list_sku);
                }
                num2++;
            }
            if (num2 != 0) {
                return;
            }
        }
        if (num2 == 0) {
            tag_style.setTags(strings1, num1, list_sku);
        }
    }

    /**
     * The login check is repeated because this runs from several popup and sheet handlers.
     */
    private void addGoodsToCart() {
        if (App.getInstance().isLogined()) {
            final String uid = App.getInstance().getUserInfo().getUid();
            // Falls back to shop id "0" when the product has no seller shop.
            final String shopId = product.getSellerShop() != null ? product.getSellerShop().getShopId() : "0";
            ApiService.getInstance()
                    .addCart(uid, product.getShop_id(), shopId, product.getProduct_id(), new_sku_id, figure_num)
                    .enqueue(new ApiServiceCallback<Object>() {
                        @Override public void onSuccessful(Object result) {
                            // The success banner holds the settlement button, which hides it
                            // again.
                            llt_success.setVisibility(View.VISIBLE);
                        }
                    });
        } else {
            gotoLoginActivity();
        }
    }

    public void addServiceCart() {
    }

    /**
     * 设置SKU
     */
    private UiData mUiData;
    /**
     * Attribute value list used for member numbering in setSkuAttriData and goodSkuInfo.
     */
    private LinkedList linkedList;
    /**
     * Group names in order; checkArgument uses them to name the group that is still unselected.
     */
    private ArrayList<String> attriTypes;
    /**
     * Attribute groups and the stock map keyed by joined member ids; rebuilt by setSkuAttriData.
     */
    private ProductModel productModel;

    /**
     * 显示底部弹窗
     */
    public void showBottomSheetDialog() {
        // Builds the sheet once per UiData; later calls re-show the same dialog, so selections and
        // the count carry over between openings.
        if (mUiData != null) {
            if (mUiData.getBottomSheetDialog() == null) {
                mUiData.getSelectedEntities().clear();
                mUiData.getAdapters().clear();
                LayoutInflater mInflater = LayoutInflater.from(this);
                View view = mInflater.inflate(R.layout.bottom_sheet, null);
                LinearLayout llList = view.findViewById(R.id.ll_list);
                // One titled 4-column grid per attribute group; adapter order equals group order,
                // which the name matching in the buy handler relies on.
                for (int i = 0; i < productModel.getAttributes().size(); i++) {
                    View viewList = mInflater.inflate(R.layout.bottom_sheet_group, null);
                    TextView tvTitle = viewList.findViewById(R.id.tv_title);
                    tvTitle.setText(productModel.getAttributes().get(i).getName());
                    RecyclerView recyclerViewBottom = viewList.findViewById(R.id.recycler_bottom);
                    SkuAdapter skuAdapter = new SkuAdapter(productModel.getAttributes().get(i).getAttributeMembers());
                    mUiData.getAdapters().add(skuAdapter);
                    GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 4);
                    recyclerViewBottom.setLayoutManager(gridLayoutManager);
                    recyclerViewBottom.setAdapter(skuAdapter);
                    llList.addView(viewList);
                }

                // Result map derived from the stock map; it is looked up below by a single member
                // id turned into a string.
                mUiData.setResult(MySku.skuCollection(productModel.getProductStocks()));
                for (String key : mUiData.getResult().keySet()) {
                    Log.d("SKU Result", "key = " + key + " value = " + mUiData.getResult().get(key));
                }

                // Each group's adapter gets its own listener sharing the same UiData.
                for (SkuAdapter adapter : mUiData.getAdapters()) {
                    ItemClickListener listener = new ItemClickListener(mUiData, adapter);
                    adapter.setOnClickListener(listener);
                }

                // Members with no entry under their own id, or with stock 0 or less, start
                // disabled, e.g. if key "3" is missing, S can't be picked.
                for (int i = 0; i < mUiData.getAdapters().size(); i++) {
                    for (ProductModel.AttributesEntity.AttributeMembersEntity entity : mUiData.getAdapters()
                            .get(i)
                            .getAttributeMembersEntities()) {
                        if (mUiData.getResult().get("" + entity.getAttributeMemberId()) == null ||
                                mUiData.getResult().get("" + entity.getAttributeMemberId()).getStock() <= 0) {
                            entity.setStatus(ProductModel.AttributesEntity.AttributeMembersEntity.STATUS_DISABLED);
                        }
                    }
                }

                mUiData.setBottomSheetDialog(new BottomSheetDialog(this));
                mUiData.getBottomSheetDialog().setContentView(view);

                // The content view has a parent only after setContentView, and
                // BottomSheetBehavior.from needs that dialog container.
                View parent = (View) view.getParent();
                BottomSheetBehavior behavior = BottomSheetBehavior.from(parent);
                // Measuring with unspecified size gives the full content height, used as peek
                // height so the whole sheet shows when it opens.
                view.measure(0, 0);
                behavior.setPeekHeight(view.getMeasuredHeight());

                CoordinatorLayout.LayoutParams params = (CoordinatorLayout.LayoutParams) parent.getLayoutParams();
                params.gravity = Gravity.TOP | Gravity.CENTER_HORIZONTAL;
                parent.setLayoutParams(params);

                mUiData.getBottomSheetDialog().show();
                // Wires the sheet's controls only on first build; the handlers stay attached to
                // the reused dialog.
                setSkuListener(view);
            } else {
                mUiData.getBottomSheetDialog().show();
            }
        }
    }

    /**
     * 所选SKU事件
     */
    private void setSkuListener(View view) {
        ImageView imgshop_logo = view.findViewById(R.id.imgshop_logo);
        TextView shop_price = view.findViewById(R.id.shop_price);
        TextView sku_num = view.findViewById(R.id.sku_num);

        reduce = view.findViewById(R.id.reduce2);
        add = view.findViewById(R.id.add2);
        ImageView img_close = view.findViewById(R.id.img_close);
        img_close.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View v) {
                mUiData.getBottomSheetDialog().dismiss();
            }
        });
        add.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View v) {
                //当前所选SKU的库存，未匹配到时为0
                if (checkArgument()) {
                    long skuInventory = getSkuIdAndInventory();
                    if (limit == 0) { // 限购数量为0
                        if (figure_num >= skuInventory) {
                            Toast.makeText(NewShopxqActivity.this, "已达到最大库存量", Toast.LENGTH_SHORT).show();
                            add.setBackgroundResource(R.mipmap.numbaddgrey);
                        } else {
                            figure_num++;
                            add.setBackgroundResource(R.mipmap.add);
                        }
                    } else {
                        if (figure_num >= limit) {
                            Toast.makeText(NewShopxqActivity.this, "限购数量为" + limit, Toast.LENGTH_SHORT).show();
                            add.setBackgroundResource(R.mipmap.numbaddgrey);
                        } else if (figure_num >= skuInventory) {
                            Toast.makeText(NewShopxqActivity.this, "已达到最大库存量", Toast.LENGTH_SHORT).show();
                            add.setBackgroundResource(R.mipmap.numbaddgrey);
                        } else {
                            figure_num++;
                            add.setBackgroundResource(R.mipmap.add);
                        }
                    }
                    if (figure_num > 1) {
                        reduce.setBackgroundResource(R.mipmap.numbreduseblue);
                    }
                    buy_num.setText(String.valueOf(figure_num));
                }
            }
        });


        // Reducing needs no selection and, like the popups, stops at 1.
        reduce.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View v) {
                if (figure_num == 1) {
                    reduce.setBackgroundResource(R.mipmap.less);
                } else {
                    figure_num--;
                    reduce.setBackgroundResource(R.mipmap.numbreduseblue);
                }
                if (figure_num <= limit && figure_num <= product.getTotal()) {
                    add.setBackgroundResource(R.mipmap.add);
                }
                buy_num.setText(String.valueOf(figure_num));
            }
        });
        buy_num = view.findViewById(R.id.buy_num2);
        buy_num.setText(String.valueOf(figure_num));
        imageLoader = ImageLoader.getInstance();
        options = ImageLoad.getInstance();
        imageLoader.displayImage(product.getMastermap(), imgshop_logo, options);

        shop_price.setText("¥" + product.getVip_price());
        Integer integer = product.getTotal();

        if (integer == 0) {
            sku_num.setText("无货");
        } else if (integer > 0 && integer < 10) {
            sku_num.setText("库存紧张");
        } else if (integer >= 10) {
            sku_num.setText("有货");
        }

        Button buy = view.findViewById(R.id.buy);
        buy.setOnClickListener(new View.OnClickListener() {

            @Override public void onClick(View v) {
                // Buying requires every group selected; names are collected in adapter order and
                // compared with List.equals, so order and exact text must match a SKU's items.
                if (checkArgument()) {
                    List<String> strings = new ArrayList<String>();
                    for (int i = 0; i < mUiData.getAdapters().size(); i++) {
                        ProductModel.AttributesEntity.AttributeMembersEntity currentSelectedItem = mUiData.getAdapters()
                                .get(i)
                                .getCurrentSelectedItem();
                        String name = currentSelectedItem.getName();
                        strings.add(name);
                    }

                    if (sku_list == null) {
                        Toast.makeText(NewShopxqActivity.this, "此商品暂无属性，不能购买", Toast.LENGTH_SHORT).show();
                        buy.setBackgroundColor(Color.parseColor("#666666"));
                    } else {
                        for (int j = 0; j < sku_list.size(); j++) {
                            List<String> items = sku_list.get(j).getItems();
                            if (strings.equals(items)) {
                                new_sku_id = sku_list.get(j).getSku_id();
                                // A match also stores that SKU's inventory and posts its values
                                // joined with spaces, e.g. "Blue M ", on the EventBus;
                                // onProductDetailsEvent gets it too but reacts only to "dialog"
                                // and "EVALUATION".
                                skuInventory = sku_list.get(j).getInventory();
                                String s = "";
                                for (String anItem : items) {
                                    s = s + anItem + " ";
                                }
                                EventBus.getDefault().post(s);
                            }
                        }

                        // The add goes ahead even when no SKU matched, using whatever new_sku_id
                        // already holds.
                        SharedPreferencesUtil.saveStringData(NewShopxqActivity.this, "lastAddProductType", "" + isStore);

                        // Both branches close the sheet first; "Y" products go to addServiceCart,
                        // others to addGoodsToCart.
                        if ("Y".equalsIgnoreCase(product.getIs_flag())) {
                            mUiData.getBottomSheetDialog().dismiss();
                            addServiceCart();
                        } else {
                            mUiData.getBottomSheetDialog().dismiss();
                            addGoodsToCart();
                        }
                    }
                }
            }
        });
    }

    /**
     * 当前SKU的库存量和Sku_id
     */
    private long skuInventory; // 库存量
    /**
     * Returns the inventory of the SKU whose items equal the selected names in group order,
     * setting new_sku_id and skuInventory as a side effect; returns 0 and leaves both unchanged
     * when none matches. Callers must check checkArgument first, since getName is called on each
     * selection.
     */
    private long getSkuIdAndInventory(){
        List<String> strings = new ArrayList<String>();
        for (int i = 0; i < mUiData.getAdapters().size(); i++) {
            ProductModel.AttributesEntity.AttributeMembersEntity currentSelectedItem = mUiData.getAdapters()
                    .get(i)
                    .getCurrentSelectedItem();
            String name = currentSelectedItem.getName();
            strings.add(name);
        }

        for (int j = 0; j < sku_list.size(); j++) {
            List<String> items = sku_list.get(j).getItems();
            if (strings.equals(items)) {
                new_sku_id = sku_list.get(j).getSku_id();
                skuInventory = sku_list.get(j).getInventory();
                return skuInventory;
            }
        }
        return 0;
    }


    /**
     * Stops at the first group with no selection and names it in a toast; attriTypes is indexed by
     * adapter position.
     */
    private boolean checkArgument() {
        //选中为true.,未选中是false
        ArrayList<SkuAdapter> data = mUiData.getAdapters();
        boolean result = true;
        for (int i = 0; i < data.size(); i++) {
            SkuAdapter skuAdapter = data.get(i);

            //如果没有选中的话返回null，否则返回当前选中的项
            ProductModel.AttributesEntity.AttributeMembersEntity currentSelectedItem = skuAdapter.getCurrentSelectedItem();
            if (currentSelectedItem == null) {
                String string = attriTypes.get(i);
                Toast.makeText(this, string + "属性中尚未选择参数，请选择", Toast.LENGTH_SHORT).show();
                result = false;
                break;
            }
        }
        return result;
    }

    /**
     * 客服模块
     */
    @OnClick(R.id.service) public void service() {
        // A logged-out user only gets a toast.
        if (App.getInstance().isLogined()) {
            conversationWrapper();
        } else {
            showToast("您还没登录！");
        }
    }

    /**
     * 验证客服权限
     */
    private void conversationWrapper() {
        // Storage permission is checked first; when missing, only the request (code 1) is made and
        // the chat is not opened in that call.
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this, new String[] { Manifest.permission.WRITE_EXTERNAL_STORAGE }, 1);
        } else {
            conversation();
        }
    }

    /**
     * 跳转到客服模块
     */
    private void conversation() {
        // Passes the logged-in user's name and mobile as client info to the customer-service chat
        // intent.
        HashMap<String, String> userInfo = new HashMap<>();
        userInfo.put("name", App.getInstance().getUserInfo().getUsername());
        userInfo.put("tel", App.getInstance().getUserInfo().getMobile());

        Intent intent = new MQIntentBuilder(this)
                .setClientInfo(userInfo)
                .build();
        startActivity(intent);
    }


    private void gotoLoginActivity() {
        Intent intentl = new Intent(NewShopxqActivity.this, LoginActivity.class);
        startActivity(intentl);
    }

    ArrayList<String> strings1;
    TagCloudView tag_style;
    /**
     * Stored as the last added product type and passed to the cart screen as "store".
     */
    private String isStore = "1";
    Button sub_add;
    TextView reduce;
    TextView buy_num;
    TextView add;
    ImageLoader imageLoader;
    DisplayImageOptions options;
    /**
     * Written by addShopCart; no method shown here reads it.
     */
    int panduan;
    public String SkuId;

    /**
     * Overwritten by the product's limit_buy; 0 disables the limit check in the add handlers.
     */
    int limit = 20; //默认限购数量20
    /**
     * Quantity shared by every popup and the sheet; the reduce handlers keep it at 1 or more, and
     * it is sent to addCart.
     */
    private int figure_num = 1;

    /**
     * Scratch indices for the preselection loop in initPop and initPop2: num1 is the last sold-out
     * index seen, num2 is non-zero once an in-stock SKU is tagged.
     */
    public int num1 = 0;
    public int num2 = 0;
    /**
     * SKUs shown as tags in the initPop popups; starts empty.
     */
    List<Sku> list_sku = new ArrayList<>();

    /**
     * 标签排列点击触发事件
     */
    @Override public void onTagClick(int position) {
        skuPosition = position;
        xuanzhong = position;
        tag_style.setTags(strings1, position, list_sku);
        SkuId = list_sku.get(position).getSku_id();
    }

    /**
     * Comparison ignores case; "dialog" opens the SKU sheet and "EVALUATION" jumps to the review
     * tab at index 2.
     */
    @Subscribe(threadMode = ThreadMode.MAIN) public void onProductDetailsEvent(String event) {
        if (event.equalsIgnoreCase("dialog")) {
            showBottomSheetDialog();
        } else if (event.equalsIgnoreCase("EVALUATION")) {
            mViewPager.setCurrentItem(2);
        }
    }

    /**
     * Product events are received but only logged.
     */
    @Subscribe(threadMode = ThreadMode.MAIN) public void onProductDetailsDataEvent(Product event) {
        Log.e("error", "test");
    }

    @Override protected void onDestroy() {
        super.onDestroy();
        // Matches the registration in onCreate, so no events reach the activity once it is
        // destroyed.
        EventBus.getDefault().unregister(this);
    }
}
