/*
 * Shares one static CookieStore across the process; null until assigned.
 */
package com.solderio.shop.bean;

import org.apache.http.client.CookieStore;

public class MyCookieStore {

    public static CookieStore cookieStore = null;
}
