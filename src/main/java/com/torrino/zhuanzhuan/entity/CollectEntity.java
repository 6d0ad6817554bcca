/*
 * Serializable record of favorite_id with name, pic and remarks; only name and pic have getters.
 */
package com.torrino.zhuanzhuan.entity;

import java.io.Serializable;

public class CollectEntity implements Serializable {
    public int favorite_id;
    public String name, pic, remarks;

    public String getName() { return name; }
    public String getPic() { return pic; }
}
