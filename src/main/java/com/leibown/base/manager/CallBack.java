/*
 * Single-method callback handing one value of type T back.
 */
package com.leibown.base.manager;

public interface CallBack<T> {
    void onCallBack(T t);
}
