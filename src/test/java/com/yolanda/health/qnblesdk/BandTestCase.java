/*
 * Shared setup for the band tests: connects a band through the SDK entry, runs the Android service
 * that the connection starts, and provides a callback that keeps its last answer for assertions.
 */
package com.yolanda.health.qnblesdk;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.dravanex.wrist.ble.WristBleService;
import com.yolanda.health.qnblesdk.listener.QNObjCallback;
import com.yolanda.health.qnblesdk.listener.QNResultCallback;
import com.yolanda.health.qnblesdk.out.QNBleDevice;
import com.yolanda.health.stubs.BandStandIn;

import org.robolectric.Robolectric;

/**
 * The band tests' shared part: connecting the stand-in band the way an app does, and a callback
 * that keeps its answer.
 */
public abstract class BandTestCase extends SdkTestCase {

    /** Connects the band through the SDK entry; WristBleService is started as Android starts it. */
    protected void connectBand(BandStandIn band) {
        // -50 is the signal strength handed to buildDevice along with the band's advert data.
        QNBleDevice device = api.buildDevice(band.device(), -50, band.advertData(), null);
        api.connectDevice(device, null, null);
        // connectDevice only asks Android to start WristBleService; the service runs once
        // startService picks up that request.
        startService();
    }

    protected void startService() {
        // Takes the oldest pending start request, so each call runs the next one queued.
        Intent intent = shadowOf(app).getNextStartedService();
        Robolectric.buildService(WristBleService.class, intent).create().startCommand(0, 1);
        idle();
    }

    /**
     * Implements both callback types, so one object can serve any manager call.
     */
    protected static class Answer<T> implements QNObjCallback<T>, QNResultCallback {
        T value;
        /**
         * -1 means no answer yet; each callback overwrites the code.
         */
        int code = -1;

        @Override
        public void onResult(T value, int code, String msg) {
            this.value = value;
            this.code = code;
        }

        @Override
        public void onResult(int code, String msg) {
            this.code = code;
        }
    }
}
