/*
 * Holds sixteen string fields (the praise* group, min, max, chance, img, imgs, aid, prizeid, id,
 * time, ip, biao and state) with plain setters and getters that neither check nor convert values.
 */
package com.solderio.shop.entity;

public class ShaRecordEntity {

	 private String praisefeild; 
	 private String praisename; 
	 /**
	  * min and max are strings with no check between them, so a max below min, or a value that is
	  * not a number, is stored as given. Callers must parse both before comparing a range, since
	  * comparing them as strings puts "10" before "9".
	  */
	 private String min; 
	 private String max; 
	 private String praisecontent; 
	 private String praisenumber; 
	 /**
	  * chance is also a string. Nothing here bounds or parses it, so parsing and any range check
	  * fall to the caller.
	  */
	 private String chance; 
	 /**
	  * img and imgs are separate strings, and setting one leaves the other unchanged. Nothing here
	  * splits imgs into parts.
	  */
	 private String img; 
	 private String imgs; 
	 private String aid; 
	 private String prizeid; 
	 private String id; 
	 /**
	  * time is a string here, unlike the int time in RefundEntity, so the two cannot be used
	  * interchangeably without conversion.
	  */
	 private String time; 
	 private String ip; 
	 private String biao; 
	 private String state; 
	
	public void setId(String id) {
	 this.id = id;
	 }
	public void setPraisefeild(String praisefeild) {
	 this.praisefeild = praisefeild;
	 }
	public void setPraisename(String praisename) {
	 this.praisename = praisename;
	 }
	public void setMin(String min) {
	 this.min = min;
	 }
	public void setMax(String max) {
	 this.max = max;
	 }
	public void setPraisecontent(String praisecontent) {
	 this.praisecontent = praisecontent;
	 }
	public void setPraisenumber(String praisenumber) {
	 this.praisenumber = praisenumber;
	 }
	public void setChance(String chance) {
	 this.chance = chance;
	 }
	public void setImg(String img) {
	 this.img = img;
	 }
	public void setImgs(String imgs) {
	 this.imgs = imgs;
	 }
	public void setAid(String aid) {
	 this.aid = aid;
	 }
	public void setPrizeid(String prizeid) {
	 this.prizeid = prizeid;
	 }
	public void setTime(String time) {
	 this.time = time;
	 }
	public void setIp(String ip) {
	 this.ip = ip;
	 }
	public void setBiao(String biao) {
	 this.biao = biao;
	 }
	public void setState(String state) {
	 this.state = state;
	 }
	public String getId() {
	 return id;
	 }
	public String getPraisefeild() {
	 return praisefeild;
	 }
	public String getPraisename() {
	 return praisename;
	 }
	public String getMin() {
	 return min;
	 }
	public String getMax() {
	 return max;
	 }
	public String getPraisecontent() {
	 return praisecontent;
	 }
	public String getPraisenumber() {
	 return praisenumber;
	 }
	public String getChance() {
	 return chance;
	 }
	public String getImg() {
	 return img;
	 }
	public String getImgs() {
	 return imgs;
	 }
	public String getAid() {
	 return aid;
	 }
	public String getPrizeid() {
	 return prizeid;
	 }
	public String getTime() {
	 return time;
	 }
	public String getIp() {
	 return ip;
	 }
	public String getBiao() {
	 return biao;
	 }
	public String getState() {
	 return state;
	 }
}
