/*
 * Binds product reviews (CommentOfProduct.ComentListBean) into list rows. Each row shows the buyer
 * avatar, the name (masked when the review is anonymous), time, text and star rating. It also
 * shows an optional merchant reply and an optional platform reply, each with a styled prefix, and
 * up to five review images. createView reads the entry at the row's position, fills a cached
 * ViewHolder, and loads images through one BitmapUtils created in the constructor. Non-blank image
 * URLs are packed into a list that decides both which image slots are shown and which URL each
 * slot's click opens in ImageActivity.
 */
package com.dorrobex.A6970406947389.adapter;

import android.content.Context;
import android.content.Intent;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.TextAppearanceSpan;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import com.dorrobex.A6970406947389.R;
import com.solderio.shop.activity.ImageActivity;
import com.dorrobex.A6970406947389.bean.CommentOfProduct;
import com.solderio.shop.utils.FileUtils;
import com.solderio.shop.utils.Utils;
import com.solderio.shop.view.RoundImageView;
import com.lidroid.xutils.BitmapUtils;
import com.lidroid.xutils.DbUtils;

import java.util.ArrayList;
import java.util.List;

/**
 *  商品评价列表的适配器
 */
public class CommentOfProductAdapter extends Base<CommentOfProduct.ComentListBean>{
	private static final String TAG = "CommentOfProductAdapter";
    DbUtils dbUtils;
	BitmapUtils bitmapUtils;   // 加载买家头像和评论图片的

	/**
	 * list.size() is logged here, so the list must exist when the adapter is built. The single
	 * bitmapUtils is then shared by every row bind.
	 */
	public CommentOfProductAdapter(List<CommentOfProduct.ComentListBean> list, Context context) {
		super(list, context);
		Log.w(TAG,"List.size()="+list.size());
		// 图片缓存，最大 50MB
		bitmapUtils = new BitmapUtils(context, FileUtils.GetBitmapCachePath(), 52428800);
	}


	/**
	 * 封装要使用的 组件；
	 */
	public class ViewHolder {
		/**
		 * These fields are filled once per inflated row and reused through the row's tag. The five
		 * img fields are the review image slots in display order.
		 */
		public  TextView pf_name;
		public  LinearLayout pf_layout;
		public  TextView	pf_time;
		public  TextView	pf_context;
		public  RatingBar   pf_ratingbar;
		public  ImageView	img1;
		public 	ImageView 	img2;
		public 	ImageView	img3;
		public 	ImageView	img4;
		public  ImageView	img5;
		public RoundImageView riv_avatar;     // 买家评论中的：买家头像
		public LinearLayout  linlay_qqbb_reply;   // 平台 回复 的 ：总线性布局
		public LinearLayout  linlay_shop_reply;   // 商家  回复 的 ：总线性布局
		public TextView  txt_qqbb_reply;   // 平台回复
		public TextView  txt_shop_reply ;  // 商家回复
	}

	/**
	 * 评价条目的布局绑定
	 */
	@Override
	public View createView(final int position, View convertView, ViewGroup parent) {
		// The holder is final because the click listeners created below capture views from it.
		final ViewHolder VH;
		if(convertView == null){
			convertView = inflater.inflate(R.layout.comment_of_product_item,null);
			//创建dbUtils工具类
			dbUtils = DbUtils.create(context);

			VH = new ViewHolder();
			VH.pf_name      = (TextView)convertView.findViewById(R.id.pf_name);
			VH.pf_layout    = (LinearLayout)convertView.findViewById(R.id.pf_layout);
			VH.pf_time 		= (TextView)convertView.findViewById(R.id.pf_time);
			VH.pf_context	= (TextView)convertView.findViewById(R.id.pf_context);
			VH.pf_ratingbar = (RatingBar )convertView.findViewById(R.id.pf_ratingbar);
			VH.img1			= (ImageView)convertView.findViewById(R.id.evaluate_img);
			VH.img2			= (ImageView)convertView.findViewById(R.id.evaluate_img2);
			VH.img3			= (ImageView)convertView.findViewById(R.id.evaluate_img3);
			VH.img4			= (ImageView)convertView.findViewById(R.id.evaluate_img4);
			VH.img5			= (ImageView)convertView.findViewById(R.id.evaluate_img5);
			VH.riv_avatar   = (RoundImageView)convertView.findViewById(R.id.avatar1);
			VH.linlay_qqbb_reply = (LinearLayout)convertView.findViewById(R.id.linlay_qqbb_reply);
			VH.linlay_shop_reply = (LinearLayout)convertView.findViewById(R.id.linlay_shop_reply);
			VH.txt_qqbb_reply    = (TextView)convertView.findViewById(R.id.txt_qqbb_reply);
			VH.txt_shop_reply    = (TextView)convertView.findViewById(R.id.txt_shop_reply);
			convertView.setTag(VH);
		}else{
			VH = (ViewHolder)convertView.getTag();
		}
	    // The avatar is loaded on every bind, so a recycled row's old avatar is replaced.
	    bitmapUtils.display(VH.riv_avatar, list.get(position).getAvatar1());
		// 当前项item 的 商家回复内容~！
		String shop_reply_str=list.get(position).getShop_reply();


		final CommentOfProduct.ComentListBean commentEntry = list.get(position);
		//匿名时用户名只显示首尾字，中间加星
		String isniming = list.get(position).getIsniming();
		//买家名
		String nicename = commentEntry.getNicename();
		//赋值
		if(nicename.isEmpty()){      //如果买家名为空
			VH.pf_name.setText("*");  // 直接显示“*”
		}else{                      //如果买家名不为空
			// Only the value "Y" masks the name. For example, "abcd" becomes "a***d", "ab" becomes
			// "a*", and a single character becomes "*". Any other value shows the full name.
			if(isniming.equals("Y")){
				if(nicename.length() == 1){
					VH.pf_name.setText("*");
				}
				// This is a separate if rather than an else-if, but length 1 cannot reach either
				// branch below, so the "*" set above stays.
				if (nicename.length()==2){
					VH.pf_name.setText(nicename.charAt(0)+"*");

				} else if(nicename.length() > 2){
					VH.pf_name.setText(nicename.charAt(0)+"***"+nicename.charAt(nicename.length()-1));
				}
			}else{
				VH.pf_name.setText(commentEntry.getNicename());
			}
		}

		Log.w(TAG,"第 "+position+" 项item的 shop_reply_str:"+shop_reply_str);
		// Either the reply block is hidden or its text is replaced, so a recycled row never shows
		// the previous entry's reply.
		if(Utils.isBlank(shop_reply_str)){
			VH.linlay_shop_reply.setVisibility(View.GONE);
		}else{
			VH.linlay_shop_reply.setVisibility(View.VISIBLE);
			SpannableString styledText = new SpannableString("商家回复:" + shop_reply_str);
			// Span 0–5 covers exactly the five characters of the prefix "商家回复:", so only the
			// prefix gets style0 and the reply text keeps the default look.
			styledText.setSpan(new TextAppearanceSpan(context,  R.style.style0), 0, 5, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
			VH.txt_shop_reply.setText(styledText, TextView.BufferType.SPANNABLE);
		}

		//星级
		String conform = list.get(position).getConform();
		Log.w(TAG,"获取item("+position+"),星级："+ VH.pf_ratingbar.getRating());
		// An empty or null rating becomes "0", so parseFloat gets a value. Non-numeric text would
		// throw NumberFormatException. For example, "4.5" shows four and a half stars.
		if (TextUtils.isEmpty(conform)){
			conform ="0";
		}
		float conf = Float.parseFloat(conform);
		Log.w(TAG,"item("+position+"),星级："+conf);
		VH.pf_ratingbar.setRating(conf);


		// 当前项item 的 平台回复内容~！
		String qqbb_reply_str=list.get(position).getQqbb_reply();
		if(Utils.isBlank(qqbb_reply_str)){
			VH.linlay_qqbb_reply.setVisibility(View.GONE);
		}else{
			VH.linlay_qqbb_reply.setVisibility(View.VISIBLE);
			String red="示例商城回复:";
			SpannableString styledText = new SpannableString(red+qqbb_reply_str);
			// Span 0–6 covers the six characters before the colon in the seven-character prefix
			// "示例商城回复:". The colon and the reply keep the default look.
			styledText.setSpan(new TextAppearanceSpan(context,  R.style.style2), 0, 6, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
			VH.txt_qqbb_reply.setText(styledText, TextView.BufferType.SPANNABLE);
		}

		//评价的5个图片
		ArrayList<ImageView>list_img=new ArrayList<ImageView>();
		list_img.add(VH.img1);
		list_img.add(VH.img2);
		list_img.add(VH.img3);
		list_img.add(VH.img4);
		list_img.add(VH.img5);
		VH.pf_time.setText(commentEntry.getTime());
		VH.pf_context.setText(commentEntry.getContent());

		String img1 =   commentEntry.getImg1();
		String img2 =   commentEntry.getImg2();
		String img3 =   commentEntry.getImg3();
		String img4 =   commentEntry.getImg4();
		String img5 =   commentEntry.getImg5();
		// Non-blank URLs are packed in order. For example, if only img2 and img4 are set, urlList
		// is [img2, img4], and they appear in slots 1 and 2.
		final ArrayList<String >urlList=new ArrayList<String>();
		if(!Utils.isBlank(img1)){
			String imgOne = commentEntry.getImg1();
			urlList.add(imgOne);
		}
		if(!Utils.isBlank(img2)){
			String imgTwo = commentEntry.getImg2();
			urlList.add(imgTwo);
		}
		if(!Utils.isBlank(img3)){
			String imgThrice = commentEntry.getImg3();
			urlList.add(imgThrice);
		}
		if(!Utils.isBlank(img4)){
			String imgFour = commentEntry.getImg4();
			urlList.add(imgFour);
		}
		if(!Utils.isBlank(img5)){
			String imgFive = commentEntry.getImg5();
			urlList.add(imgFive);
		}

		// 显示评论图片
		if(urlList.size()>0){
			for(int i=0;i<urlList.size();i++){
				String urlStr = urlList.get(i);
				Log.w(TAG,"第 "+position+" 项item的 img"+i+" 的imgUrl= "+urlStr);
				if(!urlStr.equals("")){
					list_img.get(i).setVisibility(View.VISIBLE);
					bitmapUtils.display(list_img.get(i), urlList.get(i));
				}else {
					list_img.get(i).setVisibility(View.GONE);
					Log.w(TAG,"第 "+position+" 项item的 img"+i+" gone!!!!!");
				}
			}
			// Slots beyond the number of URLs are hidden. With two URLs, slots 3–5 go GONE, so a
			// recycled row does not keep the previous entry's images.
			for(int i=urlList.size();i<list_img.size();i++){
				list_img.get(i).setVisibility(View.GONE);
			}
			// The image container is shown only when at least one URL survived the blank check.
			VH.pf_layout.setVisibility(View.VISIBLE);
		}else{
			VH.pf_layout.setVisibility(View.GONE);
		}


		// Each listener captures this call's compacted URL list, so it opens the image shown in
		// its slot.
		VH.img1.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				// A click on a slot with no URL does nothing. This matters because listeners are
				// attached to all five slots on every bind, whether or not the slot is visible.
				if(urlList.size()>0){
					// The chosen URL is passed to ImageActivity under the extra key "path".
					Intent intent = new Intent(context,ImageActivity.class);
					intent.putExtra("path", urlList.get(0));
					context.startActivity(intent);
				}
			}
		});
		VH.img2.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				if(urlList.size()>1){
					Intent intent = new Intent(context,ImageActivity.class);
					intent.putExtra("path", urlList.get(1));
					context.startActivity(intent);
				}
			}
		});
		VH.img3.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				if(urlList.size()>2){
					Intent intent = new Intent(context,ImageActivity.class);
					intent.putExtra("path", urlList.get(2));
					context.startActivity(intent);
				}
			}
		});
		VH.img4.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				if(urlList.size()>3){
					Intent intent = new Intent(context,ImageActivity.class);
					intent.putExtra("path", urlList.get(3));
					context.startActivity(intent);
				}
			}
		});
		VH.img5.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				if(urlList.size()>4){
					Intent intent = new Intent(context,ImageActivity.class);
					intent.putExtra("path", urlList.get(4));
					context.startActivity(intent);
				}
			}
		});
		return convertView;
	}

}
