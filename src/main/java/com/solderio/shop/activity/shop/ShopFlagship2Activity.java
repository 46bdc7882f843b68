/*
 * Shows a paged grid of items fetched from the server for the shop id passed in the "ID" intent
 * extra. onCreate sets the title from that id, calls initfind to wire the pull-to-refresh grid to
 * an adapter over list_str, and then calls initHttp for page 1. initHttp builds a GET from the id
 * and the shared page counter and appends the parsed "data" items to list_str, which the adapter
 * displays. Pulling from the bottom advances page and fetches again, and a failed request steps
 * page back so the same page is retried.
 */
package com.solderio.shop.activity.shop;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.util.Log;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.solderio.shop.R;
import com.solderio.shop.adapter.QijianGidAdapter;
import com.solderio.shop.bean.Qianjianitem;
import com.solderio.shop.utils.URL;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshGridView;
import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ShopFlagship2Activity extends FragmentActivity implements PullToRefreshBase.OnRefreshListener2 {
    private static final String TAG = "ShopFlagship2Activity";
    RelativeLayout backButton;
    public List<Fragment> list = new ArrayList<Fragment>();
    View inflate;
    public int num = 1;
    HttpUtils httpUtils;
    TextView txt;
    /**
     * Backing list handed to QijianGidAdapter; responses add to it in place and then notify the
     * adapter, so the adapter keeps working on this same object.
     */
    public List<Qianjianitem> list_str = new ArrayList<Qianjianitem>();
    PullToRefreshGridView grid;
    QijianGidAdapter qijianGidAdapter;
    /**
     * Next page to request, starting at 1. Pull-up and failure handling move it up and down
     * between requests.
     */
    int page = 1;
    Boolean initialized = false;
    String sid;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.qijiandian2);
        sid = getIntent().getStringExtra("ID");
        httpUtils = new HttpUtils();
        // GET responses are cached for 1000 ms, so asking for the same page URL again within a
        // second may be answered from the cache.
        httpUtils.configCurrentHttpCacheExpiry(1000);
        backButton = (RelativeLayout) findViewById(R.id.act_c3_shenbian_list_fan);
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        txt = (TextView) findViewById(R.id.top_tittle);
        // Id "5" selects the weekly title; every other id gets the flagship-store title.
        if (sid.equals("5")) {
            txt.setText("每周大牌");
        } else {
            txt.setText("旗舰店");
        }
        // The grid and adapter must exist before initHttp runs, because its callbacks call
        // notifyDataSetChanged and onRefreshComplete on them.
        initfind();
        initHttp();
        initialized = true;
    }

    private void initHttp() {
        // The query is appended to URL.getQIJIANDIAN(); for example, sid "5" and page 2 produce
        // "pid=5&page=2".
        httpUtils.send(HttpRequest.HttpMethod.GET, URL.getQIJIANDIAN() + "pid=" + sid + "&page=" + page, new RequestCallBack<String>() {
            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                String result = responseInfo.result;
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    int code = jsonObject.getInt("code");
                    // Only code 200 with a non-empty "data" array adds items. A 200 with no data
                    // shows the server's "msg", and any other code is treated as the end of the
                    // data.
                    if (code == 200) {
                        JSONArray jsonArray = jsonObject.optJSONArray("data");
                        if (jsonArray != null && jsonArray.length() > 0 && jsonArray.toString() != "") {
                            List<Qianjianitem> qianjianitems = JSON.parseArray(jsonArray.toString(), Qianjianitem.class);
                            Log.e(TAG, "qianjianitems.size()=" + qianjianitems.size());
                            // Items are appended, so successive pages build up in one grid. Only
                            // onPullDownToRefresh empties the list first.
                            list_str.addAll(qianjianitems);
                            qijianGidAdapter.notifyDataSetChanged();
                            // Ends the pull animation so the grid accepts the next pull.
                            grid.onRefreshComplete();
                        } else {
                            Toast.makeText(ShopFlagship2Activity.this,jsonObject.getString("msg"), Toast.LENGTH_LONG).show();
                            grid.onRefreshComplete();
                        }


                    } else {
                        Toast.makeText(ShopFlagship2Activity.this,"已经没有更多数据", Toast.LENGTH_SHORT).show();
                        grid.onRefreshComplete();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }

            @Override
            public void onFailure(HttpException e, String s) {
                // Undoes the increment made in onPullUpToRefresh without going below 1. For
                // example, if page 3 fails, page goes back to 2 and the next pull asks for 3
                // again.
                if (page > 1) {
                    page--;
                }
                Toast.makeText(ShopFlagship2Activity.this, "网络请求失败", Toast.LENGTH_SHORT).show();
                grid.onRefreshComplete();
            }
        });


    }

    private void initfind() {
        grid = (PullToRefreshGridView) findViewById(R.id.MyGrid);
        // Only pulling from the end is enabled, which is the gesture that loads more pages.
        grid.setMode(PullToRefreshBase.Mode.PULL_FROM_END);
        grid.setOnRefreshListener(this);
        qijianGidAdapter = new QijianGidAdapter(list_str, this);
        grid.setAdapter(qijianGidAdapter);
    }


    @Override
    public void onPullDownToRefresh(PullToRefreshBase refreshView) {
        // A pull-down starts over at page 1 with an empty list, so the response replaces the grid
        // instead of adding to it.
        page = 1;
        if (list_str.size() > 0) {
            list_str.clear();
        }
        initHttp();
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase refreshView) {
        // Advances page before the request; a failed request steps page back.
        page++;
        initHttp();
    }

    @Override
    public void onResume() {
        super.onResume();

    }

    @Override
    public void onPause() {
        super.onPause();

    }


}
