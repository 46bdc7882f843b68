// Stand-in for xUtils' ResponseInfo: the answer of a request as HttpUtils hands it to onSuccess.
package com.lidroid.xutils.http;

public class ResponseInfo<T> {

    public final T result;

    public ResponseInfo(T result) {
        this.result = result;
    }
}
