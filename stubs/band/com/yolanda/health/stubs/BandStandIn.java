/*
 * gatt, appCallback and characteristics describe only the newest connection: onNewGatt rebuilds
 * them on every connectGatt and wraps the app's callback in LinkCallback. Work posted to the main
 * looper, such as the link coming up or a notification, first checks that the gatt it captured is
 * still the current one and still open or connected. For an earlier connection it does nothing. A
 * read is answered by onRead on a later looper turn, before the app's read callback runs.
 */
package com.yolanda.health.stubs;

/*
 * Stand-in for the real wristband ("QN-Band"): a BLE peripheral simulated on Robolectric's Bluetooth
 * shadows. It is not the band's firmware. On each connectGatt to its device it offers the af0
 * service (af6 normal write, af1 health write, af7 normal notify, af2 health notify) and the
 * ff00/ff01 OTA service, brings the link up, hands every characteristic write to onWrite, answers
 * reads with onRead and sends notifications with notify(). The command answers are written on top
 * of this class.
 */

import static org.robolectric.Shadows.shadowOf;

import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothGattService;
import android.bluetooth.BluetoothManager;
import android.bluetooth.le.BluetoothLeScanner;
import android.bluetooth.le.ScanCallback;
import android.bluetooth.le.ScanRecord;
import android.bluetooth.le.ScanResult;
import android.bluetooth.le.ScanSettings;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

import com.dravanex.wrist.constant.WristInfoConst;

import org.robolectric.shadows.ShadowBluetoothGatt;

import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

public class BandStandIn {

    private static final UUID CLIENT_CHARACTERISTIC_CONFIG = UUID.fromString("00002902-0000-1000-8000-00805f9b34fb");

    /**
     * The band's internal model, "0002".
     */
    public static final byte[] INTERNAL_MODEL = {0x00, 0x02};

    private final String mac;
    private final BluetoothDevice device;
    private final Handler handler = new Handler(Looper.getMainLooper());

    // the current connection
    private BluetoothGatt gatt;
    private BluetoothGattCallback appCallback;
    private final Map<UUID, BluetoothGattCharacteristic> characteristics = new HashMap<>();

    public BandStandIn(String mac, Context context) {
        this.mac = mac;
        device = context.getSystemService(BluetoothManager.class).getAdapter().getRemoteDevice(mac);
        shadowOf(device).setName(WristInfoConst.WRIST_BLE_NAME);
        shadowOf(device).setGattConnectionInterceptor(this::onNewGatt);
    }

    public BluetoothDevice device() {
        return device;
    }

    /**
     * Every characteristic write of the app, posted on the main looper after the app's write
     * completion, with a copy of the bytes written.
     */
    protected void onWrite(UUID characteristic, byte[] value) {
    }

    /**
     * What the band answers a read of the app with; by default the characteristic's value. Asked on
     * the main looper after the writes before the read.
     */
    protected byte[] onRead(UUID characteristic, byte[] value) {
        return value;
    }

    /**
     * Sends a notification to the app, posted on the main looper. Dropped when the link is down.
     */
    public void notify(UUID characteristic, byte[] value) {
        final BluetoothGatt target = gatt;
        final byte[] data = value.clone();
        handler.post(() -> {
            final BluetoothGattCharacteristic c = characteristics.get(characteristic);
            if (target == null || target != gatt || c == null || !shadowOf(target).isConnected()) {
                return;
            }
            c.setValue(data);
            appCallback.onCharacteristicChanged(target, c, data);
        });
    }

    /**
     * The band's advert: flags, the af0 service it offers, its name and manufacturer data whose first
     * two bytes are its internal model (as WristBleUtils.decodeInternalModel reads them).
     */
    public byte[] advertData() {
        byte[] name = WristInfoConst.WRIST_BLE_NAME.getBytes(StandardCharsets.UTF_8);
        ByteBuffer advert = ByteBuffer.allocate(3 + 4 + 2 + name.length + 6);
        advert.put(new byte[]{2, 0x01, 0x06});
        advert.put(new byte[]{3, 0x03, (byte) 0xf0, 0x0a});
        advert.put((byte) (name.length + 1)).put((byte) 0x09).put(name);
        advert.put(new byte[]{5, (byte) 0xff, (byte) 0xff, (byte) 0xff, INTERNAL_MODEL[0], INTERNAL_MODEL[1]});
        return advert.array();
    }

    /**
     * One advert of the band, heard by every scan the app has running.
     */
    public void advertise(Context context, int rssi) {
        advertise(context, device, advertData(), rssi);
    }

    /**
     * Hands an advert to every scan callback the app registered with the phone's scanner
     * (Robolectric's scanner keeps them but delivers nothing by itself).
     */
    public static void advertise(Context context, BluetoothDevice from, byte[] advert, int rssi) {
        BluetoothLeScanner scanner = context.getSystemService(BluetoothManager.class).getAdapter().getBluetoothLeScanner();
        ScanResult result = new ScanResult(from, ScanRecord.parseFromBytes(advert), rssi, SystemClock.elapsedRealtimeNanos());
        for (ScanCallback callback : shadowOf(scanner).getScanCallbacks()) {
            callback.onScanResult(ScanSettings.CALLBACK_TYPE_ALL_MATCHES, result);
        }
    }

    /**
     * The band drops the link (out of range, reboot): the app sees a disconnect it did not ask for.
     */
    public void disconnectFromBand() {
        if (gatt != null) {
            shadowOf(gatt).notifyDisconnection(mac);
        }
    }

    /**
     * Called inside connectGatt, after the shadow got the app's callback.
     */
    private void onNewGatt(BluetoothGatt newGatt) {
        final ShadowBluetoothGatt shadowGatt = shadowOf(newGatt);
        characteristics.clear();

        BluetoothGattService service = new BluetoothGattService(
                UUID.fromString(WristInfoConst.UUID_WRIST_SERVICE), BluetoothGattService.SERVICE_TYPE_PRIMARY);
        addWrite(service, WristInfoConst.UUID_CHARACTERISTIC_NORMAL_WRITE);
        addWrite(service, WristInfoConst.UUID_CHARACTERISTIC_HEALTH_WRITE);
        shadowGatt.allowCharacteristicNotification(addNotify(service, WristInfoConst.UUID_CHARACTERISTIC_NORMAL_NOTIFY));
        shadowGatt.allowCharacteristicNotification(addNotify(service, WristInfoConst.UUID_CHARACTERISTIC_HEALTH_NOTIFY));
        shadowGatt.addDiscoverableService(service);

        BluetoothGattService otaService = new BluetoothGattService(
                UUID.fromString(WristInfoConst.UUID_WRIST_SERVICE_OTA_NEW), BluetoothGattService.SERVICE_TYPE_PRIMARY);
        BluetoothGattCharacteristic ota = add(otaService, WristInfoConst.UUID_WRIST_CHARACTERISTIC_OTA_NEW,
                BluetoothGattCharacteristic.PROPERTY_READ | BluetoothGattCharacteristic.PROPERTY_WRITE
                        | BluetoothGattCharacteristic.PROPERTY_WRITE_NO_RESPONSE,
                BluetoothGattCharacteristic.PERMISSION_READ | BluetoothGattCharacteristic.PERMISSION_WRITE);
        // The shadow answers a read only when the characteristic holds a value.
        ota.setValue(new byte[0]);
        shadowGatt.addDiscoverableService(otaService);

        gatt = newGatt;
        appCallback = shadowGatt.getGattCallback();
        shadowGatt.setGattCallback(new LinkCallback(appCallback));
        // The link comes up after connectGatt returned, as on a phone.
        handler.post(() -> {
            if (gatt == newGatt && !shadowGatt.isClosed()) {
                shadowGatt.notifyConnection(mac);
            }
        });
    }

    private BluetoothGattCharacteristic add(BluetoothGattService service, String uuid, int properties, int permissions) {
        BluetoothGattCharacteristic c = new BluetoothGattCharacteristic(UUID.fromString(uuid), properties, permissions);
        service.addCharacteristic(c);
        characteristics.put(c.getUuid(), c);
        return c;
    }

    private void addWrite(BluetoothGattService service, String uuid) {
        add(service, uuid, BluetoothGattCharacteristic.PROPERTY_WRITE, BluetoothGattCharacteristic.PERMISSION_WRITE);
    }

    private BluetoothGattCharacteristic addNotify(BluetoothGattService service, String uuid) {
        BluetoothGattCharacteristic c = add(service, uuid, BluetoothGattCharacteristic.PROPERTY_NOTIFY, 0);
        c.addDescriptor(new BluetoothGattDescriptor(CLIENT_CHARACTERISTIC_CONFIG,
                BluetoothGattDescriptor.PERMISSION_READ | BluetoothGattDescriptor.PERMISSION_WRITE));
        return c;
    }

    /**
     * Sits between the shadow gatt and the app's callback: forwards what the SDK's GATT engine uses
     * (connection, services, descriptor writes, reads through onRead) and hands each write to onWrite.
     */
    private final class LinkCallback extends BluetoothGattCallback {
        private final BluetoothGattCallback app;

        LinkCallback(BluetoothGattCallback app) {
            this.app = app;
        }

        @Override
        public void onCharacteristicWrite(BluetoothGatt g, BluetoothGattCharacteristic c, int status) {
            final UUID uuid = c.getUuid();
            final byte[] value = c.getValue() == null ? new byte[0] : c.getValue().clone();
            app.onCharacteristicWrite(g, c, status);
            handler.post(() -> onWrite(uuid, value));
        }

        @Override
        public void onConnectionStateChange(BluetoothGatt g, int status, int newState) {
            app.onConnectionStateChange(g, status, newState);
        }

        @Override
        public void onServicesDiscovered(BluetoothGatt g, int status) {
            app.onServicesDiscovered(g, status);
        }

        @Override
        public void onCharacteristicRead(BluetoothGatt g, BluetoothGattCharacteristic c, byte[] value, int status) {
            handler.post(() -> {
                final byte[] answer = onRead(c.getUuid(), value);
                c.setValue(answer);
                app.onCharacteristicRead(g, c, answer, status);
            });
        }

        @Override
        public void onDescriptorWrite(BluetoothGatt g, BluetoothGattDescriptor d, int status) {
            app.onDescriptorWrite(g, d, status);
        }
    }
}
