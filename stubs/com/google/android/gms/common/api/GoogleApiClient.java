// Stand-in for Google Play services' API client: keeps the APIs it was built with; no Play services are here.
package com.google.android.gms.common.api;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

public class GoogleApiClient {
    private final List<Api> apis;

    private GoogleApiClient(List<Api> apis) {
        this.apis = apis;
    }

    public static class Builder {
        private final List<Api> apis = new ArrayList<Api>();

        public Builder(Context context) {
        }

        public Builder addApi(Api api) {
            apis.add(api);
            return this;
        }

        public GoogleApiClient build() {
            return new GoogleApiClient(apis);
        }
    }
}
