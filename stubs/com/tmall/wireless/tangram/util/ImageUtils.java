// Stand-in for Tangram's ImageUtils: loads an image URL into a view through the loader given to TangramBuilder.init.
package com.tmall.wireless.tangram.util;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.widget.ImageView;

import com.tmall.wireless.tangram.TangramBuilder;

public class ImageUtils {

    public static <IMAGE extends ImageView> void doLoadImageUrl(@NonNull IMAGE view, @Nullable String url) {
        IInnerImageSetter setter = TangramBuilder.getImageSetter();
        // Before init this stub skips the load silently, unlike Tangram's ImageUtils, which fails
        // a state check.
        if (setter != null) {
            setter.doLoadImageUrl(view, url);
        }
    }
}
