/*
 * Hosts a web page in a CommWebView and lets that page drive native actions: the view posts
 * Messages to MessageHandler, whose what-code selects going home, sharing, paying, showing the
 * search bar, multi-step back navigation or picking an image. Fields such as jsParams,
 * callbackName, reloadFlag, refreshUrl, goBackSteps and pickType carry state from those messages
 * to later events: the share result, the back key, the next title change or the crop result. Image
 * picking runs showPopup, then the camera or gallery result in onActivityResult, then uCrop, then
 * either a web view file callback or an upload whose returned URL is passed to a JS function. The
 * intent supplies the start URL and search mode, so initView must run handleIntent before
 * initSearch.
 */
package com.solderio.shop.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.webkit.JavascriptInterface;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.RequestParams;
import com.solderio.shop.R;
import com.solderio.shop.activity.pay.PayOrderOptionActivity;
import com.solderio.shop.api.ApiUrl;
import com.solderio.shop.base.PubActivity;
import com.solderio.shop.bean.ShareInfo;
import com.solderio.shop.utils.AppContextProvider;
import com.solderio.shop.utils.FileUtils;
import com.solderio.shop.utils.ShareUtils;
import com.solderio.shop.view.CommWebView;
import com.yalantis.ucrop.UCrop;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

public class SecondActivity extends PubActivity implements PlatformActionListener, CommWebView.OnTitleListener {
    private static final String TAG = SecondActivity.class.getSimpleName();

    @BindView(R.id.second_webview)
    CommWebView customWebView;
    @BindView(R.id.title_textview)
    TextView titleTextvView;
    @BindView(R.id.back_layout)
    RelativeLayout backButton;
    @BindView(R.id.search_layout)
    LinearLayout searchLayout;
    @BindView(R.id.web_layout)
    LinearLayout webLayout;
    @BindView(R.id.search_edittext)
    EditText searchEditText;
    @BindView(R.id.other_layout)
    RelativeLayout otherLayout;
    @BindView(R.id.share_imageview)
    ImageView shareImageView;
    @BindView(R.id.close_button)
    Button closeButton;

    /**
     * Start URL from the "receive_url" extra; when empty, initSearch loads nothing and attaches no
     * search listener.
     */
    private String receiveUrl = "";
    /**
     * Passed to the web view in initView; every native action requested by the page arrives
     * through its handleMessage.
     */
    private MessageHandler handler = new MessageHandler();
    /**
     * Filled from the "data" JSON of a share message; while null, share() falls back to the page
     * title and current URL.
     */
    private ShareInfo shareInfo; //分享数据传递模型

    private Map<String, String> jsParams; //回调参数容器
    private String callbackName; //回调js function
    private String reloadFlag; //特定页面刷新的过程标记
    private String refreshUrl; //刷新页面需要重新加载的url链接
    /**
     * -1 means the page never gave a step count; handleBack only jumps several entries when this
     * is above zero.
     */
    private int goBackSteps = -1; //网页控制的后退步数
    /**
     * Name used to build the camera output URI, read again when the camera returns without a data
     * URI.
     */
    private String photoPath = null;
    /**
     * "selectPhoto" and "selectPhoto5" route the cropped image to web view callbacks; any other
     * non-empty value leads to an upload.
     */
    private String pickType;
    private PopupWindow popupWindow;

    @Override
    public void initView() {
        // Must run first: it sets receiveUrl and the search mode that initSearch and the layout
        // depend on.
        handleIntent(getIntent());
        Log.i(TAG, "receiver:" + receiveUrl);

        //控制标题通过webview的回调得到
        customWebView.setOnTitleListener(this);
        customWebView.setContext(getApplicationContext());
        customWebView.setActivity(this);

        //信息交换环节
        customWebView.setHandler(handler);
        // Page script reaches JsBridge under the name "changeSuccess"; calling backPage() there
        // closes this activity.
        customWebView.addJavascriptInterface(new JsBridge(), "changeSuccess");
        initBackButton();

        initSearch();
    }

    private void handleIntent(Intent data) {
        if (data != null) {
            receiveUrl = data.getStringExtra("receive_url");

            //设置搜索功能键
            String otherFlag = data.getStringExtra("receive_search");
            String searchWord = data.getStringExtra("receive_search_content");

            // The search bar is shown only when the extra equals the literal "receive_search";
            // otherwise both title layouts keep their default visibility.
            if (!TextUtils.isEmpty(otherFlag) && "receive_search".equals(otherFlag)) {
                setSearchMode(true);
            }

            // Prefills the box so a repeat search starts from the previous word.
            if (!TextUtils.isEmpty(searchWord)) {
                searchEditText.setText(searchWord);
            }
        }
    }

    @Override
    public int getLayoutView() {
        return R.layout.activity_second;
    }

    public void setSearchMode(boolean isSearchMode) {
        // Null check covers calls made before the views are bound; the two layouts are swapped so
        // only one is visible.
        if (null != searchLayout) {
            if (isSearchMode) {
                searchLayout.setVisibility(View.VISIBLE);
                otherLayout.setVisibility(View.GONE);
            } else {
                searchLayout.setVisibility(View.GONE);
                otherLayout.setVisibility(View.VISIBLE);
            }
        }
    }

    public void setShareVisible(boolean isVisible) {
        if (null != shareImageView) {
            if (isVisible) {
                shareImageView.setVisibility(View.VISIBLE);
            } else {
                // INVISIBLE rather than GONE keeps the icon's space, so the title bar does not
                // shift when a share message reveals it.
                shareImageView.setVisibility(View.INVISIBLE);
            }
        }
    }

    @OnClick(R.id.back_layout)
    void back() {
        handleBack();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        if (intent != null) {
            // Replaces receiveUrl from the new intent and reloads the existing web view instead of
            // opening another screen; the search listener is not attached again.
            handleIntent(intent);
            String url = ApiUrl.withPublicParams(receiveUrl);
            customWebView.load(url);
        }
        super.onNewIntent(intent);
    }

    @OnClick(R.id.close_button)
    void close() {
        finish();
    }

    @OnClick(R.id.share_imageview)
    void share() {
        // Page-supplied share data wins; otherwise the page title, a fixed description, the
        // default icon and the current URL are shared, and the result comes back through this
        // activity's PlatformActionListener methods.
        if (null != shareInfo) {
            ShareUtils.share(getApplicationContext(), shareInfo.getTitle(),
                    shareInfo.getDesc(), shareInfo.getIcon(), shareInfo.getUrl(),
                    this);
        } else {
            ShareUtils.share(getApplicationContext(), titleTextvView.getText().toString(),
                    "乐购汇专属平台", ApiUrl.defaultUserIconUrl,
                    customWebView.getUrl(), this);
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        // The back key is always consumed, since handleBack returns true, so the system default
        // never runs for it.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            return handleBack();
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }

    private boolean handleBack() {
        // With history, goBackSteps above zero jumps that many entries, e.g. tier "3" gives
        // goBackOrForward(-3), and a reloadFlag of "true" reloads; otherwise one step back.
        // Without history the activity finishes. goBackSteps is not reset, so later presses reuse
        // the same count.
        if (customWebView != null && customWebView.canGoBack()) {
            if (goBackSteps > 0) {
                customWebView.goBackOrForward(-goBackSteps);
                if ("true".equals(reloadFlag)) {
                    customWebView.reload();
                }
            } else {
                customWebView.goBack();
            }
        } else {
            finish();
        }

        return true;
    }

    private void initBackButton() {
        backButton.setVisibility(View.VISIBLE);
        // The share icon stays hidden until a share message (code 7) arrives.
        setShareVisible(false);
    }

    private void initSearch() {
        if (!TextUtils.isEmpty(receiveUrl)) {
            customWebView.load(ApiUrl.withPublicParams(receiveUrl));
            searchEditText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
                @Override
                public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                    boolean toReturn = false;
                    // Only the IME search action is handled; an empty query shows a toast and
                    // returns false like any other action.
                    if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                        String searchString = searchEditText.getText().toString().trim();
                        if (TextUtils.isEmpty(searchString)) {
                            showToast("请输入要搜索的商品");
                        } else {
                            AppContextProvider.hideKeyboard(getApplicationContext(), searchEditText);

                            // When the page registered a "cb" function through any message that
                            // stored jsParams, the query goes to that function instead of a search
                            // page; JSON.toJSONString quotes and escapes it, e.g. ab"c becomes
                            // "ab\"c".
                            if (jsParams != null && !TextUtils.isEmpty(jsParams.get("cb"))) {
                                String cb = jsParams.get("cb");
                                // 搜索词作为转义后的JS字符串传入
                                customWebView.loadUrl("javascript:" + cb + "(" + JSON.toJSONString(searchString) + ")");
                            } else {
                                customWebView.load(ApiUrl.getSearchUrl(searchString));
                            }

                            toReturn = true;
                        }
                    }
                    return toReturn;
                }
            });
        }
    }

    @Override
    public void setTitle(String title) {
        if (null != titleTextvView) {
            titleTextvView.setText(title);
        }

        if (null != customWebView && customWebView.canGoBack()) {
            // The close button appears once there is history and is never hidden again here.
            closeButton.setVisibility(View.VISIBLE);
        }

        // A refresh requested by message 11 is applied once: reload the current page, or load
        // refreshUrl behind the LBS base URL; both fields are then cleared so the next title
        // change does not repeat it.
        if (!TextUtils.isEmpty(reloadFlag) && "true".equals(reloadFlag)) {
            if (TextUtils.isEmpty(refreshUrl)) {
                customWebView.reload();
            } else {
                customWebView.loadUrl(ApiUrl.getLbsBaseUrl() + ApiUrl.withPublicParams(refreshUrl));
            }

            reloadFlag = "";
            refreshUrl = "";
        }
    }

    @Override
    public void onComplete(Platform platform, int i, HashMap<String, Object> hashMap) {
        Log.i(TAG, "onComplete::");
        showToast("分享成功");

        // callbackName holds whatever the latest share, pay or image message set; it is called
        // with no arguments.
        if (!TextUtils.isEmpty(callbackName)) {
            customWebView.loadUrl("javascript:" + callbackName + "()");
        }
    }

    @Override
    public void onError(Platform platform, int i, Throwable throwable) {
        showToast("分享失败");
    }

    @Override
    public void onCancel(Platform platform, int i) {
        showToast("分享取消");
    }

    public class MessageHandler extends Handler {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // The what-codes are set by the web view; messages 7 and above carry a Map<String,
            // String> in obj, stored in jsParams, which also changes where initSearch sends
            // queries.
            switch (msg.what) {
                // Codes 6, 3 and 4 all open HomeActivity, with HOME_TYPE 0, 3 and 4 respectively,
                // and close this screen.
                case 6:
                    goHome(0);
                    break;
                case 3:
                    goHome(3);
                    break;
                case 4:
                    goHome(4);
                    break;
                case 7: //分享处理
                    jsParams = (Map<String, String>) msg.obj;
                    String data = jsParams.get("data");
                    try {
                        // If parsing throws, shareInfo keeps its previous value, and the icon is
                        // shown either way.
                        shareInfo = JSON.parseObject(data, ShareInfo.class);
                        Log.i(TAG, shareInfo.getDesc());
                    } catch (Exception exec) {

                    }

                    setShareVisible(true);
                    callbackName = jsParams.get("cb");
                    break;
                case 8: //支付处理
                    jsParams = (Map<String, String>) msg.obj;
                    // The amount string is turned into a double in startPay, e.g. "12.50" becomes
                    // 12.5.
                    String trade_no = jsParams.get("tradeNo"); //支付的订单号
                    String fee = jsParams.get("amount"); //支付金额
                    callbackName = jsParams.get("cb");
                    startPay(trade_no, fee, callbackName);
                    break;
                case 9: //设置搜索功能键
                    jsParams = (Map<String, String>) msg.obj;
                    setSearchMode(true);
                    break;
                case 11: //返回前进回去几步的操作处理以及是否需要刷新操作
                    jsParams = (Map<String, String>) msg.obj;
                    String forward_step = jsParams.get("tier");
                    reloadFlag = jsParams.get("t"); //true表示要刷新页面
                    refreshUrl = jsParams.get("refresh");

                    // A missing tier leaves goBackSteps at its previous value, so the jump below
                    // reuses the last count; navigation happens now while any reload waits for the
                    // next setTitle.
                    if (!TextUtils.isEmpty(forward_step)) {
                        goBackSteps = Integer.parseInt(forward_step);
                    }

                    //执行后退页面操作
                    if (goBackSteps > 0 && customWebView != null) {
                        customWebView.goBackOrForward(-goBackSteps);
                    }

                    break;
                case 13: //选取图片
                    jsParams = (Map<String, String>) msg.obj;
                    callbackName = jsParams.get("cb");
                    // "p" decides where the cropped image ends up; see pickType.
                    pickType = jsParams.get("p");
                    showPopup(webLayout);
                    break;
            }
        }
    }

    /**
     * Finishes so this web screen is not left underneath the home screen.
     */
    private void goHome(int operationType) {
        Intent toHome = new Intent(getApplicationContext(), HomeActivity.class);
        toHome.putExtra("HOME_TYPE", operationType);
        startActivity(toHome);
        finish();
    }

    private void startPay(String tradeNo, String fee, String callbackName) {
        Intent toPayOrder = new Intent(getApplicationContext(), PayOrderOptionActivity.class);
        toPayOrder.putExtra("trade_no", tradeNo);
        toPayOrder.putExtra("pay_amount", Double.valueOf(fee));
        // Forwards the page's JS callback name to the payment screen under PAY_CALL_BACK.
        toPayOrder.putExtra("PAY_CALL_BACK", callbackName);
        startActivity(toPayOrder);
    }

    /**
     * Exposed to page script in initView; backPage lets the page close this screen directly.
     */
    class JsBridge {
        @JavascriptInterface
        public void backPage() {
            finish();
        }
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Request 0 is the gallery, 1 the camera and UCrop.REQUEST_CROP the cropper; the first two
        // only start a crop, so path stays empty and uploadImage does nothing for them.
        String path = "";
        if (resultCode != RESULT_CANCELED) {
            switch (requestCode) {
                case 0:
                    startCrop(data.getData());
                    break;

                case 1:
                    Uri uri = null;
                    if (data != null) {
                        uri = data.getData();
                    }
                    // A camera writing to EXTRA_OUTPUT may return no data URI, so the URI is
                    // rebuilt from photoPath set when the camera was started.
                    if (uri == null) {
                        uri = FileUtils.getImageUri(photoPath);
                    }
                    if (uri != null)
                        startCrop(uri);
                    else
                        return;
                    break;

                case UCrop.REQUEST_CROP:  //裁剪完成后的处理
                    Uri resultUri = UCrop.getOutput(data);
                    if (resultUri != null) {
                        // "selectPhoto" answers the single-Uri upload callback, "selectPhoto5" the
                        // array callback; only other pick types set a path for upload.
                        if ("selectPhoto".equals(pickType)) {
                            if (customWebView.getmUploadMessage() != null) {
                                customWebView.getmUploadMessage().onReceiveValue(resultUri);
                            }
                        } else if ("selectPhoto5".equals(pickType)) {
                            Uri[] uris = {resultUri};
                            if (customWebView.getFilePathCallback() != null) {
                                customWebView.getFilePathCallback().onReceiveValue(uris);
                            }
                        } else {
                            path = resultUri.getPath();
                        }
                    }
                    break;
            }
            uploadImage(path);
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    private void uploadImage(String path) {
        // Needs both a file path and a pick type; posts a multipart form with mark=1 and the file
        // as filedata.
        if (!TextUtils.isEmpty(path) && !TextUtils.isEmpty(pickType)) {
            RequestParams requestParams = new RequestParams();
            requestParams.addBodyParameter("mark", "1");
            requestParams.addBodyParameter("filedata", new File(path));

            HttpUtils http = new HttpUtils();
            http.send(com.lidroid.xutils.http.client.HttpRequest.HttpMethod.POST, ApiUrl.uploadImageUrl, requestParams, new RequestCallBack<String>() {
                @Override
                public void onStart() {

                }

                @Override
                public void onLoading(long total, long current, boolean isUploading) {

                }

                @Override
                public void onSuccess(com.lidroid.xutils.http.ResponseInfo<String> responseInfo) {
                    String json = responseInfo.result;
                    Log.w(TAG, "图片上传成功json：" + json);
                    JSONObject allResult = JSON.parseObject(json);
                    // Only code 200 counts; data.imageUrl is JSON-quoted and passed to
                    // callbackName, while failures are only logged.
                    if (allResult.getInteger("code") == 200) {
                        String uploadPath = allResult.getJSONObject("data").getString("imageUrl");
                        showToast("上传成功");
                        if (customWebView != null) {
                            customWebView.loadUrl("javascript:" + callbackName + "(" + JSON.toJSONString(uploadPath) + ")");
                        }
                    }
                }

                @Override
                public void onFailure(com.lidroid.xutils.exception.HttpException error, String msg) {
                    Log.d(TAG, msg);
                }
            });
        }
    }

    private void startCrop(@NonNull Uri sourceUri) {
        if (sourceUri != null) {
            // Square 1:1 crop capped at 500x500, always written to the URI built for
            // "SampleCropImage", so each crop reuses the same target; the result returns as
            // UCrop.REQUEST_CROP.
            configureCrop(UCrop.of(sourceUri, FileUtils.getImageUri("SampleCropImage"))
                    .withAspectRatio(1, 1)
                    .withMaxResultSize(500, 500)
            ).start(this);
        }
    }

    private UCrop configureCrop(@NonNull UCrop uCrop) {
        UCrop.Options options = new UCrop.Options();
        // Cropped output is saved as JPEG.
        options.setCompressionFormat(Bitmap.CompressFormat.JPEG);
        options.a(80);
        options.a(false);
        options.b(false);
        options.b(ContextCompat.getColor(this, R.color.black));
        return uCrop.withOptions(options);
    }

    private void showPopup(final View view) {
        // Dims the window to alpha 0.4 with a 0.4 dim while the sheet is up; onDismiss restores
        // alpha and dimAmount to 1.
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.dimAmount = 0.4f;
        getWindow().setAttributes(lp);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        lp = getWindow().getAttributes();
        lp.alpha = 0.4f;
        getWindow().setAttributes(lp);

        final View contentview = LayoutInflater.from(SecondActivity.this).inflate(R.layout.user_pic_chose_layer, null);
        // Focusable and outside-touchable with a background drawable, so a tap outside the sheet
        // dismisses it and runs the restore logic.
        popupWindow = new PopupWindow(contentview, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        popupWindow.setFocusable(true);
        popupWindow.setOutsideTouchable(true);
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        popupWindow.setAnimationStyle(R.style.main_menu_animstyle);
        popupWindow.showAtLocation(view, Gravity.BOTTOM, 0, 0);

        RelativeLayout pop_root=(RelativeLayout)contentview.findViewById(R.id.pop_root);
        TextView tvTakePic=(TextView)contentview.findViewById(R.id.tv_take_pic);
        TextView tvChooseFromLocal=(TextView)contentview.findViewById(R.id.tv_chose_pic);
        TextView tvCancle=(TextView)contentview.findViewById(R.id.tv_cancle);
        pop_root.setVisibility(View.VISIBLE);

        //照相
        tvTakePic.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // The photo folder goes on external storage when an SD card is present, otherwise
                // under the app's files directory.
                if (FileUtils.hasSdCard()) {
                    FileUtils.createDir(Environment.getExternalStorageDirectory() + "/BabyImage");
                } else {
                    FileUtils.createDir(getFilesDir() + "/BabyImage");
                }
                Log.i(TAG,"是否有SD卡 =" + FileUtils.hasSdCard() + ",是否有目录=" + FileUtils.isDirExists(Environment.getExternalStorageDirectory() + "/BabyImage"));
                Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                // Name is the view's tag plus the current milliseconds, e.g. tag "img_" at 12345
                // gives "img_12345"; a null tag becomes the text "null".
                photoPath = view.getTag() + String.valueOf(System.currentTimeMillis());
                intent.putExtra(MediaStore.EXTRA_OUTPUT, FileUtils.getImageUri(photoPath));
                intent.putExtra("orientation", 0);
                // With no camera app the sheet stays open after the toast.
                if (intent.resolveActivity(getPackageManager()) == null) {
                    Toast.makeText(SecondActivity.this, "请先安装相机", Toast.LENGTH_SHORT).show();
                } else {
                    startActivityForResult(intent, 1);
                    if (popupWindow != null)
                        popupWindow.dismiss();
                }
            }
        });

        //相册选取
        tvChooseFromLocal.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                Intent intent = new Intent();
                // The gallery returns its own data URI, so this photoPath, the tag alone, is not
                // needed by request 0.
                photoPath = view.getTag() + "";
                intent.setType("image/*");
                intent.setAction(Intent.ACTION_GET_CONTENT);
                startActivityForResult(intent, 0);
                if (popupWindow != null)
                    popupWindow.dismiss();
            }
        });

        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                WindowManager.LayoutParams lp = getWindow().getAttributes();
                lp.alpha = 1f;
                getWindow().setAttributes(lp);
                lp = getWindow().getAttributes();
                lp.dimAmount = 1f;
                getWindow().setAttributes(lp);
                getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
            }
        });

        //取消
        tvCancle.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                if (popupWindow != null) {
                    popupWindow.dismiss();
                }
            }
        });
    }
}
