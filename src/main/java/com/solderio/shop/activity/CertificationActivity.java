/*
 * Shows and submits the user's real-name verification. onCreate shows progress, sets the layout,
 * binds views through ButterKnife and then fetches the current verification state. A verified user
 * sees the name and ID number filled in and locked, with the save button hidden; otherwise the
 * fields are editable. save checks that both inputs are present and that the ID has 18 characters,
 * then submits; on success it sets RESULT_OK and finishes.
 */
package com.solderio.shop.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.solderio.shop.R;
import com.solderio.shop.base.PubActivity;
import com.solderio.shop.dataService.ApiService;
import com.solderio.shop.dataService.ApiServiceCallback;
import com.solderio.shop.entity.User;

/**
 * 实名认证
 **/
public class CertificationActivity extends PubActivity {

    @BindView(R.id.finishs)
    TextView btnSave;
    @BindView(R.id.btn_ba)
    Button btn_back;
    @BindView(R.id.tvName)
    EditText tvName;
    @BindView(R.id.tvIdentityNumber)
    EditText tvIdentityNumber;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The progress is hidden in initDate's callback after the fields have been set up.
        showProgress();
        initView();
        initDate();
    }

    public void initView() {
        setContentView(R.layout.activity_certification);
        // The binding must come after setContentView, because the annotated fields are looked up
        // in the inflated layout.
        ButterKnife.bind(this);
        setCenterTitle("实名认证");
        setLeftBlack();
        btnSave.setText("完成");
    }

    private void initDate() {
        ApiService.getInstance().getCertificationInfo().enqueue(new ApiServiceCallback<User>() {
            @Override
            public void onSuccessful(User result) {
                // A null result is handled the same as not yet verified.
                if (result != null && result.isAuthenticated()) {
                    toast("您已实名认证");
                    tvName.setText(result.getName());
                    tvIdentityNumber.setText(result.getIdentity());
                    tvName.setEnabled(false);
                    tvIdentityNumber.setEnabled(false);
                    btnSave.setVisibility(View.GONE);
                } else {
                    toast("您还没有实名认证");
                    tvName.setEnabled(true);
                    tvIdentityNumber.setEnabled(true);
                    btnSave.setVisibility(View.VISIBLE);
                }

                hideProgress();
            }

        });
    }

    @OnClick(R.id.finishs)
    void save() {
        String name = tvName.getText().toString().trim();
        String identityNumber = tvIdentityNumber.getText().toString().trim();

        if (TextUtils.isEmpty(name) || TextUtils.isEmpty(identityNumber)) {
            Toast.makeText(this, "输入不能为空", Toast.LENGTH_SHORT).show();
        } else if (identityNumber.trim().length() != 18) {
            Toast.makeText(this, "请输入正确的身份证号", Toast.LENGTH_SHORT).show();
        } else {
            save(name, identityNumber);
        }
    }

    @OnClick(R.id.btn_ba)
    void goBack() {
        this.finish();
    }


    private void save(String name, String identityNumber) {
        ApiService.getInstance().certification(name, identityNumber).enqueue(new ApiServiceCallback<Object>() {
            @Override
            public void onSuccessful(Object result) {
                showToast("提交成功");
                // RESULT_OK tells a caller that started this screen for a result that the
                // submission went through.
                CertificationActivity.this.setResult(RESULT_OK);
                CertificationActivity.this.finish();
            }
        });
    }

}
