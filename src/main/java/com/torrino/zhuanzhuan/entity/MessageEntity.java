package com.torrino.zhuanzhuan.entity;

import java.io.Serializable;

public class MessageEntity implements Serializable {
    public int message_id, is_read;
    public String message_title, message_content;
    public long create_time;

    public int getMessage_id() { return message_id; }
    public int getIs_read() { return is_read; }
    public String getMessage_title() { return message_title; }
    public String getMessage_content() { return message_content; }
}
