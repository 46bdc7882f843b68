package com.solderio.shop.bean;

import com.solderio.shop.entity.ShopEntity;
import java.util.List;

/**
 * 母婴店铺 reply: data the shops.
 */
public class MBShop {

    /**
     * The only field: with no status code, an empty or null list is all that shows no shops.
     */
    private List<ShopEntity> data;

    public List<ShopEntity> getData() {
        return data;
    }
}
