/*
 * Lets the user fill in a delivery address (name, phone, province, city, county, street detail,
 * default flag) and posts it to the server, either as a new address or as an edit of an Address
 * passed in through the intent. The three spinners form a cascade fed from a local location
 * database: the province list is built once in initview, and each selection handler reloads the
 * next spinner using the chosen row's code as the parent key. The selection handlers and the
 * checkbox listener keep the chosen codes and the default flag in fields, which updateAddressInfo
 * reads when Save is pressed. A server reply with code 1 closes the screen; any other code only
 * shows the message.
 */
package com.dorrobex.A6970406947389.activity;

import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import cn.jpush.android.api.JPushInterface;

import com.dorrobex.A6970406947389.R;
import com.dorrobex.A6970406947389.adapter.AddressAdapter;
import com.solderio.shop.base.PubActivity;
import com.solderio.shop.bean.Address;
import com.dorrobex.A6970406947389.bean.AddressItem;
import com.solderio.shop.utils.LocationDBMgr;
import com.dorrobex.A6970406947389.utils.PrefsConfig;
import com.solderio.shop.utils.URL;
import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 编辑收货地址界面
 *
 */
public class UpdateLocationActivity extends PubActivity implements
        View.OnClickListener, CompoundButton.OnCheckedChangeListener {

    private RelativeLayout fanHui;
    private TextView tvSave;
    private LinearLayout llOver, llet;
    /**
     * mEt01 holds the receiver name, mEt02 the phone number and mEt07 the street detail, matching
     * the add_name, mobile and detail request fields.
     */
    private EditText mEt01, mEt02, mEt07;
    private CheckBox mCbSetDefault;

    /**
     * Reassigned each time one of the initSpinner methods reopens the location database.
     */
    private SQLiteDatabase db;
    private LocationDBMgr dbm;

    /**
     * 省spinner
     */
    private Spinner mSpProvince;
    /**
     * 市spinner
     */
    private Spinner mSpCity;
    /**
     * 县spinner
     */
    private Spinner mSpCountry;

    /**
     * 省id
     */
    private int provinceId;
    /**
     * 市id
     */
    private int cityId;
    /**
     * 区id
     */
    private int countryId;

    /**
     * 是否设置为默认地址标识，默认值为 N
     */
    private String defaultAdd = "N";

    /**
     * Not assigned anywhere in this class.
     */
    private Intent intent;

    /**
     * Non-null only when the screen was opened with an "updatelocationaddress" extra; its presence
     * is what makes the request an edit by adding address_id.
     */
    private Address addressItem;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_loaction_one);
        // initview must run first because initopre attaches listeners to the views it looks up.
        initview();
        initopre();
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

        mSpProvince.setPrompt("省");
        mSpCity.setPrompt("城市");
        mSpCountry.setPrompt("地区");
        // Fills the province spinner here, before the checkbox is looked up; the city and county
        // spinners are filled from its selection handler.
        initSpinner1();


        mCbSetDefault = (CheckBox) findViewById(R.id.cb_set_default);
    }

    private void initopre() {
        fanHui.setOnClickListener(this);
        tvSave.setOnClickListener(this);
        mCbSetDefault.setOnCheckedChangeListener(this);

        // Chooses between edit mode (an Address extra is present) and add mode; both branches show
        // the input layout and hide llOver.
        if (getIntent() != null
                && getIntent().getSerializableExtra("updatelocationaddress") != null) {
            addressItem = (Address) getIntent().getSerializableExtra(
                    "updatelocationaddress");
            llet.setVisibility(View.VISIBLE);
            llOver.setVisibility(View.GONE);
            mEt01.setText(addressItem.getAddress_name());
            mEt02.setText(addressItem.getAddress_phone());
            toast("看看addressItem.getAddress_default()--》"+addressItem.getAddress_default());
            // When editing, the checkbox stays clickable only if the stored address is already the
            // default ("Y"); otherwise it cannot be toggled by touch. Its checked state is not set
            // from the stored value, so defaultAdd starts as "N" either way.
            if (addressItem.getAddress_default().equals("Y")) {
                mCbSetDefault.setClickable(true);
            }else {
                mCbSetDefault.setClickable(false);
            }
        } else {
            llOver.setVisibility(View.GONE);
            llet.setVisibility(View.VISIBLE);
            mEt01.setFocusable(true);
            mEt01.setFocusableInTouchMode(true);
            mEt01.requestFocus();
            // 弹出输入法
            Timer timer = new Timer();
            timer.schedule(new TimerTask() {

                @Override
                public void run() {
                    InputMethodManager inputManager =
                            (InputMethodManager) mEt01.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                    inputManager.showSoftInput(mEt01, 0);
                }
            }, 1000);

        }

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.act_location_fan:
                finish();
                break;
            case R.id.act_location_save:
                // Save acts only while the label reads exactly "保存". Any other label makes the tap
                // do nothing.
                if (tvSave.getText().toString().equals("保存")) {
                    //提交添加地址到服务器
                    if (checkInput()) {
                        updateAddressInfo();
                    }
                }
                break;

            default:
                break;
        }
    }

    /**
     * 输入检查
     */
    private boolean checkInput() {
        // Valid only if none of name, phone or detail is empty after trimming; the spinner codes
        // are not checked, so unselected levels are posted as 0.
        boolean valid = false;

        String et01 = mEt01.getText().toString().trim();
        String et02 = mEt02.getText().toString().trim();
        String et07 = mEt07.getText().toString().trim();

        if (TextUtils.isEmpty(et01) || TextUtils.isEmpty(et02) || TextUtils.isEmpty(et07)) {
            Toast.makeText(this, "输入不能为空", Toast.LENGTH_SHORT).show();
        } else {
            valid = true;
        }

        return valid;
    }

    /**
     * 提交更新收货地址到服务器
     */
    private void updateAddressInfo() {
        // Re-reads and trims the same three fields checkInput validated, so the posted values
        // match what passed the check.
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
        if (addressItem != null) {
            // Only edits send address_id; without it the same endpoint receives the fields with no
            // id.
            params.addBodyParameter("address_id",addressItem.getAddressid());
        }

        log("params--->" + params.toString());
        log("addressitem--" + addressItem);

        HttpUtils httpUtils = new HttpUtils();
        // Sets a 10 000 ms (10 second) cache expiry for this request.
        httpUtils.configCurrentHttpCacheExpiry(10 * 1000);
        httpUtils.send(HttpRequest.HttpMethod.POST, URL.getUrlUpdateAddress(), params,
                new RequestCallBack<String>() {
            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                String result = responseInfo.result;
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    // Code 1 means success: the server's message is shown and the screen closes.
                    // Any other code shows the message and leaves the form open so it can be
                    // corrected. A reply that is not valid JSON only logs a stack trace.
                    if (jsonObject.getInt("code") == 1) {
                        toast(jsonObject.getString("msg"));
                        finish();
                    }else{
                        toast(jsonObject.getString("msg"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(HttpException error, String msg) {

            }
        });
    }

    /**
     * 是否设置为默认地址选择监听器
     */
    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // Keeps defaultAdd in step with the checkbox, so the "default" field posted on save is
        // always "Y" or "N".
        if (isChecked) {
            defaultAdd = "Y";
        }else {
            defaultAdd = "N";
        }
    }


    // 初始化省级适配器
    public void initSpinner1() {
        dbm = new LocationDBMgr(this);
        dbm.openDatabase();
        db = dbm.getDatabase();
        List<AddressItem> list = new ArrayList<AddressItem>();
        try {
            // Each row's own code is stored through setPcode, so the item later gives the key that
            // the child tables use as their pcode. For example, a province row with code 11 leads
            // to loading cities whose pcode is 11.
            String sql = "select * from province";
            Cursor cursor = db.rawQuery(sql, null);
            while (cursor.moveToNext()) {
                int code = cursor.getInt(cursor.getColumnIndex("code"));
                String name = cursor.getString(cursor.getColumnIndex("name"));
                AddressItem myListItem = new AddressItem();
                myListItem.setName(name);
                myListItem.setPcode(code);
                list.add(myListItem);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Every initSpinner call opens and closes its own database handle around the query, so no
        // connection stays open between selections.
        dbm.closeDatabase();
        db.close();
        AddressAdapter myAdapter = new AddressAdapter(this, list);
        mSpProvince.setAdapter(myAdapter);
        mSpProvince.setOnItemSelectedListener(new SpOnSelectProvinceListener());
    }

    //省级spinner监听
    class SpOnSelectProvinceListener implements AdapterView.OnItemSelectedListener {
        @Override
        public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
            AddressItem oParent = (AddressItem) parent.getItemAtPosition(position);
            // The province code is kept for the request and used as the parent key for the city
            // list.
            provinceId = oParent.getPcode();
            // 在此就可以根据省对对象的代号访问别的数据啦
            initSpinner2(provinceId);
            // Fills the county spinner using the province code as pcode. Once the city spinner
            // reports its own selection, the county list is rebuilt from the city code, which
            // replaces this list.
            initSpinner3(provinceId);

        }

        @Override
        public void onNothingSelected(AdapterView<?> parent) {
        }

    }

    //市级适配器
    public void initSpinner2(int pcode) {
        // Same pattern as initSpinner1, filtered by pcode. Setting a new adapter replaces the city
        // list each time the province changes.
        dbm = new LocationDBMgr(this);
        dbm.openDatabase();
        db = dbm.getDatabase();
        List<AddressItem> list = new ArrayList<AddressItem>();
        try {
            String sql = "select * from city where pcode='" + pcode + "'";
            Cursor cursor = db.rawQuery(sql, null);
            while (cursor.moveToNext()) {
                int code = cursor.getInt(cursor.getColumnIndex("code"));
                String name = cursor.getString(cursor.getColumnIndex("name"));
                AddressItem myListItem = new AddressItem();
                myListItem.setName(name);
                myListItem.setPcode(code);
                list.add(myListItem);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        dbm.closeDatabase();
        db.close();
        AddressAdapter myAdapter = new AddressAdapter(this, list);
        mSpCity.setAdapter(myAdapter);
        mSpCity.setOnItemSelectedListener(new SpinnerOnSelectedListener2());

    }

    class SpinnerOnSelectedListener2 implements AdapterView.OnItemSelectedListener {
        @Override
        public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
            AddressItem oParent2 = (AddressItem) parent.getItemAtPosition(position);
            // The city code is kept for the request and passed on as the parent key for the
            // district query.
            cityId = oParent2.getPcode();
            initSpinner3(cityId);

        }

        @Override
        public void onNothingSelected(AdapterView<?> parent) {
        }
    }

    //县级适配器
    public void initSpinner3(int pcode) {
        dbm = new LocationDBMgr(this);
        dbm.openDatabase();
        db = dbm.getDatabase();
        List<AddressItem> list = new ArrayList<AddressItem>();
        try {
            // Reads the district table filtered by the given code. The result goes into the county
            // spinner, whose selection sets countryId, which is posted as county_id.
            String sql = "select * from district where pcode='" + pcode + "'";
            Cursor cursor = db.rawQuery(sql, null);
            while (cursor.moveToNext()) {
                int code = cursor.getInt(cursor.getColumnIndex("code"));
                String name = cursor.getString(cursor.getColumnIndex("name"));
                AddressItem myListItem = new AddressItem();
                myListItem.setName(name);
                myListItem.setPcode(code);
                list.add(myListItem);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        dbm.closeDatabase();
        db.close();
        AddressAdapter myAdapter = new AddressAdapter(this, list);
        mSpCountry.setAdapter(myAdapter);
        mSpCountry.setOnItemSelectedListener(new SpinnerOnSelectedListener3());
    }

    class SpinnerOnSelectedListener3 implements AdapterView.OnItemSelectedListener {
        @Override
        public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
            AddressItem oParent3 = (AddressItem) parent.getItemAtPosition(position);
            countryId = oParent3.getPcode();
        }

        @Override
        public void onNothingSelected(AdapterView<?> parent) {

        }
    }


    @Override
    protected void onResume() {
        super.onResume();
        // Pairs with the JPushInterface.onPause call below so the push library sees this screen's
        // resume and pause.
        JPushInterface.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        JPushInterface.onPause(this);
    }

}
