/*
 * Shows the user's delivery addresses and keeps them in step with the server. onResume reloads the
 * list each time the screen comes back, so additions and edits made on the edit screen appear
 * here. A row's buttons open the edit screen, make the address the default through
 * AddressEditActivity.save followed by a reload, or delete it and reload. The adapter and both
 * listeners share the addresses list: positions index into it, and only loadAddresses replaces its
 * contents. In select mode a plain tap on a row returns that address to the caller.
 */
package com.solderio.shop.activity.address;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;
import com.solderio.shop.App;
import com.solderio.shop.R;
import com.solderio.shop.adapter.AddressItemAdapter;
import com.solderio.shop.base.PubActivity;
import com.solderio.shop.bean.Address;
import com.solderio.shop.utils.URL;

import java.util.ArrayList;
import java.util.List;

/**
 * 收货地址: the user's addresses. An address is edited, made the default or deleted; with the extra
 * "AddressListActivity.SelectPattern" a tapped address is handed back to the caller under
 * "AddressListActivity.SelectedAddress".
 */
public class AddressListActivity extends PubActivity {

    /**
     * The adapter is built on this same list object. It is cleared and refilled in place and
     * followed by notifyDataSetChanged, so the rows always match its contents.
     */
    private final List<Address> addresses = new ArrayList<>();
    private AddressItemAdapter adapter;
    private TextView emptyView;
    /**
     * Read once from the launching intent. It is false when the extra is missing, and then a row
     * tap does nothing.
     */
    private boolean selectPattern;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_address_list);
        setLeftBlack();
        setCenterTitle("收货地址");
        selectPattern = getIntent().getBooleanExtra("AddressListActivity.SelectPattern", false);
        emptyView = (TextView) findViewById(R.id.tv_empty_address);
        RecyclerView recyclerView = (RecyclerView) findViewById(R.id.rv_address);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new AddressItemAdapter(addresses);
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // The position comes from the adapter built on addresses, so it indexes this same
                // list.
                Address address = addresses.get(position);
                if (view.getId() == R.id.btn_edit_address) {
                    startActivity(new Intent(AddressListActivity.this, AddressEditActivity.class).putExtra("address", address));
                } else if (view.getId() == R.id.cb_default_address) {
                    // Passes "Y" as the default flag and hands the reload to save as a Runnable
                    // instead of reloading here.
                    AddressEditActivity.save(address, "Y", new Runnable() {
                        @Override
                        public void run() {
                            loadAddresses();
                        }
                    }, AddressListActivity.this);
                } else if (view.getId() == R.id.btn_delete_address) {
                    delete(address);
                }
            }
        });
        recyclerView.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {
                if (selectPattern) {
                    // The Address goes into the result intent as an extra, so the caller reads it
                    // back under the same key.
                    setResult(RESULT_OK, new Intent().putExtra("AddressListActivity.SelectedAddress", addresses.get(position)));
                    finish();
                }
            }
        });
        recyclerView.setAdapter(adapter);
        findViewById(R.id.btn_add_address).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // No result is awaited. The new address shows up because onResume reloads when
                // this screen comes back.
                startActivity(new Intent(AddressListActivity.this, AddressEditActivity.class));
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloading here instead of once in onCreate also picks up changes made on the edit
        // screen.
        loadAddresses();
    }

    /** Removes the address at the server (the path that the older address list deletes with), then lists the rest. */
    private void delete(Address address) {
        RequestParams params = new RequestParams();
        params.addBodyParameter("uid", App.getInstance().getUserInfo().getUid());
        params.addBodyParameter("address_id", address.getAddressid());
        httpUtil.send(HttpRequest.HttpMethod.POST, URL.ZONG + "address/deleteRess" + URL.getANQUAN2(), params, new RequestCallBack<String>() {
            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                // The server's msg is toasted whatever the code, and only code 1 triggers a
                // reload.
                JSONObject reply = JSON.parseObject(responseInfo.result);
                toast(reply.getString("msg"));
                if (reply.getIntValue("code") == 1) {
                    loadAddresses();
                }
            }

            @Override
            public void onFailure(HttpException error, String msg) {
                toast(msg);
            }
        });
    }

    private void loadAddresses() {
        RequestParams params = new RequestParams();
        params.addBodyParameter("uid", App.getInstance().getUserInfo().getUid());
        httpUtil.send(HttpRequest.HttpMethod.POST, URL.getUrlGetAddressList(), params, new RequestCallBack<String>() {
            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                JSONObject reply = JSON.parseObject(responseInfo.result);
                // The list is cleared before the code is checked. A reply with a code other than 1
                // therefore empties the list and puts the server's msg in the empty view instead
                // of leaving old rows on screen.
                addresses.clear();
                if (reply.getIntValue("code") == 1) {
                    addresses.addAll(JSON.parseArray(reply.getString("data"), Address.class));
                } else {
                    emptyView.setText(reply.getString("msg"));
                }
                // Example: code 1 with an empty data array leaves the list empty, so the empty
                // view shows with whatever text it already held.
                emptyView.setVisibility(addresses.isEmpty() ? View.VISIBLE : View.GONE);
                adapter.notifyDataSetChanged();
            }

            @Override
            public void onFailure(HttpException error, String msg) {
                // A transport failure leaves the previous addresses on screen and only toasts.
                toast(msg);
            }
        });
    }
}
