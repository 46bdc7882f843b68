package com.solderio.shop.activity.refund;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;

import com.solderio.shop.App;
import com.solderio.shop.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import static com.solderio.shop.OrderTestSupport.order;
import static com.solderio.shop.TestServer.waitFor;
import static org.junit.Assert.assertTrue;
import static com.solderio.shop.OrderTestSupport.signIn;

/** The refund status of a service order (opened after a refund application with its zorder_id). */
@RunWith(RobolectricTestRunner.class)
public class RefundStatusOfServiceOrderActivityTest {

    @Before
    public void setUp() throws Exception {
        signIn();
    }

    @Test
    public void loadingDialogClosesWhenTheServerAnswersAndBackCloses() throws Exception {
        Intent intent = new Intent(App.getInstance(), RefundStatusOfServiceOrderActivity.class)
                .putExtra("zorder_id", order("1", 1));
        RefundStatusOfServiceOrderActivity activity = Robolectric.buildActivity(RefundStatusOfServiceOrderActivity.class, intent).setup().get();
        final Dialog loading = ShadowDialog.getLatestDialog();
        assertTrue(loading instanceof ProgressDialog);

        waitFor(() -> !loading.isShowing());

        activity.findViewById(R.id.fanhui).performClick();
        assertTrue(activity.isFinishing());
    }
}
