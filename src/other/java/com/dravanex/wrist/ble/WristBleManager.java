/*
 * Serializes GATT operations to the wrist band so that only one write or read is in flight at a
 * time. sendCommand maps a characteristic id to a command type, then either writes at once or
 * queues the command; pendingData marks that an operation is outstanding. Each write or read
 * callback, and each write that fails to start, calls sendNextCommand. That pulls the next queued
 * command or clears the mark when the queue is empty. The GATT callback finds the characteristics,
 * enables notifications and forwards notified and read values to WristBleCallback.
 */
package com.dravanex.wrist.ble;

import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattService;
import android.content.Context;

import com.dravanex.qnble.blemanage.profile.BleManager;
import com.dravanex.qnble.blemanage.profile.BleManagerCallbacks;
import com.dravanex.qnble.utils.QNLogUtils;
import com.dravanex.wrist.constant.WristCmdConst;

import java.util.LinkedList;
import java.util.Queue;
import java.util.UUID;
import java.util.concurrent.ConcurrentLinkedQueue;

public class WristBleManager extends BleManager<WristBleManager.WristBleCallback> implements WristCommandSender {
    /**
     * These stay null until service discovery fills them and are reset to null on disconnect; AF6
     * and AF1 are write targets, AF7 and AF2 notify, and FF01 is optional.
     */
    BluetoothGattCharacteristic writeCharacteristicAf6;
    BluetoothGattCharacteristic writeCharacteristicAf1;
    BluetoothGattCharacteristic notifyCharacteristicAf7;
    BluetoothGattCharacteristic notifyCharacteristicAf2;
    BluetoothGattCharacteristic otaCharacteristicFf01;
    /**
     * Only its nullness matters: non-null while a write or read is outstanding, null when the next
     * sendCommand may write straight away.
     */
    private byte[] pendingData;
    /**
     * Holds commands that wait behind the outstanding operation; sendNextCommand drains them in
     * FIFO order.
     */
    private ConcurrentLinkedQueue<WristCommand> commandQueue = new ConcurrentLinkedQueue<>();

    public WristBleManager(Context context) {
        super(context);
    }

    @Override
    protected BleManagerGattCallback getGattCallback() {
        return gattCallback;
    }

    @Override
    public synchronized boolean sendCommand(byte[] command, String characteristic) {
        // Both write characteristics must exist even for an OTA command, so every command is
        // refused with false before discovery finishes or after a disconnect.
        if (null == writeCharacteristicAf1 || null == writeCharacteristicAf6) return false;
        //发送的命令
        QNLogUtils.logAndWrite("WristBleManager", "发送的手环命令：" + QNLogUtils.byte2hex(command));
        int type;
        // The characteristic argument must be non-null; any id other than AF1 or AF6, FF01's
        // included, is treated as OTA.
        if (characteristic.equals("00000af1-0000-1000-8000-00805f9b34fb")) {
            type = WristCmdConst.CmdType_HEALTH;
        } else if (characteristic.equals("00000af6-0000-1000-8000-00805f9b34fb")) {
            type = WristCmdConst.CmdType_NORMAL;
        } else {
            type = WristCmdConst.CmdType_OTA;
        }

        WristCommand cmd = new WristCommand();
        cmd.setType(type);
        cmd.setData(command);
        // When idle, the command is written now and the result says whether the write started.
        // When busy, it is queued and true comes back before anything is written.
        if (null == pendingData) {
            //刚开始没有命令，直接发送即可
            return writeCommand(type, command);
        } else {
            //存在命令没有发送, 先暂存在队列中
            commandQueue.offer(cmd);
            return true;
        }
    }


    /**
     * Starts an asynchronous read of FF01 whose value arrives in onCharacteristicRead; returns
     * false when FF01 was not found.
     */
    private boolean readRemoteCharacteristic() {
        if (null != otaCharacteristicFf01) {
            return readCharacteristic(otaCharacteristicFf01);
        }
        return false;
    }

    /**
     * Synchronized with sendCommand, so a new command cannot slip in between the empty check and
     * the clearing of pendingData.
     */
    final synchronized void sendNextCommand() {
        if (!commandQueue.isEmpty()) {
            WristCommand command = commandQueue.poll();
            // The result is ignored here. A failed start makes writeCommand call back into this
            // method and drop that command, so a run of failures recurses once per dropped
            // command.
            writeCommand(command.getType(), command.getData());
        } else {
            pendingData = null;
        }
    }

    /**
     * 按类型写入命令：1写入AF1，0写入AF6，其它写入FF01
     *
     * @param type 写命令类型
     * @param data 命令内容
     */
    private boolean writeCommand(int type, byte[] data) {
        // Null data is stored as an empty array so the mark stays non-null while the FF01 read is
        // outstanding, which keeps later commands queued.
        pendingData = null == data ? new byte[0] : data;
        if (type == WristCmdConst.CmdType_HEALTH) {
            if (null != writeCharacteristicAf1) {
                writeCharacteristicAf1.setValue(data);
                if (writeCharacteristic(writeCharacteristicAf1)) return true;
            }
        } else if (type == WristCmdConst.CmdType_NORMAL) {
            if (null != writeCharacteristicAf6) {
                writeCharacteristicAf6.setValue(data);
                if (writeCharacteristic(writeCharacteristicAf6)) return true;
            }
        } else {
            if (null != otaCharacteristicFf01) {
                //data 为空时去读取FF01特征值
                if (null == data) {
                    if (readRemoteCharacteristic()) return true;
                } else {
                    otaCharacteristicFf01.setValue(data);
                    otaCharacteristicFf01.setWriteType(BluetoothGattCharacteristic.WRITE_TYPE_NO_RESPONSE);
                    if (writeCharacteristic(otaCharacteristicFf01)) return true;
                }
            }
        }
        // A command that does not go out (no such characteristic, or the write or read did not
        // start) gets no callback: it is dropped and the queue moves on to the next one.
        sendNextCommand();
        return false;
    }

    /**
     * BluetoothGatt callbacks for connection/disconnection, service discovery,
     * receiving indication, etc
     */
    private final BleManagerGattCallback gattCallback = new BleManagerGattCallback() {

        @Override
        protected boolean isRequiredServiceSupported(final BluetoothGatt gatt) {
            // The AF0 service is required; FF00 with FF01 is optional and only enables the OTA
            // path.
            final BluetoothGattService dataservice = gatt.getService(UUID.fromString("00000af0-0000-1000-8000-00805f9b34fb"));
            final BluetoothGattService ff00Service = gatt.getService(UUID.fromString("0000ff00-0000-1000-8000-00805f9b34fb"));
            if (dataservice != null) {
                writeCharacteristicAf6 = dataservice.getCharacteristic(UUID.fromString("00000af6-0000-1000-8000-00805f9b34fb"));
                writeCharacteristicAf1 = dataservice.getCharacteristic(UUID.fromString("00000af1-0000-1000-8000-00805f9b34fb"));
                notifyCharacteristicAf7 = dataservice.getCharacteristic(UUID.fromString("00000af7-0000-1000-8000-00805f9b34fb"));
                notifyCharacteristicAf2 = dataservice.getCharacteristic(UUID.fromString("00000af2-0000-1000-8000-00805f9b34fb"));
            } else {
                return false;
            }
            if (null != ff00Service) {
                otaCharacteristicFf01 = ff00Service.getCharacteristic(UUID.fromString("0000ff01-0000-1000-8000-00805f9b34fb"));
            }
            // All four AF characteristics must be present for this to report the required service
            // as supported.
            return writeCharacteristicAf6 != null &&
                    writeCharacteristicAf1 != null &&
                    notifyCharacteristicAf7 != null &&
                    notifyCharacteristicAf2 != null;
        }

        @Override
        protected Queue<Request> initGatt(final BluetoothGatt gatt) {
            // Notifications are enabled on AF2 and then AF7, then FF01 is read once when it
            // exists.
            final LinkedList<Request> requests = new LinkedList<>();
            requests.add(Request.newEnableNotificationsRequest(notifyCharacteristicAf2));
            requests.add(Request.newEnableNotificationsRequest(notifyCharacteristicAf7));
            if (null != otaCharacteristicFf01) {
                requests.add(Request.newReadRequest(otaCharacteristicFf01));
            }
            return requests;
        }

        @Override
        protected void onDeviceDisconnected() {
            // Clearing these makes sendCommand return false until the services are found again.
            writeCharacteristicAf6 = null;
            writeCharacteristicAf1 = null;
            notifyCharacteristicAf7 = null;
            notifyCharacteristicAf2 = null;
            otaCharacteristicFf01 = null;
            // A write or read in flight gets no callback, so the pending mark and the queue go too.
            pendingData = null;
            commandQueue.clear();
        }
        @Override
        protected void onCharacteristicNotified(BluetoothGatt gatt,
                                                BluetoothGattCharacteristic characteristic) {
            // Notified values go straight to the callbacks and do not advance the queue; only
            // write and read completions do.
            mCallbacks.onValueReceived(characteristic);
        }

        @Override
        protected void onCharacteristicWrite(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic) {
            // A finished write frees the channel for the next queued command.
            sendNextCommand();
        }

        @Override
        protected void onCharacteristicRead(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic) {
            // Once a disconnect has cleared FF01, a late read result is neither forwarded nor
            // allowed to advance the queue.
            if (null != otaCharacteristicFf01) {
                mCallbacks.onValueReceived(characteristic);
                sendNextCommand();
            }
        }

    };

    /**
     * Implemented by the host to receive raw characteristic values from notifications and FF01
     * reads.
     */
    public interface WristBleCallback extends BleManagerCallbacks {
        void onValueReceived(BluetoothGattCharacteristic characteristic);
    }
}
