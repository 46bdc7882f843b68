/*
 * Hosts a web page in a WebView under a native header bar, and turns page navigations into native
 * actions. Relative paths get the API's main-page base prefixed before loading, and once each page
 * finishes a bridge script from a raw resource is injected into it. Navigations whose URL starts
 * with "eycs" are read as commands that change the header buttons or post Messages to the host
 * Handler; every other navigation is posted to that Handler rather than followed. The command
 * parsers fill the shared fields method (a javascript: URL run by the header's custom button) and
 * data (JSON read by the share button). initView must run before any method that touches the
 * views, and setUrl must come before load or viewDidLoad.
 */
package com.solderio.shop.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Handler;
import android.os.Message;
import android.support.v4.widget.SwipeRefreshLayout;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.solderio.shop.App;
import com.solderio.shop.R;
import com.solderio.shop.api.ApiUrl;
import com.solderio.shop.activity.HomeActivity;
import com.solderio.shop.config.Config;
import com.solderio.shop.model.AppShare;
import com.solderio.shop.utils.ShareUtils;

import java.io.IOException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.HashMap;
import java.util.Map;

import org.apache.http.util.EncodingUtils;

/**
 * Page whose header buttons and page-script commands all report back through the inherited
 * handler, so the host owns navigation, closing and payment.
 */
public class WebPage extends IPage implements SwipeRefreshLayout.OnRefreshListener {

    protected ImageView btnBack;
    protected TextView txtBack;
    protected ImageView rightimageBtn;
    protected TextView titleView;
    protected HomeActivity mainActivity;
    protected TextView txtCloseButton;
    /**
     * 返回按钮
     */
    protected RelativeLayout backBtn;
    protected RelativeLayout btnClose;
    protected RelativeLayout refreshhead;
    protected RelativeLayout rlbtn;
    protected ImageView imvBtn;
    protected String title;

    /**
     * Set through setNeedReload and checked first by viewDidLoad; reload() clears it so the forced
     * reload happens only once.
     */
    protected boolean needReload;
    protected boolean isRedirect;
    /**
     * Set true by onPageFinished so a later viewDidLoad does not load the URL a second time.
     */
    protected boolean isLoaded;
    protected RelativeLayout eyaoCodeBtn;
    /**
     * JavaScript URL loaded when the custom header button (rlbtn) is tapped; while it is empty the
     * tap does nothing. The set_custom_button, set_back_action, set_title_selected and upload
     * commands all overwrite it.
     */
    protected String method = "";
    /**
     * JSON text for the share button, filled from the data key of a set_custom_button command;
     * when empty the share button falls back to built-in defaults.
     */
    protected String data = "";
    /**
     * Handler() with no looper binds to the thread that builds this page, so the reload below runs
     * there after the pull-to-refresh delay.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(android.os.Message msg) {
            reload();
            refreshableView.setRefreshing(false);
        }
    };
    SwipeRefreshLayout refreshableView;
    private WebView webView;
    private RelativeLayout webpage_layout_title;

    /**
     * Only stores its arguments; the views are not built until initView runs.
     */
    public WebPage(Context context, Handler handler) {
        super(context, handler);
        this.context = context;
    }

    @Override
    protected void initView() {
        // Inflated with no parent, so the host decides where the returned view is attached.
        view = LayoutInflater.from(context).inflate(R.layout.webpage, null);

        webpage_layout_title = (RelativeLayout) view.findViewById(R.id.webpage_layout_title);
        webView = (WebView) view.findViewById(R.id.webpage_webview);
        webView.setHorizontalScrollBarEnabled(false);
        webView.setVerticalScrollBarEnabled(false);
        // 禁止保存密码和表单数据
        android.webkit.WebSettings webSettings = webView.getSettings();
        webSettings.setSavePassword(false);
        webSettings.setSaveFormData(false);
        rightimageBtn = (ImageView) view.findViewById(R.id.main_img_RigthimageButton);
        // 关闭按钮
        txtCloseButton = (TextView) view.findViewById(R.id.btn_text_close);
        titleView = (TextView) view.findViewById(R.id.webpage_txt_title);
        titleView.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
            }
        });

        btnBack = (ImageView) view.findViewById(R.id.webpage_img_back);
        txtBack = (TextView) view.findViewById(R.id.webpage_txt_back);
        backBtn = (RelativeLayout) view.findViewById(R.id.webpage_layout_back);
        // Both back controls send the same message, leaving the choice between web history and
        // leaving the page to the host handler.
        backBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                handler.sendEmptyMessage(Config.MESSAGE_TRIGGER_BACK);
            }
        });
        // 分享
        rightimageBtn.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                AppShare appShare = null;
                // Uses the JSON from the last set_custom_button data value if there is one;
                // otherwise it builds a fixed title and description and uses the logo image
                // address as both the image and the shared link.
                if (!TextUtils.isEmpty(data)) {
                    appShare = JSON.parseObject(data, AppShare.class);
                } else {
                    appShare = new AppShare();
                    appShare.setTitle("手商云");
                    appShare.setDescription("让您有拥有私人的专属平台,购物便宜50%!");
                    appShare.setImageurl("http://p0.shop.example/Resource/app/images/logo.jpg");
                    appShare.setUrl("http://p0.shop.example/Resource/app/images/logo.jpg");
                }
                // The last argument to ShareUtils.showShare is passed as null.
                ShareUtils.showShare(context, appShare.getTitle(), appShare.getDescription(), appShare.getImageurl(), appShare.getUrl(), null);
                Log.e("test", "test");

            }
        });

        btnBack.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                handler.sendEmptyMessage(Config.MESSAGE_TRIGGER_BACK);
            }
        });

        btnClose = (RelativeLayout) view.findViewById(R.id.webpage_layout_close);
        btnClose.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Closing is also delegated, with its own message code, so the host can drop the
                // whole page rather than step back.
                handler.sendEmptyMessage(Config.MESSAGE_TRIGGER_CLOSE);
            }
        });

        rlbtn = (RelativeLayout) view.findViewById(R.id.webpage_layout_reload);
        imvBtn = (ImageView) view.findViewById(R.id.webpage_img_reload);
        rlbtn.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Since method normally holds a javascript: URL, loading it runs the page
                // callback. For example, cb=onSave becomes javascript:eval('onSave();'); and each
                // tap calls onSave in the page.
                if (!"".equals(method)) {
                    webView.loadUrl(method);
                }
            }
        });

        // The WebViewClient is the command router defined below; this override cancels any load
        // whose certificate fails, so such pages never display.
        webView.setWebViewClient(new CommandHandleWebViewClient(context, handler) {

            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                handler.cancel();
            }
        });
        // JavaScript must be on for the bridge script injected in onPageFinished and for the
        // javascript: URLs held in method.
        webView.getSettings().setJavaScriptEnabled(true);
        WebChromeClient chromeClient = new WebChromeClient() {

            @Override
            public void onReceivedTitle(WebView view, String title) {
                super.onReceivedTitle(view, title);
                // The page's own title is shown, but onPageFinished later writes a fixed title, so
                // whichever callback runs last decides the header text.
                titleView.setText(title);
            }

            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                super.onProgressChanged(view, newProgress);
            }
        };
        webView.setWebChromeClient(chromeClient);
    }

    @Override
    public void onRefresh() {
        // The reload does not happen at once: mHandler runs it after 2000 ms and then stops the
        // refresh spinner.
        mHandler.sendEmptyMessageDelayed(1, 2000);

    }

    private void initeyaores(final WebView webView) {
    }

    @Override
    public void hideBackBtn() {
        // Null-checked because the back layout exists only after initView.
        if (backBtn != null) {
            backBtn.setVisibility(View.GONE);
            backBtn.postInvalidate();
        }
    }

    @Override
    public void showCodeBtn() {
        if (eyaoCodeBtn != null) {
            eyaoCodeBtn.setVisibility(View.VISIBLE);
        }

    }

    @Override
    public void showCloseBtn() {
        // The custom button area is always shown here; the close button appears only when the
        // custom text button has no text, so an active custom button such as save keeps close
        // hidden.
        rlbtn.setVisibility(View.VISIBLE);

        if (txtCloseButton.getText().equals("")) {
            btnClose.setVisibility(View.VISIBLE);
        } else {
            btnClose.setVisibility(View.GONE);
        }
    }

    @Override
    public void hideCloseBtn() {
        btnClose.setVisibility(View.GONE);
    }

    @Override
    public void viewDidLoad() {
        // A pending forced reload wins over a first load; when neither applies, returning to the
        // page keeps its current content.
        if (needReload) {
            reload();
        } else if (!isLoaded) {
            load();
        }
    }

    @Override
    public void viewDidUnload() {
        webView.removeAllViews();
    }

    @Override
    public void showChangeCityBtn() {
        // Both this and hideChangeCityBtn hide the right image button; only a set_custom_button
        // command of the setting, 分享 or 发起聊天 type shows it again.
        rightimageBtn.setVisibility(View.GONE);

    }

    @Override
    public void hideChangeCityBtn() {
        rightimageBtn.setVisibility(View.GONE);

    }

    public void load() {

        // Requires setUrl to have been called, because getCombinedUrl calls startsWith on the URL.
        webView.loadUrl(getCombinedUrl(url));
    }

    @SuppressLint("JavascriptInterface")
    @Override
    public void setUrl(String url) {
        // Only records the address; nothing loads until load or viewDidLoad runs.
        this.url = url;
    }

    private String getCombinedUrl(String url) {
        // Absolute http and https addresses load unchanged; anything else is appended directly to
        // the main-page base with its public parameters. No separator is added, so "cart" yields
        // base plus "cart".
        if (url.startsWith("http://") || url.startsWith("https://")) {

            return url;
        }

        String befUrl = ApiUrl.withPublicParams(ApiUrl.ApiPath.mainPagePath);
        return befUrl + url;
    }

    @Override
    public void reload() {
        // Reloads whatever the WebView shows now, not the stored url, and clears the
        // pending-reload flag.
        webView.reload();
        needReload = false;
    }

    @Override
    public void setNeedReload(boolean needReload) {
        this.needReload = needReload;
    }

    @Override
    public void PushJs(App app, String request, int requestcode) {

    }

    public void invokeJavascript(String method, String args[]) {
        String content = "javascript:" + method + "(";
        for (int i = 0; i < args.length; i++) {

            if (i == args.length - 1) content += args[i] + ")";
            else
                content += args[i] + ",";

        }

    }

    @Override
    public void openPage(String url) {
        // Decoded with the single-argument URLDecoder.decode, which uses the platform default
        // charset, and posted with what left at 0 so the host opens it as a page.
        Message msg = Message.obtain();
        msg.obj = URLDecoder.decode(url);
        handler.sendMessage(msg);
    }

    @Override
    public void onDestroy() {
    }

    /**
     * 解析URL,拼凑出一个所有参数都存在的MAP
     */
    private Map<String, String> analysis(String url) {
        // Splits at '?' and reads only the text between the first and second '?'. Pairs are split
        // at '=', so a value keeps only its text up to a second '='; pairs with no value are
        // dropped and repeated keys keep the last value. Values are not URL-decoded. For example,
        // "x?order=12&amount=5" gives {order=12, amount=5}.
        String[] data = url.split("\\?");
        Map<String, String> dataMap = new HashMap<String, String>();
        if (data.length > 1) {
            String[] accpet = data[1].split("&");
            for (String item : accpet) {
                String[] keyValue = item.split("=");
                if (keyValue.length > 1) {
                    dataMap.put(keyValue[0], keyValue[1]);
                }
            }
        }
        return dataMap;
    }

    private void initData() {
    }

    /**
     * Inner class, so its commands can change the outer page's header views and its method and
     * data fields directly; it keeps its own copies of the context and handler it was built with.
     */
    public class CommandHandleWebViewClient extends WebViewClient {

        Handler handler;
        Context context;

        public CommandHandleWebViewClient(Context context, Handler handler) {
            this.handler = handler;
            this.context = context;
        }

        private String loadBridge() {
            // The whole raw bridge resource is read with a single read into a buffer sized by
            // available(), then decoded as UTF-8; on IOException the result is an empty script.
            InputStream is = context.getResources().openRawResource(
                    R.raw.bridge);
            int len;
            byte[] buffer;
            String enCodeContent = null;
            try {
                len = is.available();
                buffer = new byte[len];
                is.read(buffer);
                enCodeContent = EncodingUtils.getString(buffer, "utf-8");
            } catch (IOException e) {
                e.printStackTrace();
                enCodeContent = "";
            }
            return enCodeContent;
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // Commands are matched by substring in the order below, so the first match wins. For
            // example, an eycs URL that contains both "upload" and "share_message" takes the
            // upload branch.
            if (url.startsWith("eycs")) {
                //显示转菊花
                if (url.contains("show_loading")) {

                } else if (url.contains("hide_loading")) {

                    //取地址信息
                } else if (url.contains("get_location")) {
                    getLocation(view, url);
                } else if (url.contains("reload") || url.contains("hide_refresh")) {
                } else if (url.contains("set_custom_button")) {
                    setCustomTextButton(view, url);
                    //监听alert
                } else if (url.contains("set_showalert")) {
                    try {
                        setCustomAlertDialog(view, url);
                    } catch (UnsupportedEncodingException e) {
                        e.printStackTrace();
                    }
                    //省份选择
                } else if (url.contains("set_custom_province")) {
                    setCustomProvince(view, url);
                    //监听关闭事件
                } else if (url.contains("message_triiger_close")) {
                    // Posts a message with what left at 0 and no object.
                    Message message = new Message();
                    handler.sendMessage(message);

                    //设置返回按钮
                } else if (url.contains("set_back_action")) {
                    // set_back_action hides all three back views before it records the back
                    // callback.
                    btnBack.setVisibility(View.GONE);
                    txtBack.setVisibility(View.GONE);
                    backBtn.setVisibility(View.GONE);
                    setCustomBackButton(view, url);
                    //设置标题选中
                } else if (url.contains("set_title_selected")) {
                    setTitleSelected(view, url);
                } else if (url.contains("app_page_back")) {
                    setCustomPageBack(view, url);
                    //隐藏返回键
                } else if (url.contains("hide_back_button")) {
                    btnBack.setVisibility(View.GONE);
                    txtBack.setVisibility(View.GONE);
                    backBtn.setVisibility(View.GONE);
                    //显示返回键
                } else if (url.contains("show_back_button")) {
                    btnBack.setVisibility(View.VISIBLE);
                    txtBack.setVisibility(View.VISIBLE);
                    backBtn.setVisibility(View.VISIBLE);
                    setCustomBackButton(view, url);

                    //显示滚轮时间选择框
                } else if (url.contains("set_datepicker")) {
                    // Only the text after the first '=' of the query, up to any second '=', is
                    // posted, after URL decoding. For example, "set_datepicker?f=a%2Fb" posts
                    // "a/b". An empty value posts nothing.
                    String[] data = url.split("\\?");
                    if (data.length > 1) {
                        String[] accpet = data[1].split("=");
                        if (accpet.length > 1) {
                            if (accpet[1].length() > 0) {
                                Message msg = Message.obtain();
                                msg.obj = URLDecoder.decode(accpet[1]);
                                handler.sendMessage(msg);
                            }
                        }
                    }

                    //上传图片
                } else if (url.contains("upload")) {
                    // The query is read by position as title, content, type and cb, and each must
                    // start with its key or it becomes empty. The type must be numeric, because
                    // Integer.parseInt throws on anything else; the decoded cb is stored in method
                    // as it is, without the javascript:eval wrapper.
                    String value = "";
                    if (url.indexOf("upload") > 0) {
                        String[] data = url.split("\\?");
                        if (data.length > 1) {
                            value = data[1];
                        }

                    }
                    String title = "";
                    String content = "";
                    if (value != "") {
                        String[] valueArray = value.split("&");
                        title = valueArray.length > 0 ? (valueArray[0].startsWith("title=") ? valueArray[0].split("=")[1] : "") : "";
                        content = valueArray.length > 0 ? (valueArray[1].startsWith("content=") ? valueArray[1].split("=")[1] : "") : "";
                        Integer.parseInt(valueArray.length > 0 ? (valueArray[2].startsWith("type=") ? valueArray[2].split("=")[1] : "") : "");
                        method = valueArray.length > 3 ? URLDecoder.decode(valueArray[3].startsWith("cb=") ? valueArray[3].split("=")[1] : "") : "";
                    }
                    try {
                        title = URLDecoder.decode(title, "utf-8");
                        content = URLDecoder.decode(content, "utf-8");
                    } catch (UnsupportedEncodingException e) {
                        e.printStackTrace();
                    }

                    //服务分享
                } else if (url.contains("share_message")) {
                    try {
                        eyaorenshare(view, url);
                    } catch (UnsupportedEncodingException e) {
                        e.printStackTrace();
                    }
                    //邀请分享
                } else if (url.contains("invitation_message")) {
                    try {
                        invitationmessage(view, url);
                    } catch (UnsupportedEncodingException e) {
                        e.printStackTrace();
                    }
                } else if (url.contains("open_page")) {
                    // Same parsing as set_datepicker: the decoded first value of the query is
                    // posted to the host as a page to open.
                    String[] data = url.split("\\?");
                    if (data.length > 1) {
                        String[] accpet = data[1].split("=");
                        if (accpet.length > 1) {
                            if (accpet[1].length() > 0) {
                                Message msg = Message.obtain();
                                msg.obj = URLDecoder.decode(accpet[1]);
                                handler.sendMessage(msg);
                            }
                        }
                    }
                } else if (url.contains("mess_status")) {
                } else if (url.contains("show_images")) {
                    Message msg = new Message();
                    msg.obj = url;
                    handler.sendMessage(msg);
                } else if (url.contains("show_visit")) {
                    Message msg = new Message();
                    msg.obj = url;
                    handler.sendMessage(msg);
                } else if (url.contains("show_contacts")) {
                    Message msg = new Message();
                    // Posts a fixed in-app path instead of anything taken from the URL.
                    msg.obj = "friend/phonecontacts";
                    handler.sendMessage(msg);
                } else if (url.contains("update_contacts")) {
                    Message msg = new Message();
                    msg.obj = url;
                    handler.sendMessage(msg);
                } else if (url.contains("show_comment")) {
                    // Unlike open_page, the value is posted as it is, without URL decoding.
                    String[] data = url.split("\\?");
                    if (data.length > 1) {
                        String[] accpet = data[1].split("=");
                        if (accpet.length > 1) {
                            if (accpet[1].length() > 0) {
                                Message msg = new Message();
                                msg.obj = accpet[1];
                                handler.sendMessage(msg);
                            }
                        }
                    }

                } else if (url.contains("show_writecommment")) {
                    Message msg = new Message();
                    // The whole URL is posted after decoding with the platform default charset, so
                    // the host parses the parameters itself.
                    msg.obj = URLDecoder.decode(url);
                    handler.sendMessage(msg);
                } else if (url.contains("sent_msg")) {
                    Message msg = new Message();
                    msg.obj = URLDecoder.decode(url);
                    handler.sendMessage(msg);
                } else if (url.contains("send_pay_action")) {
                    Map<String, String> map = null;
                    // Unlike the other command messages here, which leave what at 0, this one
                    // carries the payment code and the query as a map of its parameters.
                    map = analysis(url);
                    Message msg = new Message();
                    msg.obj = map;
                    msg.what = Config.MESSAGE_PAY_ACTIION;
                    handler.sendMessage(msg);
                }

            } else if (url.contains("?go")) {
                // Takes everything after "?go=". If the URL holds "?go" without "=", indexOf gives
                // -1 and params starts at index 3. Only the destroy action has an effect, which is
                // to stop the current load.
                String params = url.substring(url.indexOf("?go=") + 4);
                if (params.startsWith("signed")) {

                } else if (params.startsWith("destroy")) {
                    view.stopLoading();
                } else if (params.startsWith("back")) {
                } else if (params.startsWith("home")) {
                } else {

                }
            } else if (url.startsWith("tel:")) {
                // 取消打开浏览器，改为拨打电话
                Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse(url));
                // ACTION_DIAL opens the dialer with the number filled in; it does not place the
                // call.
                context.startActivity(intent);
            } else if (url.contains("/signin"))
            {
                // A sign-in address is not loaded; an empty message (what 0, no object) goes to
                // the host instead.
                Message msg = Message.obtain();
                handler.sendMessage(msg);
            } else {
                Log.i("MainActivity", "页面重新加载！！！！" + url);
                // Every remaining address is handed to the host as a page to open, and this
                // WebView does not follow it.
                Message msg = Message.obtain();
                msg.obj = url;
                handler.sendMessage(msg);

            }
            // Returning true for every URL means this WebView never follows a link by itself; each
            // one is either handled here or passed on.
            return true;
        }

        private void eyaorenshare(WebView view, String url) throws UnsupportedEncodingException {
            Message msg = new Message();
            String encodetype = "utf8";
            // Decodes the whole URL first, so the text after "?msg=" arrives already decoded. For
            // example, msg=%7B%7D posts "{}". If "?msg=" is absent, indexOf gives -1 and the text
            // is taken from index 4.
            String utfUrl = URLDecoder.decode(url, encodetype);

            String value = "";
            if (utfUrl.indexOf("share_message") > 0) {
                value = utfUrl.substring(utfUrl.indexOf("?msg=") + 5, utfUrl.length());
                if (value != "") {
                    msg.obj = value;
                }
            }
            // The message is sent even when nothing was found, in which case its object is null.
            handler.sendMessage(msg);

        }

        private void invitationmessage(WebView view, String url) throws UnsupportedEncodingException {
            Message msg = new Message();
            String encodetype = "utf8";
            String utfUrl = URLDecoder.decode(url, encodetype);

            String value = "";
            if (utfUrl.indexOf("invitation_message") > 0) {
                // Same extraction as the share command: the decoded text after "?msg=" is posted,
                // or a message with a null object.
                value = utfUrl.substring(utfUrl.indexOf("?msg=") + 5, utfUrl.length());
                if (value != "") {
                    msg.obj = value;
                }
            }
            handler.sendMessage(msg);

        }

        private void setCustomPageBack(WebView view, String url) {
            String value = "";
            if (url.indexOf("app_page_back") > 0) {
                String[] data = url.split("\\?");
                if (data.length > 1) {
                    value = data[1];
                }
            }
            Message msg = new Message();
            if (value != "") {
                String[] valueArray = value.split("&");
                // Only a first parameter of the form t=... is used; its value is posted as the
                // object, otherwise the object stays null.
                String title = valueArray.length > 0 ? (valueArray[0].startsWith("t=") ? valueArray[0].split("=")[1] : "") : "";
                if (title != "") {
                    msg.obj = title;
                }
            }
            handler.sendMessage(msg);
        }

        private void setCustomBackButton(WebView view, String url) {
            String value = "";
            if (url.indexOf("set_back_action") > 0) {
                String[] data = url.split("\\?");
                if (data.length > 1) {
                    value = data[1];
                }
            }
            if (value != "") {
                String[] valueArray = value.split("&");
                // A first parameter cb=goBack makes method "javascript:eval('goBack();');". Any
                // other first parameter makes it "javascript:void(0);".
                method = valueArray.length > 0 ? valueArray[0].startsWith("cb=") ? valueArray[0].split("=")[1] : "" : "";
                method = (method == "") ? "javascript:void(0);" : ("javascript:eval('" + method + "();');");
            }
        }

        private void setTitleSelected(WebView view, String url) {
            String value = "";
            if (url.indexOf("set_title_selected") > 0) {
                String[] data = url.split("\\?");
                if (data.length > 1) {
                    value = data[1];
                }
            }
            if (value != "") {
                String titletext = titleView.getText().toString();
                // A ▼ marker is added to the header title only if it is not already there, and the
                // callback is stored the same way as for the back action.
                if (!titletext.endsWith("▼")) {
                    if (!titletext.endsWith("▼")) {
                        titleView.setText(titleView.getText() + "▼");
                    }
                }
                String[] valueArray = value.split("&");
                method = valueArray.length > 0 ? valueArray[0].startsWith("cb=") ? valueArray[0].split("=")[1] : "" : "";
                method = (method == "") ? "javascript:void(0);" : ("javascript:eval('" + method + "();');");

            }
        }


        @Override
        public void onPageFinished(WebView view, String url) {

            // The bridge script is injected again after every finished load, because each new page
            // starts without it.
            view.loadUrl("javascript:" + loadBridge());

            isLoaded = true;
            super.onPageFinished(view, url);

            // This fixed title replaces any title the page reported earlier through
            // onReceivedTitle.
            titleView.setText("手商云");
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {

            if (!url.startsWith("javascript:")) {
            }
            super.onPageStarted(view, url, favicon);
        }

        @Override
        public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
            // Stops the failed load and posts an empty message (what 0, no object) for the host to
            // handle.
            view.stopLoading();
            Message msg = handler.obtainMessage();
            handler.sendMessage(msg);
        }

        private void getLocation(WebView view, String url) {

        }

        private void setCustomProvince(WebView view, String url) {
        }



        private void setCustomAlertDialog(WebView view, String url) throws UnsupportedEncodingException {
        }

        private void setCustomTextButton(WebView view, String url) {
            String message = "";
            try {
                // The whole URL is decoded before it is split, so a value holding an encoded '&'
                // or '=' breaks apart. Pairs that do not split into exactly two parts, such as a
                // data JSON containing '=', are skipped.
                message = URLDecoder.decode(url, "utf8");
            } catch (UnsupportedEncodingException e2) {
                e2.printStackTrace();
                return;
            }
            String value = "";
            if (message.indexOf("set_custom_button") > 0) {
                String[] data = message.split("\\?");
                if (data.length > 1) {
                    value = data[1];
                }
            }
            String title = "";
            if (!"".equals(value)) {
                String[] array = value.split("&");
                for (String str : array) {
                    String[] cut = str.split("=");
                    if (cut != null && cut.length == 2) {
                        String key = cut[0];
                        String dataValue = cut[1];
                        if ("type".equals(key)) {

                            title = dataValue;
                        } else if ("data".equals(key)) {
                            data = dataValue;
                        } else if ("cb".equals(key)) {
                            method = dataValue;
                        }
                    }
                }

                if (!"".equals(title)) {
                    rlbtn.setVisibility(View.VISIBLE);
                    txtCloseButton.setVisibility(View.VISIBLE);
                    txtCloseButton.setText(title);
                    // Known English types are matched without regard to case and get fixed labels.
                    // The setting, 分享 and 发起聊天 types show the right image button instead of text,
                    // and 分享 also sets the share icon.
                    if (title.toLowerCase().equals("add")) {
                        txtCloseButton.setText("添加");
                    } else if (title.toLowerCase().equals("edit")) {
                        txtCloseButton.setText("编辑");
                    } else if (title.toLowerCase().equals("search")) {
                        txtCloseButton.setText("查找");
                    } else if (title.toLowerCase().equals("stop")) {
                        txtCloseButton.setText("关闭");
                    } else if (title.toLowerCase().equals("refresh")) {
                        txtCloseButton.setText("刷新");
                    } else if (title.toLowerCase().equals("datasource")) {
                        txtCloseButton.setText("列表");
                    } else if (title.toLowerCase().equals("filter")) {
                        txtCloseButton.setText("筛选");
                    } else if (title.toLowerCase().equals("more")) {
                        txtCloseButton.setText("更多");
                    } else if (title.toLowerCase().equals("save")) {
                        txtCloseButton.setText("保存");
                    } else if (title.toLowerCase().equals("submit")) {
                        txtCloseButton.setText("发布");
                    } else if (title.toLowerCase().equals("update")) {
                        txtCloseButton.setText("更新");
                    } else if (title.toLowerCase().equals("send")) {
                        txtCloseButton.setText("发送");
                    } else if (title.toLowerCase().equals("setting")) {
                        txtCloseButton.setVisibility(View.GONE);
                        rightimageBtn.setVisibility(View.VISIBLE);
                    } else if (title.toLowerCase().equals("分享")) {
                        txtCloseButton.setVisibility(View.GONE);
                        rightimageBtn.setVisibility(View.VISIBLE);
                        rightimageBtn.setImageResource(R.mipmap.icon_share);
                    } else if (title.equals("发起聊天")) {
                        txtCloseButton.setText(title);
                        txtCloseButton.setVisibility(View.GONE);
                        rightimageBtn.setVisibility(View.VISIBLE);
                    } else {
                        txtCloseButton.setText(title);
                    }
                    // The close button is hidden whenever a custom button is set, which matches
                    // the rule in showCloseBtn.
                    btnClose.setVisibility(View.GONE);
                }
                // The callback name becomes an eval call string. If the query had no cb key,
                // method keeps its earlier value, and an empty value becomes
                // "javascript:void(0);".
                method = (method == "") ? "javascript:void(0);" : ("javascript:eval('" + method + "();');");
            }
        }
    }


}
