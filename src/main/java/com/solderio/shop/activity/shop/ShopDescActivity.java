/*
 * Shows the shop description layout and adds no behavior of its own.
 */
package com.solderio.shop.activity.shop;

import android.os.Bundle;

import com.solderio.shop.R;
import com.solderio.shop.base.PubActivity;

public class ShopDescActivity extends PubActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_shop_desc);
    }
}
