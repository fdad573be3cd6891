/*
 * Decides from a BLE scan result whether a scale may be connected, and recognises specific scales
 * by advertised name or manufacturer data. isMatchScale combines the shared connectOther flag held
 * in QNFileDataUtils, the name list in QNInfoConst and a model lookup. The model code for that
 * lookup comes from ScaleBleUtils.decodeInternalModel, not from this class's decodeInternalModel.
 */
package com.yolanda.health.qnblesdk.utils;

import android.util.SparseArray;

import com.dravanex.qnble.scanner.ScanResult;
import com.dravanex.qnble.utils.QNLogUtils;
import com.dravanex.scale.utils.ScaleBleUtils;
import com.yolanda.health.qnblesdk.constant.QNInfoConst;

/**
 * 秤工具类
 */

public class QNScaleUtils {
    private static final String TAG = "QNScaleUtils";

    private static final String LEFU_SCALE_NAME = "Health Scale";

    public static final String LEFU_MODE_ID = "0334";

    //是否匹配秤
    public static boolean isMatchScale(ScanResult scanResult) {
        String devName = scanResult.getLocalName();
        String internalModel = ScaleBleUtils.decodeInternalModel(scanResult);
        boolean isQNDev = QNInfoConst.QN_DEVICE_BLE_NAMES.contains(devName);
        // connectOther is static state shared through QNFileDataUtils. Only the value 1 counts as
        // allowed.
        boolean canConnectOther = QNFileDataUtils.connectOther == 1;//能否连接其他设备
        boolean isContainModel = QNFileDataUtils.isContainModel(internalModel);//是否包含该内部型号
        QNLogUtils.logAndWrite(TAG, "isQNDev：" + isQNDev + ",canConnectOther:" + canConnectOther + ",isContainModel=" + isContainModel + "，defaultModel:" + internalModel);
        // This flag is checked first, so when it is set any scanned device matches, whatever its
        // name or model. The name and model checks below apply only when it is off.
        if (canConnectOther) {//能连接其他设备
            QNLogUtils.logAndWrite(TAG, "能连接其他设备");
            return true;
        }
        //无法连接其他设备
        if (!isQNDev) {
            QNLogUtils.logAndWrite(TAG, "不能连接其他设备，且扫描的设备名称不包含在设备信息表中：" + devName + scanResult.getMac() + ";defaultModel:" + internalModel);
            return false;
        }
        // Both the name and the internal model must be listed for a match. For example, a known
        // name with an unlisted model is rejected.
        if (!isContainModel) {
            QNLogUtils.logAndWrite(TAG, "不能连接其他设备，且扫描的设备内部型号不包含在设备信息表中：" + scanResult.getMac() + ";defaultModel:" + internalModel);
            return false;
        }
        return true;
    }

    /**
     * 乐福秤蓝牙广播名称：Health Scale
     */
    public static boolean isLefuScale(ScanResult scanResult) {
        // Exact, case-sensitive match. A missing name is never a match.
        return null != scanResult.getLocalName() && scanResult.getLocalName().equals(LEFU_SCALE_NAME);
    }


    /**
     * 是否为身高一体机
     */
    public static boolean isHeightScale(ScanResult scanResult) {
        // Exact, case-sensitive match on "QN-HS". A missing name gives false without logging.
        boolean result = null != scanResult.getLocalName() && scanResult.getLocalName().equals("QN-HS");
        if (result)
            QNLogUtils.logAndWrite(TAG, "设备为身高一体机");
        return result;
    }


    /**
     * 根据广播获取内部型号
     */
    public static String decodeInternalModel(ScanResult scanResult) {
        // Returns "0000" when there is no manufacturer data or the first entry is 11 bytes or
        // shorter. Only the first entry is read. Bytes 0x03, 0x34 give "0334", the same form as
        // LEFU_MODE_ID.
        String internalModel = "0000";
        SparseArray<byte[]> datas = scanResult.getScanRecord().getManufacturerSpecificData();
        if (datas != null && datas.size() > 0) {
            byte[] values = datas.valueAt(0);
            if (values != null && values.length > 11) {
                // Formatter prints a negative byte as its unsigned value, so a first byte of 0xFF
                // gives "FF" rather than a sign-extended string.
                internalModel = String.format("%02X%02X", values[0], values[1]);
            }
        }
        return internalModel;
    }

}
