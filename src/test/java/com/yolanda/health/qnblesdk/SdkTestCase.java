/*
 * Base for the SDK tests. newProcess empties static state, by reflection and through the
 * singletons' own setters, and enables the shadow Bluetooth adapter. Only then does it call
 * QNBleApi.getInstance, so api is bound to this test's Application. Subclasses drive the SDK
 * through api and advance the main looper with idle and idleFor.
 */
package com.yolanda.health.qnblesdk;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.bluetooth.BluetoothManager;
import android.os.Looper;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.dravanex.scale.ble.ScaleBleService;
import com.dravanex.wrist.app.WristSendManager;
import com.dravanex.wrist.ble.WristBleServiceManager;
import com.dravanex.wrist.utils.WristInfoManager;
import com.yolanda.health.qnblesdk.band.WristCallbackManager;
import com.yolanda.health.qnblesdk.config.QNConfigManager;
import com.yolanda.health.qnblesdk.out.QNBleApi;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;

/**
 * Each test starts as a new app process would: Robolectric gives a new Application, so the SDK's
 * singletons that keep a Context are emptied first, and Bluetooth is on.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class SdkTestCase {

    public static final String CONFIG_FILE = "src/main/assets/qn_config.json";

    protected Application app;
    protected QNBleApi api;

    @Before
    public void newProcess() {
        // Must come before getInstance below, or api would keep the previous test's Application.
        ReflectionHelpers.setStaticField(QNBleApi.class, "instance", null);
        ReflectionHelpers.setStaticField(LocalBroadcastManager.class, "mInstance", null);
        ReflectionHelpers.setStaticField(WristBleServiceManager.class, "instance", null);
        ReflectionHelpers.setStaticField(WristSendManager.class, "instance", null);
        WristInfoManager.getInstance().setWristInfo(null);
        WristCallbackManager.getInstance().clearInteractive();
        QNConfigManager.getInstance().setQNConfig(null);
        // Otherwise users that an earlier test left in ScaleBleService's static map would still be
        // there.
        ReflectionHelpers.<java.util.Map<?, ?>>getStaticField(ScaleBleService.class, "sUsers").clear();
        app = RuntimeEnvironment.getApplication();
        shadowOf(app.getSystemService(BluetoothManager.class).getAdapter()).setEnabled(true);
        api = QNBleApi.getInstance(app);
    }

    /** initSdk with the shipped config file; returns the answer code. */
    protected int initSdk() {
        // An array because a lambda cannot assign a local variable; -1 stays if the callback never
        // runs, so a test expecting OK fails.
        int[] code = {-1};
        api.initSdk("test-app", CONFIG_FILE, (c, msg) -> code[0] = c);
        return code[0];
    }

    /** Runs what is due on the main looper. */
    protected static void idle() {
        // Runs only tasks due at the current looper time; delayed posts need idleFor.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Lets time pass on the main looper (delayed posts, timeouts). */
    protected static void idleFor(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }
}
