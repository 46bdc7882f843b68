/*
 * Keeps the signed-in user's profile, points and order counters in static fields that act as one
 * in-memory session shared by the whole process, and mirrors them to preferences through
 * PrefsUtils. loadFromPref fills every field from storage and must run before the fields are read,
 * or they stay null, 0 or false. saveUser and saveRegisterInfo copy server responses into the
 * fields, and logout blanks them. Each of these three ends by calling saveToPref so memory and
 * storage agree.
 */
package com.dorrobex.A6970406947389.utils;

import android.content.Context;

import com.solderio.shop.entity.LoginEntity;
import com.dorrobex.A6970406947389.entity.RegisterEntity;

public class PrefsConfig {
	public static boolean isAcitivity=false;//标记首页是否在点东西，点过则不让再弹了
	
	/**
	 * Read with default false. saveUser sets it true and logout sets it false, while
	 * saveRegisterInfo leaves it unchanged, so registering alone does not mark the user as logged
	 * in.
	 */
	public static boolean login_status;
	public static String u_id;
	public static String u_name;
	public static String u_nick_name;
	/**
	 * Holds the password only in memory. saveUser and saveRegisterInfo set it, but saveToPref
	 * writes null under its key instead of this value, so after a restart loadFromPref does not
	 * bring back the last login's password.
	 */
	public static String u_passwd;
	public static String u_mobile;
	public static String u_role;
	public static String u_email;
	public static String points;
	public static String total_points;
	public static String send_time;
	public static String u_avatar1;
	public static String u_avatar1_tmp;
	public static String regtime;
	public static String u_from;
	public static String u_source;
	public static String u_status;
	public static String sina_uid;
	public static String sina_nickname;
	public static String weixin_uid;
	public static String weixin_nickname;
	public static String qq_uid;
	public static String qq_nickname;
	public static String birthday;
	public static int device;
	/**
	 * The counters from here through coupon come from the login response's getCoupon object. -1
	 * marks both a value never saved and a logged-out state, so the two cases cannot be told apart
	 * from the value.
	 */
	public static int wait_pay;
	public static int wait_send;
	public static int wait_con;
	public static int succ;
	public static int cart_num;
	public static int coupon;
	
	public static boolean pay_passwd_status;
	

	/**
	 * Prints to standard output with a fixed prefix and no trailing newline, so successive calls
	 * run together on one line.
	 */
	public static void string(String str) {
		System.out.print("system-->" + str);
	}

	/**
	 * Reads every field back under its own key. When the key is absent, strings default to empty,
	 * ints to -1 and booleans to false, which are the same values logout writes.
	 */
	public static void loadFromPref(Context ctx) {
		login_status = PrefsUtils.loadPrefBoolean(ctx, "login_status", false);
		u_id = PrefsUtils.loadPrefString(ctx, "u_id", "");
		u_name = PrefsUtils.loadPrefString(ctx, "u_name", "");
		u_nick_name = PrefsUtils.loadPrefString(ctx, "u_nick_name", "");
		// Unlike the other strings, no default is passed here. Since saveToPref stores null under
		// this key, the value read back is whatever the two-argument overload returns for that
		// entry.
		u_passwd = PrefsUtils.loadPrefString(ctx, "u_passwd");
		u_mobile = PrefsUtils.loadPrefString(ctx, "u_mobile", "");
		u_role = PrefsUtils.loadPrefString(ctx, "u_role", "");
		u_email = PrefsUtils.loadPrefString(ctx, "u_email", "");
		points = PrefsUtils.loadPrefString(ctx, "points", "");
		total_points = PrefsUtils.loadPrefString(ctx, "total_points", "");
		send_time = PrefsUtils.loadPrefString(ctx, "send_time", "");
		u_avatar1 = PrefsUtils.loadPrefString(ctx, "u_avatar1", "");
		u_avatar1_tmp = PrefsUtils.loadPrefString(ctx, "u_avatar1_tmp", "");
		regtime = PrefsUtils.loadPrefString(ctx, "regtime", "");
		u_from = PrefsUtils.loadPrefString(ctx, "u_from", "");
		u_source = PrefsUtils.loadPrefString(ctx, "u_source", "");
		u_status = PrefsUtils.loadPrefString(ctx, "u_status", "");
		sina_uid = PrefsUtils.loadPrefString(ctx, "sina_uid", "");
		sina_nickname = PrefsUtils.loadPrefString(ctx, "sina_nickname", "");
		weixin_uid = PrefsUtils.loadPrefString(ctx, "weixin_uid", "");
		weixin_nickname = PrefsUtils.loadPrefString(ctx, "weixin_nickname", "");
		qq_uid = PrefsUtils.loadPrefString(ctx, "qq_uid", "");
		qq_nickname = PrefsUtils.loadPrefString(ctx, "qq_nickname", "");
		device = PrefsUtils.loadPrefInt(ctx, "device", -1);
		wait_pay = PrefsUtils.loadPrefInt(ctx, "wait_pay", -1);
		wait_send = PrefsUtils.loadPrefInt(ctx, "wait_send", -1);
		wait_con = PrefsUtils.loadPrefInt(ctx, "wait_con", -1);
		succ = PrefsUtils.loadPrefInt(ctx, "succ", -1);//交易成功
		cart_num = PrefsUtils.loadPrefInt(ctx, "cart_num", -1);
		coupon = PrefsUtils.loadPrefInt(ctx, "coupon", -1);
		pay_passwd_status = PrefsUtils.loadPrefBoolean(ctx, "pay_passwd_status", false);
		birthday = PrefsUtils.loadPrefString(ctx, "birthday", "");
	}

	/**
	 * Writes every field under the same key loadFromPref reads, so a save followed by a load
	 * restores the same values, except the password. A string field that is null is passed through
	 * as null, and how storage treats it depends on PrefsUtils.
	 */
	public static void saveToPref(Context ctx) {
		PrefsUtils.savePrefBoolean(ctx, "login_status", login_status);
		PrefsUtils.savePrefString(ctx, "u_id", u_id);
		PrefsUtils.savePrefString(ctx, "u_name", u_name);
		PrefsUtils.savePrefString(ctx, "u_nick_name", u_nick_name);
		PrefsUtils.savePrefString(ctx, "u_passwd", null);// 密码不存入偏好设置（null 删去旧值）
		PrefsUtils.savePrefString(ctx, "u_mobile", u_mobile);
		PrefsUtils.savePrefString(ctx, "u_role", u_role);
		PrefsUtils.savePrefString(ctx, "u_email", u_email);
		PrefsUtils.savePrefString(ctx, "points", points);
		PrefsUtils.savePrefString(ctx, "total_points", total_points);
		PrefsUtils.savePrefString(ctx, "send_time", send_time);
		PrefsUtils.savePrefString(ctx, "u_avatar1", u_avatar1);
		PrefsUtils.savePrefString(ctx, "u_avatar1_tmp", u_avatar1_tmp);
		PrefsUtils.savePrefString(ctx, "regtime", regtime);
		PrefsUtils.savePrefString(ctx, "u_from", u_from);
		PrefsUtils.savePrefString(ctx, "u_source", u_source);
		PrefsUtils.savePrefString(ctx, "u_status", u_status);
		PrefsUtils.savePrefString(ctx, "sina_uid", sina_uid);
		PrefsUtils.savePrefString(ctx, "sina_nickname", sina_nickname);
		PrefsUtils.savePrefString(ctx, "weixin_uid", weixin_uid);
		PrefsUtils.savePrefString(ctx, "weixin_nickname", weixin_nickname);
		PrefsUtils.savePrefString(ctx, "qq_uid", qq_uid);
		PrefsUtils.savePrefInt(ctx, "device", device);
		PrefsUtils.savePrefString(ctx, "qq_nickname", qq_nickname);
		
		PrefsUtils.savePrefInt(ctx, "wait_pay", wait_pay);
		PrefsUtils.savePrefInt(ctx, "wait_send", wait_send);
		PrefsUtils.savePrefInt(ctx, "wait_con", wait_con);
		PrefsUtils.savePrefInt(ctx, "succ", succ);
		PrefsUtils.savePrefInt(ctx, "cart_num", cart_num);
		PrefsUtils.savePrefInt(ctx, "coupon", coupon);
		PrefsUtils.savePrefBoolean(ctx, "pay_passwd_status", pay_passwd_status);
		PrefsUtils.savePrefString(ctx, "birthday", birthday);
	}

	// 登陆返回用户信息
	public static void saveUser(Context ctx, LoginEntity user) {
		// Each getInfo() and getCoupon() result is dereferenced directly, so a response missing
		// either object throws a NullPointerException partway through. That leaves some fields
		// updated and nothing persisted. Fields not set here, such as u_nick_name,
		// weixin_nickname, regtime, device and pay_passwd_status, keep whatever value they held
		// before.
		u_mobile = user.getMobile();
		u_id = user.getUid();
		u_passwd = user.getPassword();
		u_name = user.getInfo().getUsername();
		u_email = user.getInfo().getEmail();
		u_role = user.getInfo().getUserRole();
		sina_uid = user.getInfo().getSinaUid();
		sina_nickname = user.getInfo().getSinaNickname();
		weixin_uid = user.getInfo().getWeixinUid();
		qq_nickname = user.getInfo().getQqNickname();
		qq_uid = user.getInfo().getQqUid();
		points = user.getInfo().getPoints();
		total_points = user.getInfo().getTotalPoints();
		send_time = user.getInfo().getSendTime();
		u_avatar1 = user.getInfo().getAvatar();
		wait_pay = user.getCoupon().getWait_pay();
		wait_send = user.getCoupon().getWait_send();
		wait_con = user.getCoupon().getWait_con();
		succ = user.getCoupon().getSucc();
		cart_num = user.getCoupon().getCart_num();
		coupon = user.getCoupon().getCoupon();
		// Reached only after every copy above succeeded, and then saved together with them by
		// saveToPref.
		login_status = true;
		birthday = user.getInfo().getBirthday();
		saveToPref(ctx);
	}

	/**
	 * Copies only the eight registration fields and persists them. login_status and the profile
	 * and counter fields are left as they were; in this class only saveUser fills those.
	 */
	public static void saveRegisterInfo(Context ctx, RegisterEntity reg) {
		u_mobile = reg.getMobile();
		u_passwd = reg.getPassword();
		regtime = reg.getRegtime();
		u_id = reg.getUid();
		u_from = reg.getUser_from();
		u_role = reg.getUser_role();
		u_source = reg.getUser_source();
		u_status = reg.getUser_status();
		saveToPref(ctx);
	}

	
	/**
	 * Resets the session to the same empty values loadFromPref uses as defaults, then persists
	 * them. weixin_nickname, u_avatar1_tmp, regtime, u_from, u_source, device and
	 * pay_passwd_status are not reset, so their previous values are written back and survive the
	 * logout.
	 */
	public static void logout(Context ctx) {
		u_mobile = "";
		u_id = "";
		u_passwd = "";
		u_name = "";
		u_nick_name = "";
		u_email = "";
		u_role = "";
		sina_uid = "";
		sina_nickname = "";
		weixin_uid = "";
		qq_nickname = "";
		qq_uid = "";
		points = "";
		total_points = "";
		send_time = "";
		u_avatar1 = "";
		wait_pay = -1;
		wait_send = - 1;
		wait_con = -1;
		succ = -1;
		cart_num = -1;
		coupon = -1;
		login_status = false;
		u_status = "";
		birthday = "";
		saveToPref(ctx);
	}
}
