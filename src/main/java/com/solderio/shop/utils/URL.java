package com.solderio.shop.utils;

import com.solderio.shop.App;
import com.solderio.shop.config.Config;
import com.solderio.shop.model.Token;

/**
 * 接口地址: ZONG is the server's base address; ANQUAN2 ("?...&") and ANQUAN3 ("&...") carry the
 * token and signature (安全参数) that the server checks. Callers append their own parameters.
 * The fields that carry them are made anew with each new URL(), so they hold the current token and time.
 */
public class URL {

    public static String ZONG = getZONG();
    public String ANQUAN2 = getANQUAN2();
    /** The server's address without the closing "/", for paths that begin with "/" **/
    public static String APIDOMAIN = getZONG().replaceAll("/+$", "");
    /** 积分规则 **/
    public String POINTRULE = getZONG() + "user/pointRule" + ANQUAN2;
    /** 收藏店铺 (shop_zid, uid): collects the shop, or lets it go when it is collected **/
    public String URL_ADD_SHOU_CANG = getZONG() + "user/Collectshop" + ANQUAN2;
    /** 我的收藏 (uid, flag: 0 商品, 1 店铺, page) follow: the page of favourites that Api.getCollectionDate fetches **/
    public String URL_HYSC = getZONG() + "user/getCollection" + ANQUAN2;
    /** 身边服务的分类 (type1: the first-level service types) **/
    public String URL_TOPCLASSIFY = getZONG() + "index/sontype" + ANQUAN2;
    /** 商品评价 of the older product page (pid, mark: 1 全部 2 有图, page, pagenum): code 1, result: count_num, pingfen, coment_list **/
    public String URL_COMMODITY_NEW = getZONG() + "Product/commentNew" + ANQUAN2;
    /** 买手推荐 (uid, id: the category 1 to 5, page): code 1, data: the recommended activities, 6 a page **/
    public String NICE = getZONG() + "index/nice" + ANQUAN2;
    /** 买手推荐的点赞 (activity_id, uid): likes the activity, or takes the like back; code 1 done **/
    public String NICE_ZAN = getZONG() + "user/niceZan" + ANQUAN2;
    /** 二级分类 of the channel pages: data holds the categories (id, typename, pid) **/
    public String URL_SECONDARY_CLASSIFY = getZONG() + "index/secondaryClassify" + ANQUAN2;
    /** 频道页的广告: "pid=" (the channel), "&page=", "&xpoint=", "&ypoint=" follow; code 1, data: ads_1 the pager, ads_2 the category pictures, ads_3 the brands, ads_4 the floors **/
    public String GUANGGAO = getZONG() + "index/guanggao" + ANQUAN2;
    /** 首页的分类 (older home pages): "xpoint=...&ypoint=..." follow; code 1, data: the channels (id, name, img), activity: the activity pictures **/
    public String FENLEI = getZONG() + "index/fenlei" + ANQUAN2;
    /** 首页的公告 (older home pages): "xpoint=...&ypoint=..." follow; code 1, data: the notices (content: img, id, sign, type1, type2) **/
    public String GONGGAO = getZONG() + "index/gonggao" + ANQUAN2;
    /** 整点抢 of the older home pages: "xpoint=...&ypoint=..." follow; code 1, data: the activity (content_id, activity_id, name, content: its slots' goods) **/
    public String ZHENGDIANQIANG = getZONG() + "index/zhengdianqiang" + ANQUAN2;
    /** 启动图片 of the older home pages: "&uid=" follows; code 1, data: the pictures (img, go, sign, type1, type2, id) **/
    public String USE_NOTEIMG2 = getZONG() + "index/useNoteimg2" + ANQUAN2;
    /** 猜你喜欢's pictures of the older home page: code 1, data: the pictures (img, sign, type1, type2, id) **/
    public String URL_GUESS_LOVE = getZONG() + "index/guessLove" + ANQUAN2;
    /** 首页的频道 of the older home page (xpoint, ypoint, cityname, new): code 1, data: the channels (id, name, img) **/
    public String URL_MAIN_GRID = getZONG() + "index/mainGrid" + ANQUAN2;
    /** 我的开售提醒 (uid): data: the user's reminders (id, vipid, uid, status); msg "未添加" when none **/
    public String URL_REMIND = getZONG() + "user/obtainRemind" + ANQUAN2;
    /** 今日特卖's sales (pagenum, page, xpoint, ypoint, cityname, sellershow: 1 on now, 2 coming): code 1, data: the sales **/
    public String URL_ZC = getZONG() + "index/zhuanchang" + ANQUAN2;
    /** 今日特卖's banners: "xpoint=...&ypoint=...&cityname=..." follow; data: the pictures **/
    public String URL_ZT = getZONG() + "index/zhuanti" + ANQUAN2;
    /** 妈妈圈 page; callers append "userid=" **/
    public static String MOTHER_CIRCLE = Config.lbs_host + "Circle/index?";

    /** 修改收货地址 (uid, address_id, add_name, mobile, province_id, city_id, county_id, detail, default) **/
    public static String getUrlUpdateAddress() {
        return getZONG() + "address/updateRess" + getANQUAN2();
    }

    /** 收货地址列表 (uid) **/
    public static String getUrlGetAddressList() {
        return getZONG() + "address/ressList" + getANQUAN2();
    }

    /** 添加收货地址 (uid, add_name, mobile, province_id, city_id, county_id, detail, default) **/
    public static String getUrlAddAddress() {
        return getZONG() + "address/addRess" + getANQUAN2();
    }

    /** 删除收藏 (uid, collectid: the ids joined as "id|=id", flag) **/
    public static String getUrlDelateMyFavorite() {
        return getZONG() + "user/delCollection" + getANQUAN2();
    }

    /** 退款详情 (zorder_id): the refund of an order line, code 200 **/
    public static String getUrlGetRefundInfo() {
        return getZONG() + "order/refundInfo" + getANQUAN2();
    }

    /** 取消退款申请 (zorder_id, uid, couponid): code 200 **/
    public static String getUrlCancelRefundinfo() {
        return getZONG() + "order/cancelRefund" + getANQUAN2();
    }

    /** 物流公司列表: code 200, the carriers (name, expressid) **/
    public static String getUrlGetExpressCorpList() {
        return getZONG() + "order/expressList" + getANQUAN2();
    }

    /** 退货地址 (zorder_id, refound_code, uid): code 200, the shop's return address and the refund **/
    public static String getUrlShowExpressInfo() {
        return getZONG() + "order/refundAddress" + getANQUAN2();
    }

    /** 提交退货单 (zorder_id, refound_code, remark, delivery, company): code 200 **/
    public static String getUrlSubmitRefundList() {
        return getZONG() + "order/submitRefundList" + getANQUAN2();
    }

    /** 更换促销 of a cart item (uid, product_id, cart_id, promotion_id, sku_id): code 200 **/
    public static String getUrlChangepromo() {
        return getZONG() + "home/cart/changePromo" + getANQUAN2();
    }

    /** 我的优惠券 (uid, flag: 1 可用, 2 历史; platform; page): count and list **/
    public static String getUrlMyWalletAvailCheck() {
        return getZONG() + "user/getCoupon" + getANQUAN2();
    }

    /** 旗舰店: the categories; with "pid=" (and "&page=") appended, a category's shops and goods **/
    public static String getQIJIANDIAN() {
        return getZONG() + "Find/flagship" + getANQUAN2();
    }

    /** 特卖筛选 (id: the sale, sign): the filter categories (data1) and their options (data2) **/
    public static String getUrlFaSx() {
        return getZONG() + "index/screen" + getANQUAN2();
    }

    /** 母婴 banner pictures (data: img, sign, type1, type2, id) **/
    public static String getUrlMbBanner() {
        return getZONG() + "index/mbBanner" + getANQUAN2();
    }

    /** 周边店 (uxpoint, uypoint, cityname, store, page): the shops nearest first **/
    public static String getUrlShenbian() {
        return getZONG() + "index/getFShop" + getANQUAN2();
    }

    /** 周边服务的分类: the first-level categories **/
    public static String getUrlTopclassify() {
        return getZONG() + "index/sontype" + getANQUAN2();
    }

    /** 商品详情 (pid, uid, uxpoint, uypoint, active): the product, its sku and its coupons **/
    public static String getUrlShoppingXq() {
        return getZONG() + "index/shoppingXq" + getANQUAN2();
    }

    /** 领取通用优惠券 (uid, pid) **/
    public static String getUseYouhuiGeneral() {
        return getZONG() + "user/useYouhuiGeneral" + getANQUAN2();
    }

    /** 整点抢 (id, activity_id): the time slots and their products **/
    public static String getUrlToopic() {
        return getZONG() + "index/toopic" + getANQUAN2();
    }

    /** 母婴店铺 (shop_zid, uid): the shop's details **/
    public static String getUrlMbShopInfo() {
        return getZONG() + "shop/mbShopInfo" + getANQUAN2();
    }

    /** 摇一摇 (uid): the prize that a shake wins **/
    public static String getUrlShyake() {
        return getZONG() + "Shake/shake" + getANQUAN2();
    }

    /** 摇一摇中奖记录 (uid, page) **/
    public static String getUrlShyakeRecord() {
        return getZONG() + "Shake/record" + getANQUAN2();
    }

    /** 摇一摇收货地址 (uid, and the address of a prize) **/
    public static String getUrlShyake_address() {
        return getZONG() + "Shake/address" + getANQUAN2();
    }

    /** 退款凭证图片 (uid, mark, file): the stored picture's url **/
    public static String getUrlUploadRefundPic() {
        return getZONG() + "order/uploadRefundPic" + getANQUAN2();
    }

    /** 店铺商品 (shop_zid, keyword, price, snum, total, page): a page of the shop's products (pro) **/
    public static String getUrlMbShopPro() {
        return getZONG() + "shop/shopPro" + getANQUAN2();
    }

    public static String getZONG() {
        return Config.getBaseHost();
    }

    /** The signed query of the current token: "?interfaceid=..&mtime=..&sign=..&token=..&" **/
    public static String getANQUAN2() {
        return "?" + getANQUAN3().substring(1) + "&";
    }

    /** The signed parameters of the current token after a query: "&interfaceid=..&mtime=..&sign=..&token=.." **/
    public static String getANQUAN3() {
        Token token = App.getInstance().getUserInfo().getToken();
        String mtime = String.valueOf(System.currentTimeMillis() / 1000);
        return "&interfaceid=" + token.getInterfaceid() + "&mtime=" + mtime
                + "&sign=" + Md5Util.md5(token.getInterfaceid() + mtime + token.getKey())
                + "&token=" + token.getToken();
    }

    /** 发送验证码 to the bound phone (mobile): code 1 sent **/
    public static String getUrlGetMessageCodeFind() {
        return getZONG() + "user/sendMessageCode" + getANQUAN2();
    }

    /** 找回密码: 新密码 (mobile, password, password1) **/
    public static String getUrlFindPwdComplete() {
        return getZONG() + "user/findPwdComplete" + getANQUAN2();
    }

    /** 修改支付密码 (uid, password, loginpass, code) **/
    public static String getUrlSavePayPwds() {
        return getZONG() + "user/savePayPwds" + getANQUAN2();
    }

    /** 语音验证码 (mobile) **/
    public static String getVOICE() {
        return getZONG() + "user/getVoiceCode" + getANQUAN2();
    }

    /** 领红包 (uid) **/
    public static String getUrlHyrecordsh() {
        return getZONG() + "user/hyrecordsh" + getANQUAN2();
    }

    /** 绑定支付宝 (uid, aliname, alipay, code) **/
    public static String getUrlMyWalletBindAlipay() {
        return getZONG() + "wallet/bindAlipay" + getANQUAN2();
    }

    /** 申请提现 (uid, password, code, money) **/
    public static String getUrlMyWalletApplyCash() {
        return getZONG() + "wallet/applyCash" + getANQUAN2();
    }

    /** 提现历史: the uid follows **/
    public static String getUrlMyWalletHistoryCheck() {
        return getZONG() + "wallet/historyCheck" + getANQUAN2() + "uid=";
    }

    /** 活动页 (the activity's id goes on the end) **/
    public static String getSignTile() {
        return getZONG() + "index/signTile" + getANQUAN2() + "activity_id=";
    }

    /** 验证码是否正确 (sms_code) **/
    public static String getUrlCheckMessageCode() {
        return getZONG() + "user/checkSmsCode" + getANQUAN2();
    }

    /** 修改手机号 (uid, phone, sms_code) **/
    public static String getUrlUpdatePhoneNum() {
        return getZONG() + "user/updatePhone" + getANQUAN2();
    }

    /** 实名认证信息 (uid): name, identity, identification_type "Y" once certified; as Api.getCertificationInfo **/
    public static String getUrlShimingRenzheng() {
        return getZONG() + "user/getCertificationInfo" + getANQUAN2();
    }

    /** 提交实名认证 (uid, name, identity: 18 characters); as Api.certification **/
    public static String getUrlIdIdentify() {
        return getZONG() + "user/certification" + getANQUAN2();
    }

    /** 积分明细 (uid, flag: 空 全部 1收入 2支出, page) **/
    public static String getPOINTDETAIL() {
        return getZONG() + "user/pointDetail" + getANQUAN2();
    }

    /** 积分首页: the ways to earn points **/
    public static String getUrlHyrecords() {
        return getZONG() + "user/hyrecords" + getANQUAN2();
    }

    /** 积分记录 (uid, flag: 空 全部 1收入 2支出, page) follow as "&uid=..." **/
    public static String getUrlHysc() {
        return getZONG() + "user/hysc" + getANQUAN2();
    }

    /** 等级特权 (grade) **/
    public static String getLEVEL() {
        return getZONG() + "user/level" + getANQUAN2();
    }

    /** 物流详情 (uid, order_id) **/
    public static String getWuliuShop() {
        return getZONG() + "order/wuliu" + getANQUAN2();
    }

    /** 优惠券列表 (page, type: 2 新人专享) **/
    public static String getUrlReminds() {
        return getZONG() + "user/reminds" + getANQUAN2();
    }

    /** 领取优惠券 (uid, shop_id, pid) **/
    public static String getUseYouhui() {
        return getZONG() + "user/useYouhui" + getANQUAN2();
    }

    /** 猜你喜欢: the categories (uid, location), or a page of one's products (page, product_type) **/
    public static String getGUESSULIKE() {
        return getZONG() + "user/guessULike" + getANQUAN2();
    }

    /** 商品评价 (pid, page, pagenum) **/
    public static String getUrlCommodityEvaluate() {
        return getZONG() + "Product/evaluate" + getANQUAN2();
    }

    /** 加入购物车 (uid, shop_id, shop_zid, product_id, sku_id, buy_num): code "200" added, "0" the reason in msg **/
    public static String getUrlAddShop() {
        return getZONG() + "home/CartInfo/addCart" + getANQUAN2();
    }
    /** 店铺详情 (shop_zid, uid, sign): the shop, its coupons, promotions and whether it is collected **/
    public static String getShopSetertion() {
        return getZONG() + "shop/getShopSetertion" + getANQUAN2();
    }
    /** 领取店铺优惠券 (uid, shop_id, pid) **/
    public static String getUseCoupon() {
        return getZONG() + "shop/useCoupon" + getANQUAN2();
    }

    /** 会员等级 (uid): grade, grades, privilegelist, points, total_points, nicename, avatar1 **/
    public static String getMEMBER() {
        return getZONG() + "user/member" + getANQUAN2();
    }

    /** 第三方登录 (flag: 1 微博, 2 qq, 3 微信; openid): code 200 the login of the bound account **/
    public static String getUrlThirdLogin() {
        return getZONG() + "user/thirdLogin" + getANQUAN2();
    }

    /** 登录 (mobile, password, binding, nickname, openid, registrationId, version_id) **/
    public static String getUrlLogin() {
        return getZONG() + "user/login" + getANQUAN2();
    }

    /** 注册验证码: "&mobile=" follows **/
    public static String getUrlGetMessageCode() {
        return getZONG() + "user/getVerifyCode" + getANQUAN2() + "type=1";
    }

    /** 注册: the query ("?deviceid=...") follows **/
    public static String getUrlRegister() {
        return getZONG() + "User/register";
    }

    /** 用户地址 (address) **/
    public static String getToUserinfo() {
        return getZONG() + "user/toUserinfo" + getANQUAN2();
    }

    /** 我的积分 (uid): points and futurepoints **/
    public static String getGETPOINT() {
        return getZONG() + "user/getPoint" + getANQUAN2();
    }

    /** 积分页广告: img, sign, type1, type2, id **/
    public static String getUSERPOINTAD() {
        return getZONG() + "user/pointAd" + getANQUAN2();
    }

    /** 猜你喜欢 products: "typeid=...&page=...&pagenum=..." follows; code 1 **/
    public static String getYOULIKE() {
        return getZONG() + "index/youLike" + getANQUAN2();
    }

    /** 一元专区: data holds the zone's special sale (its id) **/
    public static String getUrlOne() {
        return getZONG() + "index/oneMoney" + getANQUAN2();
    }

    /** 服务订单的购买数量 (buy_num, sku_id, uid, cart_id) **/
    public static String getUrlShopxqAdd() {
        return getZONG() + "home/cart/changeNum" + getANQUAN2();
    }
    /** 提交服务订单, as GeneralString.URL_ORDER_COMMIT (the order's goods, coupons and balance) **/
    public static String getDINGDAN() {
        return getZONG() + "home/order/commitO" + getANQUAN2();
    }

    /** 其他分店 (shop_id): the other shops, nearest first **/
    public static String getUrlMbFshop() {
        return getZONG() + "shop/fshop" + getANQUAN2();
    }

    /** 商品搜索 (content, page, sale or rbnMember, price, type_name, brands_name, at, type_id, oversea): products and filters **/
    public static String getUrlFirstSearch() {
        return getZONG() + "search/firstSearch" + getANQUAN2();
    }

    /** 筛选目标 (typeid): the filter groups of a category and their choices **/
    public static String getUrlGettarget() {
        return getZONG() + "search/gettarget" + getANQUAN2();
    }

    /** 使用优惠券 on the order's cart (uid, coupon_id, cart_ids, ids "id:", codelist, cash_ids): code 200, data.state OK with price, or ERROR with info **/
    public static String getUseMyconpon2() {
        return getZONG() + "user/useMyconpon2" + getANQUAN2();
    }
    /** 优惠券的商品 (coupon_id, brands_id): banner (the brands), data and data_no (goods), code 200 **/
    public static String getGETPROBYCOUPONID() {
        return getZONG() + "index/getProByCouponId" + getANQUAN2();
    }

    /** 确认收货: "uid=...&order_id=..." follows; code 1 received **/
    public static String getOK_PRODCT() {
        return getZONG() + "home/order/confirmReceipt" + getANQUAN2();
    }

    /** 服务订单付款: "uid=...&order_id=..." follows; data holds trade_no and total_fee **/
    public static String getFU_WU_LEI() {
        return getZONG() + "home/order/servicePay" + getANQUAN2();
    }

    /** 取消订单: "&order_ids=...&close_content=...&uid=...&trade_no=..." follows; code 1 cancelled **/
    public static String getQUXIAODINGDAN() {
        return getZONG() + "home/order/cancelTrade" + getANQUAN2();
    }

    /** 待支付订单详情: "uid=...&trade_no=..." follows; data: the trade's sums, addresses and goods by shop **/
    public static String getDINGDAIZHIFU() {
        return getZONG() + "home/order/waitPay" + getANQUAN2();
    }

    /** 待付款订单 of the older screens: "uid=..." follows; the user's unpaid trades, as order/daifukuan lists them **/
    public static String getDAIFUKUAN() {
        return getZONG() + "home/order/daifukuan" + getANQUAN2();
    }

    /** 开售提醒 of a coming sale (uid, vipid, status: 1 add, 2 cancel): status 200 done **/
    public static String getUrlMainRemind() {
        return getZONG() + "user/mainRemind" + getANQUAN2();
    }

    /** 商品分类 of the sale pages: data holds the categories (id, typename) **/
    public static String getUSE_FENLEI() {
        return getZONG() + "index/useFenlei" + getANQUAN2();
    }
}
