/*
 * Shows products two to a row. Each row position maps to a pair of beans. For each bean it binds
 * the name, ad line, VIP price, struck-through market price, discount label, main picture and up
 * to two corner badges, and it sets the click handlers. Tapping a picture opens the product detail
 * screen with that bean's product id. Tapping a cart area calls addShop, which sends a GET request
 * and reports the server's code with a toast or a dialog. The bean list is held by reference and
 * can be replaced through connection.
 */
package com.dorrobex.A6970406947389.adapter;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Paint;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.dorrobex.A6970406947389.R;
import com.solderio.shop.activity.CartActivity;
import com.solderio.shop.activity.shop.ShopxqActivity;
import com.dorrobex.A6970406947389.bean.FaXianBean;
import com.solderio.shop.bean.LikeGues;
import com.solderio.shop.utils.FileUtils;
import com.dorrobex.A6970406947389.utils.PrefsConfig;
import com.solderio.shop.utils.URL;
import com.lidroid.xutils.BitmapUtils;
import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * One row layout holds two product cells: the left cell is fed by the even bean and the right cell
 * by the odd bean.
 */
public class FaXianAdpter extends BaseAdapter {
    /**
     * This is the list passed in, not a copy, so later changes to it appear on the next bind.
     */
    private List<FaXianBean> faXianBeans;
    private Context context;
    ViewHolder vh;
    private LayoutInflater inflater;
    BitmapUtils bitmapUtils;
    /**
     * These hold the badge lists of the row bound most recently and are overwritten on every
     * getView call.
     */
    List<LikeGues> like;
    List<LikeGues> like2;

    /**
     * The context must be able to start activities and show dialogs, because both the click
     * handlers and addShop use it that way.
     */
    public FaXianAdpter(List<FaXianBean> faXianBeans, Context context) {
        this.faXianBeans = faXianBeans;
        this.context = context;
        this.inflater = LayoutInflater.from(context);

    }

    @Override
    public int getCount() {
        // An unpaired last bean gets a row of its own, so 7 beans give 4 rows.
        return (faXianBeans.size() + 1) / 2;
    }

    @Override
    public Object getItem(int position) {
        // Beans are indexed directly here, so position counts beans rather than rows.
        return faXianBeans.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    int num;

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled row keeps its ViewHolder in the view tag, so the findViewById lookups run
        // once for each inflated row.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_act_faxian, null);
            vh = new ViewHolder();
            vh.ivLogo01 = (ImageView) convertView.findViewById(R.id.item_act_faxian_gride_iv);
            vh.tvZhe01 = (TextView) convertView.findViewById(R.id.item_act_faxian_tvzhekou);
            vh.tvName01 = (TextView) convertView.findViewById(R.id.item_act_faxian_tvname);
            vh.tvBeiZhu01 = (TextView) convertView.findViewById(R.id.item_act_faxian_beizhu01);
            vh.tvZheJia01 = (TextView) convertView.findViewById(R.id.item_act_faxian_qiana);
            vh.llShop01 = (LinearLayout) convertView.findViewById(R.id.item_act_faxian_ll04);
            vh.act_faxian_yuanjia01 = (TextView) convertView.findViewById(R.id.act_faxian_yuanjia);
            vh.ivLogo02 = (ImageView) convertView.findViewById(R.id.item_act_faxian_gride_iv02);
            vh.jiaobiao1 = (ImageView) convertView.findViewById(R.id.jiaobiao1);
            vh.jiaobiao2 = (ImageView) convertView.findViewById(R.id.jiaobiao2);
            vh.jiaobiao3 = (ImageView) convertView.findViewById(R.id.jiaobiao3);
            vh.jiaobiao4 = (ImageView) convertView.findViewById(R.id.jiaobiao4);
            vh.tvZhe02 = (TextView) convertView.findViewById(R.id.item_act_faxian_tvzhekou02);
            vh.tvName02 = (TextView) convertView.findViewById(R.id.item_act_faxian_tvname02);
            vh.tvBeiZhu02 = (TextView) convertView.findViewById(R.id.item_act_faxian_beizhu0102);
            vh.tvZheJia02 = (TextView) convertView.findViewById(R.id.item_act_faxian_qiana02);
            vh.llShop02 = (LinearLayout) convertView.findViewById(R.id.item_act_faxian_ll0402);
            vh.act_faxian_yuanjia02 = (TextView) convertView.findViewById(R.id.act_faxian_yuanjia02);
            convertView.setTag(vh);
        } else {
            vh = (ViewHolder) convertView.getTag();
        }
        // Row 3 maps to beans 6 and 7. An unpaired last bean shows alone: the row's second half is
        // hidden (it is bound to that bean again, so the code below needs no second case).
        final int positonOne = position * 2;
        final int positonTow = position * 2 + 1;
        // The even index always exists because getCount rounds up. For example, 7 beans give row
        // 3, which reads index 6.
        final FaXianBean faXianBeanOne = faXianBeans.get(positonOne);
        vh.tvZhe01.setText(daZhePanDuan(faXianBeanOne.getDiscount()));
        vh.tvName01.setText(faXianBeanOne.getProduct_name());
        vh.tvBeiZhu01.setText(faXianBeanOne.getProduct_ad());
        vh.tvZheJia01.setText(faXianBeanOne.getVip_price());
        // The yuan sign is appended to the market price. setFlags below replaces every other paint
        // flag of that TextView with strike-through.
        vh.act_faxian_yuanjia01.setText(faXianBeanOne.getMarket_price() + "元");
        //为TextView设置中划线
        vh.act_faxian_yuanjia01.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
        // A new image loader is built on every bind, with its disk cache under the app's cache
        // path and a limit of 50 * 1024 * 1024 = 52,428,800 bytes.
        bitmapUtils = new BitmapUtils(context, FileUtils.GetBitmapCachePath(), 50 * 1024 * 1024);
        bitmapUtils.display(vh.ivLogo01, faXianBeanOne.getMastermap());
        // The clamp keeps the lookup in range. With 7 beans, row 3 asks for index 7, which becomes
        // 6.
        final FaXianBean faXianBeanTow = faXianBeans.get(Math.min(positonTow, faXianBeans.size() - 1));
        ((View) vh.ivLogo02.getParent()).setVisibility(positonTow < faXianBeans.size() ? View.VISIBLE : View.INVISIBLE);
        bitmapUtils.display(vh.ivLogo02, faXianBeanTow.getMastermap());
        vh.tvZhe02.setText(daZhePanDuan(faXianBeanTow.getDiscount()));
        vh.tvName02.setText(faXianBeanTow.getProduct_name());
        vh.tvBeiZhu02.setText(faXianBeanTow.getProduct_ad());
        vh.tvZheJia02.setText(faXianBeanTow.getVip_price());
        vh.act_faxian_yuanjia02.setText(faXianBeanTow.getMarket_price() + "元");
        //为TextView设置中划线
        vh.act_faxian_yuanjia02.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);

        // Listeners are set again on every bind and capture this row's final beans, so a recycled
        // row never opens the product of its earlier position.
        vh.ivLogo01.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, ShopxqActivity.class);
                intent.putExtra("productId", faXianBeanOne.getProduct_id());
                context.startActivity(intent);
            }
        });
        vh.ivLogo02.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intents = new Intent(context, ShopxqActivity.class);
                intents.putExtra("productId", faXianBeanTow.getProduct_id());
                context.startActivity(intents);
            }
        });

        //标签的显示
        like = faXianBeanOne.getPt();
        // Each bean's pt list must hold at least two entries. An empty image URL hides the badge;
        // any other URL is loaded and shown. Both branches set visibility because a recycled row
        // may still carry another row's state.
        if (like.get(0).getImg().equals("")) {
            vh.jiaobiao1.setVisibility(View.GONE);
        } else {
            bitmapUtils.display(vh.jiaobiao1, like.get(0).getImg());
            vh.jiaobiao1.setVisibility(View.VISIBLE);
        }
        if (like.get(1).getImg().equals("")) {
            vh.jiaobiao2.setVisibility(View.GONE);
        } else {
            bitmapUtils.display(vh.jiaobiao2, like.get(1).getImg());
            vh.jiaobiao2.setVisibility(View.VISIBLE);
        }
        // Badges 3 and 4 are read from the second bean's list.
        like2 = faXianBeanTow.getPt();
        if (like2.get(0).getImg().equals("")) {
            vh.jiaobiao3.setVisibility(View.GONE);
        } else {
            bitmapUtils.display(vh.jiaobiao3, like2.get(0).getImg());
            vh.jiaobiao3.setVisibility(View.VISIBLE);
        }
        if (like2.get(1).getImg().equals("")) {
            vh.jiaobiao4.setVisibility(View.GONE);
        } else {
            bitmapUtils.display(vh.jiaobiao4, like2.get(1).getImg());
            vh.jiaobiao4.setVisibility(View.VISIBLE);
        }


        // The login state is read at tap time, not at bind time, so logging in while the list is
        // on screen takes effect without a rebind.
        vh.llShop01.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (PrefsConfig.login_status) {
                    addShop(faXianBeanOne);

                } else {
                    Toast.makeText(context, "Hello,请先登录哦", Toast.LENGTH_LONG).show();
                }
            }
        });

        vh.llShop02.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (PrefsConfig.login_status) {
                    addShop(faXianBeanTow);

                } else {
                    Toast.makeText(context, "Hello,请先登录哦", Toast.LENGTH_LONG).show();
                }

            }
        });

        return convertView;
    }

    static class ViewHolder {
        ImageView ivLogo01;
        TextView tvZhe01;
        TextView tvName01;
        TextView tvBeiZhu01;
        TextView tvZheJia01;
        LinearLayout llShop01;
        ImageView jiaobiao1;
        ImageView jiaobiao2;
        TextView act_faxian_yuanjia01;
        ImageView ivLogo02;
        TextView tvZhe02;
        TextView tvName02;
        TextView tvBeiZhu02;
        TextView tvZheJia02;
        LinearLayout llShop02;
        ImageView jiaobiao3;
        ImageView jiaobiao4;
        TextView act_faxian_yuanjia02;
    }


    /**
     * Turns a discount into its label. Values 1 to 9 give the digit followed by 折, so 8 gives
     * "8折". A value of 10 gives an empty string, and so does any value outside 1 to 10, such as 0
     * or 11.
     */
    public String daZhePanDuan(int discount) {
        String daZhe = "";
        if (discount == 10) {
            daZhe = "";
        } else {
            for (int i = 1; i < 10; i++) {
                if (discount == i) {
                    daZhe = discount + "折";
                    break;
                }
            }
        }
        return daZhe;
    }

    /**
     * Replaces the list without notifying. The list redraws only after notifyDataSetChanged is
     * called.
     */
    public void connection(List<FaXianBean> list) {
        this.faXianBeans = list;
    }

    //加入购物车
    public void addShop(FaXianBean faXianBeanOne) {
        // Adds one unit of the given product to the cart of the user in PrefsConfig.u_id.
        HttpUtils http = new HttpUtils();
        // Cached responses for this URL expire after 10000 ms.
        http.configCurrentHttpCacheExpiry(10000);
        StringBuilder sb = new StringBuilder();
        // The query carries user id, shop id, product id and sku id, with quantity fixed at 1 and
        // shop_zid fixed at 0. It is appended directly after the base URL, so the base URL must
        // supply any separator the query needs.
        sb.append(URL.getUrlAddShop()).append("uid=").append(PrefsConfig.u_id).
                append("&shop_id=").append(faXianBeanOne.getShop_id()).append("&product_id=").
                append(faXianBeanOne.getProduct_id()).append("&buy_num=1").
                append("&sku_id=").append(faXianBeanOne.getSku_id()).append("&shop_zid=").append("0");
        // Logs the full request URL, user id included.
        Log.i("zzz", sb.toString());
        // The request runs asynchronously; the reply is handled later in the callback, and addShop
        // returns without waiting for it.
        http.send(HttpRequest.HttpMethod.GET, sb.toString(),
                new RequestCallBack<String>() {
                    @Override
                    public void onSuccess(ResponseInfo<String> responseInfo) {
                        String result = responseInfo.result;
                        try {
                            JSONObject jsonObject = new JSONObject(result);
                            // optString returns an empty string when code is absent. That matches
                            // neither branch, so no message is shown.
                            String code = jsonObject.optString("code");
                            if (code.equals("0")) {
                                Toast.makeText(context, "添加失败", Toast.LENGTH_SHORT).show();
                            } else if (code.equals("1")) {
                                // Code 1 means the item was added. The dialog offers a choice
                                // between going to the cart and staying on this screen.
                                final AlertDialog.Builder builder = new AlertDialog.Builder(context);
                                builder.setIcon(R.mipmap.circnty);
                                builder.setTitle("添加成功！");
                                builder.setMessage("商品已成功加入购物车");
                                builder.setPositiveButton("去购物车", new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int whichButton) {
                                        Intent intent = new Intent(context, CartActivity.class);
                                        context.startActivity(intent);
                                        builder.create().dismiss();
                                    }
                                });
                                builder.setNegativeButton("再逛逛", new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int whichButton) {
                                        builder.create().dismiss();
                                    }
                                });
                                builder.create().show();
                            }
                        } catch (JSONException e) {
                            // A reply that is not valid JSON is only printed, and the user sees
                            // nothing.
                            e.printStackTrace();
                        }

                    }


                    @Override
                    public void onFailure(HttpException e, String s) {

                    }
                });
    }


}
