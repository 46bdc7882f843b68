package com.solderio.shop.utils;

import android.os.Environment;

import java.io.File;

/**
 * 存储工具
 */
public class StorageUtils {

    /** The root of the shared storage, e.g. /storage/emulated/0. */
    public static String getStoragePath() {
        return Environment.getExternalStorageDirectory().getAbsolutePath();
    }

    /** The files in a folder; null where the folder is missing or can't be read. */
    public static File[] listFiles(String path) {
        // The order of the files is not defined; callers that need one must sort.
        return new File(path).listFiles();
    }
}
