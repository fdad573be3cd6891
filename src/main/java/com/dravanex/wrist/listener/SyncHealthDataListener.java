package com.dravanex.wrist.listener;

/**
 * Callbacks for failures while syncing stored history data from the band.
 */
public interface SyncHealthDataListener {
    /**
     * 同步获取历史数据的单包超时时，这个时候请中断同步，然后再次尝试同步
     *
     * @param type 表示当前超时的位置，可能是获取数据长度或者获取数据体的某个包
     */
    void syncOutTime(int type);

    /**
     * 同步发送失败的回调
     *
     * @param type     发送失败的类型
     * @param groupIndex 组内序号
     */
    void syncSendFail(int type, int groupIndex);
}
