/*
 * Lists the coupons a user can claim for one shop and sends a claim request when a row's t3 view
 * is tapped. The shop ID from the constructor and the static user id in PrefsConfig go into a GET
 * query, which one HttpUtils shared by all rows sends. A JSON "data" of 1 opens a success dialog
 * with the validity period, and any other reply shows the server's msg as a toast.
 */
package com.dorrobex.A6970406947389.adapter;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.dorrobex.A6970406947389.R;
import com.solderio.shop.activity.account.LoginActivity;
import com.dorrobex.A6970406947389.bean.LingQuan;
import com.dorrobex.A6970406947389.utils.PrefsConfig;
import com.solderio.shop.utils.URL;
import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class MyListAdapter extends Base<LingQuan> {
    Handler mhandler;
    /**
     * Overwritten on every bind, so it holds the last coupon bound. The click handler reads
     * list.get(position) instead.
     */
    LingQuan lingQuan;
    HttpUtils httpUtils;
    String ID;

    public MyListAdapter(List<LingQuan> list, Context context, String ID) {
        super(list, context);
        this.ID = ID;
        // A single instance that every row's claim tap reuses.
        httpUtils = new HttpUtils();
    }

    @Override
    public View createView(final int position, View convertView, ViewGroup parent) {
        // A new row is inflated on every call and convertView is ignored, so rows are never
        // recycled and no ViewHolder tag is stored.
        View view = inflater.inflate(R.layout.youhui_pop_item, null);
        ViewHolder VH = new ViewHolder(view);
        lingQuan = list.get(position);
        VH.t1.setText(lingQuan.getPrice() + "元");
        // A minimum of "0" means no spending threshold. For example, "100" shows "满100使用". A null
        // value throws NullPointerException.
        if (lingQuan.getMan().equals("0")) {
            VH.t2.setText("无限制条件使用");
        } else {
            VH.t2.setText("满" + lingQuan.getMan() + "使用");
        }
        // The start and end times are joined with "-" after the fixed prefix.
        VH.t4.setText("有效期至 " + lingQuan.getAdd_time() + "-" + lingQuan.getEnd_time());
        VH.t3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (PrefsConfig.login_status) {
                    // Sets the default cache expiry to 1000 before each send, which xUtils treats
                    // as milliseconds for cached GET replies.
                    httpUtils.configDefaultHttpCacheExpiry(1000); //设置缓存
                    // The query is built by plain concatenation, with no encoding: the "uid="
                    // value is u_id, the "shop_id=" value is the constructor's ID, and the "pid="
                    // value is the tapped coupon's id. The ANQUAN3 suffix follows. For example, ID
                    // "12" and coupon id "7" give "...&shop_id=12&pid=7".
                    httpUtils.send(HttpRequest.HttpMethod.GET, new URL().USE_YOUHUI + "&uid=" + PrefsConfig.u_id + "&shop_id=" + ID + "&pid=" + list.get(position).getId() + new URL().ANQUAN3, new RequestCallBack<String>() {
                        @Override
                        public void onSuccess(ResponseInfo<String> responseInfo) {
                            String result = responseInfo.result;
                            try {
                                JSONObject jsonObject = new JSONObject(result);
                                // optInt yields 0 when "data" is missing or not a number, so such
                                // replies take the toast branch.
                                if (jsonObject.optInt("data") == 1) {
                                    final android.app.AlertDialog.Builder builder = new android.app.AlertDialog.Builder(context);
                                    builder.setTitle("领取成功");
                                    builder.setMessage("有效期:" + list.get(position).getAdd_time() + "到" + list.get(position).getEnd_time() + "\n" + "请在我的页面优惠券中查看");
                                    builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialog, int which) {
                                            dialog.dismiss();
                                        }
                                    }).show();
                                } else {
                                    // The empty-string prefix turns the message into text. A
                                    // missing msg shows an empty toast.
                                    Toast.makeText(context, "" + jsonObject.optString("msg"), Toast.LENGTH_SHORT).show();
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }

                        @Override
                        public void onFailure(HttpException error, String msg) {

                        }
                    });
                } else {
                    // Unlike the product adapter, this path opens the login screen with no toast.
                    Intent intent = new Intent(context, LoginActivity.class);
                    context.startActivity(intent);
                }
            }
        });
        return view;
    }


    public static class ViewHolder {
        TextView t1;
        TextView t2;
        TextView t3;
        TextView t4;

        /**
         * Looks up the four text views once, from the row that was just inflated.
         */
        public ViewHolder(View convertView) {
            t1 = (TextView) convertView.findViewById(R.id.t1);
            t2 = (TextView) convertView.findViewById(R.id.t2);
            t3 = (TextView) convertView.findViewById(R.id.t3);
            t4 = (TextView) convertView.findViewById(R.id.t4);
        }
    }
}
