/*
 * Reads the scale's own manufacturer data entry from an advert to recognise the scale and decode
 * its screen state. getScaleData selects the entry, and the public methods read fixed offsets from
 * it. Decoding the internal model is left to QNScaleUtils.
 */
package com.dravanex.scale.utils;

import android.util.SparseArray;

import com.dravanex.qnble.scanner.ScanRecord;
import com.dravanex.qnble.scanner.ScanResult;
import com.yolanda.health.qnblesdk.utils.QNScaleUtils;

/**
 * 秤的广播工具类。
 * The scale's first manufacturer data entry is 12 bytes: [0..1] internal model,
 * [2..7] the scale's mac in the order of "AA:BB:CC:DD:EE:FF", [8] flags (bit0 = screen on),
 * [9..11] zero.
 */
public class ScaleBleUtils {

    /**
     * 是否为QN秤：
     * the first manufacturer entry is longer than 11 bytes and its bytes 2..7 are the
     * advertising device's mac. A band advert (short manufacturer data) is not.
     */
    public static boolean isQNScale(ScanResult scanResult) {
        byte[] values = getScaleData(scanResult.getScanRecord());
        if (values == null) {
            return false;
        }
        // %02X on a Byte prints the unsigned value, so a byte of −86 becomes "AA". Bytes AA BB CC
        // DD EE FF give "AA:BB:CC:DD:EE:FF", which must equal the device address, ignoring case.
        String mac = String.format("%02X:%02X:%02X:%02X:%02X:%02X",
                values[2], values[3], values[4], values[5], values[6], values[7]);
        return mac.equalsIgnoreCase(scanResult.getMac());
    }

    /**
     * 内部型号，与QNScaleUtils.decodeInternalModel相同
     */
    public static String decodeInternalModel(ScanResult scanResult) {
        return QNScaleUtils.decodeInternalModel(scanResult);
    }

    /**
     * 是否亮屏：
     * bit0 of byte 8, false when there is no scale entry.
     */
    public static boolean decodeState(ScanRecord scanRecord) {
        byte[] values = getScaleData(scanRecord);
        return values != null && (values[8] & 0x01) == 0x01;
    }

    /**
     * 秤的类型，只有普通秤 100（手环为 200）
     */
    public static int checkScaleType(ScanResult scanResult) {
        // The argument is not read; every advert is reported as type 100.
        return 100;
    }

    /**
     * The first manufacturer data entry when it is longer than 11 bytes, else null.
     */
    private static byte[] getScaleData(ScanRecord scanRecord) {
        if (scanRecord == null) {
            return null;
        }
        SparseArray<byte[]> datas = scanRecord.getManufacturerSpecificData();
        if (datas == null || datas.size() == 0) {
            return null;
        }
        // SparseArray keeps its keys sorted, so index 0 is the entry with the smallest
        // manufacturer id, not necessarily the first one in the raw advert.
        byte[] values = datas.valueAt(0);
        // Requiring at least 12 bytes guarantees that indexes 2 to 8, which the callers read,
        // exist.
        return values != null && values.length > 11 ? values : null;
    }
}
