/*
 * Serializable comment record with ids, like count, time, author and content, and nested replies
 * in sub. Two transient fields, parent and showAll, are held in memory only.
 */
package com.torrino.zhuanzhuan.entity;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class CommentEntity implements Serializable {
    public int comment_id, comment_rid, comment_pid, comment_up, user_id;
    public long comment_time;
    public String comment_name, comment_avatar, comment_content, to_name;
    public boolean diggo;
    /**
     * Starts empty so replies can be added at once.
     */
    public List<CommentEntity> sub = new ArrayList<>();
    // local only, not sent
    public transient CommentEntity parent;
    public transient boolean showAll;

    public int getComment_id() { return comment_id; }
    public int getComment_rid() { return comment_rid; }
    public int getComment_pid() { return comment_pid; }
    public int getComment_up() { return comment_up; }
    public void setComment_up(int comment_up) { this.comment_up = comment_up; }
    public int getUser_id() { return user_id; }
    public long getComment_time() { return comment_time; }
    public String getComment_name() { return comment_name; }
    public String getComment_avatar() { return comment_avatar; }
    public String getComment_content() { return comment_content; }
    public String getTo_name() { return to_name; }
    public boolean isDiggo() { return diggo; }
    public void setDiggo(boolean diggo) { this.diggo = diggo; }
    /**
     * Gson can set sub to null from a JSON null; the getter then stores a fresh list, so callers
     * can add to it.
     */
    public List<CommentEntity> getSub() { return sub == null ? (sub = new ArrayList<>()) : sub; }
    public CommentEntity getParent() { return parent; }
    public void setParent(CommentEntity parent) { this.parent = parent; }
    public boolean isShowAll() { return showAll; }
    public void setShowAll(boolean showAll) { this.showAll = showAll; }
}
