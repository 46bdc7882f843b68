package com.solderio.shop.view;

import android.content.Context;
import android.os.Handler;

import com.solderio.shop.api.ApiUrl;
import com.solderio.shop.config.Config;

/**
 * 网页创建: the web pages of a page stack, by tab or by address.
 */
public class WebPageCreator {

    /** The first page of a tab: the shop's main page. */
    public static IPage newInstance(int tag, Context context, Handler handler) {
        // Every tab, whatever its tag, starts at the main page address.
        return newInstance(Config.getLbsHost(ApiUrl.ApiPath.mainPagePath), context, handler);
    }

    /** A page showing the address. */
    public static IPage newInstance(String url, Context context, Handler handler) {
        // Each call makes a new page, which gets the handler.
        IPage page = new WebPage(context, handler);
        page.setUrl(url);
        return page;
    }
}
