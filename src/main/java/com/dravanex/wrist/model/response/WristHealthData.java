/*
 * Holds one day of wristband health figures for one user: daily totals, the sleep window and
 * per-stage minutes, heart-rate values, exercise-zone minutes, and per-mode figures for running,
 * walking, fitness, ball and swim. It carries them between Android components as a Parcelable.
 * Values enter through the setters, and the sport-mode setters return the object so calls can be
 * chained. The five details lists only grow by appending. refactorSleepRecord rewrites
 * sleep_record in place from dayTimeStamp and sleep_start_time, so both must be set first, and
 * writeToParcel and the Parcel constructor move every field in one fixed order that CREATOR relies
 * on.
 */
package com.dravanex.wrist.model.response;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Plain mutable holder with no synchronization, so an instance shared between threads needs
 * outside locking. Scalar fields start at 0 and strings at null until set, while each details list
 * starts as an empty ArrayList held by this object.
 */
public class WristHealthData implements Parcelable {


    /**
     * user id
     */
    private String b_user_id;
    /**
     * timestamp of one day
     */
    private long dayTimeStamp;

    /**
     * total distance (m)
     */
    private int distance;
    /**
     * total calories (kcal)
     */
    private int burn_calories;
    /**
     * total step
     */
    private int walk_step;
    /**
     * active time(s)
     */
    private int total_active_time;
    /**
     * sport records
     */
    private String sport_record;
    /**
     * sleep start timestamp millisecond
     */
    private long sleep_start_time;
    /**
     * sleep end timestamp millisecond
     */
    private long sleep_end_time;
    /**
     * deep sleep minutes
     */
    private int deep_sleep_time;
    /**
     * light sleep minutes
     */
    private int light_sleep_time;

    /**
     * active sleep time
     */
    private int active_sleep_time;
    /**
     * conscious sleep minutes
     */
    private int conscious_sleep_time;
    /**
     * sleep record, entries "minute,type" separated by ";"
     */
    private String sleep_record;
    /**
     * current heart rate
     */
    private int current_heart_rate;
    /**
     * average heart rate
     */
    private int average_heart_rate;
    /**
     * rest heart rate
     */
    private int rest_heart_rate;
    /**
     * heart rate record
     */
    private String heart_rate_record;
    /**
     * peak exercise minutes
     */
    private int peak_exercise;
    /**
     * cardiopulmonary exercise minutes
     */
    private int cardiopul_monary_exercise;
    /**
     * fat exercise minutes
     */
    private int fat_exercise;
    /**
     * daily running active time(s)
     * 运动产生的达标时间
     */
    private int running_active_time;
    /**
     * daily running  step
     * 运动模式特有步数
     */
    private int running_step;
    /**
     * daily running  distance
     * 运动模式特有距离
     */
    private int running_distance;
    /**
     * daily running  calories
     * 运动模式特有消耗
     */
    private int running_calories;
    /**
     * daily running  maxRate
     * 运动模式特有最大心率
     */
    private int running_maxRate;
    /**
     * daily running  details
     * 运动模式特有详细数据
     */
    private List<WristDaySportDataDetail> runningDetails = new ArrayList<>();

    /**
     * daily walk mode active time(s)
     */
    private int walk_active_time;
    /**
     * daily walk mode step
     */
    private int walk_mode_step;
    /**
     * daily walk mode distance
     */
    private int walk_distance;
    /**
     * daily walk mode calories
     */
    private int walk_calories;
    /**
     * daily walk mode maxRate
     */
    private int walk_maxRate;
    /**
     * daily walk mode details
     */
    private List<WristDaySportDataDetail> walkDetails = new ArrayList<>();
    /**
     * daily fitness training mode active time(s)
     */
    private int fitness_active_time;
    /**
     * daily fitness training mode maxRate
     */
    private int fitness_maxRate;

    /**
     * daily fitness training mode calories
     */
    private int fitness_calories;
    /**
     * daily fitness training mode details
     */
    private List<WristDaySportDataDetail> fitnessDetails = new ArrayList<>();

    /**
     * daily ball mode active time(s)
     */
    private int ball_active_time;
    /**
     * daily ball mode maxRate
     */
    private int ball_maxRate;

    /**
     * daily ball mode calories
     */
    private int ball_calories;

    /**
     * daily ball mode details
     */
    private List<WristDaySportDataDetail> ballDetails = new ArrayList<>();

    /**
     * daily swim mode active time(s)
     */
    private int swim_active_time;
    /**
     * daily swim mode maxRate
     */
    private int swim_maxRate;

    /**
     * daily swim mode calories
     */
    private int swim_calories;

    /**
     * daily swim mode details
     */
    private List<WristDaySportDataDetail> swimDetails = new ArrayList<>();


    public String getB_user_id() {
        return b_user_id;
    }

    public void setB_user_id(String b_user_id) {
        this.b_user_id = b_user_id;
    }

    /**
     * refactorSleepRecord uses this value as its zero point: sleep minutes are shifted by
     * (sleep_start_time - dayTimeStamp) / 60000. It must therefore be in milliseconds like
     * sleep_start_time for the shift to come out in minutes.
     */
    public long getDayTimeStamp() {
        return dayTimeStamp;
    }

    public void setDayTimeStamp(long dayTimeStamp) {
        this.dayTimeStamp = dayTimeStamp;
    }

    public int getDistance() {
        return distance;
    }

    public void setDistance(int distance) {
        this.distance = distance;
    }

    public int getBurn_calories() {
        return burn_calories;
    }

    public void setBurn_calories(int burn_calories) {
        this.burn_calories = burn_calories;
    }

    public int getWalk_step() {
        return walk_step;
    }

    public void setWalk_step(int walk_step) {
        this.walk_step = walk_step;
    }

    public int getTotal_active_time() {
        return total_active_time;
    }

    public void setTotal_active_time(int total_active_time) {
        this.total_active_time = total_active_time;
    }

    public String getSport_record() {
        return sport_record;
    }

    public void setSport_record(String sport_record) {
        this.sport_record = sport_record;
    }

    public long getSleep_start_time() {
        return sleep_start_time;
    }

    /**
     * Set this before calling refactorSleepRecord. A value earlier than dayTimeStamp gives a
     * negative offset and moves every written minute backward.
     */
    public void setSleep_start_time(long sleep_start_time) {
        this.sleep_start_time = sleep_start_time;
    }

    public long getSleep_end_time() {
        return sleep_end_time;
    }

    public void setSleep_end_time(long sleep_end_time) {
        this.sleep_end_time = sleep_end_time;
    }

    public int getDeep_sleep_time() {
        return deep_sleep_time;
    }

    public void setDeep_sleep_time(int deep_sleep_time) {
        this.deep_sleep_time = deep_sleep_time;
    }

    public int getLight_sleep_time() {
        return light_sleep_time;
    }

    public void setLight_sleep_time(int light_sleep_time) {
        this.light_sleep_time = light_sleep_time;
    }

    public int getConscious_sleep_time() {
        return conscious_sleep_time;
    }

    public void setConscious_sleep_time(int conscious_sleep_time) {
        this.conscious_sleep_time = conscious_sleep_time;
    }

    /**
     * Returns the shifted form only after refactorSleepRecord has run; before that it is whatever
     * setSleep_record stored.
     */
    public String getSleep_record() {
        return sleep_record;
    }

    /**
     * Stores the raw string as given. No parsing or checking happens until refactorSleepRecord,
     * which then throws on malformed entries.
     */
    public void setSleep_record(String sleep_record) {
        this.sleep_record = sleep_record;
    }

    public int getCurrent_heart_rate() {
        return current_heart_rate;
    }

    public void setCurrent_heart_rate(int current_heart_rate) {
        this.current_heart_rate = current_heart_rate;
    }

    public int getAverage_heart_rate() {
        return average_heart_rate;
    }

    public void setAverage_heart_rate(int average_heart_rate) {
        this.average_heart_rate = average_heart_rate;
    }

    public int getRest_heart_rate() {
        return rest_heart_rate;
    }

    public void setRest_heart_rate(int rest_heart_rate) {
        this.rest_heart_rate = rest_heart_rate;
    }

    public String getHeart_rate_record() {
        return heart_rate_record;
    }

    public void setHeart_rate_record(String heart_rate_record) {
        this.heart_rate_record = heart_rate_record;
    }

    public int getPeak_exercise() {
        return peak_exercise;
    }

    public void setPeak_exercise(int peak_exercise) {
        this.peak_exercise = peak_exercise;
    }

    public int getCardiopul_monary_exercise() {
        return cardiopul_monary_exercise;
    }

    public void setCardiopul_monary_exercise(int cardiopul_monary_exercise) {
        this.cardiopul_monary_exercise = cardiopul_monary_exercise;
    }

    public int getFat_exercise() {
        return fat_exercise;
    }

    public void setFat_exercise(int fat_exercise) {
        this.fat_exercise = fat_exercise;
    }

    /**
     * Leaves all numbers at 0, strings null and details lists empty; the Parcel constructor below
     * is the other way an instance gets built.
     */
    public WristHealthData() {

    }

    public int getActive_sleep_time() {
        return active_sleep_time;
    }

    public void setActive_sleep_time(int active_sleep_time) {
        this.active_sleep_time = active_sleep_time;
    }

    /**
     * Lists only the daily totals, sleep and heart-rate fields. The running, walk, fitness, ball
     * and swim values and their details lists do not appear, so a log of this string will not show
     * them.
     */
    @Override
    public String toString() {
        return "WristHealthData{" +
                "b_user_id='" + b_user_id + '\'' +
                ", dayTimeStamp=" + dayTimeStamp +
                ", distance=" + distance +
                ", burn_calories=" + burn_calories +
                ", walk_step=" + walk_step +
                ", total_active_time=" + total_active_time +
                ", sport_record='" + sport_record + '\'' +
                ", sleep_start_time=" + sleep_start_time +
                ", sleep_end_time=" + sleep_end_time +
                ", deep_sleep_time=" + deep_sleep_time +
                ", light_sleep_time=" + light_sleep_time +
                ", active_sleep_time=" + active_sleep_time +
                ", conscious_sleep_time=" + conscious_sleep_time +
                ", sleep_record='" + sleep_record + '\'' +
                ", current_heart_rate=" + current_heart_rate +
                ", average_heart_rate=" + average_heart_rate +
                ", rest_heart_rate=" + rest_heart_rate +
                ", heart_rate_record='" + heart_rate_record + '\'' +
                ", peak_exercise=" + peak_exercise +
                ", cardiopul_monary_exercise=" + cardiopul_monary_exercise +
                ", fat_exercise=" + fat_exercise +
                '}';
    }

    /**
     * 睡眠数据-重算部分
     */
    public void refactorSleepRecord() {
        // TextUtils.isEmpty covers both null and "", so an unset record leaves the object
        // untouched.
        if (TextUtils.isEmpty(sleep_record))
            return;
        String[] sleepSplit = sleep_record.split(";");
        // String.split drops trailing empty strings, so a record made only of separators such as
        // ";" yields an empty array and the method returns without changes.
        if (sleepSplit.length == 0)
            return;
        // Distance from the start of the day to sleep onset in milliseconds. Dividing by 60 and
        // then by 1000 turns it into whole minutes and drops leftover seconds; for example,
        // dayTimeStamp 0 and sleep_start_time 82,800,000 give 1,380 minutes.
        long offset = sleep_start_time - dayTimeStamp;
        long sleepOffset = offset / 60 / 1000;
        StringBuilder stringBuilder = new StringBuilder();
        // startMinute holds the minute written for the current entry: sleep onset for the first
        // entry, then the previous entry's shifted minute.
        long startMinute = sleepOffset;
        for (int i = 0; i < sleepSplit.length; i++) {
            String record = sleepSplit[i];
            // Each entry must contain a comma with an integer on each side. Otherwise parseInt
            // throws NumberFormatException or split[1] throws ArrayIndexOutOfBoundsException, and
            // sleep_record keeps its old value because it is only assigned after the loop.
            String[] split = record.split(",");

            // The int from parseInt widens to long when sleepOffset is added, so the sum is
            // computed in long arithmetic.
            long shiftedMinute = Integer.parseInt(split[0]) + sleepOffset;
            int sleepType = Integer.parseInt(split[1]);

            // The first pair gets no leading separator, which keeps the output in the same
            // "minute,type;minute,type" form as the input.
            if (i == 0) {
                stringBuilder.append(startMinute)
                        .append(",").append(sleepType);
            } else {
                stringBuilder.append(";").append(startMinute)
                        .append(",").append(sleepType);
            }
            // The minute just computed is used for the next entry, so each output pair joins entry
            // i's type with entry i-1's shifted minute, and the last input minute is never
            // written. Trace with sleepOffset 1,380 and record "10,1;40,2": the first pass writes
            // "1380,1" and holds 1,390, and the second writes ";1390,2" and holds 1,420, giving
            // "1380,1;1390,2".
            startMinute = shiftedMinute;
        }
        // The field is overwritten in place, so each further call adds sleepOffset again on top of
        // already shifted minutes. Run it once per freshly set record.
        sleep_record = stringBuilder.toString();
    }


    public int getRunning_active_time() {
        return running_active_time;
    }

    /**
     * Unlike the void setters above, the sport-mode setters return this, so they can be chained as
     * in setRunning_step(n).setRunning_distance(m).
     */
    public WristHealthData setRunning_active_time(int running_active_time) {
        this.running_active_time = running_active_time;
        return this;
    }

    public int getRunning_step() {
        return running_step;
    }

    public WristHealthData setRunning_step(int running_step) {
        this.running_step = running_step;
        return this;
    }

    public int getRunning_distance() {
        return running_distance;
    }

    public WristHealthData setRunning_distance(int running_distance) {
        this.running_distance = running_distance;
        return this;
    }

    public int getRunning_calories() {
        return running_calories;
    }

    public WristHealthData setRunning_calories(int running_calories) {
        this.running_calories = running_calories;
        return this;
    }

    public int getRunning_maxRate() {
        return running_maxRate;
    }

    public WristHealthData setRunning_maxRate(int running_maxRate) {
        this.running_maxRate = running_maxRate;
        return this;
    }

    /**
     * Returns the internal list itself, so changes made by the caller also change this object and
     * what writeToParcel sends.
     */
    public List<WristDaySportDataDetail> getRunningDetails() {
        return runningDetails;
    }

    /**
     * Appends rather than replaces: calling it twice with the same list stores every detail twice,
     * and an empty argument leaves the list as it is. A null argument throws NullPointerException
     * at isEmpty. The same rules hold for the walk, fitness, ball and swim details setters.
     */
    public WristHealthData setRunningDetails(List<WristDaySportDataDetail> runningDetails) {
        if (!runningDetails.isEmpty()) {
            this.runningDetails.addAll(runningDetails);
        }
        return this;
    }

    public int getWalk_active_time() {
        return walk_active_time;
    }

    public WristHealthData setWalk_active_time(int walk_active_time) {
        this.walk_active_time = walk_active_time;
        return this;
    }

    /**
     * walk_mode_step is a separate field from walk_step, which holds the day's total steps;
     * setting one does not change the other.
     */
    public int getWalk_mode_step() {
        return walk_mode_step;
    }

    public WristHealthData setWalk_mode_step(int walk_mode_step) {
        this.walk_mode_step = walk_mode_step;
        return this;
    }

    public int getWalk_distance() {
        return walk_distance;
    }

    public WristHealthData setWalk_distance(int walk_distance) {
        this.walk_distance = walk_distance;
        return this;
    }

    public int getWalk_calories() {
        return walk_calories;
    }

    public WristHealthData setWalk_calories(int walk_calories) {
        this.walk_calories = walk_calories;
        return this;
    }

    public int getWalk_maxRate() {
        return walk_maxRate;
    }

    public WristHealthData setWalk_maxRate(int walk_maxRate) {
        this.walk_maxRate = walk_maxRate;
        return this;
    }

    public List<WristDaySportDataDetail> getWalkDetails() {
        return walkDetails;
    }

    public WristHealthData setWalkDetails(List<WristDaySportDataDetail> walkDetails) {
        if (!walkDetails.isEmpty()) {
            this.walkDetails.addAll(walkDetails);
        }
        return this;
    }

    /**
     * Fitness, ball and swim modes keep only active time, max rate, calories and details. Unlike
     * running and walk, they have no step or distance fields.
     */
    public int getFitness_active_time() {
        return fitness_active_time;
    }

    public WristHealthData setFitness_active_time(int fitness_active_time) {
        this.fitness_active_time = fitness_active_time;
        return this;
    }

    public int getFitness_maxRate() {
        return fitness_maxRate;
    }

    public WristHealthData setFitness_maxRate(int fitness_maxRate) {
        this.fitness_maxRate = fitness_maxRate;
        return this;
    }

    public int getFitness_calories() {
        return fitness_calories;
    }

    public WristHealthData setFitness_calories(int fitness_calories) {
        this.fitness_calories = fitness_calories;
        return this;
    }

    public List<WristDaySportDataDetail> getFitnessDetails() {
        return fitnessDetails;
    }

    public WristHealthData setFitnessDetails(List<WristDaySportDataDetail> fitnessDetails) {
        if (!fitnessDetails.isEmpty()) {
            this.fitnessDetails.addAll(fitnessDetails);
        }
        return this;
    }

    public int getBall_active_time() {
        return ball_active_time;
    }

    public WristHealthData setBall_active_time(int ball_active_time) {
        this.ball_active_time = ball_active_time;
        return this;
    }

    public int getBall_maxRate() {
        return ball_maxRate;
    }

    public WristHealthData setBall_maxRate(int ball_maxRate) {
        this.ball_maxRate = ball_maxRate;
        return this;
    }

    public int getBall_calories() {
        return ball_calories;
    }

    public WristHealthData setBall_calories(int ball_calories) {
        this.ball_calories = ball_calories;
        return this;
    }

    public List<WristDaySportDataDetail> getBallDetails() {
        return ballDetails;
    }

    public WristHealthData setBallDetails(List<WristDaySportDataDetail> ballDetails) {
        if (!ballDetails.isEmpty()) {
            this.ballDetails.addAll(ballDetails);
        }
        return this;
    }

    public int getSwim_active_time() {
        return swim_active_time;
    }

    public WristHealthData setSwim_active_time(int swim_active_time) {
        this.swim_active_time = swim_active_time;
        return this;
    }

    public int getSwim_maxRate() {
        return swim_maxRate;
    }

    public WristHealthData setSwim_maxRate(int swim_maxRate) {
        this.swim_maxRate = swim_maxRate;
        return this;
    }

    public int getSwim_calories() {
        return swim_calories;
    }

    public WristHealthData setSwim_calories(int swim_calories) {
        this.swim_calories = swim_calories;
        return this;
    }

    public List<WristDaySportDataDetail> getSwimDetails() {
        return swimDetails;
    }

    public WristHealthData setSwimDetails(List<WristDaySportDataDetail> swimDetails) {
        if (!swimDetails.isEmpty()) {
            this.swimDetails.addAll(swimDetails);
        }
        return this;
    }

    /**
     * 0 means the parcel holds no file descriptors; the fields are only strings, numbers and lists
     * of Parcelable details.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes fields in a fixed order that the Parcel constructor reads back one for one. Parcel
     * stores no field names, so adding, removing or moving a field here without the same change
     * there shifts every later value. Each sport-mode block ends with its details list.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.b_user_id);
        dest.writeLong(this.dayTimeStamp);
        dest.writeInt(this.distance);
        dest.writeInt(this.burn_calories);
        dest.writeInt(this.walk_step);
        dest.writeInt(this.total_active_time);
        dest.writeString(this.sport_record);
        dest.writeLong(this.sleep_start_time);
        dest.writeLong(this.sleep_end_time);
        dest.writeInt(this.deep_sleep_time);
        dest.writeInt(this.light_sleep_time);
        dest.writeInt(this.active_sleep_time);
        dest.writeInt(this.conscious_sleep_time);
        dest.writeString(this.sleep_record);
        dest.writeInt(this.current_heart_rate);
        dest.writeInt(this.average_heart_rate);
        dest.writeInt(this.rest_heart_rate);
        dest.writeString(this.heart_rate_record);
        dest.writeInt(this.peak_exercise);
        dest.writeInt(this.cardiopul_monary_exercise);
        dest.writeInt(this.fat_exercise);
        dest.writeInt(this.running_active_time);
        dest.writeInt(this.running_step);
        dest.writeInt(this.running_distance);
        dest.writeInt(this.running_calories);
        dest.writeInt(this.running_maxRate);
        // writeTypedList writes the list size and then each element through
        // WristDaySportDataDetail's own writeToParcel.
        dest.writeTypedList(this.runningDetails);
        dest.writeInt(this.walk_active_time);
        dest.writeInt(this.walk_mode_step);
        dest.writeInt(this.walk_distance);
        dest.writeInt(this.walk_calories);
        dest.writeInt(this.walk_maxRate);
        dest.writeTypedList(this.walkDetails);
        dest.writeInt(this.fitness_active_time);
        dest.writeInt(this.fitness_maxRate);
        dest.writeInt(this.fitness_calories);
        dest.writeTypedList(this.fitnessDetails);
        dest.writeInt(this.ball_active_time);
        dest.writeInt(this.ball_maxRate);
        dest.writeInt(this.ball_calories);
        dest.writeTypedList(this.ballDetails);
        dest.writeInt(this.swim_active_time);
        dest.writeInt(this.swim_maxRate);
        dest.writeInt(this.swim_calories);
        dest.writeTypedList(this.swimDetails);
    }

    /**
     * Rebuilds an instance by reading values in exactly the order writeToParcel wrote them. Reads
     * are positional, so a mismatch shifts values into the wrong fields or breaks the list reads.
     * The constructor is protected, so outside code goes through CREATOR.
     */
    protected WristHealthData(Parcel in) {
        this.b_user_id = in.readString();
        this.dayTimeStamp = in.readLong();
        this.distance = in.readInt();
        this.burn_calories = in.readInt();
        this.walk_step = in.readInt();
        this.total_active_time = in.readInt();
        this.sport_record = in.readString();
        this.sleep_start_time = in.readLong();
        this.sleep_end_time = in.readLong();
        this.deep_sleep_time = in.readInt();
        this.light_sleep_time = in.readInt();
        this.active_sleep_time = in.readInt();
        this.conscious_sleep_time = in.readInt();
        this.sleep_record = in.readString();
        this.current_heart_rate = in.readInt();
        this.average_heart_rate = in.readInt();
        this.rest_heart_rate = in.readInt();
        this.heart_rate_record = in.readString();
        this.peak_exercise = in.readInt();
        this.cardiopul_monary_exercise = in.readInt();
        this.fat_exercise = in.readInt();
        this.running_active_time = in.readInt();
        this.running_step = in.readInt();
        this.running_distance = in.readInt();
        this.running_calories = in.readInt();
        this.running_maxRate = in.readInt();
        // createTypedArrayList replaces the initial empty list with a new one built by
        // WristDaySportDataDetail.CREATOR. Details read here bypass setRunningDetails and are not
        // appended to anything.
        this.runningDetails = in.createTypedArrayList(WristDaySportDataDetail.CREATOR);
        this.walk_active_time = in.readInt();
        this.walk_mode_step = in.readInt();
        this.walk_distance = in.readInt();
        this.walk_calories = in.readInt();
        this.walk_maxRate = in.readInt();
        this.walkDetails = in.createTypedArrayList(WristDaySportDataDetail.CREATOR);
        this.fitness_active_time = in.readInt();
        this.fitness_maxRate = in.readInt();
        this.fitness_calories = in.readInt();
        this.fitnessDetails = in.createTypedArrayList(WristDaySportDataDetail.CREATOR);
        this.ball_active_time = in.readInt();
        this.ball_maxRate = in.readInt();
        this.ball_calories = in.readInt();
        this.ballDetails = in.createTypedArrayList(WristDaySportDataDetail.CREATOR);
        this.swim_active_time = in.readInt();
        this.swim_maxRate = in.readInt();
        this.swim_calories = in.readInt();
        this.swimDetails = in.createTypedArrayList(WristDaySportDataDetail.CREATOR);
    }

    /**
     * Android uses this to rebuild instances from a Parcel. createFromParcel delegates to the
     * Parcel constructor, and newArray only allocates an empty array of the given size.
     */
    public static final Parcelable.Creator<WristHealthData> CREATOR = new Parcelable.Creator<WristHealthData>() {
        @Override
        public WristHealthData createFromParcel(Parcel source) {
            return new WristHealthData(source);
        }

        @Override
        public WristHealthData[] newArray(int size) {
            return new WristHealthData[size];
        }
    };
}
