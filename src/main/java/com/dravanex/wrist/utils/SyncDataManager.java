/*
 * Holds one eagerly created shared instance with two boolean flags, for today's data and for
 * history data sync. Both flags start true, and callers read and set them through getInstance.
 */
package com.dravanex.wrist.utils;

/**
 * 同步数据的控制者
 */

public class SyncDataManager {
    private boolean syncTodayAllData = true;
    private boolean syncHistoryAllData = true;
    private static final SyncDataManager ourInstance = new SyncDataManager();

    public static SyncDataManager getInstance() {
        return ourInstance;
    }

    private SyncDataManager() {
    }

    public boolean isSyncTodayAllData() {
        return syncTodayAllData;
    }

    public void setSyncTodayAllData(boolean syncTodayAllData) {
        this.syncTodayAllData = syncTodayAllData;
    }

    public boolean isSyncHistoryAllData() {
        return syncHistoryAllData;
    }

    public void setSyncHistoryAllData(boolean syncHistoryAllData) {
        this.syncHistoryAllData = syncHistoryAllData;
    }
}
