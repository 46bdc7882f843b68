/*
 * Binds one nearby-shop row in a list: the shop's logo, name, description, rating, area, distance,
 * delivery fees, pay-in-store offer, promotions and up to two featured products. initView inflates
 * the row and looks up every child view once, and refreshView fills them from the ShopBean
 * returned by getData, so initView must run first. The promotion list can be expanded and
 * collapsed in place by tapping a button. Taps on the shop, a product or the pay-in-store strip
 * open other activities through UIUtils.getForegroundActivity(), passing ids and the trip flag as
 * intent extras.
 */
package com.dorrobex.A6970406947389.holder;
import com.solderio.shop.holder.BaseHolder;

import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dorrobex.A6970406947389.R;
import com.dorrobex.A6970406947389.activity.DaoDianFuOrderActivity;
import com.dorrobex.A6970406947389.activity.JingDianYouActivity;
import com.solderio.shop.activity.account.LoginActivity;
import com.solderio.shop.activity.shop.ShopDetailsActivity;
import com.solderio.shop.activity.shop.ShopstoreActivity3;
import com.solderio.shop.activity.shop.ShopxqActivity;
import com.solderio.shop.adapter.SalePromotionAdapter;
import com.solderio.shop.bean.DaoDianFuBean;
import com.solderio.shop.bean.ProductBean;
import com.solderio.shop.bean.SalesPromotion;
import com.solderio.shop.bean.ShopBean;
import com.solderio.shop.utils.FileUtils;
import com.solderio.shop.utils.ImageLoad;
import com.dorrobex.A6970406947389.utils.PrefsConfig;
import com.solderio.shop.utils.UIUtils;
import com.lidroid.xutils.BitmapUtils;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.tendcloud.tenddata.TCAgent;

import java.util.ArrayList;
import java.util.List;

public class ShenBianHolder extends BaseHolder implements View.OnClickListener{

    /**
     * Built in initView with a disk cache. Row images are drawn through the Universal Image Loader
     * instance held in imageLoader.
     */
    private BitmapUtils bitmapUtils;
    private ImageView shop_logo;
    private TextView shop_nama;
    private TextView shop_desc;
    private RatingBar star;
    private TextView area;
    private TextView distance;
    private TextView type_name;
    private ShopBean shopBean;
    private LinearLayout shop;
    private LinearLayout goods;
    private LinearLayout goods_1;
    /**
     * Products of the current shop. showGoods reads index 0 and showGoods_1 reads index 1, so
     * refreshView must assign it before calling either.
     */
    private List<ProductBean> productBeanList;
    /**
     * Assigned in refreshView and read only when a click happens, so listeners always see the trip
     * value of the shop bound last.
     */
    private String trip;
    private RelativeLayout look_more;
    private String TAG = "ShenBianHolder";
    private LinearLayout mLL_sale_promotion;
    private ListView mListv_sale_promotion;
    private ImageView mImg_btn;
    private TextView num_sale_prom;
    private View activity_line;
    private DisplayImageOptions displayOptions;
    private TextView tv_dis_start;
    private TextView tv_dis_fee;
    private ImageView img_peisong;
    private ImageView img_daofu;
    private ImageLoader imageLoader;
    /**
     * Full promotion list of the current shop. The expand button's listener reads this field when
     * tapped, not when it is set up.
     */
    List<SalesPromotion> listSalePromotion;

    @Override
    public View initView() {

        // The cache limit is 1024 * 1024 * 50 = 52,428,800 bytes, stored under the path from
        // FileUtils.GetBitmapCachePath().
        bitmapUtils = new BitmapUtils(UIUtils.getContext(), FileUtils.GetBitmapCachePath(), 1024 * 1024 * 50);

        imageLoader = ImageLoader.getInstance();
        /**-------------使用了默认的图片使用了UIL图片加载*/
        displayOptions = ImageLoad.getInstance();
        // Every view that refreshView uses is looked up from this inflated row. refreshView
        // dereferences them without null checks.
        View view = View.inflate(UIUtils.getContext(), R.layout.shenbian_list_item, null);
        look_more = (RelativeLayout) view.findViewById(R.id.look_more);
        shop = (LinearLayout) view.findViewById(R.id.shop);
        goods = (LinearLayout) view.findViewById(R.id.goods);
        goods_1 = (LinearLayout) view.findViewById(R.id.goods_1);
        mLL_sale_promotion = (LinearLayout) view.findViewById(R.id.ll_sale_promotion);
        mListv_sale_promotion = (ListView) view.findViewById(R.id.listv_sale_promotion);
        mImg_btn = (ImageView) view.findViewById(R.id.img_btn);
        activity_line = view.findViewById(R.id.activity_line);
        num_sale_prom = (TextView) view.findViewById(R.id.num_sale_prom);
        shop_logo = (ImageView) view.findViewById(R.id.shop_logo);
        shop_nama = (TextView) view.findViewById(R.id.shop_name);
        shop_desc = (TextView) view.findViewById(R.id.shop_desc);
        star = (RatingBar) view.findViewById(R.id.star);
        area = (TextView) view.findViewById(R.id.area);
        distance = (TextView) view.findViewById(R.id.distance);
        tv_dis_start = (TextView) view.findViewById(R.id.tv_dis_start);
        tv_dis_fee = (TextView) view.findViewById(R.id.tv_dis_fee);
        img_peisong = (ImageView) view.findViewById(R.id.img_peisong);
        img_daofu = (ImageView) view.findViewById(R.id.img_daofu);
        type_name = (TextView) view.findViewById(R.id.type_name);
        ll_daodianfu = (LinearLayout) view.findViewById(R.id.ll_daodianfu);
        daodian_text = (TextView) view.findViewById(R.id.daodianfu_text);
        time = (TextView) view.findViewById(R.id.time);
        return view;
    }
    /**
     * Pay-in-store views. They are assigned in initView even though they are declared after it.
     */
    private LinearLayout ll_daodianfu;
    private TextView daodian_text;
    private TextView time;

    @Override
    public void refreshView() {
        // getData() must hold a ShopBean, or this cast throws ClassCastException.
        shopBean = (ShopBean) getData();


        Log.e(TAG, "店铺名称:" + shopBean.getShop_name());
        //促销数据
        listSalePromotion = shopBean.getHuodong();
        // The promotion block and its divider are hidden first and shown again only when there is
        // at least one promotion. A shop with a null or empty list ends up with both hidden.
        mLL_sale_promotion.setVisibility(View.GONE);
        activity_line.setVisibility(View.GONE);
        if (listSalePromotion != null) {
            int len = listSalePromotion.size();
            if (len > 0) {
                mLL_sale_promotion.setVisibility(View.VISIBLE);
                activity_line.setVisibility(View.VISIBLE);
            }
            // listSalePromotionXX is the list the adapter shows. It is cleared and refilled here,
            // and again on each expand or collapse tap.
            listSalePromotionXX.clear();
            // Resetting the tag to null marks the list as collapsed, matching the two-item subset
            // added next.
            mImg_btn.setTag(null);
            // Shows at most two promotions. With 5 it takes subList(0, 2), with 1 it takes
            // subList(0, 1), and with 0 it adds nothing.
            listSalePromotionXX.addAll(listSalePromotion.subList(0, len > 2 ? 2 : len));
            for (int i = 0; i < listSalePromotion.size(); i++) {
                Log.e(TAG,"i= "+i+" ,促销信息: " + listSalePromotion.get(i).getPromotion_name());
            }
            // A new adapter is made on each bind over the same listSalePromotionXX instance. The
            // tap handler refills that instance and calls notifyDataSetChanged on this adapter.
            mSalePromotionAdapter = new SalePromotionAdapter(UIUtils.getContext(), listSalePromotionXX);
            mListv_sale_promotion.setAdapter(mSalePromotionAdapter);
            // The label counts every promotion, so 5 promotions reads "5个活动" while only two rows
            // are listed.
            num_sale_prom.setText(listSalePromotion.size() + "个活动");
            //展开
            mImg_btn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Log.e(TAG, "展开: " + v.getTag());
                    // The list is cleared before refilling so each tap replaces the shown items
                    // instead of appending to them.
                    listSalePromotionXX.clear();
                    int lenX = listSalePromotion.size();
                    // The tag null or true means collapsed (this tap shows all and sets it to false),
                    // false means expanded (this tap shows two again and sets it to true).
                    if (v.getTag() != null) {
                        if ((Boolean)v.getTag()) {
                            v.setTag(false);
                            listSalePromotionXX.addAll(listSalePromotion);
                            mSalePromotionAdapter.notifyDataSetChanged();
                        } else {
                            v.setTag(true);
                            listSalePromotionXX.addAll(listSalePromotion.subList(0, lenX > 2 ? 2 : lenX));
                            mSalePromotionAdapter.notifyDataSetChanged();
                        }
                    } else {
                        v.setTag(false);
                        listSalePromotionXX.addAll(listSalePromotion);
                        mSalePromotionAdapter.notifyDataSetChanged();
                    }
                }
            });


        }

        // Copied into a final local so the trip "1" branch of the shop click handler can use it.
        // The other branch reads shopBean again at click time.
        final String shop_zid = shopBean.getShop_zid();
        trip = shopBean.getTrip();

        Log.d(TAG, "trip == " + trip);

        //到店付活动
        List<DaoDianFuBean> daoDianFuBeans = shopBean.getActivity();
        // The click handler and both texts are reset before the check. A shop with no activity
        // then has an empty strip with no click handler.
        ll_daodianfu.setOnClickListener(null);
        daodian_text.setText("");
        time.setText("");
        if (daoDianFuBeans != null && daoDianFuBeans.size() > 0) {
            ll_daodianfu.setOnClickListener(this);
            // Only the first activity entry is shown, even when the list holds several.
            DaoDianFuBean bean = daoDianFuBeans.get(0);
            String policy = bean.getOnpay_policy();
            String man = bean.getOnpay_man();
            String jian = bean.getOnpay_jian();
            // Policy "1" is a spend-threshold discount such as 满100减20 built from onpay_man and
            // onpay_jian; onpay_type picks daily, weekday or weekend hours. Any other policy shows
            // a generic message and leaves the time text empty.
            if("1".equals(policy)){
                daodian_text.setText("满" + man + "减" + jian);
                if ("1".equals(bean.getOnpay_type())) {
                    time.setText("每天" + bean.getOnpay_start() + "点到" + bean.getOnpay_end() + "点");
                } else if ("2".equals(bean.getOnpay_type())) {
                    time.setText("周一到周五" + bean.getOnpay_start() + "点到" + bean.getOnpay_end() + "点");
                } else if ("3".equals(bean.getOnpay_type())) {
                    time.setText("周末" + bean.getOnpay_start() + "点到" + bean.getOnpay_end() + "点");
                }
            }else{
                daodian_text.setText("本店支持到店付");
            }
        }
        imageLoader.displayImage(shopBean.getShop_logo(),shop_logo,displayOptions);
        shop_nama.setText(shopBean.getShop_name());
        shop_desc.setText(shopBean.getShop_desc());

        //配送费
        if (shopBean.getDis_fee() != null && !shopBean.getDis_fee().equals("null")) {
            tv_dis_fee.setText("配送费：" + shopBean.getDis_fee() + "元");
        } else {
            tv_dis_fee.setText("配送费：0元");
        }

        //起送价
        if (shopBean.getDis_statr() != null && !shopBean.getDis_statr().equals("null")) {
            tv_dis_start.setText("起送价：" + shopBean.getDis_statr() + "元");
        } else {
            tv_dis_start.setText("起送价：0元");
        }

        //是否支持外卖
        if (("0").equals(shopBean.getIs_dis())) {
            img_peisong.setVisibility(View.GONE);
            tv_dis_start.setVisibility(View.INVISIBLE);
            tv_dis_fee.setVisibility(View.INVISIBLE);

        } else {
            img_peisong.setVisibility(View.VISIBLE);
            tv_dis_start.setVisibility(View.VISIBLE);
            tv_dis_fee.setVisibility(View.VISIBLE);

        }
        //是否支持到店付
        if (shopBean.getActivity() == null || shopBean.getActivity().size() == 0) {
            img_daofu.setVisibility(View.GONE);
        } else if (shopBean.getActivity().size() > 0) {
            img_daofu.setVisibility(View.VISIBLE);
        }

        // The service score must be a numeric string. Float.parseFloat throws NullPointerException
        // on null and NumberFormatException on other text.
        star.setRating(Float.parseFloat(shopBean.getService()));

        // Shows the text after the first 区. For "X区Y路", areaArr[0] is "X" (length 1), so
        // substring(2) gives "Y路". Text without 区 is shown whole. getArea() must not be null here.
        String areaStr = shopBean.getArea();
        if (areaStr.contains("区")) {
            String[] areaArr = areaStr.split("区");
            Log.d(TAG, "areaStr:" + areaStr + "areaArr:" + areaArr);
            String areaStr_1 = areaStr.substring((areaArr[0].length() + 1));
            area.setText(areaStr_1);
        } else {
            area.setText(areaStr);
        }

        // The distance is shown as given, with km appended and no rounding.
        distance.setText(shopBean.getDistance() + "km");

        productBeanList = shopBean.getProductList();
        type_name.setText(shopBean.getType_name());

        // 0 products hides both product rows and look_more. 1 shows the first row only. 2 shows
        // both rows with no look_more. More than 2 shows both rows and look_more. The helpers make
        // their own rows visible, which undoes a GONE left from an earlier bind.
        if (productBeanList == null || productBeanList.size() == 0) {
            goods.setVisibility(View.GONE);
            goods_1.setVisibility(View.GONE);
            look_more.setVisibility(View.GONE);
        } else if (productBeanList.size() == 1) {
            goods_1.setVisibility(View.GONE);
            look_more.setVisibility(View.GONE);
            showGoods();
        } else if (productBeanList.size() == 2) {
            look_more.setVisibility(View.GONE);
            showGoods();
            showGoods_1();
        } else if (productBeanList.size() > 2) {
            showGoods();
            showGoods_1();
            look_more.setVisibility(View.VISIBLE);
        }

        // The shop listener is replaced on every bind, so a tap always acts on the shop bound
        // last.
        shop.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // When trip is "1" the tap opens JingDianYouActivity with shop_zid and trip.
                // Otherwise it opens ShopstoreActivity3 with shop_zid and shop_id. Both paths
                // first log a TCAgent event named 身边服务 plus the shop name.
                if ("1".equals(trip)) {
                    TCAgent.onEvent(UIUtils.getContext(), "身边服务" + shopBean.getShop_name());
                    Intent shopIntent = new Intent(UIUtils.getContext(), JingDianYouActivity.class);
                    shopIntent.putExtra("shop_zid", shop_zid);
                    Log.d(TAG, "shop_zid==" + shop_zid);
                    shopIntent.putExtra("trip", trip);
                    UIUtils.getForegroundActivity().startActivity(shopIntent);
                } else {
                    TCAgent.onEvent(UIUtils.getContext(), "身边服务" + shopBean.getShop_name());
                    Intent shopIntent = new Intent(UIUtils.getContext(), ShopstoreActivity3.class);
                    shopIntent.putExtra("shop_zid", shopBean.getShop_zid());
                    shopIntent.putExtra("shop_id", shopBean.getShop_id());
                    UIUtils.getForegroundActivity().startActivity(shopIntent);

                }
            }
        });

    }

    SalePromotionAdapter mSalePromotionAdapter;
    List<SalesPromotion> listSalePromotionXX = new ArrayList<>();

    /**
     * Fills the second product row from index 1, so productBeanList needs at least two entries. It
     * always shows the VIP price. A tap logs a TCAgent event with the product name and opens
     * ShopxqActivity with that product id and trip.
     */
    private void showGoods_1(){
        goods_1.setVisibility(View.VISIBLE);
        TextView vip_privce_1 = (TextView) goods_1.findViewById(R.id.vip_price_1);
        TextView market_privce_1 = (TextView) goods_1.findViewById(R.id.market_price_1);
        TextView product_name_1 = (TextView) goods_1.findViewById(R.id.product_name_1);
        final String pid_1 = productBeanList.get(1).getProduct_id();
        vip_privce_1.setText(productBeanList.get(1).getVip_price());
        market_privce_1.setText(productBeanList.get(1).getMarket_price());
        product_name_1.setText(productBeanList.get(1).getProduct_name());
        goods_1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                TCAgent.onEvent(UIUtils.getContext(),productBeanList.get(1).getProduct_name());
                Intent intent  = new Intent(UIUtils.getContext(), ShopxqActivity.class);
                intent.putExtra("product_id",pid_1);
                intent.putExtra("trip", trip);
                UIUtils.getForegroundActivity().startActivity(intent);
            }
        });
    }

    /**
     * Fills the first product row from index 0, so productBeanList needs at least one entry. A tap
     * opens ShopxqActivity with that product id and the current trip.
     */
    private void showGoods() {
        goods.setVisibility(View.VISIBLE);
        TextView vip_privce = (TextView) goods.findViewById(R.id.vip_price);
        TextView market_privce = (TextView) goods.findViewById(R.id.market_price);
        TextView product_name = (TextView) goods.findViewById(R.id.product_name);
        final String pid = productBeanList.get(0).getProduct_id();
        // When is_app_price is exactly "Y" the app price goes in the VIP price slot. Otherwise the
        // VIP price is shown.
        if("Y".equals(productBeanList.get(0).getIs_app_price())){
            vip_privce.setText(productBeanList.get(0).getApp_price());
        }else{
            vip_privce.setText(productBeanList.get(0).getVip_price());
        }

        market_privce.setText(productBeanList.get(0).getMarket_price());
        product_name.setText(productBeanList.get(0).getProduct_name());
        goods.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent  = new Intent(UIUtils.getContext(), ShopxqActivity.class);
                intent.putExtra("product_id",pid);
                intent.putExtra("trip", trip);
                UIUtils.getForegroundActivity().startActivity(intent);
            }
        });
    }


    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.ll_daodianfu:   //周边 到店付查看详情

                // A logged-in user goes to the pay-in-store order screen with the uid and shop
                // details. Anyone else is sent to LoginActivity, and no shop data is passed.
                if (PrefsConfig.login_status) {
                    Intent daoDianfuIntent = new Intent(UIUtils.getForegroundActivity(),
                            DaoDianFuOrderActivity.class);
                    daoDianfuIntent.putExtra("uid", PrefsConfig.u_id);
                    daoDianfuIntent.putExtra("shop_zid", shopBean.getShop_zid());
                    daoDianfuIntent.putExtra("shop_name", shopBean.getShop_name());
                    // The shop's area string is passed as its address, without the 区 trimming used
                    // for display.
                    daoDianfuIntent.putExtra("shop_address", shopBean.getArea());
                    daoDianfuIntent.putExtra("shop_img", shopBean.getShop_logo());
                    UIUtils.getForegroundActivity().startActivity(daoDianfuIntent);
                } else {
                    Intent intent = new Intent(UIUtils.getForegroundActivity(), LoginActivity.class);
                    UIUtils.getForegroundActivity().startActivity(intent);
                }
                break;


            case R.id.shop://周边----店铺详情
                startShopDetailsActivity();
                break;


            case R.id.look_more:
                Intent intent  = new Intent(UIUtils.getContext(), ShopxqActivity.class);
                // Opens the product page with a fixed product id, not one taken from
                // productBeanList.
                intent.putExtra("product_id","15071");
                startGoodsDetailsActivity(intent);
                break;


            default:
                break;
        }
    }


    /**
     * Opens ShopDetailsActivity for the current shop, passing shop_zid and trip.
     */
    private void startShopDetailsActivity(){
        Intent intent = new Intent(UIUtils.getContext(),ShopDetailsActivity.class);
        intent.putExtra("shop_zid",shopBean.getShop_zid());
        intent.putExtra("trip",trip);
        UIUtils.getForegroundActivity().startActivity(intent);
    }
    private void startGoodsDetailsActivity(Intent intent){
        UIUtils.getForegroundActivity().startActivity(intent);
    }

}
