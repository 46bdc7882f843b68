/*
 * Holds one shop's details: ids, name, description, banner and logo images, tel, sale_time, area
 * and location, coordinates, several flag strings, an int total and a Double distance. Each
 * accessor only stores or returns its field. Nothing here computes distance from longitude and
 * latitude, and nothing validates any value.
 */
package com.solderio.shop.entity;

public class ShopEntity {

	private String shop_id;
	private String is_cupon;
    /**
     * total is a primitive int that defaults to 0, so an unset total reads as 0.
     */
    private int total;

	/**
	 * The is_* flags and isAdshop are strings, not booleans. Callers must compare their text, and
	 * a null value means the setter was never called.
	 */
	private String is_appprice;

	private String is_confirm;

	private String addtime; 

	private String store; 

	private String shop_name; 

	/**
	 * longitude and latitude are strings and must be parsed, for example with Double.parseDouble,
	 * before any distance math. Parsing throws NumberFormatException on text that is not a number
	 * and NullPointerException on null.
	 */
	private String longitude; 

	/**
	 * distance is a boxed Double that starts as null. Unboxing it into a double, as in a primitive
	 * comparison, throws NullPointerException if it was never set.
	 */
	private Double distance ;

	private String latitude;

	/**
	 * service_range is a string too, so it must be parsed before it can be compared with distance.
	 */
	private String service_range;

	private String shop_zid; 

	private String shop_logo;

	private String visit ;
	private String pride ;
	/**
	 * isAdshop uses camelCase, unlike the fields around it, so its accessors are getIsAdshop and
	 * setIsAdshop.
	 */
	private String isAdshop;
	private String is_exper;
	private String tel;
	private String sale_time;
	/**
	 * The leading underscore makes the accessor names get_id and set_id. _id is a separate field
	 * from shop_id and shop_zid, and nothing keeps them in step.
	 */
	private String _id; 

	/**
	 * The four banner fields are independent, so shop_banner3 may be set while shop_banner is
	 * null.
	 */
	private String shop_banner3; 

	private String shop_banner4; 

	private String service;
	private String shop_desc;
	private String area;
	private String shop_banner; 

	private String location;

	private String type_id; 

	private String shop_banner2; 

	/**
	 * type_name and type_id are set separately, so the name is never derived from the id.
	 */
	private String type_name ;
	private String is_cashon ;

	public String getIsAdshop() {
		return isAdshop;
	}

	public String getVisit() {
		return visit;
	}

	public void setVisit(String visit) {
		this.visit = visit;
	}

	public void setIsAdshop(String isAdshop) {
		this.isAdshop = isAdshop;
	}

	public String getAddtime() {
		return addtime;
	}
    
	public int getTotal() {
		return total;
	}

	public void setTotal(int total) {
		this.total = total;
	}
    
	public String getIs_exper() {
		return is_exper;
	}
	public void setIs_exper(String is_exper) {
		this.is_exper = is_exper;
	}
	public void setAddtime(String addtime) {
		this.addtime = addtime;
	}
	public String getStore() {
		return store;
	}
	public void setStore(String store) {
		this.store = store;
	}
	public String getLocation() {
		return location;
	}
	public void setLocation(String location) {
		this.location = location;
	}
	public String getTel() {
		return tel;
	}
	public void setTel(String tel) {
		this.tel = tel;
	}
	public String getIs_cupon() {
		return is_cupon;
	}
	public void setIs_cupon(String is_cupon) {
		this.is_cupon = is_cupon;
	}
	public String getShop_banner() {
		return shop_banner;
	}
	public void setShop_banner(String shop_banner) {
		this.shop_banner = shop_banner;
	}
	public String getSale_time() {
		return sale_time;
	}
	public void setSale_time(String sale_time) {
		this.sale_time = sale_time;
	}
	public String getPride() {
		return pride;
	}
	public void setPride(String pride) {
		this.pride = pride;
	}
	/**
	 * Returns the boxed value exactly as stored, which may be null.
	 */
	public Double getDistance() {
		return distance;
	}
	public void setDistance(Double distance) {
		this.distance = distance;
	}
	public String getArea() {
		return area;
	}
	public void setArea(String area) {
		this.area = area;
	}
	public String get_id() {
		return _id;
	}
	public void set_id(String _id) {
		this._id = _id;
	}
	public String getIs_appprice() {
		return is_appprice;
	}
	public void setIs_appprice(String is_appprice) {
		this.is_appprice = is_appprice;
	}
	public String getLongitude() {
		return longitude;
	}
	public void setLongitude(String longitude) {
		this.longitude = longitude;
	}
	public String getShop_zid() {
		return shop_zid;
	}
	public void setShop_zid(String shop_zid) {
		this.shop_zid = shop_zid;
	}
	public String getService_range() {
		return service_range;
	}
	public void setService_range(String service_range) {
		this.service_range = service_range;
	}
	public String getIs_confirm() {
		return is_confirm;
	}
	public void setIs_confirm(String is_confirm) {
		this.is_confirm = is_confirm;
	}
	public String getShop_id() {
		return shop_id;
	}
	public void setShop_id(String shop_id) {
		this.shop_id = shop_id;
	}
	public String getShop_logo() {
		return shop_logo;
	}
	public void setShop_logo(String shop_logo) {
		this.shop_logo = shop_logo;
	}
	public String getShop_desc() {
		return shop_desc;
	}
	public void setShop_desc(String shop_desc) {
		this.shop_desc = shop_desc;
	}
	public String getType_id() {
		return type_id;
	}
	public void setType_id(String type_id) {
		this.type_id = type_id;
	}
	public String getShop_name() {
		return shop_name;
	}
	public void setShop_name(String shop_name) {
		this.shop_name = shop_name;
	}
	public String getService() {
		return service;
	}
	public void setService(String service) {
		this.service = service;
	}
	public String getType_name() {
		return type_name;
	}
	public void setType_name(String type_name) {
		this.type_name = type_name;
	}
	public String getLatitude() {
		return latitude;
	}
	public void setLatitude(String latitude) {
		this.latitude = latitude;
	}
	public String getShop_banner4() {
		return shop_banner4;
	}
	public void setShop_banner4(String shop_banner4) {
		this.shop_banner4 = shop_banner4;
	}
	public String getShop_banner3() {
		return shop_banner3;
	}
	public void setShop_banner3(String shop_banner3) {
		this.shop_banner3 = shop_banner3;
	}
	public String getShop_banner2() {
		return shop_banner2;
	}
	public void setShop_banner2(String shop_banner2) {
		this.shop_banner2 = shop_banner2;
	}
	public String getIs_cashon() {
		return is_cashon;
	}
	public void setIs_cashon(String is_cashon) {
		this.is_cashon = is_cashon;
	}
	
}
