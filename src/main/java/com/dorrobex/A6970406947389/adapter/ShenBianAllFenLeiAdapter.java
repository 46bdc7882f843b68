/*
 * Builds a two-level category list: each row shows one top-level category (icon and name) above an
 * embedded grid of its subcategories. The constructor splits a list holding two lists, top-level
 * categories at index 0 and a flat list of all subcategories at index 1, and getView links them by
 * matching each subcategory's pid to the row's id. setData stores the city and last coordinates
 * that both click handlers put into the Intent for ShenBianFuWu. Tapping the name opens that
 * screen for the whole category; tapping a grid cell also passes the subcategory id.
 */
package com.dorrobex.A6970406947389.adapter;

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

import com.dorrobex.A6970406947389.R;
import com.dorrobex.A6970406947389.activity.ShenBianFuWu;
import com.solderio.shop.bean.ClassifyBean;
import com.solderio.shop.utils.FileUtils;
import com.solderio.shop.utils.UIUtils;
import com.lidroid.xutils.BitmapUtils;

import java.util.ArrayList;
import java.util.List;

public class ShenBianAllFenLeiAdapter extends BaseAdapter{

    Context mContext;
    public LayoutInflater mInflater;
    List<ClassifyBean> firstList;
    List<ClassifyBean> secondList;
    String cityStr;
    Double lastLatitude;
    Double lastLongitude;
    /**
     * allList must hold at least two elements, both lists of ClassifyBean; the casts are
     * unchecked, so a wrong element type only fails later, when an element is read as a
     * ClassifyBean.
     */
    public ShenBianAllFenLeiAdapter(Context context, List allList) {
        this.mContext = context;
        firstList = (List<ClassifyBean>) allList.get(0);
        secondList = (List<ClassifyBean>) allList.get(1);
        mInflater = LayoutInflater.from(mContext);
    }

    public void setData(String cityStr, Double lastLatitude, Double lastLongitude) {
        this.cityStr = cityStr;
        this.lastLatitude = lastLatitude;
        this.lastLongitude = lastLongitude;
    }

    @Override
    public int getCount() {
        // Row count follows only the top-level list; subcategories appear inside rows, never as
        // rows of their own.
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
    public View getView(int position, View convertView, ViewGroup parent) {
        // Rows are recycled: a holder is made once per inflated view and read back from the tag
        // afterwards, so every view below must be set on each call or a stale row shows through.
        ViewHolder VH = null;
        if (convertView == null) {

            convertView = mInflater.inflate(R.layout.shenbianfenleiallitem, null);
            VH = new ViewHolder(convertView);
            convertView.setTag(VH);
        } else {
            VH = (ViewHolder) convertView.getTag();
        }
        ClassifyBean cb = firstList.get(position);
        final String id = cb.getId();
        VH.tv_name.setText(cb.getTypename());
        // Scans the whole subcategory list for each row; e.g. id "3" against pids "3", "5", "3"
        // gives a two-cell grid. id.equals throws if the top-level id is null; a null pid just
        // does not match.
        final List<ClassifyBean> data = new ArrayList<>();
        for(int i = 0;i<secondList.size();i++){
            String pid = secondList.get(i).getPid();
            if(id.equals(pid)){
                data.add(secondList.get(i));
            }
        }
        // A new BitmapUtils is built on every getView, with a 52428800-byte (50 MB) limit and the
        // cache path from FileUtils.
        BitmapUtils bitmapUtils = new BitmapUtils(mContext, FileUtils.GetBitmapCachePath(), 52428800);
        bitmapUtils.display(VH.img_allfenlei,cb.getImg());
        ShenBianAllGridAdapter saaa = new ShenBianAllGridAdapter(mContext, data);
        VH.gv_allfenlei_item.setAdapter(saaa);
        // The divider is hidden when the row has subcategories and shown when its grid is empty.
        if(data.size() > 0){
            VH.shenbian_list_line.setVisibility(View.GONE);
        }else{

            VH.shenbian_list_line.setVisibility(View.VISIBLE);
        }
        VH.gv_allfenlei_item.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long idd) {
                Intent intentGo;
                // Here position is the grid cell index, which indexes data, the filtered list
                // captured for this row.
                ClassifyBean cb2 = data.get(position);
                // Cells whose subcategory has a null or empty name do nothing.
                if (cb2.getTypename() == null || "".equals(cb2.getTypename())) {
                    return;
                }
                intentGo = new Intent(UIUtils.getContext(), ShenBianFuWu.class);
                intentGo.putExtra("type_id",id);
                intentGo.putExtra("type_id2",cb2.getId());
                intentGo.putExtra("cityName", cityStr);
                // cb is the top-level bean, so typename carries the parent's name, not the tapped
                // subcategory's.
                intentGo.putExtra("typename", cb.getTypename());
                // cityStr and the coordinates are adapter fields read at tap time, so values from
                // a setData call made after binding are still used.
                intentGo.putExtra("longitudeTemp", lastLongitude);
                intentGo.putExtra("latitudeTemp", lastLatitude);
                mContext.startActivity(intentGo);
            }
        });
        VH.tv_name.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intentGo;
                intentGo = new Intent(UIUtils.getContext(), ShenBianFuWu.class);
                intentGo.putExtra("type_id",id);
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
     * Holds the four child views looked up once per inflated shenbianfenleiallitem view.
     */
    public class ViewHolder {
        TextView tv_name;
        ImageView img_allfenlei;
        GridView gv_allfenlei_item;
        View shenbian_list_line;
        public ViewHolder(View view) {
            tv_name = (TextView) view.findViewById(R.id.tv_name);
            img_allfenlei = (ImageView) view.findViewById(R.id.img_allfenlei);
            gv_allfenlei_item = (GridView) view.findViewById(R.id.gv_allfenlei_item);
            shenbian_list_line = view.findViewById(R.id.shenbian_list_line);
        }
    }
}
