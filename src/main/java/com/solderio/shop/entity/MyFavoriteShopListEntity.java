/*
 * Represents a favourite shop as a subclass of Favorite that declares its own public fields. Each
 * @Override accessor reads or writes one of those fields, so code holding the object as a Favorite
 * sees the values stored here. isCheck starts false and changes only through setIsCheck or a
 * direct write to the public field.
 */
package com.solderio.shop.entity;

public class MyFavoriteShopListEntity extends Favorite{
	public String shop_zid;
	public String shop_name;
	public String shop_desc;
	public String area;
	public String shop_logo;
	public String service;
	public String is_confirm;
	public String product_id ;
	public String is_flag ;
	/**
	 * store is the only field here with no accessor, so it can be reached only through the public
	 * field.
	 */
	public String store;
	/**
	 * Initialised to false for every new instance, so an item starts unchecked unless something
	 * sets the flag.
	 */
	public boolean isCheck=false;
	@Override
	public String getShop_zid() {
		return shop_zid;
	}
	@Override
	public void setShop_zid(String shop_zid) {
		this.shop_zid = shop_zid;
	}
	@Override
	public String getShop_name() {
		return shop_name;
	}
	@Override
	public void setShop_name(String shop_name) {
		this.shop_name = shop_name;
	}
	@Override
	public String getShop_desc() {
		return shop_desc;
	}
	@Override
	public void setShop_desc(String shop_desc) {
		this.shop_desc = shop_desc;
	}
	@Override
	public String getArea() {
		return area;
	}
	@Override
	public void setArea(String area) {
		this.area = area;
	}
	@Override
	public String getShop_logo() {
		return shop_logo;
	}
	@Override
	public void setShop_logo(String shop_logo) {
		this.shop_logo = shop_logo;
	}
	@Override
	public String getService() {
		return service;
	}
	@Override
	public void setService(String service) {
		this.service = service;
	}
	@Override
	public String getIs_confirm() {
		return is_confirm;
	}
	@Override
	public void setIs_confirm(String is_confirm) {
		this.is_confirm = is_confirm;
	}
	@Override
	public String getProduct_id() {
		return product_id;
	}
	@Override
	public void setProduct_id(String product_id) {
		this.product_id = product_id;
	}
	@Override
	public String getIs_flag() {
		return is_flag;
	}
	@Override
	public void setIs_flag(String is_flag) {
		this.is_flag = is_flag;
	}

	@Override
	public boolean isCheck() {
		return isCheck;
	}

	public void setIsCheck(boolean isCheck) {
		this.isCheck = isCheck;
	}
}
