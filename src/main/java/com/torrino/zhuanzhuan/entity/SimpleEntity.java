/*
 * Minimal pair of an integer id and a name, both public fields.
 */
package com.torrino.zhuanzhuan.entity;

public class SimpleEntity {
    public int id;
    public String name;
}
