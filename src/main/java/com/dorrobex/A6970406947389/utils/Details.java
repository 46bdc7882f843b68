package com.dorrobex.A6970406947389.utils;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.dorrobex.A6970406947389.R;
import com.solderio.shop.model.Spxq;

/**
 * Fills a product detail layout from an Spxq bean and returns it, for the caller to place.
 */
public class Details {
	 TextView tvname,tvpinpai,tvjieshao,jiaqian,yuanjia,baoyou,zhekou;

	public View initView(Context context, Spxq spxq) {

		// The view is inflated with no parent; the caller places the view returned.
		View inflate = LayoutInflater.from(context).inflate(R.layout.a5_2,null);
		 tvname=(TextView) inflate.findViewById(R.id.a5_2_tvname);
		 tvpinpai=(TextView) inflate.findViewById(R.id.a5_2_tvpinpai);
		 tvjieshao=(TextView) inflate.findViewById(R.id.a5_2_tvjieshao);
		 jiaqian=(TextView) inflate.findViewById(R.id.a5_2_tv_jiaqian);
		 zhekou=(TextView) inflate.findViewById(R.id.a5_2_tv_zhekou);
		 baoyou=(TextView) inflate.findViewById(R.id.a5_2_tv_baoyou);
		 yuanjia=(TextView) inflate.findViewById(R.id.a5_2_tv_yuanjia);
		 tvname.setText(spxq.getBrands_name());
		 tvpinpai.setText(spxq.getProduct_name());
		 tvjieshao.setText(spxq.getProduct_ad());
		 jiaqian.setText("￥"+spxq.getVip_price());
		 jiaqian.setTextColor(context.getResources().getColor(R.color.detail));
		 // The discount value is shown as is, followed by "折".
		 zhekou.setText(spxq.getDiscount()+"折");
		/* "Y",是否包邮  Y=是  N-否*/
		String is_post = spxq.getIs_post();
		// Only "Y" and "N" change visibility; any other value leaves the layout default, and a
		// null value throws.
		if (is_post.equals("Y")) {
			baoyou.setVisibility(View.VISIBLE);
		}else if(is_post.equals("N")){
			baoyou.setVisibility(View.GONE);
		}
		yuanjia.setText("￥"+spxq.getMarket_price());
		return inflate;
	}

}
