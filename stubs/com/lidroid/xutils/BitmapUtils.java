// Stand-in for xUtils' BitmapUtils: shows images from a url or file in a view through Picasso, with the configured loading and failure images.
package com.lidroid.xutils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;
import com.squareup.picasso.Target;

import java.io.File;
import java.util.Map;
import java.util.WeakHashMap;

public class BitmapUtils {

    /** Targets of views that are not ImageViews, kept while their view lives (Picasso holds targets weakly). */
    private static final Map<View, Target> BACKGROUND_TARGETS = new WeakHashMap<View, Target>();

    private final Context context;
    private int loadingImage;
    private int loadFailedImage;

    public BitmapUtils(Context context) {
        this.context = context.getApplicationContext() == null ? context : context.getApplicationContext();
    }

    /** The disk cache path and memory cache size are left to Picasso's own caches. */
    public BitmapUtils(Context context, String diskCachePath, int memoryCacheSize) {
        this(context);
    }

    public BitmapUtils configDefaultLoadingImage(int resId) {
        loadingImage = resId;
        return this;
    }

    public BitmapUtils configDefaultLoadFailedImage(int resId) {
        loadFailedImage = resId;
        return this;
    }

    public <T extends View> void display(final T container, String uri) {
        if (TextUtils.isEmpty(uri)) {
            if (loadFailedImage != 0) {
                setImage(container, context.getResources().getDrawable(loadFailedImage));
            }
            return;
        }
        Picasso picasso = Picasso.with(context);
        // A uri starting with "/" is loaded as a file and every other uri goes to Picasso as a
        // url. xUtils' BitmapUtils also reads "assets/" uris from the app's assets, which this
        // stub does not.
        RequestCreator request = uri.startsWith("/") ? picasso.load(new File(uri)) : picasso.load(uri);
        if (loadingImage != 0) {
            request.placeholder(loadingImage);
        }
        if (loadFailedImage != 0) {
            request.error(loadFailedImage);
        }
        if (container instanceof ImageView) {
            request.into((ImageView) container);
            return;
        }
        Target target = new Target() {
            @Override
            public void onBitmapLoaded(Bitmap bitmap, Picasso.LoadedFrom from) {
                setImage(container, new BitmapDrawable(context.getResources(), bitmap));
            }

            @Override
            public void onBitmapFailed(Drawable errorDrawable) {
                if (errorDrawable != null) {
                    setImage(container, errorDrawable);
                }
            }

            @Override
            public void onPrepareLoad(Drawable placeHolderDrawable) {
                if (placeHolderDrawable != null) {
                    setImage(container, placeHolderDrawable);
                }
            }
        };
        BACKGROUND_TARGETS.put(container, target);
        request.into(target);
    }

    private static void setImage(View container, Drawable drawable) {
        if (container instanceof ImageView) {
            ((ImageView) container).setImageDrawable(drawable);
        } else {
            container.setBackground(drawable);
        }
    }
}
