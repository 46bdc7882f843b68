/*
 * Shows a logged-in user's community web page inside a WebView hosted by HomeActivity, or sends a
 * logged-out user to LoginActivity first. onActivityCreated looks up the views and either loads
 * the page through initoper or starts login and raises resumeState to 1, so that the first
 * onResume after a successful login loads the page once. The WebViewClient keeps links inside this
 * WebView and shows progress, and the WebChromeClient has the handler hide it again when a load
 * reaches 100%. Web file inputs go through openFileChooser, which launches a gallery-or-camera
 * chooser whose result onActivityResult hands back to the page.
 */
package com.dorrobex.A6970406947389.fragment;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dorrobex.A6970406947389.R;
import com.solderio.shop.activity.account.LoginActivity;
import com.solderio.shop.activity.HomeActivity;
import com.solderio.shop.base.BaseFragment;
import com.dorrobex.A6970406947389.utils.PrefsConfig;
import com.solderio.shop.utils.URL;

import java.io.File;
import java.util.Timer;

public class MotherCircleFragment extends BaseFragment {

    private WebView webView;
    public HomeActivity act;
    private TextView tv;
    public  static final int UPDATE_PROGRESS = 0;
    public static final int TIMING = 1;
    public static final int TIMING_NO = 2;
    public Timer timer;
    public long timing = 10 * 1000;
    private RelativeLayout rl;
    private View views;

    @Override
    public void onAttach(Activity activity) {
        // The host must be a HomeActivity; any other activity fails this cast.
        act= (HomeActivity) activity;
        super.onAttach(activity);
    }

    public static MotherCircleFragment newInsance(){
        return new MotherCircleFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated without a parent, so the root element's layout_ attributes are not applied
        // against the container.
        return inflater.inflate(R.layout.mother_fragment, null);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Must run before the branch below, which uses webView, rl and tv.
        initview();

        if (PrefsConfig.login_status) {
            rl.setVisibility(View.GONE);
            tv.setVisibility(View.GONE);
            webView.setVisibility(View.VISIBLE);
            initoper();
        } else {
            Intent intent = new Intent(getActivity(), LoginActivity.class);
            startActivity(intent);
            // Marks that the page still has to be loaded; onResume acts only on the value 1.
            resumeState++;
        }
    }

    private void initopers() {
        tv.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(), LoginActivity.class);
                startActivity(intent);
            }
        });

    }
    private void initoper() {

        WebSettings webSettings = webView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setAllowFileAccess(true);
        webSettings.setLoadsImagesAutomatically(true);
        // The user id is appended directly after MOTHER_CIRCLE, so that constant has to end where
        // a "userid=" query parameter can follow.
        String url = new URL().MOTHER_CIRCLE+"userid="+PrefsConfig.u_id;
        webView.loadUrl(url);
        webView.setWebViewClient(new webViewClient());
        webView.setWebChromeClient(new MyWebChromClict());

        webView.setOnKeyListener(new View.OnKeyListener() {

            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // Only the key-down of Back is consumed, and only while the WebView has history;
                // returning false otherwise lets the key reach the activity.
                if (event.getAction() == KeyEvent.ACTION_DOWN && keyCode == KeyEvent.KEYCODE_BACK) {
                    if (webView.canGoBack()) { // 表示按返回键
                        webView.goBack(); // 后退
                        return true;
                    }

                }

                return false;
            }

        });
    }
    int resumeState=0;
    int bosa=0;

    boolean flags = false;
    @Override
    public void onResume() {

        // resumeState is 1 only when onActivityCreated sent the user to login; raising it to 2
        // stops later resumes from reloading, while it stays 1 as long as login_status is false so
        // a later resume can still load.
        if (PrefsConfig.login_status && resumeState == 1) {
            rl.setVisibility(View.GONE);
            tv.setVisibility(View.GONE);
            webView.setVisibility(View.VISIBLE);
            initoper();
            resumeState++;
        }
        Log.i("zzz", "bos--" + resumeState + "--bosa" + bosa);
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    private class webViewClient extends WebViewClient {
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // Returns true after loading the url itself, so each link opens in this WebView; the
            // progress shown here is hidden by the handler once the chrome client reports 100.
            showProgress();
                Log.i("zzz", "shold--" + url);
                view.loadUrl(url);
            return true;
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);

        }

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);

        }

    }

    @Override
    public void onDestroy() {
        // webView is assigned in initview, so this relies on onActivityCreated having run.
        webView.destroy();
        super.onDestroy();
    }

    private void initview() {
        // Views are found through the activity, which works because by onActivityCreated this
        // fragment's layout is attached to the activity's view hierarchy.
        webView = (WebView) getActivity().findViewById(R.id.frg_mother_circle);
        tv = (TextView) getActivity().findViewById(R.id.frag_neirong_tv);
        rl = (RelativeLayout) getActivity().findViewById(R.id.frag_title_return);

        views = getActivity().findViewById(R.id.mother_fragment_viewa);
    }

    private class MyWebChromClict extends WebChromeClient {
        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            // Views are not touched here; the handler makes views visible and hides the progress.
            if (newProgress == 100) {
                // 网页加载完成
                handler.sendEmptyMessage(UPDATE_PROGRESS);

            }
            super.onProgressChanged(view, newProgress);
        }

        // Hidden WebChromeClient callback, hence no @Override
        public void openFileChooser(ValueCallback<Uri> uploadMsg, String acceptType) {

            // While a callback is pending, further requests are dropped; onActivityResult clears
            // mUploadMessage to accept the next one.
            if (mUploadMessage == null) {
                mUploadMessage = uploadMsg;
                startActivityForResult(
                        createDefaultOpenableIntent(), FILECHOOSER_RESULTCODE);
            }
        }

        public void openFileChooser(ValueCallback<Uri> uploadMsg) {
            openFileChooser(uploadMsg, "");
        }

        public void openFileChooser(ValueCallback<Uri> uploadMsg, String acceptType, String capture) {
            openFileChooser(uploadMsg, "");
        }

    }

    /**
     * Created along with the fragment on the main thread, so its messages are handled there.
     */
    private Handler handler = new Handler() {
        public void handleMessage(Message msg) {
            switch (msg.what) {
                // 更新progress的信息
                case UPDATE_PROGRESS:
                    views.setVisibility(View.VISIBLE);
                    hideProgress();
               break;

                default:
                    break;

            }
            super.handleMessage(msg);
        }

        ;

    };
    protected ValueCallback<Uri> mUploadMessage;
    protected int FILECHOOSER_RESULTCODE = 1;
    public Intent createDefaultOpenableIntent() {
        // Create and return a chooser with the default OPENABLE
        // action including the camera option.
        Intent i = new Intent(Intent.ACTION_GET_CONTENT);
        i.addCategory(Intent.CATEGORY_OPENABLE);
        i.setType("image/*");

        // The gallery intent goes in EXTRA_INTENT and the camera intent in EXTRA_INITIAL_INTENTS,
        // so the chooser offers both.
        Intent chooser = createChooserIntent(createCameraIntent());
        chooser.putExtra(Intent.EXTRA_INTENT, i);
        return chooser;
    }

    private Intent createChooserIntent(Intent... intents) {
        Intent chooser = new Intent(Intent.ACTION_CHOOSER);
        chooser.putExtra(Intent.EXTRA_INITIAL_INTENTS, intents);
        chooser.putExtra(Intent.EXTRA_TITLE, "请选择");
        return chooser;
    }
    private String mCameraFilePath;
    private Intent createCameraIntent() {
        Intent cameraIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        File externalDataDir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM);
        File cameraDataDir = new File(externalDataDir.getPath() + "/Images/");
        cameraDataDir.mkdirs();
        // File.getPath drops the trailing slash, so the millisecond timestamp is appended straight
        // after "Images", giving a path of the form .../DCIM/Images<millis>.jpg.
        mCameraFilePath = cameraDataDir.getPath() + System.currentTimeMillis() + ".jpg";
        // The camera writes to this file and may return no data Uri, which is why onActivityResult
        // falls back to mCameraFilePath.
        cameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(new File(mCameraFilePath)));
        return cameraIntent;
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        Log.d("zzz", "" + mCameraFilePath);
        Log.d("zzz", "mUploadMessage: " + mUploadMessage);

        // Without a pending callback there is no page request to answer.
        if (mUploadMessage == null) return;
        Uri result = null;

        // A picked gallery item arrives as data.getData() and takes priority over the camera file.
        if (data != null && resultCode == act.RESULT_OK) {
            result = data.getData();
        }
        // 拍照保存路径不为空
        if (result == null && mCameraFilePath != null && resultCode == Activity.RESULT_OK)
        {
            File cameraFile = new File(mCameraFilePath);
            if (cameraFile.exists()) {
                result = Uri.fromFile(cameraFile);
                // The scan broadcast registers the new photo with the media store.
                act.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, result));
            }
        }
        // Called even with null on cancel so the page's request finishes; clearing it afterwards
        // lets openFileChooser accept the next request.
        mUploadMessage.onReceiveValue(result);
        mUploadMessage = null;

        super.onActivityResult(requestCode, resultCode, data);
    }
}
