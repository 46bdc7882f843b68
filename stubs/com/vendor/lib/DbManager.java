// Stand-in for the vendor library's DbManager: holds the name and version of a database as the app configures it.
package com.vendor.lib;

import android.content.Context;

public class DbManager {

    public static class Config {

        private final Context context;
        private String name;
        private int version;

        public Config(Context context) {
            this.context = context;
        }

        public Config setName(String name) {
            this.name = name;
            return this;
        }

        public Config setVersion(int version) {
            this.version = version;
            return this;
        }
    }
}
