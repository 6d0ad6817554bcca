/*
 * Serializable profile record, including a token and an end time from which isVip derives
 * membership status.
 */
package com.torrino.zhuanzhuan.entity;

import java.io.Serializable;

public class UserInfoEntity implements Serializable {
    public int user_id, unread_count;
    public String user_name, user_avatar, user_phone, user_email, token;
    public long user_end_time;

    public String getUser_name() { return user_name; }
    public String getUser_avatar() { return user_avatar; }
    // a second name for user_avatar
    public String getUser_portrait() { return user_avatar; }
    public String getUser_phone() { return user_phone; }
    public String getUser_email() { return user_email; }
    public String getToken() { return token; }
    public long getUser_end_time() { return user_end_time; }
    /**
     * user_end_time is read as seconds: multiplying by 1000L turns 1700000000 into 1700000000000
     * ms in long arithmetic before comparing with the clock, and an end time of 0 gives false.
     */
    public boolean isVip() { return user_end_time * 1000L > System.currentTimeMillis(); }
}
