/*
 * Builds a message-centre row from a PushMessage_, showing its title, alert text and a relative
 * time. A tap on the row shows a toast chosen by the sign of the stored PushMessage3 at the
 * holder's position. getTime turns the timestamp into Chinese relative text by cascading year,
 * month, day, hour and minute comparisons. The long-click listener returns false, so long presses
 * are not consumed.
 */
package com.dorrobex.A6970406947389.holder;

import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.dorrobex.A6970406947389.R;
import com.solderio.shop.bean.PushMessage3;
import com.solderio.shop.bean.PushMessage_;
import com.solderio.shop.holder.BaseHolder;
import com.solderio.shop.utils.UIUtils;
import com.lidroid.xutils.DbUtils;
import com.lidroid.xutils.db.sqlite.Selector;
import com.lidroid.xutils.exception.DbException;

import java.util.Date;
import java.util.List;

public class MessageCentreHolder extends BaseHolder<PushMessage_> implements View.OnLongClickListener {

    private TextView type;
    private TextView msg;
    private TextView time;
    private PushMessage_ bean;
    private LinearLayout layout;
    List<PushMessage3> all;

    @Override
    public View initView() {

        // Reads every stored PushMessage3 each time a row is built. If the read fails, all stays
        // null and a later tap does nothing.
        DbUtils dbUtils = DbUtils.create(UIUtils.getContext());
        try {
            all = dbUtils.findAll(Selector.from(PushMessage3.class));
        } catch (DbException e) {
            e.printStackTrace();
        }


        View view = View.inflate(UIUtils.getContext(), R.layout.messagecentre_item, null);
        type = (TextView) view.findViewById(R.id.type);
        msg = (TextView) view.findViewById(R.id.message);
        time = (TextView) view.findViewById(R.id.time);
        layout = (LinearLayout) view.findViewById(R.id.layout);
        layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (all == null) {
                    return;
                }
                Log.e("info", "==================" + all.get(0).getSign());
                Log.e("info", "==================" + all.get(0).getVid());

                // The holder's position indexes the stored list, so the toast matches the row only
                // while the database order matches the adapter's order.
                PushMessage3 pushMessage2 = all.get(position);
                // Matching is exact and case-sensitive; a sign outside these six values shows no
                // toast.
                if (pushMessage2.getSign().equals("wuliu")) {
                    Toast.makeText(UIUtils.getContext(), "物流(wuliu)---物流单号", Toast.LENGTH_SHORT).show();
                } else if (pushMessage2.getSign().equals("vip")) {
                    Toast.makeText(UIUtils.getContext(), "专场(vip)---专场id", Toast.LENGTH_SHORT).show();
                } else if (pushMessage2.getSign().equals("activity")) {
                    Toast.makeText(UIUtils.getContext(), "h5专题(activity)---h5专题id", Toast.LENGTH_SHORT).show();
                } else if (pushMessage2.getSign().equals("act")) {
                    Toast.makeText(UIUtils.getContext(), "原生专题(act)---原生专题id", Toast.LENGTH_SHORT).show();
                } else if (pushMessage2.getSign().equals("product")) {
                    Toast.makeText(UIUtils.getContext(), "商品(product)---商品id", Toast.LENGTH_SHORT).show();
                } else if (pushMessage2.getSign().equals("shop")) {
                    Toast.makeText(UIUtils.getContext(), "店铺(shop)---店铺id", Toast.LENGTH_SHORT).show();
                }
            }
        });
        view.setOnLongClickListener(this);
        return view;
    }

    @Override
    public void refreshView() {
        bean = getData();
        type.setText(bean.getNotification_content_title());
        msg.setText(bean.getAlert());
        time.setText(getTime(bean.getTime()));
    }

    /**
     * Compares calendar fields in local time, not elapsed time. A message at 23:50 on 3 March read
     * at 00:10 on 4 March gives "1天前", and one from 31 January read on 1 February gives "1个月前". If
     * no field is larger, including for a future timestamp, the result is "刚刚".
     */
    private String getTime(long l) {
        long currtTime = System.currentTimeMillis();
        Date date = new Date(l);
        Date currtDate = new Date(currtTime);
        // Any earlier calendar year gives "很久前", even for a message sent a minute before New Year.
        return currtDate.getYear() > date.getYear() ? "很久前" : getMonth(date, currtDate);
    }

    private String getMonth(Date date, Date currtDate) {
        return currtDate.getMonth() > date.getMonth() ? (currtDate.getMonth() - date.getMonth()) + "个月前" : getDay(date, currtDate);
    }

    private String getDay(Date date, Date currtDate) {
        return currtDate.getDate() > date.getDate() ? (currtDate.getDate() - date.getDate()) + "天前" : getHours(date, currtDate);
    }

    private String getHours(Date date, Date currtDate) {
        return currtDate.getHours() > date.getHours() ? (currtDate.getHours() - date.getHours()) + "小时前" : getMinutes(date, currtDate);
    }

    private String getMinutes(Date date, Date currtDate) {
        // Same-minute timestamps, or later ones, fall through to "刚刚".
        return currtDate.getMinutes() > date.getMinutes() ? (currtDate.getMinutes() - date.getMinutes()) + "分钟前" : "刚刚";
    }

    @Override
    public boolean onLongClick(View v) {
        return false;
    }


}
