/*
 * Renders a shopping cart as an expandable list: each group row shows a shop's name, and each
 * child row shows one of that shop's goods with price, quantity, image, an unavailable badge and a
 * selection checkbox. The caller supplies the shop list and a map of selected cart ids, then asks
 * the adapter to redraw. The adapter never changes cart data itself. Every quantity change,
 * selection change and product tap becomes a `Message` to the caller's `Handler` or an `Intent`,
 * and the caller decides what to update.
 */
package com.solderio.shop.adapter;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.solderio.shop.R;
import com.solderio.shop.activity.product.NewShopxqActivity;
import com.solderio.shop.bean.CartInfo;
import com.solderio.shop.bean.Goods;
import com.solderio.shop.bean.Shop;
import com.solderio.shop.utils.FileUtils;
import com.lidroid.xutils.BitmapUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CartExpandableListAdapter extends BaseExpandableListAdapter {

    /**
     * Group rows are the shops and child rows are each shop's goods; `setDataSource` replaces null
     * with an empty list, so `getGroupCount` can always call `size()`.
     */
    private List<CartInfo.ShopInfo> shopInfoList = new ArrayList<>();
    private LayoutInflater inflater;
    private Context context;
    /**
     * Maps a shop id to the cart ids checked in that shop; only read when binding checkboxes, and
     * `setSelectGoodsMap` keeps the caller's own map, so changes the caller makes show up on the
     * next redraw.
     */
    private Map<String, List<String>> selectGoodsMap = new HashMap<>();

    /**
     * Receives every action from a child row: what 100 (increase), 200 (decrease), 500 (checked)
     * and 400 (unchecked).
     */
    private Handler mHandler;


    public CartExpandableListAdapter(Context context, Handler mHandle) {
        this.context = context;
        this.mHandler = mHandle;
        inflater = LayoutInflater.from(context);
    }


    /**
     * Only swaps the list; the caller must still call `notifyDataSetChanged()` to redraw.
     */
    public void setDataSource(List<CartInfo.ShopInfo> list) {
        shopInfoList = list == null ? new ArrayList<CartInfo.ShopInfo>() : list;
    }


    public void setSelectGoodsMap(Map<String, List<String>> selectMapShopCarts) {
        selectGoodsMap = selectMapShopCarts;
    }


    @Override
    public int getGroupCount() {
        return shopInfoList.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        CartInfo.ShopInfo shopInfo = shopInfoList.get(groupPosition);
        // A null shop or a null goods list counts as zero children, so such a shop shows only its
        // header.
        return (shopInfo == null || shopInfo.getGoods() == null) ? 0 : shopInfo.getGoods().size();
    }

    @Override
    public Object getGroup(int groupPosition) {
        return shopInfoList.get(groupPosition);
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        return getGoods(groupPosition, childPosition);
    }

    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return childPosition;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }


    /**
     * 获取分组视图
     *
     * @param groupPosition
     * @param isExpanded
     * @param convertView
     * @param parent
     * @return
     */
    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        ShopViewHolder shopViewHolder;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.cart_shop_item, null);
            shopViewHolder = new ShopViewHolder(convertView);
            convertView.setTag(shopViewHolder);
        } else {
            shopViewHolder = (ShopViewHolder) convertView.getTag();
        }

        // Skips binding when the list is empty, leaving the row as inflated.
        if (shopInfoList.size() > 0) {

            // `CartInfo.ShopInfo` is used as a `Shop` here, so the group row reads the shop name
            // through the `Shop` type.
            Shop shop = shopInfoList.get(groupPosition);
            shopViewHolder.tvShopName.setText(shop.getShop_name());
        }
        return convertView;
    }


    /**
     * 获取子选项视图
     *
     * @param groupPosition
     * @param childPosition
     * @param isLastChild
     * @param convertView
     * @param parent
     * @return
     */
    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        // A new row is inflated on every call and `convertView` is ignored, so the listeners set
        // below never pile up on a reused row.
        convertView = inflater.inflate(R.layout.cart_goods_item, null);
        GoodsViewHolder goodsViewHolder = new GoodsViewHolder(convertView);

        convertView.setTag(goodsViewHolder);


        // Null when the shop or its goods list is null; the row is then returned as a bare layout
        // with no data and no listeners.
        final Goods goods = getGoods(groupPosition, childPosition);
        // 商品不为空，则显示相关内容
        if (goods != null) {
            goodsViewHolder.tvGoodsName.setText(goods.getProduct_name());
            goodsViewHolder.tvGoodsSize.setText(goods.getSku_name());

            // The price shown depends on the item: with `is_app_price` "Y" and an app price of 9.9
            // the row shows ￥9.9; any other value, including null, shows the VIP price instead.
            if ("Y".equals(goods.getIs_app_price())) {
                goodsViewHolder.tvPrice.setText("￥" + goods.getApp_price());
            } else {
                goodsViewHolder.tvPrice.setText("￥" + goods.getVip_price());
            }
            goodsViewHolder.buyCount.setText(goods.getBuynums() + "");
            // 52428800 is 50 * 1024 * 1024, the same figure `CommListAdapter` passes to
            // `BitmapUtils`.
            BitmapUtils bitmapUtils = new BitmapUtils(context, FileUtils.GetBitmapCachePath(), 52428800);
            bitmapUtils.display(goodsViewHolder.ivGoodsImg, goods.getMastermap());


            // The fail badge is hidden only when status is "3" and inventory is non-zero; status
            // "3" with inventory 0, or any other status, shows it.
            if (goods.getStatus().equals("3")) {
                if (goods.getInventory() == 0) {
                    goodsViewHolder.fail.setVisibility(View.VISIBLE);
                } else {
                    goodsViewHolder.fail.setVisibility(View.GONE);
                }

            } else {
                goodsViewHolder.fail.setVisibility(View.VISIBLE);
            }


            String shopId = goods.getShop_id();
            String cartsId = goods.getCart_id();

            // A row is checked only when its shop id is a key in the map and that shop's list
            // holds its cart id; any other case unchecks it.
            if (selectGoodsMap.containsKey(shopId)) {
                List<String> selectCartsId = selectGoodsMap.get(shopId);
                if (selectCartsId.contains(cartsId))
                    goodsViewHolder.cbSelectGoods.setChecked(true);
                else
                    goodsViewHolder.cbSelectGoods.setChecked(false);
            } else goodsViewHolder.cbSelectGoods.setChecked(false);


            // The minus button looks disabled at 1 or fewer, and its click then posts nothing.
            if (goods.getBuynums() > 1)
                goodsViewHolder.reduce.setBackgroundResource(R.mipmap.icon_reduce_enabled);

            else
                goodsViewHolder.reduce.setBackgroundResource(R.mipmap.icon_reduce_disabled);


            //添加商品点击事件
            goodsViewHolder.content.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Opens the product detail screen, passing the product id under the extra
                    // "productId".
                    String productID = goods.getProduct_id();
                    Intent intent = new Intent(context, NewShopxqActivity.class);
                    intent.putExtra("productId", productID);
                    context.startActivity(intent);


                }
            });


            //添加商品+号事件
            goodsViewHolder.add.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The new count is only sent while it does not exceed inventory: with 4 bought
                    // and inventory 5, the count becomes 5, the plus icon turns disabled and 5 is
                    // sent; with 5 bought, 6 is over the limit and nothing is sent.
                    int buy_num = goods.getBuynums() + 1;
                    if (buy_num <= goods.getInventory()) {
                        if (buy_num == goods.getInventory()) {
                            goodsViewHolder.add.setBackgroundResource(R.mipmap.icon_add_disabled);
                        } else {
                            goodsViewHolder.add.setBackgroundResource(R.mipmap.icon_add_enabled);
                        }

                        Message msg = new Message();
                        msg.what = 100;
                        Bundle bundle = new Bundle();
                        bundle.putString("sku_id", goods.getSku_id());
                        bundle.putInt("buy_num", buy_num);
                        bundle.putString("cart_id", goods.getCart_id());
                        msg.setData(bundle);
                        // `goods` and the `buyCount` text are left as they are; the count shown
                        // changes only when this row is bound again with new data.
                        mHandler.sendMessage(msg);
                    }
                }
            });

            //添加商品-号事件
            goodsViewHolder.reduce.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Code 200 carries buynums - 1; nothing is sent at 1 or fewer, matching the
                    // disabled look of the button.
                    if (goods.getBuynums() > 1) {
                        Message msg = new Message();
                        msg.what = 200;
                        Bundle bundle = new Bundle();
                        bundle.putString("sku_id", goods.getSku_id());
                        bundle.putInt("buy_num", goods.getBuynums() - 1);
                        bundle.putString("cart_id", goods.getCart_id());
                        msg.setData(bundle);
                        mHandler.sendMessage(msg);
                    }
                }
            });

            //添加商品选择事件
            goodsViewHolder.cbSelectGoods.setOnCheckedChangeListener(new CheckBox.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    // This listener is attached after `setChecked` above, so the initial checked
                    // state posts nothing. Only user toggles send 500 or 400, each with `shop_id`
                    // and `cart_id`.
                    if (isChecked) {
                        Message msg = new Message();
                        msg.what = 500;
                        Bundle data = new Bundle();
                        data.putString("shop_id", goods.getShop_id());
                        data.putString("cart_id", goods.getCart_id());
                        msg.setData(data);
                        mHandler.sendMessage(msg);
                    } else {
                        Message msg = new Message();
                        msg.what = 400;
                        Bundle data = new Bundle();
                        data.putString("shop_id", goods.getShop_id());
                        data.putString("cart_id", goods.getCart_id());
                        msg.setData(data);
                        mHandler.sendMessage(msg);
                    }
                }
            });


        }

        return convertView;
    }

    /**
     * 根据店铺id 和 购物车 id 获取到 商品信息
     *
     * @param groupPosition
     * @param childPosition
     * @return
     */
    private Goods getGoods(int groupPosition, int childPosition) {
        CartInfo.ShopInfo shopInfo = shopInfoList.get(groupPosition);
        // Returns null instead of failing when the shop or its goods list is null; an out-of-range
        // child position still throws from `List.get`.
        return (shopInfo == null || shopInfo.getGoods() == null) ? null : shopInfo.getGoods().get(childPosition);
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        // Children are not selectable, so taps are handled only by the listeners on the row's
        // inner views.
        return false;
    }


    /**
     * 组 布局
     */
    class ShopViewHolder {
        private TextView tvShopName;

        ShopViewHolder(View convertView) {
            tvShopName = (TextView) convertView.findViewById(R.id.tvShopName);
        }
    }

    /**
     * 商品布局
     */

    class GoodsViewHolder {
        private TextView tvGoodsName;
        private TextView tvGoodsSize;
        private TextView buyCount;
        private CheckBox cbSelectGoods;
        private TextView tvPrice;
        private ImageView ivGoodsImg;

        private TextView add;
        private TextView reduce;
        private LinearLayout content;

        private ImageView fail;


        GoodsViewHolder(View convertView) {
            content = (LinearLayout) convertView.findViewById(R.id.content);
            cbSelectGoods = (CheckBox) convertView.findViewById(R.id.cbSelectGoods);
            tvGoodsName = (TextView) convertView.findViewById(R.id.tvGoodsName);
            tvGoodsSize = (TextView) convertView.findViewById(R.id.shopping_size);

            reduce = (TextView) convertView.findViewById(R.id.reduce);
            buyCount = (TextView) convertView.findViewById(R.id.buyCount);
            add = (TextView) convertView.findViewById(R.id.add);
            tvPrice = (TextView) convertView.findViewById(R.id.shopping_price);
            ivGoodsImg = (ImageView) convertView.findViewById(R.id.ivGoodsImg);

            fail = (ImageView) convertView.findViewById(R.id.fail);

        }
    }

}
