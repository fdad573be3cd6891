package com.yolanda.health.qnblesdk.band;

import androidx.annotation.NonNull;

import com.yolanda.health.qnblesdk.bean.QNAlarm;
import com.yolanda.health.qnblesdk.bean.QNBandBaseConfig;
import com.yolanda.health.qnblesdk.bean.QNBandInfo;
import com.yolanda.health.qnblesdk.bean.QNBandMetrics;
import com.yolanda.health.qnblesdk.bean.QNCleanInfo;
import com.yolanda.health.qnblesdk.bean.QNExerciseData;
import com.yolanda.health.qnblesdk.bean.QNRealTimeData;
import com.yolanda.health.qnblesdk.bean.QNRemindMsg;
import com.yolanda.health.qnblesdk.bean.QNSitRemind;
import com.yolanda.health.qnblesdk.listener.QNBandEventListener;
import com.yolanda.health.qnblesdk.listener.QNBindResultCallback;
import com.yolanda.health.qnblesdk.listener.QNDfuProgressCallback;
import com.yolanda.health.qnblesdk.listener.QNObjCallback;
import com.yolanda.health.qnblesdk.listener.QNResultCallback;
import com.yolanda.health.qnblesdk.out.QNUser;

import java.util.Date;

public interface BandManagerApi {
    /**
     * 设置事件监听
     * 
     * @param listener
     */
    void setEventListener(@NonNull QNBandEventListener listener);

    /**
     * 绑定手环
     *
     * @param macAddress
     * @param callback
     */
    void bindBand(String macAddress, @NonNull QNBindResultCallback callback);

    /**
     * 取消绑定手环
     *
     * @param macAddress
     * @param callback
     */
    void cancelBind(String macAddress, @NonNull QNObjCallback<Boolean> callback);

    /**
     * 查询智能绑定
     * 
     * @param callback
     */
    void checkSameBindPhone(@NonNull QNObjCallback<Boolean> callback);

    /**
     * 查询手环信息 如：bindPhoneId
     * 
     * @param callback
     */
    void fetchBandInfo(@NonNull QNObjCallback<QNBandInfo> callback);

    /**
     * 同步时间
     * 
     * @param time
     * @param callback
     */
    void syncBandTime(@NonNull Date time, @NonNull QNResultCallback callback);

    /**
     * 闹钟
     * 
     * @param alarm
     */
    void syncAlarm(@NonNull QNAlarm alarm, @NonNull QNResultCallback callback);

    /**
     * 设置运动目标
     * 
     * @param goal
     */
    void syncGoal(int goal, @NonNull QNResultCallback callback);

    /**
     * 同步测量用户
     * 
     * @param qnUser
     * @param callback
     */
    void syncUser(@NonNull QNUser qnUser, @NonNull QNResultCallback callback);


    /**
     * 同步个人身体数据等
     * 
     * @param metrics
     * @param callback
     */
    void syncMetrics(@NonNull QNBandMetrics metrics, @NonNull QNResultCallback callback);

    /**
     * 同步久坐提醒数据
     * 
     * @param qnSitRemind
     * @param callback
     */
    void syncSitRemind(@NonNull QNSitRemind qnSitRemind, @NonNull QNResultCallback callback);

    /**
     * 开启关闭心率观察者模式
     * 
     * @param enable 开启关闭心率观察者模式
     * @param interval 间隔时间
     * @param callback
     */
    void syncHeartRateObserverMode(boolean enable, int interval, @NonNull QNResultCallback callback);


    /**
     * 查找手机指令
     * 
     * @param enable
     * @param callback
     */
    void syncFindPhone(boolean enable, @NonNull QNResultCallback callback);

    /**
     * 同步相机模式
     * 
     * @param isOn
     * @param callback
     */
    void syncCameraMode(boolean isOn, @NonNull QNResultCallback callback);

    /**
     * 同步手势识别开关状态
     * 
     * @param isOn
     * @param callback
     */
    void syncHandRecognizeMode(boolean isOn, @NonNull QNResultCallback callback);

    /**
     * 同步快捷设置
     * 
     * @param config
     * @param callback
     */
    void syncFastSetting(@NonNull QNBandBaseConfig config, @NonNull QNResultCallback callback);

    /**
     * 获取实时步数、卡路里、距离
     * 
     * @param callback
     */
    void syncRealTimeData(@NonNull QNObjCallback<QNRealTimeData> callback);

    /**
     * 来电提醒
     *
     * @param callName
     * @param callPhone
     * @param callback
     */
    void callRemind(String callName, @NonNull String callPhone, @NonNull QNResultCallback callback);

    /**
     * 消息提醒
     * 
     * @param remindMsg
     * @param callback
     */
    void msgRemind(@NonNull QNRemindMsg remindMsg, @NonNull QNResultCallback callback);

    /**
     * 清除数据
     * 
     * @param cleanInfo
     * @param callback
     */
    void reset(@NonNull QNCleanInfo cleanInfo, @NonNull QNResultCallback callback);

    /**
     * 软重启设备
     * 
     * @param callback
     */
    void reboot(@NonNull QNResultCallback callback);

    /**
     * 手环控制运动开关
     * 
     * @param type 运动类型
     * @param status 运动状态
     * @param callback
     */
    void setExerciseStatus(int type, int status, QNResultCallback callback);

    /**
     * 接受手环回传的运动状态数据
     * 
     * @param data
     * @param callback
     */
    void sendExerciseDatas(QNExerciseData data, QNObjCallback<QNExerciseData> callback);

    /**
     * 通知手环确认运动状态是否有效
     * 
     * @param valid
     * @param type
     * @param status
     * @param callback
     */
    void confirmBandModifyExerciseStatus(boolean valid, int type, int status, QNResultCallback callback);

    /**
     * 静息心率提醒
     * 
     * @param enable 开关 true 开启,false 关闭
     * @param limit 静息心率提醒大小
     * @param callback
     */
    void setHeartRemind(boolean enable, int limit, QNResultCallback callback);

    /**
     * 同步今日健康数据
     * 
     * @param type
     * @param callback
     * @param <T>
     */
    <T> void syncTodayHealthData(@NonNull int type, @NonNull QNObjCallback<T> callback);

    /**
     * 同步历史健康数据
     * 
     * @param type 记录数据类型
     * @param callback 回调
     * @param <T>
     */
    <T> void syncHistoryHealthData(@NonNull int type, @NonNull QNObjCallback<T> callback);

    /**
     * 设置手环服务信息
     *
     * @param serviceUuid 需要设置特征的service
     * @param operateFlag 操作指令
     * @param callback
     */
    void setBandServiceInfo(@NonNull String serviceUuid, @NonNull String operateFlag, QNResultCallback callback);

    /**
     * 设置手环进入DFU模式
     *
     * @param binUrl 固件下载路径
     * @param progressCallback ota升级进度回调 {@link  QNDfuProgressCallback}
     * @param callback OTA结果回调 {@link  QNResultCallback}
     */
    void startDfu(String binUrl, QNDfuProgressCallback progressCallback, QNResultCallback callback);

    /**
     * 取消与手环绑定
     *
     * @param callback
     */
    void cancelBindBand(QNObjCallback<Boolean> callback);
}
