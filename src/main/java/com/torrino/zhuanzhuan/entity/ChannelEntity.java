/*
 * Serializable record of a numeric type_id and a type_name with a getter.
 */
package com.torrino.zhuanzhuan.entity;

import java.io.Serializable;

public class ChannelEntity implements Serializable {
    public int type_id;
    public String type_name;

    public String getType_name() { return type_name; }
}
