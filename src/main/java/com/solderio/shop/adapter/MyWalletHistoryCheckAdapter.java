/*
 * Fills one inflated item_wallet_history_check row per withdrawal record. It sets the type name,
 * money, Alipay account, date and time, and mark on every call, because a reused row still shows
 * its old values. A null list gives no rows.
 */
package com.solderio.shop.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.solderio.shop.R;
import com.solderio.shop.entity.MyWalletListHistoryCheck;

import java.util.List;

/**
 * 提现历史: one row a withdrawal (type, money, Alipay account, date and time, state).
 */
public class MyWalletHistoryCheckAdapter extends BaseAdapter {

    private final List<MyWalletListHistoryCheck> list;
    private final Context context;

    public MyWalletHistoryCheckAdapter(List<MyWalletListHistoryCheck> list, Context context) {
        this.list = list;
        this.context = context;
    }

    @Override
    public int getCount() {
        // A null list gives zero rows, so getView is never called for it.
        return list == null ? 0 : list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            // Inflated without attaching; the list adds the row itself.
            convertView = LayoutInflater.from(context).inflate(R.layout.item_wallet_history_check, parent, false);
        }
        // The date and time are joined with one space in a single text view.
        MyWalletListHistoryCheck item = list.get(position);
        ((TextView) convertView.findViewById(R.id.tv_type_name)).setText(item.type_name);
        ((TextView) convertView.findViewById(R.id.tv_money)).setText(item.money);
        ((TextView) convertView.findViewById(R.id.tv_alipay)).setText(item.alipay);
        ((TextView) convertView.findViewById(R.id.tv_time)).setText(item.adddate + " " + item.addtime);
        ((TextView) convertView.findViewById(R.id.tv_mark)).setText(item.mark);
        // The same row view is handed back so the list can recycle it.
        return convertView;
    }
}
