/*
 * Weight unit constants, each with a numeric code, a display string and a key string, plus a
 * mapping from a plain index to one of those codes.
 */
package com.yolanda.health.qnblesdk.config;

public class Unit {
	public static final int WEIGHT_UNIT_KG = 1;
	public static final String WEIGHT_UNIT_KG_STR = "kg";
	public static final String SP_WEIGHT_UNIT_KG = "sp_weight_unit_kg";

    public static final int WEIGHT_UNIT_LB = 2;
    public static final String WEIGHT_UNIT_LB_STR = "lb";
    public static final String SP_WEIGHT_UNIT_LB = "sp_weight_unit_lb";

    public static final int WEIGHT_UNIT_JIN = 4;
    public static final String WEIGHT_UNIT_JIN_STR = "斤";
    public static final String SP_WEIGHT_UNIT_JIN = "sp_weight_unit_jin";

    public static final int WEIGHT_UNIT_ST = 8;
    public static final String WEIGHT_UNIT_ST_STR = "st";
    public static final String SP_WEIGHT_UNIT_ST = "sp_weight_unit_st";

    /**
     * Maps an index to a unit code: 1 gives LB (2), 2 gives JIN (4), 3 gives ST (8), and any other
     * value, 0 included, keeps the KG default (1). For example getRealUnit(2) returns 4, not 2.
     */
    public static int getRealUnit(int unit) {
        int realUnit = Unit.WEIGHT_UNIT_KG;
        switch (unit) {
            case 1:
                realUnit = WEIGHT_UNIT_LB;
                break;
            case 2:
                realUnit = WEIGHT_UNIT_JIN;
                break;
            case 3:
                realUnit = WEIGHT_UNIT_ST;
                break;
        }
        return realUnit;
    }

}
