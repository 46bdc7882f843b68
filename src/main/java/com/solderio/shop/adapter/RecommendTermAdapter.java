package com.solderio.shop.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.PopupWindow;
import android.widget.TextView;

import java.util.List;

/**
 * 推荐人群: the terms (靓妹, 帅哥, 备孕...) of the recommendations' popup grid, one a cell; the popup
 * closes itself on a choice (its grid's item click).
 */
public class RecommendTermAdapter extends BaseAdapter {

    private final List<String> terms;
    private final Context context;

    public RecommendTermAdapter(List<String> terms, Context context, PopupWindow popupWindow) {
        this.terms = terms;
        this.context = context;
    }

    @Override
    public int getCount() {
        // terms must not be null.
        return terms.size();
    }

    @Override
    public Object getItem(int position) {
        return terms.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A plain TextView in the default style; a recycled cell is reused as a TextView.
        TextView term = convertView == null ? new TextView(context) : (TextView) convertView;
        term.setText(terms.get(position));
        return term;
    }
}
