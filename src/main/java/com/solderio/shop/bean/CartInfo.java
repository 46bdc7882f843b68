/*
 * Models a cart: a list of ShopInfo entries, each adding fee values and a Goods list to Shop, a
 * FeeBean of totals, a UservipBean, a count and several loosely typed parts. The nested beans are
 * static, so they are created on their own and linked to the cart only through its setters.
 * PromosBean uses Gson annotations to bind numeric JSON keys to Java fields.
 */
package com.solderio.shop.bean;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class CartInfo {

	private Boolean oversea;
	private String userinfo;
	private FeeBean fee;
	/**
	 * canyuprice, shopgifts, shops and promos are typed Object, so whatever is stored comes back
	 * uncast and each reader must check its runtime type before use.
	 */
	private Object canyuprice;
	private Object shopgifts;
	private Object shops;
	private List<ShopInfo> cart;
	private String couponlist;

	public UservipBean getUservip() {
		return uservip;
	}

	public void setUservip(UservipBean uservip) {
		this.uservip = uservip;
	}

	private UservipBean uservip;
	private Object promos;
	private Integer totalPro;

	public Object getPromos() {
		return promos;
	}

	public void setPromos(Object promos) {
		this.promos = promos;
	}

	/**
	 * The getter widens couponlist to Object although the field and setter use String, so callers
	 * have to cast the result back to String.
	 */
	public Object getCouponlist() {
		return couponlist;
	}

	public void setCouponlist(String couponlist) {
		this.couponlist = couponlist;
	}

	public Integer getTotalPro() {
		return totalPro;
	}

	public void setTotalPro(Integer totalPro) {
		this.totalPro = totalPro;
	}

	/**
	 * Returns the Boolean wrapper, which is null until set; using it directly in a condition then
	 * throws a NullPointerException on unboxing.
	 */
	public Boolean isOversea() {
		return oversea;
	}

	public void setOversea(Boolean oversea) {
		this.oversea = oversea;
	}

	public String getUserinfo() {
		return userinfo;
	}

	public void setUserinfo(String userinfo) {
		this.userinfo = userinfo;
	}

	public FeeBean getFee() {
		return fee;
	}

	public void setFee(FeeBean fee) {
		this.fee = fee;
	}

	public Object getCanyuprice() {
		return canyuprice;
	}

	public void setCanyuprice(Object canyuprice) {
		this.canyuprice = canyuprice;
	}

	public Object getShopgifts() {
		return shopgifts;
	}

	public void setShopgifts(Object shopgifts) {
		this.shopgifts = shopgifts;
	}

	public Object getShops() {
		return shops;
	}

	public void setShops(Object shops) {
		this.shops = shops;
	}

	public List<ShopInfo> getCart() {
		return cart;
	}

	public void setCart(List<ShopInfo> cart) {
		this.cart = cart;
	}

	/**
	 * Extends Shop, so a ShopInfo carries Shop's own members as well as cut_fee, shop_fee and
	 * goods.
	 */
	public static class ShopInfo extends Shop {

		private Integer cut_fee;
		private Double shop_fee;
		private List<Goods> goods;

		public Integer getCut_fee() {
			return cut_fee;
		}

		public void setCut_fee(Integer cut_fee) {
			this.cut_fee = cut_fee;
		}

		public Double getShop_fee() {
			return shop_fee;
		}

		public void setShop_fee(Double shop_fee) {
			this.shop_fee = shop_fee;
		}

		public List<Goods> getGoods() {
			return goods;
		}

		public void setGoods(List<Goods> goods) {
			this.goods = goods;
		}

	}

	public static class FeeBean {

		/**
		 * total_fee and pay_fee are Double while post_fee and cut_fee are Integer, so arithmetic
		 * mixing them is done in double, and any of the four is null when absent.
		 */
		private Double total_fee;
		private Integer post_fee;
		private Integer cut_fee;
		private Double pay_fee;

		public Double getTotal_fee() {
			return total_fee;
		}

		public void setTotal_fee(Double total_fee) {
			this.total_fee = total_fee;
		}

		public Integer getPost_fee() {
			return post_fee;
		}

		public void setPost_fee(Integer post_fee) {
			this.post_fee = post_fee;
		}

		public Integer getCut_fee() {
			return cut_fee;
		}

		public void setCut_fee(Integer cut_fee) {
			this.cut_fee = cut_fee;
		}

		public Double getPay_fee() {
			return pay_fee;
		}

		public void setPay_fee(Double pay_fee) {
			this.pay_fee = pay_fee;
		}
	}

	public static class UservipBean {

		private Integer grade;
		private Integer less;
		private Integer free;

		public Integer getGrade() {
			return grade;
		}

		public void setGrade(Integer grade) {
			this.grade = grade;
		}

		public Integer getLess() {
			return less;
		}

		public void setLess(Integer less) {
			this.less = less;
		}

		public Integer getFree() {
			return free;
		}

		public void setFree(Integer free) {
			this.free = free;
		}
	}

	public static class PromosBean {

		/**
		 * Java identifiers cannot start with a digit, so the fields use a _$ prefix and
		 * SerializedName binds them to the JSON keys "3165" and "88".
		 */
		@SerializedName("3165")
		private List<?> _$3165;
		@SerializedName("88")
		private List<?> _$88;

		public List<?> get_$88() {
			return _$88;
		}

		public void set_$88(List<?> _$88) {
			this._$88 = _$88;
		}

		public List<?> get_$3165() {
			return _$3165;
		}

		public void set_$3165(List<?> _$3165) {
			this._$3165 = _$3165;
		}
	}


}
