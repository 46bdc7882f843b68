/*
 * Binds product entries into grid cells, each a half or a third of the screen wide, and wires
 * three actions per cell: opening the product page, claiming a shop coupon and adding to the cart.
 * The coupon and cart actions first POST the product-detail request built by detailParams. The
 * parsed result goes into the static spxq and the SKU, limit, stock and quantity fields, and then
 * either popMenu (coupon list) or the SKU popup opened by initPop, filled by requestDataRightBtn
 * and submitted by sendCart, takes over. Rows whose Is_flag is "Y" skip the popup:
 * requestDetailAndAddCart loads the detail, addCart posts the first SKU and then opens the order
 * screen. The popup state lives in fields shared by whichever popup was opened last, so each popup
 * relies on its own detail response having arrived first.
 */
package com.dorrobex.A6970406947389.adapter;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Paint;
import android.graphics.drawable.BitmapDrawable;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.dorrobex.A6970406947389.R;
import com.solderio.shop.activity.account.LoginActivity;
import com.solderio.shop.activity.order.OrderDetailServiceActivity;
import com.solderio.shop.activity.shop.ShopxqActivity;
import com.solderio.shop.bean.LikeGues;
import com.dorrobex.A6970406947389.bean.LingQuan;
import com.solderio.shop.bean.ProductAndShopSpecial;
import com.solderio.shop.model.Sku;
import com.solderio.shop.model.Spxq;
import com.solderio.shop.utils.FileUtils;
import com.solderio.shop.utils.ImageLoad;
import com.dorrobex.A6970406947389.utils.PrefsConfig;
import com.solderio.shop.utils.TagCloudView;
import com.solderio.shop.utils.UIUtils;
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

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class GoodsGridAdapter extends Base<ProductAndShopSpecial> {
    private static final String TAG = "GoodsGridAdapter";
    /**
     * Endpoint used only by addCart; the SKU popup's sendCart posts to URL_ADD_SHOP instead.
     */
    private final String URL_ADD = new URL().ZONG+"Cart/addCart"+new URL().ANQUAN2;
    /**
     * Badge entries of the row being bound; each createView call overwrites it, so it only ever
     * holds the last bound row's list.
     */
    List<LikeGues> like;
    /**
     * Coupons from the last detail loaded by requestDataLeftBtn; popMenu lists them and the item
     * click reads the clicked coupon by its row position.
     */
    List<LingQuan> coupon;
    /**
     * Kept as a field so the cancel button's listener can dismiss the coupon popup it belongs to.
     */
    PopupWindow popupWindow2;
    BitmapUtils bitmapUtils;
    TextView reduce;
    TextView add;
    Button sub_add;
    TextView buy_num;
    BitmapUtils bitmapUtils1;
    /**
     * Detail of the most recently loaded product. It is static, so every adapter instance shares
     * it, and each coupon, cart or direct-buy response overwrites it. popMenu, sendCart and
     * addCart read it, so they work on whichever product's response arrived last.
     */
    public static Spxq spxq;
    /**
     * Index into list_sku whose inventory the add button checks; set by requestDataRightBtn's
     * preselection and by tag clicks.
     */
    private int skuPosition = 0;
    TagCloudView tag_style;
    PopupWindow popupWindow3;
    /**
     * Purchase limit parsed from limit_buy; 0 means only inventory caps the quantity. It stays
     * null until the first detail response, which the add listener checks before using it.
     */
    Integer limit;


    /**
     * 规格编号
     */
    public String SkuId;

    /**
     * Total stock parsed from the detail's total field; the reduce listener compares the quantity
     * against it before re-enabling the add icon.
     */
    private Integer integer;
    /**
     * 2 selects shop_grid_item2 with half-width cells; any other value selects shop_grid_item1
     * with third-width cells.
     */
    private int content_onenum;
    HttpUtils httpUtils;

    ImageLoader imageLoader;
    DisplayImageOptions options;
    /**
     * Tag the user last tapped, kept across popups. requestDataRightBtn reapplies it only when it
     * is non-zero and below the new SKU count, so a choice of index 0 is never restored by it.
     */
    int xuanzhong=0;
    /**
     * Creates the one HttpUtils that every request in this adapter sends through; content_onenum
     * fixes the cell layout for all rows.
     */
    public GoodsGridAdapter(List<ProductAndShopSpecial> list, Context context, int content_onenum) {
        super(list, context);
        this.content_onenum=content_onenum;
        httpUtils = new HttpUtils();
        Log.w(TAG,"构造函数!!!!list.size="+list.size()+" ,content_onenum="+content_onenum);
    }


    /**
     * Count of bound product entries, read from the list handed to the base adapter.
     */
    public int getListSize(){
        return list.size();
    }

    /**
     * Quantity to buy. Each detail response resets it to must_buy; in the popup, reduce keeps it
     * at 1 or more and add keeps it within limit and the selected SKU's inventory.
     */
    private int figure_num = 1;

    /**
     * Inflates and sizes a cell only when no recycled view is given, but rebinds every value and
     * listener on each call, because a recycled cell still carries the previous row's data and
     * click targets. The listeners capture position, so each click acts on the row that was bound
     * last into this cell.
     */
    @Override
    public View createView(int position, View convertView, ViewGroup parent) {
        Log.w(TAG,"createView:position="+position);
        ViewHolder vh = new ViewHolder();
        if (convertView == null) {
            // The layout is chosen once per new cell, so a recycled view always matches
            // content_onenum since that value is fixed for the adapter.
            if(content_onenum==2) {
                convertView = inflater.inflate(R.layout.shop_grid_item2, null);
            }else{
                convertView = inflater.inflate(R.layout.shop_grid_item1, null);
            }
            // Widths are fixed fractions of the screen width. With a 1080 px screen and
            // content_onenum 2, the cell and square image are 540 px and each price or button area
            // is 270 px; otherwise they are 360 px and 180 px.
            final int screenWidth = UIUtils.getScreenWidth();
            vh.mainImg = (ImageView) convertView.findViewById(R.id.img);

            vh.cornIcon = (ImageView) convertView.findViewById(R.id.img_logo);
            vh.jiaobiao1 = (ImageView) convertView.findViewById(R.id.jiaobiao1);
            vh.jiaobiao2 = (ImageView) convertView.findViewById(R.id.jiaobiao2);
            vh.name = (TextView) convertView.findViewById(R.id.goods_name);
            vh.discountPrice = (TextView) convertView.findViewById(R.id.discount_price);
            vh.originalPrice = (TextView) convertView.findViewById(R.id.original_price);
            vh.prePay = (LinearLayout) convertView.findViewById(R.id.pre_pay);
            vh.layout = (LinearLayout) convertView.findViewById(R.id.layout);
            vh.lin_layout = (LinearLayout) convertView.findViewById(R.id.lin_layout);
            vh.txtContentLeft = (TextView) convertView.findViewById(R.id.content_left_txt);
            if(content_onenum==2) {
                vh.layout.setLayoutParams(new LinearLayout.LayoutParams(screenWidth / 2, LinearLayout.LayoutParams.WRAP_CONTENT));
                vh.mainImg.setLayoutParams(new RelativeLayout.LayoutParams(screenWidth / 2, screenWidth / 2));
                vh.name.setLayoutParams(new LinearLayout.LayoutParams(screenWidth / 2, LinearLayout.LayoutParams.MATCH_PARENT));
                vh.discountPrice.setLayoutParams(new LinearLayout.LayoutParams(screenWidth / 4, LinearLayout.LayoutParams.MATCH_PARENT));
                vh.originalPrice.setLayoutParams(new LinearLayout.LayoutParams(screenWidth / 4, LinearLayout.LayoutParams.MATCH_PARENT));
                vh.prePay.setLayoutParams(new LinearLayout.LayoutParams(screenWidth / 4, LinearLayout.LayoutParams.MATCH_PARENT));
                vh.lin_layout.setLayoutParams(new LinearLayout.LayoutParams(screenWidth / 4, LinearLayout.LayoutParams.MATCH_PARENT));
            }else{
                vh.layout.setLayoutParams(new LinearLayout.LayoutParams(screenWidth / 3, LinearLayout.LayoutParams.WRAP_CONTENT));
                vh.mainImg.setLayoutParams(new RelativeLayout.LayoutParams(screenWidth / 3, screenWidth / 3));
                vh.name.setLayoutParams(new LinearLayout.LayoutParams(screenWidth / 3, LinearLayout.LayoutParams.MATCH_PARENT));
                vh.discountPrice.setLayoutParams(new LinearLayout.LayoutParams(screenWidth / 6, LinearLayout.LayoutParams.MATCH_PARENT));
                vh.originalPrice.setLayoutParams(new LinearLayout.LayoutParams(screenWidth / 6, LinearLayout.LayoutParams.MATCH_PARENT));
                vh.prePay.setLayoutParams(new LinearLayout.LayoutParams(screenWidth / 6, LinearLayout.LayoutParams.MATCH_PARENT));
                vh.lin_layout.setLayoutParams(new LinearLayout.LayoutParams(screenWidth / 6, LinearLayout.LayoutParams.MATCH_PARENT));
            }
            // Storing the holder as the tag lets the reuse branch skip the lookups and the sizing.
            convertView.setTag(vh);
        } else {
            vh = (ViewHolder) convertView.getTag();
        }

        // Both loaders are rebuilt on every bind with the same cache directory and a 50 * 1024 *
        // 1024 = 52,428,800 byte limit. Only bitmapUtils gets lou2 as its loading and failure
        // image; bitmapUtils1 is used for the badges.
        bitmapUtils = new BitmapUtils(context, FileUtils.GetBitmapCachePath(), 50 * 1024 * 1024);
        bitmapUtils1 = new BitmapUtils(context, FileUtils.GetBitmapCachePath(), 50 * 1024 * 1024);
        bitmapUtils.configDefaultLoadFailedImage(R.drawable.lou2);
        bitmapUtils.configDefaultLoadingImage(R.drawable.lou2);
        bitmapUtils.display(vh.mainImg, list.get(position).getMastermap());
        // 点击商品到达详情界面
        vh.mainImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                gotoDetailActivity(position);
            }
        });

        // content_flag holds the image URL of the corner icon, shown only when Is_content_flag is
        // exactly "Y".
        if ("Y".equals(list.get(position).getIs_content_flag())) {
            bitmapUtils.display(vh.cornIcon, list.get(position).getContent_flag());
        }
        vh.name.setText(list.get(position).getProduct_name());
        // setFlags replaces every paint flag, which clears anti-aliasing, so the next line turns
        // it back on after the strike-through is set.
        vh.originalPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
        vh.originalPrice.getPaint().setAntiAlias(true);
        // Prices must be numeric text or parseDouble throws. "#.0" always prints one decimal and
        // no forced leading digit: 128 gives "128.0", 12.34 gives "12.3" and 0.5 gives ".5".
        vh.originalPrice.setText(new DecimalFormat("#.0").format(Double.parseDouble(list.get(position).getMarket_price())));
        // The shown price is the app price only when Is_app_price is exactly "Y"; any other value
        // falls back to the VIP price.
        if ("Y".equals(list.get(position).getIs_app_price())) {
            vh.discountPrice.setText(new DecimalFormat("#.0").format(Double.parseDouble(list.get(position).getApp_price())));
        } else {
            vh.discountPrice.setText(new DecimalFormat("#.0").format(Double.parseDouble(list.get(position).getVip_price())));
        }
        String content_left = list.get(position).getContent_left();
        // content_left must be integer text. 1 labels the button as a coupon claim, and any other
        // number labels it as buy-now; the click listener below repeats the same test to choose
        // its action.
        if (1 == Integer.parseInt((content_left))) {
            vh.txtContentLeft.setText("领券");
        } else {
            vh.txtContentLeft.setText("立抢");
        }
        //商品角标
        like = list.get(position).getPt();
        // pt must hold at least two entries. An empty image string hides that badge, which also
        // clears a badge left over from the row this cell showed before.
        String img2 = like.get(0).getImg();
        if (img2.equals("")) {
            vh.jiaobiao1.setVisibility(View.GONE);
        } else {
            bitmapUtils1.display(vh.jiaobiao1, like.get(0).getImg());
            vh.jiaobiao1.setVisibility(View.VISIBLE);
        }
        String img3 = like.get(1).getImg();
        if (img3.equals("")) {
            vh.jiaobiao2.setVisibility(View.GONE);
        } else {
            bitmapUtils1.display(vh.jiaobiao2, like.get(1).getImg());
            vh.jiaobiao2.setVisibility(View.VISIBLE);
        }
        // 领券
        vh.prePay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 1 fetches the detail and opens the coupon popup; any other value opens the
                // product page instead.
                String content_left = list.get(position).getContent_left();
                if (1 == Integer.parseInt((content_left))) {
                    requestDataLeftBtn(v, list.get(position).getProduct_id());
                } else {
                    gotoDetailActivity(position);
                }
            }
        });



        vh.lin_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Both branches check only PrefsConfig.login_status and send a logged-out user to
                // LoginActivity. Logged-in users get a direct purchase when Is_flag is "Y", and
                // the SKU popup otherwise.
                if (list.get(position).getIs_flag().equals("Y")) {
                    if (PrefsConfig.login_status) {
                        // The product detail is fetched first, then addCart reads it from the
                        // static spxq.
                        requestDetailAndAddCart(list.get(position).getProduct_id());
                    } else {

                        Intent intentl = new Intent(context, LoginActivity.class);
                        context.startActivity(intentl);
                    }
                } else {
                    if (PrefsConfig.login_status) {
                        /** 点击购物车触发事件*/
                            initPop(v,position);
                        } else {

                            Intent intent3 = new Intent(context, LoginActivity.class);
                            context.startActivity(intent3);
                        }
                    }

            }
        });
        return convertView;
    }


    /**
     * Every branch starts ShopxqActivity with the same product_id extra, so neither Is_flag nor
     * the oversea flag changes where the tap leads.
     */
    private void gotoDetailActivity(int position) {
        if (list.get(position).getIs_flag().equals("Y")) {
            Intent intent = new Intent(context,ShopxqActivity.class);
            intent.putExtra("product_id",list.get(position).getProduct_id());
            context.startActivity(intent);
        } else {
            if (list.get(position).getOversea().equals("Y")) {//判断是否是境外商品
                Intent intent = new Intent(context,ShopxqActivity.class);
                intent.putExtra("product_id",list.get(position).getProduct_id());
                context.startActivity(intent);
            } else {
                Intent intent = new Intent(context,ShopxqActivity.class);
                intent.putExtra("product_id",list.get(position).getProduct_id());
                context.startActivity(intent);
            }
        }
    }


    /**
     * 优惠券
     */
    private void popMenu(View v) {
        // Runs only after requestDataLeftBtn has stored spxq and a non-empty coupon list. The
        // context is cast to Activity throughout for inflation, the dialogs and the window, so the
        // adapter must be built with an Activity.
        View inflate = LayoutInflater.from((Activity) context).inflate(R.layout.youhui_pop2, null);
        TextView shopname = (TextView) inflate.findViewById(R.id.shopname);
        TextView hintTxt = (TextView) inflate.findViewById(R.id.hintTxt);
        shopname.setText(spxq.getShop_name());
        ListView myList = (ListView) inflate.findViewById(R.id.myList);
        myList.setVisibility(View.GONE);
        if (myList != null) {
            // The list adapter gets the coupons and the shop id of the loaded detail, so rows and
            // claims refer to the same shop.
            MyListAdapter myListAdapter = new MyListAdapter(coupon, (Activity) context, spxq.getShop_id());
            myList.setVisibility(View.VISIBLE);
            myList.setAdapter(myListAdapter);
            myList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, final int position, final long id) {
                    // Login is checked again on each claim, so a user who logged out while the
                    // popup was open is sent to LoginActivity instead.
                    if (PrefsConfig.login_status) {
                        // Limits how long xUtils reuses a cached GET result to 1000 ms, so
                        // claiming the same coupon URL again a second later reaches the server.
                        httpUtils.configDefaultHttpCacheExpiry(1000);
                        httpUtils.send(HttpRequest.HttpMethod.GET, new URL().USE_YOUHUI + "&uid=" + PrefsConfig.u_id + "&shop_id=" + spxq.getShop_id() + "&shop_zid=" + spxq.getShop_zid() + "&pid=" + coupon.get(position).getId() + new URL().ANQUAN3, new RequestCallBack<String>() {
                            @Override
                            public void onSuccess(ResponseInfo<String> responseInfo) {

                                String result = responseInfo.result;
                                try {
                                    JSONObject jsonObject = new JSONObject(result);
                                    // A data value of 1 means the coupon was claimed and opens a
                                    // dialog with its validity dates; any other value shows the
                                    // server's msg as a toast.
                                    int data = jsonObject.optInt("data");
                                    if (data == 1) {
                                        AlertDialog.Builder builder = new AlertDialog.Builder((Activity) context);
                                        builder.setTitle("领取成功");
                                        builder.setMessage("有效期:" + coupon.get(position).getAdd_time() + "到" + coupon.get(position).getEnd_time() + "\n请在我的页面优惠券中查看");
                                        builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
                                            @Override
                                            public void onClick(DialogInterface dialog, int which) {
                                                dialog.dismiss();
                                            }
                                        }).show();
                                    } else {
                                        Toast.makeText((Activity) context, "" + jsonObject.optString("msg"), Toast.LENGTH_SHORT).show();

                                    }
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }


                            }

                            @Override
                            public void onFailure(HttpException e, String s) {

                            }


                            @Override
                            public void onLoading(long total, long current, boolean isUploading) {
                                super.onLoading(total, current, isUploading);
                            }
                        });

                    } else {
                        Intent intent = new Intent((Activity) context, LoginActivity.class);
                        ((Activity) context).startActivity(intent);
                    }

                }
            });

        }
        // Dims the activity behind the popup by setting dimAmount and alpha to 0.4; the dismiss
        // listener below sets both back to 1.0.
        WindowManager.LayoutParams lp2 = ((Activity) context).getWindow().getAttributes();
        lp2.dimAmount = 0.4f;
        ((Activity) context).getWindow().setAttributes(lp2);
        ((Activity) context).getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        WindowManager.LayoutParams lp = ((Activity) context).getWindow().getAttributes();
        lp.alpha = 0.4f;
        ((Activity) context).getWindow().setAttributes(lp);

        // The popup spans the full width at its content's height and is anchored to the bottom of
        // the window that holds v.
        popupWindow2 = new PopupWindow(inflate, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        //使其聚集
        popupWindow2.setFocusable(true);
        // 设置允许在外点击消失
        popupWindow2.setBackgroundDrawable(new BitmapDrawable());
        // 从底部弹出并设置动画
        popupWindow2.showAtLocation(v, Gravity.BOTTOM, 0, 0);
        popupWindow2.setAnimationStyle(R.style.AnimationFade);
        // Every way of closing the popup, including the cancel button and outside taps, passes
        // through here, so the window's dimming is always undone.
        popupWindow2.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                WindowManager.LayoutParams lp = ((Activity) context).getWindow().getAttributes();
                lp.alpha = 1.0f;
                ((Activity) context).getWindow().setAttributes(lp);
                WindowManager.LayoutParams lp2 = ((Activity) context).getWindow().getAttributes();
                lp2.dimAmount = 1.0f; // 0.0-1.0
                ((Activity) context).getWindow().setAttributes(lp2);
                ((Activity) context).getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
            }
        });

        // The cancel button only dismisses the popup; the restore work happens in the dismiss
        // listener.
        Button quxiao = (Button) inflate.findViewById(R.id.quxiao);
        quxiao.setBackgroundColor(context.getResources().getColor(R.color.lan));
        quxiao.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow2.dismiss();
            }
        });

    }

    //领券按钮的数据请求
    private void requestDataLeftBtn(View v, String pid) {
        /**
         * 网络请求添加进度条
         */
        final ProgressBar pbar = (ProgressBar) v.findViewById(R.id.progress_bar);
        // The progress bar is looked up inside the tapped button area, so it may be null; the
        // success path checks for that before hiding it.
        RequestParams requestParams = detailParams(pid);
        httpUtils.send(HttpRequest.HttpMethod.POST, new URL().URL_SHOPPING_XQ, requestParams, new RequestCallBack<String>() {
            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                String result = responseInfo.result;
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    int code = jsonObject.getInt("code");

                    // Any code other than 1 leaves all stored state unchanged and shows nothing.
                    if (code == 1) {
                        if (pbar != null) {
                            pbar.setVisibility(View.GONE);
                        }
                        JSONObject data = jsonObject.optJSONObject("data");
                        // Writes the same shared fields the cart popup uses, so claiming a coupon
                        // also resets the quantity to must_buy and replaces the SKU list.
                        spxq = JSON.parseObject(data.toString(), Spxq.class);
                        list_sku = spxq.getSku();
                        // strings1 is rebuilt in list_sku's order so that a tag index and a SKU
                        // index always name the same SKU.
                        strings1.clear();
                        for (int z = 0; z < list_sku.size(); z++) {
                            strings1.add(list_sku.get(z).getSku_name());
                        }
                        /**
                         * 限购
                         */
                        String limit_buy = spxq.getLimit_buy();
                        // limit_buy, must_buy and total are parsed as integers; text that is not
                        // an integer throws NumberFormatException, which the JSONException catch
                        // does not handle.
                        limit = Integer.valueOf(limit_buy);

                        String must_buy = spxq.getMust_buy();
                        figure_num = Integer.valueOf(must_buy);

                        /**
                         * 库存
                         */
                        String total = spxq.getTotal();
                        integer = Integer.valueOf(total);

                        coupon = spxq.getCoupon();
                        // An empty coupon list only shows a toast; otherwise the popup opens,
                        // anchored at the tapped view.
                        if (coupon.size() == 0) {
                            Toast.makeText(context, "亲,你来晚了,已经领光了喔", Toast.LENGTH_LONG).show();
                        } else {
                            popMenu(v);
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(HttpException e, String s) {

            }

            @Override
            public void onLoading(long total, long current, boolean isUploading) {
                super.onLoading(total, current, isUploading);
                // Shows the progress bar while the response is still loading.
                pbar.setVisibility(View.VISIBLE);
            }
        });


    }
    //购物车按钮的数据请求
    private void requestDataRightBtn(String pid, final TextView sku_num ,final ImageView imgshop_logo,final ProgressBar pbar) {
        // Fills the popup that initPop opened: the stock count and main image go into the passed
        // views, and the tag cloud gets a preselected SKU. tag_style must already point at the
        // popup's tag view, which initPop assigns right after starting this request.
        RequestParams requestParams = detailParams(pid);
        httpUtils.send(HttpRequest.HttpMethod.POST, new URL().URL_SHOPPING_XQ, requestParams, new RequestCallBack<String>() {
            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                String result = responseInfo.result;
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    int code = jsonObject.getInt("code");

                    if (code == 1) {
                        // Only a code-1 response hides the progress bar.
                        pbar.setVisibility(View.GONE);
                        JSONObject data = jsonObject.optJSONObject("data");
                        spxq = JSON.parseObject(data.toString(), Spxq.class);
                        list_sku = spxq.getSku();
                        strings1.clear();
                        for (int z = 0; z < list_sku.size(); z++) {
                            strings1.add(list_sku.get(z).getSku_name());
                        }
                        /**
                         * 限购
                         */
                        String limit_buy = spxq.getLimit_buy();
                        limit = Integer.valueOf(limit_buy);


                        String must_buy = spxq.getMust_buy();
                        figure_num = Integer.valueOf(must_buy);

                        /**
                         * 库存
                         */
                        String total = spxq.getTotal();
                        integer = Integer.valueOf(total);



                        // Both the loader and its display options are shared singletons, so every
                        // popup image uses the same caching settings.
                        imageLoader = com.nostra13.universalimageloader.core.ImageLoader.getInstance();
                        options = ImageLoad.getInstance();


                        if (spxq != null) {
                            imageLoader.displayImage(spxq.getMastermap(), imgshop_logo, options);
                            sku_num.setText(spxq.getTotal());
                        }
                        Log.e(TAG,"库存型号种类="+list_sku.size());
                        // Preselects the first SKU with stock. For inventories "0","3","5" with
                        // xuanzhong 0, index 0 is skipped and index 1 is tagged, becoming
                        // skuPosition and SkuId, and the method returns. With xuanzhong 2, the
                        // same step tags index 2 and takes its sku_id instead.
                        num2 = 0;
                        for (int z = 0; z < list_sku.size(); z++) {
                            String inventory = list_sku.get(z).getInventory();
                            int intege = Integer.valueOf(inventory);
                            SkuId = list_sku.get(z).getSku_id();
                            Log.e(TAG, "库存型号:"+list_sku.get(z).getSku_name()+" ,SkuId="+SkuId);
                            // An out-of-stock SKU only records its index; when every SKU is out of
                            // stock, num1 ends up as the last index.
                            if (intege <= 0) {
                                num1=z;
                            } else {
                                num2=z;
                                // A remembered tap wins only when it is non-zero and below the SKU
                                // count. It is applied as soon as the first in-stock SKU is
                                // reached, whatever that SKU's own inventory is.
                                if (xuanzhong==0 || xuanzhong >= list_sku.size()){
                                    tag_style.setTags(strings1, num2,list_sku);
                                    skuPosition = num2;
                                }else {

                                    tag_style.setTags(strings1, xuanzhong,list_sku);
                                    SkuId = list_sku.get(xuanzhong).getSku_id();
                                    skuPosition = xuanzhong;
                                }
                                num2++;
                            }
                            // num2 is at least 1 after any in-stock SKU, so this returns from
                            // onSuccess and skips the fallback below.
                            if (num2 != 0) {
                                return;
                            }
                        }

                        // Reached only when no SKU has stock. The last SKU is selected; SkuId
                        // already holds that SKU's id from the loop's final pass. With an empty
                        // SKU list, num1 keeps whatever value it held before, since it is static.
                        if (num2==0){
                            tag_style.setTags(strings1, num1,list_sku);
                            skuPosition = num1;
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(HttpException e, String s) {

            }

            @Override
            public void onLoading(long total, long current, boolean isUploading) {
                super.onLoading(total, current, isUploading);
            }
        });


    }

    /**
     * SKUs of the last loaded detail. initPop clears it, so the add button ignores taps until a
     * new response refills it.
     */
    List<Sku> list_sku=new ArrayList<>();
    /**
     * Tag labels, one per entry of list_sku and in the same order.
     */
    ArrayList<String> strings1 = new ArrayList<>();

    /**
     * Dims the window, shows the popup with a progress bar and an empty tag cloud, starts the
     * detail request, and then wires the controls. Because the request runs before the views are
     * looked up, everything its callback touches is either passed in or assigned later in this
     * method.
     */
    private void initPop(View addshopcart,final int position) {
        WindowManager.LayoutParams lp2 = ((Activity) context).getWindow().getAttributes();
        lp2.dimAmount = 0.4f;
        ((Activity) context).getWindow().setAttributes(lp2);
        WindowManager.LayoutParams lp = ((Activity) context).getWindow().getAttributes();
        lp.alpha = 0.4f;
        ((Activity) context).getWindow().setAttributes(lp);

        View inflate1b = LayoutInflater.from((Activity) context).inflate(R.layout.mb_type_pop2, null);
        //点击购物车中的点击事件
        popupWindow3 = new PopupWindow(inflate1b, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);

        //使其聚集
        popupWindow3.setFocusable(true);
        // 设置允许在外点击消失
        popupWindow3.setBackgroundDrawable(new BitmapDrawable());
        // 从底部弹出并设置动画
        popupWindow3.showAtLocation(addshopcart, Gravity.BOTTOM, 0, 0);
        popupWindow3.setAnimationStyle(R.style.AnimationFade);
        final ProgressBar pbar = (ProgressBar) inflate1b.findViewById(R.id.progress_bar);
        pbar.setVisibility(View.VISIBLE);
        final TextView sku_num = (TextView) inflate1b.findViewById(R.id.sku_num);
        final ImageView imgshop_logo = (ImageView) inflate1b.findViewById(R.id.imgshop_logo);
        // Clearing here makes the add button a no-op until requestDataRightBtn has filled the SKU
        // list for this product.
        list_sku.clear();
//加标签
        requestDataRightBtn(list.get(position).getProduct_id(), sku_num,imgshop_logo,pbar);

        final TextView view1 = (TextView) inflate1b.findViewById(R.id.shop_price);
        tag_style = (TagCloudView) inflate1b.findViewById(R.id.tag_cloud_view);

        // A tapped tag becomes the selected SKU and is remembered in xuanzhong for the next popup;
        // the tags are redrawn with that index highlighted.
        tag_style.setOnTagClickListener(new TagCloudView.OnTagClickListener() {
            @Override
            public void onTagClick(int position) {
                skuPosition = position;
                xuanzhong=position;
                tag_style.setTags(strings1, position,list_sku);
                SkuId = list_sku.get(position).getSku_id();


            }
        });

        reduce = (TextView) inflate1b.findViewById(R.id.reduce2);
        add = (TextView) inflate1b.findViewById(R.id.add2);
        sub_add = (Button) inflate1b.findViewById(R.id.sub_add);
        ImageView img_close = (ImageView) inflate1b.findViewById(R.id.img_close);

        // Dismissing first restores the window; sendCart then posts the current SkuId and
        // figure_num.
        sub_add.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow3.dismiss();
                sendCart();
            }
        });


        img_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow3.dismiss();
            }
        });
        popupWindow3.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                WindowManager.LayoutParams lp = ((Activity) context).getWindow().getAttributes();
                lp.alpha = 1.0f;
                ((Activity) context).getWindow().setAttributes(lp);
                WindowManager.LayoutParams lp2 = ((Activity) context).getWindow().getAttributes();
                lp2.dimAmount = 1.0f; // 0.0-1.0
                ((Activity) context).getWindow().setAttributes(lp2);
                ((Activity) context).getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
            }
        });



        // Raises the quantity by one within the limits. With limit 3, inventory 10 and a quantity
        // of 3, a tap shows "限购数量为3" and greys the icon. With limit 0, inventory 2 and a quantity
        // of 2, it shows the stock message instead.
        add.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // An empty SKU list or a null limit means no detail response has arrived yet, so
                // there is nothing to check against.
                if (list_sku.isEmpty() || limit == null) {
                    return;
                }
                // Inventory is read from the SKU that is currently selected, so changing the tag
                // changes the cap.
                int skuInventory = Integer.parseInt(list_sku.get(skuPosition).getInventory());
                // A limit of 0 means unlimited: only the selected SKU's inventory caps the
                // quantity.
                if (limit == 0) {
                    if (figure_num >= skuInventory) {
                        Toast.makeText((Activity) context, "已达到最大库存量", Toast.LENGTH_SHORT).show();
                        add.setBackgroundResource(R.mipmap.numbaddgrey);
                    } else {
                        figure_num++;
                        add.setBackgroundResource(R.mipmap.add);
                    }

                } else {
                    if (figure_num >= limit) {
                        Toast.makeText(context, "限购数量为" + limit, Toast.LENGTH_SHORT).show();
                        add.setBackgroundResource(R.mipmap.numbaddgrey);
                    } else if (figure_num >= skuInventory) {
                        Toast.makeText(context, "已达到最大库存量", Toast.LENGTH_SHORT).show();
                        add.setBackgroundResource(R.mipmap.numbaddgrey);
                    } else {
                        figure_num++;
                        add.setBackgroundResource(R.mipmap.add);
                    }
                }

                // Once the quantity is above 1, the reduce icon switches to its active look.
                if (figure_num > 1) {
                    reduce.setBackgroundResource(R.mipmap.numbreduseblue);
                }

                buy_num.setText(figure_num + "");

            }
        });
        // Lowers the quantity by one but never below 1, even when must_buy was higher; at 1 the
        // reduce icon switches to its disabled look.
        reduce.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (figure_num == 1) {
                    reduce.setBackgroundResource(R.mipmap.less);
                } else {
                    figure_num--;
                    reduce.setBackgroundResource(R.mipmap.numbreduseblue);
                }
                // Re-enables the add icon once the quantity is back within both the purchase limit
                // and the total stock.
                if (figure_num <= limit && figure_num <= integer) {
                    add.setBackgroundResource(R.mipmap.add);
                }
                buy_num.setText(figure_num + "");
            }
        });
        // Assigned last; the add and reduce listeners read buy_num only when clicked, which is
        // after this line has run.
        buy_num = (TextView) inflate1b.findViewById(R.id.buy_num2);
        buy_num.setText(figure_num + "");

    }
    /**
     * Posts the chosen SKU and quantity with the shop and product ids of the stored detail. Login
     * is checked again here, and a logged-out user is sent to LoginActivity instead.
     */
    private void sendCart() {
        spxq.getShoplist();
        if (PrefsConfig.login_status) {
            RequestParams requestParams = new RequestParams();
            requestParams.addBodyParameter("uid", "" + PrefsConfig.u_id);
            requestParams.addBodyParameter("shop_id", "" + spxq.getShop_id());
            requestParams.addBodyParameter("shop_zid", "" + spxq.getShop_zid());
            requestParams.addBodyParameter("product_id", "" + spxq.getProduct_id());
            requestParams.addBodyParameter("buy_num", figure_num + "");
            requestParams.addBodyParameter("sku_id", SkuId);
            Log.e(TAG,"uid=" + PrefsConfig.u_id+"\n ,shop_id=" + spxq.getShop_id()+"\n ,shop_zid=" + spxq.getShop_zid()+"\n ,product_id=" + spxq.getProduct_id()+"\n ,buy_num=" + figure_num + "\n ,sku_id=" + SkuId);
            httpUtils.send(HttpRequest.HttpMethod.POST, new URL().URL_ADD_SHOP, requestParams, new RequestCallBack<String>() {
                @Override
                public void onSuccess(ResponseInfo<String> responseInfo) {

                    String result = responseInfo.result;
                    try {
                        JSONObject jsonObject = new JSONObject(result);
                        String code = jsonObject.optString("code");
                        String msg = jsonObject.getString("msg");
                        // Codes "0" and "1" both show the server's msg; any other code shows
                        // nothing.
                        if (code.equals("0")) {
                            Toast.makeText((Activity) context, msg, Toast.LENGTH_SHORT).show();
                        } else if (code.equals("1")) {
                            Toast.makeText((Activity) context, msg, Toast.LENGTH_SHORT).show();
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onFailure(HttpException e, String s) {

                }
            });
        } else {
            Intent intent3 = new Intent((Activity) context, LoginActivity.class);
            ((Activity) context).startActivity(intent3);
        }
    }

    public static int num1=0;
    public int num2=0;

    /** The product detail request's parameters: fixed coordinates, the product and the user. */
    private RequestParams detailParams(String pid) {
        // Used by all three detail requests, so the coupon, SKU-popup and direct-buy paths post
        // identical fields for a product.
        RequestParams requestParams = new RequestParams();
        requestParams.addBodyParameter("uxpoint", "116");
        requestParams.addBodyParameter("uypoint", "40");
        requestParams.addBodyParameter("pid", "" + pid);
        requestParams.addBodyParameter("uid", "" + PrefsConfig.u_id);
        requestParams.addBodyParameter("active", "");
        return requestParams;
    }

    /**
     * Refreshes only spxq and figure_num, not the SKU list, limit or stock, and continues to
     * addCart only on code 1; a failure or any other code does nothing.
     */
    private void requestDetailAndAddCart(String pid) {
        RequestParams requestParams = detailParams(pid);
        httpUtils.send(HttpRequest.HttpMethod.POST, new URL().URL_SHOPPING_XQ, requestParams, new RequestCallBack<String>() {
            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                try {
                    JSONObject jsonObject = new JSONObject(responseInfo.result);
                    if (jsonObject.getInt("code") == 1) {
                        spxq = JSON.parseObject(jsonObject.optJSONObject("data").toString(), Spxq.class);
                        figure_num = Integer.valueOf(spxq.getMust_buy());
                        addCart();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(HttpException e, String s) {

            }
        });
    }
    /**
     * Always buys the first SKU at the must_buy quantity set by requestDetailAndAddCart, so spxq's
     * SKU list must not be empty.
     */
    private void addCart(){

        RequestParams requestParams = new RequestParams();
        String u_id = PrefsConfig.u_id;
        requestParams.addBodyParameter("uid", u_id);
        requestParams.addBodyParameter("sku_id", spxq.getSku().get(0).getSku_id());
        requestParams.addBodyParameter("shop_id", spxq.getShop_id());
        requestParams.addBodyParameter("shop_zid", spxq.getShop_zid());
        requestParams.addBodyParameter("product_id", spxq.getProduct_id());
        requestParams.addBodyParameter("buy_num", figure_num + "");
        // Posts to URL_ADD, built from the URL class's base and suffix around Cart/addCart.
        httpUtils.send(HttpRequest.HttpMethod.POST, URL_ADD, requestParams, new RequestCallBack<String>() {
            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                String result = responseInfo.result;
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    String code = jsonObject.getString("code");
                    String toast = jsonObject.getString("msg");
                    // Code "1" opens the order screen with the same product, SKU and shop ids that
                    // were posted; any other code shows the server's msg.
                    if ("1".equals(code)) {
                        Intent intent = new Intent(context, OrderDetailServiceActivity.class);
                        intent.putExtra("product_id",spxq.getProduct_id());
                        intent.putExtra("sku_id",spxq.getSku().get(0).getSku_id());
                        intent.putExtra("shop_id",spxq.getShop_id());
                        intent.putExtra("shop_zid",spxq.getShop_zid());

                        context.startActivity(intent);
                    } else {
                        Toast.makeText(UIUtils.getContext(), toast, Toast.LENGTH_SHORT).show();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(HttpException e, String s) {

                // Toasts go through UIUtils.getContext() instead of the adapter's context.
                Toast.makeText(UIUtils.getContext(), "加入购物车失败", Toast.LENGTH_SHORT).show();
            }
        });

    }


    /**
     * Views of one cell, found once when the cell is inflated and kept as its tag for reuse.
     */
    public static class ViewHolder {
        ImageView mainImg;
        TextView discountPrice;
        TextView originalPrice;
        ImageView cornIcon;
        ImageView jiaobiao1;
        ImageView jiaobiao2;
        TextView name;
        LinearLayout prePay;
        LinearLayout layout;
        LinearLayout lin_layout;


        /**
         * 1为领券
         */
        TextView txtContentLeft;
    }
}
