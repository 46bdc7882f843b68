package com.solderio.shop.adapter.order;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.solderio.shop.R;
import com.solderio.shop.adapter.BaseRecyclerViewAdapter;
import com.solderio.shop.bean.OrderBean;
import com.solderio.shop.holder.BaseRecyclerViewHolder;
import com.solderio.shop.utils.ActivityDistributor;
import com.solderio.shop.utils.FileUtils;
import com.lidroid.xutils.BitmapUtils;

/**
 * Recycler adapter of the order list: each row shows an order's shop, number, sum, count, status
 * and paid sum, and opens the order's detail.
 */
public class OrderListAdapter extends BaseRecyclerViewAdapter<OrderBean, OrderListAdapter.ViewHolder> {

    /**
     * Made on the first refresh and then shared by every row of this adapter.
     */
    private BitmapUtils bitmapUtils;

    public OrderListAdapter() {
        // Each row is inflated from allorder_item.
        super(R.layout.allorder_item);
    }

    @Override
    protected ViewHolder createViewHolder(View view) {
        return new ViewHolder(view);
    }

    class ViewHolder extends BaseRecyclerViewHolder<OrderBean> {

        private ImageView img_type;
        private TextView tv_name;
        private TextView tv_order_id;
        private TextView tv_order_money;
        private TextView tv_order_sum;
        private TextView tv_order_status;
        private TextView tv_pay_money;

        public ViewHolder(View itemView) {
            super(itemView);
            img_type = (ImageView) itemView.findViewById(R.id.img_type);
            tv_name = (TextView) itemView.findViewById(R.id.shop_name);
            tv_order_id = (TextView) itemView.findViewById(R.id.tv_shop_id);
            tv_order_money = (TextView) itemView.findViewById(R.id.tv_shop_desc);
            tv_order_sum = (TextView) itemView.findViewById(R.id.order_sum);
            tv_order_status = (TextView) itemView.findViewById(R.id.tv_mb_yuanjia);
            tv_pay_money = (TextView) itemView.findViewById(R.id.tv_pay_money);
            itemView.findViewById(R.id.bt_save).setVisibility(View.GONE); // no action here: the shared row's red bt_save is the older list's
            // A row opens its order's detail, as the program's other order lists do.
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // data is read at click time, so a reused row opens the order it shows now.
                    ActivityDistributor.orderDetil(context, data);
                }
            });
        }

        @Override
        public void refresh() {
            // An order with total_fee 99.00 and buy_num 3 reads 订单金额：99.00元 and 共3件; msign is
            // shown as given.
            tv_name.setText(data.getShop_name());
            tv_order_id.setText("订单编号：" + data.getTrade_no());
            tv_order_money.setText("订单金额：" + data.getTotal_fee() + "元");
            tv_order_sum.setText("共" + data.getBuy_num() + "件");
            tv_order_status.setText(data.getMsign());
            tv_pay_money.setText(data.getPay_fee() + "元");
            // Made lazily, once. The loading and the failed image are both daodianfu, so a null
            // address also ends on that picture.
            if (bitmapUtils == null) {
                bitmapUtils = new BitmapUtils(context, FileUtils.GetBitmapCachePath(), 52428800);
                bitmapUtils.configDefaultLoadFailedImage(R.mipmap.daodianfu);
                bitmapUtils.configDefaultLoadingImage(R.mipmap.daodianfu);
            }
            // the first line's picture; an order of no lines (paid at the shop) shows 到店付
            bitmapUtils.display(img_type, data.getItem().isEmpty() ? null : data.getItem().get(0).getProduct_map());
        }
    }
}
