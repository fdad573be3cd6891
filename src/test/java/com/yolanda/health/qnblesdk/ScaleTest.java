/*
 * Drives a simulated scale through QNBleApi and checks what the SDK reports. connectScale
 * initialises the SDK and sets ConnectionLog and DataLog as listeners. It then connects a scale
 * built from a simulated advert, for a user born 30 years ago, and runs the main looper so the
 * connection events arrive. Both listeners append one string per callback to the shared events
 * list, in arrival order, while DataLog also keeps the latest measurement, stored records and
 * registered user in fields. Each test triggers a scale action through ScaleBleService, runs the
 * looper with idle() and compares the recorded strings and captured objects.
 */
package com.yolanda.health.qnblesdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import android.os.Parcel;

import com.dravanex.scale.ble.ScaleBleService;
import com.dravanex.scale.model.BleUser;
import com.yolanda.health.qnblesdk.constant.CheckStatus;
import com.yolanda.health.qnblesdk.listener.QNBleConnectionChangeListener;
import com.yolanda.health.qnblesdk.listener.QNDataListener;
import com.yolanda.health.qnblesdk.listener.QNWspScaleDataListener;
import com.yolanda.health.qnblesdk.out.QNBleDevice;
import com.yolanda.health.qnblesdk.out.QNScaleData;
import com.yolanda.health.qnblesdk.out.QNScaleItemData;
import com.yolanda.health.qnblesdk.out.QNScaleStoreData;
import com.yolanda.health.qnblesdk.out.QNUser;

import org.junit.Before;
import org.junit.Test;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

/**
 * The stand-in scale connected through the SDK entry, with a data listener set.
 */
public class ScaleTest extends SdkTestCase {

    private static final String SCALE_MAC = "F0:FE:6B:11:22:33";

    /**
     * The tests compare this whole list, so an extra or reordered callback from either listener
     * fails them.
     */
    private final List<String> events = new ArrayList<>();
    /**
     * Stays null unless onGetScaleData runs; JUnit makes a new instance per test, so it starts
     * null in each one.
     */
    private QNScaleData measurement;
    private List<QNScaleStoreData> stored;
    private QNUser registered;
    private QNUser user;

    @Before
    public void connectScale() {
        assertEquals(CheckStatus.OK.getCode(), initSdk());
        api.setBleConnectionChangeListener(new ConnectionLog());
        api.setDataListener(new DataLog());
        // The advert comes from ScaleBleService for model "0001", so the scale is built without a
        // real scan; with a null callback, buildDevice's answer code goes unchecked here.
        QNBleDevice scale = api.buildDevice(app.getSystemService(android.bluetooth.BluetoothManager.class).getAdapter()
                .getRemoteDevice(SCALE_MAC), -60, ScaleBleService.advertData(SCALE_MAC, "0001", true), null);
        Calendar birthday = Calendar.getInstance();
        // Thirty years back from now, giving the age 30 that the BMR check uses.
        birthday.add(Calendar.YEAR, -30);
        user = api.buildUser("u1", 175, "male", birthday.getTime(), 70, null);
        api.connectDevice(scale, user, null);
        // The test expects the connection callbacks only after the main looper runs, so idle()
        // must come before the assertion.
        idle();
        assertEquals(List.of("connecting", "connected", "services", "electric 100"), events);
        // Cleared so each test's assertions see only the events its own action causes.
        events.clear();
    }

    @Test
    public void steppingOnGivesUnsteadyWeightsStatesAndTheMeasurement() {
        ScaleBleService.stepOn(70.5, 500);
        idle();
        // The asserted unsteady weights are 70.5 in four equal steps rounded to one decimal:
        // 17.625 → 17.6, 35.25 → 35.3, 52.875 → 52.9, then 70.5.
        assertEquals(List.of("state 5", "state 6", "weight 17.6", "weight 35.3", "weight 52.9", "weight 70.5", "state 7", "state 9"), events);
        List<String> items = new ArrayList<>();
        for (QNScaleItemData item : measurement.getAllItem()) {
            items.add(item.getType() + " " + item.getName());
        }
        // weight and BMI, then the items the config file shows for model 0001 (types 3..9)
        assertEquals(List.of("1 weight", "2 BMI", "3 body fat rate", "4 subcutaneous fat", "5 visceral fat",
                "6 body water rate", "7 muscle rate", "8 bone mass", "9 BMR"), items);
        // Delta 0: the final weight must equal the 70.5 passed to stepOn exactly.
        assertEquals(70.5, measurement.getItemValue(1), 0);
        // BMI from the user's 175 cm: 70.5 / 1.75² = 70.5 / 3.0625 ≈ 23.02, inside the 0.05
        // tolerance.
        assertEquals(23.0, measurement.getItemValue(2), 0.05);
        // Mifflin-St Jeor of the stand-in: 10 * 70.5 + 6.25 * 175 - 5 * 30 + 5
        assertEquals(1654, measurement.getItemValue(9), 5);
        // an app hands the measurement on in an Intent
        Parcel parcel = Parcel.obtain();
        // Writing leaves the parcel's position at its end; setDataPosition(0) rewinds it so
        // createFromParcel reads from the first byte, and the round trip must keep the weight.
        measurement.writeToParcel(parcel, 0);
        parcel.setDataPosition(0);
        assertEquals(70.5, QNScaleData.CREATOR.createFromParcel(parcel).getItemValue(1), 0);
    }

    @Test
    public void storedRecordsArriveWithTheirWeights() {
        // One hour (3,600,000 ms) before now, so the record's time differs from the time it is
        // delivered.
        Date earlier = new Date(System.currentTimeMillis() - 3_600_000L);
        ScaleBleService.sendStoredRecords(ScaleBleService.storedRecord(71.2, 480, earlier), ScaleBleService.storedRecord(70.8, 0, earlier));
        idle();
        // Two records sent in one call must arrive as one list, in the order they were sent.
        assertEquals(2, stored.size());
        assertEquals(71.2, stored.get(0).getWeight(), 0);
        assertEquals(70.8, stored.get(1).getWeight(), 0);
        assertEquals(earlier, stored.get(0).getMeasureTime());
        // The record gets the connected user before generateScaleData, and the generated
        // measurement must keep the record's measure time, not the current one.
        stored.get(0).setUser(user);
        assertEquals(earlier, stored.get(0).generateScaleData().getMeasureTime());
    }

    @Test
    public void wspRegisterSetsTheIndexOnTheConnectedUser() {
        ScaleBleService.registerUser();
        idle();
        // The callback must return the very QNUser object passed to connectDevice, not a copy,
        // with the index set on that object.
        assertSame(user, registered);
        assertEquals(1, registered.getIndex());
        assertEquals(List.of("event 4"), events);
    }

    @Test
    public void aMeasurementFromAnotherScaleIsDropped() {
        // A user for a second connection to a different address; the test expects a measurement on
        // that connection not to reach onGetScaleData.
        BleUser other = new BleUser();
        other.setHeight(180);
        other.setGender(1);
        other.setBirthday(new Date(0));
        ScaleBleService.connectDev(app, "AA:BB:CC:DD:EE:FF", other);
        ScaleBleService.stepOn(80, 0);
        idle();
        assertEquals(null, measurement);
    }

    /**
     * Turns connection callbacks into strings in events; onDeviceStateChange adds nothing, so
     * device state changes never appear in the asserted lists.
     */
    private class ConnectionLog implements QNBleConnectionChangeListener {
        @Override
        public void onConnecting(QNBleDevice device) {
            events.add("connecting");
        }

        @Override
        public void onConnected(QNBleDevice device) {
            events.add("connected");
        }

        @Override
        public void onServiceSearchComplete(QNBleDevice device) {
            events.add("services");
        }

        @Override
        public void onDisconnecting(QNBleDevice device) {
            events.add("disconnecting");
        }

        @Override
        public void onDisconnected(QNBleDevice device) {
            events.add("disconnected");
        }

        @Override
        public void onConnectError(QNBleDevice device, int errorCode) {
            events.add("error " + errorCode);
        }

        @Override
        public void onDeviceStateChange(QNBleDevice device, int state) {
        }
    }

    /**
     * Implements both data listener interfaces because only setDataListener is called, so the WSP
     * registration test relies on the SDK passing wspRegisterUserComplete to this same object.
     */
    private class DataLog implements QNDataListener, QNWspScaleDataListener {
        @Override
        public void onGetUnsteadyWeight(QNBleDevice device, double weight) {
            events.add("weight " + weight);
        }

        @Override
        public void onGetScaleData(QNBleDevice device, QNScaleData data) {
            // Keeps only the latest measurement; an earlier one in the same test would be
            // overwritten.
            measurement = data;
        }

        @Override
        public void onGetStoredScale(QNBleDevice device, List<QNScaleStoreData> storedDataList) {
            stored = storedDataList;
        }

        @Override
        public void onGetElectric(QNBleDevice device, int electric) {
            events.add("electric " + electric);
        }

        @Override
        public void onScaleStateChange(QNBleDevice device, int state) {
            events.add("state " + state);
        }

        @Override
        public void onScaleEventChange(QNBleDevice device, int event) {
            events.add("event " + event);
        }

        @Override
        public void wspRegisterUserComplete(QNBleDevice device, QNUser user) {
            registered = user;
        }
    }
}
