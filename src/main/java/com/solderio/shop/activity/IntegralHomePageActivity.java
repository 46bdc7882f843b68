/*
 * Points home screen: shows the user's point total and a list of point records, with a link to a
 * detail screen. onCreate starts two independent requests, one after the other without waiting.
 * The first fills the list from the records endpoint. The second reads the points total from the
 * same endpoint the points history screen uses, without a page parameter.
 */
package com.solderio.shop.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.solderio.shop.App;
import com.solderio.shop.R;
import com.solderio.shop.activity.level.PointDetailActivity;
import com.solderio.shop.adapter.MyWalletIntegralHPAdapter;
import com.solderio.shop.base.PubActivity;
import com.solderio.shop.bean.MyWalletIntegralHpdataEntiy;
import com.solderio.shop.bean.MyWalletIntegralHpdataEntiys;
import com.solderio.shop.entity.MyWalletIntegralHPEntity;
import com.solderio.shop.utils.JsonUtil;
import com.solderio.shop.utils.URL;
import com.solderio.shop.utils.Utils;
import com.lidroid.xutils.http.ResponseInfo;

import java.util.List;

/**
 * 积分管理首页
 */
public class IntegralHomePageActivity extends PubActivity implements View.OnClickListener {
    private TextView tv_total;
    private ListView lv_integrals;
    private MyWalletIntegralHPAdapter adapter;
    /**
     * The only type getUrl handles; any other value gives a null fragment.
     */
    private final int TYPE_ALL = 1;//全部

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_integral_home_page);
        // The click listener is set on this view before findView runs; onClick sends the click to
        // the point detail screen.
        findViewById(R.id.ll_integral).setOnClickListener(this);
        setLeftBlack();
        initProgressDialog();
        findView();
        // Both calls show and hide the progress dialog on their own, without waiting for each
        // other.
        getData();
        getData(getUrl(TYPE_ALL));
    }

    public void findView() {
        lv_integrals = (ListView) findViewById(R.id.lv_integral);
        tv_total = (TextView) findViewById(R.id.tv_total);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_integral://积分详情
                goToOthers(PointDetailActivity.class);
                break;
        }
    }

    /**
     * 获取积分
     */
    public void getData() {
        showProgress();
        httpGetData(URL.getUrlHyrecords(), new HttpGetResponse() {
            @Override
            public void succeedGet(ResponseInfo<String> responseInfo) {
                String json = responseInfo.result;
                Log.e("tag", "jsongheh" + json);
                if (!TextUtils.isEmpty(json)) {
                    // A null parse result leaves the list without an adapter. A non-null one
                    // always gets a new adapter built from its data list.
                    MyWalletIntegralHpdataEntiys response = JsonUtil.getObject(json, MyWalletIntegralHpdataEntiys.class);
                    if (response != null) {
                        List<MyWalletIntegralHpdataEntiy> date = response.getData();
                        adapter = new MyWalletIntegralHPAdapter(date, IntegralHomePageActivity.this);
                        lv_integrals.setAdapter(adapter);
                    }
                }
                hideProgress();
            }

            @Override
            public void errorGet(String s) {
                hideProgress();
                showToast(s);
            }
        });
    }

    /**
     * 获取积分
     */
    public void getData(String url) {
        showProgress();
        httpGetData(URL.getUrlHysc() + url, new HttpGetResponse() {
            @Override
            public void succeedGet(ResponseInfo<String> responseInfo) {
                String json = responseInfo.result;
                Log.e("数据", "json" + json);
                if (!TextUtils.isEmpty(json)) {
                    MyWalletIntegralHPEntity response = JsonUtil.getObject(json, MyWalletIntegralHPEntity.class);
                    Log.e("tags", "json" + response);
                    // Login is checked when the response arrives; a signed-out user gets a prompt
                    // instead of the total.
                    if (App.getInstance().isLogined()) {
                        // The total is shown only for code "1". Other codes show the server
                        // message, and a null parse result shows nothing.
                        if (response != null && response.code.equals("1")) {
                            // The points value must be non-blank before it is written as
                            // "<points>分".
                            if (!Utils.isBlank(response.data.toString()) && !Utils.isBlank(response.data.points.points)) {
                                tv_total.setText(response.data.points.points + "分");
                            }
                        } else if (response != null) {
                            showToast(response.msg);
                        }
                    } else {
                        Toast.makeText(IntegralHomePageActivity.this, "请先登录", Toast.LENGTH_LONG).show();
                    }
                    hideProgress();
                }
            }

            @Override
            public void errorGet(String s) {
                hideProgress();
                showToast(s);

            }

        });
    }

    /**
     * Returns "&uid=<uid>" for TYPE_ALL. It reads the current user's uid, so it needs a signed-in
     * user.
     */
    public String getUrl(int type) {
        String url = null;
        switch (type) {
            case TYPE_ALL:
                url = "&uid=" + App.getInstance().getUserInfo().getUid();
                break;
        }
        return url;
    }

}
