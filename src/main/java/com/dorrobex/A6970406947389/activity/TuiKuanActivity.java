/*
 * Drives a refund screen for a service order: it loads the order's coupons and a list of refund
 * reasons with two GET requests, lets the user tick coupons, pick one reason and choose one of two
 * refund routes, then posts the choice. onCreate reads the order ids from the launching Intent,
 * starts both requests, and then binds the basic views; the coupon rows, total label and route
 * buttons are bound later in initView, once the order details arrive. Coupon check flags live on
 * the parsed FuWuTuiKuanBean and reason check flags on the RefundReason list, and getRequestParams
 * reads both to build the POST body. A successful submit opens FuWuTuiKuanActivity with the same
 * ids and finishes this screen.
 */
package com.dorrobex.A6970406947389.activity;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.dorrobex.A6970406947389.R;
import com.solderio.shop.adapter.MyBaseAdapter;
import com.solderio.shop.base.PubActivity;
import com.solderio.shop.bean.FuWuTuiKuanBean;
import com.solderio.shop.bean.OrderBean;
import com.solderio.shop.bean.Order_item;
import com.solderio.shop.bean.RefundReason;
import com.solderio.shop.general.GeneralString;
import com.solderio.shop.holder.BaseHolder;
import com.dorrobex.A6970406947389.holder.TuiKuanYuanYinHolder;
import com.dorrobex.A6970406947389.utils.PrefsConfig;
import com.solderio.shop.utils.URL;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Handles its own view clicks through onClick; rows built at runtime get their own listeners
 * instead.
 */
public class TuiKuanActivity extends PubActivity implements View.OnClickListener {
    private final String TAG = "TuiKuanActivity";
    private TextView summoney;
    private OrderBean orderDetial;
    private String order_id;
    private String zorder_id;
    private ProgressDialog alertDialog;
    private EditText edit;
    /**
     * Endpoint that returns the refund reasons, built by joining the ZONG base, a fixed path and
     * the ANQUAN2 suffix.
     */
    private final String URL_TUIKUAN = new URL().ZONG+"Order/refound_reason" +new URL().ANQUAN2;
    private final String URL_TIJIAO;
    private ListView yuanyin_listview;
    private List<RefundReason> list = new ArrayList<>();
    private FuWuTuiKuanBean fuWuTuiKuanBean;
    private YuanYinAdapter adapter;
    /**
     * Route flags: the screen starts with the balance route selected. onClick only ever swaps both
     * flags together, so exactly one of the two is true at any time.
     */
    private boolean yuanluStatus = false;
    private boolean yu_eStatus = true;
    private ImageView yuanlutuihui;
    private ImageView tuihuiyu_e;
    private TextView shenqingtuikuan;
    /**
     * Refund total for the ticked coupons. It is reset and recomputed from scratch on every coupon
     * tap rather than adjusted up or down.
     */
    private double zongJia;

    {
        // A final field may be assigned in an instance initializer, which runs during
        // construction, so the URL is ready before onCreate.
        URL_TIJIAO = new URL().ZONG+"order/fuwuRefundsub" +new URL().ANQUAN2;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fuwutuikuan);

        // Two launch forms: a full serialized OrderBean, or the two ids passed as plain string
        // extras.
        if (getIntent().hasExtra("detial_key")) {
            orderDetial = (OrderBean) getIntent().getExtras().getSerializable("detial_key");
            order_id = orderDetial.getOrder_id();
            // The sub-order id comes from the first item only, so this path expects the order to
            // carry at least one item.
            zorder_id = orderDetial.getItem().get(0).getZorder_id();
        }else {
            Intent intent = getIntent();
            order_id = intent.getStringExtra("order_ids");
            zorder_id = intent.getStringExtra("zorder_ids");
        }
        // Both requests are asynchronous, so init() binds the views and creates the dialog before
        // either response arrives.
        initData();
        init();
    }


    private void initData() {
        showServiceFefundOrder();
        getTuiKuanYuanYinData();
    }

    private void getTuiKuanYuanYinData() {
        httpUtil.send(HttpRequest.HttpMethod.GET, URL_TUIKUAN, new RequestCallBack<String>() {
            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                String result = responseInfo.result;
                // Closes the progress dialog if one exists and is showing; a missing dialog is
                // tolerated.
                dimissDialog();
                Log.d(TAG, "YuanYinData == " + result);
                // The reason list is parsed and shown only when the server answers with code
                // "200"; otherwise judgeIsLegal shows the server message.
                if (judgeIsLegal(result)) {
                    parseYuanYinData(result);
                }
            }

            @Override
            public void onFailure(HttpException e, String s) {
                dimissDialog();
            }
        });
    }

    private void parseYuanYinData(String result) {
        try {
            // Each entry needs all four keys. A missing key throws, which stops the loop, keeps
            // the entries already added and skips building the list view.
            JSONArray jsonArray = new JSONObject(result).getJSONArray("data");
            for (int i = 0; i < jsonArray.length(); i++) {
                RefundReason tuiKuanYuanYinBean = new RefundReason();
                JSONObject jsonObject1 = jsonArray.getJSONObject(i);
                tuiKuanYuanYinBean.setMsg(jsonObject1.getString("msg"));
                tuiKuanYuanYinBean.setType(jsonObject1.getString("type"));
                tuiKuanYuanYinBean.setType_msg(jsonObject1.getString("type_msg"));
                tuiKuanYuanYinBean.setYuanyin_id(jsonObject1.getString("yuanyin_id"));
                // Every reason starts unchecked, so no reason is sent until the user taps one.
                tuiKuanYuanYinBean.setCheckStatus(false);
                list.add(tuiKuanYuanYinBean);
            }
            showTuiKuanYuanYinViwe();
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    private void showTuiKuanYuanYinViwe() {
        yuanyin_listview = (ListView)findViewById( R.id.yuanyin_listview);
        adapter = new YuanYinAdapter(list);
        yuanyin_listview.setAdapter(adapter);
        yuanyin_listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Single choice: tapping an unchecked row checks it and clears all others. Tapping
                // the row that is already checked changes nothing, so a reason can't be cleared
                // once picked.
                if (!list.get(position).isCheckStatus()) {
                    list.get(position).setCheckStatus(true);
                    for (int i=0; i<list.size(); i++) {
                        if (i != position) {
                            Log.d(TAG,"i != position ==" + i );
                            list.get(i).setCheckStatus(false);
                        }
                    }
                }
                // Refreshes the rows so they redraw from the updated check flags.
                adapter.notifyDataSetChanged();
            }
        });
    }

    private void showServiceFefundOrder() {
        // The query is built by joining strings, with the two ids appended as they are and sign
        // fixed at 1.
        String url = GeneralString.WEB_PATH+"/home/order/fuwuRefundshow"+new URL().ANQUAN2+"order_id="+order_id+"&zorder_id="+zorder_id+"&sign="+"1";
        Log.d(TAG,"url  = "+url);
        httpUtil.send(HttpRequest.HttpMethod.GET, url, new RequestCallBack<String>() {
            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                dimissDialog();
                Log.i(TAG, "showServiceFefundOrder == " + responseInfo.result.toString());
                String result = responseInfo.result;
                if (judgeIsLegal(result)) {
                    parseData(result);
                    // initView needs the parsed bean, so it runs only after parseData on a "200"
                    // response.
                    initView();
                }
            }

            @Override
            public void onFailure(HttpException e, String s) {
                dimissDialog();
            }
        });

    }

    /**
     * Dismisses the shared progress dialog, used by all three network callbacks.
     */
    private void dimissDialog() {
        if (alertDialog != null) {
            if (alertDialog.isShowing()) {
                alertDialog.dismiss();
            }
        }
    }

    private void parseData(String result) {
        try {
            JSONObject jsonObject1 = new JSONObject(result).getJSONObject("data");
            // The bean is created before any field is read, so if a key is missing it can exist
            // with only some fields set and no coupon list; onClick checks for that case.
            fuWuTuiKuanBean = new FuWuTuiKuanBean();
            fuWuTuiKuanBean.setEveryprice(jsonObject1.getString("everyprice"));
            fuWuTuiKuanBean.setOrder_id(jsonObject1.getString("order_id"));
            fuWuTuiKuanBean.setOrder_zid(jsonObject1.getString("order_zid"));
            JSONArray jsonArray = jsonObject1.getJSONArray("coupon");
            // This local list holds coupons and is separate from the field of the same name that
            // holds refund reasons.
            List<FuWuTuiKuanBean.YouHuiQuanBean> list = new ArrayList<>();
            for (int i=0; i<jsonArray.length(); i++) {
                JSONObject jsonObject2 = jsonArray.getJSONObject(i);
                FuWuTuiKuanBean.YouHuiQuanBean youHuiQuanBean = fuWuTuiKuanBean.new YouHuiQuanBean();
                youHuiQuanBean.setCode(jsonObject2.getString("code"));
                youHuiQuanBean.setId(jsonObject2.getString("id"));
                youHuiQuanBean.setStatus(jsonObject2.getString("status"));
                list.add(youHuiQuanBean);
            }
            fuWuTuiKuanBean.setCoupon(list);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * A response counts as successful only when its "code" field is the string "200". Any other code
     * shows the server's "msg" as a toast. Unparseable JSON just returns false.
     */
    private boolean judgeIsLegal(String result) {
        try {
            final JSONObject jsonObject = new JSONObject(result);
            String code = jsonObject.getString("code");
            if ("200".equals(code)) {
                return true;
            } else {
                toast(jsonObject.getString("msg"));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return false;
    }

    private void init() {

        RelativeLayout fanhui = (RelativeLayout) findViewById(R.id.fanhui);
        edit = (EditText) findViewById(R.id.edit);
        shenqingtuikuan = (TextView) findViewById(R.id.shenqingtuikuan);
        shenqingtuikuan.setOnClickListener(this);
        fanhui.setOnClickListener(this);
        // Showing and then dismissing at once creates the dialog object, so tuiKuan can later call
        // show() on it.
        alertDialog = ProgressDialog.show(this, "", "加载中，请稍后……");
        alertDialog.dismiss();
        Log.d(TAG, "uid == " + PrefsConfig.u_id);

    }

    //在这里设置监听和条目
    public void initView() {
        // Every ticked coupon is worth this one unit price, so the total is price times the number
        // ticked.
        final double price = Double.parseDouble(fuWuTuiKuanBean.getEveryprice());
        LinearLayout youhuiquan_ll = (LinearLayout) findViewById(R.id.youhuiquan_ll);
        // Only coupons with status "200" get a row. The row tag keeps the index into the full coupon
        // list, not the row's position in the layout, so the click handler can look the coupon up
        // directly.
        if (fuWuTuiKuanBean!=null&&fuWuTuiKuanBean.getCoupon()!=null) {
            for (int i=0; i<fuWuTuiKuanBean.getCoupon().size(); i++) {
                if ("200".equals(fuWuTuiKuanBean.getCoupon().get(i).getStatus())) {
                    View view =View.inflate(this,R.layout.youhuiquan,null);
                    final ImageView quanma_image = (ImageView) view.findViewById(R.id.quanma_image);
                    // The tag stores the index in the full coupon list as a string, so the handler
                    // looks up the coupon directly.
                    quanma_image.setTag(i+"");
                    TextView quanma_text = (TextView) view.findViewById(R.id.quanma_text);
                    // The label number follows the full-list index, so coupons hidden by the
                    // status filter leave gaps; index 2 reads "券码03".
                    quanma_text.setText("券码0"+(i+1)+"："+fuWuTuiKuanBean.getCoupon().get(i).getCode());
                    quanma_image.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            String tag = (String)quanma_image.getTag();
                            int position = Integer.parseInt(tag);

                            //点击选中的显示
                            if(fuWuTuiKuanBean.getCoupon().get(position).isCheck()){
                                quanma_image.setBackgroundResource(R.mipmap.ciropacity);
                            }else{
                                quanma_image.setBackgroundResource(R.mipmap.circnty);
                            }
                            //切换选中状态
                            fuWuTuiKuanBean.getCoupon().get(position).setIsCheck((!fuWuTuiKuanBean.getCoupon().get(position).isCheck()));

                            // Example: everyprice "30" with two coupons ticked gives 30 + 30,
                            // shown as "60.0元".
                            zongJia = 0;
                            for (int j=0; j<fuWuTuiKuanBean.getCoupon().size(); j++) {
                                if (fuWuTuiKuanBean.getCoupon().get(j).isCheck()) {
                                    zongJia =price + zongJia;
                                }
                            }
                            summoney.setText(zongJia + "元");
                        }
                    });
                    youhuiquan_ll.addView(view);
                }
            }
        }
        // Bound after the rows are added; the row handlers only read summoney when tapped, by
        // which point it is set.
        summoney = (TextView) findViewById(R.id.summoney);
        tuihuiyu_e = (ImageView) findViewById(R.id.tuihuiyu_e);
        yuanlutuihui = (ImageView) findViewById(R.id.yuanlutuihui);
        tuihuiyu_e.setOnClickListener(this);
        yuanlutuihui.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.fanhui:
                TuiKuanActivity.this.finish();
                break;
            case R.id.tuihuiyu_e:
                // Acts only when the balance route is not yet selected; it swaps both flags and
                // both images. Tapping the route already selected does nothing.
                if (!yu_eStatus && yuanluStatus) {
                    yu_eStatus = !yu_eStatus;
                    yuanluStatus = yuanluStatus?false:true;
                    tuihuiyu_e.setBackgroundResource(R.mipmap.circnty);
                    yuanlutuihui.setBackgroundResource(R.mipmap.ciropacity);
                }
                break;
            case R.id.yuanlutuihui:
                if (!yuanluStatus && yu_eStatus) {
                    yu_eStatus = !yu_eStatus;
                    yuanluStatus = yuanluStatus?false:true;
                    tuihuiyu_e.setBackgroundResource(R.mipmap.ciropacity);
                    yuanlutuihui.setBackgroundResource(R.mipmap.circnty);
                }
                break;
            case R.id.shenqingtuikuan:
                // The order details may not have been parsed. If the details request failed,
                // fuWuTuiKuanBean is still null at this point.
                if (fuWuTuiKuanBean == null || fuWuTuiKuanBean.getCoupon() == null || fuWuTuiKuanBean.getCoupon().size() == 0) {
                    Toast.makeText(TuiKuanActivity.this, "没有服务券不能申请退款", Toast.LENGTH_SHORT).show();
                } else {
                    tuiKuan();
                }
                break;

        }
    }

    //退款
    private void tuiKuan() {
        // The dialog stays up until the POST finishes, or is closed at once if no request can be
        // built.
        alertDialog.show();
        RequestParams params = getRequestParams();
        // A null result means a toast already told the user why, so no request is sent.
        if (params == null) {
            dimissDialog();
        } else {
            httpUtil.send(HttpRequest.HttpMethod.POST, URL_TIJIAO, params, new RequestCallBack<String>() {
                @Override
                public void onSuccess(ResponseInfo<String> responseInfo) {
                    dimissDialog();
                    String result = responseInfo.result;
                    if (judgeIsLegal(result)){
                        startNewActivity();
                    }
                }

                @Override
                public void onFailure(HttpException e, String s) {
                    dimissDialog();
                }
            });
        }
    }

    private void startNewActivity() {
        Intent intent = new Intent(this,FuWuTuiKuanActivity.class);
        intent.putExtra("zorder_id",zorder_id);
        intent.putExtra("order_id",order_id);
        startActivity(intent);
        this.finish();
    }

    private RequestParams getRequestParams() {
        RequestParams params = new RequestParams();
        params.addBodyParameter("order_id",order_id);
        params.addBodyParameter("zorder_id",zorder_id);
        // Builds the body from order_id, zorder_id, coupon, tuitype, reason and reason1; a null
        // return means nothing should be sent.
        if (fuWuTuiKuanBean.getCoupon()==null || fuWuTuiKuanBean.getCoupon().size() == 0) {
            Toast.makeText(TuiKuanActivity.this, "已经没有可退款的服务券", Toast.LENGTH_SHORT).show();
            params = null;
        } else {
            StringBuffer stringBuffer = new StringBuffer();
            for (int i=0; i<fuWuTuiKuanBean.getCoupon().size(); i++) {
                if (fuWuTuiKuanBean.getCoupon().get(i).isCheck()){
                    // Each ticked coupon id is added with a trailing bar; ids 5 and 9 give "5|9|",
                    // trimmed below to "5|9".
                    stringBuffer.append(fuWuTuiKuanBean.getCoupon().get(i).getId()+"|");
                }
            }
            Log.d(TAG, "strbuffer="+ stringBuffer.toString()+"");
            // No coupon ticked leaves the buffer empty, so the submit is blocked with a toast.
            if (stringBuffer.length() == 0) {
                Toast.makeText(TuiKuanActivity.this, "您还没有选择服务券", Toast.LENGTH_SHORT).show();
                params = null;
            } else {
                String coupon = stringBuffer.substring(0, stringBuffer.length() - 1);
                params.addBodyParameter("coupon",coupon);

                String tuitype;
                // tuitype "1" is sent when the original-route flag is set, and "2" when the
                // balance route is selected.
                if (yuanluStatus) {
                    tuitype = "1";
                    params.addBodyParameter("tuitype",tuitype);
                } else {
                    tuitype = "2";
                    params.addBodyParameter("tuitype",tuitype);
                }
                String reason = "";
                // The click handler keeps at most one reason checked, so at most one "reason"
                // parameter is added; none is added when no reason was picked.
                for (int j=0; j<list.size();j++) {
                    if (list.get(j).isCheckStatus()) {
                        reason = list.get(j).getMsg();
                        params.addBodyParameter("reason",reason);
                    }
                }
                // This fallback changes only the local value that is logged; it is never added to
                // params. It reads list.get(0) only when the reason list has loaded with at least
                // one entry.
                if ("".equals(reason) && !list.isEmpty()) {
                    reason = list.get(0).getMsg();
                }
                // The free-text box is always sent as reason1, even when it is empty.
                String reason1 = edit.getText().toString();
                if (reason1 == null) {
                    reason1  = "";
                    params.addBodyParameter("reason1",reason1);
                } else {
                    params.addBodyParameter("reason1",reason1);
                }
                Log.d(TAG, "order_id == "+order_id+"||zorder_id == "+zorder_id+"||tuitype == "+ tuitype+"||reason == "+reason+"||reason1 == "+reason1);
            }
        }
        return params;
    }

    /**
     * Adapter for the reason list; it passes the RefundReason list to the base class and uses
     * TuiKuanYuanYinHolder for each row.
     */
    class YuanYinAdapter extends MyBaseAdapter{

        public YuanYinAdapter(List list) {
            super(list);
        }

        @Override
        protected BaseHolder getHolder() {
            return new TuiKuanYuanYinHolder();
        }
    }
}
