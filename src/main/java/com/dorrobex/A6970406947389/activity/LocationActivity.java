/*
 * Lets the user view, add or edit one address: contact name, phone, province, city and county, a
 * detail line, and a default flag. The three region spinners are filled from a local SQLite
 * database through LocationDBMgr. Their selection listeners store the picked codes in provinceId,
 * cityId and countryId and reload the spinner below. When an "address_item" extra is present, the
 * address is fetched from the server and shown in the read-only llOver panel, and the save label
 * switches between that panel and the editable llet panel, where btn_update posts the changes.
 * With no extra, the editable panel is shown and the save label posts a new address; both requests
 * need checkInput to pass first.
 */
package com.dorrobex.A6970406947389.activity;

import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import cn.jpush.android.api.JPushInterface;

import com.alibaba.fastjson.JSON;
import com.dorrobex.A6970406947389.R;
import com.dorrobex.A6970406947389.adapter.AddressAdapter;
import com.solderio.shop.base.PubActivity;
import com.solderio.shop.bean.Address;
import com.dorrobex.A6970406947389.bean.AddressItem;
import com.solderio.shop.utils.LocationDBMgr;
import com.dorrobex.A6970406947389.utils.PrefsConfig;
import com.solderio.shop.utils.UIUtils;
import com.solderio.shop.utils.URL;
import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;

import java.util.ArrayList;
import java.util.Timer;
import java.util.TimerTask;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Acts as its own click listener for the back area, the save/edit label and the update button, and
 * as the checked-change listener for the default checkbox in the edit panel.
 */
public class LocationActivity extends PubActivity implements View.OnClickListener, CompoundButton.OnCheckedChangeListener {
    private RelativeLayout fanHui;

    private TextView tvSave;
    private LinearLayout llOver;

    private LinearLayout llet;

    private static final String TAG = "LocationActivity";
    /**
     * Holds "Y" or "N" and is sent as the "default" parameter by both the add and the update
     * request; only onCheckedChanged changes it.
     */
    private String defaultAdd = "N";

    private Intent intent;

    private EditText mEt01;
    private EditText mEt02;
    private Spinner mSpProvince;
    private Spinner mSpCity;
    private Spinner mSpCountry;
    private EditText mEt07;
    private CheckBox mCbSetDefault;

    private Button mBtnUpdate;
    private CheckBox mCbSetDefOver;

    private TextView mTv01;
    private TextView mTv02;
    private TextView mTv03;
    private TextView mTv04;
    private TextView mTv05;

    private TextView mTv07;

    /**
     * Starts as the Address passed in the intent extra and is replaced by the server's detail in
     * initOpre; edit mode copies its fields, and updateAddressInfo reads its address id.
     */
    private Address addressItem;
    private LocationDBMgr dbm;
    private SQLiteDatabase db;
    /**
     * The three lists back the current spinner adapters and are rebuilt on every reload; initAirea
     * searches them by code to find spinner positions.
     */
    private ArrayList<AddressItem> list1;//省集合
    private ArrayList<AddressItem> list2;//城市集合
    private ArrayList<AddressItem> list3;//区集合
    /**
     * Codes of the selected province, city and county; 0 means nothing was picked, and checkInput
     * rejects that.
     */
    private int provinceId;
    private int cityId;
    private int countryId;
    /**
     * True only after initOpre has shown a fetched address; it decides whether tapping the save
     * label toggles panels or adds a new address.
     */
    private boolean update_flag;
    /**
     * Built from the ZONG and ANQUAN2 fields of URL around the "address/ressDetail" path; only
     * requestAddressInfo uses it.
     */
    private String url = new URL().ZONG+"address/ressDetail"+new URL().ANQUAN2;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Android requires requestWindowFeature to be called before setContentView, so the title
        // bar is removed before the layout is inflated.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_loaction_one);
        initview();
        // When AnimastartLocationActivity.num equals 1, nothing is fetched and the panels keep the
        // visibility the layout gives them; otherwise requestAddressInfo decides between fetch and
        // a blank form.
        if (AnimastartLocationActivity.num == 1) {
            update_flag = false;
        } else {
            requestAddressInfo();
        }
    }

    private void initview() {
        fanHui = (RelativeLayout) findViewById(R.id.act_location_fan);
        tvSave = (TextView) findViewById(R.id.act_location_save);
        llOver = (LinearLayout) findViewById(R.id.act_location_ll_over);
        llet = (LinearLayout) findViewById(R.id.act_location_ll_et);

        mEt01 = (EditText) findViewById(R.id.act_location_et01);
        mEt02 = (EditText) findViewById(R.id.act_location_et02);
        mSpProvince = (Spinner) findViewById(R.id.spinner_province);
        mSpCity = (Spinner) findViewById(R.id.spinner_city);
        mSpCountry = (Spinner) findViewById(R.id.spinner_country);
        mEt07 = (EditText) findViewById(R.id.act_location_et07);
        mCbSetDefault = (CheckBox) findViewById(R.id.cb_set_default);
        // Keeps defaultAdd in step with the edit-panel checkbox, so both requests send its current
        // state.
        mCbSetDefault.setOnCheckedChangeListener(this);

        mSpProvince.setPrompt("省");
        mSpCity.setPrompt("城市");
        mSpCountry.setPrompt("地区");
        // The province adapter is set before the listeners are attached further down; from then
        // on, changes of province and city cascade through provinceListener and cityListener.
        initSpinner1();


        mTv01= (TextView) findViewById(R.id.act_location_et01_over);
        mTv02= (TextView) findViewById(R.id.act_location_et02_over);
        mTv03= (TextView) findViewById(R.id.act_location_et03_over);
        mTv04= (TextView) findViewById(R.id.act_location_et04_over);
        mTv05= (TextView) findViewById(R.id.act_location_et05_over);

        mTv07= (TextView) findViewById(R.id.act_location_et07_over);
        mBtnUpdate = (Button) findViewById(R.id.btn_update);
        mBtnUpdate.setOnClickListener(this);

        // Display-only twin of mCbSetDefault for the read-only panel; initOpre sets it and makes
        // it unclickable.
        mCbSetDefOver = (CheckBox) findViewById(R.id.cb_set_default_over);


        fanHui.setOnClickListener(this);
        tvSave.setOnClickListener(this);
        mSpProvince.setOnItemSelectedListener(provinceListener);
        mSpCity.setOnItemSelectedListener(cityListener);
        mSpCountry.setOnItemSelectedListener(countryListener);

    }


    /**
     * With an "address_item" extra, posts uid and address_id to url and hands the parsed result to
     * initOpre. Without it, the blank edit panel is shown with focus on the name field, and
     * update_flag stays false so the save label adds a new address.
     */
    private void requestAddressInfo() {
        if (getIntent() != null && getIntent().getSerializableExtra("address_item") != null) {
            addressItem = (Address) getIntent().getSerializableExtra("address_item");
            HttpUtils http = new HttpUtils();
            // Cached responses from this HttpUtils instance expire after 10 * 1000 ms, i.e. 10
            // seconds.
            http.configCurrentHttpCacheExpiry(10 * 1000);
            RequestParams params = new RequestParams();
            params.addBodyParameter("uid", PrefsConfig.u_id);
            params.addBodyParameter("address_id", addressItem.getAddressid());
            http.send(HttpRequest.HttpMethod.POST, url, params,
                    new RequestCallBack<String>() {
                        @Override
                        public void onSuccess(ResponseInfo<String> responseInfo) {
                            String result = responseInfo.result;
                            try {
                                JSONObject jsonObject = new JSONObject(result);
                                // A "code" of 1 means success; the server's "msg" is shown either
                                // way. A JSONException is only printed, so the screen stays as the
                                // layout left it.
                                if (jsonObject.getInt("code") == 1) {
                                    Toast.makeText(LocationActivity.this, jsonObject.getString("msg"), Toast.LENGTH_LONG).show();
                                    // The "data" member is turned back into a JSON string and
                                    // parsed by fastjson into an Address for display.
                                    Address address = JSON.parseObject(jsonObject.get("data").toString(), Address.class);
                                    initOpre(address);
                                } else {
                                    Toast.makeText(LocationActivity.this, jsonObject.getString("msg"), Toast.LENGTH_LONG).show();
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }

                        }

                        @Override
                        public void onFailure(HttpException e, String s) {
                            Toast.makeText(LocationActivity.this, "地址请求出现异常,请检查网络", Toast.LENGTH_LONG).show();
                        }
                    });
        } else {
            llOver.setVisibility(View.GONE);
            llet.setVisibility(View.VISIBLE);
            update_flag =false;
            mEt01.setFocusable(true);
            mEt01.setFocusableInTouchMode(true);
            mEt01.requestFocus();

            // The soft keyboard is requested one second after the focus request, from the Timer's
            // task.
            Timer timer = new Timer();
            timer.schedule(new TimerTask() {
                @Override
                public void run() {
                    InputMethodManager inputManager = (InputMethodManager) mEt01.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                    inputManager.showSoftInput(mEt01, 0);
                }
            }, 1000);
        }
    }

    /**
     * On the path reached from requestAddressInfo, the extra is present. The fetched address then
     * fills the read-only text views, the save label becomes "编辑", and update_flag is set so the
     * next tap on the label opens edit mode.
     */
    private void initOpre(Address address) {
        if (getIntent() != null && getIntent().getSerializableExtra("address_item") != null) {
            addressItem = address;
            llet.setVisibility(View.GONE);
            llOver.setVisibility(View.VISIBLE);

            tvSave.setText("编辑");
            update_flag = true;
            mTv01.setText(addressItem.getAddress_name());
            mTv02.setText(addressItem.getAddress_phone());
            // Province, city and county objects may be null; their text view then keeps its
            // previous text.
            if (addressItem.getProvince() != null) {
                mTv03.setText(addressItem.getProvince().getName());
            }
            if (addressItem.getCity() != null) {
                mTv04.setText(addressItem.getCity().getName());
            }
            if (addressItem.getCounty() != null) {
                mTv05.setText(addressItem.getCounty().getName());
            }
            mTv07.setText(addressItem.getAddress());
            // Only the exact value "Y" checks the box; any other value leaves it unchecked.
            if (addressItem.getAddress_default().equals("Y")) {
                mCbSetDefOver.setChecked(true);
            } else {
                mCbSetDefOver.setChecked(false);

            }
            mCbSetDefOver.setClickable(false);
        } else {
            llOver.setVisibility(View.GONE);
            llet.setVisibility(View.VISIBLE);
            mEt01.setFocusable(true);
            mEt01.setFocusableInTouchMode(true);
            mEt01.requestFocus();

            Timer timer = new Timer();
            timer.schedule(new TimerTask() {
                @Override
                public void run() {
                    InputMethodManager inputManager = (InputMethodManager) mEt01.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                    inputManager.showSoftInput(mEt01, 0);
                }
            }, 1000);
            // This branch re-attaches the spinner listeners and, if the form already validates,
            // submits it as a new address.
            mSpProvince.setOnItemSelectedListener(provinceListener);
            mSpCity.setOnItemSelectedListener(cityListener);
            mSpCountry.setOnItemSelectedListener(countryListener);
            if (checkInput()) {
                addNewAddressInfo();
            }
        }

    }

    @Override
    public void onClick(View v) {

        switch (v.getId()) {
            case R.id.act_location_fan:
                fanhuiMemberFragment();
                break;
            case R.id.act_location_save:
                // With a fetched address, the save label toggles panels. Without one, it validates
                // and adds a new address.
                if (update_flag) {
                    // llOver being visible means the user is entering edit mode: the label becomes
                    // "取消", the stored values are copied into the editors, and the update button
                    // appears.
                    if (llOver.isShown()) {
                        tvSave.setText("取消");

                        llet.setVisibility(View.VISIBLE);
                        llOver.setVisibility(View.GONE);
                        mBtnUpdate.setVisibility(View.VISIBLE);

                        mEt01.setText(addressItem.getAddress_name());
                        mEt02.setText(addressItem.getAddress_phone());

                        // Listeners are detached while initAirea swaps adapters and sets
                        // positions, so the cascade does not reload the city and county spinners
                        // and reset them to their first rows. initAirea sets the three codes
                        // itself, and the listeners return after 500 ms.
                        mSpProvince.setOnItemSelectedListener(null);
                        mSpCity.setOnItemSelectedListener(null);
                        mSpCountry.setOnItemSelectedListener(null);
                        initAirea();

                        mEt07.setText(addressItem.getAddress());
                        if (addressItem.getAddress_default().equals("Y")) {
                            mCbSetDefault.setChecked(true);

                        } else {
                            mCbSetDefault.setChecked(false);
                        }
                        mCbSetDefault.setClickable(true);
                        Timer timer = new Timer();
                        timer.schedule(new TimerTask() {
                            @Override
                            public void run() {
                                mSpProvince.setOnItemSelectedListener(provinceListener);
                                mSpCity.setOnItemSelectedListener(cityListener);
                                mSpCountry.setOnItemSelectedListener(countryListener);
                            }
                        }, 500);
                    } else {
                        // Leaving edit mode shows the read-only panel again with its old text;
                        // edits reach the server only through btn_update. The listeners stay
                        // detached until edit mode is entered again.
                        tvSave.setText("编辑");
                        llet.setVisibility(View.GONE);
                        llOver.setVisibility(View.VISIBLE);
                        mSpProvince.setOnItemSelectedListener(null);
                        mSpCity.setOnItemSelectedListener(null);
                        mSpCountry.setOnItemSelectedListener(null);
                    }
                } else {
                    if (checkInput()) {
                        addNewAddressInfo();
                    }
                }
                break;
            case R.id.btn_update:
                // btn_update is visible only in edit mode, so this path always has addressItem set
                // from the fetch.
                if (checkInput()) {
                    updateAddressInfo();
                }
                break;
        }
    }


    /**
     * Parses the stored ids; Integer.parseInt throws NumberFormatException on a non-numeric id. It
     * then loads cities for the province and counties for the city, and selects each spinner row
     * whose code matches. For example, if list2 holds codes 7, 9, 12 and ctyId is 9, the city
     * spinner selects position 1.
     */
    private void initAirea() {
        int proId = Integer.parseInt(addressItem.getProvince_id());
        int ctyId = Integer.parseInt(addressItem.getCity_id());
        int contryId = Integer.parseInt(addressItem.getCounty_id());
        initSpinner2(proId);
        initSpinner3(ctyId);
        if (list1 != null)
            for (int i = 0; i < list1.size(); i++) {
                AddressItem item = list1.get(i);
                if (item.getPcode() == (proId)) {
                    Log.d(TAG, addressItem.getProvince_id() + "  " + addressItem.getProvince().getId() + addressItem.getProvince().getName());
                    Log.d(TAG, item.getPcode() + "  " + item.getName());

                    mSpProvince.setSelection(i);
                    break;
                }
            }
        // Each code is assigned even when no row matched, so checkInput sees the stored non-zero
        // ids instead of 0.
        provinceId = proId;
        if (list2 != null)
            for (int i = 0; i < list2.size(); i++) {
                AddressItem item = list2.get(i);
                if (item.getPcode() == (ctyId)) {
                    Log.d(TAG, addressItem.getCity_id() + "  " + addressItem.getCity().getId() + addressItem.getCity().getName());
                    Log.d(TAG, item.getPcode() + "  " + item.getName());

                    mSpCity.setSelection(i);
                    break;
                }
            }
        cityId = ctyId;
        if (list3 != null)
            for (int i = 0; i < list3.size(); i++) {
                AddressItem item = list3.get(i);
                if (item.getPcode() == (contryId)) {
                    Log.d(TAG, addressItem.getCounty_id() + "  " + addressItem.getCounty().getId() + addressItem.getCounty().getName());
                    Log.d(TAG, item.getPcode() + "  " + item.getName());

                    mSpCountry.setSelection(i);
                    break;
                }
            }
        countryId = contryId;

    }

    /**
     * 返回上一页
     */
    private void fanhuiMemberFragment() {
        finish();
    }

    /**
     * Rules are checked in order, and only the first failure shows a toast. Empty name, phone or
     * detail after trim comes first, then UIUtils.checkPhone on the phone, then any region code
     * still 0.
     */
    private boolean checkInput() {
        boolean valid = false;
        String et01 = mEt01.getText().toString().trim();
        String et02 = mEt02.getText().toString().trim();
        String et07 = mEt07.getText().toString().trim();
        if (TextUtils.isEmpty(et01) || TextUtils.isEmpty(et02) || TextUtils.isEmpty(et07)) {
            Toast.makeText(this, "输入不能为空", Toast.LENGTH_SHORT).show();
        } else {
            if (!UIUtils.checkPhone(et02)) {
                toast("请输入正确的11位手机号");
            } else {
                if (provinceId == 0 || cityId == 0 || countryId == 0) {
                    toast("省市区不能为空");
                } else {
                    valid = true;
                }
            }
        }
        return valid;
    }

    /**
     * Reads the trimmed fields again and posts them with the three region codes to
     * URL.getUrlAddAddress(). On code 1 it shows a toast and finishes; any other code, or a
     * network failure, leaves the screen as it is with no message.
     */
    private void addNewAddressInfo() {
        HttpUtils http = new HttpUtils();
        http.configCurrentHttpCacheExpiry(10 * 1000);
        String et01 = mEt01.getText().toString().trim();
        String et02 = mEt02.getText().toString().trim();
        String et07 = mEt07.getText().toString().trim();
        RequestParams params = new RequestParams();
        params.addBodyParameter("uid", PrefsConfig.u_id);
        params.addBodyParameter("city_id", String.valueOf(cityId));
        params.addBodyParameter("detail", et07);
        params.addBodyParameter("add_name", et01);
        params.addBodyParameter("default", defaultAdd);
        params.addBodyParameter("province_id", String.valueOf(provinceId));
        // The county code is sent under "county_id" even though the field is named countryId.
        params.addBodyParameter("county_id", String.valueOf(countryId));
        params.addBodyParameter("mobile", et02);
        http.send(HttpRequest.HttpMethod.POST, URL.getUrlAddAddress(), params, new RequestCallBack<String>() {
            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                String result = responseInfo.result;
                com.alibaba.fastjson.JSONObject jsonObject = JSON.parseObject(result);
                if (jsonObject != null) {
                    if (jsonObject.getInteger("code") == 1) {
                        Toast.makeText(LocationActivity.this, "地址添加成功", Toast.LENGTH_SHORT).show();
                        finish();
                    }
                }
            }

            @Override
            public void onFailure(HttpException e, String s) {

            }
        });
    }

    /**
     * Sends the same parameters as addNewAddressInfo plus the address_id from addressItem, to
     * URL.getUrlUpdateAddress(). On code 1 the server's msg is shown and the activity finishes;
     * other outcomes show nothing.
     */
    private void updateAddressInfo() {
        HttpUtils http = new HttpUtils();
        http.configCurrentHttpCacheExpiry(10 * 1000);
        String et01 = mEt01.getText().toString().trim();
        String et02 = mEt02.getText().toString().trim();
        String et07 = mEt07.getText().toString().trim();
        RequestParams params = new RequestParams();
        params.addBodyParameter("uid", PrefsConfig.u_id);
        params.addBodyParameter("city_id", String.valueOf(cityId));
        params.addBodyParameter("detail", et07);
        params.addBodyParameter("add_name", et01);
        params.addBodyParameter("default", defaultAdd);
        params.addBodyParameter("province_id", String.valueOf(provinceId));
        params.addBodyParameter("county_id", String.valueOf(countryId));
        params.addBodyParameter("mobile", et02);
        params.addBodyParameter("address_id", addressItem.getAddressid());
        http.send(HttpRequest.HttpMethod.POST, URL.getUrlUpdateAddress(), params, new RequestCallBack<String>() {
            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                String result = responseInfo.result;
                com.alibaba.fastjson.JSONObject jsonObject = JSON.parseObject(result);
                if (jsonObject != null) {
                    if (jsonObject.getInteger("code") == 1) {
                        String msg = jsonObject.getString("msg");
                        toast(msg);
                        finish();
                    }
                }
            }

            @Override
            public void onFailure(HttpException e, String s) {

            }
        });
    }

    /**
     * The AddressItem pcode holds the row's own code, because the initSpinner methods store the
     * "code" column there. The province's code is therefore both the new provinceId and the parent
     * code used to query the city table.
     */
    private AdapterView.OnItemSelectedListener provinceListener = new AdapterView.OnItemSelectedListener() {
        @Override
        public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
            provinceId = ((AddressItem) parent.getItemAtPosition(position)).getPcode();
            initSpinner2(provinceId);//切换省份，加载城市
            initSpinner3(provinceId);
        }

        @Override
        public void onNothingSelected(AdapterView<?> parent) {

        }
    };
    /**
     * Records the city's code and reloads the county spinner with districts whose pcode column
     * equals that code.
     */
    private AdapterView.OnItemSelectedListener cityListener = new AdapterView.OnItemSelectedListener() {
        @Override
        public void onItemSelected(AdapterView<?> adapterView, View view, int position, long id) {
            cityId = ((AddressItem) adapterView.getItemAtPosition(position)).getPcode();
            initSpinner3(cityId);//切换 城市，加载区县
        }

        @Override
        public void onNothingSelected(AdapterView<?> adapterView) {

        }
    };
    /**
     * The county is the last level, so only its code is recorded.
     */
    private AdapterView.OnItemSelectedListener countryListener = new AdapterView.OnItemSelectedListener() {
        @Override
        public void onItemSelected(AdapterView<?> adapterView, View view, int position, long id) {
            countryId = ((AddressItem) adapterView.getItemAtPosition(position)).getPcode();

        }

        @Override
        public void onNothingSelected(AdapterView<?> adapterView) {

        }
    };

    @Override
    public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
        // b is the new checked state; checked maps to "Y", unchecked to "N".
        if (b) {
            defaultAdd = "Y";
        } else {
            defaultAdd = "N";

        }
    }

    //查询省级
    public void initSpinner1() {
        // Opens the database through a new LocationDBMgr and reads every province row into list1,
        // keeping name and code. An exception is printed and leaves whatever rows were read so
        // far. An empty list gives an empty spinner, so provinceId stays 0 and checkInput refuses
        // to submit.
        dbm = new LocationDBMgr(this);
        dbm.openDatabase();
        db = dbm.getDatabase();
        list1 = new ArrayList<>();
        try {
            String sql = "select * from province";
            Cursor cursor = db.rawQuery(sql, null);
            while (cursor.moveToNext()) {
                int code = cursor.getInt(cursor.getColumnIndex("code"));
                String name = cursor.getString(cursor.getColumnIndex("name"));
                AddressItem myListItem = new AddressItem();
                myListItem.setName(name);
                myListItem.setPcode(code);

                list1.add(myListItem);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Both the manager and the database are closed before the adapter is set; dbm and db are
        // not usable after any of the initSpinner methods returns.
        dbm.closeDatabase();
        db.close();
        AddressAdapter myAdapter = new AddressAdapter(this, list1);
        mSpProvince.setAdapter(myAdapter);
    }

    //查询市级
    public void initSpinner2(int pcode) {
        // Same open, query and close sequence as initSpinner1, but for cities of one parent code;
        // every call replaces list2 and the city adapter.
        dbm = new LocationDBMgr(this);
        dbm.openDatabase();
        db = dbm.getDatabase();
        list2 = new ArrayList<>();
        try {
            // The parent code is matched against the city table's pcode column; for example, pcode
            // 5 selects every city row whose pcode is '5'.
            String sql = "select * from city where pcode='" + pcode + "'";
            Cursor cursor = db.rawQuery(sql, null);
            while (cursor.moveToNext()) {
                int code = cursor.getInt(cursor.getColumnIndex("code"));
                String name = cursor.getString(cursor.getColumnIndex("name"));
                AddressItem myListItem = new AddressItem();
                myListItem.setName(name);
                myListItem.setPcode(code);

                list2.add(myListItem);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        dbm.closeDatabase();
        db.close();
        AddressAdapter myAdapter = new AddressAdapter(this, list2);

        mSpCity.setAdapter(myAdapter);
    }

    //查询县级
    public void initSpinner3(int pcode) {
        // Same sequence for the district table, replacing list3 and the county adapter on every
        // call.
        dbm = new LocationDBMgr(this);
        dbm.openDatabase();
        db = dbm.getDatabase();
        list3 = new ArrayList<>();
        try {
            // Matches district rows whose pcode column equals the given parent code.
            String sql = "select * from district where pcode='" + pcode + "'";
            Cursor cursor = db.rawQuery(sql, null);
            while (cursor.moveToNext()) {
                int code = cursor.getInt(cursor.getColumnIndex("code"));
                String name = cursor.getString(cursor.getColumnIndex("name"));
                AddressItem myListItem = new AddressItem();
                myListItem.setName(name);
                myListItem.setPcode(code);

                list3.add(myListItem);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        dbm.closeDatabase();
        db.close();
        AddressAdapter myAdapter = new AddressAdapter(this, list3);

        mSpCountry.setAdapter(myAdapter);
    }

    @Override
    protected void onRestart() {
        super.onRestart();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // JPushInterface.onResume here is paired with JPushInterface.onPause in onPause, so the
        // JPush SDK sees each time this screen is in the foreground.
        JPushInterface.onResume(LocationActivity.this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        JPushInterface.onPause(LocationActivity.this);
    }
}
