/*
 * Chooses a numeric algorithm code from a user's body shape and goal, tells which codes count as
 * interflow, and translates a code into the one used when data is forwarded to the wsp scale. The
 * codes link up: matchMethod yields 0, 2, 4, 10 or -1, and wspUserAlgorithm turns 0 into the
 * scale's own method, 2 into 3, 4 into 2 and 10 into 12.
 */
package com.yolanda.health.qnblesdk.utils;

import com.yolanda.health.qnblesdk.constant.UserGoal;
import com.yolanda.health.qnblesdk.constant.UserShape;

public class SelfMethodUtils {

    private SelfMethodUtils() {
    }

    /**
     * 获取匹配的用户算法
     */
    public static int matchMethod(UserShape shape, UserGoal userGoal) {
        // Only both none gives 0; a none shape with a real goal, or any shape with a goal outside
        // its list, stays -1.
        if (shape == UserShape.SHAPE_NONE && userGoal == UserGoal.GOAL_NONE) {
            return 0;
        }
        int method = -1;
        if (shape == UserShape.SHAPE_SLIM) {
            if (userGoal == UserGoal.GOAL_LOSE_FAT  //减脂
                    || userGoal == UserGoal.GOAL_STAY_HEALTH  //保持健康
                    || userGoal == UserGoal.GOAL_GAIN_MUSCLE  //增肌
            ) {
                method = 2;
            }
        } else if (shape == UserShape.SHAPE_NORMAL) {
            if (userGoal == UserGoal.GOAL_LOSE_FAT  //减脂
                    || userGoal == UserGoal.GOAL_STAY_HEALTH  //保持健康
                    || userGoal == UserGoal.GOAL_GAIN_MUSCLE  //增肌
            ) {
                method = 2;
            }
        } else if (shape == UserShape.SHAPE_STRONG) {
            // The strong shape accepts only the exercise goals; the fat, health and muscle goals
            // leave -1.
            if (userGoal == UserGoal.POWER_OFTEN_EXERCISE  //经常运动
            ) {
                method = 10;
            } else if (userGoal == UserGoal.POWER_LITTLE_EXERCISE  //偶尔运动
                    || userGoal == UserGoal.POWER_OFTEN_RUN  //经常跑步
            ) {
                method = 4;
            }
        } else if (shape == UserShape.SHAPE_PLIM) {
            if (userGoal == UserGoal.GOAL_LOSE_FAT  //减脂
                    || userGoal == UserGoal.GOAL_STAY_HEALTH  //保持健康
                    || userGoal == UserGoal.GOAL_GAIN_MUSCLE  //增肌
            ) {
                method = 2;
            }
        }
        return method;
    }

    /**
     * 是否互通算法
     * @param method 算法
     */
    public static boolean isInterflow(int method) {
        // Of matchMethod's results only 10 and 4 pass; 3 is never returned by matchMethod.
        if (method == 10
                || method == 3
                || method == 4) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * 是否运动算法
     *
     * @param shape     身材
     * @param userGoal  目标
     */
    public static boolean isAthletic(UserShape shape, UserGoal userGoal) {
        // True exactly when matchMethod returns 10.
        return shape == UserShape.SHAPE_STRONG
                && userGoal == UserGoal.POWER_OFTEN_EXERCISE;
    }

    /**
     * 转发wsp时，修改成wsp秤对应的算法
     */
    public static int wspUserAlgorithm(int qnAlgorithm, int scaleMethod) {
        int method;
        // Codes without a case, such as -1, pass through unchanged; 0, which matchMethod gives for
        // no shape and no goal, keeps the scale's own method.
        switch (qnAlgorithm) {
            case 0:
                method = scaleMethod;
                break;
            case 1:
                method = 6;
                break;
            case 2:
                method = 3;
                break;
            case 3:
                method = 1;
                break;
            case 4:
                method = 2;
                break;
            case 5:
                method = 4;
                break;
            case 6:
                method = 5;
                break;
            case 10:
                method = 12;
                break;
            default:
                method = qnAlgorithm;
        }
        return method;
    }
}
