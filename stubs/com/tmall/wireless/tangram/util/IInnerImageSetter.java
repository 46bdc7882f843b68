// Stand-in for Tangram's IInnerImageSetter: the app's image loader, given to TangramBuilder.init.
package com.tmall.wireless.tangram.util;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.widget.ImageView;

public interface IInnerImageSetter {
    <IMAGE extends ImageView> void doLoadImageUrl(@NonNull IMAGE view, @Nullable String url);
}
