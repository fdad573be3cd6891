/*
 * Takes one app session through QNBleApi under Robolectric. Bluetooth is switched on in the shadow
 * adapter and a StatefulBand and a remote scale advertise, so discovery fills bandDevice and
 * scaleDevice. The band is then connected, queried, given steps and disconnected, and after that
 * the scale is connected and weighed. Nothing runs by itself here: idle() drains the main looper,
 * where BleManager's gatt events and local broadcasts arrive, and androidStartsWristBleService
 * does Android's part of starting the service. Each call's answer is printed by answer() and the
 * listener classes print everything else, so the output reads as the session's log.
 */
package com.yolanda.health.example;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothManager;
import android.os.Looper;

import com.dravanex.scale.ble.ScaleBleService;
import com.dravanex.wrist.ble.WristBleService;
import com.yolanda.health.qnblesdk.bean.QNBandInfo;
import com.yolanda.health.qnblesdk.bean.QNRealTimeData;
import com.yolanda.health.qnblesdk.bean.QNSport;
import com.yolanda.health.qnblesdk.listener.QNBleConnectionChangeListener;
import com.yolanda.health.qnblesdk.listener.QNBleDeviceDiscoveryListener;
import com.yolanda.health.qnblesdk.listener.QNDataListener;
import com.yolanda.health.qnblesdk.listener.QNResultCallback;
import com.yolanda.health.qnblesdk.out.QNBandManager;
import com.yolanda.health.qnblesdk.out.QNBleApi;
import com.yolanda.health.qnblesdk.out.QNBleDevice;
import com.yolanda.health.qnblesdk.out.QNScaleData;
import com.yolanda.health.qnblesdk.out.QNScaleItemData;
import com.yolanda.health.qnblesdk.out.QNScaleStoreData;
import com.yolanda.health.qnblesdk.out.QNUser;
import com.yolanda.health.stubs.BandStandIn;
import com.yolanda.health.stubs.StatefulBand;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Calendar;
import java.util.Date;
import java.util.List;

/**
 * What an app does with the SDK, run under Robolectric with the stand-in band and scale of stubs/:
 * init, scan, the band's info, time, goal, real-time data and today's steps, then a weighing.
 * Run it with `mvn -B -q -Pexample test`.
 */
@RunWith(RobolectricTestRunner.class)
public class SdkExample {

    /**
     * Used both for the remote device and inside the scale's advert data, so the address in the
     * advert matches the device that sends it.
     */
    private static final String SCALE_MAC = "F0:FE:6B:11:22:33";

    /**
     * The shadow system services and the list of started services are both read from this
     * application.
     */
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * Set by DiscoveryPrinter, and null until the band's advert has been delivered by the idle()
     * after advertising.
     */
    private QNBleDevice bandDevice;
    private QNBleDevice scaleDevice;

    @Test
    public void run() {
        // The phone: Bluetooth on, a band and a scale nearby; the band walked 1500 steps today.
        shadowOf(app.getSystemService(BluetoothManager.class).getAdapter()).setEnabled(true);
        StatefulBand band = new StatefulBand("C4:7C:8D:6A:21:0B", app);
        band.records.addSport(Calendar.getInstance(), new int[]{300, 10, 20, 250}, new int[]{1200, 15, 91, 970});
        // The scale is only a remote device on the shadow adapter, with nothing behind it but the
        // advert sent below.
        BluetoothDevice scale = app.getSystemService(BluetoothManager.class).getAdapter().getRemoteDevice(SCALE_MAC);

        QNBleApi api = QNBleApi.getInstance(app);
        api.initSdk("example-app", "src/main/assets/qn_config.json", answer("initSdk"));
        // Both listeners are registered before startBleDeviceDiscovery, so the scan-start report
        // and the first finds reach them.
        api.setBleConnectionChangeListener(new ConnectionPrinter());
        api.setBleDeviceDiscoveryListener(new DiscoveryPrinter());
        api.startBleDeviceDiscovery(answer("startBleDeviceDiscovery"));
        // The scan-start broadcast is delivered only when the looper runs.
        idle();
        band.advertise(app, -52);
        BandStandIn.advertise(app, scale, ScaleBleService.advertData(SCALE_MAC, "0001", true), -61);
        // Delivers both adverts, so bandDevice and scaleDevice are set before discovery stops and
        // the connect calls read them.
        idle();
        api.stopBleDeviceDiscovery(answer("stopBleDeviceDiscovery"));
        idle();

        Calendar birthday = Calendar.getInstance();
        // Sets the birthday to exactly thirty years before today.
        birthday.add(Calendar.YEAR, -30);
        QNUser user = api.buildUser("example-user", 175, "male", birthday.getTime(), 70, answer("buildUser"));

        api.connectDevice(bandDevice, user, answer("connectDevice band"));
        // The band connection goes through a started service, so it is handed to WristBleService
        // before bandManager is used.
        androidStartsWristBleService();
        QNBandManager bandManager = api.getBandManager();
        bandManager.fetchBandInfo((QNBandInfo info, int code, String msg) -> System.out.println("fetchBandInfo: " + code
                + " firmware " + info.getFirmwareVer() + ", battery " + info.getElectric() + "%"));
        bandManager.syncBandTime(new Date(), answer("syncBandTime"));
        bandManager.syncGoal(8000, answer("syncGoal 8000 steps"));
        // Runs the fetch and the two syncs queued above, in the order they were issued.
        idle();
        // The band's state changes only after the goal sync has run, and before the real-time and
        // today requests are issued.
        band.walk(1500, 40, 92);
        bandManager.syncRealTimeData((QNRealTimeData data, int code, String msg) -> System.out.println("syncRealTimeData: " + code
                + " steps " + data.getSumStep() + ", heart rate " + data.getHeartRate()));
        bandManager.syncTodayHealthData(300, (QNSport sport, int code, String msg) -> System.out.println("syncTodayHealthData sport: "
                + code + " steps " + sport.getSumStep() + ", kcal " + sport.getSumCalories()));
        // Delivers the answers to syncRealTimeData and syncTodayHealthData before the band is
        // disconnected.
        idle();
        api.disconnectDevice(bandDevice, answer("disconnectDevice band"));
        // As after connectDevice, the next started intent is handed to WristBleService and the
        // looper is run.
        androidStartsWristBleService();

        // Set before connecting the scale so that its first readings already reach ScalePrinter.
        api.setDataListener(new ScalePrinter());
        api.connectDevice(scaleDevice, user, answer("connectDevice scale"));
        idle();
        ScaleBleService.stepOn(70.5, 500);
        // Delivers the weighing to ScalePrinter before the scale is disconnected.
        idle();
        api.disconnectDevice(scaleDevice, answer("disconnectDevice scale"));
        idle();
    }

    /**
     * Robolectric does not start services on its own. This takes the next intent the app started,
     * builds WristBleService with it, runs onCreate and onStartCommand (flags 0, start id 1), then
     * drains the looper so the work's gatt events are delivered.
     */
    private void androidStartsWristBleService() {
        Robolectric.buildService(WristBleService.class, shadowOf(app).getNextStartedService()).create().startCommand(0, 1);
        idle();
    }

    /**
     * Runs the tasks queued on the main looper. Events are held there until this is called.
     */
    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Builds a callback that prints the call's label, the result code and the message. Every call
     * that only needs an acknowledgement uses it.
     */
    private static QNResultCallback answer(String call) {
        return (code, msg) -> System.out.println(call + ": " + code + " " + msg);
    }

    /**
     * Not static, because each find is stored in the outer bandDevice or scaleDevice field.
     */
    private class DiscoveryPrinter implements QNBleDeviceDiscoveryListener {
        @Override
        public void onDeviceDiscover(QNBleDevice device) {
            System.out.println("found " + device.getName() + " " + device.getMac() + " type " + device.getDeviceType() + " rssi " + device.getRssi());
            // Type 200 is stored as the band and every other type as the scale. A later find of
            // the same kind overwrites the earlier one.
            if (device.getDeviceType() == 200) {
                bandDevice = device;
            } else {
                scaleDevice = device;
            }
        }

        @Override
        public void onStartScan() {
            System.out.println("scan started");
        }

        @Override
        public void onStopScan() {
            System.out.println("scan stopped");
        }

        @Override
        public void onScanFail(int code) {
            System.out.println("scan failed: " + code);
        }
    }

    /**
     * Prints each connection step under the device name. State changes are ignored.
     */
    private static class ConnectionPrinter implements QNBleConnectionChangeListener {
        @Override
        public void onConnecting(QNBleDevice device) {
            System.out.println(device.getName() + " connecting");
        }

        @Override
        public void onConnected(QNBleDevice device) {
            System.out.println(device.getName() + " connected");
        }

        @Override
        public void onServiceSearchComplete(QNBleDevice device) {
            System.out.println(device.getName() + " ready");
        }

        @Override
        public void onDisconnecting(QNBleDevice device) {
            System.out.println(device.getName() + " disconnecting");
        }

        @Override
        public void onDisconnected(QNBleDevice device) {
            System.out.println(device.getName() + " disconnected");
        }

        @Override
        public void onConnectError(QNBleDevice device, int errorCode) {
            System.out.println(device.getName() + " connect error " + errorCode);
        }

        @Override
        public void onDeviceStateChange(QNBleDevice device, int state) {
        }
    }

    /**
     * Prints live weights, every item of a finished measurement and the battery level. Stored
     * records and scale state or events are ignored.
     */
    private static class ScalePrinter implements QNDataListener {
        @Override
        public void onGetUnsteadyWeight(QNBleDevice device, double weight) {
            System.out.println("weighing: " + weight + " kg");
        }

        @Override
        public void onGetScaleData(QNBleDevice device, QNScaleData data) {
            for (QNScaleItemData item : data.getAllItem()) {
                System.out.println("  " + item.getName() + ": " + item.getValue());
            }
        }

        @Override
        public void onGetStoredScale(QNBleDevice device, List<QNScaleStoreData> storedDataList) {
        }

        @Override
        public void onGetElectric(QNBleDevice device, int electric) {
            System.out.println("scale battery: " + electric + "%");
        }

        @Override
        public void onScaleStateChange(QNBleDevice device, int status) {
        }

        @Override
        public void onScaleEventChange(QNBleDevice device, int scaleEvent) {
        }
    }
}
