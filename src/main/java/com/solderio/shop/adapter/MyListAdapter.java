/*
 * Lists the coupons of one shop, whose id is passed in, and lets a signed-in user claim one by
 * tapping its button. Each tap sends a GET request built from the user's uid, the shop id and the
 * coupon id. A JSON reply whose data field is 200 opens a confirmation dialog with the validity
 * dates; any other reply shows its msg as a toast. Users who are not signed in are sent to the
 * login screen instead.
 */
package com.solderio.shop.adapter;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.solderio.shop.App;
import com.solderio.shop.R;
import com.solderio.shop.activity.account.LoginActivity;
import com.solderio.shop.base.BaseGenericAdapter;
import com.solderio.shop.model.Coupon;
import com.solderio.shop.utils.URL;
import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class MyListAdapter extends BaseGenericAdapter<Coupon> {

    /**
     * Set to the row being bound, so after binding it holds only the last row drawn.
     */
    Coupon coupon;
    String ID;
    HttpUtils httpUtils;
    Handler mhandler;

    /**
     * ID is the shop the coupons belong to and is sent as shop_id; one HttpUtils instance serves
     * all claim requests from this adapter.
     */
    public MyListAdapter(List<Coupon> list, Context context, String ID) {
        super(context, list);
        this.ID = ID;
        httpUtils = new HttpUtils();
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {

        ViewHolder VH;
        // A fresh view is inflated on each call and convertView is ignored, so no holder is
        // reused.
        View convertView2 = inflater.inflate(R.layout.youhui_pop_item, null);
        VH = new ViewHolder(convertView2);
        coupon = dataSource.get(position);
        VH.t1.setText(coupon.getPrice() + "元");
        // A threshold of "0" gets the unconditional label; any other value is shown inside the
        // threshold text.
        if (coupon.getMan().equals("0")) {
            VH.t2.setText("无限制条件使用");
        } else {
            VH.t2.setText("满" + coupon.getMan() + "使用");
        }

        VH.t4.setText("有效期至 " + coupon.getAdd_time() + "-" + coupon.getEnd_time());
        VH.t3.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                App instance = App.getInstance();
                if (instance.isLogined()) {
                    // Sets the default cache expiry for responses to 1000 ms before sending.
                    httpUtils.configDefaultHttpCacheExpiry(1000);
                    // The coupon id is read from dataSource by the captured position, not from the
                    // coupon field, so the request carries the tapped coupon.
                    httpUtils.send(HttpRequest.HttpMethod.GET, URL.getUseYouhui() + "&uid=" + App.getInstance().getUserInfo().getUid() + "&shop_id=" + ID + "&pid=" + dataSource.get(position).getId() + URL.getANQUAN3(), new RequestCallBack<String>() {

                        @Override
                        public void onFailure(HttpException arg0, String arg1) {

                        }

                        @Override
                        public void onSuccess(ResponseInfo<String> arg0) {
                            String result = arg0.result;
                            try {
                                JSONObject jsonObject = new JSONObject(result);
                                // optInt yields 0 when data is missing or not a number, which
                                // falls into the toast branch.
                                int data = jsonObject.optInt("data");
                                if (data == 200) {
                                    // the coupon that was clicked, not the last one bound
                                    Coupon clicked = dataSource.get(position);
                                    AlertDialog.Builder builder = new AlertDialog.Builder(context);
                                    builder.setTitle("领取成功");
                                    builder.setMessage("有效期:" + clicked.getAdd_time() + "到" + clicked.getEnd_time() + "\n" + "请在我的页面优惠券中查看");
                                    builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {

                                        @Override
                                        public void onClick(DialogInterface dialog, int which) {
                                            dialog.dismiss();
                                        }
                                    }).show();
                                } else {
                                    // optString gives an empty string when msg is absent, so the
                                    // toast is then blank.
                                    Toast.makeText(context, "" + jsonObject.optString("msg"), Toast.LENGTH_SHORT).show();
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                    });

                } else {
                    // Not signed in: the login screen opens and nothing is sent.
                    Intent intent = new Intent(context, LoginActivity.class);
                    context.startActivity(intent);

                }

            }
        });

        return convertView2;
    }

    public static class ViewHolder {

        TextView t1, t2, t4, t3;

        public ViewHolder(View convertView) {
            t1 = (TextView) convertView.findViewById(R.id.t1);
            t2 = (TextView) convertView.findViewById(R.id.t2);
            t3 = (TextView) convertView.findViewById(R.id.t3);
            t4 = (TextView) convertView.findViewById(R.id.t4);
        }

    }

}
