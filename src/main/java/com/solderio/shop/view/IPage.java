/*
 * Abstract base for a page that wraps a view and usually a WebView, driven through load and unload
 * lifecycle callbacks and hooks that show or hide its buttons. The constructor stores the context
 * and handler, then calls initView and then syncLoginInfo. Subclass overrides of these therefore
 * run before the subclass's own field initializers and can rely only on those two fields.
 */
package com.solderio.shop.view;

import android.content.Context;
import android.os.Handler;
import android.view.View;
import android.webkit.WebView;

import com.solderio.shop.App;

public abstract class IPage {

    protected String url;
    protected View view;

    protected Context context;
    protected Handler handler;
    protected WebView webView;

    public IPage(Context context, Handler handler) {
        super();
        this.context = context;
        this.handler = handler;
        initView();
        syncLoginInfo();
    }

    public void setHandler(Handler handler) {
        this.handler = handler;
    }

    public View getView() {
        return view;
    }

    public WebView getWebView() {
        return webView;
    }

    public String getUrl() {
        return url;
    }

    public void openPage(String url) {

    }

    protected abstract void initView();

    public abstract void viewDidUnload();

    public abstract void viewDidLoad();

    public abstract void setUrl(String url);

    public void reload() {
        // webView stays null unless a subclass assigns it, so reload does nothing for pages
        // without one.
        if (webView != null) {
            webView.reload();
        }
    }

    public abstract void onDestroy();

    public abstract void showCloseBtn();

    public abstract void hideCloseBtn();

    public abstract void showChangeCityBtn();

    public abstract void hideChangeCityBtn();

    public void PushJs(final App app, final String id, int type
    ) {

    }

    public abstract void hideBackBtn();

    public abstract void showCodeBtn();

    public void syncLoginInfo() {
    }

    public abstract void setNeedReload(boolean b);
}
