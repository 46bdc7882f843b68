/*
 * Shows comment entries (ArrEntity) as list rows. Each row has the author name, time and text,
 * plus up to four attached images that xUtils BitmapUtils loads through a disk cache. createView
 * uses the inherited list, context and inflater fields, and keeps a ViewHolder in each row's tag
 * so a recycled row skips the view lookups. An image slot whose URL is an empty string is hidden,
 * and the whole image strip is hidden when all four URLs are empty.
 */
package com.dorrobex.A6970406947389.adapter;

import android.content.Context;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import com.dorrobex.A6970406947389.R;
import com.dorrobex.A6970406947389.entity.ArrEntity;
import com.solderio.shop.utils.FileUtils;
import com.lidroid.xutils.BitmapUtils;

import java.util.List;

public class CommListAdapter extends Base<ArrEntity>{
	public CommListAdapter(List<ArrEntity> list, Context context) {
		super(list, context);
	}

	@Override
	public View createView(int position, View convertView, ViewGroup parent) {
		//解析得来的每条内容，不能每次都重新解析，所以通过ViewHolder 这个类来每次用缓存的convertView.
		ViewHolder VH;
		if(convertView == null){
			//将布局文件转为view对象
			convertView = inflater.inflate(R.layout.comment_list_item,null);
			VH = new ViewHolder(); 
			VH.mb_comm_name = (TextView)convertView.findViewById(R.id.mb_comm_name);
			VH.comm_time =     (TextView)convertView.findViewById(R.id.comm_time);
			VH.comm_content =  (TextView)convertView.findViewById(R.id.comm_content);
			VH.comm_list_img1 = (ImageView) convertView.findViewById(R.id.comm_list_img1);
			VH.comm_list_img2 = (ImageView) convertView.findViewById(R.id.comm_list_img2);
			VH.comm_list_img3 = (ImageView) convertView.findViewById(R.id.comm_list_img3);
			VH.comm_list_img4 = (ImageView) convertView.findViewById(R.id.comm_list_img4);
			VH.layout_comm_img= (LinearLayout)convertView.findViewById(R.id.layout_comm_img);
			VH.rat_pingfen    = (RatingBar) convertView.findViewById(R.id.rat_pingfen);
			//存放TextView和string之间的红娘关系；
			convertView.setTag(VH);
		}else{
			VH = (ViewHolder)convertView.getTag();
		}
		// The entry is read after the holder is ready, so a recycled row gets every text and image
		// field rewritten for the entry at this position.
		ArrEntity arr =   list.get(position);
		//设置内容
		VH.mb_comm_name.setText(arr.getUser_name());
		VH.comm_time.setText(arr.getTime());
		VH.comm_content.setText(arr.getContent());
		// 图片缓存，最大 50MB
		BitmapUtils bitmap = new BitmapUtils(context, FileUtils.GetBitmapCachePath(), 52428800);
		// Each slot is set to VISIBLE or GONE on every bind, because a recycled row still has the
		// visibility it had for its previous entry.
		if(!arr.getImg1().equals("")){
			Log.e("img", arr.getImg1());
			VH.layout_comm_img.setVisibility(View.VISIBLE);
			VH.comm_list_img1.setVisibility(View.VISIBLE);
			bitmap.display(VH.comm_list_img1,arr.getImg1());
		}else{
			VH.comm_list_img1.setVisibility(View.GONE);
		}
		if(!arr.getImg2().equals("")){
			VH.layout_comm_img.setVisibility(View.VISIBLE);
			VH.comm_list_img2.setVisibility(View.VISIBLE);
			bitmap.display(VH.comm_list_img2,arr.getImg2());
		}else{
			VH.comm_list_img2.setVisibility(View.GONE);
		}
		if(!arr.getImg3().equals("")){
			VH.layout_comm_img.setVisibility(View.VISIBLE);
			VH.comm_list_img3.setVisibility(View.VISIBLE);
			bitmap.display(VH.comm_list_img3,arr.getImg3());
		}else{
			VH.comm_list_img3.setVisibility(View.GONE);
		}
		if(!arr.getImg4().equals("")){
			VH.layout_comm_img.setVisibility(View.VISIBLE);
			VH.comm_list_img4.setVisibility(View.VISIBLE);
			bitmap.display(VH.comm_list_img4,arr.getImg4());
		}else{
			VH.comm_list_img4.setVisibility(View.GONE);
		}
		
		// The four branches above only ever make the strip VISIBLE, so this check must come after
		// them. It is what hides the strip again when a recycled row that showed images is bound
		// to an entry with no images.
		if(arr.getImg1().equals("") && arr.getImg2().equals("") && arr.getImg3().equals("") && arr.getImg4().equals("")){
			VH.layout_comm_img.setVisibility(View.GONE);
		}
		return convertView;
	}
	/**
	 * Holds the views found once when the row is inflated. The holder is stored as the row's tag
	 * and read back for reuse.
	 */
	public class ViewHolder{
		private TextView mb_comm_name;
		private TextView comm_time;
		private TextView comm_content;
		private ImageView comm_list_img1;
		private ImageView comm_list_img2;
		private ImageView comm_list_img3;
		private ImageView comm_list_img4;
		private LinearLayout layout_comm_img;
		private RatingBar rat_pingfen;
	}
}
