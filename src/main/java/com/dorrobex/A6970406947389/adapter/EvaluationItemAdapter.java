/*
 * Binds one evaluation per row: the product name and main image both open ShopxqActivity with the
 * item's product_id, and the review text falls back to a fixed message when empty. Up to five
 * review photos load through the shared ImageLoader as thumbnails sized from the screen width.
 * Each thumbnail is hidden when its URL is empty and opens ImageActivity with that URL when
 * tapped, and the whole strip disappears when all five are empty. The two reply lines show only
 * when their text is non-empty, each behind a styled prefix, and the bottom divider is hidden on
 * the last row.
 */
package com.dorrobex.A6970406947389.adapter;

import android.content.Context;
import android.content.Intent;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.TextAppearanceSpan;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dorrobex.A6970406947389.R;
import com.solderio.shop.activity.ImageActivity;
import com.solderio.shop.activity.shop.ShopxqActivity;
import com.solderio.shop.bean.Evaluation;
import com.solderio.shop.utils.ImageLoad;
import com.solderio.shop.utils.MyImageViews;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

public class EvaluationItemAdapter extends Base<Evaluation> {
	
    /**
     * One process-wide loader plus the display options from ImageLoad.getInstance3, reused for all
     * six images in every row.
     */
    private ImageLoader imageLoader = ImageLoader.getInstance();
    private DisplayImageOptions options = ImageLoad.getInstance3();

	public EvaluationItemAdapter(List<Evaluation> list, Context context) {
		super(list, context);
	}

	@Override
	public View createView(final int position, View convertView, ViewGroup parent) {
		ViewHolder VH;
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.evaluation_items, null);
			VH = new ViewHolder(convertView);
			convertView.setTag(VH);
		} else {
			VH = (ViewHolder) convertView.getTag();
		}
		
		
		// The getters are read with equals and isEmpty below, so product name, content, image URLs
		// and replies must be non-null; an empty string means absent.
		VH.text_name.setText(list.get(position).getProduct_name());
		// Listeners are recreated on each bind, so a recycled row opens the product of its current
		// position, not the one it was first built for.
		VH.text_name.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				String product_id = list.get(position).getProduct_id();
				Intent intent =new Intent(context,ShopxqActivity.class);
				intent.putExtra("product_id", product_id);
				context.startActivity(intent);
			}
		});
		
		// The main image repeats the name's click, so either one opens the same product detail.
		VH.img.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				String product_id = list.get(position).getProduct_id();
				Intent intent =new Intent(context,ShopxqActivity.class);
				intent.putExtra("product_id", product_id);
				context.startActivity(intent);
			}
		});
		
		// Empty content is replaced with a fixed default message, so the text line is never blank.
		if (list.get(position).getContent().equals("")) {
			VH.text_context.setText("评价方未及时作出评价，默认好评");
		}else
		VH.text_context.setText(list.get(position).getContent());
		
		imageLoader.displayImage(list.get(position).getMastermap(), VH.img, options);
		imageLoader.displayImage(list.get(position).getImg1(), VH.img1, options);
		imageLoader.displayImage(list.get(position).getImg2(), VH.img2, options);
		imageLoader.displayImage(list.get(position).getImg3(), VH.img3, options);
		imageLoader.displayImage(list.get(position).getImg4(), VH.img4, options);
		imageLoader.displayImage(list.get(position).getImg5(), VH.img5, options);
		
		// The thumbnail side is derived from the screen width: a width of 1080 gives (1080 - 50) /
		// 5 = 206 px, so five squares take 1030 px and 50 px remain; integer division drops any
		// remainder.
		WindowManager wm = (WindowManager) context
				.getSystemService(Context.WINDOW_SERVICE);
		
		int width = wm.getDefaultDisplay().getWidth();
		int height2 = (width - 50) / 5 ;
		
		android.widget.LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.MATCH_PARENT, height2);
		layoutParams.height = height2;
		// Margins are plain pixels, 10 on each side of the strip.
		layoutParams.setMargins(10, 10, 10, 10);
		VH.img_layout.setLayoutParams(layoutParams);
		// One square params object with side height2 is applied to all five thumbnails.
		android.widget.LinearLayout.LayoutParams layoutParams1 = new LinearLayout.LayoutParams(height2,height2);
		layoutParams1.height = height2;
		VH.img1.setLayoutParams(layoutParams1);	
		VH.img2.setLayoutParams(layoutParams1);	
		VH.img3.setLayoutParams(layoutParams1);	
		VH.img4.setLayoutParams(layoutParams1);	
		VH.img5.setLayoutParams(layoutParams1);
		
		// Visibility is set in both branches because a recycled row may carry the previous item's
		// state; a shown photo gets the view_gray colour and border width 1.
		if (list.get(position).getImg1().isEmpty()) {
			VH.img1.setVisibility(View.GONE);	
		}else {
			VH.img1.setVisibility(View.VISIBLE);
			VH.img1.setColour(context.getResources().getColor(R.color.view_gray));	
			VH.img1.setBorderWidth(1);
		}
		
		if (list.get(position).getImg2().isEmpty()) {
			VH.img2.setVisibility(View.GONE);	
		}else {
			VH.img2.setVisibility(View.VISIBLE);
			VH.img2.setColour(context.getResources().getColor(R.color.view_gray));	
			VH.img2.setBorderWidth(1);
		}
		if (list.get(position).getImg3().isEmpty()) {
			VH.img3.setVisibility(View.GONE);	
		}else {
			VH.img3.setVisibility(View.VISIBLE);
			VH.img3.setColour(context.getResources().getColor(R.color.view_gray));	
			VH.img3.setBorderWidth(1);
		}
		if (list.get(position).getImg4().isEmpty()) {
			VH.img4.setVisibility(View.GONE);	
		}else {
			VH.img4.setVisibility(View.VISIBLE);
			VH.img4.setColour(context.getResources().getColor(R.color.view_gray));	
			VH.img4.setBorderWidth(1);
		}
		if (list.get(position).getImg5().isEmpty()) {
			VH.img5.setVisibility(View.GONE);	
		}else {
			VH.img5.setVisibility(View.VISIBLE);
			VH.img5.setColour(context.getResources().getColor(R.color.view_gray));	
			VH.img5.setBorderWidth(1);
		}
		// The click re-reads the URL at tap time and does nothing if it is empty; otherwise it
		// passes the URL to ImageActivity as the "path" extra.
		VH.img1.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				if (!list.get(position).getImg1().isEmpty()) {
					Intent intent = new Intent(context,ImageActivity.class);
					intent.putExtra("path", list.get(position).getImg1());
					context.startActivity(intent);
				}
			}
		});
		VH.img2.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				if (!list.get(position).getImg2().isEmpty()) {
					Intent intent = new Intent(context,ImageActivity.class);
					intent.putExtra("path", list.get(position).getImg2());
					context.startActivity(intent);
				}
			}
		});
		VH.img3.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				if (!list.get(position).getImg3().isEmpty()) {
					Intent intent = new Intent(context,ImageActivity.class);
					intent.putExtra("path", list.get(position).getImg3());
					context.startActivity(intent);
				}
			}
		});
		VH.img4.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				if (!list.get(position).getImg4().isEmpty()) {
					Intent intent = new Intent(context,ImageActivity.class);
					intent.putExtra("path", list.get(position).getImg4());
					context.startActivity(intent);
				}
			}
		});
		VH.img5.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				if (!list.get(position).getImg5().isEmpty()) {
					Intent intent = new Intent(context,ImageActivity.class);
					intent.putExtra("path", list.get(position).getImg5());
					context.startActivity(intent);
				}
			}
		});
		
		// The strip goes away only when all five URLs are empty; a single photo keeps it visible.
		if (list.get(position).getImg1().isEmpty()&&list.get(position).getImg2().isEmpty()&&
				list.get(position).getImg3().isEmpty()&&list.get(position).getImg4().isEmpty()&&list.get(position).getImg5().isEmpty()) {
			VH.img_layout.setVisibility(View.GONE);
		}else {
			VH.img_layout.setVisibility(View.VISIBLE);
		}
		// Only visibility depends on the reply; the styled text below is set either way.
		if (list.get(position).getShop_reply().isEmpty()) {
			VH.text_shop.setVisibility(View.GONE);
		}else {
			VH.text_shop.setVisibility(View.VISIBLE);
		}
		if (list.get(position).getQqbb_reply().isEmpty()) {
			VH.text_baby.setVisibility(View.GONE);
		}else {
			VH.text_baby.setVisibility(View.VISIBLE);
		}
		// The span runs from 0 to 5, exactly the five-character prefix, so only the label takes
		// style0 and the reply text keeps the view's own look.
		SpannableString  styledText  =  new  SpannableString("商家回复:" + list.get(position).getShop_reply());
		styledText.setSpan(new TextAppearanceSpan(context, R.style.style0), 0, 5, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);		
		VH.text_shop.setText(styledText, TextView.BufferType.SPANNABLE);
		
		// The same pattern with a seven-character prefix, so the span ends at 7 and uses style2.
		SpannableString  styledText1  =  new  SpannableString("亲亲宝贝回复:" + list.get(position).getQqbb_reply());
		styledText1.setSpan(new TextAppearanceSpan(context, R.style.style2), 0, 7, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);		
		VH.text_baby.setText(styledText1, TextView.BufferType.SPANNABLE);
		
		// The separator under the last evaluation of this list is hidden; every other row shows
		// it.
		if (list.size()-1 == position) {
			VH.view.setVisibility(View.GONE);
		} else 
		{
			VH.view.setVisibility(View.VISIBLE);
		}
		
		return convertView;
	}
    /**
     * Looks up each child once per inflated row; the fields are then reused across binds.
     */
    public class ViewHolder {

        TextView text_shop;
        TextView text_baby;
        TextView text_name;
        TextView text_context;
        ImageView img;
        MyImageViews img1;
        MyImageViews img2;
        MyImageViews img3;
        MyImageViews img4;
        MyImageViews img5;
        LinearLayout img_layout;
        View view;
        
        public ViewHolder(View convertView) {
        	text_shop = (TextView) convertView.findViewById(R.id.text_shop);
        	text_baby = (TextView) convertView.findViewById(R.id.text_baby);
        	text_name = (TextView) convertView.findViewById(R.id.text_name);
        	text_context = (TextView) convertView.findViewById(R.id.text_context);
        	img = (ImageView) convertView.findViewById(R.id.img);
        	img1 = (MyImageViews) convertView.findViewById(R.id.img1);
        	img2 = (MyImageViews) convertView.findViewById(R.id.img2);
        	img3 = (MyImageViews) convertView.findViewById(R.id.img3);
        	img4 = (MyImageViews) convertView.findViewById(R.id.img4);
        	img5 = (MyImageViews) convertView.findViewById(R.id.img5);
        	img_layout = (LinearLayout) convertView.findViewById(R.id.img_layout);
        	view = convertView.findViewById(R.id.view);
		}

    }
}
