/*
 * Loads the user's coupons page by page from a GET endpoint into a pull-to-refresh list. A tap
 * either opens a shop, product or brand screen for the coupon or, when cart ids came in the
 * arguments, posts the chosen coupon for checking and hands the outcome back to the host activity.
 * Arguments are read in initData before the first request, since they fix the platform in the URL
 * and the extra ids posted later. The page counter, the isPullDown flag and couponList are shared
 * by the refresh callbacks, getAvaliCheckUrl and getData: a refresh sets the flag, the URL builder
 * moves the page, and the response either replaces or extends the list.
 */
package com.dorrobex.A6970406947389.fragment.discount;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.dorrobex.A6970406947389.R;
import com.dorrobex.A6970406947389.activity.SearchResActivity;
import com.dorrobex.A6970406947389.activity.ShopDetailsActivity;
import com.dorrobex.A6970406947389.activity.ShopstoreActivity2;
import com.dorrobex.A6970406947389.activity.ShopstoreActivity3;
import com.dorrobex.A6970406947389.activity.ShopxqActivity;
import com.dorrobex.A6970406947389.adapter.MyWalletAvailCheckAdapter;
import com.dorrobex.A6970406947389.entity.MyWalletAvailCheckEntity;
import com.dorrobex.A6970406947389.entity.MyWalletAvailCheckListEntity;
import com.dorrobex.A6970406947389.utils.JsonUtil;
import com.dorrobex.A6970406947389.utils.PrefsConfig;
import com.dorrobex.A6970406947389.utils.URL;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;

import java.util.ArrayList;
import java.util.List;

public class AvailableFragment extends Fragment implements PullToRefreshBase.OnRefreshListener2 {

    private static final String TAG = "AvailableFragment";
    /**
     * Cart ids from the arguments; while null, taps open the coupon's target screen, otherwise
     * taps submit the coupon for these carts through getAvData.
     */
    private String cart_ids;
    /**
     * Stays -1 only when the fragment has no arguments, which makes getAvaliCheckUrl leave the
     * platform value empty; with arguments it takes the "num" int, which is 0 if that key is
     * absent.
     */
    int num = -1;

    View mView;
    private ImageView img_mbshop_intr;
    private MyWalletAvailCheckEntity myWalletInfo;
    private PullToRefreshListView lv_available;
    /**
     * Backing list for the adapter; a pull-down replaces this reference with the response's list,
     * while a pull-up appends to whichever list it currently holds.
     */
    List<MyWalletAvailCheckListEntity> couponList = new ArrayList<>();
    private MyWalletAvailCheckAdapter adapter;

    private int pos = 0;

    /**
     * Id of the most recently tapped coupon, set by the click listener.
     */
    private String coupon_id;
    private String price;

    /**
     * Page of the latest request; getAvaliCheckUrl resets it to 1 or advances it, and a failed
     * pull-up steps it back.
     */
    private int page = 1;
    /**
     * True for the first load and for pull-downs (page 1, list replaced), false for pull-ups (next
     * page, list extended).
     */
    private boolean isPullDown = true;
    /**
     * codelist and cash_ids come from the arguments only when num is 1 and are empty strings
     * otherwise; both are posted unchanged with every coupon check.
     */
    String codelist;
    String cash_ids;
    /**
     * The tapped coupon's man field, returned to the host activity along with the price.
     */
    String man;

    @Override
    public void onStart() {
        super.onStart();
        Log.w(TAG, "onStart!!!! ");
    }

    @Override
    public void onResume() {
        super.onResume();
        Log.w(TAG, "onResume:couponList.size()= " + couponList.size());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // The view is inflated once and kept; on later calls it is only detached from its old
        // parent, because Android will not add a view that already has a parent, and no new
        // request is made.
        if (mView != null) {
            ViewGroup parent = (ViewGroup) mView.getParent();
            if (parent != null) {
                parent.removeView(mView);
            }
        } else {
            mView = inflater.inflate(R.layout.coupons_available_item,
                    container, false);

            lv_available = (PullToRefreshListView) mView
                    .findViewById(R.id.lv_available);
            // Mode BOTH lets a pull-down reload page 1 and a pull-up fetch the next page through
            // the two refresh callbacks below.
            lv_available.setOnRefreshListener(this);
            lv_available.setMode(PullToRefreshBase.Mode.BOTH);
            // initData must run before the URL is built, because it sets num, which decides the
            // platform value.
            initData();
            getData(getAvaliCheckUrl());
        }
        return mView;
    }

    /**
     * Reads the arguments and, only when arguments exist, installs the click listener; without
     * arguments, tapping a row does nothing.
     */
    private void initData() {

        Bundle bundle = getArguments();
        if (bundle != null) {
            cart_ids = bundle.getString("cart_ids");
            num = bundle.getInt("num");

            if (num == 1) {
                codelist = bundle.getString("codelist");
                Log.e("AvailableFragment", "========================NUM2" + codelist);
                cash_ids = bundle.getString("cash_ids");
            } else {
                codelist = "";
                cash_ids = "";
            }
            lv_available
                    .setOnItemClickListener(new AdapterView.OnItemClickListener() {
                        @Override
                        public void onItemClick(AdapterView<?> parent,
                                                View view, int position, long id) {
                            // The clicked position counts the list's refresh header row, so
                            // position 1 maps to couponList index 0.
                            coupon_id = couponList.get(position - 1).id;
                            man = couponList.get(position - 1).man;
                            // Browse mode: the coupon's state picks the screen. States 1, 2 and 3
                            // open nothing; 4 opens a shop screen; 5, 7 and 8 open a product; 6
                            // opens a brand search; any other state opens nothing.
                            if (cart_ids == null) {
                                if (!(couponList.get(position - 1).state
                                        .equals("1")
                                        || couponList.get(position - 1).state
                                        .equals("2")
                                        || couponList.get(position - 1).state
                                        .equals("3"))) {
                                    if (couponList.get(position - 1).state
                                            .equals("4")) {
                                        // With is_flag "Y" the shop details screen gets trip and
                                        // shop_zid, and opens if either of them is non-empty.
                                        if (couponList.get(position - 1).is_flag
                                                .equals("Y")) {
                                            Intent intent = new Intent(
                                                    getActivity(),
                                                    ShopDetailsActivity.class);
                                            if (!couponList.get(position - 1).shop_zid
                                                    .equals("")
                                                    || !couponList
                                                    .get(position - 1).trip
                                                    .equals("")) {
                                                intent.putExtra(
                                                        "trip",
                                                        couponList
                                                                .get(position - 1).trip);
                                                intent.putExtra(
                                                        "shop_zid",
                                                        couponList
                                                                .get(position - 1).shop_zid);
                                                startActivity(intent);
                                            }
                                        } else {
                                            // Otherwise nearshop "Y" picks ShopstoreActivity3 and
                                            // any other value ShopstoreActivity2; both need a
                                            // non-empty shop_zid and receive shop_id and shop_zid.
                                            if (couponList.get(position - 1).nearshop
                                                    .equals("Y")) {
                                                Intent intent = new Intent(
                                                        getActivity(),
                                                        ShopstoreActivity3.class);
                                                if (!couponList.get(position - 1).shop_zid
                                                        .equals("")) {
                                                    intent.putExtra(
                                                            "shop_id",
                                                            couponList
                                                                    .get(position - 1).shop_id);
                                                    intent.putExtra(
                                                            "shop_zid",
                                                            couponList
                                                                    .get(position - 1).shop_zid);
                                                    startActivity(intent);
                                                }
                                            } else {
                                                Intent intent = new Intent(
                                                        getActivity(),
                                                        ShopstoreActivity2.class);
                                                if (!couponList.get(position - 1).shop_zid
                                                        .equals("")) {
                                                    intent.putExtra(
                                                            "shop_id",
                                                            couponList
                                                                    .get(position - 1).shop_id);
                                                    intent.putExtra(
                                                            "shop_zid",
                                                            couponList
                                                                    .get(position - 1).shop_zid);
                                                    startActivity(intent);
                                                }
                                            }
                                        }
                                    } else {
                                        if (couponList.get(position - 1).state
                                                .equals("5")
                                                || couponList
                                                .get(position - 1).state
                                                .equals("7")
                                                || couponList.get(position - 1).state
                                                .equals("8")) {

                                            // The product screen opens only when the coupon
                                            // carries a non-empty product id.
                                            if (!couponList.get(position - 1)
                                                    .getProduct_id().equals("")) {
                                                Intent intent = new Intent(
                                                        getActivity(),
                                                        ShopxqActivity.class);
                                                intent.putExtra(
                                                        "product_id",
                                                        couponList.get(
                                                                position - 1)
                                                                .getProduct_id());
                                                startActivity(intent);
                                            }
                                        } else {
                                            if (couponList.get(position - 1).state
                                                    .equals("6")) {
                                                // The brand search opens only when the coupon
                                                // carries a non-empty brand id.
                                                if (!couponList.get(
                                                        position - 1)
                                                        .getBrands_id()
                                                        .equals("")) {
                                                    Intent intent = new Intent(
                                                            getActivity(),
                                                            SearchResActivity.class);
                                                    intent.putExtra(
                                                            "brand_id",
                                                            couponList
                                                                    .get(position - 1)
                                                                    .getBrands_id());
                                                    startActivity(intent);
                                                }
                                            }
                                        }
                                    }
                                }

                            } else {
                                // Selection mode: is_type "2" posts the coupon id with empty ids,
                                // while is_type "4" posts an empty coupon id and ids of the form
                                // id plus colon, so coupon 15 gives "15:"; any other type sends
                                // nothing.
                                String isType = couponList.get(position - 1).is_type;
                                if (isType.equals("2")) {
                                    getAvData(cart_ids, coupon_id, "");
                                }
                                if (isType.equals("4")) {

                                    String ids = coupon_id + ":";
                                    getAvData(cart_ids, "", ids);
                                }
                            }

                        }
                    });
        }
    }

    /**
     * Fetches one page by GET and merges it into couponList according to isPullDown; the URL
     * should come from getAvaliCheckUrl so that the page counter matches the request.
     */
    private void getData(String url) {

        HttpUtils http = new HttpUtils();
        // Responses may be served from the HTTP cache for 10 seconds (1000 * 10 ms).
        http.configCurrentHttpCacheExpiry(1000 * 10);
        http.send(HttpRequest.HttpMethod.GET, url,
                new RequestCallBack<String>() {

                    @Override
                    public void onSuccess(ResponseInfo<String> responseInfo) {

                        String result = (String) responseInfo.result.trim();

                        // 解析后台返回数据
                        JSONObject resJson = JSON.parseObject(result);
                        // The outer code is checked first on a raw parse; only code 1 is mapped
                        // into the entity, whose own code string must also be "1" before the list
                        // changes.
                        int code_int = resJson.getIntValue("code");
                        if (code_int == 1) {
                            myWalletInfo = JsonUtil.getObject(result, MyWalletAvailCheckEntity.class);

                            if (myWalletInfo != null) {
                                String code = myWalletInfo.code;
                                if (!TextUtils.isEmpty(code)) {
                                    if (code.equals("1")) {

                                        if (isPullDown) {
                                            couponList = myWalletInfo.data;
                                        } else {
                                            couponList.addAll(myWalletInfo.data);
                                        }

                                        // A new adapter is set on each load, and the selection
                                        // jumps to the last row held before the new page: with 10
                                        // old and 10 new coupons it is 20 - 10 - 1 = 9, while
                                        // after a pull-down both sizes are equal, giving -1.
                                        adapter = new MyWalletAvailCheckAdapter(
                                                couponList, getActivity());

                                        Log.w(TAG, "总共请求到 " + couponList.size() + " 张优惠券");

                                        lv_available.setAdapter(adapter);
                                        ((ListView) lv_available
                                                .getRefreshableView())
                                                .setSelection(couponList.size()
                                                        - myWalletInfo.data
                                                        .size() - 1);
                                    }
                                }

                                // Ends the refresh whether or not the entity code was "1", but
                                // only when the entity parsed to a non-null object.
                                lv_available.onRefreshComplete();

                            }
                        } else {
                            // Any outer code other than 1 shows the server's msg text and stops
                            // the spinner.
                            Toast.makeText(getActivity(), resJson.getString("msg"), Toast.LENGTH_SHORT).show();
                            if (lv_available.isRefreshing()) {
                                lv_available.onRefreshComplete();
                            }
                        }

                    }

                    @Override
                    public void onFailure(HttpException e, String s) {
                        if (lv_available.isRefreshing()) {
                            lv_available.onRefreshComplete();
                        }

                        // A pull-up already advanced the page in getAvaliCheckUrl, so stepping
                        // back lets the next pull-up ask for the same page again.
                        if (!isPullDown) {
                            page--;
                        }
                    }
                });
    }


    /**
     * Returns null until the first successful load creates the adapter; each later load replaces
     * it.
     */
    public MyWalletAvailCheckAdapter getAdapter() {
        return adapter;
    }

    /**
     * Posts the tapped coupon with the user id, cart ids, codelist and cash_ids. The coupon_id
     * parameter shadows the field, so for an is_type "4" coupon the coupon_id extra handed back is
     * empty.
     */
    private void getAvData(final String cart_ids, final String coupon_id,
                           String ids) {

        HttpUtils http = new HttpUtils();
        RequestParams params = new RequestParams();
        params.addBodyParameter("uid", PrefsConfig.u_id);
        params.addBodyParameter("coupon_id", coupon_id);
        params.addBodyParameter("cart_ids", cart_ids);
        params.addBodyParameter("ids", ids);
        params.addBodyParameter("codelist", codelist);
        params.addBodyParameter("cash_ids", cash_ids);

        http.configCurrentHttpCacheExpiry(1000 * 10);
        http.send(HttpRequest.HttpMethod.POST, new URL().USE_MYCONPON2,
                params, new RequestCallBack<String>() {

                    @Override
                    public void onSuccess(ResponseInfo<String> responseInfo) {
                        String result = responseInfo.result;

                        // 解析后台返回数据
                        try {
                            // The data object is read before the code is checked, so a response
                            // without it throws and is caught below, ending the callback with no
                            // message.
                            org.json.JSONObject jsonObject = new org.json.JSONObject(
                                    result);
                            int code_int = jsonObject.optInt("code");

                            org.json.JSONObject data = jsonObject
                                    .getJSONObject("data");

                            // With code 1, state "OK" hands coupon_id, the returned price and man
                            // back with result code 1 and closes the host activity, while state
                            // "ERROR" shows the info text instead.
                            if (code_int == 1) {
                                if (data.getString("state").equals("OK")) {
                                    price = data.getString("price");

                                    Intent intent = new Intent();
                                    intent.putExtra("coupon_id", coupon_id);
                                    intent.putExtra("price", price);
                                    intent.putExtra("man", man);
                                    getActivity().setResult(1, intent);
                                    getActivity().finish();
                                }

                                if (data.getString("state").equals("ERROR")) {
                                    Toast.makeText(getActivity(),
                                            data.getString("info"),
                                            Toast.LENGTH_LONG).show();
                                }

                            }

                            // Code 0 shows the server's info text; any other code does nothing.
                            if (code_int == 0) {
                                Toast.makeText(getActivity(),
                                        data.getString("info"),
                                        Toast.LENGTH_LONG).show();
                            }

                        } catch (Exception e) {

                        }
                    }

                    // Network failures leave the screen unchanged, with no message.
                    @Override
                    public void onFailure(HttpException e, String s) {
                    }
                });

    }

    /**
     * Moves the page counter as a side effect, so it should be called once per request: a
     * pull-down resets it to 1, a pull-up advances it. With num 2 and page 3 the query ends
     * "&flag=1&platform=2&page=3"; with num -1 the platform value is empty.
     */
    public String getAvaliCheckUrl() {
        if (isPullDown) {
            page = 1;
        } else {
            page++;
        }
        return num == -1 ? (new URL().URL_MY_WALLET_AVAIL_CHECK + "&uid="
                + PrefsConfig.u_id + "&flag=1&platform=&page=" + page)
                : (new URL().URL_MY_WALLET_AVAIL_CHECK + "&uid="
                + PrefsConfig.u_id + "&flag=1&platform=" + num + "&page=" + page);
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase refreshView) {
        // The flag is set before the URL is built, because getAvaliCheckUrl and getData both read
        // it.
        isPullDown = true;
        getData(getAvaliCheckUrl());
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase refreshView) {
        // A pull-up clears the flag so the URL advances the page and the response is appended.
        isPullDown = false;
        getData(getAvaliCheckUrl());
    }

}
