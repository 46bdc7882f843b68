// Stand-in for xUtils' HttpRequest: holds the request methods that HttpUtils.send takes.
package com.lidroid.xutils.http.client;

public class HttpRequest {

    public enum HttpMethod {
        /**
         * Only GET and POST here; xUtils also has PUT, DELETE, HEAD and others.
         */
        GET, POST
    }
}
