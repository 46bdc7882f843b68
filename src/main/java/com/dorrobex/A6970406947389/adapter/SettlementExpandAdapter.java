/*
 * Builds the order-settlement screen as an expandable list with one group per shop and one child
 * per item bought from that shop. The shops and the per-shop item lists come in through the
 * setters, which must run before the list is shown because the counts read them directly. The item
 * list at index i belongs to the shop at index i. Each child row shows the shop name, shipping
 * fee, product name, sku, price times quantity and the product picture.
 */
package com.dorrobex.A6970406947389.adapter;

import android.content.Context;
import android.os.Handler;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.dorrobex.A6970406947389.R;
import com.solderio.shop.bean.Goods;
import com.solderio.shop.bean.Shop;
import com.solderio.shop.utils.FileUtils;
import com.lidroid.xutils.BitmapUtils;

import java.util.HashMap;
import java.util.List;

public class SettlementExpandAdapter extends BaseExpandableListAdapter {
    private Context context;
    private LayoutInflater inflater;
    /**
     * Set to the child index of the most recent getChildView call.
     */
    private int location=0;
    private List<Shop> listSellerStore;//商家
    private List<List<Goods>> listShopingCar;//商品
    ViewDown VD=null;
    private String tvStr;
	PopupWindow popupWindow;
	private Handler mHandler;
    
	private HashMap<String,String>selectMapShopCarts=new HashMap<String,String>();
	/**
	 * This only stores the reference and does not call notifyDataSetChanged, so callers must
	 * refresh the list after changing it.
	 */
	public void setListSellerStore(List<Shop> listSellerStore) {
		this.listSellerStore = listSellerStore;
	}
	public void setListShopingCart(List<List<Goods>> listShopingCart) {
		this.listShopingCar = listShopingCart;
	}
	public void setSelectListShopCarts(HashMap<String, String> selectListShopCarts) {
		this.selectMapShopCarts = selectListShopCarts;
	}
    public SettlementExpandAdapter(Context context,Handler mHandle) {
        this.context=context;
        mHandler = mHandle;
        inflater = LayoutInflater.from(context);
    }
    @Override
    public int getGroupCount() {
        // Requires setListSellerStore to have been called first, because this field has no default
        // list.
        return listSellerStore.size();
    }
    @Override
    public int getChildrenCount(int groupPosition) {
        // Requires listShopingCar to hold an entry for every group index, in the same order as
        // listSellerStore.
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
        return groupPosition;
    }
    @Override
    public long getChildId(int groupPosition, int childPosition) {
        // Child ids are only the position within the group, so they repeat across groups, which is
        // why hasStableIds returns false.
        return childPosition;
    }
    @Override
    public boolean hasStableIds() {
        return false;
    }
    @Override
    public View getGroupView(final int groupPosition, boolean isExpanded, View convertView, ViewGroup parent){
        ViewHolder VH = null;
        // The holder is stored in the tag so that a recycled group view reuses it instead of being
        // inflated again.
        if(convertView==null){
        	convertView = inflater.inflate(R.layout.settlement_group_item,null);
            VH = new ViewHolder(convertView);    
            convertView.setTag(VH);
        }else{
        	VH = (ViewHolder) convertView.getTag();
        }
        Log.e("listSellerStore", listSellerStore.size()+"");
        return convertView;
    }
    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent){
    	// Overwritten on each child bind, so its value depends on drawing order rather than on any
    	// one row.
    	this.location= childPosition;
    	if (convertView == null) {
            convertView=inflater.inflate(R.layout.settlement_child_item, null);
            VD = new ViewDown(convertView);
            convertView.setTag(VD);
        }else {
        	VD = (ViewDown) convertView.getTag();
        }
    	Goods goods = listShopingCar.get(groupPosition).get(childPosition);
    	
    	VD.shop_names.setText(goods.getShop_name());
    	 
    	// Builds the shipping fee label from "运费：", the value and the 元 unit, for example 运费：10元
    	// when getShoppost returns 10.
    	VD.shoppost_youfei.setText("运费："+ goods.getShoppost() + "元");
    	VD.shop_context.setText(goods.getProduct_name());
    	VD.shopping_size.setText(goods.getSku_name());
    	// Shows the unit price and quantity as text, for example "12.5 * 3", and computes no
    	// total.
    	VD.goods_num_price.setText(goods.getVip_price()+" * "+goods.getBuynums());
        
      			// A new BitmapUtils is created on every child bind, with a 50 * 1024 * 1024 =
      			// 52,428,800-byte limit on the download cache directory.
      			BitmapUtils bitmapUtils=new BitmapUtils(context, FileUtils.GetBitmapCachePath(),50 * 1024 * 1024);// 设置下载图片的暂存目录
      			bitmapUtils.display(VD.collection_imgs, goods.getMastermap());
		

        return convertView;
    }
    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        // Children cannot be selected, so the list does not treat taps on them as item clicks.
        return false;
    }
    public class ViewHolder{
    	 private TextView shopping_item1, shopping_item1_mj1;
        public ViewHolder(View convertView){
        	shopping_item1 = (TextView)convertView.findViewById(R.id.shopping_item1);//店家名称
        }
    }
  /**
   * Caches one child row's views, found once when the row is inflated.
   */
  public class ViewDown{
    	private TextView shop_names,		shoppost_youfei,	  	    shop_context, 			shopping_size,			goods_num_price,		tips_activity, 		 	add, 					  	reduce;
    	private LinearLayout activity_layout;
    	private ImageView collection_imgs;
    	private EditText edit_remarks;
        public ViewDown(View convertView) {
        		shop_context = (TextView) convertView.findViewById(R.id.shop_context);//店铺商品名称
            	shopping_size=(TextView) convertView.findViewById(R.id.shopping_size);
            	reduce = (TextView) convertView.findViewById(R.id.reduce);
            	add = (TextView) convertView.findViewById(R.id.add);
            	reduce = (TextView) convertView.findViewById(R.id.reduce);
            	collection_imgs = (ImageView) convertView.findViewById(R.id.collection_imgs);
            	activity_layout = (LinearLayout) convertView.findViewById(R.id.activity_layout);
            	tips_activity = (TextView) convertView.findViewById(R.id.tips_activity);
            	goods_num_price = (TextView) convertView.findViewById(R.id.goods_num_price);
            	shop_names = (TextView) convertView.findViewById(R.id.shop_name);
            	shoppost_youfei=(TextView) convertView.findViewById(R.id.shoppost);
            	edit_remarks=(EditText) convertView.findViewById(R.id.edit_remarks);
    	}
    }
    
}
