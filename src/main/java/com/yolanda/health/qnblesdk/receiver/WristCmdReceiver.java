/*
 * Routes the state reports of wrist commands to the result callbacks that WristCallbackManager
 * holds for each command group. onReceive accepts only the command-state action and reads the
 * state, group type, group index and success flag from the extras. It drops the report if any of
 * the four numeric fields is zero, then switches on the group type. Setting-style groups answer OK
 * only when a successful report carries CMD_END_STATE with the unique or last group index, and
 * they answer CheckStatus errors on failure; data-fetch groups answer only failures here. Each
 * branch reads its callback from the singleton at the time of the broadcast and may clear it
 * there, so those singleton fields are the state shared between broadcasts and with the code that
 * registers callbacks.
 */
package com.yolanda.health.qnblesdk.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.dravanex.qnble.utils.QNLogUtils;
import com.dravanex.wrist.constant.WristCmdConst;
import com.dravanex.wrist.constant.WristInfoConst;
import com.dravanex.wrist.constant.WristStateConst;
import com.yolanda.health.qnblesdk.band.WristCallbackManager;
import com.yolanda.health.qnblesdk.bean.QNBandInfo;
import com.yolanda.health.qnblesdk.bean.QNExercise;
import com.yolanda.health.qnblesdk.bean.QNExerciseData;
import com.yolanda.health.qnblesdk.bean.QNHeartRate;
import com.yolanda.health.qnblesdk.bean.QNRealTimeData;
import com.yolanda.health.qnblesdk.bean.QNSleep;
import com.yolanda.health.qnblesdk.bean.QNSport;
import com.yolanda.health.qnblesdk.constant.CheckStatus;
import com.yolanda.health.qnblesdk.listener.QNBindResultCallback;
import com.yolanda.health.qnblesdk.listener.QNObjCallback;
import com.yolanda.health.qnblesdk.listener.QNResultCallback;

import java.util.List;

/**
 * wrist请求数据指令回复的执行结果广播
 */
public class WristCmdReceiver extends BroadcastReceiver {
    /**
     * Receives the state of each wrist command after it is sent and routes the outcome to the
     * callback kept for its group by WristCallbackManager. The receiver holds no state of its own.
     * Callbacks are fetched from the singleton on every broadcast, so a callback registered
     * between two broadcasts is seen by the second one.
     */
    private static final String TAG = "WristCmdReceiver";

    /**
     * onReceive runs on the main thread by default, and every callback below is invoked
     * synchronously inside it. A slow callback therefore delays the handling of later
     * command-state broadcasts. A broadcast is fully handled by one switch branch.
     */
    @Override
    public void onReceive(Context context, Intent intent) {
        // A null intent carries no extras to route, so the broadcast is ignored.
        if (intent == null) {
            // Nothing is logged for a null intent, unlike the empty-action case below, so such a
            // broadcast leaves no trace at all in the log.
            return;
        }
        // The equals call further down is made on this value rather than on the literal, so it has
        // to be known non-null first; the empty check between the two is what guards that call.
        String action = intent.getAction();

        // TextUtils.isEmpty covers both a null action and an empty one. Either case is logged as
        // an error and dropped.
        if (TextUtils.isEmpty(action)) {
            // Only the fact that the action was empty is recorded; no extras are read or logged
            // for such a broadcast, so the sender cannot be identified from this line.
            QNLogUtils.error(TAG, "获取的action为空");
            return;
        }

        // Actions other than the command-state action are ignored without logging.
        if (action.equals("action_cmd_state")) {
            // Status is compared below against CMD_START_STATE, CMD_RECEIVE_OUT_STATE and
            // CMD_END_STATE from WristStateConst. An OK result anywhere in the switch requires
            // this value to equal CMD_END_STATE, so a non-zero value matching none of the three
            // can never produce a success answer.
            int status = intent.getIntExtra("extra_cmd_state_type", 0);
            // groupType selects the switch case by comparison with WristCmdConst constants; any
            // value without a case of its own, whether or not it matches some constant, goes to
            // the default branch and its shared callback.
            int groupType = intent.getIntExtra("extra_wrist_cmd_type", 0);
            // groupType and cmdType are read from the same extra key, so the two always hold the
            // same value. The switch below branches on groupType alone.
            int cmdType = intent.getIntExtra("extra_wrist_cmd_type", 0);
            // groupIndex is tested only in the completion checks, against CMD_INDEX_GROUP_UNIQUE
            // and CMD_INDEX_GROUP_END, and is otherwise used in log text; the data groups log it
            // but never compare it.
            int groupIndex = intent.getIntExtra("extra_cmd_group_index", 0);
            // isSuc is read separately from status. The branches below choose success or failure
            // by isSuc first and look at status only inside that choice.
            boolean isSuc = intent.getBooleanExtra("extra_cmd_state_issuc", false);
            // Every accepted broadcast is logged here, including groups that consult no callback
            // below.
            QNLogUtils.log(TAG, "返回交互状态信息--groupType：" + groupType + ";status:" + status + ";cmdType:" + cmdType + ";groupIndex:" + groupIndex);

            // Every extra defaults to 0 when it is absent, so a broadcast missing any of the four
            // is dropped here. Status 0 is never one of the handled values (1, -1 or 2), so such a
            // broadcast is skipped too. For example, status 2 for group 2005 with no group index
            // reads groupIndex 0 and is ignored.
            if (status == 0 || groupType == 0 || cmdType == 0 || groupIndex == 0) {
                // The drop happens after the log line above, so a report rejected here still
                // appears in the log with its zero field visible, which separates a missing extra
                // from a group that simply has no callback.
                return;
            }

            // status: 1 发送失败, -1 超时, 2 执行完成
            switch (groupType) {
                // The callback here is typed on QNBandInfo, but no QNBandInfo is built anywhere in
                // this receiver, so every result it gets from this branch carries null data
                // together with an error code.
                case WristCmdConst.CMD_TYPE_FETCH_DEVICE_INFO: {
                    //返回设备信息
                    QNObjCallback<QNBandInfo> qnBandInfoQNObjCallback = WristCallbackManager.getInstance().getBandInfoCallback();
                    // The callback was read into a local first, so the instance invoked below is
                    // the one present at this moment, while the clear further down removes
                    // whatever the singleton holds at that later point, including a replacement
                    // registered from inside onResult.
                    if (qnBandInfoQNObjCallback == null) {
                        // Returning here ends onReceive. Nothing follows the switch, so this has
                        // the same effect as break. Any code added after the switch would be
                        // skipped whenever no callback is registered for the group.
                        return;
                    }
                    // For this data group a successful send only logs. The callback is neither
                    // called nor cleared in this branch, so it stays registered until it is
                    // answered or cleared elsewhere.
                    if (isSuc) {
                        // Both the status and the index are logged on success so that a successful
                        // report with an unexpected status can be spotted in the log; nothing else
                        // happens on this path.
                        QNLogUtils.log(TAG, "GROUP_TYPE_FETCH_DEVICE_INFO--发送命令成功：" + status + "；groupIndex：" + groupIndex);
                    } else {
                        // Failure handling picks one of three outcomes by status: CMD_START_STATE
                        // gives the send-failure code, CMD_RECEIVE_OUT_STATE gives the timeout
                        // code, and any other value is only logged. For example, isSuc false with
                        // CMD_END_STATE falls through to the error log and calls nothing.
                        if (status == WristStateConst.CMD_START_STATE) {
                            // A failed send reports a null device info object with the
                            // send-failure code. Status -1 reports the timeout code instead.
                            qnBandInfoQNObjCallback.onResult(null, CheckStatus.ERROR_DEVICE_SEND_CMD_FAIL.getCode(), CheckStatus.ERROR_DEVICE_SEND_CMD_FAIL.getMsg());
                        } else if (status == WristStateConst.CMD_RECEIVE_OUT_STATE) {
                            // As with the send failure, the data argument is null, so a caller has
                            // to test the code before using the QNBandInfo value.
                            qnBandInfoQNObjCallback.onResult(null, CheckStatus.ERROR_DEVICE_RESPONSE_OVERTIME.getCode(), CheckStatus.ERROR_DEVICE_RESPONSE_OVERTIME.getMsg());
                        } else {
                            // On this path no result reaches the callback, yet the clear that
                            // follows still runs, so the request that registered it gets no answer
                            // from this broadcast or from a later one for this group.
                            QNLogUtils.error(TAG, "GROUP_TYPE_FETCH_DEVICE_INFO--发送命令失败：" + status + "；groupIndex：" + groupIndex);
                        }
                        // The callback is cleared on every failure path. A later broadcast for
                        // this group then returns early at the null check instead of reporting a
                        // second error.
                        WristCallbackManager.getInstance().setBandInfoCallback(null);
                    }

                    // Breaking out of the switch ends onReceive, since no statements follow the
                    // switch inside the action check.
                    break;
                }
                // Listing these three groups as their own case keeps them out of the default
                // branch, which would otherwise answer and clear the shared generic callback
                // whenever one of their reports arrived.
                case WristCmdConst.CMD_TYPE_FETCH_DEVICE_MAC:
                case WristCmdConst.CMD_TYPE_SYN_TODAY_DATA:
                // These groups consult no callback. Their broadcasts end after the log line above.
                case WristCmdConst.CMD_TYPE_SYN_HISTORY_DATA: {
                    //不需要处理
                    break;
                }
                case WristCmdConst.CMD_TYPE_BIND_PHONE:
                case WristCmdConst.CMD_TYPE_UNBIND_DEVICE: {

                    // Groups 1010 and 1009 share one Boolean callback. A failure broadcast for
                    // either group resolves and clears it, whichever of the two commands
                    // registered it.
                    QNObjCallback<Boolean> booleanQNObjCallback = WristCallbackManager.getInstance().getbObjCallback();
                    // Reports that arrive while no Boolean callback is registered are dropped here
                    // and not replayed later, so a bind or unbind request has to register its
                    // callback before sending if it wants an answer.
                    if (booleanQNObjCallback == null) {
                        return;
                    }
                    if (isSuc) {
                        // The same log label is used for unbind reports, so the groupType value in
                        // the general log line written earlier is what tells the two commands
                        // apart.
                        QNLogUtils.log(TAG, "CMD_TYPE_BIND_PHONE--发送命令成功：" + status + "；groupIndex：" + groupIndex);
                    } else {
                        // Failure answers carry Boolean false rather than null, so a caller can
                        // unbox the value as a primitive without a null check.
                        if (status == WristStateConst.CMD_START_STATE) {
                            // The Boolean callback receives false with the error code, where the
                            // object callbacks in the other groups receive null.
                            booleanQNObjCallback.onResult(false, CheckStatus.ERROR_DEVICE_SEND_CMD_FAIL.getCode(), CheckStatus.ERROR_DEVICE_SEND_CMD_FAIL.getMsg());
                        } else if (status == WristStateConst.CMD_RECEIVE_OUT_STATE) {
                            booleanQNObjCallback.onResult(false, CheckStatus.ERROR_DEVICE_RESPONSE_OVERTIME.getCode(), CheckStatus.ERROR_DEVICE_RESPONSE_OVERTIME.getMsg());
                        } else {
                            // Statuses other than the two handled ones are logged without calling
                            // the callback, and the clear after this block still removes it, so
                            // the waiting request receives nothing.
                            QNLogUtils.error(TAG, "CMD_TYPE_BIND_PHONE|CMD_TYPE_UNBIND_DEVICE--发送命令失败：" + status + "；groupIndex：" + groupIndex);
                        }
                        // The shared Boolean callback is cleared after any failure. A later
                        // broadcast for either 1009 or 1010 then returns early.
                        WristCallbackManager.getInstance().setbObjCallback(null);
                    }
                    break;
                }

                // Device binding uses QNBindResultCallback, whose onResult takes a code and a
                // message only; this branch reports failures to it and logs successes.
                case WristCmdConst.CMD_TYPE_BIND_DEVICE: {

                    QNBindResultCallback qnBindResultCallback = WristCallbackManager.getInstance().getQnBindResultCallback();

                    // A null bind callback ends the broadcast without any message of its own, so a
                    // bind report arriving with nothing registered leaves only the general log
                    // line behind.
                    if (null == qnBindResultCallback) {
                        return;
                    }
                    // Unlike the device info group, a failure here does not clear the bind
                    // callback. It stays registered after reporting an error, so another failure
                    // broadcast for this group reports to it again.
                    if (isSuc) {
                        QNLogUtils.log(TAG, "CMD_TYPE_BIND_DEVICE--发送命令成功：" + status + "；groupIndex：" + groupIndex);
                    } else {
                        // With isSuc false the status still decides whether anything is reported:
                        // CMD_START_STATE and CMD_RECEIVE_OUT_STATE call the callback, any other
                        // value is only logged, and in no case is the bind callback cleared here.
                        if (status == WristStateConst.CMD_START_STATE) {
                            // The bind callback takes only a code and a message, so no data value
                            // is passed on failure.
                            qnBindResultCallback.onResult(CheckStatus.ERROR_DEVICE_SEND_CMD_FAIL.getCode(), CheckStatus.ERROR_DEVICE_SEND_CMD_FAIL.getMsg());
                        } else if (status == WristStateConst.CMD_RECEIVE_OUT_STATE) {
                            qnBindResultCallback.onResult(CheckStatus.ERROR_DEVICE_RESPONSE_OVERTIME.getCode(), CheckStatus.ERROR_DEVICE_RESPONSE_OVERTIME.getMsg());
                        } else {
                            QNLogUtils.error(TAG, "CMD_TYPE_BIND_DEVICE--发送命令失败：" + status + "；groupIndex：" + groupIndex);
                        }
                    }
                    break;
                }

                // Real-time data reports use a QNRealTimeData callback. A failure both answers and
                // clears it, so a later real-time request has to register a fresh callback before
                // its reports can be answered.
                case WristCmdConst.CMD_TYPE_REAL_TIME_DATA: {

                    QNObjCallback<QNRealTimeData> realObjCallback = WristCallbackManager.getInstance().getRealObjCallback();
                    if (realObjCallback == null) {
                        return;
                    }
                    if (isSuc) {
                        QNLogUtils.log(TAG, "CMD_TYPE_REAL_TIME_DATA--发送命令成功：" + status + "；groupIndex：" + groupIndex);
                    } else {
                        if (status == WristStateConst.CMD_START_STATE) {
                            realObjCallback.onResult(null, CheckStatus.ERROR_DEVICE_SEND_CMD_FAIL.getCode(), CheckStatus.ERROR_DEVICE_SEND_CMD_FAIL.getMsg());
                        } else if (status == WristStateConst.CMD_RECEIVE_OUT_STATE) {
                            // After this timeout answer the clear below runs, so for either
                            // handled failure status the caller sees exactly one error result for
                            // its registration.
                            realObjCallback.onResult(null, CheckStatus.ERROR_DEVICE_RESPONSE_OVERTIME.getCode(), CheckStatus.ERROR_DEVICE_RESPONSE_OVERTIME.getMsg());
                        } else {
                            QNLogUtils.error(TAG, "CMD_TYPE_REAL_TIME_DATA--发送命令失败：" + status + "；groupIndex：" + groupIndex);
                        }
                        // The real-time data callback is cleared on failure, like device info. A
                        // successful send only logs and keeps it registered.
                        WristCallbackManager.getInstance().setRealObjCallback(null);
                    }
                    break;
                }

                case WristCmdConst.CMD_TYPE_RESTART_DEVICE: {

                    // The reboot group follows the same result rules as the setting groups from
                    // 2001 to 2019. It reports OK only at status 2 with index 10 or 13, reports an
                    // error for status 1 or -1, and clears the callback on every failure.
                    QNResultCallback rebootCallback = WristCallbackManager.getInstance().getRebootCallback();

                    // Without a registered reboot callback the report is dropped, so reboot
                    // completions are reported only when the request set a callback beforehand.
                    if (rebootCallback == null) {
                        return;
                    }
                    // A successful report that is not the completion, for instance CMD_START_STATE
                    // with any index, or CMD_END_STATE with an index other than
                    // CMD_INDEX_GROUP_UNIQUE or CMD_INDEX_GROUP_END, does nothing and keeps the
                    // callback for a later report.
                    if (isSuc) {
                        //判断执行状态&分组指令类型
                        if (status == WristStateConst.CMD_END_STATE && (groupIndex == WristInfoConst.CMD_INDEX_GROUP_UNIQUE
                                || groupIndex == WristInfoConst.CMD_INDEX_GROUP_END)) {
                            // OK comes from CheckStatus, so the code and message match those used
                            // by every other setting group.
                            rebootCallback.onResult(CheckStatus.OK.getCode(), CheckStatus.OK.getMsg());

                            // The callback is cleared after it runs so the request is answered
                            // once. A repeated completion broadcast then finds null above and
                            // returns early.
                            WristCallbackManager.getInstance().setRebootCallback(null);
                        }
                    } else {
                        if (status == WristStateConst.CMD_START_STATE) {
                            rebootCallback.onResult(CheckStatus.ERROR_DEVICE_SEND_CMD_FAIL.getCode(), CheckStatus.ERROR_DEVICE_SEND_CMD_FAIL.getMsg());
                        } else if (status == WristStateConst.CMD_RECEIVE_OUT_STATE) {
                            rebootCallback.onResult(CheckStatus.ERROR_DEVICE_RESPONSE_OVERTIME.getCode(), CheckStatus.ERROR_DEVICE_RESPONSE_OVERTIME.getMsg());
                        } else {
                            // This log text is shared by many setting groups, so only the
                            // groupType in the general log line written earlier tells which group
                            // failed.
                            QNLogUtils.error(TAG, "不需要手环返回数据的命令--发送命令失败：" + status + "；groupIndex：" + groupIndex);
                        }
                        // Because the clear follows the onResult calls, an exception thrown from
                        // onResult skips it and leaves the reboot callback registered for the next
                        // report.
                        WristCallbackManager.getInstance().setRebootCallback(null);
                    }
                    break;
                }

                // The callback fetched here is typed on a single QNSport; the history sport group
                // further down uses a separate List callback, so today and history requests do not
                // share a registration.
                case WristCmdConst.CMD_TYPE_SYN_TODAY_SPORT_DATA: {

                    QNObjCallback<QNSport> todaySportQNObjCallback = WristCallbackManager.getInstance().getSportQNObjCallback();

                    if (todaySportQNObjCallback == null) {
                        return;
                    }
                    // In this group, and in every data group up to 1032 and in 2020, a failure
                    // reports null with the error code but leaves the callback registered. A
                    // successful send only logs.
                    if (isSuc) {
                        QNLogUtils.log(TAG, "CMD_TYPE_SYN_TODAY_SPORT_DATA--发送命令成功：" + status + "；groupIndex：" + groupIndex);
                    } else {
                        if (status == WristStateConst.CMD_START_STATE) {
                            todaySportQNObjCallback.onResult(null, CheckStatus.ERROR_DEVICE_SEND_CMD_FAIL.getCode(), CheckStatus.ERROR_DEVICE_SEND_CMD_FAIL.getMsg());
                        } else if (status == WristStateConst.CMD_RECEIVE_OUT_STATE) {
                            todaySportQNObjCallback.onResult(null, CheckStatus.ERROR_DEVICE_RESPONSE_OVERTIME.getCode(), CheckStatus.ERROR_DEVICE_RESPONSE_OVERTIME.getMsg());
                        } else {
                            QNLogUtils.error(TAG, "CMD_TYPE_SYN_TODAY_SPORT_DATA--发送命令失败：" + status + "；groupIndex：" + groupIndex);
                        }
                    }
                    break;
                }

                // Today's sleep has its own QNSleep callback, separate from the history sleep list
                // callback, so failure reports for one group never reach a request waiting on the
                // other.
                case WristCmdConst.CMD_TYPE_SYN_TODAY_SLEEP_DATA: {

                    QNObjCallback<QNSleep> sleepQNObjCallback = WristCallbackManager.getInstance().getQnSleepQNObjCallback();

                    if (sleepQNObjCallback == null) {
                        return;
                    }
                    if (isSuc) {
                        QNLogUtils.log(TAG, "CMD_TYPE_SYN_TODAY_SLEEP_DATA--发送命令成功：" + status + "；groupIndex：" + groupIndex);
                    } else {
                        if (status == WristStateConst.CMD_START_STATE) {
                            sleepQNObjCallback.onResult(null, CheckStatus.ERROR_DEVICE_SEND_CMD_FAIL.getCode(), CheckStatus.ERROR_DEVICE_SEND_CMD_FAIL.getMsg());
                        } else if (status == WristStateConst.CMD_RECEIVE_OUT_STATE) {
                            sleepQNObjCallback.onResult(null, CheckStatus.ERROR_DEVICE_RESPONSE_OVERTIME.getCode(), CheckStatus.ERROR_DEVICE_RESPONSE_OVERTIME.getMsg());
                        } else {
                            QNLogUtils.error(TAG, "CMD_TYPE_SYN_TODAY_SLEEP_DATA--发送命令失败：" + status + "；groupIndex：" + groupIndex);
                        }
                    }
                    break;
                }

                // Because a failure does not clear this QNHeartRate callback, it receives one
                // error for each failure report of this group with a handled status, not only the
                // first.
                case WristCmdConst.CMD_TYPE_SYN_TODAY_RATE_DATA: {

                    QNObjCallback<QNHeartRate> heartRateQNObjCallback = WristCallbackManager.getInstance().getHeartRateQNObjCallback();

                    if (heartRateQNObjCallback == null) {
                        return;
                    }
                    if (isSuc) {
                        QNLogUtils.log(TAG, "CMD_TYPE_SYN_TODAY_RATE_DATA--发送命令成功：" + status + "；groupIndex：" + groupIndex);
                    } else {
                        if (status == WristStateConst.CMD_START_STATE) {
                            heartRateQNObjCallback.onResult(null, CheckStatus.ERROR_DEVICE_SEND_CMD_FAIL.getCode(), CheckStatus.ERROR_DEVICE_SEND_CMD_FAIL.getMsg());
                        } else if (status == WristStateConst.CMD_RECEIVE_OUT_STATE) {
                            heartRateQNObjCallback.onResult(null, CheckStatus.ERROR_DEVICE_RESPONSE_OVERTIME.getCode(), CheckStatus.ERROR_DEVICE_RESPONSE_OVERTIME.getMsg());
                        } else {
                            QNLogUtils.error(TAG, "CMD_TYPE_SYN_TODAY_RATE_DATA--发送命令失败：" + status + "；groupIndex：" + groupIndex);
                        }
                    }
                    break;
                }
                // Running, walking, fitness, ball and swimming each have their own QNExercise
                // callback in WristCallbackManager even though they share the bean type, so the
                // group type decides which of the five a report can touch.
                case WristCmdConst.CMD_TYPE_SYN_TODAY_RUNNING_DATA: {
                    QNObjCallback<QNExercise> exerciseRunningQNObjCallback =
                            WristCallbackManager.getInstance().getExerciseRunningQNObjCallback();

                    if (exerciseRunningQNObjCallback == null) {
                        return;
                    }
                    if (isSuc) {
                        QNLogUtils.log(TAG, "CMD_TYPE_SYN_TODAY_RUNNING_DATA--发送命令成功：" + status + "；groupIndex：" + groupIndex);
                    } else {
                        if (status == WristStateConst.CMD_START_STATE) {
                            exerciseRunningQNObjCallback.onResult(null, CheckStatus.ERROR_DEVICE_SEND_CMD_FAIL.getCode(), CheckStatus.ERROR_DEVICE_SEND_CMD_FAIL.getMsg());
                        } else if (status == WristStateConst.CMD_RECEIVE_OUT_STATE) {
                            exerciseRunningQNObjCallback.onResult(null, CheckStatus.ERROR_DEVICE_RESPONSE_OVERTIME.getCode(), CheckStatus.ERROR_DEVICE_RESPONSE_OVERTIME.getMsg());
                        } else {
                            QNLogUtils.error(TAG, "CMD_TYPE_SYN_TODAY_RUNNING_DATA--发送命令失败：" + status + "；groupIndex：" + groupIndex);
                        }
                    }
                    break;
                }

                // A walking failure answers only the walk callback; a running request registered
                // at the same time keeps waiting, since its callback is read only in the running
                // case.
                case WristCmdConst.CMD_TYPE_SYN_TODAY_WALK_DATA: {

                    QNObjCallback<QNExercise> exerciseWalkQNObjCallback = WristCallbackManager.getInstance().getExerciseWalkQNObjCallback();

                    if (exerciseWalkQNObjCallback == null) {
                        return;
                    }
                    if (isSuc) {
                        QNLogUtils.log(TAG, "CMD_TYPE_SYN_TODAY_WALK_DATA--发送命令成功：" + status + "；groupIndex：" + groupIndex);
                    } else {
                        if (status == WristStateConst.CMD_START_STATE) {
                            exerciseWalkQNObjCallback.onResult(null, CheckStatus.ERROR_DEVICE_SEND_CMD_FAIL.getCode(), CheckStatus.ERROR_DEVICE_SEND_CMD_FAIL.getMsg());
                        } else if (status == WristStateConst.CMD_RECEIVE_OUT_STATE) {
                            exerciseWalkQNObjCallback.onResult(null, CheckStatus.ERROR_DEVICE_RESPONSE_OVERTIME.getCode(), CheckStatus.ERROR_DEVICE_RESPONSE_OVERTIME.getMsg());
                        } else {
                            QNLogUtils.error(TAG, "CMD_TYPE_SYN_TODAY_WALK_DATA--发送命令失败：" + status + "；groupIndex：" + groupIndex);
                        }
                    }
                    break;
                }

                // For fitness, a failure with a status other than the two reported ones is logged
                // only, and the callback stays registered with no answer from this broadcast.
                case WristCmdConst.CMD_TYPE_SYN_TODAY_FITNESS_DATA: {

                    QNObjCallback<QNExercise> exerciseFitnessQNObjCallback = WristCallbackManager.getInstance().getExerciseFitnessQNObjCallback();

                    if (exerciseFitnessQNObjCallback == null) {
                        return;
                    }
                    if (isSuc) {
                        QNLogUtils.log(TAG, "CMD_TYPE_SYN_TODAY_FITNESS_DATA--发送命令成功：" + status + "；groupIndex：" + groupIndex);
                    } else {
                        if (status == WristStateConst.CMD_START_STATE) {
                            exerciseFitnessQNObjCallback.onResult(null, CheckStatus.ERROR_DEVICE_SEND_CMD_FAIL.getCode(), CheckStatus.ERROR_DEVICE_SEND_CMD_FAIL.getMsg());
                        } else if (status == WristStateConst.CMD_RECEIVE_OUT_STATE) {
                            exerciseFitnessQNObjCallback.onResult(null, CheckStatus.ERROR_DEVICE_RESPONSE_OVERTIME.getCode(), CheckStatus.ERROR_DEVICE_RESPONSE_OVERTIME.getMsg());
                        } else {
                            QNLogUtils.error(TAG, "CMD_TYPE_SYN_TODAY_FITNESS_DATA--发送命令失败：" + status + "；groupIndex：" + groupIndex);
                        }
                    }
                    break;
                }

                // The ball case differs from its neighbours only in getter and log label; each
                // case carries its own copy of the handling rather than sharing a helper, so a
                // change to one case does not reach the others.
                case WristCmdConst.CMD_TYPE_SYN_TODAY_BALL_DATA: {

                    QNObjCallback<QNExercise> exerciseBallQNObjCallback = WristCallbackManager.getInstance().getExerciseBallQNObjCallback();

                    if (exerciseBallQNObjCallback == null) {
                        return;
                    }
                    if (isSuc) {
                        QNLogUtils.log(TAG, "CMD_TYPE_SYN_TODAY_BALL_DATA--发送命令成功：" + status + "；groupIndex：" + groupIndex);
                    } else {
                        if (status == WristStateConst.CMD_START_STATE) {
                            exerciseBallQNObjCallback.onResult(null, CheckStatus.ERROR_DEVICE_SEND_CMD_FAIL.getCode(), CheckStatus.ERROR_DEVICE_SEND_CMD_FAIL.getMsg());
                        } else if (status == WristStateConst.CMD_RECEIVE_OUT_STATE) {
                            exerciseBallQNObjCallback.onResult(null, CheckStatus.ERROR_DEVICE_RESPONSE_OVERTIME.getCode(), CheckStatus.ERROR_DEVICE_RESPONSE_OVERTIME.getMsg());
                        } else {
                            QNLogUtils.error(TAG, "CMD_TYPE_SYN_TODAY_BALL_DATA--发送命令失败：" + status + "；groupIndex：" + groupIndex);
                        }
                    }
                    break;
                }

                // Swimming closes the today exercise groups; like them it never clears its
                // callback anywhere in this receiver, so nothing here ends that registration.
                case WristCmdConst.CMD_TYPE_SYN_TODAY_SWIM_DATA: {

                    QNObjCallback<QNExercise> swimQNObjCallback = WristCallbackManager.getInstance().getExerciseSwimQNObjCallback();

                    if (swimQNObjCallback == null) {
                        return;
                    }
                    if (isSuc) {
                        QNLogUtils.log(TAG, "CMD_TYPE_SYN_TODAY_SWIM_DATA--发送命令成功：" + status + "；groupIndex：" + groupIndex);
                    } else {
                        if (status == WristStateConst.CMD_START_STATE) {
                            swimQNObjCallback.onResult(null, CheckStatus.ERROR_DEVICE_SEND_CMD_FAIL.getCode(), CheckStatus.ERROR_DEVICE_SEND_CMD_FAIL.getMsg());
                        } else if (status == WristStateConst.CMD_RECEIVE_OUT_STATE) {
                            swimQNObjCallback.onResult(null, CheckStatus.ERROR_DEVICE_RESPONSE_OVERTIME.getCode(), CheckStatus.ERROR_DEVICE_RESPONSE_OVERTIME.getMsg());
                        } else {
                            QNLogUtils.error(TAG, "CMD_TYPE_SYN_TODAY_SWIM_DATA--发送命令失败：" + status + "；groupIndex：" + groupIndex);
                        }
                    }
                    break;
                }

                case WristCmdConst.CMD_TYPE_SYN_HISTORY_SPORT_DATA: {

                    // History groups deliver list callbacks. A failure passes null rather than an
                    // empty list, and the callback stays registered.
                    QNObjCallback<List<QNSport>> sportListQNObjCallback = WristCallbackManager.getInstance().getSportListQNObjCallback();

                    // A missing list callback ends the broadcast before the success check, so
                    // history sport reports that arrive before a request registers its callback
                    // are not answered later.
                    if (sportListQNObjCallback == null) {
                        return;
                    }
                    if (isSuc) {
                        QNLogUtils.log(TAG, "CMD_TYPE_SYN_HISTORY_SPORT_DATA--发送命令成功：" + status + "；groupIndex：" + groupIndex);
                    } else {
                        if (status == WristStateConst.CMD_START_STATE) {
                            sportListQNObjCallback.onResult(null, CheckStatus.ERROR_DEVICE_SEND_CMD_FAIL.getCode(), CheckStatus.ERROR_DEVICE_SEND_CMD_FAIL.getMsg());
                        } else if (status == WristStateConst.CMD_RECEIVE_OUT_STATE) {
                            sportListQNObjCallback.onResult(null, CheckStatus.ERROR_DEVICE_RESPONSE_OVERTIME.getCode(), CheckStatus.ERROR_DEVICE_RESPONSE_OVERTIME.getMsg());
                        } else {
                            QNLogUtils.error(TAG, "CMD_TYPE_SYN_HISTORY_SPORT_DATA--发送命令失败：" + status + "；groupIndex：" + groupIndex);
                        }
                    }
                    break;
                }

                // History sleep failures are answered on the List<QNSleep> callback only; the
                // today sleep callback is not consulted for this group type.
                case WristCmdConst.CMD_TYPE_SYN_HISTORY_SLEEP_DATA: {

                    QNObjCallback<List<QNSleep>> qnSleepListQNObjCallback = WristCallbackManager.getInstance().getQnSleepListQNObjCallback();

                    if (qnSleepListQNObjCallback == null) {
                        return;
                    }
                    if (isSuc) {
                        QNLogUtils.log(TAG, "CMD_TYPE_SYN_HISTORY_SLEEP_DATA--发送命令成功：" + status + "；groupIndex：" + groupIndex);
                    } else {
                        if (status == WristStateConst.CMD_START_STATE) {
                            qnSleepListQNObjCallback.onResult(null, CheckStatus.ERROR_DEVICE_SEND_CMD_FAIL.getCode(), CheckStatus.ERROR_DEVICE_SEND_CMD_FAIL.getMsg());
                        } else if (status == WristStateConst.CMD_RECEIVE_OUT_STATE) {
                            qnSleepListQNObjCallback.onResult(null, CheckStatus.ERROR_DEVICE_RESPONSE_OVERTIME.getCode(), CheckStatus.ERROR_DEVICE_RESPONSE_OVERTIME.getMsg());
                        } else {
                            QNLogUtils.error(TAG, "CMD_TYPE_SYN_HISTORY_SLEEP_DATA--发送命令失败：" + status + "；groupIndex：" + groupIndex);
                        }
                    }
                    break;
                }

                // Repeated failure reports for history heart rate each call the list callback
                // again with null, since nothing here clears it between reports. For example, a
                // send failure followed by a timeout yields two error results on the same
                // callback.
                case WristCmdConst.CMD_TYPE_SYN_HISTORY_RATE_DATA: {

                    QNObjCallback<List<QNHeartRate>> heartRateListQNObjCallback= WristCallbackManager.getInstance().getHeartRateListQNObjCallback();

                    if (heartRateListQNObjCallback == null) {
                        return;
                    }
                    if (isSuc) {
                        QNLogUtils.log(TAG, "CMD_TYPE_SYN_HISTORY_RATE_DATA--发送命令成功：" + status + "；groupIndex：" + groupIndex);
                    } else {
                        if (status == WristStateConst.CMD_START_STATE) {
                            heartRateListQNObjCallback.onResult(null, CheckStatus.ERROR_DEVICE_SEND_CMD_FAIL.getCode(), CheckStatus.ERROR_DEVICE_SEND_CMD_FAIL.getMsg());
                        } else if (status == WristStateConst.CMD_RECEIVE_OUT_STATE) {
                            heartRateListQNObjCallback.onResult(null, CheckStatus.ERROR_DEVICE_RESPONSE_OVERTIME.getCode(), CheckStatus.ERROR_DEVICE_RESPONSE_OVERTIME.getMsg());
                        } else {
                            QNLogUtils.error(TAG, "CMD_TYPE_SYN_HISTORY_RATE_DATA--发送命令失败：" + status + "；groupIndex：" + groupIndex);
                        }
                    }
                    break;
                }

                // History running mirrors the today running case but with a List<QNExercise>
                // callback, so a report for one never touches the other's registration.
                case WristCmdConst.CMD_TYPE_SYN_HISTORY_RUNNING_DATA: {

                    QNObjCallback<List<QNExercise>> exerciseRunningListQNObjCallback = WristCallbackManager.getInstance().getExerciseRunningListQNObjCallback();

                    if (exerciseRunningListQNObjCallback == null) {
                        return;
                    }
                    if (isSuc) {
                        QNLogUtils.log(TAG, "CMD_TYPE_SYN_HISTORY_RUNNING_DATA--发送命令成功：" + status + "；groupIndex：" + groupIndex);
                    } else {
                        if (status == WristStateConst.CMD_START_STATE) {
                            exerciseRunningListQNObjCallback.onResult(null, CheckStatus.ERROR_DEVICE_SEND_CMD_FAIL.getCode(), CheckStatus.ERROR_DEVICE_SEND_CMD_FAIL.getMsg());
                        } else if (status == WristStateConst.CMD_RECEIVE_OUT_STATE) {
                            exerciseRunningListQNObjCallback.onResult(null, CheckStatus.ERROR_DEVICE_RESPONSE_OVERTIME.getCode(), CheckStatus.ERROR_DEVICE_RESPONSE_OVERTIME.getMsg());
                        } else {
                            QNLogUtils.error(TAG, "CMD_TYPE_SYN_HISTORY_RUNNING_DATA--发送命令失败：" + status + "；groupIndex：" + groupIndex);
                        }
                    }
                    break;
                }

                // As in the other history groups, a successful send is logged with its status and
                // index and nothing more; an unexpected status on success is not treated as an
                // error.
                case WristCmdConst.CMD_TYPE_SYN_HISTORY_WALK_DATA: {

                    QNObjCallback<List<QNExercise>> exerciseWalkListQNObjCallback = WristCallbackManager.getInstance().getExerciseWalkListQNObjCallback();

                    if (exerciseWalkListQNObjCallback == null) {
                        return;
                    }
                    if (isSuc) {
                        QNLogUtils.log(TAG, "CMD_TYPE_SYN_HISTORY_WALK_DATA--发送命令成功：" + status + "；groupIndex：" + groupIndex);
                    } else {
                        if (status == WristStateConst.CMD_START_STATE) {
                            exerciseWalkListQNObjCallback.onResult(null, CheckStatus.ERROR_DEVICE_SEND_CMD_FAIL.getCode(), CheckStatus.ERROR_DEVICE_SEND_CMD_FAIL.getMsg());
                        } else if (status == WristStateConst.CMD_RECEIVE_OUT_STATE) {
                            exerciseWalkListQNObjCallback.onResult(null, CheckStatus.ERROR_DEVICE_RESPONSE_OVERTIME.getCode(), CheckStatus.ERROR_DEVICE_RESPONSE_OVERTIME.getMsg());
                        } else {
                            QNLogUtils.error(TAG, "CMD_TYPE_SYN_HISTORY_WALK_DATA--发送命令失败：" + status + "；groupIndex：" + groupIndex);
                        }
                    }
                    break;
                }

                // Fitness history errors use the same two CheckStatus codes as every data group,
                // so the code alone does not tell a caller which group failed; the callback it
                // arrived on does.
                case WristCmdConst.CMD_TYPE_SYN_HISTORY_FITNESS_DATA: {

                    QNObjCallback<List<QNExercise>> exerciseFitnessListQNObjCallback = WristCallbackManager.getInstance().getExerciseFitnessListQNObjCallback();

                    if (exerciseFitnessListQNObjCallback == null) {
                        return;
                    }
                    if (isSuc) {
                        QNLogUtils.log(TAG, "CMD_TYPE_SYN_HISTORY_FITNESS_DATA--发送命令成功：" + status + "；groupIndex：" + groupIndex);
                    } else {
                        if (status == WristStateConst.CMD_START_STATE) {
                            exerciseFitnessListQNObjCallback.onResult(null, CheckStatus.ERROR_DEVICE_SEND_CMD_FAIL.getCode(), CheckStatus.ERROR_DEVICE_SEND_CMD_FAIL.getMsg());
                        } else if (status == WristStateConst.CMD_RECEIVE_OUT_STATE) {
                            exerciseFitnessListQNObjCallback.onResult(null, CheckStatus.ERROR_DEVICE_RESPONSE_OVERTIME.getCode(), CheckStatus.ERROR_DEVICE_RESPONSE_OVERTIME.getMsg());
                        } else {
                            QNLogUtils.error(TAG, "CMD_TYPE_SYN_HISTORY_FITNESS_DATA--发送命令失败：" + status + "；groupIndex：" + groupIndex);
                        }
                    }
                    break;
                }

                // The ball history callback is read afresh on each broadcast, so replacing it
                // between two reports makes the second report answer the new callback.
                case WristCmdConst.CMD_TYPE_SYN_HISTORY_BALL_DATA: {

                    QNObjCallback<List<QNExercise>> exerciseBallListQNObjCallback = WristCallbackManager.getInstance().getExerciseBallListQNObjCallback();

                    if (exerciseBallListQNObjCallback == null) {
                        return;
                    }
                    if (isSuc) {
                        QNLogUtils.log(TAG, "CMD_TYPE_SYN_HISTORY_BALL_DATA--发送命令成功：" + status + "；groupIndex：" + groupIndex);
                    } else {
                        if (status == WristStateConst.CMD_START_STATE) {
                            exerciseBallListQNObjCallback.onResult(null, CheckStatus.ERROR_DEVICE_SEND_CMD_FAIL.getCode(), CheckStatus.ERROR_DEVICE_SEND_CMD_FAIL.getMsg());
                        } else if (status == WristStateConst.CMD_RECEIVE_OUT_STATE) {
                            exerciseBallListQNObjCallback.onResult(null, CheckStatus.ERROR_DEVICE_RESPONSE_OVERTIME.getCode(), CheckStatus.ERROR_DEVICE_RESPONSE_OVERTIME.getMsg());
                        } else {
                            QNLogUtils.error(TAG, "CMD_TYPE_SYN_HISTORY_BALL_DATA--发送命令失败：" + status + "；groupIndex：" + groupIndex);
                        }
                    }
                    break;
                }

                // Swimming history is the last list group; its failure branch calls onResult at
                // most once per broadcast, choosing the code by status.
                case WristCmdConst.CMD_TYPE_SYN_HISTORY_SWIM_DATA: {

                    QNObjCallback<List<QNExercise>> exerciseSwimListQNObjCallback = WristCallbackManager.getInstance().getExerciseSwimListQNObjCallback();

                    if (exerciseSwimListQNObjCallback == null) {
                        return;
                    }
                    if (isSuc) {
                        QNLogUtils.log(TAG, "CMD_TYPE_SYN_HISTORY_SWIM_DATA--发送命令成功：" + status + "；groupIndex：" + groupIndex);
                    } else {
                        if (status == WristStateConst.CMD_START_STATE) {
                            exerciseSwimListQNObjCallback.onResult(null, CheckStatus.ERROR_DEVICE_SEND_CMD_FAIL.getCode(), CheckStatus.ERROR_DEVICE_SEND_CMD_FAIL.getMsg());
                        } else if (status == WristStateConst.CMD_RECEIVE_OUT_STATE) {
                            exerciseSwimListQNObjCallback.onResult(null, CheckStatus.ERROR_DEVICE_RESPONSE_OVERTIME.getCode(), CheckStatus.ERROR_DEVICE_RESPONSE_OVERTIME.getMsg());
                        } else {
                            QNLogUtils.error(TAG, "CMD_TYPE_SYN_HISTORY_SWIM_DATA--发送命令失败：" + status + "；groupIndex：" + groupIndex);
                        }
                    }
                    break;
                }

                case WristCmdConst.CMD_TYPE_SYNC_TIME: {

                    // The time sync group completes only on status 2 at index 10 or 13. A success
                    // broadcast at any other index keeps the callback waiting.
                    QNResultCallback syncTimeCallback = WristCallbackManager.getInstance().getSyncTimeCallback();

                    // Time sync reports end here when no callback is set, which includes every
                    // report after the callback was cleared by completion or failure.
                    if (null == syncTimeCallback) {
                        return;
                    }
                    if (isSuc) {
                        //判断执行状态&分组指令类型
                        if (status == WristStateConst.CMD_END_STATE && (groupIndex == WristInfoConst.CMD_INDEX_GROUP_UNIQUE
                                || groupIndex == WristInfoConst.CMD_INDEX_GROUP_END)) {
                            // Time sync is cleared only after OK is reported. Clearing it first
                            // would make later broadcasts for this group see null and never report
                            // OK.
                            syncTimeCallback.onResult(CheckStatus.OK.getCode(), CheckStatus.OK.getMsg());

                            // Because the clear runs after onResult returns, a new time-sync
                            // callback registered from inside onResult would be removed here as
                            // well.
                            WristCallbackManager.getInstance().setSyncTimeCallback(null);
                        }
                    } else {
                        if (status == WristStateConst.CMD_START_STATE) {
                            syncTimeCallback.onResult(CheckStatus.ERROR_DEVICE_SEND_CMD_FAIL.getCode(), CheckStatus.ERROR_DEVICE_SEND_CMD_FAIL.getMsg());
                        } else if (status == WristStateConst.CMD_RECEIVE_OUT_STATE) {
                            syncTimeCallback.onResult(CheckStatus.ERROR_DEVICE_RESPONSE_OVERTIME.getCode(), CheckStatus.ERROR_DEVICE_RESPONSE_OVERTIME.getMsg());
                        } else {
                            QNLogUtils.error(TAG, "不需要手环返回数据的命令--发送命令失败：" + status + "；groupIndex：" + groupIndex);
                        }
                        // Failure clears the time-sync callback whichever status branch ran, so a
                        // second failure report for this group is dropped at the null check.
                        WristCallbackManager.getInstance().setSyncTimeCallback(null);
                    }
                    break;
                }

                case WristCmdConst.CMD_TYPE_SET_USER: {

                    // User sync follows the completion rule above. A failure clears the callback
                    // even when the status is neither 1 nor -1.
                    QNResultCallback syncUserCallback = WristCallbackManager.getInstance().getSyncUserCallback();

                    if (syncUserCallback == null) {
                        return;
                    }
                    if (isSuc) {
                        //判断执行状态&分组指令类型
                        if (status == WristStateConst.CMD_END_STATE && (groupIndex == WristInfoConst.CMD_INDEX_GROUP_UNIQUE
                                || groupIndex == WristInfoConst.CMD_INDEX_GROUP_END)) {
                            // The success answer uses CheckStatus.OK for both code and message;
                            // the user sync request receives no other data on success.
                            syncUserCallback.onResult(CheckStatus.OK.getCode(), CheckStatus.OK.getMsg());

                            WristCallbackManager.getInstance().setSyncUserCallback(null);
                        }
                    } else {
                        if (status == WristStateConst.CMD_START_STATE) {
                            // A send failure reports ERROR_DEVICE_SEND_CMD_FAIL and then the clear
                            // below runs, so the same failure delivered twice is answered once.
                            syncUserCallback.onResult(CheckStatus.ERROR_DEVICE_SEND_CMD_FAIL.getCode(), CheckStatus.ERROR_DEVICE_SEND_CMD_FAIL.getMsg());
                        } else if (status == WristStateConst.CMD_RECEIVE_OUT_STATE) {
                            syncUserCallback.onResult(CheckStatus.ERROR_DEVICE_RESPONSE_OVERTIME.getCode(), CheckStatus.ERROR_DEVICE_RESPONSE_OVERTIME.getMsg());
                        } else {
                            QNLogUtils.error(TAG, "不需要手环返回数据的命令--发送命令失败：" + status + "；groupIndex：" + groupIndex);
                        }
                        WristCallbackManager.getInstance().setSyncUserCallback(null);
                    }
                    break;
                }

                case WristCmdConst.CMD_TYPE_SET_UNIT: {

                    // Metrics sync follows the same completion and clearing rules as user sync.
                    QNResultCallback syncMetricsCallback = WristCallbackManager.getInstance().getSyncMetricsCallback();

                    // A unit report with no pending callback ends here, so completion reports for
                    // a unit change sent without a callback are dropped without a message of their
                    // own.
                    if (syncMetricsCallback == null) {
                        return;
                    }
                    if (isSuc) {
                        //判断执行状态&分组指令类型
                        if (status == WristStateConst.CMD_END_STATE && (groupIndex == WristInfoConst.CMD_INDEX_GROUP_UNIQUE
                                || groupIndex == WristInfoConst.CMD_INDEX_GROUP_END)) {
                            syncMetricsCallback.onResult(CheckStatus.OK.getCode(), CheckStatus.OK.getMsg());

                            WristCallbackManager.getInstance().setSyncMetricsCallback(null);
                        }
                    } else {
                        if (status == WristStateConst.CMD_START_STATE) {
                            syncMetricsCallback.onResult(CheckStatus.ERROR_DEVICE_SEND_CMD_FAIL.getCode(), CheckStatus.ERROR_DEVICE_SEND_CMD_FAIL.getMsg());
                        } else if (status == WristStateConst.CMD_RECEIVE_OUT_STATE) {
                            syncMetricsCallback.onResult(CheckStatus.ERROR_DEVICE_RESPONSE_OVERTIME.getCode(), CheckStatus.ERROR_DEVICE_RESPONSE_OVERTIME.getMsg());
                        } else {
                            QNLogUtils.error(TAG, "不需要手环返回数据的命令--发送命令失败：" + status + "；groupIndex：" + groupIndex);
                        }
                        WristCallbackManager.getInstance().setSyncMetricsCallback(null);
                    }
                    break;
                }

                case WristCmdConst.CMD_TYPE_CALL_PHONE: {

                    // The call reminder follows the same completion and clearing rules as user
                    // sync.
                    QNResultCallback callRemindCallback = WristCallbackManager.getInstance().getCallRemindCallback();

                    if (callRemindCallback == null) {
                        return;
                    }
                    // The success path tests status and index together; a report with
                    // CMD_END_STATE but an index other than CMD_INDEX_GROUP_UNIQUE or
                    // CMD_INDEX_GROUP_END leaves the call reminder callback pending.
                    if (isSuc) {
                        //判断执行状态&分组指令类型
                        if (status == WristStateConst.CMD_END_STATE && (groupIndex == WristInfoConst.CMD_INDEX_GROUP_UNIQUE
                                || groupIndex == WristInfoConst.CMD_INDEX_GROUP_END)) {
                            callRemindCallback.onResult(CheckStatus.OK.getCode(), CheckStatus.OK.getMsg());

                            WristCallbackManager.getInstance().setCallRemindCallback(null);
                        }
                    } else {
                        if (status == WristStateConst.CMD_START_STATE) {
                            callRemindCallback.onResult(CheckStatus.ERROR_DEVICE_SEND_CMD_FAIL.getCode(), CheckStatus.ERROR_DEVICE_SEND_CMD_FAIL.getMsg());
                        } else if (status == WristStateConst.CMD_RECEIVE_OUT_STATE) {
                            callRemindCallback.onResult(CheckStatus.ERROR_DEVICE_RESPONSE_OVERTIME.getCode(), CheckStatus.ERROR_DEVICE_RESPONSE_OVERTIME.getMsg());
                        } else {
                            QNLogUtils.error(TAG, "不需要手环返回数据的命令--发送命令失败：" + status + "；groupIndex：" + groupIndex);
                        }
                        WristCallbackManager.getInstance().setCallRemindCallback(null);
                    }
                    break;
                }

                case WristCmdConst.CMD_TYPE_SET_SEDENTARY: {

                    // The sit reminder follows the same completion and clearing rules as user
                    // sync.
                    QNResultCallback syncSitRemindCallback = WristCallbackManager.getInstance().getSyncSitRemindCallback();

                    if (syncSitRemindCallback == null) {
                        return;
                    }
                    if (isSuc) {
                        //判断执行状态&分组指令类型
                        if (status == WristStateConst.CMD_END_STATE && (groupIndex == WristInfoConst.CMD_INDEX_GROUP_UNIQUE
                                || groupIndex == WristInfoConst.CMD_INDEX_GROUP_END)) {
                            syncSitRemindCallback.onResult(CheckStatus.OK.getCode(), CheckStatus.OK.getMsg());

                            WristCallbackManager.getInstance().setSyncSitRemindCallback(null);
                        }
                    } else {
                        if (status == WristStateConst.CMD_START_STATE) {
                            syncSitRemindCallback.onResult(CheckStatus.ERROR_DEVICE_SEND_CMD_FAIL.getCode(), CheckStatus.ERROR_DEVICE_SEND_CMD_FAIL.getMsg());
                        } else if (status == WristStateConst.CMD_RECEIVE_OUT_STATE) {
                            syncSitRemindCallback.onResult(CheckStatus.ERROR_DEVICE_RESPONSE_OVERTIME.getCode(), CheckStatus.ERROR_DEVICE_RESPONSE_OVERTIME.getMsg());
                        } else {
                            QNLogUtils.error(TAG, "不需要手环返回数据的命令--发送命令失败：" + status + "；groupIndex：" + groupIndex);
                        }
                        // The sit reminder callback is cleared after a failure even when onResult
                        // was not called, that is, for a status that is only logged.
                        WristCallbackManager.getInstance().setSyncSitRemindCallback(null);
                    }
                    break;
                }

                case WristCmdConst.CMD_TYPE_SET_ALARM_CLOCK: {

                    // The alarm follows the same completion and clearing rules as user sync.
                    QNResultCallback syncAlarmCallback = WristCallbackManager.getInstance().getSyncAlarmCallback();

                    if (null == syncAlarmCallback) {
                        return;
                    }
                    if (isSuc) {
                        //判断执行状态&分组指令类型
                        if (status == WristStateConst.CMD_END_STATE && (groupIndex == WristInfoConst.CMD_INDEX_GROUP_UNIQUE
                                || groupIndex == WristInfoConst.CMD_INDEX_GROUP_END)) {
                            syncAlarmCallback.onResult(CheckStatus.OK.getCode(), CheckStatus.OK.getMsg());

                            WristCallbackManager.getInstance().setSyncAlarmCallback(null);
                        }
                    } else {
                        if (status == WristStateConst.CMD_START_STATE) {
                            syncAlarmCallback.onResult(CheckStatus.ERROR_DEVICE_SEND_CMD_FAIL.getCode(), CheckStatus.ERROR_DEVICE_SEND_CMD_FAIL.getMsg());
                        } else if (status == WristStateConst.CMD_RECEIVE_OUT_STATE) {
                            syncAlarmCallback.onResult(CheckStatus.ERROR_DEVICE_RESPONSE_OVERTIME.getCode(), CheckStatus.ERROR_DEVICE_RESPONSE_OVERTIME.getMsg());
                        } else {
                            QNLogUtils.error(TAG, "不需要手环返回数据的命令--发送命令失败：" + status + "；groupIndex：" + groupIndex);
                        }
                        // Clearing on failure means a retry of the alarm setting has to register
                        // its callback again before sending, or the retry's reports are dropped at
                        // the null check.
                        WristCallbackManager.getInstance().setSyncAlarmCallback(null);
                    }
                    break;
                }

                case WristCmdConst.CMD_TYPE_MSG_EVT: {

                    // The message reminder follows the same completion and clearing rules as user
                    // sync.
                    QNResultCallback msgRemindCallback = WristCallbackManager.getInstance().getMsgRemindCallback();

                    if (msgRemindCallback == null) {
                        return;
                    }
                    if (isSuc) {
                        //判断执行状态&分组指令类型
                        if (status == WristStateConst.CMD_END_STATE && (groupIndex == WristInfoConst.CMD_INDEX_GROUP_UNIQUE
                                || groupIndex == WristInfoConst.CMD_INDEX_GROUP_END)) {
                            msgRemindCallback.onResult(CheckStatus.OK.getCode(), CheckStatus.OK.getMsg());

                            WristCallbackManager.getInstance().setMsgRemindCallback(null);
                        }
                    } else {
                        if (status == WristStateConst.CMD_START_STATE) {
                            msgRemindCallback.onResult(CheckStatus.ERROR_DEVICE_SEND_CMD_FAIL.getCode(), CheckStatus.ERROR_DEVICE_SEND_CMD_FAIL.getMsg());
                        } else if (status == WristStateConst.CMD_RECEIVE_OUT_STATE) {
                            msgRemindCallback.onResult(CheckStatus.ERROR_DEVICE_RESPONSE_OVERTIME.getCode(), CheckStatus.ERROR_DEVICE_RESPONSE_OVERTIME.getMsg());
                        } else {
                            QNLogUtils.error(TAG, "不需要手环返回数据的命令--发送命令失败：" + status + "；groupIndex：" + groupIndex);
                        }
                        // The message reminder is cleared here on failure, while on success it is
                        // cleared only after a completing report, so intermediate successful
                        // reports leave it in place.
                        WristCallbackManager.getInstance().setMsgRemindCallback(null);
                    }
                    break;
                }

                case WristCmdConst.CMD_TYPE_SET_GOAL: {

                    // The goal setting follows the same completion and clearing rules as user
                    // sync.
                    QNResultCallback syncGoalCallback = WristCallbackManager.getInstance().getSyncGoalCallback();
                    if (syncGoalCallback == null) {
                        return;
                    }
                    if (isSuc) {
                        //判断执行状态&分组指令类型
                        if (status == WristStateConst.CMD_END_STATE && (groupIndex == WristInfoConst.CMD_INDEX_GROUP_UNIQUE
                                || groupIndex == WristInfoConst.CMD_INDEX_GROUP_END)) {
                            // Completion answers the goal callback once; the clear that follows
                            // makes any duplicate completion report for this group end at the null
                            // check.
                            syncGoalCallback.onResult(CheckStatus.OK.getCode(), CheckStatus.OK.getMsg());

                            WristCallbackManager.getInstance().setSyncGoalCallback(null);
                        }
                    } else {
                        if (status == WristStateConst.CMD_START_STATE) {
                            syncGoalCallback.onResult(CheckStatus.ERROR_DEVICE_SEND_CMD_FAIL.getCode(), CheckStatus.ERROR_DEVICE_SEND_CMD_FAIL.getMsg());
                        } else if (status == WristStateConst.CMD_RECEIVE_OUT_STATE) {
                            syncGoalCallback.onResult(CheckStatus.ERROR_DEVICE_RESPONSE_OVERTIME.getCode(), CheckStatus.ERROR_DEVICE_RESPONSE_OVERTIME.getMsg());
                        } else {
                            QNLogUtils.error(TAG, "不需要手环返回数据的命令--发送命令失败：" + status + "；groupIndex：" + groupIndex);
                        }
                        WristCallbackManager.getInstance().setSyncGoalCallback(null);
                    }
                    break;
                }

                //手环相机模式回调
                case WristCmdConst.CMD_TYPE_CAMERA_MODEL: {
                    // Camera mode follows the same completion and clearing rules as user sync.
                    QNResultCallback syncCameraModeCallback = WristCallbackManager.getInstance().getSyncCameraModeCallback();
                    // Without a camera-mode callback the report is dropped, and camera-mode
                    // reports never reach the default branch's shared callback, because this case
                    // matches the group first.
                    if (null == syncCameraModeCallback) {
                        return;
                    }
                    if (isSuc) {
                        //判断执行状态&分组指令类型
                        if (status == WristStateConst.CMD_END_STATE && (groupIndex == WristInfoConst.CMD_INDEX_GROUP_UNIQUE
                                || groupIndex == WristInfoConst.CMD_INDEX_GROUP_END)) {
                            syncCameraModeCallback.onResult(CheckStatus.OK.getCode(), CheckStatus.OK.getMsg());

                            WristCallbackManager.getInstance().setSyncCameraModeCallback(null);
                        }
                    } else {
                        if (status == WristStateConst.CMD_START_STATE) {
                            syncCameraModeCallback.onResult(CheckStatus.ERROR_DEVICE_SEND_CMD_FAIL.getCode(), CheckStatus.ERROR_DEVICE_SEND_CMD_FAIL.getMsg());
                        } else if (status == WristStateConst.CMD_RECEIVE_OUT_STATE) {
                            syncCameraModeCallback.onResult(CheckStatus.ERROR_DEVICE_RESPONSE_OVERTIME.getCode(), CheckStatus.ERROR_DEVICE_RESPONSE_OVERTIME.getMsg());
                        } else {
                            QNLogUtils.error(TAG, "不需要手环返回数据的命令--发送命令失败：" + status + "；groupIndex：" + groupIndex);
                        }
                        WristCallbackManager.getInstance().setSyncCameraModeCallback(null);
                    }
                    break;
                }

                // Gesture recognition follows the same rules: OK only on a completing report,
                // errors for send failure or timeout, and a clear on every failure.
                case WristCmdConst.CMD_TYPE_PALMING_RECOGNITION: {
                    //手势识别回调
                    QNResultCallback syncHandRecognizeModeCallback = WristCallbackManager.getInstance().getSyncHandRecognizeModeCallback();

                    if (null == syncHandRecognizeModeCallback) {
                        return;
                    }
                    if (isSuc) {
                        //判断执行状态&分组指令类型
                        if (status == WristStateConst.CMD_END_STATE && (groupIndex == WristInfoConst.CMD_INDEX_GROUP_UNIQUE
                                || groupIndex == WristInfoConst.CMD_INDEX_GROUP_END)) {
                            syncHandRecognizeModeCallback.onResult(CheckStatus.OK.getCode(), CheckStatus.OK.getMsg());

                            WristCallbackManager.getInstance().setSyncHandRecognizeModeCallback(null);
                        }
                    } else {
                        if (status == WristStateConst.CMD_START_STATE) {
                            syncHandRecognizeModeCallback.onResult(CheckStatus.ERROR_DEVICE_SEND_CMD_FAIL.getCode(), CheckStatus.ERROR_DEVICE_SEND_CMD_FAIL.getMsg());
                        } else if (status == WristStateConst.CMD_RECEIVE_OUT_STATE) {
                            syncHandRecognizeModeCallback.onResult(CheckStatus.ERROR_DEVICE_RESPONSE_OVERTIME.getCode(), CheckStatus.ERROR_DEVICE_RESPONSE_OVERTIME.getMsg());
                        } else {
                            QNLogUtils.error(TAG, "不需要手环返回数据的命令--发送命令失败：" + status + "；groupIndex：" + groupIndex);
                        }
                        WristCallbackManager.getInstance().setSyncHandRecognizeModeCallback(null);
                    }
                    break;
                }

                // Find-phone reports answer only the callback from getSyncFindPhoneCallback; its
                // completion check is the same status-and-index test as the other setting groups.
                case WristCmdConst.CMD_TYPE_FIND_PHONE: {
                    //查找手机回调
                    QNResultCallback syncFindPhoneCallback = WristCallbackManager.getInstance().getSyncFindPhoneCallback();

                    if (null == syncFindPhoneCallback) {
                        return;
                    }
                    if (isSuc) {
                        //判断执行状态&分组指令类型
                        if (status == WristStateConst.CMD_END_STATE && (groupIndex == WristInfoConst.CMD_INDEX_GROUP_UNIQUE
                                || groupIndex == WristInfoConst.CMD_INDEX_GROUP_END)) {
                            syncFindPhoneCallback.onResult(CheckStatus.OK.getCode(), CheckStatus.OK.getMsg());

                            WristCallbackManager.getInstance().setSyncFindPhoneCallback(null);
                        }
                    } else {
                        if (status == WristStateConst.CMD_START_STATE) {
                            syncFindPhoneCallback.onResult(CheckStatus.ERROR_DEVICE_SEND_CMD_FAIL.getCode(), CheckStatus.ERROR_DEVICE_SEND_CMD_FAIL.getMsg());
                        } else if (status == WristStateConst.CMD_RECEIVE_OUT_STATE) {
                            syncFindPhoneCallback.onResult(CheckStatus.ERROR_DEVICE_RESPONSE_OVERTIME.getCode(), CheckStatus.ERROR_DEVICE_RESPONSE_OVERTIME.getMsg());
                        } else {
                            QNLogUtils.error(TAG, "不需要手环返回数据的命令--发送命令失败：" + status + "；groupIndex：" + groupIndex);
                        }
                        WristCallbackManager.getInstance().setSyncFindPhoneCallback(null);
                    }
                    break;
                }

                case WristCmdConst.CMD_TYPE_CLEAR_SET: {

                    // Reset follows the same completion and clearing rules as user sync.
                    QNResultCallback resetCallback = WristCallbackManager.getInstance().getResetCallback();

                    if (resetCallback == null) {
                        return;
                    }

                    // The success branch here, as in every setting group, does nothing for a
                    // report that fails the completion test, so the reset request keeps waiting
                    // for a later report.
                    if (isSuc) {
                        //判断执行状态&分组指令类型
                        if (status == WristStateConst.CMD_END_STATE && (groupIndex == WristInfoConst.CMD_INDEX_GROUP_UNIQUE
                                || groupIndex == WristInfoConst.CMD_INDEX_GROUP_END)) {
                            resetCallback.onResult(CheckStatus.OK.getCode(), CheckStatus.OK.getMsg());

                            WristCallbackManager.getInstance().setResetCallback(null);
                        }
                    } else {
                        if (status == WristStateConst.CMD_START_STATE) {
                            resetCallback.onResult(CheckStatus.ERROR_DEVICE_SEND_CMD_FAIL.getCode(), CheckStatus.ERROR_DEVICE_SEND_CMD_FAIL.getMsg());
                        } else if (status == WristStateConst.CMD_RECEIVE_OUT_STATE) {
                            resetCallback.onResult(CheckStatus.ERROR_DEVICE_RESPONSE_OVERTIME.getCode(), CheckStatus.ERROR_DEVICE_RESPONSE_OVERTIME.getMsg());
                        } else {
                            QNLogUtils.error(TAG, "不需要手环返回数据的命令--发送命令失败：" + status + "；groupIndex：" + groupIndex);
                        }
                        WristCallbackManager.getInstance().setResetCallback(null);
                    }
                    break;
                }

                case WristCmdConst.CMD_TYPE_SECTION_SET: {

                    // The quick setting follows the same completion and clearing rules as user
                    // sync.
                    QNResultCallback syncFastSettingCallback = WristCallbackManager.getInstance().getSyncFastSettingCallback();

                    if (syncFastSettingCallback == null) {
                        return;
                    }

                    // The quick-setting callback is tested and cleared with the same getter and
                    // setter pair, so a request registered through another setter is never
                    // answered by this case.
                    if (isSuc) {
                        //判断执行状态&分组指令类型
                        if (status == WristStateConst.CMD_END_STATE && (groupIndex == WristInfoConst.CMD_INDEX_GROUP_UNIQUE
                                || groupIndex == WristInfoConst.CMD_INDEX_GROUP_END)) {
                            syncFastSettingCallback.onResult(CheckStatus.OK.getCode(), CheckStatus.OK.getMsg());

                            WristCallbackManager.getInstance().setSyncFastSettingCallback(null);
                        }
                    } else {
                        if (status == WristStateConst.CMD_START_STATE) {
                            syncFastSettingCallback.onResult(CheckStatus.ERROR_DEVICE_SEND_CMD_FAIL.getCode(), CheckStatus.ERROR_DEVICE_SEND_CMD_FAIL.getMsg());
                        } else if (status == WristStateConst.CMD_RECEIVE_OUT_STATE) {
                            syncFastSettingCallback.onResult(CheckStatus.ERROR_DEVICE_RESPONSE_OVERTIME.getCode(), CheckStatus.ERROR_DEVICE_RESPONSE_OVERTIME.getMsg());
                        } else {
                            QNLogUtils.error(TAG, "不需要手环返回数据的命令--发送命令失败：" + status + "；groupIndex：" + groupIndex);
                        }
                        WristCallbackManager.getInstance().setSyncFastSettingCallback(null);
                    }
                    break;
                }

                // The heart-rate observation mode setting is answered with CheckStatus codes only;
                // no interval or mode value is passed back to the caller.
                case WristCmdConst.CMD_TYPE_HEART_RATE_MODE_WITH_INTERVAL: {
                    //心率检测模式回调
                    QNResultCallback syncHeartRateObserverModeCallback = WristCallbackManager.getInstance().getSyncHeartRateObserverModeCallback();

                    if (null == syncHeartRateObserverModeCallback) {
                        return;
                    }
                    if (isSuc) {
                        //判断执行状态&分组指令类型
                        if (status == WristStateConst.CMD_END_STATE && (groupIndex == WristInfoConst.CMD_INDEX_GROUP_UNIQUE
                                || groupIndex == WristInfoConst.CMD_INDEX_GROUP_END)) {
                            syncHeartRateObserverModeCallback.onResult(CheckStatus.OK.getCode(), CheckStatus.OK.getMsg());

                            WristCallbackManager.getInstance().setSyncHeartRateObserverModeCallback(null);
                        }
                    } else {
                        if (status == WristStateConst.CMD_START_STATE) {
                            syncHeartRateObserverModeCallback.onResult(CheckStatus.ERROR_DEVICE_SEND_CMD_FAIL.getCode(), CheckStatus.ERROR_DEVICE_SEND_CMD_FAIL.getMsg());
                        } else if (status == WristStateConst.CMD_RECEIVE_OUT_STATE) {
                            syncHeartRateObserverModeCallback.onResult(CheckStatus.ERROR_DEVICE_RESPONSE_OVERTIME.getCode(), CheckStatus.ERROR_DEVICE_RESPONSE_OVERTIME.getMsg());
                        } else {
                            QNLogUtils.error(TAG, "不需要手环返回数据的命令--发送命令失败：" + status + "；groupIndex：" + groupIndex);
                        }
                        WristCallbackManager.getInstance().setSyncHeartRateObserverModeCallback(null);
                    }
                    break;
                }

                // The heart rate reminder has its own getter and setter, separate from the
                // observation mode above, so both settings can be pending at once without sharing
                // a result.
                case WristCmdConst.CMD_TYPE_HEART_RATE_REMIND: {
                    //心率提醒回调
                    QNResultCallback setHeartRemindCallback = WristCallbackManager.getInstance().getSetHeartRemindCallback();
                    if (null == setHeartRemindCallback) {
                        return;
                    }
                    if (isSuc) {
                        //判断执行状态&分组指令类型
                        if (status == WristStateConst.CMD_END_STATE && (groupIndex == WristInfoConst.CMD_INDEX_GROUP_UNIQUE
                                || groupIndex == WristInfoConst.CMD_INDEX_GROUP_END)) {
                            setHeartRemindCallback.onResult(CheckStatus.OK.getCode(), CheckStatus.OK.getMsg());

                            WristCallbackManager.getInstance().setSetHeartRemindCallback(null);
                        }
                    } else {
                        if (status == WristStateConst.CMD_START_STATE) {
                            setHeartRemindCallback.onResult(CheckStatus.ERROR_DEVICE_SEND_CMD_FAIL.getCode(), CheckStatus.ERROR_DEVICE_SEND_CMD_FAIL.getMsg());
                        } else if (status == WristStateConst.CMD_RECEIVE_OUT_STATE) {
                            setHeartRemindCallback.onResult(CheckStatus.ERROR_DEVICE_RESPONSE_OVERTIME.getCode(), CheckStatus.ERROR_DEVICE_RESPONSE_OVERTIME.getMsg());
                        } else {
                            QNLogUtils.error(TAG, "不需要手环返回数据的命令--发送命令失败：" + status + "；groupIndex：" + groupIndex);
                        }
                        WristCallbackManager.getInstance().setSetHeartRemindCallback(null);
                    }
                    break;
                }

                // Detailed exercise data uses a QNExerciseData callback that this branch treats
                // like the data groups: success only logs, and failure answers null without
                // clearing.
                case WristCmdConst.CMD_TYPE_SEND_SPORT_DATA: {
                    //发送详细运动数据
                    QNObjCallback<QNExerciseData> qnExerciseDataQNObjCallback = WristCallbackManager.getInstance().getQnExerciseDataQNObjCallback();

                    if (null == qnExerciseDataQNObjCallback) {
                        return;
                    }
                    if (isSuc) {
                        QNLogUtils.log(TAG, "CMD_TYPE_SEND_SPORT_DATA--发送命令成功：" + status + "；groupIndex：" + groupIndex);
                    } else {
                        if (status == WristStateConst.CMD_START_STATE) {
                            qnExerciseDataQNObjCallback.onResult(null, CheckStatus.ERROR_DEVICE_SEND_CMD_FAIL.getCode(), CheckStatus.ERROR_DEVICE_SEND_CMD_FAIL.getMsg());
                        } else if (status == WristStateConst.CMD_RECEIVE_OUT_STATE) {
                            qnExerciseDataQNObjCallback.onResult(null, CheckStatus.ERROR_DEVICE_RESPONSE_OVERTIME.getCode(), CheckStatus.ERROR_DEVICE_RESPONSE_OVERTIME.getMsg());
                        } else {
                            QNLogUtils.error(TAG, "CMD_TYPE_SEND_SPORT_DATA--发送命令失败：" + status + "；groupIndex：" + groupIndex);
                        }
                    }
                    break;
                }

                case WristCmdConst.CMD_TYPE_SPORT_STATUS: {

                    // Both exercise status callbacks are read before either is used, so the
                    // precedence below depends only on which of them is non-null at this
                    // broadcast.
                    QNResultCallback setExerciseStatusCallback = WristCallbackManager.getInstance().getSetExerciseStatusCallback();
                    QNResultCallback confirmBandModifyExerciseStatusCallback = WristCallbackManager.getInstance().getConfirmBandModifyExerciseStatusCallback();

                    // When both exercise status callbacks are set, the set callback is served
                    // first. The confirm callback is left untouched by this broadcast. It is only
                    // reached by a broadcast that arrives after the set callback has been cleared.
                    if (setExerciseStatusCallback != null) {
                        // A successful but incomplete report, such as CMD_END_STATE with an index
                        // other than the unique or last one, leaves the set callback in place, so
                        // the confirm callback is skipped again on the next report.
                        if (isSuc) {
                            //判断执行状态&分组指令类型
                            if (status == WristStateConst.CMD_END_STATE && (groupIndex == WristInfoConst.CMD_INDEX_GROUP_UNIQUE
                                    || groupIndex == WristInfoConst.CMD_INDEX_GROUP_END)) {
                                setExerciseStatusCallback.onResult(CheckStatus.OK.getCode(), CheckStatus.OK.getMsg());
                                // Clearing only the set callback lets a later broadcast for this
                                // group reach the confirm callback if one is registered.
                                WristCallbackManager.getInstance().setSetExerciseStatusCallback(null);
                            }
                        } else {
                            if (status == WristStateConst.CMD_START_STATE) {
                                // The set callback gets the send-failure code here; a confirm
                                // callback registered alongside it receives nothing from this
                                // broadcast.
                                setExerciseStatusCallback.onResult(CheckStatus.ERROR_DEVICE_SEND_CMD_FAIL.getCode(), CheckStatus.ERROR_DEVICE_SEND_CMD_FAIL.getMsg());
                            } else if (status == WristStateConst.CMD_RECEIVE_OUT_STATE) {
                                setExerciseStatusCallback.onResult(CheckStatus.ERROR_DEVICE_RESPONSE_OVERTIME.getCode(), CheckStatus.ERROR_DEVICE_RESPONSE_OVERTIME.getMsg());
                            } else {
                                QNLogUtils.error(TAG, "不需要手环返回数据的命令--发送命令失败：" + status + "；groupIndex：" + groupIndex);
                            }
                            // The set callback is cleared after any failure, including a status
                            // that is only logged. A following failure broadcast for this group
                            // can then reach the confirm callback.
                            WristCallbackManager.getInstance().setSetExerciseStatusCallback(null);
                        }
                    } else if (null != confirmBandModifyExerciseStatusCallback) {
                        // This branch runs only when the set callback was null at read time. For
                        // example, with both registered, one completing report answers the set
                        // callback and a second completing report answers the confirm callback.
                        if (isSuc) {
                            //判断执行状态&分组指令类型
                            if (status == WristStateConst.CMD_END_STATE && (groupIndex == WristInfoConst.CMD_INDEX_GROUP_UNIQUE
                                    || groupIndex == WristInfoConst.CMD_INDEX_GROUP_END)) {
                                confirmBandModifyExerciseStatusCallback.onResult(CheckStatus.OK.getCode(), CheckStatus.OK.getMsg());
                                WristCallbackManager.getInstance().setConfirmBandModifyExerciseStatusCallback(null);
                            }
                        } else {
                            if (status == WristStateConst.CMD_START_STATE) {
                                confirmBandModifyExerciseStatusCallback.onResult(CheckStatus.ERROR_DEVICE_SEND_CMD_FAIL.getCode(), CheckStatus.ERROR_DEVICE_SEND_CMD_FAIL.getMsg());
                            } else if (status == WristStateConst.CMD_RECEIVE_OUT_STATE) {
                                confirmBandModifyExerciseStatusCallback.onResult(CheckStatus.ERROR_DEVICE_RESPONSE_OVERTIME.getCode(), CheckStatus.ERROR_DEVICE_RESPONSE_OVERTIME.getMsg());
                            } else {
                                QNLogUtils.error(TAG, "不需要手环返回数据的命令--发送命令失败：" + status + "；groupIndex：" + groupIndex);
                            }
                            // The confirm callback is cleared after any failure. With both
                            // callbacks cleared, further broadcasts for this group do nothing.
                            WristCallbackManager.getInstance().setConfirmBandModifyExerciseStatusCallback(null);
                        }
                    }
                    break;
                }

                case WristCmdConst.CMD_TYPE_CANCEL_BIND_WRIST: {
                    //取消绑定：结果由数据回复给出，这里只回答发送失败和超时
                    QNObjCallback<Boolean> cancelBindCallback = WristCallbackManager.getInstance().getCancelBindCallback();
                    // Success reports are ignored entirely for cancel-bind, so the callback stays
                    // registered until a failure report clears it; nothing on the success path
                    // reads the status.
                    if (cancelBindCallback != null && !isSuc) {
                        // Only the timeout status is told apart; every other failure status counts
                        // as a send failure. For example, isSuc false with CMD_RECEIVE_OUT_STATE
                        // gives ERROR_DEVICE_RESPONSE_OVERTIME, while isSuc false with
                        // CMD_START_STATE or CMD_END_STATE gives ERROR_DEVICE_SEND_CMD_FAIL.
                        CheckStatus failStatus = status == WristStateConst.CMD_RECEIVE_OUT_STATE
                                ? CheckStatus.ERROR_DEVICE_RESPONSE_OVERTIME : CheckStatus.ERROR_DEVICE_SEND_CMD_FAIL;
                        // false is passed as the data on every failure answer, matching the
                        // Boolean callbacks of the bind and unbind groups.
                        cancelBindCallback.onResult(false, failStatus.getCode(), failStatus.getMsg());
                        // The clear follows the answer, so each registered cancel-bind callback
                        // gets at most one failure result from this receiver.
                        WristCallbackManager.getInstance().setCancelBindCallback(null);
                    }
                    break;
                }
                case WristCmdConst.CMD_TYPE_START_OTA_NEW: {
                    //OTA：结果由升级流程给出，这里只回答命令发送失败
                    QNResultCallback otaCallback = WristCallbackManager.getInstance().getOtaCallback();
                    // The OTA callback is answered only on failure; a successful send report
                    // leaves no trace beyond the general log line.
                    if (otaCallback != null && !isSuc) {
                        // Every failure maps to ERROR_DFU_FAIL whatever the status, so a timeout
                        // and a send failure look the same to the OTA caller. For example, isSuc
                        // false with CMD_RECEIVE_OUT_STATE still reports ERROR_DFU_FAIL.
                        otaCallback.onResult(CheckStatus.ERROR_DFU_FAIL.getCode(), CheckStatus.ERROR_DFU_FAIL.getMsg());
                        WristCallbackManager.getInstance().setOtaCallback(null);
                    }
                    break;
                }
                // The default branch covers every group type without its own case, including
                // values that match no WristCmdConst constant, and all of them share the one
                // QNResultCallback from getCallback.
                default:
                    //这里的都是默认不需要手环返回数据的命令
                    QNResultCallback callback = WristCallbackManager.getInstance().getCallback();
                    // With no shared callback the default branch does nothing, not even an error
                    // log, for reports from unlisted groups.
                    if (callback != null) {
                        // Completion for the shared callback uses the same status-and-index test,
                        // so the first completing report from any unlisted group answers it,
                        // whichever command registered it.
                        if (isSuc) {
                            //判断执行状态&分组指令类型
                            if (status == WristStateConst.CMD_END_STATE && (groupIndex == WristInfoConst.CMD_INDEX_GROUP_UNIQUE
                                    || groupIndex == WristInfoConst.CMD_INDEX_GROUP_END)) {
                                callback.onResult(CheckStatus.OK.getCode(), CheckStatus.OK.getMsg());

                                // Clearing the shared callback after OK means any later completion
                                // from an unlisted group finds null and does nothing.
                                WristCallbackManager.getInstance().setCallback(null);
                            }
                        } else {
                            // Failure handling here matches the setting groups: send failure and
                            // timeout are reported, other statuses are logged, and the shared
                            // callback is then cleared.
                            if (status == WristStateConst.CMD_START_STATE) {
                                callback.onResult(CheckStatus.ERROR_DEVICE_SEND_CMD_FAIL.getCode(), CheckStatus.ERROR_DEVICE_SEND_CMD_FAIL.getMsg());
                            } else if (status == WristStateConst.CMD_RECEIVE_OUT_STATE) {
                                callback.onResult(CheckStatus.ERROR_DEVICE_RESPONSE_OVERTIME.getCode(), CheckStatus.ERROR_DEVICE_RESPONSE_OVERTIME.getMsg());
                            } else {
                                QNLogUtils.error(TAG, "不需要手环返回数据的命令--发送命令失败：" + status + "；groupIndex：" + groupIndex);
                            }
                            // The shared callback is cleared on every failure, including a status
                            // that is only logged. A request waiting on it then receives no
                            // further result.
                            WristCallbackManager.getInstance().setCallback(null);
                        }
                    }
                    break;
            }
        }

    }

}
