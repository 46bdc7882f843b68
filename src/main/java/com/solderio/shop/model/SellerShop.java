/*
 * Holds one shop's details as String fields plus an int count, each reached through a getter and
 * setter that only read or assign, with no checks or conversion. Callers fill it by setters and
 * read it by getters; nothing here orders those calls or links fields together. Every String
 * starts as null and sonCount as 0 until set, so an unset field reads the same as one set to null
 * or 0.
 */
package com.solderio.shop.model;

/**
 * Adds its own fields on top of BaseModel; only the members below are declared here.
 */
public class SellerShop extends BaseModel {
	private String shopId;
	private String nearshop;
	private String shopImg;
	private String shopName;
	private String shopTrueName;
	private String shopType;
	private String countactName;
	private String companyName;
	private String companyAddress;
	/**
	 * The underscore in workorder_mobile carries into getWorkorder_mobile and setWorkorder_mobile,
	 * so under JavaBeans naming the property is workorder_mobile, unlike the camel-case names
	 * around it.
	 */
	private String workorder_mobile;
	private String shoppost;

	private String defaultpost;

	private String shopZid;

	private String area;

	private String tel;

	public String getShopId() {
		return shopId;
	}

	public void setShopId(String shopId) {
		this.shopId = shopId;
	}

	public String getNearshop() {
		return nearshop;
	}

	public void setNearshop(String nearshop) {
		this.nearshop = nearshop;
	}

	public String getShopImg() {
		return shopImg;
	}

	public void setShopImg(String shopImg) {
		this.shopImg = shopImg;
	}

	public String getShopName() {
		return shopName;
	}

	public void setShopName(String shopName) {
		this.shopName = shopName;
	}

	public String getShopTrueName() {
		return shopTrueName;
	}

	public void setShopTrueName(String shopTrueName) {
		this.shopTrueName = shopTrueName;
	}

	public String getShopType() {
		return shopType;
	}

	public void setShopType(String shopType) {
		this.shopType = shopType;
	}

	public String getCountactName() {
		return countactName;
	}

	public void setCountactName(String countactName) {
		this.countactName = countactName;
	}

	public String getCompanyName() {
		return companyName;
	}

	public void setCompanyName(String companyName) {
		this.companyName = companyName;
	}

	public String getCompanyAddress() {
		return companyAddress;
	}

	public void setCompanyAddress(String companyAddress) {
		this.companyAddress = companyAddress;
	}

	public String getWorkorder_mobile() {
		return workorder_mobile;
	}

	public void setWorkorder_mobile(String workorder_mobile) {
		this.workorder_mobile = workorder_mobile;
	}

	public String getShoppost() {
		return shoppost;
	}

	public void setShoppost(String shoppost) {
		this.shoppost = shoppost;
	}

	public String getDefaultpost() {
		return defaultpost;
	}

	public void setDefaultpost(String defaultpost) {
		this.defaultpost = defaultpost;
	}

	public String getShopZid() {
		return shopZid;
	}

	public void setShopZid(String shopZid) {
		this.shopZid = shopZid;
	}

	public String getArea() {
		return area;
	}

	public void setArea(String area) {
		this.area = area;
	}

	public String getTel() {
		return tel;
	}

	public void setTel(String tel) {
		this.tel = tel;
	}

	/**
	 * The only numeric field in the class; as a primitive it has no null state, so code that must
	 * tell a value that was never supplied from a real zero has to track that elsewhere.
	 */
	private int sonCount;

	public int getSonCount() {
		return sonCount;
	}

	public void setSonCount(int sonCount) {
		this.sonCount = sonCount;
	}

}
