// Stand-in for the vendor library's ImageLoader: configures the app's image loading (Universal Image Loader) with a cache folder, cache limits and threads.
package com.vendor.lib.bitmap;

import android.content.Context;
import android.util.Log;

import com.nostra13.universalimageloader.cache.disc.impl.LimitedAgeDiskCache;
import com.nostra13.universalimageloader.cache.disc.impl.UnlimitedDiskCache;
import com.nostra13.universalimageloader.cache.disc.impl.ext.LruDiskCache;
import com.nostra13.universalimageloader.cache.disc.naming.HashCodeFileNameGenerator;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.vendor.lib.callback.DefaultCallback;

import java.io.File;
import java.io.IOException;

public class ImageLoader {

    private final Context context;
    private final File cacheDir;
    private long cacheExpiry;
    private int memoryCacheSize;
    private long diskCacheSize;
    private int threadPoolSize = 3;
    private DefaultCallback callback;

    private ImageLoader(Context context, File cacheDir) {
        this.context = context.getApplicationContext() == null ? context : context.getApplicationContext();
        this.cacheDir = cacheDir;
    }

    public static ImageLoader create(Context context, String cacheDir) {
        ImageLoader imageLoader = new ImageLoader(context, new File(cacheDir));
        imageLoader.apply();
        return imageLoader;
    }

    /** How long a cached image file stays valid, in milliseconds. */
    public void setCacheExpiry(long cacheExpiry) {
        this.cacheExpiry = cacheExpiry;
        apply();
    }

    public void setMemoryCacheSize(int memoryCacheSize) {
        this.memoryCacheSize = memoryCacheSize;
        apply();
    }

    public void setDiskCacheSize(long diskCacheSize) {
        this.diskCacheSize = diskCacheSize;
        apply();
    }

    public void setThreadPoolSize(int threadPoolSize) {
        this.threadPoolSize = threadPoolSize;
        apply();
    }

    public void setCallback(DefaultCallback callback) {
        this.callback = callback;
    }

    /** (Re)starts the shared Universal Image Loader with the settings so far. */
    private void apply() {
        ImageLoaderConfiguration.Builder builder = new ImageLoaderConfiguration.Builder(context)
                .threadPoolSize(threadPoolSize);
        if (memoryCacheSize > 0) {
            builder.memoryCacheSize(memoryCacheSize);
        }
        builder.diskCache(diskCache());
        com.nostra13.universalimageloader.core.ImageLoader loader = com.nostra13.universalimageloader.core.ImageLoader.getInstance();
        if (loader.isInited()) {
            loader.destroy();
        }
        loader.init(builder.build());
    }

    private com.nostra13.universalimageloader.cache.disc.DiskCache diskCache() {
        cacheDir.mkdirs();
        if (diskCacheSize > 0) {
            try {
                // Universal Image Loader's size-limited cache keeps no age: a size limit wins over the expiry.
                return new LruDiskCache(cacheDir, new HashCodeFileNameGenerator(), diskCacheSize);
            } catch (IOException e) {
                Log.w("ImageLoader", "size-limited image cache unavailable", e);
            }
        }
        return cacheExpiry > 0 ? new LimitedAgeDiskCache(cacheDir, cacheExpiry / 1000) : new UnlimitedDiskCache(cacheDir);
    }
}
