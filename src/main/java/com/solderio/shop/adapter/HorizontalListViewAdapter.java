/*
 * Binds a list of HuoDongCoupon items to rows inflated from horizontal_list_item, one row per
 * coupon. getView reuses a recycled row through a ViewHolder kept in its tag. It picks the
 * background and amount colour from the coupon's getGet() flag, then fills the expiry, price,
 * spending threshold, title and category texts. The list given to the constructor is the same
 * reference that getCount and getView read, so changes to it appear once the adapter is notified.
 */
package com.solderio.shop.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.solderio.shop.R;
import com.solderio.shop.bean.HuoDongCoupon;

import java.util.ArrayList;
import java.util.List;

public class HorizontalListViewAdapter extends BaseAdapter{
    private Context mContext;
    private LayoutInflater mInflater;
    /**
     * The constructor replaces this empty list with its argument. getCount returns that list's
     * size, so a null argument fails on the first getCount call.
     */
    List<HuoDongCoupon> ListCoupon=new ArrayList<>();

    public HorizontalListViewAdapter(Context context, List<HuoDongCoupon> ListCoupon){
        mContext = context;
         this.ListCoupon=ListCoupon;
        // The inflater is fetched once here and reused by getView for every new row.
        mInflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public int getCount() {

        return ListCoupon.size();
    }

    @Override
    public Object getItem(int position) {

        return  position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }
   /**
    * getView reassigns this at the start of each call, so it only holds the current row's holder
    * during that call.
    */
   ViewHolder holder;
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {


        // A view is inflated and its children looked up only when there is no recycled view.
        // Otherwise the holder stored in the tag saves repeating findViewById.
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = mInflater.inflate(R.layout.horizontal_list_item, null);
            holder.tv_money = (TextView) convertView.findViewById(R.id.tv_money);
            holder.man = (TextView) convertView.findViewById(R.id.man);
            holder.re_layout = (LinearLayout) convertView.findViewById(R.id.re_layout);
            holder.time = (TextView) convertView.findViewById(R.id.time);
            holder.tv_shopnames = (TextView) convertView.findViewById(R.id.tv_shopnames);
            holder.dianpuquan = (TextView) convertView.findViewById(R.id.dianpuquan);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // A getGet() value of exactly 1 selects the quan2 background and light text. Any other
        // value selects youhuiprice and red text.
        if (ListCoupon.get(position).getGet() == 1) {
            holder.re_layout.setBackgroundResource(R.mipmap.quan2);
            holder.tv_money.setTextColor(mContext.getResources().getColor(R.color.light_text_color));
        } else {
            holder.re_layout.setBackgroundResource(R.mipmap.youhuiprice);
            holder.tv_money.setTextColor(mContext.getResources().getColor(R.color.red));
        }

       // Splitting on a space keeps only the text before the first space, so an end time made of a
       // date part and a time part shows just the date. A value with no space is shown whole.
       String[] sourceStrArray = ListCoupon.get(position).getEnd_time().split(" ");
        holder.time.setText("有效期至"+sourceStrArray[0]);
        holder.tv_money.setText(ListCoupon.get(position).getPrice());
        // The threshold amount is placed between a fixed prefix and a fixed suffix.
        holder.man.setText("满"+ListCoupon.get(position).getMan()+"使用");
        holder.tv_shopnames.setText(ListCoupon.get(position).getCoupon_title());
        holder.dianpuquan.setText(ListCoupon.get(position).getLeibie());
        return convertView;
    }


    private static class ViewHolder {
        private TextView tv_money,dianpuquan,time,man,tv_shopnames;
        private LinearLayout re_layout;
    }

}
