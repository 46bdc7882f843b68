/*
 * Shows one shop's details: a collapsing header with logo, name, fees and address, above a tab
 * pager with a product page and an evaluation page. onCreate builds the header, reads the shop id
 * from the launching intent and sets up the tabs, then requests the shop detail. These steps must
 * stay in that order, because initData sends shopid, which initView assigns. The detail response
 * is kept in data, which fills the header, feeds the product fragment and is passed to
 * ShopDetailInfoActivity when the header is tapped. Favouriting toggles an in-memory flag behind a
 * login check.
 */
package com.solderio.shop.activity.shop.nearshop;

import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.solderio.shop.App;
import com.solderio.shop.R;
import com.solderio.shop.activity.shop.ShopDetailInfoActivity;
import com.solderio.shop.adapter.TabFragmentAdapter;
import com.solderio.shop.base.BaseToolbarActivity;
import com.solderio.shop.dataService.ApiService;
import com.solderio.shop.dataService.ApiServiceCallback;
import com.solderio.shop.fragment.shop.nearshop.NearShopEvaluationFragment;
import com.solderio.shop.fragment.shop.nearshop.NearShopProductFragment;
import com.solderio.shop.model.nearshop.NearShopDetail;
import com.solderio.shop.model.nearshop.NearShopInfo;
import com.solderio.shop.utils.ImageLoad;
import com.solderio.shop.utils.UIUtils;
import com.lidroid.xutils.BitmapUtils;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class NearShopDetailsActivity extends BaseToolbarActivity {

    @BindView(R.id.tabLayout)
    TabLayout mTabLayout;

    @BindView(R.id.view_pager)
    ViewPager mViewPager;

    /**
     * These labels are used twice, for the initial tabs and as the pager adapter's titles. Index 0
     * must stay the product page and index 1 the evaluation page, to match the fragment order in
     * initNav.
     */
    public static final String[] sTitle = {"商品", "评价"};

    ImageView shopLogo;

    TextView shopName;

    TextView tvDisStart; //起送

    TextView tvDisFee;  //配送费

    TextView tvShopAddress; //地址

    TextView tvSaleNumber;

    TextView tvMonthSale;

    TextView tvDeliFree;

    /**
     * Null until the detail request succeeds. It is read by setNearShopInfo, by the product
     * fragment and by the header tap.
     */
    public NearShopDetail data;

    private String shopid;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_shopphysical_store);
        ButterKnife.bind(this);

        initTitle();
        initView();
        initData();
    }

    private void initTitle() {
        // The header reuses the shop list row layout. It is inflated without a parent and gets
        // explicit layout params through setCollapsingView.
        View view = LayoutInflater.from(this).inflate(R.layout.near_shop_list_item, null);
        shopLogo = view.findViewById(R.id.shop_logo);
        shopName = view.findViewById(R.id.shop_name);
        tvDisStart = view.findViewById(R.id.tv_dis_start);
        tvDisFee = view.findViewById(R.id.tv_dis_fee);
        tvShopAddress = view.findViewById(R.id.tv_shop_address);
        tvSaleNumber = view.findViewById(R.id.tv_sale_number);
        tvMonthSale = view.findViewById(R.id.tv_month_sale);
        tvMonthSale = view.findViewById(R.id.tv_month_sale);
        tvDeliFree = view.findViewById(R.id.tv_deli_free);
        // A tap on the header opens the shop's information.
        view.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                NearShopDetailsActivity.this.onClick();
            }
        });


        view.setPadding(3, UIUtils.dip2px(50), 3, 3);
        setCollapsingView(view, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, UIUtils.dip2px(170)));
    }



    private void initData() {
        showProgress();
        ApiService.getInstance()
                .getStoreShopDetail(shopid)
                .enqueue(new ApiServiceCallback<NearShopDetail>() {
                    @Override
                    public void onSuccessful(NearShopDetail result) {
                        hideProgress();
                        // A null result only hides the progress indicator. The header stays
                        // unfilled and the pager gets no adapter.
                        if (result != null) {
                            data = result;
                            setNearShopInfo();
                            initNav();
                        }
                    }

                    @Override
                    protected void onFailed(String msg) {
                        super.onFailed(msg);
                        hideProgress();
                    }
                });
    }


    private void setNearShopInfo() {
        // Header views are filled only when the detail carries shop info; otherwise they keep the
        // layout's defaults.
        NearShopInfo info = data.getNearShopInfo();
        if (info != null) {
            setTitle(info.getShop_name());
            BitmapUtils utils = new BitmapUtils(this);
            utils.display(shopLogo, info.getshop_logo());
            shopName.setText(info.getShop_name());
            tvDisStart.setText(info.getTakeout_box_price());
            tvDisFee.setText(info.getDis_fee());
            tvShopAddress.setText(info.getArea());
        }
    }

    public void initView() {
        // The key "shopId" must match what the launching code puts in the intent. A missing extra
        // leaves shopid null for both the detail request and the evaluation fragment.
        shopid = getIntent().getStringExtra("shopId");

        mTabLayout.addTab(mTabLayout.newTab().setText(sTitle[0]));
        mTabLayout.addTab(mTabLayout.newTab().setText(sTitle[1]));
        // Linking here makes the tabs follow page swipes. Once initNav sets the adapter, the tab
        // layout takes its labels from the adapter's titles.
        mTabLayout.setupWithViewPager(mViewPager);
    }

    private void initNav() {
        List<Fragment> fragments = new ArrayList<>();

        // The order matches sTitle: products first, evaluations second.
        fragments.add(NearShopProductFragment.newInstance(data));
        fragments.add(NearShopEvaluationFragment.newInstance(shopid));

        TabFragmentAdapter adapter = new TabFragmentAdapter(getSupportFragmentManager(), fragments, Arrays.asList(sTitle));
        mViewPager.setAdapter(adapter);
    }


    private void showBitmap(String shop_logo_url, ImageView logo) {
        ImageLoader loader = ImageLoader.getInstance();
        DisplayImageOptions logoDisPlayImageOptions = ImageLoad.getInstance();
        loader.displayImage(shop_logo_url, logo, logoDisPlayImageOptions);
    }

    public void onClick() {
        final Intent intent = new Intent();
        intent.setClass(this, ShopDetailInfoActivity.class);
        Bundle bundle = new Bundle();
        // Passes the whole detail object as a Serializable extra. Before the detail request
        // succeeds, this extra is null.
        bundle.putSerializable("shop_info_data", this.data);
        intent.putExtras(bundle);
        startActivity(intent);
    }

    public void onClick(View v) {
        switch (v.getId()) {

            case R.id.iv_collect_details:
                toCollect();
                break;
            case R.id.share:
                toShare();

                break;
            default:
                break;
        }
    }

    private void toShare() {
	    if(this.data != null) {
        }

    }

    /**
     * Held only in memory and starts false each time the activity is created; nothing in this
     * class loads it from the server.
     */
    private boolean beenCollected = false;
    private void toCollect() {

        // Toggles only for logged-in users. From false, one tap sets it true and shows the
        // collected toast; a second tap sets it false and shows the cancelled toast.
        if (App.getInstance().isLogined()) {

            if (beenCollected) {
                beenCollected = false;
                Toast.makeText(this, "店铺取消收藏成功", Toast.LENGTH_SHORT).show();
                postCollectDataToServer();
            } else {
                beenCollected = true;
                Toast.makeText(this, "店铺收藏成功", Toast.LENGTH_SHORT).show();
                postCollectDataToServer();
            }
        } else {
            Toast.makeText(this, "请先登录", Toast.LENGTH_SHORT).show();
        }
    }

    private void postCollectDataToServer() {
        //TODO 与服务器通信，发送收藏状态
    }
}
