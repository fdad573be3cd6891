/*
 * Static helpers for moving between bytes and other forms: boxed byte lists, UTF-8 strings, hex
 * text, packet slices, and integers in either byte order. The class cannot be instantiated.
 */
package com.dravanex.wrist.utils;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

/**
 * 字节与数值、字符串之间的转换工具
 */
public class ConvertUtils {

    private ConvertUtils() {

    }

    public static byte[] listToBytes(List<Byte> list) {
        byte[] bytes = new byte[list.size()];
        for (int i = 0; i < bytes.length; i++) {
            // Unboxing throws a NullPointerException if the list holds a null.
            bytes[i] = list.get(i);
        }
        return bytes;
    }

    public static ArrayList<Byte> bytesToList(byte[] bytes) {
        ArrayList<Byte> list = new ArrayList<>(bytes.length);
        for (byte b : bytes) {
            list.add(b);
        }
        return list;
    }

    /**
     * 字符串按UTF-8编码
     */
    public static byte[] strToBytes(String str) {
        return str.getBytes(StandardCharsets.UTF_8);
    }

    /**
     * Two lowercase hex digits per byte, no separator, e.g. {0x0A, (byte) 0xFF} gives "0aff".
     * Null gives "".
     */
    public static String bytesToHexStr(byte[] bytes) {
        if (bytes == null) {
            return "";
        }
        StringBuilder sb = new StringBuilder();
        for (byte b : bytes) {
            sb.append(String.format("%02x", b));
        }
        return sb.toString();
    }

    /**
     * 分包：第一包最多firstSize个字节，之后每包最多otherSize个字节
     */
    public static ArrayList<byte[]> splitArray(byte[] data, int firstSize, int otherSize) {
        ArrayList<byte[]> list = new ArrayList<>();
        int start = 0;
        int size = firstSize;
        // With firstSize 20 and otherSize 18, 45 bytes split into 20, 18 and 7. Empty input gives
        // an empty list, and both sizes must be positive or the loop never advances.
        while (start < data.length) {
            int len = Math.min(size, data.length - start);
            byte[] item = new byte[len];
            System.arraycopy(data, start, item, 0, len);
            list.add(item);
            start += len;
            size = otherSize;
        }
        return list;
    }

    /**
     * len bytes, highest byte first: int2Bytes(0x1234, 2) gives {0x12, 0x34}.
     */
    public static byte[] int2Bytes(int value, int len) {
        byte[] bytes = new byte[len];
        for (int i = 0; i < len; i++) {
            // Bits beyond len bytes are dropped: int2Bytes(0x123456, 2) gives {0x34, 0x56}.
            bytes[i] = (byte) (value >> (8 * (len - 1 - i)));
        }
        return bytes;
    }

    /**
     * Unsigned value of the bytes, the first argument highest: convertInt(0x07, (byte) 0xE8) gives
     * 2024.
     */
    public static int convertInt(byte... bytes) {
        int value = 0;
        for (byte b : bytes) {
            // Only the last four bytes survive, since earlier ones are shifted out of the int.
            value = (value << 8) | (b & 0xFF);
        }
        return value;
    }

    /**
     * len bytes from offset, lowest byte first (little endian).
     */
    public static int toRevInt(byte[] data, int offset, int len) {
        int value = 0;
        // Reads from the last byte down so that the first byte ends up lowest: the three bytes 10
        // 27 00 give 10000. With len 4, a top byte of 0x80 or more yields a negative int.
        for (int i = len - 1; i >= 0; i--) {
            value = (value << 8) | (data[offset + i] & 0xFF);
        }
        return value;
    }
}
