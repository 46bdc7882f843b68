/*
 * Shows stored push messages, newest first, and opens what each message points to when its row is
 * tapped. initData loads two tables read in step: PushMessage_ rows give title, text and time, and
 * PushMessage3 rows give the sign, uid and vid that choose the target. Both are reversed and
 * copied in pairs into list2 and all2, keeping "wuliu" rows only for the logged-in user id. list2
 * feeds MyAdapter for display, and all2 supplies the target for the same position, which the row
 * click sends to the order screen, ActivityDistributor or the home screen by sign. The clear
 * control asks for confirmation and deletes the rows of both tables, and MyAdapter turns each
 * timestamp into a relative label by comparing year, month, day, hour and minute in turn.
 */
package com.dorrobex.A6970406947389.activity;
import com.solderio.shop.activity.HomeActivity;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.dorrobex.A6970406947389.R;
import com.dorrobex.A6970406947389.adapter.Base;
import com.solderio.shop.base.PubActivity;
import com.solderio.shop.bean.OrderBean;
import com.solderio.shop.bean.PushMessage3;
import com.solderio.shop.bean.PushMessage_;
import com.dorrobex.A6970406947389.utils.Date_U;
import com.solderio.shop.utils.ActivityDistributor;
import com.dorrobex.A6970406947389.utils.PrefsConfig;
import com.solderio.shop.utils.UIUtils;
import com.lidroid.xutils.DbUtils;
import com.lidroid.xutils.db.sqlite.Selector;
import com.lidroid.xutils.exception.DbException;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;

public class MessageCentre extends PubActivity implements View.OnClickListener {
    private String TAG = "MessageCentre";
    private RelativeLayout finish;
    private TextView clear;
    private ListView listView;
    private LinearLayout temp;

    /**
     * list holds every display row from the database; list2 holds the kept subset, index-aligned
     * with all2.
     */
    private List<PushMessage_> list = new ArrayList<PushMessage_>();
    private List<PushMessage_> list2 = new ArrayList<PushMessage_>();
    private DbUtils dbUtils;
    /**
     * Routing rows in reversed order; MyAdapter's constructor reloads and reverses it again.
     */
    List<PushMessage3> all;
    /**
     * Stays true unless initData finds display rows; the clear control checks it before offering
     * deletion.
     */
    private boolean isempty = true;//判断是否是空


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.messagecentre);
        all2.clear();
        list2.clear();
        initView();
        initData();
        // This listener reads the target from all at the tapped position and only shows a toast
        // naming the sign; navigation comes from the row layout's listener in MyAdapter.
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position,
                                    long id) {
                PushMessage3 pushMessage2 = all.get(position);

                if (pushMessage2.getSign().equals("wuliu")) {//物流
                    Toast.makeText(MessageCentre.this, "物流(wuliu)---物流单号", Toast.LENGTH_SHORT).show();
                } else if (pushMessage2.getSign().equals("vip")) {//专场
                    Toast.makeText(MessageCentre.this, "专场(vip)---专场id", Toast.LENGTH_SHORT).show();
                } else if (pushMessage2.getSign().equals("activity")) {//h5专题
                    Toast.makeText(MessageCentre.this, "h5专题(activity)---h5专题id", Toast.LENGTH_SHORT).show();
                } else if (pushMessage2.getSign().equals("act")) {//原生专题
                    Toast.makeText(MessageCentre.this, "原生专题(act)---原生专题id", Toast.LENGTH_SHORT).show();
                } else if (pushMessage2.getSign().equals("product")) {//商品
                    Toast.makeText(MessageCentre.this, "商品(product)---商品id", Toast.LENGTH_SHORT).show();
                } else if (pushMessage2.getSign().equals("shop")) {//店铺
                    Toast.makeText(MessageCentre.this, "店铺(shop)---店铺id", Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    /**
     * Routing rows paired with list2 by index; the row click in MyAdapter reads from it.
     */
    List<PushMessage3> all2 = new ArrayList<PushMessage3>();

    private void initData() {
        dbUtils = DbUtils.create(UIUtils.getContext());
        try {
            list = dbUtils.findAll(Selector.from(PushMessage_.class));
            //便于后续显示对应的点击事件需要将获取的数据库的数据
            all = dbUtils.findAll(Selector.from(PushMessage3.class));

            // With no display rows the list is hidden and the placeholder view temp is shown.
            if (list == null || list.size() == 0) {
                isempty = true;
                listView.setVisibility(View.GONE);
                temp.setVisibility(View.VISIBLE);
            } else {
                isempty = false;
                //时间的逆序
                Collections.reverse(list);

                if (all == null || all.size() == 0) {

                } else {
                    Collections.reverse(all);
                    // Rows are paired by index, so both tables must hold matching rows in the same
                    // order, and list needs at least as many rows as all or list.get(i) throws.
                    for (int i = 0; i < all.size(); i++) {
                        if (all.get(i).getSign().equals("wuliu")) {
                            // For example a "wuliu" row with uid 15 is kept only while
                            // PrefsConfig.u_id is 15; rows with any other sign are always kept.
                            if (all.get(i).getUid().equals(PrefsConfig.u_id)) {
                                all2.add(all.get(i));
                                list2.add(list.get(i));
                            }
                        } else {
                            all2.add(all.get(i));
                            list2.add(list.get(i));
                        }
                    }
                }
                // If filtering removed every row, visibility stays as the layout set it and
                // isempty stays false, so clear still offers deletion.
                if (list2 == null || list2.size() == 0) {
                } else {
                    temp.setVisibility(View.GONE);
                    listView.setVisibility(View.VISIBLE);
                }
                // The adapter is set even when list2 is empty.
                showListView(list2);
                for (int i = 0; i < all.size(); i++) {
                }
            }
        } catch (DbException e) {
            e.printStackTrace();
        }
    }

    public void initView() {
        finish = (RelativeLayout) findViewById(R.id.finish);
        clear = (TextView) findViewById(R.id.clear);
        listView = (ListView) findViewById(R.id.listview);
        temp = (LinearLayout) findViewById(R.id.temp);
        finish.setOnClickListener(this);
        clear.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.finish:
                finish();
                break;
            case R.id.clear:
                // Confirmation is asked only when initData found messages.
                if (!isempty) {
                    popwindow();
                } else {
                    Toast.makeText(MessageCentre.this, "您还没有任何消息", Toast.LENGTH_SHORT).show();
                }
                break;
            default:
                break;
        }
    }

    private void popwindow() {
        AlertDialog.Builder builder = new AlertDialog.Builder(MessageCentre.this);
        builder.setMessage("您确认删除所有消息吗？");
        builder.setTitle("提示");
        builder.setPositiveButton("确认", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                try {
                    // Deletes every row of both tables, including "wuliu" rows of other users that
                    // the filter hid.
                    isempty = true;
                    dbUtils.deleteAll(list);
                    dbUtils.deleteAll(all);
                    // Only list is dropped; list2, all2 and the adapter keep their rows, so the
                    // list is just hidden.
                    list = null;
                    listView.setVisibility(View.GONE);
                    temp.setVisibility(View.VISIBLE);

                } catch (DbException e) {
                    e.printStackTrace();
                }
            }
        });
        builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        builder.create().show();


    }

    private void showListView(List<PushMessage_> mList) {
        // A new adapter is built on each call, and building it reloads all.
        MyAdapter adapter = new MyAdapter(mList, MessageCentre.this);
        listView.setAdapter(adapter);
    }


    /**
     * Binds PushMessage_ rows, using the inflater inherited from Base, and routes row taps through
     * all2.
     */
    class MyAdapter extends Base<PushMessage_> {
        Context context;
        List<PushMessage_> list;

        public MyAdapter(List<PushMessage_> list, Context context) {
            super(list, context);
            this.list = list;
            this.context = context;
            //便于后续显示对应的点击事件需要将获取的数据库的数据
            DbUtils dbUtils = DbUtils.create(UIUtils.getContext());
            try {
                // Refreshes the outer all from the database in reversed order, matching the order
                // initData gave it.
                all = dbUtils.findAll(Selector.from(PushMessage3.class));
                Collections.reverse(all);

            } catch (DbException e) {
                e.printStackTrace();
            }

        }

        @Override
        public View createView(final int position, View convertView, ViewGroup parent) {
            ViewHolder VH;
            // New rows are inflated once and their views cached in a ViewHolder tag; recycled rows
            // reuse it.
            if (convertView == null) {
                convertView = inflater.inflate(R.layout.messagecentre_item, null);
                VH = new ViewHolder(convertView);
                convertView.setTag(VH);
            } else {
                VH = (ViewHolder) convertView.getTag();
            }

            VH.type.setText(list.get(position).getNotification_content_title());
            VH.msg.setText(list.get(position).getAlert());
            VH.time.setText(getTime(list.get(position).getTime()));
            //点击事件 收集数据
            VH.layout.setOnClickListener(new View.OnClickListener(){
                @Override
                public void onClick(View v) {
                    // all2 and list2 were filled together, so the same position gives the routing
                    // row for the shown message.
                    PushMessage3 pushMessage2 = all2.get(position);
                    //根据所得的跳转条件做跳转
                    String str2 = pushMessage2.getVid().replaceAll(" ", "");

                    //物流单号
                    if (pushMessage2.getSign().equals("wuliu")) {
                        // 调转界面 物流
                        if (!pushMessage2.getUid().equals("")) {
                            // An empty uid does nothing. The order screen gets the raw vid as
                            // order id plus fixed status fields, and only when the login flag is
                            // set.
                            if (PrefsConfig.login_status){//判断是否登录
                                Intent intent = new Intent();
                                Bundle bundle = new Bundle();
                                OrderBean orderBean = new OrderBean();
                                orderBean.setOrder_id(pushMessage2.getVid());
                                orderBean.setOrder_logo("2");
                                orderBean.setOrder_status("3");
                                orderBean.setService_order("N");
                                orderBean.setMsign("已发货");
                                bundle.putSerializable("order_bean", orderBean);
                                intent.putExtras(bundle);
                                intent.setClass(context, OnlineStoreActivity.class);
                                startActivity(intent);
                            } else {
                                Toast.makeText(context, "您还没有登录", Toast.LENGTH_SHORT).show();
                            }
                        }

                        //专场id
                    } else if (pushMessage2.getSign().equals("vip")) {
                        Integer id = Integer.valueOf(str2);
                        ActivityDistributor panDuanSign = new ActivityDistributor();
                        panDuanSign.sign(pushMessage2.getSign(),"","",id,context);

                    } else if (pushMessage2.getSign().equals("activity")) {
                        //h5专题id
                        Integer id = Integer.valueOf(str2);
                        ActivityDistributor panDuanSign = new ActivityDistributor();
                        panDuanSign.sign(pushMessage2.getSign(),"","",id,context);

                    } else if (pushMessage2.getSign().equals("act")) {
                        //原生专题id
                        Integer id = Integer.valueOf(str2);
                        ActivityDistributor panDuanSign = new ActivityDistributor();
                        panDuanSign.sign(pushMessage2.getSign(),"","",id,context);
                    } else if (pushMessage2.getSign().equals("product")) {
                        //商品id
                        Integer id = Integer.valueOf(str2);
                        ActivityDistributor panDuanSign = new ActivityDistributor();
                        // Only the product sign passes "N" as the second argument; the others pass
                        // an empty string.
                        panDuanSign.sign(pushMessage2.getSign(),"N","",id,context);

                    } else if (pushMessage2.getSign().equals("shop")) {
                        //店铺id
                        Integer id = Integer.valueOf(str2);
                        ActivityDistributor panDuanSign = new ActivityDistributor();
                        panDuanSign.sign(pushMessage2.getSign(),"","",id,context);

                    } else {

                        //-------------定位到首页
                        Intent intent_right = new Intent(MessageCentre.this, HomeActivity.class);
                        // Any other sign opens the home screen with this fixed extra and closes
                        // the message list.
                        intent_right.putExtra("name",1230);
                        startActivity(intent_right);
                        finish();
                    }

                }
            });
            return convertView;
        }

        class ViewHolder {
            private TextView type;
            private TextView msg;
            private TextView time;
            private LinearLayout layout;

            public ViewHolder(View convertView) {
                type = (TextView) convertView.findViewById(R.id.type);
                msg = (TextView) convertView.findViewById(R.id.message);
                time = (TextView) convertView.findViewById(R.id.time);
                layout = (LinearLayout) convertView.findViewById(R.id.layout);
            }
        }


        /**
         * Compares the stored time with now field by field through Date_U, stopping at the first
         * larger unit. Example: a message at 09:40 read at 09:55 the same day matches on year,
         * month, day and hour, then gives 15分钟前.
         */
        private String getTime(long ls) {
            long currtTimes = System.currentTimeMillis();
            Date d1 = new Date(ls);
            Date d2 = new Date(currtTimes);
            // Both values are turned from milliseconds to seconds before they are passed to
            // Date_U.
            ls = ls/1000;
            currtTimes = currtTimes/1000;
            Log.e("info", "======yiqian"+new Date_U().timesOne(ls));
            Log.e("info", "======xianzai"+new Date_U().timesOne(currtTimes));
            Log.e("info", "======yiqian"+new Date_U().timesY(ls)+"=="+new Date_U().timesMon(ls)+"=="+new Date_U().timesD(ls)+"=="+new Date_U().timesH(ls)+"=="+new Date_U().timesD(ls));
            Log.e("info", "======xianzai"+new Date_U().timesY(currtTimes)+"=="+new Date_U().timesMon(currtTimes)+"=="+new Date_U().timesD(currtTimes)+"=="+new Date_U().timesH(currtTimes)+"=="+new Date_U().timesD(currtTimes));

            // A later calendar year on the current date gives the fixed label at once, even if the
            // gap is only days.
            if (Integer.valueOf(new Date_U().timesY(currtTimes)).intValue() > Integer
                    .valueOf(new Date_U().timesY(ls)).intValue()) {//大于一年
                return "很久前";
            }else {
                return getMonth(ls ,currtTimes);
            }
        }


        /**
         * Compares month fields only: for example message month 3 and current month 5 give 2个月前,
         * however few days lie between.
         */
        private String getMonth(long ls, long currtTimes){
            if (Integer.valueOf(new Date_U().timesMon(currtTimes)).intValue() > Integer
                    .valueOf(new Date_U().timesMon(ls)).intValue()) {//大于月份
                return (Integer.valueOf(new Date_U().timesMon(currtTimes)).intValue()
                        - Integer
                        .valueOf(new Date_U().timesMon(ls)).intValue()) + "个月前";
            }else {
                return getDay(ls ,currtTimes);
            }

        }


        /**
         * Reached only when the month fields are not larger; subtracts day-of-month fields, so 12
         * and 9 give 3天前.
         */
        private String getDay(long ls, long currtTimes){

            if (Integer.valueOf(new Date_U().timesD(currtTimes)).intValue() > Integer
                    .valueOf(new Date_U().timesD(ls)).intValue()) {//大于天
                return (Integer.valueOf(new Date_U().timesD(currtTimes)).intValue() - Integer
                        .valueOf(new Date_U().timesD(ls)).intValue()) + "天前";
            }else {
                return getHours(ls ,currtTimes);
            }

        }


        /**
         * Hour fields, reached only when year, month and day fields are not larger; 14 and 11 give
         * 3小时前.
         */
        private String getHours(long ls, long currtTimes){
            if (Integer.valueOf(new Date_U().timesH(currtTimes)).intValue() > Integer
                    .valueOf(new Date_U().timesH(ls)).intValue()) {//大于小时

                return (Integer.valueOf(new Date_U().timesH(currtTimes)).intValue()
                        - Integer
                        .valueOf(new Date_U().timesH(ls)).intValue()) + "小时前";
            }else {
                return getMinutes(ls, currtTimes);
            }
        }


        /**
         * Minute fields; equal or smaller minutes, so a message from the current minute, give 刚刚.
         */
        private String getMinutes(long ls, long currtTimes){

            if (Integer.valueOf(new Date_U().timesMin(currtTimes)).intValue() > Integer
                    .valueOf(new Date_U().timesMin(ls)).intValue()) {//大于分钟

                return (Integer.valueOf(new Date_U().timesMin(currtTimes)).intValue()
                        - Integer
                        .valueOf(new Date_U().timesMin(ls)).intValue()) + "分钟前";
            }else {
                return "刚刚";
            }
        }

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The transition is set on every key press before the event is passed on for normal
        // handling.
        overridePendingTransition(R.anim.fade, R.anim.hold);
        return super.onKeyDown(keyCode, event);
    }
}
