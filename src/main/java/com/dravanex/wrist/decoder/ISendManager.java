/*
 * Runs a one-at-a-time queue of wristband commands. addCmd appends a command and starts sending
 * when nothing is in flight, and nextCmd closes the current command, pops the next one and writes
 * it. After a write, one timer is armed on the main-thread handler: the per-response timeout, a
 * fixed delay for commands that expect no reply, or a deadline for a whole health sync. The
 * receive side cancels the timeout and calls nextCmd when a reply completes; a timer that fires
 * marks failure and drops the rest of the command's group. Progress goes out as local broadcasts
 * and, for health syncs, through the shared sync listener.
 */
package com.dravanex.wrist.decoder;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.dravanex.qnble.utils.QNLogUtils;
import com.dravanex.wrist.ble.SendCmd;
import com.dravanex.wrist.listener.SyncHealthDataListener;
import com.dravanex.wrist.model.WristCmd;
import com.dravanex.wrist.utils.SyncHealthListenerUtils;
import com.dravanex.wrist.constant.WristCmdConst;
import com.dravanex.wrist.constant.WristInfoConst;
import com.dravanex.wrist.constant.WristStateConst;

import java.util.ArrayList;
import java.util.List;

public abstract class ISendManager {

  private static final String TAG = "ISendManager";
  protected Context mContext;
  protected SendCmd mSend;

  public ISendManager(Context context, SendCmd send) {
    mContext = context;
    mSend = send;
  }

  /**
   * Command written and awaiting completion. It is null when the queue is idle, which is what lets
   * addCmd start sending; it stays set during the 500 ms pause after a failed write.
   */
  protected WristCmd mCurCmd;
  /**
   * Bound to the main looper, so every timer below runs on the main thread.
   */
  protected Handler mHandler = new Handler(Looper.getMainLooper());

  /**
   * Pending commands in FIFO order; the command in flight has already been removed from it.
   */
  private List<WristCmd> cmdQueue = new ArrayList<>();

  /**
   * Result of the last write, reported in the current command's end state; both timers set it
   * false before closing the command.
   */
  protected boolean isSendSuc;

  /**
   * State codes used here are: 1 sent, 2 finished, 3 queue drained, -1 timed out.
   */
  protected void sendState(int state, int cmdType, int index,boolean isSuc) {
    Intent intent = new Intent();
    intent.setAction("action_cmd_state");
    intent.putExtra("extra_cmd_state_type", state);
    intent.putExtra("extra_cmd_state_issuc", isSuc);
    intent.putExtra("extra_wrist_cmd_type", cmdType);
    intent.putExtra("extra_cmd_group_index", index);
    LocalBroadcastManager.getInstance(mContext).sendBroadcast(intent);
  }

  /**
   * A command flagged to clear empties the pending queue first, but a command already in flight
   * keeps running and its timer stays armed. ArrayList.add always returns true.
   */
  public boolean addCmd(WristCmd cmd) {
    if(cmd.isNeedClear()){
      clear();
    }
    boolean added = cmdQueue.add(cmd);
    startSend();
    return added;
  }

  /**
   * Does nothing while a command is in flight or waiting after a failed write.
   */
  private void startSend(){
    if(mCurCmd ==null){
      nextCmd();
    }
  }

  /**
   * Fires when a command that expects a reply got none within WRIST_RESPONSE_TIME. Example: the
   * current command is in group A and the queue is [A, A, B]. Both queued A commands are removed,
   * then nextCmd reports the current command ended unsuccessfully and sends B.
   */
  protected Runnable timeOutRunnable = new Runnable() {
    @Override
    public void run() {
      isSendSuc =false;
      if(null!= mCurCmd) {
        if(mCurCmd.getCmdGroupType() == WristCmdConst.CMD_TYPE_SYN_TODAY_DATA
                ||mCurCmd.getCmdGroupType() == WristCmdConst.CMD_TYPE_SYN_HISTORY_DATA
                ||mCurCmd.getCmdGroupType() == WristCmdConst.CMD_TYPE_SYN_ALL_DATA
                ||mCurCmd.getCmdGroupType() == WristCmdConst.CMD_TYPE_SYN_TODAY_SPORT_DATA
                ||mCurCmd.getCmdGroupType() == WristCmdConst.CMD_TYPE_SYN_TODAY_SLEEP_DATA
                ||mCurCmd.getCmdGroupType() == WristCmdConst.CMD_TYPE_SYN_TODAY_RATE_DATA
                ||mCurCmd.getCmdGroupType() == WristCmdConst.CMD_TYPE_SYN_TODAY_WALK_DATA
                ||mCurCmd.getCmdGroupType() == WristCmdConst.CMD_TYPE_SYN_TODAY_RUNNING_DATA
                ||mCurCmd.getCmdGroupType() == WristCmdConst.CMD_TYPE_SYN_TODAY_FITNESS_DATA
                ||mCurCmd.getCmdGroupType() == WristCmdConst.CMD_TYPE_SYN_TODAY_BALL_DATA
                ||mCurCmd.getCmdGroupType() == WristCmdConst.CMD_TYPE_SYN_TODAY_SWIM_DATA
                ||mCurCmd.getCmdGroupType() == WristCmdConst.CMD_TYPE_SYN_HISTORY_SPORT_DATA
                ||mCurCmd.getCmdGroupType() == WristCmdConst.CMD_TYPE_SYN_HISTORY_SLEEP_DATA
                ||mCurCmd.getCmdGroupType() == WristCmdConst.CMD_TYPE_SYN_HISTORY_RATE_DATA
                ||mCurCmd.getCmdGroupType() == WristCmdConst.CMD_TYPE_SYN_HISTORY_WALK_DATA
                ||mCurCmd.getCmdGroupType() == WristCmdConst.CMD_TYPE_SYN_HISTORY_RUNNING_DATA
                ||mCurCmd.getCmdGroupType() == WristCmdConst.CMD_TYPE_SYN_HISTORY_FITNESS_DATA
                ||mCurCmd.getCmdGroupType() == WristCmdConst.CMD_TYPE_SYN_HISTORY_BALL_DATA
                ||mCurCmd.getCmdGroupType() == WristCmdConst.CMD_TYPE_SYN_HISTORY_SWIM_DATA) {
          // The whole-sync deadline is cancelled so that it cannot fire later against another
          // command.
          mHandler.removeCallbacks(healthOverRunnable);
          SyncHealthDataListener  healthListener = SyncHealthListenerUtils.getInstance().getSyncListener();
          if(healthListener!=null){
            healthListener.syncOutTime(mCurCmd.getCmdGroupType());
          }
        }
        sendState(WristStateConst.CMD_RECEIVE_OUT_STATE,mCurCmd.getCmdGroupType(), mCurCmd.getGroupIndex(), false);
        QNLogUtils.log(TAG,"timeOutRunnable--type:"+mCurCmd.getCmdGroupType());
        // Only queued commands are dropped; the timed-out command was already taken off the queue.
        removeCmdGroup(mCurCmd.getCmdGroupType());
      }
      nextCmd();
    }
  };

  /**
   * The deadline of a whole health sync, armed when its first command is sent: like the timeout,
   * it marks the command in flight failed and drops the rest of its group.
   */
  protected Runnable healthOverRunnable = new Runnable() {
    @Override
    public void run() {
      isSendSuc =false;
      if(null!= mCurCmd) {
        sendState(WristStateConst.CMD_RECEIVE_OUT_STATE,mCurCmd.getCmdGroupType(), mCurCmd.getGroupIndex(), false);
        removeCmdGroup(mCurCmd.getCmdGroupType());
        SyncHealthDataListener  healthListener = SyncHealthListenerUtils.getInstance().getSyncListener();
        if(healthListener!=null){
          healthListener.syncOutTime(mCurCmd.getCmdGroupType());
        }
      }
      nextCmd();
    }
  };
  /**
   * Advances the queue after a fixed pause: used for commands that expect no reply and for the
   * resume after a failed write.
   */
  protected Runnable sendRunnable = new Runnable() {
    @Override
    public void run() {
      nextCmd();
    }
  };

  /**
   * First broadcasts the end state of the command in flight, carrying isSendSuc, then pops and
   * writes the next one. A command therefore normally gets a start broadcast here and its end
   * broadcast on the following call.
   */
  protected  void nextCmd() {
    if (mCurCmd != null) {
      QNLogUtils.log(TAG,"nextCmd--ACTION_CMD_END_STATE");
      sendState(WristStateConst.CMD_END_STATE,mCurCmd.getCmdGroupType(), mCurCmd.getGroupIndex(), isSendSuc);
    }
      WristCmd cmd = fetchFirstCmd();
      // Set before writing so that the recursive call and the timers see the new command; null
      // here marks the manager idle.
      mCurCmd = cmd;
      if (cmd != null) {
        isSendSuc=mSend.send(cmd.getCmd() ,cmd.getUuid());
        // A command for this UUID is not waited on: the recursive call closes it at once with its
        // write result and sends the next one, and the return skips its start broadcast and any
        // timer.
        if(cmd.getUuid().equals("0000ff01-0000-1000-8000-00805f9b34fb")) {
          nextCmd();
          return;
        }else if(isSendSuc) {
          // Only the first command of a health-sync group arms the whole-sync deadline, and then
          // no response timeout is armed for it. Later commands of the group get the per-response
          // timeout.
          if((cmd.getCmdGroupType() == WristCmdConst.CMD_TYPE_SYN_TODAY_DATA
                  ||cmd.getCmdGroupType() == WristCmdConst.CMD_TYPE_SYN_HISTORY_DATA
                  ||mCurCmd.getCmdGroupType() == WristCmdConst.CMD_TYPE_SYN_ALL_DATA
                  ||mCurCmd.getCmdGroupType() == WristCmdConst.CMD_TYPE_SYN_TODAY_SPORT_DATA
                  ||mCurCmd.getCmdGroupType() == WristCmdConst.CMD_TYPE_SYN_TODAY_SLEEP_DATA
                  ||mCurCmd.getCmdGroupType() == WristCmdConst.CMD_TYPE_SYN_TODAY_RATE_DATA
                  ||mCurCmd.getCmdGroupType() == WristCmdConst.CMD_TYPE_SYN_TODAY_WALK_DATA
                  ||mCurCmd.getCmdGroupType() == WristCmdConst.CMD_TYPE_SYN_TODAY_RUNNING_DATA
                  ||mCurCmd.getCmdGroupType() == WristCmdConst.CMD_TYPE_SYN_TODAY_FITNESS_DATA
                  ||mCurCmd.getCmdGroupType() == WristCmdConst.CMD_TYPE_SYN_TODAY_BALL_DATA
                  ||mCurCmd.getCmdGroupType() == WristCmdConst.CMD_TYPE_SYN_TODAY_SWIM_DATA
                  ||mCurCmd.getCmdGroupType() == WristCmdConst.CMD_TYPE_SYN_HISTORY_SPORT_DATA
                  ||mCurCmd.getCmdGroupType() == WristCmdConst.CMD_TYPE_SYN_HISTORY_SLEEP_DATA
                  ||mCurCmd.getCmdGroupType() == WristCmdConst.CMD_TYPE_SYN_HISTORY_RATE_DATA
                  ||mCurCmd.getCmdGroupType() == WristCmdConst.CMD_TYPE_SYN_HISTORY_WALK_DATA
                  ||mCurCmd.getCmdGroupType() == WristCmdConst.CMD_TYPE_SYN_HISTORY_RUNNING_DATA
                  ||mCurCmd.getCmdGroupType() == WristCmdConst.CMD_TYPE_SYN_HISTORY_FITNESS_DATA
                  ||mCurCmd.getCmdGroupType() == WristCmdConst.CMD_TYPE_SYN_HISTORY_BALL_DATA
                  ||mCurCmd.getCmdGroupType() == WristCmdConst.CMD_TYPE_SYN_HISTORY_SWIM_DATA)
                  && cmd.getGroupIndex() == WristInfoConst.CMD_INDEX_GROUP_FIRST) {
            mHandler.postDelayed(healthOverRunnable, WristInfoConst.WRIST_SYNC_PERIOD_TIME);
          }else{
            if (!cmd.isNoResponse()) {
              mHandler.postDelayed(timeOutRunnable, WristInfoConst.WRIST_RESPONSE_TIME);
            } else {
              // No reply is awaited: the queue moves on by itself after NO_RESPONSE_TIME.
              mHandler.postDelayed(sendRunnable, WristInfoConst.NO_RESPONSE_TIME);
            }
          }
        }else{
          // Failed write: for a health sync, the deadline is cancelled and the listener is told
          // which command failed.
          if(cmd.getCmdGroupType() == WristCmdConst.CMD_TYPE_SYN_TODAY_DATA
                  ||cmd.getCmdGroupType() == WristCmdConst.CMD_TYPE_SYN_HISTORY_DATA
                  ||mCurCmd.getCmdGroupType() == WristCmdConst.CMD_TYPE_SYN_ALL_DATA
                  ||mCurCmd.getCmdGroupType() == WristCmdConst.CMD_TYPE_SYN_TODAY_SPORT_DATA
                  ||mCurCmd.getCmdGroupType() == WristCmdConst.CMD_TYPE_SYN_TODAY_SLEEP_DATA
                  ||mCurCmd.getCmdGroupType() == WristCmdConst.CMD_TYPE_SYN_TODAY_RATE_DATA
                  ||mCurCmd.getCmdGroupType() == WristCmdConst.CMD_TYPE_SYN_TODAY_WALK_DATA
                  ||mCurCmd.getCmdGroupType() == WristCmdConst.CMD_TYPE_SYN_TODAY_RUNNING_DATA
                  ||mCurCmd.getCmdGroupType() == WristCmdConst.CMD_TYPE_SYN_TODAY_FITNESS_DATA
                  ||mCurCmd.getCmdGroupType() == WristCmdConst.CMD_TYPE_SYN_TODAY_BALL_DATA
                  ||mCurCmd.getCmdGroupType() == WristCmdConst.CMD_TYPE_SYN_TODAY_SWIM_DATA
                  ||mCurCmd.getCmdGroupType() == WristCmdConst.CMD_TYPE_SYN_HISTORY_SPORT_DATA
                  ||mCurCmd.getCmdGroupType() == WristCmdConst.CMD_TYPE_SYN_HISTORY_SLEEP_DATA
                  ||mCurCmd.getCmdGroupType() == WristCmdConst.CMD_TYPE_SYN_HISTORY_RATE_DATA
                  ||mCurCmd.getCmdGroupType() == WristCmdConst.CMD_TYPE_SYN_HISTORY_WALK_DATA
                  ||mCurCmd.getCmdGroupType() == WristCmdConst.CMD_TYPE_SYN_HISTORY_RUNNING_DATA
                  ||mCurCmd.getCmdGroupType() == WristCmdConst.CMD_TYPE_SYN_HISTORY_FITNESS_DATA
                  ||mCurCmd.getCmdGroupType() == WristCmdConst.CMD_TYPE_SYN_HISTORY_BALL_DATA
                  ||mCurCmd.getCmdGroupType() == WristCmdConst.CMD_TYPE_SYN_HISTORY_SWIM_DATA) {
            mHandler.removeCallbacks(healthOverRunnable);
            SyncHealthDataListener  healthListener = SyncHealthListenerUtils.getInstance().getSyncListener();
            if(healthListener!=null){
              healthListener.syncSendFail(mCurCmd.getCmdGroupType(),mCurCmd.getGroupIndex());
            }
          }
          // The rest of the group is dropped and the queue resumes after 500 ms. Until then
          // mCurCmd still holds the failed command, so addCmd does not start another write, and
          // the next nextCmd reports the command ended unsuccessfully.
          removeCmdGroup(mCurCmd.getCmdGroupType());
          mHandler.postDelayed(sendRunnable, 500);
        }
        QNLogUtils.log(TAG,"nextCmd--wristCmd："+isSendSuc);
        sendState(WristStateConst.CMD_START_STATE,cmd.getCmdGroupType(), cmd.getGroupIndex(),isSendSuc);
      } else {
        QNLogUtils.log(TAG,"nextCmd--ACTION_CMD_COMPLETED");
        // Queue drained: type and index are 0 because no command is involved.
        sendState(WristStateConst.CMD_COMPLETED_STATE,0, 0,true);

      }

  }

  private WristCmd fetchFirstCmd() {
    // Returns null on an empty queue, which nextCmd treats as completion.
    if (cmdQueue.isEmpty() || cmdQueue.size() == 0) return null;
    return cmdQueue.remove(0);
  }

  private void clear() {
    cmdQueue.clear();
  }

  /**
   * Removes only the leading run of queued commands with this group type and stops at the first
   * other type. Example: queue [A, A, B, A] with type A leaves [B, A]. It iterates over a copy
   * because removing from the list being iterated would throw ConcurrentModificationException.
   */
  private void removeCmdGroup(int type){
    QNLogUtils.logAndWrite("发送命令超时被移除");
    int cmdSize =  cmdQueue.size();
    if(cmdSize<1) return;
    List<WristCmd> wristCmdsTmp=new ArrayList<>(cmdSize);
    wristCmdsTmp.addAll(cmdQueue);
    for(WristCmd cmd:wristCmdsTmp){
      if(cmd.getCmdGroupType() == type){
        cmdQueue.remove(cmd);
      }else{
        break;
      }
    }
  }

}
