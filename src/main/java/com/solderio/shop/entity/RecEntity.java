package com.solderio.shop.entity;

/**
 * 推荐搜索 entry; the search screens keep a list of them and read none of its members.
 */
public class RecEntity {
}
