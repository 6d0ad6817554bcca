/*
 * Serializable comic record of ids, an end flag, text fields and two boolean flags. Every field is
 * public, while getters cover most fields, and only the two booleans have setters.
 */
package com.torrino.zhuanzhuan.entity;

import java.io.Serializable;

public class ComicsEntity implements Serializable {
    public int comic_id, comic_isend;
    public String comic_name, comic_pic, comic_remarks, comic_class, comic_content, last_chapter_name;
    /**
     * These two flags can be changed in place through their setters; the others are read through
     * getters.
     */
    public boolean zhui, collect;

    public int getComic_id() { return comic_id; }
    public int getComic_isend() { return comic_isend; }
    public String getComic_name() { return comic_name; }
    public String getComic_pic() { return comic_pic; }
    public String getComic_remarks() { return comic_remarks; }
    public String getComic_class() { return comic_class; }
    public String getLast_chapter_name() { return last_chapter_name; }
    public boolean isZhui() { return zhui; }
    public void setZhui(boolean zhui) { this.zhui = zhui; }
    public boolean isCollect() { return collect; }
    public void setCollect(boolean collect) { this.collect = collect; }
}
