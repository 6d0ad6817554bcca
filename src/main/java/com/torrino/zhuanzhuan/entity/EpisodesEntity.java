/*
 * Serializable episode entry; url has no getter and is read through its public field.
 */
package com.torrino.zhuanzhuan.entity;

import java.io.Serializable;

public class EpisodesEntity implements Serializable {
    public int ju_id, vod_id;
    public String ju_name, url;

    public int getJu_id() { return ju_id; }
    public int getVod_id() { return vod_id; }
    public String getJuName() { return ju_name; }
}
