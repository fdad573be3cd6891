package com.dravanex.scale.wsp.utils;

/**
 * WSP秤工具类
 */
public class WspUtils {

    /**
     * 是否为经纬度：十进制数字（可带负号和小数），绝对值不超过180。null 为 false。
     */
    public static boolean isLatOrLong(String latOrLong) {
        // "-12.5" passes; "+12", ".5" and "1e2" fail the pattern; "181" passes the pattern but
        // fails the range check.
        return latOrLong != null && latOrLong.matches("-?\\d{1,3}(\\.\\d+)?")
                && Math.abs(Double.parseDouble(latOrLong)) <= 180;
    }
}
