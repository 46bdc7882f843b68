package com.solderio.shop.entity;

/**
 * A brand whose goods a coupon can be spent on: one tab of the coupon's goods list.
 */
public class CouponGoodslistBannerEntity {
	/**
	 * id names the brand, not the coupon. brands_name is the label shown on the tab.
	 */
	private String id;
	private String brands_name;

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getBrands_name() {
		return brands_name;
	}

	public void setBrands_name(String brands_name) {
		this.brands_name = brands_name;
	}
}
