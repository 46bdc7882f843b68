/*
 * Wraps a WebView for the shop's H5 pages and routes what those pages ask for back to the hosting
 * screen. The WebViewClient inspects each navigation: "eycs" scheme URLs and "?go" links become
 * Handler messages, "tel:" links start a call, a fixed set of shop pages load in place, and any
 * other link opens in a new SecondActivity. Page-finish injects a bridge script from a raw
 * resource and clears any error view, while the Chrome client swaps in an error view for certain
 * titles and turns file-chooser requests into an upload message. The host must call setHandler
 * before any page sends a command, and setActivity before dialogs are shown.
 */
package com.solderio.shop.view;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.RequiresApi;
import android.support.v4.app.ActivityCompat;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;

import com.solderio.shop.R;
import com.solderio.shop.activity.SecondActivity;
import com.solderio.shop.entity.BottomEntity;
import com.solderio.shop.utils.AppContextProvider;
import com.solderio.shop.utils.NetworkUtils;

import java.io.IOException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.HashMap;
import java.util.Map;

import org.apache.http.util.EncodingUtils;

public class CommWebView extends WebView {

    private static final String TAG = CommWebView.class.getSimpleName();

    /**
     * Used as the dialog owner and to tell whether this view sits inside SecondActivity, which
     * changes how links are routed.
     */
    private Activity activity;
    /**
     * Context used to start activities and to open the bridge resource; set from getContext() in
     * initWeb and replaceable through setContext.
     */
    private Context context;
    /**
     * Receives every page command as a Message; what-codes such as 3 to 17 select the action, and
     * messages built without a code carry 0.
     */
    private Handler handler;

    private BottomEntity bottomEntity;

    private OnTitleListener onTitleListener;

    private View mErrorView;

    private String url;
    /**
     * Name of the JavaScript function that the last two-button alert will call when confirmed;
     * each new alert overwrites it.
     */
    private String method;
    //android版本<5.0(API 21)
    private ValueCallback<Uri> mUploadMessage;
    //android版本>5.0(API 21)
    private ValueCallback<Uri[]> mFilePathCallback;

    /**
     * 是否已登陆进入系统
     */
    private boolean isLogin = false;

    /**
     * True while the error view is attached in place of this WebView.
     */
    boolean mIsErrorPage;

    public CommWebView(Context context) {
        super(context);
        initWeb();
    }

    public CommWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initWeb();
    }

    public CommWebView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initWeb();
    }

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    public CommWebView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initWeb();
    }

    public void setActivity(Activity activity) {
        this.activity = activity;
    }

    public void setHandler(Handler handler) {
        this.handler = handler;
    }

    private onPageFinishListener onPageFinishListener;

    public void setOnPageFinishListener(onPageFinishListener onPageFinishListener) {
        this.onPageFinishListener = onPageFinishListener;
    }

    public void setBottomEntity(BottomEntity bottomEntity) {
        this.bottomEntity = bottomEntity;
    }

    public void setOnTitleListener(OnTitleListener onTitleListener) {
        this.onTitleListener = onTitleListener;
    }

    public void setLogin(boolean login) {
        isLogin = login;
    }

    /**
     * The pending file callbacks stay here until whoever handles the upload message (code 13)
     * delivers the chosen file.
     */
    public ValueCallback<Uri> getmUploadMessage() {
        return mUploadMessage;
    }

    public ValueCallback<Uri[]> getFilePathCallback() {
        return mFilePathCallback;
    }

    public void setContext(Context context) {
        this.context = context;
    }

    @Override
    public String getUrl() {
        return this.url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void load() {
        load(this.url);
    }

    public void load(String url) {
        Log.d(TAG, "load::");
        this.url = url;
        loadUrl(url);
    }

    /**
     * Called from every constructor, so settings and clients are in place before any load.
     */
    public void initWeb() {
        Log.d(TAG, "initWeb::");
        context = getContext(); // until setContext: the pages' bridge script and links need one
        WebSettings webSettings = getSettings();

        getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
        // Connectivity is checked only once, at construction, so the cache mode stays fixed even
        // if the network changes later.
        if (NetworkUtils.getInstance().isNetworkConnected()) {
            //根据cache-control决定是否从网络上取数据
            getSettings().setCacheMode(WebSettings.LOAD_DEFAULT);
        } else {
            //没网，则从本地获取，即离线加载
            getSettings().setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
        }
        getSettings().setRenderPriority(WebSettings.RenderPriority.HIGH);
        getSettings().setSupportMultipleWindows(true);
        getSettings().setDomStorageEnabled(true);
        getSettings().setDatabaseEnabled(true);
        getSettings().setAppCacheEnabled(true);

        webSettings.setJavaScriptEnabled(true); // 设置支持javascript脚本
        webSettings.setAllowFileAccess(true); // 允许访问文件
        // These two clients carry all URL routing, bridge injection and error-page handling below.
        setWebViewClient(new CustomWebViewClient());
        setWebChromeClient(new CustomWebViewChormClient());
    }

    /**
     * Hides this WebView and leaves its parent holding only this view plus the error view; if
     * there is no parent, the view is hidden and mIsErrorPage stays false.
     */
    protected void showErrorPage() {
        setVisibility(View.GONE);
        ViewGroup ll = (ViewGroup) getParent();
        initErrorPage();  // 初始化自定义页面
        // Removes whichever child is not this view until one child remains; for children [web, a,
        // b] it removes index 1 twice, for [a, web] it removes index 0. This also detaches a
        // previously added error view, so re-adding it does not fail.
        while (ll != null && ll.getChildCount() > 1) {
            ll.removeViewAt(ll.getChildAt(0) == this ? 1 : 0); // 删除Webview以外的组件
        }
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT);
        if (ll != null) {
            ll.addView(mErrorView, layoutParams);
            mIsErrorPage = true;
        }
    }

    /**
     * 刷新完成，隐藏错误页面
     */
    protected void hideErrorPage() {
        // Same sibling-clearing loop as showErrorPage, so the error view and any other sibling are
        // removed and the WebView is shown again.
        setVisibility(View.VISIBLE);
        ViewGroup ll = (ViewGroup) getParent();
        mIsErrorPage = false;
        //while循环清空父组件多余的子组件
        while (ll != null && ll.getChildCount() > 1) {
            ll.removeViewAt(ll.getChildAt(0) == this ? 1 : 0); //删除Webview以外的组件,即删除errorView
        }
    }

    /**
     * 加载错误页面
     */
    protected void initErrorPage() {
        // The error view is inflated once and reused; tapping its time_out area reloads the
        // current page.
        if (mErrorView == null) {
            mErrorView = View.inflate(getContext(), R.layout.activity_net_error, null);

            LinearLayout timeOut = (LinearLayout) mErrorView.findViewById(R.id.time_out);
            timeOut.setOnClickListener(new OnClickListener() {
                public void onClick(View v) {
                    reload();
                }
            });
        }
    }

    /**
     * Starts a direct call only if CALL_PHONE is already granted; otherwise it returns without
     * doing anything. NEW_TASK is needed because context may not be an Activity.
     */
    private void telPhone(String url) {
        if (context != null) {
            Intent intent = new Intent(Intent.ACTION_CALL, android.net.Uri.parse(url));
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS);
            if (ActivityCompat.checkSelfPermission(context, Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {
                return;
            }
            context.startActivity(intent);
        }
    }

    /**
     * h5页面的控制, 如: 跳到首页, 我的, 购物车
     *
     * @param url
     */
    private void handUrl(String url) {
        // Checks run in order and only the first match sends a message: home 6, mine 4,
        // orderDetail 5 (with the full URL as obj), shopCar 3, shake 16, live 17. Only URLs
        // containing "?go" reach this method.
        if (url.contains("go=home")) {  // 首页
            Message message = new Message();
            message.what = 6;
            handler.sendMessage(message);
        } else if (url.contains("go=mine")) {   // 我的
            Message message = new Message();
            message.what = 4;
            handler.sendMessage(message);
        } else if (url.contains("go=orderDetail")) {//进入订单详情
            Message message = new Message();
            message.what = 5;
            message.obj = url;
            handler.sendMessage(message);

        } else if (url.contains("go=shopCar")) { // 购物车
            Message message = new Message();
            message.what = 3;
            handler.sendMessage(message);
        } else if (url.contains("go=shake")) {
            Message message = new Message();
            message.what = 16;
            handler.sendMessage(message);
        } else if (url.contains("go=live")) {
            Message message = new Message();
            message.what = 17;
            handler.sendMessage(message);
        }
    }

    /**
     * 与h5交互处理(发消息处理)
     *
     * @param url
     */
    private boolean handWebView(WebView view, String url) {
        // ueData is the decoded form of url; some branches parse the decoded text and others the
        // raw url, so percent-escaped values differ between them.
        String ueData = URLDecoder.decode(url);
        Log.i(TAG, "handWebView:" + ueData);
        // Branches are tested in order with contains, so a URL that matches an earlier keyword
        // never reaches a later one; "upload" comes last, so any earlier keyword in the same URL
        // takes precedence.
        if (url.contains("message_triiger_close")) {
            Message message = new Message();
            handler.sendMessage(message);
        } else if (url.contains("set_datepicker")) {  // 设置时间
            // Takes the text after the first "?", splits it on "=", and sends the decoded second
            // piece; for "...?d=abc" obj is "abc". No message is sent when the value is empty.
            String[] months = url.split("\\?");
            if (months.length > 1) {
                String[] arrays = months[1].split("=");
                if (arrays.length > 1 && arrays[1].length() > 0) {
                    Message message = Message.obtain();
                    message.obj = URLDecoder.decode(arrays[1]);
                    handler.sendMessage(message);
                }
            }
        } else if (url.contains("set_showalert")) { // 显示自定义弹框
            try {
                setCustomAlertDialog(view, ueData);
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
        } else if (url.contains("share_message")) { //分享消息
            try {
                eyaorenshare(ueData);
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
        } else if (url.contains("set_search_bar")) {
            Log.i(TAG, "set_search_bar");
            // 设置搜索框是否显示
            Map<String, String> paramMap = analysis(ueData);

            Message message = new Message();
            message.obj = paramMap;
            message.what = 9;
            handler.sendMessage(message);
        } else if (url.contains("set_custom_button")) {
            Log.i(TAG, "set_custom_button");
            // 设置分享按钮
            Map<String, String> paramMap = getShareInfo(ueData);

            Message message = new Message();
            message.obj = paramMap;
            message.what = 7;
            handler.sendMessage(message);

        } else if (url.contains("show_images")) { //点击评论处照片
            Map<String, String> paramMap = analysis(ueData);
            Message message = new Message();
            message.obj = paramMap;
            message.what = 14;
            handler.sendMessage(message);
        } else if (url.contains("show_contacts")) {//查看手机联系人
            Message message = new Message();
            message.obj = "friend/phonecontacts";
            handler.sendMessage(message);
        } else if (url.contains("update_contacts")) {//上传手机联系人
            Message message = new Message();
            message.obj = url;
            handler.sendMessage(message);

        } else if (url.contains("show_comment")) {
            // Same parsing as set_datepicker, but the value is sent without URL decoding.
            String[] months = url.split("\\?");
            if (months.length > 1) {
                String[] arrays = months[1].split("=");
                if (arrays.length > 1 && arrays[1].length() > 0) {
                    Message message = new Message();
                    message.obj = arrays[1];
                    handler.sendMessage(message);
                }
            }
        } else if (url.contains("send_pay_action")) {//发送支付消息
            Map<String, String> paramMap = analysis(url);
            Message message = new Message();
            message.obj = paramMap;
            message.what = 8;
            handler.sendMessage(message);

        } else if (url.contains("app_page_back")) {
            Map<String, String> paramMap = analysis(url);
            // Adds the text after "&refreshUrl=" as "refresh", so a refreshUrl carrying its own
            // query string is kept whole rather than split by analysis.
            paramMap.put("refresh", getRefreshUrl(url));
            Message message = new Message();
            message.obj = paramMap;
            message.what = 11;
            handler.sendMessage(message);
        } else if (url.contains("upload")) {
            Map<String, String> paramMap = analysis(url);
            Message message = new Message();
            message.obj = paramMap;
            message.what = 13;
            handler.sendMessage(message);
        }
        // Always true, so the WebView itself never loads an "eycs" URL.
        return true;
    }

    /**
     * 显示自定义弹框
     *
     * @param url
     */
    private void setCustomAlertDialog(final WebView view, String url) throws UnsupportedEncodingException {
        // Expects title, content, type and cb parameters from the decoded URL; missing keys give
        // null.
        Map<String, String> alertMap = analysis(url);
        String alertTitle = alertMap.get("title");
        String alertMessage = alertMap.get("content");
        String kindOfAlart = alertMap.get("type");
        method = alertMap.get("cb");
        Log.i(TAG, "alertTitle:" + alertTitle + ",alertMessage:" + alertMessage);
        // Type "1" shows a single OK dialog; type "2" shows a cancel/confirm pair where the
        // confirm button (set as the negative button) calls the page's cb function; any other type
        // only shows content as a toast.
        if ("1".equals(kindOfAlart)) {
            new AlertDialog.Builder(activity)
                    .setTitle(alertTitle)
                    .setMessage(alertMessage)
                    .setPositiveButton("确定", null)
                    .show();
        } else if ("2".equals(kindOfAlart)) {
            new AlertDialog.Builder(activity)
                    .setTitle(alertTitle)
                    .setMessage(alertMessage)
                    .setPositiveButton("取消", null)
                    .setNegativeButton("确定", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            // Reads the method field at click time, so a later alert before this
                            // click changes which function runs.
                            view.loadUrl("javascript:" + method + "()");
                        }
                    })
                    .show();
        } else {
            AppContextProvider.showToast(alertMessage);
        }
    }

    /**
     * url解析成map
     *
     * @param url
     * @return
     */
    private Map<String, String> analysis(String url) {
        // Only the part between the first and second "?" is read, pairs split on "&" and then "=".
        // "a=1&b&c=2=3" gives {a=1, c=2}: pairs without "=" are dropped, text after a second "="
        // is lost, and a repeated key keeps its last value.
        String[] months = url.split("\\?");//?
        Map<String, String> paramMap = new HashMap<>();
        if (months.length > 1) {
            String[] arrays = months[1].split("&");//&
            for (int i = 0; i < arrays.length; ++i) {
                String[] paramsArrays = arrays[i].split("=");

                if (paramsArrays.length > 1) {
                    paramMap.put(paramsArrays[0], paramsArrays[1]);
                }
            }
        }
        return paramMap;
    }

    /**
     * Returns everything after the first "&refreshUrl=".
     */
    private String getRefreshUrl(String url) {
        String tempData = "&refreshUrl=";
        int index = url.indexOf(tempData);

        return url.substring(index + tempData.length(), url.length());
    }

    private Map<String, String> getShareInfo(String url) {
        String tempData = "eycs://set_custom_button?";
        String tempUrl = url.substring(tempData.length(), url.length());

        String tempParam = "data=";
        String tempParam1 = "&cb=";
        Map<String, String> map = new HashMap<>();

        // For "data=X&cb=fn", index is 0 and the last "&" is at 6, so data is "X" and cb is "fn".
        // When there is no "&" after the data start, end moves to the string's end and data takes
        // the rest.
        int index = tempUrl.indexOf(tempParam);
        int end = tempUrl.lastIndexOf("&");
        if (end < index + tempParam.length()) {
            end = tempUrl.length();
        }
        String data = tempUrl.substring(index + tempParam.length(), end);


        int index1 = tempUrl.lastIndexOf(tempParam1);
        String cb = tempUrl.substring(index1 + tempParam1.length(), tempUrl.length());


        map.put("data", data);
        map.put("cb", cb);

        return map;
    }

    /**
     * These openFileChooser overloads are not overrides; their signatures match the hidden hooks
     * older WebView versions invoke, while onShowFileChooser serves 5.0 and above.
     */
    class CustomWebViewChormClient extends WebChromeClient {

        /**
         * android 5.0以下
         *
         * @param uploadMsg
         * @param acceptType
         * @param capture
         */
        public void openFileChooser(ValueCallback<Uri> uploadMsg, String acceptType, String capture) {
            //ValueCallback接口，将选中的文件设置为回调值, 通知网页你已经选择了文件，并提供了该文件的链接
            if (mUploadMessage != null) {
                // Answers any earlier pending request with null before storing the new one, so a
                // page is not left waiting on a chooser that will never return.
                mUploadMessage.onReceiveValue(null);
                mUploadMessage = null;
            }
            mUploadMessage = uploadMsg;

            String photo = "upload?p=selectPhoto&cb=photo";
            // Reuses the "upload" branch to send code 13 with p=selectPhoto and cb=photo; view is
            // null because that branch never uses it.
            handWebView(null, photo);
        }

        public void openFileChooser(ValueCallback<Uri> uploadMsg) {
            if (mUploadMessage != null) {
                mUploadMessage.onReceiveValue(null);
                mUploadMessage = null;
            }
            mUploadMessage = uploadMsg;

            String photo = "upload?p=selectPhoto&cb=photo";
            handWebView(null, photo);
        }

        protected void openFileChooser(ValueCallback uploadMsg, String acceptType) {
            if (mUploadMessage != null) {
                mUploadMessage.onReceiveValue(null);
                mUploadMessage = null;
            }
            mUploadMessage = uploadMsg;

            String photo = "upload?p=selectPhoto&cb=photo";
            handWebView(null, photo);
        }

        @Override
        public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback,
                                         FileChooserParams fileChooserParams) {
            if (mFilePathCallback != null) {
                mFilePathCallback.onReceiveValue(null);
                mFilePathCallback = null;
            }
            mFilePathCallback = filePathCallback;
            //打开图库选中照片
            String photo = "upload?p=selectPhoto5&cb=photo";
            handWebView(null, photo);
            // Returning true tells WebView the app will answer filePathCallback itself.
            return true;
        }

        @Override
        public void onReceivedTitle(WebView view, String title) {
            super.onReceivedTitle(view, title);

            Log.i(TAG, "onReceivedTitle::title:" + title);
            // Any title containing "网页" or "merchant" is treated as a failed page; the exact match
            // is already covered by the contains check.
            if ("找不到网页".equals(title) || title.contains("网页") || title.contains("merchant")) {
                showErrorPage();
            }

            if (onTitleListener != null) {
                onTitleListener.setTitle(title);
            }
        }

    }

    public class CustomWebViewClient extends WebViewClient {

        /**
         * webView 加载页面跳转的时候执行
         *
         * @param view
         * @param url
         * @return
         */
        @Override
        @SuppressLint("JavascriptInterface")
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            Log.i(TAG, "shouldOverrideUrlLoading::url:" + url);
            // true stops WebView from loading the URL itself; only the shop-page branch can return
            // false, via the default WebViewClient.
            boolean b = true;
            if (url.startsWith("eycs")) {
                b = handWebView(view, url);
            } else if (url.contains("?go")) {
                handUrl(url);
            } else if (url.contains("tel:")) {   // 拨打客服电话
                telPhone(url);
            } else if (url.contains("Wxshop/index/mainpage?") || url.contains("Wxshop/Question/warranty?")
                    || url.contains("Wxshop/ShoppingCart/car?") || url.contains("Wxshop/User/benefitcenter?")
                    || (activity != null && activity instanceof SecondActivity)
                    || url.contains("Classfiy") || url.contains("classfiy") || url.contains("ShoppingCart/car")) {

                b = super.shouldOverrideUrlLoading(view, url);
            } else {
                // Other links open in a new SecondActivity carrying the URL as "receive_url", and
                // this view stays on its current page.
                Intent intent = new Intent(context, SecondActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS);
                intent.putExtra("receive_url", url);
                context.startActivity(intent);

            }

            return b;
        }

        /**
         * WebView 加载页面 初始调用
         *
         * @param view
         * @param url
         * @param favicon
         */
        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            Log.i(TAG, "onPageStarted::");

            // Clears the share button and search mode at the start of each page, so a page must
            // ask for them again through set_custom_button or set_search_bar.
            if (activity != null && activity instanceof SecondActivity) {
                ((SecondActivity) activity).setShareVisible(false);
                ((SecondActivity) activity).setSearchMode(false);
            }

            super.onPageStarted(view, url, favicon);
        }

        /**
         * WebView 加载页面 结束调用
         *
         * @param view
         * @param url
         */

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);

            // Injects the bridge script after every finished page, because a new page discards
            // scripts from the previous one.
            view.loadUrl("javascript:" + loadBridge());
            Log.i(TAG, "onPageFinished::url:" + url);
            // Runs on every finished page, which also removes an error view added earlier during
            // the same load.
            hideErrorPage();
            if (onTitleListener != null) {
                onTitleListener.setTitle(view.getTitle());
            }
        }

        private String loadBridge() {
            // Reads the whole raw resource in one buffer sized by available() and decodes it as
            // UTF-8; on IOException the returned text is empty.
            InputStream in = context.getResources().openRawResource(R.raw.bridge);
            String str = "";
            try {
                //文件流方式读取文本内容
                byte[] buffer = new byte[in.available()];
                in.read(buffer);
                str = EncodingUtils.getString(buffer, "utf-8");
            } catch (IOException e) {
                e.printStackTrace();
            }
            return str;
        }

        /**
         * Android 6.0
         *
         * @param view
         * @param request
         * @param error
         */

        @RequiresApi(api = Build.VERSION_CODES.M)
        @Override
        public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
            // Only logs the error code; the error view is driven by page titles, not by this
            // callback.
            Log.d(TAG, "onReceivedError::error:" + error.getErrorCode());
            super.onReceivedError(view, request, error);
        }

        @Override
        public void onReceivedHttpError(WebView view, WebResourceRequest request, WebResourceResponse errorResponse) {
            super.onReceivedHttpError(view, request, errorResponse);
        }
    }

    /**
     * 接口，标题回调
     */
    public interface OnTitleListener {
        void setTitle(String url);
    }

    public interface onPageFinishListener {
        void onPageFinish();
    }

    /**
     * Decodes ueData again as UTF-8 and, when "share_message" appears after position 0, sends the
     * text after "?msg=" as obj. A message with code 0 is sent even when nothing is found.
     */
    private void eyaorenshare(String ueData) throws UnsupportedEncodingException {
        Message message = new Message();
        //url解码
        String message1 = URLDecoder.decode(ueData, "utf8");
        //html内容
        if (message1.indexOf("share_message") > 0) {
            String titlenum = message1.substring(message1.indexOf("?msg=") + 5, message1.length());
            if (titlenum != "") {
                String tilttt = titlenum;
                message.obj = tilttt;
            }
        }
        handler.sendMessage(message);


    }
}
