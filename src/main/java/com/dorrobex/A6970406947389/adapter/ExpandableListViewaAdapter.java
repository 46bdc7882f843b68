/*
 * Shows a cart grouped by shop. Each group row shows a Shop's name from listSellerStore, and each
 * child row shows one Goods item from listShopingCar at the same group index, with its name, total
 * and image. Child rows are inflated once and reused through the ViewDown holder stored in the
 * view's tag. Images load through a BitmapUtils created for each bound row.
 */
package com.dorrobex.A6970406947389.adapter;

import android.content.Context;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dorrobex.A6970406947389.R;
import com.solderio.shop.bean.Goods;
import com.solderio.shop.bean.Shop;
import com.solderio.shop.utils.FileUtils;
import com.lidroid.xutils.BitmapUtils;

import java.util.List;

public class ExpandableListViewaAdapter extends BaseExpandableListAdapter {
	private Context context;
	private LayoutInflater inflater;
	private List<Shop> listSellerStore;
	/**
	 * Outer index matches listSellerStore, so listShopingCar needs a list for every shop, and
	 * getChildrenCount fails without one.
	 */
	private List<List<Goods>> listShopingCar;
	public static int price = 0;
	private Handler mHandle;

	// 构造方法 传数据
	public ExpandableListViewaAdapter(Context context, List<Shop> listSellerStore,
									  List<List<Goods>> listShopingCart, Handler mHandle) {
		this.context = context;
		this.listSellerStore = listSellerStore;
		this.listShopingCar = listShopingCart;
		this.mHandle = mHandle;
		this.inflater = LayoutInflater.from(context);
	}
	//返回父组的个数
	@Override
	public int getGroupCount() {
		return listSellerStore.size();
	}
	//返回父组中子项的个数
	@Override
	public int getChildrenCount(int groupPosition) {
		return listShopingCar.get(groupPosition).size();
	}
	//返回父组的数据
	@Override
	public Object getGroup(int groupPosition) {
		return listSellerStore.get(groupPosition);
	}
	//返回父组中子项的值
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
		return childPosition;
	}

	@Override
	public boolean hasStableIds() {
		return true;
	}

	@Override
	public View getGroupView(int groupPosition, boolean isExpanded,
							 View convertView, ViewGroup parent) {
		ViewHolder VH;
		if(convertView==null) {
			// Inflated with a null parent, so the row's layout params come from the
			// ExpandableListView rather than the XML root.
			convertView = inflater.inflate(R.layout.shoping_item1, null);
			VH = new ViewHolder(convertView);
			convertView.setTag(VH);
		} else {
			VH=(ViewHolder) convertView.getTag();
		}

		// Only the shop name is bound; the holder finds no other view in the group layout.
		Shop shop = listSellerStore.get(groupPosition);
		VH.shopping_item1.setText(shop.getShop_name());
		return convertView;
	}

	@Override
	public View getChildView(int groupPosition, int childPosition,
							 boolean isLastChild, View convertView, ViewGroup parent) {
		ViewDown VD ;
		if(convertView==null) {
			convertView = inflater.inflate(R.layout.shoping_item2, null);
			VD = new ViewDown(convertView);
			convertView.setTag(VD);
		} else {
			VD=(ViewDown) convertView.getTag();
		}

		// The same Goods item that getChild returns for these positions.
		Goods goods = listShopingCar.get(groupPosition).get(childPosition);
		VD.shop_context.setText(goods.getProduct_name());
		VD.shopping_size.setText(goods.getTotal());
		// Builds a BitmapUtils on each bind, using the cache path from FileUtils and a limit of 50
		// * 1024 * 1024 = 52,428,800 bytes. It then loads the item's mastermap into the row image.
		BitmapUtils bitmapUtils = new BitmapUtils(context,
				FileUtils.GetBitmapCachePath(), 50 * 1024 * 1024);
		bitmapUtils.display(VD.collection_imgs, goods.getMastermap());

		return convertView;
	}

	@Override
	public boolean isChildSelectable(int groupPosition, int childPosition) {
		// Returning false means child rows are not selectable, so the list does not report child
		// clicks for them.
		return false;
	}

	public class ViewHolder {
		private TextView shopping_item1_mj1;
		private TextView shopping_item1;

		public ViewHolder(View item) {
			shopping_item1= (TextView) item.findViewById(R.id.shopping_item1);

		}
	}
	/**
	 * Resolves every child-row widget once per inflated view, so later binds only read fields.
	 * getChildView currently uses shop_context, shopping_size and collection_imgs.
	 */
	public class ViewDown {
		private CheckBox shop_item2_check;//单选按钮按钮
		private TextView shopping_item1_mj2;
		private TextView shop_context;
		private TextView shopping_size;
		private TextView reduce;
		private TextView shopping_text;
		private TextView add;
		private TextView shopping_price;
		private ImageView collection_imgs;//商品图片
		private RelativeLayout activity_layout;

		public ViewDown(View item) {
			shop_item2_check = (CheckBox) item.findViewById(R.id.shop_item2_check);
			shopping_item1_mj2 = (TextView) item.findViewById(R.id.shopping_item1_mj2);
			shop_context = (TextView) item.findViewById(R.id.shop_context);
			shopping_size = (TextView) item.findViewById(R.id.shopping_size);
			reduce = (TextView) item.findViewById(R.id.reduce);
			shopping_text = (TextView) item.findViewById(R.id.shopping_text);
			add = (TextView) item.findViewById(R.id.add);
			reduce = (TextView) item.findViewById(R.id.reduce);
			shopping_price = (TextView) item.findViewById(R.id.shopping_price);
			collection_imgs = (ImageView) item.findViewById(R.id.collection_imgs);
		}


	}


}
