/*
 * Collects feedback text, a phone number and a category picked from a spinner, then submits them
 * with the current user's uid through the API service. The spinner listener keeps the chosen label
 * in cardNumber. The submit click copies both text fields into fields and sends the request
 * asynchronously; success shows a toast and closes the screen.
 */
package com.solderio.shop.activity.account;

import android.os.Bundle;
import android.view.View;
import android.view.animation.Animation;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Spinner;

import com.solderio.shop.App;
import com.solderio.shop.R;
import com.solderio.shop.base.PubActivity;
import com.solderio.shop.dataService.ApiService;
import com.solderio.shop.dataService.ApiServiceCallback;

public class FeedBackActivity extends PubActivity implements View.OnClickListener {

    private EditText mEtFeedBack;
    private EditText mEtPhone;
    private Button mBtnSubmit;
    private Animation myanimation;
    private Spinner myspinner;
    private ArrayAdapter<String> adapter;
    private String feedInfo;
    private String phone;
    private String cardNumber;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_feedback);
        myspinner = (Spinner) findViewById(R.id.spinner);
        // The spinner's entries come from a string-array resource; the label text itself is what
        // gets sent.
        String[] mItems = getResources().getStringArray(R.array.spinnername);
        ArrayAdapter<String> _Adapter = new ArrayAdapter<String>(this,
                R.layout.feed_back_spinner_item, mItems);
        myspinner.setAdapter(_Adapter);
        myspinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view,
                    int position, long id) {
                parent.setVisibility(View.VISIBLE);  //设置Spinner可见
                // cardNumber stays null until this listener first fires.
                cardNumber = parent.getItemAtPosition(position).toString(); //保存选中参数
            }
            @Override
            public void onNothingSelected(AdapterView<?> parent) {
                parent.setVisibility(View.VISIBLE);
            }
        });
        // Must run before initDate(), which attaches the click listener to mBtnSubmit; in the
        // other order that field would still be null.
        findViewById();
        initDate();
    }

    private void findViewById() {
        mEtFeedBack = (EditText) findViewById(R.id.et_feed_back);
        mEtPhone = (EditText) findViewById(R.id.et_phone);
        mBtnSubmit = (Button) findViewById(R.id.btn_feed_back);
    }

    private void initDate() {

        setLeftBlack();
        setCenterTitle("意见反馈");
        mBtnSubmit.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_feed_back:
                // Read at click time into fields that doSubmitFeedBack() uses, so each press sends
                // the current trimmed contents.
                feedInfo = mEtFeedBack.getText().toString().trim();
                phone = mEtPhone.getText().toString().trim();
                doSubmitFeedBack();
                break;
            default:
                break;
        }

    }

    /**
     * 意见反馈
     */

    private void doSubmitFeedBack() {
        // enqueue returns at once; the callbacks below run when the request completes.
        ApiService.getInstance().submitFeedBack(App.getInstance().getUserInfo().getUid(), phone, feedInfo, cardNumber).enqueue(new ApiServiceCallback<Object>() {
            @Override
            public void onSuccessful(Object object) {
                toast("提交成功");
                finish();
            }

            @Override
            protected void onFailed(String msg) {
                // Passes the message to the base callback, then hides the loading indicator; the
                // screen stays open so the user can retry.
                super.onFailed(msg);
                hideProgress();//隐藏加载框
            }
        });
    }
}
