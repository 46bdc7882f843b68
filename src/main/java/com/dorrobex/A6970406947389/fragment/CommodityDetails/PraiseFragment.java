/*
 * Loads the first page of evaluations for a product and shows its score, tag counts and review
 * list. onCreateView binds the views and reads the product id from the "uid" argument. initView
 * then posts pid, page 1 and pagenum 20 to the evaluation endpoint. The success callback parses
 * the "data" object into Evaluate with fastjson, writes the score to a text view and a rating bar,
 * and adds one inflated label per tag to the flow layout. It then sets a PFAdapter over the review
 * entries. Only pull-up is enabled, and the refresh and item-click callbacks do nothing.
 */
package com.dorrobex.A6970406947389.fragment.CommodityDetails;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.dorrobex.A6970406947389.R;
import com.solderio.shop.adapter.PFAdapter;
import com.dorrobex.A6970406947389.adapter.TagGrid3;
import com.solderio.shop.bean.ArrEntity;
import com.dorrobex.A6970406947389.bean.Evaluate;
import com.solderio.shop.entity.SignEntity;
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

public class PraiseFragment extends Fragment implements PullToRefreshBase.OnRefreshListener2,AdapterView.OnItemClickListener {
    SharedPreferences defaultSharedPreferences;
    TextView inflate1;
    private static final String TAG = "PraiseFragment";
    Evaluate evaluate;
    PullToRefreshListView mPullRefreshListView;
    private List<ArrEntity> list_ArrEntity = new ArrayList<>();
    PFAdapter praiseFragment;
    String uid;
    LinearLayout layout;
    TextView tvIntegal;
    PullToRefreshListView viewById;
    RatingBar ratingbar;
    TextView txt;
    FlowLayout flow;
    List<String> se;
    public List<TextView> textViewList = new ArrayList<>();
    TagGrid3 tagGrid;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Log.w(TAG, "");
        View inflate = inflater.inflate(R.layout.praise, null);
        mPullRefreshListView = (PullToRefreshListView) inflate.findViewById(R.id.praise_refresh_list);

        // PULL_FROM_END allows only the pull-up gesture, which goes to onPullUpToRefresh.
        mPullRefreshListView.setMode(PullToRefreshBase.Mode.PULL_FROM_END);
        mPullRefreshListView.setOnRefreshListener( this);
        mPullRefreshListView.setOnItemClickListener(this);
        defaultSharedPreferences = PreferenceManager.getDefaultSharedPreferences(getActivity());
        flow = (FlowLayout) inflate.findViewById(R.id.id_flowlayout);
        flow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });

        // Read before the request is built; a missing key gives null, and "" + null turns the pid
        // body parameter into the string "null".
        uid = getArguments().getString("uid");

        ratingbar = (RatingBar) inflate.findViewById(R.id.praise_ratingbar);
        tvIntegal = (TextView) inflate.findViewById(R.id.integal);
        layout = (LinearLayout) inflate.findViewById(R.id.praise_layout);
        viewById = (PullToRefreshListView) inflate.findViewById(R.id.praise_refresh_list);
        // The success callback writes to ratingbar, tvIntegal, layout and flow, so these are all
        // bound above before the request is sent.
        initView(inflater);

        return inflate;
    }

    private void initView(final LayoutInflater inflater) {
        HttpUtils httpUtils = new HttpUtils();
        RequestParams requestParams = new RequestParams();
        // Sent as form fields of a POST; only the first page of 20 entries is requested.
        requestParams.addBodyParameter("pid", "" + uid);
        requestParams.addBodyParameter("page", "1");
        requestParams.addBodyParameter("pagenum", "20");
        httpUtils.send(HttpRequest.HttpMethod.POST, URL.getUrlCommodityEvaluate(), requestParams, new RequestCallBack<String>() {
            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {


                String result = responseInfo.result;
                JSONObject jsonObject = null;
                try {
                    jsonObject = new JSONObject(result);
                } catch (JSONException e) {
                    e.printStackTrace();
                    return;
                }
                // A missing "data" object throws on the next line.
                JSONObject data1 = jsonObject.optJSONObject("data");
                evaluate = JSON.parseObject(data1.toString(), Evaluate.class);
                String pingfen = evaluate.getPingfen();

                tvIntegal.setText(pingfen);
                // The same score string is parsed as a float for the rating bar, so "4.5" calls
                // setRating(4.5f); a null or non-numeric score throws here.
                float v = Float.parseFloat(pingfen);
                ratingbar.setRating(v);
                List<SignEntity> sign = evaluate.getSign();
                se = new ArrayList<String>();
                // The fixed first label is followed by one label per tag in the form name(count);
                // a tag "A" with count 5 gives "A(5)", so se holds sign.size() + 1 entries.
                se.add("全部");
                for (int i = 0; i < sign.size(); i++) {
                    se.add(sign.get(i).getSign_name() + "(" + sign.get(i).getSign_num() + ")");
                }
                for (int i = 0; i < se.size(); i++) {
                    txt = (TextView) inflater.inflate(
                            R.layout.tv, flow, false);
                    txt.setText(se.get(i));
                    flow.addView(txt);
                    textViewList.add(txt);
                    // The height is num * 96 pixels, with num read from shared preferences and
                    // defaulting to 1; num 1 gives 96 and num 3 gives 288. The same value is
                    // applied on every pass of the loop.
                    int num = defaultSharedPreferences.getInt("num", 1);
                    LinearLayout.LayoutParams layout1 = (LinearLayout.LayoutParams) layout.getLayoutParams();
                    layout1.height = num * 96;
                    layout.setLayoutParams(layout1);
                }
                // Built from the same label list as the flow-layout views.
                tagGrid = new TagGrid3(se, getActivity());

                list_ArrEntity = evaluate.getArr();
                int size = list_ArrEntity.size();
                praiseFragment = new PFAdapter(list_ArrEntity, getActivity());
                // Each successful response creates a new adapter over the parsed entries,
                // replacing any previous one.
                mPullRefreshListView.setAdapter(praiseFragment);
                praiseFragment.notifyDataSetChanged();
            }

            @Override
            public void onFailure(HttpException e, String s) {

            }
        });
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase refreshView) {

    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase refreshView) {

    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

    }
}
