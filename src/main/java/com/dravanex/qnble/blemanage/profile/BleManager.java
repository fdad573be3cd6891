/*
 * Drives one GATT connection for a subclass. connect opens the gatt, and a successful connected
 * state starts service discovery. The subclass's BleManagerGattCallback then checks the services
 * and returns a queue of notification and read requests, which nextRequest runs one at a time
 * until the queue is empty and onDeviceReady is reported. Every system callback is posted to the
 * main looper and is dropped if its gatt is no longer mBluetoothGatt, so all state is read and
 * written on the main thread. onLinkDown is the only end of a connection, whether asked for or
 * lost, and mUserDisconnected decides which of the two is reported.
 */
package com.dravanex.qnble.blemanage.profile;

import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothProfile;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.dravanex.qnble.utils.QNLogUtils;

import java.util.Queue;
import java.util.UUID;

/**
 * One GATT connection: connect, discover services, run the initGatt queue one request at a time,
 * then report ready. Every BluetoothGattCallback event is posted to the main looper first, so no
 * callback runs inside a write or read call.
 */
public abstract class BleManager<E extends BleManagerCallbacks> {
    private static final String TAG = "BleManager";

    /**
     * The standard Client Characteristic Configuration descriptor. Writing
     * ENABLE_NOTIFICATION_VALUE to it is what makes the device send notifications;
     * setCharacteristicNotification alone only routes them locally.
     */
    private static final UUID CLIENT_CHARACTERISTIC_CONFIG_DESCRIPTOR_UUID =
            UUID.fromString("00002902-0000-1000-8000-00805f9b34fb");

    private final Context mContext;
    /**
     * Every gatt event goes through this handler. Its fields therefore need no locking, as long as
     * connect and disconnect are also called on the main thread.
     */
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    /**
     * Must be set through setGattCallbacks before connect, which calls onDeviceConnecting on it at
     * once.
     */
    protected E mCallbacks;

    private BluetoothDevice mDevice;
    /**
     * The gatt that events are accepted from. onLinkDown closes it and sets it to null, and from
     * then on post drops every event still queued for it.
     */
    private BluetoothGatt mBluetoothGatt;
    /**
     * Fetched again on each connect, before connectGatt, so the first event already finds it.
     */
    private BleManagerGattCallback mGattCallback;
    /**
     * Non-null while the initGatt requests run.
     */
    private Queue<Request> mInitQueue;
    /**
     * True from a successful connected state until onLinkDown. disconnect uses it to decide
     * whether the system will still report the end.
     */
    private boolean mConnected;
    /**
     * Set by disconnect and cleared by connect. onLinkDown reads it to choose between
     * onDeviceDisconnected and onLinklossOccur.
     */
    private boolean mUserDisconnected;

    public BleManager(Context context) {
        mContext = context;
    }

    protected abstract BleManagerGattCallback getGattCallback();

    public void setGattCallbacks(E callbacks) {
        mCallbacks = callbacks;
    }

    public void connect(BluetoothDevice device) {
        QNLogUtils.log(TAG, "connect:" + device.getAddress());
        mDevice = device;
        mGattCallback = getGattCallback();
        mUserDisconnected = false;
        mCallbacks.onDeviceConnecting(device);
        // autoConnect is false, so the system makes one direct attempt. Events from an earlier
        // gatt are dropped by post once this field changes.
        mBluetoothGatt = device.connectGatt(mContext, false, mBluetoothGattCallback);
    }

    public void disconnect() {
        mUserDisconnected = true;
        final BluetoothGatt gatt = mBluetoothGatt;
        // A null gatt means the connection has already ended or was never started, so no callbacks
        // are sent.
        if (gatt == null) {
            return;
        }
        mCallbacks.onDeviceDisconnecting(mDevice);
        gatt.disconnect();
        // Connected: the disconnected state comes back through onConnectionStateChange.
        // Still connecting: no state change will come, so it ends here.
        if (!mConnected) {
            // onLinkDown sets mBluetoothGatt to null, so a late state change from this gatt is
            // dropped by post and onDeviceDisconnected is reported only once.
            onLinkDown();
        }
    }

    /**
     * False when the write did not start; then no onCharacteristicWrite follows.
     */
    protected final boolean writeCharacteristic(BluetoothGattCharacteristic characteristic) {
        // Android's BluetoothGatt runs one operation at a time. A write issued while another
        // request is pending returns false, and a successful start is answered later through
        // mGattCallback.onCharacteristicWrite.
        final BluetoothGatt gatt = mBluetoothGatt;
        return gatt != null && characteristic != null && gatt.writeCharacteristic(characteristic);
    }

    protected final boolean readCharacteristic(BluetoothGattCharacteristic characteristic) {
        final BluetoothGatt gatt = mBluetoothGatt;
        // The answer comes through mGattCallback.onCharacteristicRead. A failed read arrives there
        // with an empty value.
        return gatt != null && characteristic != null && gatt.readCharacteristic(characteristic);
    }

    /**
     * Takes two steps: the local subscription, then the descriptor write. It returns false if
     * either step fails or the descriptor is missing. The completion arrives as onDescriptorWrite,
     * which moves the init queue on.
     */
    private boolean enableNotifications(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic) {
        if (characteristic == null || !gatt.setCharacteristicNotification(characteristic, true)) {
            return false;
        }
        final BluetoothGattDescriptor descriptor =
                characteristic.getDescriptor(CLIENT_CHARACTERISTIC_CONFIG_DESCRIPTOR_UUID);
        if (descriptor == null) {
            return false;
        }
        descriptor.setValue(BluetoothGattDescriptor.ENABLE_NOTIFICATION_VALUE);
        return gatt.writeDescriptor(descriptor);
    }

    /**
     * Starts the next initGatt request; its answer (onDescriptorWrite / onCharacteristicRead) calls
     * this again. An empty queue means ready.
     */
    private void nextRequest(BluetoothGatt gatt) {
        // initGatt may return null or an empty queue. Either way no request is polled, and ready
        // is reported at once.
        final Request request = mInitQueue != null ? mInitQueue.poll() : null;
        if (request == null) {
            // Cleared so that reads issued after ready, which also come back through
            // onCharacteristicRead, do not call this method again.
            mInitQueue = null;
            QNLogUtils.log(TAG, "onDeviceReady");
            mCallbacks.onDeviceReady(mDevice);
            return;
        }
        final boolean started;
        if (request.type == Request.TYPE_ENABLE_NOTIFICATIONS) {
            started = enableNotifications(gatt, request.characteristic);
        } else {
            started = gatt.readCharacteristic(request.characteristic);
        }
        // A request that cannot start is skipped.
        if (!started) {
            QNLogUtils.error(TAG, "init request failed:" + request.type);
            // Recursion skips any number of failed requests. For example, a queue of three that
            // all fail gives three nested calls and then onDeviceReady.
            nextRequest(gatt);
        }
    }

    /**
     * The order matters. Clearing the queue stops any further init steps; the subclass clears its
     * own state before the gatt is closed and before the outer callbacks hear of it; and setting
     * mBluetoothGatt to null makes post drop the events still queued.
     */
    private void onLinkDown() {
        mConnected = false;
        mInitQueue = null;
        mGattCallback.onDeviceDisconnected();
        if (mBluetoothGatt != null) {
            mBluetoothGatt.close();
            mBluetoothGatt = null;
        }
        if (mUserDisconnected) {
            QNLogUtils.log(TAG, "onDeviceDisconnected");
            mCallbacks.onDeviceDisconnected(mDevice);
        } else {
            QNLogUtils.log(TAG, "onLinklossOccur");
            mCallbacks.onLinklossOccur(mDevice);
        }
    }

    private void onConnectionStateChange(BluetoothGatt gatt, int status, int newState) {
        QNLogUtils.log(TAG, "onConnectionStateChange status:" + status + " newState:" + newState);
        // For example, a non-zero status with STATE_DISCONNECTED skips this branch and reaches
        // onLinkDown through the next one. A non-zero status with any other state only reports
        // onError.
        if (status == BluetoothGatt.GATT_SUCCESS && newState == BluetoothProfile.STATE_CONNECTED) {
            mConnected = true;
            mCallbacks.onDeviceConnected(mDevice);
            // The result arrives, posted, in onServicesDiscovered.
            gatt.discoverServices();
        } else if (newState == BluetoothProfile.STATE_DISCONNECTED) {
            onLinkDown();
        } else if (status != BluetoothGatt.GATT_SUCCESS) {
            mCallbacks.onError(mDevice, "Error on connection state change", status);
        }
    }

    private void onServicesDiscovered(BluetoothGatt gatt, int status) {
        // On a failed discovery only onError is reported. No init queue runs, and onDeviceReady
        // does not follow.
        if (status != BluetoothGatt.GATT_SUCCESS) {
            mCallbacks.onError(mDevice, "Error on discovering services", status);
            return;
        }
        if (!mGattCallback.isRequiredServiceSupported(gatt)) {
            QNLogUtils.error(TAG, "required service not supported");
            mCallbacks.onError(mDevice, "Device is not supported", BluetoothGatt.GATT_FAILURE);
            // mConnected is true at this point, so the end arrives through onConnectionStateChange
            // and onLinkDown, and is reported as onDeviceDisconnected.
            disconnect();
            return;
        }
        mInitQueue = mGattCallback.initGatt(gatt);
        nextRequest(gatt);
    }

    /**
     * Runs the event on the main looper, unless the gatt was closed in the meantime.
     */
    private void post(final BluetoothGatt gatt, final Runnable runnable) {
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                // The check runs when the task runs, not when it is posted. An event queued before
                // the gatt closed, or before a new connect, is therefore dropped.
                if (gatt == mBluetoothGatt) {
                    runnable.run();
                }
            }
        });
    }

    /**
     * Android calls these on a binder thread. The values are taken at once: the characteristic may
     * hold another value by the time the posted event runs.
     */
    private final BluetoothGattCallback mBluetoothGattCallback = new BluetoothGattCallback() {
        @Override
        public void onConnectionStateChange(final BluetoothGatt gatt, final int status, final int newState) {
            post(gatt, new Runnable() {
                @Override
                public void run() {
                    BleManager.this.onConnectionStateChange(gatt, status, newState);
                }
            });
        }

        @Override
        public void onServicesDiscovered(final BluetoothGatt gatt, final int status) {
            post(gatt, new Runnable() {
                @Override
                public void run() {
                    BleManager.this.onServicesDiscovered(gatt, status);
                }
            });
        }

        @Override
        public void onDescriptorWrite(final BluetoothGatt gatt, BluetoothGattDescriptor descriptor, final int status) {
            post(gatt, new Runnable() {
                @Override
                public void run() {
                    if (status != BluetoothGatt.GATT_SUCCESS) {
                        QNLogUtils.error(TAG, "onDescriptorWrite status:" + status);
                    }
                    // A failed descriptor write is logged, but the queue still moves on, so one
                    // bad descriptor never holds back ready.
                    if (mInitQueue != null) {
                        nextRequest(gatt);
                    }
                }
            });
        }

        @Override
        public void onCharacteristicRead(final BluetoothGatt gatt, final BluetoothGattCharacteristic characteristic, final int status) {
            final byte[] value = characteristic.getValue();
            post(gatt, new Runnable() {
                @Override
                public void run() {
                    // Every read is answered, a failed one with an empty value, so the read does
                    // not stall the caller's queue.
                    characteristic.setValue(status == BluetoothGatt.GATT_SUCCESS ? value : new byte[0]);
                    // The subclass sees the value before the next init request starts.
                    mGattCallback.onCharacteristicRead(gatt, characteristic);
                    if (mInitQueue != null) {
                        nextRequest(gatt);
                    }
                }
            });
        }

        @Override
        public void onCharacteristicWrite(final BluetoothGatt gatt, final BluetoothGattCharacteristic characteristic, final int status) {
            post(gatt, new Runnable() {
                @Override
                public void run() {
                    // Every started write is answered, also a failed one, so the write queue never
                    // stalls.
                    if (status != BluetoothGatt.GATT_SUCCESS) {
                        QNLogUtils.error(TAG, "onCharacteristicWrite status:" + status);
                    }
                    mGattCallback.onCharacteristicWrite(gatt, characteristic);
                }
            });
        }

        @Override
        public void onCharacteristicChanged(final BluetoothGatt gatt, final BluetoothGattCharacteristic characteristic) {
            final byte[] value = characteristic.getValue();
            post(gatt, new Runnable() {
                @Override
                public void run() {
                    // Puts back the value captured on the binder thread just before the subclass
                    // reads it.
                    characteristic.setValue(value);
                    mGattCallback.onCharacteristicNotified(gatt, characteristic);
                }
            });
        }
    };

    /**
     * Created anew by getGattCallback on each connect. Being an inner class, it can reach the
     * manager's protected write and read methods.
     */
    protected abstract class BleManagerGattCallback {

        /**
         * Looks up the services and characteristics. False ends the connection.
         */
        protected abstract boolean isRequiredServiceSupported(BluetoothGatt gatt);

        /**
         * The requests to run, in order, before the device is ready.
         */
        protected abstract Queue<Request> initGatt(BluetoothGatt gatt);

        /**
         * Called from onLinkDown while the gatt is still open, before mCallbacks hears of the end.
         */
        protected abstract void onDeviceDisconnected();

        protected void onCharacteristicNotified(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic) {
        }

        protected void onCharacteristicWrite(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic) {
        }

        protected void onCharacteristicRead(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic) {
        }
    }

    /**
     * Built only through the two factories. nextRequest uses type to choose between the
     * notification setup and a read.
     */
    protected static final class Request {
        private static final int TYPE_ENABLE_NOTIFICATIONS = 0;
        private static final int TYPE_READ = 1;

        private final int type;
        private final BluetoothGattCharacteristic characteristic;

        private Request(int type, BluetoothGattCharacteristic characteristic) {
            this.type = type;
            this.characteristic = characteristic;
        }

        //打开通知：写0x2902描述符
        public static Request newEnableNotificationsRequest(BluetoothGattCharacteristic characteristic) {
            return new Request(TYPE_ENABLE_NOTIFICATIONS, characteristic);
        }

        /**
         * The value that is read reaches mGattCallback.onCharacteristicRead before the next queued
         * request starts.
         */
        public static Request newReadRequest(BluetoothGattCharacteristic characteristic) {
            return new Request(TYPE_READ, characteristic);
        }
    }
}
