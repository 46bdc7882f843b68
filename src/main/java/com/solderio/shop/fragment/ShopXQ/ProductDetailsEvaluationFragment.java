/*
 * Shows a product's score, star rating and comments in a pull-to-refresh list, with two buttons
 * that choose the filter mark sent to the server. Every load goes through initView, which derives
 * pageNum from up_down: the buttons set up_down to 0 and pageNum to 1, pull-down sets -1 and
 * pull-up sets 1. A successful response updates the score and rating bar, then replaces or extends
 * list_ArrEntity. It then switches between the list and the empty-comments layout and installs a
 * new adapter.
 */
package com.solderio.shop.fragment.ShopXQ;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.solderio.shop.R;
import com.solderio.shop.adapter.CommentOfProductAdapter;
import com.solderio.shop.bean.Comment;
import com.solderio.shop.dataService.ApiService;
import com.solderio.shop.dataService.ApiServiceCallback;
import com.solderio.shop.model.ProductEvaluation;
import com.solderio.shop.utils.FlowLayout;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import java.util.ArrayList;
import java.util.List;

public class ProductDetailsEvaluationFragment extends Fragment implements PullToRefreshBase.OnRefreshListener2, View.OnClickListener {
    private final static String TAG = "Shop3Fragment";
    private static  final String ARG_PARAM1 = "productId";

    private String productId;
    public Boolean b = true;
    /**
     * After a reset this becomes the response's own list object, which may be null; pull-ups then
     * append into that object.
     */
    private List<Comment> list_ArrEntity = new ArrayList();
    public List<TextView> textViewList = new ArrayList();
    PullToRefreshListView mPullRefreshListView;
    CommentOfProductAdapter praiseFragment;
    /**
     * Sent as the mark argument of getCommentListByPid and kept across pulls, so pulling reloads
     * within the selected filter.
     */
    private int markVar = 1;//标记 1.全部 2图文
    /**
     * One-based; initView sets it to 1 for pull-down and increments it for pull-up, and a pull-up
     * that returns no comments steps it back.
     */
    private int pageNum = 1;
    /**
     * Stays at its last value after a pull until a filter button sets it back to 0.
     */
    private int up_down = 0;//上拉还是下拉 0默认  -1下拉 1上拉

    ProductEvaluation evaluate;
    RelativeLayout em_comm_layout;
    View inflate2;
    RatingBar ratingbar;

    TextView tvIntegal;
    FlowLayout flow;
    private Button btn_quanbu;
    private Button btn_youtu;


    LinearLayout layout6;

    public static ProductDetailsEvaluationFragment newInstance(String productId) {
        ProductDetailsEvaluationFragment fragment = new ProductDetailsEvaluationFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, productId);
        fragment.setArguments(args);
        return fragment;
    }
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            productId = getArguments().getString(ARG_PARAM1);
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View shop3 = inflater.inflate(R.layout.shop3, null);
        em_comm_layout = (RelativeLayout) shop3.findViewById(R.id.em_comm_layout);
        inflate2 = shop3.findViewById(R.id.praise_layout);
        ratingbar = (RatingBar)inflate2.findViewById(R.id.praise_ratingbar);
        tvIntegal = (TextView)inflate2.findViewById(R.id.integal);
        flow = (FlowLayout) inflate2.findViewById(R.id.id_flowlayout);
        btn_quanbu = (Button) inflate2.findViewById(R.id.btn_quanbu);
        btn_youtu = (Button) inflate2.findViewById(R.id.btn_youtu);
        // Starts the chosen filter from page 1; with up_down 0, initView keeps pageNum as set here
        // and replaces the list.
        btn_quanbu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                markVar = 1;
                pageNum = 1;
                up_down = 0;
                btn_quanbu.setBackgroundResource(R.drawable.solid_blue_btn);
                btn_youtu.setBackgroundResource(R.drawable.solid_gray_btn);
                initView(markVar);
            }
        });
        btn_youtu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                markVar = 2;
                up_down = 0;
                pageNum = 1;
                btn_quanbu.setBackgroundResource(R.drawable.solid_gray_btn);
                btn_youtu.setBackgroundResource(R.drawable.solid_blue_btn);
                initView(markVar);
            }
        });
        layout6 = (LinearLayout) inflate2.findViewById(R.id.praise_layout);
        mPullRefreshListView = (PullToRefreshListView) shop3.findViewById(R.id.praise_refresh_list);
        mPullRefreshListView.setMode(PullToRefreshBase.Mode.BOTH);
        mPullRefreshListView.setOnRefreshListener(this);
        initView(markVar);
        return shop3;
    }

    private void initView(int mark) {
        // Example: pageNum 2 plus a pull-up gives 3, while a pull-down gives 1 whatever the
        // previous value.
        if (up_down == -1) {
            pageNum = 1;
        } else if (up_down == 1) {
            pageNum++;
        }
        // Asks for 20 comments of page pageNum under filter mark for productId; only onSuccessful
        // is overridden here.
        ApiService.getInstance().getCommentListByPid(productId, mark, pageNum,20)
                .enqueue(new ApiServiceCallback<ProductEvaluation>() {
                    @Override
                    public void onSuccessful(ProductEvaluation result) {
                        if (result != null) {
                            evaluate = result;
                            evaluate.getTotal();
                            tvIntegal.setText(String.valueOf(evaluate.getScore()));
                            // A score of 0 shows five stars; any other score is cast to int,
                            // dropping any fraction.
                            if (evaluate.getScore()==0){
                                ratingbar.setRating(5);
                            }else{
                                ratingbar.setRating((int) evaluate.getScore());
                            }

                            // Reset and filter loads take the response list as is; a pull-up
                            // appends to the current list, creating one first if an earlier null
                            // response left it null.
                            if ((up_down == -1)||(up_down==0)) {
                                list_ArrEntity = evaluate.getComments();
                            } else if (up_down == 1) {
                                if (evaluate.getComments() != null) {
                                    if (list_ArrEntity == null) {
                                        list_ArrEntity = new ArrayList();
                                    }
                                    list_ArrEntity.addAll(evaluate.getComments());
                                }
                            }
                            // An empty page reverses the pull-up increment, so 3 with no comments
                            // returns to 2 and the next pull-up retries 3. An empty reset drops
                            // pageNum to 0, so the next pull-up asks for page 1 again. A null list
                            // skips this step.
                            if (evaluate.getComments()!=null&&evaluate.getComments().size() == 0) {
                                pageNum--;
                            }

                            // The empty layout takes the list's place when no comments are held,
                            // including when the list is null.
                            if (list_ArrEntity == null || list_ArrEntity.size() <= 0) {
                                mPullRefreshListView.setVisibility(View.GONE);
                                em_comm_layout.setVisibility(View.VISIBLE);
                            } else {
                                mPullRefreshListView.setVisibility(View.VISIBLE);
                                em_comm_layout.setVisibility(View.GONE);
                            }

                            if (list_ArrEntity != null) {
                                // A new adapter is built on every response instead of notifying
                                // the previous one.
                                praiseFragment = new CommentOfProductAdapter(list_ArrEntity, getContext());
                                mPullRefreshListView.setAdapter(praiseFragment);
                                // Scrolls to the last row held before this response: 20 existing
                                // rows plus 20 new ones gives 40 - 20 - 1 = 19.
                                mPullRefreshListView.getRefreshableView().setSelection(list_ArrEntity.size() - (evaluate.getComments() == null ? 0 : evaluate.getComments().size()) - 1);
                            }
                            // Only pull-triggered loads put the view into the refreshing state;
                            // first and button loads do not, so completion is signalled only when
                            // a pull is pending.
                            if (mPullRefreshListView.isRefreshing()) {
                                mPullRefreshListView.onRefreshComplete();
                            }
                        }
                    }
                });
    }

    @Override
    public void onClick(View view) {

    }
    @Override
    public void onPullDownToRefresh(PullToRefreshBase refreshView) {
        // Pull-down reloads page 1 of the current filter and replaces the list.
        up_down = -1;
        initView(markVar);
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase refreshView) {
        up_down = 1;
        // initView advances pageNum for a pull-up
        initView(markVar);
    }
}
