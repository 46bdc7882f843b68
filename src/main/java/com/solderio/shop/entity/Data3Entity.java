package com.solderio.shop.entity;

/**
 * 分类控件的第三组 (FilterDataEntity.data3); nothing reads its fields.
 */
public class Data3Entity {
}
