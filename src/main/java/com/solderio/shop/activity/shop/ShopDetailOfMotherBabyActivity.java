package com.solderio.shop.activity.shop;

import com.solderio.shop.activity.product.NewShopxqActivity;

/**
 * 母婴商品详情: a mother and baby product's detail page (extra "productId"), which the tree holds
 * as NewShopxqActivity.
 */
public class ShopDetailOfMotherBabyActivity extends NewShopxqActivity {
}
