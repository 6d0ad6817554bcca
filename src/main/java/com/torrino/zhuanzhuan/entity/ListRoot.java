/*
 * Generic wrapper holding a list of items; getList returns that list itself.
 */
package com.torrino.zhuanzhuan.entity;

import java.util.List;

public class ListRoot<T> {
    public List<T> list;

    public List<T> getList() { return list; }
}
