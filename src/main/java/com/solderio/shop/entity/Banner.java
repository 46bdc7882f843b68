package com.solderio.shop.entity;

import com.solderio.shop.model.Advertise;

/**
 * A banner of the nearby services page: an advertisement (image, sign, type1, type2, id).
 */
public class Banner extends Advertise {
}
