/*
 * Runs the daily check-in screen. On open it sends a check-in for the stored user id, then loads
 * the month's check-in records into a KCalendar and the reward amounts into the text views.
 * initView must run before initQianDao, because the record and amount requests reuse the httpUtils
 * field and write into the calendar and views it binds. The reminder switch moves tip between 1
 * (on) and 2 (off): tiXing sends the opposite state to the server, and state() applies it once the
 * server answers with its success text, mirroring it in a single QianDao row in the local
 * database. A rules dialog is built on demand from a list fetched from the server.
 */
package com.dorrobex.A6970406947389.activity;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.telephony.TelephonyManager;
import android.util.Log;
import android.view.View;
import android.webkit.WebSettings;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import cn.jpush.android.api.JPushInterface;

import com.alibaba.fastjson.JSON;
import com.dorrobex.A6970406947389.R;
import com.solderio.shop.activity.DiscountActivity;
import com.solderio.shop.base.PubActivity;
import com.solderio.shop.bean.QianDao;
import com.solderio.shop.bean.QianDaoBean;
import com.solderio.shop.bean.QianDaoJiLuItemBean;
import com.solderio.shop.utils.KCalendar;
import com.solderio.shop.utils.NetworkUtils;
import com.solderio.shop.utils.PersistentCookieStore;
import com.dorrobex.A6970406947389.utils.PrefsConfig;
import com.solderio.shop.utils.URL;
import com.solderio.shop.view.SQLUtils;
import com.lidroid.xutils.DbUtils;
import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.exception.DbException;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;
import com.tendcloud.tenddata.TCAgent;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class QianDaoActivity extends PubActivity implements View.OnClickListener {

    /**
     * Set in onCreate and used by toast and by the rules dialog builder.
     */
    private Context context;
    private RelativeLayout top_left;
    private HttpUtils httpUtils;
    private TextView tvGuiZe;
    private TextView tvQian;
    private TextView tvDay;
    private TextView tvQianDay;
    private ImageView ivQieHuan;
    private LinearLayout ivYouHui;
    /**
     * Each of these endpoints ends in "uid=", so PrefsConfig.u_id is appended when the request is
     * sent.
     */
    String qiandao = new URL().ZONG + "user/Signpoint" + new URL().ANQUAN2 + "uid=";
    String qianDaoTiXing = new URL().ZONG + "user/setTip" + new URL().ANQUAN2 + "uid=";
    String qianDaoJiLu = new URL().ZONG + "user/getUserSign" + new URL().ANQUAN2 + "uid=";
    String qianDaoJinE = new URL().ZONG + "user/getSignPrice" + new URL().ANQUAN2 + "uid=";
    //状态,用来标记,是否提醒
    int state;
    boolean flag;
    /**
     * Obtained from SQLUtils.getInstance(); it holds the single QianDao row that mirrors the
     * reminder setting.
     */
    DbUtils dbUtils;
    private KCalendar calendar;
    private TextView popupwindow_calendar_month;
    private String date = null;
    /**
     * Rebuilt on each showTiXing call; it holds the date strings passed to the calendar as marks.
     */
    private List<String> listDay;
    WebSettings setting;
    private QianDaoBean qian = new QianDaoBean();
    /**
     * The reminder setting from the records response, 1 for on and 2 for off; with any other value
     * a tap on the switch sends nothing.
     */
    private int tip;
    QianDao qianDao;
    String dayText;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_qiandao);
        dbUtils = SQLUtils.getInstance();
        context = QianDaoActivity.this;
        // finish() only schedules the close, so the setup and requests below still run in this
        // call.
        if (!NetworkUtils.getInstance().isNetworkAvailable()) {
            toast("抱歉哈！请您打开网络后签到!");
            finish();

        }
        // The indicator is hidden by whichever response ends the chain: showUi, a non-200 branch,
        // or a failure callback.
        showProgress();
        initView();
        initQianDao();
        initoper();

    }


    @Override
    public void log(String message) {
        Log.i("zzz", message);
    }

    /**
     * 在http协议中的cookie的转化,签到
     */
    public void initQianDao() {
        HttpUtils httpUtils = new HttpUtils();
        // Only this check-in request carries the persisted cookie store; the record and amount
        // requests use the httpUtils field from initView, which is configured only with the cache
        // expiry.
        PersistentCookieStore cookieStore = new PersistentCookieStore(this);
        httpUtils.configCookieStore(cookieStore);
        httpUtils.configCurrentHttpCacheExpiry(10 * 1000);
        httpUtils.send(HttpRequest.HttpMethod.GET, qiandao + PrefsConfig.u_id, new RequestCallBack<String>() {
            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                String result = responseInfo.result;
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    String msg = jsonObject.getString("msg");
                    int code = jsonObject.getInt("code");
                    // Both branches load the records and amounts; any code other than 200 (for
                    // example, already checked in today) still shows the calendar.
                    if (code == 200) {
                        //签到成功
                        toast(msg);
                        initJiLu();
                        initJinE();
                    } else {
                        // 签到记录,签到金额
                        toast(msg);
                        initJiLu();
                        initJinE();

                        // Hidden here before the amounts arrive; on code 200 it is hidden later by
                        // showUi or by the amount request's error paths.
                        hideProgress();

                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(HttpException e, String s) {
                toast("无法连接网络");
                hideProgress();
            }
        });
    }

    /**
     * 签到记录
     */
    private void initJiLu() {
        // Uses the httpUtils field, so initView must already have run; a failed request leaves the
        // calendar without marks.
        httpUtils.send(HttpRequest.HttpMethod.GET, qianDaoJiLu + PrefsConfig.u_id, new RequestCallBack<String>() {

            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                String result = responseInfo.result;
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    int code = jsonObject.getInt("code");
                    if (code == 200) {
                        showTiXing(jsonObject);

                    } else {
                        toast(jsonObject.getString("msg"));

                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(HttpException e, String s) {

            }
        });
    }

    /**
     * 对提醒功能进行设置,1开启2关闭
     *
     * @param jsonObject
     */
    public void showTiXing(JSONObject jsonObject) throws JSONException {
        listDay = new ArrayList<String>();
        jsonObject.getString("data");
        qian.setYear(jsonObject.getInt("year"));
        qian.setMonth(jsonObject.getInt("month"));
        qian.setDang(jsonObject.getString("dang"));
        qian.setMsg(jsonObject.getString("msg"));
        qian.setCode(jsonObject.getInt("code"));
        qian.setDaynum(jsonObject.getInt("daynum"));
        // optJSONArray returns null when "data" is missing or not an array, and then no check-in
        // days are added.
        JSONArray json = jsonObject.optJSONArray("data");
        DbUtils db = DbUtils.create(QianDaoActivity.this);
        db.configAllowTransaction(true);

        if (jsonObject.getInt("code") == 200) {
            String mon = jsonObject.getInt("year") + "-" + jsonObject.getInt("month")
                    + jsonObject.getString("dang");
            popupwindow_calendar_month.setText(mon);
            if (flag) {
                listDay.add(mon);
            }
            // Moves the calendar to the server's year and month before the marks are added.
            calendar.dayDate(jsonObject.getInt("year"), jsonObject.getInt("month"));
            //给签到日期加标记
            if (json != null) {

                List<QianDaoJiLuItemBean> qianDaoJiLu = JSON.parseArray(json.toString(),
                        QianDaoJiLuItemBean.class);

                for (int i = 0; i < qianDaoJiLu.size(); i++) {
                    StringBuffer sb = new StringBuffer();
                    String year = qianDaoJiLu.get(i).getYear();
                    String month = qianDaoJiLu.get(i).getMonth();
                    String day = qianDaoJiLu.get(i).getDay();
                    Integer mon1 = Integer.valueOf(month);
                    Integer day1 = Integer.valueOf(day);


                    // Pads a one-digit month or day with a leading zero so each entry reads
                    // year-MM-DD. For example, a year text Y with month "3" and day "7" gives
                    // "Y-03-07", and month "11" with day "7" gives "Y-11-07". The padding is
                    // decided on the parsed Integer values but appended to the raw strings.
                    if (day1 > 0 && day1 < 10) {
                        sb.append(year).append("-").append(mon1 > 0 && mon1 < 10 ? "0" + month : month).append("-").append("0" + day);
                        Log.e("info", "=======================DAY" + day);
                    } else {
                        Log.e("info", "=======================DAY" + day);
                        if (mon1 > 0 && mon1 < 10) {
                            sb.append(year).append("-").append("0" + month).append("-").append(day);
                        } else {
                            sb.append(year).append("-").append(month).append("-").append(day);

                        }
                    }
                    listDay.add(sb.toString());
                }
            }

        }

        // Marks every collected date string on the calendar.
        calendar.addMarks(listDay, 0);

        // The server's tip sets the switch icon and is mirrored locally: the QianDao table is
        // cleared, then one row with the user id and the on/off flag is saved.
        tip = jsonObject.getInt("tip");
        if (tip == 1) {
            ivQieHuan.setImageResource(R.mipmap.signopen);
            try {
                QianDao q = new QianDao();
                dbUtils.deleteAll(QianDao.class);
                q.setB(true);
                q.setUid(PrefsConfig.u_id);
                dbUtils.save(q);
            } catch (DbException e) {
                e.printStackTrace();

            }
            List<QianDao> a = null;
            try {
                a = dbUtils.findAll(QianDao.class);

            } catch (DbException e) {

            }

            try {
                qianDao = a.get(0);

            } catch (Exception e) {
                Log.e("info", "错误");
            }

            if (qianDao.getUid().equals(PrefsConfig.u_id)) {
                if (qianDao.getB()) {

                }
            }

        } else if (tip == 2) {
            ivQieHuan.setImageResource(R.mipmap.signoff);
            try {
                QianDao q = new QianDao();
                dbUtils.deleteAll(QianDao.class);
                q.setB(false);
                q.setUid(PrefsConfig.u_id);
                dbUtils.save(q);
            } catch (DbException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * 签到钱数,每天钱数,以及总钱数
     */
    private void initJinE() {
        httpUtils.send(HttpRequest.HttpMethod.GET, qianDaoJinE + PrefsConfig.u_id, new RequestCallBack<String>() {

            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                String result = responseInfo.result;
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    JSONObject json = null;
                    int code = jsonObject.getInt("code");
                    if (code == 200) {
                        json = jsonObject.optJSONObject("data");
                        showUi(json);

                    } else {
                        toast(jsonObject.getString("msg"));
                        hideProgress();

                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(HttpException e, String s) {
                toast("无法连接网络");
                hideProgress();
            }
        });
    }

    /**
     * 签到金额,每天获得,签到天数
     *
     * @param json
     * @throws JSONException
     */
    public void showUi(JSONObject json) throws JSONException {
        // Shows the total price, today's gain and the day count from the "data" object; on the
        // normal path this is where the progress indicator from onCreate is hidden.
        dayText = json.getString("day");
        tvQian.setText("" + json.getInt("price"));    //总的
        tvQianDay.setText("" + json.getInt("todayget"));//每天的
        tvDay.setText(json.getString("day"));        //第几天
        hideProgress();
    }


    /**
     * 加载点击事件
     */
    private void initoper() {
        top_left.setOnClickListener(QianDaoActivity.this);
        tvGuiZe.setOnClickListener(QianDaoActivity.this);
        ivQieHuan.setOnClickListener(QianDaoActivity.this);
        ivYouHui.setOnClickListener(QianDaoActivity.this);
    }

    /**
     * 加载初始化
     */
    public void initView() {
        top_left = (RelativeLayout) findViewById(R.id.top_left);
        tvGuiZe = (TextView) findViewById(R.id.act_qiandao_rule);
        tvQian = (TextView) findViewById(R.id.act_qiandao_qian);
        tvDay = (TextView) findViewById(R.id.act_qiandao_tian);
        tvQianDay = (TextView) findViewById(R.id.act_qiandao_qianyuan);
        ivQieHuan = (ImageView) findViewById(R.id.act_qiehuan);
        ivYouHui = (LinearLayout) findViewById(R.id.act_qiandao_youhui);

        httpUtils = new HttpUtils();
        httpUtils.configCurrentHttpCacheExpiry(10 * 1000);
        popupwindow_calendar_month = (TextView) findViewById(R.id.popupwindow_calendar_month);
        calendar = (KCalendar) findViewById(R.id.popupwindow_calendar);

    }

    @Override
    public void onClick(View arg0) {
        switch (arg0.getId()) {
            case R.id.top_left:
                finish();
                break;
            case R.id.act_qiandao_rule:
                dilog();

                break;
            case R.id.act_qiandao_youhui:
                startActivity(new Intent(QianDaoActivity.this, DiscountActivity.class));
                break;
            case R.id.act_qiehuan:
                tiXing();
                break;
        }

    }

    @Override
    public void toast(String msg) {
        Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
    }

    /**
     * 切换提醒功能
     */
    private void tiXing() {
        // Requests the opposite of the current tip: off (2) asks for 1 and on (1) asks for 2. tip
        // itself changes only when state() sees the server's success text.
        if (tip == 2) {
            state = 1;
            faSongTiXing();

        } else if (tip == 1) {
            state = 2;
            faSongTiXing();
        }

    }

    /**
     * Applies the toggle only when msg equals "设置成功". tip then takes the requested state, the icon
     * flips, and the QianDao row is rewritten with the new flag. A different message does nothing
     * when turning off, and shows the "关闭失败" toast when turning on.
     */
    public void state(String msg) {
        if (tip == 1) {
            if (msg.equals("设置成功")) {
                Toast.makeText(getApplicationContext(), "取消", Toast.LENGTH_SHORT).show();
                ivQieHuan.setImageResource(R.mipmap.signoff);
                tip = state;
                try {
                    QianDao q = new QianDao();
                    dbUtils.deleteAll(QianDao.class);
                    q.setB(false);
                    q.setUid(PrefsConfig.u_id);
                    dbUtils.save(q);
                } catch (DbException e) {
                    e.printStackTrace();
                }
            }

        } else if (tip == 2) {
            if (msg.equals("设置成功")) {
                ivQieHuan.setImageResource(R.mipmap.signopen);
                tip = state;
                SQLUtils.getInstance();
                try {
                    QianDao q = new QianDao();
                    dbUtils.deleteAll(QianDao.class);
                    q.setB(true);
                    q.setUid(PrefsConfig.u_id);
                    dbUtils.save(q);
                } catch (DbException e) {
                    e.printStackTrace();
                }
                List<QianDao> a = null;

                try {
                    a = dbUtils.findAll(QianDao.class);

                } catch (DbException e) {

                }

                try {
                    qianDao = a.get(0);

                } catch (Exception e) {
                    Log.e("info", "错误");
                }

                if (qianDao.getUid().equals(PrefsConfig.u_id)) {
                    if (qianDao.getB()) {

                    }
                }
            } else {
                toast("关闭失败");
            }

        }


    }

    /**
     * 提醒传参
     */
    public void faSongTiXing() {
        // getDeviceId requires the phone-state permission; its value is sent as deviceid along
        // with the requested state.
        TelephonyManager TelephonyMgr = (TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE);
        String szImei = TelephonyMgr.getDeviceId();
        httpUtils.send(HttpRequest.HttpMethod.GET, qianDaoTiXing + PrefsConfig.u_id + "&state=" + state + "&deviceid=" + szImei,
                new RequestCallBack<String>() {
                    @Override
                    public void onSuccess(ResponseInfo<String> responseInfo) {
                        String data = responseInfo.result;
                        try {
                            JSONObject jsonObject = new JSONObject(data);
                            int code = jsonObject.getInt("code");
                            String msg = jsonObject.getString("msg");
                            if (code == 200) {
                                // A code of 200 hands the server message to state(), which decides
                                // from its text whether the switch took effect.
                                state(msg);

                            }
                            // Codes other than 200 and 0 give the user no feedback.
                            if (code == 0) {
                                toast(msg);
                            }


                        } catch (JSONException e) {
                            e.printStackTrace();
                            // A response that is not valid JSON calls state with an empty message.
                            // That never matches the success text, so tip is left unchanged.
                            state("");
                        }
                    }

                    @Override
                    public void onFailure(HttpException e, String s) {
                        toast("无法连接网络");
                    }
                });

    }

    private void dilog() {
        // Unlike the other endpoints, this rules URL carries no uid parameter.
        String url = new URL().ZONG + "index/signfun" + new URL().ANQUAN2;
        httpUtils.send(HttpRequest.HttpMethod.GET, url, new RequestCallBack<String>() {
            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                String result = responseInfo.result;
                try {
                    JSONObject json = new JSONObject(result);
                    if (json.getInt("code") == 200) {
                        JSONArray jsonArray = json.getJSONArray("data");
                        stringList(jsonArray);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(HttpException e, String s) {

            }
        });
    }

    public void stringList(JSONArray jsonArray) throws JSONException {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        View v = getLayoutInflater().inflate(R.layout.dialog_title, null);
        builder.setCustomTitle(v);
        StringBuilder sb = new StringBuilder();
        // Each rule becomes one line of the form "id：name", in the order the server sends them.
        for (int i = 0; i < jsonArray.length(); i++) {
            JSONObject jsonObject = jsonArray.getJSONObject(i);
            sb.append(jsonObject.getString("id") + "：" + jsonObject.getString("name") + "\n");
        }
        builder.setMessage(sb.toString());
        // The handler is empty; a positive button on an AlertDialog dismisses the dialog when
        // tapped.
        builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {

            }
        });
        builder.show();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reports resume here and pause in onPause to JPushInterface and TCAgent, so each receives
        // matching calls.
        JPushInterface.onResume(this);
        TCAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        JPushInterface.onPause(this);
        TCAgent.onPause(this);
    }

}
