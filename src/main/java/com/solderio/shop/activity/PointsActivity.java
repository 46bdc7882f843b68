/*
 * Shows the user's point balance and pending points in a list header, with an ad image, above a
 * paged list of recommended products. onCreate builds the header, wires its clicks and sends the
 * ad request and the first product-page request. onResume refreshes the two point values each time
 * the screen comes back, but only when a uid is set. Pulling up at the end of the list raises page
 * and fetches ten more items, which are appended to caicais, the list the adapter reads. The ad
 * entries kept in payResult decide where a tap on the ad image leads.
 */
package com.solderio.shop.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONException;
import com.alibaba.fastjson.JSONObject;
import com.solderio.shop.App;
import com.solderio.shop.R;
import com.solderio.shop.activity.level.PointDetailActivity;
import com.solderio.shop.activity.order.OrderListActivity;
import com.solderio.shop.adapter.PtrfGridView7;
import com.solderio.shop.base.PubActivity;
import com.solderio.shop.bean.OrderStatusEnum;
import com.solderio.shop.bean.PayResult;
import com.solderio.shop.bean.ProsEntity;
import com.solderio.shop.model.RecommendProduct;
import com.solderio.shop.utils.ActivityDistributor;
import com.solderio.shop.utils.UIUtils;
import com.solderio.shop.utils.URL;
import com.solderio.shop.utils.Utils;
import com.facebook.drawee.view.SimpleDraweeView;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;

import java.util.ArrayList;
import java.util.List;

/**
 * 个人中心-》积分
 */
public class PointsActivity extends PubActivity implements PullToRefreshBase.OnRefreshListener2, View.OnClickListener {


    private TextView tv_point_detail;
    private TextView tv_points;
    private TextView tv_fureturepoint;
    /**
     * Page number sent with the product request, starting at 1; it only grows, by one per pull-up.
     */
    int page = 1;
    PullToRefreshListView pullToRefreshListView;
    /**
     * Backing list handed to ptrfGridView; each loaded page is appended and nothing is ever
     * removed, so the adapter shows every page fetched so far.
     */
    List<RecommendProduct> caicais = new ArrayList<RecommendProduct>();
    PtrfGridView7 ptrfGridView;

    private List<ProsEntity> list_grid = new ArrayList<ProsEntity>();

    private View inflate;
    private SimpleDraweeView yaoyao_img;
    Intent intent;
    /**
     * Ad entries from getImage; this stays null until that request succeeds, and only the first
     * entry is used for the image and for its tap.
     */
    List<PayResult.DataEntity> payResult;
    private TextView tv_get_point;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_points);
        setCenterTitle("积分");
        setLeftBlack();
        initView();
        addListener();
        initData();

    }

    public void initView() {

        // The header is inflated with no parent because it is attached later as a list header in
        // initData, not to the content view.
        inflate = getLayoutInflater().inflate(R.layout.point_head_layout, null);
        tv_point_detail = (TextView) inflate.findViewById(R.id.tv_point_detail);
        tv_points = (TextView) inflate.findViewById(R.id.tv_point);
        tv_fureturepoint = (TextView) inflate.findViewById(R.id.tv_futurepoint);
        yaoyao_img = (SimpleDraweeView) inflate.findViewById(R.id.yaoyao_img);
        // Height is the screen width divided by 2.6 and truncated, so a 1080 px wide screen gives
        // a 415 px tall ad.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, (int) (UIUtils.getScreenWidth() / 2.6));
        yaoyao_img.setLayoutParams(params);
        tv_get_point = (TextView) inflate.findViewById(R.id.tv_get_point);

        pullToRefreshListView = (PullToRefreshListView) findViewById(R.id.pull_refresh_list);
    }

    private void addListener() {
        tv_point_detail.setOnClickListener(this);
        yaoyao_img.setOnClickListener(this);
        tv_get_point.setOnClickListener(this);
    }

    private void initData() {
        //头部广告
        getImage();
        initlike();
        // The header is added with isSelectable false, so it never acts as a tappable list row; it
        // goes in before setAdapter, which older ListView versions require.
        pullToRefreshListView.getRefreshableView().addHeaderView(inflate, null, false);
        // Only pull-up at the end is enabled, and it drives paging; onPullDownToRefresh is empty.
        pullToRefreshListView.setMode(PullToRefreshBase.Mode.PULL_FROM_END);
        pullToRefreshListView.setOnRefreshListener(this);
        ptrfGridView = new PtrfGridView7(caicais, this);
        pullToRefreshListView.setAdapter(ptrfGridView);
        pullToRefreshListView.getRefreshableView();
        pullToRefreshListView.onRefreshComplete();

    }

    @Override
    protected void onResume() {
        // Runs on every resume, so the balance updates after returning from the detail or order
        // screens.
        if(!Utils.isBlank(App.getInstance().getUserInfo().getUid())){
            getPoint(App.getInstance().getUserInfo().getUid());
        }
        super.onResume();
    }

    //获取积分
    private void getPoint(String uid) {
        RequestParams params = new RequestParams();
        params.addBodyParameter("uid", uid);
        httpUtil.send(HttpRequest.HttpMethod.POST, URL.getGETPOINT(), params, new RequestCallBack<String>() {
            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                String result = responseInfo.result;
                if (!Utils.isBlank(result)) {
                    JSONObject obj = JSON.parseObject(result);
                    // This endpoint reports success as the number 200; getImage reads its code as
                    // the string "200", and initlike expects 1.
                    int code = obj.getInteger("code");
                    if (200 == code) {
                        JSONObject data = obj.getJSONObject("data");
                        // Both values are shown exactly as the server sends them, with no number
                        // formatting.
                        String points = data.getString("points");
                        String futurepoints = data.getString("futurepoints");
                        tv_points.setText(points);
                        tv_fureturepoint.setText(futurepoints);
                    }

                }
            }

            @Override
            public void onFailure(HttpException e, String s) {

            }
        });

    }

    private void getImage() {
        httpUtil.send(HttpRequest.HttpMethod.POST, URL.getUSERPOINTAD(), new RequestCallBack<String>() {
            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                String result = responseInfo.result;
                if (!Utils.isBlank(result)) {
                    JSONObject obj = JSON.parseObject(result);
                    String code = obj.getString("code");
                    if ("200".equals(code)) {
                        JSONArray array = obj.getJSONArray("data");
                        payResult = JSON.parseArray(array.toString(), PayResult.DataEntity.class);
                        // An empty data array yields an empty url, which takes the branch below
                        // that hides the image.
                        String img_url = payResult.isEmpty() ? "" : payResult.get(0).getImg();
                        if (!Utils.isBlank(img_url)) {
                            yaoyao_img.setImageURI(Uri.parse(img_url));
                        } else {
                            yaoyao_img.setVisibility(View.GONE);
                        }

                    } else {
                        // Any code other than "200" also hides the ad image.
                        yaoyao_img.setVisibility(View.GONE);
                    }
                }

            }

            @Override
            public void onFailure(HttpException e, String s) {

            }
        });
    }

    private void initlike() {
        // Requests ten products of type 31 for the current page; with page 3 the query ends in
        // page=3&pagenum=10.
        httpUtil.send(HttpRequest.HttpMethod.GET, URL.getYOULIKE() + "typeid=31&page="+ page + "&pagenum=10", new RequestCallBack<String>() {

            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                String result = responseInfo.result;
                try {
                    JSONObject obj = JSON.parseObject(result);
                    int code = obj.getInteger("code");
                    String msg = obj.getString("msg");
                    if (1 == code) {
                            JSONArray data = obj.getJSONArray("data");
                            List<RecommendProduct> caicais_ = JSON.parseArray(data.toString(), RecommendProduct.class);
                            // New items are added after those already loaded, so page 2 appears as
                            // items 11 to 20.
                            caicais.addAll(caicais_);
                            ptrfGridView.notifyDataSetChanged();
                            pullToRefreshListView.onRefreshComplete();
                    } else {
                        // A code other than 1 shows the server's message and still ends the
                        // refresh, so the loading indicator stops.
                        showToast(msg);
                        ptrfGridView.notifyDataSetChanged();
                        pullToRefreshListView.onRefreshComplete();
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(HttpException e, String s) {
                pullToRefreshListView.onRefreshComplete();
            }
        });
    }

    @Override
    public void setLeftBlack() {
        View view = findViewById(R.id.btn_back);
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PointsActivity.this.finish();
            }
        });
    }

    /**
     * 下拉
     *
     * @param refreshView
     */
    @Override
    public void onPullDownToRefresh(PullToRefreshBase refreshView) {

    }

    /**
     * 加载更多
     *
     * @param refreshView
     */
    @Override
    public void onPullUpToRefresh(PullToRefreshBase refreshView) {
        // Raised before the request so that initlike builds its query with the next page number.
        page++;
        initlike();

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_point_detail:
                intent = new Intent(this, PointDetailActivity.class);
                startActivity(intent);
                break;
            case R.id.tv_get_point:
                intent = new Intent(this, OrderListActivity.class);
                // Opens the order list filtered to orders awaiting receipt, with the service flag
                // set to "N".
                intent.putExtra("order_status", OrderStatusEnum.GOODS_WAIT_RECEIVING);
                intent.putExtra("activity_order_detail_service", "N");
                startActivity(intent);
                break;
            case R.id.yaoyao_img:
                // A tap before the ad has loaded, or when it returned no entries, does nothing.
                if (payResult != null && !payResult.isEmpty()) {
                    ActivityDistributor.sign(payResult.get(0).getSign(), payResult.get(0).getType1(), payResult.get(0).getType2(), payResult.get(0).getId(), this);
                }
                break;
        }
    }
}
