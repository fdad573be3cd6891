/*
 * Keeps one SyncHealthDataListener for the whole process. The holder class creates the single
 * instance on the first getInstance call, and the listener stays null until it is set.
 */
package com.dravanex.wrist.utils;

import com.dravanex.wrist.listener.SyncHealthDataListener;

public class SyncHealthListenerUtils {

    private SyncHealthDataListener mSyncListener;//同步数据的监听

    public SyncHealthDataListener getSyncListener() {
        return mSyncListener;
    }

    public void setSyncListener(SyncHealthDataListener syncListener) {
        mSyncListener = syncListener;
    }

    private static class SyncHealthHolder{
        private static SyncHealthListenerUtils instance = new SyncHealthListenerUtils();
    }

    private SyncHealthListenerUtils(){

    }

    public static SyncHealthListenerUtils getInstance(){
        return SyncHealthHolder.instance;
    }

}
