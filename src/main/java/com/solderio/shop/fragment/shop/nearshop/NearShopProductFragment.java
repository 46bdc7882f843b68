/*
 * Lists every product of a shop in one flat ListView: newInstance stores the serialized shop
 * detail in the arguments, and onCreateView reads it back, gathers the products of each category
 * in category order and hands that list to NearShopProductItemsAdapter.
 */
package com.solderio.shop.fragment.shop.nearshop;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.solderio.shop.adapter.NearShopProductItemsAdapter;
import com.solderio.shop.model.nearshop.NearShopCategory;
import com.solderio.shop.model.nearshop.NearShopDetail;
import com.solderio.shop.model.nearshop.NearShopProduct;

import java.util.ArrayList;
import java.util.List;

/**
 * 店铺商品: the products of all categories of the loaded shop detail, in one list.
 */
public class NearShopProductFragment extends Fragment {

    private NearShopDetail detail;

    public static NearShopProductFragment newInstance(NearShopDetail detail) {
        NearShopProductFragment fragment = new NearShopProductFragment();
        Bundle args = new Bundle();
        args.putSerializable("detail", detail);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The detail is used without a null check, so newInstance must be given a non-null detail.
        detail = (NearShopDetail) getArguments().getSerializable("detail");
        List<NearShopProduct> products = new ArrayList<>();
        // A missing category list or a category with no product list is skipped, giving an empty
        // list instead of an error; categories holding 2 and 3 products give 5 rows, the first
        // category's first.
        if (detail.getNearShopCategories() != null) {
            for (NearShopCategory category : detail.getNearShopCategories()) {
                if (category.getProducts() != null) {
                    products.addAll(category.getProducts());
                }
            }
        }
        ListView listView = new ListView(getActivity());
        listView.setAdapter(new NearShopProductItemsAdapter(products));
        return listView;
    }
}
