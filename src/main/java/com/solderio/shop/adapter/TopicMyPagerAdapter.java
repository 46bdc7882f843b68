/*
 * Binds TopicEntity products for a timed sale into list rows. Each row shows the name, a
 * struck-through market price, the current price, a logo, and a status button with a countdown.
 * The status comes from a clock reading taken once in the constructor, compared with the sale
 * start and end passed in, and then from each product's remaining total. Recycled rows reuse the
 * ViewHolder stored in their tag.
 */
package com.solderio.shop.adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.solderio.shop.R;
import com.solderio.shop.base.BaseGenericAdapter;
import com.solderio.shop.bean.CustomDigitalClock_timer;
import com.solderio.shop.bean.TopicEntity;
import com.solderio.shop.utils.FileUtils;
import com.lidroid.xutils.BitmapUtils;

import java.util.List;

public class TopicMyPagerAdapter extends BaseGenericAdapter<TopicEntity> {

    private int selectedPosition = 0;
    private BitmapUtils bitmapUtils;
    /**
     * curTime is in seconds since the epoch, so timeStart and timeEnd must be in seconds too.
     * curTime is never refreshed, so each row's status reflects the moment the adapter was built.
     */
    private long curTime,timeStart,timeEnd;

    public TopicMyPagerAdapter(List<TopicEntity> list, Context context,long timeStart,long timeEnd) {
        super(context, list);
        Log.e("info", "==========" + list.size());
        curTime = System.currentTimeMillis()/1000;
        this.timeStart=timeStart;
        this.timeEnd =timeEnd;
        Log.e("tagsadapter","时间戳："+curTime);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        ViewHolder holder = null;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_act_tiopic, null);
            holder = new ViewHolder();

            holder.item_tv_name = (TextView) convertView
                    .findViewById(R.id.item_tv_name);
            holder.xianjia_topic = (TextView) convertView
                    .findViewById(R.id.xianjia_topic);
            holder.yuanjia_item_money = (TextView) convertView
                    .findViewById(R.id.yuanjia_item_money);
            holder.item_iv_logo = (ImageView) convertView
                    .findViewById(R.id.item_iv_logo);
            holder.item_imagebut = (Button) convertView
                    .findViewById(R.id.item_imagebut);
            holder.time_the_last=(CustomDigitalClock_timer)convertView.findViewById(R.id.time_the_last);

            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        holder.yuanjia_item_money.setText(dataSource.get(position).getMarket_price() + "元");
        // getIs_app_price must be non-null: "Y" shows the app price, and any other value shows the
        // VIP price.
        if(dataSource.get(position).getIs_app_price().equals("Y")){
            holder.xianjia_topic.setText("现价" +dataSource.get(position).getApp_price()+"元");
        }else{
            holder.xianjia_topic.setText("现价" + dataSource.get(position).getVip_price()+"元");
        }

        holder.yuanjia_item_money.getPaint().setAntiAlias(true);//抗锯齿
        // Draws the market price struck through beside the red current price.
        holder.yuanjia_item_money.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG); //中划线
        holder.xianjia_topic.setTextColor(Color.RED);
        holder.item_tv_name.setText(dataSource.get(position).getProduct_name());
        // A new BitmapUtils is made on each bind, using the FileUtils cache path and a
        // 52,428,800-byte limit; the field keeps only the latest instance.
        bitmapUtils = new BitmapUtils(context, FileUtils.GetBitmapCachePath(), 50 * 1024 * 1024);
        bitmapUtils.display(holder.item_iv_logo, dataSource.get(position).getMastermap());
        String is_flag=dataSource.get(position).getIs_flag();

        // The checks run in order: before the start, after the end, out of stock, otherwise on
        // sale. With timeStart 1000, timeEnd 2000 and curTime 1500, a total of "0" shows the
        // sold-out state and "3" starts the countdown. getTotal is parsed only inside the sale
        // window, and a non-numeric total throws NumberFormatException.
        if(curTime<timeStart){
            holder.item_imagebut.setText("待开始");
            holder.item_imagebut.setBackgroundResource(R.drawable.topics);
            // Each state that is not on sale hides the countdown and uses the topics background.
            holder.time_the_last.setVisibility(View.GONE);
        }else if(curTime>timeEnd){
            holder.item_imagebut.setText("已结束");
            holder.item_imagebut.setBackgroundResource(R.drawable.topics);
            holder.time_the_last.setVisibility(View.GONE);
        }else if(Integer.parseInt(dataSource.get(position).getTotal()) <= 0){
            holder.item_imagebut.setText("抢光了");
            holder.item_imagebut.setBackgroundResource(R.drawable.topics);
            holder.time_the_last.setVisibility(View.GONE);
        }else{
            // This branch makes the timer visible again, since a recycled view may have been
            // hidden by an earlier branch.
            holder.time_the_last.setVisibility(View.VISIBLE);
            holder.item_imagebut.setText("抢购中");
            holder.item_imagebut.setBackgroundResource(R.drawable.topic);
            // The countdown gets the same timeEnd used in the comparisons above.
            holder.time_the_last.setEndTime(timeEnd);
        }

        return convertView;
    }

    /**
     * Static, so it holds no reference to the adapter; its fields are filled once per inflated
     * row.
     */
    public static class ViewHolder {

        public TextView yuanjia_item_money,xianjia_topic;
        public TextView item_tv_name;
        public ImageView item_iv_logo;
        public Button item_imagebut;
        public CustomDigitalClock_timer time_the_last;
    }
}
