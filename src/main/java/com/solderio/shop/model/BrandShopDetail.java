/*
 * A mutable holder for one shop record made of many fields, most of them Strings, plus several
 * lists. Each field has a getter that returns the stored reference and a setter that replaces it,
 * with no validation, parsing or defaults beyond Java's null for objects and zero for ints. Two
 * nested static classes, HuodongBean and ShopSonListBean, are the element types of the huodong and
 * shop_son_list lists. They hold no link to an enclosing instance, so they can be created and
 * filled on their own before being put into a list. Setters may be called in any order, and
 * nothing here requires any field to be set before it is read.
 */
package com.solderio.shop.model;

import java.util.List;

public class BrandShopDetail {

    private String shop_zid;
    private String shop_id;
    private String shop_logo;
    /**
     * The five numbered banner fields and bannerlist are stored separately, and nothing in this
     * class keeps them consistent with each other; a caller that fills one must fill the others
     * itself if it wants them to agree.
     */
    private String shop_banner;
    private String shop_banner2;
    private String shop_banner3;
    private String shop_banner4;
    private String shop_banner5;
    private String shop_name;
    private String shop_desc;
    /**
     * tel1 and tel2 are Strings, while tel below is declared as Object, so the three are not
     * interchangeable without a type check or conversion by the caller.
     */
    private String tel1;
    private String tel2;
    /**
     * Declared as Object, so the setter accepts a value of any type and the getter gives back an
     * Object that must be checked with instanceof before any cast.
     */
    private Object tel;
    private String location;
    /**
     * Longitude and latitude are kept as text. Any numeric use requires the caller to parse them,
     * and a null or non-numeric value is not detected here.
     */
    private String longitude;
    private String latitude;
    private String area;
    private String pride;
    private String sale_time;
    private String service;
    private String type_name;
    private String type_id;
    private String type_id2;
    /**
     * The is_ fields from here on are Strings rather than booleans, so callers test them by
     * comparing values, and each one is null until set.
     */
    private String is_exper;
    private String is_cupon;
    private String is_appprice;
    private String is_cashon;
    private String is_payol;
    private String is_invoice;
    /**
     * invoice_start and post_start are plain Strings; no numeric form or range is enforced when
     * they are set.
     */
    private String invoice_start;
    private String is_post;
    private String post_start;
    private String is_dis;
    /**
     * dis_time and dis_totime are independent Strings; no ordering between them is checked.
     */
    private String dis_time;
    private String dis_totime;
    private String dis_statr;
    private String dis_fee;
    private String dis_fee_free;
    private String miaoshu;
    private String wuliu;
    private String service_range;
    private String store;
    /**
     * trip, isAdshop, visit and partner_uid are typed Object, so each one accepts any value and
     * needs a runtime type check before the caller uses it as a specific type.
     */
    private Object trip;
    private String addtime;
    private String is_confirm;
    private Object isAdshop;
    private Object visit;
    private String bg_url;
    private String co_shop_id;
    /**
     * Distance is stored as text, so sorting or comparing shops by distance needs parsing first;
     * comparing the raw Strings orders them lexically, which ranks "10" before "9".
     */
    private String distance;
    private String geojson;
    private Object partner_uid;
    private String youfei;
    private String collect;
    private String attr;
    /**
     * This list and the ones below start as null, not empty, so a caller must check for null
     * before iterating over a record whose list was never set.
     */
    private List<String> bannerlist;
    /**
     * pros, vip and product_list are declared List<?>. Their elements read back only as Object,
     * and the compiler rejects adding anything but null through these references.
     */
    private List<?> pros;
    /**
     * The element type resolves to the nested BrandShopDetail.HuodongBean below, not to the
     * same-named class inside BranderShopDetail.
     */
    private List<HuodongBean> huodong;
    private List<?> vip;
    private List<?> product_list;
    private List<ShopSonListBean> shop_son_list;

    public String getShop_zid() {
        return shop_zid;
    }

    public void setShop_zid(String shop_zid) {
        this.shop_zid = shop_zid;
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

    public String getShop_banner() {
        return shop_banner;
    }

    public void setShop_banner(String shop_banner) {
        this.shop_banner = shop_banner;
    }

    public String getShop_banner2() {
        return shop_banner2;
    }

    public void setShop_banner2(String shop_banner2) {
        this.shop_banner2 = shop_banner2;
    }

    public String getShop_banner3() {
        return shop_banner3;
    }

    public void setShop_banner3(String shop_banner3) {
        this.shop_banner3 = shop_banner3;
    }

    public String getShop_banner4() {
        return shop_banner4;
    }

    public void setShop_banner4(String shop_banner4) {
        this.shop_banner4 = shop_banner4;
    }

    public String getShop_banner5() {
        return shop_banner5;
    }

    public void setShop_banner5(String shop_banner5) {
        this.shop_banner5 = shop_banner5;
    }

    public String getShop_name() {
        return shop_name;
    }

    public void setShop_name(String shop_name) {
        this.shop_name = shop_name;
    }

    public String getShop_desc() {
        return shop_desc;
    }

    public void setShop_desc(String shop_desc) {
        this.shop_desc = shop_desc;
    }

    public String getTel1() {
        return tel1;
    }

    public void setTel1(String tel1) {
        this.tel1 = tel1;
    }

    public String getTel2() {
        return tel2;
    }

    public void setTel2(String tel2) {
        this.tel2 = tel2;
    }

    /**
     * Returns whatever object was last stored, of any type, or null if setTel was never called.
     */
    public Object getTel() {
        return tel;
    }

    public void setTel(Object tel) {
        this.tel = tel;
    }

    public String getLocation() {
        return location;
    }

    public void setLocation(String location) {
        this.location = location;
    }

    public String getLongitude() {
        return longitude;
    }

    public void setLongitude(String longitude) {
        this.longitude = longitude;
    }

    public String getLatitude() {
        return latitude;
    }

    public void setLatitude(String latitude) {
        this.latitude = latitude;
    }

    public String getArea() {
        return area;
    }

    public void setArea(String area) {
        this.area = area;
    }

    public String getPride() {
        return pride;
    }

    public void setPride(String pride) {
        this.pride = pride;
    }

    public String getSale_time() {
        return sale_time;
    }

    public void setSale_time(String sale_time) {
        this.sale_time = sale_time;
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

    public String getType_id() {
        return type_id;
    }

    public void setType_id(String type_id) {
        this.type_id = type_id;
    }

    public String getType_id2() {
        return type_id2;
    }

    public void setType_id2(String type_id2) {
        this.type_id2 = type_id2;
    }

    public String getIs_exper() {
        return is_exper;
    }

    public void setIs_exper(String is_exper) {
        this.is_exper = is_exper;
    }

    public String getIs_cupon() {
        return is_cupon;
    }

    public void setIs_cupon(String is_cupon) {
        this.is_cupon = is_cupon;
    }

    public String getIs_appprice() {
        return is_appprice;
    }

    public void setIs_appprice(String is_appprice) {
        this.is_appprice = is_appprice;
    }

    public String getIs_cashon() {
        return is_cashon;
    }

    public void setIs_cashon(String is_cashon) {
        this.is_cashon = is_cashon;
    }

    public String getIs_payol() {
        return is_payol;
    }

    public void setIs_payol(String is_payol) {
        this.is_payol = is_payol;
    }

    public String getIs_invoice() {
        return is_invoice;
    }

    public void setIs_invoice(String is_invoice) {
        this.is_invoice = is_invoice;
    }

    public String getInvoice_start() {
        return invoice_start;
    }

    public void setInvoice_start(String invoice_start) {
        this.invoice_start = invoice_start;
    }

    public String getIs_post() {
        return is_post;
    }

    public void setIs_post(String is_post) {
        this.is_post = is_post;
    }

    public String getPost_start() {
        return post_start;
    }

    public void setPost_start(String post_start) {
        this.post_start = post_start;
    }

    public String getIs_dis() {
        return is_dis;
    }

    public void setIs_dis(String is_dis) {
        this.is_dis = is_dis;
    }

    public String getDis_time() {
        return dis_time;
    }

    public void setDis_time(String dis_time) {
        this.dis_time = dis_time;
    }

    public String getDis_totime() {
        return dis_totime;
    }

    public void setDis_totime(String dis_totime) {
        this.dis_totime = dis_totime;
    }

    public String getDis_statr() {
        return dis_statr;
    }

    public void setDis_statr(String dis_statr) {
        this.dis_statr = dis_statr;
    }

    public String getDis_fee() {
        return dis_fee;
    }

    public void setDis_fee(String dis_fee) {
        this.dis_fee = dis_fee;
    }

    public String getDis_fee_free() {
        return dis_fee_free;
    }

    public void setDis_fee_free(String dis_fee_free) {
        this.dis_fee_free = dis_fee_free;
    }

    public String getMiaoshu() {
        return miaoshu;
    }

    public void setMiaoshu(String miaoshu) {
        this.miaoshu = miaoshu;
    }

    public String getWuliu() {
        return wuliu;
    }

    public void setWuliu(String wuliu) {
        this.wuliu = wuliu;
    }

    public String getService_range() {
        return service_range;
    }

    public void setService_range(String service_range) {
        this.service_range = service_range;
    }

    public String getStore() {
        return store;
    }

    public void setStore(String store) {
        this.store = store;
    }

    public Object getTrip() {
        return trip;
    }

    public void setTrip(Object trip) {
        this.trip = trip;
    }

    public String getAddtime() {
        return addtime;
    }

    public void setAddtime(String addtime) {
        this.addtime = addtime;
    }

    public String getIs_confirm() {
        return is_confirm;
    }

    public void setIs_confirm(String is_confirm) {
        this.is_confirm = is_confirm;
    }

    /**
     * The getter name gives the bean property isAdshop with an Object value, not a boolean
     * is-style property.
     */
    public Object getIsAdshop() {
        return isAdshop;
    }

    public void setIsAdshop(Object isAdshop) {
        this.isAdshop = isAdshop;
    }

    public Object getVisit() {
        return visit;
    }

    public void setVisit(Object visit) {
        this.visit = visit;
    }

    public String getBg_url() {
        return bg_url;
    }

    public void setBg_url(String bg_url) {
        this.bg_url = bg_url;
    }

    public String getCo_shop_id() {
        return co_shop_id;
    }

    public void setCo_shop_id(String co_shop_id) {
        this.co_shop_id = co_shop_id;
    }

    public String getDistance() {
        return distance;
    }

    public void setDistance(String distance) {
        this.distance = distance;
    }

    public String getGeojson() {
        return geojson;
    }

    public void setGeojson(String geojson) {
        this.geojson = geojson;
    }

    public Object getPartner_uid() {
        return partner_uid;
    }

    public void setPartner_uid(Object partner_uid) {
        this.partner_uid = partner_uid;
    }

    public String getYoufei() {
        return youfei;
    }

    public void setYoufei(String youfei) {
        this.youfei = youfei;
    }

    public String getCollect() {
        return collect;
    }

    public void setCollect(String collect) {
        this.collect = collect;
    }

    public String getAttr() {
        return attr;
    }

    public void setAttr(String attr) {
        this.attr = attr;
    }

    /**
     * Returns the stored list itself, so changes made through the returned list also show through
     * this object.
     */
    public List<String> getBannerlist() {
        return bannerlist;
    }

    /**
     * Keeps the caller's list by reference, so later changes the caller makes to that list also
     * show through getBannerlist.
     */
    public void setBannerlist(List<String> bannerlist) {
        this.bannerlist = bannerlist;
    }

    public List<?> getPros() {
        return pros;
    }

    /**
     * Accepts a list of any element type because the field is List<?>, so nothing here checks what
     * the elements are.
     */
    public void setPros(List<?> pros) {
        this.pros = pros;
    }

    public List<HuodongBean> getHuodong() {
        return huodong;
    }

    /**
     * Stores the list as given. A null argument leaves huodong null, and duplicate or null
     * elements are kept as they are.
     */
    public void setHuodong(List<HuodongBean> huodong) {
        this.huodong = huodong;
    }

    public List<?> getVip() {
        return vip;
    }

    public void setVip(List<?> vip) {
        this.vip = vip;
    }

    public List<?> getProduct_list() {
        return product_list;
    }

    public void setProduct_list(List<?> product_list) {
        this.product_list = product_list;
    }

    public List<ShopSonListBean> getShop_son_list() {
        return shop_son_list;
    }

    /**
     * Stores the list by reference. Later edits by the caller to that list, or to the
     * ShopSonListBean elements in it, show through getShop_son_list.
     */
    public void setShop_son_list(List<ShopSonListBean> shop_son_list) {
        this.shop_son_list = shop_son_list;
    }

    /**
     * Holder for one element of huodong, with ten int fields and six String fields. Its getters
     * and setters are not in field order, but each one reads or writes only its own field.
     */
    public static class HuodongBean {

        /**
         * The int fields default to 0 before any setter runs, so a value of 0 cannot be told apart
         * from a field that was never set.
         */
        private int astrict;
        private int discount;
        /**
         * full_price, pro_money and reduce_price are ints, so they hold whole numbers only, and
         * any fraction would have to be dropped or scaled before storing.
         */
        private int full_price;
        private String gifts;
        private int manner_number;
        private int place;
        private int pro_money;
        /**
         * Holds a single int value; several values cannot be stored in this field.
         */
        private int product_ids;
        /**
         * The start and end times are plain Strings. No ordering between them is checked, and
         * comparing them as times needs parsing by the caller.
         */
        private String promotion_endtime;
        private String promotion_img;
        private String promotion_name;
        private String promotion_remark;
        private String promotion_starttime;
        /**
         * promotion_type and reduce_why are ints whose setters accept any value, so interpreting
         * them is left to the callers.
         */
        private int promotion_type;
        private int reduce_price;
        private int reduce_why;

        public String getPromotion_name() {
            return promotion_name;
        }

        public void setPromotion_name(String promotion_name) {
            this.promotion_name = promotion_name;
        }

        public String getPromotion_starttime() {
            return promotion_starttime;
        }

        public void setPromotion_starttime(String promotion_starttime) {
            this.promotion_starttime = promotion_starttime;
        }

        public String getPromotion_endtime() {
            return promotion_endtime;
        }

        public void setPromotion_endtime(String promotion_endtime) {
            this.promotion_endtime = promotion_endtime;
        }

        public int getPromotion_type() {
            return promotion_type;
        }

        public void setPromotion_type(int promotion_type) {
            this.promotion_type = promotion_type;
        }

        public int getPlace() {
            return place;
        }

        public void setPlace(int place) {
            this.place = place;
        }

        public int getDiscount() {
            return discount;
        }

        /**
         * Stores any int unchanged, including zero or a negative number; no range is enforced.
         */
        public void setDiscount(int discount) {
            this.discount = discount;
        }

        public int getPro_money() {
            return pro_money;
        }

        public void setPro_money(int pro_money) {
            this.pro_money = pro_money;
        }

        public int getReduce_why() {
            return reduce_why;
        }

        public void setReduce_why(int reduce_why) {
            this.reduce_why = reduce_why;
        }

        public int getFull_price() {
            return full_price;
        }

        public void setFull_price(int full_price) {
            this.full_price = full_price;
        }

        public int getReduce_price() {
            return reduce_price;
        }

        public void setReduce_price(int reduce_price) {
            this.reduce_price = reduce_price;
        }

        public String getPromotion_remark() {
            return promotion_remark;
        }

        public void setPromotion_remark(String promotion_remark) {
            this.promotion_remark = promotion_remark;
        }

        public int getManner_number() {
            return manner_number;
        }

        public void setManner_number(int manner_number) {
            this.manner_number = manner_number;
        }

        public int getAstrict() {
            return astrict;
        }

        /**
         * astrict has a plain setter like the other int fields; the value is stored exactly as
         * passed.
         */
        public void setAstrict(int astrict) {
            this.astrict = astrict;
        }

        public int getProduct_ids() {
            return product_ids;
        }

        public void setProduct_ids(int product_ids) {
            this.product_ids = product_ids;
        }

        public String getGifts() {
            return gifts;
        }

        public void setGifts(String gifts) {
            this.gifts = gifts;
        }

        public String getPromotion_img() {
            return promotion_img;
        }

        public void setPromotion_img(String promotion_img) {
            this.promotion_img = promotion_img;
        }
    }

    /**
     * Holder for one element of shop_son_list with four String fields. Their names match fields of
     * the enclosing class, but they are separate storage, so setting one here does not change the
     * outer record.
     */
    public static class ShopSonListBean {

        private String shop_logo;
        private String shop_name;
        /**
         * Kept as text, like the outer distance field, so numeric comparison needs parsing by the
         * caller.
         */
        private String distance;
        private String service;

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

        public String getDistance() {
            return distance;
        }

        public void setDistance(String distance) {
            this.distance = distance;
        }

        public String getService() {
            return service;
        }

        public void setService(String service) {
            this.service = service;
        }
    }
}
