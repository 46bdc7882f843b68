/*
 * Lists new-user coupons in a pull-to-refresh list and lets the user claim one by tapping it.
 * getData posts a page number and a fixed type to the reminders URL. The isPullUp flag chooses
 * between reloading page 1 and fetching the next page, and the parsed items either replace or
 * extend couponList before a fresh adapter is set. Tapping a row claims its coupon at once for a
 * logged-in user; otherwise the index is saved in pos, the login screen opens, and the claim runs
 * when it returns with result code 2222. A claim posts the coupon's shop id, its coupon id and the
 * user's uid.
 */
package com.solderio.shop.activity.coupon;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.solderio.shop.App;
import com.solderio.shop.R;
import com.solderio.shop.activity.account.LoginActivity;
import com.solderio.shop.adapter.ZhuantiQuanqAdapter;
import com.solderio.shop.base.PubActivity;
import com.solderio.shop.entity.ZhuantiQuan;
import com.solderio.shop.utils.URL;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.lidroid.xutils.HttpUtils;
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
 用户使用优惠券列表
 */
public class CouponOfNewUserActivity extends PubActivity implements PullToRefreshBase
        .OnRefreshListener2, AdapterView.OnItemClickListener {

    private static final String TAG = "CouponOfNewUserActivity";
    /**
     * Request code for the login screen; onActivityResult checks only the result code, not this
     * value.
     */
    private static final int REQ_CODE = 1111;
    ZhuantiQuanqAdapter adapter;

    /**
     * Shared by paging and claiming: getDataquan indexes into it, so a tap uses whatever list the
     * latest load left here.
     */
    List<ZhuantiQuan> couponList = new ArrayList<>();
    HttpUtils httpUtil;
    private PullToRefreshListView lv_good;
    /**
     * pos keeps the tapped coupon's index across the login round trip; page is the last page
     * requested and starts at 1.
     */
    private int pos = 0, page = 1;
    /**
     * True means reload from page 1 and false means load the next page; it starts true, so the
     * first load from onCreate fetches page 1.
     */
    private boolean isPullUp = true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.zhuantiquan);
        httpUtil = new HttpUtils();

        // Title and list setup run before getData, so lv_good exists when the response arrives.
        initDate();
        init();
        getData();
    }

    public void getData() {
        // Example: after pages 1 and 2 have loaded, a pull-up sets page to 3, while a pull-down
        // resets it to 1 whatever it was before.
        if (isPullUp) {
            page = 1;
        } else {
            page++;
        }

        Log.w(TAG, "page= " + page);
        RequestParams params = new RequestParams();
        params.addBodyParameter("page", "" + page);
        params.addBodyParameter("type", "2");
        httpUtil.send(HttpRequest.HttpMethod.POST, URL.getUrlReminds(),
                params, new RequestCallBack<String>() {
                    @Override
                    public void onSuccess(ResponseInfo<String> responseInfo) {
                        String result = responseInfo.result;
                        try {
                            JSONObject jsonObject = new JSONObject(result);
                            int code = jsonObject.optInt("code");
                            // Only code 200 updates the list; any other code toasts the server's
                            // msg and keeps the current rows.
                            if (code == 200) {
                                JSONArray jsonArray = jsonObject.optJSONArray("data");
                                if (jsonArray != null) {
                                    List<ZhuantiQuan> couponTempList = JSON.parseArray
                                            (jsonArray.toString(), ZhuantiQuan.class);

                                    if (couponTempList != null) {
                                        if (isPullUp) {
                                            // On reload the list reference is replaced rather than
                                            // cleared, which is why a new adapter is built below
                                            // instead of notifying the old one.
                                            couponList = couponTempList;
                                        } else {
                                            couponList.addAll(couponTempList);
                                        }
                                        Log.w(TAG, "总共请求到 " + couponList.size() + " 张优惠券");

                                        adapter = new ZhuantiQuanqAdapter(couponList,

                                                CouponOfNewUserActivity.this);
                                        lv_good.setAdapter(adapter);
                                        // Scrolls to the last row that existed before this page:
                                        // with 20 old rows and 10 new ones, 30 minus 10 minus 1
                                        // selects index 19.
                                        lv_good.getRefreshableView()
                                                .setSelection(couponList.size() - couponTempList
                                                        .size() - 1);
                                    }
                                }

                                lv_good.onRefreshComplete();
                            } else {
                                Toast.makeText(CouponOfNewUserActivity.this, jsonObject.optString
                                        ("msg"), Toast.LENGTH_SHORT).show();
                            }
                            // This also covers the non-200 branch, which does not end the refresh
                            // itself.
                            if (lv_good.isRefreshing()) {
                                lv_good.onRefreshComplete();
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onFailure(HttpException e, String s) {
                        showToast(s);
                        if (lv_good.isRefreshing()) {
                            lv_good.onRefreshComplete();
                        }
                        // A failed next-page load steps page back, so the next pull-up asks for
                        // the same page again.
                        if (!isPullUp) page--;
                    }
                });
    }


    private void init() {

        lv_good= (PullToRefreshListView) findViewById(R.id.all_order_list);
        lv_good.setOnRefreshListener(this);
        // BOTH enables both pull directions, which map to the two refresh callbacks below.
        lv_good.setMode(PullToRefreshBase.Mode.BOTH);
        lv_good.setOnItemClickListener(this);
    }


    private void initDate() {
        setLeftBlack();
        setCenterTitle("新人专享");
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase refreshView) {
        isPullUp = true;
        getData();
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase refreshView) {
        isPullUp = false;
        getData();
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        if (App.getInstance().isLogined()) {
            // The click position is one higher than the coupon's index in couponList, so row
            // position 1 claims couponList[0].
            getDataquan(position - 1);
        } else {
            pos = position - 1;
            startActivityForResult(new Intent(this, LoginActivity.class), REQ_CODE);
        }


    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 2222 is the result code the login flow must return; any other result, including a
        // cancel, leaves the saved coupon unclaimed.
        if (resultCode == 2222) {
            Log.w(TAG, "onActivityResult:if（resultCode） = " + resultCode);
            getDataquan(pos);
        }
        Log.w(TAG, "onActivityResult:resultCode = " + resultCode);
    }

    public void getDataquan(int position) {
        Log.e(TAG, "优惠券 ： " + couponList.get(position).getMark());
        // A new local client is made for each claim, separate from the httpUtil field used for
        // paging.
        HttpUtils httpUtil = new HttpUtils();
        RequestParams params = new RequestParams();
        params.addBodyParameter("shop_id", couponList.get(position).getShop_id());

        params.addBodyParameter("pid", couponList.get(position)
                .getCoupon_id());
        params.addBodyParameter("uid", App.getInstance().getUserInfo().getUid());
        httpUtil.configCurrentHttpCacheExpiry(10);
        httpUtil.send(HttpRequest.HttpMethod.POST, URL.getUseYouhui(), params, new
                RequestCallBack<String>() {
                    @Override
                    public void onSuccess(ResponseInfo<String> responseInfo) {
                        String result = responseInfo.result;
                        Log.e(TAG, "====" + result);
                        try {
                            JSONObject jsonObject = new JSONObject(result);
                            int data = jsonObject.optInt("data");
                            Log.e(TAG, "====" + data);
                            String mgs = jsonObject.optString("msg");
                            Log.e(TAG, "====" + mgs);
                            // Both branches toast the server's msg, so the user sees the same kind
                            // of message whether data is 1 or not.
                            if (data == 1) {
                                Toast.makeText(CouponOfNewUserActivity.this, "" +
                                        mgs, Toast.LENGTH_LONG).show();
                            } else {
                                Toast.makeText(CouponOfNewUserActivity.this, "" +
                                        mgs, Toast.LENGTH_LONG).show();
                            }

                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onFailure(HttpException e, String s) {
                        // A failed claim is only logged, and the user gets no message.
                        e.printStackTrace();
                        Log.e(TAG, s);

                    }
                });
    }

}
