/*
 * Shows one shop's logo, name, star rating, phone and area from the launching intent's extras, and
 * routes taps to going back, the shop description screen or the shop's other branches. The detail
 * object is read once in initView and held in a field. initView writes into the bound views, so it
 * must run after ButterKnife.bind. Every logo goes through showBitmap, which uses the shared
 * ImageLoader with common display options.
 */
package com.solderio.shop.activity.shop;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.solderio.shop.R;
import com.solderio.shop.activity.ShopBranchOfOtherActivity;
import com.solderio.shop.base.PubActivity;
import com.solderio.shop.model.nearshop.NearShopDetail;
import com.solderio.shop.model.nearshop.NearShopInfo;
import com.solderio.shop.utils.ImageLoad;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

/**
 * Screen for one shop's details; the shop arrives as a serialized NearShopDetail under the
 * "shop_info_data" extra, or (from the brand shop) as its "shop_name" and "shop_logo_url".
 */
public class ShopDetailInfoActivity extends PubActivity {

    /**
     * Stays null when the "shop_info_data" extra is absent, which selects the name-and-logo
     * fallback in initView.
     */
    private NearShopDetail mNearShopDetail;

    @BindView(R.id.shop_logo)
    ImageView shopLogo;
    @BindView(R.id.shop_name)
    TextView shopName;
    @BindView(R.id.star)
    RatingBar star;
    @BindView(R.id.shop_tele_number)
    TextView shopTeleNumber;
    @BindView(R.id.iv_location)
    ImageView ivLocation;
    @BindView(R.id.tv_range)
    TextView tvRange;
    @BindView(R.id.tv_shop_othershops)
    TextView tvShopOthershops;



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_shop_detailinfo);
        // Binding must come before initView, or the annotated view fields are still null when it
        // fills them.
        ButterKnife.bind(this);

        initView();
    }


    public void initView() {
        Bundle bundles = this.getIntent().getExtras();
        if (bundles != null) {
            mNearShopDetail = (NearShopDetail) bundles.getSerializable("shop_info_data");
        }

        if(mNearShopDetail != null){
            NearShopInfo info = mNearShopDetail.getNearShopInfo();
            showBitmap(info.getshop_logo(), shopLogo);
            shopName.setText(info.getShop_name());
            // The score arrives as text, so "4.5" becomes 4.5 stars; a null score throws
            // NullPointerException and a non-numeric one throws NumberFormatException, which ends
            // onCreate.
            star.setRating(Float.parseFloat(info.getAverage_score()));
            shopTeleNumber.setText(info.getShop_phone());
            tvRange.setText(info.getArea());
        } else {
            // Only the logo and name are set here; the rating, phone and area keep whatever the
            // layout defines.
            showBitmap(getIntent().getStringExtra("shop_logo_url"), shopLogo);
            shopName.setText(getIntent().getStringExtra("shop_name"));
        }


    }



    @OnClick({R.id.rl_goback, R.id.shopdesc, R.id.othershops})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.rl_goback:
                gotoBackActivity();
                break;
            case R.id.shopdesc:
                gotoShopDescActivity();
                break;
            case R.id.othershops:
                gotoOtherShopsActivity();
                break;
        }
    }


    private void gotoBackActivity() {
        finish();
    }

    private void gotoShopDescActivity() {
        // No extras are passed, so the description screen gets nothing about this shop from here.
        Intent intent = new Intent(this, ShopDescActivity.class);
        startActivity(intent);
    }


    private void gotoOtherShopsActivity() {
        /**
         * 查看当前店铺的其它门店
         */
        Intent intent = new Intent(this, ShopBranchOfOtherActivity.class);
        startActivity(intent);
        // Closing this screen means backing out of the branch list skips past it.
        finish();
    }

    private void showBitmap(String shop_logo_url, ImageView logo) {
        /**
         * 显示图片
         */
        ImageLoader imageLoader = ImageLoader.getInstance();
        DisplayImageOptions mOptions = ImageLoad.getInstance();
        // The loader fills the view with the image found at the URL, using the shared options.
        imageLoader.displayImage(shop_logo_url, logo, mOptions);


    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}
