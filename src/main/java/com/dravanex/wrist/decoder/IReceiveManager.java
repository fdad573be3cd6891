/*
 * Takes each packet notified by the wristband, passes it to the subclass's decode, and decides
 * from the command last taken from the send manager whether that command's reply is complete. A
 * complete reply cancels the send manager's response timeout and asks it to send the next queued
 * command. A partial or unrelated packet re-arms the timeout instead. This class reads and drives
 * the send manager's current command, handler and runnables directly, so the two share that state.
 */
package com.dravanex.wrist.decoder;

import android.content.Context;
import android.text.TextUtils;

import com.dravanex.qnble.utils.QNLogUtils;
import com.dravanex.wrist.model.WristCmd;
import com.dravanex.wrist.utils.ConvertUtils;
import com.dravanex.wrist.constant.WristCmdConst;
import com.dravanex.wrist.constant.WristInfoConst;

public abstract class IReceiveManager {

    private static final String TAG = "IReceiveManager";
    protected Context mContext;
    /**
     * Command that replies are checked against; only onReceived sets it.
     */
    protected WristCmd mLastCmd;
    protected IdoSendManager sendManager;

    public IReceiveManager(Context context, IdoSendManager sendManager) {
        mContext = context;
        this.sendManager=sendManager;
    }

    public void onReceived(byte[] value) {
        if (value == null || value.length == 0) { return;}
        // Copied only when non-null. Once nextCmd finds the queue empty, the send manager's
        // current command becomes null, but the previous one is kept, so a late packet is still
        // checked against it.
        if(null!= sendManager.mCurCmd) mLastCmd = sendManager.mCurCmd;
        QNLogUtils.logAndWrite(TAG,"接收的手环数据："+ ConvertUtils.bytesToHexStr(value));
        // Before any command has been sent, nothing is decoded: the packet is only logged and
        // dropped.
        if(null==mLastCmd) {
            QNLogUtils.error(TAG,"收到回复，且当前命令为null");
            return;
        }
        // For a health-sync group, a packet that arrives while the group's closing command is
        // current ends the whole-sync deadline that was armed when the group began.
        if(mLastCmd.getCmdGroupType() == WristCmdConst.CMD_TYPE_SYN_TODAY_DATA
                ||mLastCmd.getCmdGroupType() == WristCmdConst.CMD_TYPE_SYN_HISTORY_DATA
                ||mLastCmd.getCmdGroupType() == WristCmdConst.CMD_TYPE_SYN_ALL_DATA
                ||mLastCmd.getCmdGroupType() == WristCmdConst.CMD_TYPE_SYN_TODAY_SPORT_DATA
                ||mLastCmd.getCmdGroupType() == WristCmdConst.CMD_TYPE_SYN_TODAY_SLEEP_DATA
                ||mLastCmd.getCmdGroupType() == WristCmdConst.CMD_TYPE_SYN_TODAY_RATE_DATA
                ||mLastCmd.getCmdGroupType() == WristCmdConst.CMD_TYPE_SYN_TODAY_WALK_DATA
                ||mLastCmd.getCmdGroupType() == WristCmdConst.CMD_TYPE_SYN_TODAY_RUNNING_DATA
                ||mLastCmd.getCmdGroupType() == WristCmdConst.CMD_TYPE_SYN_TODAY_FITNESS_DATA
                ||mLastCmd.getCmdGroupType() == WristCmdConst.CMD_TYPE_SYN_TODAY_BALL_DATA
                ||mLastCmd.getCmdGroupType() == WristCmdConst.CMD_TYPE_SYN_TODAY_SWIM_DATA
                ||mLastCmd.getCmdGroupType() == WristCmdConst.CMD_TYPE_SYN_HISTORY_SPORT_DATA
                ||mLastCmd.getCmdGroupType() == WristCmdConst.CMD_TYPE_SYN_HISTORY_SLEEP_DATA
                ||mLastCmd.getCmdGroupType() == WristCmdConst.CMD_TYPE_SYN_HISTORY_RATE_DATA
                ||mLastCmd.getCmdGroupType() == WristCmdConst.CMD_TYPE_SYN_HISTORY_WALK_DATA
                ||mLastCmd.getCmdGroupType() == WristCmdConst.CMD_TYPE_SYN_HISTORY_RUNNING_DATA
                ||mLastCmd.getCmdGroupType() == WristCmdConst.CMD_TYPE_SYN_HISTORY_FITNESS_DATA
                ||mLastCmd.getCmdGroupType() == WristCmdConst.CMD_TYPE_SYN_HISTORY_BALL_DATA
                ||mLastCmd.getCmdGroupType() == WristCmdConst.CMD_TYPE_SYN_HISTORY_SWIM_DATA) {
            if (mLastCmd.getGroupIndex() == WristInfoConst.CMD_INDEX_GROUP_END) {
                sendManager.mHandler.removeCallbacks(sendManager.healthOverRunnable);
            }
        }
        // Decoding runs before the completion check, so the subclass sees every packet, including
        // the parts of multi-packet replies and replies to commands that expect none.
        decode(value);
        // Matching is a substring test on hex text, so the expected bytes may sit anywhere in the
        // packet, not only at its start.
        String response = ConvertUtils.bytesToHexStr(value);
        String curResp = ConvertUtils.bytesToHexStr(mLastCmd.getResponse());
        String lastResp = ConvertUtils.bytesToHexStr(mLastCmd.getLastResponse());
        // With no last-response pattern, the command counts as single-reply: the first packet that
        // contains the expected response finishes it. A packet that does not contain it changes
        // nothing, and the timeout armed at send time keeps running.
        if(TextUtils.isEmpty(lastResp) && !mLastCmd.isNoResponse()){
            QNLogUtils.log(TAG,"收到回复，且当前命令需要回复,校验方式为第一条命令");
            if(response.contains(curResp)){
                // Cancelling before nextCmd matters: the old timeout would otherwise fire against
                // the next command and drop that command's group.
                sendManager.mHandler.removeCallbacks(sendManager.timeOutRunnable);
                sendManager.nextCmd();
            }
        } else if(!mLastCmd.isNoResponse() && response.contains(lastResp)){
            // Multi-packet reply: only the packet that contains the last-response pattern
            // completes the command.
            QNLogUtils.log(TAG,"收到回复，且当前命令需要回复,校验方式为最后一条命令");
            sendManager.mHandler.removeCallbacks(sendManager.timeOutRunnable);
            sendManager.nextCmd();
        } else {
            // The queue is not advanced: a no-response command moves on by its own delay, and a
            // later packet that matches has to call nextCmd. A part of a reply restarts the wait
            // for the rest.
            sendManager.mHandler.removeCallbacks(sendManager.timeOutRunnable);
            // The null check covers a packet that arrives after the queue has drained, when
            // mLastCmd is only a leftover and no timer should run.
            if (null != sendManager.mCurCmd && !mLastCmd.isNoResponse()) {
                sendManager.mHandler.postDelayed(sendManager.timeOutRunnable, WristInfoConst.WRIST_RESPONSE_TIME);
            }
            QNLogUtils.log(TAG,"收到回复，且当前命令不需要回复或为手环回复的多条命令中的一条");
        }
    }

    /**
     * Called only with a non-null, non-empty packet, and only after mLastCmd has been set.
     */
    protected abstract void decode(byte[] value);
}
