package com.dravanex.scale.ble;

import android.content.Context;
import android.content.Intent;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.dravanex.scale.model.BleScaleData;
import com.dravanex.scale.model.BleUser;
import com.dravanex.scale.model.ScaleMeasuredBean;
import com.dravanex.scale.wsp.model.recieve.UserDeleteResult;
import com.dravanex.scale.wsp.model.recieve.UserRegisterResult;
import com.dravanex.scale.wsp.model.recieve.UserVisitResult;
import com.yolanda.health.qnblesdk.utils.QNFileDataUtils;

import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

/**
 * STAND-IN (stub), not the real scale connection service. The real service (the code that speaks the
 * scale's BLE protocol) is not in the first commit and is not rebuilt. This plain stand-in is what the
 * SDK entry reaches for a scale (connectDev / disconnect), and it also plays the one simulated scale:
 * a run calls stepOn, sendStoredRecords, registerUser, deleteUser, visitUser as a person using the
 * scale, and advertData gives the scale's advert. It sends the local broadcasts that BleEventReceiver,
 * DataEventReceiver and ScaleEventReceiver read, each computed from what it was given. No protocol,
 * no Bluetooth. State is static: one scale, one connection.
 */
public class ScaleBleService {

    private static Context sContext;
    /**
     * 连接的mac，未连接为null
     */
    private static String sMac;
    /**
     * 连接时传入的用户
     */
    private static BleUser sUser;
    /**
     * 秤广播的内部型号（advertData），决定算法
     */
    private static String sInternalModel = "0000";
    /**
     * 秤的电量，连接后发出
     */
    private static final int BATTERY = 100;
    /**
     * WSP秤上注册的用户，key 为用户号
     */
    private static final Map<Integer, BleUser> sUsers = new HashMap<>();

    /**
     * SDK连接秤：连接中(2)、已连接(1)、发现服务，然后电量
     */
    public static void connectDev(Context context, String mac, BleUser user) {
        sContext = context.getApplicationContext();
        sMac = mac;
        sUser = user;
        sendState(2);
        sendState(1);
        send(new Intent("com.dravanex.ble.BROADCAST_SERVICES_DISCOVERED"));
        send(new Intent("com.dravanex.scale.constant.BROADCAST_GET_BATTERY_DATA")
                .putExtra("com.dravanex.scale.constant.EXTRA_BATTERY_DATA", BATTERY));
    }

    /**
     * SDK断开秤：断开中(3)、已断开(0)
     */
    public static void disconnect(Context context, String mac) {
        sContext = context.getApplicationContext();
        sMac = mac;
        sendState(3);
        sendState(0);
        sMac = null;
        sUser = null;
    }

    /**
     * 人站上秤：开始测量(5)，实时体重(6)和几次上升到weight的不稳定体重，测阻抗(7)，完成(9)，
     * 然后是用连接的用户和设备算法算出的测量数据。未连接时秤不发任何东西。
     *
     * @param weight     体重 kg
     * @param resistance 阻抗（50k和500k都用这个值），0 为没有阻抗（只有体重和BMI）
     */
    public static void stepOn(double weight, int resistance) {
        if (sMac == null) {
            return;
        }
        sendState(5);
        sendState(6);
        // 不稳定体重：weight 的 1/4、2/4、3/4（保留一位小数），最后是 weight
        for (int i = 1; i <= 4; i++) {
            send(new Intent("com.dravanex.scale.constant.BROADCAST_GET_REAL_TIME_WEIGHT")
                    .putExtra("com.dravanex.scale.constant.EXTRA_WEIGHT", i == 4 ? weight : Math.round(weight * i / 4 * 10) / 10d));
        }
        sendState(7);
        sendState(9);
        BleScaleData data = rawData(weight, resistance, new Date());
        // 用户没有身材和目标，按QNScaleStoreData的规则用设备的算法
        data.init(QNFileDataUtils.getTargetDeviceData(sInternalModel).getMethod(), sUser);
        ScaleMeasuredBean bean = new ScaleMeasuredBean();
        bean.setData(data);
        bean.setUser(sUser);
        send(new Intent("com.dravanex.scale.constant.BROADCAST_GET_REAL_TIME_DATA")
                .putExtra("com.dravanex.scale.constant.EXTRA_MEASURED_DATA", bean));
    }

    /**
     * 普通秤（协议类型0）保存的一条记录：体重、阻抗、测量时间
     */
    public static ScaleMeasuredBean storedRecord(double weight, int resistance, Date measureTime) {
        ScaleMeasuredBean bean = new ScaleMeasuredBean();
        bean.setData(rawData(weight, resistance, measureTime));
        return bean;
    }

    /**
     * WSP秤（协议类型1）保存的一条记录，带用户号；用户是秤上注册的该用户，未注册只有用户号
     */
    public static ScaleMeasuredBean storedRecord(double weight, int resistance, Date measureTime, int userIndex) {
        ScaleMeasuredBean bean = storedRecord(weight, resistance, measureTime);
        BleUser user = sUsers.get(userIndex);
        if (user == null) {
            user = new BleUser();
            user.setUserIndex(userIndex);
        }
        bean.setScaleProtocolType(1);
        bean.setUser(user);
        return bean;
    }

    /**
     * 秤发出保存的记录。未连接时不发。
     */
    public static void sendStoredRecords(ScaleMeasuredBean... records) {
        if (sMac == null) {
            return;
        }
        send(new Intent("com.dravanex.scale.constant.BROADCAST_GET_STORE_DATA")
                .putParcelableArrayListExtra("com.dravanex.scale.constant.EXTRA_STORE_DATAS", new ArrayList<>(Arrays.asList(records))));
    }

    /**
     * WSP秤注册连接的用户：分配最小的空闲用户号（从1起），回复注册成功和用户号
     */
    public static void registerUser() {
        if (sMac == null) {
            return;
        }
        int index = 1;
        while (sUsers.containsKey(index)) {
            index++;
        }
        sUser.setUserIndex(index);
        sUsers.put(index, sUser);
        send(new Intent("com.dravanex.scale.constant.BROADCAST_GET_USER_REGISTER_DATA")
                .putExtra("com.dravanex.scale.constant.EXTRA_USER_REGISTER_DATA",
                        new UserRegisterResult().setSuccess(true).setUserIndex(index)));
    }

    /**
     * WSP秤删除用户：有该用户号为1，否则为0
     */
    public static void deleteUser(int userIndex) {
        if (sMac == null) {
            return;
        }
        int result = sUsers.remove(userIndex) != null ? 1 : 0;
        send(new Intent("com.dravanex.scale.constant.BROADCAST_GET_USER_DELETE_DATA")
                .putExtra("com.dravanex.scale.constant.EXTRA_USER_DELETE_DATA", new UserDeleteResult().setDeleteResult(result)));
    }

    /**
     * WSP秤访问用户：有该用户号为1，否则为0
     */
    public static void visitUser(int userIndex) {
        if (sMac == null) {
            return;
        }
        int result = sUsers.containsKey(userIndex) ? 1 : 0;
        send(new Intent("com.dravanex.scale.constant.BROADCAST_GET_USER_VISIT_DATA")
                .putExtra("com.dravanex.scale.constant.EXTRA_USER_VISIT_DATA", new UserVisitResult().setVisitResult(result)));
    }

    /**
     * 秤的广播包：flags，完整名称 "QN-Scale"，厂商数据（公司id 0xFFFF）12字节：
     * [0..1] 内部型号（"0001" -> 0x00,0x01），[2..7] mac（"AA:BB:CC:DD:EE:FF" 的顺序），
     * [8] bit0 亮屏，[9..11] 0。记下内部型号作为这台秤的型号。
     */
    public static byte[] advertData(String mac, String internalModel, boolean screenOn) {
        sInternalModel = internalModel;
        byte[] value = new byte[12];
        value[0] = (byte) Integer.parseInt(internalModel.substring(0, 2), 16);
        value[1] = (byte) Integer.parseInt(internalModel.substring(2, 4), 16);
        String[] macBytes = mac.split(":");
        for (int i = 0; i < 6; i++) {
            value[2 + i] = (byte) Integer.parseInt(macBytes[i], 16);
        }
        value[8] = (byte) (screenOn ? 0x01 : 0x00);
        byte[] name = "QN-Scale".getBytes(StandardCharsets.US_ASCII);
        ByteBuffer buffer = ByteBuffer.allocate(3 + 2 + name.length + 4 + value.length);
        buffer.put(new byte[]{2, 0x01, 0x06});
        buffer.put((byte) (name.length + 1)).put((byte) 0x09).put(name);
        buffer.put((byte) (value.length + 3)).put((byte) 0xFF).put((byte) 0xFF).put((byte) 0xFF).put(value);
        return buffer.array();
    }

    private static BleScaleData rawData(double weight, int resistance, Date measureTime) {
        BleScaleData data = new BleScaleData();
        data.setWeight(weight);
        data.setResistance50(resistance);
        data.setResistance500(resistance);
        data.setMeasureTime(measureTime);
        return data;
    }

    private static void sendState(int state) {
        send(new Intent("com.dravanex.ble.BROADCAST_CONNECTION_STATE")
                .putExtra("com.dravanex.ble.EXTRA_CONNECTION_STATE", state));
    }

    private static void send(Intent intent) {
        intent.putExtra("com.dravanex.ble.EXTRA_DEVICE_ADDRESS", sMac);
        LocalBroadcastManager.getInstance(sContext).sendBroadcast(intent);
    }
}
