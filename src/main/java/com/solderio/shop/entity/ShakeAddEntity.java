/*
 * Holds one address record with region ids, a region_path, address text, zip, name, phone, a
 * default marker and a uid, all behind plain accessors. Every field except tell is a string.
 */
package com.solderio.shop.entity;

public class ShakeAddEntity {

	 /**
	  * region_path is stored separately from province_id, city_id and county_id. Setting one does
	  * not update the others, so they can disagree.
	  */
	 private String region_path; 
	 private String province_id; 
	 private String city_id; 
	 private String county_id; 
	 private String address; 
	 private String address_zip; 
	 private String createtime; 
	 /**
	  * address_default is a string, not a boolean, so callers must compare its text rather than
	  * test it directly.
	  */
	 private String address_default; 
	 /**
	  * tell is typed Object, so any value can be stored and getTell returns it untyped. Callers
	  * must check its runtime type before casting, because a wrong cast throws ClassCastException.
	  */
	 private Object tell; 
	 private String uid; 
	 private String addressid; 
	 private String address_name; 
	 /**
	  * address_phone is separate from tell, and setting one leaves the other unchanged.
	  */
	 private String address_phone; 
	
	public void setAddressid(String addressid) {
	 this.addressid = addressid;
	 }
	public void setUid(String uid) {
	 this.uid = uid;
	 }
	public void setAddress_name(String address_name) {
	 this.address_name = address_name;
	 }
	public void setRegion_path(String region_path) {
	 this.region_path = region_path;
	 }
	public void setProvince_id(String province_id) {
	 this.province_id = province_id;
	 }
	public void setCity_id(String city_id) {
	 this.city_id = city_id;
	 }
	public void setCounty_id(String county_id) {
	 this.county_id = county_id;
	 }
	public void setAddress(String address) {
	 this.address = address;
	 }
	public void setAddress_zip(String address_zip) {
	 this.address_zip = address_zip;
	 }
	public void setAddress_phone(String address_phone) {
	 this.address_phone = address_phone;
	 }
	public void setCreatetime(String createtime) {
	 this.createtime = createtime;
	 }
	public void setAddress_default(String address_default) {
	 this.address_default = address_default;
	 }
	public void setTell(Object tell) {
	 this.tell = tell;
	 }
	public String getAddressid() {
	 return addressid;
	 }
	public String getUid() {
	 return uid;
	 }
	public String getAddress_name() {
	 return address_name;
	 }
	public String getRegion_path() {
	 return region_path;
	 }
	public String getProvince_id() {
	 return province_id;
	 }
	public String getCity_id() {
	 return city_id;
	 }
	public String getCounty_id() {
	 return county_id;
	 }
	public String getAddress() {
	 return address;
	 }
	public String getAddress_zip() {
	 return address_zip;
	 }
	public String getAddress_phone() {
	 return address_phone;
	 }
	public String getCreatetime() {
	 return createtime;
	 }
	public String getAddress_default() {
	 return address_default;
	 }
	public Object getTell() {
	 return tell;
	 }
}
