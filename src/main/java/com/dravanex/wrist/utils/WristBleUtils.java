/*
 * Static helpers for the watch's BLE link. They recognise a device by its advertised service UUID,
 * read a model code from manufacturer data, and derive the OTA address by adding one to the last
 * MAC byte. They also compute the 16-bit sum checksum that finishOTA sends.
 */
package com.dravanex.wrist.utils;

import android.os.ParcelUuid;
import android.util.SparseArray;

import com.dravanex.qnble.scanner.ScanRecord;
import com.dravanex.qnble.scanner.ScanResult;
import com.dravanex.qnble.utils.QNLogUtils;

import java.util.List;
import java.util.UUID;

public class WristBleUtils {
    private static final String TAG = "WristBleUtils";

    /**
     * 判断蓝牙设备是否为QN手表
     *
     * @param result 蓝牙设备
     * @return true: QN手表 false: 不是QN手表
     */
    public static boolean isWristDevice(ScanResult result) {
        // A device matches only when its scan record lists the 00000af0 service UUID; a missing
        // record or UUID list means no match.
        ScanRecord scanRecord = result.getScanRecord();
        if (scanRecord == null) {
            return false;
        }
        List<ParcelUuid> serviceUuidList = result.getScanRecord().getServiceUuids();
        if (serviceUuidList != null && serviceUuidList.contains(new ParcelUuid(UUID.fromString("00000af0-0000-1000-8000-00805f9b34fb")))) {
            QNLogUtils.log(TAG, "isWristDevice--是qnWrist设备:" + result);
            return true;
        }
        return false;
    }

    /**
     * 获取model的方法 0x0001
     */
    public static String decodeInternalModel(ScanRecord scanRecord) {
        // Defaults to 0001 when there is no manufacturer data or the first entry is shorter than 2
        // bytes. Otherwise the entry's first two bytes become four upper-case hex digits, so bytes
        // 0x12 and 0x0A give 120A.
        String internalModel = "0001";
        SparseArray<byte[]> data = scanRecord.getManufacturerSpecificData();
        if (data != null && data.size() > 0) {
            byte[] value = data.valueAt(0);
            if (value != null && value.length > 1) {
                internalModel = String.format("%02X%02X", value[0], value[1]);
            }
        }
        QNLogUtils.log(TAG, "decodeInternalModel:" + internalModel);
        return internalModel;
    }

    /**
     * 获取ota升级的升级地址 mac需要加1
     *
     * @param mac 需要加1的mac地址
     */
    public static String getOTAMac(String mac) {
        // Only the last two hex characters change: they are parsed, incremented by one and written
        // back, so an address ending in 09 ends in 0A.
        String lastOctet = mac.substring(mac.length() - 2, mac.length());
        int next = Integer.parseInt(lastOctet, 16) + 1;
        String hexString = Integer.toHexString(next).toUpperCase();
        // A one-digit result gets a zero in front, because only that form parses back to the same
        // value. 0xFF + 1 gives 100, which becomes 00 while the rest of the address stays
        // unchanged.
        if (hexString.length() == 1) {
            String withTrailingZero = hexString + "0";
            String withLeadingZero = "0" + hexString;
            //补0后校验数值是否一致
            if (Integer.parseInt(withTrailingZero, 16) == next) {
                hexString = withTrailingZero;
            } else if (Integer.parseInt(withLeadingZero, 16) == next) {
                hexString = withLeadingZero;
            }

        } else if ("100".equals(hexString)) {
            hexString = "00";
        }
        return mac.substring(0, mac.length() - 2) + hexString;
    }

    /**
     * 获取ota升级的crc
     *
     * @param otaData ota数据
     * @return crc 整个升级包的累加数据
     */
    public static int getOTACRC(byte[] otaData) {
        // Each unsigned byte is added and the sum is cut to 16 bits at every step, so it wraps.
        // Bytes 0xFF and 0x02 give 0x101.
        int crc = 0;
        for (int i = 0; i < otaData.length; i++) {
            int value = otaData[i];
            value = value & 0xff;
            crc = crc + value;
            crc = crc & 0xFFFF;
        }
        return crc;
    }
}
