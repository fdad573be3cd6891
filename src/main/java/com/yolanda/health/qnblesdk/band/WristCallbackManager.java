/*
 * Keeps one shared set of callback and listener references for wristband operations: a setter
 * stores the callback for one kind of request, and the matching getter later returns that same
 * reference so it can be invoked when the result is ready. The single instance is reached only
 * through getInstance, so every caller reads and writes the same slots. Each slot holds at most
 * one callback, so storing a second callback of the same kind replaces the first, and the first is
 * never called from here. clearInteractive empties every callback slot at once. eventListener,
 * changeListener and type are kept.
 */
package com.yolanda.health.qnblesdk.band;

import com.yolanda.health.qnblesdk.bean.QNBandInfo;
import com.yolanda.health.qnblesdk.bean.QNExercise;
import com.yolanda.health.qnblesdk.bean.QNExerciseData;
import com.yolanda.health.qnblesdk.bean.QNHeartRate;
import com.yolanda.health.qnblesdk.bean.QNRealTimeData;
import com.yolanda.health.qnblesdk.bean.QNSleep;
import com.yolanda.health.qnblesdk.bean.QNSport;
import com.yolanda.health.qnblesdk.listener.QNBandEventListener;
import com.yolanda.health.qnblesdk.listener.QNBindResultCallback;
import com.yolanda.health.qnblesdk.listener.QNBleConnectionChangeListener;
import com.yolanda.health.qnblesdk.listener.QNDfuProgressCallback;
import com.yolanda.health.qnblesdk.listener.QNObjCallback;
import com.yolanda.health.qnblesdk.listener.QNResultCallback;

import java.util.List;

/**
 * Fields are grouped next to their accessors rather than at the top. Some of them
 * (callRemindCallback, callback, qnBindResultCallback and others) are declared after the methods
 * that use them. Java resolves instance fields anywhere in the class body, so moving a declaration
 * does not change behaviour.
 */
public class WristCallbackManager {
    /**
     * The JVM runs this nested class's static initializer once, on the first call to getInstance.
     * That means the instance is created lazily, and only one exists per class loader.
     */
    private static class SingletonHolder {
        private static WristCallbackManager instance = new WristCallbackManager();
    }

    /**
     * A private constructor leaves getInstance as the only way to obtain an instance, so all state
     * below is shared.
     */
    private WristCallbackManager() {}

    /**
     * Always returns the same object. State set by one caller is visible to every other caller
     * that uses this method.
     */
    public static WristCallbackManager getInstance() {
        return WristCallbackManager.SingletonHolder.instance;
    }

    /**
     * The ten sync slots each hold the result callback of one setting sync. Each starts as null
     * and returns to null after clearInteractive.
     */
    private QNResultCallback syncAlarmCallback;
    private QNResultCallback syncGoalCallback;
    private QNResultCallback syncUserCallback;
    private QNResultCallback syncMetricsCallback;
    private QNResultCallback syncSitRemindCallback;
    private QNResultCallback syncHeartRateObserverModeCallback;
    private QNResultCallback syncFindPhoneCallback;
    private QNResultCallback syncCameraModeCallback;
    private QNResultCallback syncHandRecognizeModeCallback;
    private QNResultCallback syncFastSettingCallback;

    /**
     * Returns the reference last passed to setSyncAlarmCallback, or null if none was set or
     * clearInteractive has run since. The other plain getters in this class follow the same rule.
     */
    public QNResultCallback getSyncAlarmCallback() {
        return syncAlarmCallback;
    }

    /**
     * Overwrites any callback already stored for this slot without invoking it. Passing null
     * empties the slot. The same holds for every setter in this class.
     */
    public void setSyncAlarmCallback(QNResultCallback syncAlarmCallback) {
        this.syncAlarmCallback = syncAlarmCallback;
    }

    public QNResultCallback getSyncGoalCallback() {
        return syncGoalCallback;
    }

    public void setSyncGoalCallback(QNResultCallback syncGoalCallback) {
        this.syncGoalCallback = syncGoalCallback;
    }

    public QNResultCallback getSyncUserCallback() {
        return syncUserCallback;
    }

    public void setSyncUserCallback(QNResultCallback syncUserCallback) {
        this.syncUserCallback = syncUserCallback;
    }

    public QNResultCallback getSyncMetricsCallback() {
        return syncMetricsCallback;
    }

    public void setSyncMetricsCallback(QNResultCallback syncMetricsCallback) {
        this.syncMetricsCallback = syncMetricsCallback;
    }

    public QNResultCallback getSyncSitRemindCallback() {
        return syncSitRemindCallback;
    }

    public void setSyncSitRemindCallback(QNResultCallback syncSitRemindCallback) {
        this.syncSitRemindCallback = syncSitRemindCallback;
    }

    public QNResultCallback getSyncHeartRateObserverModeCallback() {
        return syncHeartRateObserverModeCallback;
    }

    public void setSyncHeartRateObserverModeCallback(QNResultCallback syncHeartRateObserverModeCallback) {
        this.syncHeartRateObserverModeCallback = syncHeartRateObserverModeCallback;
    }

    public QNResultCallback getSyncFindPhoneCallback() {
        return syncFindPhoneCallback;
    }

    public void setSyncFindPhoneCallback(QNResultCallback syncFindPhoneCallback) {
        this.syncFindPhoneCallback = syncFindPhoneCallback;
    }

    public QNResultCallback getSyncCameraModeCallback() {
        return syncCameraModeCallback;
    }

    public void setSyncCameraModeCallback(QNResultCallback syncCameraModeCallback) {
        this.syncCameraModeCallback = syncCameraModeCallback;
    }

    public QNResultCallback getSyncHandRecognizeModeCallback() {
        return syncHandRecognizeModeCallback;
    }

    public void setSyncHandRecognizeModeCallback(QNResultCallback syncHandRecognizeModeCallback) {
        this.syncHandRecognizeModeCallback = syncHandRecognizeModeCallback;
    }

    public QNResultCallback getSyncFastSettingCallback() {
        return syncFastSettingCallback;
    }

    public void setSyncFastSettingCallback(QNResultCallback syncFastSettingCallback) {
        this.syncFastSettingCallback = syncFastSettingCallback;
    }

    /**
     * Reads a field declared further down the class, at the block of remind, reset, reboot,
     * exercise and heart-remind slots.
     */
    public QNResultCallback getCallRemindCallback() {
        return callRemindCallback;
    }

    public void setCallRemindCallback(QNResultCallback callRemindCallback) {
        this.callRemindCallback = callRemindCallback;
    }

    public QNResultCallback getMsgRemindCallback() {
        return msgRemindCallback;
    }

    public void setMsgRemindCallback(QNResultCallback msgRemindCallback) {
        this.msgRemindCallback = msgRemindCallback;
    }

    public QNResultCallback getResetCallback() {
        return resetCallback;
    }

    public void setResetCallback(QNResultCallback resetCallback) {
        this.resetCallback = resetCallback;
    }

    public QNResultCallback getRebootCallback() {
        return rebootCallback;
    }

    public void setRebootCallback(QNResultCallback rebootCallback) {
        this.rebootCallback = rebootCallback;
    }

    /**
     * Setter and getter names double the prefix ("setSet…", "getSet…") because the field itself is
     * named setExerciseStatusCallback. The same pattern applies to setHeartRemindCallback.
     */
    public QNResultCallback getSetExerciseStatusCallback() {
        return setExerciseStatusCallback;
    }

    public void setSetExerciseStatusCallback(QNResultCallback setExerciseStatusCallback) {
        this.setExerciseStatusCallback = setExerciseStatusCallback;
    }

    public QNResultCallback getConfirmBandModifyExerciseStatusCallback() {
        return confirmBandModifyExerciseStatusCallback;
    }

    public void setConfirmBandModifyExerciseStatusCallback(QNResultCallback confirmBandModifyExerciseStatusCallback) {
        this.confirmBandModifyExerciseStatusCallback = confirmBandModifyExerciseStatusCallback;
    }

    public QNResultCallback getSetHeartRemindCallback() {
        return setHeartRemindCallback;
    }

    public void setSetHeartRemindCallback(QNResultCallback setHeartRemindCallback) {
        this.setHeartRemindCallback = setHeartRemindCallback;
    }

    /**
     * Seven more result-callback slots, one per kind of request. They are all included in the
     * clearInteractive reset.
     */
    private QNResultCallback callRemindCallback;
    private QNResultCallback msgRemindCallback;
    private QNResultCallback resetCallback;
    private QNResultCallback rebootCallback;
    private QNResultCallback setExerciseStatusCallback;
    private QNResultCallback confirmBandModifyExerciseStatusCallback;
    private QNResultCallback setHeartRemindCallback;

    /**
     * A general-purpose result slot separate from the named ones. Storing a callback here does not
     * affect any named slot, and storing into a named slot does not affect this one.
     */
    public QNResultCallback getCallback() {
        return callback;
    }

    public void setCallback(QNResultCallback callback) {
        this.callback = callback;
    }

    /**
     * Typed QNObjCallback<Boolean>, the same type as bObjCallback, yet it is a separate slot.
     * Setting one leaves the other unchanged.
     */
    public QNObjCallback<Boolean> getCancelBindCallback() {
        return cancelBindCallback;
    }

    public void setCancelBindCallback(QNObjCallback<Boolean> cancelBindCallback) {
        this.cancelBindCallback = cancelBindCallback;
    }

    private QNResultCallback callback;
    private QNObjCallback<Boolean> cancelBindCallback;

    /**
     * Sets all 44 callback fields to null, including the single, list, OTA, sync and remind slots.
     * Callbacks dropped this way are not invoked. Afterwards, every getter except
     * getEventListener, getChangeListener and getType returns null until a setter stores a new
     * reference. Any callback field added to the class must also be added here, or it will survive
     * a clear.
     */
    public void clearInteractive() {
        this.callback = null;
        this.qnBindResultCallback = null;
        this.bObjCallback = null;
        this.realObjCallback = null;
        this.heartObjCallback = null;
        this.bandInfoCallback = null;
        this.qnExerciseDataQNObjCallback = null;
        this.exerciseRunningQNObjCallback = null;
        this.exerciseWalkQNObjCallback = null;
        this.exerciseFitnessQNObjCallback = null;
        this.exerciseBallQNObjCallback = null;
        this.exerciseSwimQNObjCallback = null;
        this.qnSleepQNObjCallback = null;
        this.heartRateQNObjCallback = null;
        this.sportQNObjCallback = null;
        this.exerciseRunningListQNObjCallback = null;
        this.exerciseWalkListQNObjCallback = null;
        this.exerciseFitnessListQNObjCallback = null;
        this.exerciseBallListQNObjCallback = null;
        this.exerciseSwimListQNObjCallback = null;
        this.qnSleepListQNObjCallback = null;
        this.heartRateListQNObjCallback = null;
        this.sportListQNObjCallback = null;
        this.qnDfuProgressCallback = null;
        this.otaCallback = null;
        this.syncTimeCallback = null;
        this.syncAlarmCallback = null;
        this.syncGoalCallback = null;
        this.syncUserCallback = null;
        this.syncMetricsCallback = null;
        this.syncSitRemindCallback = null;
        this.syncHeartRateObserverModeCallback = null;
        this.syncFindPhoneCallback = null;
        this.syncCameraModeCallback = null;
        this.syncHandRecognizeModeCallback = null;
        this.syncFastSettingCallback = null;
        this.callRemindCallback = null;
        this.msgRemindCallback = null;
        this.resetCallback = null;
        this.rebootCallback = null;
        this.setExerciseStatusCallback = null;
        this.confirmBandModifyExerciseStatusCallback = null;
        this.setHeartRemindCallback = null;
        this.cancelBindCallback = null;
    }

    /**
     * Uses its own callback type, QNBindResultCallback, unlike the QNObjCallback and
     * QNResultCallback slots around it. It is cleared together with them.
     */
    private QNBindResultCallback qnBindResultCallback;// 绑定/解绑callback

    /**
     * Five exercise kinds (running, walk, fitness, ball, swim) each get one slot for a single
     * record. Sport, heart rate and sleep get the same treatment.
     */
    private QNObjCallback<QNExerciseData> qnExerciseDataQNObjCallback;// 运动状态数据
    private QNObjCallback<QNExercise> exerciseRunningQNObjCallback;// 单次运动指令
    private QNObjCallback<QNExercise> exerciseWalkQNObjCallback;// 单次运动指令
    private QNObjCallback<QNExercise> exerciseFitnessQNObjCallback;// 单次运动指令
    private QNObjCallback<QNExercise> exerciseBallQNObjCallback;// 单次运动指令
    private QNObjCallback<QNExercise> exerciseSwimQNObjCallback;// 单次运动指令
    private QNObjCallback<QNSport> sportQNObjCallback;// 单次运动步数
    private QNObjCallback<QNHeartRate> heartRateQNObjCallback;// 单次运动的心率
    private QNObjCallback<QNSleep> qnSleepQNObjCallback; // 单次睡眠数据回调
    /**
     * The list slots are distinct from the single-record slots above. Storing a callback for a
     * list of records leaves the single-record slot of the same kind untouched, and the reverse is
     * also true.
     */
    private QNObjCallback<List<QNExercise>> exerciseRunningListQNObjCallback;// 多次运动指令
    private QNObjCallback<List<QNExercise>> exerciseWalkListQNObjCallback;// 多次运动指令
    private QNObjCallback<List<QNExercise>> exerciseFitnessListQNObjCallback;// 多次运动指令
    private QNObjCallback<List<QNExercise>> exerciseBallListQNObjCallback;// 多次运动指令
    private QNObjCallback<List<QNExercise>> exerciseSwimListQNObjCallback;// 多次运动指令
    private QNObjCallback<List<QNSport>> sportListQNObjCallback;// 多次运动步数
    private QNObjCallback<List<QNHeartRate>> heartRateListQNObjCallback;// 多次运动的心率
    private QNObjCallback<List<QNSleep>> qnSleepListQNObjCallback; // 多次睡眠数据回调
    /**
     * Progress and final result of the firmware update live in two slots. Either can be set
     * without the other, and clearInteractive empties both.
     */
    private QNDfuProgressCallback qnDfuProgressCallback; // OTA进度回调
    private QNResultCallback otaCallback;// OTA结果回调
    /**
     * Holds the result callback for a time sync. Its accessors are the last methods in the class.
     */
    private QNResultCallback syncTimeCallback;

    /**
     * A Boolean result slot with no operation implied by its name. Its accessors are
     * getbObjCallback and setbObjCallback, with a lowercase "b".
     */
    private QNObjCallback<Boolean> bObjCallback;
    private QNObjCallback<QNBandInfo> bandInfoCallback;
    /**
     * Delivers a plain Integer value. It differs from heartRateQNObjCallback, which carries a
     * QNHeartRate object.
     */
    private QNObjCallback<Integer> heartObjCallback;
    private QNObjCallback<QNRealTimeData> realObjCallback;

    /**
     * Unlike every other reference here, these two listeners are not touched by clearInteractive.
     * They stay registered until replaced or set to null through their setters.
     */
    private QNBandEventListener eventListener; // 事件回调
    private QNBleConnectionChangeListener changeListener; // 手环连接状态回调

    /**
     * Returns 0 until setType is called. The value is not reset by clearInteractive.
     */
    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    /**
     * A plain int with no range check. Any value passed to setType is stored as given.
     */
    private int type;

    public QNObjCallback<Boolean> getbObjCallback() {
        return bObjCallback;
    }

    public void setbObjCallback(QNObjCallback<Boolean> bObjCallback) {
        this.bObjCallback = bObjCallback;
    }

    public QNObjCallback<QNBandInfo> getBandInfoCallback() {
        return bandInfoCallback;
    }

    public void setBandInfoCallback(QNObjCallback<QNBandInfo> bandInfoCallback) {
        this.bandInfoCallback = bandInfoCallback;
    }

    public QNObjCallback<Integer> getHeartObjCallback() {
        return heartObjCallback;
    }

    public void setHeartObjCallback(QNObjCallback<Integer> heartObjCallback) {
        this.heartObjCallback = heartObjCallback;
    }

    public QNObjCallback<QNRealTimeData> getRealObjCallback() {
        return realObjCallback;
    }

    public void setRealObjCallback(QNObjCallback<QNRealTimeData> realObjCallback) {
        this.realObjCallback = realObjCallback;
    }

    /**
     * Returns whatever listener was last set, or null if none was ever set. Clearing the request
     * callbacks never removes it.
     */
    public QNBandEventListener getEventListener() {
        return this.eventListener;
    }

    public void setEventListener(QNBandEventListener eventListener) {
        this.eventListener = eventListener;
    }

    public QNBleConnectionChangeListener getChangeListener() {
        return changeListener;
    }

    public void setChangeListener(QNBleConnectionChangeListener changeListener) {
        this.changeListener = changeListener;
    }

    public QNObjCallback<QNSport> getSportQNObjCallback() {
        return sportQNObjCallback;
    }

    /**
     * This setter and the other sport, heart-rate, sleep and exercise-data setters return this so
     * calls can be chained. The exercise-kind setters further down return void and cannot be
     * chained.
     */
    public WristCallbackManager setSportQNObjCallback(QNObjCallback<QNSport> sportQNObjCallback) {
        this.sportQNObjCallback = sportQNObjCallback;
        return this;
    }

    public QNObjCallback<QNHeartRate> getHeartRateQNObjCallback() {
        return heartRateQNObjCallback;
    }

    public WristCallbackManager setHeartRateQNObjCallback(QNObjCallback<QNHeartRate> heartRateQNObjCallback) {
        this.heartRateQNObjCallback = heartRateQNObjCallback;
        return this;
    }

    public QNObjCallback<QNSleep> getQnSleepQNObjCallback() {
        return qnSleepQNObjCallback;
    }

    public WristCallbackManager setQnSleepQNObjCallback(QNObjCallback<QNSleep> qnSleepQNObjCallback) {
        this.qnSleepQNObjCallback = qnSleepQNObjCallback;
        return this;
    }

    public QNObjCallback<List<QNSport>> getSportListQNObjCallback() {
        return sportListQNObjCallback;
    }

    /**
     * Returns this, like setSportQNObjCallback, so list and single setters can be chained in one
     * expression. They still fill two separate slots.
     */
    public WristCallbackManager setSportListQNObjCallback(QNObjCallback<List<QNSport>> sportListQNObjCallback) {
        this.sportListQNObjCallback = sportListQNObjCallback;
        return this;
    }

    public QNObjCallback<List<QNHeartRate>> getHeartRateListQNObjCallback() {
        return heartRateListQNObjCallback;
    }

    public WristCallbackManager setHeartRateListQNObjCallback(QNObjCallback<List<QNHeartRate>> heartRateListQNObjCallback) {
        this.heartRateListQNObjCallback = heartRateListQNObjCallback;
        return this;
    }

    public QNObjCallback<List<QNSleep>> getQnSleepListQNObjCallback() {
        return qnSleepListQNObjCallback;
    }

    public WristCallbackManager setQnSleepListQNObjCallback(QNObjCallback<List<QNSleep>> qnSleepListQNObjCallback) {
        this.qnSleepListQNObjCallback = qnSleepListQNObjCallback;
        return this;
    }

    /**
     * Returns this for chaining. Its getter, getQnExerciseDataQNObjCallback, appears much further
     * down, next to the bind accessors.
     */
    public WristCallbackManager setQnExerciseDataQNObjCallback(QNObjCallback<QNExerciseData> qnExerciseDataQNObjCallback) {
        this.qnExerciseDataQNObjCallback = qnExerciseDataQNObjCallback;
        return this;
    }

    public QNObjCallback<QNExercise> getExerciseRunningQNObjCallback() {
        return exerciseRunningQNObjCallback;
    }

    /**
     * Returns void, so it cannot be used in a chain with the setters that return this.
     */
    public void setExerciseRunningQNObjCallback(QNObjCallback<QNExercise> exerciseRunningQNObjCallback) {
        this.exerciseRunningQNObjCallback = exerciseRunningQNObjCallback;
    }


    public QNObjCallback<QNExercise> getExerciseWalkQNObjCallback() {
        return exerciseWalkQNObjCallback;
    }

    public void setExerciseWalkQNObjCallback(QNObjCallback<QNExercise> exerciseWalkQNObjCallback) {
        this.exerciseWalkQNObjCallback = exerciseWalkQNObjCallback;
    }

    public QNObjCallback<QNExercise> getExerciseFitnessQNObjCallback() {
        return exerciseFitnessQNObjCallback;
    }

    public void setExerciseFitnessQNObjCallback(QNObjCallback<QNExercise> exerciseFitnessQNObjCallback) {
        this.exerciseFitnessQNObjCallback = exerciseFitnessQNObjCallback;
    }

    public QNObjCallback<QNExercise> getExerciseBallQNObjCallback() {
        return exerciseBallQNObjCallback;
    }

    public void setExerciseBallQNObjCallback(QNObjCallback<QNExercise> exerciseBallQNObjCallback) {
        this.exerciseBallQNObjCallback = exerciseBallQNObjCallback;
    }

    public QNObjCallback<QNExercise> getExerciseSwimQNObjCallback() {
        return exerciseSwimQNObjCallback;
    }

    public void setExerciseSwimQNObjCallback(QNObjCallback<QNExercise> exerciseSwimQNObjCallback) {
        this.exerciseSwimQNObjCallback = exerciseSwimQNObjCallback;
    }

    public QNObjCallback<List<QNExercise>> getExerciseRunningListQNObjCallback() {
        return exerciseRunningListQNObjCallback;
    }

    /**
     * Fills only the running list slot. The single-record running slot set by
     * setExerciseRunningQNObjCallback is unaffected.
     */
    public void setExerciseRunningListQNObjCallback(QNObjCallback<List<QNExercise>> exerciseRunningListQNObjCallback) {
        this.exerciseRunningListQNObjCallback = exerciseRunningListQNObjCallback;
    }

    public QNObjCallback<List<QNExercise>> getExerciseWalkListQNObjCallback() {
        return exerciseWalkListQNObjCallback;
    }

    public void setExerciseWalkListQNObjCallback(QNObjCallback<List<QNExercise>> exerciseWalkListQNObjCallback) {
        this.exerciseWalkListQNObjCallback = exerciseWalkListQNObjCallback;
    }

    public QNObjCallback<List<QNExercise>> getExerciseFitnessListQNObjCallback() {
        return exerciseFitnessListQNObjCallback;
    }

    public void setExerciseFitnessListQNObjCallback(QNObjCallback<List<QNExercise>> exerciseFitnessListQNObjCallback) {
        this.exerciseFitnessListQNObjCallback = exerciseFitnessListQNObjCallback;
    }

    public QNObjCallback<List<QNExercise>> getExerciseBallListQNObjCallback() {
        return exerciseBallListQNObjCallback;
    }

    public void setExerciseBallListQNObjCallback(QNObjCallback<List<QNExercise>> exerciseBallListQNObjCallback) {
        this.exerciseBallListQNObjCallback = exerciseBallListQNObjCallback;
    }

    public QNObjCallback<List<QNExercise>> getExerciseSwimListQNObjCallback() {
        return exerciseSwimListQNObjCallback;
    }

    public void setExerciseSwimListQNObjCallback(QNObjCallback<List<QNExercise>> exerciseSwimListQNObjCallback) {
        this.exerciseSwimListQNObjCallback = exerciseSwimListQNObjCallback;
    }

    /**
     * Returns null after clearInteractive, so a bind result that arrives after a clear has no
     * stored callback to reach through this getter.
     */
    public QNBindResultCallback getQnBindResultCallback() {
        return qnBindResultCallback;
    }

    public void setQnBindResultCallback(QNBindResultCallback qnBindResultCallback) {
        this.qnBindResultCallback = qnBindResultCallback;
    }

    public QNObjCallback<QNExerciseData> getQnExerciseDataQNObjCallback() {
        return qnExerciseDataQNObjCallback;
    }

    /**
     * Returns the progress callback stored by setQnDfuProgressCallback. It is independent of the
     * result callback returned by getOtaCallback.
     */
    public QNDfuProgressCallback getQnDfuProgressCallback() {
        return qnDfuProgressCallback;
    }

    public void setQnDfuProgressCallback(QNDfuProgressCallback qnDfuProgressCallback) {
        this.qnDfuProgressCallback = qnDfuProgressCallback;
    }

    /**
     * Returns null after clearInteractive even if the update it was stored for has not finished.
     * Storing a new callback replaces the old one without calling it.
     */
    public QNResultCallback getOtaCallback() {
        return otaCallback;
    }

    public void setOtaCallback(QNResultCallback otaCallback) {
        this.otaCallback = otaCallback;
    }

    public QNResultCallback getSyncTimeCallback() {
        return syncTimeCallback;
    }

    /**
     * Like the other sync slots, this keeps only the latest callback. A second time sync stored
     * before the first is used replaces the first callback.
     */
    public void setSyncTimeCallback(QNResultCallback syncTimeCallback) {
        this.syncTimeCallback = syncTimeCallback;
    }
}
