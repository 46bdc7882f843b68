package com.solderio.shop.activity;

import android.content.Intent;
import android.widget.ImageView;
import android.widget.TextView;

import com.solderio.shop.R;
import com.solderio.shop.TestServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** 母婴店铺信息 (from the mother and baby shop's logo): the shop's delivery terms; collecting it, twice. */
@RunWith(RobolectricTestRunner.class)
public class MuYingB5Test {

    @Before
    public void login() throws Exception {
        TestServer.loginAtPage("alice", "alice123");
    }

    private static MuYingB5 open() throws Exception {
        MuYingB5 screen = Robolectric.buildActivity(MuYingB5.class, new Intent().putExtra("shop_zid", "1")).setup().get();
        TestServer.waitFor(() -> ((TextView) screen.findViewById(R.id.b5_muying_name)).length() > 0);
        return screen;
    }

    private static String text(MuYingB5 screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    @Test
    public void showsTheShopsTermsAndCollectsIt() throws Exception {
        MuYingB5 screen = open();
        assertEquals("Solder Corner", text(screen, R.id.b5_muying_name));
        assertEquals("免费", text(screen, R.id.b5_muying_qisong_jia));
        assertEquals("5元", text(screen, R.id.b5_muying_peisongfei));
        assertEquals("2.配送范围：本市", text(screen, R.id.b5_muying_seting_tv03_2));
        assertEquals("支持开发票", text(screen, R.id.b5_muying_seting_tv04));
        ImageView star = screen.findViewById(R.id.act_b5_muying_list_shoucang);
        assertEquals(R.mipmap.starbigw, shadowOf(star.getDrawable()).getCreatedFromResId());

        star.performClick();
        TestServer.waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("收藏成功", ShadowToast.getTextOfLatestToast());
        MuYingB5 again = open();
        ImageView filled = again.findViewById(R.id.act_b5_muying_list_shoucang);
        assertEquals(R.mipmap.startfill, shadowOf(filled.getDrawable()).getCreatedFromResId());

        // Collected already: the second tap lets it go.
        ShadowToast.reset();
        filled.performClick();
        TestServer.waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("删除收藏成功", ShadowToast.getTextOfLatestToast());

        again.findViewById(R.id.act_b5_muying_list_fan).performClick();
        assertTrue(again.isFinishing());
    }
}
