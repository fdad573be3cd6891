/*
 * Decodes the byte packets a wrist device sends during a history sync and gathers them into one
 * WristHealthData per calendar day. Each stream has a decode method that switches on packet byte
 * 2. The streams are step sport, sleep, heart rate, running, walking, fitness, ball and swim. 0x01
 * is a header that sets the shared dayTimeStamp, body packets are summed into fields and string
 * builders, and a short 0x02 packet calls the stream's build method. Each build merges into the
 * dataMap entry for dayTimeStamp and then zeroes its sums, so several streams of one date fill one
 * record. fetchHealthDatas hands out all records and empties the map. Because dayTimeStamp is
 * shared, a header from another stream arriving between a stream's header and its closing packet
 * moves that stream's data to the other date.
 */
package com.dravanex.wrist.decoder;

import android.text.TextUtils;

import com.dravanex.qnble.utils.QNLogUtils;
import com.dravanex.wrist.model.WristBleUser;
import com.dravanex.wrist.model.response.WristDaySportDataDetail;
import com.dravanex.wrist.model.response.WristHealthData;
import com.dravanex.wrist.utils.ConvertUtils;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Every field below is plain instance state with no locking, and each decode call carries on from
 * the state the last one left. Packets of one sync therefore go through one instance, in arrival
 * order.
 */
public class WristDecodeHelper implements WristDecode {
    private static final String TAG = "WristDecodeHelper";
    /**
     * User whose id is stamped on each newly created day record; an empty id is used while it is
     * null. Records already in dataMap keep the id they were created with.
     */
    private WristBleUser mUser;
    /**
     * Day records keyed by local midnight in epoch milliseconds, so every stream decoded for the
     * same date lands in one object. The key 0 is never stored, because every build method returns
     * early when dayTimeStamp is 0.
     */
    private Map<Long, WristHealthData> dataMap = new HashMap<>();
    /**
     * Progress counter read from outside. It gains one for each sport packet, 5 when sleep closes
     * and 15 when heart rate closes, and nothing here resets it.
     */
    public int curDecodeNum;
    /**
     * Local midnight of the date named by the latest header of any stream. 0 marks a header with
     * year 0 and makes the next build discard. buildSportData also sets it back to 0 after
     * storing.
     */
    private long dayTimeStamp;


    public WristDecodeHelper(WristBleUser user) {
        mUser = user;
    }

    /**
     * Only records created after this call get the new user's id.
     */
    public void setUser(WristBleUser user) {
        mUser = user;
    }

    /**
     * Collects "offset,interval,cal,distance,step;" entries for the current day until
     * buildSportData copies it into the record or drops it.
     */
    private StringBuilder sportRecordBuilder = new StringBuilder();
    private int stepData, timeData, calData, distanceData;//总步数,运动时长,总卡路里，总距离
    /**
     * Read from the header and used as the multiplier in each group's time offset. It is zeroed
     * after a build, so body groups decoded before the next header get offset 0.
     */
    private int stepTimeSpace;//数据记录间隔
    /**
     * Counts every decoded group since the header, including zero-step ones, so offsets stay on
     * the interval grid even when groups are skipped from the record.
     */
    private int stepGroupCnt;//数据组计数


    @Override
    public void decodeSportData(byte[] dataArray) {
        // The counter moves before the switch, so header, totals and closing packets each add one
        // too, not only body packets.
        curDecodeNum++;
        QNLogUtils.log(TAG, "decoderSportData--同步运动数据进度:", curDecodeNum);
        // Byte 2 selects the packet kind: 0x01 is the header, 0x02 is either the day totals or the
        // closing packet depending on length, and any other value is a body packet of packed
        // groups.
        switch (dataArray[2]) {
            case 0x01:
                // Year comes from bytes 4 and 5 through ConvertUtils. Month, day and interval are
                // single bytes at 6, 7 and 10, and byte 12 is only logged.
                int year = ConvertUtils.convertInt(dataArray[5], dataArray[4]);
                QNLogUtils.log(TAG, "decoderSportData--当天运动数据:" + year + "年" + dataArray[6]
                        + " 月 " + dataArray[7] + "日" + dataArray[12] + " 条数据");
                stepTimeSpace = dataArray[10];
                // Restarts the group counter so this day's offsets count from its own first group.
                stepGroupCnt = 0;

                // The calendar starts from the current local time, so each field down to
                // milliseconds is set to land exactly on local midnight of the header date.
                Calendar calendar = Calendar.getInstance();
                calendar.set(Calendar.YEAR, year);
                // Calendar months start at 0, so a device month of 3 is set as 2.
                calendar.set(Calendar.MONTH, dataArray[6] - 1);
                calendar.set(Calendar.DATE, dataArray[7]);
                calendar.set(Calendar.HOUR_OF_DAY, 0);
                calendar.set(Calendar.MINUTE, 0);
                calendar.set(Calendar.SECOND, 0);
                calendar.set(Calendar.MILLISECOND, 0);
                dayTimeStamp = calendar.getTime().getTime();
                // A year of 0 marks a header without a valid date. The zero stamp makes
                // buildSportData discard the day and its group record.
                if (year == 0) {
                    dayTimeStamp = 0;
                }
                break;
            case 0x02:
                // A 0x02 packet longer than 9 bytes carries the day totals as four ints at bytes
                // 4, 8, 12 and 16. A packet of 9 bytes or fewer ends the day instead.
                if (dataArray.length > 9) {
                    stepData = ConvertUtils.toRevInt(dataArray, 4, 4);
                    calData = ConvertUtils.toRevInt(dataArray, 8, 4);
                    distanceData = ConvertUtils.toRevInt(dataArray, 12, 4);
                    timeData = ConvertUtils.toRevInt(dataArray, 16, 4);
                    QNLogUtils.log(TAG, "decoderSportData--当天运动数据;总步数:"
                            + stepData + " 卡路里:" + calData
                            + "  总距离:" + distanceData + "时间:" + timeData);
                } else {
                    // Commits with the totals last read into the four fields and the groups
                    // gathered since the header.
                    buildSportData();
                }
                break;
            default:
                // Body packets hold 5-byte groups after a 4-byte prefix. Integer division drops a
                // partial tail, so a 20-byte packet gives 3 groups and byte 19 is ignored.
                int timeGroupSize = (dataArray.length - 4) / 5;
                int timeGroupNum = dataArray[2];

                for (int i = 0; i < timeGroupSize; i++) {
                    int basis = 5 * i + 4;
                    // Each group packs 40 bits from low to high, crossing byte boundaries: a 2-bit
                    // mode, 12-bit step, 4-bit time, 10-bit calories and 12-bit distance.
                    int mode = 0x03 & ConvertUtils.convertInt(dataArray[basis]);
                    // Step takes the top 6 bits of byte 0 as its low part and the low 6 bits of
                    // byte 1 shifted up by 6. Example: bytes 0x29 and 0x01 give mode 1 and step 10
                    // + 64 = 74.
                    int step = ((0xfc & ConvertUtils.convertInt(dataArray[basis])) >> 2) + ((0x3f & ConvertUtils.convertInt(dataArray[basis + 1])) << 6);
                    // Time joins the top 2 bits of byte 1 with the low 2 bits of byte 2 as bits 2
                    // and 3, so it ranges 0 to 15.
                    int time = ((0xc0 & ConvertUtils.convertInt(dataArray[basis + 1])) >> 6) + ((0x03 & ConvertUtils.convertInt(dataArray[basis + 2])) << 2);
                    // Calories join the top 6 bits of byte 2 with the low 4 bits of byte 3 shifted
                    // by 6, giving 0 to 1023.
                    int cal = ((0xfc & ConvertUtils.convertInt(dataArray[basis + 2])) >> 2) + ((0x0f & ConvertUtils.convertInt(dataArray[basis + 3])) << 6);
                    // Distance joins the top 4 bits of byte 3 with all of byte 4 shifted by 4,
                    // giving 0 to 4095.
                    int distance = ((0xf0 & ConvertUtils.convertInt(dataArray[basis + 3])) >> 4) + ((0xff & ConvertUtils.convertInt(dataArray[basis + 4])) << 4);
                    QNLogUtils.log(TAG, timeGroupNum + "组的第" + i + "分组数据，模式" + mode + "步数" + step + "时间" + time + "卡路里" + cal + "距离" + distance);

                    // The pre-increment gives the first group one interval as its offset, not
                    // zero. With an interval of 15 the groups get 15, 30, 45 and so on. The count
                    // goes on across body packets until the next header or build resets it.
                    int timeOffset = ++stepGroupCnt * stepTimeSpace;

                    if (step != 0) {
                        // Record format is "offset,interval,cal,distance,step;", the order
                        // WristDataTransform reads. Only groups with a non-zero step are appended.
                        sportRecordBuilder.append(timeOffset).append(",").append(stepTimeSpace).append(",").append(cal).append(",").append(distance).append(",").append(step).append(";");
                    }

                }
                // Logs the day totals when byte 2 equals 0x22. It changes no state.
                if (dataArray[2] == 0x22) {
                    QNLogUtils.log(TAG, "decoderSportData--运动总数据:",
                            "步数 " + stepData, "时间 " + timeData + "卡路里 " + calData + "总距离 " + distanceData);
                }

                break;
        }

    }

    /**
     * Collects "cumulativeMinute,mode;" entries for the current night until buildSleepData copies
     * or drops them.
     */
    private StringBuilder sleepRecordBuilder = new StringBuilder();

    /**
     * 手环自己定义的睡眠模式
     */
    private int lightSleepData, deepSleepData, soberSleepData, activeSleepData; //浅睡时间,深睡时间,清醒时间，运动时间
    /**
     * Both values come from the header's end time and total minutes, and both are 0 when the
     * header year is 0.
     */
    private long sleepStartTime, sleepEndTime; //开始睡眠时间，结束睡眠时间
    /**
     * Running sum of every duration byte since the header, so each appended record carries a
     * cumulative minute rather than a segment length.
     */
    private int sleepOffset;//时间偏移
    /**
     * Header byte 13. It is compared with byte 2 of body packets only to decide when to log the
     * night's summary.
     */
    private int sleepGroup;//睡眠组数


    @Override
    public void decodeSleepData(byte[] datas) {
        // Same dispatch on byte 2 as sport data, except that a 0x02 packet here is only used to
        // close the night.
        switch (datas[2]) {
            case 0x01:
                //置空上一次数据(防止脏读脏写)
                lightSleepData = 0;
                deepSleepData = 0;
                soberSleepData = 0;
                activeSleepData = 0;
                sleepOffset = 0;
                // Year from bytes 4 and 5. Month, day, hour and minute of the sleep end follow at
                // bytes 6 to 9, and total sleep minutes come from bytes 10 and 11.
                int year = ConvertUtils.convertInt(datas[5], datas[4]);
                int totalSleepMinutes = ConvertUtils.convertInt(datas[11], datas[10]);
                QNLogUtils.log(TAG, "decoderSleepData--" + year
                        + " 年 " + datas[6] + "月 " + datas[7] + "日 " + datas[8] + " 时 " + datas[9] + "分", "总睡眠时长:" + totalSleepMinutes);
                Calendar calendar = Calendar.getInstance();
                calendar.set(Calendar.YEAR, year);
                calendar.set(Calendar.MONTH, datas[6] - 1);
                calendar.set(Calendar.DATE, datas[7]);
                calendar.set(Calendar.HOUR_OF_DAY, datas[8]);
                calendar.set(Calendar.MINUTE, datas[9]);
                calendar.set(Calendar.SECOND, 0);
                calendar.set(Calendar.MILLISECOND, 0);
                // End time is the header's local date and clock time in epoch milliseconds.
                sleepEndTime = calendar.getTime().getTime();

                // The start is found by turning the minute count into milliseconds and subtracting
                // it from the end. Example: 480 minutes before an end of 07:00 gives a start of
                // 23:00 on the day before.
                sleepStartTime = sleepEndTime - totalSleepMinutes * 60 * 1000
                        - activeSleepData * 60 * 1000;

                // Reuses the same calendar with hour and minute zeroed, so the record's day is the
                // date sleep ended, not the date it began.
                calendar.set(Calendar.HOUR_OF_DAY, 0);
                calendar.set(Calendar.MINUTE, 0);
                dayTimeStamp = calendar.getTime().getTime();
                // A zero year zeroes all three stamps, so buildSleepData discards the night.
                if (year == 0) {
                    sleepEndTime = 0;
                    sleepStartTime = 0;
                    dayTimeStamp = 0;
                }
                sleepGroup = datas[13];
                break;
            case 0x02:
                // Only a 0x02 packet shorter than 9 bytes closes the night; a longer one is
                // ignored.
                if (datas.length < 9) {
                    curDecodeNum += 5;
                    QNLogUtils.log(TAG, "decoderSleepData--同步睡眠数据进度", curDecodeNum);
                    buildSleepData();
                }
                break;
            default:
                // Byte 3 gives how many payload bytes follow from index 4.
                int sleepGroupSize = datas[3];
                int sleepMode = 0;
                for (int i = 0; i < sleepGroupSize; i++) {
                    // Bytes alternate between a mode byte at even i and a duration byte at odd i.
                    // (i + 4) % 2 equals i % 2, so the pairs start at index 4. A pair that has
                    // only a mode byte at the end of the packet leaves sleepMode set, and the
                    // duration then comes from the next packet.
                    int flag = (i + 4) % 2;
                    int basis = 4 + i;
                    int sleep = ConvertUtils.convertInt(datas[basis]);
                    if (flag == 0) {
                        sleepMode = sleep;
                    } else {
                        int curOffset = sleep;
                        // sleepOffset keeps running across packets until the next header or
                        // buildSleepData resets it.
                        // Each record therefore holds the cumulative minute at which a segment
                        // ends, not the segment length. Example: bytes 2,30,3,45 append
                        // "30,2;75,3;" and add 30 to light and 45 to deep.
                        sleepOffset += curOffset;
                        QNLogUtils.log(TAG, "decoderSleepData--睡眠模式:" + sleepMode
                                + "睡眠时间:" + curOffset);
                        // Modes 1 to 4 add to the awake, light, deep and active totals. Any other
                        // mode still moves the offset and is still written to the record, but adds
                        // to no total.
                        switch (sleepMode) {
                            case 0x01:  //清醒
                                soberSleepData += curOffset;
                                break;
                            case 0x02:  //浅睡
                                lightSleepData += curOffset;
                                break;
                            case 0x03:  //深睡
                                deepSleepData += curOffset;
                                break;
                            case 0x04:  //活跃
                                activeSleepData += curOffset;
                                break;
                            default:
                                break;
                        }
                        sleepRecordBuilder.append(sleepOffset).append(",").append(sleepMode).append(";");
                    }

                }
                // When byte 2 equals the header's group count, the packet is taken as the last
                // one; this only triggers a log.
                if (datas[2] == sleepGroup) {
                    QNLogUtils.log(TAG, "decoderSleepData--数据详情--", "浅睡:" + lightSleepData + ";深睡:" + deepSleepData
                            + ";清醒:" + soberSleepData + ";运动:" + activeSleepData);
                }

                break;
        }
    }

    /**
     * Collects "offset,rate;" entries for non-zero rates until buildHeartData copies or drops
     * them.
     */
    private StringBuilder heartRecordBuilder = new StringBuilder();

    /*心率数据*/
    private int totalHeartRateOffset, totalHeartRateValue, heartRateCount;//时间偏移，总的心率,不为0的心率组数
    private int heartRateGroup;//心率数据组数
    private int restHeartRate;//静息心率
    private int fatExercise;//脂肪燃烧时长
    private int cardiopulExercise;// 有氧锻炼时长
    private int peakExercise;//峰值锻炼
    private int currentHeartRate;//最后一次的心率
    /**
     * Set only when the last body packet arrives. Otherwise it keeps its earlier value, which is 0
     * after a build.
     */
    private int averageHeartRate;//平均心率


    @Override
    public void decodeHeartData(byte[] datas) {
        switch (datas[2]) {
            case 0x01:
                // Clears the running sums of any earlier day. Average, current rate and the three
                // exercise values are left to buildHeartData, which clears them after storing.
                totalHeartRateOffset = 0;
                totalHeartRateValue = 0;
                heartRateCount = 0;
                int year = ConvertUtils.convertInt(datas[5], datas[4]);
                QNLogUtils.log(TAG, "decoderHeartRateData--" + year + " 年 " + datas[6] + " 月 " + datas[7] + " 日", "平稳心率:"
                        + datas[10]);
                Calendar calendar = Calendar.getInstance();
                calendar.set(Calendar.YEAR, year);
                calendar.set(Calendar.MONTH, datas[6] - 1);
                calendar.set(Calendar.DATE, datas[7]);
                calendar.set(Calendar.HOUR_OF_DAY, 0);
                calendar.set(Calendar.MINUTE, 0);
                calendar.set(Calendar.SECOND, 0);
                calendar.set(Calendar.MILLISECOND, 0);
                dayTimeStamp = calendar.getTime().getTime();
                // Tests the raw year bytes rather than the computed year. A zero result makes
                // buildHeartData discard the day.
                if (ConvertUtils.convertInt(datas[4], datas[5]) == 0x0000) {
                    dayTimeStamp = 0;
                }
                // Header byte 13. Body packets whose byte 2 equals it are treated as the last
                // packet, which sets the average.
                heartRateGroup = datas[13];
                restHeartRate = datas[10];
                break;
            case 0x02:
                // A 0x02 packet longer than 9 bytes gives the fat-burn, aerobic and peak exercise
                // values from bytes 4 to 6. A packet of 9 bytes or fewer commits the day and then
                // adds 15 to the progress counter.
                if (datas.length > 9) {
                    fatExercise = ConvertUtils.convertInt(datas[4]);
                    cardiopulExercise = ConvertUtils.convertInt(datas[5]);
                    peakExercise = ConvertUtils.convertInt(datas[6]);
                } else {
                    buildHeartData();
                    curDecodeNum += 15;
                    QNLogUtils.log(TAG, "decoderHeartRateData--同步心率数据进度:", curDecodeNum);
                }
                break;
            default:
                // The payload alternates offset-delta and rate bytes from index 4, as in the sleep
                // loop, with byte 3 giving the payload length.
                int groupLength = ConvertUtils.convertInt(datas[3]);
                for (int i = 0; i < groupLength; i++) {
                    int flag = (i + 4) % 2;
                    int basis = 4 + i;
                    int heart = ConvertUtils.convertInt(datas[basis]);
                    if (flag == 0) {
                        // Offsets accumulate across packets, so each rate is stamped with its
                        // running offset since the header.
                        totalHeartRateOffset += heart;
                    } else {
                        QNLogUtils.log(TAG, "decoderHeartRateData--偏移"
                                + totalHeartRateOffset + "心率:" + heart);
                        totalHeartRateValue += heart;
                        // Zero rates add nothing to the total, and they are left out of the count
                        // and the record, so they don't lower the average. Example: rates 60, 0
                        // and 80 give a total of 140, a count of 2 and an average of 70.
                        if (heart > 0) {
                            heartRateCount++;
                        }
                        // Only the final payload byte can become the current rate. When byte 3 is
                        // odd that byte is an offset, and the current rate keeps its earlier
                        // value.
                        if (i == groupLength - 1) {
                            currentHeartRate = heart;
                        }
                        if (heart > 0)
                            heartRecordBuilder.append(totalHeartRateOffset).append(",").append(heart).append(";");
                    }
                }
                if (datas[2] == heartRateGroup) {
                    if (heartRateCount != 0) {
                        // Integer division truncates, so a total of 141 over 2 readings gives 70.
                        // The guard leaves the earlier average in place when no non-zero rate
                        // arrived.
                        averageHeartRate = totalHeartRateValue / heartRateCount;
                    }
                    QNLogUtils.log(TAG, "decoderHeartRateData--总的心率" + totalHeartRateValue + "有效数组个数" + heartRateCount
                            + "平均心率" + (heartRateCount != 0 ? totalHeartRateValue / heartRateCount : 0) + "当前心率", currentHeartRate, "静息心率", restHeartRate);
                    QNLogUtils.log(TAG, "心率详情--脂肪锻炼 " + fatExercise + "有氧锻炼 " + cardiopulExercise + "峰值锻炼 " + peakExercise);
                }
                break;
        }
    }

    /**
     * Returns every stored day and empties the map, so a second call returns an empty list until
     * more days are built. HashMap iteration order is undefined, so the list is not sorted by
     * date.
     */
    @Override
    public ArrayList<WristHealthData> fetchHealthDatas() {
        ArrayList<WristHealthData> wristDataModels = new ArrayList<>();
        if (dataMap.size() > 0) {
            for (Long day : dataMap.keySet()) {
                wristDataModels.add(dataMap.get(day));
            }
        }
        // After the clear, a later build for a date already handed out starts a new record instead
        // of adding to the returned one.
        dataMap.clear();
        return wristDataModels;
    }

    /**
     * Commit steps shared by every stream. A zero or future day is skipped, otherwise the sums are
     * merged into that day's existing record or a new one, and the accumulators are then zeroed.
     */
    private void buildSportData() {
        // A day whose midnight is after now is a future date; today passes because its midnight
        // has already gone by. Skipped days still have their group text dropped, so it does not
        // join the next day's record.
        if (dayTimeStamp == 0 || dayTimeStamp > System.currentTimeMillis()) {
            String sportRecord = sportRecordBuilder.toString();
            if (!TextUtils.isEmpty(sportRecord)) {
                // Deleting the builder's whole current length empties it.
                sportRecordBuilder.delete(0, sportRecord.length());
            }
            return;
        }
        WristHealthData wristDataModel;
        // Reusing the existing entry keeps the fields that other streams have already set for this
        // date.
        if (dataMap.containsKey(dayTimeStamp)) {
            wristDataModel = dataMap.get(dayTimeStamp);
        } else {
            wristDataModel = new WristHealthData();
            wristDataModel.setB_user_id(mUser != null ? mUser.getUserId() : "");
            wristDataModel.setDayTimeStamp(dayTimeStamp);
        }
        wristDataModel.setDistance(distanceData);
        wristDataModel.setBurn_calories(calData);
        wristDataModel.setWalk_step(stepData);
        wristDataModel.setTotal_active_time(timeData);
        // toString takes a String snapshot, so emptying the builder below leaves the record's text
        // intact.
        wristDataModel.setSport_record(sportRecordBuilder.toString());
        dataMap.put(dayTimeStamp, wristDataModel);
        QNLogUtils.log(TAG, "saveSportDataToDb--运动数据创建成功",
                "时间戳 ", dayTimeStamp, "步数 ", stepData, "卡路里 ", calData, "distanceData:" + distanceData);
        //数据置空（防止脏写）
        this.distanceData = 0;
        this.calData = 0;
        this.stepData = 0;
        this.timeData = 0;
        this.stepTimeSpace = 0;
        // Only the sport build zeroes dayTimeStamp. Any stream that closes next without its own
        // header then sees a zero day and is discarded.
        this.dayTimeStamp = 0;
        this.stepGroupCnt = 0;

        // The stored text equals the builder's content, so deleting that length empties the
        // builder for the next day.
        if (!TextUtils.isEmpty(wristDataModel.getSport_record())) {
            sportRecordBuilder.delete(0, wristDataModel.getSport_record().length());
        }
    }

    /**
     * Same commit steps as buildSportData, applied to the sleep stamps, the four totals and the
     * segment record. It leaves dayTimeStamp as the header set it.
     */
    private void buildSleepData() {
        if (dayTimeStamp == 0 || dayTimeStamp > System.currentTimeMillis()) {
            String sleepRecord = sleepRecordBuilder.toString();
            if (!TextUtils.isEmpty(sleepRecord)) {
                sleepRecordBuilder.delete(0, sleepRecord.length());
            }
            return;
        }
        WristHealthData wristDataModel;
        if (dataMap.containsKey(dayTimeStamp)) {
            wristDataModel = dataMap.get(dayTimeStamp);
        } else {
            wristDataModel = new WristHealthData();
            wristDataModel.setB_user_id(mUser != null ? mUser.getUserId() : "");
            wristDataModel.setDayTimeStamp(dayTimeStamp);
        }
        wristDataModel.setSleep_start_time(sleepStartTime);
        wristDataModel.setSleep_end_time(sleepEndTime);
        wristDataModel.setDeep_sleep_time(deepSleepData);
        wristDataModel.setLight_sleep_time(lightSleepData);
        wristDataModel.setConscious_sleep_time(soberSleepData);
        wristDataModel.setActive_sleep_time(activeSleepData);
        wristDataModel.setSleep_record(sleepRecordBuilder.toString());
        dataMap.put(dayTimeStamp, wristDataModel);
        QNLogUtils.log(TAG, "saveSleepDataToDb--睡眠数据创建成功",
                "时间戳 ", dayTimeStamp, "睡眠开始时间 ", sleepStartTime, "睡眠结束时间 ", sleepEndTime);

        //数据置空（防止脏写）
        this.sleepStartTime = 0;
        this.sleepEndTime = 0;
        this.deepSleepData = 0;
        this.lightSleepData = 0;
        this.soberSleepData = 0;
        this.activeSleepData = 0;
        this.sleepOffset = 0;
        this.sleepGroup = 0;
        if (!TextUtils.isEmpty(wristDataModel.getSleep_record())) {
            sleepRecordBuilder.delete(0, wristDataModel.getSleep_record().length());
        }
    }

    /**
     * Same commit steps for heart data. It stores the current, average and resting rates, the
     * three exercise values and the offset record, then clears every heart sum.
     */
    private void buildHeartData() {
        if (dayTimeStamp == 0 || dayTimeStamp > System.currentTimeMillis()) {
            String heartRecord = heartRecordBuilder.toString();
            if (!TextUtils.isEmpty(heartRecord)) {
                heartRecordBuilder.delete(0, heartRecord.length());
            }
            return;
        }
        WristHealthData wristDataModel;
        if (dataMap.containsKey(dayTimeStamp)) {
            wristDataModel = dataMap.get(dayTimeStamp);
        } else {
            wristDataModel = new WristHealthData();
            wristDataModel.setB_user_id(mUser != null ? mUser.getUserId() : "");
            wristDataModel.setDayTimeStamp(dayTimeStamp);
        }

        wristDataModel.setCurrent_heart_rate(currentHeartRate);
        wristDataModel.setAverage_heart_rate(averageHeartRate);
        wristDataModel.setRest_heart_rate(restHeartRate);
        wristDataModel.setPeak_exercise(peakExercise);
        wristDataModel.setCardiopul_monary_exercise(cardiopulExercise);
        wristDataModel.setFat_exercise(fatExercise);
        wristDataModel.setHeart_rate_record(heartRecordBuilder.toString());
        dataMap.put(dayTimeStamp, wristDataModel);
        QNLogUtils.logAndWrite(TAG, "saveHeartRateDataToDb--心率数据创建成功",
                "时间戳:", dayTimeStamp, "平均心率 ", averageHeartRate, "静息心率 ", restHeartRate,
                "最大心率 ", peakExercise);
        //数据置空（防止脏写）
        this.currentHeartRate = 0;
        this.averageHeartRate = 0;
        this.restHeartRate = 0;
        this.peakExercise = 0;
        this.cardiopulExercise = 0;
        this.fatExercise = 0;
        this.totalHeartRateOffset = 0;
        this.heartRateCount = 0;
        this.heartRateGroup = 0;
        this.totalHeartRateValue = 0;
        if (!TextUtils.isEmpty(wristDataModel.getHeart_rate_record())) {
            heartRecordBuilder.delete(0, wristDataModel.getHeart_rate_record().length());
        }
    }

    /********************************************* 一、跑步数据 *******************************************************/

    /**
     * 跑步时长
     */
    private int runningActiveTime;
    /**
     * 跑步步数
     */
    private int runningStep;
    /**
     * 跑步距离
     */
    private int runningDistance;
    /**
     * 跑步消耗的卡路里
     */
    private int runningCalories;
    /**
     * 跑步最大心率
     */
    private int runningMaxRate;

    /**
     * One detail per running session of the current day, in arrival order; buildRunningData clears
     * it.
     */
    private List<WristDaySportDataDetail> runningDataList = new ArrayList<>();

    /**
     * Unlike the step stream, any byte 2 other than 0x01 is a session packet. The exception is a
     * 0x02 packet shorter than 9 bytes, which closes the day.
     */
    public void decodeRunningData(byte[] dataArray) {

        switch (dataArray[2]) {
            case 0x01:
                // Byte 8 is only logged here as the day's entry count.
                int year = ConvertUtils.convertInt(dataArray[5], dataArray[4]);
                QNLogUtils.logAndWrite(TAG, "decodeRunningData--当天跑步数据:" + year + "年" + dataArray[6]
                        + " 月 " + dataArray[7] + "日" + dataArray[8] + " 条数据");
                Calendar calendar = Calendar.getInstance();
                calendar.set(Calendar.YEAR, year);
                calendar.set(Calendar.MONTH, dataArray[6] - 1);
                calendar.set(Calendar.DATE, dataArray[7]);
                calendar.set(Calendar.HOUR_OF_DAY, 0);
                calendar.set(Calendar.MINUTE, 0);
                calendar.set(Calendar.SECOND, 0);
                calendar.set(Calendar.MILLISECOND, 0);
                dayTimeStamp = calendar.getTime().getTime();
                if (year == 0) {
                    dayTimeStamp = 0;
                }
                break;

            default:
                if (dataArray[2] == 0x02 && dataArray.length < 9) {
                    QNLogUtils.logAndWrite(TAG, "decodeRunningData--同步跑步数据完成");
                    buildRunningData();
                } else {
                    // Byte 3 gives the minkm minutes, and the top 6 bits of byte 4 give its
                    // seconds, 0 to 63.
                    int running_minkmMinutes = dataArray[3] & 0XFF;
                    int running_minkmSeconds = (dataArray[4] & 0XFC) >> 2;
                    Calendar startCalendar = Calendar.getInstance();
                    // Session times are built on the header's day, so a session packet must follow
                    // its header. Without one, the date comes from whatever dayTimeStamp currently
                    // holds.
                    startCalendar.setTime(new Date(dayTimeStamp));
                    // Start hour joins the low 2 bits of byte 4 with the top 3 bits of byte 5 as
                    // bits 2 to 4. Example: byte 4 = 0x02 and byte 5 = 0x20 give 2 + 4 = 6.
                    startCalendar.set(Calendar.HOUR_OF_DAY, (dataArray[4] & 0X03) + ((dataArray[5] & 0XE0) >> 3));
                    // Start minute is the low 5 bits of byte 5, plus 32 when the top bit of byte 6
                    // is set, giving 0 to 63.
                    startCalendar.set(Calendar.MINUTE, (dataArray[5] & 0X1F) + ((dataArray[6] & 0X80) >> 2));
                    long running_start_time = startCalendar.getTime().getTime();

                    Calendar endCalendar = Calendar.getInstance();
                    endCalendar.setTime(new Date(dayTimeStamp));
                    // End hour is bits 2 to 6 of byte 6.
                    endCalendar.set(Calendar.HOUR_OF_DAY, (dataArray[6] & 0X7C) >> 2);
                    // End minute takes the low 2 bits of byte 6 and the top 4 bits of byte 7 as
                    // bits 2 to 5. Example: byte 7 = 0xF0 with byte 6 low bits 3 gives 60 + 3 =
                    // 63.
                    endCalendar.set(Calendar.MINUTE, ((dataArray[7] & 0XF0) >> 2) + (dataArray[6] & 0X03));
                    long running_end_time = endCalendar.getTime().getTime();
                    // Active time is 16 bits: the low nibble of byte 7, byte 8 as bits 4 to 11,
                    // and the top nibble of byte 13 as bits 12 to 15.
                    int running_active_time = ((dataArray[13] & 0xF0) << 8) + ((dataArray[8] & 0XFF) << 4) + (dataArray[7] & 0x0F);
                    int minHeartRate = dataArray[9] & 0XFF;
                    int aveHeartRate = dataArray[10] & 0XFF;
                    // Step is 20 bits: byte 11, byte 12 shifted by 8, and the low nibble of byte
                    // 13 shifted by 16. Byte 13 is therefore split between time and step.
                    int running_step = ((dataArray[13] & 0x0F) << 16) + ((dataArray[12] & 0XFF) << 8) + (dataArray[11] & 0XFF);
                    // Distance uses three bytes and calories two. Both are passed to ConvertUtils
                    // with the higher index first, like the year bytes.
                    int running_distance = ConvertUtils.convertInt(dataArray[16], dataArray[15], dataArray[14]);
                    int running_calories = ConvertUtils.convertInt(dataArray[18], dataArray[17]);
                    int running_maxRate = dataArray[19] & 0XFF;

                    // Day sums add up every session, while the max rate keeps the highest session
                    // peak seen since the last build.
                    runningStep += running_step;
                    runningActiveTime += running_active_time;
                    runningDistance += running_distance;
                    runningCalories += running_calories;
                    runningMaxRate = Math.max(runningMaxRate, running_maxRate);

                    WristDaySportDataDetail wristDaySportDataDetail = new WristDaySportDataDetail();
                    wristDaySportDataDetail.setMinkmMinutes(running_minkmMinutes);
                    wristDaySportDataDetail.setMinkmSeconds(running_minkmSeconds);
                    wristDaySportDataDetail.setStartTime(running_start_time);
                    wristDaySportDataDetail.setEndTime(running_end_time);
                    wristDaySportDataDetail.setSportTime(running_active_time);
                    wristDaySportDataDetail.setStep(running_step);
                    wristDaySportDataDetail.setDistance(running_distance);
                    wristDaySportDataDetail.setCalories(running_calories);
                    wristDaySportDataDetail.setMaxRate(running_maxRate);
                    wristDaySportDataDetail.setMinHeartRate(minHeartRate);
                    wristDaySportDataDetail.setAveHeartRate(aveHeartRate);
                    runningDataList.add(wristDaySportDataDetail);
                }
                break;
        }

    }

    /**
     * Commits the running sums and session list under dayTimeStamp, then resets them for the next
     * day.
     */
    private void buildRunningData() {

        // A discarded running day drops its sums and session list, so they do not add to the next
        // day that commits.
        if (dayTimeStamp == 0 || dayTimeStamp > System.currentTimeMillis()) {
            this.runningActiveTime = this.runningStep = this.runningDistance = this.runningCalories = this.runningMaxRate = 0;
            this.runningDataList.clear();
            return;
        }
        WristHealthData wristDataModel;
        if (dataMap.containsKey(dayTimeStamp)) {
            wristDataModel = dataMap.get(dayTimeStamp);
        } else {
            wristDataModel = new WristHealthData();
            wristDataModel.setB_user_id(mUser != null ? mUser.getUserId() : "");
            wristDataModel.setDayTimeStamp(dayTimeStamp);
        }
        wristDataModel.setRunning_active_time(runningActiveTime);
        wristDataModel.setRunning_step(runningStep);
        wristDataModel.setRunning_distance(runningDistance);
        wristDataModel.setRunning_calories(runningCalories);
        wristDataModel.setRunning_maxRate(runningMaxRate);
        wristDataModel.setRunningDetails(runningDataList);
        dataMap.put(dayTimeStamp, wristDataModel);

        QNLogUtils.logAndWrite(TAG, "运动跑步数据创建成功",
                "时间戳:", dayTimeStamp, "步数 ", runningStep, "跑步距离 ", runningDistance, "消耗卡路里 ", runningCalories);

        //数据置空（防止脏写）
        this.runningActiveTime = 0;
        this.runningStep = 0;
        this.runningDistance = 0;
        this.runningCalories = 0;
        this.runningMaxRate = 0;
        this.runningDataList.clear();
    }

    /********************************************* 一、跑步数据 End *******************************************************/

    /********************************************* 二、行走数据 *******************************************************/

    /**
     * 行走时长
     */
    private int walkActiveTime;
    /**
     * 行走步数
     */
    private int walkStep;
    /**
     * 行走距离
     */
    private int walkDistance;
    /**
     * 行走消耗的卡路里
     */
    private int walkCalories;
    /**
     * 行走最大心率
     */
    private int walkMaxRate;

    private List<WristDaySportDataDetail> walkDataList = new ArrayList<>();

    /**
     * Same packet layout and bit packing as decodeRunningData, summed into the walking fields and
     * list.
     */
    public void decodeWalkData(byte[] dataArray) {

        switch (dataArray[2]) {
            case 0x01:
                int year = ConvertUtils.convertInt(dataArray[5], dataArray[4]);
                QNLogUtils.logAndWrite(TAG, "decodeWalkData--当天行走数据:" + year + "年" + dataArray[6]
                        + " 月 " + dataArray[7] + "日" + dataArray[8] + " 条数据");
                Calendar calendar = Calendar.getInstance();
                calendar.set(Calendar.YEAR, year);
                calendar.set(Calendar.MONTH, dataArray[6] - 1);
                calendar.set(Calendar.DATE, dataArray[7]);
                calendar.set(Calendar.HOUR_OF_DAY, 0);
                calendar.set(Calendar.MINUTE, 0);
                calendar.set(Calendar.SECOND, 0);
                calendar.set(Calendar.MILLISECOND, 0);
                dayTimeStamp = calendar.getTime().getTime();
                if (year == 0) {
                    dayTimeStamp = 0;
                }
                break;

            default:
                if (dataArray[2] == 0x02 && dataArray.length < 9) {
                    QNLogUtils.logAndWrite(TAG, "decodeWalkData--同步行走数据完成");
                    buildWalkData();
                } else {
                    int walk_minkmMinutes = dataArray[3] & 0XFF;
                    int walk_minkmSeconds = (dataArray[4] & 0XFC) >> 2;
                    Calendar startCalendar = Calendar.getInstance();
                    startCalendar.setTime(new Date(dayTimeStamp));
                    startCalendar.set(Calendar.HOUR_OF_DAY, (dataArray[4] & 0X03) + ((dataArray[5] & 0XE0) >> 3));
                    startCalendar.set(Calendar.MINUTE, (dataArray[5] & 0X1F) + ((dataArray[6] & 0X80) >> 2));
                    long walk_start_time = startCalendar.getTime().getTime();

                    Calendar endCalendar = Calendar.getInstance();
                    endCalendar.setTime(new Date(dayTimeStamp));
                    endCalendar.set(Calendar.HOUR_OF_DAY, (dataArray[6] & 0X7C) >> 2);
                    endCalendar.set(Calendar.MINUTE, ((dataArray[7] & 0XF0) >> 2) + (dataArray[6] & 0X03));
                    long walk_end_time = endCalendar.getTime().getTime();
                    int walk_active_time = ((dataArray[13] & 0xF0) << 8) + ((dataArray[8] & 0XFF) << 4) + (dataArray[7] & 0x0F);
                    int minHeartRate = dataArray[9] & 0XFF;
                    int aveHeartRate = dataArray[10] & 0XFF;
                    int walk_step = ((dataArray[13] & 0x0F) << 16) + ((dataArray[12] & 0XFF) << 8) + (dataArray[11] & 0XFF);
                    int walk_distance = ConvertUtils.convertInt(dataArray[16], dataArray[15], dataArray[14]);
                    int walk_calories = ConvertUtils.convertInt(dataArray[18], dataArray[17]);
                    int walk_maxRate = dataArray[19] & 0XFF;

                    walkStep += walk_step;
                    walkActiveTime += walk_active_time;
                    walkDistance += walk_distance;
                    walkCalories += walk_calories;
                    walkMaxRate = Math.max(walkMaxRate, walk_maxRate);

                    WristDaySportDataDetail wristDaySportDataDetail = new WristDaySportDataDetail();
                    wristDaySportDataDetail.setMinkmMinutes(walk_minkmMinutes);
                    wristDaySportDataDetail.setMinkmSeconds(walk_minkmSeconds);
                    wristDaySportDataDetail.setStartTime(walk_start_time);
                    wristDaySportDataDetail.setEndTime(walk_end_time);
                    wristDaySportDataDetail.setSportTime(walk_active_time);
                    wristDaySportDataDetail.setStep(walk_step);
                    wristDaySportDataDetail.setDistance(walk_distance);
                    wristDaySportDataDetail.setCalories(walk_calories);
                    wristDaySportDataDetail.setMaxRate(walk_maxRate);
                    wristDaySportDataDetail.setMinHeartRate(minHeartRate);
                    wristDaySportDataDetail.setAveHeartRate(aveHeartRate);
                    walkDataList.add(wristDaySportDataDetail);
                }
                break;
        }

    }

    /**
     * Commits the walking sums and session list. A zero or future day returns before anything is
     * stored.
     */
    private void buildWalkData() {

        if (dayTimeStamp == 0 || dayTimeStamp > System.currentTimeMillis()) {
            return;
        }

        WristHealthData wristDataModel;
        if (dataMap.containsKey(dayTimeStamp)) {
            wristDataModel = dataMap.get(dayTimeStamp);
        } else {
            wristDataModel = new WristHealthData();
            wristDataModel.setB_user_id(mUser != null ? mUser.getUserId() : "");
            wristDataModel.setDayTimeStamp(dayTimeStamp);
        }
        wristDataModel.setWalk_active_time(walkActiveTime);
        // Walking steps go to walk_mode_step, apart from walk_step, which buildSportData fills
        // with the day's step total.
        wristDataModel.setWalk_mode_step(walkStep);
        wristDataModel.setWalk_distance(walkDistance);
        wristDataModel.setWalk_calories(walkCalories);
        wristDataModel.setWalk_maxRate(walkMaxRate);
        wristDataModel.setWalkDetails(walkDataList);
        dataMap.put(dayTimeStamp, wristDataModel);

        QNLogUtils.logAndWrite(TAG, "运动行走数据创建成功",
                "时间戳:", dayTimeStamp, "步数 ", walkStep, "跑步距离 ", walkDistance, "消耗卡路里 ", walkCalories);

        //数据置空（防止脏写）
        this.walkActiveTime = 0;
        this.walkStep = 0;
        this.walkDistance = 0;
        this.walkCalories = 0;
        this.walkMaxRate = 0;
        this.walkDataList.clear();
    }

    /********************************************* 二、行走数据 End *******************************************************/

    /********************************************* 三、健身数据 *******************************************************/

    /**
     * 健身时长
     */
    private int fitnessActiveTime;
    /**
     * 健身最大心率
     */
    private int fitnessMaxRate;
    /**
     * 健身消耗卡路里
     */
    private int fitnessCalories;

    /**
     * One detail per fitness session of the current day, cleared by buildFitnessData after
     * storing.
     */
    private List<WristDaySportDataDetail> fitnessDataList = new ArrayList<>();

    /**
     * Fitness sessions carry no step, distance or minkm values, and their fields are whole bytes
     * rather than packed bits.
     */
    public void decodeFitnessData(byte[] dataArray) {

        switch (dataArray[2]) {
            case 0x01:
                int year = ConvertUtils.convertInt(dataArray[5], dataArray[4]);
                QNLogUtils.logAndWrite(TAG, "decodeFitnessData--当天健身数据:" + year + "年" + dataArray[6]
                        + " 月 " + dataArray[7] + "日" + dataArray[8] + " 条数据");
                Calendar calendar = Calendar.getInstance();
                calendar.set(Calendar.YEAR, year);
                calendar.set(Calendar.MONTH, dataArray[6] - 1);
                calendar.set(Calendar.DATE, dataArray[7]);
                calendar.set(Calendar.HOUR_OF_DAY, 0);
                calendar.set(Calendar.MINUTE, 0);
                calendar.set(Calendar.SECOND, 0);
                calendar.set(Calendar.MILLISECOND, 0);
                dayTimeStamp = calendar.getTime().getTime();
                if (year == 0) {
                    dayTimeStamp = 0;
                }
                break;
            default:
                if (dataArray[2] == 0x02 && dataArray.length < 9) {
                    QNLogUtils.log(TAG, "decodeFitnessData--同步健身数据完成");
                    buildFitnessData();
                } else {
                    // Start hour and minute are plain bytes 4 and 5 and the end is bytes 6 and 7,
                    // set on the header's day. The duration is at 8 and 9, the peak rate at 10,
                    // calories at 11 to 13, and the minimum and average rates at 14 and 15.
                    Calendar startCalendar = Calendar.getInstance();
                    startCalendar.setTime(new Date(dayTimeStamp));
                    startCalendar.set(Calendar.HOUR_OF_DAY, dataArray[4]);
                    startCalendar.set(Calendar.MINUTE, dataArray[5]);
                    long fitness_start_time = startCalendar.getTime().getTime();

                    Calendar endCalendar = Calendar.getInstance();
                    endCalendar.setTime(new Date(dayTimeStamp));
                    endCalendar.set(Calendar.HOUR_OF_DAY, dataArray[6]);
                    endCalendar.set(Calendar.MINUTE, dataArray[7]);
                    long fitness_end_time = endCalendar.getTime().getTime();
                    // The two-byte duration and three-byte calories are passed with the higher
                    // index first, as in the other streams.
                    int fitness_active_time = ConvertUtils.convertInt(dataArray[9], dataArray[8]);
                    int fitness_rate = dataArray[10] & 0xff;
                    int fitness_calories = ConvertUtils.convertInt(dataArray[13], dataArray[12], dataArray[11]);
                    int minHeartRate = dataArray[14] & 0xff;
                    int aveHeartRate = dataArray[15] & 0xff;

                    fitnessActiveTime += fitness_active_time;
                    fitnessCalories += fitness_calories;
                    fitnessMaxRate = Math.max(fitnessMaxRate, fitness_rate);

                    WristDaySportDataDetail wristDaySportDataDetail = new WristDaySportDataDetail();
                    wristDaySportDataDetail.setStartTime(fitness_start_time);
                    wristDaySportDataDetail.setEndTime(fitness_end_time);
                    wristDaySportDataDetail.setSportTime(fitness_active_time);
                    wristDaySportDataDetail.setCalories(fitness_calories);
                    wristDaySportDataDetail.setMaxRate(fitness_rate);
                    wristDaySportDataDetail.setMinHeartRate(minHeartRate);
                    wristDaySportDataDetail.setAveHeartRate(aveHeartRate);
                    fitnessDataList.add(wristDaySportDataDetail);
                }
                break;
        }

    }

    /**
     * Commits the fitness sums and session list. A zero or future day returns before anything is
     * stored.
     */
    private void buildFitnessData() {

        if (dayTimeStamp == 0 || dayTimeStamp > System.currentTimeMillis()) {
            return;
        }

        WristHealthData wristDataModel;
        if (dataMap.containsKey(dayTimeStamp)) {
            wristDataModel = dataMap.get(dayTimeStamp);
        } else {
            wristDataModel = new WristHealthData();
            wristDataModel.setB_user_id(mUser != null ? mUser.getUserId() : "");
            wristDataModel.setDayTimeStamp(dayTimeStamp);
        }
        wristDataModel.setFitness_active_time(fitnessActiveTime);
        wristDataModel.setFitness_calories(fitnessCalories);
        wristDataModel.setFitness_maxRate(fitnessMaxRate);
        wristDataModel.setFitnessDetails(fitnessDataList);
        dataMap.put(dayTimeStamp, wristDataModel);
        QNLogUtils.logAndWrite(TAG, "运动健身数据创建成功",
                "时间戳:", dayTimeStamp, "时长 ", fitnessActiveTime, "最大心率 ", fitnessMaxRate, "消耗卡路里 ", fitnessCalories);

        //数据置空（防止脏写）
        this.fitnessActiveTime = 0;
        this.fitnessCalories = 0;
        this.fitnessMaxRate = 0;
        this.fitnessDataList.clear();
    }

    /********************************************* 三、健身数据 End *******************************************************/

    /********************************************* 四、球类运动数据 *******************************************************/

    /**
     * 球类运动时长
     */
    private int ballActiveTime;
    /**
     * 球类运动最大心率
     */
    private int ballMaxRate;
    /**
     * 球类运动消耗卡路里
     */
    private int ballCalories;

    /**
     * One detail per ball session of the current day, cleared by buildBallData after storing.
     */
    private List<WristDaySportDataDetail> ballDataList = new ArrayList<>();

    /**
     * Same plain-byte session layout as decodeFitnessData, summed into the ball fields.
     */
    public void decodeBallData(byte[] dataArray) {

        switch (dataArray[2]) {
            case 0x01:
                int year = ConvertUtils.convertInt(dataArray[5], dataArray[4]);
                QNLogUtils.logAndWrite(TAG, "decodeBallData--当天球类运动数据:" + year + "年" + dataArray[6]
                        + " 月 " + dataArray[7] + "日" + dataArray[8] + " 条数据");
                Calendar calendar = Calendar.getInstance();
                calendar.set(Calendar.YEAR, year);
                calendar.set(Calendar.MONTH, dataArray[6] - 1);
                calendar.set(Calendar.DATE, dataArray[7]);
                calendar.set(Calendar.HOUR_OF_DAY, 0);
                calendar.set(Calendar.MINUTE, 0);
                calendar.set(Calendar.SECOND, 0);
                calendar.set(Calendar.MILLISECOND, 0);
                dayTimeStamp = calendar.getTime().getTime();
                if (year == 0) {
                    dayTimeStamp = 0;
                }
                break;
            default:
                if (dataArray[2] == 0x02 && dataArray.length < 9) {
                    QNLogUtils.logAndWrite(TAG, "decodeBallData--同步球类运动数据完成");
                    buildBallData();
                } else {
                    Calendar startCalendar = Calendar.getInstance();
                    startCalendar.setTime(new Date(dayTimeStamp));
                    startCalendar.set(Calendar.HOUR_OF_DAY, dataArray[4]);
                    startCalendar.set(Calendar.MINUTE, dataArray[5]);
                    long ball_start_time = startCalendar.getTime().getTime();

                    Calendar endCalendar = Calendar.getInstance();
                    endCalendar.setTime(new Date(dayTimeStamp));
                    endCalendar.set(Calendar.HOUR_OF_DAY, dataArray[6]);
                    endCalendar.set(Calendar.MINUTE, dataArray[7]);
                    long ball_end_time = endCalendar.getTime().getTime();
                    int ball_active_time = ConvertUtils.convertInt(dataArray[9], dataArray[8]);
                    int ball_rate = dataArray[10] & 0xff;
                    int ball_calories = ConvertUtils.convertInt(dataArray[13], dataArray[12], dataArray[11]);
                    int minHeartRate = dataArray[14] & 0xff;
                    int aveHeartRate = dataArray[15] & 0xff;

                    ballActiveTime += ball_active_time;
                    ballCalories += ball_calories;
                    ballMaxRate = Math.max(ballMaxRate, ball_rate);

                    WristDaySportDataDetail wristDaySportDataDetail = new WristDaySportDataDetail();
                    wristDaySportDataDetail.setStartTime(ball_start_time);
                    wristDaySportDataDetail.setEndTime(ball_end_time);
                    wristDaySportDataDetail.setSportTime(ball_active_time);
                    wristDaySportDataDetail.setCalories(ball_calories);
                    wristDaySportDataDetail.setMaxRate(ball_rate);
                    wristDaySportDataDetail.setMinHeartRate(minHeartRate);
                    wristDaySportDataDetail.setAveHeartRate(aveHeartRate);
                    ballDataList.add(wristDaySportDataDetail);
                }
                break;
        }

    }

    /**
     * Commits the ball sums and session list for dayTimeStamp. A zero or future day returns before
     * anything is stored.
     */
    private void buildBallData() {

        if (dayTimeStamp == 0 || dayTimeStamp > System.currentTimeMillis()) {
            return;
        }

        WristHealthData wristDataModel;
        if (dataMap.containsKey(dayTimeStamp)) {
            wristDataModel = dataMap.get(dayTimeStamp);
        } else {
            wristDataModel = new WristHealthData();
            wristDataModel.setB_user_id(mUser != null ? mUser.getUserId() : "");
            wristDataModel.setDayTimeStamp(dayTimeStamp);
        }
        wristDataModel.setBall_active_time(ballActiveTime);
        wristDataModel.setBall_calories(ballCalories);
        wristDataModel.setBall_maxRate(ballMaxRate);
        wristDataModel.setBallDetails(ballDataList);
        dataMap.put(dayTimeStamp, wristDataModel);
        QNLogUtils.logAndWrite(TAG, "球类运动数据创建成功",
                "时间戳:", dayTimeStamp, "时长 ", ballActiveTime, "最大心率 ", ballMaxRate, "消耗卡路里 ", ballCalories);

        //数据置空（防止脏写）
        this.ballActiveTime = 0;
        this.ballCalories = 0;
        this.ballMaxRate = 0;
        this.ballDataList.clear();
    }


    /********************************************* 四、球类运动数据 End *******************************************************/

    /********************************************* 五、游泳运动数据 *******************************************************/

    /**
     * 游泳运动时长
     */
    private int swimActiveTime;
    /**
     * 游泳运动最大心率
     */
    private int swimMaxRate;
    /**
     * 游泳运动消耗卡路里
     */
    private int swimCalories;

    /**
     * One detail per swim session of the current day, cleared by buildSwimData after storing.
     */
    private List<WristDaySportDataDetail> swimDataList = new ArrayList<>();

    /**
     * Same plain-byte session layout as decodeFitnessData, summed into the swim fields.
     */
    public void decodeSwimData(byte[] dataArray) {

        switch (dataArray[2]) {
            case 0x01:
                int year = ConvertUtils.convertInt(dataArray[5], dataArray[4]);
                QNLogUtils.logAndWrite(TAG, "decodeSwimData--当天游泳运动数据:" + year + "年" + dataArray[6]
                        + " 月 " + dataArray[7] + "日" + dataArray[8] + " 条数据");
                Calendar calendar = Calendar.getInstance();
                calendar.set(Calendar.YEAR, year);
                calendar.set(Calendar.MONTH, dataArray[6] - 1);
                calendar.set(Calendar.DATE, dataArray[7]);
                calendar.set(Calendar.HOUR_OF_DAY, 0);
                calendar.set(Calendar.MINUTE, 0);
                calendar.set(Calendar.SECOND, 0);
                calendar.set(Calendar.MILLISECOND, 0);
                dayTimeStamp = calendar.getTime().getTime();
                if (year == 0) {
                    dayTimeStamp = 0;
                }
                break;
            default:
                if (dataArray[2] == 0x02 && dataArray.length < 9) {
                    QNLogUtils.logAndWrite(TAG, "decodeSwimData--同步游泳运动数据完成");
                    buildSwimData();
                } else {
                    Calendar startCalendar = Calendar.getInstance();
                    startCalendar.setTime(new Date(dayTimeStamp));
                    startCalendar.set(Calendar.HOUR_OF_DAY, dataArray[4]);
                    startCalendar.set(Calendar.MINUTE, dataArray[5]);
                    long swim_start_time = startCalendar.getTime().getTime();

                    Calendar endCalendar = Calendar.getInstance();
                    endCalendar.setTime(new Date(dayTimeStamp));
                    endCalendar.set(Calendar.HOUR_OF_DAY, dataArray[6]);
                    endCalendar.set(Calendar.MINUTE, dataArray[7]);
                    long swim_end_time = endCalendar.getTime().getTime();
                    int swim_active_time = ConvertUtils.convertInt(dataArray[9], dataArray[8]);
                    int swim_rate = dataArray[10] & 0xff;
                    int swim_calories = ConvertUtils.convertInt(dataArray[13], dataArray[12], dataArray[11]);
                    int minHeartRate = dataArray[14] & 0xff;
                    int aveHeartRate = dataArray[15] & 0xff;

                    swimActiveTime += swim_active_time;
                    swimCalories += swim_calories;
                    swimMaxRate = Math.max(swimMaxRate, swim_rate);

                    WristDaySportDataDetail wristDaySportDataDetail = new WristDaySportDataDetail();
                    wristDaySportDataDetail.setStartTime(swim_start_time);
                    wristDaySportDataDetail.setEndTime(swim_end_time);
                    wristDaySportDataDetail.setSportTime(swim_active_time);
                    wristDaySportDataDetail.setCalories(swim_calories);
                    wristDaySportDataDetail.setMaxRate(swim_rate);
                    wristDaySportDataDetail.setMinHeartRate(minHeartRate);
                    wristDaySportDataDetail.setAveHeartRate(aveHeartRate);
                    swimDataList.add(wristDaySportDataDetail);
                }
                break;
        }

    }

    /**
     * Commits the swim sums and session list for dayTimeStamp. A zero or future day returns before
     * anything is stored.
     */
    private void buildSwimData() {
        if (dayTimeStamp == 0 || dayTimeStamp > System.currentTimeMillis()) {
            return;
        }


        WristHealthData wristDataModel;
        if (dataMap.containsKey(dayTimeStamp)) {
            wristDataModel = dataMap.get(dayTimeStamp);
        } else {
            wristDataModel = new WristHealthData();
            wristDataModel.setB_user_id(mUser != null ? mUser.getUserId() : "");
            wristDataModel.setDayTimeStamp(dayTimeStamp);
        }
        wristDataModel.setSwim_active_time(swimActiveTime);
        wristDataModel.setSwim_calories(swimCalories);
        wristDataModel.setSwim_maxRate(swimMaxRate);
        wristDataModel.setSwimDetails(swimDataList);
        dataMap.put(dayTimeStamp, wristDataModel);
        QNLogUtils.logAndWrite(TAG, "游泳运动数据创建成功",
                "时间戳:", dayTimeStamp, "时长 ", swimActiveTime, "最大心率 ", swimMaxRate, "消耗卡路里 ", swimCalories);

        //数据置空（防止脏写）
        this.swimActiveTime = 0;
        this.swimCalories = 0;
        this.swimMaxRate = 0;
        this.swimDataList.clear();
    }

    /********************************************* 五、游泳运动数据 End *******************************************************/

}
