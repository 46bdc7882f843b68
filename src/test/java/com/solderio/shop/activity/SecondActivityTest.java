package com.solderio.shop.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;
import android.os.Looper;
import android.webkit.WebView;
import android.widget.PopupWindow;

import com.solderio.shop.R;
import com.solderio.shop.TestServer;
import com.yalantis.ucrop.UCrop;
import com.yalantis.ucrop.UCropActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The shop's web page in its own screen: a picture that the page asks for is picked, cropped square, uploaded and handed to the page. */
@RunWith(RobolectricTestRunner.class)
public class SecondActivityTest {

    /**
     * Logs in through the test server before the activity is built. setup() then takes the
     * activity through create, start and resume, so its WebView and client exist when the caller
     * gets it.
     */
    private SecondActivity open() throws Exception {
        TestServer.loginAtPage("alice", "alice123");
        return Robolectric.buildActivity(SecondActivity.class,
                new Intent().putExtra("receive_url", "http://lbsapi3a.mall.example/Wxshop/User/info")).setup().get();
    }

    /** The page's upload request, then 从相册选取: the gallery's pick is asked for. */
    private static Intent pickFromGallery(SecondActivity screen) {
        WebView page = screen.findViewById(R.id.second_webview);
        // The upload request goes straight to the WebView client's URL hook, as a page link would;
        // cb=photo is the name the later javascript:photo(...) call uses.
        shadowOf(page).getWebViewClient().shouldOverrideUrlLoading(page, "eycs://upload?p=headimg&cb=photo");
        // Idling the main looper runs whatever the hook posted, so the popup menu exists before it
        // is looked up.
        shadowOf(Looper.getMainLooper()).idle();
        PopupWindow menu = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        menu.getContentView().findViewById(R.id.tv_chose_pic).performClick();
        // The pick's intent is returned so the caller can pass it back to receiveResult, which
        // ties the result to this request.
        return shadowOf(screen).getNextStartedActivityForResult().intent;
    }

    @Test
    public void aPickedPictureIsCroppedSquare() throws Exception {
        SecondActivity screen = open();
        Intent pick = pickFromGallery(screen);
        assertEquals(Intent.ACTION_GET_CONTENT, pick.getAction());
        // The picture is a real PNG in the app's cache. At 800 by 600 it is not square, so a
        // square output can only come from the crop.
        File picture = new File(RuntimeEnvironment.getApplication().getCacheDir(), "picked.png");
        Bitmap bitmap = Bitmap.createBitmap(800, 600, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.RED);
        try (FileOutputStream out = new FileOutputStream(picture)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }

        // Handing the pick back with a file URI makes the screen start the crop for result.
        shadowOf(screen).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture)));
        Intent crop = shadowOf(screen).getNextStartedActivityForResult().intent;
        // Building uCrop's own activity from that intent runs the crop here; it must end with
        // RESULT_OK and its output URI in the result intent.
        UCropActivity cropScreen = Robolectric.buildActivity(UCropActivity.class, crop).setup().get();

        assertEquals(Activity.RESULT_OK, shadowOf(cropScreen).getResultCode());
        Uri cropped = UCrop.getOutput(shadowOf(cropScreen).getResultIntent());
        Bitmap result = BitmapFactory.decodeFile(cropped.getPath());
        // 800x600 must come out 500x500; both sides are checked, so a crop that kept the aspect
        // ratio fails.
        assertEquals(500, result.getWidth());
        assertEquals(500, result.getHeight());
        // The crop result is returned under the crop's intent, which sets off the upload.
        shadowOf(screen).receiveResult(crop, Activity.RESULT_OK, shadowOf(cropScreen).getResultIntent());

        WebView page = screen.findViewById(R.id.second_webview);
        // The upload finishes later, so the page's URL is read only after the success toast
        // appears.
        TestServer.waitFor(() -> "上传成功".equals(ShadowToast.getTextOfLatestToast()));
        // The last URL has the form javascript:photo("X"); the regex keeps only X, the uploaded
        // picture's address.
        String uploaded = shadowOf(page).getLastLoadedUrl().replaceAll("javascript:photo\\(\"(.*)\"\\)", "$1");
        // Downloading and decoding that address shows the server holds the 500-pixel crop, not the
        // 800-pixel original.
        assertEquals(500, BitmapFactory.decodeStream(new java.net.URL(uploaded).openStream()).getWidth());
    }

    @Test
    public void thePagesSearchBarFindsAProduct() throws Exception {
        SecondActivity screen = open();
        WebView page = screen.findViewById(R.id.second_webview);
        shadowOf(page).getWebViewClient().onPageFinished(page, shadowOf(page).getLastLoadedUrl()); // the title bar stays
        // show=1 asks for the search box; idling lets the posted change run before the box is
        // looked up.
        shadowOf(page).getWebViewClient().shouldOverrideUrlLoading(page, "eycs://set_search_bar?show=1");
        shadowOf(Looper.getMainLooper()).idle();
        android.widget.EditText search = screen.findViewById(R.id.search_edittext);
        search.setText("iron");

        // The IME search action stands in for the keyboard's search key; the screen answers by
        // loading a search URL in the page.
        search.onEditorAction(android.view.inputmethod.EditorInfo.IME_ACTION_SEARCH);

        String url = shadowOf(page).getLastLoadedUrl();
        // The \A delimiter makes the scanner return the whole response as one token.
        String found = new java.util.Scanner(new java.net.URL(url).openStream(), "UTF-8").useDelimiter("\\A").next();
        // The wire product must be absent, which shows the query filters rather than listing every
        // product.
        assertTrue(found, found.contains("Soldering iron") && !found.contains("Solder wire"));
    }

    @Test
    public void aPickWithoutAPictureStartsNoCrop() throws Exception {
        SecondActivity screen = open();
        Intent pick = pickFromGallery(screen);

        // A canceled pick with no data intent must not reach the crop.
        shadowOf(screen).receiveResult(pick, Activity.RESULT_CANCELED, null);

        // pickFromGallery already consumed the pick request, so null means nothing was started
        // after it.
        assertNull(shadowOf(screen).getNextStartedActivityForResult());
    }
}
