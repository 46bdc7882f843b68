/*
 * Shows a paged grid of Qianjianitem records fetched from URL.getQIJIANDIAN() for the shop id
 * passed as the "ID" extra. onCreate binds list_str to a QijianGidAdapter in initfind, then loads
 * the first page with initHttp. Each pull-up gesture bumps page and calls initHttp again, which
 * appends the parsed items to list_str and notifies the adapter. A pull-down resets page to 1 and
 * empties list_str first. The title reads "每周大牌" when the id is "5" and "旗舰店" otherwise.
 */
package com.dorrobex.A6970406947389.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.util.Log;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.dorrobex.A6970406947389.R;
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

public class QijiandianActivity2 extends FragmentActivity implements PullToRefreshBase.OnRefreshListener2 {
    RelativeLayout fan;
    TextView txt;
    View inflate;
    QijianGidAdapter qijianGidAdapter;
    HttpUtils httpUtils;
    public List<Fragment> list = new ArrayList<Fragment>();
    public int num = 1;
    PullToRefreshGridView grid;
    String sid;
    /**
     * Handed to the adapter in initfind and grown in place by initHttp, so every page's items
     * accumulate here in request order.
     */
    public List<Qianjianitem> list_str = new ArrayList<Qianjianitem>();
    private static final String TAG = "QijiandianActivity2";
    /**
     * One-based page index sent with each request; onPullUpToRefresh raises it before the call and
     * onFailure lowers it back.
     */
    int page = 1;
    Boolean b = false;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.qijiandian2);
        // The "ID" extra is required, because it is dereferenced on the sid.equals line below.
        sid = getIntent().getStringExtra("ID");
        httpUtils = new HttpUtils();
        // Responses are cached for 1000 ms, so the same GET URL repeated within one second can be
        // answered from the xUtils cache.
        httpUtils.configCurrentHttpCacheExpiry(1000 * 1);
        fan = (RelativeLayout) findViewById(R.id.act_c3_shenbian_list_fan);
        fan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                QijiandianActivity2.this.finish();
            }
        });
        txt = (TextView) findViewById(R.id.top_tittle);
        if (sid.equals("5")) {
            txt.setText("每周大牌");
        } else {
            txt.setText("旗舰店");
        }

        initfind();
        initHttp();
        b = true;
    }

    private void initHttp() {
        // The query is built by plain concatenation onto the base URL, e.g. sid "5" and page 2
        // give base + "pid=5&page=2"; sid is not encoded.
        httpUtils.send(HttpRequest.HttpMethod.GET, URL.getQIJIANDIAN() + "pid=" + sid + "&page=" + page, new RequestCallBack<String>() {
            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                String result = responseInfo.result;

                try {
                    JSONObject object = new JSONObject(result);
                    int code = object.getInt("code");
                    // Any code other than 200, or a missing "data", is treated as the end of data:
                    // a toast is shown and the pull indicator is stopped, but page has already been
                    // incremented.
                    if (code == 200 && object.optJSONArray("data") != null) {
                        JSONArray data = object.optJSONArray("data");
                        // fastjson maps each element of the "data" array onto a Qianjianitem by
                        // field name.
                        List<Qianjianitem> qianjianitems = JSON.parseArray(data.toString(), Qianjianitem.class);
                        Log.e(TAG, "qianjianitems.size()=" + qianjianitems.size());
                        list_str.addAll(qianjianitems);
                        qijianGidAdapter.notifyDataSetChanged();
                        // onRefreshComplete must run in both branches or the pull indicator keeps
                        // spinning; a JSON exception skips it.
                        grid.onRefreshComplete();
                    } else {
                        Toast.makeText(QijiandianActivity2.this, "已经没有更多数据", Toast.LENGTH_SHORT).show();
                        grid.onRefreshComplete();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(HttpException e, String s) {
                // Keeps page at least 1 and undoes the increment from a failed pull-up, e.g. a
                // pull-up from 1 to 2 that fails restores page to 1, so the next pull-up asks for
                // page 2 again.
                if (page > 1) {
                    page--;
                }
                Toast.makeText(QijiandianActivity2.this, "网络连接失败", Toast.LENGTH_SHORT).show();
                grid.onRefreshComplete();
            }
        });
    }

    private void initfind() {
        grid = (PullToRefreshGridView) findViewById(R.id.MyGrid);
        // Only the pull-from-end gesture is enabled, so loading more pages through
        // onPullUpToRefresh is the path the user triggers.
        grid.setMode(PullToRefreshBase.Mode.PULL_FROM_END);
        grid.setOnRefreshListener(this);
        qijianGidAdapter = new QijianGidAdapter(list_str, this);
        grid.setAdapter(qijianGidAdapter);
            }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase refreshView) {
        // Restarts paging at the first page and drops earlier items, so the reply to the request
        // below refills the grid from scratch.
        page = 1;
        if (list_str.size() > 0)
            list_str.clear();
        initHttp();
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase refreshView) {
        page++;
        initHttp();

    }
}
