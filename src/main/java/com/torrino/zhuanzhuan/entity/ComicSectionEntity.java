/*
 * Serializable record with chapter and comic ids, a sort key, a chapter name and a list of picture
 * URL strings.
 */
package com.torrino.zhuanzhuan.entity;

import java.io.Serializable;
import java.util.List;

public class ComicSectionEntity implements Serializable {
    public int chapter_id, comic_id, sort;
    public String chapter_name;
    public List<String> pic_url;

    public int getSort() { return sort; }
    public String getChapter_name() { return chapter_name; }
    public List<String> getPic_url() { return pic_url; }
}
