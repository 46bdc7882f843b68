/*
 * Sets up a back button and a title, then asks ApiService for the excellent-shop list. When the
 * reply arrives, the RecyclerView gets an ExcellentShopAdapter for it, and the adapter handles
 * taps.
 */
package com.solderio.shop.activity;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.solderio.shop.R;
import com.solderio.shop.adapter.ExcellentShopAdapter;
import com.solderio.shop.base.PubActivity;
import com.solderio.shop.dataService.ApiService;
import com.solderio.shop.dataService.ApiServiceCallback;
import com.solderio.shop.model.ExcellentShop;

import java.util.List;

/**
 * 甄选: the excellent shops, one picture each (ExcellentShopAdapter); a tap opens the shop's link.
 */
public class ExcellentShopsActivity extends PubActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Uses the activity_shop_service layout, whose ids btn_back, tv_title and recycler_content
        // are read below.
        setContentView(R.layout.activity_shop_service);
        findViewById(R.id.btn_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        TextView titles = (TextView) findViewById(R.id.tv_title);
        titles.setText("甄选");
        titles.setVisibility(View.VISIBLE);
        final RecyclerView recyclerView = (RecyclerView) findViewById(R.id.recycler_content);
        // The layout manager is set before any adapter arrives, so the list is ready once the
        // callback sets one.
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // The request runs in the background. The list stays empty until onSuccessful runs.
        ApiService.getInstance().getExcellentShops().enqueue(new ApiServiceCallback<List<ExcellentShop>>() {
            @Override
            public void onSuccessful(List<ExcellentShop> result) {
                // A null result leaves the RecyclerView without an adapter, so nothing is shown.
                if (result != null) {
                    recyclerView.setAdapter(new ExcellentShopAdapter(result, ExcellentShopsActivity.this));
                }
            }
        });
    }
}
