/*
 * Shows a shop's two average scores in one TextView: newInstance puts the shop id into the
 * arguments, and onCreateView reads it back, starts the score request and returns the still empty
 * view, which the callback fills once a result arrives.
 */
package com.solderio.shop.fragment.shop.nearshop;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.solderio.shop.dataService.ApiService;
import com.solderio.shop.dataService.ApiServiceCallback;
import com.solderio.shop.model.SellerShopEvaluate;

/**
 * 店铺评价: the shop's and its products' scores, loaded for the shop id.
 */
public class NearShopEvaluationFragment extends Fragment {

    private TextView scores;

    public static NearShopEvaluationFragment newInstance(String shopId) {
        NearShopEvaluationFragment fragment = new NearShopEvaluationFragment();
        Bundle args = new Bundle();
        // The framework keeps arguments when it re-creates the fragment, so the id survives and
        // the request can be made again.
        args.putString("shopId", shopId);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        scores = new TextView(getActivity());
        ApiService.getInstance().getShopEvaluate(getArguments().getString("shopId"))
                .enqueue(new ApiServiceCallback<SellerShopEvaluate>() {
                    @Override
                    public void onSuccessful(SellerShopEvaluate result) {
                        // A null result leaves the view blank; otherwise the shop average goes on
                        // the first line and the product average on the second.
                        if (result != null) {
                            scores.setText("店铺评分 " + result.getShop_avg() + "\n商品评分 " + result.getShop_product_avg());
                        }
                    }
                });
        return scores;
    }
}
