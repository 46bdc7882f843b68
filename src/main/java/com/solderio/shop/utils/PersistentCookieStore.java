/*
 * Keeps HTTP cookies in memory and mirrors each one in a private preferences file. The constructor
 * reloads saved cookies, so cookies saved in earlier runs are present again. Each saved entry is
 * name, value, domain and path, joined with newlines.
 */
package com.solderio.shop.utils;

import android.content.Context;
import android.content.SharedPreferences;

import org.apache.http.cookie.Cookie;
import org.apache.http.impl.client.BasicCookieStore;
import org.apache.http.impl.cookie.BasicClientCookie;

import java.util.Date;

/**
 * The HTTP client's cookies, kept in the app's preferences so that they outlive the process.
 */
public class PersistentCookieStore extends BasicCookieStore {

    private final SharedPreferences prefs;

    public PersistentCookieStore(Context context) {
        prefs = context.getSharedPreferences("CookiePrefsFile", Context.MODE_PRIVATE);
        for (String key : prefs.getAll().keySet()) {
            // A limit of −1 keeps trailing empty parts, so an empty path still gives four parts.
            // Entries that do not split into exactly four are skipped.
            String[] parts = prefs.getString(key, "").split("\n", -1);
            if (parts.length == 4) {
                BasicClientCookie cookie = new BasicClientCookie(parts[0], parts[1]);
                cookie.setDomain(parts[2]);
                cookie.setPath(parts[3]);
                // Calls the parent directly, so loading does not write the same entries back to
                // preferences.
                super.addCookie(cookie);
            }
        }
    }

    @Override
    public synchronized void addCookie(Cookie cookie) {
        super.addCookie(cookie);
        // Domain, path and name identify a cookie, so a newer cookie with the same three replaces
        // the saved one.
        String key = cookie.getDomain() + cookie.getPath() + cookie.getName();
        // An expired cookie is removed from preferences instead of being saved.
        if (cookie.isExpired(new Date())) {
            prefs.edit().remove(key).apply();
        } else {
            prefs.edit().putString(key, cookie.getName() + "\n" + cookie.getValue() + "\n"
                    + cookie.getDomain() + "\n" + cookie.getPath()).apply();
        }
    }

    @Override
    public synchronized void clear() {
        super.clear();
        // Empties the whole preferences file along with the in-memory store.
        prefs.edit().clear().apply();
    }
}
