/*
 * Serializable message record kept in public fields, with no accessor methods.
 */
package com.torrino.zhuanzhuan.entity;

import java.io.Serializable;

public class MessageEntity implements Serializable {
    public int message_id, is_read;
    public String message_title, message_content;
    public long create_time;
}
