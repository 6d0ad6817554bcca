/*
 * Static access to watched-video history, read straight from HistoryDao.queryList.
 */
package com.app.core.store;

import com.torrino.zhuanzhuan.entity.HistoryEntity;

import common.sdk.core.db.HistoryDao;

import java.util.List;

public class HistoryStore {
    // watched videos, newest first
    public static List<HistoryEntity> getHistoryList() {
        return HistoryDao.queryList(0);
    }
}
