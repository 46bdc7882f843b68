/*
 * Carries a product's id, main image, VIP price, ad text and shop name as plain Strings. Each
 * setter stores its argument unchanged and each getter returns it, null until set.
 */
package com.solderio.shop.bean;

public class NewStore {

private String product_id;
private String mastermap;
private String vip_price;
private String product_ad;
private String shop_name;

public String getProduct_ad() {
return product_ad;
}

public void setProduct_ad(String product_ad) {
this.product_ad = product_ad;
}

public String getProduct_id() {
return product_id;
}

public void setProduct_id(String product_id) {
this.product_id = product_id;
}

public String getMastermap() {
return mastermap;
}

public void setMastermap(String mastermap) {
this.mastermap = mastermap;
}

public String getVip_price() {
return vip_price;
}

public void setVip_price(String vip_price) {
this.vip_price = vip_price;
}



public String getShop_name() {
return shop_name;
}

public void setShop_name(String shop_name) {
this.shop_name = shop_name;
}
}
