package com.solderio.shop.bean;

import com.solderio.shop.entity.MBTypeEntity;

/**
 * The "全部" (all) entry ahead of a mother and baby shop's categories.
 */
public class AllSort extends MBTypeEntity {
}
