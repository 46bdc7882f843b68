/*
 * Hosts web pages in an AnimationViewFlipper that keeps a stack of pages for each tab, and opens
 * only for logged-in users; otherwise it starts LoginActivity and finishes. Pages come from
 * WebPageCreator and are given instructionHandLer, through which they post messages to go back,
 * open a sub-page, close, or start a payment. webPages caches the root page of each tab id. The
 * back key pops the current stack, or, at the root, finishes with Config.PLATFORM_RESULT.
 */
package com.solderio.shop.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.SparseArray;
import android.view.KeyEvent;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.solderio.shop.App;
import com.solderio.shop.R;
import com.solderio.shop.activity.account.LoginActivity;
import com.solderio.shop.activity.pay.PayOrderOptionActivity;
import com.solderio.shop.base.PubActivity;
import com.solderio.shop.config.Config;
import com.solderio.shop.view.AnimationViewFlipper;
import com.solderio.shop.view.IPage;
import com.solderio.shop.view.WebPageCreator;

import java.net.URLDecoder;
import java.util.List;
import java.util.Map;

public class PlatformActivity extends PubActivity implements AnimationViewFlipper.OnPopToRootListner, AnimationViewFlipper.OnPushViewListner {
    @BindView(R.id.main_viewflipper)  AnimationViewFlipper viewFlipper;
    /**
     * Set to 1 here and never reassigned, so tab 1 is the only tab this class shows.
     */
    private int currentTag = 1;
    private IPage mainWebPage,currentWebPage,webPage;
    /**
     * Root pages keyed by tab id; a cached page is reused and an empty slot causes a new page to
     * be created.
     */
    private SparseArray<IPage> webPages = new SparseArray<>();

    private InstructionHandLer instructionHandLer = new InstructionHandLer();
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_platform);
        // Must run before viewFlipper is used on the next lines, since this call assigns it.
        ButterKnife.bind(this);
        viewFlipper.setOnPopToRootListner(this);
        viewFlipper.setOnPushViewListner(this);
        // When not logged in, this activity finishes and no page is created.
        if (!App.getInstance().isLogined()){
            Intent intent = new Intent(PlatformActivity.this,LoginActivity.class);
            startActivity(intent);
            finish();
        }else {
            showView(currentTag, false);
        }
    }

    /**
     * A page is created and added to the flipper only on the first show of a tab, or after
     * webPages has been cleared. The resolutely flag is passed straight to changeTab.
     */
    private void showView(int checkedId, boolean resolutely) {
        mainWebPage = webPages.get(checkedId);
        if (mainWebPage==null){
            mainWebPage = WebPageCreator.newInstance(checkedId, PlatformActivity.this, instructionHandLer);
            viewFlipper.addTab(checkedId, mainWebPage);
            webPages.put(checkedId, mainWebPage);
        }else {
            currentWebPage = mainWebPage;
        }
        viewFlipper.changeTab(checkedId, resolutely);
    }

    @Override
    public void onPopToRoot() {
        // The result is set before finishing so the caller receives Config.PLATFORM_RESULT.
        setResult(Config.PLATFORM_RESULT);
        finish();
    }

    @Override
    public void onPushView() {

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean result = false;
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // A stack size of 1 means only the root page remains, so back leaves the activity
            // instead of popping.
            if (((List) viewFlipper.getControllerStack().get(viewFlipper.getCurrentTag())).size()==1){
                onPopToRoot();
                result = true;
            }else {
                viewFlipper.popView(viewFlipper.getCurrentTag(), true);
                result = true;
            }
        }
        // Only the back key is consumed; other keys return false without calling super.
        return result;
    }

    /**
     * Created as a field while the activity is constructed on the main thread, so page messages
     * are handled on the UI thread.
     */
    class InstructionHandLer extends Handler {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case Config.MESSAGE_TRIGGER_BACK:
                    viewFlipper.popView(PlatformActivity.this.currentTag, true);
                    break;
                case Config.MESSAGE_OPEN_SUB_PAGE:
                    String url_src = (String) msg.obj;
                    String url = URLDecoder.decode(url_src);
                    StringBuilder sb = new StringBuilder();
                    // The sub-page is built from Config.getLbsHost(url) rather than from the
                    // decoded url itself.
                    sb.append(Config.getLbsHost(url));
                    // A url containing "?signed" drops every cached root page and rebuilds the
                    // current tab's root page, forcing the tab change.
                    if (url.contains("?signed")) {
                        webPages.clear();
                        showView(currentTag, true);
                    }else {
                        mainWebPage = WebPageCreator.newInstance(sb.toString(), PlatformActivity.this, instructionHandLer);
                        // Pushes onto tab 1's stack, the same tab currentTag names.
                        viewFlipper.pushView(1,mainWebPage , true);
                        mainWebPage.reload();
                    }
                    break;
                case Config.MESSAGE_TRIGGER_CLOSE:
                    viewFlipper.viewDidUnload(0, true);
                    // Removing the cached page means a later showView for this tab would create a
                    // fresh page.
                    webPages.remove(currentTag);
                    onPopToRoot();
                    break;
                case Config.MESSAGE_PAY_ACTIION: {
                    // The map must hold "tradeNo" and "amount"; Double.valueOf throws if amount is
                    // missing or not a number. The payment screen is started with request code 6.
                    Map<String, String> extensionParams = (Map<String, String>) msg.obj;
                    String tradeNo = extensionParams.get("tradeNo");
                    String amount = extensionParams.get("amount");
                    Intent intent = new Intent(PlatformActivity.this, PayOrderOptionActivity.class);
                    intent.putExtra("trade_no", tradeNo);
                    intent.putExtra("pay_amount", Double.valueOf(amount));
                    startActivityForResult(intent, 6);
                    break;
                }
            }
        }
    }
}
