/*
 * Acts as the launch screen. On the first launch it hands off to FristActivity. Otherwise onStart
 * runs a background thread that, for a signed-in account, loads chat conversations and groups,
 * keeps the splash up for at least two seconds, signals AccountManager and caches contacts; it
 * then fetches a token whose arrival opens LoginActivity. A failed token request shows a network
 * hint and closes the screen. Each onResume clears the badge, starts location updates and requests
 * permissions.
 */
package com.solderio.shop.activity;

import android.Manifest;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;

import com.solderio.shop.AccountManager;
import com.solderio.shop.App;
import com.solderio.shop.R;
import com.solderio.shop.activity.account.LoginActivity;
import com.solderio.shop.api2.ApiClient;
import com.solderio.shop.api2.ResultCallback;
import com.solderio.shop.base.PubActivity;
import com.solderio.shop.entity.FriendsInfo;
import com.solderio.shop.model.Token;
import com.solderio.shop.utils.EntityCacheUtils;
import com.solderio.shop.utils.LocationHelper;
import com.solderio.shop.utils.ToastUtils;
import com.solderio.shop.utils.permission.PermissionChecker;
import com.solderio.shop.utils.permission.PermissionHelper;
import com.hyphenate.chat.EMClient;
import com.hyphenate.easeui.badge.BadgeNumberManager;
import com.hyphenate.easeui.domain.EaseUser;
import com.hyphenate.easeui.utils.EaseCommonUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 启动界面
 */
public class StartActivity extends PubActivity {

	private final String tag = StartActivity.class.getSimpleName();

	@Override
	public int getLayoutView() {
        return R.layout.launcher;
    }

	@Override
	public void initView() {
		AccountManager.getInstance().init(getMainLooper());

		// FIRST_START defaults to true, so a missing value counts as a first launch. It is saved
		// as false before leaving, so later launches take the normal path.
		if (EntityCacheUtils.getBoolean(this, EntityCacheUtils.FIRST_START, true)) {
				EntityCacheUtils.save(this, EntityCacheUtils.FIRST_START, false);

				startActivity(new Intent(this, FristActivity.class));

				finish();
		}
	}

	@Override
	protected void onStart() {
		// Runs off the main thread because the chat loads and the sleep below block.
		new Thread(new Runnable() {
			@Override
			public void run() {
				if (AccountManager.getInstance().isLoggedIn()) {
					long startTime = System.currentTimeMillis();
					// load all conversations and groups
					EMClient.getInstance().chatManager().loadAllConversations();
					EMClient.getInstance().groupManager().loadAllGroups();
					long endTime = System.currentTimeMillis();

					// wait enough time for splash if loading spent time is not longer enough
					if (endTime - startTime < 2000) {
						try {
							Thread.sleep(2000 - (endTime - startTime));
						} catch (InterruptedException e) {
							e.printStackTrace();
						}
					}
					// Called only for signed-in accounts, and only after loading and the wait.
					AccountManager.getInstance().notifyLoaded();

					//获取好友列表
					String username = AccountManager.getInstance().getCurrentUser();
					fetchFriendsInfo(username);
				}

				// Runs whether or not an account is signed in, so every normal start ends with the
				// token request and the move to login.
				fetchToken();
			}
		}).start();
		super.onStart();
	}

	/**
	 * Builds EaseUser entries from the server contact list, skipping entries with an empty
	 * username, and saves them only when the list is non-empty. An empty userId sends no request.
	 */
	private void fetchFriendsInfo(String userId) {

		if (!TextUtils.isEmpty(userId)) {
			ApiClient.getApi().getUserContacts(userId).enqueue(new ResultCallback<List<FriendsInfo>>() {
				@Override
				public void onSuccessful(List<FriendsInfo> friendsInfos) {
					if (friendsInfos != null && friendsInfos.size() > 0) {
						Log.e(tag, "udpateFriInfo::nickName:" + userId);

						List<EaseUser> users = new ArrayList<>();
						for(FriendsInfo friendsInfo : friendsInfos){
							if(!TextUtils.isEmpty(friendsInfo.getUsername())){
								EaseUser easeUser = new EaseUser(friendsInfo.getUsername());
								easeUser.setNickname(friendsInfo.getNickname());
								easeUser.setAvatar(friendsInfo.getImageurl());

								EaseCommonUtils.setUserInitialLetter(easeUser);
								users.add(easeUser);
							}
						}
						AccountManager.getInstance().saveContacts(users);
					}
				}
			});
		}
	}

	private void requestStoragePermission() {

		// Request code 4. The callback shows a tip only if the permission is still missing after
		// the request.
		PermissionHelper.requestPermissions(this, 4, new String[] { Manifest.permission.READ_EXTERNAL_STORAGE }, new PermissionHelper.PermissionCallback() {
			@Override
			public void onResult() {
				if (!PermissionChecker.hasStoragePermission(StartActivity.this)) {

					ToastUtils.showPermissionTip(StartActivity.this, "读取");
				}
			}
		});
	}

	private void requestPhonePermission() {
		// Request code 5, with the same missing-permission tip as the storage request.
		PermissionHelper.requestPermissions(this, 5, new String[] { Manifest.permission.READ_PHONE_STATE }, new PermissionHelper.PermissionCallback() {
			@Override
			public void onResult() {
				if (!PermissionChecker.hasPhoneStatePermission(StartActivity.this)) {

					ToastUtils.showPermissionTip(StartActivity.this, "读取");
				}
			}
		});
	}

	public void fetchToken() {
		ApiClient.getApi().getToken().enqueue(new ResultCallback<Token>() {
			@Override
			public void onSuccessful(Token token) {
				// A null token stores nothing and does not navigate, so the splash stays on
				// screen.
				if (token != null) {
					App.getInstance().getUserInfo().setToken(token);
					goToLogin();
				}
			}

			@Override
			protected void onFailed(String msg) {
				showToast("请检查网络设置");
				finish();
			}
		});
	}

	private void goToLogin() {
		startActivity(new Intent(this, LoginActivity.class));
		// Fades the login screen in while this one holds, then finishes so back does not return
		// here.
		overridePendingTransition(R.anim.fade, R.anim.hold);
		finish();
	}

	@Override
	protected void onResume() {
		super.onResume();

		// 清空未读消息
		BadgeNumberManager.from(this).setBadgeNumber(0);

		// 获取当前位置信息
		LocationHelper.getInstance(getApplicationContext()).start();

		// Both permission requests repeat on every resume, not only the first.
		requestStoragePermission(); // 读存储权限
		requestPhonePermission(); // 获取手机信息权限
	}

	@Override
	protected void onPause() {
		super.onPause();
	}
}
