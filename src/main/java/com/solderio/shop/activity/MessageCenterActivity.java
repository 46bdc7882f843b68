/*
 * Shows stored push messages, newest first, and opens the screen each one points to. initData
 * reads two tables that are paired by index: PushMessage_ rows supply the shown title, alert and
 * time, and PushMessage3 rows supply the sign, uid and vid used for navigation. Logistics
 * ("wuliu") entries are kept only when their uid matches the logged-in user, and kept pairs go
 * into list2 and all2 at matching positions. Row taps read all2 by position and branch on sign.
 * The clear button, after a confirmation dialog, deletes the loaded rows of both tables.
 */
package com.solderio.shop.activity;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.solderio.shop.App;
import com.solderio.shop.R;
import com.solderio.shop.activity.order.OrderDetailNetShopActivity;
import com.solderio.shop.base.BaseGenericAdapter;
import com.solderio.shop.base.PubActivity;
import com.solderio.shop.bean.OrderBean;
import com.solderio.shop.bean.PushMessage3;
import com.solderio.shop.bean.PushMessage_;
import com.solderio.shop.utils.ActivityDistributor;
import com.solderio.shop.utils.DateUtil;
import com.solderio.shop.utils.UIUtils;
import com.lidroid.xutils.DbUtils;
import com.lidroid.xutils.db.sqlite.Selector;
import com.lidroid.xutils.exception.DbException;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;

public class MessageCenterActivity extends PubActivity implements View.OnClickListener{
    private RelativeLayout finish;
    private TextView clear;
    private ListView listView;
    private LinearLayout temp;
    /**
     * PushMessage3 rows in reverse stored order; MyAdapter's constructor reloads and reverses this
     * field again.
     */
    List<PushMessage3> all = new ArrayList<>();

    /**
     * Filtered PushMessage3 entries kept index-aligned with list2, so shown row p maps to
     * all2.get(p).
     */
    List<PushMessage3> all2 = new ArrayList<>();

    private String TAG = "MessageCenterActivity";

    private List<PushMessage_> list = new ArrayList<>();
    private List<PushMessage_> list2 = new ArrayList<>();//筛除不可用消息

    private DbUtils dbUtils;
    /**
     * True until initData finds a PushMessage_ row; while true, the clear button shows a toast
     * instead of the dialog, and confirming deletion sets it back.
     */
    private boolean isempty = true;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_message_center);

        all2.clear();
        list2.clear();

        initView();
        initData();

        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                PushMessage3 pushMessage2 = all.get(position);

                if(pushMessage2.getSign().equals("wuliu")){
                }else if(pushMessage2.getSign().equals("vip")){
                }else if(pushMessage2.getSign().equals("activity")){
                }else if(pushMessage2.getSign().equals("act")){
                }else if(pushMessage2.getSign().equals("product")){
                }else if(pushMessage2.getSign().equals("shop")){
                }else{
                }
            }
        });
    }

    /**
     * Both tables are reversed, then all is walked by index and list.get(i) is taken for the same
     * i, so list must have at least as many rows as all. Example: list [m1,m2,m3] and all
     * [s1,s2,s3] become [m3,m2,m1] and [s3,s2,s1]; if s2 is wuliu for another uid, list2 is
     * [m3,m1] and all2 is [s3,s1]. If list2 stays empty, neither view's visibility is changed.
     */
    private void initData() {
        dbUtils = DbUtils.create(UIUtils.getContext());
        try {
            list = dbUtils.findAll(Selector.from(PushMessage_.class));
            all = dbUtils.findAll(Selector.from(PushMessage3.class));
            if(list !=null && list.size() != 0){
                isempty = false;

                Collections.reverse(list);

                if(all !=null && all.size() != 0){
                    Collections.reverse(all);

                    //去除不是此用户的
                    for(int i = 0;i<all.size();i++){
                        if(all.get(i).getSign().equals("wuliu")){
                            // getSign and getUid must be non-null here, since equals is called on
                            // them.
                            if(all.get(i).getUid().equals(App.getInstance().getUserInfo().getUid())){
                                all2.add(all.get(i));
                                list2.add(list.get(i));
                            }
                        }else{
                            all2.add(all.get(i));
                            list2.add(list.get(i));
                        }
                    }
                }


                if(list2 !=null && list2.size() != 0){
                    temp.setVisibility(View.GONE);
                    listView.setVisibility(View.VISIBLE);
                    showListView(list2);
                }
            }else{
                isempty = true;

                listView.setVisibility(View.GONE);
                temp.setVisibility(View.VISIBLE);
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
                 // isempty only reflects whether PushMessage_ rows were found, not whether any
                 // survived the user filter.
                 if(!isempty) {
                     popwindow();
                 }else{
                    Toast.makeText(this, "您还没有任何消息", Toast.LENGTH_SHORT).show();
                 }
             break;
        }
    }

    private void popwindow() {//处理提示框
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setMessage("您确认删除所有消息吗？");
        builder.setTitle("提示");
        builder.setPositiveButton("确认", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();

                try {
                    isempty = true;
                    // Deletes every loaded row of both tables, not just the filtered ones; the
                    // list view is hidden, but its adapter, list2 and all2 keep their items.
                    dbUtils.deleteAll(list);
                    dbUtils.deleteAll(all);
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
        MyAdapter adapter = new MyAdapter(mList,this);
        listView.setAdapter(adapter);
    }

    /**
     * Binds PushMessage_ rows to messagecentre_item views and routes each row's tap through the
     * PushMessage3 entry at the same position in all2.
     */
    class MyAdapter extends BaseGenericAdapter<PushMessage_> {

        List<PushMessage_> list;
        Context context;

        public MyAdapter(List<PushMessage_> list, Context context) {
            super(context, list);
            this.list = list;
            this.context = context;

            DbUtils dbUtils = DbUtils.create(UIUtils.getContext());
            try {
                // Replaces the activity's all field with a freshly loaded, reversed copy.
                all = dbUtils.findAll(Selector.from(PushMessage3.class));
                Collections.reverse(all);
            }catch (DbException e) { e.printStackTrace(); }
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            ViewHolder VH;
            // Recycled row views reuse the ViewHolder stored in their tag, so findViewById runs
            // once per inflated row.
            if(convertView == null){
                convertView = inflater.inflate(R.layout.messagecentre_item,null);
                VH = new ViewHolder(convertView);
                convertView.setTag(VH);
            }else{
                VH = (ViewHolder) convertView.getTag();
            }

            VH.type.setText(list.get(position).getNotification_content_title());
            VH.msg.setText(list.get(position).getAlert());
            VH.time.setText(getTime(list.get(position).getTime()));

            // The handler sits on the row's inner layout; a clickable child consumes the tap, so
            // taps there do not reach the ListView item listener.
            VH.layout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    PushMessage3 pushMessage2 = all2.get(position);
                    // Spaces are stripped from vid before it goes to ActivityDistributor; the
                    // logistics branch uses the unstripped vid as the order id.
                    String str2 = pushMessage2.getVid().replaceAll(" ","");

                    if(pushMessage2.getSign().equals("wuliu")){
                        // Logistics entries with an empty uid do nothing. Otherwise a logged-in
                        // user gets the order-detail screen for an OrderBean with fixed logo,
                        // status, service flag and sign text, and a guest gets a toast.
                        if(!pushMessage2.getUid().equals("")){
                            if(App.getInstance().isLogined()){
                            Intent intent = new Intent();
                            Bundle bundle = new Bundle();
                            OrderBean orderBean = new OrderBean();
                            orderBean.setOrder_id(pushMessage2.getVid());
                            orderBean.setOrder_logo("2");
                            orderBean.setOrder_status("3");
                            orderBean.setService_order("N");
                            orderBean.setMsign("已发货");
                            bundle.putSerializable("order_bean",orderBean);
                            intent.putExtras(bundle);
                            intent.setClass(context, OrderDetailNetShopActivity.class);
                            startActivity(intent);
                             }else{
                                Toast.makeText(context, "您还没有登录", Toast.LENGTH_SHORT).show();
                            }
                        }
                    }else if(pushMessage2.getSign().equals("vip")){
                        ActivityDistributor.sign(pushMessage2.getSign(),"","",str2,context);

                    }else if(pushMessage2.getSign().equals("activity")){
                        ActivityDistributor.sign(pushMessage2.getSign(),"","",str2,context);

                    }else if(pushMessage2.getSign().equals("act")){
                        ActivityDistributor.sign(pushMessage2.getSign(),"","",str2,context);

                    }else if(pushMessage2.getSign().equals("product")){
                        // Only the product branch passes "N" as the second argument.
                        ActivityDistributor.sign(pushMessage2.getSign(),"N","",str2,context);

                    }else if(pushMessage2.getSign().equals("shop")){
                        ActivityDistributor.sign(pushMessage2.getSign(),"","",str2,context);

                    }else{
                        // Any other sign opens HomeActivity with the int extra name=1230 and
                        // closes this screen.
                        Intent intent_right = new Intent(MessageCenterActivity.this, HomeActivity.class);
                        intent_right.putExtra("name",1230);
                        startActivity(intent_right);
                        finish();
                    }
                }
            });


            return convertView;
        }

        /**
         * Treats ls as epoch milliseconds and passes Date's default toString text to
         * DateUtil.friendlyTimeFormat.
         */
        private String getTime(long ls){
            Date date = new Date(ls);

            return DateUtil.friendlyTimeFormat(date.toString());
        }


        class ViewHolder  {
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
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Sets the fade/hold transition on every key press, not just back, then lets the
        // superclass handle the key.
        overridePendingTransition(R.anim.fade, R.anim.hold);
        return super.onKeyDown(keyCode, event);
    }
}
