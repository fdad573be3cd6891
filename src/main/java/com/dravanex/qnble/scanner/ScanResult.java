/*
 * Holds one scan hit (the BluetoothDevice, its parsed ScanRecord and the RSSI) and lets it be
 * passed between components as a Parcelable. The getters read the MAC from the device and the
 * local name from the record. In parcel form only the raw advert bytes are kept, and the reading
 * constructor parses them back into a ScanRecord.
 */
package com.dravanex.qnble.scanner;

import android.bluetooth.BluetoothDevice;
import android.os.Parcel;
import android.os.Parcelable;

/**
 * 一次扫描到的广播：设备、解析后的广播数据和信号强度
 */
public class ScanResult implements Parcelable {

    private BluetoothDevice device;
    private ScanRecord scanRecord;
    private int rssi;

    public ScanResult(BluetoothDevice device, ScanRecord scanRecord, int rssi) {
        this.device = device;
        this.scanRecord = scanRecord;
        this.rssi = rssi;
    }

    public BluetoothDevice getDevice() {
        return device;
    }

    /**
     * Null when the advert bytes could not be parsed.
     */
    public ScanRecord getScanRecord() {
        return scanRecord;
    }

    public int getRssi() {
        return rssi;
    }

    /**
     * 设备的mac地址，如 "AA:BB:CC:DD:EE:FF"
     */
    public String getMac() {
        // device must be non-null here. toString calls this too, so it has the same requirement.
        return device.getAddress();
    }

    /**
     * 广播中的设备名称，没有广播数据或名称时为null
     */
    public String getLocalName() {
        return scanRecord == null ? null : scanRecord.getDeviceName();
    }

    /**
     * The name the advert itself carries, whatever the system has cached for the device. Used
     * when the system device reports no name.
     */
    public String getTruthLocalName() {
        // Reads the name from the parsed advert, so it follows getLocalName and is null in the
        // same cases.
        return getLocalName();
    }

    @Override
    public String toString() {
        return "ScanResult{" +
                "mac=" + getMac() +
                ", scanRecord=" + scanRecord +
                ", rssi=" + rssi +
                '}';
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order (device, advert bytes, rssi) must match the read order in the Parcel
        // constructor exactly, or the fields are read shifted.
        dest.writeParcelable(this.device, flags);
        // Only the raw advert bytes travel; the record is parsed again on the read side.
        dest.writeByteArray(this.scanRecord != null ? this.scanRecord.getBytes() : null);
        dest.writeInt(this.rssi);
    }

    protected ScanResult(Parcel in) {
        this.device = in.readParcelable(BluetoothDevice.class.getClassLoader());
        // The record is rebuilt from the byte array alone, so the copy keeps only what
        // ScanRecord.parseFromBytes recovers from those bytes.
        this.scanRecord = ScanRecord.parseFromBytes(in.createByteArray());
        this.rssi = in.readInt();
    }

    public static final Parcelable.Creator<ScanResult> CREATOR = new Parcelable.Creator<ScanResult>() {
        @Override
        public ScanResult createFromParcel(Parcel source) {
            return new ScanResult(source);
        }

        @Override
        public ScanResult[] newArray(int size) {
            return new ScanResult[size];
        }
    };
}
