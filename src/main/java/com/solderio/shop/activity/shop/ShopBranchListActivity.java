/*
 * Lists the other branches of one shop. The shop id comes from the "shopId" intent extra and is
 * sent through ApiService.getBranch. A non-empty result is appended to list and shown through
 * ListViewAdapter, which builds one ShopBranchHolder per row. A null or empty result leaves the
 * list view without an adapter, and the back row finishes the activity.
 */
package com.solderio.shop.activity.shop;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.solderio.shop.R;
import com.solderio.shop.adapter.MyBaseAdapter;
import com.solderio.shop.base.PubActivity;
import com.solderio.shop.bean.ShopBranch;
import com.solderio.shop.dataService.ApiService;
import com.solderio.shop.dataService.ApiServiceCallback;
import com.solderio.shop.holder.BaseHolder;
import com.solderio.shop.holder.ShopBranchHolder;
import com.solderio.shop.utils.ImageLoad;
import com.lidroid.xutils.HttpUtils;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.List;

public class ShopBranchListActivity extends PubActivity implements View.OnClickListener {

    private Intent intent;
    private String shopId;
    private TextView tittle;
    private ListView listView;
    private ArrayList<ShopBranch> list = new ArrayList<>();
    private HttpUtils httpUtils;
    private ImageLoader imageLoader;
    private DisplayImageOptions instance;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_shop_branch_list);
        // init must come before initData so that shopId is set when the request is built.
        init();
        initView();
        initData();
    }

    private void init() {
        intent = getIntent();
        if (intent != null) {
            // getStringExtra gives null when the extra is absent, and that null is then passed to
            // getBranch.
            shopId = intent.getStringExtra("shopId");
        }
        imageLoader = ImageLoader.getInstance();
        instance = ImageLoad.getInstance();
    }

    public void initView() {
        tittle = (TextView) findViewById(R.id.includ_act_titles);
        tittle.setText("其他分店");
        RelativeLayout fanHui = (RelativeLayout) findViewById(R.id.includ_act_returns);
        fanHui.setOnClickListener(this);
        listView = (ListView) findViewById(R.id.listview);
    }

    private void initData() {

        // Asynchronous; only the success callback is overridden here.
        ApiService.getInstance().getBranch(shopId).enqueue(new ApiServiceCallback<List<ShopBranch>>() {
            @Override
            public void onSuccessful(List<ShopBranch> result) {
                if (result != null && result.size() > 0) {
                    list.addAll(result);
                    showListView();
                }
            }
        });

    }

    private void showListView() {
        // The adapter wraps the same list instance that the callback appended to.
        ListViewAdapter adapter = new ListViewAdapter(list);
        listView.setAdapter(adapter);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.includ_act_returns:
                finish();
                break;
        }
    }

    class ListViewAdapter extends MyBaseAdapter {
        public ListViewAdapter(List list) {
            super(list);
        }

        @Override
        protected BaseHolder getHolder() {
            return new ShopBranchHolder(ShopBranchListActivity.this);

        }
    }
}
