package com.dravanex.wrist.constant;

public interface WristUnitConst {
    /**公制和英制单位**/
    int WEIGHT_METRIC_UNIT = 1;
    int WEIGHT_BRITISH_UNIT = 2;
    /**未知*/
    int UNKNOWN_UNIT = 1;
    int CONSTANT_UNIT = 75;
    /** 语言 1中文2英文 */
    int LANGUAGE_CN_UNIT = 1;
    int LANGUAGE_EN_UNIT = 2;
    /** 时间制式 1为24小时 2为12小时 */
    int TIME_24_UNIT = 1;
    int TIME_12_UNIT = 2;
    /** 行走或者跑步 */
    int SPORT_WALK_UNIT = 0;
    /**步数统计间隔(分钟)*/
    int STEP_INTERVAL_MINUTE = 15;

    /**  整天 */
    int SLEEP_ALL_UNIT = 0;

}
