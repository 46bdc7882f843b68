package com.solderio.shop.utils;

import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * 文件工具: the app's picture folder (BabyImage on the SD card, else in the app's own files
 * folder) and its files.
 */
public class FileUtils {

    private static final String IMAGE_FOLDER = "BabyImage";

    public static boolean hasSDCard() {
        return Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState());
    }

    public static boolean hasSdCard() {
        return hasSDCard();
    }

    private static String getImageFolder() {
        File root = hasSDCard() ? Environment.getExternalStorageDirectory() : UIUtils.getContext().getFilesDir();
        return root + "/" + IMAGE_FOLDER;
    }

    /** 图片缓存目录 **/
    public static String GetBitmapCachePath() {
        String path = getImageFolder() + "/cache";
        createDir(path);
        return path;
    }

    public static void createDir(String path) {
        File dir = new File(path);
        if (!dir.exists()) {
            dir.mkdirs();
        }
    }

    public static boolean isDirExists(String path) {
        return new File(path).isDirectory();
    }

    public static boolean isExistPath(String path) {
        return new File(path).exists();
    }

    /** Makes the folder when it is missing; tells whether it is there now. **/
    public static boolean isExist(String path) {
        createDir(path);
        return isDirExists(path);
    }

    /** Path of the picture with this name in the picture folder. **/
    public static String getPicPath(String name) {
        createDir(getImageFolder());
        return getImageFolder() + "/" + name + ".jpg";
    }

    public static Uri getOutputPicUri(String name) {
        return Uri.fromFile(new File(getPicPath(name)));
    }

    public static Uri getImageUri(String name) {
        return getOutputPicUri(name);
    }

    public static boolean deleteFile(String path) {
        return path != null && new File(path).delete();
    }

    /** Saves the bitmap as a JPEG file; tells whether it was written. **/
    public static boolean saveBitmapToFile(String path, Bitmap bitmap) {
        FileOutputStream out = null;
        try {
            out = new FileOutputStream(path);
            return bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
        } catch (IOException e) {
            return false;
        } finally {
            if (out != null) {
                try {
                    out.close();
                } catch (IOException ignored) {
                }
            }
        }
    }
}
