/*
 * Feeds an expandable list of promotions. Each group is a label from listSellerStore, and its
 * children are the HuodongEntity list at the same index in listShopingCar. Group rows show an icon
 * chosen from the first entry's reduce_why plus the group label. Child rows show their own entry's
 * icon and promotion name. Both row types cache their views in holders stored in the view's tag.
 */
package com.solderio.shop.adapter;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.solderio.shop.R;
import com.solderio.shop.bean.HuodongEntity;

import java.util.List;

public class YouHUiExpandListView extends BaseExpandableListAdapter {
    private Context context;
    public static int price=0;
    private List<String> listSellerStore;
    private List<List<HuodongEntity>> listShopingCar;
    private LayoutInflater inflater;
    /**
     * The two lists are parallel: index i of listShopingCart holds the entries of group i. It
     * therefore needs at least as many lists as listSellerStore has labels, and a group's list
     * must be non-empty for its group row to draw.
     */
    public YouHUiExpandListView(Context context, List<String> listSellerStore, List<List<HuodongEntity>> listShopingCart) {
        this.context = context;
        this.listSellerStore = listSellerStore;
        this.listShopingCar = listShopingCart;
        inflater = LayoutInflater.from(context);
    }
    @Override
    public int getGroupCount() {
        // The group count follows the label list, and the entry lists are read at the same
        // positions.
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
        // Ids are plain positions: group i has id i, and each child has its index within its
        // group.
        return groupPosition;
    }
    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return childPosition;
    }
    @Override
    public boolean hasStableIds() {

        return true;

    }

    /**
     * View.setBackground needs API 16, which is why both row-building methods carry the JELLY_BEAN
     * target annotation.
     */
    @TargetApi(Build.VERSION_CODES.JELLY_BEAN) @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        ViewHolder VH = null;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.youhuiexpand_itm1, null);
            VH = new ViewHolder(convertView);
            convertView.setTag(VH);
        } else {
            VH = (ViewHolder) convertView.getTag();
        }
        // Forces the icon and label visible on every bind so a recycled group row always shows
        // both.
        VH.img.setVisibility(View.VISIBLE);
        VH.youhui_txt.setVisibility(View.VISIBLE);

        // The group icon comes from the group's first entry, so get(0) throws
        // IndexOutOfBoundsException for a group with no entries.
        HuodongEntity huodongEntity = listShopingCar.get(groupPosition).get(0);

        String reduce_why = huodongEntity.getReduce_why();
        // Integer.valueOf throws NumberFormatException for a null or non-numeric reduce_why.
        // Values 1 to 4 set the icon background, and any other number leaves a recycled view's
        // earlier background in place.
        Integer I =Integer.valueOf(reduce_why);
        if(I==1){
            VH.img.setBackground(context.getResources().getDrawable(R.mipmap.ic_launcher));
        }else if(I==2){
            VH.img.setBackground(context.getResources().getDrawable(R.mipmap.ic_launcher));
        }else if(I==3){
            VH.img.setBackground(context.getResources().getDrawable(R.mipmap.ic_launcher));
        }else if(I==4){
            VH.img.setBackground(context.getResources().getDrawable(R.mipmap.ic_launcher));
        }
          String title = huodongEntity.getPromotion_name();
        // The label shown is the group's string from listSellerStore, not the entry's promotion
        // name.
        VH.youhui_txt.setText(listSellerStore.get(groupPosition));

        return convertView;
    }
    @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        ViewDown VH = null;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.youhuiexpand_itme2, null);
            VH = new ViewDown(convertView);
            convertView.setTag(VH);
        } else {
            VH = (ViewDown) convertView.getTag();
        }

        // Child rows read their own entry, so the same reduce_why rules apply to each child.
        HuodongEntity huodongEntity = listShopingCar.get(groupPosition).get(childPosition);
        String reduce_why = huodongEntity.getReduce_why();
        Integer I =Integer.valueOf(reduce_why);
        if(I==1){
            VH.img.setBackground(context.getResources().getDrawable(R.mipmap.ic_launcher));
        }else if(I==2){
            VH.img.setBackground(context.getResources().getDrawable(R.mipmap.ic_launcher));
        }else if(I==3){
            VH.img.setBackground(context.getResources().getDrawable(R.mipmap.ic_launcher));
        }else if(I==4){
            VH.img.setBackground(context.getResources().getDrawable(R.mipmap.ic_launcher));
        }
        String promotion_name = huodongEntity.getPromotion_name();
        VH.youhui_txt.setText(promotion_name);

        return convertView;
    }
    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        // Returning true lets taps on child rows be delivered as child clicks.
        return true;
    }
    /**
     * Holder for child rows; its views are found once per inflated child view.
     */
    public static class ViewDown {
        ImageView img ;
        TextView youhui_txt ;
        public ViewDown(View convertView) {
            img  = (ImageView) convertView.findViewById(R.id.img);
            youhui_txt  = (TextView) convertView.findViewById(R.id.youhui_txt);
        }
    }
    /**
     * Holder for group rows; its views are found once per inflated group view.
     */
    public static class ViewHolder {
        ImageView img ;
        ImageView inc_seting_iv02 ;
        TextView inc_seting_tv02 ;
        TextView youhui_txt ;

        public ViewHolder(View convertView) {
            img  = (ImageView) convertView.findViewById(R.id.img);
            inc_seting_iv02  = (ImageView) convertView.findViewById(R.id.inc_seting_iv02);
            inc_seting_tv02  = (TextView) convertView.findViewById(R.id.inc_seting_tv02);
            youhui_txt  = (TextView) convertView.findViewById(R.id.youhui_txt);
        }
    }
}
