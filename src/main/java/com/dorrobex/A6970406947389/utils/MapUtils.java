/*
 * A process-wide map from an id string to a selected flag, reached through the single eager
 * instance that getInstance returns. The map is static, so every caller shares the same entries
 * until clear is called.
 */
package com.dorrobex.A6970406947389.utils;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;

/**
 * 封装的map
 */
public class MapUtils {

	private static MapUtils mapUtils = new MapUtils();

	private static Map<String, Boolean> hashMap = new HashMap<String, Boolean>();

	private MapUtils() {

	}

	public static MapUtils getInstance() {
		return mapUtils;
	}

	/**
	 * 根据Id保存是否被选中的状态
	 * 
	 * @param id
	 * @param flag
	 */
	public void put(String id, Boolean flag) {
		hashMap.put(id, flag);
	}

	/**
	 * 根据id获取被选中的状态
	 * 
	 * @param id
	 * @return
	 */
	public Boolean get(String id) {
		// Returns null for an id that was never put, so a caller that unboxes the result must
		// check for null first.
		return hashMap.get(id);
	}
	/**
	 * 清空集合
	 */
	public void clear() {
		hashMap.clear();
	}
	/**
	 * 获取键
	 * @return
	 */
	public Set<String> getKeySet(){
		// The key set is the map's live view, so later put or clear calls change it.
		return hashMap.keySet();
	}
}
