/*
 * Shows the signed-in user's points records as a paged pull-to-refresh list with three filter
 * buttons (all, out and input) and two totals at the top. Every load goes through getPointDetail,
 * which posts uid, flag and page. On a 200 code it writes the totals from data.points into two
 * TextViews, appends the returned records to list and then notifies the adapter. The page and flag
 * fields carry the state between calls: a button tap or pull-down resets page to 1 and empties
 * list, while pull-up increments page so the next response adds the following page. The rules link
 * opens PointRuleActivity.
 */
package com.solderio.shop.activity.level;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.solderio.shop.App;
import com.solderio.shop.R;
import com.solderio.shop.adapter.RecordAdapter;
import com.solderio.shop.base.PubActivity;
import com.solderio.shop.bean.Record;
import com.solderio.shop.utils.URL;
import com.solderio.shop.utils.Utils;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class PointDetailActivity extends PubActivity implements View.OnClickListener, PullToRefreshBase.OnRefreshListener2 {

    private static final String TAG = "PointDetailActivity";
    private Button all;
    private Button out;
    private Button input;
    private TextView tv_rules;
    private PullToRefreshListView pull_refresh_list;
    private RecordAdapter adapter;

    /**
     * Page number sent with each request, starting at 1; only onPullUpToRefresh raises it.
     */
    int page = 1;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_point_detail);
        setCenterTitle("积分明细");
        setLeftBlack();
        initView();
        addListener();
    }
    private TextView points;
    private TextView diepoints;
    private RelativeLayout btn_back;
    /**
     * Binds views, enables both pull directions, starts the first load and then attaches the
     * adapter. xUtils sends the load asynchronously, so adapter is assigned before the callback
     * uses it.
     */
    public void initView() {
        all = (Button) findViewById(R.id.all);
        out = (Button) findViewById(R.id.out);
        input = (Button) findViewById(R.id.input);
        tv_rules = (TextView) findViewById(R.id.tv_rules);
        points = (TextView) findViewById(R.id.points);
        diepoints = (TextView) findViewById(R.id.diepoints);
        btn_back = (RelativeLayout) findViewById(R.id.btn_back);
    pull_refresh_list = (PullToRefreshListView) findViewById(R.id.pull_refresh_list);
        pull_refresh_list.setOnRefreshListener(this);
        // BOTH makes the list call onPullDownToRefresh when pulled down and onPullUpToRefresh when
        // pulled up.
        pull_refresh_list.setMode(PullToRefreshBase.Mode.BOTH);

        getPointDetail();
        adapter = new RecordAdapter(list, this);
        pull_refresh_list.setAdapter(adapter);
    }

    private void addListener() {
        all.setOnClickListener(this);
        out.setOnClickListener(this);
        input.setOnClickListener(this);
        tv_rules.setOnClickListener(this);
    }
    @Override
    public void setLeftBlack() {
        View view = findViewById(R.id.btn_back);
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }
    /**
     * Filter sent as the flag parameter; onClick sets it to empty for all, "2" for out and "1" for
     * input.
     */
    String flag = "";
    /**
     * Records from every loaded page, in arrival order; passed to RecordAdapter, which is told to
     * redraw after each change.
     */
    List<Record> list = new ArrayList<>();
    /**
     * Results are merged into list, so a caller that wants a fresh first page must reset page and
     * clear list before calling, as onClick and onPullDownToRefresh do.
     */
    private void getPointDetail() {
        showProgress();
        RequestParams params = new RequestParams();
        params.addBodyParameter("uid", App.getInstance().getUserInfo().getUid());
        params.addBodyParameter("flag" , flag);//空 全部 2支出 1收入
        params.addBodyParameter("page" , page+"");
        httpUtil.send(HttpRequest.HttpMethod.POST, URL.getPOINTDETAIL(), params, new RequestCallBack<String>() {
            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                hideProgress();
                String result = responseInfo.result;
                if(!Utils.isBlank(result)){
                    try {
                        JSONObject obj = new JSONObject(result);
                        int code = obj.getInt("code");
                        obj.getString("msg");
                        // Any other code leaves list and the totals untouched but still redraws
                        // and stops the refresh animation.
                        if(200==code){
                            JSONObject data = obj.getJSONObject("data");
                            // getString throws JSONException if either total is missing, which
                            // also skips the list update below.
                            JSONObject obj_points = data.getJSONObject("points");
                            String c_point = obj_points.getString("points");
                            String diepoint = obj_points.getString("diepoint");
                            points.setText(c_point);
                            diepoints.setText(diepoint);

                            // Each response's records are appended, never replaced. If "record" is
                            // missing, the page is treated as empty.
                            List<Record> records = JSON.parseArray(data.optJSONArray("record") == null ? "[]" : data.optJSONArray("record").toString() , Record.class);
                            if(records.size()>0){
                                list.addAll(records);
                            }
                            adapter.notifyDataSetChanged();
                            pull_refresh_list.onRefreshComplete();
                        }else{
                            adapter.notifyDataSetChanged();
                            pull_refresh_list.onRefreshComplete();
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }

            @Override
            public void onFailure(HttpException e, String s) {
                // A network failure keeps list and page as they are and only closes the progress
                // and refresh indicators.
                hideProgress();
                pull_refresh_list.onRefreshComplete();
            }
        });
    }

    @Override
    public void onClick(View v) {
        // The three filter cases follow one pattern: restyle the buttons so only the tapped one is
        // blue with white text, reset page to 1, set flag, clear list and reload. Tapping out, for
        // example, sends flag "2" with page "1".
        switch (v.getId()){
            case R.id.all:
                all.setBackgroundResource(R.drawable.bt_bgs_blue_corner_left);
                out.setBackgroundResource(R.drawable.bt_bgs_white_no_corner);
                input.setBackgroundResource(R.drawable.bt_bgs_write_corner_right);
                all.setTextColor(getResources().getColor(R.color.white));
                out.setTextColor(getResources().getColor(R.color.blue));
                input.setTextColor(getResources().getColor(R.color.blue));
                page = 1;
                flag = "";
                if(list.size()>0){
                    list.clear();
                }
                getPointDetail();
                break;
            case R.id.tv_rules:
                Log.i(TAG, "RULE");
                startActivity(new Intent(this , PointRuleActivity.class));
                break;
            case R.id.out:
                all.setBackgroundResource(R.drawable.bt_bgs_write_corner_left);
                out.setBackgroundResource(R.drawable.bt_bgs_blue_no_corner);
                input.setBackgroundResource(R.drawable.bt_bgs_write_corner_right);
                out.setTextColor(getResources().getColor(R.color.white));
                all.setTextColor(getResources().getColor(R.color.blue));
                input.setTextColor(getResources().getColor(R.color.blue));
                page = 1;
                flag = "2";
                if(list.size()>0){
                    list.clear();
                }
                getPointDetail();
                break;
            case R.id.input:
                all.setBackgroundResource(R.drawable.bt_bgs_write_corner_left);
                out.setBackgroundResource(R.drawable.bt_bgs_white_no_corner);
                input.setBackgroundResource(R.drawable.bt_bgs_blue_corner_right);
                input.setTextColor(getResources().getColor(R.color.white));
                all.setTextColor(getResources().getColor(R.color.blue));
                out.setTextColor(getResources().getColor(R.color.blue));
                page = 1;
                flag = "1";
                if(list.size()>0){
                    list.clear();
                }
                getPointDetail();
                break;
        }
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase refreshView) {
        if (list.size()>0){
            list.clear();
        }
        page = 1;
        getPointDetail() ;
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase refreshView) {
        page++;
        getPointDetail();
    }
}
