/*
 * Shows an HTML page, stored Base64-encoded under the argument key "c2", in a WebView with
 * JavaScript, file access and built-in zoom turned on. A touch listener records the down position
 * in the fields x and y. On each move it compares the new point with that position to decide
 * whether the WebView may handle the gesture.
 */
package com.dorrobex.A6970406947389.fragment.CommodityDetails;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.Toast;

import com.dorrobex.A6970406947389.R;
import com.solderio.shop.utils.Base64Code;

public class ImageTextFragment extends Fragment{
    int x;
    int y;
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View imageText = inflater.inflate(R.layout.imagetext, null);


        WebView wb = (WebView) imageText.findViewById(R.id.web);
        Bundle arguments = getArguments();
        // If getArguments() returns null, this line throws before the WebView is set up.
        String s = arguments.getString("c2");
        String html= Base64Code.decodeString(s);
        WebSettings settings = wb.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setAllowFileAccess(true);
        settings.setBuiltInZoomControls(true);
        wb.loadDataWithBaseURL("", html, "text/html", "UTF-8", "");
        wb.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        // The casts truncate the float coordinates, so 120.7 becomes 120; these
                        // stored values are the reference point for every following move.
                        x = (int) event.getX();
                        y = (int) event.getY();
                        break;
                    case MotionEvent.ACTION_MOVE:
                        int x1 = (int) event.getX();
                        // Example: for a down at (200, 100) and a move to (150, 110), x1 < x and
                        // the vertical change 10 is less than the horizontal change 50, so the
                        // event is consumed; a move to (250, 110) returns false because x1 > x.
                        int moveY = (int) event.getY();

                        // A move to the right of the starting x, or a mostly vertical move, returns
                        // false so the WebView handles it; a mostly leftward move returns true,
                        // consuming the event so the WebView does not scroll for it.
                        if (x1>x || Math.abs(moveY - y) >= Math.abs(x1 - x)) {
                            if (x1==300)Toast.makeText(getActivity(), "111111", Toast.LENGTH_SHORT).show();
                            return false;

                        } else {
                            return true;
                        }
                }
                // Down, up, cancel and any other action end here with false, leaving the event to
                // the WebView.
                return false;
            }
        });


        return imageText;
    }
}
