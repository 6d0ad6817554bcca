/*
 * Gson response envelope of status code, message and typed payload; HttpObserver treats 200 as
 * success.
 */
package com.leibown.base.http;

public class Root<T> {
    public int code;
    public String msg;
    public T data;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public T getData() {
        return data;
    }
}
