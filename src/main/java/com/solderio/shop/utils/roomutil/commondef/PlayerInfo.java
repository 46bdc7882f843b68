/*
 * Empty class with no fields or methods.
 */
package com.solderio.shop.utils.roomutil.commondef;

public class PlayerInfo {
}
