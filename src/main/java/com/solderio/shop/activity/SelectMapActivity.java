package com.solderio.shop.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.solderio.shop.R;

/**
 * 选择地址: the place that a nearby search uses. It shows the address that the caller passed
 * ("address" or "add") and locates the device; the confirm button hands the address and its
 * coordinates back (result code 1) in the forms that the callers read: "longitude"/"latitude" as
 * numbers, "Longitude"/"Latitude" as text.
 */
public class SelectMapActivity extends Activity {

    private TextView address;
    private double longitude;
    private double latitude;
    private LocationClient client;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_select_map);
        address = (TextView) findViewById(R.id.address);
        String given = getIntent().getStringExtra("address");
        address.setText(given != null ? given : getIntent().getStringExtra("add"));
        client = new LocationClient(getApplicationContext());
        client.registerLocationListener(new BDLocationListener() {
            @Override
            public void onReceiveLocation(BDLocation location) {
                longitude = location.getLongitude();
                latitude = location.getLatitude();
                if (address.getText().length() == 0 && location.getAddrStr() != null) {
                    address.setText(location.getAddrStr());
                }
            }
        });
        client.start();
        findViewById(R.id.btn_ok).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent data = new Intent();
                data.putExtra("address", address.getText().toString());
                data.putExtra("longitude", longitude);
                data.putExtra("latitude", latitude);
                data.putExtra("Longitude", String.valueOf(longitude));
                data.putExtra("Latitude", String.valueOf(latitude));
                setResult(1, data);
                finish();
            }
        });
    }

    @Override
    protected void onDestroy() {
        client.stop();
        super.onDestroy();
    }
}
