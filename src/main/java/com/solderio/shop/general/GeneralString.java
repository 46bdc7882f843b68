/*
 * Collects server endpoints for orders, refunds, comments, cart and payment, plus payment channel
 * names and a service phone number. Two forms coexist: bare paths starting with /home/, which a
 * caller must prefix with a host, and full URLs already prefixed with WEB_PATH.
 * ORDER_SERVICE_REFUND, ORDER_REFUND and URL_GET_YUE append the ANQUAN2 value of a fresh URL
 * object. URL_GET_YUE ends in "uid=", so the user id is concatenated straight after it.
 */
package com.solderio.shop.general;

import com.solderio.shop.utils.URL;

public class GeneralString {

    /**
     * Read from a new URL instance when the class loads, so it is not a compile-time constant.
     * Strings built from it are fixed at class initialisation and are not inlined into other
     * classes.
     */
    public static final String WEB_PATH = new URL().APIDOMAIN;

    /**=====================================拨打客服电话==============================================================*/
    /**客服电话*/
    public static final String SERVICE_PHONE_NUM = "4001234567";
    /**=================================================================================================================*/



    /****************************************上门服务订单详情*****************************************************/
    //上门服务订单详情path
    public static final String ORDER_DETIAL = "/home/order/orderdetail";
    //上门服务--待服务--订单申请退款path
    public static final String ORDER_SERVICE_SHOW_REFUND = "/home/order/fuwuRefundshow";
    //上门服务--待服务--提交操作接口path    ANQUAN2
    public static final String ORDER_SERVICE_REFUND = "/home/order/fuwuRefundsub" + new URL().ANQUAN2;

    /*******************************************************************************************************************/
    /**商品订单******************************************************************************************************************/
    //商品订单详情
    public static final String ORDER_INFO = "/home/order/ordershow";
    /**取消订单*/
    public static final String ORDER_ORDER_CANCEL = "/home/order/cancel";
    //订单申请退款path
    public static final String ORDER_REFUND = "/home/order/submitRefund" + new URL().ANQUAN2;
    //商品订单--退款详情path
    public static final String ORDER_FEFUN_STATUS = "/home/order/showRefundOne";
    //撤消退款path
    public static final String CANCEL_REFUND_ORDER = "/home/order/abolish";
    /*******************************************************************************************************************/

    /*******************************************产品评价操作。进入产品详情界面*****************************************************/
    public final static String PRODUCT_COMMENT = "/home/Product/comment";

    /*********************************订单服务评价*****************************************************************************************************************/
    //服务评价地址
    public final static String SERVICE_PINGJIA = "/home/order/commentonly";
    /********************************************************产品评价添加相片的接口地址***********************************************************************************************************/
    //评价上传图片地址
    public final static String PINGJIA_UPLOAD_IMG = "/home/user/uploadimg_comment";

    /*******************************************************购物车模块***********************************************************************/
    //删除购物车中的商品
    public final static String CART_DELETE = WEB_PATH + "/home/cart/delCarts";
    //添加商品到购物车
    public final static String URL_CART_Addcart = WEB_PATH + "/home/cart/addCart";

    //购物车列表
    public final static String URL_CART_INDEX = WEB_PATH + "/home/cart/index";
    /**生成订单*/
    //创建订单（商家）
    public final static String URL_ORDER_COMMITNEW = WEB_PATH + "/home/order/commitNewO";
    /**
     * Already includes WEB_PATH, unlike the bare /home/order paths declared above it.
     */
    public final static String URL_ORDER_COMMIT = WEB_PATH + "/home/order/commitO";                    //创建订单（服务店）
    public final static String URL_ORDER_CONFIRM = WEB_PATH + "/home/order/confirm";               //商品中和服务店中跳转
    public final static String URL_ORDER_CONFIRMNEW = WEB_PATH + "/home/order/confirmnew";        //上门服务
    /**
     * Full URL like the other order endpoints in this group.
     */
    public final static String URL_ORDER_GETPAYINFO = WEB_PATH + "/home/order/getPayInfo";  //返回构建获取支付的参数
    /***********************************************首页购物车数量显示*********************************************************/
    //获取购物车数量
    public final static String CART_CHECK_NUM = WEB_PATH + "/home/cart/checknum";
    //获取购物车商品数量
    public final static String CART_SERVERCART = WEB_PATH + "/home/cart/servercart";
    //增加更新删除购物车时获取购物车总数
    public final static String URL_CART_TOTAL = WEB_PATH + "/home/cart/total";

    /**支付渠道  ”channel=wx“    ”channel=upmp“    "channel=alipay"*/
    public static final String CHANNEL_ALIPAY = "alipay";
    /**
     * These exact lowercase tokens are the channel values named in the comment above.
     */
    public static final String CHANNEL_WECHAT = "wx";
    public static final String CHANNEL_UPMP = "upmp";

    //获取余额，末尾拼接用户ID
    public static final String URL_GET_YUE = WEB_PATH + "/home/Pocket/GetyueByuid" + new URL().ANQUAN2 + "uid=";
}
