/*
 * Supplies a two-level expandable list of promotions, where group i is labelled by listSellerStore
 * entry i and its children are the HuodongEntity items in listShopingCar entry i. Group and child
 * rows are inflated once, and their views are cached in a ViewHolder or ViewDown kept as the row's
 * tag so later binds reuse them. Both row kinds set a promotion-type icon from reduce_why and show
 * the promotion name. A group row takes both from the first child of its group. The two lists must
 * keep the same length and order, because counts are read from one and contents from the other.
 */
package com.solderio.shop.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.solderio.shop.R;
import com.solderio.shop.bean.HuodongEntity;

import java.util.List;

public class ExpandLVAdapter extends BaseExpandableListAdapter {
    private List<String> listSellerStore;//分组名集合
    private List<List<HuodongEntity>> listShopingCar;//子项集合

    private Context context;
    private LayoutInflater inflater;

    public static int price=0;

    /**
     * 可实现二级列表的适配器
     *
     * @param context          会话对象
     * @param listSellerStore  分组名字符串集合
     * @param listShopingCart  分组子项对应的集合
     */
    public ExpandLVAdapter(Context context, List<String> listSellerStore,
                           List<List<HuodongEntity>> listShopingCart) {
        this.context = context;
        this.listSellerStore = listSellerStore;
        this.listShopingCar = listShopingCart;
        // The inflater is built once from the context and shared by getGroupView and getChildView.
        inflater = LayoutInflater.from(context);
    }

    @Override
    public int getGroupCount() {
        // The group count comes from the label list only, and getChildrenCount then indexes
        // listShopingCar with the same position, so that list needs an entry for every group
        // index.
        return listSellerStore.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        return listShopingCar.get(groupPosition).size();
    }

    @Override
    public Object getGroup(int groupPosition) {
        return listSellerStore.get(groupPosition);
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        return listShopingCar.get(groupPosition).get(childPosition);
    }

    @Override
    public long getGroupId(int groupPosition) {
        // IDs are plain positions; hasStableIds reports true even though these IDs follow position
        // rather than content.
        return groupPosition;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        // The child ID ignores the group, so child 0 of every group gets ID 0.
        return childPosition;
    }

    @Override
    public boolean hasStableIds() {
        return true;
    }

    /**
     * A group row always reads child 0 of its group, so a group with an empty child list throws
     * IndexOutOfBoundsException here.
     */
    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        final ViewHolder VH;
        if (convertView == null) {
            // Inflating with a null parent means the layout root gets no layout params from a
            // parent.
            convertView = inflater.inflate(R.layout.youhuiexpand_itm1, null);
            VH = new ViewHolder(convertView);
            // The holder is stored as the tag so that a recycled convertView skips the
            // findViewById lookups.
            convertView.setTag(VH);
        } else {
            VH = (ViewHolder) convertView.getTag();
        }
        VH.youhui_txt.setVisibility(View.VISIBLE);

        // 分组标题取该组第一个子项的促销信息
        HuodongEntity huodongEntity = listShopingCar.get(groupPosition).get(0);

        //===============================================================
        //加载促销类型的图标
        String reduce_why = huodongEntity.getReduce_why();
        // reduce_why must be numeric text, because Integer.valueOf throws NumberFormatException
        // for "" or "abc". A value outside 1 to 4 sets no background, so a recycled row keeps the
        // icon it last showed.
        Integer i = Integer.valueOf(reduce_why);
        if (i == 1) {
            VH.img.setBackground(context.getResources().getDrawable(R.mipmap.ic_launcher));
        } else if (i == 2) {
            VH.img.setBackground(context.getResources().getDrawable(R.mipmap.ic_launcher));
        } else if (i == 3) {
            VH.img.setBackground(context.getResources().getDrawable(R.mipmap.ic_launcher));
        } else if (i == 4) {
            VH.img.setBackground(context.getResources().getDrawable(R.mipmap.ic_launcher));
        }
        //======================================================

        //促销内容
        String promotion_name = huodongEntity.getPromotion_name();
        VH.youhui_txt.setText(promotion_name);
        return convertView;
    }

    /**
     * Caches the four group-row views; getGroupView sets only img and youhui_txt.
     */
    public static class ViewHolder {
        ImageView img;
        ImageView inc_seting_iv02;
        TextView youhui_txt;
        TextView inc_seting_tv02;

        public ViewHolder(View convertView) {
            img = (ImageView) convertView.findViewById(R.id.img);//促销类型旁边的图标
            inc_seting_iv02 = (ImageView) convertView.findViewById(R.id.inc_seting_iv02);//右箭头的图标
            inc_seting_tv02 = (TextView) convertView.findViewById(R.id.inc_seting_tv02);//共减金额
            youhui_txt = (TextView) convertView.findViewById(R.id.youhui_txt);//促销内容
        }
    }

    /**
     * Builds or reuses a child row and binds it to the entry at its own child position, using the
     * same icon and text rules as the group row.
     */
    @Override
    public View getChildView(final int groupPosition, final int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        final ViewDown VD;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.youhuiexpand_itme2, null);
            VD = new ViewDown(convertView);
            convertView.setTag(VD);
        } else {
            VD = (ViewDown) convertView.getTag();
        }

        final HuodongEntity promo_product = listShopingCar.get(groupPosition).get(childPosition);

        //===============================================================
        //加载促销类型的图标
        String reduce_why = promo_product.getReduce_why();
        // The same parse rule applies as for groups: non-numeric text throws, and values other
        // than 1 to 4 leave the icon unchanged.
        Integer i = Integer.valueOf(reduce_why);
        if (i == 1) {
            VD.img.setBackground(context.getResources().getDrawable(R.mipmap.ic_launcher));
        } else if (i == 2) {
            VD.img.setBackground(context.getResources().getDrawable(R.mipmap.ic_launcher));
        } else if (i == 3) {
            VD.img.setBackground(context.getResources().getDrawable(R.mipmap.ic_launcher));
        } else if (i == 4) {
            VD.img.setBackground(context.getResources().getDrawable(R.mipmap.ic_launcher));
        }
        //======================================================


        //促销内容
        String promotion_name = promo_product.getPromotion_name();
        VD.youhui_txt.setText(promotion_name);


        return convertView;
    }

    /**
     * Child-row counterpart of ViewHolder, holding only the icon and the promotion text.
     */
    public static class ViewDown {
        ImageView img;
        TextView youhui_txt;

        public ViewDown(View convertView) {
            img = (ImageView) convertView.findViewById(R.id.img);//促销类型旁边的图标
            youhui_txt = (TextView) convertView.findViewById(R.id.youhui_txt);//促销内容
        }
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        // Returning true lets the ExpandableListView deliver child clicks.
        return true;
    }

}
