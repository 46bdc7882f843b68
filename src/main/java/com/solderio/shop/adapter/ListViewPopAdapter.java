/*
 * Drives the search filter popup. Row 0 lists category names from a List of SeaTypeEntity, row 1
 * lists brand names from a List of SeaBrandEntity, and each later row is a TargetAndOtherEntity
 * whose sub-targets become tags. Each row shows its tags in a TagCloudView4 with a selected index,
 * and its drop header switches the tag view between two display modes. Tag clicks store the chosen
 * index on the first element of the category or brand list, in both SearchResourceActivity.list3
 * and plist, or on the entity at that index in SearchResourceActivity.list2. Choosing a category
 * also calls gettarget, which rebuilds list2 as list3's entries followed by the fetched targets
 * and refreshes the activity's adapter.
 */
package com.solderio.shop.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.solderio.shop.R;
import com.solderio.shop.activity.search.SearchResourceActivity;
import com.solderio.shop.entity.SeaBrandEntity;
import com.solderio.shop.entity.SeaTypeEntity;
import com.solderio.shop.entity.TargetAndOtherEntity;
import com.solderio.shop.utils.TagCloudView4;
import com.solderio.shop.utils.URL;
import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class ListViewPopAdapter extends BaseAdapter {

	// list存放状态
	List plist;
	private LayoutInflater mInflater;
	Context context;
	/**
	 * getSelectPostion assigns this and list1 from plist rows 0 and 1. getView calls it before
	 * looping over them, so they are never read before being set.
	 */
	List<SeaTypeEntity> list;
	List<SeaBrandEntity> list1;
	/**
	 * These are the titles for rows 0 and 1 only; later rows take their title from their own
	 * entity.
	 */
	String str[] = { "分类", "品牌" };
	/**
	 * This field is reassigned on every bind with that row's selected tag index before it is
	 * passed to setTags.
	 */
	private int skuPosition = -1;

	public ListViewPopAdapter(List list, Context mContext) {
		plist = list;
		context = mContext;
		mInflater = LayoutInflater.from(mContext);

	}

	@Override
	public int getCount() {
		return plist.size();
	}

	@Override
	public Object getItem(int position) {
		return plist.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		final ViewHolder vh;
		if (convertView == null) {
			vh = new ViewHolder();
			convertView = mInflater.inflate(R.layout.search_pop_listitem, null);
			vh.mText = (TextView) convertView.findViewById(R.id.tv_name);
			vh.mImg = (ImageView) convertView.findViewById(R.id.img_drop);
			vh.mGrid = (TagCloudView4) convertView.findViewById(R.id.gv_pop);
			vh.rl_drop = (RelativeLayout) convertView
					.findViewById(R.id.rl_drop);
			// The flag is set to true only when a row is first inflated. A recycled row keeps the
			// mode it last had.
			vh.showTwoLine = true;
			convertView.setTag(vh);
		} else {
			vh = (ViewHolder) convertView.getTag();
		}
		final ViewHolder vh2 = vh;
		final List<String> listname = new ArrayList<String>();

		// getSelectPostion must run before the loop because it is what assigns list from
		// plist.get(0).
		if (position == 0) {//分类
			vh.mText.setText(str[position]);
			skuPosition = getSelectPostion(position);
			for(int i = 0;i<list.size();i++)
			{
				listname .add( list.get(i).getType_name()) ;
			}
		} else if (position == 1) {//品牌
			vh.mText.setText(str[position]);
			skuPosition = getSelectPostion(position);
			for(int i = 0;i<list1.size();i++)
			{
				listname .add( list1.get(i).getBrands_name()) ;
			}
		} else {
			// Rows from index 2 on must hold a TargetAndOtherEntity for this cast to succeed.
			TargetAndOtherEntity tar = (TargetAndOtherEntity) plist.get(position);
			vh.mText.setText(tar.getTarget());
			List<TargetAndOtherEntity> tarList = tar.getTargetList();
			skuPosition = tar.getPosition();
			for (int i = 0; i < tarList.size(); i++) {
				listname.add(tarList.get(i).getTarget());
			}
		}

		vh.mGrid.setTags(listname, skuPosition, vh.showTwoLine);
		vh.rl_drop.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// Each click flips the display mode and swaps the arrow icon. The selection is
				// read again through getSelectPostion, so a tag picked since the last bind stays
				// highlighted.
				if(vh2.showTwoLine)
				{
					vh2.showTwoLine = false;
					vh2.mImg.setImageResource(R.mipmap.xiangshang);
					vh2.mGrid.setTags(listname, getSelectPostion(position),vh2.showTwoLine);	
				}else {
					vh2.showTwoLine = true;
					vh2.mImg.setImageResource(R.mipmap.xiangxia);
					vh2.mGrid.setTags(listname, getSelectPostion(position),vh2.showTwoLine);
				}
			}
		});
		// The tag listener is replaced on every bind so it captures this row's names and index.
		gridListen(vh, listname, position);
		return convertView;
	}

	/**
	 * Attaches the tag-click handler for one row. listPosition decides where the chosen index is
	 * written: the category or brand list for 0 and 1, or the target entity for any other row.
	 */
	private void gridListen(final ViewHolder vh, final List<String> listname,
			final int listPosition) {
		final ViewHolder vh2 = vh;
		vh.mGrid.setOnTagClickListener(new TagCloudView4.OnTagClickListener() {

			@Override
			public void onTagClick(int position) {
				// The grid is redrawn with the clicked index at once, before the shared lists are
				// updated.
				vh2.mGrid.setTags(listname, position,vh2.showTwoLine);
				List list3 = SearchResourceActivity.list3;
				List list4 = SearchResourceActivity.list2;
				
				if(listPosition == 0)// 分类
				{
					// This assumes element 0 of list3 is the category list and element 1 is the
					// brand list, matching plist rows 0 and 1.
					List<SeaTypeEntity> list = (List<SeaTypeEntity>) list3.get(0);
					List<SeaTypeEntity> list2 = (List<SeaTypeEntity>) plist.get(0);
					// The selected index is kept only on the first element of each list, which is
					// where getSelectPostion reads it back.
					list.get(0).setPosition(position);
					list2.get(0).setPosition(position);
					// The clicked index picks the category in list3's list, and that category's
					// type_id is sent to fetch its targets.
					int id = list.get(position).getType_id();
					gettarget(id);
					
				}else if(listPosition == 1){//品牌
					List<SeaBrandEntity> list = (List<SeaBrandEntity>) list3
							.get(1);
					List<SeaBrandEntity> list2 = (List<SeaBrandEntity>) plist.get(1);
					list.get(0).setPosition(position);
					list2.get(0).setPosition(position);
				}else {//子标签
					// Target rows are looked up in SearchResourceActivity.list2, not plist.
					TargetAndOtherEntity tar = (TargetAndOtherEntity) list4.get(listPosition);
					tar.setPosition(position);
				}	
			}

		});
	}

	
	
	public class ViewHolder {
		TextView mText;
		ImageView mImg;
		TagCloudView4 mGrid;
		RelativeLayout rl_drop;
		boolean showTwoLine;
	}

	/**
	 * Sends a GET request with type_id as a query parameter, using a 5000 ms timeout and a 1000 ms
	 * cache expiry. The result only has an effect if the response JSON has code "200".
	 */
	public static void gettarget(int typeid) {
		HttpUtils httpUtils = new HttpUtils();
		httpUtils.configTimeout(5000);
		httpUtils.configCurrentHttpCacheExpiry(1000);
		RequestParams params = new RequestParams();
		params.addQueryStringParameter("type_id", typeid + "");
		httpUtils.send(HttpRequest.HttpMethod.GET, URL.getUrlGettarget(), params,
				new RequestCallBack<String>() {

					@Override
					public void onSuccess(ResponseInfo<String> responseInfo) {
						try {
							String result = responseInfo.result;
							JSONObject object = new JSONObject(result);
							if ("200".equals(object.getString("code"))) {
								// The new list is list3's entries followed by the parsed targets.
								// For example, two list3 entries and three targets leave list2
								// with five rows, with the targets at indices 2 to 4.
								List listr = new ArrayList();
								List list3 = SearchResourceActivity.list3;
								for (int i = 0; i < list3.size(); i++) {
									listr.add(list3.get(i));
								}
								List<TargetAndOtherEntity> list= Jsonp(object
										.getString("data"));
								listr.addAll(list);
								SearchResourceActivity.list2.clear();
								SearchResourceActivity.list2.addAll(listr);
								SearchResourceActivity.listViewPopAdapter
										.notifyDataSetChanged();
							}
						} catch (Exception e) {
							e.printStackTrace();
						}
					}

					@Override
					public void onFailure(HttpException error, String msg) {
					}
				});
	}	

	/**
	 * Turns a JSON array of objects with id, pid, target, typeid and a nested second array into
	 * entities, each with one level of children. If an exception occurs, the entities built before
	 * it are returned.
	 */
	public static List<TargetAndOtherEntity> Jsonp(String data) {
		List<TargetAndOtherEntity> listm = new ArrayList<TargetAndOtherEntity>();
		try {
			JSONArray array = new JSONArray(data);
			for (int i = 0; i < array.length(); i++) {
				TargetAndOtherEntity tar = new TargetAndOtherEntity();
				JSONObject object = array.getJSONObject(i);
				tar.setId(object.getString("id"));
				tar.setPid(object.getString("pid"));
				tar.setTarget(object.getString("target"));
				tar.setTypeid(object.getString("typeid"));
				// Because second is read with getString and then parsed, it is accepted whether
				// the server sends an array or a string holding one.
				JSONArray second = new JSONArray(object.getString("second"));
				List<TargetAndOtherEntity> listm2 = new ArrayList<TargetAndOtherEntity>();
				for (int j = 0; j < second.length(); j++) {
					TargetAndOtherEntity tar1 = new TargetAndOtherEntity();
					JSONObject object2 = second.getJSONObject(j);
					tar1.setId(object2.getString("id"));
					tar1.setPid(object2.getString("pid"));
					tar1.setTarget(object2.getString("target"));
					tar1.setTypeid(object2.getString("typeid"));
					listm2.add(tar1);
				}
				tar.setTargetList(listm2);
				listm.add(tar);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

		return listm;

	}
	/**
	 * Returns the selected tag index for a row. As a side effect it assigns list or list1 from
	 * plist for rows 0 and 1, reading the index from their first element. For later rows it reads
	 * the index from the entity's own position.
	 */
	public int getSelectPostion(int position) 
	{
		int selectPosition ;
		if(position == 0)
		{
			list = (List<SeaTypeEntity>) plist.get(position);
			selectPosition =  list.get(0).getPosition();
		}else if (position == 1) 
		{
			list1 = (List<SeaBrandEntity>) plist.get(position);
			selectPosition =  list1.get(0).getPosition();
		}else {
			TargetAndOtherEntity tar = (TargetAndOtherEntity) plist.get(position);
			tar.getTargetList();
			selectPosition = tar.getPosition();
		}	
		return selectPosition;
	}
}
