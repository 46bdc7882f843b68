package com.solderio.shop.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;

/**
 * 图片: the file path of a picked picture, its square crop (the system's crop screen) and the
 * cropped picture that comes back.
 */
public class PhotoUtils {

	/** 裁剪图片 to width x height; the result comes back to the activity under request code 2. */
	public static void startPhotoZoom(Activity activity, Uri uri, int width, int height) {
		// The request code is fixed at 2; the activity's onActivityResult must check for 2.
		startPhotoZoom2(activity, uri, width, height, 2);
	}

	/** 裁剪图片 to width x height; the result comes back to the activity under requestCode. */
	public static void startPhotoZoom2(Activity activity, Uri uri, int width, int height, int requestCode) {
		Intent intent = new Intent("com.android.camera.action.CROP");
		intent.setDataAndType(uri, "image/*");
		intent.putExtra("crop", "true");
		// An aspect of 1:1 keeps the crop square; outputX and outputY then set its size.
		intent.putExtra("aspectX", 1);
		intent.putExtra("aspectY", 1);
		intent.putExtra("outputX", width);
		intent.putExtra("outputY", height);
		// The bitmap comes back in the result's "data" extra, which setImageToView reads.
		intent.putExtra("return-data", true);
		activity.startActivityForResult(intent, requestCode);
	}

	/** The cropped picture of the crop's result ("data"), or null when it holds none. */
	public static Bitmap setImageToView(Intent data) {
		// data must not be null.
		Bundle extras = data.getExtras();
		return extras == null ? null : (Bitmap) extras.getParcelable("data");
	}

	/** The file path of a picture's uri: a file uri's own path, else the media store's DATA column. */
	public static String getPath(Context context, Uri uri) {
		// A file uri already holds the path; only other uris go to the resolver.
		if ("file".equals(uri.getScheme())) {
			return uri.getPath();
		}
		Cursor cursor = context.getContentResolver().query(uri, new String[]{MediaStore.Images.Media.DATA}, null, null, null);
		if (cursor == null) {
			return null;
		}
		try {
			// null when the query finds no row. The cursor is closed either way.
			return cursor.moveToFirst() ? cursor.getString(0) : null;
		} finally {
			cursor.close();
		}
	}
}
