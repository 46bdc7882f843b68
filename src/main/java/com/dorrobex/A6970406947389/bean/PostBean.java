/*
 * Exposes fee_post, shop_id and is_addPost as public fields with no accessors; is_addPost stays
 * false until assigned.
 */
package com.dorrobex.A6970406947389.bean;

public class PostBean {
    /**
     * {
     * "fee_post":"",//运费
     * "shop_id":"",//商铺ID
     * "is_addPost":""//是否有附加产品
     * }
     */
    public String fee_post;
    public String shop_id;
    public boolean is_addPost;
}
