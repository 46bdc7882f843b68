/*
 * Typed entry points that turn a JSON response string into the matching bean or entity class. Each
 * method is one call to JsonUtil.getObject with its target class. The methods differ only in that
 * type, so null or malformed input gives whatever JsonUtil.getObject gives. The target classes
 * come from both the com.solderio.shop and the com.dorrobex packages.
 */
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

/**
 * Holds only static methods and keeps no state, so nothing is cached between calls.
 */
public class JsonParser {
	public static MBShop getMomBabyShop(String json){
		return JsonUtil.getObject(json, MBShop.class);
	}
	public static MBCommodity getMBCommodity(String json){
		return JsonUtil.getObject(json, MBCommodity.class);
	}
	public static MBbanner getMBbanner(String json){
		return JsonUtil.getObject(json, MBbanner.class);
	}
	public static Shake getShake(String json){
		return JsonUtil.getObject(json, Shake.class);
	}
	public static ShakeAddress getShakeAddress(String json){
		return JsonUtil.getObject(json, ShakeAddress.class);
	}
	public static ShakeRecord getShakeRecord(String json){
		return JsonUtil.getObject(json, ShakeRecord.class);
	}
	/**
	 * MBDetail is imported from the dorrobex bean package, while MBShop, MBCommodity and MBbanner
	 * come from com.solderio.shop.bean.
	 */
	public static MBDetail getMBDetail(String json){
		return JsonUtil.getObject(json, MBDetail.class);
	}
	public static Comment getComment(String json){
		return JsonUtil.getObject(json, Comment.class);
	}
	public static LoginResult getLoginResult(String json){
		return JsonUtil.getObject(json, LoginResult.class);
	}
	public static Search getSearch(String json){
		return JsonUtil.getObject(json, Search.class);
	}
	/**
	 * getNavbar parses into NavbarEntity2 from the entity package rather than a bean class.
	 */
	public static NavbarEntity2 getNavbar(String json){
		return JsonUtil.getObject(json, NavbarEntity2.class);
	}
	/**
	 * getCoupon returns a ZhuantiQuan2 entity, and getHuoDongCoupon below returns HuoDongCoupon,
	 * so a caller must pick the method whose class matches the response.
	 */
	public static ZhuantiQuan2 getCoupon(String json){
		return JsonUtil.getObject(json, ZhuantiQuan2.class);
	}
	public static RegisterResult getRegisterResult(String json){
		return JsonUtil.getObject(json, RegisterResult.class);
	}
	public static SearchReult getSearchReult(String json){
		return JsonUtil.getObject(json, SearchReult.class);
	}
	public static Fshop getFshop(String json){
		return JsonUtil.getObject(json, Fshop.class);
	}
	public static RefundInfo getRefundInfo(String json){
		return JsonUtil.getObject(json, RefundInfo.class);
	}
	public static SearchLabel getLabel(String json){
		return JsonUtil.getObject(json, SearchLabel.class);
	}
	public static FSearch getFSearch(String json){
		return JsonUtil.getObject(json, FSearch.class);
	}
	/**
	 * BabyInfo, like Fshop and RegisterResult, is taken from the dorrobex bean package.
	 */
	public static BabyInfo getBabyInfo(String json){
		return JsonUtil.getObject(json, BabyInfo.class);
	}
	public static ExpressAddress getExpressAddress(String json){
		return JsonUtil.getObject(json, ExpressAddress.class);
	}
	public static FilterBean getFilter(String json){
		return JsonUtil.getObject(json, FilterBean.class);
	}
	public static ChangePromo getChangePromo(String json){
		return JsonUtil.getObject(json, ChangePromo.class);
	}
	public static HuoDongCoupon getHuoDongCoupon(String json){
		return JsonUtil.getObject(json, HuoDongCoupon.class);
	}
}
