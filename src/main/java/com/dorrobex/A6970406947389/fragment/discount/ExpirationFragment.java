/*
 * Shows a second coupon listing, requested with flag 2 and an empty platform, in a pull-to-refresh
 * list with no tap handling. The refresh callbacks set isPullDown, getHistoryCheckUrl moves the
 * shared page counter, and getData either replaces couponList with page 1 or appends the next
 * page, rolling the counter back when a pull-up fails or its response arrives after the fragment
 * is detached.
 */
package com.dorrobex.A6970406947389.fragment.discount;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.dorrobex.A6970406947389.R;
import com.dorrobex.A6970406947389.adapter.MyWalletDisableCheckAdapter;
import com.dorrobex.A6970406947389.entity.MyWalletAvailCheckEntity1;
import com.dorrobex.A6970406947389.entity.MyWalletAvailCheckListEntity1;
import com.dorrobex.A6970406947389.utils.JsonUtil;
import com.dorrobex.A6970406947389.utils.PrefsConfig;
import com.dorrobex.A6970406947389.utils.URL;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;

import java.util.ArrayList;
import java.util.List;

public class ExpirationFragment extends Fragment implements PullToRefreshBase.OnRefreshListener2 {

    private static final String TAG = "ExpirationFragment";
    View mView;
    private PullToRefreshListView lv_history;

    List<MyWalletAvailCheckListEntity1> couponList = new ArrayList<>();
    private MyWalletDisableCheckAdapter adapter;

    private int pos = 0;

    private int page = 1;
    private boolean isPullDown = true;

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // The view is inflated once; later calls only detach the kept view from its old parent and
        // return it, without reloading.
        if (mView != null) {
            ViewGroup parent = (ViewGroup) mView.getParent();
            if (parent != null) {
                parent.removeView(mView);
            }
        } else {
            mView = inflater.inflate(R.layout.coupons_histroy_item, container,
                    false);
            lv_history = (PullToRefreshListView) mView
                    .findViewById(R.id.lv_history);

            lv_history.setOnRefreshListener(this);
            lv_history.setMode(PullToRefreshBase.Mode.BOTH);
            getData(getHistoryCheckUrl());
        }
        return mView;
    }

    /**
     * Fetches one page by GET, with a 10 second cache, and merges it into couponList according to
     * isPullDown.
     */
    private void getData(String url) {

        HttpUtils http = new HttpUtils();
        http.configCurrentHttpCacheExpiry(1000 * 10);
        http.send(HttpRequest.HttpMethod.GET, url,
                new RequestCallBack<String>() {

                    @Override
                    public void onSuccess(ResponseInfo<String> responseInfo) {
                        // When the fragment no longer has an activity, the response is dropped:
                        // the spinner stops and a pull-up's page advance is undone, so no Toast or
                        // adapter is built without a context.
                        if (getActivity() == null) {
                            if (lv_history.isRefreshing()) {
                                lv_history.onRefreshComplete();
                            }
                            if (!isPullDown) {
                                page--;
                            }
                            return;
                        }

                        String result = (String) responseInfo.result.trim();
                        Log.w(TAG, result);

                        // 解析后台返回数据
                        JSONObject resJson = JSON.parseObject(result);
                        // Only outer code 1 with a non-null entity whose code string is "1"
                        // changes the list; a pull-down replaces the list reference and a pull-up
                        // appends to it.
                        int code_int = resJson.getIntValue("code");
                        if (code_int == 1) {
                            MyWalletAvailCheckEntity1 myWalletInfo = JsonUtil.getObject(
                                    result, MyWalletAvailCheckEntity1.class);
                            if (myWalletInfo != null) {
                                String code = myWalletInfo.code;
                                if (!TextUtils.isEmpty(code)) {
                                    if (code.equals("1")) {

                                        if (isPullDown) {
                                            couponList = myWalletInfo.data;
                                        } else {
                                            couponList.addAll(myWalletInfo.data);
                                        }

                                        Log.w(TAG,
                                                "总共请求到 " + couponList.size() + " 张优惠券");

                                        adapter = new MyWalletDisableCheckAdapter(
                                                couponList, getActivity());
                                        // With 15 rows held before a 15-row page arrives, the
                                        // selection is 30 - 15 - 1 = 14, the last row held before
                                        // the new page.
                                        lv_history.setAdapter(adapter);
                                        ((ListView) lv_history
                                                .getRefreshableView())
                                                .setSelection(couponList.size()
                                                        - myWalletInfo.data
                                                        .size() - 1);
                                    }
                                }
                                // Runs for any non-null entity, even when its code is not "1".
                                lv_history.onRefreshComplete();
                            }
                        } else {
                            // Any outer code other than 1 shows the server's msg text and stops
                            // the spinner.
                            Toast.makeText(getActivity(), resJson.getString("msg"), Toast.LENGTH_SHORT).show();
                            if (lv_history.isRefreshing()) {
                                lv_history.onRefreshComplete();
                            }
                        }

                    }

                    @Override
                    public void onFailure(HttpException e, String s) {
                        if (lv_history.isRefreshing()) {
                            lv_history.onRefreshComplete();
                        }

                        // Undoes the page advance made in getHistoryCheckUrl, so a retried pull-up
                        // asks for the same page.
                        if (!isPullDown) {
                            page--;
                        }
                    }
                });
    }

    /**
     * Resets page to 1 on a pull-down or advances it on a pull-up, so it should be called once per
     * request; page 2 gives a query ending "&flag=2&platform=&page=2".
     */
    public String getHistoryCheckUrl() {
        if (isPullDown) {
            page = 1;
        } else {
            page++;
        }
        return new URL().URL_MY_WALLET_AVAIL_CHECK + "&uid="
                + PrefsConfig.u_id + "&flag=2&platform=&page=" + page;
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase refreshView) {
        // The flag is set before the URL is built, because getHistoryCheckUrl and getData both
        // read it.
        isPullDown = true;
        getData(getHistoryCheckUrl());
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase refreshView) {
        isPullDown = false;
        getData(getHistoryCheckUrl());
    }

}
