/*
 * Shows unpaid orders in a RecyclerView, one allorder_item2 row per DaifukuanBean. Each holder's
 * refresh picks one of two layouts. With more than one product it shows L2, a horizontal strip of
 * product images with the total. With exactly one product it shows L1, with the shop name, trade
 * number, order amount and a count of one. Tapping the row opens the unpaid order's detail screen,
 * and either pay button opens payment options; both use the bound order's trade number.
 */
package com.solderio.shop.adapter.order;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.solderio.shop.R;
import com.solderio.shop.activity.order.OrderDetailNoPaymentActivity;
import com.solderio.shop.adapter.BaseRecyclerViewAdapter;
import com.solderio.shop.adapter.CouponImageListAdapter;
import com.solderio.shop.bean.DaifukuanBean;
import com.solderio.shop.bean.ProdcutBean;
import com.solderio.shop.holder.BaseRecyclerViewHolder;
import com.solderio.shop.utils.ActivityDistributor;
import com.solderio.shop.utils.FileUtils;
import com.solderio.shop.view.HorizontalListView;
import com.lidroid.xutils.BitmapUtils;

import java.util.ArrayList;
import java.util.List;

public class OrderListNoPayAdapter extends BaseRecyclerViewAdapter<DaifukuanBean, OrderListNoPayAdapter.ViewHolder> {
    /**
     * Image loaders are shared by every holder of this adapter and created on first use; this one
     * serves multi-product rows, and serviceBitmapUtils serves single-product rows with a
     * placeholder image.
     */
    private BitmapUtils bitmapUtils;
    private BitmapUtils serviceBitmapUtils;


    public OrderListNoPayAdapter() {
        super(R.layout.allorder_item2);
    }

    @Override
    protected ViewHolder createViewHolder(View view) {
        return new ViewHolder(view);
    }



    /**
     * An inner class so holders can reach and lazily create the adapter's shared image loaders.
     */
    class ViewHolder extends BaseRecyclerViewHolder<DaifukuanBean> implements View.OnClickListener {

        @BindView(R.id.img_type)
        ImageView img_type;//店铺图片

        @BindView(R.id.L1)
        LinearLayout L1;

        @BindView(R.id.tv_shop_name)
        TextView tv_shop_name; //店铺名称

        @BindView(R.id.tv_shop_id)
        TextView tv_shop_id;   //交易编号

        @BindView(R.id.tv_shop_desc)
        TextView tv_shop_desc;//订单金额

        @BindView(R.id.L2)
        LinearLayout L2;

        @BindView(R.id.order_sum)
        TextView order_sum;

        @BindView(R.id.tv_pay_money)
        TextView tv_pay_money;//支付金额

        @BindView(R.id.tv_pay_money2)
        TextView tv_pay_money2;//优惠卷支付金额

        @BindView(R.id.lv_coupon)
        HorizontalListView lv_coupon;

        private CouponImageListAdapter couponAdapter;

        public ViewHolder(View itemView) {
            super(itemView);
            // The whole row is clickable and opens the order detail screen.
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {

            Intent intent = new Intent(context, OrderDetailNoPaymentActivity.class);
            // The detail screen receives the order under the "trade_no" extra.
            intent.putExtra("trade_no", data.getTrade_no());

            context.startActivity(intent);

        }

        @Override
        public void refresh() {

            // The product list must be non-null; with zero products neither branch runs, so the
            // row keeps the visibility and content of its previous binding.
            List<ProdcutBean> products = data.getProdcut();

            // For example, an order with three products shows L2, a strip of three images, and the
            // order price in tv_pay_money2.
            if(products.size()>1){
                L2.setVisibility(View.VISIBLE);
                L1.setVisibility(View.GONE);

                tv_pay_money2.setText(data.getPrice()+"元");

                {

                    // Collects each product's image URL in product order to feed the horizontal
                    // strip.
                    ArrayList<String> strings = new ArrayList<String>();

                    for(int i=0;i<products.size();i++){

                        strings.add(products.get(i).getProduct_map());

                    }

                    // A new strip adapter is built on every refresh, so a recycled row never shows
                    // the previous order's images.
                    couponAdapter = new CouponImageListAdapter(context,strings);

                    lv_coupon.setAdapter(couponAdapter);
                }

                if(bitmapUtils==null){
                    // 52428800 bytes is a 50 MB disk cache, created once and then reused for later
                    // multi-product rows.
                    bitmapUtils = new BitmapUtils(context, FileUtils.GetBitmapCachePath(),52428800);
                }
                // img_type shows the first product's image.
                bitmapUtils.display(img_type, products.get(0).getProduct_map());

            }else if(products.size()>0) {

                L1.setVisibility(View.VISIBLE);
                L2.setVisibility(View.GONE);

                ProdcutBean productBean = products.get(0);

                tv_shop_name.setText(productBean.getShop_name());
                tv_shop_id.setText("交易编号:" + data.getTrade_no());
                tv_shop_desc.setText("订单金额:" + data.getPrice()+"元");
                // The count is fixed because this branch runs only when there is exactly one
                // product.
                order_sum.setText("共1件");
                tv_pay_money.setText(data.getPrice()+"元");

                if(serviceBitmapUtils==null){
                    // The placeholder images are set only when this loader is created, and they
                    // apply to every later display it performs.
                    serviceBitmapUtils = new BitmapUtils(context, FileUtils.GetBitmapCachePath(),52428800);
                    //配置默认的加载失败时候的显示的图片
                    serviceBitmapUtils.configDefaultLoadFailedImage(R.mipmap.daodianfu);
                    //配置默认加载中的显示的图片
                    serviceBitmapUtils.configDefaultLoadingImage(R.mipmap.daodianfu);
                }
                serviceBitmapUtils.display(img_type, productBean.getProduct_map());
            }

        }

        @OnClick({R.id.bt_save2, R.id.bt_save})
        void pay() {
            // Payment options receive this order's trade number and its total price.
            ActivityDistributor.showPayOrderOptionActivity(context, data.getTrade_no(), data.getPrice());
        }
    }
}
