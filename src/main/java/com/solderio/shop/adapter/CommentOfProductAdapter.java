/*
 * Binds product comments to list rows. Each getView call reuses or inflates a row, keeps its child
 * views in a ViewHolder stored as the row's tag, then fills in the reviewer's avatar, a masked or
 * plain name, the star rating, time, text, two optional styled replies and up to five photos.
 * Avatars load through the shared ImageLoader via showBitmap, while photos load through the
 * BitmapUtils instance built once in the constructor. Photo URLs are packed into one list that
 * both the image slots and their click listeners read. A tap opens ImageActivity with the chosen
 * URL.
 */
package com.solderio.shop.adapter;

import android.content.Context;
import android.content.Intent;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.TextAppearanceSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;
import android.widget.TextView.BufferType;

import com.solderio.shop.R;
import com.solderio.shop.activity.ImageActivity;
import com.solderio.shop.base.BaseGenericAdapter;
import com.solderio.shop.bean.Comment;
import com.solderio.shop.jpushreceiver.StringUtils;
import com.solderio.shop.utils.DateUtil;
import com.solderio.shop.utils.FileUtils;
import com.solderio.shop.utils.ImageLoad;
import com.solderio.shop.utils.Utils;
import com.solderio.shop.view.RoundImageView;
import com.lidroid.xutils.BitmapUtils;
import com.lidroid.xutils.DbUtils;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.List;

public class CommentOfProductAdapter extends BaseGenericAdapter<Comment> {
	DbUtils dbUtils;
	/** 日志 */
	private static final String TAG = "CommentOfProductAdapter";
	/** Utils */
	BitmapUtils bitmapUtils ;
	/**
	 * 构造
	 * @param context 环境
	 */
	public CommentOfProductAdapter(List<Comment> list, Context context) {
		// The base class supplies the context, inflater and dataSource fields that getView reads,
		// since none of them is declared here.
		super(context, list);
		// One BitmapUtils per adapter, caching under the path from FileUtils, serves all five
		// photo slots of every row this adapter binds.
		bitmapUtils = new BitmapUtils(context, FileUtils.GetBitmapCachePath(),52428800);
	}

	/*
	 *（非 Javadoc）
	 * @see android.widget.Adapter#getView(int, android.view.View, android.view.ViewGroup)
	 */
	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		ViewHolder VH ;
		
		// A row is inflated only when the list offers no view to recycle. The holder goes into the
		// tag so later binds of a recycled row skip the findViewById lookups.
		if(convertView == null){
			convertView = inflater.inflate(R.layout.comment_of_product_item, null);
			dbUtils = DbUtils.create(context);
			VH = new ViewHolder();
			
			VH.pf_name = (TextView) convertView.findViewById(R.id.pf_name);
			VH.pf_layout = (LinearLayout) convertView.findViewById(R.id.pf_layout);
			VH.pf_time = (TextView) convertView.findViewById(R.id.pf_time);
			VH.pf_context = (TextView) convertView.findViewById(R.id.pf_context);
			VH.pf_ratingbar = (RatingBar) convertView.findViewById(R.id.pf_ratingbar);

			VH.img1 = (ImageView) convertView.findViewById(R.id.evaluate_img);
			VH.img2 = (ImageView) convertView.findViewById(R.id.evaluate_img2);
			VH.img3 = (ImageView) convertView.findViewById(R.id.evaluate_img3);
			VH.img4 = (ImageView) convertView.findViewById(R.id.evaluate_img4);
			VH.img5 = (ImageView) convertView.findViewById(R.id.evaluate_img5);
			VH.riv_avatar = (RoundImageView) convertView.findViewById(R.id.avatar1);
			// 掌柜回复
			VH.linlay_qqbb_reply = (LinearLayout) convertView.findViewById(R.id.linlay_qqbb_reply);
			VH.linlay_shop_reply = (LinearLayout) convertView.findViewById(R.id.linlay_shop_reply);
			VH.txt_qqbb_reply = (TextView) convertView.findViewById(R.id.txt_qqbb_reply);
			VH.txt_shop_reply = (TextView) convertView.findViewById(R.id.txt_shop_reply);
			
			
			convertView.setTag(VH);
			}else{
				VH=(ViewHolder) convertView.getTag();
			}
			// An empty avatar URL clears the view and keeps it visible.
			if(TextUtils.isEmpty(dataSource.get(position).getAvatar1())){
				// Cancelling first stops a load started for an earlier comment on this recycled
				// view from landing after the clear.
				ImageLoader.getInstance().cancelDisplayTask(VH.riv_avatar);
				VH.riv_avatar.setImageDrawable(null);
				VH.riv_avatar.setVisibility(View.VISIBLE);
			}else{
				
					// Only non-empty URLs reach showBitmap.
					showBitmap(dataSource.get(position).getAvatar1(), VH.riv_avatar);
			}
			
			String shop_reply_str = dataSource.get(position).getShop_reply();
			Comment commentEntry = dataSource.get(position);	
			// 用户名设置为匿名
			String isniming = dataSource.get(position).getIsniming();
			String nicename = commentEntry.getNicename();
			// A null or empty nickname shows the anonymous label whatever the anonymity flag says.
			// Otherwise "Y" masks the name and any other flag value shows it unchanged.
			if(StringUtils.isNullOrEmpty(nicename)){
				VH.pf_name.setText("*匿名买家");
			}else {
				if(isniming.equals("Y")){
					// Masking keeps at most the first and last characters. A one-character name
					// becomes "*" and a two-character name such as "AB" becomes "A*".
					if(nicename.length()==1){
						VH.pf_name.setText( "*");
					}
					if(nicename.length()==2){
						VH.pf_name.setText( nicename.charAt(0)+"*");
					}else if(nicename.length()>2){
						// For "ABCD" this shows "A***D".
						VH.pf_name.setText( nicename.charAt(0)+"***"+nicename.charAt(nicename.length()-1));
					}	
				}else {
					VH.pf_name.setText(commentEntry.getNicename());
				}
			}
			
			// A blank shop reply hides its section. Both branches set visibility because a
			// recycled row may still show the previous comment's reply.
			if(Utils.isBlank(shop_reply_str)){
				VH.linlay_shop_reply.setVisibility(View.GONE);
			}else{
				VH.linlay_shop_reply.setVisibility(View.VISIBLE);
				// 将卖家的回复变成paint的格式
				SpannableString styledText = new SpannableString("商家回复:"+shop_reply_str);
				// The span runs from index 0 to 5, exactly the five characters of the "商家回复:"
				// prefix, so only the label takes style0 and the reply text keeps the view's own
				// style.
				styledText.setSpan(new TextAppearanceSpan(context, R.style.style0), 0, 5, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
				VH.txt_shop_reply.setText(styledText, BufferType.SPANNABLE);
				
			}
			
			// 评价等级
			String conform = dataSource.get(position).getConform();
			// An empty rating string is treated as "0", giving zero stars. Otherwise the text is
			// parsed as a float, so "4.5" sets a rating of 4.5.
			if(TextUtils.isEmpty(conform))
			 conform = "0";
			
			float conf = Float.parseFloat(conform);
			VH.pf_ratingbar.setRating(conf);
			
			// 手商云回复的显示
			String qqbb_reply_str = dataSource.get(position).getQqbb_reply();
			if(Utils.isBlank(qqbb_reply_str)){
				VH.linlay_qqbb_reply.setVisibility(View.GONE);
			}else{
				VH.linlay_qqbb_reply.setVisibility(View.VISIBLE);
				// 将手商云的回复变成paint的格式
				SpannableString styledText = new SpannableString("手商云回复:"+qqbb_reply_str);
				// End index 6 is the length of the six-character "手商云回复:" prefix, so the style2
				// span stops right after the colon.
				styledText.setSpan(new TextAppearanceSpan(context, R.style.style2), 0, 6, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
				VH.txt_qqbb_reply.setText(styledText, BufferType.SPANNABLE);
				
			}
			// Slots are listed in display order, so index i in urlList is drawn into img1 to img5
			// at the same position.
			ArrayList<ImageView> list_img = new ArrayList<ImageView>();
			list_img.add(VH.img1);
			list_img.add(VH.img2);
			list_img.add(VH.img3);
			list_img.add(VH.img4);
			list_img.add(VH.img5);
			
			// The comment's time is shown through DateUtil.friendlyTimeFormat rather than as the
			// raw value.
			VH.pf_time.setText(DateUtil.friendlyTimeFormat(commentEntry.getTime()));
			VH.pf_context.setText(commentEntry.getContent());
			
			final String img1 = commentEntry.getImg1();
			String img2 = commentEntry.getImg2();
			String img3 = commentEntry.getImg3();
			String img4 = commentEntry.getImg4();
			String img5 = commentEntry.getImg5();
			
			// Non-blank URLs are packed in order, so a gap such as an empty img2 shifts later URLs
			// into earlier slots. Click listeners read the same packed list, so a tap opens the
			// image shown in its slot.
			final ArrayList<String> urlList = new ArrayList<String>();
			if (!Utils.isBlank(img1)) {
				String imgOne = commentEntry.getImg1();
				urlList.add(imgOne);
			}
			if (!Utils.isBlank(img2)) {
				String imgTwo = commentEntry.getImg2();
				urlList.add(imgTwo);
			}
			if (!Utils.isBlank(img3)) {
				String imgThrice = commentEntry.getImg3();
				urlList.add(imgThrice);
			}
			if (!Utils.isBlank(img4)) {
				String imgFour = commentEntry.getImg4();
				urlList.add(imgFour);
			}
			if (!Utils.isBlank(img5)) {
				String imgFive = commentEntry.getImg5();
				urlList.add(imgFive);
			}
			
			// With no photos the whole photo layout is hidden, so slot visibilities left over from
			// an earlier bind stay out of sight.
			if(urlList.size()>0){
				for (int i = 0; i < urlList.size(); i++) {
					// Entries here are already non-blank, so this branch never hides a slot. Slots
					// past urlList.size() are hidden below, so recycled rows show no old images.
					if(!urlList.get(i).equals("")){
						list_img.get(i).setVisibility(View.VISIBLE);
						bitmapUtils.display(list_img.get(i),urlList.get(i));
					}else {
						list_img.get(i).setVisibility(View.GONE);
					}	
				}
				for (int i = urlList.size(); i < list_img.size(); i++) {
					list_img.get(i).setVisibility(View.GONE);
				}
				VH.pf_layout.setVisibility(View.VISIBLE);
			}else {
				VH.pf_layout.setVisibility(View.GONE);
			}

			// Listeners are set again on every bind so each captures this comment's urlList. Each
			// one checks the list size before indexing, so tapping a slot with no URL does
			// nothing.
			VH.img1.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					if (urlList.size() > 0) {
						// The URL itself is passed to ImageActivity under the "path" extra. The
						// other four listeners do the same for indexes 1 to 4.
						Intent intent = new Intent(context,ImageActivity.class);
						intent.putExtra("path", urlList.get(0));
						context.startActivity(intent);
					}
				}
			});

			VH.img2.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					if (urlList.size() > 1) {
						Intent intent = new Intent(context,ImageActivity.class);
						intent.putExtra("path", urlList.get(1));
						context.startActivity(intent);
					}
				}
			});

			VH.img3.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					if (urlList.size() > 2) {
						Intent intent = new Intent(context,ImageActivity.class);
						intent.putExtra("path", urlList.get(2));
						context.startActivity(intent);
					}
				}
			});
			VH.img4.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					if (urlList.size() > 3) {
						Intent intent = new Intent(context,ImageActivity.class);
						intent.putExtra("path", urlList.get(3));
						context.startActivity(intent);
					}
				}
			});
			VH.img5.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					if (urlList.size() > 4) {
						Intent intent = new Intent(context,ImageActivity.class);
						intent.putExtra("path", urlList.get(4));
						context.startActivity(intent);
					}
				}
			});
		return convertView;
	}
	
		/**
		 * Loads the avatar through the ImageLoader singleton with the display options returned by
		 * ImageLoad.getInstance().
		 */
		private void showBitmap(String shop_logo_url,RoundImageView logo) {
			// 加载图片
			ImageLoader imageLoader = ImageLoader.getInstance();
			DisplayImageOptions options = ImageLoad.getInstance();
			imageLoader.displayImage(shop_logo_url,logo, options);
		}
	
	/**
	 * Holds the child views found once per inflated row. As a non-static inner class, each
	 * instance also keeps a reference to its adapter.
	 */
	public class ViewHolder {
		public TextView pf_name,pf_time,pf_context;
		public LinearLayout pf_layout;
		public LinearLayout linlay_shop_reply,linlay_qqbb_reply;
		public TextView txt_shop_reply,txt_qqbb_reply;
		public ImageView img1,img2,img3,img4,img5;
		public RatingBar pf_ratingbar;
		public RoundImageView riv_avatar ;

		
	}

}
