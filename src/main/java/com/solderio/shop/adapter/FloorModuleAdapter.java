/*
 * Shows one Floor per row. Each row builds a FloorCell from the row's position and Floor, binds it
 * into a FloorCell.View, and then calls postBindView. Row views are reused when the list passes
 * one back.
 */
package com.solderio.shop.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.solderio.shop.home.FloorCell;
import com.solderio.shop.model.Floor;

import java.util.List;

/**
 * 首页楼层: one home floor (title, banner and its strip of goods) a row, drawn as the Tangram
 * home page draws it (home.FloorCell).
 */
public class FloorModuleAdapter extends BaseAdapter {
    private Context context;
    private List<Floor> floors;

    public FloorModuleAdapter(Context context, List<Floor> floors) {
        this.context = context;
        this.floors = floors;
    }

    @Override
    public int getCount() {
        // floors is not null-checked, so it must be non-null.
        return floors.size();
    }

    @Override
    public Floor getItem(int position) {
        return floors.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Assumes every recycled row is a FloorCell.View, because this adapter makes no other view
        // type.
        FloorCell.View view = convertView == null ? new FloorCell.View(context) : (FloorCell.View) convertView;
        // A fresh cell is created on every call. bindView runs before postBindView, in the order
        // the cell and the view expect.
        FloorCell cell = new FloorCell(position, floors.get(position));
        cell.bindView(view);
        view.postBindView(cell);
        return view;
    }
}
