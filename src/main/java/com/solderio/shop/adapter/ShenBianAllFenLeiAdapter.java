/*
 * Lists top-level categories, and each row shows a name, an image and a nested grid of the child
 * categories whose parent id matches the row's id. The constructor takes a two-element list: index
 * 0 holds the first-level categories that set the row count, and index 1 holds the flat pool of
 * second-level categories, which every getView scans. Tapping the name or a child cell opens
 * ShopListOfNearbyServiceActivity with the city and coordinates stored by setData. Call setData
 * before rows can be tapped, or those extras are null.
 */
package com.solderio.shop.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.solderio.shop.R;
import com.solderio.shop.activity.shop.ShopListOfNearbyServiceActivity;
import com.solderio.shop.bean.ClassifyBean;
import com.solderio.shop.utils.FileUtils;
import com.solderio.shop.utils.UIUtils;
import com.lidroid.xutils.BitmapUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 类描述：附近全部分类主页适配器
 */
public class ShenBianAllFenLeiAdapter extends BaseAdapter {

    public LayoutInflater mInflater;
    Context mContext;
    List<ClassifyBean> firstList;
    List<ClassifyBean> secondList;
    String cityStr;
    Double lastLatitude;
    Double lastLongitude;

    /**
     * allList must hold at least two entries, each a List of ClassifyBean. The casts are
     * unchecked, so a wrong element type only fails later, when an item is read as ClassifyBean.
     */
    public ShenBianAllFenLeiAdapter(Context context, List allList) {
        this.mContext = context;
        this.firstList = (List<ClassifyBean>) allList.get(0);
        this.secondList = (List<ClassifyBean>) allList.get(1);
        this.mInflater = LayoutInflater.from(context);
    }

    /**
     * Stores the location context that is copied into every intent this adapter launches. The
     * listeners read these fields at click time, so a later call also changes the extras of rows
     * already on screen.
     */
    public void setData(String cityStr, Double lastLatitude, Double lastLongitude) {
        this.cityStr = cityStr;
        this.lastLatitude = lastLatitude;
        this.lastLongitude = lastLongitude;
    }

    @Override
    public int getCount() {
        // Rows come only from the first-level list; second-level items appear only inside a row's
        // grid.
        return firstList.size();
    }

    @Override
    public Object getItem(int position) {
        return firstList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder VH;
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.shenbianfenleiallitem, null);
            VH = new ViewHolder(convertView);
            convertView.setTag(VH);
        } else {
            VH = (ViewHolder) convertView.getTag();
        }
        // id and cb are final because the click listeners below capture them.
        final ClassifyBean cb = firstList.get(position);
        final String id = cb.getId();
        VH.tv_name.setText(cb.getTypename());
        final List<ClassifyBean> data = new ArrayList<>();
        // Finds the children with a linear scan of secondList for each bound row. For example,
        // with id "3" and children whose pids are "3", "5" and "3", data gets the first and third.
        // equals is called on the row's id, so a null id throws, while a null pid simply doesn't
        // match.
        for (int i = 0; i < secondList.size(); i++) {
            String pid = secondList.get(i).getPid();
            if (id.equals(pid)) {
                data.add(secondList.get(i));
            }
        }
        // A new BitmapUtils with a 50 MB (52428800 byte) cache limit is built on every bind.
        BitmapUtils bitmapUtils = new BitmapUtils(mContext, FileUtils.GetBitmapCachePath(), 50 * 1024 * 1024);
        bitmapUtils.display(VH.img_allfenlei, cb.getImg());
        ShenBianAllGridAdapter saaa = new ShenBianAllGridAdapter(mContext, data);
        VH.gv_allfenlei_item.setAdapter(saaa);
        // The separator line is shown only when the row has no children, so a divider stands in
        // for an empty grid.
        if (data.size() > 0) {
            VH.shenbian_list_line.setVisibility(View.GONE);
        } else {
            VH.shenbian_list_line.setVisibility(View.VISIBLE);
        }
        VH.gv_allfenlei_item.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long rowId) {
                // position here is the cell index inside data, which shadows the row position.
                ClassifyBean cb2 = data.get(position);
                // Tapping a cell whose child name is null or empty does nothing.
                if (cb2.getTypename() != null && !"".equals(cb2.getTypename())) {
                    Intent intentGo = new Intent(UIUtils.getContext(), ShopListOfNearbyServiceActivity.class);
                    // type_id carries the parent id and type_id2 the child id, while typename is
                    // the parent's name, not the child's.
                    intentGo.putExtra("type_id", id);
                    intentGo.putExtra("type_id2", cb2.getId());
                    intentGo.putExtra("cityName", cityStr);
                    intentGo.putExtra("typename", cb.getTypename());
                    intentGo.putExtra("longitudeTemp", lastLongitude);
                    intentGo.putExtra("latitudeTemp", lastLatitude);
                    mContext.startActivity(intentGo);
                }
            }
        });
        // Tapping the row name opens the same list with only the parent id and no type_id2.
        VH.tv_name.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intentGo = new Intent(UIUtils.getContext(), ShopListOfNearbyServiceActivity.class);
                intentGo.putExtra("type_id", id);
                intentGo.putExtra("cityName", cityStr);
                intentGo.putExtra("typename", cb.getTypename());
                intentGo.putExtra("longitudeTemp", lastLongitude);
                intentGo.putExtra("latitudeTemp", lastLatitude);
                mContext.startActivity(intentGo);
            }
        });
        return convertView;
    }

    /**
     * Caches the four views of a row layout so that recycled rows skip findViewById.
     */
    public class ViewHolder {
        TextView tv_name;
        ImageView img_allfenlei;
        GridView gv_allfenlei_item;
        View shenbian_list_line;

        public ViewHolder(View convertView) {
            tv_name = (TextView) convertView.findViewById(R.id.tv_name);
            img_allfenlei = (ImageView) convertView.findViewById(R.id.img_allfenlei);
            gv_allfenlei_item = (GridView) convertView.findViewById(R.id.gv_allfenlei_item);
            shenbian_list_line =  convertView.findViewById(R.id.shenbian_list_line);
        }
    }

}
