/*
 * Summary of one sport session, carried between Android components as a Parcelable. It holds the
 * type, steps, calories, distance in meters, duration split into hours, minutes and seconds, pace
 * split into minutes and seconds per kilometer, and heart rate. Every setter returns the object so
 * values can be chained. writeToParcel and the Parcel constructor move the ten ints in one fixed
 * order beginning with sportType.
 */
package com.dravanex.wrist.model.response;

import android.os.Parcel;
import android.os.Parcelable;

public class WristSportData implements Parcelable {

    /**
     * Stored and parcelled as a plain int; no value of it is checked or mapped to anything in this
     * class.
     */
    private int sportType;
    /**
     * step count
     */
    private int step;
    /**
     * calories consumed
     */
    private int calories;
    /**
     * movement distance
     * meter
     */
    private int distance;
    /**
     * hours
     */
    private int sportTimeHours;
    /**
     * minutes
     */
    private int sportTimeMinutes;
    /**
     * seconds
     */
    private int sportTimeSeconds;
    /**
     * minutes per kilometer
     */
    private int minkmMinutes;
    /**
     * seconds per kilometer
     */
    private int minkmSeconds;
    /**
     * heart-rate
     */
    private int heartRate;


    public int getStep() {
        return step;
    }

    public WristSportData setStep(int step) {
        this.step = step;
        return this;
    }

    public int getCalories() {
        return calories;
    }

    public WristSportData setCalories(int calories) {
        this.calories = calories;
        return this;
    }

    public int getDistance() {
        return distance;
    }

    public WristSportData setDistance(int distance) {
        this.distance = distance;
        return this;
    }

    public int getSportTimeHours() {
        return sportTimeHours;
    }

    /**
     * Duration is kept as three separate parts, and nothing here combines or normalizes them. For
     * example, 1 h 5 min 30 s is stored as 1, 5 and 30, and a value such as 90 minutes is kept
     * exactly as given.
     */
    public WristSportData setSportTimeHours(int sportTimeHours) {
        this.sportTimeHours = sportTimeHours;
        return this;
    }

    public int getSportTimeMinutes() {
        return sportTimeMinutes;
    }

    public WristSportData setSportTimeMinutes(int sportTimeMinutes) {
        this.sportTimeMinutes = sportTimeMinutes;
        return this;
    }

    public int getSportTimeSeconds() {
        return sportTimeSeconds;
    }

    public WristSportData setSportTimeSeconds(int sportTimeSeconds) {
        this.sportTimeSeconds = sportTimeSeconds;
        return this;
    }

    public int getMinkmMinutes() {
        return minkmMinutes;
    }

    /**
     * Pace uses the same split form, so 5 min 20 s per kilometer is stored as 5 and 20. It is not
     * derived from distance and duration here.
     */
    public WristSportData setMinkmMinutes(int minkmMinutes) {
        this.minkmMinutes = minkmMinutes;
        return this;
    }

    public int getMinkmSeconds() {
        return minkmSeconds;
    }

    public WristSportData setMinkmSeconds(int minkmSeconds) {
        this.minkmSeconds = minkmSeconds;
        return this;
    }

    public int getHeartRate() {
        return heartRate;
    }

    public WristSportData setHeartRate(int heartRate) {
        this.heartRate = heartRate;
        return this;
    }

    public int getSportType() {
        return sportType;
    }

    public WristSportData setSportType(int sportType) {
        this.sportType = sportType;
        return this;
    }

    /**
     * Leaves every field at 0 until set.
     */
    public WristSportData() {
    }


    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The write order differs from the getter order, with sportType first. The Parcel constructor
     * must read in this exact order, because Parcel stores values by position only.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.sportType);
        dest.writeInt(this.step);
        dest.writeInt(this.calories);
        dest.writeInt(this.distance);
        dest.writeInt(this.sportTimeHours);
        dest.writeInt(this.sportTimeMinutes);
        dest.writeInt(this.sportTimeSeconds);
        dest.writeInt(this.minkmMinutes);
        dest.writeInt(this.minkmSeconds);
        dest.writeInt(this.heartRate);
    }


    protected WristSportData(Parcel in) {
        this.sportType = in.readInt();
        this.step = in.readInt();
        this.calories = in.readInt();
        this.distance = in.readInt();
        this.sportTimeHours = in.readInt();
        this.sportTimeMinutes = in.readInt();
        this.sportTimeSeconds = in.readInt();
        this.minkmMinutes = in.readInt();
        this.minkmSeconds = in.readInt();
        this.heartRate = in.readInt();
    }

    /**
     * createFromParcel delegates to the protected Parcel constructor; newArray only allocates an
     * empty array.
     */
    public static final Parcelable.Creator<WristSportData> CREATOR = new Parcelable.Creator<WristSportData>() {
        @Override
        public WristSportData createFromParcel(Parcel source) {
            return new WristSportData(source);
        }

        @Override
        public WristSportData[] newArray(int size) {
            return new WristSportData[size];
        }
    };
}
