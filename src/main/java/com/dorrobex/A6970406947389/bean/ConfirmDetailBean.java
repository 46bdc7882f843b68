/*
 * Holds the figures and related lists for an order-confirmation detail. The amounts (price,
 * points, shipping, discounts and the final total) are strings, and the address, shop, member and
 * sub-shop data sit beside them. Fields are public and also have getters and setters, so both ways
 * of access read the same value. Nothing here computes endFee from the other amounts or checks any
 * of them.
 */
package com.dorrobex.A6970406947389.bean;

import java.util.List;

public class ConfirmDetailBean {

	public String goodsPrice; //价格
	public String shop_zid_commit;//返积分
	public String posts;//运费
	public String promotions;//优惠
	public String endFee;//合计
	public String feePost;//体验部分运费
	/**
	 * valid is a String, not a boolean, so callers must compare its text rather than test it as a
	 * flag.
	 */
	public String valid;//是否能够购买
	public String promoFee;//客服部分优惠类型
	public String getGoodsPrice() {
		return goodsPrice;
	}
	public void setGoodsPrice(String goodsPrice) {
		this.goodsPrice = goodsPrice;
	}
	
	public String getShop_zid_commit() {
		return shop_zid_commit;
	}
	public void setShop_zid_commit(String shop_zid_commit) {
		this.shop_zid_commit = shop_zid_commit;
	}
	public String getPosts() {
		return posts;
	}
	public void setPosts(String posts) {
		this.posts = posts;
	}
	public String getPromotions() {
		return promotions;
	}
	public void setPromotions(String promotions) {
		this.promotions = promotions;
	}
	public String getEndFee() {
		return endFee;
	}
	public void setEndFee(String endFee) {
		this.endFee = endFee;
	}
	public String getFeePost() {
		return feePost;
	}
	public void setFeePost(String feePost) {
		this.feePost = feePost;
	}
	public String getPromoFee() {
		return promoFee;
	}
	public void setPromoFee(String promoFee) {
		this.promoFee = promoFee;
	}
	public String getValid() {
		return valid;
	}
	public void setValid(String valid) {
		this.valid = valid;
	}
	
	
	/**
	 * Returns the list as stored, with no copy, so changes made through it affect this bean; it is
	 * null until set.
	 */
	public List<Address> getAddr() {
		return addr;
	}
	public void setAddr(List<Address> addr) {
		this.addr = addr;
	}
	public List<Shops> getShops() {
		return shops;
	}
	public void setShops(List<Shops> shops) {
		this.shops = shops;
	}
	public UserVip getUservip() {
		return uservip;
	}
	public void setUservip(UserVip uservip) {
		this.uservip = uservip;
	}
	public List<Shop_son> getShop_son_list() {
		return shop_son_list;
	}
	public void setShop_son_list(List<Shop_son> shop_son_list) {
		this.shop_son_list = shop_son_list;
	}

	//下面保存地址信息
	public List<Address> addr;
	public List<Shops> shops;
	public UserVip uservip;
	public List<Shop_son> shop_son_list;
	
	
	
	
}
