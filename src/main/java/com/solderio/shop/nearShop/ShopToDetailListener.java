package com.solderio.shop.nearShop;

import com.solderio.shop.model.nearshop.ShopProduct;

/**
 * Callbacks from a shop product row to the screen holding it.
 */
public interface ShopToDetailListener {
    void onRemovePriduct(ShopProduct shopProduct);

    void onUpdateDetailList(ShopProduct shopProduct, String detail);
}
