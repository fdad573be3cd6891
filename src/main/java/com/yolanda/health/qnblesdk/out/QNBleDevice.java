/*
 * Describes one scanned BLE device, either a scale or a wrist band, and decides from raw
 * advertising data whether it should be reported. buildDevice parses the record bytes into a
 * ScanResult, checks the wrist case first, then the scale case filtered by isMatchScale, and on
 * success hands off to getBleDevice, which fills every field from the scan. getBleDevice mutates
 * and returns this same instance, so one object reflects only its latest scan. Instances come from
 * the package-private constructor (see QNBleDeviceManager) or from a Parcel, whose read order
 * mirrors writeToParcel.
 */
package com.yolanda.health.qnblesdk.out;

import android.bluetooth.BluetoothDevice;
import android.os.Parcel;
import android.os.Parcelable;

import com.dravanex.qnble.scanner.ScanRecord;
import com.dravanex.qnble.scanner.ScanResult;
import com.dravanex.qnble.utils.QNLogUtils;
import com.dravanex.scale.utils.ScaleBleUtils;
import com.dravanex.wrist.utils.WristBleUtils;
import com.yolanda.health.qnblesdk.constant.QNInfoConst;
import com.yolanda.health.qnblesdk.utils.QNFileDataUtils;

public class QNBleDevice implements Parcelable {

    private static final String TAG = "QNBleDevice";

    private String mac;

    public String getMac() {
        return mac;
    }

    public String getName() {
        return name;
    }

    public String getBluetoothName() {
        return bluetoothName;
    }

    public int getRssi() {
        return rssi;
    }

    public boolean isScreenOn() {
        return isScreenOn;
    }

    private String name = "Scale";
    private String bluetoothName;
    private int rssi;
    private boolean isScreenOn;

    public String getModeId() {
        return modeId;
    }

    /**
     * Package-private; it returns the method value from the model table for scales, or -1 for
     * wrist bands.
     */
    int getMethod() {
        return method;
    }

    private String modeId = "0000";
    private int method;
    private int deviceType = 100; //默认 100，手环为 200

    /**
     * checkBroadMode true takes the scale path: the model id is decoded from the whole scan result
     * and name, method and type come from the model table. false takes the wrist path: the name is
     * fixed to "QN-Band", the screen counts as on, method is -1 and type is 200.
     */
    public QNBleDevice getBleDevice(ScanResult scanResult, boolean checkBroadMode) {
        mac = scanResult.getMac();
        if (checkBroadMode) {
            modeId = ScaleBleUtils.decodeInternalModel(scanResult);
            name = QNFileDataUtils.getTargetDeviceData(modeId).getModel();
        } else {
            modeId = WristBleUtils.decodeInternalModel(scanResult.getScanRecord());
            name = "QN-Band";
        }
        String deviceName = scanResult.getDevice().getName();
        // The device object's own name is preferred; when it is null, the local name from the scan
        // result is used instead.
        bluetoothName = deviceName == null ? scanResult.getTruthLocalName() : deviceName;
        rssi = scanResult.getRssi();
        // Short-circuit: for wrist bands this is true without decoding; only scales read the
        // screen state from the scan record.
        isScreenOn = !checkBroadMode || ScaleBleUtils.decodeState(scanResult.getScanRecord());
        method = checkBroadMode ? QNFileDataUtils.getTargetDeviceData(modeId).getMethod() : -1;
        deviceType = checkBroadMode ? ScaleBleUtils.checkScaleType(scanResult) : 200;
        return this;
    }

    QNBleDevice() {
    }

    /**
     * 根据广播数据构建设备
     */
    QNBleDevice buildDevice(BluetoothDevice device, int rssi, byte[] scanRecordBytes) {
        //解析广播数据
        ScanRecord scanRecord = ScanRecord.parseFromBytes(scanRecordBytes);
        // Bytes that cannot be parsed yield null, so callers must treat a null return as "not a
        // device to report".
        if (scanRecord == null) {
            QNLogUtils.logAndWrite(TAG, "buildDevice--scanRecord为null");
            return null;
        }
        QNLogUtils.log(TAG, "buildDevice--广播数据：" + QNLogUtils.byte2hex(scanRecordBytes));
        ScanResult scanResult = new ScanResult(device, scanRecord, rssi);

        // Wrist bands are tested first, so a record matching both checks is always built as a
        // wrist band.
        if (WristBleUtils.isWristDevice(scanResult)) {
            return getBleDevice(scanResult, false);
        }

        // Scale results pass two filters: they must be recognised as a QN scale and then accepted
        // by the model and name rules in isMatchScale.
        if (ScaleBleUtils.isQNScale(scanResult) && isMatchScale(scanResult)) {
            return getBleDevice(scanResult, true);
        }
        return null;
    }

    /**
     * 判断是否是需要搜索到的设备
     */
    public boolean isMatchScale(ScanResult scanResult) {
        // Accepts any scanned scale whose decoded model is in the model table. An unknown model is
        // still accepted only when connectOther is 1 and the device name is in
        // QN_DEVICE_BLE_NAMES; e.g. connectOther 1, unknown model, listed name gives true, while
        // connectOther 0 with an unknown model gives false whatever the name.
        String devName = scanResult.getDevice().getName();
        //解析内部型号
        String internalModel = ScaleBleUtils.decodeInternalModel(scanResult);
        boolean isQNDev = QNInfoConst.QN_DEVICE_BLE_NAMES.contains(devName);
        boolean canConnectOther = QNFileDataUtils.connectOther == 1;
        boolean isContainModel = QNFileDataUtils.isContainModel(internalModel);
        if (!isContainModel && canConnectOther && !isQNDev) {
            QNLogUtils.logAndWrite(TAG, "能连接其他设备，且扫描的设备不包含在设备信息表中，也不是公司的设备：" + devName + scanResult.getMac() + ";defaultModel:" + internalModel);
            return false;
        } else if (!canConnectOther && !isContainModel) {
            QNLogUtils.logAndWrite(TAG, "不能连接其他设备，且扫描的设备不包含在设备信息表中：" + scanResult.getMac() + ";defaultModel:" + internalModel);
            return false;
        }
        return true;
    }

    /**
     * 判断秤的类型
     */
    public int getDeviceType() {
        return deviceType;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The Parcel constructor reads these eight values back in this same order; the boolean is
        // packed as one byte, 1 for true.
        dest.writeString(this.mac);
        dest.writeString(this.name);
        dest.writeString(this.bluetoothName);
        dest.writeInt(this.rssi);
        dest.writeByte(this.isScreenOn ? (byte) 1 : (byte) 0);
        dest.writeString(this.modeId);
        dest.writeInt(this.method);
        dest.writeInt(this.deviceType);
    }

    protected QNBleDevice(Parcel in) {
        this.mac = in.readString();
        this.name = in.readString();
        this.bluetoothName = in.readString();
        this.rssi = in.readInt();
        this.isScreenOn = in.readByte() != 0;
        this.modeId = in.readString();
        this.method = in.readInt();
        this.deviceType = in.readInt();
    }

    public static final Parcelable.Creator<QNBleDevice> CREATOR = new Parcelable.Creator<QNBleDevice>() {
        @Override
        public QNBleDevice createFromParcel(Parcel source) {
            return new QNBleDevice(source);
        }

        @Override
        public QNBleDevice[] newArray(int size) {
            return new QNBleDevice[size];
        }
    };
}
