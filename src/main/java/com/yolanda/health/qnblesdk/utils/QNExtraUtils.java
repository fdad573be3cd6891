/*
 * Derives extra body-composition items from one scale reading and a user profile: buildItemData
 * picks the item by its numeric type, names it, sets its valueType and fills its value either from
 * a percentage-of-weight formula or from one of the private helpers. The helpers share two
 * gender-based baselines, a standard weight from height and a standard fat percentage, so the
 * weight, fat and muscle control figures rest on the same reference point. After the switch, a
 * reading whose body fat is 0 has its value forced to 0 whatever the type.
 */
package com.yolanda.health.qnblesdk.utils;

import com.dravanex.scale.model.BleScaleData;
import com.yolanda.health.qnblesdk.out.QNScaleItemData;
import com.yolanda.health.qnblesdk.out.QNUser;

public class QNExtraUtils {

    /**
     * Types outside 21 to 34 fall to the default branch and get no name, valueType or value from
     * the switch. The helpers that return integers (levels and resistances) are paired with
     * valueType 1, and decimal amounts with valueType 0.
     */
    public static QNScaleItemData buildItemData(QNUser qnUser, BleScaleData bleScaleData, int type) {
        QNScaleItemData qnScaleItemData = new QNScaleItemData();
        qnScaleItemData.setType(type);
        switch (type) {
            case 21:
                qnScaleItemData.setName("fat mass");
                qnScaleItemData.setValueType(0);
                // Turns a percentage of weight into a mass, e.g. 70 kg at 20% fat gives 70 * 20 /
                // 100 = 14.
                qnScaleItemData.setValue(bleScaleData.getWeight() * bleScaleData.getBodyfat() / 100.0);
                break;
            case 22:
                qnScaleItemData.setName("obesity degree");
                qnScaleItemData.setValueType(0);
                double standWeight = fetchStandWeight(qnUser);
                // Gives the percentage above standard weight, e.g. a male of height 170 has
                // standard weight (170-80)*0.7 = 63, so 70 kg gives (70-63)*100/63 ≈ 11.1;
                // readings below standard come out negative and are clamped to 0 by the next
                // checks, and anything past 100 is capped at 100.
                double obesityDegree = (bleScaleData.getWeight() - standWeight) * 100d / standWeight;
                if (obesityDegree > 100) {
                    obesityDegree = 100;
                }
                if (obesityDegree < 0) {
                    obesityDegree = 0;
                }
                qnScaleItemData.setValue(obesityDegree);
                break;
            case 23:
                qnScaleItemData.setName("water content");
                qnScaleItemData.setValueType(0);
                double waterMass = (bleScaleData.getWeight() * bleScaleData.getWater()) / 100d;
                qnScaleItemData.setValue(waterMass);
                break;
            case 24:
                qnScaleItemData.setName("protein mass");
                qnScaleItemData.setValueType(0);
                double proteinMass = (bleScaleData.getWeight() * bleScaleData.getProtein()) / 100d;
                qnScaleItemData.setValue(proteinMass);
                break;
            case 25:
                qnScaleItemData.setName("mineral salt");
                qnScaleItemData.setValueType(1);
                qnScaleItemData.setValue(fetchMineralSaltLevel(qnUser, bleScaleData));
                break;
            case 26:
                qnScaleItemData.setName("best visual weight");
                qnScaleItemData.setValueType(0);
                qnScaleItemData.setValue(calcBestWeight(qnUser));
                break;
            case 27:
                qnScaleItemData.setName("stand weight");
                qnScaleItemData.setValueType(0);
                qnScaleItemData.setValue(fetchStandWeight(qnUser));
                break;
            case 28:
                qnScaleItemData.setName("weight control");
                qnScaleItemData.setValueType(0);
                qnScaleItemData.setValue(fetchWeightControl(qnUser, bleScaleData));
                break;
            case 29:
                qnScaleItemData.setName("fat control");
                qnScaleItemData.setValueType(0);
                qnScaleItemData.setValue(fetchFatControl(qnUser, bleScaleData));
                break;
            case 30:
                qnScaleItemData.setName("muscle control");
                qnScaleItemData.setValueType(0);
                qnScaleItemData.setValue(fetchMuscleControl(qnUser, bleScaleData));
                break;
            case 31:
                qnScaleItemData.setName("muscle mass rate");
                qnScaleItemData.setValueType(0);
                // Gives muscle mass as a percentage of weight, e.g. 28 of 70 gives 40.
                double muscleRate = (bleScaleData.getMuscleMass() / bleScaleData.getWeight()) * 100d;
                qnScaleItemData.setValue(muscleRate);
                break;
            case 32:
                qnScaleItemData.setName("fatty liver risk");
                qnScaleItemData.setValueType(1);
                qnScaleItemData.setValue(fetchFattyLiverRiskControl(bleScaleData.getVisfat()));
                break;
            case 33:
                qnScaleItemData.setName("resistance 50khz");
                qnScaleItemData.setValueType(1);
                qnScaleItemData.setValue(fetchResistance(0, bleScaleData.getResistance50(), bleScaleData.getResistance500()));
                break;
            case 34:
                qnScaleItemData.setName("resistance 500khz");
                qnScaleItemData.setValueType(1);
                qnScaleItemData.setValue(fetchResistance(1, bleScaleData.getResistance50(), bleScaleData.getResistance500()));
                break;
            default:
                break;
        }
        // 没有体脂时，所有指标都置为0
        boolean haveFat = bleScaleData.getBodyfat() != 0;
        if (!haveFat) {
            qnScaleItemData.setValue(0);
        }
        return qnScaleItemData;
    }

    /**
     * Type 0 adds a third of the 50 kHz value to the 500 kHz value, and any other type averages
     * the two by halving each; a 500 kHz value of 0 is replaced by the 50 kHz value. Integer
     * division truncates, e.g. 500 and 450 give 166 + 450 = 616 for type 0 and 250 + 225 = 475 for
     * type 1.
     */
    private static int fetchResistance(int type, int resistance50, int resistance500) {
        resistance500 = resistance500 == 0 ? resistance50 : resistance500;
        if (type == 0) {
            return resistance50 / 3 + resistance500;
        }
        return (resistance50 / 2) + (resistance500 / 2);
    }

    /**
     * Maps the visceral fat value to levels 0 to 4 at cut points 8, 10, 13 and 15; negative input
     * reaches the final return and gets 0.
     */
    private static int fetchFattyLiverRiskControl(int visfat) {
        if (visfat >= 0 && visfat < 8) return 0;
        else if (visfat >= 8 && visfat < 10) return 1;
        else if (visfat >= 10 && visfat < 13) return 2;
        else if (visfat >= 13 && visfat < 15) return 3;
        else if (visfat >= 15) return 4;
        return 0;
    }

    /**
     * The three control helpers test the same two cases: above standard weight with fat more than
     * 1 point over standard fat, or more than 1 kg under standard weight with fat under standard
     * fat; otherwise each returns 0. Muscle control is a third of the excess fat mass in the first
     * case and two thirds of the weight gap in the second, so weight control equals fat control
     * plus muscle control, up to rounding. E.g. male 170 cm, 80 kg, 25% fat: excess fat
     * (25-15)/100*80 = 8, muscle 2.67, fat -8, weight -5.33.
     */
    private static double fetchMuscleControl(QNUser qnUser, BleScaleData bleScaleData) {
        double standWeight = fetchStandWeight(qnUser);
        double weight = bleScaleData.getWeight();
        double fat = bleScaleData.getBodyfat();
        double deviation1 = 1.0;
        double standFat = fetchStandFat(qnUser);
        if (weight > standWeight && fat > standFat + deviation1) {
            double fatWeight = ((fat - standFat) / 100.0) * weight;
            return fatWeight * 1.0 / 3.0;
        } else if (weight < standWeight - deviation1 && fat < standFat) {
            return (standWeight - weight) * 2 / 3;
        }
        return 0.0;
    }

    private static double fetchFatControl(QNUser qnUser, BleScaleData bleScaleData) {
        double standWeight = fetchStandWeight(qnUser);
        double weight = bleScaleData.getWeight();
        double fat = bleScaleData.getBodyfat();
        double deviation1 = 1.0;
        double standFat = fetchStandFat(qnUser);
        if (weight > standWeight && fat > standFat + deviation1) {
            // Negative because the whole excess fat mass is to be lost; in the underweight case a
            // third of the gap is to be gained as fat.
            return -((fat - standFat) / 100.0) * weight;
        } else if (weight < standWeight - deviation1 && fat < standFat) {
            return (standWeight - weight) * 1 / 3;
        }
        return 0.0;
    }

    private static double fetchWeightControl(QNUser qnUser, BleScaleData bleScaleData) {
        double standWeight = fetchStandWeight(qnUser);
        double weight = bleScaleData.getWeight();
        double fat = bleScaleData.getBodyfat();
        double deviation1 = 1.0;
        double standFat = fetchStandFat(qnUser);
        if (weight > standWeight && fat > standFat + deviation1) {
            // Two thirds of the excess fat mass as a loss, e.g. 8 kg excess gives -5.33.
            return -(((fat - standFat) / 100.0) * weight) * 2 / 3;
        } else if (weight < standWeight - deviation1 && fat < standFat) {
            return standWeight - weight;
        }
        return 0.0;
    }

    private static double fetchStandFat(QNUser qnUser) {
        double standFat;
        // Any gender value other than "male" gets the 22% baseline.
        if (qnUser.getGender().equals("male")) {
            standFat = 15;
        } else {
            standFat = 22;
        }
        return standFat;
    }

    /**
     * E.g. 170 cm gives 63 for male, and 160 cm gives 48 for female.
     */
    private static double calcBestWeight(QNUser qnUser) {
        double bestWeight;//男正常体重基准：最佳体重=（身高-100）×0.9；
        if (qnUser.getGender().equals("male")) {
            bestWeight = (qnUser.getHeight() - 100) * 0.9F;
        } else {//女正常体重基准：最佳体重（kg）=（身高-100）×0.8
            bestWeight = (qnUser.getHeight() - 100) * 0.8F;
        }
        return bestWeight;
    }

    /**
     * Returns 2 when the bone mineral value is below the band for the user's gender and weight
     * bracket, 1 inside it, and 0 above it; the raw bone value is divided by 10 first. E.g. a 70
     * kg male with raw bone 28 has 2.8, inside the 2.7 to 3.1 band, so 1.
     */
    private static int fetchMineralSaltLevel(QNUser qnUser, BleScaleData bleScaleData) {
        double boneMineral = bleScaleData.getBone() / 10.0;
        double weight = bleScaleData.getWeight();
        if (qnUser.getGender().equals("male")) {
            // Male brackets are up to 60 kg, under 75 kg, and the rest; the female brackets below
            // split at 45 and 60 kg.
            if (weight <= 60) {
                if (boneMineral < 2.3f) {
                    return 2;
                } else if (boneMineral >= 2.3f && boneMineral <= 2.7f) {
                    return 1;
                }
            } else if (weight < 75) {
                if (boneMineral < 2.7f) {
                    return 2;
                } else if (boneMineral >= 2.7f && boneMineral <= 3.1f) {
                    return 1;
                }
            } else {
                if (boneMineral < 3) {
                    return 2;
                } else if (boneMineral >= 3 && boneMineral <= 3.4f) {
                    return 1;
                }
            }
        } else {
            if (weight <= 45) {
                if (boneMineral < 1.6f) {
                    return 2;
                } else if (boneMineral >= 1.6f && boneMineral <= 2) {
                    return 1;
                }
            } else if (weight < 60) {
                if (boneMineral < 2) {
                    return 2;
                } else if (boneMineral >= 2 && boneMineral <= 2.4f) {
                    return 1;
                }
            } else {
                if (boneMineral < 2.3f) {
                    return 2;
                } else if (boneMineral >= 2.3f && boneMineral <= 2.7f) {
                    return 1;
                }
            }
        }
        return 0;
    }

    private static double fetchStandWeight(QNUser qnUser) {
        double standardWeight;
        // This test is for "female", so any other gender value takes the second formula; e.g.
        // female 160 cm gives (160*1.37-110)*0.45 ≈ 49.1, and male 170 cm gives (170-80)*0.7 = 63.
        if (qnUser.getGender().equals("female")) {
            standardWeight = (qnUser.getHeight() * 1.37F - 110.0F) * 0.45F;
        } else {
            standardWeight = (qnUser.getHeight() - 80) * 0.7F;
        }
        return standardWeight;
    }

}
