/*
 * Lists the recommended products, each drawn by home.RecommendCell. getView reuses or creates a
 * RecommendCell.View, wraps the product and its position in a new RecommendCell, binds the cell
 * into the view, runs postBindView and makes the cell the click listener. getCount and getItem
 * read straight from the products list, and an item's id is its position.
 */
package com.solderio.shop.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.solderio.shop.home.RecommendCell;
import com.solderio.shop.model.RecommendProduct;

import java.util.List;

/**
 * 为您推荐: the recommended goods a row, drawn and opened as the Tangram home page's
 * home.RecommendCell does.
 */
public class RecommendAdapter extends BaseAdapter {
    private List<RecommendProduct> products;
    private Context context;

    public RecommendAdapter(List<RecommendProduct> products, Context context) {
        this.products = products;
        this.context = context;
    }

    @Override
    public int getCount() {
        return products.size();
    }

    @Override
    public RecommendProduct getItem(int position) {
        return products.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // The cast of a recycled view holds because every view this adapter returns is a
        // RecommendCell.View.
        RecommendCell.View view = convertView == null ? new RecommendCell.View(context) : (RecommendCell.View) convertView;
        RecommendCell cell = new RecommendCell(position, products.get(position));
        cell.bindView(view);
        view.postBindView(cell);
        view.setOnClickListener(cell);
        return view;
    }
}
