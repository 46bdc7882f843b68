/*
 * Response wrapper with a String code and a list of MyWalletListHistoryCheck items, with no
 * message field.
 */
package com.solderio.shop.entity;

import java.util.List;

public class MyWalletHistoryCheck {
	public String code;
	public List<MyWalletListHistoryCheck> data;
}
