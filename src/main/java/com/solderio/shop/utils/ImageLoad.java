/*
 * Lazily builds and then reuses four Universal Image Loader option sets. Each caches in memory and
 * on disk and shows one drawable while loading, for an empty URI and on failure. They differ only
 * in placeholder and corner radius: 10 px with lou2, 2 px with lou3, no rounding with lou2, and
 * 1000 px with lou2.
 */
package com.solderio.shop.utils;

import com.solderio.shop.R;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer;

public class ImageLoad {

	static DisplayImageOptions build;
	
	/**
	 * 把单例模式返回
	 * @return DisplayImageOptions
	 */
	public static DisplayImageOptions getInstance(){
		// Built on the first call only; later calls return the same static instance, so changes
		// here take effect once per process.
		if (build==null) {
			//初始化图片加载的参数
			build = new DisplayImageOptions.Builder()
					.showImageOnLoading(R.drawable.lou2)  //正在加载图片的时候显示的图片
					.showImageForEmptyUri(R.drawable.lou2)  //图片地址为空时显示的图片
					.showImageOnFail(R.drawable.lou2)  //加载失败时显示的图片
					.cacheInMemory(true)  //内存缓存
					.cacheOnDisk(true)	//磁盘缓存
					.displayer(new RoundedBitmapDisplayer(10))
					.build();
		}
		return build;
	}
	
	static DisplayImageOptions build2;
	
	/**
	 * 把单例模式返回
	 * @return DisplayImageOptions
	 */
	public static DisplayImageOptions getInstance2(){
		if (build2==null) {
			//初始化图片加载的参数
			build2 = new DisplayImageOptions.Builder()
					.showImageOnLoading(R.drawable.lou3)  //正在加载图片的时候显示的图片
					.showImageForEmptyUri(R.drawable.lou3)  //图片地址为空时显示的图片
					.showImageOnFail(R.drawable.lou3)  //加载失败时显示的图片
					.cacheInMemory(true)  //内存缓存
					.cacheOnDisk(true)	//磁盘缓存
					.displayer(new RoundedBitmapDisplayer(2))
					.build();
		}
		return build2;
	}
	
	static DisplayImageOptions build3;
	
	/**
	 * 把单例模式返回
	 * @return DisplayImageOptions
	 */
	public static DisplayImageOptions getInstance3(){
		// No displayer is set, so images keep the library's default, unrounded display.
		if (build3==null) {
			//初始化图片加载的参数
			build3 = new DisplayImageOptions.Builder()
					.showImageOnLoading(R.drawable.lou2)  //正在加载图片的时候显示的图片
					.showImageForEmptyUri(R.drawable.lou2)  //图片地址为空时显示的图片
					.showImageOnFail(R.drawable.lou2)  //加载失败时显示的图片
					.cacheInMemory(true)  //内存缓存
					.cacheOnDisk(true)	//磁盘缓存
					.build();
		}
		return build3;
	}

	static DisplayImageOptions build4;

	/**
	 * 把单例模式返回: the member's avatar, drawn round
	 * @return DisplayImageOptions
	 */
	public static DisplayImageOptions getInstance4(){
		if (build4==null) {
			// A 1000 px radius exceeds half the side of any square bitmap under 2000 px, so its
			// corners merge into a circle.
			build4 = new DisplayImageOptions.Builder()
					.showImageOnLoading(R.drawable.lou2)
					.showImageForEmptyUri(R.drawable.lou2)
					.showImageOnFail(R.drawable.lou2)
					.cacheInMemory(true)
					.cacheOnDisk(true)
					.displayer(new RoundedBitmapDisplayer(1000))
					.build();
		}
		return build4;
	}
}
