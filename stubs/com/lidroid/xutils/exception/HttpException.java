// Stand-in for xUtils' HttpException: the failure that HttpUtils hands to RequestCallBack.onFailure.
package com.lidroid.xutils.exception;

public class HttpException extends Exception {

    /**
     * Carries no status code, unlike xUtils' HttpException, whose getExceptionCode gives it.
     */
    public HttpException(String message) {
        super(message);
    }

    public HttpException(Throwable cause) {
        super(cause);
    }
}
