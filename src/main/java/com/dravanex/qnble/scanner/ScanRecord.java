/*
 * Splits raw advert bytes into AD structures, each made of a length byte, a type byte and data,
 * and keeps the fields the scanner needs. These are the flags, the service UUIDs (16- and 32-bit
 * ones are widened with the Bluetooth base UUID), manufacturer data keyed by company id, TX power
 * and the local name. parseFromBytes walks the structures once and builds an immutable record.
 * Malformed input gives null rather than a partial record.
 */
package com.dravanex.qnble.scanner;

import android.os.ParcelUuid;
import android.util.SparseArray;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.UUID;

/**
 * 解析后的广播数据（BLE AD结构：长度、类型、数据）
 */
public class ScanRecord {

    /**
     * The AD type codes from the Bluetooth assigned numbers. Types not listed here are skipped by
     * the default branch.
     */
    private static final int DATA_TYPE_FLAGS = 0x01;
    private static final int DATA_TYPE_SERVICE_UUIDS_16_BIT_PARTIAL = 0x02;
    private static final int DATA_TYPE_SERVICE_UUIDS_16_BIT_COMPLETE = 0x03;
    private static final int DATA_TYPE_SERVICE_UUIDS_32_BIT_PARTIAL = 0x04;
    private static final int DATA_TYPE_SERVICE_UUIDS_32_BIT_COMPLETE = 0x05;
    private static final int DATA_TYPE_SERVICE_UUIDS_128_BIT_PARTIAL = 0x06;
    private static final int DATA_TYPE_SERVICE_UUIDS_128_BIT_COMPLETE = 0x07;
    private static final int DATA_TYPE_LOCAL_NAME_SHORT = 0x08;
    private static final int DATA_TYPE_LOCAL_NAME_COMPLETE = 0x09;
    private static final int DATA_TYPE_TX_POWER_LEVEL = 0x0A;
    private static final int DATA_TYPE_MANUFACTURER_SPECIFIC_DATA = 0xFF;

    //蓝牙基础UUID 00000000-0000-1000-8000-00805F9B34FB，16/32位UUID填在最高的32位
    private static final long BASE_UUID_MSB = 0x0000000000001000L;
    private static final long BASE_UUID_LSB = 0x800000805F9B34FBL;

    /**
     * -1 when the advert carries no flags field.
     */
    private final int advertiseFlags;
    private final List<ParcelUuid> serviceUuids;
    private final SparseArray<byte[]> manufacturerSpecificData;
    /**
     * Integer.MIN_VALUE when the advert carries no TX power field.
     */
    private final int txPowerLevel;
    private final String deviceName;
    /**
     * The whole input array, including any zero padding after the last structure.
     */
    private final byte[] bytes;

    private ScanRecord(int advertiseFlags, List<ParcelUuid> serviceUuids, SparseArray<byte[]> manufacturerSpecificData,
                       int txPowerLevel, String deviceName, byte[] bytes) {
        this.advertiseFlags = advertiseFlags;
        this.serviceUuids = serviceUuids;
        this.manufacturerSpecificData = manufacturerSpecificData;
        this.txPowerLevel = txPowerLevel;
        this.deviceName = deviceName;
        this.bytes = bytes;
    }

    /**
     * Null when the advert has no service UUID list.
     */
    public List<ParcelUuid> getServiceUuids() {
        return serviceUuids;
    }

    /**
     * Keyed by company id, never null. SparseArray keeps its keys sorted, so valueAt(0) is the
     * entry with the lowest company id.
     */
    public SparseArray<byte[]> getManufacturerSpecificData() {
        return manufacturerSpecificData;
    }

    /**
     * 广播名称（完整或缩写），没有时为null
     */
    public String getDeviceName() {
        return deviceName;
    }

    /**
     * 原始广播数据
     */
    public byte[] getBytes() {
        return bytes;
    }

    /**
     * 解析广播数据。
     * Parsing stops at the first zero length (the padding of a 31-byte advert).
     * Returns null for null bytes, an AD structure that runs past the end, or manufacturer data
     * without its 2-byte company id.
     */
    public static ScanRecord parseFromBytes(byte[] scanRecord) {
        if (scanRecord == null) {
            return null;
        }
        int currentPos = 0;
        int advertiseFlag = -1;
        List<ParcelUuid> serviceUuids = new ArrayList<>();
        SparseArray<byte[]> manufacturerData = new SparseArray<>();
        int txPowerLevel = Integer.MIN_VALUE;
        String localName = null;

        while (currentPos < scanRecord.length) {
            // length counts the type byte plus the data. For example, the bytes 02 01 06 give
            // length 2, type 0x01, one data byte and flags 6, and the next structure starts at
            // index 3.
            int length = scanRecord[currentPos++] & 0xFF;
            if (length == 0) {
                break;
            }
            //类型占1字节，其余为数据
            int dataLength = length - 1;
            // currentPos now points at the type byte, so the type and the data together must fit.
            // For example, with 5 bytes, a length byte of 4 at index 3 gives 4 + 4 = 8, which is
            // over 5, so the result is null.
            if (currentPos + length > scanRecord.length) {
                return null;
            }
            int fieldType = scanRecord[currentPos++] & 0xFF;
            switch (fieldType) {
                case DATA_TYPE_FLAGS:
                    if (dataLength > 0) {
                        advertiseFlag = scanRecord[currentPos] & 0xFF;
                    }
                    break;
                case DATA_TYPE_SERVICE_UUIDS_16_BIT_PARTIAL:
                case DATA_TYPE_SERVICE_UUIDS_16_BIT_COMPLETE:
                    parseServiceUuid(scanRecord, currentPos, dataLength, 2, serviceUuids);
                    break;
                case DATA_TYPE_SERVICE_UUIDS_32_BIT_PARTIAL:
                case DATA_TYPE_SERVICE_UUIDS_32_BIT_COMPLETE:
                    parseServiceUuid(scanRecord, currentPos, dataLength, 4, serviceUuids);
                    break;
                case DATA_TYPE_SERVICE_UUIDS_128_BIT_PARTIAL:
                case DATA_TYPE_SERVICE_UUIDS_128_BIT_COMPLETE:
                    parseServiceUuid(scanRecord, currentPos, dataLength, 16, serviceUuids);
                    break;
                case DATA_TYPE_LOCAL_NAME_SHORT:
                case DATA_TYPE_LOCAL_NAME_COMPLETE:
                    // If both a short and a complete name are present, the one that comes later in
                    // the advert is kept.
                    localName = new String(scanRecord, currentPos, dataLength, StandardCharsets.UTF_8);
                    break;
                case DATA_TYPE_TX_POWER_LEVEL:
                    if (dataLength > 0) {
                        // Kept as a signed byte, because TX power is in dBm and may be negative.
                        // For example, 0xF4 gives -12.
                        txPowerLevel = scanRecord[currentPos];
                    }
                    break;
                case DATA_TYPE_MANUFACTURER_SPECIFIC_DATA:
                    if (dataLength < 2) {
                        return null;
                    }
                    //公司id为小端的前两个字节
                    int manufacturerId = ((scanRecord[currentPos + 1] & 0xFF) << 8) + (scanRecord[currentPos] & 0xFF);
                    byte[] manufacturerDataBytes = new byte[dataLength - 2];
                    System.arraycopy(scanRecord, currentPos + 2, manufacturerDataBytes, 0, dataLength - 2);
                    // If a company id appears twice, the later field replaces the earlier one.
                    manufacturerData.put(manufacturerId, manufacturerDataBytes);
                    break;
                default:
                    break;
            }
            // Moves past the data. The length and type bytes were already passed by the two reads
            // above.
            currentPos += dataLength;
        }
        if (serviceUuids.isEmpty()) {
            // Null rather than empty, so callers can tell that the advert had no UUID list.
            serviceUuids = null;
        }
        return new ScanRecord(advertiseFlag, serviceUuids, manufacturerData, txPowerLevel, localName, scanRecord);
    }

    /**
     * Reads each UUID of uuidLength bytes (2, 4 or 16, little endian) in the field. A trailing
     * part shorter than uuidLength is skipped.
     */
    private static void parseServiceUuid(byte[] scanRecord, int currentPos, int dataLength, int uuidLength,
                                         List<ParcelUuid> serviceUuids) {
        // For example, 5 data bytes with 2-byte UUIDs give two UUIDs, and the last byte is
        // ignored.
        while (dataLength >= uuidLength) {
            serviceUuids.add(parseUuid(scanRecord, currentPos, uuidLength));
            dataLength -= uuidLength;
            currentPos += uuidLength;
        }
    }

    private static ParcelUuid parseUuid(byte[] scanRecord, int pos, int uuidLength) {
        if (uuidLength == 16) {
            // The 16 bytes are little endian: the first 8 are the low half of the UUID and the
            // next 8 the high half.
            ByteBuffer buf = ByteBuffer.wrap(scanRecord, pos, 16).order(ByteOrder.LITTLE_ENDIAN);
            long lsb = buf.getLong();
            long msb = buf.getLong();
            return new ParcelUuid(new UUID(msb, lsb));
        }
        long shortUuid = 0;
        // Reads the bytes from last to first to undo little-endian order. For example, 34 12 gives
        // 0x1234, which then fills bits 32 to 47 of the base UUID's high half: 0x0000123400001000.
        for (int i = uuidLength - 1; i >= 0; i--) {
            shortUuid = (shortUuid << 8) | (scanRecord[pos + i] & 0xFF);
        }
        return new ParcelUuid(new UUID(BASE_UUID_MSB | (shortUuid << 32), BASE_UUID_LSB));
    }

    @Override
    public String toString() {
        // The map is printed by hand so that each company's bytes show as values through
        // Arrays.toString, not as array references.
        StringBuilder manufacturer = new StringBuilder("{");
        for (int i = 0; i < manufacturerSpecificData.size(); i++) {
            if (i > 0) {
                manufacturer.append(", ");
            }
            manufacturer.append(manufacturerSpecificData.keyAt(i)).append("=")
                    .append(Arrays.toString(manufacturerSpecificData.valueAt(i)));
        }
        manufacturer.append("}");
        return "ScanRecord{" +
                "advertiseFlags=" + advertiseFlags +
                ", serviceUuids=" + serviceUuids +
                ", manufacturerSpecificData=" + manufacturer +
                ", txPowerLevel=" + txPowerLevel +
                ", deviceName='" + deviceName + '\'' +
                '}';
    }
}
