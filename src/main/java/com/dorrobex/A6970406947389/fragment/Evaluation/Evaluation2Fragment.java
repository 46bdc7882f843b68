/*
 * Shows evaluations in a pull-to-refresh list that pages through a form POST endpoint, ten items
 * per page, with mark set to 2. onCreateView binds the adapter to list_eval and sends the first
 * request. Pulling down resets page to 1 and empties list_eval; pulling up advances page. Both
 * gestures then call initHttp. Each successful response appends its page to list_eval, so pages
 * pile up in request order while page holds the last page asked for.
 */
package com.dorrobex.A6970406947389.fragment.Evaluation;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.alibaba.fastjson.JSON;
import com.dorrobex.A6970406947389.R;
import com.dorrobex.A6970406947389.adapter.EvaluationAdapter;
import com.dorrobex.A6970406947389.base.BaseFragment;
import com.dorrobex.A6970406947389.bean.Evaluation;
import com.dorrobex.A6970406947389.utils.PrefsConfig;
import com.dorrobex.A6970406947389.utils.URL;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.builder.PostFormBuilder;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Evaluation2Fragment extends BaseFragment implements PullToRefreshBase.OnRefreshListener2{
    /**
     * Backing list handed to the adapter; only onPullDownToRefresh empties it, and each successful
     * response adds one page to it.
     */
    List<List<Evaluation>> list_eval=new ArrayList<>();
    /**
     * Scratch buffer for the page being parsed; it is cleared at the start of each successful
     * response and then copied into list_eval.
     */
    List<List<Evaluation>> list=new ArrayList<>();
    EvaluationAdapter evaluationAdapter;
    int page=1;
    View inflate;
    PullToRefreshListView mPullRefreshListView;
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        inflate = inflater.inflate(R.layout.evaluation, null);
        mPullRefreshListView = (PullToRefreshListView) inflate.findViewById(R.id.pull_refresh_list);
        // BOTH lets the list be pulled from the top (reload page 1) and from the bottom (next
        // page).
        mPullRefreshListView.setMode(PullToRefreshBase.Mode.BOTH);
        mPullRefreshListView.setOnRefreshListener(this);
        evaluationAdapter = new EvaluationAdapter(list_eval,getActivity());
        mPullRefreshListView.setAdapter(evaluationAdapter);
        showProgress();
        list.clear();
        initHttp();
        return inflate;
    }



    private void initHttp() {
        PostFormBuilder url = OkHttpUtils.post()
                .url(new URL().EVALUTION)
                ;
        // page starts at 1 and goes up by one per pull-up; page_num fixes the page size at ten.
        url.addParams("page",page+"");
        url.addParams("page_num","10");
        url.addParams("mark","2");
        url.addParams("uid",PrefsConfig.u_id+"");
        url.build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e) {
                hideProgress();
                // Undoes the increment made by onPullUpToRefresh: if page 3 fails, page falls back
                // to 2 and the next pull-up asks for 3 again, while page never drops below 1.
                if (page > 1) {
                    page--;
                }
                mPullRefreshListView.onRefreshComplete();
            }

            @Override
            public void onResponse(String result) {
                String s = result.toString();

                hideProgress();
                try {
                    JSONObject jsonObject = new JSONObject(s);
                    int code=jsonObject.optInt("code");
                    // Only code 1 counts as success; any other code shows the server's msg and
                    // leaves list_eval as it was.
                    if (code==1){
                        list.clear();
                        JSONArray data = jsonObject.optJSONArray("data");
                        for (int i = 0; i < data.length(); i++) {
                            // data is an array of arrays: each inner array is parsed by fastjson
                            // into one List<Evaluation>, which becomes one entry of list_eval.
                            JSONArray list_eva= (JSONArray) data.get(i);
                            List<Evaluation> evaluations = JSON.parseArray(list_eva.toString(), Evaluation.class);
                            list.add(evaluations);

                        }
                        list_eval.addAll(list);
                        evaluationAdapter.notifyDataSetChanged();
                        mPullRefreshListView.onRefreshComplete();
                    }else{
                        showToast(jsonObject.optString("msg"));
                        mPullRefreshListView.onRefreshComplete();

                    }
                } catch (JSONException e) {
                    e.printStackTrace();

                }
            }
        });

    }
    @Override
    public void onPullDownToRefresh(PullToRefreshBase refreshView) {
        showProgress();
        page=1;
        // Clearing and notifying before the request empties the screen at once, so the reloaded
        // page 1 replaces older pages instead of following them.
        list_eval.clear();
        evaluationAdapter.notifyDataSetChanged();
        initHttp();
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase refreshView) {
        showProgress();
        // Advanced before the response arrives; a failed request moves the counter back.
        page++;
        initHttp();
    }


}
