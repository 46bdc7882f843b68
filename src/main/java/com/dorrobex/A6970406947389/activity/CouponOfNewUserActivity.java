/*
 * Shows a paged list of new-user coupons fetched by POST with type 2, and claims a coupon when its
 * row is tapped. getData either reloads page 1 or appends the next page, depending on isPullUp,
 * which the two pull listeners set just before calling it. Every successful load rebuilds the
 * adapter over couponList. A tap claims at once when logged in. Otherwise the index is parked in
 * pos, the login screen is opened, and the claim runs when it returns result code 2222. The claim
 * reads shop and coupon ids from couponList, so an index must still match that list.
 */
package com.dorrobex.A6970406947389.activity;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.Toast;

import cn.jpush.android.api.JPushInterface;

import com.alibaba.fastjson.JSON;
import com.dorrobex.A6970406947389.R;
import com.dorrobex.A6970406947389.adapter.ZhuantiQuanqAdapter;
import com.dorrobex.A6970406947389.base.PubActivity;
import com.dorrobex.A6970406947389.entity.ZhuantiQuan;
import com.dorrobex.A6970406947389.utils.PrefsConfig;
import com.dorrobex.A6970406947389.utils.URL;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;
import com.tendcloud.tenddata.TCAgent;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class CouponOfNewUserActivity extends PubActivity implements PullToRefreshBase.OnRefreshListener2<ListView>, AdapterView.OnItemClickListener {
    private static final String TAG = "CouponOfNewUserActivity";
    private static final int REQ_CODE = 1111;
    private PullToRefreshListView lv_good;
    HttpUtils httpUtil;

    List<ZhuantiQuan> couponList = new ArrayList<ZhuantiQuan>();//请求到的优惠券List
    ZhuantiQuanqAdapter adapter;

    /**
     * Index into couponList of the row tapped while logged out, read back in onActivityResult
     * after login.
     */
    private int pos = 0;
    /**
     * 1-based page number of the latest request; failed next-page requests roll it back.
     */
    private int page = 1;
    /**
     * True makes the next getData reload from page 1 and replace the list; false fetches the
     * following page and appends. Starting true makes the first load in onCreate ask for page 1.
     */
    private boolean isPullUp = true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.zhuantiquan);
        httpUtil = new HttpUtils();
        initDate();
        // lv_good must be found here before getData, because the response callbacks call into it.
        init();
        getData();

    }
    public void getData() {
        // Example: after pages 1 and 2, a pull-up makes page 3, while a pull-down resets it to 1.
        if (isPullUp) {
            page = 1;
        } else {
            page++;
        }

        Log.w(TAG, "page= " + page);
        RequestParams params = new RequestParams();
        params.addBodyParameter("page", page + "");
        params.addBodyParameter("type", "2");
        httpUtil.send(HttpRequest.HttpMethod.POST, new URL().URL_REMINDS, params, new RequestCallBack<String>() {
            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                String result = responseInfo.result;
                try {
                   JSONObject  jsonObject = new JSONObject(result);
                    int code = jsonObject.optInt("code");
                    if (code == 1) {
                        JSONArray dataArray = jsonObject.optJSONArray("data");
                        if (dataArray != null) {
                            // fastjson maps each element of the data array to a ZhuantiQuan.
                            List<ZhuantiQuan> couponTempList = JSON.parseArray(dataArray.toString(), ZhuantiQuan.class);
                            if (couponTempList != null) {
                                if (isPullUp) {
                                    // A refresh discards earlier pages by taking the new list in
                                    // place of the old one.
                                    couponList = couponTempList;
                                } else {
                                    couponList.addAll(couponTempList);
                                }
                                Log.w(TAG, "总共请求到 " + couponList.size() + " 张优惠券");
                                adapter = new ZhuantiQuanqAdapter(couponList, CouponOfNewUserActivity.this);
                                // After an append, this jumps to the last row of the earlier
                                // pages. For example, with 10 old and 10 new rows, the selection
                                // is 20 - 10 - 1 = 9.
                                lv_good.setAdapter(adapter);
                                ((ListView) lv_good.getRefreshableView()).setSelection(couponList.size() - couponTempList.size() - 1);
                            }
                        }
                        lv_good.onRefreshComplete();
                    } else {
                        Toast.makeText(CouponOfNewUserActivity.this, jsonObject.optString("msg"), Toast.LENGTH_SHORT).show();
                    }

                    // Covers the branch where code is not 1, so the refresh indicator stops even
                    // when the server reports an error.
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
                // Undoes the increment from getData, so the next pull-up asks for the same page
                // again. For example, a failed page 3 puts page back at 2, and the retry requests
                // 3.
                if (!isPullUp) {
                    page -= 1;
                }
            }
        });
    }

    //初始化控件
    private void init() {
        lv_good = (PullToRefreshListView) findViewById(R.id.all_order_list);
        lv_good.setOnRefreshListener(this);
        lv_good.setMode(PullToRefreshBase.Mode.BOTH);
        lv_good.setOnItemClickListener(this);
    }

    //初始化标题栏
    private void initDate(){
        setLeftBlack();
        setCenterTitle("新人专享");
    }
    @Override
    protected void onResume() {
        super.onResume();
        JPushInterface.onResume(this);
        TCAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        JPushInterface.onPause(this);
        TCAgent.onPause(this);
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
        if (PrefsConfig.login_status) {
            // The list header takes position 0, so subtracting one turns the row position into a
            // couponList index.
            getDataquan(position - 1);

        } else {
            pos = position - 1;
            Intent i = new Intent(this, LoginActivity.class);
            // The claim waits until login returns, so the tapped index is kept in pos first.
            startActivityForResult(i, REQ_CODE);

        }
    }
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only result code 2222 triggers the claim for the parked index. Any other result just
        // logs.
        if (resultCode == 2222) {
            Log.w(TAG, "onActivityResult:if（resultCode） = " + resultCode);
            getDataquan(pos);
        }
        Log.w(TAG, "onActivityResult:resultCode = " + resultCode);
    }
    /**
     * Posts shop_id, pid (the coupon id) and the user's uid to USE_YOUHUI. position must be a
     * valid couponList index, or get throws before any request is sent.
     */
    public void getDataquan(int position) {
        Log.e(TAG,"优惠券 ： " +couponList.get(position).getMark());
        HttpUtils httpUtil = new HttpUtils();
        RequestParams params = new RequestParams();
        params.addBodyParameter("shop_id", couponList.get(position).getShop_id());
        params.addBodyParameter("pid", couponList.get(position).getCoupon_id());//id
        params.addBodyParameter("uid", PrefsConfig.u_id);   //用户id
        httpUtil.configCurrentHttpCacheExpiry(10 * 1);
        httpUtil.send(HttpRequest.HttpMethod.POST, new URL().USE_YOUHUI, params, new RequestCallBack<String>() {
            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {

                String result = responseInfo.result;
                Log.e(TAG, "====" + result);
                JSONObject jsonObject;
                try {
                    jsonObject = new JSONObject(result);
                    // The server's msg is shown whichever value data holds, so the toast carries
                    // the outcome text.
                    int data = jsonObject.optInt("data");
                    Log.e(TAG, "====" + data);
                    String msg = jsonObject.optString("msg");
                    Log.e(TAG, "====" + msg);
                    if (data == 1) {
                        Toast.makeText(CouponOfNewUserActivity.this, "" + msg, Toast.LENGTH_LONG).show();
                    } else {
                        Toast.makeText(CouponOfNewUserActivity.this, "" + msg, Toast.LENGTH_LONG).show();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }


            }

            @Override
            public void onFailure(HttpException e, String s) {
                // A failed claim is only logged, and the user sees no toast.
                e.printStackTrace();
                Log.e(TAG, s);
            }
        });
    }
}
