/*
 * Fills one row per product with its image, name, ad text, current price and struck-through market
 * price, and turns the cart icon into a one-unit add-to-cart request. Each row's layout is
 * inflated once, and its child views are cached in a ViewHolder stored as the view's tag, so a
 * recycled row skips the lookups. The click handler reads the static login flag and user id in
 * PrefsConfig. A logged-out user gets a toast and the login screen. A logged-in user triggers an
 * HTTP POST, and the JSON code in the reply decides between a failure toast and a dialog that can
 * open the cart.
 */
package com.dorrobex.A6970406947389.adapter;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Paint;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.dorrobex.A6970406947389.R;
import com.solderio.shop.activity.CartActivity;
import com.solderio.shop.activity.account.LoginActivity;
import com.solderio.shop.entity.MBTypeShowEntitiy;
import com.solderio.shop.utils.FileUtils;
import com.solderio.shop.utils.ImageLoad;
import com.dorrobex.A6970406947389.utils.PrefsConfig;
import com.solderio.shop.utils.URL;
import com.lidroid.xutils.BitmapUtils;
import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 妈妈宝贝  商品列表页 适配器
 */
public class MBshopListAdapter extends Base<MBTypeShowEntitiy> {

    /**
     * Both come from singletons once per adapter and are reused for every row's image load.
     */
    private ImageLoader imageLoader = ImageLoader.getInstance();
    private DisplayImageOptions options = ImageLoad.getInstance();
    private String productId;
    private HttpUtils httpUtils;

    public MBshopListAdapter(List<MBTypeShowEntitiy> list, Context context) {
        super(list, context);
    }

    @Override
    public View createView(final int position, View convertView, ViewGroup parent) {
        ViewHolder mViewHolder ;
        // Declared final so the click listener below can capture it. Each bind replaces that
        // listener, so a recycled row always posts the product it currently shows.
        final   MBTypeShowEntitiy list = this.list.get(position);
        // A null convertView means no recycled row is available. Only then are the layout inflated
        // and the views looked up.
        if (convertView== null){
            convertView=inflater.inflate(R.layout.mb_type_show_item,null);
            mViewHolder = new ViewHolder();
            mViewHolder.img_type = (ImageView) convertView.findViewById(R.id.img_type);
            mViewHolder.tv_shop_name = (TextView) convertView.findViewById(R.id.tv_shop_name);
            mViewHolder.tv_shop_desc = (TextView) convertView.findViewById(R.id.tv_shop_desc);
            mViewHolder.tv_mb_xianjia = (TextView) convertView.findViewById(R.id.tv_mb_xianjia);
            mViewHolder.tv_mb_yuanjia = (TextView) convertView.findViewById(R.id.tv_mb_yuanjia);
            mViewHolder.img_cart = (ImageView) convertView.findViewById(R.id.img_cart);
            mViewHolder.layout = (LinearLayout) convertView.findViewById(R.id.layout);
            convertView.setTag(mViewHolder);
        }else {
            mViewHolder = (ViewHolder) convertView.getTag();
        }

        new BitmapUtils(context, FileUtils.GetBitmapCachePath(),1024 * 1024 * 50);
        imageLoader.displayImage(list.getMastermap(),mViewHolder.img_type ,options);
        mViewHolder.tv_shop_name.setText(list.getProduct_name());
        mViewHolder.tv_mb_xianjia.setText(list.getVip_price()+"元");
        mViewHolder.tv_shop_desc.setText(list.getProduct_ad());
        mViewHolder.tv_mb_yuanjia.setText(list.getMarket_price()+"元");
        // setFlags replaces the paint's whole flag set with the strike-through flag alone, rather
        // than adding it to the flags already set.
        mViewHolder.tv_mb_yuanjia.getPaint().setFlags (Paint.STRIKE_THRU_TEXT_FLAG);
        mViewHolder.tv_mb_xianjia.setTextColor(this.context.getResources().getColor(R.color.shake_top));
        //购物车点击事件
        mViewHolder.img_cart.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The flag is read at click time, not at bind time, so logging in after the list
                // appears takes effect without rebinding.
                if (PrefsConfig.login_status){

                    RequestParams params = new RequestParams();
                    // Concatenating with an empty string turns u_id into the String that
                    // addBodyParameter takes.
                    params.addBodyParameter("uid", PrefsConfig.u_id+"");
                    params.addBodyParameter("shop_id",list.getShop_id());
                    params.addBodyParameter("product_id",list.getProduct_id());
                    // Each tap adds exactly one unit, and shop_zid is always sent as "0".
                    params.addBodyParameter("buy_num","1");
                    params.addBodyParameter("sku_id",list.getSku_id());
                    params.addBodyParameter("shop_zid","0");

                    // This local instance serves only this one request, and a new one is built on
                    // every tap.
                    HttpUtils httpUtils = new HttpUtils();
                    httpUtils.send(HttpRequest.HttpMethod.POST, new URL().URL_ADD_SHOP, params, new RequestCallBack<String>() {
                        @Override
                        public void onSuccess(ResponseInfo<String> responseInfo) {
                            String result = responseInfo.result;
                            try {
                                JSONObject jsonObject = new JSONObject(result);
                                // optString yields an empty string when "code" is absent, so a
                                // reply with no code, or with any code other than "0" or "1",
                                // shows nothing at all.
                                String code = jsonObject.optString("code");
                                if (code.equals("0")){
                                    Toast.makeText(context,"添加失败",Toast.LENGTH_SHORT).show();
                                }else if (code.equals("1")){
                                    // Final so both button listeners can reach the builder.
                                    final AlertDialog.Builder builder = new AlertDialog.Builder(context);
                                    builder.setIcon(R.mipmap.circnty);
                                    builder.setTitle("添加成功！");
                                    builder.setMessage("商品已成功加入购物车");
                                    builder.setPositiveButton("去购物车", new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialog, int which) {
                                            //跳转到购物车界面
                                            Intent intent = new Intent(context, CartActivity.class);
                                            context.startActivity(intent);
                                            builder.create().dismiss();
                                        }
                                    });

                                    builder.setNegativeButton("再逛逛", new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialog, int which) {
                                            builder.create().dismiss();
                                        }
                                    });
                                    // The dialog built here is the one shown. It closes on either
                                    // button because AlertDialog buttons dismiss their dialog by
                                    // default.
                                    builder.create().show();
                                }

                            } catch (JSONException e) {
                                // A reply that is not valid JSON is only logged, and the user sees
                                // nothing.
                                e.printStackTrace();
                            }
                        }
                        @Override
                        public void onFailure(HttpException error, String msg) {
                        }
                    });
                }else {
                    // The toast is shown first, and then the login screen is started from the
                    // adapter's context.
                    Toast.makeText(context, "用户未登陆", Toast.LENGTH_SHORT).show();
                    Intent intent = new Intent(context, LoginActivity.class);
                    context.startActivity(intent);
                }
            }
        });

        return convertView;
    }

    private class ViewHolder {
        private ImageView img_type;
        private TextView tv_shop_name;
        private TextView tv_shop_desc;
        private TextView tv_mb_xianjia;
        private TextView tv_mb_yuanjia;
        private LinearLayout layout;
        private ImageView img_cart;
    }
}
