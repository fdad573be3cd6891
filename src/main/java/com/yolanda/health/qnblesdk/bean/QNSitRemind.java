/*
 * Carries the settings for a sedentary reminder: an on/off flag, a daily start and end time split
 * into hour and minute, the interval in minutes, and the weekdays it applies to as a QNWeek. The
 * IntRange annotations only document the allowed ranges and are not enforced at runtime. The
 * setters store whatever they receive, so callers must keep hours within 0-23, minutes within 0-59
 * and the interval within 15-180 themselves.
 */
package com.yolanda.health.qnblesdk.bean;

import android.support.annotation.IntRange;

/**
 * 设置久坐提醒信息的实体类
 */
public class QNSitRemind {
    /**
     * 久坐提醒的开关状态，true为打开，false为关闭
     */
    private boolean openFlag;

    /**
     * 久坐提醒开始时间的小时数，取值范围0-23
     */
    @IntRange(from = 0, to = 23)
    private int startHour;

    /**
     * 久坐提醒开始时间的分钟数，取值范围0-59
     */
    @IntRange(from = 0, to = 59)
    private int startMinute;

    /**
     * 久坐提醒结束时间的小时数，取值范围0-23
     */
    @IntRange(from = 0, to = 23)
    private int endHour;

    /**
     * 久坐提醒结束时间的分钟数，取值范围0-59
     */
    @IntRange(from = 0, to = 59)
    private int endMinute;

    /**
     * 久坐提醒的时间间隔,单位为分钟，最小值为15,最大值为180
     */
    @IntRange(from = 15, to = 180)
    private int minuteInterval;

    /**
     * 设置提醒生效的周，QNWeek类
     */
    private QNWeek week;

    public boolean isOpenFlag() {
        return openFlag;
    }

    public void setOpenFlag(boolean openFlag) {
        this.openFlag = openFlag;
    }

    public int getStartHour() {
        return startHour;
    }

    /**
     * An out-of-range value is kept unchanged; for example, 24 is stored as 24.
     */
    public void setStartHour(int startHour) {
        this.startHour = startHour;
    }

    public int getStartMinute() {
        return startMinute;
    }

    public void setStartMinute(int startMinute) {
        this.startMinute = startMinute;
    }

    public int getEndHour() {
        return endHour;
    }

    public void setEndHour(int endHour) {
        this.endHour = endHour;
    }

    public int getEndMinute() {
        return endMinute;
    }

    public void setEndMinute(int endMinute) {
        this.endMinute = endMinute;
    }

    public int getMinuteInterval() {
        return minuteInterval;
    }

    /**
     * Nothing is clamped here, so 10 or 200 is stored exactly as given despite the 15-180 range on
     * the field.
     */
    public void setMinuteInterval(int minuteInterval) {
        this.minuteInterval = minuteInterval;
    }

    public QNWeek getWeek() {
        return week;
    }

    /**
     * Keeps the reference as passed; null is accepted, and toString then prints week=null.
     */
    public void setWeek(QNWeek week) {
        this.week = week;
    }

    @Override
    public String toString() {
        // The week part of the text comes from QNWeek's own toString.
        return "QNSitRemind{" +
                "openFlag=" + openFlag +
                ", startHour=" + startHour +
                ", startMinute=" + startMinute +
                ", endHour=" + endHour +
                ", endMinute=" + endMinute +
                ", minuteInterval=" + minuteInterval +
                ", week=" + week +
                '}';
    }
}
