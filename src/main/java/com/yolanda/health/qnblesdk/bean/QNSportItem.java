/*
 * Records one segment of a day's activity: a per-day sequence count, the segment's start and end
 * times, and the steps, active minutes, calories and distance counted within it. It implements
 * Serializable, so default Java serialization writes all seven fields, including both Date
 * objects. No serialVersionUID is declared, so the stream identifier is computed from the class
 * shape and changes whenever its members change.
 */
package com.yolanda.health.qnblesdk.bean;

import java.io.Serializable;
import java.util.Date;

public class QNSportItem implements Serializable {

    /**
     * 当前是当天的第几条数据
     */
    private int curCNT;

    /**
     * 开始时间
     */
    private Date startDate;

    /**
     * 结束时间
     */
    private Date endDate;

    /**
     * 该时间段的总计步数
     */
    private int step;

    /**
     * 该时间段的总计运动时长
     */
    private int activeMinute;

    /**
     * 该时间段的总计卡路里
     */
    private int calories;

    /**
     * 该时间段的总计运动距离
     */
    private int distance;


    public int getCurCNT() {
        return curCNT;
    }

    public void setCurCNT(int curCNT) {
        this.curCNT = curCNT;
    }

    /**
     * Returns the stored Date object itself, so a caller that modifies it also changes this item.
     */
    public Date getStartDate() {
        return startDate;
    }

    /**
     * Stores the caller's Date object itself, so later changes to that Date also show through this
     * item.
     */
    public void setStartDate(Date startDate) {
        this.startDate = startDate;
    }

    public Date getEndDate() {
        return endDate;
    }

    public void setEndDate(Date endDate) {
        this.endDate = endDate;
    }

    public int getStep() {
        return step;
    }

    public void setStep(int step) {
        this.step = step;
    }

    public int getActiveMinute() {
        return activeMinute;
    }

    public void setActiveMinute(int activeMinute) {
        this.activeMinute = activeMinute;
    }

    public int getCalories() {
        return calories;
    }

    public void setCalories(int calories) {
        this.calories = calories;
    }

    public int getDistance() {
        return distance;
    }

    public void setDistance(int distance) {
        this.distance = distance;
    }

    @Override
    public String toString() {
        // The dates print through Date.toString, which formats them in the JVM's default time
        // zone.
        return "QNSportItem{" +
                "curCNT=" + curCNT +
                ", startDate=" + startDate +
                ", endDate=" + endDate +
                ", step=" + step +
                ", activeMinute=" + activeMinute +
                ", calories=" + calories +
                ", distance=" + distance +
                '}';
    }
}
