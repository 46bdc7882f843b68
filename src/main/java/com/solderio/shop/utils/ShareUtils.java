/*
 * Wraps the share SDK's one-key share panel. share only delegates to showShare, which initialises
 * the SDK with the context and fills one OnekeyShare with the title, text, image and link. The
 * link serves as both the title link and the page link. showShare also registers the caller's
 * listener for the outcome, then shows the panel.
 */
package com.solderio.shop.utils;

import android.content.Context;

import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.onekeyshare.OnekeyShare;

/**
 * 分享工具: shares a page (title, text, image and link) through the one-key share.
 */
public class ShareUtils {

    public static void share(Context context, String title, String desc, String imageUrl, String url,
                             PlatformActionListener listener) {
        showShare(context, title, desc, imageUrl, url, listener);
    }

    public static void showShare(Context context, String title, String desc, String imageUrl, String url,
                                 PlatformActionListener listener) {
        ShareSDK.initSDK(context);
        OnekeyShare oks = new OnekeyShare();
        oks.disableSSOWhenAuthorize();
        oks.setTitle(title);
        oks.setTitleUrl(url);
        oks.setText(desc);
        oks.setImageUrl(imageUrl);
        oks.setUrl(url);
        oks.setCallback(listener);
        oks.show(context);
    }
}
