/*
 * Loads an about page from the configured host into a WebView, after the title bar is set up
 * through the base-class helpers.
 */
package com.solderio.shop.activity.account;

import android.os.Bundle;
import android.webkit.WebView;

import com.solderio.shop.R;
import com.solderio.shop.base.PubActivity;
import com.solderio.shop.config.Config;

/**
 * 关于我们
 */
public class AboutActivity extends PubActivity {
    private WebView mWebAboutUs;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.about_activity);
        mWebAboutUs = (WebView) findViewById(R.id.web_about_us);
        mWebAboutUs.getSettings().setDefaultTextEncodingName("UTF -8");
        initDate();
        // The path is joined straight onto the base host, so that host string must already end
        // with a separator.
        mWebAboutUs.loadUrl(Config.getBaseHost()+"home/index/about");
    }

    private void initDate() {
        setLeftBlack();
        setCenterTitle("关于我们");
    }
}
