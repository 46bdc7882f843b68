/*
 * Decides at start whether a saved login can be reused or the login web page must be shown, then
 * carries a new login through to the home screen. A login arrives in one of two ways: as JSON
 * pushed by the page through the logininterface bridge, or as a scanned code sent to scanRegister
 * after the scanner returns. Both paths store the token, channel number and login time, save the
 * profile, then sign in to EMClient, after which contacts are fetched and rebuilt. Every outcome
 * past the IM step ends in goHome, which either returns result 2222 to a caller or opens
 * HomeActivity.
 */
package com.solderio.shop.activity.account;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.support.annotation.RequiresApi;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.webkit.JavascriptInterface;

import butterknife.BindView;

import com.alibaba.fastjson.JSON;
import com.solderio.shop.AccountManager;
import com.solderio.shop.App;
import com.solderio.shop.R;
import com.solderio.shop.activity.HomeActivity;
import com.solderio.shop.activity.ToolbarCaptureActivity;
import com.solderio.shop.api.ApiUrl;
import com.solderio.shop.api2.ApiClient;
import com.solderio.shop.api2.ResultCallback;
import com.solderio.shop.base.PubActivity;
import com.solderio.shop.dao.EmDBManager;
import com.solderio.shop.entity.BottomEntity;
import com.solderio.shop.entity.FriendsInfo;
import com.solderio.shop.entity.LoginEntity;
import com.solderio.shop.model.LoginInfo;
import com.solderio.shop.utils.AppContextProvider;
import com.solderio.shop.utils.EntityCacheUtils;
import com.solderio.shop.utils.UserCache;
import com.solderio.shop.view.CommWebView;
import com.hyphenate.EMCallBack;
import com.hyphenate.chat.EMClient;
import com.hyphenate.easeui.domain.EaseUser;
import com.hyphenate.easeui.utils.EaseCommonUtils;
import com.dorrobex.A6970406947389.utils.PrefsConfig;

import java.util.ArrayList;
import java.util.List;

public class LoginActivity extends PubActivity {

    private static final String logTag = LoginActivity.class.getSimpleName();
    @BindView(R.id.login_webview)
    CommWebView loginWebView;
    /**
     * Created anew by each loginIm call and null until then, which is why dismissProgress checks
     * for null.
     */
    ProgressDialog progressDialog;
    /**
     * Time of the last back press that showed the exit toast; starting at 0 means the first press
     * always shows the toast.
     */
    private long lastBackPressTime = 0;


    @RequiresApi(api = Build.VERSION_CODES.KITKAT)
    @Override
    public void initView() {
        // The token held in memory wins; the copy cached by save is the fallback, for example
        // after the process was restarted.
        String wxToken = App.getInstance().getUserInfo().getWxToken();
        if (TextUtils.isEmpty(wxToken)) {
            wxToken = EntityCacheUtils.getString(getApplicationContext(), "wxtoken", "");
        }
        String channelNum = EntityCacheUtils.getString(getApplicationContext(), "channelnum", "");
        long saveTime = EntityCacheUtils.getLong(getApplicationContext(), "login_time", 0);
        // Age of the saved login in milliseconds, e.g. saved at 1,000,000 and now 87,500,000 gives
        // 86,500,000, which reaches the limit and forces the login page.
        long loginTime = System.currentTimeMillis() - saveTime;
        Log.i(logTag, "initView::wxToken:" + wxToken + ",chnnelnum:" + channelNum);
        // a saved login stays valid for one day
        if (TextUtils.isEmpty(wxToken) || TextUtils.isEmpty(channelNum) || saveTime == 0 || loginTime >= 86400000L || !AccountManager.getInstance().isLoggedIn()) {
            // A stale session is logged out first so the page starts from a signed-out account
            // manager.
            if (AccountManager.getInstance().isLoggedIn()) {
                AccountManager.getInstance().logout(false, null);
            }
            loadLoginPage();
        } else {
            // Reached only when token, channel number and login time are all present, the login is
            // under a day old and the account manager reports a signed-in user.
            goHome();
        }
    }

    @Override
    public int getLayoutView() {
        return R.layout.activity_login;
    }

    @SuppressLint("JavascriptInterface")
    @RequiresApi(api = Build.VERSION_CODES.KITKAT)
    private void loadLoginPage() {
        BottomEntity bottomEntity = new BottomEntity();
        bottomEntity.setUrl(ApiUrl.getLoginUrl());
        // The web view is marked as the login view and given this activity and a BottomEntity
        // carrying the same login URL before it loads.
        loginWebView.setContext(getApplicationContext());
        loginWebView.setLogin(true);
        loginWebView.setActivity(this);
        loginWebView.setBottomEntity(bottomEntity);
        loginWebView.load(ApiUrl.getLoginUrl());
        // The page calls these as logininterface.getLoginInfo(json) and scanCode.scanQRCode(); the
        // second argument is the object name seen from JavaScript.
        loginWebView.addJavascriptInterface(new LoginInfoBridge(), "logininterface");
        loginWebView.addJavascriptInterface(new ScanCodeBridge(), "scanCode");

    }

    @Override
    protected void onPause() {
        super.onPause();
        // Drops the login dialog when the screen leaves the foreground; dismissProgress skips it
        // if the activity is already finishing.
        dismissProgress();
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (loginWebView != null) {
            // History is cleared before destroy because the web view cannot be used once
            // destroyed.
            loginWebView.clearHistory();
            loginWebView.destroy();
        }
        dismissProgress();
    }


    /**
     * Methods here are called from the web page on the WebView's JavaScript bridge thread, not the
     * UI thread.
     */
    class LoginInfoBridge {
        /**
         * Receives the login result from the login page.
         */
        @JavascriptInterface
        public void getLoginInfo(String result) {
            Log.e(logTag, "getLoginInfo::result received");
            // The same JSON is parsed twice: LoginInfo supplies the token, channel, profile and IM
            // credentials, while LoginEntity supplies the account stored as current user and
            // passed to PrefsConfig.saveUser. An empty result yields null, and then nothing
            // happens.
            LoginInfo loginInfo = JSON.parseObject(result, LoginInfo.class);
            if (loginInfo != null) {
                LoginEntity account = JSON.parseObject(result, LoginEntity.class);
                App.getInstance().setCurrentUser(account.getInfo());
                PrefsConfig.saveUser(LoginActivity.this, account);
                String wxToken = loginInfo.getWxtoken();
                String channelNum = loginInfo.getChannelnum();
                App.getInstance().getUserInfo().setWxToken(wxToken);
                // Persists the token, the channel number and the current time as login time,
                // restarting the window that initView checks.
                save(wxToken, channelNum);
                //设置用户在应用内信息
                String two_nickName = loginInfo.getNickname();
                // The image URL is what gets handed on as the avatar.
                String two_roleid = loginInfo.getImageurl();
                saveUserProfile(two_nickName, two_roleid);
                final String username = loginInfo.getUsername();
                final String password = loginInfo.getPassword();
                // loginIm builds and shows a ProgressDialog, which must happen on the UI thread,
                // so the call is posted there instead of running on the bridge thread.
                runOnUiThread(new Runnable() {
                    public void run() {
                        loginIm(username, password);
                    }
                });
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (data != null) {
            // 9999 is the request code startScan uses for ToolbarCaptureActivity; the result code
            // is not checked, only that a non-empty SCAN_RESULT came back.
            switch (requestCode) {
                case 9999:
                    String code = data.getStringExtra("SCAN_RESULT");
                    if (TextUtils.isEmpty(code)) {
                        return;
                    }
                    // The scanned code and device info go to scanRegister. A LoginInfo reply goes
                    // through the same token, profile and IM steps as the web login, but without
                    // setting the current user or calling PrefsConfig.saveUser.
                    ApiClient.getApi()
                            .scanRegister(code, AppContextProvider.getDeviceInfo(getApplicationContext()))
                            .enqueue(new ResultCallback() {
                                @Override
                                public void onSuccessful(Object result) {
                                    handleLoginInfo((LoginInfo) result);
                                }

                                public void handleLoginInfo(LoginInfo loginInfo) {
                                    if (loginInfo != null) {
                                        Log.i(logTag, "getWxtoken:" + loginInfo.getWxtoken() + ",channelnum:" + loginInfo.getChannelnum());
                                        App.getInstance().getUserInfo().setWxToken(loginInfo.getWxtoken());
                                        save(loginInfo.getWxtoken(), loginInfo.getChannelnum());
                                        String username = loginInfo.getUsername();
                                        String password = loginInfo.getPassword();
                                        String nickname = loginInfo.getNickname();
                                        String headUrl = loginInfo.getImageurl();
                                        saveUserProfile(nickname, headUrl);
                                        loginIm(username, password);
                                    }
                                }

                                @Override
                                protected void onFailed(String message) {
                                    super.onFailed(message);
                                    // No dialog exists here unless an earlier login created one,
                                    // so dismissProgress may do nothing; there is no goHome, so
                                    // the screen stays on the login page and shows the message.
                                    dismissProgress();
                                    showToast(message);
                                }
                            });
            }
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    /**
     * Blank values are skipped, so an empty nickname or URL never overwrites what is already
     * stored; each value goes to both the account manager's profile and UserCache.
     */
    private void saveUserProfile(String nickName, String headUrl) {
        if (!TextUtils.isEmpty(nickName)) {
            AccountManager.getInstance().getUserInfo().getProfile().setNickname(nickName);
            UserCache.getInstance().saveNickname(nickName);
        }
        if (!TextUtils.isEmpty(headUrl)) {
            AccountManager.getInstance().getUserInfo().getProfile().setAvatar(headUrl);
            UserCache.getInstance().saveAvatar(headUrl);
        }

    }

    /**
     * @param nickName 环信的昵称
     */
    private void syncFriends(final String nickName) {
        // Contacts are cleared before the request, so after a failure or an empty reply the user
        // reaches home with no contacts rather than stale ones.
        AccountManager.getInstance().resetContacts();
        ApiClient.getApi().getUserContacts(nickName).enqueue(new ResultCallback() {
            @Override
            public void onSuccessful(Object result) {
                handleFriends((List<FriendsInfo>) result);
            }

            public void handleFriends(List<FriendsInfo> friendsInfoList) {
                if (friendsInfoList != null && friendsInfoList.size() > 0) {
                    Log.e(logTag, "udpateFriInfo::nickName:" + nickName);
                    List<EaseUser> users = new ArrayList<>();
                    for (FriendsInfo friend : friendsInfoList) {
                        // Friends without a username are skipped because the username is the
                        // EaseUser id.
                        if (TextUtils.isEmpty(friend.getUsername())) {
                            continue;
                        }
                        EaseUser easeUser = new EaseUser(friend.getUsername());
                        easeUser.setNickname(friend.getNickname());
                        easeUser.setAvatar(friend.getImageurl());
                        EaseCommonUtils.setUserInitialLetter(easeUser);
                        users.add(easeUser);
                    }
                    AccountManager.getInstance().setContacts(users);
                }
                // dismissProgress runs before goHome because goHome calls finish; after that
                // isFinishing is true and the dialog would no longer be dismissed.
                dismissProgress();
                // Runs whether or not any friends came back, so the profile set by saveUserProfile
                // is saved on every successful reply.
                AccountManager.getInstance().getUserInfo().saveProfile();
                goHome();
            }

            @Override
            protected void onFailed(String message) {
                // A failed contact fetch still leads home, only without contacts.
                dismissProgress();
                goHome();
                super.onFailed(message);
            }
        });

    }

    /**
     * emchat login
     */
    private void loginIm(final String nickName, String passWord) {
        // With a blank username or password nothing happens: no dialog and no goHome, so the user
        // stays on the login page.
        if (TextUtils.isEmpty(nickName) || TextUtils.isEmpty(passWord)) {
            return;
        }
        Log.e(logTag, "nickName:" + nickName);
        com.solderio.shop.App.getInstance().getUserInfo().setUsername(nickName);
        com.solderio.shop.App.getInstance().getUserInfo().setName(passWord);
        progressDialog = new ProgressDialog(this);
        // The dialog cannot be closed by touching outside it, and its cancel listener only logs.
        progressDialog.setCanceledOnTouchOutside(false);
        progressDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {

            @Override
            public void onCancel(DialogInterface dialog) {
                Log.d(logTag, "EMClient.getInstance().onCancel");
            }
        });
        progressDialog.setMessage(getString(R.string.Is_landing));
        progressDialog.show();

        // reset current user name before login
        EmDBManager.getInstance().closeDB();
        AccountManager.getInstance().setUsername(nickName);

        final long start = System.currentTimeMillis();

        // call login method
        Log.d(logTag, "EMClient.getInstance().login");
        EMClient.getInstance().login(nickName, passWord, new EMCallBack() {

            @Override
            public void onSuccess() {
                Log.d(logTag, "login: onSuccess");
                // ** manually load all local groups and conversation
                dismissProgress();
                EMClient.getInstance().groupManager().loadAllGroups();
                EMClient.getInstance().chatManager().loadAllConversations();

                // update current user's display name for push notifications
                boolean updatenick = EMClient.getInstance().pushManager().updatePushNickname(
                        com.solderio.shop.App.tag.trim());
                // A failed push-nickname update is only logged and does not stop the flow to the
                // contact sync.
                if (!updatenick) {
                    Log.e("LoginActivity", "update current user nick fail");
                }
                // The IM username is also the key used to fetch contacts.
                syncFriends(nickName);

            }

            @Override
            public void onProgress(int progress, String status) {
                Log.d(logTag, "login: onProgress");
            }

            @Override
            public void onError(final int code, final String message) {
                Log.e(logTag, "login: onError: " + message);
                // A failed IM login still goes home; the dialog is dismissed first, for the same
                // isFinishing reason as in syncFriends.
                runOnUiThread(new Runnable() {
                    public void run() {
                        dismissProgress();
                        goHome();
                    }
                });
            }
        });
    }

    /**
     * Writes the three keys that initView reads back; login_time is set to now, so each new login
     * restarts the expiry count.
     */
    private void save(String wxToken, String channelNum) {
        EntityCacheUtils.save(getApplicationContext(), "channelnum", channelNum);
        EntityCacheUtils.save(getApplicationContext(), "wxtoken", wxToken);
        EntityCacheUtils.save(getApplicationContext(), "login_time", System.currentTimeMillis());
    }

    private void goHome() {
        // a screen that asked for the login (新人专享's coupon) takes it back as its 2222
        if (getCallingActivity() != null) {
            setResult(2222);
            finish();
            return;
        }
        Intent intent = new Intent(getApplicationContext(), HomeActivity.class);
        // HOME_TYPE 0 is passed to HomeActivity, and the fade and hold animations replace the
        // default transition before this screen finishes.
        intent.putExtra("HOME_TYPE", 0);
        startActivity(intent);
        overridePendingTransition(R.anim.fade, R.anim.hold);
        finish();
    }

    private void dismissProgress() {
        // The isFinishing check makes a call after finish a no-op.
        if (null != progressDialog && !isFinishing() && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }

    private void exitApp() {
        // Two back presses within 2000 ms exit. For example, a press at 10,000 shows the toast,
        // and a press at 11,500 finishes HomeActivity and this screen; a press at 12,500 would
        // instead show the toast again and restart the window.
        if ((System.currentTimeMillis() - lastBackPressTime) > 2000) {
            showToast("再按一次退出程序");
            lastBackPressTime = System.currentTimeMillis();
        } else {
            App.getInstance().finishHomeActivity();
            finish();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean result;
        // Returning true for back consumes the key, so the default handling does not close the
        // screen and exitApp decides instead.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            exitApp();
            result = true;
        } else {
            result = super.onKeyDown(keyCode, event);
        }
        return result;
    }

    class ScanCodeBridge {
        @JavascriptInterface
        public void scanQRCode() {
            // Called from the page's scanCode object on the bridge thread.
            startScan();
        }
    }

    private void startScan() {

        // Without camera permission, the request is only raised, with code 1, and the scanner is
        // not opened; it opens on a later call once permission is held.
        if (ContextCompat.checkSelfPermission(getApplicationContext(),
                Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this,
                    new String[]{Manifest.permission.CAMERA},
                    1);
        } else {
            Intent openCameraIntent = new Intent(this, ToolbarCaptureActivity.class);
            startActivityForResult(openCameraIntent, 9999);
        }
    }
}
