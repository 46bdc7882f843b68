/*
 * Row holder for a popup list of categories: it inflates pop_list_item against the foreground
 * activity and, on each setData, shows the bound category's type name in the row's text view.
 */
package com.solderio.shop.holder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.solderio.shop.R;
import com.solderio.shop.bean.ClassifyBean;
import com.solderio.shop.utils.UIUtils;

public class PopListHolder extends BaseHolder<ClassifyBean>{
	private TextView textView;

	@Override
	public View initView() {
		View view=View.inflate(UIUtils.getForegroundActivity(), R.layout.pop_list_item, null);
		textView = (TextView) view.findViewById(R.id.text);
		ImageView img_you=(ImageView) view.findViewById(R.id.img_you);
		return view;
	}
	@Override
	public void refreshView() {
		ClassifyBean bean = getData();
		textView.setText(bean.getTypename());
	}

}
