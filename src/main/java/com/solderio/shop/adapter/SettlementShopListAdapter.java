package com.solderio.shop.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.solderio.shop.R;
import com.solderio.shop.base.BaseGenericAdapter;
import com.solderio.shop.bean.Shops;
import com.solderio.shop.view.AutoMeasureHeightListView;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * One row per shop on the settlement screen. Each row nests its own goods list and a remarks
 * field.
 */
public class SettlementShopListAdapter extends BaseGenericAdapter<Shops> {

	/**
	 * Collects every holder ever created, one per inflated row view, so getRemarks can read the
	 * remark fields of all rows.
	 */
	private List<ViewHolder> viewHolders = new ArrayList<ViewHolder>();

	/** Remark typed for each shop, keyed by shop id, kept across view recycling. */
	private Map<String, String> remarksByShop = new LinkedHashMap<String, String>();

	public SettlementShopListAdapter(List<Shops> shopsList, Context context) {
		super(context, shopsList);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder viewHolder;
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.activity_settlement_shop, parent, false);
			ButterKnife.bind(this, convertView);
			viewHolder = new ViewHolder();
			ButterKnife.bind(viewHolder, convertView);
			convertView.setTag(viewHolder);
			viewHolders.add(viewHolder);
		} else {
			viewHolder = (ViewHolder) convertView.getTag();
		}
		// The holder's shopId is rebound on every call, so the remark typed for the previous shop
		// is saved under that shop and the new shop's remark is restored into the field.
		saveRemark(viewHolder);
		Shops shop = getItem(position);
		viewHolder.shopId = shop.getShop_id();
		viewHolder.tvRemarks.setText(remarksByShop.get(viewHolder.shopId));
		viewHolder.tvShopName.setText(shop.getShop_name());
		viewHolder.tvShopAmount.setText(String.valueOf(shop.getShoptotal()));
		viewHolder.tvPostModal
				.setText(shop.getShoppost() == null || shop.getShoppost().doubleValue() == 0 ? "包邮" : "邮费 "
						+ shop.getShoppost() + "元");
		// A new goods adapter is built each time the row is bound. AutoMeasureHeightListView lets
		// the nested list appear inside a scrolling row.
		SettlementGoodsListAdapter goodsAdapter = new SettlementGoodsListAdapter(context, shop.getGoods());
		viewHolder.lvGoods.setAdapter(goodsAdapter);
		return convertView;
	}

	class ViewHolder {
		@BindView(R.id.goods)
		AutoMeasureHeightListView lvGoods;
		@BindView(R.id.shop_name)
		TextView tvShopName;
		@BindView(R.id.price)
		TextView tvShopAmount;
		@BindView(R.id.tv_post)
		TextView tvPostModal;
		@BindView(R.id.num)
		TextView tvBuyNum;
		@BindView(R.id.edit)
		EditText tvRemarks;
		private String shopId;
	}

	/**
	 * Sums buynums over all goods of the shop at the given position. A shop with no goods gives 0.
	 */
	private int getShopBuyNum(int shopPosition) {
		int sum = 0;
		for (int i = 0; i < getItem(shopPosition).getGoods().size(); i++) {
			sum = sum + getItem(shopPosition).getGoods().get(i).getBuynums();
		}
		return sum;
	}

	private void saveRemark(ViewHolder viewHolder) {
		if (viewHolder.shopId != null) {
			remarksByShop.put(viewHolder.shopId, viewHolder.tvRemarks.getText().toString());
		}
	}

	/**
	 * Builds "shopId:remark," for each shop shown so far, with a trailing comma. For example:
	 * "12:fast,34:,". Rows that were never inflated contribute nothing.
	 */
	public String getRemarks() {
		for (ViewHolder viewHolder : viewHolders) {
			saveRemark(viewHolder);
		}
		StringBuilder builder = new StringBuilder();
		for (Map.Entry<String, String> entry : remarksByShop.entrySet()) {
			builder.append(entry.getKey()).append(':').append(entry.getValue()).append(',');
		}
		return builder.toString();
	}
}
