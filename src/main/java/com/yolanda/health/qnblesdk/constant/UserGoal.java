/*
 * Goal and activity choices for a user; buildUser's shorter overloads pass GOAL_NONE when none is
 * given.
 */
package com.yolanda.health.qnblesdk.constant;

/**
 * 用户目标。
 * QNUser parcels it by ordinal, so the order must not change.
 */
public enum UserGoal {
    GOAL_NONE,
    GOAL_LOSE_FAT,//减脂
    GOAL_STAY_HEALTH,//保持健康
    GOAL_GAIN_MUSCLE,//增肌
    POWER_OFTEN_EXERCISE,//经常运动
    POWER_LITTLE_EXERCISE,//偶尔运动
    POWER_OFTEN_RUN//经常跑步
}
