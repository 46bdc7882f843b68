package com.solderio.shop.bean;

import com.solderio.shop.model.Advertise;

/**
 * An ad position (广告) of the nearby services page: an advertisement (image, sign, type1, type2, id).
 */
public class ShenBianGuangGaoBean extends Advertise {
}
