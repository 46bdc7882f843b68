/*
 * Base list adapter holding the context, an inflater, an image loader and the data list; it
 * answers count, item and id queries, and updateDataSource swaps the list and redraws. Subclasses
 * provide getView.
 */
package com.solderio.shop.base;

import android.content.Context;
import android.view.LayoutInflater;

import com.solderio.shop.utils.FileUtils;
import com.lidroid.xutils.BitmapUtils;

import java.util.List;

public abstract class BaseGenericAdapter<T> extends android.widget.BaseAdapter {

    protected Context context;
    protected LayoutInflater inflater;
    protected BitmapUtils bitmapUtils;
    protected List<T> dataSource;

    /**
     * Leaves every field null, so a subclass using this constructor must set inflater and
     * bitmapUtils itself.
     */
    public BaseGenericAdapter() {
    }

    public BaseGenericAdapter(Context context, List<T> list) {
        this.dataSource = list;
        this.context = context;
        this.inflater = LayoutInflater.from(context);
        // The image disk cache is capped at 50 * 1024 * 1024 = 52,428,800 bytes under the
        // FileUtils cache path.
        this.bitmapUtils = new BitmapUtils(context, FileUtils.GetBitmapCachePath(), 50 * 1024 * 1024);
    }

    @Override
    public int getCount() {
        return (dataSource == null || dataSource.isEmpty()) ? 0 : dataSource.size();
    }

    @Override
    public T getItem(int position) {
        return isEmpty() ? null : dataSource.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * 更新datasource
     *
     * @param dataSource
     */
    public void updateDataSource(List<T> dataSource) {
        this.dataSource = dataSource;
        notifyDataSetChanged();
    }
}
