package com.solderio.shop.utils;

import com.dorrobex.A6970406947389.bean.BabyInfo;
import com.solderio.shop.bean.ChangePromo;
import com.solderio.shop.bean.Comment;
import com.solderio.shop.bean.ExpressAddress;
import com.solderio.shop.bean.FSearch;
import com.solderio.shop.bean.FilterBean;
import com.dorrobex.A6970406947389.bean.Fshop;
import com.solderio.shop.bean.HuoDongCoupon;
import com.solderio.shop.bean.LoginResult;
import com.solderio.shop.bean.MBCommodity;
import com.dorrobex.A6970406947389.bean.MBDetail;
import com.solderio.shop.bean.MBShop;
import com.solderio.shop.bean.MBbanner;
import com.solderio.shop.bean.RefundInfo;
import com.dorrobex.A6970406947389.bean.RegisterResult;
import com.solderio.shop.bean.Search;
import com.solderio.shop.bean.SearchLabel;
import com.solderio.shop.bean.SearchReult;
import com.solderio.shop.bean.Shake;
import com.solderio.shop.bean.ShakeAddress;
import com.solderio.shop.bean.ShakeRecord;
import com.dorrobex.A6970406947389.entity.NavbarEntity2;
import com.dorrobex.A6970406947389.entity.ZhuantiQuan2;

public class JsonParser {
	/**
	 * Each method here hands the raw response text to JsonUtil.getObject with one fixed bean class
	 * and returns whatever that call returns, so callers must handle its result for empty or
	 * malformed JSON.
	 */
	public static MBShop getMomBabyShop(String json){
		MBShop response = JsonUtil.getObject(json, MBShop.class);
		return response;
	}
	/**
	 * Maps a response to MBCommodity; the JSON field names must match that bean's fields.
	 */
	public static MBCommodity getMBCommodity(String json){
		MBCommodity response = JsonUtil.getObject(json, MBCommodity.class);
		return response;
	}
	public static MBbanner getMBbanner(String json){
		MBbanner response = JsonUtil.getObject(json, MBbanner.class);
		return response;
	}
	/**
	 * Maps a response to Shake; ShakeAddress and ShakeRecord below follow the same pattern.
	 */
	public static Shake getShake(String json){
		Shake response = JsonUtil.getObject(json, Shake.class);
		return response;
	}
	public static ShakeAddress getShakeAddress(String json){
		ShakeAddress response = JsonUtil.getObject(json, ShakeAddress.class);
		return response;
	}
	public static ShakeRecord getShakeRecord(String json){
		ShakeRecord response = JsonUtil.getObject(json, ShakeRecord.class);
		return response;
	}
	/**
	 * Maps a response to MBDetail.
	 */
	public static MBDetail getMBDetail(String json){
		MBDetail response = JsonUtil.getObject(json, MBDetail.class);
		return response;
	}
	public static Comment getComment(String json){
		Comment response = JsonUtil.getObject(json, Comment.class);
		return response;
	}
	/**
	 * Maps a login response to LoginResult; getRegisterResult does the same for registration.
	 */
	public static LoginResult getLoginResult(String json){
		LoginResult response = JsonUtil.getObject(json, LoginResult.class);
		return response;
	}
	public static Search getSearch(String json){
		Search response = JsonUtil.getObject(json, Search.class);
		return response;
	}
	/**
	 * The method name says navbar, but the target type is NavbarEntity2; callers depend on that
	 * exact class.
	 */
	public static NavbarEntity2 getNavbar(String json){
		NavbarEntity2 response = JsonUtil.getObject(json, NavbarEntity2.class);
		return response;
	}
	/**
	 * The method name says coupon, but the result type is ZhuantiQuan2, not HuoDongCoupon;
	 * getHuoDongCoupon below is the separate mapping to that bean.
	 */
	public static ZhuantiQuan2 getCoupon(String json){
		ZhuantiQuan2 response = JsonUtil.getObject(json, ZhuantiQuan2.class);
		return response;
	}
	public static RegisterResult getRegisterResult(String json){
		RegisterResult response = JsonUtil.getObject(json, RegisterResult.class);
		return response;
	}
	/**
	 * The spelling SearchReult matches the bean class name and must stay in step with it.
	 */
	public static SearchReult getSearchReult(String json){
		SearchReult response = JsonUtil.getObject(json, SearchReult.class);
		return response;
	}
	public static Fshop getFshop(String json){
		Fshop response = JsonUtil.getObject(json, Fshop.class);
		return response;
	}
	public static RefundInfo getRefundInfo(String json){
		RefundInfo response = JsonUtil.getObject(json, RefundInfo.class);
		return response;
	}
	/**
	 * The method name is getLabel, but it returns SearchLabel.
	 */
	public static SearchLabel getLabel(String json){
		SearchLabel response = JsonUtil.getObject(json, SearchLabel.class);
		return response;
	}
	public static FSearch getFSearch(String json){
		FSearch response = JsonUtil.getObject(json, FSearch.class);
		return response;
	}
	public static BabyInfo getBabyInfo(String json){
		BabyInfo response = JsonUtil.getObject(json, BabyInfo.class);
		return response;
	}
	public static ExpressAddress getExpressAddress(String json){
		ExpressAddress response = JsonUtil.getObject(json, ExpressAddress.class);
		return response;
	}
	/**
	 * The method name is getFilter, but it returns FilterBean.
	 */
	public static FilterBean getFilter(String json){
		FilterBean response = JsonUtil.getObject(json, FilterBean.class);
		return response;
	}
	public static ChangePromo getChangePromo(String json){
		ChangePromo response = JsonUtil.getObject(json, ChangePromo.class);
		return response;
	}
	public static HuoDongCoupon getHuoDongCoupon(String json){
		HuoDongCoupon response = JsonUtil.getObject(json, HuoDongCoupon.class);
		return response;
	}
}
