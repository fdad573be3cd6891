package com.yolanda.health.qnblesdk.bean;

/**
 * 从星期一到星期日的设置周实体类
 */
public class QNWeek {

    /**
     * 周一 true 为打开，false为关闭
     */
    private boolean mon;

    /**
     * 周二 true 为打开，false为关闭
     */
    private boolean tues;

    /**
     * 周三 true 为打开，false为关闭
     */
    private boolean wed;

    /**
     * 周四 true 为打开，false为关闭
     */
    private boolean thur;

    /**
     * 周五 true 为打开，false为关闭
     */
    private boolean fri;

    /**
     * 周六 true 为打开，false为关闭
     */
    private boolean sat;

    /**
     * 周日 true 为打开，false为关闭
     */
    private boolean sun;

    /**
     * All seven days default to false, so a new QNWeek enables no day at all.
     */
    public boolean isMon() {
        return mon;
    }

    /**
     * Each day is set independently. Enabling every day takes seven setter calls.
     */
    public void setMon(boolean mon) {
        this.mon = mon;
    }

    public boolean isTues() {
        return tues;
    }

    public void setTues(boolean tues) {
        this.tues = tues;
    }

    public boolean isWed() {
        return wed;
    }

    public void setWed(boolean wed) {
        this.wed = wed;
    }

    public boolean isThur() {
        return thur;
    }

    public void setThur(boolean thur) {
        this.thur = thur;
    }

    public boolean isFri() {
        return fri;
    }

    public void setFri(boolean fri) {
        this.fri = fri;
    }

    public boolean isSat() {
        return sat;
    }

    public void setSat(boolean sat) {
        this.sat = sat;
    }

    public boolean isSun() {
        return sun;
    }

    public void setSun(boolean sun) {
        this.sun = sun;
    }

    @Override
    public String toString() {
        // Days are printed Monday first through Sunday, matching the field order.
        return "QNWeek{" +
                "mon=" + mon +
                ", tues=" + tues +
                ", wed=" + wed +
                ", thur=" + thur +
                ", fri=" + fri +
                ", sat=" + sat +
                ", sun=" + sun +
                '}';
    }
}
