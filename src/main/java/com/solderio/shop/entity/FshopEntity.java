/*
 * Holds one shop record as private properties, each set and read through a matching setter and
 * getter that do no validation or conversion. Every property is a String except distance, which is
 * a double. A caller that needs a number, a coordinate or a flag must parse the text itself and
 * handle null. No state is shared beyond the fields and no call order is needed: a new instance
 * has every String field null and distance 0.0 until the matching setter runs.
 */
package com.solderio.shop.entity;

/**
 * Declares no constructor, so the implicit no-argument one is the only way to create an instance,
 * and each field is then filled one setter at a time.
 */
public class FshopEntity{

	public void setDis_totime(String dis_totime) {
		this.dis_totime = dis_totime;
	}

	/**
	 * The is_ fields are is_exper, is_cupon, is_appprice, is_invoice, is_confirm, is_cashon,
	 * is_dis and is_payol. All of them are plain Strings rather than booleans, so a test on one
	 * must compare text and must cope with null when the setter was never called.
	 */
	public void setIs_exper(String is_exper) {
		this.is_exper = is_exper;
	}

	public void setStore(String store) {
		this.store = store;
	}

	public void setLocation(String location) {
		this.location = location;
	}

	public void setTel(String tel) {
		this.tel = tel;
	}

	public void setIs_cupon(String is_cupon) {
		this.is_cupon = is_cupon;
	}

	public void setVisit(String visit) {
		this.visit = visit;
	}

	public void setDis_fee_free(String dis_fee_free) {
		this.dis_fee_free = dis_fee_free;
	}

	/**
	 * shop_banner, shop_banner2, shop_banner3 and shop_banner4 are four independent fields, and
	 * there is no field named shop_banner1. Setting one leaves the others untouched, so any of
	 * them may be null while the rest are filled.
	 */
	public void setShop_banner(String shop_banner) {
		this.shop_banner = shop_banner;
	}

	public void setSale_time(String sale_time) {
		this.sale_time = sale_time;
	}

	public void setPride(String pride) {
		this.pride = pride;
	}

	/**
	 * This is the only numeric setter. Any double is stored as given, including negative values,
	 * NaN or infinity, because nothing checks the range.
	 */
	public void setDistance(double distance) {
		this.distance = distance;
	}

	public void setAddtime(String addtime) {
		this.addtime = addtime;
	}

	/**
	 * isAdshop has no underscore, unlike the is_ flags, so its accessors are setIsAdshop and
	 * getIsAdshop. Anything that maps properties by name must use that exact spelling.
	 */
	public void setIsAdshop(String isAdshop) {
		this.isAdshop = isAdshop;
	}

	public void setArea(String area) {
		this.area = area;
	}

	public void setIs_appprice(String is_appprice) {
		this.is_appprice = is_appprice;
	}

	public void setIs_invoice(String is_invoice) {
		this.is_invoice = is_invoice;
	}

	/**
	 * Longitude and latitude are stored as text in separate fields, so a value such as "120.5"
	 * must be parsed before use. Either field may be null or unparsable while the other is set.
	 */
	public void setLongitude(String longitude) {
		this.longitude = longitude;
	}

	public void setTrip(String trip) {
		this.trip = trip;
	}

	public void setShop_zid(String shop_zid) {
		this.shop_zid = shop_zid;
	}

	public void setDis_time(String dis_time) {
		this.dis_time = dis_time;
	}

	public void setService_range(String service_range) {
		this.service_range = service_range;
	}

	public void setIs_confirm(String is_confirm) {
		this.is_confirm = is_confirm;
	}

	public void setWuliu(String wuliu) {
		this.wuliu = wuliu;
	}

	public void setShop_id(String shop_id) {
		this.shop_id = shop_id;
	}

	public void setType_id2(String type_id2) {
		this.type_id2 = type_id2;
	}

	public void setShop_logo(String shop_logo) {
		this.shop_logo = shop_logo;
	}

	public void setDis_fee(String dis_fee) {
		this.dis_fee = dis_fee;
	}

	public void setShop_desc(String shop_desc) {
		this.shop_desc = shop_desc;
	}

	public void setDis_statr(String dis_statr) {
		this.dis_statr = dis_statr;
	}

	public void setType_id(String type_id) {
		this.type_id = type_id;
	}

	public void setShop_name(String shop_name) {
		this.shop_name = shop_name;
	}

	public void setService(String service) {
		this.service = service;
	}

	public void setType_name(String type_name) {
		this.type_name = type_name;
	}

	public void setLatitude(String latitude) {
		this.latitude = latitude;
	}

	public void setShop_banner4(String shop_banner4) {
		this.shop_banner4 = shop_banner4;
	}

	public void setShop_banner3(String shop_banner3) {
		this.shop_banner3 = shop_banner3;
	}

	public void setMiaoshu(String miaoshu) {
		this.miaoshu = miaoshu;
	}

	public void setShop_banner2(String shop_banner2) {
		this.shop_banner2 = shop_banner2;
	}

	public void setIs_cashon(String is_cashon) {
		this.is_cashon = is_cashon;
	}

	public void setIs_dis(String is_dis) {
		this.is_dis = is_dis;
	}

	public void setIs_payol(String is_payol) {
		this.is_payol = is_payol;
	}

	public String getDis_totime() {
		return dis_totime;
	}

	public String getIs_exper() {
		return is_exper;
	}

	public String getStore() {
		return store;
	}

	public String getLocation() {
		return location;
	}

	public String getTel() {
		return tel;
	}

	public String getIs_cupon() {
		return is_cupon;
	}

	public String getVisit() {
		return visit;
	}

	public String getDis_fee_free() {
		return dis_fee_free;
	}

	public String getShop_banner() {
		return shop_banner;
	}

	public String getSale_time() {
		return sale_time;
	}

	public String getPride() {
		return pride;
	}

	/**
	 * Returns 0.0 when setDistance was never called, and a caller cannot tell that apart from a
	 * distance that was set to zero.
	 */
	public double getDistance() {
		return distance;
	}

	public String getAddtime() {
		return addtime;
	}

	public String getIsAdshop() {
		return isAdshop;
	}

	public String getArea() {
		return area;
	}

	public String getIs_appprice() {
		return is_appprice;
	}

	public String getIs_invoice() {
		return is_invoice;
	}

	public String getLongitude() {
		return longitude;
	}

	public String getTrip() {
		return trip;
	}

	public String getShop_zid() {
		return shop_zid;
	}

	public String getDis_time() {
		return dis_time;
	}

	public String getService_range() {
		return service_range;
	}

	public String getIs_confirm() {
		return is_confirm;
	}

	public String getWuliu() {
		return wuliu;
	}

	public String getShop_id() {
		return shop_id;
	}

	public String getType_id2() {
		return type_id2;
	}

	public String getShop_logo() {
		return shop_logo;
	}

	public String getDis_fee() {
		return dis_fee;
	}

	public String getShop_desc() {
		return shop_desc;
	}

	public String getDis_statr() {
		return dis_statr;
	}

	public String getType_id() {
		return type_id;
	}

	public String getShop_name() {
		return shop_name;
	}

	public String getService() {
		return service;
	}

	public String getType_name() {
		return type_name;
	}

	public String getLatitude() {
		return latitude;
	}

	public String getShop_banner4() {
		return shop_banner4;
	}

	public String getShop_banner3() {
		return shop_banner3;
	}

	public String getMiaoshu() {
		return miaoshu;
	}

	public String getShop_banner2() {
		return shop_banner2;
	}

	public String getIs_cashon() {
		return is_cashon;
	}

	public String getIs_dis() {
		return is_dis;
	}

	public String getIs_payol() {
		return is_payol;
	}

	/**
	 * The fields are declared after all the accessors. Each String starts null and distance starts
	 * 0.0.
	 */
	private String dis_totime;
	private String is_exper;
	private String store;
	private String location;
	private String tel;
	private String is_cupon;
	private String visit;
	private String dis_fee_free;
	private String shop_banner;
	private String sale_time;
	private String pride;
	/**
	 * This is the only field that is not a String. As a primitive double it can never be null,
	 * only zero by default.
	 */
	private double distance;
	private String addtime;
	private String isAdshop;
	private String area;
	private String is_appprice;
	private String is_invoice;
	private String longitude;
	private String trip;
	private String shop_zid;
	private String dis_time;
	private String service_range;
	private String is_confirm;
	private String wuliu;
	private String shop_id;
	private String type_id2;
	private String shop_logo;
	private String dis_fee;
	private String shop_desc;
	private String dis_statr;
	private String type_id;
	private String shop_name;
	private String service;
	private String type_name;
	private String latitude;
	private String shop_banner4;
	private String shop_banner3;
	private String miaoshu;
	private String shop_banner2;
	private String is_cashon;
	private String is_dis;
	private String is_payol;

}
