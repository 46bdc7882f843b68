/*
 * Tangram cell view showing an icon and a title from the today_mygrid layout, implementing the
 * Tangram view lifecycle directly. Each constructor inflates that layout into this FrameLayout and
 * looks up both child views, so they exist before any lifecycle call. On bind, the cell's name and
 * img params fill the text and the image, each only when the value is present.
 */
package com.solderio.shop.home;

import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.Color;
import android.os.Build;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.solderio.shop.R;
import com.tmall.wireless.tangram.structure.BaseCell;
import com.tmall.wireless.tangram.structure.view.ITangramViewLifeCycle;
import com.tmall.wireless.tangram.util.ImageUtils;

public class CellRenderTextImageView extends FrameLayout implements ITangramViewLifeCycle {
    public ImageView icon;
    public TextView titleTextView;

    public CellRenderTextImageView(@NonNull Context context) {
        super(context);
        initUI();
    }

    public CellRenderTextImageView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initUI();
    }

    public CellRenderTextImageView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initUI();
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public CellRenderTextImageView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initUI();
    }

    /**
     * Any exception from parsing colorStr, including one from a null string, selects defaultColor,
     * which is parsed with no guard of its own.
     */
    public static int parseColor(String colorStr, String defaultColor) {
        try {
            return Color.parseColor(colorStr);
        } catch (Exception e) {
            return Color.parseColor(defaultColor);
        }
    }

    public static boolean isEmpty(final String string) {
        // Null, zero-length and the literal text "null" in any letter case all count as empty.
        return string == null || string.isEmpty() || "null".equalsIgnoreCase(string);
    }

    private void initUI() {
        inflate(getContext(), R.layout.today_mygrid, this);
        icon = (ImageView) findViewById(R.id.grid_image);
        titleTextView = (TextView) findViewById(R.id.grid_text);
    }

    @Override
    public void cellInited(BaseCell cell) {
        setOnClickListener(cell);
    }

    @Override
    public void postBindView(BaseCell cell) {
        String title = cell.optStringParam("name");
        // A missing value leaves the existing text or image as it was, so a reused view can keep
        // the previous cell's content.
        if (!isEmpty(title)) {
            titleTextView.setText(title);
        }
        String imgUrl = cell.optStringParam("img");
        if (!isEmpty(imgUrl)) {
            ImageUtils.doLoadImageUrl(icon, imgUrl);
        }
    }

    @Override
    public void postUnBindView(BaseCell cell) {

    }
}
