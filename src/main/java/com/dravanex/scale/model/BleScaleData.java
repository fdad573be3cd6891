/*
 * Carries one scale measurement and derives body-composition figures from it. Callers set weight,
 * time and the two resistances, then call init with a BleUser. init always fills BMI and, when
 * resistance50 is positive, the fat, water, muscle, bone, protein, metabolism, shape, body-age and
 * score fields from fixed formulas. The heart index is computed apart by calcHeartIndex and stored
 * through setHeartIndex. Every derived decimal goes through round to one place, and the whole
 * object is Parcelable in a fixed field order.
 */
package com.dravanex.scale.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Date;

/**
 * 秤的一次测量数据。
 * init and calcHeartIndex are a plain stand-in, not the maker's body-composition algorithm (which is
 * not in the project): one textbook-style estimate per item, from weight, resistance, height, age
 * and gender.
 */
public class BleScaleData implements Parcelable {

    private double weight;
    private Date measureTime;
    private int resistance50;
    private int resistance500;
    private double bmi;
    private double bodyfat;
    private double subfat;
    private int visfat;
    private double water;
    private double muscle;
    private double bone;
    private int bmr;
    private int bodyShape;
    private double protein;
    private double lbm;
    private double muscleMass;
    private int bodyAge;
    private double score;
    /**
     * 心率，-1 表示秤没有测心率
     */
    private int heartRate = -1;
    private double heartIndex;

    /**
     * 替身算法（不是厂家算法）。没有阻抗时只算BMI，其余为0（QNExtraUtils把体脂0当作没有体脂）。
     * method 在替身里不区分，所有算法用同一套公式。
     */
    public void init(int method, BleUser user) {
        // Preconditions: height must be positive (0 makes BMI infinite), weight must be nonzero
        // because several percentages divide by it, and gender must be 0 or 1 because it is used
        // as a multiplier. Worked example with weight 70, height 175, age 30, gender 1 and
        // resistance50 500: bmi 22.9, bodyfat 18.2, lbm 57.3, bone 2.9, muscleMass 54.4, bmr 1649,
        // bodyShape 5, bodyAge 32, score 95.0.
        int height = user.getHeight();
        int age = user.calcAge();
        int gender = user.getGender();
        double heightM = height / 100d;
        // BMI needs only weight and height, so it is set even when no resistance was measured; 70
        // / 1.75² = 22.857 rounds to 22.9.
        bmi = round(weight / (heightM * heightM));
        // The early return leaves every other derived field untouched. On a fresh object they stay
        // 0, but calling init again without resistance keeps the results of the earlier call.
        if (resistance50 <= 0) {
            return;
        }
        // 身高²/阻抗 (cm²/Ω)
        double impedanceIndex = height * height / (double) resistance50;
        // Each later step reads values that are already rounded (bodyfat uses the rounded bmi, lbm
        // the rounded bodyfat, bone lbm, muscleMass lbm and bone), so reordering or dropping a
        // round call changes the results. With the example, bodyfat = 1.2·22.9 + 0.23·30 − 10.8 −
        // 5.4 = 18.18 → 18.2, and lbm = 70·0.818 = 57.26 → 57.3.
        double standFat = gender == 1 ? 15 : 22;
        // 体脂率 Deurenberg: 1.2*BMI + 0.23*年龄 - 10.8*性别 - 5.4
        bodyfat = round(Math.max(5, 1.2 * bmi + 0.23 * age - 10.8 * gender - 5.4));
        // 去脂体重
        lbm = round(weight * (1 - bodyfat / 100));
        // 皮下脂肪约占全身脂肪的90%
        subfat = round(bodyfat * 0.9);
        // 内脏脂肪等级（普通估算，非公开公式）：BMI - 17 + 年龄/10
        visfat = (int) Math.max(1, Math.round(bmi - 17 + age / 10d));
        // 水分 Lukaski-Bolonchuk: TBW = 0.372*H²/R + 3.05*性别 + 0.142*体重 - 0.069*年龄
        water = round((0.372 * impedanceIndex + 3.05 * gender + 0.142 * weight - 0.069 * age) * 100 / weight);
        // 骨量约为去脂体重的5%
        bone = round(lbm * 0.05);
        // 肌肉量（软瘦体重）= 去脂体重 - 骨量
        muscleMass = round(lbm - bone);
        // 骨骼肌率 Janssen: SMM = 0.401*H²/R + 3.825*性别 - 0.071*年龄 + 5.102
        muscle = round((0.401 * impedanceIndex + 3.825 * gender - 0.071 * age + 5.102) * 100 / weight);
        // 蛋白质约为去脂体重的19%
        protein = round(lbm * 0.19 * 100 / weight);
        // 基础代谢 Mifflin-St Jeor: 10*体重 + 6.25*身高 - 5*年龄 + 5(男) / -161(女)
        bmr = (int) Math.round(10 * weight + 6.25 * height - 5 * age + (gender == 1 ? 5 : -161));
        // 体型 1..9 = 3*体脂档(偏低/标准/偏高) + BMI档(<18.5/<24/其他) + 1
        int fatLevel = bodyfat < standFat ? 0 : bodyfat < standFat + 10 ? 1 : 2;
        // Example: bodyfat 18.2 against a standard of 15 falls under 15 + 10, so fatLevel is 1;
        // bmi 22.9 is below 24, so bmiLevel is 1.
        int bmiLevel = bmi < 18.5 ? 0 : bmi < 24 ? 1 : 2;
        // Ranges over 1..9; the example gives 3·1 + 1 + 1 = 5. Body age is then 30 + (18.2 − 15)/2
        // = 31.6 → 32, and score is 100 − 2·0.9 − 3.2 = 95.0.
        bodyShape = 3 * fatLevel + bmiLevel + 1;
        // 身体年龄：年龄 + (体脂率 - 标准体脂)/2
        bodyAge = (int) Math.round(age + (bodyfat - standFat) / 2);
        // 健康评分：100 - 2*|BMI-22| - |体脂率-标准体脂|，限制在0..100
        score = round(Math.min(100, Math.max(0, 100 - 2 * Math.abs(bmi - 22) - Math.abs(bodyfat - standFat))));
    }

    /**
     * 替身算法（不是厂家算法）：心脏指数 = 心率 * 每搏量0.07L / 体表面积(Mosteller: sqrt(身高*体重/3600))
     */
    public double calcHeartIndex(int height, int age, int gender, double weight, int heartRate) {
        // Only height, weight and heartRate enter the result; age and gender are not read.
        // Example: 175 cm and 70 kg give sqrt(12250 / 3600) ≈ 1.845, and heart rate 72 gives
        // 72·0.07 / 1.845 ≈ 2.73 → 2.7. The value is only returned and is not stored in
        // heartIndex.
        double bsa = Math.sqrt(height * weight / 3600);
        return round(heartRate * 0.07 / bsa);
    }

    private static double round(double value) {
        // Rounds half up to one decimal: 16.38 → 163.8 → 164 → 16.4, 8.75 → 87.5 → 88 → 8.8, and
        // −0.25 → −2.5 → −2 → −0.2.
        return Math.round(value * 10) / 10d;
    }

    public double getWeight() {
        return weight;
    }

    public void setWeight(double weight) {
        this.weight = weight;
    }

    public Date getMeasureTime() {
        return measureTime;
    }

    public void setMeasureTime(Date measureTime) {
        this.measureTime = measureTime;
    }

    public int getResistance50() {
        return resistance50;
    }

    public void setResistance50(int resistance50) {
        this.resistance50 = resistance50;
    }

    public int getResistance500() {
        return resistance500;
    }

    public void setResistance500(int resistance500) {
        this.resistance500 = resistance500;
    }

    public double getBmi() {
        return bmi;
    }

    public double getBodyfat() {
        return bodyfat;
    }

    public double getSubfat() {
        return subfat;
    }

    public int getVisfat() {
        return visfat;
    }

    public double getWater() {
        return water;
    }

    public double getMuscle() {
        return muscle;
    }

    public double getBone() {
        return bone;
    }

    public int getBmr() {
        return bmr;
    }

    public int getBodyShape() {
        return bodyShape;
    }

    public double getProtein() {
        return protein;
    }

    public double getLbm() {
        return lbm;
    }

    public double getMuscleMass() {
        return muscleMass;
    }

    public int getBodyAge() {
        return bodyAge;
    }

    public double getScore() {
        return score;
    }

    /**
     * The class has no setter for this, so it stays −1 unless the object was read from a Parcel
     * that carried another value.
     */
    public int getHeartRate() {
        return heartRate;
    }

    public double getHeartIndex() {
        return heartIndex;
    }

    public void setHeartIndex(double heartIndex) {
        this.heartIndex = heartIndex;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order must match the Parcel constructor field by field; a new field has to be
        // added at the same position in both.
        dest.writeDouble(this.weight);
        // A null time is written as −1 and turned back into null on read.
        dest.writeLong(this.measureTime != null ? this.measureTime.getTime() : -1);
        dest.writeInt(this.resistance50);
        dest.writeInt(this.resistance500);
        dest.writeDouble(this.bmi);
        dest.writeDouble(this.bodyfat);
        dest.writeDouble(this.subfat);
        dest.writeInt(this.visfat);
        dest.writeDouble(this.water);
        dest.writeDouble(this.muscle);
        dest.writeDouble(this.bone);
        dest.writeInt(this.bmr);
        dest.writeInt(this.bodyShape);
        dest.writeDouble(this.protein);
        dest.writeDouble(this.lbm);
        dest.writeDouble(this.muscleMass);
        dest.writeInt(this.bodyAge);
        dest.writeDouble(this.score);
        dest.writeInt(this.heartRate);
        dest.writeDouble(this.heartIndex);
    }

    /**
     * A new object starts with heartRate −1 and every other field 0 or null until the setters and
     * init run.
     */
    public BleScaleData() {
    }

    protected BleScaleData(Parcel in) {
        this.weight = in.readDouble();
        long tmpMeasureTime = in.readLong();
        this.measureTime = tmpMeasureTime == -1 ? null : new Date(tmpMeasureTime);
        this.resistance50 = in.readInt();
        this.resistance500 = in.readInt();
        this.bmi = in.readDouble();
        this.bodyfat = in.readDouble();
        this.subfat = in.readDouble();
        this.visfat = in.readInt();
        this.water = in.readDouble();
        this.muscle = in.readDouble();
        this.bone = in.readDouble();
        this.bmr = in.readInt();
        this.bodyShape = in.readInt();
        this.protein = in.readDouble();
        this.lbm = in.readDouble();
        this.muscleMass = in.readDouble();
        this.bodyAge = in.readInt();
        this.score = in.readDouble();
        this.heartRate = in.readInt();
        this.heartIndex = in.readDouble();
    }

    public static final Parcelable.Creator<BleScaleData> CREATOR = new Parcelable.Creator<BleScaleData>() {
        @Override
        public BleScaleData createFromParcel(Parcel source) {
            return new BleScaleData(source);
        }

        @Override
        public BleScaleData[] newArray(int size) {
            return new BleScaleData[size];
        }
    };
}
