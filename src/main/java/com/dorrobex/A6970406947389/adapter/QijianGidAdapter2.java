/*
 * Binds each Autoviewpager2 entry to a row with a banner image, an optional title bar and a
 * horizontal goods strip. The banner is loaded through ImageLoader using the lou2 placeholder
 * options. The entry's ids_type string decides which gallery adapter fills the strip and how tall
 * the strip is. getCount limits how many rows the parent list asks createView for. A tap on the
 * banner passes the entry's sign, type1, type2 and id to the shared ActivityDistributor.
 */
package com.dorrobex.A6970406947389.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dorrobex.A6970406947389.R;
import com.solderio.shop.auto.MyRecyclerView;
import com.solderio.shop.bean.ActBean;
import com.dorrobex.A6970406947389.bean.Autoviewpager2;
import com.solderio.shop.bean.Autoviewpager2Item;
import com.solderio.shop.bean.VipBean;
import com.solderio.shop.utils.ActivityDistributor;
import com.solderio.shop.utils.UIUtils;
import com.solderio.shop.utils.Utils;
import com.lidroid.xutils.BitmapUtils;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;

import java.util.ArrayList;
import java.util.List;

public class QijianGidAdapter2 extends Base<Autoviewpager2> implements View.OnClickListener{
			private static final String TAG = "QijianGidAdapter2";
			BitmapUtils bitmapUtils;
			/**
			 * Public and static, so it is shared by every instance; getCount returns it as the row
			 * count once the list holds ten or more entries.
			 */
			public static int count=5;
			GalleryPROAdapter galleryAdapter4;
			private GalleryVIPAdapter galleryAdapter5;
			private GalleryACTAdapter galleryAdapter6;
			Context context;
			Autoviewpager2Item pidsEntity1,pidsEntity3;
			VipBean vipBean;
			ActivityDistributor sign;
			List<Autoviewpager2Item> temp_list=new ArrayList<Autoviewpager2Item>();
			List<Autoviewpager2> list_str;
			DisplayImageOptions options;
			DisplayImageOptions options_;
			/**
			 * Keeps a reference to the caller's list rather than a copy, so entries the caller
			 * later adds or removes are what getCount and createView read.
			 */
			public QijianGidAdapter2(List<Autoviewpager2> list_str,Context context) {
				super(list_str, context);
				this.list_str=list_str;
				this.context=context;
				sign=new ActivityDistributor();
				// Both option sets use one drawable for loading, empty URI and failure, cache in
				// memory and on disc, and decode as RGB_565, which needs two bytes per pixel
				// instead of the four that ARGB_8888 needs.
				options = new DisplayImageOptions.Builder()
                //设置图片在下载期间显示的图片
                .showStubImage(R.drawable.lou2)
                //设置图片Uri为空或是错误的时候显示的图片
                .showImageForEmptyUri(R.drawable.lou2)
                //设置图片加载/解码过程中错误时候显示的图片
                .showImageOnFail(R.drawable.lou2)
                //设置下载的图片是否缓存在内存中
                .cacheInMemory(true)
                //设置图片颜色的解码类型
                .bitmapConfig(Bitmap.Config.RGB_565)
                //设置图片缩放方式
                .imageScaleType(ImageScaleType.IN_SAMPLE_INT)
                //设置下载的图片是否缓存在SD卡中
                .cacheOnDisc(true)
                .build();
				options_ = new DisplayImageOptions.Builder()
                //设置图片在下载期间显示的图片
                .showStubImage(R.drawable.lou3)
                //设置图片Uri为空或是错误的时候显示的图片
                .showImageForEmptyUri(R.drawable.lou3)
                //设置图片加载/解码过程中错误时候显示的图片
                .showImageOnFail(R.drawable.lou3)
                //设置下载的图片是否缓存在内存中
                .cacheInMemory(true)
                //设置图片颜色的解码类型
                .bitmapConfig(Bitmap.Config.RGB_565)
                //设置图片缩放方式
                .imageScaleType(ImageScaleType.IN_SAMPLE_INT)
                //设置下载的图片是否缓存在SD卡中
                .cacheOnDisc(true)
                .build();
			}
			@Override
			public int getCount() {
				// An empty list gives 0 and a list under ten gives its own size, so 9 entries give
				// 9 rows; 10 or more give count, so 12 entries give 5 rows.
				return list_str.size()==0?list_str.size():list_str.size()<10?list_str.size():count;
			}

			/**
			 * Built once per inflated row and stored as the row's tag; the strip gets its
			 * horizontal LinearLayoutManager here, so recycled rows reuse it instead of building a
			 * new one.
			 */
			public class ViewHolder {
				MyRecyclerView id_recyclerview_goods;
				TextView tv_title;
				ImageView img;
				LinearLayout layout,title_bar;
				public ViewHolder(View convertView){
					id_recyclerview_goods = (MyRecyclerView) 
							convertView.findViewById(R.id.id_recyclerview_goods);
					id_recyclerview_goods.setHasFixedSize(true);
					LinearLayoutManager linLayManager2 = new LinearLayoutManager(context);
					linLayManager2.setOrientation(LinearLayoutManager.HORIZONTAL);
					id_recyclerview_goods.setLayoutManager(linLayManager2); 
					img = (ImageView) convertView.findViewById(R.id.img);
					tv_title= (TextView) convertView.findViewById(R.id.tv_title);
					title_bar = (LinearLayout) convertView.findViewById(R.id.title_bar);
					layout= (LinearLayout) convertView.findViewById(R.id.layout);
				}
			}
			@Override
			public View createView(final int position, View convertView, ViewGroup parent) {
				ViewHolder VH;
				if(convertView == null){
					convertView = inflater.inflate(R.layout.shop_qijian_item2, null);
					VH = new ViewHolder(convertView);
					convertView.setTag(VH);
				}else{
					VH = (ViewHolder) convertView.getTag();
				}
				
				// The position check keeps createView from indexing past the end if it is asked
				// for a row the list does not have.
				if (list_str.size()>0){
					if(position<=list_str.size()-1){
			        	ImageLoader imageLoader = ImageLoader.getInstance();
						imageLoader.displayImage(list_str.get(position).getImg(), VH.img, options);
			        	// A blank title hides the whole title bar; otherwise the bar is shown
			        	// again, because a recycled row may have hidden it.
			        	if(Utils.isBlank(list_str.get(position).getTitle())){
				        	VH.title_bar.setVisibility(View.GONE);
			        	}else{
				        	VH.title_bar.setVisibility(View.VISIBLE);
				        	VH.tv_title.setText(list_str.get(position).getTitle());
			        	}
			        	// Type "2" fills the strip from the VIP ids, "3" from the activity ids and
			        	// "1" from the product ids; "0" hides the strip. In each of the first
			        	// three cases an empty id list hides the outer layout.
			        	if("2".equals(list_str.get(position).getIds_type()) ){
			                VH.id_recyclerview_goods.setVisibility(View.VISIBLE);
							List<VipBean> vipids = list_str.get(position).getVip_ids();
							if(vipids.size()>0){
							VH.layout.setVisibility(View.VISIBLE);
							// A fresh adapter is made on every bind and receives the whole entry
							// list plus this row's position. setRealSize is given the id count.
							galleryAdapter5 = new GalleryVIPAdapter(context,vipids,list_str,position);
							galleryAdapter5.setRealSize(vipids.size());					
						    	// VIP and activity strips are 161dp tall with a 5dp margin on the
						    	// left and right.
						    	LinearLayout.LayoutParams params1 =
						    		   new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,UIUtils.dip2px(161));
						    	params1.setMargins(UIUtils.dip2px(5), 0, UIUtils.dip2px(5), 0);
						    	VH.id_recyclerview_goods.setLayoutParams(params1);	
							VH.id_recyclerview_goods.setAdapter(galleryAdapter5);
							}else{
								VH.layout.setVisibility(View.GONE);
							}
			        	}else if("3".equals(list_str.get(position).getIds_type())){
			                VH.id_recyclerview_goods.setVisibility(View.VISIBLE);
							List<ActBean> act_ids = list_str.get(position).getAct_ids();
							if(act_ids.size()>0){
							VH.layout.setVisibility(View.VISIBLE);
							galleryAdapter6 = new GalleryACTAdapter(context,act_ids,list_str,position);
							galleryAdapter6.setRealSize(act_ids.size());					
						    	LinearLayout.LayoutParams params1 =
						    		   new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,UIUtils.dip2px(161));
						    	params1.setMargins(UIUtils.dip2px(5), 0, UIUtils.dip2px(5), 0);
						    	VH.id_recyclerview_goods.setLayoutParams(params1);	
							VH.id_recyclerview_goods.setAdapter(galleryAdapter6);
							}else{
								VH.layout.setVisibility(View.GONE);
							}
			        	}else if("1".equals(list_str.get(position).getIds_type())){
			                VH.id_recyclerview_goods.setVisibility(View.VISIBLE);
							List<Autoviewpager2Item> pids = list_str.get(position).getProduct_ids();
							if(pids.size()>0){
							VH.layout.setVisibility(View.VISIBLE);
							galleryAdapter4 = new GalleryPROAdapter(context,pids,list_str,position);
							galleryAdapter4.setRealSize(pids.size());
						    	// Product strips are 185dp tall, taller than the VIP and activity
						    	// strips, with the same 5dp side margins.
						    	LinearLayout.LayoutParams params =
						    		   new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,UIUtils.dip2px(185));
						    	params.setMargins(UIUtils.dip2px(5), 0, UIUtils.dip2px(5), 0);
						    	VH.id_recyclerview_goods.setLayoutParams(params);	
							VH.id_recyclerview_goods.setAdapter(galleryAdapter4);
							}else{
								VH.layout.setVisibility(View.GONE);
							}
			        	}else if("0".equals(list_str.get(position).getIds_type())){
			                // Type "0" hides only the strip; the outer layout keeps whatever
			                // visibility the recycled row last had.
			                VH.id_recyclerview_goods.setVisibility(View.GONE);
			        	}
			        	// A new listener is set on every bind and replaces the old one, so a
			        	// recycled banner always reports the entry for its current position.
			        	VH.img.setOnClickListener(new View.OnClickListener() {
							@Override
							public void onClick(View v) {
							sign.sign(list_str.get(position).getSign(), list_str.get(position).getType1(), list_str.get(position).getType2(), list_str.get(position).getId(), context);
							}
						});
					}			
				}
				return convertView;
			}
			@Override
			public void onClick(View v) {
			}
		    
};
