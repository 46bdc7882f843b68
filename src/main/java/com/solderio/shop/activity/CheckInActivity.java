/*
 * Drives a daily sign-in screen backed by HTTP calls, but onCreate only sets the layout, shows a
 * notice that the sign-in earning campaign is over, and finishes. The other methods form a chain.
 * initView binds the views and creates the shared httpUtils that initJiLu, initJinE, faSongTiXing
 * and dilog reuse, so it must run before them. initQianDao posts the sign-in and, on any parseable
 * reply, refreshes the record (calendar marks and reminder state through showTiXing) and the
 * amounts and banner (showUi, showAdvertiseImage). The reminder switch runs from onClick through
 * tiXing and faSongTiXing to state; tip holds the current setting and a single stored QianDao row
 * mirrors it locally.
 */
package com.solderio.shop.activity;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.telephony.TelephonyManager;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.solderio.shop.App;
import com.solderio.shop.R;
import com.solderio.shop.base.PubActivity;
import com.solderio.shop.bean.QianDao;
import com.solderio.shop.bean.QianDaoBean;
import com.solderio.shop.bean.QianDaoJiLuItemBean;
import com.solderio.shop.utils.ActivityDistributor;
import com.solderio.shop.utils.KCalendar;
import com.solderio.shop.utils.PersistentCookieStore;
import com.solderio.shop.utils.UIUtils;
import com.solderio.shop.utils.URL;
import com.solderio.shop.view.SQLUtils;
import com.facebook.drawee.view.SimpleDraweeView;
import com.lidroid.xutils.DbUtils;
import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.exception.DbException;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class CheckInActivity extends PubActivity implements View.OnClickListener {
    private static final String TAG = "CheckInActivity";
    private TextView tvGuiZe;//任和法则
    private RelativeLayout top_left;
    private TextView tvQian;//签到得到的钱
    private TextView tvDay;
    private TextView tvQianDay;//签到得到的钱余
    private SimpleDraweeView imgAdvertise;
    private ImageView ivQieHuan;
    private LinearLayout ivYouHui;//达到优惠
    private TextView popupwindow_calendar_month;
    private KCalendar calendar;
    private HttpUtils httpUtils;
    /**
     * Dates to mark on the calendar as year-MM-dd strings, plus the header string when flag is
     * true; showTiXing rebuilds the list on every call.
     */
    private List<String> listDay;//签到成功的日历
    /**
     * Endpoint prefixes built once, when the activity is constructed, from URL's host and query
     * parts; each ends in uid= so callers append the current user's id, and qianDaoTiXing also
     * gets state and deviceid appended.
     */
    String qiandao = URL.getZONG() + "user/Signpoint" + URL.getANQUAN2() + "uid=";
    String qianDaoTiXing = URL.getZONG() + "user/setTip" + URL.getANQUAN2() + "uid=";
    String qianDaoJiLu = URL.getZONG() + "user/getUserSign" + URL.getANQUAN2() + "uid=";
    String qianDaoJinE = URL.getZONG() + "user/getSignPrice" + URL.getANQUAN2() + "uid=";
    private String date = null;
    private Context context;
    private QianDaoBean qian = new QianDaoBean();

    /**
     * Last known reminder setting, 1 for on and 2 for off; tiXing does nothing for any other
     * value, such as the initial 0 before showTiXing has run.
     */
    private int tip;
    /**
     * Details of the first banner entry, stored by showAdvertiseImage so that onClick can pass
     * them to ActivityDistributor.sign.
     */
    private String type1, type2, img, sign;
    String banner_id;
    /**
     * Target reminder value sent by faSongTiXing; state copies it into tip once the server reports
     * success.
     */
    int state;
    /**
     * Holds the day text from the most recent showUi call.
     */
    String str;
    boolean flag;
    WebSettings setting;
    DbUtils dbUtils;
    //活动已结束
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Sets the layout and context, shows the notice and finishes; none of the view setup or
        // requests below are started from here.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_check_in);
        context = this;

        Toast.makeText(this, "您好，签到赚钱活动已取消，请关注其他活动！", Toast.LENGTH_SHORT).show();
        finish();
    }

    @Override
    public void log(String str) {
        Log.i("zzz", str);
    }

    /**
     * Activity-level record that the read-backs in showTiXing and state fill from the first stored
     * QianDao row; the try blocks that save declare a local of the same name, so only the reads
     * after them reach this field.
     */
    QianDao qianDao;

    public void initQianDao() {
        // A separate client from the httpUtils field, configured with a PersistentCookieStore
        // built on this activity, so the sign-in request carries that store's cookies; its
        // responses are cached for 10000 ms.
        HttpUtils httpUtils = new HttpUtils();
        PersistentCookieStore cookieStore = new PersistentCookieStore(this);
        httpUtils.configCookieStore(cookieStore);
        httpUtils.configCurrentHttpCacheExpiry(10000);
        httpUtils.send(HttpRequest.HttpMethod.GET, qiandao
                        + App.getInstance().getUserInfo().getUid(),
                new RequestCallBack<String>() {

                    public void onSuccess(ResponseInfo<String> responseInfo) {
                        String result = responseInfo.result;
                        try {
                            JSONObject jsonObject = new JSONObject(result);
                            String msg = jsonObject.getString("msg");
                            // Both outcomes reload the record and the amounts so the screen
                            // matches the server; only the failure branch hides the progress here,
                            // while the success branch relies on showUi, reached through initJinE,
                            // to hide it.
                            if (jsonObject.getInt("code") == 200) {
                                toast(msg);
                                initJiLu();
                                initJinE();

                            } else {
                                toast(msg);
                                initJiLu();
                                initJinE();
                                hideProgress();
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }

                    // A failed sign-in request leaves the screen as it is.
                    @Override
                    public void onFailure(HttpException e, String s) {

                    }
                });
    }

    /**
     * 签到图标及签到日历数据
     */
    private void initJiLu() {
        // Uses the httpUtils field created in initView, so initView must have run first; only a
        // 200 reply reaches showTiXing.
        httpUtils.send(HttpRequest.HttpMethod.GET, qianDaoJiLu
                        + App.getInstance().getUserInfo().getUid(),
                new RequestCallBack<String>() {

                    @Override
                    public void onSuccess(ResponseInfo<String> responseInfo) {
                        String result = responseInfo.result;
                        try {
                            JSONObject jsonObject = new JSONObject(result);
                            if (jsonObject.getInt("code") == 200) {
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
     * 签到提醒，签到日历
     *
     * @param jsonObject
     * @throws JSONException
     */
    public void showTiXing(JSONObject jsonObject) throws JSONException {
        // A fresh list on each call, so marks from an earlier reply are not carried over.
        listDay = new ArrayList<>();
        String data = jsonObject.getString("data");
        // Copies the reply's header fields into qian; getInt and getString throw JSONException
        // when a field is missing, which ends this method before the calendar is touched.
        qian.setYear(jsonObject.getInt("year"));
        qian.setMonth(jsonObject.getInt("month"));
        qian.setDang(jsonObject.getString("dang"));
        qian.setMsg(jsonObject.getString("msg"));
        qian.setCode(jsonObject.getInt("code"));
        qian.setDaynum(jsonObject.getInt("daynum"));
        // optJSONArray gives null when data is absent or not an array, and the per-day loop below
        // is then skipped.
        JSONArray jsonObject1 = jsonObject.optJSONArray("data");//签到日历
        DbUtils db = DbUtils.create(this);
        db.configAllowTransaction(true);//数据库
        if (jsonObject.getInt("code") == 200) {
            // Header text is the year, a dash, then the month followed directly by dang with no
            // separator, so month 3 is written as 3 and then dang's text.
            String str = jsonObject.getInt("year") + "-"
                    + jsonObject.getInt("month") + jsonObject.getString("dang");
            popupwindow_calendar_month.setText(str);
            if (flag) {
                listDay.add(str);//签到成功的日历
            }
            // 初始化日历
            calendar.dayDate(jsonObject.getInt("year"),
                    jsonObject.getInt("month"));
            if (jsonObject1 != null) {
                // fastjson maps each array element to a QianDaoJiLuItemBean whose year, month and
                // day arrive as strings.
                List<QianDaoJiLuItemBean> qianDaoJiLuItemBeans = JSON.parseArray(jsonObject1.toString(),
                        QianDaoJiLuItemBean.class);
                for (int i = 0; i < qianDaoJiLuItemBeans.size(); i++) {
                    StringBuffer sb = new StringBuffer();
                    String year = qianDaoJiLuItemBeans.get(i).getYear();
                    String month = qianDaoJiLuItemBeans.get(i).getMonth();
                    String day = qianDaoJiLuItemBeans.get(i).getDay();
                    // Integer.valueOf throws NumberFormatException for a non-numeric month or day,
                    // which the JSONException handlers in the callers do not catch.
                    Integer mon = Integer.valueOf(month);
                    Integer integer = Integer.valueOf(day);
                    // Days 1–9 are padded, and a month below 10 too. Month "3" and day "7" give
                    // year-03-07.
                    if (integer > 0 && integer < 10) {
                        sb.append(year).append("-").
                                append(mon > 0 && mon < 10 ? "0" + month : month).append("-")
                                .append("0" + day);
                        Log.e("info", "=======================DAY" + day);
                    } else {
                        // Days of 10 and above, and also zero or negative days, keep their digits
                        // unchanged, while a month from 1 to 9 is still padded: month "3" with day
                        // "15" gives year-03-15, and month "11" with day "15" gives year-11-15.
                        Log.e("info", "=======================DAY" + day);
                        if (mon > 0 && mon < 10) {
                            sb.append(year).append("-").
                                    append("0" + month).append("-")
                                    .append(day);
                        } else {
                            sb.append(year).append("-").
                                    append(month).append("-")
                                    .append(day);
                        }
                    }
                    listDay.add(sb.toString());//签到成功的日历
                }
            }
        }
        // Runs outside the code check, so a non-200 reply passes an empty list to addMarks.
        calendar.addMarks(listDay, 0);
        // tip is read after the calendar is drawn; if the field is missing, this throws and leaves
        // the reminder icon and the stored row as they were.
        tip = jsonObject.getInt("tip");
        if (tip == 1) {
            // Reminder on: the icon switches to signopen and the stored QianDao rows are replaced
            // by one row with B true for the current uid, since deleteAll runs before save.
            ivQieHuan.setImageResource(R.mipmap.signopen);
            try {
                QianDao qianDao = new QianDao();
                dbUtils.deleteAll(QianDao.class);
                qianDao.setB(true);
                qianDao.setUid(App.getInstance().getUserInfo().getUid());
                dbUtils.save(qianDao);
            } catch (DbException e) {
                e.printStackTrace();
            }
            List<QianDao> all = null;
            try {
                all = dbUtils.findAll(QianDao.class);
            } catch (DbException e) {

            }
            // A null list from a failed findAll and an empty list both land in this catch, which
            // only logs, so the qianDao field keeps its previous value.
            try {
                qianDao = all.get(0);
            } catch (Exception e) {
                Log.e("info", "错误");
            }
            if (qianDao.getUid().equals(App.getInstance().getUserInfo().getUid())
                    && qianDao.getB() == true) {

            }
        } else if (tip == 2) {
            // Reminder off: the same replacement with B false, and no read-back follows.
            ivQieHuan.setImageResource(R.mipmap.signoff);
            try {
                QianDao qianDao = new QianDao();
                dbUtils.deleteAll(QianDao.class);
                qianDao.setB(false);
                qianDao.setUid(App.getInstance().getUserInfo().getUid());
                dbUtils.save(qianDao);
            } catch (DbException e) {
                e.printStackTrace();
            }
        }
    }


    /**
     * 获取签到钱数 签到天数 等 签到广告
     */
    private void initJinE() {
        // Also relies on the httpUtils field from initView.
        httpUtils.send(HttpRequest.HttpMethod.GET, qianDaoJinE
                        + App.getInstance().getUserInfo().getUid(),
                new RequestCallBack<String>() {

                    @Override
                    public void onSuccess(ResponseInfo<String> responseInfo) {
                        String result = responseInfo.result;
                        Log.d(TAG, "onSuccess: " + result);
                        try {
                            JSONObject jsonObject = new JSONObject(result);
                            if (jsonObject.getInt("code") == 200) {
                                // data carries the amounts and days and banner the advert list;
                                // both are passed on only when the code is 200.
                                JSONObject jsonObject1 = jsonObject.optJSONObject("data");//金额天数
                                JSONArray jsonAarray = jsonObject.optJSONArray("banner");//广告
                                showUi(jsonObject1);
                                showAdvertiseImage(jsonAarray);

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
                        // Unlike the other requests here, a network failure on this call is
                        // reported to the user.
                        toast("抱歉哈！请您打开网络后签到!");
                    }
                });
    }

    public void showUi(JSONObject jsonObject) throws JSONException {//显示金额和天数

        // price and todayget are read as integers and shown as their decimal text; day is shown as
        // the raw string and also kept in str.
        str = jsonObject.getString("day");
        tvQian.setText(jsonObject.getInt("price") + "");
        tvQianDay.setText(jsonObject.getInt("todayget") + "");
        tvDay.setText(jsonObject.getString("day"));

        // This hide ends the progress for the successful sign-in path started in initQianDao.
        hideProgress();
    }

    public void showAdvertiseImage(JSONArray jsonArray) throws JSONException {//展示广告

        // Only the first banner is used; with an empty array nothing is stored and no click
        // listener is added.
        if (jsonArray.length() == 0) {

        } else {
            JSONObject obj = jsonArray.getJSONObject(0);
            sign = obj.getString("sign");
            banner_id = obj.getString("id");
            type1 = obj.getString("type1");
            type2 = obj.getString("type2");
            img = obj.getString("img");
            // The image loads from the img URL through SimpleDraweeView, and taps go to onClick,
            // which uses the fields stored just above.
            imgAdvertise.setImageURI(Uri.parse(img));
            imgAdvertise.setOnClickListener(this);
        }
    }

    // 初始化点击事件
    private void initoper() {
        // Routes the back area, the rules text, the reminder switch and the discount row to this
        // activity's onClick.
        top_left.setOnClickListener(this);
        tvGuiZe.setOnClickListener(this);
        ivQieHuan.setOnClickListener(this);
        ivYouHui.setOnClickListener(this);
    }

    public void initView() {
        imgAdvertise = (SimpleDraweeView) findViewById(R.id.img_Advertise);
        // Banner height is the screen width divided by 2.6, truncated by the int cast, so a screen
        // 1080 pixels wide gives 415 pixels (1080 / 2.6 = 415.38).
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                (int) (UIUtils.getScreenWidth() / 2.6));
        Log.d(TAG, "initView:屏幕的宽度及高度计算 " + UIUtils.getScreenWidth() / 2.6);
        imgAdvertise.setLayoutParams(params);
        top_left = (RelativeLayout) findViewById(R.id.top_left);
        tvGuiZe = (TextView) findViewById(R.id.act_qiandao_rule);
        tvQian = (TextView) findViewById(R.id.act_qiandao_qian);
        tvDay = (TextView) findViewById(R.id.act_qiandao_tian);
        tvQianDay = (TextView) findViewById(R.id.act_qiandao_qianyuan);
        ivQieHuan = (ImageView) findViewById(R.id.act_qiehuan);
        ivYouHui = (LinearLayout) findViewById(R.id.act_qiandao_youhui);
        // Shared client for initJiLu, initJinE, faSongTiXing and dilog, with responses cached for
        // 10000 ms.
        httpUtils = new HttpUtils();
        httpUtils.configCurrentHttpCacheExpiry(10000);
        popupwindow_calendar_month = (TextView) findViewById(R.id.popupwindow_calendar_month);
        calendar = (KCalendar) findViewById(R.id.popupwindow_calendar);
    }

    /* 响应点击事件 */
    @Override
    public void onClick(View v) {

        // Each view id maps to one action; any id not listed falls to default and does nothing.
        switch (v.getId()) {
            case R.id.top_left:
                finish();
                break;
            //规则
            case R.id.act_qiandao_rule:
                dilog();
                break;
            //广告条
            case R.id.img_Advertise:
                // The listener on this view is attached only after showAdvertiseImage has stored
                // sign, type1, type2 and banner_id.
                ActivityDistributor.sign(sign, type1, type2, banner_id, this);
                break;
            //签到优惠
            case R.id.act_qiandao_youhui:
                startActivity(new Intent(CheckInActivity.this,
                        DiscountActivity.class));
                break;
            case R.id.act_qiehuan:
                tiXing();
                break;
            default:
                break;
        }

    }

    @Override
    public void toast(String str) {
        // Shows the toast with the context field that onCreate assigns.
        Toast.makeText(context, str, Toast.LENGTH_SHORT).show();
    }

    /**
     * 签到提醒
     */
    private void tiXing() {//tip1是开 2是关

        // Requests the opposite of the current setting: off (2) asks for 1 and on (1) asks for 2.
        // tip is not changed here; state updates it when the server confirms.
        if (tip == 2) {
            state = 1;
            faSongTiXing();
        } else if (tip == 1) {
            state = 2;
            faSongTiXing();
        }
    }

    public void state(String msg) {

        // Branches on the setting before the change, so tip 1 means a switch-off was requested and
        // tip 2 a switch-on. Any message other than "设置成功" leaves tip and the icon as they are,
        // and only the switch-on branch shows a failure toast.
        if (tip == 1) {
            if (msg.equals("设置成功")) {//关
                Toast.makeText(getApplicationContext(), "取消", Toast.LENGTH_SHORT).show();
                ivQieHuan.setImageResource(R.mipmap.signoff);
                // tip takes the requested value, here 2, so the next tap asks to switch the
                // reminder back on.
                tip = state;
                try {
                    QianDao qianDao = new QianDao();
                    dbUtils.deleteAll(QianDao.class);
                    qianDao.setB(false);
                    qianDao.setUid(App.getInstance().getUserInfo().getUid());
                    dbUtils.save(qianDao);
                } catch (DbException e) {
                    e.printStackTrace();
                }
            }

        } else if (tip == 2) {//开
            if (msg.equals("设置成功")) {
                ivQieHuan.setImageResource(R.mipmap.signopen);
                // tip becomes 1, in step with the signopen icon set just above.
                tip = state;
                SQLUtils.getInstance();
                try {
                    QianDao qianDao = new QianDao();
                    dbUtils.deleteAll(QianDao.class);
                    qianDao.setB(true);
                    qianDao.setUid(App.getInstance().getUserInfo().getUid());
                    dbUtils.save(qianDao);
                } catch (DbException e) {
                    e.printStackTrace();
                }
                List<QianDao> all = null;
                try {
                    all = dbUtils.findAll(QianDao.class);
                } catch (DbException e) {

                }
                // Same read-back as in showTiXing: a null or empty result is only logged, and the
                // qianDao field keeps its previous value.
                try {
                    qianDao = all.get(0);
                } catch (Exception e) {
                    Log.e("info", "错误");
                }
                if (qianDao.getUid().equals(App.getInstance().getUserInfo().getUid())
                        && qianDao.getB() == true) {

                }
            } else {
                toast("关闭失败");
            }
        }
    }

    /**
     * 发送签到提醒
     */
    public void faSongTiXing() {
        // The device id from TelephonyManager is sent with each reminder change; getDeviceId needs
        // the phone-state permission and can return null, which string concatenation then sends as
        // the text null.
        TelephonyManager TelephonyMgr = (TelephonyManager) this
                .getSystemService(Context.TELEPHONY_SERVICE);
        String szImei = TelephonyMgr.getDeviceId();
        httpUtils.send(HttpRequest.HttpMethod.GET, qianDaoTiXing + App.getInstance().getUserInfo().getUid() + "&state="
                + state + "&deviceid=" + szImei, new RequestCallBack<String>() {

            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                String result = responseInfo.result;
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    int code = jsonObject.getInt("code");
                    String msg = jsonObject.getString("msg");

                    // Code 200 applies the result through state, code 0 only shows the server
                    // message, and any other code is ignored.
                    if (code == 200) {
                        state(msg);
                    }
                    if (code == 0) {
                        toast(msg);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    // An unparseable reply is handled as a failed change: with tip 2 it shows the
                    // failure toast, and with tip 1 nothing visible happens.
                    state("");
                }
            }

            @Override
            public void onFailure(HttpException e, String s) {

                toast("无法连接网络");
            }
        });
    }

    /**
     * 点击规则弹窗
     */
    private void dilog() {
        // The rules are requested each time the rules text is tapped, and the dialog opens only
        // after a 200 reply that has a data array.
        String url = URL.getZONG() + "index/signfun" + URL.getANQUAN2();
        Log.e("zhang", "" + url);
        httpUtils.send(HttpRequest.HttpMethod.GET, url,
                new RequestCallBack<String>() {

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
        // Each rule becomes one line made of its id, a full-width colon and its name; a fixed line
        // numbered 6 is appended after them.
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < jsonArray.length(); i++) {
            JSONObject jsonObject = jsonArray.getJSONObject(i);
            sb.append(jsonObject.getString("id") + "：" + jsonObject.getString("name") + "\n");
        }
        builder.setMessage(sb.toString() + "6：签到赚钱于2016年12月12日24点整结束");
        // The OK handler does nothing itself, because AlertDialog dismisses the dialog when one of
        // its buttons is pressed.
        builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface dialog, int which) {
            }
        });
        builder.show();
    }
}
