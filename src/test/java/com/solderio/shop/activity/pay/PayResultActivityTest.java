/*
 * Robolectric tests of PayResultActivity, which is started with a "result" string and a trade_no.
 * For "success", it sets the title to 支付成功 and loads the server's paySuccess page for the order
 * into its CommWebView. For "cancel", it sets 支付失败 and loads payError. The back layout closes the
 * screen once the main looper has run.
 */
package com.solderio.shop.activity.pay;

import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import com.solderio.shop.App;
import com.solderio.shop.R;
import com.solderio.shop.view.CommWebView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static com.solderio.shop.OrderTestSupport.order;
import static com.solderio.shop.OrderTestSupport.signIn;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The pay result screen: its title and the server's result page of the order. */
@RunWith(RobolectricTestRunner.class)
public class PayResultActivityTest {

    @Before
    public void setUp() throws Exception {
        signIn();
    }

    @Test
    public void paidOrderShowsTheSuccessPageAndBackCloses() throws Exception {
        String tradeNo = order("1", 1);
        PayResultActivity activity = start("success", tradeNo);

        assertEquals("支付成功", ((TextView) activity.findViewById(R.id.title_textview)).getText().toString());
        String url = shadowOf((CommWebView) activity.findViewById(R.id.pay_result_view)).getLastLoadedUrl();
        // The URL must start with the paySuccess path, the trade number and then "&", so any
        // further query parameters follow trade_no. The URL itself is passed as the failure
        // message.
        assertTrue(url, url.startsWith("http://lbsapi3a.mall.example/Wxshop/ShoppingCart/paySuccess?trade_no=" + tradeNo + "&"));
        CommWebView page = activity.findViewById(R.id.pay_result_view);
        // The shadowed WebView loads no page, so onPageFinished is called by hand to run the
        // screen's page-finished handling.
        shadowOf(page).getWebViewClient().onPageFinished(page, url); // the title bar stays

        activity.findViewById(R.id.back_layout).performClick();
        // The close started by the back click only shows up after the main looper is idled.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void cancelledPaymentShowsTheErrorPage() throws Exception {
        // A real order is still made, so the error URL carries an existing trade number.
        PayResultActivity activity = start("cancel", order("1", 1));

        assertEquals("支付失败", ((TextView) activity.findViewById(R.id.title_textview)).getText().toString());
        assertTrue(shadowOf((CommWebView) activity.findViewById(R.id.pay_result_view)).getLastLoadedUrl()
                .contains("/Wxshop/ShoppingCart/payError?trade_no="));
    }

    private static PayResultActivity start(String result, String tradeNo) {
        Intent intent = new Intent(App.getInstance(), PayResultActivity.class)
                .putExtra("result", result).putExtra("trade_no", tradeNo);
        return Robolectric.buildActivity(PayResultActivity.class, intent).setup().get();
    }
}
