// Stand-in for ShareSDK's entry point: hands out one platform stand-in per known platform name, null for others.
package cn.sharesdk.framework;

import android.content.Context;

import cn.sharesdk.sina.weibo.SinaWeibo;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;

import java.util.HashMap;
import java.util.Map;

public class ShareSDK {
    private static final Map<String, Platform> platforms = new HashMap<String, Platform>();

    static {
        platforms.put(QQ.NAME, new QQ());
        platforms.put(Wechat.NAME, new Wechat());
        platforms.put(WechatMoments.NAME, new WechatMoments());
        platforms.put(SinaWeibo.NAME, new SinaWeibo());
    }

    /**
     * Empty here; ShareSDK's initSDK sets up its platforms.
     */
    public static void initSDK(Context context) {
    }

    public static Platform getPlatform(String name) {
        return platforms.get(name);
    }
}
