/*
 * Serializable video record in public fields; type_id, vod_content and vod_play_from have no
 * getters and are reached only through the fields.
 */
package com.torrino.zhuanzhuan.entity;

import java.io.Serializable;

public class VideoEntity implements Serializable {
    public int vod_id, type_id;
    public String vod_name, vod_pic, vod_remarks, vod_class, vod_content, vod_play_from;

    public int getVod_id() { return vod_id; }
    public String getVod_name() { return vod_name; }
    public String getVod_pic() { return vod_pic; }
    public String getVod_remarks() { return vod_remarks; }
    public String getVod_class() { return vod_class; }
}
