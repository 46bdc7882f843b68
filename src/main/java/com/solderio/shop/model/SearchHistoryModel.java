/*
 * Stores one search entry's text and creation time; the no-arg constructor leaves both null.
 */
package com.solderio.shop.model;

/**
 * 搜索界面历史记录Model
 */
public class SearchHistoryModel {

	private String searchContent;
	/**
	 * Boxed Long, so it can be null; unbox it only after a null check.
	 */
	private Long createTime;

	public SearchHistoryModel(String searchContent ,Long createTime ) {
		this.searchContent = searchContent;
		this.createTime = createTime;
	}
	public SearchHistoryModel() {
	}
	public String getSearchContent() {
		return searchContent;
	}

	public void setSearchContent(String searchContent) {
		this.searchContent = searchContent;
	}

	public Long getCreateTime() {
		return createTime;
	}
	public void setCreateTime(Long createTime) {
		this.createTime = createTime;
	}

}
