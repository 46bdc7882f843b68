package com.dorrobex.A6970406947389.utils;

import android.os.Environment;

import com.solderio.shop.utils.UIUtils;

import java.io.File;

/**
 * 图片缓存
 */

public class ImageCache {

	/**
	 * 获取图片缓存目录
	 * @return path
	 */
	public static String getImageCache() {
		// Uses external storage when mounted, otherwise the app's own files folder; the folder
		// is created if absent.
		String path = null;
		if (Environment.MEDIA_MOUNTED.equals(Environment
				.getExternalStorageState())) {
			path = Environment.getExternalStorageDirectory() + "/BabyImage"; // 保存的确切位置
		} else {
			path = UIUtils.getContext().getFilesDir() + "/BabyImage";
		}
		File file = new File(path);
		if (!file.exists()) {
			// The result of mkdirs is not checked, so the returned path may not exist.
			file.mkdirs();
		}
		return path;
	}

	/**
	 * 获取图片缓存目录
	 * @return File
	 */
	public static File getImageCacheFile() {
		// Same path rule as getImageCache, but returns the File.
		String path = null;
		if (Environment.MEDIA_MOUNTED.equals(Environment
				.getExternalStorageState())) {
			path = Environment.getExternalStorageDirectory() + "/BabyImage"; // 保存的确切位置
		} else {
			path = UIUtils.getContext().getFilesDir() + "/BabyImage";
		}
		File file = new File(path);
		if (!file.exists()) {
			file.mkdirs();
		}
		return file;
	}
}
