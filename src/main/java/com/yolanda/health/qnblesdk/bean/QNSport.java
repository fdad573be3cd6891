/*
 * Plain data holder for one sport summary: a date, four integer totals and a list of per-item
 * entries, with accessors and Android Parcelable support. writeToParcel and the Parcel constructor
 * must keep the same field order (date, step, calories, distance, active minutes, items), because
 * a Parcel is read back positionally. A null date travels as the long -1 and comes back as null.
 */
package com.yolanda.health.qnblesdk.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class QNSport implements Parcelable {
    private Date date;
    private int sumStep;
    private int sumCalories;
    private int sumDistance;
    private int sumActiveMinute;
    private List<QNSportItem> sportItems;

    public Date getDate() {
        return date;
    }

    public void setDate(Date date) {
        this.date = date;
    }

    public int getSumStep() {
        return sumStep;
    }

    public void setSumStep(int sumStep) {
        this.sumStep = sumStep;
    }

    public int getSumCalories() {
        return sumCalories;
    }

    public void setSumCalories(int sumCalories) {
        this.sumCalories = sumCalories;
    }

    public int getSumDistance() {
        return sumDistance;
    }

    public void setSumDistance(int sumDistance) {
        this.sumDistance = sumDistance;
    }

    public int getSumActiveMinute() {
        return sumActiveMinute;
    }

    public void setSumActiveMinute(int sumActiveMinute) {
        this.sumActiveMinute = sumActiveMinute;
    }

    public List<QNSportItem> getSportItems() {
        return sportItems;
    }

    public void setSportItems(List<QNSportItem> sportItems) {
        this.sportItems = sportItems;
    }

    @Override
    public String toString() {
        return "QNSport{" +
                "date=" + date +
                ", sumStep=" + sumStep +
                ", sumCalories=" + sumCalories +
                ", sumDistance=" + sumDistance +
                ", sumActiveMinute=" + sumActiveMinute +
                ", sportItems=" + sportItems +
                '}';
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Parcel has no null Date, so the date goes out as epoch milliseconds with -1 standing for
        // null; the constructor below maps -1 back to null.
        dest.writeLong(this.date != null ? this.date.getTime() : -1);
        dest.writeInt(this.sumStep);
        dest.writeInt(this.sumCalories);
        dest.writeInt(this.sumDistance);
        dest.writeInt(this.sumActiveMinute);
        // writeList also accepts a null list; each element must itself be writable to a Parcel,
        // such as a Parcelable.
        dest.writeList(this.sportItems);
    }

    public QNSport() {
    }

    /**
     * Reads fields in exactly the order writeToParcel wrote them; swapping any two reads would
     * shift every later value.
     */
    protected QNSport(Parcel in) {
        long tmpDate = in.readLong();
        this.date = tmpDate == -1 ? null : new Date(tmpDate);
        this.sumStep = in.readInt();
        this.sumCalories = in.readInt();
        this.sumDistance = in.readInt();
        this.sumActiveMinute = in.readInt();
        // The list is created here because readList fills an existing list rather than returning
        // one, so a restored object always has a non-null item list.
        this.sportItems = new ArrayList<QNSportItem>();
        in.readList(this.sportItems, QNSportItem.class.getClassLoader());
    }

    public static final Parcelable.Creator<QNSport> CREATOR = new Parcelable.Creator<QNSport>() {
        @Override
        public QNSport createFromParcel(Parcel source) {
            return new QNSport(source);
        }

        @Override
        public QNSport[] newArray(int size) {
            return new QNSport[size];
        }
    };
}
