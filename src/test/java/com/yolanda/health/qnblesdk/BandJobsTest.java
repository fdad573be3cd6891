/*
 * Runs each band command through QNBandManager or WristSendManager against a StatefulBand
 * connected in connectBand(), then checks the callback code and the state the band holds
 * afterwards. Connection callbacks and band events append to one shared events list, so the
 * connection steps fill its first three entries and tests read later events from index 3. Commands
 * wait in a queue, so the looper must idle before an answer comes; result() wraps that for calls
 * that answer only a code. Several tests drive the band itself, confirming a bind or pressing a
 * button, and idle again so that its notification reaches the listener.
 */
package com.yolanda.health.qnblesdk;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.dravanex.wrist.app.WristSendManager;
import com.dravanex.wrist.model.WristNoDisturb;
import com.yolanda.health.qnblesdk.bean.QNAlarm;
import com.yolanda.health.qnblesdk.bean.QNBandBaseConfig;
import com.yolanda.health.qnblesdk.bean.QNBandInfo;
import com.yolanda.health.qnblesdk.bean.QNBandMetrics;
import com.yolanda.health.qnblesdk.bean.QNCleanInfo;
import com.yolanda.health.qnblesdk.bean.QNExerciseData;
import com.yolanda.health.qnblesdk.bean.QNRealTimeData;
import com.yolanda.health.qnblesdk.bean.QNRemindMsg;
import com.yolanda.health.qnblesdk.bean.QNSitRemind;
import com.yolanda.health.qnblesdk.bean.QNWeek;
import com.yolanda.health.qnblesdk.constant.CheckStatus;
import com.yolanda.health.qnblesdk.listener.QNBandEventListener;
import com.yolanda.health.qnblesdk.listener.QNBindResultCallback;
import com.yolanda.health.qnblesdk.listener.QNBleConnectionChangeListener;
import com.yolanda.health.qnblesdk.listener.QNResultCallback;
import com.yolanda.health.qnblesdk.out.QNBandManager;
import com.yolanda.health.qnblesdk.out.QNBleDevice;
import com.yolanda.health.qnblesdk.out.QNUser;
import com.yolanda.health.stubs.StatefulBand;

import org.junit.Before;
import org.junit.Test;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;

/**
 * Each band job through QNBleApi.getBandManager() (and WristSendManager), with the stand-in band
 * connected the way an app connects it.
 */
public class BandJobsTest extends BandTestCase {

    private static final int OK = CheckStatus.OK.getCode();

    private StatefulBand band;
    private QNBandManager manager;
    /** Connection and band events, in order. */
    private final List<String> events = new ArrayList<>();

    @Before
    public void connectBand() {
        band = new StatefulBand("C4:7C:8D:6A:21:0B", app);
        assertEquals(OK, initSdk());
        // Registered before connecting so that the connecting step is recorded as well.
        api.setBleConnectionChangeListener(new Link());
        connectBand(band);
        manager = api.getBandManager();
        // Set after connecting, so band events are appended after the three connection steps.
        manager.setEventListener(new BandEvents());
    }

    @Test
    public void connectsAndAnswersSendFailureOnceDisconnected() {
        assertEquals(Arrays.asList("connecting", "connected", "serviceSearchComplete"), events);
        api.disconnectDevice("C4:7C:8D:6A:21:0B", null);
        // Disconnecting starts WristBleService again, and its start request must run before the
        // disconnect steps appear.
        startService();
        assertEquals(Arrays.asList("disconnecting", "disconnected"), events.subList(3, 5));

        Answer<QNBandInfo> info = new Answer<>();
        // The three commands are queued back to back and each fails in turn.
        manager.fetchBandInfo(info);
        Answer<Void> goal = new Answer<>();
        manager.syncGoal(8000, goal);
        Answer<Boolean> cancel = new Answer<>();
        manager.cancelBindBand(cancel);
        // each failed send moves the queue on after 500 ms
        idleFor(1100);
        // With 500 ms between failures, the third fails at 1000 ms, inside the 1100 ms idled.
        assertEquals(CheckStatus.ERROR_DEVICE_SEND_CMD_FAIL.getCode(), info.code);
        assertEquals(CheckStatus.ERROR_DEVICE_SEND_CMD_FAIL.getCode(), goal.code);
        assertEquals(CheckStatus.ERROR_DEVICE_SEND_CMD_FAIL.getCode(), cancel.code);
    }

    @Test
    public void bindsAfterConfirmOnBandThenUnbindsItsUser() {
        manager.fetchBandInfo(new Answer<>());
        idle();
        List<String> bind = new ArrayList<>();
        manager.bindBand("user-1", new QNBindResultCallback() {
            @Override
            public void onResult(int code, String msg) {
                bind.add("result " + code);
            }

            @Override
            public void onConfirmBind() {
                bind.add("confirm");
            }

            @Override
            public void onStatusResult(int status) {
                bind.add("status " + status);
            }
        });
        idle();
        // Only the confirm request has come; the bind waits on the band until confirmBindOnBand.
        assertEquals(Arrays.asList("confirm"), bind);
        band.confirmBindOnBand();
        idle();
        // Once the band confirms, status 100 comes before the OK result.
        assertEquals(Arrays.asList("confirm", "status 100", "result " + OK), bind);
        assertTrue(band.isBound());

        Answer<Boolean> otherUser = new Answer<>();
        manager.cancelBind("user-2", otherUser);
        idle();
        Answer<Boolean> sameUser = new Answer<>();
        manager.cancelBind("user-1", sameUser);
        idle();
        // A bind is cancelled only for the user who made it: user-2 gets false and the band stays
        // bound until user-1 asks.
        assertEquals(Boolean.FALSE, otherUser.value);
        assertEquals(Boolean.TRUE, sameUser.value);
        assertFalse(band.isBound());
    }

    @Test
    public void aBindRefusedOnTheBandIsNoSuccess() {
        Answer<Void> bind = new Answer<>();
        manager.bindBand("user-1", new QNBindResultCallback() {
            public void onResult(int code, String msg) { bind.code = code; }
            public void onConfirmBind() { }
            public void onStatusResult(int status) { }
        });
        idle();
        band.refuseBindOnBand();
        idle();
        // A refusal on the band comes back as a send failure, not as a separate code, and leaves
        // the band unbound.
        assertEquals(CheckStatus.ERROR_DEVICE_SEND_CMD_FAIL.getCode(), bind.code);
        assertFalse(band.isBound());
    }

    @Test
    public void cancelBindBandEndsAPendingBind() {
        manager.bindBand("user-1", new QNBindResultCallback() {
            public void onResult(int code, String msg) { }
            public void onConfirmBind() { }
            public void onStatusResult(int status) { }
        });
        idle();
        Answer<Boolean> pending = new Answer<>();
        manager.cancelBindBand(pending);
        idle();
        Answer<Boolean> nothingLeft = new Answer<>();
        manager.cancelBindBand(nothingLeft);
        idle();
        assertEquals(Boolean.TRUE, pending.value);
        // The first cancel ends the waiting bind and answers true; with nothing pending, the
        // second answers false.
        assertEquals(Boolean.FALSE, nothingLeft.value);
    }

    @Test
    public void checkSameBindPhoneIsTrueOnceTheBandHoldsThisPhone() {
        Answer<Boolean> first = new Answer<>();
        manager.checkSameBindPhone(first);
        idle();
        Answer<Boolean> second = new Answer<>();
        manager.checkSameBindPhone(second);
        idle();
        assertEquals(Boolean.FALSE, first.value);
        // The test expects the first check to answer false yet leave this phone on the band, so
        // the second answers true.
        assertEquals(Boolean.TRUE, second.value);
    }

    @Test
    public void fetchBandInfoReturnsWhatTheBandHolds() {
        Answer<QNBandInfo> info = new Answer<>();
        manager.fetchBandInfo(info);
        idle();
        assertEquals(OK, info.code);
        // The battery level comes back as electric, the firmware version as firmware and the BLE
        // version as hardware.
        assertEquals(band.battery, info.value.getElectric());
        assertEquals(band.firmwareVersion, info.value.getFirmwareVer());
        assertEquals(band.bleVersion, info.value.getHardwareVer());
    }

    @Test
    public void syncTimeSetsTheBandClock() {
        Calendar date = Calendar.getInstance();
        // clear() zeroes the milliseconds, so the band clock can be compared in exact millis.
        date.clear();
        date.set(2024, Calendar.MARCH, 5, 8, 30, 15);
        assertEquals(OK, result(cb -> manager.syncBandTime(date.getTime(), cb)));
        assertEquals(date.getTimeInMillis(), band.clock());
    }

    @Test
    public void eachSettingIsAcknowledgedByTheBand() {
        QNWeek week = new QNWeek();
        week.setMon(true);
        week.setFri(true);
        QNAlarm alarm = new QNAlarm();
        alarm.setAlarmId(1);
        alarm.setOpenFlag(true);
        alarm.setHour(7);
        alarm.setMinute(45);
        alarm.setQnWeek(week);
        QNSitRemind sit = new QNSitRemind();
        sit.setOpenFlag(true);
        sit.setStartHour(9);
        sit.setEndHour(18);
        sit.setMinuteInterval(60);
        sit.setWeek(week);
        QNBandMetrics metrics = new QNBandMetrics();
        QNUser user = user();
        QNBandBaseConfig config = new QNBandBaseConfig();
        config.setMetrics(metrics);
        config.setUser(user);
        // The fast-setting config reuses the same user and metrics that are sent singly below.
        config.setStepGoal(9000);

        assertEquals(OK, result(cb -> manager.syncAlarm(alarm, cb)));
        assertEquals(OK, result(cb -> manager.syncGoal(12000, cb)));
        assertEquals(OK, result(cb -> manager.syncUser(user, cb)));
        assertEquals(OK, result(cb -> manager.syncMetrics(metrics, cb)));
        assertEquals(OK, result(cb -> manager.syncSitRemind(sit, cb)));
        assertEquals(OK, result(cb -> manager.syncHeartRateObserverMode(true, 30, cb)));
        assertEquals(OK, result(cb -> manager.setHeartRemind(true, 150, cb)));
        assertEquals(OK, result(cb -> manager.syncFindPhone(true, cb)));
        assertEquals(OK, result(cb -> manager.syncCameraMode(true, cb)));
        assertEquals(OK, result(cb -> manager.syncHandRecognizeMode(true, cb)));
        assertEquals(OK, result(cb -> manager.syncFastSetting(config, cb)));

        // The alarm setting carries id 1 and the 7:45 time.
        assertArrayEquals(new byte[]{1, 0x55, 0, 7, 45, 0x23, 0}, band.setting(3, 2));
        assertEquals(12000, band.goal());
        byte[] userSetting = band.setting(3, 16);
        // Height 180 does not fit a signed byte, so the cast to -76 is needed for the comparison.
        assertEquals((byte) 180, userSetting[0]);
        // Born 1990-06-01: the year 0x07c6 low byte first, the month zero-based, then the day.
        assertArrayEquals(new byte[]{(byte) 0xC6, 0x07, 5, 1}, Arrays.copyOfRange(userSetting, 4, 8));
        Calendar now = Calendar.getInstance();
        // Years since 1990, less one before June; a birthday on the first of the month has passed
        // on every day of June.
        int age = now.get(Calendar.YEAR) - 1990 - (now.get(Calendar.MONTH) < Calendar.JUNE ? 1 : 0);
        // The age sits at index 4 of setting 49.
        assertEquals((byte) age, band.setting(3, 49)[4]);
        // 150 is the heart remind limit set above.
        assertArrayEquals(new byte[]{(byte) 0x88, (byte) 150}, band.setting(3, 50));
    }

    @Test
    public void callAndMessageRemindReachTheBand() {
        assertEquals(OK, result(cb -> manager.callRemind("Zhang San Feng", "13800138000", cb)));
        assertEquals("13800138000", band.caller());
        band.hangUpCall();
        idle();
        // Hanging up on the band raises onHangUpPhone, the only event after the connection steps.
        assertEquals(Arrays.asList("hangUp"), events.subList(3, events.size()));

        QNRemindMsg msg = new QNRemindMsg();
        msg.setType(3);
        msg.setTitle("Li Si");
        msg.setSource("WeChat");
        msg.setContent("Lunch at noon in the usual place?");
        assertEquals(OK, result(cb -> manager.msgRemind(msg, cb)));
        // Only the content is read back from the band; the title and source are not checked.
        assertEquals("Lunch at noon in the usual place?", band.message());
    }

    @Test
    public void realTimeDataFollowsTheUserAndTheSteps() {
        // The user is sent first, and the test expects distance and calories derived from the walk
        // to come out above zero.
        assertEquals(OK, result(cb -> manager.syncUser(user(), cb)));
        band.walk(1200, 14, 88);
        Answer<QNRealTimeData> real = new Answer<>();
        manager.syncRealTimeData(real);
        idle();
        assertEquals(OK, real.code);
        assertEquals(1200, real.value.getSumStep());
        assertEquals(14, real.value.getSumActiveMinute());
        assertEquals(88, real.value.getHeartRate());
        // Distance and calories are compared with the band's own figures for the walk.
        assertEquals(band.distance(), real.value.getSumDistance());
        assertEquals(band.calories(), real.value.getSumCalories());
        assertTrue(real.value.getSumDistance() > 0 && real.value.getSumCalories() > 0);
    }

    @Test
    public void resetClearsTheChosenSettingsAndRebootIsAnswered() {
        assertEquals(OK, result(cb -> manager.syncGoal(12000, cb)));
        assertEquals(OK, result(cb -> manager.syncUser(user(), cb)));
        QNCleanInfo clean = new QNCleanInfo();
        clean.setGoal(true);
        assertEquals(OK, result(cb -> manager.reset(clean, cb)));
        assertEquals(0, band.goal());
        // Only the goal is chosen for reset, so the goal drops to 0 while the user height 180
        // stays.
        assertEquals((byte) 180, band.setting(3, 16)[0]);

        // The reboot is checked only by its OK answer.
        assertEquals(OK, result(cb -> manager.reboot(cb)));
    }

    @Test
    public void exerciseStatusBothWaysAndExerciseData() {
        assertEquals(OK, result(cb -> manager.setExerciseStatus(0x51, 2, cb)));
        assertEquals(0x51, band.exerciseStatus());

        band.changeExercise(0x56);
        idle();
        // The change made on the band arrives through onExciseStatus as status 2, type 2.
        assertEquals("exercise 2 2", events.get(3));
        // A one-element array lets the lambda store the code.
        int[] confirm = {-1};
        manager.confirmBandModifyExerciseStatus(true, 2, 2, (code, msg) -> confirm[0] = code);
        idleFor(600);
        assertEquals(OK, confirm[0]);
        // Confirming applies the status the band asked for.
        assertEquals(0x56, band.exerciseStatus());

        band.walk(3000, 20, 132);
        QNExerciseData sent = new QNExerciseData().setExerciseType(2).setStep(3000).setDistance(2400)
                .setCalories(180).setExerciseTime(1230).setMinkm(345).setHeartRate(0);
        Answer<QNExerciseData> data = new Answer<>();
        manager.sendExerciseDatas(sent, data);
        idle();
        assertEquals(OK, data.code);
        assertEquals(2, data.value.getExerciseType());
        assertEquals(3000, data.value.getStep());
        assertEquals(2400, data.value.getDistance());
        assertEquals(180, data.value.getCalories());
        assertEquals(1230, data.value.getExerciseTime());
        assertEquals(345, data.value.getMinkm());
        // The data sent carries heart rate 0; 132 comes from the band's walk, while the other
        // fields echo what was sent.
        assertEquals(132, data.value.getHeartRate());
    }

    @Test
    public void photoAndFindPhoneStartedOnTheBandReachTheEventListener() {
        // Camera mode and find-phone are switched on before the band starts them.
        assertEquals(OK, result(cb -> manager.syncCameraMode(true, cb)));
        band.pressCameraButton();
        idle();
        assertEquals(OK, result(cb -> manager.syncFindPhone(true, cb)));
        band.startFindPhone();
        idle();
        band.stopFindPhone();
        idle();
        assertEquals(Arrays.asList("photo", "findPhone", "stopFindPhone"), events.subList(3, events.size()));
    }

    @Test
    public void wristSendManagerCommandsReachTheBand() {
        WristSendManager sender = WristSendManager.getInstance(app);
        WristNoDisturb noDisturb = new WristNoDisturb();
        noDisturb.setEnable(true);
        noDisturb.setStartHour(22);
        noDisturb.setEndHour(7);
        // Each setter answers true as it queues its command; the idle then lets all four reach the
        // band.
        assertTrue(sender.setLostRemind(true));
        assertTrue(sender.setMaxHeartRateInterval(200));
        assertTrue(sender.setNoDisturb(noDisturb));
        assertTrue(sender.setCameraMode(true));
        idle();
        assertArrayEquals(new byte[]{2}, band.setting(3, 33));
        assertArrayEquals(new byte[]{100, (byte) 140, (byte) 170}, band.setting(3, 36));
        // The no-disturb record shows its start hour 22 and end hour 7.
        assertArrayEquals(new byte[]{(byte) 0xAA, 22, 0, 7, 0}, band.setting(3, 41));
        assertArrayEquals(new byte[]{0}, band.setting(6, 2));
    }

    private QNUser user() {
        Calendar birthday = Calendar.getInstance();
        // Only the date is set; the time of day stays as it is now.
        birthday.set(1990, Calendar.JUNE, 1);
        // 180 is the height that the tests read back at setting(3, 16).
        return api.buildUser("user-1", 180, "male", birthday.getTime(), 70.5, null);
    }

    /** Runs a call that answers a QNResultCallback; returns the code once the band answered. */
    private static int result(java.util.function.Consumer<QNResultCallback> call) {
        Answer<Void> answer = new Answer<>();
        call.accept(answer);
        // Returns -1 if no answer came within the idle.
        idle();
        return answer.code;
    }

    private class Link implements QNBleConnectionChangeListener {
        public void onConnecting(QNBleDevice device) { events.add("connecting"); }
        public void onConnected(QNBleDevice device) { events.add("connected"); }
        public void onServiceSearchComplete(QNBleDevice device) { events.add("serviceSearchComplete"); }
        public void onDisconnecting(QNBleDevice device) { events.add("disconnecting"); }
        public void onDisconnected(QNBleDevice device) { events.add("disconnected"); }
        /**
         * Error and state codes go into the entry, so any unexpected one fails the list
         * comparison.
         */
        public void onConnectError(QNBleDevice device, int errorCode) { events.add("error " + errorCode); }
        public void onDeviceStateChange(QNBleDevice device, int status) { events.add("state " + status); }
    }

    private class BandEvents implements QNBandEventListener {
        public void onTakePhotos(QNBleDevice device) { events.add("photo"); }
        public void onFindPhone(QNBleDevice device) { events.add("findPhone"); }
        public void onStopFindPhone(QNBleDevice device) { events.add("stopFindPhone"); }
        public void onHangUpPhone(QNBleDevice device) { events.add("hangUp"); }
        public void onExciseStatus(int status, int type, QNBleDevice device) { events.add("exercise " + status + " " + type); }
    }
}
