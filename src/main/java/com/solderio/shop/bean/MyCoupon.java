/*
 * Holds one coupon as a mutable bean of String fields, each reached through a plain getter and
 * setter with no checks or conversion.
 */
package com.solderio.shop.bean;

public class MyCoupon {

   /**
    * Times stay text. No date parsing happens here, so comparing add_time with end_time needs
    * parsing at the point of use.
    */
   private String add_time;

    public String getAdd_time() {
        return add_time;
    }

    public void setAdd_time(String add_time) {
        this.add_time = add_time;
    }

    public String getEnd_time() {
        return end_time;
    }

    public void setEnd_time(String end_time) {
        this.end_time = end_time;
    }

    /**
     * Declared after the accessors that use it, which Java allows for instance fields.
     */
    private String end_time;
    private String coupon_title;
    /**
     * Stored apart from state_name. Setting one does not update the other, so callers must keep
     * the two consistent themselves.
     */
    private String state;
    private String shop_id;
    private String product_id;
    private String brands_id;
    /**
     * man and price are strings, so arithmetic or comparisons on them need parsing first, and a
     * malformed value only surfaces then.
     */
    private String man;
    private String price;
    /**
     * id, pid and coupon_id are stored independently; the bean never links or checks them against
     * each other.
     */
    private String id;
    private String promo_code;
    private String pid;
    private String coupon_id;
    /** The coupon's kind as the settlement shows it (商品/全场/品牌优惠券, from state 8/4/6). */
    private String state_name;

    public String getState_name() {
        return state_name;
    }

    public void setState_name(String state_name) {
        this.state_name = state_name;
    }

    public void setCoupon_title(String coupon_title) {
        this.coupon_title = coupon_title;
    }

    public void setState(String state) {
        this.state = state;
    }

    public void setShop_id(String shop_id) {
        this.shop_id = shop_id;
    }

    public void setProduct_id(String product_id) {
        this.product_id = product_id;
    }

    public void setBrands_id(String brands_id) {
        this.brands_id = brands_id;
    }

    public void setMan(String man) {
        this.man = man;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setPromo_code(String promo_code) {
        this.promo_code = promo_code;
    }

    public void setPid(String pid) {
        this.pid = pid;
    }

    public void setCoupon_id(String coupon_id) {
        this.coupon_id = coupon_id;
    }

    public String getCoupon_title() {
        return coupon_title;
    }

    public String getState() {
        return state;
    }

    public String getShop_id() {
        return shop_id;
    }

    public String getProduct_id() {
        return product_id;
    }

    public String getBrands_id() {
        return brands_id;
    }

    public String getMan() {
        return man;
    }

    public String getPrice() {
        return price;
    }

    public String getId() {
        return id;
    }

    public String getPromo_code() {
        return promo_code;
    }

    public String getPid() {
        return pid;
    }

    public String getCoupon_id() {
        return coupon_id;
    }
}
