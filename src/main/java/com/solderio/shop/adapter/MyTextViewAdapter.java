/*
 * Shows one plain TextView per string and reuses recycled rows.
 */
package com.solderio.shop.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.List;

/**
 * 文字列表: one line of text a row (the shake result's messages).
 */
public class MyTextViewAdapter extends BaseAdapter {

    private final List<String> texts;
    private final Context context;

    public MyTextViewAdapter(List<String> texts, Context context) {
        this.texts = texts;
        this.context = context;
    }

    @Override
    public int getCount() {
        // texts is not null-checked, so it must be non-null.
        return texts.size();
    }

    @Override
    public Object getItem(int position) {
        return texts.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Rows use the default TextView style, and a reused row only gets its text replaced.
        TextView text = convertView == null ? new TextView(context) : (TextView) convertView;
        text.setText(texts.get(position));
        return text;
    }
}
