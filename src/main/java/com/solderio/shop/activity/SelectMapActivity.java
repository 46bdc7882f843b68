/*
 * Holds the address text, city and coordinates of the place being chosen. They start from the
 * user's saved location, and the caller's address text can replace the shown address. A Baidu
 * LocationClient runs from onCreate to onDestroy and updates the coordinates when a fix arrives.
 * The place search can change the shown address. Confirming returns all of these values.
 */
package com.solderio.shop.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.solderio.shop.App;
import com.solderio.shop.R;
import com.solderio.shop.base.PubActivity;
import com.solderio.shop.model.RegionCombination;

/**
 * 选择地点: the place that nearby searches go around. It starts at the place the caller shows ("add",
 * or "address" from the place search) or the user's located city, takes the device's location when
 * the location client has a fix, and a place picked in MapSearchHistoryActivity ("itemname").
 * Confirming hands the place back with result code 1: address, city, longitude and latitude (as
 * numbers, and as text under "Longitude" and "Latitude").
 */
public class SelectMapActivity extends PubActivity implements View.OnClickListener {

    /**
     * Request code for MapSearchHistoryActivity, checked in onActivityResult.
     */
    private static final int PICK_PLACE = 1;

    private TextView address;
    private String city;
    private double longitude;
    private double latitude;
    private LocationClient locationClient;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_select_map);
        setLeftBlack();
        setCenterTitle("选择地点");
        address = (TextView) findViewById(R.id.select_map_address);
        findViewById(R.id.select_map_search).setOnClickListener(this);
        findViewById(R.id.select_map_confirm).setOnClickListener(this);

        // With no saved location, city stays null and both coordinates stay 0.0 until a fix
        // arrives.
        RegionCombination located = App.getInstance().getUserInfo().getLocation();
        if (located != null) {
            city = located.getCityName();
            longitude = located.getLongitude();
            latitude = located.getLatitude();
            address.setText(located.getStreet());
        }
        // "add" is used first. "address" is read only when "add" is missing or empty. Either one
        // replaces the saved street.
        String given = getIntent().getStringExtra("add");
        if (TextUtils.isEmpty(given)) {
            given = getIntent().getStringExtra("address");
        }
        if (!TextUtils.isEmpty(given)) {
            address.setText(given);
        }

        locationClient = new LocationClient(this);
        LocationClientOption option = new LocationClientOption();
        option.setIsNeedAddress(true);
        locationClient.setLocOption(option);
        locationClient.registerLocationListener(new BDLocationListener() {
            @Override
            public void onReceiveLocation(BDLocation location) {
                // A latitude equal to Double.MIN_VALUE is treated as having no position, and the
                // callback changes nothing.
                if (location.getLatitude() == Double.MIN_VALUE) {
                    return;
                }
                latitude = location.getLatitude();
                longitude = location.getLongitude();
                // The located address fills the text only when it is still empty, so an address
                // given by the caller or the saved location is kept.
                if (location.getAddrStr() != null && address.getText().length() == 0) {
                    address.setText(location.getAddrStr());
                }
            }
        });
        locationClient.start();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.select_map_search:
                // The current address text goes to MapSearchHistoryActivity under "address".
                startActivityForResult(new Intent(this, MapSearchHistoryActivity.class)
                        .putExtra("address", address.getText().toString()), PICK_PLACE);
                break;
            case R.id.select_map_confirm:
                Intent place = new Intent();
                place.putExtra("address", address.getText().toString());
                place.putExtra("city", city);
                place.putExtra("longitude", longitude);
                place.putExtra("latitude", latitude);
                // The coordinates are sent twice, as doubles under lowercase keys and as text
                // under capitalised ones. Example: 116.4 is also sent as "116.4".
                place.putExtra("Longitude", String.valueOf(longitude));
                place.putExtra("Latitude", String.valueOf(latitude));
                // Result code 1 equals Activity.RESULT_FIRST_USER, not RESULT_OK.
                setResult(1, place);
                finish();
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A pick is used only when MapSearchHistoryActivity returns RESULT_OK with data. Only the
        // address text changes; the city and coordinates stay as they were.
        if (requestCode == PICK_PLACE && resultCode == RESULT_OK && data != null) {
            address.setText(data.getStringExtra("itemname"));
        }
    }

    @Override
    protected void onDestroy() {
        // Stops location updates before the screen is destroyed.
        locationClient.stop();
        super.onDestroy();
    }
}
