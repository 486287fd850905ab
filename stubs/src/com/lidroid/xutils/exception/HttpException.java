/* Stand-in for xUtils 2's HttpException (not served on the registries here). */
package com.lidroid.xutils.exception;

public class HttpException extends Exception {
    public HttpException(String message) {
        super(message);
    }
}
