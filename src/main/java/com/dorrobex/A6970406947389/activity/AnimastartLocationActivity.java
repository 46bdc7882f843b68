/*
 * Lists the user's saved addresses, deletes one on the server through a swipe action, and either
 * returns a tapped address to the caller or opens LocationActivity to edit it. Each onResume posts
 * the user id to the address-list endpoint. The response is sorted so default addresses come
 * first, then copied into deleteList, which backs the adapter; swipe positions and the Back result
 * both index into that list. The b_shopping_cart extra, read in initview into bFrom, decides
 * whether a tap or Back returns an address as the activity result. A delete removes the matching
 * entry from deleteList only after the server replies with code 1.
 */
package com.dorrobex.A6970406947389.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.util.Log;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import cn.jpush.android.api.JPushInterface;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.dorrobex.A6970406947389.R;
import com.solderio.shop.Swipemenu.SwipeMenu;
import com.solderio.shop.Swipemenu.SwipeMenuCreator;
import com.solderio.shop.Swipemenu.SwipeMenuItem;
import com.solderio.shop.Swipemenu.SwipeMenuListView;
import com.dorrobex.A6970406947389.adapter.AddressItemAdapter;
import com.solderio.shop.bean.Address;
import com.dorrobex.A6970406947389.utils.PrefsConfig;
import com.solderio.shop.utils.URL;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.lidroid.xutils.DbUtils;
import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;
import com.tendcloud.tenddata.TCAgent;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class AnimastartLocationActivity extends Activity implements View.OnClickListener,AdapterView.OnItemClickListener,PullToRefreshBase.OnRefreshListener<ListView> {
    /**
     * Static mode flag set just before LocationActivity is started: 1 when the add button opens
     * it, 2 when an existing address is tapped.
     */
    public static int num = 1;
    private RelativeLayout imageView;
    private RelativeLayout relativeLayout;//新增地址
    private SwipeMenuListView pullToRefreshListView;
    private DbUtils dbUtils;
    private Intent intent;
    private RelativeLayout noResoles;
    private Context context;
    private static final String TAG = "AnimastartLocationAc";
    /**
     * Backing list handed to the adapter in getAddressList, so its order is the displayed order
     * and a row position is a valid index into it.
     */
    ArrayList<Address> deleteList = new ArrayList<Address>();
    private AddressItemAdapter mAddressAdapter;
    private String url = new URL().ZONG+"address/deleteRess"+new URL().ANQUAN2;
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_location_administartion);
        // initview must run before initoper and initMenuListView, because both use the views it
        // looks up.
        initview();
        initoper();

        initMenuListView();
    }
    private void initMenuListView(){

        // Every row gets one grey delete button 80 dp wide. At density 2.0, dp2px(80) gives 160 px
        // and the title size dp2px(5) gives 10.
        SwipeMenuCreator creator = new SwipeMenuCreator() {

            @Override
            public void create(SwipeMenu menu) {
                SwipeMenuItem deleteItem = new SwipeMenuItem(
                        AnimastartLocationActivity.this);
                deleteItem.setBackground(new ColorDrawable(Color.rgb(201,
                        201, 206)));
                deleteItem.setWidth(dp2px(80));
                deleteItem.setTitle("删除");
                deleteItem.setTitleSize(dp2px(5));
                deleteItem.setTitleColor(Color.WHITE);
                menu.addMenuItem(deleteItem);
            }
        };
        pullToRefreshListView.setMenuCreator(creator);
        pullToRefreshListView.setOnMenuItemClickListener(new SwipeMenuListView.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(int position, SwipeMenu menu, int index) {
                // Index 0 is the delete button, the only one the creator adds. The row position
                // maps straight into deleteList because that list backs the adapter.
                switch (index){
                    case 0:
                        deleteLocation(deleteList.get(position).getAddressid());
                        break;
                }
                return false;
            }
        });
    }

    /**
     * Posts the user id and address id to the delete endpoint. The server's msg is shown as a
     * toast whether or not the delete succeeded.
     */
    public void deleteLocation(final String id){
        HttpUtils http = new HttpUtils();
        // Cache expiry is given in milliseconds, here 10 000.
        http.configCurrentHttpCacheExpiry(10 * 1000);
        RequestParams params = new RequestParams();
        params.addBodyParameter("uid", PrefsConfig.u_id);
        params.addBodyParameter("address_id",id);


        http.send(HttpRequest.HttpMethod.POST, url, params, new RequestCallBack<String>() {

            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                String result = responseInfo.result;
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    // Code 1 means the server removed the address, so the local copy is dropped
                    // too.
                    if (jsonObject.getInt("code") == 1){
                        Toast.makeText(AnimastartLocationActivity.this,jsonObject.getString("msg"), Toast.LENGTH_LONG).show();
                        for (int i = 0; i < deleteList.size(); i++){
                            // Entries are matched by address id, not by the swiped position.
                            if (deleteList.get(i).getAddressid().equals(id)) {
                                deleteList.remove(deleteList.get(i));
                                mAddressAdapter.notifyDataSetChanged();

                                // When the last address is removed, the empty-state view is shown.
                                if (deleteList.size()<=0){
                                    noResoles.setVisibility(View.VISIBLE);
                                }


                            }
                        }

                    }else{
                        Toast.makeText(AnimastartLocationActivity.this,jsonObject.getString("msg"), Toast.LENGTH_LONG).show();

                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(com.lidroid.xutils.exception.HttpException e, String s) {
            }
        });
    }



    /**
     * Converts dp to pixels with the screen density and truncates the result; for example, 80 dp
     * at density 1.5 gives 120 px.
     */
    private int dp2px(int dp) {
        return (int) TypedValue
                .applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp,
                        getResources().getDisplayMetrics());
    }



    private void initoper() {
        relativeLayout.setOnClickListener(this);
        imageView.setOnClickListener(this);
    }

    private void initview() {
        this.context = this;
        relativeLayout = (RelativeLayout) findViewById(R.id.act_location_administartion_new_edittext);
        imageView = (RelativeLayout) findViewById(R.id.act_location_administartion_fan);
        noResoles = (RelativeLayout) findViewById(R.id.act_location_administartion_noresolt);
        pullToRefreshListView = (SwipeMenuListView) findViewById(R.id.act_location_administartion_pulltorefreshilistview);
        pullToRefreshListView.setOnItemClickListener(this);

        // bFrom stays false unless the caller passed b_shopping_cart as true.
        if (getIntent() != null) {
            bFrom = getIntent().getBooleanExtra("b_shopping_cart", false);
        }
    }

    public void onClick(View view) {

        switch (view.getId()) {

            // Back arrow: when bFrom is set, intentBack returns the first address as the result,
            // and finish then closes the screen.
            case R.id.act_location_administartion_fan:
                intentBack();
                finish();
                break;
            case R.id.act_location_administartion_new_edittext:
                intent = new Intent(this, LocationActivity.class);
                startActivity(intent);
                num = 1;
                break;

            default:
                break;
        }
    }


    /**
     * Fetches the user's addresses with a POST. It orders default addresses first, then either
     * rebuilds the adapter or updates the existing one, depending on bs.
     */
    public void getAddressList() {
        HttpUtils http = new HttpUtils();
        http.configCurrentHttpCacheExpiry(10 * 1000);
        RequestParams params = new RequestParams();
        params.addBodyParameter("uid", PrefsConfig.u_id);
        http.send(HttpRequest.HttpMethod.POST, URL.getUrlGetAddressList(), params, new RequestCallBack<String>() {

            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                String result = responseInfo.result;
                com.alibaba.fastjson.JSONObject jsonObject = JSON.parseObject(result);
                List<Address> addList = new ArrayList<Address>();
                // Any code other than 1 is treated as no addresses: a toast appears and the empty
                // view is shown.
                if (jsonObject.getInteger("code")==1) {
                    if (jsonObject != null) {
                        JSONArray jsonArray = jsonObject.getJSONArray("data");
                        if (jsonArray != null && jsonArray.size() > 0) {
                            for (int i = 0; i < jsonArray.size(); i++) {
                                addList.add(jsonArray.getObject(i, Address.class));
                            }
                        }

                        // Splits by address_default and appends the non-default list after the
                        // defaults, keeping server order within each group. For example, [A(N),
                        // B(Y), C(N)] becomes [B, A, C].
                        List<Address> unDefList = new ArrayList<Address>();
                        List<Address> deList = new ArrayList<Address>();
                        for (Address item : addList) {
                            if (item.getAddress_default().equals("Y")) {
                                deList.add(item);
                            } else {
                                unDefList.add(item);
                            }

                        }
                        deList.addAll(unDefList);


                        // bs is false for the load started in onResume, so deleteList is refilled
                        // and a new adapter is set. After a pull-to-refresh it is true, so the
                        // existing adapter receives the sorted list and the flag is reset.
                        if (bs == false) {
                            if (deleteList.size() > 0) {
                                deleteList.clear();
                            }
                            deleteList.addAll(deList);
                            noResoles.setVisibility(View.GONE);
                            mAddressAdapter = new AddressItemAdapter(deleteList, AnimastartLocationActivity.this);
                            pullToRefreshListView.setAdapter(mAddressAdapter);
                        } else {
                            mAddressAdapter.updatAdapter(deList);
                            mAddressAdapter.notifyDataSetChanged();
                            bs = false;
                        }
                    }
                }else {
                    Toast.makeText(AnimastartLocationActivity.this,"还没有添加地址", Toast.LENGTH_LONG).show();
                    noResoles.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onFailure(com.lidroid.xutils.exception.HttpException e, String s) {
            }
        });
    }


    /**
     * True when this screen was opened to pick an address for the caller rather than to manage
     * addresses.
     */
    private boolean bFrom = false;

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Address address = (Address) parent.getItemAtPosition(position);
        // In pick mode the tapped address goes back as the activity result. Otherwise num becomes
        // 2 and LocationActivity opens with that address to edit it.
        if (bFrom) {
            Intent intent = new Intent();
            intent.putExtra("address_item", address);
            setResult(RESULT_OK, intent);
            finish();
        } else {
            num = 2;
           Intent intents = new Intent(this, LocationActivity.class);
            intents.putExtra("address_item", address);
            startActivity(intents);
        }
    }


    public boolean onKeyDown(int keyCode, KeyEvent event) {

        // intentBack may set the result and finish; super.onKeyDown then applies the default Back
        // handling.
        if (keyCode == KeyEvent.KEYCODE_BACK) {

            intentBack();

        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Returns the first entry of deleteList to the caller; after sorting, that is a default
     * address when one exists. It does nothing unless bFrom is true and the list is non-empty.
     */
    private void intentBack() {
        if (deleteList.size()>0) {
            Address address = deleteList.get(0);
            if (bFrom) {
                Intent intent = new Intent();
                intent.putExtra("address_item", address);
                setResult(RESULT_OK, intent);
                finish();
            }
        }
    }
    public void log (String str){
        Log.i("zzz", str);
    }


    @Override
    protected void onResume() {
        super.onResume();
        // The list reloads on every resume, so an address added or edited in LocationActivity
        // appears when the user returns. The JPush and TCAgent resume calls pair with the pause
        // calls in onPause.
        getAddressList();
        JPushInterface.onResume(this);
        TCAgent.onResume(this);

    }

    @Override
    protected void onPause() {
        super.onPause();
        JPushInterface.onPause(this);
        TCAgent.onPause(this);
    }

    boolean bs = false;

    @Override
    public void onRefresh(PullToRefreshBase<ListView> refreshView) {
        getAddressList();
        bs = true;
    }
}
