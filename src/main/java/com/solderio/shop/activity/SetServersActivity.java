/*
 * Screen for editing two values stored through BaseModel2: the rest field shows and saves its
 * session id, and the IM field shows and saves its token. initView() fills the fields from the
 * stored values. Both the system back action and the title bar's left button save through
 * onBackPressed().
 */
package com.solderio.shop.activity;

import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import com.solderio.shop.R;
import com.solderio.shop.BaseModel2;
import com.solderio.shop.base.PubActivity;
import com.hyphenate.easeui.widget.EaseTitleBar;

public class SetServersActivity extends PubActivity{
    BaseModel2 serverConfig;
    EaseTitleBar titleBar;
    EditText restEditText;
    EditText imEditText;

    @Override
    public void initView() {
        restEditText = (EditText) findViewById(R.id.et_rest);
        imEditText = (EditText) findViewById(R.id.et_im);
        titleBar = (EaseTitleBar) findViewById(R.id.title_bar);

        serverConfig = new BaseModel2(this);
        // A null stored value leaves the field with its layout text.
        if(serverConfig.getSessionId() != null){
            restEditText.setText(serverConfig.getSessionId());
        }
        if(serverConfig.getToken() != null){
            imEditText.setText(serverConfig.getToken());
        }

        // Routing the title bar's left button through onBackPressed() makes it save the same way
        // as the system back action.
        titleBar.setLeftLayoutClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
    }

    @Override
    public int getLayoutView() {
        return R.layout.activity_set_servers;
    }

    @Override
    public void onBackPressed() {
        // Empty fields are skipped, so clearing a field cannot erase a stored value; a blank rest
        // field keeps the previous session id.
        if(!TextUtils.isEmpty(restEditText.getText())) {
            serverConfig.setSessionId(restEditText.getText().toString());
        }
        if(!TextUtils.isEmpty(imEditText.getText())){
            serverConfig.setToken(imEditText.getText().toString());
        }
        // Called only after both values are written, so the screen closes with the new settings
        // already stored.
        super.onBackPressed();
    }
}
