/*
 * Lists the current user's withdrawal history: onCreate wires the back button, shows a progress
 * indicator and issues a GET to the history URL with the user id appended. The JSON reply is
 * mapped to MyWalletHistoryCheck, and its data feeds a MyWalletHistoryCheckAdapter on the list
 * view. The progress indicator is hidden on both success and failure, and a failure also shows the
 * library's message as a toast.
 */
package com.dorrobex.A6970406947389.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ListView;
import android.widget.RelativeLayout;

import com.dorrobex.A6970406947389.R;
import com.solderio.shop.adapter.MyWalletHistoryCheckAdapter;
import com.solderio.shop.base.PubActivity;
import com.solderio.shop.entity.MyWalletHistoryCheck;
import com.solderio.shop.utils.JsonUtil;
import com.dorrobex.A6970406947389.utils.PrefsConfig;
import com.solderio.shop.utils.URL;
import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;

public class HistroyTiXianActivity extends PubActivity implements View.OnClickListener{
    private ListView lv_check_history;
    private RelativeLayout btn_bas;
    private MyWalletHistoryCheckAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_histroy_tixian);
        setLeftBlack();
        findViewById();

        // Progress is shown before the request is sent so it covers the whole wait; each callback
        // below hides it.
        initProgressDialog();
        showProgress();

        //我的钱包页面:提现记录
        String url = URL.getUrlMyWalletHistoryCheck() + PrefsConfig.u_id;
        getData(url);
    }

    private void findViewById() {
        lv_check_history= (ListView) findViewById(R.id.lv_check_history);
        btn_bas= (RelativeLayout) findViewById(R.id.btn_back);
        btn_bas.setOnClickListener(this);
        clickListrener();
    }

    private void clickListrener() {

    }

    //点击事件
    @Override
    public void onClick(View view) {
        // Either back id closes the screen with no result set.
        switch ((view.getId())){
            case R.id.btn_back:
                finish();
                break;
            case R.id.btn_ba:
                finish();
                break;

        }
    }

    //请求网络数据
    private void getData(String url) {
        HttpUtils utils = new HttpUtils();
        // Cache expiry is 1000 * 10 = 10,000 ms, so a repeat GET of the same URL within ten
        // seconds may be answered from the library's cache instead of the server.
        utils.configCurrentHttpCacheExpiry(1000 * 10);
        utils.send(HttpRequest.HttpMethod.GET, url, new RequestCallBack<String>() {

            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                String result = responseInfo.result;
                // The adapter is set only for a non-empty body that parses and has code "200".
                // Otherwise the list keeps its earlier contents, but the progress is still hidden
                // below.
                if(!TextUtils.isEmpty(result)){
                    MyWalletHistoryCheck myWalletHistoryCheck = JsonUtil.getObject(result, MyWalletHistoryCheck.class);
                    if(myWalletHistoryCheck != null){
                        String code = myWalletHistoryCheck.code;

                        if(!TextUtils.isEmpty(code)){

                            if(code.equals("200")){
                                adapter=new MyWalletHistoryCheckAdapter(myWalletHistoryCheck.data,HistroyTiXianActivity.this);
                                lv_check_history.setAdapter(adapter);
                            }
                        }

                    }
                }

                hideProgress();
            }

            @Override
            public void onFailure(HttpException error, String msg) {
                showToast(msg);
                hideProgress();
            }
        });
    }

}
