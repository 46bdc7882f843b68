/*
 * Holds one recommended product as nested plain beans. These are the product's own fields as
 * strings, a list of badge beans, one shop bean and one recommending-comment bean. Each nested
 * class is static, so it can be made without an outer instance. All values, including the prices
 * and the comment count, are kept as text, so a reader parses them before comparing or adding.
 */
package com.dorrobex.A6970406947389.entity;

import java.util.List;

/**
 * 猜你喜欢: a product with its prices, comment count, corner badges (pt), its shop (shoplist) and a
 * recommending comment (recommend).
 */
public class CaiNiXiHuanEntity {
	private String product_id;
	private String product_name;
	private String mastermap;
	/**
	 * The three prices sit side by side as text, with is_app_price a string flag beside app_price.
	 * This class does not choose which of them to show.
	 */
	private String vip_price;
	private String market_price;
	private String app_price;
	private String is_app_price;
	/**
	 * comment_count is text, so a reader must parse it, and an unset bean yields null rather than
	 * 0.
	 */
	private String comment_count;
	private String shop_id;
	/**
	 * pt is null until set and may hold any number of badges, one picture each.
	 */
	private List<PtBean> pt;
	/**
	 * shoplist is one shop bean and is null until set.
	 */
	private ShoplistBean shoplist;
	/**
	 * recommend is one comment bean and is null when none was set.
	 */
	private RecommendBean recommend;

	public String getProduct_id() {
		return product_id;
	}

	public void setProduct_id(String product_id) {
		this.product_id = product_id;
	}

	public String getProduct_name() {
		return product_name;
	}

	public void setProduct_name(String product_name) {
		this.product_name = product_name;
	}

	public String getMastermap() {
		return mastermap;
	}

	public void setMastermap(String mastermap) {
		this.mastermap = mastermap;
	}

	public String getVip_price() {
		return vip_price;
	}

	public void setVip_price(String vip_price) {
		this.vip_price = vip_price;
	}

	public String getMarket_price() {
		return market_price;
	}

	public void setMarket_price(String market_price) {
		this.market_price = market_price;
	}

	public String getApp_price() {
		return app_price;
	}

	public void setApp_price(String app_price) {
		this.app_price = app_price;
	}

	public String getIs_app_price() {
		return is_app_price;
	}

	public void setIs_app_price(String is_app_price) {
		this.is_app_price = is_app_price;
	}

	public String getComment_count() {
		return comment_count;
	}

	public void setComment_count(String comment_count) {
		this.comment_count = comment_count;
	}

	public String getShop_id() {
		return shop_id;
	}

	public void setShop_id(String shop_id) {
		this.shop_id = shop_id;
	}

	public List<PtBean> getPt() {
		return pt;
	}

	public void setPt(List<PtBean> pt) {
		this.pt = pt;
	}

	public ShoplistBean getShoplist() {
		return shoplist;
	}

	public void setShoplist(ShoplistBean shoplist) {
		this.shoplist = shoplist;
	}

	public RecommendBean getRecommend() {
		return recommend;
	}

	public void setRecommend(RecommendBean recommend) {
		this.recommend = recommend;
	}

	/** A corner badge's picture. */
	public static class PtBean {
		private String img;

		public String getImg() {
			return img;
		}

		public void setImg(String img) {
			this.img = img;
		}
	}

	/** The product's shop: logo, name and id. */
	public static class ShoplistBean {
		private String shop_logo;
		private String shop_name;
		/**
		 * shop_zid is the shop id as the nested bean carries it. The outer shop_id is a separate
		 * field, and nothing here keeps the two in step.
		 */
		private String shop_zid;

		public String getShop_logo() {
			return shop_logo;
		}

		public void setShop_logo(String shop_logo) {
			this.shop_logo = shop_logo;
		}

		public String getShop_name() {
			return shop_name;
		}

		public void setShop_name(String shop_name) {
			this.shop_name = shop_name;
		}

		public String getShop_zid() {
			return shop_zid;
		}

		public void setShop_zid(String shop_zid) {
			this.shop_zid = shop_zid;
		}
	}

	/** A comment that recommends the product: the commenter's picture and name, its text. */
	public static class RecommendBean {
		private String img;
		private String name;
		private String content;

		public String getImg() {
			return img;
		}

		public void setImg(String img) {
			this.img = img;
		}

		public String getName() {
			return name;
		}

		public void setName(String name) {
			this.name = name;
		}

		public String getContent() {
			return content;
		}

		public void setContent(String content) {
			this.content = content;
		}
	}
}
