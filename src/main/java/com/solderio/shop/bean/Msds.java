/*
 * Carries one shop's data as a serializable bean. It has several dozen String fields, an
 * Object-typed type_id2, and four lists: bannerlist of strings and lists of ProsEntity,
 * HuodongEntity and VipBean entries. Each accessor reads or writes its field directly, with no
 * validation, conversion or copying. The list getters therefore hand out the same list objects the
 * setters received. Flags, fees and counters stay text, so any parsing is left to the caller.
 */
package com.solderio.shop.bean;

import java.io.Serializable;
import java.util.List;

/**
 * Serializing an instance walks every non-transient field. It succeeds only if the objects in
 * ProsEntity, huodong and vip, and the value in type_id2, are serializable too. No
 * serialVersionUID is declared, so the JVM computes one from the class shape. Adding or removing a
 * member then makes data written before the change fail to deserialize.
 */
public class Msds implements Serializable {


    private String shop_zid;
    private String shop_id;
    private String shop_logo;
    private String shop_banner;
    private String shop_banner2;
    private String shop_banner3;
    private String shop_banner4;
    private String shop_name;
    private String shop_desc;
    private String tel;
    private String location;
    /**
     * Coordinates are kept as strings. Turning them into numbers is left to the caller, and a
     * blank or malformed value is stored as given.
     */
    private String longitude;
    private String latitude;
    private String area;
    private String pride;
    private String sale_time;
    private String service;
    private String type_name;
    private String type_id;
    /**
     * Typed Object, unlike type_id, so it keeps any value as given. The getter returns it uncast
     * for the caller to inspect.
     */
    private Object type_id2;
    private String is_exper;
    private String is_cupon;
    private String is_appprice;
    private String is_cashon;
    private String is_payol;
    /**
     * The flags and thresholds from here down to dis_fee_free are strings. Comparing them with
     * numbers needs parsing at the point of use, where a malformed value would first surface.
     */
    private String is_invoice;
    private String invoice_start;
    private String is_post;
    private String post_start;
    private String is_dis;
    private String dis_time;
    private String dis_totime;
    private String dis_statr;
    private String dis_fee;
    private String dis_fee_free;
    private String miaoshu;
    private String wuliu;
    private String service_range;
    private String store;
    private String trip;
    /**
     * Held as text. No date parsing happens here, so its format is whatever the setter received.
     */
    private String addtime;
    private String is_confirm;
    private String isAdshop;
    private String visit;
    private String collect;
    private String attr;
    /**
     * Public and also wrapped by getBannerlist and setBannerlist. Both routes share one reference,
     * so a list edited through either is seen through the other.
     */
    public List<String> bannerlist;
     private String bg_url;


     /**
      * The field has the same name as its element type. In expressions the name means this field;
      * in type positions it means the ProsEntity class. This is why setProsEntity can assign it
      * without this and still compile.
      */
     private List<ProsEntity> ProsEntity;

     private List<HuodongEntity> huodong;

     private  String youfei;



     /**
      * Public like bannerlist, so code can replace or edit it without going through setVip.
      */
     public List<VipBean> vip;

    /**
     * Returns the stored list itself, not a copy.
     */
    public List<VipBean> getVip() {
        return vip;
    }

    public void setVip(List<VipBean> vip) {
        this.vip = vip;
    }

    public List<String> getBannerlist() {
        return bannerlist;
    }

    public void setBannerlist(List<String> bannerlist) {
        this.bannerlist = bannerlist;
    }

    public String getYoufei() {
        return youfei;
    }

    public void setYoufei(String youfei) {
        this.youfei = youfei;
    }

    public String getBg_url() {
        return bg_url;
    }

    public void setBg_url(String bg_url) {
        this.bg_url = bg_url;
    }

    public List<ProsEntity> getProsEntity() {
        return ProsEntity;
    }

         /**
          * The parameter differs from the field only in letter case, so the bare name on the left
          * resolves to the field. Renaming the parameter to ProsEntity would turn the line into a
          * self-assignment that leaves the field unchanged.
          */
         public void setProsEntity(List<ProsEntity> prosEntity) {
             ProsEntity = prosEntity;
         }

         public List<HuodongEntity> getHuodong() {
        return huodong;
    }

    public void setHuodong(List<HuodongEntity> huodong) {
        this.huodong = huodong;
    }

         public void setShop_zid(String shop_zid) {
        this.shop_zid = shop_zid;
    }

    public void setShop_id(String shop_id) {
        this.shop_id = shop_id;
    }

    public void setShop_logo(String shop_logo) {
        this.shop_logo = shop_logo;
    }

    public void setShop_banner(String shop_banner) {
        this.shop_banner = shop_banner;
    }

    public void setShop_banner2(String shop_banner2) {
        this.shop_banner2 = shop_banner2;
    }

    public void setShop_banner3(String shop_banner3) {
        this.shop_banner3 = shop_banner3;
    }

    public void setShop_banner4(String shop_banner4) {
        this.shop_banner4 = shop_banner4;
    }

    public void setShop_name(String shop_name) {
        this.shop_name = shop_name;
    }

    public void setShop_desc(String shop_desc) {
        this.shop_desc = shop_desc;
    }

    public void setTel(String tel) {
        this.tel = tel;
    }

    public void setLocation(String location) {
        this.location = location;
    }

    public void setLongitude(String longitude) {
        this.longitude = longitude;
    }

    public void setLatitude(String latitude) {
        this.latitude = latitude;
    }

    public void setArea(String area) {
        this.area = area;
    }

    public void setPride(String pride) {
        this.pride = pride;
    }

    public void setSale_time(String sale_time) {
        this.sale_time = sale_time;
    }

    public void setService(String service) {
        this.service = service;
    }

    public void setType_name(String type_name) {
        this.type_name = type_name;
    }

    public void setType_id(String type_id) {
        this.type_id = type_id;
    }

    public void setType_id2(Object type_id2) {
        this.type_id2 = type_id2;
    }

    public void setIs_exper(String is_exper) {
        this.is_exper = is_exper;
    }

    public void setIs_cupon(String is_cupon) {
        this.is_cupon = is_cupon;
    }

    public void setIs_appprice(String is_appprice) {
        this.is_appprice = is_appprice;
    }

    public void setIs_cashon(String is_cashon) {
        this.is_cashon = is_cashon;
    }

    public void setIs_payol(String is_payol) {
        this.is_payol = is_payol;
    }

    public void setIs_invoice(String is_invoice) {
        this.is_invoice = is_invoice;
    }

    public void setInvoice_start(String invoice_start) {
        this.invoice_start = invoice_start;
    }

    public void setIs_post(String is_post) {
        this.is_post = is_post;
    }

    public void setPost_start(String post_start) {
        this.post_start = post_start;
    }

    public void setIs_dis(String is_dis) {
        this.is_dis = is_dis;
    }

    public void setDis_time(String dis_time) {
        this.dis_time = dis_time;
    }

    public void setDis_totime(String dis_totime) {
        this.dis_totime = dis_totime;
    }

    public void setDis_statr(String dis_statr) {
        this.dis_statr = dis_statr;
    }

    public void setDis_fee(String dis_fee) {
        this.dis_fee = dis_fee;
    }

    public void setDis_fee_free(String dis_fee_free) {
        this.dis_fee_free = dis_fee_free;
    }

    public void setMiaoshu(String miaoshu) {
        this.miaoshu = miaoshu;
    }

    public void setWuliu(String wuliu) {
        this.wuliu = wuliu;
    }

    public void setService_range(String service_range) {
        this.service_range = service_range;
    }

    public void setStore(String store) {
        this.store = store;
    }

    public void setTrip(String trip) {
        this.trip = trip;
    }

    public void setAddtime(String addtime) {
        this.addtime = addtime;
    }

    public void setIs_confirm(String is_confirm) {
        this.is_confirm = is_confirm;
    }

    public void setIsAdshop(String isAdshop) {
        this.isAdshop = isAdshop;
    }

    public void setVisit(String visit) {
        this.visit = visit;
    }

    public void setCollect(String collect) {
        this.collect = collect;
    }

    public void setAttr(String attr) {
        this.attr = attr;
    }

    public String getShop_zid() {
        return shop_zid;
    }

    public String getShop_id() {
        return shop_id;
    }

    public String getShop_logo() {
        return shop_logo;
    }

    public String getShop_banner() {
        return shop_banner;
    }

    public String getShop_banner2() {
        return shop_banner2;
    }

    public String getShop_banner3() {
        return shop_banner3;
    }

    public String getShop_banner4() {
        return shop_banner4;
    }

    public String getShop_name() {
        return shop_name;
    }

    public String getShop_desc() {
        return shop_desc;
    }

    public String getTel() {
        return tel;
    }

    public String getLocation() {
        return location;
    }

    public String getLongitude() {
        return longitude;
    }

    public String getLatitude() {
        return latitude;
    }

    public String getArea() {
        return area;
    }

    public String getPride() {
        return pride;
    }

    public String getSale_time() {
        return sale_time;
    }

    public String getService() {
        return service;
    }

    public String getType_name() {
        return type_name;
    }

    public String getType_id() {
        return type_id;
    }

    public Object getType_id2() {
        return type_id2;
    }

    public String getIs_exper() {
        return is_exper;
    }

    public String getIs_cupon() {
        return is_cupon;
    }

    public String getIs_appprice() {
        return is_appprice;
    }

    public String getIs_cashon() {
        return is_cashon;
    }

    public String getIs_payol() {
        return is_payol;
    }

    public String getIs_invoice() {
        return is_invoice;
    }

    public String getInvoice_start() {
        return invoice_start;
    }

    public String getIs_post() {
        return is_post;
    }

    public String getPost_start() {
        return post_start;
    }

    public String getIs_dis() {
        return is_dis;
    }

    public String getDis_time() {
        return dis_time;
    }

    public String getDis_totime() {
        return dis_totime;
    }

    public String getDis_statr() {
        return dis_statr;
    }

    public String getDis_fee() {
        return dis_fee;
    }

    public String getDis_fee_free() {
        return dis_fee_free;
    }

    public String getMiaoshu() {
        return miaoshu;
    }

    public String getWuliu() {
        return wuliu;
    }

    public String getService_range() {
        return service_range;
    }

    public String getStore() {
        return store;
    }

    public String getTrip() {
        return trip;
    }

    public String getAddtime() {
        return addtime;
    }

    public String getIs_confirm() {
        return is_confirm;
    }

    public String getIsAdshop() {
        return isAdshop;
    }

    public String getVisit() {
        return visit;
    }

    public String getCollect() {
        return collect;
    }

    public String getAttr() {
        return attr;
    }
}
