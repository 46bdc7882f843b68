/*
 * Shows a product's user reviews: an overall score in a rating bar and a text view, and a
 * pull-to-refresh list of comments that two buttons filter between all comments and comments with
 * pictures. Every load goes through initView, which works out the page number from up_down, posts
 * pid, mark, page and pagenum, and then either replaces or appends to list_ArrEntity before
 * rebuilding the adapter. Callers share the state markVar, pageNum and up_down: the buttons, the
 * pull handlers and setUserVisibleHint each set it and then call initView. Responses with code 1
 * fill the list, and other codes only update the score and show the server's msg.
 */
package com.dorrobex.A6970406947389.fragment.ShopXQ;
import com.solderio.shop.fragment.ShopXQ.Shop1Fragment;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.dorrobex.A6970406947389.R;
import com.solderio.shop.adapter.CommentOfProductAdapter;
import com.dorrobex.A6970406947389.bean.CommentOfProduct;
import com.solderio.shop.bean.Comment;
import com.solderio.shop.utils.FlowLayout;
import com.solderio.shop.utils.URL;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 用户评价
 */
public class Shop3Fragment extends Fragment implements View.OnClickListener, PullToRefreshBase.OnRefreshListener2 {
    private static final String TAG = "Shop3Fragment";
    /**
     * Cleared after the first load started from setUserVisibleHint, so that later visibility
     * changes do not trigger another request.
     */
    public Boolean firstLoad = true;
    RatingBar ratingbar;
    TextView tvIntegal;
    LinearLayout layout6;
    RelativeLayout em_comm_layout;
    FlowLayout flow;
    SharedPreferences defaultSharedPreferences;

    /**
     * Data behind the list view: replaced on a first-page load and extended on a pull-up load,
     * then handed to a new CommentOfProductAdapter after each successful response.
     */
    private List<Comment> list_ArrEntity = new ArrayList<>();
    /**
     * Most recent parsed "result" object, holding the score, the comment count and the comments of
     * the page just loaded.
     */
    CommentOfProduct evaluate;
    CommentOfProductAdapter praiseFragment;

    View inflate2;
    PullToRefreshListView mPullRefreshListView;
    /**
     * mark 标识
     */
    private int markVar = 1;
    public List<TextView> textViewList = new ArrayList<>();

    /**
     * 请求第几页
     */
    private int pageNum = 1;
    /**
     * up_down标识上滑下滑，
     */
    private int up_down = 0;
    private Button btn_quanbu;
    private Button btn_youtu;

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        View inflate = inflater.inflate(R.layout.shop3, null);
        initView(markVar);
        Log.w(TAG, "Shop3Fragment:onCreateView!!!!!!!!!!");
        em_comm_layout = ((RelativeLayout) inflate.findViewById(R.id.em_comm_layout));
        inflate2 = inflate.findViewById(R.id.praise_layout);
        ratingbar = (RatingBar) inflate2.findViewById(R.id.praise_ratingbar);
        tvIntegal = (TextView) inflate2.findViewById(R.id.integal);
        flow = (FlowLayout) inflate2.findViewById(R.id.id_flowlayout);
        btn_quanbu = (Button) inflate2.findViewById(R.id.btn_quanbu);
        btn_youtu = (Button) inflate2.findViewById(R.id.btn_youtu);

        // Switches to the "all" filter and resets paging, so the next response replaces the list
        // with page 1.
        btn_quanbu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                markVar = 1;
                pageNum = 1;
                up_down = 0;
                btn_quanbu.setBackgroundResource(R.drawable.solid_blue_btn);
                btn_youtu.setBackgroundResource(R.drawable.solid_gray_btn);
                initView(markVar);
            }
        });
        // Same reset as the other button, but with mark 2 so the server returns only the
        // picture-comment filter.
        btn_youtu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                markVar = 2;
                up_down = 0;
                pageNum = 1;
                btn_quanbu.setBackgroundResource(R.drawable.solid_gray_btn);
                btn_youtu.setBackgroundResource(R.drawable.solid_blue_btn);
                initView(markVar);
            }
        });


        layout6 = (LinearLayout) inflate2.findViewById(R.id.praise_layout);
        mPullRefreshListView = (PullToRefreshListView) inflate.findViewById(R.id.praise_refresh_list);
        // Mode BOTH enables pulling from either end; the library then calls onPullDownToRefresh or
        // onPullUpToRefresh on this fragment.
        mPullRefreshListView.setMode(PullToRefreshBase.Mode.BOTH);
        mPullRefreshListView.setOnRefreshListener(this);
        defaultSharedPreferences = PreferenceManager.getDefaultSharedPreferences(getActivity());
        return inflate;
    }


    /**
     * Page rule: a pull-down resets pageNum to 1, a pull-up moves it forward by one, and 0 keeps
     * the page the caller set, e.g. pageNum 2 with up_down 1 requests page 3.
     */
    private void initView(int mark) {
        if (up_down == -1) {
            pageNum = 1;
        } else if (up_down == 1) {
            pageNum++;
        }


        Log.w(TAG, "滑动方向" + up_down + " ，mark=" + mark + "  请求第" + pageNum + "页");
        HttpUtils httpUtils = new HttpUtils();
        RequestParams requestParams = new RequestParams();
        // The product id comes from the hosting activity's intent extra; if reading it throws, the
        // id falls back to Shop1Fragment.vipid, and if the extra is simply absent no pid is sent.
        try {
            String product_ids = getActivity().getIntent().getStringExtra("product_id");
            if (product_ids != null) {
                requestParams.addBodyParameter("pid", product_ids + "");
            }
        } catch (Exception e) {
            requestParams.addBodyParameter("pid", Shop1Fragment.vipid + "");
        }
        requestParams.addBodyParameter("mark", mark + "");//1为全部，2为优图
        requestParams.addBodyParameter("page",
                pageNum + "");//当前页数
        requestParams.addBodyParameter("pagenum",
                "20");//每页20条
        // Asynchronous POST; the callbacks below run after initView has returned and read up_down
        // and pageNum as they are at that moment.
        httpUtils.send(HttpRequest.HttpMethod.POST, new URL().URL_COMMODITY_NEW, requestParams, new RequestCallBack<String>() {

            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                String result = responseInfo.result;
                Log.w(TAG, "评论返回的Json，result" + result);
                JSONObject jsonObject = null;
                try {
                    jsonObject = new JSONObject(result);
                    // Only code 1 carries comment data; any other code goes to the branch that
                    // just refreshes the score and shows msg.
                    if (jsonObject.optInt("code") == 1) {
                        boolean data = jsonObject.has("result");
                        if (data) {
                            JSONObject resultJsonObj = jsonObject.optJSONObject("result");
                            evaluate = JSON.parseObject(resultJsonObj.toString
                                    (), CommentOfProduct.class);
                            Integer.parseInt(evaluate.getCount_num());
                            String pingfen1 = evaluate.getPingfen();
                            tvIntegal.setText(pingfen1);
                            // An empty score shows five stars; otherwise the score is truncated
                            // for the rating bar, e.g. "4.6" gives 4 stars while the text still
                            // shows "4.6".
                            if (TextUtils.isEmpty(pingfen1)) {
                                ratingbar.setRating(5);
                            } else {
                                float b = Float.parseFloat(pingfen1);
                                int pingfen = (int) b;
                                ratingbar.setRating(pingfen);
                            }
                            // A pull-down or a fresh load replaces the list with this page, and a
                            // pull-up appends it after the pages already shown.
                            if (up_down == -1 || up_down == 0) {
                                list_ArrEntity = evaluate
                                        .getComent_list();
                            } else if (up_down == 1) {
                                list_ArrEntity.addAll(evaluate
                                        .getComent_list());
                            }
                            Log
                                    .w(
                                            TAG,
                                            "请求到了" + evaluate.getComent_list().size()
                                                    + "条记录！！！");
                            // An empty page moves pageNum back, so the next pull-up asks for the
                            // same page again: after page 3 comes back empty, pageNum is 2 and the
                            // next pull-up requests 3.
                            if (evaluate.getComent_list().size() == 0) {
                                pageNum--;
                            }
                            // The empty-state layout takes the list's place when no comments have
                            // been loaded at all.
                            if (list_ArrEntity.size()
                                    > 0) {
                                mPullRefreshListView.setVisibility(View.VISIBLE);
                                em_comm_layout.setVisibility(View.GONE);
                            } else {
                                mPullRefreshListView.setVisibility(View.GONE);
                                em_comm_layout.setVisibility(View.VISIBLE);
                            }
                            Log.w(TAG, "总共有 " + list_ArrEntity.size() + " 条记录！！！");
                            praiseFragment = new CommentOfProductAdapter(
                                    list_ArrEntity, getActivity());
                            mPullRefreshListView.setAdapter
                                    (praiseFragment);
                            // Positions the list just before the newly added rows, e.g. 40 rows
                            // after appending 20 gives index 19, the last row of the earlier
                            // pages.
                            mPullRefreshListView.getRefreshableView().setSelection(list_ArrEntity
                                    .size() - evaluate.getComent_list().size() - 1);
                        }
                    } else {
                        // Failure-code path: the score is still read from "result", but the rating
                        // bar and text change only when count_num is 0.
                        JSONObject resJson = jsonObject.getJSONObject("result");
                        float i = Float.parseFloat(resJson.getString("pingfen"));
                        int pingfen = (int) i;
                        int count_num = resJson.getInt("count_num");
                        if (count_num == 0) {
                            ratingbar.setRating(pingfen);
                            tvIntegal.setText(resJson.getString("pingfen"));
                        }
                        // A failed pull-up undoes the page increment and rebuilds the adapter on
                        // the unchanged list, scrolled to its last row.
                        if (up_down == 1) {
                            pageNum--;
                            praiseFragment = new CommentOfProductAdapter(
                                    list_ArrEntity
                                            , getActivity());
                            mPullRefreshListView.setAdapter
                                    (praiseFragment);
                            mPullRefreshListView.getRefreshableView().setSelection(list_ArrEntity
                                    .size() - 1);

                            Toast.makeText(getActivity(), jsonObject.getString("msg"), Toast
                                            .LENGTH_SHORT)
                                    .show();
                        } else {
                            Toast.makeText(getActivity(), jsonObject.getString("msg"), Toast
                                            .LENGTH_SHORT)
                                    .show();

                        }
                    }
                    // Ends the pull animation only after the data has been applied; a plain load
                    // has no refresh in progress.
                    if (mPullRefreshListView.isRefreshing()) {// 状态为正在刷新（下拉或上滑）
                        mPullRefreshListView
                                .onRefreshComplete();
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                }


            }

            @Override
            public void onFailure(HttpException e, String s) {
                // A failed request must still end the pull animation, or the header or footer
                // would stay visible.
                if (mPullRefreshListView.isRefreshing()) {// 状态为正在刷新（下拉或上滑）
                    mPullRefreshListView
                            .onRefreshComplete();
                }
                // Undoes the increment made in initView so a retried pull-up asks for the same
                // page.
                if (up_down == 1) {
                    pageNum--;
                }
            }
        });
    }


    @Override
    public void onClick(View v) {

    }

    /**
     * 下拉加载数据
     */
    @Override
    public void onPullDownToRefresh(PullToRefreshBase refreshView) {
        // Marks a reload from the top: initView resets pageNum to 1 and the response replaces the
        // list.
        up_down = -1;
        initView(markVar);
    }

    /**
     * 上滑加载数据
     */
    @Override
    public void onPullUpToRefresh(PullToRefreshBase refreshView) {
        // Marks a next-page load: initView advances pageNum and the response is appended.
        up_down = 1;
        initView(markVar);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        // The first load happens the first time the fragment becomes visible. The flag firstLoad is
        // then cleared, so later visibility changes do not request again.
        if (isVisibleToUser && firstLoad) {
            initView(markVar);
            firstLoad = false;

        }
        super.setUserVisibleHint(isVisibleToUser);

    }

}
