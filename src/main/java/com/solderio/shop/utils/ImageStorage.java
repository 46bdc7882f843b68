package com.solderio.shop.utils;

import android.os.Environment;

import java.io.File;

public class ImageStorage {

	/**
	 * 获取保存图片的根目录
	 */
	public static String getImageDir() {
		String dir = "";
		// Uses external storage when it is mounted, otherwise the app's own files folder. The
		// folder is created if it is missing.
		if (Environment.MEDIA_MOUNTED.equals(Environment
				.getExternalStorageState())) {
			dir = Environment.getExternalStorageDirectory() + "/BabyImage";
		} else {
			dir = UIUtils.getContext().getFilesDir() + "/BabyImage";
		}

		File file = new File(dir);
		if (!file.exists())
			file.mkdirs();
		return dir;
	}

}
