/*
 * Shows a filter panel as the single row of a list: a radio group with two options, a clear link
 * and an OK button. Checking an option colors it red with white text and greys the other. Clear
 * unchecks both. OK passes "7" or "8", for whichever option is checked, to the listener registered
 * through the static setOnClickListener.
 */
package com.dorrobex.A6970406947389.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.dorrobex.A6970406947389.R;
import com.solderio.shop.bean.ClassifyBean;

import java.util.List;

public class ShaiXuanAdapter extends BaseAdapter{
	LayoutInflater inflater;
	List<ClassifyBean>xuanList;
	Context context;
	/**
	 * This field is static, so one listener is shared by every instance and stays until it is
	 * replaced.
	 */
	static OnClickListener OnTwoClickListener;
	public ShaiXuanAdapter(Context context,List<ClassifyBean>xuanList){
		this.xuanList=xuanList;
		this.context=context;
		inflater=LayoutInflater.from(context);
	}
	@Override
	public int getCount() {
		// There is always exactly one row, whatever the list holds, because the whole panel is a
		// single item.
		return 1;
	}

	@Override
	public Object getItem(int position) {
		return xuanList.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		ViewHolder VH=null;
		if (convertView==null) {
			convertView=inflater.inflate(R.layout.shenbian_shaixuan_pop_item, null);
			VH = new ViewHolder();
			VH.btn_manjian = (RadioButton)convertView.findViewById(R.id.btn_manjian);
			VH.btn_freepeisong = (RadioButton)convertView.findViewById(R.id.btn_freepeisong);
			VH.rg_paixu = (RadioGroup)convertView.findViewById(R.id.rg_paixu);
			VH.btn_ok=(Button)convertView.findViewById(R.id.btn_ok);
			VH.tv_clearsaixuan = (TextView)convertView.findViewById(R.id.tv_clearsaixuan);
			convertView.setTag(VH);
		}else{
			VH = (ViewHolder) convertView.getTag();
		}
		// A final copy of the holder for the anonymous listeners below, which use it after getView
		// returns.
		final ViewHolder viewHolder=VH;
		// The listeners are set again on each bind, and each setter replaces the previous
		// listener, so a recycled panel drops its old ones.
		VH.rg_paixu.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
			
			@Override
			public void onCheckedChanged(RadioGroup group, int checkedId) {
				if (checkedId==R.id.btn_manjian) {
					viewHolder.btn_manjian.setBackgroundColor(context.getResources().getColor(R.color.red));
					viewHolder.btn_manjian.setTextColor(context.getResources().getColor(R.color.white));
					viewHolder.btn_freepeisong.setBackgroundColor(context.getResources().getColor(R.color.gblack));
					viewHolder.btn_freepeisong.setTextColor(context.getResources().getColor(R.color.black));
					
				}else if (checkedId==R.id.btn_freepeisong) {
					viewHolder.btn_manjian.setBackgroundColor(context.getResources().getColor(R.color.gblack));
					viewHolder.btn_manjian.setTextColor(context.getResources().getColor(R.color.black));
					viewHolder.btn_freepeisong.setBackgroundColor(context.getResources().getColor(R.color.red));
					viewHolder.btn_freepeisong.setTextColor(context.getResources().getColor(R.color.white));
				}
			}
		});
		VH.tv_clearsaixuan.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View view) {
				// clearCheck reports checkedId -1 to the change listener, which matches neither
				// branch there, so both buttons are reset to grey here.
				viewHolder.rg_paixu.clearCheck();
				viewHolder.btn_manjian.setBackgroundColor(context.getResources().getColor(R.color.gblack));
				viewHolder.btn_manjian.setTextColor(context.getResources().getColor(R.color.black));
				viewHolder.btn_freepeisong.setBackgroundColor(context.getResources().getColor(R.color.gblack));
				viewHolder.btn_freepeisong.setTextColor(context.getResources().getColor(R.color.black));
				
			}
		});
		VH.btn_ok.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// Nothing is sent when no listener is set or no option is checked, because
				// getCheckedRadioButtonId then returns -1.
				if (OnTwoClickListener != null) {
					int radioButtonId = viewHolder.rg_paixu.getCheckedRadioButtonId();
					if (radioButtonId==R.id.btn_manjian) {
						// The option codes passed to the listener are "7" for btn_manjian and "8"
						// for btn_freepeisong.
						OnTwoClickListener.onclick("7");
					}else if (radioButtonId==R.id.btn_freepeisong) {
						OnTwoClickListener.onclick("8");
					}
				}
			}
		});
		return convertView;
	}

	public class ViewHolder {
		public RadioButton btn_manjian, btn_freepeisong;
		RadioGroup rg_paixu;
		Button btn_ok;
		TextView tv_clearsaixuan;
		
	}

	/**
	 * Replaces the shared listener for all instances, and passing null stops OK from reporting
	 * anything.
	 */
	public static void setOnClickListener(OnClickListener onClickListener) {
		OnTwoClickListener = onClickListener;
	}
	public interface OnClickListener {
		void onclick(String contents);
	}
	
}
