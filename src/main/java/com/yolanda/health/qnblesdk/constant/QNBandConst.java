/*
 * Integer codes for notification kinds, held as interface constants and so implicitly public,
 * static and final.
 */
package com.yolanda.health.qnblesdk.constant;

public interface QNBandConst {

    public static final int NOTIFY_TYPE_MSG = 0x01;
    /**
     * The values skip 0x02 and 0x05, so the codes do not form a contiguous range.
     */
    public static final int NOTIFY_TYPE_WX = 0x03;
    public static final int NOTIFY_TYPE_QQ = 0x04;
    public static final int NOTIFY_TYPE_FACEBOOK = 0x06;
    public static final int NOTIFY_TYPE_TWITTER = 0x07;
    public static final int NOTIFY_TYPE_WHATSAPP = 0x08;
    public static final int NOTIFY_TYPE_MESSENGER = 0x09;
    public static final int NOTIFY_TYPE_INSTAGRAM = 0x0A;
    public static final int NOTIFY_TYPE_LINKEDIN = 0x0B;


}
