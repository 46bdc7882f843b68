/*
 * Shows a ChatFragment for the user given in the userId extra and keeps a static reference to the
 * live instance. A new intent for a different user finishes this screen and starts it again with
 * that intent; the same user keeps the current one. Back opens HomeActivity when this is the only
 * activity, and permission results are passed on to PermissionHelper.
 */
package com.solderio.shop.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.text.TextUtils;

import com.solderio.shop.R;
import com.solderio.shop.base.PubActivity;
import com.solderio.shop.fragment.ChatFragment;
import com.solderio.shop.utils.permission.PermissionHelper;
import com.hyphenate.util.EasyUtils;

/**
 * 聊天页面
 */
public class SettingActivity extends PubActivity {
    private ChatFragment chatFragment;
    String currentUserId;

    /**
     * Set in initView and cleared in onDestroy, so it is non-null only while a chat screen is
     * alive.
     */
    public static SettingActivity instance;

    private boolean accountRemoved = false;
    public boolean isConflict = false;

    /** The member page, told when the login state may have changed. */
    public interface OnMyListener {
        void onClick();
    }

    /**
     * Static, so the registered listener outlives any one instance of this activity.
     */
    private static OnMyListener onMyListener;

    public static void setOnMyListener(OnMyListener listener) {
        onMyListener = listener;
    }


    @Override
    protected void onSaveInstanceState(Bundle outState) {
        outState.putBoolean("isConflict", isConflict);
        outState.putBoolean("account_removed", accountRemoved);
        super.onSaveInstanceState(outState);
    }


    public boolean isAccountRemoved() {
        return accountRemoved;
    }

    @Override
    public void initView() {
        instance = this;
        currentUserId = getIntent().getStringExtra("userId");
        chatFragment = new ChatFragment();
        getSupportFragmentManager().beginTransaction().add(R.id.container, chatFragment).commit();
    }

    @Override
    public int getLayoutView() {
        return R.layout.em_activity_chat;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        instance = null;
    }

    @Override
    protected void onResume() {
        hideSoftKeyboard();
        super.onResume();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        // 用户不同时重新打开页面
        String username = intent.getStringExtra("userId");
        // TextUtils.equals treats two nulls as equal, so if neither intent has a userId the screen
        // is kept.
        if (TextUtils.equals(currentUserId, username))
            super.onNewIntent(intent);
        else {
            finish();
            startActivity(intent);
        }
    }

    @Override
    public void onBackPressed() {
        // When this is the only activity, back opens HomeActivity instead of finishing, so the
        // user does not leave the app.
        if (EasyUtils.isSingleActivity(getApplicationContext())) {
            startActivity(new Intent(this, HomeActivity.class));
        } else {
            finish();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        PermissionHelper.getInstance().notifyPermissionsChange(permissions, grantResults);
    }
}
