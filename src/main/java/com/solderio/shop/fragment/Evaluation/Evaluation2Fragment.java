/*
 * Shows the logged-in user's evaluations in a pull-to-refresh list, loaded 20 at a time from
 * ApiService with 2 as the third argument, where EvaluationFragment passes 1. onCreateView wires
 * the list view and adapter over the shared list_eval and starts the first load. Pull-down resets
 * to page 1 and reloads, and pull-up requests the next page. Each successful response is appended
 * to list_eval, which the adapter displays.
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

public class Evaluation2Fragment extends BaseFragment implements PullToRefreshBase.OnRefreshListener2 {
    /**
     * Handed to the adapter by reference and changed only in place (cleared or appended, never
     * reassigned), so notifyDataSetChanged is enough to redraw the rows.
     */
    List<Evaluation> list_eval=new ArrayList<>();
    EvaluationAdapter evaluationAdapter;
    PullToRefreshListView mPullRefreshListView;
    /**
     * One-based number of the last requested page; the pull handlers move it and onFailed rolls it
     * back.
     */
    int page=1;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View inflate = inflater.inflate(R.layout.evaluation,null);
        mPullRefreshListView  = (PullToRefreshListView) inflate.findViewById(R.id.pull_refresh_list);
        // BOTH enables pull-down and pull-up, which reach onPullDownToRefresh and
        // onPullUpToRefresh respectively.
        mPullRefreshListView.setMode(PullToRefreshBase.Mode.BOTH);
        mPullRefreshListView.setOnRefreshListener(this);
        evaluationAdapter=new EvaluationAdapter(list_eval,getActivity());
        mPullRefreshListView.setAdapter(evaluationAdapter);
        showProgress();
        initData();
        return inflate;
    }

    private void initData() {
        // Requests page `page` with 20 rows for the current uid; getUserInfo() is dereferenced
        // without a null check, so a user must be logged in before this fragment's view is
        // created.
        ApiService.getInstance().getEvalution(page, 20,2, App.getInstance().getUserInfo().getUid())
                .enqueue(new ApiServiceCallback<List<Evaluation>>() {
                    @Override
                    public void onSuccessful(List<Evaluation> evaluations) {
                        hideProgress();
                        if(evaluations!=null){
                            // Appends instead of replacing: pull-down empties the list first, so
                            // after a reset it holds page 1 alone, and after pull-ups it holds all
                            // pages loaded so far.
                            list_eval.addAll(evaluations);
                            evaluationAdapter.notifyDataSetChanged();
                            mPullRefreshListView.onRefreshComplete();
                        }
                    }

                    @Override
                    protected void onFailed(String msg) {
                        super.onFailed(msg);
                        hideProgress();
                        // Undoes the pull-up increment: page 3 pulled up to 4 and failing returns
                        // to 3, so the next pull-up asks for 4 again; the guard keeps a failed
                        // first or pull-down load at 1.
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
        // Cleared and redrawn before the request so old rows vanish at once and the page 1
        // response is not appended after them.
        list_eval.clear();
        evaluationAdapter.notifyDataSetChanged();
        initData();
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase refreshView) {
        showProgress();
        // The page is advanced before the request; a failed load moves it back.
        page=page+1;
        initData();
    }
}
