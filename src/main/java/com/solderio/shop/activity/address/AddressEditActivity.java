/*
 * Lets the user create or edit a delivery address and send it to the server. onCreate takes an
 * optional Address from the "address" extra, or starts a blank one, and fills the text fields and
 * the default tick from it. It then starts a chain of three spinners built from the local region
 * tables. fillRegions loads one level, and a selection reloads the next level filtered by the
 * chosen code, so province drives city and city drives county. Each spinner keeps its code list in
 * its tag for chosen to read. saveAddress checks the input, writes it into the same Address and
 * hands it to save, which closes the screen only when the server replies with code 1.
 */
package com.solderio.shop.activity.address;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;
import com.solderio.shop.App;
import com.solderio.shop.R;
import com.solderio.shop.base.PubActivity;
import com.solderio.shop.bean.Address;
import com.solderio.shop.utils.LocationDBMgr;
import com.solderio.shop.utils.UIUtils;
import com.solderio.shop.utils.URL;

import java.util.ArrayList;
import java.util.List;

/**
 * 编辑收货地址: a new address, or the one of the "address" extra; the province, city and county
 * come from the region tables. Saved through the add or update address path.
 */
public class AddressEditActivity extends PubActivity {

    private EditText nameEdit;
    private EditText phoneEdit;
    private EditText detailEdit;
    private CheckBox defaultCheck;
    private Spinner provinceSpinner;
    private Spinner citySpinner;
    private Spinner countySpinner;
    /**
     * The address being edited, never null after onCreate. The region listeners read its city and
     * county ids to preselect the saved values as the lists are filled.
     */
    private Address address;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_address_edit);
        setLeftBlack();
        // A null extra means a new address. save later picks add or update by whether the Address
        // carries an id.
        address = (Address) getIntent().getSerializableExtra("address");
        setCenterTitle(address == null ? "新增收货地址" : "编辑收货地址");
        nameEdit = (EditText) findViewById(R.id.et_address_name);
        phoneEdit = (EditText) findViewById(R.id.et_address_phone);
        detailEdit = (EditText) findViewById(R.id.et_address_detail);
        defaultCheck = (CheckBox) findViewById(R.id.cb_default_address);
        provinceSpinner = (Spinner) findViewById(R.id.spinner_province);
        citySpinner = (Spinner) findViewById(R.id.spinner_city);
        countySpinner = (Spinner) findViewById(R.id.spinner_country);
        if (address == null) {
            address = new Address();
        } else {
            nameEdit.setText(address.getAddress_name());
            phoneEdit.setText(address.getAddress_phone());
            detailEdit.setText(address.getAddress());
            // Only the exact value "Y" ticks the box; any other value, null included, leaves it
            // unticked.
            defaultCheck.setChecked("Y".equals(address.getAddress_default()));
        }
        // Starts the chain with every province (no parent) and the saved province preselected when
        // its code is in the table.
        fillRegions(provinceSpinner, "province", null, address.getProvince_id(), citySpinner);
        findViewById(R.id.btn_save_address).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                saveAddress();
            }
        });
    }

    /** Fills the spinner with the regions of the table (of the parent region); a choice fills the next one. */
    private void fillRegions(final Spinner spinner, final String table, String parent, String selected, final Spinner next) {
        // Parallel to names: spinner position i shows names[i] and stands for codes[i].
        final List<String> codes = new ArrayList<>();
        List<String> names = new ArrayList<>();
        LocationDBMgr dbm = new LocationDBMgr(this);
        SQLiteDatabase db = dbm.openDatabase();
        // With no parent every row is listed; otherwise only rows whose pcode equals the parent
        // code, bound as an argument. The table name is always one of the literals province, city
        // or district passed in this class.
        Cursor cursor = parent == null ? db.rawQuery("select code, name from " + table, null)
                : db.rawQuery("select code, name from " + table + " where pcode = ?", new String[]{parent});
        while (cursor.moveToNext()) {
            codes.add(cursor.getString(0));
            names.add(cursor.getString(1));
        }
        // Both lists are fully read before the cursor and database close, so the adapter does not
        // depend on the open database.
        cursor.close();
        dbm.closeDatabase();
        spinner.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_spinner_item, names));
        // indexOf gives -1 for a null or unknown code, which leaves the spinner on its first item.
        // Example: codes [a, b, c] with selected b selects position 1.
        if (codes.indexOf(selected) >= 0) {
            spinner.setSelection(codes.indexOf(selected));
        }
        // The code list rides in the tag, so chosen can map a position back to a code without
        // querying again.
        spinner.setTag(codes);
        // Only the province and city spinners get a listener; the county spinner is the end of the
        // chain and is passed a null next.
        if (next != null) {
            spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                @Override
                public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                    // The level is picked by identity. Filling the city spinner preselects the
                    // saved city and chains on to the county spinner; filling the county spinner
                    // preselects the saved county and stops there. Android also reports the first
                    // selection, and that fills the lower lists when the screen opens.
                    boolean city = next == citySpinner;
                    fillRegions(next, city ? "city" : "district", codes.get(position),
                            city ? address.getCity_id() : address.getCounty_id(), city ? countySpinner : null);
                }

                @Override
                public void onNothingSelected(AdapterView<?> parent) {
                }
            });
        }
    }

    /** The region code chosen in the spinner, or "" when it holds none. */
    private static String chosen(Spinner spinner) {
        // Gives "" when the spinner was never filled (no tag), has no selection (-1), or the
        // position lies past the code list, as with an empty table.
        List<?> codes = (List<?>) spinner.getTag();
        int position = spinner.getSelectedItemPosition();
        return codes == null || position < 0 || position >= codes.size() ? "" : (String) codes.get(position);
    }

    private void saveAddress() {
        String name = nameEdit.getText().toString().trim();
        String phone = phoneEdit.getText().toString().trim();
        String detail = detailEdit.getText().toString().trim();
        // Checks run in order: all three fields non-empty after trimming, then the phone format. A
        // failure only toasts and leaves both the screen and the Address as they were.
        if (TextUtils.isEmpty(name) || TextUtils.isEmpty(phone) || TextUtils.isEmpty(detail)) {
            toast("输入不能为空");
            return;
        }
        if (!UIUtils.checkPhone(phone)) {
            toast("手机号不正确");
            return;
        }
        // The Address is changed only after validation passes, so a rejected attempt leaves it as
        // loaded.
        address.setAddress_name(name);
        address.setAddress_phone(phone);
        address.setAddress(detail);
        address.setProvince_id(chosen(provinceSpinner));
        address.setCity_id(chosen(citySpinner));
        address.setCounty_id(chosen(countySpinner));
        // The tick is sent as "Y" or "N", and finish runs only through the done callback, which
        // fires on server acceptance.
        save(address, defaultCheck.isChecked() ? "Y" : "N", new Runnable() {
            @Override
            public void run() {
                finish();
            }
        }, this);
    }

    /** Adds the address (without an id) or updates it at the server; done runs when the server took it. */
    static void save(Address address, String isDefault, final Runnable done, final Context context) {
        RequestParams params = new RequestParams();
        // The uid comes from the app's signed-in user. Every field goes as a form body parameter
        // of one POST.
        params.addBodyParameter("uid", App.getInstance().getUserInfo().getUid());
        params.addBodyParameter("add_name", address.getAddress_name());
        params.addBodyParameter("mobile", address.getAddress_phone());
        params.addBodyParameter("province_id", address.getProvince_id());
        params.addBodyParameter("city_id", address.getCity_id());
        params.addBodyParameter("county_id", address.getCounty_id());
        params.addBodyParameter("detail", address.getAddress());
        params.addBodyParameter("default", isDefault);
        String url = URL.getUrlAddAddress();
        // An id switches the request to the update URL and adds address_id; without an id the same
        // fields go to the add URL.
        if (address.getAddressid() != null) {
            params.addBodyParameter("address_id", address.getAddressid());
            url = URL.getUrlUpdateAddress();
        }
        new HttpUtils().send(HttpRequest.HttpMethod.POST, url, params, new RequestCallBack<String>() {
            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                // The reply's msg is toasted whatever the code, and only code 1 runs done.
                // fastjson's getIntValue yields 0 for a missing code, so such a reply counts as
                // refused.
                JSONObject reply = JSON.parseObject(responseInfo.result);
                Toast.makeText(context, reply.getString("msg"), Toast.LENGTH_SHORT).show();
                if (reply.getIntValue("code") == 1) {
                    done.run();
                }
            }

            @Override
            public void onFailure(HttpException error, String msg) {
                // A transport failure only shows the library's message; done never runs, so the
                // screen stays open for another try.
                Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
            }
        });
    }
}
