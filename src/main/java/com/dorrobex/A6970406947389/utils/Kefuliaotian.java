/*
 * Opens the customer-service chat screen through the chat library. It copies the user name and
 * mobile number from PrefsConfig into a user-info map, adds a small fixed extra-data map, and
 * registers both with MCUserConfig. Only then does it start the conversation activity.
 */
package com.dorrobex.A6970406947389.utils;

import android.content.Context;

import com.mechat.mechatlibrary.MCClient;
import com.mechat.mechatlibrary.MCOnlineConfig;
import com.mechat.mechatlibrary.MCOptions;
import com.mechat.mechatlibrary.MCUserConfig;

import java.util.HashMap;
import java.util.Map;

public class Kefuliaotian {
	public static void kefuliaotians(Context context){
		// The online config is passed with its default settings straight to
		// startMCConversationActivity.
		MCOnlineConfig onlineConfig = new MCOnlineConfig();
		// 设置用户信息
		MCUserConfig mcUserConfig = new MCUserConfig();
		// 自定义用户信息map
		Map<String, String> mapUserInfo = new HashMap<String, String>();
		// 设置用户名
		mapUserInfo.put("realName", PrefsConfig.u_name);
		// 设置用户手机号
		mapUserInfo.put("tel", PrefsConfig.u_mobile);
		// 自定义访客详细信息数据
		Map<String, String> mapExtraKey = new HashMap<String, String>();
		mapExtraKey.put("extra_key", "extra_value");
		mapExtraKey.put("gold", "10000");
		// The profile is registered before the conversation activity is started; the last argument
		// is null.
		mcUserConfig.setUserInfo(context, mapUserInfo, mapExtraKey, null);
		// 开启咨询界面
		MCClient.getInstance().startMCConversationActivity(onlineConfig);

		// 设置SDK用户配置。
		MCOptions mcOptions = new MCOptions(context);
		// 设置在会话界面显示客服加入离开事件
		mcOptions.setShowAgentJoinEvent(true);
		// 设置客服是否可以发送语音消息
		mcOptions.setShowVoiceMessage(true);
	}
}
