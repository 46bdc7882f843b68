/*
 * Two dialog helpers for order actions. Each sends its Api call only after the positive button is
 * tapped, and the negative button just closes the dialog. On success confirmReceipt opens
 * DiscussActivity with the order and its first item's product ID, then finishes the calling
 * activity. cancelOrder finishes the activity on success only when asked to. Failures use the
 * default toast from ApiServiceCallback.
 */
package com.solderio.shop.dataService;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;

import com.solderio.shop.App;
import com.solderio.shop.R;
import com.solderio.shop.activity.DiscussActivity;
import com.solderio.shop.bean.OrderBean;

public class ApiUtils {
    //确认收货
    public static void confirmReceipt(final Activity activity, final OrderBean orderBean) {
        new AlertDialog.Builder(activity)
                .setMessage("订单如需退货退款，请在确认收货前点击商品进行操作")
                .setNegativeButton("取消", null)
                .setPositiveButton("确定", new AlertDialog.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // The uid is read when the button is tapped, not when the dialog is built.
                        final String uid = App.getInstance().getUserInfo().getUid();
                        ApiService.getInstance().confirmReceipt(uid, orderBean.getOrder_id()).enqueue(new ApiServiceCallback<Object>() {
                            @Override
                            public void onSuccessful(Object result) {
                                Intent intent = new Intent(activity, DiscussActivity.class);
                                Bundle bundle = new Bundle();
                                bundle.putSerializable("order_bean", orderBean);
                                intent.putExtras(bundle);
                                // Requires the order to have at least one item; an empty list
                                // throws here.
                                intent.putExtra("product_id", orderBean.getItem().get(0).getProduct_id());
                                intent.putExtra("close", "onlinestaoreactivity");
                                activity.startActivity(intent);
                                // Finishing after startActivity replaces the order screen with the
                                // review screen.
                                activity.finish();
                            }
                        });
                    }
                })
                .show();
    }

    /**
     * 取消订单or删除订单
     */
    public static void cancelOrder(final Activity activity, final String tradeNo, final String orderId, final boolean finishActivity) {

        new AlertDialog.Builder(activity)
                .setTitle("确定取消该订单吗？")
                .setMessage("您确定删除该订单吗？")
                .setIcon(R.mipmap.ic_launcher)
                .setNegativeButton("取消", null)
                .setPositiveButton("确定", new AlertDialog.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // The third argument is always an empty string, and the uid is read at tap
                        // time.
                        ApiService.getInstance().cancelOrder(tradeNo, orderId, "", App.getInstance().getUserInfo().getUid())
                                .enqueue(new ApiServiceCallback<Object>() {
                                    @Override
                                    public void onSuccessful(Object result) {
                                        // On failure the activity stays open whatever
                                        // finishActivity is.
                                        if (finishActivity) {
                                            activity.finish();
                                        }
                                    }
                                });
                    }
                })
                .create().show();
    }
}
