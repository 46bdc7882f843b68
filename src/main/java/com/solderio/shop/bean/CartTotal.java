/*
 * Groups the totals for a cart: an item count, shop-level values, overall, saved, postage and
 * final amounts, and a display switch, each with a plain getter and setter.
 */
package com.solderio.shop.bean;

/**
 * Counts and switches use Integer and money amounts use Double; all are wrappers, so any field not
 * yet set is null and unboxing it throws.
 */
public class CartTotal {
	/**
	 * 购物车数目
	 */
	private Integer num;
	/**
	 * 商家满减 
	 */
	private Integer shop_post;
	/**
	 * 满赠满减
	 */
	private Integer shop_pro;
	/**
	 * 店铺合计
	 */
	private Double shop_fee;
	/**
	 * 总计金额
	 */
	private Double totalFee;
	/**
	 * 节省金额
	 */
	private Double couFee;
	/**
	 * 邮费金额
	 */
	private Double postFee;
	/**
	 * 实际支付
	 */
	private Double endFee;
	/**
	 * 小程序是否显示
	 */
	private Integer proflag;
	
	
	public Integer getProflag() {
		return proflag;
	}
	public void setProflag(Integer proflag) {
		this.proflag = proflag;
	}
	public Integer getNum() {
		return num;
	}
	public void setNum(Integer num) {
		this.num = num;
	}
	public Integer getShop_post() {
		return shop_post;
	}
	public void setShop_post(Integer shop_post) {
		this.shop_post = shop_post;
	}
	public Integer getShop_pro() {
		return shop_pro;
	}
	public void setShop_pro(Integer shop_pro) {
		this.shop_pro = shop_pro;
	}
	public Double getShop_fee() {
		return shop_fee;
	}
	public void setShop_fee(Double shop_fee) {
		this.shop_fee = shop_fee;
	}
	public Double getTotalFee() {
		return totalFee;
	}
	public void setTotalFee(Double totalFee) {
		this.totalFee = totalFee;
	}
	public Double getCouFee() {
		return couFee;
	}
	public void setCouFee(Double couFee) {
		this.couFee = couFee;
	}
	public Double getPostFee() {
		return postFee;
	}
	public void setPostFee(Double postFee) {
		this.postFee = postFee;
	}
	/**
	 * endFee is not computed from the other amounts; it holds only what was set, so it need not
	 * equal totalFee minus couFee plus postFee.
	 */
	public Double getEndFee() {
		return endFee;
	}
	public void setEndFee(Double endFee) {
		this.endFee = endFee;
	}
	

}
