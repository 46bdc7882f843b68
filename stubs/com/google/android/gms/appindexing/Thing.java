// Stand-in for Google's app indexing item: a name and a URL.
package com.google.android.gms.appindexing;

import android.net.Uri;

/**
 * Immutable name-and-URL pair, made only through Builder, whose build() checks neither value.
 */
public class Thing {
    final String name;
    final Uri url;

    private Thing(String name, Uri url) {
        this.name = name;
        this.url = url;
    }

    public static class Builder {
        private String name;
        private Uri url;

        public Builder setName(String name) {
            this.name = name;
            return this;
        }

        public Builder setUrl(Uri url) {
            this.url = url;
            return this;
        }

        public Thing build() {
            return new Thing(name, url);
        }
    }
}
