/*
 * Shows a flat list of ShenBianFourClassityBean entries, each row being an image loaded from the
 * entry's img value and its name. The constructor keeps the caller's list itself, not a copy, so
 * getCount and getView always read its current contents.
 */
package com.dorrobex.A6970406947389.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.dorrobex.A6970406947389.R;
import com.solderio.shop.bean.ShenBianFourClassityBean;
import com.solderio.shop.utils.FileUtils;
import com.lidroid.xutils.BitmapUtils;

import java.util.List;

public class ShenBianFenLeiAdapter extends BaseAdapter {

    Context mContext;
    public LayoutInflater mInflater;
    List<ShenBianFourClassityBean> mFourClassityBeanList;
    public ShenBianFenLeiAdapter(Context context,List<ShenBianFourClassityBean> classityBeanList) {
        this.mContext = context;
        mFourClassityBeanList = classityBeanList;
        mInflater = LayoutInflater.from(mContext);
    }

    @Override
    public int getCount() {
        return mFourClassityBeanList.size();
    }

    @Override
    public Object getItem(int position) {
        return mFourClassityBeanList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Views are recycled: the holder is created once per inflated row and read back from the
        // tag afterwards, so both fields below are set on every call.
        ViewHolder VH = null;
        if (convertView == null) {

            convertView = mInflater.inflate(R.layout.shenbianfenlei_item, null);
            VH = new ViewHolder(convertView);
            convertView.setTag(VH);
        } else {
            VH = (ViewHolder) convertView.getTag();
        }
        ShenBianFourClassityBean scb = mFourClassityBeanList.get(position);
        // A new BitmapUtils with a 52428800-byte (50 MB) limit and the FileUtils cache path is
        // built for each row bound.
        BitmapUtils bitmapUtils = new BitmapUtils(mContext, FileUtils.GetBitmapCachePath(), 52428800);
        bitmapUtils.display(VH.img_item,scb.getImg());
        VH.tv_item.setText(scb.getName());

        return convertView;
    }

    /**
     * Holds the text and image views looked up once from shenbianfenlei_item.
     */
    public class ViewHolder {
        TextView tv_item;
        ImageView img_item;
        public ViewHolder(View view) {
            tv_item = (TextView) view.findViewById(R.id.tv_item);
            img_item = (ImageView) view.findViewById(R.id.img_item);
        }
    }
}
