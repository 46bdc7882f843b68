/*
 * Presents a filter panel as a single-row adapter whose row holds a two-choice radio group, a
 * clear action and an OK button. Checking a choice recolours both buttons, and clear unchecks the
 * group and resets the colours. OK sends a code for the checked choice to a listener stored in a
 * static field through setOnClickListener. Because that field is static, every instance shares one
 * listener, and the last one set receives all OK taps.
 */
package com.solderio.shop.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.solderio.shop.R;
import com.solderio.shop.bean.ClassifyBean;

import java.util.List;

public class ShaiXuanAdapter extends BaseAdapter {

    List<ClassifyBean> xuanList;
    Context context;
    LayoutInflater inflater;

    public ShaiXuanAdapter(Context context, List<ClassifyBean> xuanList) {
        this.xuanList = xuanList;
        this.context = context;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {

        // The panel is always one row whatever xuanList holds, and getView ignores both position
        // and xuanList.
        return 1;
    }

    @Override
    public Object getItem(int position) {
        // Returns the list entry at the index; with a count of 1, only index 0 lies inside the
        // adapter's range, so this needs at least one entry.
        return xuanList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        final ViewHolder VH;
        // Views are found once and kept in the tag, while the listeners below are attached again
        // on every getView so they capture the current holder.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.shenbian_shaixuan_pop_item, null);
            VH = new ViewHolder();
            VH.btn_manjian = (RadioButton) convertView.findViewById(R.id.btn_manjian);
            VH.btn_freepeisong = (RadioButton) convertView.findViewById(R.id.btn_freepeisong);
            VH.rg_paixu = (RadioGroup) convertView.findViewById(R.id.rg_paixu);
            VH.btn_ok = (Button) convertView.findViewById(R.id.btn_ok);
            VH.tv_clearsaixuan = (TextView) convertView.findViewById(R.id.tv_clearsaixuan);

            convertView.setTag(VH);

        } else {
            VH = (ViewHolder) convertView.getTag();
        }
        VH.rg_paixu.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // The checked button turns red with white text and the other goes back to gblack
                // with black text; any other id, such as -1 when nothing is checked, changes
                // nothing.
                if (checkedId == R.id.btn_manjian) {
                    VH.btn_manjian.setBackgroundColor(context.getResources().getColor(R.color.red));
                    VH.btn_manjian.setTextColor(context.getResources().getColor(R.color.white));
                    VH.btn_freepeisong.setBackgroundColor(context.getResources().getColor(R.color.gblack));
                    VH.btn_freepeisong.setTextColor(context.getResources().getColor(R.color.black));
                } else if (checkedId == R.id.btn_freepeisong) {
                    VH.btn_manjian.setBackgroundColor(context.getResources().getColor(R.color.gblack));
                    VH.btn_manjian.setTextColor(context.getResources().getColor(R.color.black));
                    VH.btn_freepeisong.setBackgroundColor(context.getResources().getColor(R.color.red));
                    VH.btn_freepeisong.setTextColor(context.getResources().getColor(R.color.white));
                }
            }
        });

        VH.tv_clearsaixuan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // clearCheck reports -1 to the change listener, which matches neither branch, so
                // both buttons are reset to gblack and black by hand here.
                VH.rg_paixu.clearCheck();

                VH.btn_manjian.setBackgroundColor(context.getResources().getColor(R.color.gblack));
                VH.btn_manjian.setTextColor(context.getResources().getColor(R.color.black));
                VH.btn_freepeisong.setBackgroundColor(context.getResources().getColor(R.color.gblack));
                VH.btn_freepeisong.setTextColor(context.getResources().getColor(R.color.black));
            }
        });

        VH.btn_ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Nothing is sent when no listener is registered or no button is checked;
                // btn_manjian sends "7" and btn_freepeisong sends "8".
                if (OnTwoClickListener != null){
                    int id = VH.rg_paixu.getCheckedRadioButtonId();
                    if (id == R.id.btn_manjian){
                        OnTwoClickListener.onclick("7");
                    }else if (id == R.id.btn_freepeisong){
                        OnTwoClickListener.onclick("8");
                    }
                }

            }
        });

        return convertView;
    }

    public class ViewHolder {
        public RadioButton btn_manjian;
        public RadioButton btn_freepeisong;
        RadioGroup rg_paixu;
        Button btn_ok;
        TextView tv_clearsaixuan;

    }

    /**
     * Static, so it is shared by all instances and stays set beyond any one adapter until
     * replaced.
     */
    static OnClickListener OnTwoClickListener; // 监听接口

    public interface OnClickListener{
        public void onclick (String s);
    }

    // 传入点击监听接口对象
    public static void setOnClickListener(OnClickListener onclicklistener) {
        // Replaces any listener set earlier; passing null stops OK taps from being reported.
        OnTwoClickListener = onclicklistener;
    }
}
