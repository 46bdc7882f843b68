/*
 * Bundles one NearShopInfo header with a list of NearShopCategory objects, each carrying its own
 * NearShopProduct list, so a single object holds a shop and its grouped goods; both fields start
 * null and the setters store the given references unchanged.
 */
package com.solderio.shop.model.nearshop;

import com.solderio.shop.model.BaseModel;

import java.util.List;

/**
 * 附近商户详情
 *
 */
public class NearShopDetail extends BaseModel {

    private NearShopInfo nearShopInfo;//附近商铺信息
    private List<NearShopCategory> nearShopCategories;//商品列表

    public NearShopInfo getNearShopInfo() {
        return nearShopInfo;
    }

    public void setNearShopInfo(NearShopInfo nearShopInfo) {
        this.nearShopInfo = nearShopInfo;
    }

    public List<NearShopCategory> getNearShopCategories() {
        return nearShopCategories;
    }

    public void setNearShopCategories(List<NearShopCategory> nearShopCategories) {
        this.nearShopCategories = nearShopCategories;
    }
}
