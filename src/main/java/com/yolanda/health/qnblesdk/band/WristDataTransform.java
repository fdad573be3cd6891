/*
 * Converts between the app-facing QN bean and device types and the wrist library's request and
 * response models, in both directions, using only static methods that keep no state between calls.
 * Outgoing settings are copied field by field into wrist models, with weekday choices packed into
 * a bit mask. Incoming health data is split into sport, sleep and heart-rate parts, whose
 * per-segment records arrive as semicolon-separated text and are parsed into time-stamped items.
 * Integer tables translate exercise types, exercise states, health data types, result codes and
 * bind results between the two numbering schemes.
 */
package com.yolanda.health.qnblesdk.band;

import android.text.TextUtils;

import com.dravanex.qnble.utils.QNLogUtils;
import com.dravanex.wrist.constant.WristCmdConst;
import com.dravanex.wrist.constant.WristUnitConst;
import com.dravanex.wrist.model.WristAlarm;
import com.dravanex.wrist.model.WristBleUser;
import com.dravanex.wrist.model.WristCallPhone;
import com.dravanex.wrist.model.WristClearData;
import com.dravanex.wrist.model.WristDevice;
import com.dravanex.wrist.model.WristGoal;
import com.dravanex.wrist.model.WristHeartModel;
import com.dravanex.wrist.model.WristHeartRemind;
import com.dravanex.wrist.model.WristInfo;
import com.dravanex.wrist.model.WristMsg;
import com.dravanex.wrist.model.WristSectionState;
import com.dravanex.wrist.model.WristSedentary;
import com.dravanex.wrist.model.WristSport;
import com.dravanex.wrist.model.WristUnit;
import com.dravanex.wrist.model.response.WristDaySportDataDetail;
import com.dravanex.wrist.model.response.WristHealthData;
import com.dravanex.wrist.model.response.WristRealData;
import com.dravanex.wrist.model.response.WristSportData;
import com.yolanda.health.qnblesdk.bean.QNAlarm;
import com.yolanda.health.qnblesdk.bean.QNBandBaseConfig;
import com.yolanda.health.qnblesdk.bean.QNBandInfo;
import com.yolanda.health.qnblesdk.bean.QNBandMetrics;
import com.yolanda.health.qnblesdk.bean.QNCleanInfo;
import com.yolanda.health.qnblesdk.bean.QNExercise;
import com.yolanda.health.qnblesdk.bean.QNExerciseData;
import com.yolanda.health.qnblesdk.bean.QNExerciseItem;
import com.yolanda.health.qnblesdk.bean.QNHealthData;
import com.yolanda.health.qnblesdk.bean.QNHeartRate;
import com.yolanda.health.qnblesdk.bean.QNHeartRateItem;
import com.yolanda.health.qnblesdk.bean.QNRealTimeData;
import com.yolanda.health.qnblesdk.bean.QNRemindMsg;
import com.yolanda.health.qnblesdk.bean.QNSitRemind;
import com.yolanda.health.qnblesdk.bean.QNSleep;
import com.yolanda.health.qnblesdk.bean.QNSleepItem;
import com.yolanda.health.qnblesdk.bean.QNSport;
import com.yolanda.health.qnblesdk.bean.QNSportItem;
import com.yolanda.health.qnblesdk.bean.QNWeek;
import com.yolanda.health.qnblesdk.constant.CheckStatus;
import com.yolanda.health.qnblesdk.out.QNBleDevice;
import com.yolanda.health.qnblesdk.out.QNUser;
import com.yolanda.health.qnblesdk.utils.QNDateUtils;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * Holds only static conversion methods. Most builders return null when their main input is null,
 * so callers must check the result before sending it to the wrist library.
 */
public class WristDataTransform {

    /**
     * Log tag passed to QNLogUtils by the methods that log failed conversions.
     */
    private static final String TAG = "WristDataTransform";

    /**
     * The private constructor keeps this static utility class from being instantiated.
     */
    private WristDataTransform() {

    }

    /**
     * 根据QNBleDevice创建WristDevice
     * @param bleDevice 对象
     * @return WristDevice
     */
    public static WristDevice buildWristDevice(QNBleDevice bleDevice) {
        // A null device gives a null WristDevice rather than an empty one.
        if (bleDevice == null) {
            return null;
        }
        WristDevice wristDevice = new WristDevice();
        wristDevice.setBleName(bleDevice.getName());        // 蓝牙名
        // The QN device's mode id is stored as the wrist device's internal model.
        wristDevice.setInternalModel(bleDevice.getModeId());// 内部model
        wristDevice.setMac(bleDevice.getMac());             // mac地址

        return wristDevice;
    }

    /**
     * 根据QNUser创建WristBleUser
     * @param qnUser 对象
     * @return WristBleUser
     */
    public static WristBleUser buildWristUser(QNUser qnUser) {
        if (qnUser == null) {
            return null;
        }
        WristBleUser wristBleUser = new WristBleUser();
        wristBleUser.setWeight(qnUser.getWeight());   // 体重
        // Only the exact string "female" maps to 0. Any other gender text maps to 1, and a null
        // gender throws on equals.
        wristBleUser.setGender(qnUser.getGender().equals("female") ? 0 : 1);  // 性别
        wristBleUser.setHeight(qnUser.getHeight());   // 身高
        // The birthday is passed through unchanged; buildSectionState later turns it into an age
        // with QNDateUtils.calcAge.
        wristBleUser.setBirthday(qnUser.getBirthDay());   // 生日

        // Besides the body values, the user id is copied so the wrist user can be told apart.
        wristBleUser.setUserId(qnUser.getUserId());   // 用户ID

        return wristBleUser;
    }

    /**
     * 根据QNBandMetrics创建WristUnit
     * @param bandMetrics 对象
     * @return WristUnit
     */
    public static WristUnit buildWristMetrics(QNBandMetrics bandMetrics) {
        if (bandMetrics == null) {
            return null;
        }
        WristUnit wristUnit = new WristUnit();
        // The weight unit is chosen from the QN length unit. Zero selects the metric weight unit,
        // and any other value, not just 1, selects the British one.
        wristUnit.setWeightUnit(bandMetrics.getLengthUnit() == 0
                ? WristUnitConst.WEIGHT_METRIC_UNIT : WristUnitConst.WEIGHT_BRITISH_UNIT);   // 单位
        // As with the unit, only 0 picks Chinese and every other language code falls through to
        // English.
        wristUnit.setLanguageUnit(bandMetrics.getLanguageType() == 0
                ? WristUnitConst.LANGUAGE_CN_UNIT : WristUnitConst.LANGUAGE_EN_UNIT);   // 语言
        // Hour format 0 means a 24-hour clock, and any other value gives the 12-hour clock.
        wristUnit.setTimeUnit(bandMetrics.getHourFormat() == 0
                ? WristUnitConst.TIME_24_UNIT : WristUnitConst.TIME_12_UNIT);   // 时间

        return wristUnit;
    }

    /**
     * 将久坐提醒实体转换为久坐提醒数据
     * @param sitRemind 久坐提醒实体
     * @return 久坐提醒数据
     */
    public static WristSedentary buildWristSedentary(QNSitRemind sitRemind) {
        // Returns null either for a null reminder or when its week is null, since weekToFlag
        // reports that case as -1.
        if (sitRemind == null) {
            return null;
        }

        int weekFlag = weekToFlag(sitRemind.getWeek());
        // -1 is the only failure value weekToFlag returns, so a reminder with no days selected
        // still builds, with a flag of 0.
        if (weekFlag == -1) {
            return null;
        }

        WristSedentary wristSedentary = new WristSedentary();
        // 是否启动久坐提醒
        wristSedentary.setEnable(sitRemind.isOpenFlag());
        wristSedentary.setStartHour(sitRemind.getStartHour());
        wristSedentary.setStartMinute(sitRemind.getStartMinute());
        wristSedentary.setEndHour(sitRemind.getEndHour());
        wristSedentary.setEndMinute(sitRemind.getEndMinute());
        // The QN minute interval becomes the wrist time space between sitting reminders.
        wristSedentary.setTimeSpace(sitRemind.getMinuteInterval());
        wristSedentary.setWeekFlag(weekFlag);
        return wristSedentary;
    }

    /**
     * QNAlarm to WristAlarm
     * @param qnAlarm qnAlarm
     * @return WristAlarm
     */
    public static WristAlarm buildWristAlarm(QNAlarm qnAlarm) {
        // Like the sedentary builder, this needs a non-null alarm and a non-null week. Either
        // missing gives null, and weekToFlag logs the missing week.
        if (qnAlarm == null) {
            return null;
        }

        int weekFlag = weekToFlag(qnAlarm.getQnWeek());
        if (weekFlag == -1) {
            return null;
        }

        WristAlarm wristAlarm = new WristAlarm();
        // The alarm id becomes the wrist numFlag, which tells the alarm slots apart on the band.
        wristAlarm.setNumFlag(qnAlarm.getAlarmId());
        wristAlarm.setEnable(qnAlarm.isOpenFlag());
        wristAlarm.setHour(qnAlarm.getHour());
        wristAlarm.setMinute(qnAlarm.getMinute());
        wristAlarm.setWeekFlag(weekFlag);

        return wristAlarm;
    }

    /**
     * 创建WristGoal
     * @param stepGoal 运动目标
     */
    public static WristGoal buildWristGoal(int stepGoal) {
        // Never returns null; the step goal is copied as given, with no range check.
        WristGoal wristGoal = new WristGoal();
        wristGoal.setSportGoal(stepGoal);
        return wristGoal;
    }

    /**
     * QNCleanInfo to WristClearData
     * @param qnCleanInfo 需要清除的设置
     * @return WristClearData
     */
    public static WristClearData buildWristClear(QNCleanInfo qnCleanInfo) {
        // Each QN clean flag maps to one wrist clear flag. A null request gives null instead of a
        // request that clears nothing.
        if (qnCleanInfo == null) {
            return null;
        }
        WristClearData clearData = new WristClearData();
        clearData.setClearAlarm(qnCleanInfo.isAlarm());
        clearData.setClearGoal(qnCleanInfo.isGoal());
        // The metrics flag clears the wrist unit setting, the one buildWristMetrics fills.
        clearData.setClearUnit(qnCleanInfo.isMetrics());
        clearData.setClearSedentary(qnCleanInfo.isSitRemind());
        clearData.setClearLost(qnCleanInfo.isLostRemind());
        clearData.setClearHeartset(qnCleanInfo.isHeartRateObserver());
        clearData.setClearHandRecognize(qnCleanInfo.isHandRecognize());
        clearData.setClearBindSet(qnCleanInfo.isBindState());

        return clearData;
    }

    /**
     * 将QNWeek转换为周标志位
     * @param qnWeek 星期设置
     * @return 周标志位，失败返回-1
     */
    private static int weekToFlag(QNWeek qnWeek) {
        // Null is the only failure case. It is logged and written through QNLogUtils, and the -1
        // result makes both callers return null.
        if (qnWeek == null) {
            QNLogUtils.logAndWrite(TAG, "weekToFlag失败");
            return -1;
        }
        // 一周7天，每天一位
        // 星期天	星期六	星期五	星期四	星期三	星期二	星期一	预留
        // 0/1    0/1    0/1    0/1    0/1    0/1    0/1     0
        String monEnable = qnWeek.isMon() ? "1" : "0";
        String tuesEnable = qnWeek.isTues() ? "1" : "0";
        String wedEnable = qnWeek.isWed() ? "1" : "0";
        String thurEnable = qnWeek.isThur() ? "1" : "0";
        String friEnable = qnWeek.isFri() ? "1" : "0";
        String satEnable = qnWeek.isSat() ? "1" : "0";
        String sunEnable = qnWeek.isSun() ? "1" : "0";

        String weekEnable = sunEnable + satEnable + friEnable
                + thurEnable + wedEnable + tuesEnable + monEnable + "0";
        // The string is always exactly eight binary digits, so parseInt with radix 2 cannot fail
        // here and the result stays within 0 to 254.
        return Integer.parseInt(weekEnable, 2);
    }

    /**
     * transform wrist result code to CheckStatus
     * @param wristCode result code from the wrist sdk
     * @return CheckStatus
     */
    public static CheckStatus wristCodeToStatus(int wristCode) {
        // Stays null for any code not listed below, including a success code, so callers get null
        // for unmapped results.
        CheckStatus qnResultCode = null;
        switch (wristCode) {
            case 200:
                qnResultCode = CheckStatus.ERROR_BLUETOOTH_CLOSED;
                break;
            case 201:
                qnResultCode = CheckStatus.ERROR_BLE_ERROR;
                break;
            // The wrist code -1 is treated as a device response timeout.
            case -1:
                qnResultCode = CheckStatus.ERROR_DEVICE_RESPONSE_OVERTIME;
                break;
            case 205:
                qnResultCode = CheckStatus.ERROR_ILLEGAL_ARGUMENT;
                break;
            case 206:
                qnResultCode = CheckStatus.ERROR_DEVICE_UNCONNECTED_DEVICE;
                break;
        }
        return qnResultCode;
    }

    /***
     * QNBandBaseConfig  ---> WristSectionState
     */
    public static WristSectionState buildSectionState(QNBandBaseConfig bandBaseConfig) {
        // The config, its metrics and its user must all be present. A missing metrics or user is
        // logged and gives null rather than a partly filled state.
        if (bandBaseConfig == null) {
            return null;
        }
        QNBandMetrics bandMetrics = bandBaseConfig.getMetrics();
        if (bandMetrics == null) {
            QNLogUtils.logAndWrite(TAG, "buildSectionState--bandMetrics == null");
            return null;
        }
        QNUser qnUser = bandBaseConfig.getUser();
        if (qnUser == null) {
            QNLogUtils.logAndWrite(TAG, "buildSectionState--qnUser == null");
            return null;
        }
        WristSectionState sectionState = new WristSectionState();
        sectionState.setEnableAutoHeart(bandBaseConfig.isHeartRateObserverAuto());
        sectionState.setEnableRecognition(bandBaseConfig.isHandRecogEnable());
        sectionState.setEnableFind(bandBaseConfig.isFindPhoneEnable());
        sectionState.setEnableLost(bandBaseConfig.isLostEnable());
        sectionState.setSportGoal(bandBaseConfig.getStepGoal());
        // Reuses buildWristMetrics so the unit rules match the separate unit command. bandMetrics
        // was checked for null above, so wristUnit is never null here.
        WristUnit wristUnit = buildWristMetrics(bandMetrics);
        sectionState.setWeightUnit(wristUnit.getWeightUnit());     // 单位
        sectionState.setLanguageUnit(wristUnit.getLanguageUnit()); // 语言
        sectionState.setTimeUnit(wristUnit.getTimeUnit());        // 时间

        // qnUser was checked for null above, so buildWristUser returns an object here, with the
        // same gender mapping as the user command.
        WristBleUser wristBleUser = buildWristUser(qnUser);

        sectionState.setWeight(wristBleUser.getWeight());
        sectionState.setGender(wristBleUser.getGender());
        sectionState.setHeight(wristBleUser.getHeight());
        // The section state carries an age rather than a birthday, computed from the birthday by
        // QNDateUtils.calcAge.
        sectionState.setAge(QNDateUtils.calcAge(wristBleUser.getBirthday()));

        return sectionState;
    }

    /***
     * 获取配置好的来电信息
     * @param userName  用户名
     * @param userPhone 用户手机号
     * @return  WristCallPhone
     */
    public static WristCallPhone buildWristCall(String userName, String userPhone) {
        // The two checks differ: an empty user name is accepted, but a null name, or a null or
        // empty phone, gives null.
        if (userName == null || TextUtils.isEmpty(userPhone)) {
            return null;
        }
        WristCallPhone callPhone = new WristCallPhone();
        callPhone.setUserName(userName);
        callPhone.setUserPhone(userPhone);

        return callPhone;
    }

    /**
     * 设置消息提醒
     **/
    public static WristMsg buildWristMsg(QNRemindMsg remindMsg) {
        // The QN message type passes through unchanged as the wrist message type, so both sides
        // must use the same type numbers.
        if (remindMsg == null) {
            return null;
        }
        WristMsg wristMsg = new WristMsg();
        wristMsg.setMsgType(remindMsg.getType());
        wristMsg.setNotificationTitle(remindMsg.getTitle());
        // The message source becomes the notification name, and the content becomes the
        // notification text.
        wristMsg.setNotificationName(remindMsg.getSource());
        wristMsg.setNotificationText(remindMsg.getContent());

        return wristMsg;
    }

    /**
     * 实时运动数据
     * @param realData 手环返回数据
     * @return QNRealTimeData
     */
    public static QNRealTimeData buildQNRealTimeData(WristRealData realData) {
        // Null input gives null, so the real-time callback must check the result.
        if (realData == null) {
            return null;
        }
        QNRealTimeData qnRealTimeData = new QNRealTimeData();
        // Each reading is narrowed with an int cast before it is stored in the QN real-time data.
        qnRealTimeData.setHeartRate((int) realData.getCurHeart());
        qnRealTimeData.setSumActiveMinute((int) realData.getCurActiveTime());
        qnRealTimeData.setSumCalories((int) realData.getCurCalories());
        qnRealTimeData.setSumDistance((int) realData.getCurDistance());
        qnRealTimeData.setSumStep((int) realData.getCurStep());
        // The current sleep value is copied alongside the activity totals.
        qnRealTimeData.setSleep((int) realData.getCurSleep());

        return qnRealTimeData;
    }

    /**
     * 返回手环健康数据
     * @param wristHealthData 手环返回数据
     * @return QNHealthData
     */
    public static QNHealthData buildQNHealthData(WristHealthData wristHealthData) {
        if (wristHealthData == null) {
            return null;
        }

        // The day time stamp is one Date shared by the result and by each section built below. The
        // sport and heart records count their minutes from this same value.
        Date curDate = new Date(wristHealthData.getDayTimeStamp());

        QNHealthData healthData = new QNHealthData();
        // Each section below is set only when its guard value is positive, so a day without steps,
        // sleep or heart data leaves that section unset.
        healthData.setDate(curDate);

        // Sport
        if (wristHealthData.getWalk_step() > 0) {
            QNSport qnSport = new QNSport();
            qnSport.setDate(curDate);
            qnSport.setSumStep(wristHealthData.getWalk_step());
            qnSport.setSumCalories(wristHealthData.getBurn_calories());
            qnSport.setSumDistance(wristHealthData.getDistance());
            qnSport.setSumActiveMinute(wristHealthData.getTotal_active_time());
            String sportRecord = wristHealthData.getSport_record();
            // If the record is empty or malformed, recordToSportItems returns null and the sport
            // keeps its totals with no items.
            qnSport.setSportItems(recordToSportItems(wristHealthData.getDayTimeStamp(), sportRecord));
            healthData.setSport(qnSport);
        }

        // Sleep
        if (wristHealthData.getSleep_start_time() > 0) {
            QNSleep qnSleep = new QNSleep();
            qnSleep.setDate(curDate);
            int deepMinute = wristHealthData.getDeep_sleep_time();
            int lightMinute = wristHealthData.getLight_sleep_time();
            int wakeMinute = wristHealthData.getConscious_sleep_time();
            int activeMinute = wristHealthData.getActive_sleep_time();
            qnSleep.setSumDeepSleepMinute(deepMinute);
            qnSleep.setSumLightSleepMinute(lightMinute);
            qnSleep.setSumSoberMinute(wakeMinute);
            qnSleep.setSumSportMinute(activeMinute);
            // The total counts all four parts, awake and active minutes included. For example, 120
            // deep, 200 light, 15 awake and 5 active give 340.
            qnSleep.setSumSleepMinute(wakeMinute + deepMinute + lightMinute + activeMinute);

            String sleepRecord = wristHealthData.getSleep_record();
            // Sleep items are timed from the sleep start, not the day start, and the end time is
            // used only to check that the range is valid.
            qnSleep.setSleepItems(recordToSleepItems(wristHealthData.getSleep_start_time(), wristHealthData.getSleep_end_time(), sleepRecord));
            healthData.setSleep(qnSleep);
        }

        // HeartRate
        if (wristHealthData.getAverage_heart_rate() > 0) {
            QNHeartRate qnHeartRate = new QNHeartRate();
            qnHeartRate.setDate(curDate);
            qnHeartRate.setSmoothHeartRate(wristHealthData.getRest_heart_rate());
            qnHeartRate.setBurnFatThreshold(wristHealthData.getFat_exercise());
            qnHeartRate.setAerobicThreshold(wristHealthData.getCardiopul_monary_exercise());
            qnHeartRate.setLimitThreshold(wristHealthData.getPeak_exercise());

            String heartRecord = wristHealthData.getHeart_rate_record();
            // Heart items share the day start as their time base, as sport items do.
            qnHeartRate.setHeartRateItems(recordToHeartItems(wristHealthData.getDayTimeStamp(), heartRecord));
            healthData.setHeartRate(qnHeartRate);
        }

        return healthData;
    }

    /**
     * Parses a sport record of "startMinute,minutes,calories,distance,steps" entries separated by
     * semicolons, with the minutes counted from dayStartMills. It returns null for an empty
     * record, an empty entry, or any entry that fails to parse or has fewer than five fields.
     */
    private static List<QNSportItem> recordToSportItems(long dayStartMills, String sportRecord) {

        if (TextUtils.isEmpty(sportRecord)) {
            return null;
        }

        // Drops one trailing separator so the last real entry is not followed by an empty one.
        if (sportRecord.endsWith(";")) {
            sportRecord = sportRecord.substring(0, sportRecord.length() - 1);
        }

        List<QNSportItem> items = new ArrayList<>();
        try {
            String[] itemStrs = sportRecord.split(";");
            for (int i = 0; i < itemStrs.length; i++) {
                String itemStr = itemStrs[i];

                // An empty entry, such as between two adjacent semicolons, rejects the whole
                // record rather than skipping that entry.
                if (TextUtils.isEmpty(itemStr)) {
                    QNLogUtils.error(TAG, "recordToSportItems--itemStr：" + itemStr + ";i:" + i + ";itemStrs:" + itemStrs);
                    return null;
                }

                String[] details = itemStr.split(",");
                int startMinute = Integer.parseInt(details[0]);
                int minuteInterval = Integer.parseInt(details[1]);

                // Example: entry "60,30,120,2000,3000" with day start D gives a start of D +
                // 3,600,000 ms and an end of D + 5,400,000 ms, covering 30 minutes.
                long itemStartMills = startMinute * 60 * 1000 + dayStartMills;
                long itemEndMills = (startMinute + minuteInterval) * 60 * 1000 + dayStartMills;

                QNSportItem sportItem = new QNSportItem();
                // curCNT is the zero-based position of the entry in the record.
                sportItem.setCurCNT(i);
                sportItem.setStartDate(new Date(itemStartMills));
                sportItem.setEndDate(new Date(itemEndMills));
                // The active minutes are parsed again from the interval field, so they always
                // equal the span between start and end.
                sportItem.setActiveMinute(Integer.parseInt(details[1]));
                sportItem.setCalories(Integer.parseInt(details[2]));
                sportItem.setDistance(Integer.parseInt(details[3]));
                sportItem.setStep(Integer.parseInt(details[4]));
                items.add(sportItem);
            }
            return items;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Parses a sleep record of "endMinute,sleepType" entries. Each end minute is counted from
     * sleepStartMills, and each item starts where the previous one ended, so the items cover the
     * night without gaps.
     */
    private static List<QNSleepItem> recordToSleepItems(long sleepStartMills, long sleepEndMills, String sleepRecord) {
        // A zero start or end time counts as no sleep session, just like an empty record.
        if (TextUtils.isEmpty(sleepRecord) || sleepStartMills == 0 || sleepEndMills == 0) {
            return null;
        }

        // An end that is not after the start is logged and gives null. sleepEndMills is not used
        // again, so items are not clipped to it.
        if (sleepStartMills >= sleepEndMills) {
            QNLogUtils.error(TAG, "recordToSleepItems--sleepStartMills：" + sleepStartMills + ";sleepEndMills:" + sleepEndMills + ";sleepRecord:" + sleepRecord);
            return null;
        }

        if (sleepRecord.endsWith(";")) {
            sleepRecord = sleepRecord.substring(0, sleepRecord.length() - 1);
        }

        List<QNSleepItem> items = new ArrayList<>();
        try {
            String[] itemStrs = sleepRecord.split(";");
            // Carries the previous entry's end minute. Starting at 0 makes the first item begin
            // exactly at the sleep start.
            int lastEndMinute = 0;
            for (int i = 0; i < itemStrs.length; i++) {
                String itemStr = itemStrs[i];
                if (TextUtils.isEmpty(itemStr)) {
                    QNLogUtils.error(TAG, "recordToSleepItems--itemStr：" + itemStr + ";i:" + i + ";itemStrs:" + itemStrs);
                    return null;
                }

                String[] curDetails = itemStr.split(",");

                // Example with sleep start S and record "30,1;90,2": the first item runs from S to
                // S + 1,800,000 ms (30 minutes, type 1), and the second from S + 1,800,000 to S +
                // 5,400,000 ms (60 minutes, type 2).
                long itemStartMills = lastEndMinute * 60 * 1000 + sleepStartMills; // 开始时间

                int endMinute = Integer.parseInt(curDetails[0]);
                // Updated before the end time is computed, ready for the next entry; the current
                // start was already fixed above.
                lastEndMinute = endMinute;
                int sleepMode = Integer.parseInt(curDetails[1]);

                long itemEndMills = endMinute * 60 * 1000 + sleepStartMills; // 结束时间

                QNSleepItem sleepItem = new QNSleepItem();
                sleepItem.setCurCNT(i);
                sleepItem.setStartDate(new Date(itemStartMills));
                sleepItem.setEndDate(new Date(itemEndMills));
                // The duration comes from the two stamps, in whole minutes, so it equals the end
                // minute minus the previous end minute.
                sleepItem.setSleepMinute((int) ((itemEndMills - itemStartMills) / 1000 / 60));
                sleepItem.setSleepType(sleepMode);
                items.add(sleepItem);
            }

            return items;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Parses a heart-rate record of "minute,rate" entries separated by semicolons. Each entry
     * becomes a point in time, not an interval. The empty-record, empty-entry and parse-failure
     * rules match recordToSportItems.
     */
    private static List<QNHeartRateItem> recordToHeartItems(long dayStartMills, String heartRecord) {

        if (TextUtils.isEmpty(heartRecord)) {
            return null;
        }

        if (heartRecord.endsWith(";")) {
            heartRecord = heartRecord.substring(0, heartRecord.length() - 1);
        }

        List<QNHeartRateItem> items = new ArrayList<>();
        try {
            String[] itemStrs = heartRecord.split(";");
            for (int i = 0; i < itemStrs.length; i++) {
                String itemStr = itemStrs[i];

                // One empty entry rejects the whole record, as in the sport parser.
                if (TextUtils.isEmpty(itemStr)) {
                    QNLogUtils.error(TAG, "recordToSportItems--itemStr：" + itemStr + ";i:" + i + ";itemStrs:" + itemStrs);
                    return null;
                }

                String[] details = itemStr.split(",");
                int startMinute = Integer.parseInt(details[0]);
                int heartRate = Integer.parseInt(details[1]);

                // Example: entry "480,72" gives a point 28,800,000 ms, eight hours, after
                // dayStartMills, with a rate of 72.
                long itemStartMills = startMinute * 60 * 1000 + dayStartMills;

                QNHeartRateItem heartRateItem = new QNHeartRateItem();
                heartRateItem.setCurCNT(i);
                heartRateItem.setDate(new Date(itemStartMills));
                heartRateItem.setHeartRate(heartRate);
                items.add(heartRateItem);
            }
            return items;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /***
     * 手环信息转换
     * WristInfo --> QNBandInfo
     * @param wristInfo 手环对象
     * @return QNBandInfo
     */
    public static QNBandInfo buidBandInfo(WristInfo wristInfo) {
        // Null input gives null; otherwise three fields are copied.
        if (wristInfo == null) {
            return null;
        }
        QNBandInfo bandInfo = new QNBandInfo();
        // The battery information becomes the band's electric value.
        bandInfo.setElectric(wristInfo.getBatteryInfo());
        bandInfo.setFirmwareVer(wristInfo.getFirmwareVersion());
        // The hardware version is taken from the wrist BLE version.
        bandInfo.setHardwareVer(wristInfo.getBleVersion());
        return bandInfo;
    }

    /**
     * Builds the heart-rate measuring mode sent to the band. The interval is passed through
     * without a range check.
     */
    public static com.dravanex.wrist.model.WristHeartModel buildWristHeartModel(boolean isAutoMode, int interval) {
        WristHeartModel wristHeartModel = new WristHeartModel();
        wristHeartModel.setAuto(isAutoMode);
        wristHeartModel.setHeartInterval(interval);

        return wristHeartModel;
    }

    /**
     * Builds the heart-rate alert setting from the open flag and the alert value, with no
     * validation of the value.
     */
    public static WristHeartRemind buildWristHeartRemind(boolean openFlag, int heartRateValue) {
        WristHeartRemind wristHeartRemind = new WristHeartRemind();
        wristHeartRemind.setEnable(openFlag);
        wristHeartRemind.setHeartRateValue(heartRateValue);

        return wristHeartRemind;
    }

    /**
     * Exercise type transform from WristSDK to BandSDK
     * Wrist: 23, 87, 39, 55, 71
     * Band:  1,  2,  3,  4,  5
     */
    public static int wristTypeToBandType(int wristType) {
        // Any wrist type not in the table maps to 0, which matches none of the band types 1 to 5.
        int exerciseType = 0;
        switch (wristType) {
            case 23:
                exerciseType = 1;
                break;
            case 87:
                exerciseType = 2;
                break;
            case 39:
                exerciseType = 3;
                break;
            case 55:
                exerciseType = 4;
                break;
            case 71:
                exerciseType = 5;
                break;
        }
        // The table is the exact inverse of bandTypeToWristType. For example, wrist 87 becomes
        // band 2, and band 2 converts back to 87.
        return exerciseType;
    }

    /**
     * Exercise type transform from BandSDK to WristSDK
     * Band:  1,  2,  3,  4,  5
     * Wrist: 23, 87, 39, 55, 71
     */
    public static int bandTypeToWristType(int bandType) {
        // Unknown band types give 0, which buildWristSport then sends as the sport type.
        int wristType = 0;
        switch (bandType) {
            case 1:
                wristType = 23;
                break;
            case 2:
                wristType = 87;
                break;
            case 3:
                wristType = 39;
                break;
            case 4:
                wristType = 55;
                break;
            case 5:
                wristType = 71;
                break;
        }
        return wristType;
    }

    /**
     * Exercise State Transform between Wrist and Band
     * Wrist: Start = 0x15/0x25/0x35/0x45/0x55, Pause = 0x16/0x26/0x36/0x46/0x56, End = 0x18/0x28/0x38/0x48/0x58
     * Band:  Start = 1, Pause = 2, End = 3
     */
    public static int wristStatusToBandStatus(int wristStatus) {
        // The high nibble names the exercise and the low nibble the state: 5 is start, 6 is pause
        // and 8 is end. Any other value, or a high nibble outside 1 to 5, returns 0.
        int exerciseStatus = 0;
        switch (wristStatus) {
            case 0x15:
            case 0x25:
            case 0x35:
            case 0x45:
            case 0x55:
                exerciseStatus = 1;
                break;
            // For example, 0x36 falls here and becomes pause, 2, whatever exercise its high nibble
            // names.
            case 0x16:
            case 0x26:
            case 0x36:
            case 0x46:
            case 0x56:
                exerciseStatus = 2;
                break;
            case 0x18:
            case 0x28:
            case 0x38:
            case 0x48:
            case 0x58:
                exerciseStatus = 3;
                break;
        }
        return exerciseStatus;
    }

    /**
     * transform health data type to the wrist command of the current day
     */
    public static int healthTypeToDayToCmdType(int healthDataType) {
        // Codes 300 to 307 each map to a today sync command, and anything else leaves 0.
        int cmdType = 0;
        switch (healthDataType) {
            case 300:
                cmdType = WristCmdConst.CMD_TYPE_SYN_TODAY_SPORT_DATA;
                break;
            case 301:
                cmdType = WristCmdConst.CMD_TYPE_SYN_TODAY_SLEEP_DATA;
                break;
            case 302:
                cmdType = WristCmdConst.CMD_TYPE_SYN_TODAY_RATE_DATA;
                break;
            case 303:
                cmdType = WristCmdConst.CMD_TYPE_SYN_TODAY_WALK_DATA;
                break;
            case 304:
                cmdType = WristCmdConst.CMD_TYPE_SYN_TODAY_RUNNING_DATA;
                break;
            case 305:
                cmdType = WristCmdConst.CMD_TYPE_SYN_TODAY_FITNESS_DATA;
                break;
            case 306:
                cmdType = WristCmdConst.CMD_TYPE_SYN_TODAY_BALL_DATA;
                break;
            case 307:
                cmdType = WristCmdConst.CMD_TYPE_SYN_TODAY_SWIM_DATA;
                break;
            default:
                break;
        }
        return cmdType;
    }

    /**
     * transform health data type to the wrist history command
     */
    public static int healthTypeHistoryToCmdType(int healthDataType) {
        // Uses the same eight codes as the today table, but picks the history sync commands, so a
        // caller chooses the table by whether it wants today's data or older data.
        int cmdType = 0;
        switch (healthDataType) {
            case 300:
                cmdType = WristCmdConst.CMD_TYPE_SYN_HISTORY_SPORT_DATA;
                break;
            case 301:
                cmdType = WristCmdConst.CMD_TYPE_SYN_HISTORY_SLEEP_DATA;
                break;
            case 302:
                cmdType = WristCmdConst.CMD_TYPE_SYN_HISTORY_RATE_DATA;
                break;
            case 303:
                cmdType = WristCmdConst.CMD_TYPE_SYN_HISTORY_WALK_DATA;
                break;
            case 304:
                cmdType = WristCmdConst.CMD_TYPE_SYN_HISTORY_RUNNING_DATA;
                break;
            case 305:
                cmdType = WristCmdConst.CMD_TYPE_SYN_HISTORY_FITNESS_DATA;
                break;
            case 306:
                cmdType = WristCmdConst.CMD_TYPE_SYN_HISTORY_BALL_DATA;
                break;
            case 307:
                cmdType = WristCmdConst.CMD_TYPE_SYN_HISTORY_SWIM_DATA;
                break;
            default:
                break;
        }
        return cmdType;
    }


    /**
     * Exercise state transform from band exercise state (0x51 - 0x54) to wrist sport state
     * Type 1: 0x11 - 0x14
     * Type 2: 0x51 - 0x54
     * Type 3: 0x21 - 0x24
     * Type 4: 0x31 - 0x34
     * Type 5: 0x41 - 0x44
     */
    public static int transExerciseStatusToSportStatus(int exerciseType, int exerciseStatus) {
        // Only 0x51 to 0x54 are recognized as input states. The low digit is kept and the high
        // nibble is replaced per exercise type: 1 gives 0x1_, 2 keeps 0x5_, 3 gives 0x2_, 4 gives
        // 0x3_ and 5 gives 0x4_. For example, type 4 with 0x53 gives 0x33. Anything else returns
        // 0.
        int sportStatus = 0;
        switch (exerciseType) {
            case 1:
                if (exerciseStatus == 0x51) {
                    sportStatus = 0x11;
                } else if (exerciseStatus == 0x53) {
                    sportStatus = 0x13;
                } else if (exerciseStatus == 0x54) {
                    sportStatus = 0x14;
                } else if (exerciseStatus == 0x52) {
                    sportStatus = 0x12;
                }
                break;
            case 2:
                // Type 2 already uses the 0x5_ range, so the state passes through unchanged.
                if (exerciseStatus == 0x51) {
                    sportStatus = 0x51;
                } else if (exerciseStatus == 0x53) {
                    sportStatus = 0x53;
                } else if (exerciseStatus == 0x54) {
                    sportStatus = 0x54;
                } else if (exerciseStatus == 0x52) {
                    sportStatus = 0x52;
                }
                break;
            case 3:
                if (exerciseStatus == 0x51) {
                    sportStatus = 0x21;
                } else if (exerciseStatus == 0x53) {
                    sportStatus = 0x23;
                } else if (exerciseStatus == 0x54) {
                    sportStatus = 0x24;
                } else if (exerciseStatus == 0x52) {
                    sportStatus = 0x22;
                }
                break;
            case 4:
                if (exerciseStatus == 0x51) {
                    sportStatus = 0x31;
                } else if (exerciseStatus == 0x53) {
                    sportStatus = 0x33;
                } else if (exerciseStatus == 0x54) {
                    sportStatus = 0x34;
                } else if (exerciseStatus == 0x52) {
                    sportStatus = 0x32;
                }
                break;
            case 5:
                if (exerciseStatus == 0x51) {
                    sportStatus = 0x41;
                } else if (exerciseStatus == 0x53) {
                    sportStatus = 0x43;
                } else if (exerciseStatus == 0x54) {
                    sportStatus = 0x44;
                } else if (exerciseStatus == 0x52) {
                    sportStatus = 0x42;
                }
                break;
            default:
                break;
        }
        return sportStatus;
    }

    /**
     * Exercise state transform from band state to wrist sport state
     * Band:  Start = 1, Pause = 2, End = 3
     * Wrist: Start = 0x15/0x55/0x25/0x35/0x45, Pause = 0x16/0x56/0x26/0x36/0x46, End = 0x18/0x58/0x28/0x38/0x48
     */
    public static int transBandExerciseStatusToSportStatus(int exerciseType, int exerciseStatus) {
        // Builds the wrist state code from a band type and a band state of 1, 2 or 3, which become
        // low nibbles 5, 6 and 8. The high nibble per type matches the table above. Feeding the
        // result to wristStatusToBandStatus returns the original band state. Unknown types or
        // states give 0.
        int sportStatus = 0;
        switch (exerciseType) {
            case 1:
                if (exerciseStatus == 1) {
                    sportStatus = 0x15;
                } else if (exerciseStatus == 2) {
                    sportStatus = 0x16;
                } else if (exerciseStatus == 3) {
                    sportStatus = 0x18;
                }
                break;
            case 2:
                if (exerciseStatus == 1) {
                    // Type 2 uses the 0x5_ block here too, matching the type 2 entries of
                    // transExerciseStatusToSportStatus.
                    sportStatus = 0x55;
                } else if (exerciseStatus == 2) {
                    sportStatus = 0x56;
                } else if (exerciseStatus == 3) {
                    sportStatus = 0x58;
                }
                break;
            case 3:
                if (exerciseStatus == 1) {
                    sportStatus = 0x25;
                } else if (exerciseStatus == 2) {
                    sportStatus = 0x26;
                } else if (exerciseStatus == 3) {
                    sportStatus = 0x28;
                }
                break;
            case 4:
                if (exerciseStatus == 1) {
                    sportStatus = 0x35;
                } else if (exerciseStatus == 2) {
                    sportStatus = 0x36;
                } else if (exerciseStatus == 3) {
                    sportStatus = 0x38;
                }
                break;
            case 5:
                if (exerciseStatus == 1) {
                    sportStatus = 0x45;
                } else if (exerciseStatus == 2) {
                    sportStatus = 0x46;
                } else if (exerciseStatus == 3) {
                    sportStatus = 0x48;
                }
                break;
            default:
                break;
        }
        return sportStatus;
    }

    /**
     * transform From ExerciseData to WristSport
     */
    public static WristSport buildWristSport(QNExerciseData exerciseData) {
        // The argument is used without a null check. The type is converted to the wrist numbering,
        // so an unknown band type is sent as 0.
        WristSport wristSport = new WristSport();
        wristSport.setStep(exerciseData.getStep());
        wristSport.setSportType(bandTypeToWristType(exerciseData.getExerciseType()));
        // Splits the exercise seconds into a clock time. For example, 3725 seconds gives 1 hour, 2
        // minutes and 5 seconds.
        wristSport.setSportTimeHours(exerciseData.getExerciseTime() / 3600);   // 小时
        wristSport.setSportTimeMinutes((exerciseData.getExerciseTime() % 3600) / 60); // 分钟
        wristSport.setSportTimeSeconds(exerciseData.getExerciseTime() % 60);  // 秒

        // The pace is stored as total seconds per kilometre and split the same way. For example,
        // 385 becomes 6 minutes and 25 seconds.
        wristSport.setMinkmSeconds(exerciseData.getMinkm() % 60); // 秒
        wristSport.setMinkmMinutes(exerciseData.getMinkm() / 60); // 分钟
        wristSport.setHeartRate(exerciseData.getHeartRate());
        wristSport.setCalories(exerciseData.getCalories());
        wristSport.setDistance(exerciseData.getDistance());
        return wristSport;
    }

    /**
     * check whether the health data type is a band data type (300 - 307)
     *
     * @param healthDataType NO.
     * @return true false
     */
    public static boolean checkHealthType(int healthDataType) {
        // Accepts exactly the eight codes 300 to 307 that both command tables map, in any order of
        // checks.
        return healthDataType == 300 ||
                healthDataType == 301 ||
                healthDataType == 302 ||
                healthDataType == 304 ||
                healthDataType == 303 ||
                healthDataType == 305 ||
                healthDataType == 306 ||
                healthDataType == 307;
    }

    /**
     * Maps each wrist sport detail to one exercise item in the same order. An empty input gives an
     * empty list, and a null input throws when the loop starts.
     */
    public static List<QNExerciseItem> TransSportToExercise(List<WristDaySportDataDetail> runningDetails) {
        List<QNExerciseItem> list = new ArrayList<>();
        for (WristDaySportDataDetail data : runningDetails) {
            QNExerciseItem exerciseItem = new QNExerciseItem();

            exerciseItem
                    .setStep(data.getStep())
                    .setCalories(data.getCalories())
                    .setDistance(data.getDistance())
                    .setMinkm(data.getMinkmMinutes() * 60 + data.getMinkmSeconds())
                    .setExerciseTime(data.getSportTime())
                    .setHeartRate(data.getMaxRate())
                    .setStartDate(new Date(data.getStartTime()))
                    .setEndDate(new Date(data.getEndTime()))
                    .setMinHeartRate(data.getMinHeartRate())
                    .setAveHeartRate(data.getAveHeartRate());
            list.add(exerciseItem);
        }
        return list;
    }

    /**
     * Builds the same sport section as buildQNHealthData, with its step guard and record parsing,
     * but returns null when there are no steps. The argument is not null-checked.
     */
    public static QNSport buildSportData(WristHealthData wristHealthData) {
        // Sport
        if (wristHealthData.getWalk_step() > 0) {
            QNSport qnSport = new QNSport();
            qnSport.setDate(new Date(wristHealthData.getDayTimeStamp()));
            qnSport.setSumStep(wristHealthData.getWalk_step());
            qnSport.setSumCalories(wristHealthData.getBurn_calories());
            qnSport.setSumDistance(wristHealthData.getDistance());
            qnSport.setSumActiveMinute(wristHealthData.getTotal_active_time());
            String sportRecord = wristHealthData.getSport_record();
            qnSport.setSportItems(recordToSportItems(wristHealthData.getDayTimeStamp(), sportRecord));
            return qnSport;
        }
        return null;
    }

    /**
     * Picks the detail list by band exercise type: 1 walk, 2 running, 3 fitness, 4 ball and 5
     * swim. It returns null for any other type or when the chosen list is empty. The detail lists
     * are dereferenced without null checks.
     */
    public static QNExercise buildExerciseData(WristHealthData wristHealthData, int qnBandExerciseType) {
        if (qnBandExerciseType == 2) {
            // Only the list for the requested type is read, so one call yields at most one
            // exercise, dated by the day time stamp.
            if (!wristHealthData.getRunningDetails().isEmpty()) {
                QNExercise running = new QNExercise();
                running
                        .setExerciseType(2)
                        .setDate(new Date(wristHealthData.getDayTimeStamp()))
                        .setExerciseItems(TransSportToExercise(wristHealthData.getRunningDetails()));
                return running;
            }
        } else if (qnBandExerciseType == 1) {
            if (!wristHealthData.getWalkDetails().isEmpty()) {
                QNExercise walk = new QNExercise();
                walk
                        .setExerciseType(1)
                        .setDate(new Date(wristHealthData.getDayTimeStamp()))
                        .setExerciseItems(TransSportToExercise(wristHealthData.getWalkDetails()));
                return walk;
            }
        } else if (qnBandExerciseType == 3) {
            if (!wristHealthData.getFitnessDetails().isEmpty()) {
                QNExercise fitness = new QNExercise();
                fitness
                        .setExerciseType(3)
                        .setDate(new Date(wristHealthData.getDayTimeStamp()))
                        .setExerciseItems(TransSportToExercise(wristHealthData.getFitnessDetails()));
                return fitness;
            }
        } else if (qnBandExerciseType == 4) {
            if (!wristHealthData.getBallDetails().isEmpty()) {
                QNExercise ball = new QNExercise();
                ball
                        .setExerciseType(4)
                        .setDate(new Date(wristHealthData.getDayTimeStamp()))
                        .setExerciseItems(TransSportToExercise(wristHealthData.getBallDetails()));
                return ball;
            }
        } else if (qnBandExerciseType == 5) {
            if (!wristHealthData.getSwimDetails().isEmpty()) {
                QNExercise swim = new QNExercise();
                swim
                        .setExerciseType(5)
                        .setDate(new Date(wristHealthData.getDayTimeStamp()))
                        .setExerciseItems(TransSportToExercise(wristHealthData.getSwimDetails()));
                return swim;
            }

        }
        return null;
    }

    /**
     * Builds the same sleep section as buildQNHealthData, including the four-part total and sleep
     * items timed from the sleep start, and returns null when no sleep start is recorded.
     */
    public static QNSleep buildSleepData(WristHealthData wristHealthData) {
        // Sleep
        if (wristHealthData.getSleep_start_time() > 0) {
            QNSleep qnSleep = new QNSleep();
            qnSleep.setDate(new Date(wristHealthData.getDayTimeStamp()));
            int deepMinute = wristHealthData.getDeep_sleep_time();
            int lightMinute = wristHealthData.getLight_sleep_time();
            int wakeMinute = wristHealthData.getConscious_sleep_time();
            int activeMinute = wristHealthData.getActive_sleep_time();
            qnSleep.setSumDeepSleepMinute(deepMinute);      // 深睡
            qnSleep.setSumLightSleepMinute(lightMinute); // 浅睡
            qnSleep.setSumSoberMinute(wakeMinute);          // 清醒
            qnSleep.setSumSportMinute(activeMinute);        // 活动
            qnSleep.setSumSleepMinute(wakeMinute + deepMinute + lightMinute + activeMinute);        // 总睡眠

            String sleepRecord = wristHealthData.getSleep_record();
            qnSleep.setSleepItems(recordToSleepItems(wristHealthData.getSleep_start_time(), wristHealthData.getSleep_end_time(), sleepRecord));
            return qnSleep;
        }
        return null;
    }

    /**
     * Builds the same heart-rate section as buildQNHealthData. It is kept only when the average
     * rate is positive, and the items are timed from the day start.
     */
    public static QNHeartRate buildHeartRateData(WristHealthData wristHealthData) {
        // HeartRate
        if (wristHealthData.getAverage_heart_rate() > 0) {
            QNHeartRate qnHeartRate = new com.yolanda.health.qnblesdk.bean.QNHeartRate();
            qnHeartRate.setDate(new Date(wristHealthData.getDayTimeStamp()));
            qnHeartRate.setSmoothHeartRate(wristHealthData.getRest_heart_rate());    // 静息心率
            qnHeartRate.setBurnFatThreshold(wristHealthData.getFat_exercise());      // 脂肪燃烧率
            qnHeartRate.setAerobicThreshold(wristHealthData.getCardiopul_monary_exercise());    //有氧率
            qnHeartRate.setLimitThreshold(wristHealthData.getPeak_exercise());       // 极限率

            String heartRecord = wristHealthData.getHeart_rate_record();
            qnHeartRate.setHeartRateItems(recordToHeartItems(wristHealthData.getDayTimeStamp(), heartRecord));
            return qnHeartRate;
        }
        return null;
    }

    /**
     * transform Bind Result between SDK
     * unknown codes map to 100
     */
    public static int transBindResult(int bindStatus) {
        // Maps wrist bind codes to the SDK's bind codes. 101 and 103 swap to 102 and 101, 104 and
        // 105 move to 201 and 202, and 100, 102 or any other code give 100.
        int status;
        switch (bindStatus) {
            case 100:
                status = 100;
                break;
            case 101:
                status = 102;
                break;
            case 103:
                status = 101;
                break;
            case 104:
                status = 201;
                break;
            case 105:
                status = 202;
                break;
            default:
                status = 100;
                break;
        }
        return status;
    }

    /**
     * Reverses buildWristSport: the clock parts are joined back into seconds (1 h, 2 min, 5 s
     * gives 3725), the pace parts into seconds per kilometre, and the wrist type into the band
     * type, with 0 for unknown types. The argument is not null-checked.
     */
    public static QNExerciseData transSportDataToQNExercise(WristSportData wristSportData) {
        QNExerciseData qnExerciseData = new QNExerciseData();
        qnExerciseData.setDistance(wristSportData.getDistance())
                .setStep(wristSportData.getStep())
                .setExerciseTime(wristSportData.getSportTimeHours() * 60 * 60 + wristSportData.getSportTimeMinutes() * 60 + wristSportData.getSportTimeSeconds())
                .setHeartRate(wristSportData.getHeartRate())
                .setCalories(wristSportData.getCalories())
                .setExerciseType(wristTypeToBandType(wristSportData.getSportType()))
                .setMinkm(wristSportData.getMinkmMinutes() * 60 + wristSportData.getMinkmSeconds());
        return qnExerciseData;
    }
}
