/*
 * Shows the signed-in user's points history as a paged pull-to-refresh list that can be filtered
 * to all, spending or income entries. A tap on one of three filter labels clears the shared list,
 * resets the page counters and starts a first load. A pull-down reloads page 1 and a pull-up loads
 * the next page. Each filter has its own request method: getData for all, getData1 for spending,
 * getData2 for income. All three parse the same entity type and fill one list that one adapter
 * shows. Each keeps its own page counter. Only getData also updates the redeemable points label.
 */
package com.solderio.shop.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.solderio.shop.App;
import com.solderio.shop.R;
import com.solderio.shop.adapter.MyWalletIntegralDetailAdapter;
import com.solderio.shop.base.PubActivity;
import com.solderio.shop.entity.MyWalletIntegralHPEntity;
import com.solderio.shop.entity.MyWalletIntegralHPListEntity;
import com.solderio.shop.utils.JsonUtil;
import com.solderio.shop.utils.URL;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.lidroid.xutils.http.ResponseInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * Implements OnRefreshListener2, which gives separate pull-down and pull-up callbacks, so each
 * direction can pick its own page and list handling.
 */
public class IntegralActivity extends PubActivity implements View.OnClickListener, PullToRefreshBase.OnRefreshListener2 {

    private RelativeLayout rlFan;

    private PullToRefreshListView lv_integral;

    MyWalletIntegralDetailAdapter adater;


    private RadioGroup rg;
    private TextView tv_all, tv_out, tv_in, tv_choose;
    private RadioButton coupons_btn1, coupons_btn2;
    private LinearLayout ll_container_check;

    /**
     * These type values choose the query fragment in getUrl: TYPE_IN adds flag=1, TYPE_OUT adds
     * flag=2, and TYPE_ALL adds no flag.
     */
    private final int TYPE_ALL = 1;//全部
    private final int TYPE_IN = 2;//收入
    private final int TYPE_OUT = 3;//支出

    /**
     * Passed to the request methods as RefreshNum. Down replaces the list, up appends to it, and
     * none appends and then attaches a new adapter.
     */
    private int refresh_down = 1;//下拉刷新
    private int refresh_up = 2;//上拉刷新
    private int refresh_none = 0;//首次加载

    /**
     * Each counter holds the next page to request for its filter. It starts at 1 and moves to 2
     * once a first load or a pull-down succeeds.
     */
    private int page_all = 1;//全部
    private int page_in = 1;
    private int page_out = 1;

    /**
     * One backing list serves all three filters. The adapter holds this same instance, so changes
     * here show up after notifyDataSetChanged.
     */
    List<MyWalletIntegralHPListEntity> list = new ArrayList<MyWalletIntegralHPListEntity>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.integral);
        findView();
        initProgressDialog();
        setLeftBlack();
        // If no user is signed in, no request is made and no adapter is set, so the list stays
        // empty.
        if (App.getInstance().isLogined()) {
            getData(getUrl(TYPE_ALL, page_all), refresh_none);
        }
    }

    public void findView() {
        rg = (RadioGroup) findViewById(R.id.integral_group);
        rlFan = (RelativeLayout) findViewById(R.id.coupons_img);
        ll_container_check = (LinearLayout) findViewById(R.id.ll_container_check);
        lv_integral = (PullToRefreshListView) findViewById(R.id.lv_integral);
        lv_integral.setOnRefreshListener(this);
        // BOTH turns on pull-down and pull-up, which route to onPullDownToRefresh and
        // onPullUpToRefresh.
        lv_integral.setMode(PullToRefreshBase.Mode.BOTH);

        tv_all = (TextView) findViewById(R.id.tv_all);
        tv_out = (TextView) findViewById(R.id.tv_out);
        tv_in = (TextView) findViewById(R.id.tv_in);
        coupons_btn1 = (RadioButton) findViewById(R.id.coupons_btn1);
        coupons_btn2 = (RadioButton) findViewById(R.id.coupons_btn2);
        tv_choose = (TextView) findViewById(R.id.tv_choose);

        //选择全部
        tv_all.setOnClickListener(this);
        //选择支出
        tv_out.setOnClickListener(this);
        //选择收入
        tv_in.setOnClickListener(this);
        //选择
        tv_choose.setOnClickListener(this);

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            //返回上一页
            case R.id.coupons_img:
                finish();
                break;
            //选择全部、支出、收入
            case R.id.tv_choose:
                // Shows or hides the filter panel. Choosing a filter below hides it again.
                if (ll_container_check.getVisibility() == View.GONE) {
                    ll_container_check.setVisibility(View.VISIBLE);
                } else {
                    ll_container_check.setVisibility(View.GONE);
                }
                break;
            case R.id.tv_all:
                // The old filter's rows are cleared and the adapter is notified before the
                // request, so stale rows from another filter are not left on screen while loading.
                list.clear();
                if (adater != null) adater.notifyDataSetChanged();
                // All three counters are reset, not just the chosen one, so a later switch to
                // another filter also starts from page 1.
                page_all = 1;
                page_out = 1;
                page_in = 1;
                // The pull handlers read this label text to decide which request to repeat, so it
                // must match the strings they compare against.
                tv_choose.setText("全部");
                ll_container_check.setVisibility(View.GONE);
                if (App.getInstance().isLogined()) {
                    getData(getUrl(TYPE_ALL, page_all), refresh_none);
                } else {
                    Toast.makeText(this, "请先登录", Toast.LENGTH_LONG).show();
                }
                break;
            case R.id.tv_out:
                list.clear();
                if (adater != null) adater.notifyDataSetChanged();
                page_all = 1;
                page_out = 1;
                page_in = 1;
                tv_choose.setText("支出");
                ll_container_check.setVisibility(View.GONE);
                if (App.getInstance().isLogined()) {
                    // Spending entries use getData1 with page_out; the income case below uses
                    // getData2 with page_in.
                    getData1(getUrl(TYPE_OUT, page_out), refresh_none);
                } else {
                    Toast.makeText(this, "请先登录", Toast.LENGTH_LONG).show();
                }
                break;
            case R.id.tv_in:
                list.clear();
                if (adater != null) adater.notifyDataSetChanged();
                page_all = 1;
                page_out = 1;
                page_in = 1;
                tv_choose.setText("收入");
                ll_container_check.setVisibility(View.GONE);
                if (App.getInstance().isLogined()) {
                    getData2(getUrl(TYPE_IN, page_in), refresh_none);
                } else {
                    Toast.makeText(this, "请先登录", Toast.LENGTH_LONG).show();
                }
                break;

            default:
                break;
        }
    }

    /**
     * 获取积分
     */
    public void getData(String url, final int RefreshNum) {
        // The progress dialog is shown here and hidden in both callbacks, but on success only when
        // the body is non-empty.
        showProgress();
        httpGetData(URL.getUrlHysc() + url, new HttpGetResponse() {
            @Override
            public void succeedGet(ResponseInfo<String> responseInfo) {
                String json = responseInfo.result;
                if (!TextUtils.isEmpty(json)) {
                    MyWalletIntegralHPEntity response = JsonUtil.getObject(json, MyWalletIntegralHPEntity.class);
                    // Login is checked again when the response arrives, so a sign-out during the
                    // request shows a prompt instead of changing the list.
                    if (App.getInstance().isLogined()) {
                        // This method treats only code "1" (together with the record check) as
                        // success; any other code shows the server message.
                        if (response.code.equals("1") && !response.data.record.equals("")) {
                            // Pull-down: the list is rebuilt from page 1. Setting page_all to 2
                            // makes the next pull-up request page 2, whatever page had been
                            // reached before.
                            if (refresh_down == RefreshNum) {
                                list.clear();
                                list.addAll(response.data.record);
                                if (adater != null) adater.notifyDataSetChanged();
                                page_all = 2;
                            } else if (refresh_up == RefreshNum) {
                                list.addAll(response.data.record);
                                showList();
                                page_all++;
                            } else {
                                list.addAll(response.data.record);
                                adater = new MyWalletIntegralDetailAdapter(list, IntegralActivity.this);
                                lv_integral.setAdapter(adater);
                                page_all++;

                            }
                            // The redeemable total is only refreshed by the all-entries request,
                            // and only when the response carries a points object.
                            if (response.data.points != null)
                                coupons_btn1.setText("可兑换积分：" + response.data.points.points + "分");

                        } else {
                            showToast(response.msg);
                        }
                    } else {
                        Toast.makeText(IntegralActivity.this, "请先登录", Toast.LENGTH_LONG).show();
                    }
                    // Ends the pull animation so the list can be pulled again.
                    lv_integral.onRefreshComplete();
                    hideProgress();
                }
            }

            @Override
            public void errorGet(String s) {
                lv_integral.onRefreshComplete();
                hideProgress();
                showToast(s);

            }
        });
    }

    /**
     * 获取积分
     */
    public void getData1(String url, final int RefreshNum) {
        showProgress();
        httpGetData(URL.getUrlHysc() + url, new HttpGetResponse() {
            @Override
            public void succeedGet(ResponseInfo<String> responseInfo) {
                String json = responseInfo.result;
                if (!TextUtils.isEmpty(json)) {
                    MyWalletIntegralHPEntity response = JsonUtil.getObject(json, MyWalletIntegralHPEntity.class);
                    if (App.getInstance().isLogined()) {
                        // Unlike getData, any code other than "" or "0" counts as success here,
                        // and the points label is not touched.
                        if (response.code.equals("") || response.code.equals("0")) {
                            showToast(response.msg);
                        } else {
                            if (refresh_down == RefreshNum) {
                                list.clear();
                                list.addAll(response.data.record);
                                if (adater != null) adater.notifyDataSetChanged();
                                // The pull-down branch resets the spending counter so the next
                                // pull-up fetches page 2.
                                page_out = 2;
                            } else if (refresh_up == RefreshNum) {
                                list.addAll(response.data.record);
                                showList();
                                page_out++;
                            } else {
                                list.addAll(response.data.record);
                                adater = new MyWalletIntegralDetailAdapter(list, IntegralActivity.this);
                                lv_integral.setAdapter(adater);
                                page_out++;
                            }

                        }
                    } else {
                        Toast.makeText(IntegralActivity.this, "请先登录", Toast.LENGTH_LONG).show();
                    }
                    lv_integral.onRefreshComplete();
                    hideProgress();
                }
            }

            @Override
            public void errorGet(String s) {
                lv_integral.onRefreshComplete();
                hideProgress();
                showToast(s);
            }

        });
    }

    /**
     * 获取积分
     */
    public void getData2(String url, final int RefreshNum) {
        showProgress();
        httpGetData(URL.getUrlHysc() + url, new HttpGetResponse() {
            @Override
            public void succeedGet(ResponseInfo<String> responseInfo) {
                String json = responseInfo.result;
                if (!TextUtils.isEmpty(json)) {
                    MyWalletIntegralHPEntity response = JsonUtil.getObject(json, MyWalletIntegralHPEntity.class);
                    if (App.getInstance().isLogined()) {
                        // The success test and branch handling match getData1 but use the income
                        // counter page_in.
                        if (response.code.equals("") || response.code.equals("0")) {
                            showToast(response.msg);
                        } else {
                            if (refresh_down == RefreshNum) {
                                list.clear();
                                list.addAll(response.data.record);
                                if (adater != null) adater.notifyDataSetChanged();
                                page_in = 2;
                            } else if (refresh_up == RefreshNum) {
                                list.addAll(response.data.record);
                                showList();
                                page_in++;
                            } else {
                                list.addAll(response.data.record);
                                adater = new MyWalletIntegralDetailAdapter(list, IntegralActivity.this);
                                lv_integral.setAdapter(adater);
                                page_in++;
                            }
                        }
                    } else {
                        Toast.makeText(IntegralActivity.this, "请先登录", Toast.LENGTH_LONG).show();
                    }
                    lv_integral.onRefreshComplete();
                    hideProgress();
                }
            }

            @Override
            public void errorGet(String s) {
                lv_integral.onRefreshComplete();
                hideProgress();
                showToast(s);

            }
        });
    }

    /** Shows the list after a pull-up, creating the adapter if no refresh_none load has done so yet. */
    private void showList() {
        if (adater == null) {
            adater = new MyWalletIntegralDetailAdapter(list, IntegralActivity.this);
            lv_integral.setAdapter(adater);
        } else {
            adater.notifyDataSetChanged();
        }
    }

    /**
     * Builds the query fragment appended to URL.getUrlHysc(). For uid 42, TYPE_IN and page 3 the
     * result is "&uid=42&flag=1&page=3". It reads the uid from the current user, so it needs a
     * signed-in user.
     */
    public String getUrl(int type, int page) {
        String url = null;
        switch (type) {
            case TYPE_ALL:
                url = "&uid=" + App.getInstance().getUserInfo().getUid() + "&page=" + page;
                break;
            case TYPE_IN:
                url = "&uid=" + App.getInstance().getUserInfo().getUid() + "&flag=1&page=" + page;
                break;
            case TYPE_OUT:
                url = "&uid=" + App.getInstance().getUserInfo().getUid() + "&flag=2&page=" + page;
                // For any type not listed the result stays null.
                break;
        }
        return url;
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase refreshView) {
        // The request to repeat is picked from the filter label. Any label other than the all and
        // spending texts falls through to the income request.
        String tvchoose = tv_choose.getText().toString();
        if ("全部".equals(tvchoose)) {
            // Pull-down always asks for page 1 and uses refresh_down, so the success branch
            // replaces the list.
            getData(getUrl(TYPE_ALL, 1), refresh_down);
        } else if ("支出".equals(tvchoose)) {
            getData1(getUrl(TYPE_OUT, 1), refresh_down);
        } else {
            getData2(getUrl(TYPE_IN, 1), refresh_down);
        }
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase refreshView) {
        String tvchoose = tv_choose.getText().toString();
        if ("全部".equals(tvchoose)) {
            // Pull-up asks for the filter's stored next page, which the success branch then
            // advances by one.
            getData(getUrl(TYPE_ALL, page_all), refresh_up);
        } else if ("支出".equals(tvchoose)) {
            getData1(getUrl(TYPE_OUT, page_out), refresh_up);
        } else {
            getData2(getUrl(TYPE_IN, page_in), refresh_up);
        }

    }

}
