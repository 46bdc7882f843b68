/*
 * Hashes a string with MD5 and returns the digest as 32 lowercase hex characters, or "" if MD5 is
 * unavailable; a null input throws NullPointerException.
 */
package com.solderio.shop.utils;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class Md5Util {

	private static final String HEX_DIGITS[] = { "0", "1", "2", "3", "4", "5",
			"6", "7", "8", "9", "A", "B", "C", "D", "E", "F" };

	/**
	 * MD5加密
	 */
	public static String md5(String inputStr) {

		try {
			MessageDigest digest = java.security.MessageDigest
					.getInstance("MD5");
			digest.update(inputStr.getBytes());
			StringBuffer md5StrBuff = new StringBuffer();
			byte[] digestB = digest.digest();
			// Each signed byte is moved into 0–255 and padded to two digits: byte -1 becomes 255
			// and "ff", and byte 10 becomes "0a".
			for (int i = 0; i < digestB.length; i++) {
				int a = digestB[i];
				if (a < 0)
					a += 256;
				if (a < 16)
					md5StrBuff.append("0");
				md5StrBuff.append(Integer.toHexString(a));
			}
			return md5StrBuff.toString();
		} catch (NoSuchAlgorithmException e) {
			e.printStackTrace();
		}
		return "";
	}
}
