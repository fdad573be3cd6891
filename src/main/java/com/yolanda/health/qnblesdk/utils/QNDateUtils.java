/*
 * Works out age in whole years from a birthday, using Calendar with the device's current date and
 * default time zone.
 */
package com.yolanda.health.qnblesdk.utils;

import java.util.Calendar;
import java.util.Date;

/**
 * 日期工具
 */
public class QNDateUtils {

    /**
     * 根据生日计算周岁。
     * A null birthday gives 0, as WristBleUser treats a missing birthday as today.
     */
    public static int calcAge(Date birthday) {
        if (birthday == null) {
            return 0;
        }
        Calendar now = Calendar.getInstance();
        Calendar birth = Calendar.getInstance();
        birth.setTime(birthday);
        // Takes the year difference first, then one less if this year's birthday has not come yet;
        // birth month 5 day 20 against today's month 5 day 19 gives the difference minus one. A 29
        // February birthday counts as reached only from 1 March in non-leap years.
        int age = now.get(Calendar.YEAR) - birth.get(Calendar.YEAR);
        // 今年的生日还没到
        if (now.get(Calendar.MONTH) < birth.get(Calendar.MONTH)
                || (now.get(Calendar.MONTH) == birth.get(Calendar.MONTH)
                && now.get(Calendar.DAY_OF_MONTH) < birth.get(Calendar.DAY_OF_MONTH))) {
            age--;
        }
        return age;
    }
}
