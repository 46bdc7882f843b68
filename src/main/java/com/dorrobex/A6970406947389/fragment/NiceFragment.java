/*
 * Shows a paged list of recommended activities for one of five categories, loaded by pulling up at
 * the end of the list. The category bar appears twice: inline in the list header, and as a
 * floating copy that shows when the user scrolls back up. onCreateView runs init, initView and
 * initData in that order, so the HTTP client, dialog, list view and adapter exist before the first
 * response arrives. Every request goes through initData, which posts the user id, currentID and
 * page and fills niceBeanList in place. Tapping a category reloads page 1 and slides the highlight
 * block in both bars to the tapped slot.
 */
package com.dorrobex.A6970406947389.fragment;

import android.annotation.TargetApi;
import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Point;
import android.graphics.drawable.AnimationDrawable;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.AbsListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.dorrobex.A6970406947389.R;
import com.solderio.shop.activity.SpecialSubjectActivity;
import com.solderio.shop.adapter.MyBaseAdapter;
import com.dorrobex.A6970406947389.bean.NiceBean;
import com.dorrobex.A6970406947389.bean.Sign;
import com.solderio.shop.holder.BaseHolder;
import com.dorrobex.A6970406947389.holder.NiceHolder;
import com.dorrobex.A6970406947389.utils.PrefsConfig;
import com.solderio.shop.utils.UIUtils;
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

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Implements OnClickListener so all ten category slots, inline and floating, route through one
 * onClick.
 */
public class NiceFragment extends Fragment implements View.OnClickListener {

    private static final String TAG = "NiceFragment";
    private PullToRefreshListView listView;
    private MyNiceAdapter adapter;
    private ProgressDialog progressDialog;
    private HttpUtils httpUtils;
    /**
     * Backing list handed to MyNiceAdapter at construction; initData clears or appends to this
     * same instance and then calls notifyDataSetChanged.
     */
    private List<NiceBean> niceBeanList = new ArrayList<>();
    /**
     * One-based page number sent to the server; loadingMore advances it before requesting, and
     * each failed or rejected response steps it back by one.
     */
    private int page = 1;
    /**
     * Full page size: when the list length is an exact multiple of 6, the last response is taken
     * as a full page and another page may be requested.
     */
    private final int pageNum = 6;
    /**
     * Category ids 1 to 5, sent as the "id" parameter; they also label the switch cases that
     * highlight a slot, which needs them to stay compile-time constants.
     */
    private final int id1 = 1;
    private final int id2 = 2;
    private final int id3 = 3;
    private final int id4 = 4;
    private final int id5 = 5;
    /**
     * Category currently shown; it starts at 1 to match the slot highlighted in initView.
     */
    private int currentID = 1;
    private AnimationDrawable animationDrawable;
    /**
     * True only while a load-more request is in flight; it tells onSuccess to append instead of
     * replacing the list.
     */
    private boolean isLoadingMore = false;
    /**
     * Slide duration of the highlight block, in milliseconds.
     */
    private static final int DURATION_TIME = 300;
    /**
     * One-fifth of the screen width by 111dp; this single instance is shared by all ten category
     * slots, so they lay out as five equal columns.
     */
    LinearLayout.LayoutParams layoutParams;
    /**
     * Same size as a slot and used by both highlight blocks; its left margin moves to the selected
     * slot when a slide ends, so both blocks share one position.
     */
    RelativeLayout.LayoutParams relativeHeadParams;
    //上浮标题栏
    RelativeLayout xuanfu;

    //头部分类
    //分类1
    private RelativeLayout nice_head_layout1;
    private ImageView nice_head_img1;
    private TextView nice_head_txt1;
    //分类2
    private RelativeLayout nice_head_layout2;
    private ImageView nice_head_img2;
    private TextView nice_head_txt2;
    //分类3
    private RelativeLayout nice_head_layout3;
    private ImageView nice_head_img3;
    private TextView nice_head_txt3;
    //分类4
    private RelativeLayout nice_head_layout4;
    private ImageView nice_head_img4;
    private TextView nice_head_txt4;
    //分类5
    private RelativeLayout nice_head_layout5;
    private ImageView nice_head_img5;
    private TextView nice_head_txt5;
    //头部分类背景色块
    View nice_head_btn_bg;

    //上浮分类
    //分类1
    private RelativeLayout nice_top_layout1;
    private ImageView nice_top_img1;
    private TextView nice_top_txt1;
    //分类2
    private RelativeLayout nice_top_layout2;
    private ImageView nice_top_img2;
    private TextView nice_top_txt2;
    //分类3
    private RelativeLayout nice_top_layout3;
    private ImageView nice_top_img3;
    private TextView nice_top_txt3;
    //分类4
    private RelativeLayout nice_top_layout4;
    private ImageView nice_top_img4;
    private TextView nice_top_txt4;
    //分类5
    private RelativeLayout nice_top_layout5;
    private ImageView nice_top_img5;
    private TextView nice_top_txt5;
    //上浮分类背景色块
    View nice_top_btn_bg;

    //滑动背景色块位置
    int xOnScreen = 0;
    int yOnScreen = 0;
    /**
     * Scratch reference reassigned while parsing; each item gets a fresh NiceBean, so the list
     * never holds the same instance twice.
     */
    NiceBean niceBean;

    //上浮标题栏下拉监听
    int downY;
    /**
     * Last first-visible row index seen while the header was scrolled away, compared with the next
     * one to tell scroll direction.
     */
    int currY;

    ImageView img;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.zyz_nicefragment,
                null);
        // Five equal columns, with the width truncated by the cast: a 1080px screen gives 216px
        // per slot, and 1081px also gives 216.
        layoutParams = new LinearLayout.LayoutParams((int) (UIUtils.getScreenWidth() / 5.0), UIUtils.dip2px(111));
        relativeHeadParams = new RelativeLayout.LayoutParams((int) (UIUtils.getScreenWidth() / 5.0), UIUtils.dip2px(111));

        // init must run first because initData uses the client and dialog it creates; initView
        // must come before initData because the response callback uses the adapter and the list
        // view.
        init();
        initView(view);
        initData();
        return view;
    }

    @TargetApi(Build.VERSION_CODES.HONEYCOMB_MR2)
    private void init() {
        httpUtils = new HttpUtils();
        // Not cancelable, so the spinner stays up until disMissDialog closes it in a response
        // callback.
        progressDialog = new ProgressDialog(getActivity(),ProgressDialog.THEME_HOLO_DARK);
        progressDialog.setMessage("正在加载，请稍后...");
        progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        progressDialog.setCancelable(false);
        Point point = new Point();
        progressDialog.getWindow().getWindowManager().getDefaultDisplay().getSize(point);
    }

    /**
     * Called from both HTTP callbacks; the isShowing check makes a repeated call harmless.
     */
    private void disMissDialog() {
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }

    private void initData() {
        // Shown for every request, including pull-up loads and category switches.
        progressDialog.show();
        // Captures currentID and page at send time; later changes to those fields do not alter
        // this request.
        RequestParams params = getParams(currentID, page);
        httpUtils.send(HttpRequest.HttpMethod.POST, new URL().NICE, params, new RequestCallBack<String>() {
            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                disMissDialog();
                String result = responseInfo.result;
                try {
                    // A first page (from a refresh or a category change) replaces the list, while
                    // a load-more response is appended. Clearing happens before parsing, so a
                    // rejected or malformed first-page reply leaves the list empty.
                    if (!isLoadingMore) {
                        niceBeanList.clear();
                    }
                    JSONObject jo = new JSONObject(result);
                    int code = jo.getInt("code");
                    String msg = jo.getString("msg");
                    // Code 1 marks success; for any other code the server's msg text is shown in a
                    // toast.
                    if (code == 1) {
                        // 取出data
                        JSONArray jsonArray = jo.getJSONArray("data");
                        // Each listed key is read with getString or getInt, so a missing field
                        // throws JSONException. That abandons the rest of the page, while items
                        // already added stay in the list.
                        for (int i = 0; i < jsonArray.length(); i++) {
                            niceBean = new NiceBean();
                            JSONObject jsonObject = jsonArray.getJSONObject(i);
                            niceBean.setId(jsonObject.getString("id"));
                            niceBean.setA_id(jsonObject.getString("a_id"));
                            niceBean.setA_name(jsonObject.getString("a_name"));
                            niceBean.setA_ad(jsonObject.getString("a_ad"));
                            niceBean.setA_url(jsonObject.getString("a_url"));
                            niceBean.setM_id(jsonObject.getString("m_id"));
                            niceBean.setM_rec(jsonObject.getString("m_rec"));
                            niceBean.setPrice(jsonObject.getString("price"));
                            niceBean.setSort(jsonObject.getString("sort"));
                            niceBean.setModel_id(jsonObject.getString("model_id"));
                            niceBean.setConfirm(jsonObject.getString("confirm"));
                            niceBean.setStart_time(jsonObject.getString("start_time"));
                            niceBean.setEnd_time(jsonObject.getString("end_time"));
                            niceBean.setAddtime(jsonObject.getString("addtime"));
                            niceBean.setMark(jsonObject.getString("mark"));
                            niceBean.setName(jsonObject.getString("name"));
                            niceBean.setImg(jsonObject.getString("img"));
                            niceBean.setIsPrice(jsonObject.getInt("is_price"));
                            //            报名签名
                            JSONArray jsonArraySign = jsonObject.getJSONArray("signname");
                            List<Sign> signList = new ArrayList<>();
                            for (int j = 0; j < jsonArraySign.length(); j++) {
                                Sign sign = new Sign();
                                JSONObject object = jsonArraySign.getJSONObject(j);
                                sign.setId(object.getString("id"));
                                sign.setName(object.getString("name"));
                                signList.add(sign);
                            }
                            niceBean.setSignList(signList);


                            niceBeanList.add(niceBean);
                        }
                        adapter.notifyDataSetChanged();
                    } else {
                        // Rolls back the increment made by loadingMore, so the same page is asked
                        // for next time; for example, a rejected page 3 returns page to 2.
                        page = page - 1;
                        Toast.makeText(getActivity(), msg, Toast.LENGTH_SHORT).show();
                    }
                } catch (JSONException e) {
                    page = page - 1;
                    e.printStackTrace();
                }
                // Notified again after the try block, so the list view also reflects a clear that
                // was followed by an error.
                adapter.notifyDataSetChanged();
                // The flag reset and refresh completion run after both outcomes of parsing, so
                // another pull-up can start.
                isLoadingMore = false;
                listView.onRefreshComplete();
            }

            @Override
            public void onFailure(HttpException e, String s) {
                disMissDialog();
                // Same rollback as a rejected reply; the loading flag and the pull indicator are
                // reset so paging can be retried.
                page = page - 1;
                isLoadingMore = false;
                listView.onRefreshComplete();
            }
        });
    }

    /**
     * Builds the POST body as strings: uid from PrefsConfig.u_id, the category id and the page.
     */
    private RequestParams getParams(int currentId, int page) {
        RequestParams params = new RequestParams();
        params.addBodyParameter("uid", PrefsConfig.u_id);
        params.addBodyParameter("id", String.valueOf(currentId));
        params.addBodyParameter("page", String.valueOf(page));
        return params;
    }

    private void initView(View view) {
        xuanfu = (RelativeLayout) view.findViewById(R.id.xuanfu);
        RelativeLayout btn_back = (RelativeLayout) view.findViewById(R.id.btn_back);
        btn_back.setVisibility(View.GONE);
        TextView tv_title = (TextView) view.findViewById(R.id.tv_title);
        tv_title.setText("买手推荐");
        ImageView share = (ImageView) view.findViewById(R.id.share);
        share.setVisibility(View.GONE);

        listView = (PullToRefreshListView) view.findViewById(R.id.listview);
        // The inline category bar is added as a list header, so it scrolls with the rows and sits
        // at position 0 of the inner ListView.
        View head = View.inflate(getActivity(), R.layout.zyz_fragment_list_head, null);
        listView.getRefreshableView().addHeaderView(head);

        // The adapter shares niceBeanList, so initData's in-place changes appear after
        // notifyDataSetChanged.
        adapter = new MyNiceAdapter(niceBeanList);
        listView.setAdapter(adapter);

        //上拉下拉刷新
        listView.setMode(PullToRefreshBase.Mode.PULL_FROM_END);
        listView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                // Restarts at the first page; with isLoadingMore false, the response replaces the
                // list.
                page = 1;
                initData();
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                // A size that is an exact multiple of pageNum means every page so far was full.
                // With 12 items, page 3 is requested; with 10 items, the last page was short and
                // nothing more is loaded. An empty list gives 0 % 6 == 0 and also requests more.
                if (niceBeanList.size() % pageNum == 0) {
                    loadingMore();
                } else {
                    Toast.makeText(getActivity(), "没有数据了", Toast.LENGTH_SHORT).show();
                    // The pull indicator is completed through UIUtils.post instead of being called
                    // directly inside this listener.
                    UIUtils.post(new Runnable() {
                        @Override
                        public void run() {
                            listView.onRefreshComplete();
                        }
                    });
                }
            }
        });

        //上浮标题栏下拉监听
        listView.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {


            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                // Row 0 is the header holding the inline bar; the floating bar is considered only
                // once that header has scrolled past the top.
                if(firstVisibleItem >= 1){
                    // A smaller first-visible index than last time means scrolling back toward the
                    // top, which reveals the floating bar, and a larger one hides it. For example,
                    // currY 5 with firstVisibleItem 4 shows it, 5 to 6 hides it, and an unchanged
                    // index leaves it as is.
                    if(currY>firstVisibleItem){
                        xuanfu.setVisibility(View.VISIBLE);
                    }else if(currY<firstVisibleItem){
                        xuanfu.setVisibility(View.GONE);
                    }
                    currY = firstVisibleItem;
                }else{
                    // While the inline bar is in view, the floating copy is hidden; currY is not
                    // updated on this branch.
                    xuanfu.setVisibility(View.GONE);
                }
            }
        });


        //上浮分类
        nice_top_layout1 = (RelativeLayout) view.findViewById(R.id.nice_top_layout1);
        nice_top_layout2 = (RelativeLayout) view.findViewById(R.id.nice_top_layout2);
        nice_top_layout3 = (RelativeLayout) view.findViewById(R.id.nice_top_layout3);
        nice_top_layout4 = (RelativeLayout) view.findViewById(R.id.nice_top_layout4);
        nice_top_layout5 = (RelativeLayout) view.findViewById(R.id.nice_top_layout5);
        // Same shared params as the header slots, so both bars have identical column positions.
        nice_top_layout1.setLayoutParams(layoutParams);
        nice_top_layout2.setLayoutParams(layoutParams);
        nice_top_layout3.setLayoutParams(layoutParams);
        nice_top_layout4.setLayoutParams(layoutParams);
        nice_top_layout5.setLayoutParams(layoutParams);
        nice_top_img1 = (ImageView) view.findViewById(R.id.nice_top_img1);
        nice_top_img2 = (ImageView) view.findViewById(R.id.nice_top_img2);
        nice_top_img3 = (ImageView) view.findViewById(R.id.nice_top_img3);
        nice_top_img4 = (ImageView) view.findViewById(R.id.nice_top_img4);
        nice_top_img5 = (ImageView) view.findViewById(R.id.nice_top_img5);
        nice_top_txt1 = (TextView) view.findViewById(R.id.nice_top_txt1);
        nice_top_txt2 = (TextView) view.findViewById(R.id.nice_top_txt2);
        nice_top_txt3 = (TextView) view.findViewById(R.id.nice_top_txt3);
        nice_top_txt4 = (TextView) view.findViewById(R.id.nice_top_txt4);
        nice_top_txt5 = (TextView) view.findViewById(R.id.nice_top_txt5);

        //上浮滑动背景色块
        nice_top_btn_bg = view.findViewById(R.id.nice_top_btn_bg);
        // Shares relativeHeadParams with the header block, so moving that margin moves both
        // blocks.
        nice_top_btn_bg.setLayoutParams(relativeHeadParams);

        // Floating and header slots use the same onClick, so either bar can select a category, and
        // both bars change together.
        nice_top_layout1.setOnClickListener(this);
        nice_top_layout2.setOnClickListener(this);
        nice_top_layout3.setOnClickListener(this);
        nice_top_layout4.setOnClickListener(this);
        nice_top_layout5.setOnClickListener(this);

        // The initial selection matches currentID = 1 and xOnScreen = 0.
        nice_top_img1.setImageResource(R.mipmap.nice_top_img1);
        nice_top_txt1.setTextColor(getResources().getColor(R.color.blue));
        //上浮分类 end

        //头部分类
        nice_head_layout1 = (RelativeLayout) head.findViewById(R.id.nice_head_layout1);
        nice_head_layout2 = (RelativeLayout) head.findViewById(R.id.nice_head_layout2);
        nice_head_layout3 = (RelativeLayout) head.findViewById(R.id.nice_head_layout3);
        nice_head_layout4 = (RelativeLayout) head.findViewById(R.id.nice_head_layout4);
        nice_head_layout5 = (RelativeLayout) head.findViewById(R.id.nice_head_layout5);
        nice_head_layout1.setLayoutParams(layoutParams);
        nice_head_layout2.setLayoutParams(layoutParams);
        nice_head_layout3.setLayoutParams(layoutParams);
        nice_head_layout4.setLayoutParams(layoutParams);
        nice_head_layout5.setLayoutParams(layoutParams);

        nice_head_layout1.setOnClickListener(this);
        nice_head_layout2.setOnClickListener(this);
        nice_head_layout3.setOnClickListener(this);
        nice_head_layout4.setOnClickListener(this);
        nice_head_layout5.setOnClickListener(this);

        nice_head_img1 = (ImageView) head.findViewById(R.id.nice_head_img1);
        nice_head_img2 = (ImageView) head.findViewById(R.id.nice_head_img2);
        nice_head_img3 = (ImageView) head.findViewById(R.id.nice_head_img3);
        nice_head_img4 = (ImageView) head.findViewById(R.id.nice_head_img4);
        nice_head_img5 = (ImageView) head.findViewById(R.id.nice_head_img5);
        nice_head_txt1 = (TextView) head.findViewById(R.id.nice_head_txt1);
        nice_head_txt2 = (TextView) head.findViewById(R.id.nice_head_txt2);
        nice_head_txt3 = (TextView) head.findViewById(R.id.nice_head_txt3);
        nice_head_txt4 = (TextView) head.findViewById(R.id.nice_head_txt4);
        nice_head_txt5 = (TextView) head.findViewById(R.id.nice_head_txt5);

        //头部滑动背景色块
        nice_head_btn_bg = head.findViewById(R.id.nice_head_btn_bg);
        nice_head_btn_bg.setLayoutParams(relativeHeadParams);

        nice_head_img1.setImageResource(R.mipmap.nice_top_img1);
        nice_head_txt1.setTextColor(getResources().getColor(R.color.blue));
        //头部分类 end
    }

    /**
     * 加载更多
     */
    private void loadingMore() {
        // Set before initData so onSuccess appends instead of clearing; page is advanced here and
        // rolled back by initData if the request fails.
        isLoadingMore = true;
        page = page + 1;
        initData();
    }

    @Override
    public void onClick(View v) {
        // Each of the ten slots maps to its category id; the slot view passed along supplies the
        // screen x the highlight slides to.
        switch (v.getId()) {
            case R.id.nice_head_layout1:
                moveHeadAnimator(nice_head_layout1,id1);
                break;
            case R.id.nice_head_layout2:
                moveHeadAnimator(nice_head_layout2,id2);
                break;
            case R.id.nice_head_layout3:
                moveHeadAnimator(nice_head_layout3,id3);
                break;
            case R.id.nice_head_layout4:
                moveHeadAnimator(nice_head_layout4,id4);
                break;
            case R.id.nice_head_layout5:
                moveHeadAnimator(nice_head_layout5,id5);
                break;
            case R.id.nice_top_layout1:
                moveHeadAnimator(nice_top_layout1,id1);
                break;
            case R.id.nice_top_layout2:
                moveHeadAnimator(nice_top_layout2,id2);
                break;
            case R.id.nice_top_layout3:
                moveHeadAnimator(nice_top_layout3,id3);
                break;
            case R.id.nice_top_layout4:
                moveHeadAnimator(nice_top_layout4,id4);
                break;
            case R.id.nice_top_layout5:
                moveHeadAnimator(nice_top_layout5,id5);
                break;
        }
    }

    /**
     * 滑动背景色块动画
     */
    private void moveHeadAnimator(RelativeLayout layout, final int index) {
        // Resets both bars and starts the page-1 request before the slide, so the data load and
        // the animation run at the same time. The tapped slot stays unhighlighted until the slide
        // ends.
        resetHeadBar();
        changeData(index);
        int[] location = new int[2];
        // getLocationOnScreen fills the array with screen x and y; only x is used for the slide.
        layout.getLocationOnScreen(location);
        final int x = location[0];
        final int y = location[1];

        // 从旧位置水平移动到所点分类的位置
        TranslateAnimation animation = new TranslateAnimation(0, x - xOnScreen, 0, 0);
        // The delta is relative to the block's current margin: on a 1080px screen, moving from
        // slot 1 (x 0) to slot 3 (x 432) translates by 432, and from there to slot 2 (x 216) by
        // -216.
        animation.setDuration(DURATION_TIME);
        nice_head_btn_bg.startAnimation(animation);
        // One Animation instance drives both blocks so they slide together; the listener attached
        // below finishes both.
        nice_top_btn_bg.startAnimation(animation);
        animation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // The screen x is reused as a left margin inside the block's parent, which lines
                // up with the slot only when that parent starts at screen x 0.
                xOnScreen = x;
                relativeHeadParams.setMargins(xOnScreen, 0, 0, 0);
                // Clearing the animation before applying the new margin removes the translation,
                // so the block is not offset twice once it is laid out at x.
                nice_head_btn_bg.clearAnimation();
                nice_head_btn_bg.setLayoutParams(relativeHeadParams);

                nice_top_btn_bg.clearAnimation();
                nice_top_btn_bg.setLayoutParams(relativeHeadParams);

                // Highlights only the chosen slot in both bars; resetHeadBar has already set every
                // slot to the b icons and white text.
                switch (index) {
                    case id1:
                        //头部
                        nice_head_img1.setImageResource(R.mipmap.nice_top_img1);
                        nice_head_txt1.setTextColor(getResources().getColor(R.color.blue));
                        //上浮
                        nice_top_img1.setImageResource(R.mipmap.nice_top_img1);
                        nice_top_txt1.setTextColor(getResources().getColor(R.color.blue));
                        break;
                    case id2:
                        //头部
                        nice_head_img2.setImageResource(R.mipmap.nice_top_img2);
                        nice_head_txt2.setTextColor(getResources().getColor(R.color.blue));
                        //上浮
                        nice_top_img2.setImageResource(R.mipmap.nice_top_img2);
                        nice_top_txt2.setTextColor(getResources().getColor(R.color.blue));
                        break;
                    case id3:
                        //头部
                        nice_head_img3.setImageResource(R.mipmap.nice_top_img3);
                        nice_head_txt3.setTextColor(getResources().getColor(R.color.blue));
                        //上浮
                        nice_top_img3.setImageResource(R.mipmap.nice_top_img3);
                        nice_top_txt3.setTextColor(getResources().getColor(R.color.blue));
                        break;
                    case id4:
                        //头部
                        nice_head_img4.setImageResource(R.mipmap.nice_top_img4);
                        nice_head_txt4.setTextColor(getResources().getColor(R.color.blue));
                        //上浮
                        nice_top_img4.setImageResource(R.mipmap.nice_top_img4);
                        nice_top_txt4.setTextColor(getResources().getColor(R.color.blue));
                        break;
                    case id5:
                        //头部
                        nice_head_img5.setImageResource(R.mipmap.nice_top_img5);
                        nice_head_txt5.setTextColor(getResources().getColor(R.color.blue));
                        //上浮
                        nice_top_img5.setImageResource(R.mipmap.nice_top_img5);
                        nice_top_txt5.setTextColor(getResources().getColor(R.color.blue));
                        break;
                }
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
    }

    /**
     * 重置分类图标和文字颜色
     */
    private void resetHeadBar() {
        // Puts every slot in both bars back to the unselected icon and white text;
        // moveHeadAnimator recolors the chosen slot when its slide ends.
        nice_head_img1.setImageResource(R.mipmap.nice_top_img1b);
        nice_head_img2.setImageResource(R.mipmap.nice_top_img2b);
        nice_head_img3.setImageResource(R.mipmap.nice_top_img3b);
        nice_head_img4.setImageResource(R.mipmap.nice_top_img4b);
        nice_head_img5.setImageResource(R.mipmap.nice_top_img5b);

        nice_head_txt1.setTextColor(getResources().getColor(R.color.white));
        nice_head_txt2.setTextColor(getResources().getColor(R.color.white));
        nice_head_txt3.setTextColor(getResources().getColor(R.color.white));
        nice_head_txt4.setTextColor(getResources().getColor(R.color.white));
        nice_head_txt5.setTextColor(getResources().getColor(R.color.white));

        nice_top_img1.setImageResource(R.mipmap.nice_top_img1b);
        nice_top_img2.setImageResource(R.mipmap.nice_top_img2b);
        nice_top_img3.setImageResource(R.mipmap.nice_top_img3b);
        nice_top_img4.setImageResource(R.mipmap.nice_top_img4b);
        nice_top_img5.setImageResource(R.mipmap.nice_top_img5b);


        nice_top_txt1.setTextColor(getResources().getColor(R.color.white));
        nice_top_txt2.setTextColor(getResources().getColor(R.color.white));
        nice_top_txt3.setTextColor(getResources().getColor(R.color.white));
        nice_top_txt4.setTextColor(getResources().getColor(R.color.white));
        nice_top_txt5.setTextColor(getResources().getColor(R.color.white));
    }

    /**
     * 重置数据
     */
    private void changeData(int currentId) {
        // Starts the chosen category from page 1; isLoadingMore is not changed here, so the
        // response normally replaces the list.
        page = 1;
        currentID = currentId;
        initData();
    }

    /**
     * Rows come from the list shared with the fragment. A row's callback opens the activity page (SpecialSubjectActivity),
     * passing its activity id as the "activityID" extra.
     */
    class MyNiceAdapter extends MyBaseAdapter<NiceBean> {

        public MyNiceAdapter(List<NiceBean> list) {
            super(list);
        }

        @Override
        protected BaseHolder getHolder() {
            // Each call builds a new NiceHolder with its own listener; getActivity() is read when
            // a row fires, not when the holder is built.
            NiceHolder niceHolder = new NiceHolder();
            niceHolder.setDataChangeListener(new NiceHolder.DataChangeListener() {
                @Override
                public void onDataChange(String activityID) {
                    Intent intent = new Intent(getActivity(), SpecialSubjectActivity.class);
                    intent.putExtra("activityID", activityID);
                    getActivity().startActivity(intent);
                }
            });
            return niceHolder;
        }
    }

}
