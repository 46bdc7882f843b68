/*
 * Handles JPush broadcasts. Each intent first fills the shared dbUtils field through getInstance.
 * A received notification can be stored twice: saveBean stores its bundle fields, and its
 * sign/vid/uid extras are saved as a PushMessage3. A custom message is rebroadcast in-app while
 * HomeActivity is in front, and HomeActivity is then started. An opened notification is routed by
 * its sign through ActivityDistributor, or falls back to HomeActivity. Each save path closes
 * dbUtils and sets it to null, so the received branch must create a new one before its second
 * save.
 */
package com.solderio.shop.jpushreceiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.database.sqlite.SQLiteDiskIOException;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;

import cn.jpush.android.api.JPushInterface;

import com.solderio.shop.App;
import com.solderio.shop.activity.HomeActivity;
import com.solderio.shop.bean.PushMessage3;
import com.solderio.shop.bean.PushMessage_;
import com.solderio.shop.utils.ActivityDistributor;
import com.solderio.shop.utils.UIUtils;
import com.lidroid.xutils.DbUtils;
import com.lidroid.xutils.exception.DbException;

import java.util.Iterator;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 自定义 JPush 接收器
 */
public class MyReceiver extends BroadcastReceiver {
    private static final String TAG = "JPush";
    private DbUtils dbUtils;
    /**
     * Action of the in-app broadcast sent by processCustomMessage; a listener must register for
     * this exact string to get the message and extras.
     */
    private static final String MESSAGE_RECEIVED_ACTION = "com.solderio.shop.jpushdemo.MyReceiver";
    /**
     * id, vip and uid keep the last vid/sign/uid values read from extras on this receiver
     * instance. A missing key doesn't reset them, so the logs at the end of the received branch
     * can show an earlier value.
     */
    String id;
    String vip;
    String uid;

    @Override
    public void onReceive(Context context, Intent intent) {
        // Must run before saveBean, which saves through the field without creating it. If creation
        // throws the disk IO error, dbUtils keeps its previous value.
        try {
            dbUtils = getInstance();//初始化
        } catch (SQLiteDiskIOException e) {
            e.printStackTrace();
        }
        Bundle bundle = intent.getExtras();
        // Only a received notification is kept (the message centre pairs each with its page, saved
        // below); an opened one carries the same id and would be listed twice.
        if (JPushInterface.ACTION_NOTIFICATION_RECEIVED.equals(intent.getAction())) {
            saveBean(bundle);
        }
        Log.d(TAG, "MyREceiver[" + "MyReceiver" + "] onReceive - "
                + intent.getAction() + ", extras: " + printBundle(bundle));

        // Each branch assumes getExtras() is non-null; an intent without extras would already have
        // failed in printBundle.
        if (JPushInterface.ACTION_REGISTRATION_ID.equals(intent.getAction())) {
            String regId = bundle.getString(JPushInterface.EXTRA_REGISTRATION_ID);
            Log.d(TAG, "[" + "MyReceiver" + "] 接收Registration Id : " + regId);
        } else if (JPushInterface.ACTION_MESSAGE_RECEIVED.equals(intent.getAction())) {
            Log.d(TAG, "[" + "MyReceiver" + "] 接收到推送下来的自定义消息: "
                    + bundle.getString(JPushInterface.EXTRA_MESSAGE));
            processCustomMessage(context, bundle);
            // HomeActivity is started for every custom message, whether or not
            // processCustomMessage broadcast it. NEW_TASK is needed because a receiver's context
            // is not an Activity.
            Intent intent1 = new Intent(context, HomeActivity.class);
            intent1.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent1);
        } else if (JPushInterface.ACTION_NOTIFICATION_RECEIVED.equals(intent.getAction())) {
            Log.d(TAG, "[" + "MyReceiver" + "] 接收到推送下来的通知");
            int notifactionId = bundle.getInt(JPushInterface.EXTRA_NOTIFICATION_ID);
            Log.d(TAG, "[" + "MyReceiver" + "] 接收到推送下来的通知的ID: " + notifactionId);
            //JPushInterface.EXTRA_EXTRA 这里可以提取我们自定义的推送内容
            String extras = bundle.getString(JPushInterface.EXTRA_EXTRA);
            try {
                // Extras that aren't JSON throw here and nothing is saved. dbUtils is already
                // null, since saveBean cleared it, so finally has nothing to close. Example:
                // {"sign":"product","vid":"88"} saves sign "product", vid "88" and uid "", because
                // each absent key is stored as an empty string.
                JSONObject jsonObject = new JSONObject(extras);
                PushMessage3 pushMessage3 = new PushMessage3();
                if (jsonObject.has("sign")) {
                    vip = jsonObject.getString("sign");
                    pushMessage3.setSign(vip);
                }else {
                    pushMessage3.setSign("");
                }
                if (jsonObject.has("vid")) {
                    id = jsonObject.getString("vid");
                    pushMessage3.setVid(id);
                }else {
                    pushMessage3.setVid("");
                }
                if (jsonObject.has("uid")) {
                    uid=jsonObject.getString("uid");
                    pushMessage3.setUid(uid);
                }else {
                    pushMessage3.setUid("");
                }
                // saveBean has closed the dbUtils it used: the message is saved through a new one.
                dbUtils = DbUtils.create(UIUtils.getContext());
                dbUtils.save(pushMessage3);
                Log.e("info","========================VIP:"+vip);
                Log.e("info","========================ID:"+id);
                Log.e("info","========================UID:"+uid);
            } catch (JSONException e) {
                e.printStackTrace();
            } catch (DbException e) {
                e.printStackTrace();
            }finally {
                if (dbUtils != null) {
                    dbUtils.close();
                    dbUtils = null;
                }
            }

        } else if (JPushInterface.ACTION_NOTIFICATION_OPENED.equals(intent.getAction())) {
            String extras = bundle.getString(JPushInterface.EXTRA_EXTRA);

            try {
                JSONObject jsonObject = new JSONObject(extras);

                if (jsonObject.has("sign")) {
                    vip = jsonObject.getString("sign");
                    // getString throws JSONException when "vid" is absent, which skips all routing
                    // below and opens nothing.
                    id = jsonObject.getString("vid");
                    if (jsonObject.has("vid")) {
                    }
                    if (jsonObject.has("uid")) {
                        uid=jsonObject.getString("uid");
                    }
                    // Routing by sign: "wuliu" does nothing. "vip", "activity", "act" and "shop"
                    // pass the vid with empty second and third arguments, and "product" passes "N"
                    // as the second. Any other sign opens nothing.
                    if (vip.equals("wuliu")) {  //物流
                        if (vip.equals("")) {
                        }
                    } else if (vip.equals("vip")) {
                        ActivityDistributor.sign(vip, "", "", id, context);
                    }

                    else if (vip.equals("activity")) {  //活动
                        ActivityDistributor.sign(vip, "", "", id, context);
                    }else if (vip.equals("act")) {  //活动
                        ActivityDistributor.sign(vip, "", "", id, context);
                    }else if (vip.equals("product")) { //商品
                        ActivityDistributor.sign(vip, "N", "", id, context);
                    }else if (vip.equals("shop")) { //店铺
                        ActivityDistributor.sign(vip, "", "", id, context);
                    }


                } else {
                    Intent intent1 = new Intent(context, HomeActivity.class);
                    // CLEAR_TOP returns to an existing HomeActivity instead of stacking another.
                    // NEW_TASK is required from a receiver context.
                    intent1.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP|Intent.FLAG_ACTIVITY_NEW_TASK);
                    context.startActivity(intent1);
                }

            } catch (JSONException e) {

                e.printStackTrace();
            }


            Log.d(TAG, "============================Receiverid" );
        } else if (JPushInterface.ACTION_RICHPUSH_CALLBACK.equals(intent.getAction())) {
            Log.d(TAG, "[" + "MyReceiver" + "] 用户收到到RICH PUSH CALLBACK: "
                    + bundle.getString(JPushInterface.EXTRA_EXTRA));
        } else if (JPushInterface.ACTION_CONNECTION_CHANGE.equals(intent.getAction())) {
            // Defaults to false when the extra is missing.
            boolean connected = intent.getBooleanExtra(JPushInterface.EXTRA_CONNECTION_CHANGE, false);
            Log.w(TAG, "[" + "MyReceiver" + "]" + intent.getAction() + " connected state change to "
                    + connected);
        } else {
            Log.d(TAG, "[" + "MyReceiver" + "] Unhandled intent - "
                    + intent.getAction());
        }
    }

    /**
     * Brings the classes activity forward. If the app is in front and the target isn't, it closes
     * other activities and starts the target. Then, 500 ms later on an AsyncTask worker thread, it
     * sends message 7 with currentTab through App. If the target is already in front, nothing
     * happens. If the app is in the background, it starts HomeActivity and the target together.
     */
    private void gotoDest(Context context, Class classes, final int currentTab){
        if(App.getInstance().isAppOnForeground()){//App前置
            //目标页面不在前台时，关闭其他页面，跳转到目标页面并发送消息.
            if(!App.getInstance().isActivityOnForeground(classes.getName())){
                App.getInstance().exitOtherActivity();

                Intent intent = new Intent(context, classes);
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(intent);

                // The wait happens in doInBackground, so the receiver's main thread is not blocked
                // by the sleep.
                new AsyncTask<Void,Integer,Long>() {
                    @Override
                    protected Long doInBackground(Void... params) {
                        try {
                            Thread.sleep(500L);
                        } catch (InterruptedException e) {
                            e.printStackTrace();
                        }
                        App.getInstance().sendMsg(7, currentTab);
                        return null;
                    }
                }.execute();
            }
        }else{//App后置，起App
            Intent intent0 = new Intent(context, HomeActivity.class);
            // -1 means no tab: the extra is left out, so HomeActivity gets no currentTab.
            if(-1!=currentTab){
                intent0.putExtra("currentTab",currentTab);
            }
            intent0.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
            Intent intent = new Intent(context, classes);
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);

            // startActivities puts the last intent on top, so the target shows first and
            // HomeActivity sits beneath it for Back.
            Intent intents[]={intent0,intent};

            context.startActivities(intents);
        }
    }




    /**
     * Copies the notification id, push id, alert, title and message id from the bundle into a
     * PushMessage_ stamped with the current time. Any other key, including connection change, is
     * ignored. Relies on onReceive having set dbUtils, and closes it afterwards whether or not
     * anything was saved.
     */
    private void saveBean(Bundle bundle) {
        PushMessage_ bean = new PushMessage_();
        for (String key : bundle.keySet()) {
            if (key.equals(JPushInterface.EXTRA_NOTIFICATION_ID)) {
                bean.setNotification_id(bundle.getInt(key));
            } else if (key.equals(JPushInterface.EXTRA_CONNECTION_CHANGE)) {
                // 连接状态不保存
            } else {
                if (key.equals("cn.jpush.android.PUSH_ID")) {
                    bean.setPush_id(bundle.getString(key));
                } else if (key.equals("cn.jpush.android.ALERT")) {
                    bean.setAlert(bundle.getString(key));
                } else if (key.equals("cn.jpush.android.NOTIFICATION_CONTENT_TITLE")) {
                    bean.setNotification_content_title(bundle.getString(key));
                } else if (key.equals("cn.jpush.android.MSG_ID")) {
                    bean.setMsg_id(bundle.getString(key));
                }
            }

        }

        long mis = System.currentTimeMillis();
        bean.setTime(mis);
        try {
            // Only a nonzero notification id is stored, so a bundle whose id reads as 0 saves
            // nothing.
            if (bean.getNotification_id() != 0) {
                dbUtils.save(bean);
            }
        } catch (DbException e) {
            e.printStackTrace();
        } finally {
            if (dbUtils != null) {
                dbUtils.close();
                dbUtils = null; // closed: the next getInstance makes a new one
            }
        }
    }

    // 打印所有的 intent extra 数据
    private static String printBundle(Bundle bundle) {
        // Builds one "\nkey:..., value:..." line per bundle key, reading the notification id as an
        // int and the connection flag as a boolean. The extra JSON is expanded into one line per
        // JSON key.
        StringBuilder sb = new StringBuilder();
        for (String key : bundle.keySet()) {
            if (key.equals(JPushInterface.EXTRA_NOTIFICATION_ID)) {
                sb.append("\nkey:" + key + ", value:" + bundle.getInt(key));
            } else if (key.equals(JPushInterface.EXTRA_CONNECTION_CHANGE)) {
                sb.append("\nkey:" + key + ", value:" + bundle.getBoolean(key));
            } else if (key.equals(JPushInterface.EXTRA_EXTRA)) {
                // An empty extra string is logged and skipped, adding no line.
                if (bundle.getString(JPushInterface.EXTRA_EXTRA).isEmpty()) {
                    Log.i(TAG, "This message has no Extra data");
                    continue;
                }

                try {
                    JSONObject json = new JSONObject(bundle.getString(JPushInterface.EXTRA_EXTRA));
                    // Example: extras {"sign":"vip","vid":"5"} add two lines, "value: [sign -
                    // vip]" and "value: [vid - 5]", both under the extra's bundle key. Invalid
                    // JSON adds none and logs an error.
                    Iterator<String> it = json.keys();

                    while (it.hasNext()) {
                        String myKey = it.next().toString();
                        sb.append("\nkey:" + key + ", value: [" +
                                myKey + " - " + json.optString(myKey) + "]");
                    }
                } catch (JSONException e) {
                    Log.e(TAG, "Get message extra JSON error!");
                }

            } else {
                sb.append("\nkey:" + key + ", value:" + bundle.getString(key));
            }
        }
        return sb.toString();
    }

    //MainActivity 在前台时广播自定义消息
    private void processCustomMessage(Context context, Bundle bundle) {
        // Does nothing unless HomeActivity reports itself in front.
        if (HomeActivity.isForeground) {
            String message = bundle.getString(JPushInterface.EXTRA_MESSAGE);
            String extras = bundle.getString(JPushInterface.EXTRA_EXTRA);
            Intent msgIntent = new Intent(MESSAGE_RECEIVED_ACTION);
            msgIntent.putExtra("message", message);
            // Extras are attached only when non-empty and parsed into a JSON object with at least
            // one key. "{}" and non-JSON text are dropped, but the broadcast carrying the message
            // is still sent.
            if (!JpushUtil.isEmpty(extras)) {
                try {
                    JSONObject extraJson = new JSONObject(extras);
                    if (null != extraJson && extraJson.length() > 0) {
                        msgIntent.putExtra("extras", extras);
                    }
                } catch (JSONException e) {

                }

            }
            context.sendBroadcast(msgIntent);
        }
    }

    /**
     * Returns the field, creating it from the app context when null. The null check is repeated
     * inside the class-wide lock before creating.
     */
    private DbUtils getInstance() {
        if (dbUtils == null) {
            synchronized (MyReceiver.class) {
                if (dbUtils == null) {
                    dbUtils = DbUtils.create(UIUtils.getContext());
                }
            }
        }
        return dbUtils;
    }

}
