/*
 * Plain data holder for the payload of HttpService.getAdConfig, which posts to banner/index. It
 * pairs string *_pos_id fields with int *_switch fields for the open, exc, insert, full and flow
 * groups, and adds the counts exc_num, exc_free_num, exc_day_num and chapter_num plus
 * comic_switch. Every field is public, so callers can read and write them directly or through the
 * getters and setters, which store and return values without any checks.
 */
package com.torrino.zhuanzhuan.entity;

/**
 * No constructor is declared, so Java supplies the no-arg one. Fields never assigned keep their
 * defaults, 0 for ints and null for strings, so an unset switch cannot be told apart from one set
 * to 0.
 */
public class ADConfigEntity {
    /**
     * ad_config_id is the only field with no getter or setter; it can be reached only as a public
     * field.
     */
    public int ad_config_id;
    public String appid;
    public String open_pos_id;
    public int open_switch;
    public String exc_pos_id;
    public int exc_switch;
    /**
     * No relation between exc_num, exc_free_num and exc_day_num is checked here, and the setters
     * accept any int, including negatives.
     */
    public int exc_num;
    public int exc_free_num;
    public int exc_day_num;
    public int chapter_num;
    public String insert_pos_id;
    public int insert_switch;
    public String full_pos_id;
    public int full_switch;
    public String flow_pos_id;
    public int flow_switch;
    public int comic_switch;


    /**
     * getApp_id/setApp_id and getAppid/setAppid all use the same appid field. A value written
     * through either pair is what both getters return.
     */
    public String getApp_id() {
        return appid;
    }

    public void setApp_id(String app_id) {
        this.appid = app_id;
    }


    public String getAppid() {
        return appid;
    }

    public void setAppid(String appid) {
        this.appid = appid;
    }

    public String getOpen_pos_id() {
        return open_pos_id;
    }

    public void setOpen_pos_id(String open_pos_id) {
        this.open_pos_id = open_pos_id;
    }

    public int getOpen_switch() {
        return open_switch;
    }

    public void setOpen_switch(int open_switch) {
        this.open_switch = open_switch;
    }

    public String getExc_pos_id() {
        return exc_pos_id;
    }

    public void setExc_pos_id(String exc_pos_id) {
        this.exc_pos_id = exc_pos_id;
    }

    public int getExc_switch() {
        return exc_switch;
    }

    public void setExc_switch(int exc_switch) {
        this.exc_switch = exc_switch;
    }

    public int getExc_num() {
        return exc_num;
    }

    public void setExc_num(int exc_num) {
        this.exc_num = exc_num;
    }

    public int getExc_free_num() {
        return exc_free_num;
    }

    public void setExc_free_num(int exc_free_num) {
        this.exc_free_num = exc_free_num;
    }

    public int getExc_day_num() {
        return exc_day_num;
    }

    public void setExc_day_num(int exc_day_num) {
        this.exc_day_num = exc_day_num;
    }

    public int getChapter_num() {
        return chapter_num;
    }

    public void setChapter_num(int chapter_num) {
        this.chapter_num = chapter_num;
    }

    public String getInsert_pos_id() {
        return insert_pos_id;
    }

    public void setInsert_pos_id(String insert_pos_id) {
        this.insert_pos_id = insert_pos_id;
    }

    public int getInsert_switch() {
        return insert_switch;
    }

    public void setInsert_switch(int insert_switch) {
        this.insert_switch = insert_switch;
    }

    public String getFull_pos_id() {
        return full_pos_id;
    }

    public void setFull_pos_id(String full_pos_id) {
        this.full_pos_id = full_pos_id;
    }

    public int getFull_switch() {
        return full_switch;
    }

    public void setFull_switch(int full_switch) {
        this.full_switch = full_switch;
    }

    public String getFlow_pos_id() {
        return flow_pos_id;
    }

    public void setFlow_pos_id(String flow_pos_id) {
        this.flow_pos_id = flow_pos_id;
    }

    public int getFlow_switch() {
        return flow_switch;
    }

    public void setFlow_switch(int flow_switch) {
        this.flow_switch = flow_switch;
    }

    public int getComic_switch() {
        return comic_switch;
    }

    public void setComic_switch(int comic_switch) {
        this.comic_switch = comic_switch;
    }
}
