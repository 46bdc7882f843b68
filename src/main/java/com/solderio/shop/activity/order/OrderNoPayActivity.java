/*
 * Unpaid-orders variant of OrderListActivity. It keeps the parent's paging, title and refresh
 * flow, but fetches with getDaiFuKuans using only the user id and page, and shows rows through
 * OrderListNoPayAdapter.
 */
package com.solderio.shop.activity.order;

import com.solderio.shop.App;
import com.solderio.shop.adapter.BaseRecyclerViewAdapter;
import com.solderio.shop.adapter.order.OrderListNoPayAdapter;
import com.solderio.shop.dataService.ApiService;

import retrofit2.Call;

public class OrderNoPayActivity extends OrderListActivity {

    @Override
    protected Call getCall() {
        return ApiService.getInstance().getDaiFuKuans(
                App.getInstance().getUserInfo().getUid(),
                pageIndex);
    }

    @Override
    protected BaseRecyclerViewAdapter createAdapter() {
        return new OrderListNoPayAdapter();
    }
}
