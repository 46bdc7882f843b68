/*
 * Lists evaluations in a pull-to-refresh view backed by the same endpoint as the sibling fragment,
 * but it posts mark as 1. The first request goes out from onCreateView. A pull-down restarts at
 * page 1 with an empty list, and a pull-up requests the next page. initHttp sends page, a fixed
 * page size of ten and the stored user id. Its callback appends the parsed page to list_eval on
 * code 1; on a network error it toasts the exception and steps page back.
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

public class EvaluationFragment extends BaseFragment implements PullToRefreshBase.OnRefreshListener2{
    EvaluationAdapter evaluationAdapter;
    View inflate;
    PullToRefreshListView mPullRefreshListView;
    int page=1;
    /**
     * Adapter data; it holds one List<Evaluation> per element of a response's data array, across
     * every page loaded since the last pull-down.
     */
    List<List<Evaluation>> list_eval=new ArrayList<>();
    /**
     * Per-response buffer that is refilled on each success before being appended to list_eval.
     */
    List<List<Evaluation>> list=new ArrayList<>();
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        inflate = inflater.inflate(R.layout.evaluation, null);
        mPullRefreshListView = (PullToRefreshListView) inflate.findViewById(R.id.pull_refresh_list);
        // With Mode.BOTH both refresh callbacks can fire: top reloads, bottom pages forward.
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
        url.addParams("page",page+"");
        url.addParams("page_num","10");
        // mark is the only parameter that differs from the request in Evaluation2Fragment.
        url.addParams("mark","1");
        url.addParams("uid",PrefsConfig.u_id+"");
        url.build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e) {
                hideProgress();
                mPullRefreshListView.onRefreshComplete();
                // A failed pull-up from page 4 leaves page at 3, so the same page is requested
                // next time; a failed first load keeps page at 1.
                if (page > 1) {
                    page--;
                }
                showToast(e.toString());
            }

            @Override
            public void onResponse(String result) {
                String s = result.toString();

                hideProgress();
                try {
                    JSONObject jsonObject = new JSONObject(s);
                    int code=jsonObject.optInt("code");
                    // Any code other than 1 shows msg and keeps the current rows.
                    if (code==1){
                        list.clear();
                        JSONArray data = jsonObject.optJSONArray("data");
                        for (int i = 0; i < data.length(); i++) {
                            // Each element of data must itself be a JSON array; it is
                            // re-serialised and parsed by fastjson into Evaluation objects.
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
        // Empties the adapter's list and redraws before sending, so page 1 is not appended after
        // stale pages.
        list_eval.clear();
        evaluationAdapter.notifyDataSetChanged();
        initHttp();

    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase refreshView) {
        showProgress();
        // Incremented optimistically; onError rolls it back when the request fails.
        page++;
        initHttp();
    }


}
