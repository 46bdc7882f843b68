/*
 * Binds ProductAndShopSpecial items into grid cells, two per row when content_onenum is 2 and
 * three per row otherwise, showing an image, a corner icon, up to two badges, a name and a price.
 * Tapping the image opens the product detail screen. The price-side button either fetches the
 * product detail and shows a coupon popup, or opens the detail screen. The cart area either
 * fetches the detail and adds the first SKU straight to the cart, or opens a SKU and quantity
 * picker that fetches the detail, preselects a SKU and posts the chosen SKU and count. The popups
 * and callbacks share adapter fields such as the static spxq, list_sku, strings1, limit,
 * figure_num and SkuId, and every detail response overwrites spxq and figure_num, so the response
 * that arrives last decides what later clicks send.
 */
package com.solderio.shop.adapter;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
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
import com.solderio.shop.App;
import com.solderio.shop.R;
import com.solderio.shop.activity.account.LoginActivity;
import com.solderio.shop.activity.order.OrderDetailServiceActivity;
import com.solderio.shop.activity.product.NewShopxqActivity;
import com.solderio.shop.base.BaseGenericAdapter;
import com.solderio.shop.bean.LikeGues;
import com.solderio.shop.bean.ProductAndShopSpecial;
import com.solderio.shop.dataService.ApiService;
import com.solderio.shop.dataService.ApiServiceCallback;
import com.solderio.shop.jpushreceiver.StringUtils;
import com.solderio.shop.model.Coupon;
import com.solderio.shop.model.Sku;
import com.solderio.shop.model.Spxq;
import com.solderio.shop.utils.FileUtils;
import com.solderio.shop.utils.ImageLoad;
import com.solderio.shop.utils.TagCloudView;
import com.solderio.shop.utils.UIUtils;
import com.solderio.shop.utils.URL;
import com.facebook.drawee.view.SimpleDraweeView;
import com.lidroid.xutils.BitmapUtils;
import com.lidroid.xutils.HttpUtils;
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

public class GoodsGridAdapter extends BaseGenericAdapter<ProductAndShopSpecial> {

    private static final String TAG = "GoodsGridAdapter";

    /**
     * One client serves every request in this adapter. popMenu changes its default cache expiry,
     * and that setting stays on this shared instance.
     */
    HttpUtils httpUtils;
    /**
     * Static, so every adapter instance reads and writes the same product detail. popMenu,
     * sendCart and addCart read whatever detail was parsed last.
     */
    public static Spxq spxq;
    /**
     * The SKU id that sendCart posts. The picker's selection loop and each tag tap set it.
     */
    public String SkuId;
    /**
     * popupWindow2 is the coupon popup and popupWindow3 is the SKU picker. Each is replaced every
     * time its popup opens, so dismiss calls reach only the latest one.
     */
    PopupWindow popupWindow2, popupWindow3;

    /**
     * Both are built again on every bind of a non-null item, with a 50 MB cache in FileUtils'
     * bitmap cache path.
     */
    BitmapUtils bitmapUtils, bitmapUtils1;

    /**
     * Set in requestDataRightBtn just before the product image is loaded into the picker.
     */
    ImageLoader imageLoader;
    DisplayImageOptions options;
    /**
     * Static: the index of the last out-of-stock SKU seen by the picker's selection loop. When no
     * in-stock SKU is found, that index is selected.
     */
    public static int num1 = 0;
    /**
     * Zero means no in-stock SKU was found yet. After a hit it holds that SKU's index plus one,
     * which ends the selection loop.
     */
    public int num2 = 0;
    /**
     * Views of the picker popup. initPop rebinds them each time it opens, and the click listeners
     * read them at click time.
     */
    TextView reduce, add, buy_num;
    Button sub_add;
    /**
     * Coupons from the last price-button detail. They back the popup list, and the clicked index
     * picks the coupon to claim.
     */
    List<Coupon> coupon;
    /**
     * The last tag tapped. It survives across popups, so reopening the picker for another product
     * selects this index again when it is nonzero and inside the new SKU list, whatever that SKU's
     * stock.
     */
    int xuanzhong = 0;
    /**
     * SKUs of the last detail fetched. The picker indexes it with skuPosition and tag positions.
     */
    List<Sku> list_sku = new ArrayList<>();
    TagCloudView tag_style;
    /**
     * SKU names in the same order as list_sku, passed to the tag view as its labels.
     */
    ArrayList<String> strings1 = new ArrayList<String>();
    /**
     * Badge list of the item bound most recently. It is a field, so each bind overwrites it.
     */
    List<LikeGues> like;
    /**
     * Index into list_sku whose inventory caps the add button.
     */
    private int skuPosition = 0;
    /**
     * Purchase cap parsed from limit_buy. It stays null until a detail response arrives, and the
     * add and reduce handlers check for that.
     */
    Integer limit;
    /**
     * Total stock parsed from the detail's total. The reduce handler compares the count against
     * it.
     */
    private Integer integer;

    // 一行几列
    private int content_onenum;
    /**
     * Quantity to buy, sent as buy_num. Every detail response resets it to must_buy, so the picker
     * starts at the product's minimum.
     */
    private int figure_num = 1;


    /**
     * Only content_onenum 2 selects the two-column layout; any other value gives the three-column
     * one.
     */
    public GoodsGridAdapter(List<ProductAndShopSpecial> arrayList, Context context, int content_onenum) {
        super(context, arrayList);
        this.content_onenum = content_onenum;
        httpUtils = new HttpUtils();
    }

    /**
     * Builds a cell once and reuses it through a ViewHolder kept in the view's tag, sizes it from
     * the screen width, then binds the item at position and sets its click listeners.
     */
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder vh;
        Log.w(TAG, "createView:position=" + position);
        // Sizes are set only when a cell is inflated. A recycled cell keeps them, which holds
        // because content_onenum does not change for an adapter.
        if (null == convertView) {


            vh = new ViewHolder();
            // Only the two-column layout fills originalPrice, and only the three-column layout
            // fills sanlie_layout. The other one stays null in the holder.
            if (content_onenum == 2) {
                convertView = inflater.inflate(R.layout.shop_grid_item2, null);
                vh.originalPrice = (TextView) convertView.findViewById(R.id.original_price);
            } else {
                convertView = inflater.inflate(R.layout.shop_grid_item1, null);
                vh.sanlie_layout = (LinearLayout) convertView.findViewById(R.id.sanlie_layout);
            }
            int screenWidth = UIUtils.getScreenWidth();
            vh.mainImg = (SimpleDraweeView) convertView.findViewById(R.id.img);
            vh.cornIcon = (SimpleDraweeView) convertView.findViewById(R.id.img_logo);
            vh.jiaobiao1 = (SimpleDraweeView) convertView.findViewById(R.id.jiaobiao1);
            vh.jiaobiao2 = (SimpleDraweeView) convertView.findViewById(R.id.jiaobiaoshi);
            vh.name = (TextView) convertView.findViewById(R.id.goods_name);
            vh.discountPrice = (TextView) convertView.findViewById(R.id.discount_price);
            vh.prePay = (LinearLayout) convertView.findViewById(R.id.pre_pay);
            vh.layout = (LinearLayout) convertView.findViewById(R.id.layout);
            vh.lin_layout = (LinearLayout) convertView.findViewById(R.id.lin_layout);

            vh.txtContentLeft = (TextView) convertView.findViewById(R.id.content_left_txt);
            vh.img_shoucang = (ImageView) convertView.findViewById(R.id.img_shoucang);
            if (content_onenum == 2) {
                // Two-column cells are half the screen wide with a square image. For example, a
                // 1080 px screen gives a 540 px cell and image, and 270 px for the price, pre-pay
                // and cart areas.
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(screenWidth / 2, LinearLayout.LayoutParams.WRAP_CONTENT);
                params.setMargins(5, 5, 10, 0);
                vh.layout.setLayoutParams(params);
                vh.mainImg.setLayoutParams(new RelativeLayout.LayoutParams(screenWidth / 2, screenWidth / 2));
                vh.name.setLayoutParams(new LinearLayout.LayoutParams(screenWidth / 2, LinearLayout.LayoutParams.MATCH_PARENT));
                vh.discountPrice.setLayoutParams(new LinearLayout.LayoutParams(screenWidth / 4, LinearLayout.LayoutParams.MATCH_PARENT));
                vh.originalPrice.setLayoutParams(new LinearLayout.LayoutParams(screenWidth / 4, LinearLayout.LayoutParams.WRAP_CONTENT));
                vh.prePay.setLayoutParams(new LinearLayout.LayoutParams(screenWidth / 4, LinearLayout.LayoutParams.MATCH_PARENT));
                vh.lin_layout.setLayoutParams(new LinearLayout.LayoutParams(screenWidth / 4, LinearLayout.LayoutParams.MATCH_PARENT));

            } else {
                // Three columns share the screen minus 20 dp, and the image uses 18 dp. If
                // dip2px(20) returns 60, a 1080 px screen gives (1080 - 60) / 3 = 340 px per cell,
                // and 180 px for the price and cart areas.
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams((screenWidth - UIUtils.dip2px(20)) / 3, LinearLayout.LayoutParams.WRAP_CONTENT);
                params.setMargins(2, 0, 2, 0);
                vh.layout.setLayoutParams(params);
                vh.mainImg.setLayoutParams(new RelativeLayout.LayoutParams((screenWidth - UIUtils.dip2px(18)) / 3, (screenWidth - UIUtils.dip2px(18)) / 3));
                vh.name.setLayoutParams(new LinearLayout.LayoutParams((screenWidth - UIUtils.dip2px(18)) / 3, LinearLayout.LayoutParams.MATCH_PARENT));
                vh.discountPrice.setLayoutParams(new LinearLayout.LayoutParams(screenWidth / 6, LinearLayout.LayoutParams.MATCH_PARENT));
                vh.prePay.setLayoutParams(new LinearLayout.LayoutParams(screenWidth / 6, LinearLayout.LayoutParams.MATCH_PARENT));
                vh.lin_layout.setLayoutParams(new LinearLayout.LayoutParams(screenWidth / 6, LinearLayout.LayoutParams.MATCH_PARENT));

            }
            // Stores the holder so the next reuse of this view skips inflation and lookups.
            convertView.setTag(vh);
        } else {
            vh = (ViewHolder) convertView.getTag();
        }
        // A null entry skips all binding, so a recycled cell keeps the previous item's content and
        // listeners.
        final ProductAndShopSpecial shopSpecial = dataSource.get(position);
        if (null != shopSpecial) {

            bitmapUtils = new BitmapUtils(context, FileUtils.GetBitmapCachePath(), 50 * 1024 * 1024);
            bitmapUtils1 = new BitmapUtils(context, FileUtils.GetBitmapCachePath(), 50 * 1024 * 1024);

            bitmapUtils.configDefaultLoadFailedImage(R.drawable.lou2);
            bitmapUtils.configDefaultLoadingImage(R.drawable.lou2);//加载中显示默认图片
            // The main image is loaded by the SimpleDraweeView from the mastermap URI. Uri.parse
            // needs a non-null string, so mastermap must be set.
            vh.mainImg.setImageURI(Uri.parse(shopSpecial.getMastermap()));

            // The listener is set again on every bind and captures this position, so a recycled
            // cell opens the item it now shows.
            vh.mainImg.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    gotoDetailActivity(position);
                }
            });

            // The corner icon is only set when the flag is "Y". Otherwise it is cleared, so a
            // recycled view does not keep the icon from its earlier product.
            if ("Y".equals(shopSpecial.getIs_content_flag())) {

                vh.cornIcon.setImageURI(Uri.parse(shopSpecial.getContent_flag()));
            } else {
                vh.cornIcon.setImageURI((Uri) null);
            }
            vh.name.setText(shopSpecial.getProduct_name());
            if ("Y".equals(shopSpecial.getIs_app_price())) {
                // The price must parse as a double, or binding throws. "0.00" keeps the leading
                // zero, so 0.5 shows as "￥0.50".
                vh.discountPrice.setText("￥" + new DecimalFormat("0.00").format(Double.parseDouble(shopSpecial.getApp_price())));
            } else {
                vh.discountPrice.setText("￥" + new DecimalFormat("0.00").format(Double.parseDouble(shopSpecial.getVip_price())));
            }
            // getPt() must not be null. When the list has fewer than two badges, the missing badge
            // views are hidden.
            like = shopSpecial.getPt();
            if (like.size() > 0) {
                if (StringUtils.isNullOrEmpty(like.get(0).getImg())) {
                    vh.jiaobiao1.setVisibility(View.GONE);
                } else {
                    vh.jiaobiao1.setImageURI(Uri.parse(like.get(0).getImg()));
                    vh.jiaobiao1.setVisibility(View.VISIBLE);

                }
            } else {
                vh.jiaobiao1.setVisibility(View.GONE);
            }
            if (like.size() > 1) {
                if (StringUtils.isNullOrEmpty(like.get(1).getImg())) {
                    vh.jiaobiao2.setVisibility(View.GONE);
                } else {
                    vh.jiaobiao2.setImageURI(Uri.parse(like.get(1).getImg()));
                    vh.jiaobiao2.setVisibility(View.VISIBLE);
                }
            } else {
                vh.jiaobiao2.setVisibility(View.GONE);
            }
            // The extra button exists only in the two-column layout. content_left must parse as an
            // integer or binding throws. A value of 1 shows one label and leads to the coupon
            // flow; any other number shows another label and leads to the detail screen.
            if (content_onenum == 2) {
                if (1 == Integer.parseInt(shopSpecial.getContent_left())) {
                    vh.originalPrice.setText("领券");
                } else {
                    vh.originalPrice.setText("立抢");

                }
                // content_left is parsed again at click time, so the action follows the item's
                // current value.
                vh.originalPrice.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        if (1 == Integer.parseInt(shopSpecial.getContent_left())) {
                            GoodsGridAdapter.this.requestDataLeftBtn(v, shopSpecial.getProduct_id());
                        } else {

                            gotoDetailActivity(position);
                        }
                    }
                });

            }

            // Both branches need a login; without one, LoginActivity opens instead. getIs_flag()
            // must not be null, since equals is called on it.
            vh.lin_layout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // "Y" skips the picker: the product detail is fetched first, then addCart
                    // reads it from spxq.
                    if (shopSpecial.getIs_flag().equals("Y")) {
                        if (App.getInstance().isLogined()) {
                            requestDetailAndAddCart(shopSpecial.getProduct_id());
                        } else {
                            Intent intentl = new Intent(context, LoginActivity.class);
                            context.startActivity(intentl);
                        }
                    } else {
                        if (App.getInstance().isLogined()) {

                            // Opens the SKU picker anchored to the tapped view. The picker fetches
                            // this item's detail itself.
                            GoodsGridAdapter.this.initPop(v, position);
                        } else {
                            Intent intent3 = new Intent(context, LoginActivity.class);
                            context.startActivity(intent3);
                        }
                    }

                }
            });
        }
        return convertView;
    }

    /**
     * Looks the item up again at click time and passes its product_id as the "productId" extra. A
     * null entry opens nothing.
     */
    private void gotoDetailActivity(int position) {
        final ProductAndShopSpecial shopSpecial = dataSource.get(position);
        if (null != shopSpecial) {
            Intent intent = new Intent(context, NewShopxqActivity.class);
            intent.putExtra("productId", shopSpecial.getProduct_id());
            context.startActivity(intent);
        }
    }

    /**
     * Shows the coupon popup for the detail that requestDataLeftBtn has just stored in spxq and
     * coupon. Both must be set before this runs. Tapping a coupon claims it by its list index.
     */
    private void popMenu(View v) {

        View inflate = LayoutInflater.from(context).inflate(R.layout.youhui_pop2, null);
        final TextView shopname = (TextView) inflate.findViewById(R.id.shopname);
        final TextView view1 = (TextView) inflate.findViewById(R.id.hintTxt);


        shopname.setText(spxq.getShop_name());

        ListView myList = (ListView) inflate.findViewById(R.id.myList);

        // The list is hidden first and shown again once its adapter is attached.
        myList.setVisibility(View.GONE);

        if (myList != null) {

            MyListAdapter myListAdapter = new MyListAdapter(coupon, context, spxq.getShop_id());

            myList.setVisibility(View.VISIBLE);
            myList.setAdapter(myListAdapter);
            myList.setOnItemClickListener(new AdapterView.OnItemClickListener() {

                @Override
                public void onItemClick(AdapterView<?> parent, View view, final int position, long id) {

                    // Claiming is checked for login at tap time. Without a login, context is cast
                    // to Activity to open LoginActivity, so the adapter must be built with an
                    // Activity.
                    if (App.getInstance().isLogined()) {
                        httpUtils.configDefaultHttpCacheExpiry(1000);
                        // The GET URL is built by concatenation: the user id, spxq's shop id and
                        // sub-shop id, the tapped coupon's id, then the URL.getANQUAN3() suffix.
                        httpUtils.send(HttpRequest.HttpMethod.GET,

                                URL.getUseYouhui() + "&uid=" + App.getInstance().getUserInfo().getUid() + "&shop_id=" + spxq.getShop_id() + "&shop_zid=" + spxq.getShop_zid() + "&pid=" + coupon.get(position).getId()+URL.getANQUAN3(),
                                new RequestCallBack<String>() {

                                    @Override
                                    public void onSuccess(ResponseInfo<String> responseInfo) {
                                        String result = responseInfo.result;
                                        try {
                                            JSONObject jsonObject = new JSONObject(result);
                                            // Success is read from the "data" field, not "code".
                                            // optInt returns 0 when the field is missing, so that
                                            // case shows the msg toast.
                                            if (jsonObject.optInt("data") == 200) {
                                                AlertDialog.Builder builder = new AlertDialog.Builder(context);
                                                builder.setTitle("领取成功");
                                                // The dialog's validity period comes from the same
                                                // coupon index that was claimed.
                                                builder.setMessage("有效期:" + coupon.get(position).getAdd_time() + "到" + coupon.get(position).getEnd_time() + "\n请在我的页面优惠券中查看");
                                                builder.setPositiveButton("确定",
                                                        new DialogInterface.OnClickListener() {
                                                            @Override
                                                            public void onClick(
                                                                    DialogInterface dialog, int which) {
                                                                dialog.dismiss();

                                                            }
                                                        }).show();
                                            } else {
                                                Toast.makeText(context, jsonObject.optString("msg"),
                                                        Toast.LENGTH_SHORT).show();
                                            }
                                        } catch (JSONException e) {
                                            // A malformed response is only printed, and the user
                                            // sees nothing.
                                            e.printStackTrace();
                                        }
                                    }

                                    @Override
                                    public void onLoading(long total, long current,
                                                          boolean isUploading) {
                                        super.onLoading(total, current, isUploading);
                                    }

                                    @Override
                                    public void onFailure(com.lidroid.xutils.exception.HttpException e, String s) {

                                    }
                                });
                    } else {
                        Intent intent = new Intent(context, LoginActivity.class);
                        ((Activity) context).startActivity(intent);
                    }
                }
            });
        }
        // Dims the activity window: dimAmount and window alpha are both set to 0.4 while the popup
        // shows. The dismiss listener sets both back to 1.
        WindowManager.LayoutParams lp2 = ((Activity) context).getWindow().getAttributes();
        lp2.dimAmount = 0.4f;
        ((Activity) context).getWindow().setAttributes(lp2);
        ((Activity) context).getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);


        WindowManager.LayoutParams lp = ((Activity) context).getWindow().getAttributes();
        lp.alpha = 0.4f;
        ((Activity) context).getWindow().setAttributes(lp);

        // The last argument makes the popup focusable. A non-null background lets a touch outside
        // it or the back key dismiss it.
        popupWindow2 = new PopupWindow(inflate, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        popupWindow2.setFocusable(true); //加上这个popupwindow中的ListView才可以接收点击事件
        popupWindow2.setBackgroundDrawable(new BitmapDrawable());
        popupWindow2.showAtLocation(v, Gravity.BOTTOM, 0, 0);
        popupWindow2.setAnimationStyle(R.style.AnimationFade); //设置动画

        // Every way of dismissing, including the cancel button, ends here and restores the
        // window's alpha and dim.
        popupWindow2.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                WindowManager.LayoutParams lp = ((Activity) context).getWindow().getAttributes();
                lp.alpha = 1f;
                ((Activity) context).getWindow().setAttributes(lp);

                WindowManager.LayoutParams lp2 = ((Activity) context).getWindow().getAttributes();
                lp2.dimAmount = 1f;
                ((Activity) context).getWindow().setAttributes(lp2);
                ((Activity) context).getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
            }
        });

        Button quxiao = (Button) inflate.findViewById(R.id.quxiao);
        quxiao.setBackgroundColor(context.getResources().getColor(R.color.lan));
        quxiao.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow2.dismiss();
            }
        });


    }

    /**
     * Fetches the product detail for the price-side button. On code 200 it refreshes the shared
     * detail fields, then shows the coupon popup, or a toast when there are no coupons.
     */
    private void requestDataLeftBtn(final View v, String pid) {
        RequestParams requestParams = detailParams(pid);

        httpUtils.send(
                HttpRequest.HttpMethod.POST,
                URL.getUrlShoppingXq(),
                requestParams,
                new RequestCallBack<String>() {

                    @Override
                    public void onSuccess(ResponseInfo<String> responseInfo) {
                        String result = responseInfo.result;
                        try {
                            JSONObject jsonObject = new JSONObject(result);
                            // getInt throws JSONException when "code" is missing. That is caught
                            // and printed, and no popup opens.
                            int code = jsonObject.getInt("code");
                            if (code == 200) {
                                // A code-200 response must carry a "data" object. optJSONObject
                                // returns null otherwise, and toString would then fail.
                                JSONObject data = jsonObject.optJSONObject("data");
                                spxq = JSON.parseObject(data.toString(), Spxq.class);
                                list_sku = spxq.getSku();

                                strings1.clear();
                                for (int z = 0; z < list_sku.size(); z++) {
                                    strings1.add(list_sku.get(z).getSku_name());
                                }
                                // limit_buy, must_buy and total must be numeric strings.
                                // Integer.valueOf throws NumberFormatException, which the
                                // JSONException handler does not catch.
                                String limit_buy = spxq.getLimit_buy();
                                limit = Integer.valueOf(limit_buy);
                                String must_buy = spxq.getMust_buy();
                                figure_num = Integer.valueOf(must_buy);

                                String total = spxq.getTotal();
                                integer = Integer.valueOf(total);


                                coupon = spxq.getCoupon();
                                // getCoupon() must not return null. An empty list shows a toast
                                // instead of the popup.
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
                    public void onLoading(long total, long current,
                                          boolean isUploading) {
                        super.onLoading(total, current, isUploading);
                    }

                    @Override
                    public void onFailure(com.lidroid.xutils.exception.HttpException e, String s) {

                    }
                });
    }

    /**
     * Fetches the detail for the picker that initPop has just opened, and fills that popup's views
     * passed in here. It chooses the initial SKU, sets SkuId and skuPosition, and resets
     * figure_num to must_buy.
     */
    private void requestDataRightBtn(String pid, final TextView sku_num, final ImageView imgshop_logo, final ProgressBar pbar) {
        RequestParams requestParams = detailParams(pid);

        httpUtils.send(
                HttpRequest.HttpMethod.POST,
                URL.getUrlShoppingXq(),
                requestParams,
                new RequestCallBack<String>() {

                    @Override
                    public void onSuccess(ResponseInfo<String> responseInfo) {
                        String result = responseInfo.result;
                        try {
                            JSONObject jsonObject = new JSONObject(result);
                            int code = jsonObject.getInt("code");
                            if (code == 200) {
                                // The spinner is hidden only on code 200. Any other code, or a
                                // parse error, leaves it spinning.
                                pbar.setVisibility(View.GONE);
                                JSONObject data = jsonObject.optJSONObject("data");
                                spxq = JSON.parseObject(data.toString(), Spxq.class);

                                list_sku = spxq.getSku();
                                strings1.clear();
                                for (int z = 0; z < list_sku.size(); z++) {
                                    strings1.add(list_sku.get(z).getSku_name());
                                }

                                String limit_buy = spxq.getLimit_buy();
                                limit = Integer.valueOf(limit_buy);
                                String must_buy = spxq.getMust_buy();
                                figure_num = Integer.valueOf(must_buy);

                                String total = spxq.getTotal();
                                integer = Integer.valueOf(total);

                                imageLoader = ImageLoader.getInstance();
                                options = ImageLoad.getInstance();

                                if (spxq != null) {
                                    // Loads the product's main image into the popup and shows the
                                    // total stock count.
                                    imageLoader.displayImage(spxq.getMastermap(), imgshop_logo, options);
                                    sku_num.setText(spxq.getTotal());
                                }
                                Log.e(TAG, "库存型号种类=" + list_sku.size());
                                // Picks the first SKU with stock as the initial tag. The loop
                                // stops at the first in-stock SKU because num2 becomes index+1.
                                // For example, with stock [0,0,3], num1=1, tag 2 is chosen and
                                // num2=3. If every SKU is empty, the last empty index is shown.
                                // SkuId ends as the SKU highlighted.
                                num2 = 0;
                                for (int z = 0; z < list_sku.size(); z++) {
                                    String inventory = list_sku.get(z).getInventory();
                                    int intege = Integer.valueOf(inventory);
                                    SkuId = list_sku.get(z).getSku_id();
                                    Log.e(TAG, "库存型号:" + list_sku.get(z).getSku_name() + " ,SkuId=" + SkuId);

                                    if (intege <= 0) {
                                        num1 = z;
                                    } else {
                                        num2 = z;
                                        // A nonzero xuanzhong inside the new list overrides the
                                        // first in-stock SKU. For example, if xuanzhong is 2 and
                                        // the product has 4 SKUs, tag 2 is shown and SkuId comes
                                        // from index 2, even when that SKU has no stock.
                                        if (xuanzhong == 0 || xuanzhong >= list_sku.size()) {
                                            tag_style.setTags(strings1, num2, list_sku);
                                            skuPosition = num2;
                                        } else {
                                            tag_style.setTags(strings1, xuanzhong, list_sku);
                                            SkuId = list_sku.get(xuanzhong).getSku_id();
                                            skuPosition = xuanzhong;
                                        }
                                        num2++;
                                    }
                                    if (num2 != 0) {
                                        break;
                                    }
                                }
                                if (num2 == 0) {
                                    tag_style.setTags(strings1, num1, list_sku);
                                    skuPosition = num1;
                                }

                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onLoading(long total, long current,
                                          boolean isUploading) {
                        super.onLoading(total, current, isUploading);
                    }

                    @Override
                    public void onFailure(com.lidroid.xutils.exception.HttpException e, String s) {

                    }
                });
    }

    /** The product detail request's parameters: fixed coordinates, the product and the user. */
    private RequestParams detailParams(String pid) {
        RequestParams requestParams = new RequestParams();
        requestParams.addBodyParameter("uxpoint", "116");
        requestParams.addBodyParameter("uypoint", "40");
        // String concatenation sends the text "null" when pid or the uid is null.
        requestParams.addBodyParameter("pid", "" + pid);
        requestParams.addBodyParameter("uid", "" + App.getInstance().getUserInfo().getUid());
        requestParams.addBodyParameter("active", "");
        return requestParams;
    }

    /**
     * Used when the item skips the picker. It refreshes spxq and figure_num only, leaving
     * list_sku, limit and the picker fields as they were, and then addCart posts the first SKU at
     * the must_buy quantity.
     */
    private void requestDetailAndAddCart(String pid) {
        RequestParams requestParams = detailParams(pid);
        httpUtils.send(HttpRequest.HttpMethod.POST, URL.getUrlShoppingXq(), requestParams, new RequestCallBack<String>() {
            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                try {
                    JSONObject jsonObject = new JSONObject(responseInfo.result);
                    if (jsonObject.getInt("code") == 200) {
                        // A code-200 response must carry a "data" object, and must_buy must be
                        // numeric, or the cart is never reached.
                        spxq = JSON.parseObject(jsonObject.optJSONObject("data").toString(), Spxq.class);
                        figure_num = Integer.valueOf(spxq.getMust_buy());
                        addCart();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(com.lidroid.xutils.exception.HttpException e, String s) {

            }
        });
    }

    /**
     * Opens the picker at once with a spinner, clears the old SKUs, sends the detail request, and
     * then wires the popup's views. The response callback uses tag_style, so tag_style must
     * already be assigned when the response is delivered. It is assigned later in this same call,
     * before the callback can run.
     */
    private void initPop(View addshopcart, int position) {
        final ProductAndShopSpecial shopSpecial = dataSource.get(position);
        if (null != shopSpecial) {
            WindowManager.LayoutParams lp2 = ((Activity) context).getWindow().getAttributes();
            lp2.dimAmount = 0.4f;
            ((Activity) context).getWindow().setAttributes(lp2);

            WindowManager.LayoutParams lp = ((Activity) context).getWindow().getAttributes();
            lp.alpha = 0.4f;
            ((Activity) context).getWindow().setAttributes(lp);

            final View inflate1b = LayoutInflater.from(context).inflate(R.layout.mb_type_pop2, null);
            popupWindow3 = new PopupWindow(inflate1b,
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT, true);
            popupWindow3.setFocusable(true); //加上这个popupwindow中的ListView才可以接收点击事件
            popupWindow3.setBackgroundDrawable(new BitmapDrawable());
            popupWindow3.showAtLocation(addshopcart, Gravity.BOTTOM, 0, 0);
            popupWindow3.setAnimationStyle(R.style.AnimationFade); //设置动画

            final ProgressBar pbar = (ProgressBar) inflate1b.findViewById(R.id.progress_bar);
            pbar.setVisibility(View.VISIBLE);
            final TextView sku_num = (TextView) inflate1b.findViewById(R.id.sku_num);
            final ImageView imgshop_logo = (ImageView) inflate1b.findViewById(R.id.imgshop_logo);
            // Cleared so taps made before the response arrives do not hit the previous product's
            // SKUs; add does nothing until it arrives.
            list_sku.clear();
            requestDataRightBtn(shopSpecial.getProduct_id(), sku_num, imgshop_logo, pbar);


            TextView view1 = (TextView) inflate1b.findViewById(R.id.shop_price);

            tag_style = (TagCloudView) inflate1b.findViewById(R.id.tag_cloud_view);

            // A tap records the index in both skuPosition and xuanzhong, redraws the tags with
            // that one highlighted, and takes SkuId from list_sku at that index.
            tag_style.setOnTagClickListener(new TagCloudView.OnTagClickListener() {
                @Override
                public void onTagClick(int position) {
                    skuPosition = position;
                    xuanzhong = position;
                    tag_style.setTags(strings1, position, list_sku);
                    SkuId = list_sku.get(position).getSku_id();

                }
            });

            reduce = (TextView) inflate1b.findViewById(R.id.reduce2);
            add = (TextView) inflate1b.findViewById(R.id.add2);
            sub_add = (Button) inflate1b.findViewById(R.id.sub_add);
            ImageView img_close = (ImageView) inflate1b.findViewById(R.id.img_close);
            // Confirming closes the picker, then sendCart posts the current SkuId and figure_num.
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
                    lp.alpha = 1f;
                    ((Activity) context).getWindow().setAttributes(lp);

                    WindowManager.LayoutParams lp2 = ((Activity) context).getWindow().getAttributes();
                    lp2.dimAmount = 1f;
                    ((Activity) context).getWindow().setAttributes(lp2);
                    ((Activity) context).getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);

                }
            });
            // Worked case: with limit 3, inventory 10 and a count of 3, the limit toast shows and
            // the icon turns grey. With limit 0, inventory 2 and a count of 2, the stock toast
            // shows instead. Otherwise the count rises by one.
            add.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    // The cap uses the selected SKU's inventory; skuPosition is set when the
                    // product's detail arrives, and nothing is added before it.
                    if (list_sku.isEmpty() || limit == null) {
                        return;
                    }
                    int skuInventory = Integer.parseInt(list_sku.get(skuPosition).getInventory());
                    //若限购为0，则表示，限购数量随意，可一直加到最大库存量
                    if (limit == 0) {
                        if (figure_num >= skuInventory) {
                            Toast.makeText(context, "已达到最大库存量", Toast.LENGTH_SHORT).show();
                            add.setBackgroundResource(R.mipmap.numbaddgrey);
                        } else {
                            figure_num++;
                            add.setBackgroundResource(R.mipmap.add);
                        }
                    } else {
                        if (figure_num >= limit) {
                            Toast.makeText(context, "限购数量为" + limit, Toast.LENGTH_SHORT).show();
                            add.setBackgroundResource(R.mipmap.numbaddgrey);
                        } else {
                            if (figure_num >= skuInventory) {
                                Toast.makeText(context, "已达到最大库存量", Toast.LENGTH_SHORT).show();
                                add.setBackgroundResource(R.mipmap.numbaddgrey);
                            } else {
                                figure_num++;
                                add.setBackgroundResource(R.mipmap.add);
                            }
                        }
                    }
                    // Once the count is above 1, the reduce icon switches to its active image.
                    if (figure_num > 1) {
                        reduce.setBackgroundResource(R.mipmap.numbreduseblue);
                    }
                    buy_num.setText("" + figure_num);

                }
            });
            // Reduce never takes a count of 1 or more below 1. At 1 it only sets the inactive
            // icon.
            reduce.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (figure_num == 1) {
                        reduce.setBackgroundResource(R.mipmap.less);
                    } else {
                        figure_num--;
                        reduce.setBackgroundResource(R.mipmap.numbreduseblue);
                    }
                    // When limit is 0, this test is true only at 0, so the add icon is not reset
                    // after reduce when there is no cap. Before the first detail arrives, limit
                    // and total are unknown and the icon stays.
                    if (limit != null && integer != null && figure_num <= limit && figure_num <= integer) {
                        add.setBackgroundResource(R.mipmap.add);
                    }
                    buy_num.setText("" + figure_num);
                }
            });
            // buy_num is assigned last. The add and reduce listeners read it only when clicked,
            // after this line has run.
            buy_num = (TextView) inflate1b.findViewById(R.id.buy_num2);
            buy_num.setText("" + figure_num);
        }
    }

    /**
     * Posts an add-to-cart request using spxq's shop, sub-shop and product ids, with figure_num
     * and SkuId, and needs spxq set by a detail response. Codes "0" and "200" both show the
     * server's msg as a toast. Without a login it opens LoginActivity, casting context to
     * Activity.
     */
    private void sendCart() {
        spxq.getShoplist();

        if (App.getInstance().isLogined()) {
            RequestParams requestParams = new RequestParams();
            requestParams.addBodyParameter("uid", "" + App.getInstance().getUserInfo().getUid());
            requestParams.addBodyParameter("shop_id", "" + spxq.getShop_id());
            requestParams.addBodyParameter("shop_zid", "" + spxq.getShop_zid());
            requestParams.addBodyParameter("product_id", "" + spxq.getProduct_id());
            requestParams.addBodyParameter("buy_num", "" + figure_num);
            requestParams.addBodyParameter("sku_id", SkuId);
            Log.e(TAG, "uid=" + App.getInstance().getUserInfo().getUid() + "\n "
                    + ",shop_id=" + spxq.getShop_id() + "\n "
                    + ",shop_zid=" + spxq.getShop_zid() + "\n "
                    + ",product_id=" + spxq.getProduct_id() + "\n "
                    + ",buy_num=" + figure_num + "\n "
                    + ",sku_id=" + SkuId);
            httpUtils.send(
                    HttpRequest.HttpMethod.POST,
                    URL.getUrlAddShop(),
                    requestParams,
                    new RequestCallBack<String>() {

                        @Override
                        public void onSuccess(ResponseInfo<String> responseInfo) {
                            String result = responseInfo.result;
                            try {
                                JSONObject jsonObject = new JSONObject(result);
                                String code = jsonObject.optString("code");
                                // getString throws when "msg" is missing. That is caught and
                                // printed, so no toast appears.
                                String msg = jsonObject.getString("msg");
                                // Codes other than "0" and "200" show nothing.
                                if (code.equals("0")) {
                                    Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
                                } else if (code.equals("200")) {
                                    Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }

                        @Override
                        public void onFailure(com.lidroid.xutils.exception.HttpException e, String s) {

                        }
                    });

        } else {
            Intent intent3 = new Intent(context, LoginActivity.class);
            ((Activity) context).startActivity(intent3);
        }
    }

    /**
     * Adds the product's first SKU at figure_num through ApiService, so getSku() must hold at
     * least one entry. On success it opens the order detail screen for that product, SKU and shop.
     */
    private void addCart() {

        RequestParams requestParams = new RequestParams();
        String u_id = App.getInstance().getUserInfo().getUid();
        requestParams.addBodyParameter("uid", u_id);
        requestParams.addBodyParameter("sku_id", spxq.getSku().get(0).getSku_id());
        requestParams.addBodyParameter("shop_id", spxq.getShop_id());
        requestParams.addBodyParameter("shop_zid", spxq.getShop_zid());
        requestParams.addBodyParameter("product_id", spxq.getProduct_id());
        requestParams.addBodyParameter("buy_num", figure_num + "");
        ApiService.getInstance().postServiceUrlAddCart(u_id, spxq.getSku().get(0).getSku_id(), spxq.getShop_id(),
                spxq.getShop_zid(), spxq.getProduct_id(), figure_num + "")
                .enqueue(new ApiServiceCallback<Object>() {
                    @Override
                    public void onSuccessful(Object result) {

                        // The extras are read from spxq when the callback runs, so a detail
                        // response that arrives in between changes what is passed.
                        Intent intent = new Intent(context, OrderDetailServiceActivity.class);
                        intent.putExtra("product_id", spxq.getProduct_id());
                        intent.putExtra("sku_id", spxq.getSku().get(0).getSku_id());
                        intent.putExtra("shop_id", spxq.getShop_id());
                        intent.putExtra("shop_zid", spxq.getShop_zid());
                        context.startActivity(intent);
                    }
                });
    }

    /**
     * Caches the views of one cell. originalPrice is null in the three-column layout and
     * sanlie_layout is null in the two-column layout.
     */
    public static class ViewHolder {
        SimpleDraweeView mainImg;
        SimpleDraweeView cornIcon;
        SimpleDraweeView jiaobiao1;
        SimpleDraweeView jiaobiao2;
        TextView name;
        TextView discountPrice;
        TextView originalPrice;
        ImageView img_shoucang;
        LinearLayout prePay;
        LinearLayout sanlie_layout;
        LinearLayout lin_layout;
        LinearLayout layout;
        TextView txtContentLeft;

    }
}
