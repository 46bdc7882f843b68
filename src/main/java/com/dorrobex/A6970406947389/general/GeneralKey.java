/*
 * Holds shared string keys for request parameters and response JSON fields, plus code tables for
 * order status (int) and refund status (string). Order codes run from 1 to 4, with -1 for an
 * invalid order and 5 for all orders. Refund codes are the strings "1" to "10", so they must be
 * matched as text, not as numbers. Some keys share one wire name: ORDER_MONEY and REFUND_MONEY are
 * both "money", and SHOP_ZID and JING_DIAN_YOU_JIE_SHAO are both "shop_zid", so changing one value
 * leaves its twin unchanged.
 */
package com.dorrobex.A6970406947389.general;

public class GeneralKey {

    /**
     * Top-level response fields; NiceHolder reads "code" and "msg" as literal strings rather than
     * through these constants.
     */
    public static final String RESULT_CODE = "code";

    public static final String RESULT_MSG = "msg";

    public static final String RESULT_DATA = "data";

    /**
     * Success value of the code field; NiceHolder's like request tests code == 1 with a literal,
     * so the two must stay equal.
     */
    public static final int REQUEST_SUCCESS = 1;

    public static final String RESULT_ARR = "arr";

    //用户ID
    public static final String UID = "uid";

    //商品id
    public static final String PID = "pid";

    //每页显示数量
    public static final String PAGE_NUM = "pagenum";

    /**
     * Page index; PAGE_NUM above holds the page size.
     */
    public static final String PAGE = "page";

    //u_id
    public static final String UID_VALUE = "f6a7c32b4acf11e5a5540050569b6891";

    public static final String DETIAL_KEY = "detial_key";

    //定义状态变量值
    public static final String STATUS = "status";

    //订单状态号
    public static final String ORDER_STATUS = "order_status";

    //全部订单号
    public static final int ALL_ORDER = 5;

    //待付款
    public static final int WAIT_PAYOFF = 1;

    //已付款
    public static final int ALREADY_PAYOFF = 2;

    //已发货
    public static final int ALREADY_SEND = 3;

    //完成交易
    public static final int COMPLETE_TRAING = 4;

    //无效订单
    public static final int INVALID_ORDER = -1;

    //订单支付交易号，在生成订单提交时返回
    public static final String TRADE_NO = "trade_no";

    //上门服务
    public static final String SERVICE_ORDER = "service_order";

    //订单ID
    public static final String ORDER_ID = "order_id";

    //订单实际付款
    public static final String ORDER_MONEY = "money";

    //商品 ID
    public static final String PRODUCT_ID = "product_id";

    //产品评价内容
    public static final String PINGJIA_CONTENT = "content";

    //商户id
    public final static String SHOP_ID = "shop_id";

    //自动增长id
    public final static String SHOP_ZID = "shop_zid";

    //商品id
    public final static String SKU_ID = "sku_id";

    //提交申请   退订  (未发货)、退货退款
    public static final String REFOUND_COMMIT = "1";

    //同意退订、退货退款
    public static final String REFOUND_AGREE = "2";

    //拒绝退订、退货退款
    public static final String REFOUND_REFUSE = "3";

    //等待处理、退订、退货退款
    public static final String REFOUND_PROCESS = "4";

    //同意退货
    public static final String REFOUND_AGREE_GOODS = "5";

    //拒绝退货
    public static final String REFOUND_REFUSE_GOODS = "6";

    //确认收货
    public static final String REFOUND_AGREE_GET_GOODS = "7";

    //拒绝退款
    public static final String REFOUND_REFUSE_MONEY = "8";

    //退货退款完结
    public static final String REFOUND_REFUSE_COMPLET = "9";

    //退货退款已撤消
    public static final String REFOUND_REFUSE_CANCEL = "10";

    //退款理由
    public static final String REFUND_REASON = "reason";

    //退款理由文字版
    public static final String REFUND_REASON_TEXT = "reason1";

    //退款辅助验证
    public static final String REFUND_SIGN = "sign";

    //退款订单ID
    public static final String REFUND_ORDER_ZID = "zorder_id";

    //退款金额
    public static final String REFUND_MONEY = "money";

    //退款券要退的退款券id
    public static final String REFUND_COUPON = "coupon";


    /**
     * Int code 7, kept apart from the order status codes 1 to 5 and -1 and from the string refund
     * codes.
     */
    public static final int REFUND_ORDER = 7;

    //退款类型
    public static final String REFUND_TYPE = "tuitype";

    //店铺界面中进入在线咨询使用
    public static final String SHOP_CHAT = "shop_chat";

    //shop_zid 使用
    public static final String JING_DIAN_YOU_JIE_SHAO = "shop_zid";

    //取消订单   保存订单的内容
    public static final String CANCEL_ORDER_CONTENT = "close_content";
}
