/*
 * Turns decoded band responses and firmware-upgrade broadcasts into calls on the callbacks and the
 * band event listener stored in the WristCallbackManager singleton. onReceive first branches on
 * the intent action. For decoded data it reads an integer command type and a parcelable list under
 * one shared extra key, converts entries through WristDataTransform, answers the matching callback
 * and clears its slot. The receiver's only state of its own is the device passed to
 * setWristDevice: it decides whether most commands are processed at all, and it is the device that
 * listener events report. Requests must register their callback in the manager before the band
 * answers, because this receiver only consumes and clears slots and never fills them. Upgrade
 * broadcasts either forward a progress byte or deliver a final result and clear both upgrade
 * callbacks.
 */
package com.yolanda.health.qnblesdk.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.dravanex.qnble.utils.QNLogUtils;
import com.dravanex.wrist.constant.WristCmdConst;
import com.dravanex.wrist.model.WristInfo;
import com.dravanex.wrist.model.response.BaseResponseData;
import com.dravanex.wrist.model.response.BindPhoneInfo;
import com.dravanex.wrist.model.response.NoBindInfoData;
import com.dravanex.wrist.model.response.WristBindStatusData;
import com.dravanex.wrist.model.response.WristCancelBindResult;
import com.dravanex.wrist.model.response.WristHealthData;
import com.dravanex.wrist.model.response.WristMac;
import com.dravanex.wrist.model.response.WristRealData;
import com.dravanex.wrist.model.response.WristSportData;
import com.dravanex.wrist.model.response.WristSportStatusData;
import com.dravanex.wrist.model.response.WristUnbindResult;
import com.yolanda.health.qnblesdk.band.WristCallbackManager;
import com.yolanda.health.qnblesdk.band.WristDataTransform;
import com.yolanda.health.qnblesdk.bean.QNBandInfo;
import com.yolanda.health.qnblesdk.bean.QNExercise;
import com.yolanda.health.qnblesdk.bean.QNExerciseData;
import com.yolanda.health.qnblesdk.bean.QNHeartRate;
import com.yolanda.health.qnblesdk.bean.QNRealTimeData;
import com.yolanda.health.qnblesdk.bean.QNSleep;
import com.yolanda.health.qnblesdk.bean.QNSport;
import com.yolanda.health.qnblesdk.constant.CheckStatus;
import com.yolanda.health.qnblesdk.listener.QNBandEventListener;
import com.yolanda.health.qnblesdk.listener.QNBindResultCallback;
import com.yolanda.health.qnblesdk.listener.QNDfuProgressCallback;
import com.yolanda.health.qnblesdk.listener.QNObjCallback;
import com.yolanda.health.qnblesdk.listener.QNResultCallback;
import com.yolanda.health.qnblesdk.out.QNBleDevice;

import java.util.ArrayList;
import java.util.List;

/**
 * Description: 手环数据广播接收
 */
public class WristDataReceiver extends BroadcastReceiver {

    /**
     * Every log call in this receiver uses this tag, so its messages can be filtered together in
     * the log output.
     */
    private static final String TAG = "WristDataReceiver";
    /**
     * This is set only through setWristDevice and is read on every broadcast. While it is null,
     * only the commands listed in onReceive are handled, and listener events carry whatever device
     * was last set here.
     */
    private QNBleDevice qnBleDevice;

    /**
     * Each broadcast is handled to completion in one call, and nothing is kept between calls
     * except qnBleDevice. A broadcast ends in one of three ways: a callback or listener call, a
     * log line, or silence. Pending requests live in the manager singleton, so a broadcast can
     * answer a request started anywhere in the process. The receiver cannot tell which request it
     * answers beyond the slot it reads.
     */
    @Override
    public void onReceive(Context context, Intent intent) {
        // A null intent returns at once with no log line, unlike the empty-action case just below,
        // so it leaves no trace in the log.
        if (intent == null) return;

        // The action is null when the sender set none. TextUtils.isEmpty treats null and an empty
        // string alike, so both reach the same early return.
        String action = intent.getAction();
        // An empty or missing action is logged and ignored before any extra is read.
        if (TextUtils.isEmpty(action)) {
            QNLogUtils.error(TAG, "获取的action为空");
            return;
        }
        // Only this action and the OTA progress (ACTION_OTA_UPGRADE, at the end) are handled. Any
        // other non-empty action falls through and is ignored without a log.
        if (action.equals("action_decode_data")) {
            // 0 is the fallback when the extra is absent, so a broadcast without a command type is
            // ignored.
            int commandType = intent.getIntExtra("extra_wrist_cmd_type", 0);
            // The log line comes before the zero check, so a broadcast without a command type
            // still shows up in the log as 0 before it is discarded.
            QNLogUtils.log(TAG, "获取手环信息：" + commandType);
            if (commandType == 0) {
                // Returning here, before the device check, means a command-less broadcast never
                // reads or clears any slot, whatever device is set.
                return;
            }
            // A null device is taken as a lost connection, and every command not on this list is
            // dropped while it is null. The listed codes are still handled with no device set. The
            // cases that pass qnBleDevice to the event listener (1015, 1016, 2008, 2012) are all
            // outside the list, so listeners never receive a null device from this receiver. Bind,
            // unbind, band info, real-time data, cancel-bind, the 1013 failure chain and 2020 also
            // need a device. A new command that reports through the event listener must stay off
            // this list. A new query result that must still be delivered while no device is set
            // has to be added to it.
            if (qnBleDevice == null && commandType != WristCmdConst.CMD_TYPE_SYN_TODAY_DATA
                    && commandType != WristCmdConst.CMD_TYPE_SYN_HISTORY_DATA
                    && commandType != WristCmdConst.CMD_TYPE_SYN_TODAY_SPORT_DATA
                    && commandType != WristCmdConst.CMD_TYPE_SYN_TODAY_SLEEP_DATA
                    && commandType != WristCmdConst.CMD_TYPE_SYN_TODAY_RATE_DATA
                    && commandType != WristCmdConst.CMD_TYPE_SYN_TODAY_WALK_DATA
                    && commandType != WristCmdConst.CMD_TYPE_SYN_TODAY_RUNNING_DATA
                    && commandType != WristCmdConst.CMD_TYPE_SYN_TODAY_FITNESS_DATA
                    && commandType != WristCmdConst.CMD_TYPE_SYN_TODAY_BALL_DATA
                    && commandType != WristCmdConst.CMD_TYPE_SYN_TODAY_SWIM_DATA
                    && commandType != WristCmdConst.CMD_TYPE_SYN_HISTORY_SPORT_DATA
                    && commandType != WristCmdConst.CMD_TYPE_SYN_HISTORY_SLEEP_DATA
                    && commandType != WristCmdConst.CMD_TYPE_SYN_HISTORY_RATE_DATA
                    && commandType != WristCmdConst.CMD_TYPE_SYN_HISTORY_WALK_DATA
                    && commandType != WristCmdConst.CMD_TYPE_SYN_HISTORY_RUNNING_DATA
                    && commandType != WristCmdConst.CMD_TYPE_SYN_HISTORY_FITNESS_DATA
                    && commandType != WristCmdConst.CMD_TYPE_SYN_HISTORY_BALL_DATA
                    && commandType != WristCmdConst.CMD_TYPE_SYN_HISTORY_SWIM_DATA) {
                // Returning here skips the switch entirely, so no callback slot is read or
                // cleared. A request whose response is dropped this way stays registered in the
                // manager and receives nothing from this broadcast. It ends only when a later
                // broadcast answers it or fails it.
                QNLogUtils.error(TAG, "获取数据时已经断开连接");
                return;
            }

            // Each case answers a one-shot callback held in WristCallbackManager and then sets
            // that slot to null. A repeated broadcast of the same command therefore does nothing
            // until a new request registers a callback. The event listener is never cleared here,
            // because it receives band-initiated events. When a slot is empty the payload is
            // dropped; responses are not queued for a callback registered later.
            switch (commandType) {
                // Each case below reads the same extra key, "extra_decode_data", but expects a
                // different element type. The command type alone decides how the list is read, so
                // a new case must read its list with the element type the sender put in.
                case WristCmdConst.CMD_TYPE_FETCH_DEVICE_MAC:
                    // This case checks for null and for size before reading the first entry, so a
                    // missing extra or an empty list does nothing at all.
                    List<WristMac> wristMacs = intent.getParcelableArrayListExtra("extra_decode_data");
                    if (wristMacs != null && wristMacs.size() > 0) {
                        // The address is only logged. No callback or listener receives it, and
                        // nothing is cleared.
                        QNLogUtils.log(TAG, "获取手环mac：" + wristMacs.get(0));
                    }
                    // No slot is touched in this case, so a MAC broadcast cannot answer or disturb
                    // any pending request.
                    break;
                case WristCmdConst.CMD_TYPE_FETCH_DEVICE_INFO:
                    // The list holds WristInfo entries, and only the first one is used below.
                    List<WristInfo> wristInfos = intent.getParcelableArrayListExtra("extra_decode_data");
                    if (wristInfos != null && wristInfos.size() > 0) {
                        // The band-info callback is answered and cleared only when a payload entry
                        // arrived. A null or empty list leaves the request pending instead of
                        // answering it with null.
                        QNObjCallback<QNBandInfo> qnBandInfoQNObjCallback = WristCallbackManager.getInstance().getBandInfoCallback();
                        if (qnBandInfoQNObjCallback != null) {
                            // Only the first WristInfo entry is converted. A list of two entries
                            // yields the same result as a list of one.
                            QNBandInfo qnBandInfo = WristDataTransform.buidBandInfo(wristInfos.get(0));
                            qnBandInfoQNObjCallback.onResult(qnBandInfo, CheckStatus.OK.getCode(), CheckStatus.OK.getMsg());
                            // The slot is cleared after onResult returns. A callback that stores a
                            // new band-info request into this same slot from inside onResult would
                            // therefore have it cleared here. Every callback case in this switch
                            // uses the same order: answer first, then clear.
                            WristCallbackManager.getInstance().setBandInfoCallback(null);
                        }
                    }
                    break;
                case WristCmdConst.CMD_TYPE_REAL_TIME_DATA:
                    // The null check on this list sits inside the callback check below, so the
                    // payload is not examined at all unless a real-time request is pending.
                    List<WristRealData> wristRealDatas = intent.getParcelableArrayListExtra("extra_decode_data");
                    QNObjCallback<QNRealTimeData> qnRealTimeDataQNObjCallback = WristCallbackManager.getInstance().getRealObjCallback();
                    // Unlike 1001, the real-time callback is answered and cleared even when no
                    // data came back. The caller then receives null with an OK status.
                    if (qnRealTimeDataQNObjCallback != null) {
                        if (wristRealDatas != null && wristRealDatas.size() > 0) {
                            // Only the first real-time entry is converted, and later entries in
                            // the same broadcast are dropped.
                            QNRealTimeData qnRealTimeData = WristDataTransform.buildQNRealTimeData(wristRealDatas.get(0));
                            qnRealTimeDataQNObjCallback.onResult(qnRealTimeData, CheckStatus.OK.getCode(), CheckStatus.OK.getMsg());
                        } else {
                            // A real-time caller must check the value for null even when the code
                            // is OK, because this branch and a successful conversion carry the
                            // same code.
                            qnRealTimeDataQNObjCallback.onResult(null, CheckStatus.OK.getCode(), CheckStatus.OK.getMsg());
                        }
                        // The clear is outside the data branch, so it runs whether the callback
                        // got a value or null.
                        WristCallbackManager.getInstance().setRealObjCallback(null);
                    }
                    break;
                case WristCmdConst.CMD_TYPE_BIND_PHONE:
                    // Bind-phone entries are read only to compare two ids on the first entry.
                    List<BindPhoneInfo> bindPhoneInfos = intent.getParcelableArrayListExtra("extra_decode_data");
                    if (bindPhoneInfos != null && bindPhoneInfos.size() > 0) {
                        // This is the same boolean slot used by the 1009 unbind result and by the
                        // 1013 failure chain. Whichever of those responses arrives first consumes
                        // a pending callback, so only one boolean request can be outstanding at a
                        // time.
                        QNObjCallback<Boolean> booleanQNObjCallback = WristCallbackManager.getInstance().getbObjCallback();
                        if (booleanQNObjCallback != null) {
                            // Later entries are ignored, and the answer depends on the first entry
                            // alone.
                            BindPhoneInfo bindPhoneInfo = bindPhoneInfos.get(0);
                            // The answer is true when the band's current bind id equals its last
                            // bind id. It is reported with an OK status even when false, so false
                            // here means the ids differ, not that the query failed.
                            booleanQNObjCallback.onResult(bindPhoneInfo.getCurBindId().equals(bindPhoneInfo.getLastBindId()), CheckStatus.OK.getCode(), CheckStatus.OK.getMsg());
                            WristCallbackManager.getInstance().setbObjCallback(null);
                        }
                    }
                    break;
                case WristCmdConst.CMD_TYPE_BIND_DEVICE:
                    // The list holds bind status entries, and each broadcast is judged by its
                    // first entry only.
                    List<WristBindStatusData> wristBandBindStatusList = intent.getParcelableArrayListExtra("extra_decode_data");
                    if (!wristBandBindStatusList.isEmpty()) {
                        // The bind callback survives several 1008 broadcasts. The confirm status
                        // and the intermediate statuses leave it registered. Any other status ends
                        // the exchange and clears the slot, so later 1008 broadcasts are dropped
                        // until a new bind starts.
                        QNBindResultCallback qnBindResultCallback = WristCallbackManager.getInstance().getQnBindResultCallback();
                        if (null != qnBindResultCallback) {
                            // Only the first status entry is examined, so two statuses sent in one
                            // broadcast cause a single transition.
                            WristBindStatusData wristBindStatusData = wristBandBindStatusList.get(0);
                            //等待绑定确认
                            if (wristBindStatusData.getBindStatus() == 102) {
                                // The waiting-for-confirmation status calls onConfirmBind only,
                                // with no onStatusResult, and leaves the slot set. The next status
                                // broadcast therefore reaches the same callback.
                                qnBindResultCallback.onConfirmBind();
                            } else if (wristBindStatusData.getBindStatus() == 104 ||
                                    wristBindStatusData.getBindStatus() == 105) {
                                // intermediate states only report the status and keep the callback
                                qnBindResultCallback.onStatusResult(WristDataTransform.transBindResult(wristBindStatusData.getBindStatus()));
                            } else {
                                // For a final status, onStatusResult always fires before onResult.
                                // A listener therefore sees the translated status before the
                                // completion call, and it receives no further calls for this bind.
                                qnBindResultCallback.onStatusResult(WristDataTransform.transBindResult(wristBindStatusData.getBindStatus()));
                                // The completion code depends on this single comparison. Status
                                // 100 maps to OK, and every other final value maps to the failure
                                // code below. For example, a final status of 103 first passes
                                // through transBindResult to onStatusResult and then ends with
                                // ERROR_DEVICE_SEND_CMD_FAIL.
                                if (wristBindStatusData.getBindStatus() == 100) {
                                    qnBindResultCallback.onResult(CheckStatus.OK.getCode(), CheckStatus.OK.getMsg());
                                } else {
                                    // All failing final statuses share this one code. A caller
                                    // that needs to tell them apart must use the value it received
                                    // in onStatusResult just before.
                                    qnBindResultCallback.onResult(CheckStatus.ERROR_DEVICE_SEND_CMD_FAIL.getCode(), CheckStatus.ERROR_DEVICE_SEND_CMD_FAIL.getMsg());
                                }
                                // The clear runs only on a final status. That is what lets the
                                // confirm and intermediate broadcasts reach the same callback
                                // across several broadcasts.
                                WristCallbackManager.getInstance().setQnBindResultCallback(null);
                            }
                        }
                    }
                    break;
                case WristCmdConst.CMD_TYPE_UNBIND_DEVICE:
                    // Unbind results are read from the first entry only.
                    List<WristUnbindResult> wristUnbindResultList = intent.getParcelableArrayListExtra("extra_decode_data");
                    if (!wristUnbindResultList.isEmpty()) {
                        // This shares getbObjCallback with 1010. A null first entry is answered as
                        // false with an OK status, not as an error.
                        QNObjCallback<Boolean> qnObjCallback = WristCallbackManager.getInstance().getbObjCallback();
                        if (null != qnObjCallback) {
                            // Any entries after the first are ignored.
                            WristUnbindResult wristUnbindResult = wristUnbindResultList.get(0);
                            if (null != wristUnbindResult) {
                                // The band's own success flag is passed as the value. A refused
                                // unbind therefore arrives as false with OK, the same shape as the
                                // null-entry path below.
                                qnObjCallback.onResult(wristUnbindResult.isUnbindSuccess(), CheckStatus.OK.getCode(), CheckStatus.OK.getMsg());
                            } else {
                                qnObjCallback.onResult(false, CheckStatus.OK.getCode(), CheckStatus.OK.getMsg());
                            }
                            // The shared boolean slot is cleared whatever value was delivered, and
                            // with it whichever request currently owned that slot.
                            WristCallbackManager.getInstance().setbObjCallback(null);
                        }
                    }
                    break;
                case WristCmdConst.CMD_TYPE_SPORT_STATUS:
                    // The list carries the band's current exercise type and state, both in the
                    // band's own numbering, which are translated below.
                    List<WristSportStatusData> wristExerciseStatusList = intent.getParcelableArrayListExtra("extra_decode_data");
                    if (!wristExerciseStatusList.isEmpty()) {
                        // Only the first entry is read, and a null entry ends the case with no
                        // call.
                        WristSportStatusData wristSportStatusData = wristExerciseStatusList.get(0);
                        if (null != wristSportStatusData) {
                            // Both band fields are translated before the check. A result of 0 from
                            // either translation drops the event without a log.
                            int exciseType = WristDataTransform.wristTypeToBandType(wristSportStatusData.getSportType());
                            int exciseStatus = WristDataTransform.wristStatusToBandStatus(wristSportStatusData.getSportStatus());
                            if (exciseType != 0 && exciseStatus != 0) {
                                // The listener is looked up only after both values translate to
                                // non-zero, so an untranslatable type or state never reaches it.
                                QNBandEventListener eventListener = WristCallbackManager.getInstance().getEventListener();
                                if (eventListener != null) {
                                    // This is band-initiated, so no callback slot is consumed. It
                                    // reaches the listener only while a device is set, because
                                    // 1016 is outside the no-device list.
                                    eventListener.onExciseStatus(exciseStatus, exciseType, qnBleDevice);
                                }
                            }
                        }
                    }
                    break;
                case WristCmdConst.CMD_TYPE_SYN_TODAY_SPORT_DATA:
                    // Today's sport summary; only the first entry is used.
                    List<WristHealthData> qnHealthDataList = intent.getParcelableArrayListExtra("extra_decode_data");
                    // The status is always OK in this case. A missing entry and a failed
                    // conversion both surface as a null result, so callers must treat null as "no
                    // data" rather than as an error.
                    CheckStatus status = CheckStatus.OK;
                    // The sport slot is separate from the exercise slots, so a pending exercise
                    // request is not answered here.
                    QNObjCallback<QNSport> qnSportQNObjCallback = WristCallbackManager.getInstance().getSportQNObjCallback();
                    if (null != qnSportQNObjCallback) {
                        // The list is examined only after the callback check, so the payload is
                        // never read while no sport request is pending.
                        if (!qnHealthDataList.isEmpty()) {
                            WristHealthData wristHealthData = qnHealthDataList.get(0);
                            // The conversion can return null. Both the null result and the
                            // non-null result go out with the same OK code below.
                            QNSport qnSport = WristDataTransform.buildSportData(wristHealthData);
                            if (null != qnSport) {
                                qnSportQNObjCallback.onResult(qnSport, status.getCode(), status.getMsg());
                            } else {
                                qnSportQNObjCallback.onResult(null, status.getCode(), status.getMsg());
                            }
                        } else {
                            // An empty payload is answered the same way as a failed conversion,
                            // with null and OK.
                            qnSportQNObjCallback.onResult(null, status.getCode(), status.getMsg());
                        }
                        // The slot is cleared in all three paths once a callback exists, so it
                        // never stays set after a today-sport response.
                        WristCallbackManager.getInstance().setSportQNObjCallback(null);
                    }
                    break;
                case WristCmdConst.CMD_TYPE_SYN_HISTORY_SPORT_DATA:
                    List<WristHealthData> wristHealthDataList = intent.getParcelableArrayListExtra("extra_decode_data");
                    // As in the today case, the status here is fixed at OK. A history sport
                    // request can receive an error code only from the CMD_TYPE_NO_BIND chain
                    // further down, never from this case.
                    CheckStatus sportListStatus = CheckStatus.OK;
                    QNObjCallback<List<QNSport>> qnSportListQNObjCallback = WristCallbackManager.getInstance().getSportListQNObjCallback();
                    if (null != qnSportListQNObjCallback) {
                        // Entries that fail to convert are skipped, so the callback always
                        // receives a non-null list, possibly empty and possibly shorter than the
                        // payload. For example, three records of which one does not convert yield
                        // a list of two.
                        List<QNSport> qnSportList = new ArrayList<>();
                        // The emptiness check only skips the loop. The callback below is answered
                        // either way, with an empty list when the payload held nothing.
                        if (!wristHealthDataList.isEmpty()) {
                            // Converted items keep their payload order, and skipped entries leave
                            // no gap. For example, payload entries A, B, C with B failing yield
                            // the list A, C.
                            for (WristHealthData wristHealthData : wristHealthDataList) {
                                QNSport qnSport = WristDataTransform.buildSportData(wristHealthData);
                                if (null != qnSport) {
                                    qnSportList.add(qnSport);
                                }
                            }
                        }
                        // The list is created in this call and no reference to it is kept here
                        // after delivery, so the caller receives the only reference this receiver
                        // held.
                        qnSportListQNObjCallback.onResult(qnSportList, sportListStatus.getCode(), sportListStatus.getMsg());
                        // The slot is cleared after delivery, so a second history broadcast
                        // without a new request is dropped.
                        WristCallbackManager.getInstance().setSportListQNObjCallback(null);
                    }
                    break;
                case WristCmdConst.CMD_TYPE_SYN_TODAY_RUNNING_DATA:
                    // Today's running data. The running slot is answered only by this command and,
                    // on failure, by the CMD_TYPE_NO_BIND chain.
                    List<WristHealthData> qnRunningHealthDataList = intent.getParcelableArrayListExtra("extra_decode_data");
                    // Each exercise kind has its own single-result slot. Running, walking,
                    // fitness, ball and swim requests can therefore be pending at the same time
                    // without taking each other's answers.
                    QNObjCallback<QNExercise> qnRunningExerciseObjCallback = WristCallbackManager.getInstance().getExerciseRunningQNObjCallback();
                    if (null != qnRunningExerciseObjCallback) {
                        if (!qnRunningHealthDataList.isEmpty()) {
                            // Entries after the first are ignored.
                            WristHealthData wristHealthData = qnRunningHealthDataList.get(0);
                            // The second argument of buildExerciseData must match the one used by
                            // the history case of the same family: 1028 also passes 2 here.
                            // Changing one without the other makes single and history results
                            // disagree. The pairs are 1021/1029 with 1, 1022/1030 with 3,
                            // 1023/1031 with 4, and 1024/1032 with 5.
                            QNExercise exercise = WristDataTransform.buildExerciseData(wristHealthData, 2);
                            // A null conversion still answers the callback, with null and OK,
                            // rather than leaving the request pending.
                            if (null != exercise) {
                                qnRunningExerciseObjCallback.onResult(exercise, CheckStatus.OK.getCode(), CheckStatus.OK.getMsg());
                            } else {
                                qnRunningExerciseObjCallback.onResult(null, CheckStatus.OK.getCode(), CheckStatus.OK.getMsg());
                            }
                        } else {
                            // An empty payload also answers with null and OK, so the caller cannot
                            // tell it apart from a failed conversion.
                            qnRunningExerciseObjCallback.onResult(null, CheckStatus.OK.getCode(), CheckStatus.OK.getMsg());
                        }
                        // The slot is cleared once a callback exists, whichever branch ran.
                        WristCallbackManager.getInstance().setExerciseRunningQNObjCallback(null);
                    }
                    break;
                case WristCmdConst.CMD_TYPE_SYN_TODAY_WALK_DATA:
                    // Walking data follows the same flow as running but reads its own walk slot.
                    List<WristHealthData> qnWalkHealthDataList = intent.getParcelableArrayListExtra("extra_decode_data");
                    // Only the walk slot is read here, so a pending running request is left alone.
                    QNObjCallback<QNExercise> qnWalkExerciseObjCallback = WristCallbackManager.getInstance().getExerciseWalkQNObjCallback();
                    if (null != qnWalkExerciseObjCallback) {
                        if (!qnWalkHealthDataList.isEmpty()) {
                            WristHealthData wristHealthData = qnWalkHealthDataList.get(0);
                            // Same pattern as 1020, with 1 passed to buildExerciseData, matching
                            // 1029. Only the first payload entry is converted; any further entries
                            // are ignored.
                            QNExercise exercise = WristDataTransform.buildExerciseData(wristHealthData, 1);
                            if (null != exercise) {
                                qnWalkExerciseObjCallback.onResult(exercise, CheckStatus.OK.getCode(), CheckStatus.OK.getMsg());
                            } else {
                                qnWalkExerciseObjCallback.onResult(null, CheckStatus.OK.getCode(), CheckStatus.OK.getMsg());
                            }
                        } else {
                            // An empty payload answers null with OK, as in the running case.
                            qnWalkExerciseObjCallback.onResult(null, CheckStatus.OK.getCode(), CheckStatus.OK.getMsg());
                        }
                        // Clearing only the walk slot leaves every other exercise slot as it was.
                        WristCallbackManager.getInstance().setExerciseWalkQNObjCallback(null);
                    }
                    break;
                case WristCmdConst.CMD_TYPE_SYN_TODAY_FITNESS_DATA:
                    // Fitness data follows the same flow, using the fitness slot.
                    List<WristHealthData> qnFintessHealthDataList = intent.getParcelableArrayListExtra("extra_decode_data");
                    QNObjCallback<QNExercise> qnFintessExerciseObjCallback = WristCallbackManager.getInstance().getExerciseFitnessQNObjCallback();
                    if (null != qnFintessExerciseObjCallback) {
                        // The callback must already be set for the payload to be looked at; an
                        // unrequested fitness broadcast is dropped unread.
                        if (!qnFintessHealthDataList.isEmpty()) {
                            WristHealthData wristHealthData = qnFintessHealthDataList.get(0);
                            // Same pattern as 1020, with 3 passed to buildExerciseData, matching
                            // 1030.
                            QNExercise exercise = WristDataTransform.buildExerciseData(wristHealthData, 3);
                            if (null != exercise) {
                                qnFintessExerciseObjCallback.onResult(exercise, CheckStatus.OK.getCode(), CheckStatus.OK.getMsg());
                            } else {
                                qnFintessExerciseObjCallback.onResult(null, CheckStatus.OK.getCode(), CheckStatus.OK.getMsg());
                            }
                        } else {
                            qnFintessExerciseObjCallback.onResult(null, CheckStatus.OK.getCode(), CheckStatus.OK.getMsg());
                        }
                        // The slot is cleared after every answer, whether the value was an
                        // exercise or null.
                        WristCallbackManager.getInstance().setExerciseFitnessQNObjCallback(null);
                    }
                    break;
                case WristCmdConst.CMD_TYPE_SYN_TODAY_BALL_DATA:
                    // Ball data follows the same flow, using the ball slot.
                    List<WristHealthData> qnBallHealthDataList = intent.getParcelableArrayListExtra("extra_decode_data");
                    QNObjCallback<QNExercise> qnBallExerciseObjCallback = WristCallbackManager.getInstance().getExerciseBallQNObjCallback();
                    if (null != qnBallExerciseObjCallback) {
                        if (!qnBallHealthDataList.isEmpty()) {
                            WristHealthData wristHealthData = qnBallHealthDataList.get(0);
                            // Same pattern as 1020, with 4 passed to buildExerciseData, matching
                            // 1031.
                            QNExercise exercise = WristDataTransform.buildExerciseData(wristHealthData, 4);
                            if (null != exercise) {
                                qnBallExerciseObjCallback.onResult(exercise, CheckStatus.OK.getCode(), CheckStatus.OK.getMsg());
                            } else {
                                qnBallExerciseObjCallback.onResult(null, CheckStatus.OK.getCode(), CheckStatus.OK.getMsg());
                            }
                        } else {
                            qnBallExerciseObjCallback.onResult(null, CheckStatus.OK.getCode(), CheckStatus.OK.getMsg());
                        }
                        // The slot is cleared after every answer, so a repeated ball broadcast
                        // waits for a new request.
                        WristCallbackManager.getInstance().setExerciseBallQNObjCallback(null);
                    }
                    break;
                case WristCmdConst.CMD_TYPE_SYN_TODAY_SWIM_DATA:
                    // Swim data follows the same flow, using the swim slot.
                    List<WristHealthData> qnSwimHealthDataList = intent.getParcelableArrayListExtra("extra_decode_data");
                    QNObjCallback<QNExercise> qnSwimExerciseObjCallback = WristCallbackManager.getInstance().getExerciseSwimQNObjCallback();
                    if (null != qnSwimExerciseObjCallback) {
                        if (!qnSwimHealthDataList.isEmpty()) {
                            WristHealthData wristHealthData = qnSwimHealthDataList.get(0);
                            // Same pattern as 1020, with 5 passed to buildExerciseData, matching
                            // 1032.
                            QNExercise exercise = WristDataTransform.buildExerciseData(wristHealthData, 5);
                            if (null != exercise) {
                                qnSwimExerciseObjCallback.onResult(exercise, CheckStatus.OK.getCode(), CheckStatus.OK.getMsg());
                            } else {
                                qnSwimExerciseObjCallback.onResult(null, CheckStatus.OK.getCode(), CheckStatus.OK.getMsg());
                            }
                        } else {
                            qnSwimExerciseObjCallback.onResult(null, CheckStatus.OK.getCode(), CheckStatus.OK.getMsg());
                        }
                        // The slot is cleared after every answer, whether the value was an
                        // exercise or null.
                        WristCallbackManager.getInstance().setExerciseSwimQNObjCallback(null);
                    }
                    break;
                case WristCmdConst.CMD_TYPE_SYN_TODAY_SLEEP_DATA:
                    // Today's sleep data, read from the first entry.
                    List<WristHealthData> qnSleepHealthDataList = intent.getParcelableArrayListExtra("extra_decode_data");
                    // Only the first entry is converted. An empty list or a failed conversion both
                    // deliver null with an OK status, and the slot is cleared in every path once a
                    // callback exists.
                    QNObjCallback<QNSleep> qnSleepQNObjCallback = WristCallbackManager.getInstance().getQnSleepQNObjCallback();
                    if (null != qnSleepQNObjCallback) {
                        if (!qnSleepHealthDataList.isEmpty()) {
                            WristHealthData wristHealthData = qnSleepHealthDataList.get(0);
                            // buildSleepData is the only converter used for sleep, in both this
                            // case and the history sleep case, so any change to it affects both
                            // results alike.
                            QNSleep sleep = WristDataTransform.buildSleepData(wristHealthData);
                            if (null != sleep) {
                                qnSleepQNObjCallback.onResult(sleep, CheckStatus.OK.getCode(), CheckStatus.OK.getMsg());
                            } else {
                                qnSleepQNObjCallback.onResult(null, CheckStatus.OK.getCode(), CheckStatus.OK.getMsg());
                            }
                        } else {
                            qnSleepQNObjCallback.onResult(null, CheckStatus.OK.getCode(), CheckStatus.OK.getMsg());
                        }
                        // The slot is cleared in every path once the callback existed.
                        WristCallbackManager.getInstance().setQnSleepQNObjCallback(null);
                    }
                    break;
                case WristCmdConst.CMD_TYPE_SYN_TODAY_RATE_DATA:
                    // Today's heart-rate data, read from the first entry.
                    List<WristHealthData> qnHeartRateHealthList = intent.getParcelableArrayListExtra("extra_decode_data");
                    // Same contract as the sleep case. The first entry only is used, null means no
                    // data, the status is always OK, and the slot is cleared.
                    QNObjCallback<QNHeartRate> qnHeartRateQNObjCallback = WristCallbackManager.getInstance().getHeartRateQNObjCallback();
                    if (null != qnHeartRateQNObjCallback) {
                        if (!qnHeartRateHealthList.isEmpty()) {
                            WristHealthData wristHealthData = qnHeartRateHealthList.get(0);
                            // The same converter is applied to each entry of the history
                            // heart-rate case, so single and history results share one conversion.
                            QNHeartRate qnHeartRate = WristDataTransform.buildHeartRateData(wristHealthData);
                            if (null != qnHeartRate) {
                                qnHeartRateQNObjCallback.onResult(qnHeartRate, CheckStatus.OK.getCode(), CheckStatus.OK.getMsg());
                            } else {
                                qnHeartRateQNObjCallback.onResult(null, CheckStatus.OK.getCode(), CheckStatus.OK.getMsg());
                            }
                        } else {
                            qnHeartRateQNObjCallback.onResult(null, CheckStatus.OK.getCode(), CheckStatus.OK.getMsg());
                        }
                        // The slot is cleared whatever value was delivered.
                        WristCallbackManager.getInstance().setHeartRateQNObjCallback(null);
                    }
                    break;
                case WristCmdConst.CMD_TYPE_SYN_HISTORY_RUNNING_DATA:
                    // History running list, converted with the same exercise type value as the
                    // today running case.
                    List<WristHealthData> qnHistoryRunningList = intent.getParcelableArrayListExtra("extra_decode_data");
                    // The list slot is separate from the single-result running slot. A today
                    // request and a history request can both be pending, and each gets its own
                    // answer.
                    QNObjCallback<List<QNExercise>> qnHistoryRunningListCallback = WristCallbackManager.getInstance().getExerciseRunningListQNObjCallback();
                    if (null != qnHistoryRunningListCallback) {
                        // History results keep only entries that convert, in payload order. The
                        // callback always gets a list, and it may be empty when nothing converted
                        // or the payload held no entries.
                        List<QNExercise> qnExerciseList = new ArrayList<>();
                        if (!qnHistoryRunningList.isEmpty()) {
                            for (WristHealthData wristHealthData : qnHistoryRunningList) {
                                // Each entry is converted with 2, the value the today running case
                                // also uses.
                                QNExercise exercise = WristDataTransform.buildExerciseData(wristHealthData, 2);
                                if (null != exercise) {
                                    qnExerciseList.add(exercise);
                                }
                            }
                        }
                        // The list is delivered with OK even when every entry was skipped, so an
                        // empty list is the only sign that nothing converted.
                        qnHistoryRunningListCallback.onResult(qnExerciseList, CheckStatus.OK.getCode(), CheckStatus.OK.getMsg());
                        // The slot is cleared after delivery; the single-result running slot is
                        // not touched.
                        WristCallbackManager.getInstance().setExerciseRunningListQNObjCallback(null);
                    }
                    break;
                case WristCmdConst.CMD_TYPE_SYN_HISTORY_WALK_DATA:
                    // History walking list, converted with the same value as the today walking
                    // case.
                    List<WristHealthData> qnHistoryWalkList = intent.getParcelableArrayListExtra("extra_decode_data");
                    QNObjCallback<List<QNExercise>> qnHistoryWalkListCallback = WristCallbackManager.getInstance().getExerciseWalkListQNObjCallback();
                    if (null != qnHistoryWalkListCallback) {
                        List<QNExercise> qnExerciseList = new ArrayList<>();
                        if (!qnHistoryWalkList.isEmpty()) {
                            for (WristHealthData wristHealthData : qnHistoryWalkList) {
                                // Each entry is converted with 1, the value the today walking case
                                // also uses.
                                QNExercise exercise = WristDataTransform.buildExerciseData(wristHealthData, 1);
                                if (null != exercise) {
                                    qnExerciseList.add(exercise);
                                }
                            }
                        }
                        // The list is delivered with OK even if it is empty.
                        qnHistoryWalkListCallback.onResult(qnExerciseList, CheckStatus.OK.getCode(), CheckStatus.OK.getMsg());
                        WristCallbackManager.getInstance().setExerciseWalkListQNObjCallback(null);
                    }
                    break;
                case WristCmdConst.CMD_TYPE_SYN_HISTORY_FITNESS_DATA:
                    // History fitness list, converted with the same value as the today fitness
                    // case.
                    List<WristHealthData> qnHistoryFitnessList = intent.getParcelableArrayListExtra("extra_decode_data");
                    QNObjCallback<List<QNExercise>> qnHistoryFitnessListCallback = WristCallbackManager.getInstance().getExerciseFitnessListQNObjCallback();
                    if (null != qnHistoryFitnessListCallback) {
                        List<QNExercise> qnExerciseList = new ArrayList<>();
                        if (!qnHistoryFitnessList.isEmpty()) {
                            for (WristHealthData wristHealthData : qnHistoryFitnessList) {
                                // Each entry is converted with 3, the value the today fitness case
                                // also uses.
                                QNExercise exercise = WristDataTransform.buildExerciseData(wristHealthData, 3);
                                if (null != exercise) {
                                    qnExerciseList.add(exercise);
                                }
                            }
                        }
                        // The list is delivered with OK even if it is empty.
                        qnHistoryFitnessListCallback.onResult(qnExerciseList, CheckStatus.OK.getCode(), CheckStatus.OK.getMsg());
                        WristCallbackManager.getInstance().setExerciseFitnessListQNObjCallback(null);
                    }
                    break;
                case WristCmdConst.CMD_TYPE_SYN_HISTORY_BALL_DATA:
                    // History ball list, converted with the same value as the today ball case.
                    List<WristHealthData> qnHistoryBallList = intent.getParcelableArrayListExtra("extra_decode_data");
                    QNObjCallback<List<QNExercise>> qnHistoryBallListCallback = WristCallbackManager.getInstance().getExerciseBallListQNObjCallback();
                    if (null != qnHistoryBallListCallback) {
                        List<QNExercise> qnExerciseList = new ArrayList<>();
                        if (!qnHistoryBallList.isEmpty()) {
                            for (WristHealthData wristHealthData : qnHistoryBallList) {
                                // Each entry is converted with 4, the value the today ball case
                                // also uses.
                                QNExercise exercise = WristDataTransform.buildExerciseData(wristHealthData, 4);
                                if (null != exercise) {
                                    qnExerciseList.add(exercise);
                                }
                            }
                        }
                        // The list is delivered with OK even if it is empty.
                        qnHistoryBallListCallback.onResult(qnExerciseList, CheckStatus.OK.getCode(), CheckStatus.OK.getMsg());
                        WristCallbackManager.getInstance().setExerciseBallListQNObjCallback(null);
                    }
                    break;
                case WristCmdConst.CMD_TYPE_SYN_HISTORY_SWIM_DATA:
                    // History swim list, converted with the same value as the today swim case.
                    List<WristHealthData> qnHistorySwimList = intent.getParcelableArrayListExtra("extra_decode_data");
                    QNObjCallback<List<QNExercise>> qnHistorySwimListCallback = WristCallbackManager.getInstance().getExerciseSwimListQNObjCallback();
                    if (null != qnHistorySwimListCallback) {
                        List<QNExercise> qnExerciseList = new ArrayList<>();
                        if (!qnHistorySwimList.isEmpty()) {
                            for (WristHealthData wristHealthData : qnHistorySwimList) {
                                // Each entry is converted with 5, the value the today swim case
                                // also uses.
                                QNExercise exercise = WristDataTransform.buildExerciseData(wristHealthData, 5);
                                if (null != exercise) {
                                    qnExerciseList.add(exercise);
                                }
                            }
                        }
                        // The list is delivered with OK even if it is empty.
                        qnHistorySwimListCallback.onResult(qnExerciseList, CheckStatus.OK.getCode(), CheckStatus.OK.getMsg());
                        WristCallbackManager.getInstance().setExerciseSwimListQNObjCallback(null);
                    }
                    break;
                case WristCmdConst.CMD_TYPE_SYN_HISTORY_SLEEP_DATA:
                    // History sleep list; each entry goes through the same converter as today's
                    // sleep.
                    List<WristHealthData> qnHistorySleepList = intent.getParcelableArrayListExtra("extra_decode_data");
                    QNObjCallback<List<QNSleep>> qnSleepListQNObjCallback = WristCallbackManager.getInstance().getQnSleepListQNObjCallback();
                    if (null != qnSleepListQNObjCallback) {
                        // Same history contract as the exercise lists. Unconvertible records are
                        // skipped, and an empty list, not null, signals no data.
                        List<QNSleep> qnSleepList = new ArrayList<>();
                        if (!qnHistorySleepList.isEmpty()) {
                            for (WristHealthData wristHealthData : qnHistorySleepList) {
                                QNSleep sleep = WristDataTransform.buildSleepData(wristHealthData);
                                if (null != sleep) {
                                    qnSleepList.add(sleep);
                                }
                            }
                        }
                        qnSleepListQNObjCallback.onResult(qnSleepList, CheckStatus.OK.getCode(), CheckStatus.OK.getMsg());
                        // The slot is cleared after delivery; the single-result sleep slot is not
                        // touched.
                        WristCallbackManager.getInstance().setQnSleepListQNObjCallback(null);
                    }
                    break;
                case WristCmdConst.CMD_TYPE_SYN_HISTORY_RATE_DATA:
                    List<WristHealthData> qnHistoryHeartRateList = intent.getParcelableArrayListExtra("extra_decode_data");
                    // The history heart-rate slot, separate from the single-result heart-rate
                    // slot.
                    QNObjCallback<List<QNHeartRate>> qnHeartRateListQNObjCallback = WristCallbackManager.getInstance().getHeartRateListQNObjCallback();
                    if (null != qnHeartRateListQNObjCallback) {
                        if (null != qnHeartRateListQNObjCallback) {
                            // Same history contract. The list passed on is never null and may be
                            // empty.
                            List<QNHeartRate> qnHeartRateList = new ArrayList<>();
                            if (!qnHistoryHeartRateList.isEmpty()) {
                                for (WristHealthData wristHealthData : qnHistoryHeartRateList) {
                                    // Entries that convert to null are skipped, so the list can be
                                    // shorter than the payload.
                                    QNHeartRate qnHeartRate = WristDataTransform.buildHeartRateData(wristHealthData);
                                    if (null != qnHeartRate) {
                                        qnHeartRateList.add(qnHeartRate);
                                    }
                                }
                            }
                            qnHeartRateListQNObjCallback.onResult(qnHeartRateList, CheckStatus.OK.getCode(), CheckStatus.OK.getMsg());
                            // The slot is cleared after delivery, so a repeated history broadcast
                            // is dropped until a new request arrives.
                            WristCallbackManager.getInstance().setHeartRateListQNObjCallback(null);
                        }
                    }
                    break;
                case WristCmdConst.CMD_TYPE_NO_BIND:
                    // The content of NoBindInfoData is never read. A non-null first entry alone is
                    // enough to fail one pending request.
                    List<NoBindInfoData> noBindInfoList = intent.getParcelableArrayListExtra("extra_decode_data");
                    // Only the first entry is checked, and only for being non-null.
                    if (!noBindInfoList.isEmpty()) {
                        NoBindInfoData noBindInfoData = noBindInfoList.get(0);
                        if (null != noBindInfoData) {
                            // Every pending slot is read before any of them is answered, so the
                            // chain below works from one snapshot. The else-if order is the
                            // priority. Only the first non-null callback in that order receives
                            // ERROR_BLE_UNBIND_DEVICE and is cleared, and all the others stay
                            // pending. For example, with both syncTimeCallback and resetCallback
                            // set, one 1013 broadcast fails syncTimeCallback only, and a second
                            // 1013 is needed to fail resetCallback. The bind-result callback, the
                            // cancel-bind callback and the event listener are not part of this
                            // chain, so a 1013 response leaves them untouched. A new callback slot
                            // needs both a getter here and a branch below, or a 1013 response will
                            // never reach it.
                            QNResultCallback callback = WristCallbackManager.getInstance().getCallback();
                            // The getters run in this order, but the checks below use a different
                            // one. These sync and command callbacks are tested only after every
                            // object and list callback, so a pending sync request fails only when
                            // no data request is waiting.
                            QNResultCallback syncTimeCallback = WristCallbackManager.getInstance().getSyncTimeCallback();
                            QNResultCallback syncAlarmCallback = WristCallbackManager.getInstance().getSyncAlarmCallback();
                            QNResultCallback syncGoalCallback = WristCallbackManager.getInstance().getSyncGoalCallback();
                            QNResultCallback syncUserCallback = WristCallbackManager.getInstance().getSyncUserCallback();
                            QNResultCallback syncSitRemindCallback = WristCallbackManager.getInstance().getSyncSitRemindCallback();
                            QNResultCallback syncHeartRateObserverModeCallback = WristCallbackManager.getInstance().getSyncHeartRateObserverModeCallback();
                            QNResultCallback syncFindPhoneCallback = WristCallbackManager.getInstance().getSyncFindPhoneCallback();
                            QNResultCallback syncCameraModeCallback = WristCallbackManager.getInstance().getSyncCameraModeCallback();
                            QNResultCallback syncHandRecognizeModeCallback = WristCallbackManager.getInstance().getSyncHandRecognizeModeCallback();
                            QNResultCallback syncFastSettingCallback = WristCallbackManager.getInstance().getSyncFastSettingCallback();
                            QNResultCallback callRemindCallback = WristCallbackManager.getInstance().getCallRemindCallback();
                            QNResultCallback msgRemindCallback = WristCallbackManager.getInstance().getMsgRemindCallback();
                            QNResultCallback resetCallback = WristCallbackManager.getInstance().getResetCallback();
                            QNResultCallback rebootCallback = WristCallbackManager.getInstance().getRebootCallback();
                            QNResultCallback setSportStateCallback = WristCallbackManager.getInstance().getSetExerciseStatusCallback();
                            QNResultCallback setModifySportStateCallback = WristCallbackManager.getInstance().getConfirmBandModifyExerciseStatusCallback();
                            QNResultCallback setHeartRateNoticeStatusCallback = WristCallbackManager.getInstance().getSetHeartRemindCallback();
                            // The object and list slots below are read here as well. When one of
                            // them is the first pending slot in the check order, this failure
                            // reaches it in place of the data it was waiting for.
                            QNObjCallback<Integer> heartObjCallback = WristCallbackManager.getInstance().getHeartObjCallback();
                            QNObjCallback<Boolean> booleanQNObjCallback = WristCallbackManager.getInstance().getbObjCallback();
                            QNObjCallback<QNBandInfo> qnBandInfoQNObjCallback1 = WristCallbackManager.getInstance().getBandInfoCallback();
                            QNObjCallback<QNRealTimeData> qnRealTimeDataQNObjCallback1 = WristCallbackManager.getInstance().getRealObjCallback();
                            // This is the slot the sport-data command answers, and it ranks above
                            // every single exercise slot in the checks below.
                            QNObjCallback<QNExerciseData> qnExerciseDataQNObjCallback = WristCallbackManager.getInstance().getQnExerciseDataQNObjCallback();

                            // The single-result exercise, sport, heart-rate and sleep slots are
                            // checked after the band-info, real-time and exercise-data slots.
                            QNObjCallback<QNExercise> qnRunningExerciseObjCallback1 = WristCallbackManager.getInstance().getExerciseRunningQNObjCallback();
                            QNObjCallback<QNExercise> qnWalkExerciseObjCallback1 = WristCallbackManager.getInstance().getExerciseWalkQNObjCallback();
                            QNObjCallback<QNExercise> qnFintessExerciseObjCallback1 = WristCallbackManager.getInstance().getExerciseFitnessQNObjCallback();
                            QNObjCallback<QNExercise> qnBallExerciseObjCallback1 = WristCallbackManager.getInstance().getExerciseBallQNObjCallback();
                            QNObjCallback<QNExercise> qnSwimExerciseObjCallback1 = WristCallbackManager.getInstance().getExerciseSwimQNObjCallback();
                            QNObjCallback<QNSport> qnSportQNObjCallback1 = WristCallbackManager.getInstance().getSportQNObjCallback();
                            QNObjCallback<QNHeartRate> qnHeartRateQNObjCallback1 = WristCallbackManager.getInstance().getHeartRateQNObjCallback();
                            QNObjCallback<QNSleep> qnSleepQNObjCallback1 = WristCallbackManager.getInstance().getQnSleepQNObjCallback();

                            // The list slots are checked after all single-result slots and before
                            // any sync callback.
                            QNObjCallback<List<QNExercise>> qnRunningExerciseListObjCallback1 = WristCallbackManager.getInstance().getExerciseRunningListQNObjCallback();
                            QNObjCallback<List<QNExercise>> qnWalkExerciseListObjCallback1 = WristCallbackManager.getInstance().getExerciseWalkListQNObjCallback();
                            QNObjCallback<List<QNExercise>> qnFitnessExerciseListObjCallback1 = WristCallbackManager.getInstance().getExerciseFitnessListQNObjCallback();
                            QNObjCallback<List<QNExercise>> qnBallExerciseListObjCallback1 = WristCallbackManager.getInstance().getExerciseBallListQNObjCallback();
                            QNObjCallback<List<QNExercise>> qnSwimExerciseListObjCallback1 = WristCallbackManager.getInstance().getExerciseSwimListQNObjCallback();
                            QNObjCallback<List<QNSport>> qnSportListQNObjCallback1 = WristCallbackManager.getInstance().getSportListQNObjCallback();
                            QNObjCallback<List<QNHeartRate>> qnHeartRateListQNObjCallback1 = WristCallbackManager.getInstance().getHeartRateListQNObjCallback();
                            QNObjCallback<List<QNSleep>> qnSleepListQNObjCallback1 = WristCallbackManager.getInstance().getQnSleepListQNObjCallback();

                            // the first pending callback found is failed with "device not bound"
                            if (null != callback) {
                                callback.onResult(CheckStatus.ERROR_BLE_UNBIND_DEVICE.getCode(), CheckStatus.ERROR_BLE_UNBIND_DEVICE.getMsg());
                                // Only this slot is cleared, and the rest stay pending. The plain
                                // result callback has top priority, so while it is set, no other
                                // request can be failed by this command.
                                WristCallbackManager.getInstance().setCallback(null);
                            } else if (null != heartObjCallback) {
                                // The 0 only fills the Integer result. Callers must read the code
                                // to see the failure, since 0 alone does not distinguish it.
                                heartObjCallback.onResult(0, CheckStatus.ERROR_BLE_UNBIND_DEVICE.getCode(), CheckStatus.ERROR_BLE_UNBIND_DEVICE.getMsg());
                                // The heart object slot is second in the order, so it is failed
                                // only when the plain result callback is empty.
                                WristCallbackManager.getInstance().setHeartObjCallback(null);
                            } else if (null != booleanQNObjCallback) {
                                // The false only fills the Boolean result. The failure is carried
                                // by the ERROR_BLE_UNBIND_DEVICE code, not by the value.
                                booleanQNObjCallback.onResult(false, CheckStatus.ERROR_BLE_UNBIND_DEVICE.getCode(), CheckStatus.ERROR_BLE_UNBIND_DEVICE.getMsg());
                                // The boolean slot also carries the bind-phone and unbind answers.
                                // This failure reaches whichever of those requests currently owns
                                // it.
                                WristCallbackManager.getInstance().setbObjCallback(null);
                            } else if (null != qnBandInfoQNObjCallback1) {
                                // The object and list callbacks in this chain all receive null
                                // plus the error code, never an empty list. This differs from
                                // their success paths, which always deliver a list.
                                qnBandInfoQNObjCallback1.onResult(null, CheckStatus.ERROR_BLE_UNBIND_DEVICE.getCode(), CheckStatus.ERROR_BLE_UNBIND_DEVICE.getMsg());
                                // Band info is the first of the object slots to be failed.
                                WristCallbackManager.getInstance().setBandInfoCallback(null);
                            } else if (null != qnRealTimeDataQNObjCallback1) {
                                qnRealTimeDataQNObjCallback1.onResult(null, CheckStatus.ERROR_BLE_UNBIND_DEVICE.getCode(), CheckStatus.ERROR_BLE_UNBIND_DEVICE.getMsg());
                                // Real-time requests are failed before any exercise-data request.
                                WristCallbackManager.getInstance().setRealObjCallback(null);
                            } else if (null != qnExerciseDataQNObjCallback) {
                                qnExerciseDataQNObjCallback.onResult(null, CheckStatus.ERROR_BLE_UNBIND_DEVICE.getCode(), CheckStatus.ERROR_BLE_UNBIND_DEVICE.getMsg());
                                // The exercise-data request is failed before any single exercise
                                // request.
                                WristCallbackManager.getInstance().setQnExerciseDataQNObjCallback(null);
                            } else if (null != qnRunningExerciseObjCallback1) {
                                qnRunningExerciseObjCallback1.onResult(null, CheckStatus.ERROR_BLE_UNBIND_DEVICE.getCode(), CheckStatus.ERROR_BLE_UNBIND_DEVICE.getMsg());
                                // The single exercise slots follow in the order running, walking,
                                // fitness, ball, swim.
                                WristCallbackManager.getInstance().setExerciseRunningQNObjCallback(null);
                            } else if (null != qnWalkExerciseObjCallback1) {
                                qnWalkExerciseObjCallback1.onResult(null, CheckStatus.ERROR_BLE_UNBIND_DEVICE.getCode(), CheckStatus.ERROR_BLE_UNBIND_DEVICE.getMsg());
                                WristCallbackManager.getInstance().setExerciseWalkQNObjCallback(null);
                            } else if (null != qnFintessExerciseObjCallback1) {
                                qnFintessExerciseObjCallback1.onResult(null, CheckStatus.ERROR_BLE_UNBIND_DEVICE.getCode(), CheckStatus.ERROR_BLE_UNBIND_DEVICE.getMsg());
                                WristCallbackManager.getInstance().setExerciseFitnessQNObjCallback(null);
                            } else if (null != qnBallExerciseObjCallback1) {
                                qnBallExerciseObjCallback1.onResult(null, CheckStatus.ERROR_BLE_UNBIND_DEVICE.getCode(), CheckStatus.ERROR_BLE_UNBIND_DEVICE.getMsg());
                                WristCallbackManager.getInstance().setExerciseBallQNObjCallback(null);
                            } else if (null != qnSwimExerciseObjCallback1) {
                                qnSwimExerciseObjCallback1.onResult(null, CheckStatus.ERROR_BLE_UNBIND_DEVICE.getCode(), CheckStatus.ERROR_BLE_UNBIND_DEVICE.getMsg());
                                WristCallbackManager.getInstance().setExerciseSwimQNObjCallback(null);
                            } else if (null != qnSportQNObjCallback1) {
                                qnSportQNObjCallback1.onResult(null, CheckStatus.ERROR_BLE_UNBIND_DEVICE.getCode(), CheckStatus.ERROR_BLE_UNBIND_DEVICE.getMsg());
                                // Today's sport, heart rate and sleep come after all five single
                                // exercise slots.
                                WristCallbackManager.getInstance().setSportQNObjCallback(null);
                            } else if (null != qnHeartRateQNObjCallback1) {
                                qnHeartRateQNObjCallback1.onResult(null, CheckStatus.ERROR_BLE_UNBIND_DEVICE.getCode(), CheckStatus.ERROR_BLE_UNBIND_DEVICE.getMsg());
                                WristCallbackManager.getInstance().setHeartRateQNObjCallback(null);
                            } else if (null != qnSleepQNObjCallback1) {
                                qnSleepQNObjCallback1.onResult(null, CheckStatus.ERROR_BLE_UNBIND_DEVICE.getCode(), CheckStatus.ERROR_BLE_UNBIND_DEVICE.getMsg());
                                WristCallbackManager.getInstance().setQnSleepQNObjCallback(null);
                            } else if (null != qnRunningExerciseListObjCallback1) {
                                qnRunningExerciseListObjCallback1.onResult(null, CheckStatus.ERROR_BLE_UNBIND_DEVICE.getCode(), CheckStatus.ERROR_BLE_UNBIND_DEVICE.getMsg());
                                // The list slots start here. A list caller receives null, not an
                                // empty list, on this path, so its code must be checked before the
                                // value is used.
                                WristCallbackManager.getInstance().setExerciseRunningListQNObjCallback(null);
                            } else if (null != qnWalkExerciseListObjCallback1) {
                                qnWalkExerciseListObjCallback1.onResult(null, CheckStatus.ERROR_BLE_UNBIND_DEVICE.getCode(), CheckStatus.ERROR_BLE_UNBIND_DEVICE.getMsg());
                                WristCallbackManager.getInstance().setExerciseWalkListQNObjCallback(null);
                            } else if (null != qnFitnessExerciseListObjCallback1) {
                                qnFitnessExerciseListObjCallback1.onResult(null, CheckStatus.ERROR_BLE_UNBIND_DEVICE.getCode(), CheckStatus.ERROR_BLE_UNBIND_DEVICE.getMsg());
                                WristCallbackManager.getInstance().setExerciseFitnessListQNObjCallback(null);
                            } else if (null != qnBallExerciseListObjCallback1) {
                                qnBallExerciseListObjCallback1.onResult(null, CheckStatus.ERROR_BLE_UNBIND_DEVICE.getCode(), CheckStatus.ERROR_BLE_UNBIND_DEVICE.getMsg());
                                WristCallbackManager.getInstance().setExerciseBallListQNObjCallback(null);
                            } else if (null != qnSwimExerciseListObjCallback1) {
                                qnSwimExerciseListObjCallback1.onResult(null, CheckStatus.ERROR_BLE_UNBIND_DEVICE.getCode(), CheckStatus.ERROR_BLE_UNBIND_DEVICE.getMsg());
                                WristCallbackManager.getInstance().setExerciseSwimListQNObjCallback(null);
                            } else if (null != qnSportListQNObjCallback1) {
                                qnSportListQNObjCallback1.onResult(null, CheckStatus.ERROR_BLE_UNBIND_DEVICE.getCode(), CheckStatus.ERROR_BLE_UNBIND_DEVICE.getMsg());
                                WristCallbackManager.getInstance().setSportListQNObjCallback(null);
                            } else if (null != qnHeartRateListQNObjCallback1) {
                                qnHeartRateListQNObjCallback1.onResult(null, CheckStatus.ERROR_BLE_UNBIND_DEVICE.getCode(), CheckStatus.ERROR_BLE_UNBIND_DEVICE.getMsg());
                                WristCallbackManager.getInstance().setHeartRateListQNObjCallback(null);
                            } else if (null != qnSleepListQNObjCallback1) {
                                qnSleepListQNObjCallback1.onResult(null, CheckStatus.ERROR_BLE_UNBIND_DEVICE.getCode(), CheckStatus.ERROR_BLE_UNBIND_DEVICE.getMsg());
                                // The sleep list is the last data slot. Every callback after it
                                // takes only a code and a message, so no placeholder value is
                                // passed.
                                WristCallbackManager.getInstance().setQnSleepListQNObjCallback(null);
                            } else if (null != syncTimeCallback) {
                                syncTimeCallback.onResult(CheckStatus.ERROR_BLE_UNBIND_DEVICE.getCode(), CheckStatus.ERROR_BLE_UNBIND_DEVICE.getMsg());
                                // The sync callbacks start here, beginning with time, then alarm,
                                // goal and user.
                                WristCallbackManager.getInstance().setSyncTimeCallback(null);
                            } else if (null != syncAlarmCallback) {
                                syncAlarmCallback.onResult(CheckStatus.ERROR_BLE_UNBIND_DEVICE.getCode(), CheckStatus.ERROR_BLE_UNBIND_DEVICE.getMsg());
                                WristCallbackManager.getInstance().setSyncAlarmCallback(null);
                            } else if (null != syncGoalCallback) {
                                syncGoalCallback.onResult(CheckStatus.ERROR_BLE_UNBIND_DEVICE.getCode(), CheckStatus.ERROR_BLE_UNBIND_DEVICE.getMsg());
                                WristCallbackManager.getInstance().setSyncGoalCallback(null);
                            } else if (null != syncUserCallback) {
                                syncUserCallback.onResult(CheckStatus.ERROR_BLE_UNBIND_DEVICE.getCode(), CheckStatus.ERROR_BLE_UNBIND_DEVICE.getMsg());
                                WristCallbackManager.getInstance().setSyncUserCallback(null);
                            } else if (null != syncSitRemindCallback) {
                                syncSitRemindCallback.onResult(CheckStatus.ERROR_BLE_UNBIND_DEVICE.getCode(), CheckStatus.ERROR_BLE_UNBIND_DEVICE.getMsg());
                                WristCallbackManager.getInstance().setSyncSitRemindCallback(null);
                            } else if (null != syncHeartRateObserverModeCallback) {
                                syncHeartRateObserverModeCallback.onResult(CheckStatus.ERROR_BLE_UNBIND_DEVICE.getCode(), CheckStatus.ERROR_BLE_UNBIND_DEVICE.getMsg());
                                WristCallbackManager.getInstance().setSyncHeartRateObserverModeCallback(null);
                            } else if (null != syncFindPhoneCallback) {
                                syncFindPhoneCallback.onResult(CheckStatus.ERROR_BLE_UNBIND_DEVICE.getCode(), CheckStatus.ERROR_BLE_UNBIND_DEVICE.getMsg());
                                WristCallbackManager.getInstance().setSyncFindPhoneCallback(null);
                            } else if (null != syncCameraModeCallback) {
                                syncCameraModeCallback.onResult(CheckStatus.ERROR_BLE_UNBIND_DEVICE.getCode(), CheckStatus.ERROR_BLE_UNBIND_DEVICE.getMsg());
                                WristCallbackManager.getInstance().setSyncCameraModeCallback(null);
                            } else if (null != syncHandRecognizeModeCallback) {
                                syncHandRecognizeModeCallback.onResult(CheckStatus.ERROR_BLE_UNBIND_DEVICE.getCode(), CheckStatus.ERROR_BLE_UNBIND_DEVICE.getMsg());
                                WristCallbackManager.getInstance().setSyncHandRecognizeModeCallback(null);
                            } else if (null != syncFastSettingCallback) {
                                syncFastSettingCallback.onResult(CheckStatus.ERROR_BLE_UNBIND_DEVICE.getCode(), CheckStatus.ERROR_BLE_UNBIND_DEVICE.getMsg());
                                WristCallbackManager.getInstance().setSyncFastSettingCallback(null);
                            } else if (null != callRemindCallback) {
                                callRemindCallback.onResult(CheckStatus.ERROR_BLE_UNBIND_DEVICE.getCode(), CheckStatus.ERROR_BLE_UNBIND_DEVICE.getMsg());
                                // The call reminder is failed before the message reminder.
                                WristCallbackManager.getInstance().setCallRemindCallback(null);
                            } else if (null != msgRemindCallback) {
                                msgRemindCallback.onResult(CheckStatus.ERROR_BLE_UNBIND_DEVICE.getCode(), CheckStatus.ERROR_BLE_UNBIND_DEVICE.getMsg());
                                WristCallbackManager.getInstance().setMsgRemindCallback(null);
                            } else if (null != resetCallback) {
                                resetCallback.onResult(CheckStatus.ERROR_BLE_UNBIND_DEVICE.getCode(), CheckStatus.ERROR_BLE_UNBIND_DEVICE.getMsg());
                                // Reset comes before reboot. With both pending, the first
                                // CMD_TYPE_NO_BIND broadcast fails reset and a second one fails
                                // reboot.
                                WristCallbackManager.getInstance().setResetCallback(null);
                            } else if (null != rebootCallback) {
                                rebootCallback.onResult(CheckStatus.ERROR_BLE_UNBIND_DEVICE.getCode(), CheckStatus.ERROR_BLE_UNBIND_DEVICE.getMsg());
                                WristCallbackManager.getInstance().setRebootCallback(null);
                            } else if (null != setSportStateCallback) {
                                setSportStateCallback.onResult(CheckStatus.ERROR_BLE_UNBIND_DEVICE.getCode(), CheckStatus.ERROR_BLE_UNBIND_DEVICE.getMsg());
                                // The two exercise-status callbacks are failed in this order: set
                                // first, then confirm-modify.
                                WristCallbackManager.getInstance().setSetExerciseStatusCallback(null);
                            } else if (null != setModifySportStateCallback) {
                                setModifySportStateCallback.onResult(CheckStatus.ERROR_BLE_UNBIND_DEVICE.getCode(), CheckStatus.ERROR_BLE_UNBIND_DEVICE.getMsg());
                                WristCallbackManager.getInstance().setConfirmBandModifyExerciseStatusCallback(null);
                            } else if (null != setHeartRateNoticeStatusCallback) {
                                setHeartRateNoticeStatusCallback.onResult(CheckStatus.ERROR_BLE_UNBIND_DEVICE.getCode(), CheckStatus.ERROR_BLE_UNBIND_DEVICE.getMsg());
                                // The heart-rate reminder is last. This command fails it only when
                                // every slot checked above is empty; with it and rebootCallback
                                // both pending, the first broadcast fails reboot and a second one
                                // fails it.
                                WristCallbackManager.getInstance().setSetHeartRemindCallback(null);
                            }
                        }
                    }
                    break;
                case WristCmdConst.CMD_TYPE_CANCEL_BIND_WRIST:
                    // Cancel-bind results, read from the first entry only.
                    List<WristCancelBindResult> cancleBandResultList = intent.getParcelableArrayListExtra("extra_decode_data");
                    if (!cancleBandResultList.isEmpty()) {
                        // The slot is read only when the list has an entry, so with an empty list
                        // a pending cancel-bind request stays set.
                        QNObjCallback<Boolean> booleanQNObjCallback = WristCallbackManager.getInstance().getCancelBindCallback();
                        if (null != booleanQNObjCallback) {
                            WristCancelBindResult wristCancelBindResult = cancleBandResultList.get(0);
                            if (null != wristCancelBindResult) {
                                // A null first entry is answered as false with an OK status. The
                                // cancel-bind slot is separate from getbObjCallback, so a pending
                                // unbind or bind check is not consumed here.
                                booleanQNObjCallback.onResult(wristCancelBindResult.isCancleBindSuccess(), CheckStatus.OK.getCode(), CheckStatus.OK.getMsg());
                            } else {
                                booleanQNObjCallback.onResult(false, CheckStatus.OK.getCode(), CheckStatus.OK.getMsg());
                            }
                            // The slot is cleared whichever value was delivered.
                            WristCallbackManager.getInstance().setCancelBindCallback(null);
                        }
                    }
                    break;
                case WristCmdConst.CMD_TYPE_HANG_UP:
                    // Hang-up entries use the generic response type, so only its type field is
                    // available to check.
                    List<BaseResponseData> informationDataList = intent.getParcelableArrayListExtra("extra_decode_data");
                    if (!informationDataList.isEmpty()) {
                        // Only the first entry is inspected.
                        BaseResponseData baseResponseData = informationDataList.get(0);
                        if (null != baseResponseData) {
                            // The first entry's own type is checked again. A 1015 command whose
                            // entry carries another type is ignored, and no listener call is made.
                            if (baseResponseData.getType() == WristCmdConst.CMD_TYPE_HANG_UP) {
                                // The listener is read only after the type check passes.
                                QNBandEventListener qnBandEventListener = WristCallbackManager.getInstance().getEventListener();
                                if (qnBandEventListener != null) {
                                    qnBandEventListener.onHangUpPhone(qnBleDevice);
                                }
                            }
                        }
                    }
                    break;
                case WristCmdConst.CMD_TYPE_SEND_SPORT_DATA:
                    // Real-time exercise entries, read from the first entry only.
                    List<WristSportData> syncRealExerciseList = intent.getParcelableArrayListExtra("extra_decode_data");
                    if (!syncRealExerciseList.isEmpty()) {
                        // The slot is read only when the list has entries. An empty payload leaves
                        // the exercise-data request pending, unlike the today data cases, which
                        // answer null for an empty list.
                        QNObjCallback<QNExerciseData> qnExerciseDataQNObjCallback = WristCallbackManager.getInstance().getQnExerciseDataQNObjCallback();
                        if (null != qnExerciseDataQNObjCallback) {
                            // Only the first WristSportData entry is converted, and any further
                            // entries are ignored. A failed conversion still answers and clears
                            // the callback, with null and an OK status.
                            QNExerciseData exercise = WristDataTransform.transSportDataToQNExercise(syncRealExerciseList.get(0));
                            if (null != exercise) {
                                qnExerciseDataQNObjCallback.onResult(exercise, CheckStatus.OK.getCode(), CheckStatus.OK.getMsg());
                            } else {
                                qnExerciseDataQNObjCallback.onResult(null, CheckStatus.OK.getCode(), CheckStatus.OK.getMsg());
                            }
                            // The slot is cleared in both branches, so one broadcast answers one
                            // request.
                            WristCallbackManager.getInstance().setQnExerciseDataQNObjCallback(null);
                        }
                    }
                    break;
                case WristCmdConst.CMD_TYPE_CAMERA_MODEL:
                    // Camera-mode entries use the generic response type, and their fields are not
                    // read.
                    List<BaseResponseData> takePhotoList = intent.getParcelableArrayListExtra("extra_decode_data");
                    // The presence of any entry is enough to fire onTakePhotos; the entry's
                    // contents are not read. The listener is called once per broadcast, however
                    // many entries arrive.
                    if (takePhotoList != null && takePhotoList.size() > 0) {
                        // The log line comes before the listener lookup, so a photo event is
                        // logged even when no listener is registered.
                        QNLogUtils.log(TAG, "拍照");
                        QNBandEventListener qnBandEventListener = WristCallbackManager.getInstance().getEventListener();
                        if (qnBandEventListener != null) {
                            qnBandEventListener.onTakePhotos(qnBleDevice);
                        }
                    }
                    break;
                case WristCmdConst.CMD_TYPE_FIND_PHONE:
                    // Find-phone entries; the type field of the first one chooses start or stop.
                    List<BaseResponseData> phoneDataList = intent.getParcelableArrayListExtra("extra_decode_data");
                    if (phoneDataList != null && phoneDataList.size() > 0) {
                        // The log line is written before the listener lookup, so it appears for
                        // both start and stop and even with no listener.
                        QNLogUtils.log(TAG, "寻找手机");
                        // Only the first entry's type decides start or stop; later entries are
                        // ignored.
                        BaseResponseData phoneData = phoneDataList.get(0);
                        QNBandEventListener qnBandEventListener = WristCallbackManager.getInstance().getEventListener();
                        if (qnBandEventListener != null) {
                            // One command code carries both start and stop. An entry typed 2012
                            // starts the search, and any other type stops it. The listener must
                            // therefore handle onStopFindPhone even if it never saw a start.
                            if (phoneData.getType() == WristCmdConst.CMD_TYPE_FIND_PHONE) {
                                qnBandEventListener.onFindPhone(qnBleDevice);
                            } else {
                                qnBandEventListener.onStopFindPhone(qnBleDevice);
                            }
                        }
                    }
                    break;
            }
        } else if (action.equals("ACTION_OTA_UPGRADE")) {
            // 进度（百分比）交给进度回调；成功或失败交给startDfu的结果回调，之后两个回调都清掉
            String type = intent.getStringExtra("EXTRA_OTA_UPGRADE_TYPE");
            // equals is called on the constant, so a missing type, read as null, raises no
            // exception and falls into the result branch below.
            if ("progress".equals(type)) {
                QNDfuProgressCallback progressCallback = WristCallbackManager.getInstance().getQnDfuProgressCallback();
                if (progressCallback != null) {
                    // The first byte of the data extra is passed as the progress. As a Java byte
                    // it is signed, so only values from 0 to 127 arrive unchanged. Progress
                    // broadcasts clear nothing, so the callback keeps receiving updates until a
                    // result broadcast arrives.
                    progressCallback.onDfuProgress(intent.getByteArrayExtra("EXTRA_OTA_UPGRADE_DATA")[0]);
                }
            } else {
                // Any type other than "progress" counts as a final result, including null and
                // unknown strings.
                QNResultCallback otaCallback = WristCallbackManager.getInstance().getOtaCallback();
                if (otaCallback != null) {
                    // Only the exact string "success" maps to OK. Null or any other value, for
                    // example "fail", maps to ERROR_DFU_FAIL.
                    CheckStatus otaStatus = "success".equals(type) ? CheckStatus.OK : CheckStatus.ERROR_DFU_FAIL;
                    otaCallback.onResult(otaStatus.getCode(), otaStatus.getMsg());
                }
                // Both clears run even when no result callback was registered, so a result
                // broadcast always ends the upgrade session. Progress broadcasts after it reach no
                // callback until a progress callback is registered again.
                WristCallbackManager.getInstance().setOtaCallback(null);
                WristCallbackManager.getInstance().setQnDfuProgressCallback(null);
            }
        }
    }

    /**
     * The device given here is the one every later listener event reports. Setting null makes
     * onReceive drop all commands outside its no-device list from the next broadcast on.
     */
    public void setWristDevice(QNBleDevice qnBleDevice){
        // The previous device is replaced outright and no callback slot is touched, so switching
        // devices neither answers nor cancels requests still pending in the manager.
        this.qnBleDevice = qnBleDevice;
    }
}
