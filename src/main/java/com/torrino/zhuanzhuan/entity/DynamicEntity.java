/*
 * Holds one topic record in public fields with getters, and is serializable so it can travel in an
 * Intent extra. Besides the public fields, topic_up and diggo are the only values with setters, so
 * a caller can change the up count and the diggo flag in place.
 */
package com.torrino.zhuanzhuan.entity;

import java.io.Serializable;
import java.util.List;

public class DynamicEntity implements Serializable {
    public int topic_id, type_id, comment_num, topic_up;
    public String topic_name, topic_avatar, topic_content, create_time_str;
    public boolean diggo;
    public List<String> topic_pic_slide;

    public int getTopic_id() { return topic_id; }
    public int getComment_num() { return comment_num; }
    public int getTopic_up() { return topic_up; }
    public void setTopic_up(int topic_up) { this.topic_up = topic_up; }
    public String getTopic_name() { return topic_name; }
    public String getTopic_avatar() { return topic_avatar; }
    public String getTopic_content() { return topic_content; }
    public String getCreate_time_str() { return create_time_str; }
    public boolean isDiggo() { return diggo; }
    public void setDiggo(boolean diggo) { this.diggo = diggo; }
    /**
     * Returns the stored list itself, not a copy, and null when no list was set.
     */
    public List<String> getTopic_pic_slide() { return topic_pic_slide; }
}
