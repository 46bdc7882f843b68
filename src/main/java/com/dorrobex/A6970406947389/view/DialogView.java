/*
 * Shows a modal detail popup for one wallet withdrawal record: it inflates a layout, copies six
 * text fields of the record into its labels, wires the close image to cancel the dialog, then
 * shows it.
 */
package com.dorrobex.A6970406947389.view;

import android.app.AlertDialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.dorrobex.A6970406947389.R;
import com.solderio.shop.entity.MyWalletListHistoryCheck;

/**
 * 钱包提现历史记录详情对话框
 */
public class DialogView {
	public static void showMyWalletHistoryCheckDetail(Context context , MyWalletListHistoryCheck walletHistoryCheck){
		final AlertDialog dialog = new AlertDialog.Builder(context).create();
		View dView = LayoutInflater.from(context).inflate(R.layout.activity_history_tixian_dialog_detail, null);
		TextView tv_time  = (TextView) dView.findViewById(R.id.tv_time);
		TextView tv_number  = (TextView) dView.findViewById(R.id.tv_number);
		TextView tv_money = (TextView) dView.findViewById(R.id.tv_money);
		TextView tv_state = (TextView) dView.findViewById(R.id.tv_state);
		TextView tv_account = (TextView) dView.findViewById(R.id.tv_account);
		TextView tv_mark = (TextView) dView.findViewById(R.id.tv_mark);
		dView.findViewById(R.id.img_close).setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				if (dialog != null && dialog.isShowing()) {
					dialog.cancel();
					dialog.dismiss();
				}}
		});
		tv_time.setText(walletHistoryCheck.addtime);
		tv_number.setText(walletHistoryCheck.oid);
		tv_money.setText(walletHistoryCheck.money);
		tv_state.setText(walletHistoryCheck.type_name);
		tv_account.setText(walletHistoryCheck.alipay);
		tv_mark.setText(walletHistoryCheck.mark);
		dialog.show();
		// show() runs the dialog's creation, which installs the stock alert layout, so the custom
		// view is set afterwards to replace it; a view set before show() would be overwritten.
		dialog.setContentView(dView);
		// With outside taps ignored, the close image or the back key is the way to leave the
		// popup.
		dialog.setCanceledOnTouchOutside(false);//设置空白处不消失;
	}
}
