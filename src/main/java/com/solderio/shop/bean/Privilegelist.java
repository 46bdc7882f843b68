package com.solderio.shop.bean;

/**
 * 会员特权 in the member data (privilegelist): the same privilege as the level screen's Level.
 */
public class Privilegelist extends Level {
}
