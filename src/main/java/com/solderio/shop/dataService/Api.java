package com.solderio.shop.dataService;

import com.solderio.shop.bean.CarCheckInventory;
import com.solderio.shop.bean.CartInfo;
import com.solderio.shop.bean.CartTotal;
import com.solderio.shop.bean.CouponCollection;
import com.solderio.shop.entity.Favorite;
import com.solderio.shop.bean.CancelOrderBean;
import com.solderio.shop.model.NearShopCart;
import com.solderio.shop.model.NearShopOrder;
import com.solderio.shop.bean.DaifukuanBean;
import com.solderio.shop.model.Grade;
import com.solderio.shop.model.OrderNumber;
import com.solderio.shop.bean.OrderBean;
import com.solderio.shop.bean.RefundNetShop;
import com.solderio.shop.bean.RefundReason;
import com.solderio.shop.bean.SpecialData;
import com.solderio.shop.bean.ShopPayBean;
import com.solderio.shop.entity.MyWalletAvailable;
import com.solderio.shop.entity.NavbarEntity;
import com.solderio.shop.entity.ZhuantiQuan;
import com.solderio.shop.entity.LoginEntity;
import com.solderio.shop.entity.User;
import com.solderio.shop.model.CommitShopOrder;
import com.solderio.shop.model.Initoper;
import com.solderio.shop.bean.ShopBranch;
import com.solderio.shop.bean.Evaluation;
import com.solderio.shop.model.Autoviewpager;
import com.solderio.shop.model.CategoryItem;
import com.solderio.shop.model.JingPin;
import com.solderio.shop.model.JsonResult;
import com.solderio.shop.model.OrderDetails;
import com.solderio.shop.model.LogisticsDetails;
import com.google.gson.JsonObject;
import com.solderio.shop.model.Shakes;
import com.solderio.shop.model.ShakeTimes;
import com.solderio.shop.model.ProductEvaluation;
import com.solderio.shop.model.SellerShopEvaluate;
import com.solderio.shop.model.BranderShopDetail;
import com.solderio.shop.model.BrandShopDetail;
import com.solderio.shop.model.Product;
import com.solderio.shop.model.AdvertGroups;
import com.solderio.shop.model.FirstTypeAndActivity;
import com.solderio.shop.model.Lbs3Ad;
import com.solderio.shop.model.Notice;
import com.solderio.shop.model.ProductProperty;
import com.solderio.shop.model.Promise;
import com.solderio.shop.model.SellerShopSon;
import com.solderio.shop.model.SkuAttri;
import com.solderio.shop.model.nearshop.NearShop;
import com.solderio.shop.model.nearshop.NearShopDetail;
import com.solderio.shop.model.nearshop.NearShopsBean;
import com.google.gson.JsonObject;

import java.util.List;
import com.solderio.shop.model.ExcellentShop;
import com.solderio.shop.model.Floor;
import com.solderio.shop.model.Partner;
import com.solderio.shop.model.RecommendProduct;

import okhttp3.MultipartBody;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;

/**
 * 商城用户接口: ApiService adds the token, signature, location and uid to each call.
 */
public interface Api {

    /** 发送验证码 to a bound phone (找回密码, 修改密码/手机/支付密码) **/
    @FormUrlEncoded
    @POST("user/getMessageCodeFind")
    Call<JsonResult<Object>> getUrlGetMessageCodeFind(@Field("mobile") String mobile, @Field("type") int type);

    /** 校验验证码 **/
    @FormUrlEncoded
    @POST("user/checkMessageCode")
    Call<JsonResult<Object>> getUrlCheckMessageCode(@Field("mobile") String mobile, @Field("code") String code);

    /** 找回密码, 修改密码: 新密码 **/
    @FormUrlEncoded
    @POST("user/findPwdComplete")
    Call<JsonResult<Object>> getUrlFindPwdComplete(@Field("password") String password, @Field("password1") String password1,
                                                   @Field("mobile") String mobile);

    /** 发送验证码 to a new phone; type 1: 注册 **/
    @FormUrlEncoded
    @POST("user/getVerifyCode")
    Call<JsonResult<String>> getVerifyCode(@Field("mobile") String mobile, @Field("type") String type);

    /** 修改绑定手机 **/
    @FormUrlEncoded
    @POST("user/savePhone")
    Call<JsonResult<Object>> getSavePhone(@Field("uid") String uid, @Field("mobile") String mobile, @Field("code") String code);

    /** 设置支付密码 **/
    @FormUrlEncoded
    @POST("user/savepaypass")
    Call<JsonResult<Object>> doSavesavepaypass(@Field("uid") String uid, @Field("paypass") String paypass,
                                               @Field("repaypass") String repaypass, @Field("code") String code,
                                               @Field("mobile") String mobile);

    /** 意见反馈 **/
    @FormUrlEncoded
    @POST("user/feedback")
    Call<JsonResult<Object>> submitFeedBack(@Field("uid") String uid, @Field("phone") String phone,
                                            @Field("content") String content, @Field("type") String type);

    /** 实名认证信息 **/
    @POST("user/getCertificationInfo")
    Call<JsonResult<User>> getCertificationInfo();

    /** 提交实名认证 **/
    @FormUrlEncoded
    @POST("user/certification")
    Call<JsonResult<Object>> certification(@Field("name") String name, @Field("identity") String identity);

    /** 账户安全: whether Alipay is bound and a pay password set **/
    @FormUrlEncoded
    @POST("user/initoper")
    Call<JsonResult<Initoper>> initoper(@Field("uid") String uid);
    /** 到家/到店: the nearby shops of a service category **/
    @FormUrlEncoded
    @POST("nearshop/getCategoryList")
    Call<JsonResult<List<NearShop>>> getCategoryList(@Field("category") int category);

    /** 附近商户: one page of the nearby shops of a city (typeid: service type, order: sort) **/
    @FormUrlEncoded
    @POST("nearshop/getNearShops")
    Call<JsonResult<List<NearShopsBean>>> getNearShops(@Field("cityname") String cityname, @Field("uid") String uid,
                                                       @Field("page") int page, @Field("typeid") String typeid,
                                                       @Field("order") String order);

    /** 附近商户详情: the shop and its products by category **/
    @FormUrlEncoded
    @POST("nearshop/getStoreShopDetail")
    Call<JsonResult<NearShopDetail>> getStoreShopDetail(@Field("shop_id") String shopId);

    /** 商铺评分 **/
    @FormUrlEncoded
    @POST("shop/getShopEvaluate")
    Call<JsonResult<SellerShopEvaluate>> getShopEvaluate(@Field("shop_id") String shopId);

    /** 商品评价: one page of a product's comments; mark 1 all, 2 with pictures **/
    @FormUrlEncoded
    @POST("product/getCommentListByPid")
    Call<JsonResult<ProductEvaluation>> getCommentListByPid(@Field("product_id") String productId, @Field("mark") int mark,
                                                            @Field("page") int page, @Field("pagesize") int pageSize);

    /** 订单列表: status (OrderStatusEnum value) of type N (goods) or Y (services), page from 1 **/
    @FormUrlEncoded
    @POST("order/getAllOrder")
    Call<JsonResult<List<OrderBean>>> getAllOrder(@Field("uid") String uid, @Field("status") int status,
                                                  @Field("page") int page, @Field("type") String type);

    /** 我的余额: total, checking, valid, Alipay account **/
    @POST("wallet/avail")
    Call<JsonResult<MyWalletAvailable>> getUrlMyWalletAvail();

    /** 支付信息: the charge of an order (trade_no) for pay_type 0 alipay, 2 wx, 3 wechat, 4 alipay_wap **/
    @FormUrlEncoded
    @POST("Order/getPayInfo")
    Call<JsonResult<JsonObject>> getPayInfo(@Field("pay_type") int pay_type, @Field("trade_no") String trade_no);

    /** 物流详情 of an order (order_id) **/
    @FormUrlEncoded
    @POST("order/wuliu")
    Call<JsonResult<LogisticsDetails>> getWuliuShop(@Field("uid") String uid, @Field("order_id") String order_id);

    /** 到店付: the shop's discount rules and the user's phone and balance **/
    @FormUrlEncoded
    @POST("order/shopPay")
    Call<JsonResult<ShopPayBean>> getShopPay(@Field("shop_zid") String shop_zid);

    /** 到店付下单: the total and the part without discount; order_from 5 is the app **/
    @FormUrlEncoded
    @POST("order/shopOrderCommit")
    Call<JsonResult<CommitShopOrder>> getShopOrderCommit(@Field("shop_zid") String shop_zid, @Field("order_from") String order_from,
                                                         @Field("appv") String appv, @Field("total_fee") String total_fee,
                                                         @Field("nodiscount_fee") String nodiscount_fee);

    /** 摇一摇中奖记录 (a page of the user's prizes) **/
    @FormUrlEncoded
    @POST("shake/getShakeList/")
    Call<JsonResult<List<CouponCollection>>> getShakeAwardList(@Field("uid") String uid, @Field("page") String page);

    /** 摇一摇: the prize of one shake **/
    @FormUrlEncoded
    @POST("Shake/yao/")
    Call<JsonResult<Shakes>> getShakes(@Field("uid") String uid);

    /** 摇一摇次数 left today **/
    @POST("Shake/getTimes/")
    Call<JsonResult<ShakeTimes>> getShakesTimes();

    /** 加入购物车 **/
    @FormUrlEncoded
    @POST("home/CartInfo/addCart")
    Call<JsonResult<Object>> addCart(@Field("uid") String uid, @Field("shop_id") String shopId, @Field("shop_zid") String shopZid,
                                     @Field("product_id") String productId, @Field("sku_id") String skuId, @Field("buy_num") int buyNum);

    /** 提交评价 of an order: pingjia is the review's JSON (goods with text and pictures, shop_id, servenum, isniming) **/
    @FormUrlEncoded
    @POST("order/comment")
    Call<JsonResult<Object>> comitPingjia(@Field("uid") String uid, @Field("order_id") String order_id, @Field("pingjia") String pingjia);

    /** 评价图片上传: answers the picture's address **/
    @Multipart
    @POST("user/uploadimgComment")
    Call<JsonResult<String>> uploadimgComment(@Part MultipartBody.Part file);
    /** 收藏 a product, or 取消收藏 when collected: "add" or "cancel" **/
    @FormUrlEncoded
    @POST("user/Collectpro")
    Call<JsonResult<String>> getCollectpro(@Field("product_id") String productId);

    /** 收藏 a shop (shop_zid), or 取消收藏 when collected **/
    @FormUrlEncoded
    @POST("user/Collectshop")
    Call<JsonResult<Object>> getCollectshop(@Field("shop_zid") String shopZid);

    /** 我的收藏: one page of the user's favourites, products (flag 0) or shops (flag 1) **/
    @FormUrlEncoded
    @POST("user/getCollection")
    Call<JsonResult<List<Favorite>>> getCollectionDate(@Field("uid") String uid, @Field("flag") int flag, @Field("page") String page);

    /** 会员等级 of the user: grade and growth value **/
    @FormUrlEncoded
    @POST("user/member")
    Call<JsonResult<Grade>> vipGrede(@Field("uid") String uid);

    /** 用户信息 of the user with this phone: nickname, avatar, sex, district, wxToken **/
    @FormUrlEncoded
    @POST("user/getUserInfo")
    Call<JsonResult<User>> getUserInfo(@Field("mobile") String mobile);

    /** 订单数量 of the user by state: goods (enopay, epayed, esend, eevaluation, erefound) and services (nopay, send, evaluation, refound) **/
    @POST("order/getOrderNumber")
    Call<JsonResult<OrderNumber>> getUserOrderNumber();

    /** 第三方登录 (openid: the platform's user id; flag 1 微博, 2 qq, 3 微信) **/
    @FormUrlEncoded
    @POST("user/thirdLogin")
    Call<JsonResult<String>> getUrlThirdLogin(@Field("openid") String openid, @Field("flag") String flag);

    /** 待付款订单: one page of the user's unpaid goods orders, each with its products and sum **/
    @FormUrlEncoded
    @POST("order/daifukuan")
    Call<JsonResult<List<DaifukuanBean>>> getDaiFuKuans(@Field("uid") String uid, @Field("page") Integer page);

    /** 附近商户结算: the user's cart goods of the shop, with the user's addresses **/
    @FormUrlEncoded
    @POST("nearshop/confirm")
    Call<JsonResult<NearShopCart>> getNearShopConfirm(@Field("shop_id") String shopId);

    /** 附近商户下单 of the shop's cart goods (pickup 0 自取, 1 送货上门, 2 快递) **/
    @FormUrlEncoded
    @POST("nearshop/makeOrder")
    Call<JsonResult<NearShopOrder>> getNearShopMakeorder(@Field("shop_id") String shopId, @Field("addressid") String addressid,
                                                         @Field("buyer_mark") String buyerMark, @Field("pay_type") String payType,
                                                         @Field("pickup") String pickup);

    /** 待支付订单详情 of a trade: its sums, time, receiver and goods by shop **/
    @FormUrlEncoded
    @POST("order/waitPayDetails")
    Call<JsonResult<CancelOrderBean>> getDingDanDaiZhiFuDetails(@Field("uid") String uid, @Field("trade_no") String tradeNo);

    /** 修改用户信息: avatar (its address), birthday, baby's sex, district, nickname, sex (1 男, 2 女) **/
    @FormUrlEncoded
    @POST("user/updateUserInfo")
    Call<JsonResult<Object>> updateUserInfo(@Field("avatar") String avatar, @Field("birthday") String birthday,
                                            @Field("babysex") String babySex, @Field("district") String district,
                                            @Field("nickname") String nickname, @Field("sex") String sex);

    /** 上传头像: answers the picture's address **/
    @Multipart
    @POST("user/uploadAvatar")
    Call<JsonResult<Object>> uploadUserAvatar(@Part MultipartBody.Part file);

    /** 删除收藏: the ids joined as "id|=id" **/
    @FormUrlEncoded
    @POST("user/delCollection")
    Call<JsonResult<Object>> delateMyFavorite(@Field("uid") String uid, @Field("collectid") String collectid, @Field("flag") String flag);

    /** 商品详情 of a product (active: the promotion it is shown in, may be empty) **/
    @FormUrlEncoded
    @POST("product/getProductDetail")
    Call<JsonResult<Product>> getProductDetail(@Field("product_id") String productId, @Field("active") String active);

    /** 商品规格: the attribute groups and SKUs of a product **/
    @FormUrlEncoded
    @POST("product/getGoodsSkuAttri")
    Call<JsonResult<SkuAttri>> getGoodsSkuAttri(@Field("product_id") String productId);

    /** 商品参数 **/
    @FormUrlEncoded
    @POST("product/getProductProperty")
    Call<JsonResult<List<ProductProperty>>> getProductProperty(@Field("product_id") String productId);

    /** 服务承诺 **/
    @POST("product/getProductPromise")
    Call<JsonResult<List<Promise>>> getProductPromise();

    /** 门店: the branch shops selling a product **/
    @FormUrlEncoded
    @POST("shop/getSellerShopSonInfo")
    Call<JsonResult<List<SellerShopSon>>> getSellerShopSonInfo(@Field("shop_id") String shopId, @Field("product_id") String productId,
                                                             @Field("is_oversea") String isOversea);

    /** 店铺的其他商品: one page (empty: the first) of a shop's products **/
    @FormUrlEncoded
    @POST("shop/getShopOtherProduct")
    Call<JsonResult<List<Product>>> getShopOtherProduct(@Field("shop_id") String shopId, @Field("page") String page);

    /** 品牌店铺详情 **/
    @FormUrlEncoded
    @POST("shop/getBrandShopDetail")
    Call<JsonResult<BranderShopDetail>> getBrandShopDetail(@Field("shop_id") String shopId);

    /** 特卖专场: a page of the sale (vid) sorted by price, sales (snum) or goods (total) **/
    @FormUrlEncoded
    @POST("index/specialSalesInfo")
    Call<JsonResult<String>> getSpecialSalesInfo(@Field("vid") String vid, @Field("price") String price, @Field("snum") String snum,
                                                 @Field("total") String total, @Field("sign") int sign, @Field("page") int page);

    /** 特卖专场 of all sales: a page sorted by sales (snum) or price **/
    @FormUrlEncoded
    @POST("index/specialSalesInfo")
    Call<JsonResult<BrandShopDetail>> specialSalesInfo(@Field("snum") String snum, @Field("price") String price,
                                                       @Field("sign") int sign, @Field("page") int page);
    /** 注册 with the code sent to the phone (username: the phone); data the new user's uid and name **/
    @FormUrlEncoded
    @POST("User/register")
    Call<JsonResult<Object>> register(@Field("username") String username, @Field("password") String password,
                                      @Field("verifiy_code") String verifiyCode, @Field("user_from") String fromType);

    /** 登录 with phone and password, binding a third-party account (binding 1 微博, 2 qq, 3 微信; nickname, openid) when given **/
    @FormUrlEncoded
    @POST("user/login")
    Call<JsonResult<LoginEntity>> doLogin(@Field("mobile") String mobile, @Field("password") String password,
                                          @Field("binding") String binding, @Field("nickname") String nickname,
                                          @Field("openid") String openid, @Field("registrationId") String registrationId,
                                          @Field("version_id") String versionId);

    /** 用户地址: province-city-county of the user **/
    @FormUrlEncoded
    @POST("user/toUserinfo")
    Call<JsonResult<String>> getToUserinfo(@Field("uid") String uid, @Field("address") String address);

    /** 订单详情 (order_id, uid): the order with its items **/
    @FormUrlEncoded
    @POST("order/orderDetails")
    Call<JsonResult<OrderDetails>> getOrderetails(@Field("order_id") String orderId, @Field("uid") String uid);

    /** 取消退款申请 of an order line (order_id: the line's zorder_id, uid) **/
    @FormUrlEncoded
    @POST("order/cancelRefund")
    Call<JsonResult<Object>> getUrlCancelRefundinfo(@Field("order_id") String orderId, @Field("uid") String uid);

    /** 确认收货 of an order (uid, order_id) **/
    @FormUrlEncoded
    @POST("order/confirmReceipt")
    Call<JsonResult<Object>> confirmReceipt(@Field("uid") String uid, @Field("order_id") String orderId);

    /** 取消订单 not yet paid (trade_no, order_id, reason, uid) **/
    @FormUrlEncoded
    @POST("order/cancelOrder")
    Call<JsonResult<Object>> cancelOrder(@Field("trade_no") String tradeNo, @Field("order_id") String orderId,
                                         @Field("reason") String reason, @Field("uid") String uid);

    /** 可退金额 of an order line (order_id, zorder_id, type) and the refund types it allows **/
    @FormUrlEncoded
    @POST("order/obtainMoney")
    Call<JsonResult<RefundNetShop>> obtainMoney(@Field("order_id") String orderId, @Field("zorder_id") String zorderId,
                                                @Field("type") String type);

    /** 退款原因 of a refund type (refound_type) **/
    @FormUrlEncoded
    @POST("order/refundReasons")
    Call<JsonResult<List<RefundReason>>> getRefundReasons(@Field("refound_type") String refundType);

    /** 申请退款 of an order line **/
    @FormUrlEncoded
    @POST("order/submitRefund")
    Call<JsonResult<Object>> submitRefund(@Field("order_id") String orderId, @Field("zorder_id") String zorderId,
                                          @Field("couponid") String couponId, @Field("tuitype") String tuitype,
                                          @Field("refund_type") String refundType, @Field("mobile") String mobile,
                                          @Field("reason") String reason, @Field("reason1") String detail,
                                          @Field("img1") String img1, @Field("img2") String img2,
                                          @Field("img3") String img3, @Field("money") String money);

    /** 专题活动 (activity_id, uid): the special subject page's modules **/
    @FormUrlEncoded
    @POST("index/signTileNative")
    Call<JsonResult<SpecialData>> getSignTileNative(@Field("activity_id") String activityId, @Field("uid") String uid);

    /** 加入购物车 of a service product (uid, sku_id, shop_id, shop_zid, product_id, buy_num) **/
    @FormUrlEncoded
    @POST("home/CartInfo/addCart")
    Call<JsonResult<Object>> postServiceUrlAddCart(@Field("uid") String uid, @Field("sku_id") String skuId,
                                                   @Field("shop_id") String shopId, @Field("shop_zid") String shopZid,
                                                   @Field("product_id") String productId, @Field("buy_num") String buyNum);

    /** 取消订单 of a paid order, refunding it (order_id) **/
    @FormUrlEncoded
    @POST("order/refundMoney")
    Call<JsonResult<Object>> orderefundMoney(@Field("order_id") String orderId);

    /** 购物车: the user's cart by shop (store 2: goods of the online shops) **/
    @FormUrlEncoded
    @POST("home/cart/index")
    Call<JsonResult<CartInfo>> getCartInfo(@Field("uid") String uid, @Field("store") int store);

    /** 购物车总价 of the chosen cart_ids (':' separated) **/
    @FormUrlEncoded
    @POST("home/cart/total")
    Call<JsonResult<CartTotal>> cartTotal(@Field("shop_id") String shopId, @Field("cart_ids") String cartIds, @Field("free") String free);

    /** 删除购物车 items (cart_ids ':' separated) **/
    @FormUrlEncoded
    @POST("home/cart/delCarts")
    Call<JsonResult<Object>> deleteCart(@Field("uid") String uid, @Field("cart_ids") String cartIds);

    /** 修改数量: a cart item's new count, checked against the inventory **/
    @FormUrlEncoded
    @POST("home/cart/checknum")
    Call<JsonResult<CarCheckInventory>> getCartGoodsInventory(@Field("buy_num") int buyNum, @Field("cart_id") String cartId,
                                                              @Field("shop_skuid") String shopSkuid, @Field("sku_id") String skuId,
                                                              @Field("uid") String uid);

    /** 搜索商品 (content; order profit, vip_price or sale_num; pricead desc or asc; page): the products found **/
    @FormUrlEncoded
    @POST("search/searchProduct")
    Call<JsonResult<List<Product>>> getSearchProduct(@Field("content") String content, @Field("order") String order,
                                                     @Field("pricead") String pricead, @Field("brand_id") String brandId,
                                                     @Field("brand_name") String brandName, @Field("type_id") String typeId,
                                                     @Field("oversea") String oversea, @Field("page") int page);

    /** 精品馆分类商品 (the category id; order; page; pricead): the category's products **/
    @FormUrlEncoded
    @POST("search/jingPinCategory")
    Call<JsonResult<List<Product>>> getJingPinCategoryResult(@Field("id") String id, @Field("order") String order,
                                                             @Field("page") String page, @Field("pricead") String pricead);

    /** 分店 of a shop (shop_id) **/
    @FormUrlEncoded
    @POST("shop/branch")
    Call<JsonResult<List<ShopBranch>>> getBranch(@Field("shop_id") String shopId);

    /** 我的评价 (page, its size, type 1 with pictures, 2 without; the user): the user's evaluations **/
    @FormUrlEncoded
    @POST("user/getEvaluation")
    Call<JsonResult<List<Evaluation>>> getEvalution(@Field("page") int page, @Field("page_num") int pageNum,
                                                   @Field("type") int type, @Field("uid") String uid);

    /** 领券王's tabs: the categories (id, typename) **/
    @POST("wapapi/getcoupons/")
    Call<JsonResult<List<NavbarEntity>>> getTakerCostTitle();

    /** 领券王: a page of the coupons on offer in a category **/
    @FormUrlEncoded
    @POST("wapapi/getcoupons/")
    Call<JsonResult<List<ZhuantiQuan>>> getTakerCost(@Field("product_type") int productType, @Field("page") int page);

    /** 领取店铺优惠券 (shop_id, pid): data "1" when taken **/
    @FormUrlEncoded
    @POST("shop/useCoupon/")
    Call<JsonResult<String>> sendShopCoupon(@Field("shop_id") String shopId, @Field("pid") String couponId);

    /** 到店体验 banners **/
    @POST("nearshop/carousel")
    Call<JsonResult<List<Autoviewpager>>> carousel();

    /** 到店体验's service categories **/
    @POST("nearshop/toShopCategory")
    Call<JsonResult<List<CategoryItem>>> getToShopCategory();

    /** 到店体验's shops, a page (pageNum, pageSize) at a time **/
    @FormUrlEncoded
    @POST("nearshop/toShopList")
    Call<JsonResult<List<NearShop>>> getToShopShopList(@Field("page") int pageNum, @Field("pagesize") int pageSize);

    /** 精品馆 (the chosen top category, pid): the top categories and the groups of the chosen one **/
    @FormUrlEncoded
    @POST("search/jingPin")
    Call<JsonResult<JingPin>> getJingPin(@Field("pid") String pid);

    /** 首页 (SaleFragment): the page's cards as Tangram JSON text **/
    @POST("index/home")
    Call<JsonResult<String>> getHome();

    /** 首页's floors **/
    @POST("index/floors")
    Call<JsonResult<List<Floor>>> getFloors();

    /** 首页's recommended goods, a page (page, pagenum) at a time **/
    @FormUrlEncoded
    @POST("index/likeProduct")
    Call<JsonResult<List<RecommendProduct>>> getLikeProduct(@Field("page") int page, @Field("pagenum") int pageSize);

    /** the partner of a region (province, city, county) **/
    @FormUrlEncoded
    @POST("index/partner")
    Call<JsonResult<Partner>> getPartnerCode(@Field("province_id") String provinceId, @Field("city_id") String cityId, @Field("county_id") String countyId);

    /** 甄选's shops **/
    @POST("index/excellentShops")
    Call<JsonResult<List<ExcellentShop>>> getExcellentShops();

    /** 首页 (HomeFragment) banners of a channel (channel_id, shop_id; empty: the home page's): ads_1 the
     *  pager, ads_3 the five pictures, ads_4 the floors **/
    @FormUrlEncoded
    @POST("index/getBannerByChannelId")
    Call<JsonResult<AdvertGroups>> getBannerByChannelId(@Field("channel_id") String channelId, @Field("shop_id") String shopId);

    /** 首页's channel grid and its activity picture **/
    @POST("index/firsttype")
    Call<JsonResult<FirstTypeAndActivity>> getFirsttype();

    /** 首页's notices (公告) **/
    @POST("index/notice")
    Call<JsonResult<List<Notice>>> getNotice();

    /** The special sale of an activity (activity_id; 11: 整点抢) **/
    @FormUrlEncoded
    @POST("index/activity")
    Call<JsonResult<Product>> getActivity(@Field("activity_id") int activityId);

    /** 启动广告: the big picture shown at the start **/
    @POST("index/appStartBig")
    Call<JsonResult<Lbs3Ad>> getAppStartBig();
}
