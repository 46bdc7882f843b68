/*
 * Callback with two methods, each taking a NearShopProduct; the second also passes a detail
 * string.
 */
package com.solderio.shop.nearShop;

import com.solderio.shop.model.nearshop.NearShopProduct;

public interface ShopToDetailListener {
    void onRemovePriduct(NearShopProduct shopProduct);

    void onUpdateDetailList(NearShopProduct shopProduct, String detail);
}
