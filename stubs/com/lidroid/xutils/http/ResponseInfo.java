// Stand-in for xUtils' ResponseInfo: the answer of a request as HttpUtils hands it to onSuccess.
package com.lidroid.xutils.http;

public class ResponseInfo<T> {

    public final T result;
    public final int statusCode;

    public ResponseInfo(T result, int statusCode) {
        this.result = result;
        this.statusCode = statusCode;
    }
}
