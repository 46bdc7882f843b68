package com.solderio.shop.bean;

/**
 * 推荐搜索 reply; the search screens keep a field of it and read none of its members.
 */
public class SearchRec {
}
