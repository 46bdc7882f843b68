/*
 * Fills a grid with ShenBianFourClassityBean entries. Each cell shows the bean's name and an image
 * loaded from its img URL through xUtils BitmapUtils, with a disk cache under
 * FileUtils.GetBitmapCachePath(). Cells are recycled through a ViewHolder stored as the view tag,
 * and this adapter sets no click handling.
 */
package com.solderio.shop.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.solderio.shop.R;
import com.solderio.shop.bean.ShenBianFourClassityBean;
import com.solderio.shop.utils.FileUtils;
import com.lidroid.xutils.BitmapUtils;

import java.util.List;

/**
 * 类描述：附近主页分类gv适配器
 */
public class ShenBianFenLeiAdapter extends BaseAdapter {

    Context mContext;
    public LayoutInflater mInflater;
    /**
     * The caller's list is kept by reference, not copied, so the caller's changes show up after
     * notifyDataSetChanged.
     */
    List<ShenBianFourClassityBean> mFourClassityBeanList;

    public ShenBianFenLeiAdapter(Context context, List<ShenBianFourClassityBean> mFourClassityBeanList) {

        this.mContext = context;
        this.mFourClassityBeanList = mFourClassityBeanList;
        mInflater = LayoutInflater.from(context);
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
        ViewHolder VH;
        // A null convertView means no recycled cell is available, so a new one is inflated and its
        // holder is attached as the tag for later reuse.
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.shenbianfenlei_item, null);
            VH = new ViewHolder(convertView);
            convertView.setTag(VH);
        } else {
            VH = (ViewHolder) convertView.getTag();
        }
        ShenBianFourClassityBean scb = mFourClassityBeanList.get(position);
        // A fresh BitmapUtils with a 50 MB cache cap is created on each bind.
        BitmapUtils bitmapUtils = new BitmapUtils(mContext, FileUtils.GetBitmapCachePath(), 50 * 1024 * 1024);
        bitmapUtils.display(VH.img_item, scb.getImg());
        VH.tv_item.setText(scb.getName());
        return  convertView;
    }

    public class ViewHolder {
       TextView tv_item;
       ImageView img_item;

        public ViewHolder(View convertView) {
           tv_item = (TextView) convertView.findViewById(R.id.tv_item);
           img_item = (ImageView) convertView.findViewById(R.id.img_item);
        }
    }

}
