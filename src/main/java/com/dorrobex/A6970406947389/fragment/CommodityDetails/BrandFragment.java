/*
 * Shows an HTML page, stored Base64-encoded under the argument key "c1", in a WebView with
 * JavaScript, file access and built-in zoom turned on. A touch listener on the WebView asks its
 * parent views not to intercept touches on down, move and cancel. It returns false, so the WebView
 * still scrolls and zooms by itself. The fragment also declares a one-method callback interface
 * whose listener is stored by a setter, a helper that toasts a parsed content height, and a
 * handler that toasts each message's what value.
 */
package com.dorrobex.A6970406947389.fragment.CommodityDetails;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.dorrobex.A6970406947389.R;
import com.solderio.shop.utils.Base64Code;

public class BrandFragment extends Fragment {
    public WebView webview;
    TextView text;
    int x;
    int y;
    public OnTouchListener listener;
    int height;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated with a null parent, so layout parameters set on the root of the brand layout
        // are not applied here; the fragment manager attaches the returned view.
        View inflate1 = inflater.inflate(R.layout.brand, null);
        webview = (WebView) inflate1.findViewById(R.id.web);
        Bundle arguments = getArguments();
        // getArguments() must return a bundle; if it returns null, this line throws before any
        // view is configured.
        String s = arguments.getString("c1");
        String html = Base64Code.decodeString(s);


        WebSettings settings = webview.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDefaultTextEncodingName("UTF-8");
        settings.setAllowFileAccess(true);
        settings.setBuiltInZoomControls(true);
        webview.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        int top = webview.getTop();
                        float v1 = webview.getY();
                        // The call after this if sets the flag to true whatever the y position, so
                        // every down gesture ends with the parent views told not to intercept.
                        if (v1 < 300) {
                            webview.requestDisallowInterceptTouchEvent(false);
                        }
                        webview.requestDisallowInterceptTouchEvent(true);
                        break;

                    case MotionEvent.ACTION_MOVE:
                        int scrollY = webview.getScrollY();
                        ListView listView = new ListView(getActivity());
                        // Both branches pass true, so the scroll position does not change the
                        // outcome.
                        if (scrollY == 0) {
                            webview.requestDisallowInterceptTouchEvent(true);
                        } else {
                            webview.requestDisallowInterceptTouchEvent(true);
                        }
                        break;

                    case MotionEvent.ACTION_CANCEL:
                        webview.requestDisallowInterceptTouchEvent(true);
                        break;
                }
                // Returning false leaves the event unconsumed, so the WebView's own scrolling and
                // zoom handling still run.
                return false;
            }
        });

        webview.setSaveEnabled(true);
        webview.loadDataWithBaseURL("", html, "text/html", "UTF-8", "");
        return inflate1;
    }

    public void setOnTouchListener(OnTouchListener listener) {
        this.listener = listener;
    }

    public interface OnTouchListener {
        void onClick(int i);
    }

    private int webviewContentWidth = 0;

    class JavascriptInterface {

        /**
         * Null input is ignored; a string that is not a decimal integer makes parseInt throw
         * NumberFormatException.
         */
        public void getContentHeight(String s) {
            if (s != null) {
                int webviewContentHeight = Integer.parseInt(s);
                Toast.makeText(getActivity(), "Content Height is:" + webviewContentHeight, Toast.LENGTH_SHORT).show();
            }
        }
    }

    private static final String LOG_TAG = "WebViewContentWidth";

    /**
     * Created with the no-argument constructor, so it runs messages on the looper of the thread
     * that builds the fragment.
     */
    private Handler mHandler = new Handler() {
        public void handleMessage(Message msg) {
            int what = msg.what;
            Toast.makeText(getActivity(), what + "", Toast.LENGTH_SHORT).show();
        }
    };
}
