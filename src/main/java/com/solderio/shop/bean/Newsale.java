/*
 * Holds one sale's identifiers, name, banners, type, flags and start and end times as mutable
 * fields. Each setter stores its argument and each getter returns it unchanged.
 */
package com.solderio.shop.bean;

public class Newsale {

private String vipid;
private String vip_name;
private String vip_starttime;
/**
 * This is the only primitive field. Unlike vip_endtime and the start times, which are Strings that
 * stay null until set, endtime reads as 0 before setEndtime is called.
 */
private int endtime;
private String vip_starttime1;


/**
 * Declared ahead of the typename field it writes. Java lets a method use a field declared later in
 * the class, so this order has no effect.
 */
public void setTypename(String typename) {
this.typename = typename;
}

private String avarage_num;
private String vip_banner;
private String typename;
private String app_vip_banner;
private String type_id;
private String is_single;
private String vip_endtime;

private String is_act;
private String act;

public String getIs_act() {
	return is_act;
}

public void setIs_act(String is_act) {
	this.is_act = is_act;
}



public String getAct() {
	return act;
}

public void setAct(String act) {
	this.act = act;
}

public void setAvarage_num(String avarage_num) {
this.avarage_num = avarage_num;
}

public void setType_id(String type_id) {
this.type_id = type_id;
}

public void setVipid(String vipid) {
this.vipid = vipid;
}

public void setVip_name(String vip_name) {
this.vip_name = vip_name;
}

public void setVip_starttime(String vip_starttime) {
this.vip_starttime = vip_starttime;
}

public void setEndtime(int endtime) {
this.endtime = endtime;
}

public void setVip_starttime1(String vip_starttime1) {
this.vip_starttime1 = vip_starttime1;
}

public void setVip_banner(String vip_banner) {
this.vip_banner = vip_banner;
}

public void setApp_vip_banner(String app_vip_banner) {
this.app_vip_banner = app_vip_banner;
}

public void setIs_single(String is_single) {
this.is_single = is_single;
}

public void setVip_endtime(String vip_endtime) {
this.vip_endtime = vip_endtime;
}

public String getAvarage_num() {
return avarage_num;
}

public String getType_id() {
return type_id;
}

public String getVipid() {
return vipid;
}

public String getVip_name() {
return vip_name;
}

public String getVip_starttime() {
return vip_starttime;
}

/**
 * Returns the int endtime directly, so a value of 0 cannot be told apart from one that was never
 * set.
 */
public int getEndtime() {
return endtime;
}

public String getVip_starttime1() {
return vip_starttime1;
}

public String getVip_banner() {
return vip_banner;
}

public String getApp_vip_banner() {
return app_vip_banner;
}

public String getIs_single() {
return is_single;
}

public String getVip_endtime() {
return vip_endtime;
}

public String getTypename() {
return typename;
}
}
