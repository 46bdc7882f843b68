/*
 * Lists products tied to a coupon and a brand in two grids. onCreateView reads the coupon and
 * brand ids from the arguments, builds the views and adapters, then posts both ids to the coupon
 * product endpoint. A code-200 reply fills one list from "data" and another from "data_no" and
 * refreshes both grids. Taps in the first grid open one of two product detail screens chosen by
 * each item's is_app flag, while taps in the second grid always open ShopxqActivity. A progress
 * dialog covers the request and is dismissed on success, on a parse exception and on network
 * failure.
 */
package com.solderio.shop.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.solderio.shop.R;
import com.solderio.shop.activity.product.NewShopxqActivity;
import com.solderio.shop.activity.shop.ShopxqActivity;
import com.solderio.shop.adapter.FragmentReCommendGvItemAdapter;
import com.solderio.shop.entity.FragmentRcommendItemEntity;
import com.solderio.shop.utils.URL;
import com.solderio.shop.view.AutoMeasureHeightGridView;
import com.solderio.shop.view.MProgressDialog;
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

public class CouponGoodsListFrament extends Fragment {
    View view;

    public MProgressDialog progress;

    protected HttpUtils httpUtil;
    AutoMeasureHeightGridView gv_recommend,gv_recommend2;
    FragmentReCommendGvItemAdapter adapter,adapter2;
    /**
     * Backing list for the first grid, filled from the reply's "data" array.
     */
    List<FragmentRcommendItemEntity> dataList = new ArrayList<>();
    /**
     * Backing list for the second grid, filled from the reply's "data_no" array.
     */
    List<FragmentRcommendItemEntity> datanoList = new ArrayList<>();

    TextView tv_labe;
    String Coupon_id;
    String bannerid;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Bundle mBundle = getArguments();
        // The argument keys are "couponid" and "bannerid"; the values are sent on as coupon_id and
        // brands_id.
        Coupon_id = mBundle.getString("couponid");
        Log.e("mmm",Coupon_id);
        bannerid = mBundle.getString("bannerid");
        view = inflater.inflate(R.layout.layout_fragment_recommend, null);
        // initView has to run before initData, because it creates httpUtil, the progress dialog
        // and the adapters that the request and its callback use.
        initView();
        initData();
        return view;
    }

    public void initView() {
        progress = new MProgressDialog(getActivity(), true);
        progress.setMessage("");
        httpUtil = new HttpUtils();
        // xUtils reads this value as milliseconds, so cached responses for this client expire
        // after one second.
        httpUtil.configCurrentHttpCacheExpiry(1000L);
        tv_labe= (TextView) view.findViewById(R.id.tv_labe);
        gv_recommend = (AutoMeasureHeightGridView) view.findViewById(R.id.gv_fragment);
        gv_recommend2 = (AutoMeasureHeightGridView) view.findViewById(R.id.gv_fragment2);
        adapter = new FragmentReCommendGvItemAdapter(dataList, getActivity());
        gv_recommend.setAdapter(adapter);
        adapter2 = new FragmentReCommendGvItemAdapter(datanoList, getActivity());
        gv_recommend2.setAdapter(adapter2);
        gv_recommend.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // An is_app value of exactly "N" opens NewShopxqActivity; any other value opens
                // ShopxqActivity, both with the item's product id under "productId".
                if(dataList.get(i).getIs_app().equals("N")){
                    Intent intent=new Intent(getActivity(), NewShopxqActivity.class);
                    intent.putExtra("productId", dataList.get(i).getProduct_id());
                    startActivity(intent);
                }else{
                    Intent intent=new Intent(getActivity(), ShopxqActivity.class);
                    intent.putExtra("productId", dataList.get(i).getProduct_id());
                    startActivity(intent);
                }

            }
        });

        gv_recommend2.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {

                    // Unlike the first grid, no is_app check is made here.
                    Intent intent=new Intent(getActivity(),ShopxqActivity.class);
                    intent.putExtra("productId",datanoList.get(i).getProduct_id());
                    startActivity(intent);


            }
        });
    }

    public void initData() {

        showProgress();
        RequestParams params = new RequestParams();

        params.addBodyParameter("coupon_id", Coupon_id);
        params.addBodyParameter("brands_id", bannerid);
        httpUtil.send(HttpRequest.HttpMethod.POST, URL.getGETPROBYCOUPONID(), params, new RequestCallBack<String>() {

            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                String result = responseInfo.result;
                Log.e("sssssss",result);
                JSONObject object;
                try {
                    object = new JSONObject(result);
                    // Any code other than 200 leaves both lists unchanged, and the progress dialog
                    // is still hidden below.
                    if (200 == object.optInt("code")) {
                        // addAll appends, so items already in the lists are kept and the new ones
                        // follow them.
                        dataList.addAll(JSON.parseArray(object.getString("data"), FragmentRcommendItemEntity.class));
                        datanoList.addAll(JSON.parseArray(object.getString("data_no"), FragmentRcommendItemEntity.class));
                        adapter.notifyDataSetChanged();
                        // The label is made visible only when "data_no" has entries; nothing here
                        // hides it again.
                        if(datanoList.size()>0){

                            tv_labe.setVisibility(View.VISIBLE);
                        }
                        adapter2.notifyDataSetChanged();
                    }
                } catch (JSONException e1) {
                    e1.printStackTrace();
                }
                Log.e("aaaaaa",""+dataList.size());
                // This runs after the try/catch, so the dialog is dismissed even when parsing
                // threw JSONException.
                hideProgress();
            }

            @Override
            public void onFailure(HttpException e, String s) {
                hideProgress();
            }
        });
    }

    protected void showProgress() {
        // The dialog is shown only if it exists and is not already showing, so a repeated call
        // does nothing.
        if (progress != null && !progress.isShowing()) progress.show();
    }

    protected void hideProgress() {
        if (progress.isShowing()) progress.dismiss();
    }


}
