/*
 * Displays product reviews (ArrEntity), each with the reviewer's name, avatar, time, text, star
 * rating and up to five attached photos. createView reuses rows through a ViewHolder and loads the
 * avatar and photos with its own xUtils BitmapUtils, which caches under the FileUtils bitmap path.
 * The non-empty image URLs from img1 to img5 are gathered into a list and fill the five photo
 * slots from the first slot on. A review with images only in img2 and img4 therefore shows them in
 * slots one and two, and the unused slots are hidden. The double score is narrowed to float for
 * the RatingBar.
 */
package com.dorrobex.A6970406947389.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import com.dorrobex.A6970406947389.R;
import com.dorrobex.A6970406947389.bean.ArrEntity;
import com.solderio.shop.utils.FileUtils;
import com.solderio.shop.view.RoundImageView;
import com.lidroid.xutils.BitmapUtils;
import com.lidroid.xutils.DbUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 商品评分Adapter
 *
 */

public class PFAdapter extends Base<ArrEntity> {
	DbUtils dbUtils;

	BitmapUtils bitmapUtils;

	public PFAdapter(List<ArrEntity> list, Context context) {
		super(list, context);
		// One BitmapUtils per adapter serves the avatar and photo loads of every row.
		bitmapUtils = new BitmapUtils(context, FileUtils.GetBitmapCachePath(),52428800);
	}

	@Override
	public View createView(int position, View convertView, ViewGroup parent) {
		final ViewHolder VH;
		// Child views are looked up once per fresh row; recycled rows return their holder from the
		// tag.
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.pf, null);
			dbUtils = DbUtils.create(context);
			VH = new ViewHolder();
			VH.pf_name = (TextView) convertView.findViewById(R.id.pf_name);
			VH.pf_layout = (LinearLayout) convertView.findViewById(R.id.pf_layout);
			VH.pf_time= (TextView) convertView.findViewById(R.id.pf_time);
			VH.pf_context = (TextView) convertView.findViewById(R.id.pf_context);
			VH.pf_ratingbar = (RatingBar) convertView.findViewById(R.id.pf_ratingbar);
			VH.img1 = (ImageView) convertView.findViewById(R.id.evaluate_img);
			VH.img2 = (ImageView) convertView.findViewById(R.id.evaluate_img2);
			VH.img3 = (ImageView) convertView.findViewById(R.id.evaluate_img3);
			VH.img4 = (ImageView) convertView.findViewById(R.id.evaluate_img4);
			VH.img5 = (ImageView) convertView.findViewById(R.id.evaluate_img5);
			VH.riv_avatar = (RoundImageView) convertView.findViewById(R.id.avatar1);
			convertView.setTag(VH);

		} else {
			VH = (ViewHolder) convertView.getTag();
		}
		bitmapUtils.display(VH.riv_avatar, list.get(position).getAvatar1());

		// The slot list is rebuilt on each bind in the fixed order img1 to img5, so slot i lines
		// up with entry i of urlList.
		List<ImageView>list_img = new ArrayList<ImageView>();
		list_img.add(VH.img1);
		list_img.add(VH.img2);
		list_img.add(VH.img3);
		list_img.add(VH.img4);
		list_img.add(VH.img5);

		final ArrEntity commentEntry = list.get(position);		
		VH.pf_name.setText(commentEntry.getUser_name());
		VH.pf_time.setText(commentEntry.getTime());
		VH.pf_context.setText(commentEntry.getContent());



		final double pingfen = commentEntry.getPingfen();
		final String img1 = commentEntry.getImg1();
		final String img2 = commentEntry.getImg2();
		final String img3 = commentEntry.getImg3();
		final String img4= commentEntry.getImg4();
		final String img5 = commentEntry.getImg5();
		List<String> urlList = new ArrayList<String>();
		// Null and empty URLs are skipped, so urlList holds only real URLs and has zero to five
		// entries.
		if(!(img1==null||"".equals(img1))){
			String imgOne = commentEntry.getImg1();
			urlList.add(imgOne);
		}
		if(!(img2==null||"".equals(img2))){
			String imgTwo = commentEntry.getImg2();
			urlList.add(imgTwo);
		}
		if(!(img3==null||"".equals(img3))){
			String imgThrice = commentEntry.getImg3();
			urlList.add(imgThrice);
		}
		if(!(img4==null||"".equals(img4))){
			String imgFour = commentEntry.getImg4();
			urlList.add(imgFour);
		}
		if(!(img5==null||"".equals(img5))){
			String imgFive = commentEntry.getImg5();
			urlList.add(imgFive);
		}
		// Filled slots are shown and extra slots are hidden, so a recycled row does not keep the
		// previous comment's images.
		if(urlList.size()>0){
			for(int i=0; i<urlList.size(); i++){
				if(!urlList.get(i).equals("")){
					list_img.get(i).setVisibility(View.VISIBLE);
					bitmapUtils.display(list_img.get(i), urlList.get(i));
				}else{
					list_img.get(i).setVisibility(View.GONE);
				}
			}	
		}
		// With three URLs, i runs over 3 and 4 and hides the fourth and fifth slots. With no URLs,
		// all five slots are hidden.
		for(int i=urlList.size(); i<list_img.size(); i++){
			list_img.get(i).setVisibility(View.GONE);
		}

		// The score is converted to a float here and passed to the rating bar.
		float pingf= (float)pingfen;
		commentEntry.getPingfen();
		// The rating is set on every bind, so a recycled row always shows the current review's
		// score; for example, 4.0 becomes 4.0f.
		VH.pf_ratingbar.setRating(pingf);

		return convertView;
	}

	/**
	 * The holder caches every view a row needs so that rebinding does no view lookups.
	 */
	public class ViewHolder {
		public TextView pf_name;
		public TextView pf_time;
		public TextView pf_context;
		public LinearLayout pf_layout;
		public RatingBar pf_ratingbar;	
		public ImageView img1;
		public ImageView img2;
		public ImageView img3;
		public ImageView img4;
		public ImageView img5;
		public RoundImageView riv_avatar;

	}
}
