/*
 * Shows a product detail screen by inflating its layout in onCreate; no views are bound and no
 * data is loaded here.
 */
package com.solderio.shop.nearShop;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import com.solderio.shop.R;

public class NearShopProductDetailActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_near_shop_product_detail);
    }
}
