/*
 * Holds the push-message permission name as a constant for other code to reference.
 */
package com.solderio.shop;

public final class Manifest {
	public static final class permission {
		public static final String JPUSH_MESSAGE = "com.dorrobex.A6970406947389.permission.JPUSH_MESSAGE";
	}
}
