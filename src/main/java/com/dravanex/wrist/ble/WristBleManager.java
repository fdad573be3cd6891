package com.dravanex.wrist.ble;

import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattService;
import android.content.Context;

import com.dravanex.qnble.blemanage.profile.BleManager;
import com.dravanex.qnble.blemanage.profile.BleManagerCallbacks;
import com.dravanex.qnble.utils.QNLogUtils;
import com.dravanex.wrist.constant.WristCmdConst;
import com.dravanex.wrist.constant.WristInfoConst;

import java.util.LinkedList;
import java.util.Queue;
import java.util.UUID;
import java.util.concurrent.ConcurrentLinkedQueue;

/**
 * Only one GATT operation is in flight at a time. While pendingData is set, send() queues commands,
 * and every write or read completion sends the next one.
 */
public class WristBleManager extends BleManager<WristBleManager.WristBleCallback> implements SendCmd {
    private static final String TAG = "WristBleManager";

    private BluetoothGattCharacteristic writeNormalBgc;
    private BluetoothGattCharacteristic writeHealthBgc;
    private BluetoothGattCharacteristic notifyNormalBgc;
    private BluetoothGattCharacteristic notifyHealthBgc;
    private BluetoothGattCharacteristic otaBgc;

    /**
     * Non-null while a write or read is pending. It is cleared when the queue is found empty after a
     * completion, and on a disconnect.
     */
    private byte[] pendingData;
    public WristBleManager(Context context) {
        super(context);
    }


    public interface WristBleCallback extends BleManagerCallbacks {
        void onReceiveData(BluetoothGattCharacteristic characteristic);
    }

    /**
     * Holds the commands that arrive while a write is pending. It is drained one at a time, in
     * order, by continueWrite().
     */
    private ConcurrentLinkedQueue<WristCmdModel> cmdQueue = new ConcurrentLinkedQueue<>();

    @Override
    protected BleManagerGattCallback getGattCallback() {
        return bleManagerGattCallback;
    }


    @Override
    public synchronized boolean send(byte[] data, String characteristicUuid) {
        // Both main write characteristics must exist, even for OTA commands. They are null before
        // service discovery and after a disconnect.
        if (writeHealthBgc == null || writeNormalBgc == null)
            return false;
        QNLogUtils.logAndWrite(TAG, "发送的手环命令：" + QNLogUtils.byte2hex(data));

        // Any characteristic other than the health/normal write ones goes to the OTA channel
        int sendCmdType;
        if (characteristicUuid.equals(WristInfoConst.UUID_CHARACTERISTIC_HEALTH_WRITE)) {
            sendCmdType = WristCmdConst.CmdType_HEALTH;
        } else if (characteristicUuid.equals(WristInfoConst.UUID_CHARACTERISTIC_NORMAL_WRITE)) {
            sendCmdType = WristCmdConst.CmdType_NORMAL;
        } else {
            sendCmdType = WristCmdConst.CmdType_OTA;
        }

        WristCmdModel wristCmdModel = new WristCmdModel();
        wristCmdModel.setCmdType(sendCmdType);
        wristCmdModel.setCmd(data);
        // With no write pending the command goes out now and its result is returned. Otherwise the
        // command is queued and true only means it was queued.
        if (null == pendingData) {
            return sendCmd(sendCmdType, data);
        } else {
            cmdQueue.offer(wristCmdModel);
            return true;
        }
    }


    /**
     * 读取信息
     */
    private boolean readOTA() {
        // Returns false when the device has no OTA service.
        if(otaBgc != null) {
            return readCharacteristic(otaBgc);
        }
        return false;
    }


    private final BleManagerGattCallback bleManagerGattCallback = new BleManagerGattCallback() {

        @Override
        protected boolean isRequiredServiceSupported(BluetoothGatt gatt) {
            BluetoothGattService service = gatt.
                    getService(UUID.fromString(WristInfoConst.UUID_WRIST_SERVICE));
            BluetoothGattService otaService = gatt.
                    getService(UUID.fromString(WristInfoConst.UUID_WRIST_SERVICE_OTA_NEW));
            // Only the main service is required. The OTA service is optional and may leave otaBgc
            // null.
            if (service == null)
                return false;
            writeNormalBgc = service.
                    getCharacteristic(UUID.fromString(WristInfoConst.UUID_CHARACTERISTIC_NORMAL_WRITE));
            writeHealthBgc = service.
                    getCharacteristic(UUID.fromString(WristInfoConst.UUID_CHARACTERISTIC_HEALTH_WRITE));
            notifyNormalBgc = service.
                    getCharacteristic(UUID.fromString(WristInfoConst.UUID_CHARACTERISTIC_NORMAL_NOTIFY));
            notifyHealthBgc = service.
                    getCharacteristic(UUID.fromString(WristInfoConst.UUID_CHARACTERISTIC_HEALTH_NOTIFY));

            if(null != otaService) {
                otaBgc = otaService.getCharacteristic(UUID.fromString(WristInfoConst.UUID_WRIST_CHARACTERISTIC_OTA_NEW));
            }

            // Readiness needs all four main characteristics. otaBgc is not checked.
            return (writeNormalBgc != null && writeHealthBgc != null &&
                    notifyNormalBgc != null && notifyHealthBgc != null);
        }

        @Override
        protected Queue<Request> initGatt(final BluetoothGatt gatt) {
            // The requests run in list order: health notifications, then normal notifications,
            // then the OTA read only if that characteristic exists.
            final LinkedList<Request> requests = new LinkedList<>();
            requests.add(Request.newEnableNotificationsRequest(notifyHealthBgc));
            requests.add(Request.newEnableNotificationsRequest(notifyNormalBgc));
            if(null != otaBgc) {
                requests.add(Request.newReadRequest(otaBgc));
            }
            return requests;
        }

        @Override
        protected void onDeviceDisconnected() {
            // After this, send() returns false until the services are discovered again. A write
            // in flight gets no completion, so the pending mark and the queue go too.
            writeNormalBgc = null;
            writeHealthBgc = null;
            notifyNormalBgc = null;
            notifyHealthBgc = null;
            otaBgc = null;
            pendingData = null;
            cmdQueue.clear();
        }

        @Override
        protected void onCharacteristicNotified(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic) {
            mCallbacks.onReceiveData(characteristic);
        }

        @Override
        protected void onCharacteristicWrite(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic) {
            // Each finished write releases the next queued command.
            continueWrite();
        }

        @Override
        protected void onCharacteristicRead(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic) {
            // The OTA characteristic is the only one ever read here. Its value is handed to the
            // callbacks like a notification, and the queue then moves on.
            if(null != otaBgc) {
                mCallbacks.onReceiveData(characteristic);
                continueWrite();
            }
        }
    };

    /**
     * When the queue is empty, pendingData is reset so the next send() writes directly instead of
     * queuing.
     */
    private synchronized void continueWrite() {
        if (!cmdQueue.isEmpty()) {
            WristCmdModel wristCmdModel = cmdQueue.poll();
            sendCmd(wristCmdModel.getCmdType(), wristCmdModel.getCmd());
        } else {
            pendingData = null;
        }
    }

    private boolean sendCmd(int sendType, byte[] data) {
        // Set before writing so that a send() arriving during this write or read gets queued.
        pendingData = null == data ? new byte[0] : data;
        if (sendType == WristCmdConst.CmdType_HEALTH) {
            if (writeHealthBgc != null) {
                writeHealthBgc.setValue(data);
                if (writeCharacteristic(writeHealthBgc)) return true;
            }
        } else if(sendType == WristCmdConst.CmdType_NORMAL){
            if (writeNormalBgc != null) {
                writeNormalBgc.setValue(data);
                if (writeCharacteristic(writeNormalBgc)) return true;
            }
        } else {
            if (otaBgc != null) {
                // A null payload on the OTA channel means read the OTA characteristic rather than
                // write it.
                if(null == data) {
                    if (readOTA()) return true;
                }else {
                    otaBgc.setValue(data);
                    otaBgc.setWriteType(BluetoothGattCharacteristic.WRITE_TYPE_NO_RESPONSE);
                    if (writeCharacteristic(otaBgc)) return true;
                }

            }
        }

        // A command that does not go out (no such characteristic, or the write or read did not
        // start) gets no completion: it is dropped, the next queued one is sent, and this call
        // returns false.
        continueWrite();
        return false;
    }

}
