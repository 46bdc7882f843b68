package com.solderio.shop.bean;

import com.solderio.shop.entity.MBCommodityEntity;

/**
 * 母婴商品 reply: status 200 found, data the products.
 */
public class MBCommodity {

    /**
     * This reply uses status, not code; 200 means data holds the products.
     */
    private int status;
    private MBCommodityEntity data;

    public int getStatus() {
        return status;
    }

    public MBCommodityEntity getData() {
        return data;
    }
}
