/*
 * Shows the logged-in user's evaluations in a pull-to-refresh list, 20 per page, requested from
 * ApiService with 1 as the third argument. The adapter and the network callback share list_eval:
 * callbacks append to it, and pull-down clears it. The page counter is advanced by pull-up, reset
 * by pull-down and rolled back when a request fails.
 */
package com.solderio.shop.fragment.Evaluation;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.solderio.shop.App;
import com.solderio.shop.R;
import com.solderio.shop.adapter.EvaluationAdapter;
import com.solderio.shop.base.BaseFragment;
import com.solderio.shop.bean.Evaluation;
import com.solderio.shop.dataService.ApiService;
import com.solderio.shop.dataService.ApiServiceCallback;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import java.util.ArrayList;
import java.util.List;

public class EvaluationFragment extends BaseFragment implements PullToRefreshBase.OnRefreshListener2 {
    /**
     * Shared with the adapter by reference; only cleared or appended, so notifyDataSetChanged
     * keeps the rows in step.
     */
    List<Evaluation> list_eval=new ArrayList<>();
    EvaluationAdapter evaluationAdapter;
    PullToRefreshListView mPullRefreshListView;
    /**
     * Boxed Integer, so page++ and page-- unbox and rebox; it starts at 1 and is never set to
     * null, so the comparison in onFailed cannot fail on null.
     */
    Integer page=1;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View inflate = inflater.inflate(R.layout.evaluation,null);
        mPullRefreshListView  = (PullToRefreshListView) inflate.findViewById(R.id.pull_refresh_list);
        // Enables both pull directions so both OnRefreshListener2 callbacks are used.
        mPullRefreshListView.setMode(PullToRefreshBase.Mode.BOTH);
        mPullRefreshListView.setOnRefreshListener(this);
        evaluationAdapter=new EvaluationAdapter(list_eval,getActivity());
        mPullRefreshListView.setAdapter(evaluationAdapter);
        showProgress();
        initData();
        return inflate;
    }

    private void initData() {
        // Fetches page `page`, 20 rows, for the current uid; user info is read without a null
        // check, so a logged-in user is required.
        ApiService.getInstance().getEvalution(page, 20,1, App.getInstance().getUserInfo().getUid())
                .enqueue(new ApiServiceCallback<List<Evaluation>>() {
                    @Override
                    public void onSuccessful(List<Evaluation> evaluations) {
                        hideProgress();
                        if(evaluations!=null){
                            // Results accumulate across pull-ups; only pull-down starts the list
                            // over.
                            list_eval.addAll(evaluations);
                            evaluationAdapter.notifyDataSetChanged();
                            mPullRefreshListView.onRefreshComplete();
                        }
                    }

                    @Override
                    protected void onFailed(String msg) {
                        super.onFailed(msg);
                        hideProgress();
                        // Rolls back a failed pull-up, for example 2 back to 1, so the same page
                        // is retried; page 1 is never decremented to 0.
                        if (page > 1) {
                            page--;
                        }
                        mPullRefreshListView.onRefreshComplete();
                    }
                });
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase refreshView) {
        showProgress();
        page=1;
        // Emptied and redrawn before reloading so stale rows are not shown and page 1 does not
        // land after them.
        list_eval.clear();
        evaluationAdapter.notifyDataSetChanged();
        initData();
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase refreshView) {
        showProgress();
        // Advanced before the request and rolled back on failure.
        page++;
        initData();
    }
}
