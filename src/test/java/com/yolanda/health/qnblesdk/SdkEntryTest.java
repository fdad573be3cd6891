/*
 * Checks QNBleApi's answers, with each test starting from a fresh process via SdkTestCase. Every
 * call takes the shared record callback, which appends the answer code to codes, so a test asserts
 * the full sequence of codes in call order. Discovery tests set a DiscoveryLog listener and start
 * a scan. They run the main looper so the scan registers its callback with the shadow scanner,
 * hand adverts to it with BandStandIn.advertise, and compare the logged discoveries. The other
 * tests call buildUser, buildDevice, the unit conversion and band commands directly.
 */
package com.yolanda.health.qnblesdk;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothManager;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import com.dravanex.scale.ble.ScaleBleService;
import com.yolanda.health.qnblesdk.bean.QNAlarm;
import com.yolanda.health.qnblesdk.bean.QNWeek;
import com.yolanda.health.qnblesdk.config.Unit;
import com.yolanda.health.qnblesdk.constant.CheckStatus;
import com.yolanda.health.qnblesdk.constant.UserGoal;
import com.yolanda.health.qnblesdk.constant.UserShape;
import com.yolanda.health.qnblesdk.listener.QNBleDeviceDiscoveryListener;
import com.yolanda.health.qnblesdk.listener.QNResultCallback;
import com.yolanda.health.qnblesdk.out.QNBleDevice;
import com.yolanda.health.qnblesdk.out.QNUser;
import com.yolanda.health.qnblesdk.receiver.BleDeviceReceiver;
import com.yolanda.health.stubs.BandStandIn;

import org.junit.Test;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

/**
 * The SDK entry QNBleApi: init from the config file, discovery, users, devices, units.
 */
public class SdkEntryTest extends SdkTestCase {

    private static final String BAND_MAC = "C4:7C:8D:6A:21:0B";
    private static final String SCALE_MAC = "F0:FE:6B:11:22:33";

    private final List<Integer> codes = new ArrayList<>();
    /**
     * Appends each answer code in call order; the message is ignored.
     */
    private final QNResultCallback record = (code, msg) -> codes.add(code);

    @Test
    public void initSdkAnswersFromTheConfigFile() throws Exception {
        // Before initSdk, starting discovery answers ERROR_NOT_INIT_SDK, the first expected code.
        api.startBleDeviceDiscovery(record);
        // A path that does not exist gives ERROR_FIRST_DATA_FILE_URI.
        api.initSdk("test-app", "no/such/qn_config.json", record);
        File bad = File.createTempFile("qn_config", ".json");
        // A file that exists but holds only connectOther, passed as a URI, gives ERROR_INIT_FILE,
        // so the check covers the file's content as well as its presence.
        Files.write(bad.toPath(), "{\"connectOther\":0}".getBytes());
        api.initSdk("test-app", bad.toURI(), record);
        api.initSdk("test-app", CONFIG_FILE, record);
        assertEquals(List.of(CheckStatus.ERROR_NOT_INIT_SDK.getCode(), CheckStatus.ERROR_FIRST_DATA_FILE_URI.getCode(),
                CheckStatus.ERROR_INIT_FILE.getCode(), CheckStatus.OK.getCode()), codes);
    }

    @Test
    public void discoveryReportsTheBandAndTheListedScaleOncePerScan() {
        initSdk();
        // Starting without a discovery listener answers ERROR_MISS_DISCOVERY_LISTENER; the second
        // start, after setting the listener, answers OK.
        api.startBleDeviceDiscovery(record);
        DiscoveryLog log = new DiscoveryLog();
        api.setBleDeviceDiscoveryListener(log);
        api.startBleDeviceDiscovery(record);
        // Lets the scan start and register its callback; advertise only reaches callbacks already
        // registered with the scanner, so adverts sent before this would be lost.
        idle();
        BandStandIn band = new BandStandIn(BAND_MAC, app);
        band.advertise(app, -50);
        // A second advert of the same band; without allowDuplicates the log expects the band only
        // once.
        band.advertise(app, -48);
        BluetoothDevice scale = remoteDevice(SCALE_MAC);
        BandStandIn.advertise(app, scale, ScaleBleService.advertData(SCALE_MAC, "0001", true), -60);
        BluetoothDevice other = remoteDevice("11:22:33:44:55:66");
        // An advert with only flags and the name "Other"; the expected log has no entry for it.
        BandStandIn.advertise(app, other, new byte[]{2, 0x01, 0x06, 6, 0x09, 'O', 't', 'h', 'e', 'r'}, -40);
        idle();
        // Gives the third OK code, and onStopScan adds "stop" once the looper runs.
        api.stopBleDeviceDiscovery(record);
        idle();
        assertEquals(List.of(CheckStatus.ERROR_MISS_DISCOVERY_LISTENER.getCode(), CheckStatus.OK.getCode(), CheckStatus.OK.getCode()), codes);
        assertEquals(List.of("start", "200 " + BAND_MAC + " QN-Band", "100 " + SCALE_MAC + " QN-Scale", "stop"), log.events);
    }

    @Test
    public void duplicatesAreReportedWhenAllowedAndTheScanStopsAfterItsDuration() {
        initSdk();
        // With duplicates allowed, both band adverts are expected in the log.
        api.getConfig().setAllowDuplicates(true);
        api.getConfig().setDuration(5000);
        DiscoveryLog log = new DiscoveryLog();
        api.setBleDeviceDiscoveryListener(log);
        api.startBleDeviceDiscovery(record);
        idle();
        BandStandIn band = new BandStandIn(BAND_MAC, app);
        band.advertise(app, -50);
        band.advertise(app, -48);
        idle();
        // Advances the main looper clock by 5000 ms; the expected "stop" shows the scan ends by
        // its 5000 duration without stopBleDeviceDiscovery.
        idleFor(5000);
        assertEquals(List.of("start", "200 " + BAND_MAC + " QN-Band", "200 " + BAND_MAC + " QN-Band", "stop"), log.events);
    }

    @Test
    public void aDiscoveryReceiverMadeBeforeAnyConfigStillStartsItsScan() {
        DiscoveryLog log = new DiscoveryLog();
        // There is no initSdk here, and newProcess cleared the config. This checks that onReceive
        // with action_start_scan still calls onStartScan straight away, without running the
        // looper.
        new BleDeviceReceiver(log, new Handler(Looper.getMainLooper()), app).onReceive(app, new Intent("action_start_scan"));
        assertEquals(List.of("start"), log.events);
    }

    @Test
    public void buildUserAnswersEachCheck() {
        initSdk();
        Date birthday = yearsAgo(30);
        // The valid call, with 0 and 70.5, answers 0; each invalid call below changes one argument
        // and returns null with its own code.
        QNUser user = api.buildUser("u1", 175, "male", birthday, 0, 70.5, UserShape.SHAPE_NONE, UserGoal.GOAL_NONE, record);
        assertEquals("u1", user.getUserId());
        assertEquals(70.5, user.getWeight(), 0);
        assertNull(api.buildUser("", 175, "male", birthday, 70.5, record));
        assertNull(api.buildUser("u1", 175, "Male", birthday, 70.5, record));
        assertNull(api.buildUser("u1", 39, "female", birthday, 70.5, record));
        assertNull(api.buildUser("u1", 175, "female", new Date(System.currentTimeMillis() + 86_400_000L), 70.5, record));
        assertNull(api.buildUser("u1", 175, "female", birthday, 2, 70.5, record));
        assertNull(api.buildUser("u1", 175, "female", birthday, 70.5, null, UserGoal.GOAL_NONE, record));
        assertNull(api.buildUser("u1", 175, "female", birthday, 0, record));
        // Codes in call order: empty id 1204, "Male" with a capital 1205, height 39 1206, birthday
        // tomorrow 1207, the int 2 in place of 0 1209, null shape 1210, weight 0 1211.
        assertEquals(List.of(0, 1204, 1205, 1206, 1207, 1209, 1210, 1211), codes);
    }

    @Test
    public void buildDeviceTurnsTheBandAdvertIntoABandDevice() {
        initSdk();
        BandStandIn band = new BandStandIn(BAND_MAC, app);
        // The band's advert carries the model bytes 00 02 in its manufacturer data, read back as
        // "0002".
        QNBleDevice device = api.buildDevice(band.device(), -50, band.advertData(), record);
        assertNotNull(device);
        assertEquals(200, device.getDeviceType());
        assertEquals(BAND_MAC, device.getMac());
        assertEquals("0002", device.getModeId());
        // Only the flags structure, with no name or manufacturer data: null and
        // ERROR_ILLEGAL_ARGUMENT.
        assertNull(api.buildDevice(band.device(), -50, new byte[]{2, 0x01, 0x06}, record));
        assertEquals(List.of(0, CheckStatus.ERROR_ILLEGAL_ARGUMENT.getCode()), codes);
    }

    @Test
    public void convertWeightWithTargetUnit() {
        // Needs no initSdk. Each string has one decimal and the unit: 70 × 2.20462 ≈ 154.3 lb, 70
        // × 2 = 140 jin, 70 / 6.35029 ≈ 11.0 st.
        assertArrayEquals(new String[]{"70.0kg", "154.3lb", "140.0斤", "11.0st"}, new String[]{
                api.convertWeightWithTargetUnit(70.0, Unit.WEIGHT_UNIT_KG), api.convertWeightWithTargetUnit(70.0, Unit.WEIGHT_UNIT_LB),
                api.convertWeightWithTargetUnit(70.0, Unit.WEIGHT_UNIT_JIN), api.convertWeightWithTargetUnit(70.0, Unit.WEIGHT_UNIT_ST)});
    }

    @Test
    public void bandCommandErrorsAreAnsweredAtOnce() {
        initSdk();
        QNAlarm alarm = new QNAlarm();
        alarm.setQnWeek(new QNWeek());
        // A null alarm answers ERROR_ILLEGAL_ARGUMENT.
        api.getBandManager().syncAlarm(null, record);
        // no band connected: nobody receives the command
        api.getBandManager().syncAlarm(alarm, record);
        // No idle() runs before this check, so both answers must arrive during the syncAlarm calls
        // themselves.
        assertEquals(List.of(CheckStatus.ERROR_ILLEGAL_ARGUMENT.getCode(), CheckStatus.ERROR_DEVICE_SEND_CMD_FAIL.getCode()), codes);
    }

    private BluetoothDevice remoteDevice(String mac) {
        return app.getSystemService(BluetoothManager.class).getAdapter().getRemoteDevice(mac);
    }

    private static Date yearsAgo(int years) {
        Calendar calendar = Calendar.getInstance();
        calendar.add(Calendar.YEAR, -years);
        return calendar.getTime();
    }

    /**
     * Static, with its own events list per instance; onScanFail logs the code, so a scan failure
     * would add an entry and break the expected list.
     */
    private static class DiscoveryLog implements QNBleDeviceDiscoveryListener {
        final List<String> events = new ArrayList<>();

        @Override
        public void onDeviceDiscover(QNBleDevice device) {
            events.add(device.getDeviceType() + " " + device.getMac() + " " + device.getName());
        }

        @Override
        public void onStartScan() {
            events.add("start");
        }

        @Override
        public void onStopScan() {
            events.add("stop");
        }

        @Override
        public void onScanFail(int code) {
            events.add("fail " + code);
        }
    }
}
