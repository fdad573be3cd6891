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

import java.util.ArrayList;
import java.util.List;

/**
 * Serial command queue with at most one command in flight (mCurCmd). Every send schedules either a
 * timeout or a delayed advance, so the queue keeps moving without replies.
 */
public abstract class ISendManager {

  private static final String TAG = "ISendManager";
  protected Context mContext;
  protected SendCmd mSend;

  public ISendManager(Context context, SendCmd send) {
    mContext = context;
    mSend = send;
  }

  protected WristCmd mCurCmd;
  /**
   * All runnables run on the main looper. cmdQueue is an unsynchronized ArrayList, so callers are
   * expected to stay on that thread too.
   */
  protected Handler mHandler = new Handler(Looper.getMainLooper());

  private List<WristCmd> cmdQueue = new ArrayList<>();

  protected boolean isSendSuc;

  /**
   * Type codes used here are: 1 sent, 2 finished, 3 queue drained, -1 timed out.
   */
  protected void sendState(int type, int wristtype, int index,boolean isSuc) {
    Intent intent = new Intent();
    intent.setAction("action_cmd_state");
    intent.putExtra("extra_cmd_state_type", type);
    intent.putExtra("extra_cmd_state_issuc", isSuc);
    intent.putExtra("extra_wrist_cmd_type", wristtype);
    intent.putExtra("extra_cmd_group_index", index);
    LocalBroadcastManager.getInstance(mContext).sendBroadcast(intent);
  }

  /**
   * isNeedClear drops only the queued commands, not the one in flight. startSend sends only when
   * nothing is in flight.
   */
  public boolean addCmd(WristCmd cmd) {
    if(cmd.isNeedClear()){
      clear();
    }
    boolean re = cmdQueue.add(cmd);
    startSend();
    return re;
  }

  private void startSend(){
    if(mCurCmd ==null){
      nextCmd();
    }
  }

  /**
   * No matching reply arrived within the delay. Mark the command failed, drop the rest of its
   * group, and move on.
   */
  protected Runnable timeOutRunnable = new Runnable() {
    @Override
    public void run() {
      isSendSuc =false;
      if(null!= mCurCmd) {
        if(mCurCmd.getCmdGroupType() == 1004 ||mCurCmd.getCmdGroupType() == 1005
                ||mCurCmd.getCmdGroupType() == 1006||mCurCmd.getCmdGroupType() == 1017
                ||mCurCmd.getCmdGroupType() == 1018||mCurCmd.getCmdGroupType() == 1019
                ||mCurCmd.getCmdGroupType() == 1021
                ||mCurCmd.getCmdGroupType() == 1020||mCurCmd.getCmdGroupType() == 1022
                ||mCurCmd.getCmdGroupType() == 1023||mCurCmd.getCmdGroupType() == 1024
                ||mCurCmd.getCmdGroupType() == 1025||mCurCmd.getCmdGroupType() == 1026
                ||mCurCmd.getCmdGroupType() == 1027||mCurCmd.getCmdGroupType() == 1029
                ||mCurCmd.getCmdGroupType() == 1028||mCurCmd.getCmdGroupType() == 1030
                ||mCurCmd.getCmdGroupType() == 1031||mCurCmd.getCmdGroupType() == 1032) {
          mHandler.removeCallbacks(healthOverRunnable);
          SyncHealthDataListener  mHealthListener = SyncHealthListenerUtils.getInstance().getSyncListener();
          if(mHealthListener!=null){
            mHealthListener.syncOutTime(mCurCmd.getCmdGroupType());
          }
        }
        sendState(-1,mCurCmd.getCmdGroupType(), mCurCmd.getGroupIndex(), false);
        QNLogUtils.log(TAG,"timeOutRunnable--type:"+mCurCmd.getCmdGroupType());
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
        sendState(-1,mCurCmd.getCmdGroupType(), mCurCmd.getGroupIndex(), false);
        removeCmdGroup(mCurCmd.getCmdGroupType());
        SyncHealthDataListener  mHealthListener = SyncHealthListenerUtils.getInstance().getSyncListener();
        if(mHealthListener!=null){
          mHealthListener.syncOutTime(mCurCmd.getCmdGroupType());
        }
      }
      nextCmd();
    }
  };
  protected Runnable sendRunnable = new Runnable() {
    @Override
    public void run() {
      nextCmd();
    }
  };

  /**
   * The previous command's end state is broadcast before the next one is fetched. A null mCurCmd
   * afterwards means the queue is idle.
   */
  protected  void nextCmd() {
    if (mCurCmd != null) {
      QNLogUtils.log(TAG,"nextCmd--ACTION_CMD_END_STATE");
      sendState(2,mCurCmd.getCmdGroupType(), mCurCmd.getGroupIndex(), isSendSuc);
    }
      WristCmd cmd = fetchFirstCmd();
      mCurCmd = cmd;
      if (cmd != null) {
        isSendSuc=mSend.send(cmd.getCmd() ,cmd.getUuid());
        // Commands on this UUID wait for nothing and the next one is sent at once by recursion.
        // The return also skips the state-1 broadcast for them.
        if(cmd.getUuid().equals("0000ff01-0000-1000-8000-00805f9b34fb")) {
          nextCmd();
          return;
        }else if(isSendSuc) {
          if((cmd.getCmdGroupType() == 1004 ||cmd.getCmdGroupType() == 1005
                  ||mCurCmd.getCmdGroupType() == 1006||mCurCmd.getCmdGroupType() == 1017
                  ||mCurCmd.getCmdGroupType() == 1018||mCurCmd.getCmdGroupType() == 1019
                  ||mCurCmd.getCmdGroupType() == 1021
                  ||mCurCmd.getCmdGroupType() == 1020||mCurCmd.getCmdGroupType() == 1022
                  ||mCurCmd.getCmdGroupType() == 1023||mCurCmd.getCmdGroupType() == 1024
                  ||mCurCmd.getCmdGroupType() == 1025||mCurCmd.getCmdGroupType() == 1026
                  ||mCurCmd.getCmdGroupType() == 1027||mCurCmd.getCmdGroupType() == 1029
                  ||mCurCmd.getCmdGroupType() == 1028||mCurCmd.getCmdGroupType() == 1030
                  ||mCurCmd.getCmdGroupType() == 1031||mCurCmd.getCmdGroupType() == 1032)
                  && cmd.getGroupIndex() == 11) {
            mHandler.postDelayed(healthOverRunnable, 20000);
          }else{
            // If a reply is expected, IReceiveManager cancels this 5000 ms timeout on a match.
            // Otherwise the queue advances after 500 ms.
            if (!cmd.isNoResponse()) {
              mHandler.postDelayed(timeOutRunnable, 5000);
            } else {
              mHandler.postDelayed(sendRunnable, 500);
            }
          }
        }else{
          if(cmd.getCmdGroupType() == 1004 ||cmd.getCmdGroupType() == 1005
                  ||mCurCmd.getCmdGroupType() == 1006||mCurCmd.getCmdGroupType() == 1017
                  ||mCurCmd.getCmdGroupType() == 1018||mCurCmd.getCmdGroupType() == 1019
                  ||mCurCmd.getCmdGroupType() == 1021
                  ||mCurCmd.getCmdGroupType() == 1020||mCurCmd.getCmdGroupType() == 1022
                  ||mCurCmd.getCmdGroupType() == 1023||mCurCmd.getCmdGroupType() == 1024
                  ||mCurCmd.getCmdGroupType() == 1025||mCurCmd.getCmdGroupType() == 1026
                  ||mCurCmd.getCmdGroupType() == 1027||mCurCmd.getCmdGroupType() == 1029
                  ||mCurCmd.getCmdGroupType() == 1028||mCurCmd.getCmdGroupType() == 1030
                  ||mCurCmd.getCmdGroupType() == 1031||mCurCmd.getCmdGroupType() == 1032) {
            mHandler.removeCallbacks(healthOverRunnable);
            SyncHealthDataListener  mHealthListener = SyncHealthListenerUtils.getInstance().getSyncListener();
            if(mHealthListener!=null){
              mHealthListener.syncSendFail(mCurCmd.getCmdGroupType(),mCurCmd.getGroupIndex());
            }
          }
          removeCmdGroup(mCurCmd.getCmdGroupType());
          mHandler.postDelayed(sendRunnable, 500);
        }
        QNLogUtils.log(TAG,"nextCmd--wristCmd："+isSendSuc);
        sendState(1,cmd.getCmdGroupType(), cmd.getGroupIndex(),isSendSuc);
      } else {
        QNLogUtils.log(TAG,"nextCmd--ACTION_CMD_COMPLETED");
        sendState(3,0, 0,true);

      }

  }

  /**
   * Takes from the head, so commands go out in the order they were added.
   */
  private WristCmd fetchFirstCmd() {
    if (cmdQueue.isEmpty() || cmdQueue.size() == 0) return null;
    return cmdQueue.remove(0);
  }

  private void clear() {
    cmdQueue.clear();
  }

  /**
   * Removes only the leading run of commands with this group type. For example, queue [A, A, B, A]
   * with type A leaves [B, A].
   */
  private void removeCmdGroup(int type){
    QNLogUtils.logAndWrite("发送命令超时被移除");
    int cmdSize =  cmdQueue.size();
    if(cmdSize<1) return;
    List<WristCmd> wristCmdsTmp=new ArrayList<>(cmdSize);
    // Iterating over a copy lets cmdQueue be modified inside the loop without a
    // ConcurrentModificationException.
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
