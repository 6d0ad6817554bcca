/*
 * Serializable history record whose fields are filled one by one through setters.
 */
package com.torrino.zhuanzhuan.entity;

import java.io.Serializable;

// type 0 video (drama = episode, end_time = position ms), 1 comic (release_time = chapter index, end_time = page)
public class HistoryEntity implements Serializable {
    /**
     * type has a setter but no getter, so readers use the public field.
     */
    public int type, vod_id;
    /**
     * player has a getter but no setter; it is written only through the public field.
     */
    public String name, pic, drama, vod_remarks, player;
    /**
     * Kept as long because a millisecond position passes int range after Integer.MAX_VALUE ms,
     * about 24.8 days.
     */
    public long end_time, release_time;

    public void setType(int type) { this.type = type; }
    public int getVod_id() { return vod_id; }
    public void setVod_id(int vod_id) { this.vod_id = vod_id; }
    public String getName() { return name; }
    public void setName(String name) { this.name = name; }
    public String getPic() { return pic; }
    public void setPic(String pic) { this.pic = pic; }
    public String getDrama() { return drama; }
    public void setDrama(String drama) { this.drama = drama; }
    public String getVod_remarks() { return vod_remarks; }
    public void setVod_remarks(String vod_remarks) { this.vod_remarks = vod_remarks; }
    public String getPlayer() { return player; }
    public long getEnd_time() { return end_time; }
    public void setEnd_time(long end_time) { this.end_time = end_time; }
    public long getRelease_time() { return release_time; }
    public void setRelease_time(long release_time) { this.release_time = release_time; }
}
