/*
 * Binds each product evaluation in the list to one row. Tapping the product name or thumbnail
 * opens the product detail screen, and the review text falls back to a default-praise message when
 * it is absent. Up to five attached pictures appear as a row of equal squares, each opening a full
 * image screen, and the shop and platform replies show only when present. getView inflates a row
 * once and caches its views in a ViewHolder through the view tag, then rewrites each view's
 * content and listeners on every call because a recycled row still carries the previous item's
 * state.
 */
package com.solderio.shop.adapter;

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

import com.solderio.shop.R;
import com.solderio.shop.activity.ImageActivity;
import com.solderio.shop.activity.product.NewShopxqActivity;
import com.solderio.shop.base.BaseGenericAdapter;
import com.solderio.shop.bean.Evaluation;
import com.solderio.shop.utils.ImageLoad;
import com.solderio.shop.utils.MyImageViews;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

/**
 * 
 * ClassName: EvaluationItemAdapter.java
 * Description: 单个商品评价适配器
 */
public class EvaluationItemAdapter extends BaseGenericAdapter<Evaluation> {

	private ImageLoader imageLoader;
	private DisplayImageOptions options;

	/**
	 * Passes the list and context to the base adapter (which takes context first) and takes the
	 * shared ImageLoader singleton plus one set of display options, used for all six image views
	 * of a row.
	 */
	public EvaluationItemAdapter(List<Evaluation> list, Context context) {
		super(context, list);
		imageLoader = ImageLoader.getInstance();
		options = ImageLoad.getInstance3();
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		ViewHolder VH = null;
		// A fresh row is inflated and its views looked up once; on reuse the cached holder is
		// taken from the tag instead of calling findViewById again.
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.evaluation_items, null);
			VH = new ViewHolder(convertView);
			convertView.setTag(VH);
		} else {
			VH = (ViewHolder) convertView.getTag();
		}

		// 商品名称
		VH.text_name.setText(dataSource.get(position).getProduct_name());
		// 点击商品名称或图片跳转到商品详情
		VH.text_name.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// The position is captured at each bind, so the reattached listener always points
				// at the row's current item; the product id reaches the detail screen under the
				// key productId.
				String product_id = dataSource.get(position).getProduct_id();
				Intent i = new Intent(context, NewShopxqActivity.class);
				i.putExtra("productId", product_id);
				context.startActivity(i);
			}
		});

		// Tapping the thumbnail does the same as tapping the name.
		VH.img.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				String product_id = dataSource.get(position).getProduct_id();
				Intent i = new Intent(context, NewShopxqActivity.class);
				i.putExtra("productId", product_id);
				context.startActivity(i);
			}
		});

		// 评价内容
		if (dataSource.get(position).getContent() == null) {
			// Only a null content gets the default positive-review message; an empty string is
			// shown as is.
			VH.text_context.setText("评价方未及时作出评价，默认好评");
		} else {
			VH.text_context.setText(dataSource.get(position).getContent());
		}
		// 商品缩略图
		imageLoader.displayImage(dataSource.get(position).getMastermap(),
				VH.img, options);
		// 图片区域设置包含5张固定正方形图片
		imageLoader
				.displayImage(dataSource.get(position).getImg1(), VH.img1, options);
		imageLoader
				.displayImage(dataSource.get(position).getImg2(), VH.img2, options);
		imageLoader
				.displayImage(dataSource.get(position).getImg3(), VH.img3, options);
		imageLoader
				.displayImage(dataSource.get(position).getImg4(), VH.img4, options);
		imageLoader
				.displayImage(dataSource.get(position).getImg5(), VH.img5, options);
		// 设置图片区域(正方形图片)
		WindowManager wm = (WindowManager) context
				.getSystemService(Context.WINDOW_SERVICE);
		// Square side length is the screen width minus 50 pixels, split into five. For a
		// 1080-pixel-wide screen, (1080 - 50) / 5 = 206, so each picture is 206 by 206.
		int width = wm.getDefaultDisplay().getWidth();
		int w = (width - 50) / 5;
		// The strip fills the row width and is exactly one square tall, with 10-pixel margins on
		// all sides.
		LinearLayout.LayoutParams param = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT, w);
		param.height = w;
		param.setMargins(10, 10, 10, 10);
		VH.img_layout.setLayoutParams(param);

		// One LayoutParams object is shared by all five pictures, so each is w by w; it is
		// reapplied on every bind because it depends on the current display width.
		LinearLayout.LayoutParams param_img = new LinearLayout.LayoutParams(w, w);
		param_img.height = w;

		VH.img1.setLayoutParams(param_img);
		VH.img2.setLayoutParams(param_img);
		VH.img3.setLayoutParams(param_img);
		VH.img4.setLayoutParams(param_img);
		VH.img5.setLayoutParams(param_img);

		// A null URL hides the slot with GONE so the remaining pictures close up. A present URL
		// restores visibility, since a recycled row may have hidden it, and draws a 1-pixel border
		// in the border colour. The next four slots follow the same rule.
		if (dataSource.get(position).getImg1() == null) {
			VH.img1.setVisibility(View.GONE);
		} else {
			VH.img1.setVisibility(View.VISIBLE);
			VH.img1.setColour(context.getResources()
					.getColor(R.color.border));
			VH.img1.setBorderWidth(1);
		}

		if (dataSource.get(position).getImg2() == null) {
			VH.img2.setVisibility(View.GONE);
		} else {
			VH.img2.setVisibility(View.VISIBLE);
			VH.img2.setColour(context.getResources()
					.getColor(R.color.border));
			VH.img2.setBorderWidth(1);
		}

		if (dataSource.get(position).getImg3() == null) {
			VH.img3.setVisibility(View.GONE);
		} else {
			VH.img3.setVisibility(View.VISIBLE);
			VH.img3.setColour(context.getResources()
					.getColor(R.color.border));
			VH.img3.setBorderWidth(1);
		}

		if (dataSource.get(position).getImg4() == null) {
			VH.img4.setVisibility(View.GONE);
		} else {
			VH.img4.setVisibility(View.VISIBLE);
			VH.img4.setColour(context.getResources()
					.getColor(R.color.border));
			VH.img4.setBorderWidth(1);
		}

		if (dataSource.get(position).getImg5() == null) {
			VH.img5.setVisibility(View.GONE);
		} else {
			VH.img5.setVisibility(View.VISIBLE);
			VH.img5.setColour(context.getResources()
					.getColor(R.color.border));
			VH.img5.setBorderWidth(1);
		}

		VH.img1.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Opens the full image screen with the picture URL under the key path, and skips
				// the launch when the URL is an empty string.
				if (!dataSource.get(position).getImg1().isEmpty()) {
					Intent i = new Intent(context, ImageActivity.class);
					i.putExtra("path", dataSource.get(position).getImg1());
					context.startActivity(i);
				}
			}
		});

		VH.img2.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				if (!dataSource.get(position).getImg2().isEmpty()) {
					Intent i = new Intent(context, ImageActivity.class);
					i.putExtra("path", dataSource.get(position).getImg2());
					context.startActivity(i);
				}
			}
		});

		VH.img3.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				if (!dataSource.get(position).getImg3().isEmpty()) {
					Intent i = new Intent(context, ImageActivity.class);
					i.putExtra("path", dataSource.get(position).getImg3());
					context.startActivity(i);
				}
			}
		});

		VH.img4.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (!dataSource.get(position).getImg4().isEmpty()) {
					Intent i = new Intent(context, ImageActivity.class);
					i.putExtra("path", dataSource.get(position).getImg4());
					context.startActivity(i);
				}
			}
		});

		VH.img5.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (!dataSource.get(position).getImg5().isEmpty()) {
					Intent i = new Intent(context, ImageActivity.class);
					i.putExtra("path", dataSource.get(position).getImg5());
					context.startActivity(i);
				}
			}
		});

		// 没有附带图片时隐藏图片区域
		if (dataSource.get(position).getImg1() == null
				&& dataSource.get(position).getImg2() == null
				&& dataSource.get(position).getImg3() == null
				&& dataSource.get(position).getImg4() == null
				&& dataSource.get(position).getImg5() == null) {
			// Only an all-null set hides the strip; empty strings still count as present.
			VH.img_layout.setVisibility(View.GONE);
		} else {
			VH.img_layout.setVisibility(View.VISIBLE);
		}

		// 判断商家是否已回复
		if (dataSource.get(position).getShop_reply() == null) {
			// Each reply view is hidden when its reply is null and shown otherwise; the text below
			// is set either way.
			VH.text_shop.setVisibility(View.GONE);
		} else {
			VH.text_shop.setVisibility(View.VISIBLE);
		}
		// 判断平台是否已回复
		if (dataSource.get(position).getQqbb_reply() == null) {
			VH.text_baby.setVisibility(View.GONE);
		} else {
			VH.text_baby.setVisibility(View.VISIBLE);
		}
		// 商家回复TextView
		String shop_reply = "商家回复:" + dataSource.get(position).getShop_reply();
		SpannableString s = new SpannableString(shop_reply);
		// Styles only the first five characters, the 商家回复: label, with style0, while the reply
		// body keeps the TextView's own appearance. Changing the label means changing the end
		// index too.
		s.setSpan(new TextAppearanceSpan(context, R.style.style0), 0, 5,
				Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		VH.text_shop.setText(s, TextView.BufferType.SPANNABLE); // 设置TextView的特殊样式
		// 平台回复TextView
		String baby_reply = "乐购宝回复:" + dataSource.get(position).getQqbb_reply();
		SpannableString t = new SpannableString(baby_reply);
		// Same treatment with style2 over the six-character label.
		t.setSpan(new TextAppearanceSpan(context, R.style.style2), 0, 6,
				Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		VH.text_baby.setText(t, TextView.BufferType.SPANNABLE); // 设置TextView的特殊样式

		// 最后一项隐藏灰色线条
		if (dataSource.size() - 1 == position) {
			VH.view.setVisibility(View.GONE);
		} else {
			// Re-shown explicitly because a recycled view may previously have been the last row.
			VH.view.setVisibility(View.VISIBLE);
		}
		return convertView;
	}

	/**
	 * Holds a row's view references, found once in the constructor and reused through the view
	 * tag. img is a plain ImageView, while img1 to img5 are MyImageViews, which supply the border
	 * setters used in getView.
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
			img_layout = (LinearLayout) convertView
					.findViewById(R.id.img_layout);

			view = convertView.findViewById(R.id.view);

		}
	}

}
