/*
 * Carries a user profile (id, height, gender string, birthday, athlete flag, body shape, goal,
 * weight) and converts it to and from the BleUser model used in scale calculations. It also
 * travels between Android components as a Parcelable. Instances are created inside the package,
 * and buildUser fills every field and returns the same object. getBleUser maps the gender strings
 * to codes and derives the athlete type, while getQNUser goes the other way and records the
 * scale's user index. The parcel carries every field except index.
 */
package com.yolanda.health.qnblesdk.out;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.Nullable;

import com.dravanex.qnble.utils.QNLogUtils;
import com.dravanex.scale.model.BleUser;
import com.yolanda.health.qnblesdk.constant.UserGoal;
import com.yolanda.health.qnblesdk.constant.UserShape;
import com.yolanda.health.qnblesdk.utils.QNDateUtils;
import com.yolanda.health.qnblesdk.utils.SelfMethodUtils;

import java.util.Date;

public class QNUser implements Parcelable {
    private String userId;
    private int height;
    private String gender;
    private Date birthDay;
    private int athleteType;
    private UserShape userShape = UserShape.SHAPE_NONE;
    private UserGoal userGoal = UserGoal.GOAL_NONE;
    private double weight;
    private int index;

    QNUser() {
    }

    /**
     * The seven-argument form delegates with weight 0.
     */
    QNUser buildUser(String userId, int height, String gender, Date birthDay, int athleteType, UserShape userShape, UserGoal userGoal) {
        return buildUser(userId, height, gender, birthDay, athleteType, userShape, userGoal, 0d);
    }

    QNUser buildUser(String userId, int height, String gender, Date birthDay, int athleteType, UserShape userShape, UserGoal userGoal, double weight) {
        this.userId = userId;
        this.height = height;
        this.gender = gender;
        this.birthDay = birthDay;
        this.athleteType = athleteType;
        this.userShape = userShape;
        this.userGoal = userGoal;
        this.weight = weight;

        return this;
    }

    /**
     * Reads every value from the argument, not from this object. Returns null when the argument is
     * null or when the gender is neither "male" nor "female", which are exact, case-sensitive
     * matches.
     */
    BleUser getBleUser(@Nullable QNUser qnUser) {
        if (qnUser == null) {
            QNLogUtils.logAndWrite("QNUser", "getBleUser--传递的用户为null");
            return null;
        }
        BleUser user = new BleUser();
        user.setBirthday(qnUser.getBirthDay());
        int genderCode = -1;
        if (qnUser.getGender().equals("male")) {
            genderCode = 1;
        } else if (qnUser.getGender().equals("female")) {
            genderCode = 0;
        }
        if (genderCode == -1) {
            QNLogUtils.error("QNUser", "设置的性别异常");
            return null;
        }
        user.setGender(genderCode);
        user.setHeight(qnUser.getHeight());
        user.setUserId(qnUser.getUserId());
        // Athlete type 1 needs an age over 17 plus either an athletic shape/goal pair or
        // athleteType already 1. For example, a 16-year-old flagged as an athlete still gets 0.
        if (QNDateUtils.calcAge(qnUser.getBirthDay()) > 17 && (SelfMethodUtils.isAthletic(qnUser.getUserShape(), qnUser.getUserGoal())
                || qnUser.getAthleteType() == 1)) {
            user.setAthleteType(1);
        } else {
            user.setAthleteType(0);
        }
        return user;
    }

    /**
     * getBleUser的反向：性别 1 为 "male"，其他为 "female"，秤上的用户号写入index
     */
    QNUser getQNUser(BleUser bleUser) {
        // Shape and goal come from this object's current fields, so they survive the rebuild.
        // Weight is reset to 0 through the seven-argument overload, and any gender code other than
        // 1 becomes "female".
        buildUser(bleUser.getUserId(), bleUser.getHeight(), bleUser.getGender() == 1 ? "male" : "female",
                bleUser.getBirthday(), bleUser.getAthleteType(), userShape, userGoal);
        setIndex(bleUser.getUserIndex());
        return this;
    }

    void setIndex(int index) {
        this.index = index;
    }

    public int getIndex() {
        return index;
    }

    public String getUserId() {
        return userId;
    }

    public int getHeight() {
        return height;
    }

    public String getGender() {
        return gender;
    }

    public Date getBirthDay() {
        return birthDay;
    }

    public int getAthleteType() {
        return athleteType;
    }

    public UserShape getUserShape() {
        return userShape;
    }

    public UserGoal getUserGoal() {
        return userGoal;
    }

    public double getWeight() {
        return weight;
    }

    @Override
    public String toString() {
        return "QNUser{" +
                "userId='" + userId + '\'' +
                ", height=" + height +
                ", gender='" + gender + '\'' +
                ", birthDay=" + birthDay +
                ", athleteType=" + athleteType +
                ", userShape=" + userShape +
                ", userGoal=" + userGoal +
                ", weight=" + weight +
                '}';
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.userId);
        dest.writeInt(this.height);
        dest.writeString(this.gender);
        // A null birthday is written as the sentinel -1, and the parcel constructor turns -1 back
        // into null.
        dest.writeLong(this.birthDay != null ? this.birthDay.getTime() : -1);
        dest.writeInt(this.athleteType);
        // Enums are stored by ordinal, with -1 for null, so reordering the UserShape or UserGoal
        // constants changes what an existing parcel decodes to.
        dest.writeInt(this.userShape == null ? -1 : this.userShape.ordinal());
        dest.writeInt(this.userGoal == null ? -1 : this.userGoal.ordinal());
        dest.writeDouble(this.weight);
    }

    /**
     * Reads fields in exactly the order writeToParcel writes them. Index is not in the parcel, so
     * it is 0 after unparcelling.
     */
    protected QNUser(Parcel in) {
        this.userId = in.readString();
        this.height = in.readInt();
        this.gender = in.readString();
        long tmpBirthDay = in.readLong();
        this.birthDay = tmpBirthDay == -1 ? null : new Date(tmpBirthDay);
        this.athleteType = in.readInt();
        int tmpUserShape = in.readInt();
        this.userShape = tmpUserShape == -1 ? null : UserShape.values()[tmpUserShape];
        int tmpUserGoal = in.readInt();
        this.userGoal = tmpUserGoal == -1 ? null : UserGoal.values()[tmpUserGoal];
        this.weight = in.readDouble();
    }

    public static final Parcelable.Creator<QNUser> CREATOR = new Parcelable.Creator<QNUser>() {
        @Override
        public QNUser createFromParcel(Parcel source) {
            return new QNUser(source);
        }

        @Override
        public QNUser[] newArray(int size) {
            return new QNUser[size];
        }
    };
}
