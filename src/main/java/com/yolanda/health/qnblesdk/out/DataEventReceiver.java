/*
 * Turns scale broadcasts into listener callbacks for one bound device and user. The broadcasts
 * carry measurements, battery level, stored records, live weight and connection state. Each action
 * is unpacked from the Intent and converted into the SDK's own types before the listener is
 * called. The device and user fields are shared state: both must be non-null, and the device's MAC
 * must match the broadcast's address before a real-time measurement is forwarded. The setters can
 * swap either one while the receiver stays registered.
 */
package com.yolanda.health.qnblesdk.out;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;

import com.dravanex.qnble.utils.QNLogUtils;
import com.dravanex.scale.model.BleScaleData;
import com.dravanex.scale.model.BleUser;
import com.dravanex.scale.model.ScaleMeasuredBean;
import com.yolanda.health.qnblesdk.listener.QNScaleDataListener;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The receiver only reacts to the action strings handled in onReceive; any other action falls to
 * the default branch and is ignored.
 */
public class DataEventReceiver extends BroadcastReceiver {

    private static final String TAG = "DataEventReceiver";

    /**
     * 当前体脂秤的设备
     */
    private QNBleDevice mCurDevice;
    /**
     * 当前绑定的用户
     */
    private QNUser mCurUser;
    /**
     * 数据解析对象处理
     */
    private QNScaleDataListener mDataListener;

    /**
     * The listener may be null. Every callback is then skipped, but logging still runs.
     */
    public DataEventReceiver(@NonNull QNBleDevice curDevice, @NonNull QNUser curUser, QNScaleDataListener dataListener) {
        this.mCurDevice = curDevice;
        this.mCurUser = curUser;
        this.mDataListener = dataListener;
    }

    /**
     * Replaces the device used for the MAC check and passed to every callback. Setting null makes
     * onReceive drop all broadcasts at its guard.
     */
    public void setCurDevice(QNBleDevice curDevice) {
        mCurDevice = curDevice;
    }

    /**
     * Replaces the user applied when converting real-time data. Setting null makes onReceive drop
     * all broadcasts at its guard.
     */
    public void setCurUser(QNUser curUser) {
        mCurUser = curUser;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (intent == null) {
            return;
        }
        // Device and user are checked before the action switch, so no branch runs without both of
        // them, not even battery or state events.
        if (mCurDevice == null) {
            QNLogUtils.logAndWrite(TAG, "当前绑定的设备为null");
            return;
        }
        if (mCurUser == null) {
            QNLogUtils.logAndWrite(TAG, "当前绑定的用户为null");
            return;
        }
        switch (intent.getAction()) {
            case "com.dravanex.scale.constant.BROADCAST_GET_REAL_TIME_DATA": {
                //获取测量到的数据
                ScaleMeasuredBean scaleMeasuredBean = intent.getParcelableExtra("com.dravanex.scale.constant.EXTRA_MEASURED_DATA");
                // Both the parsed measurement and the sender address must be present; a missing
                // bean, missing inner data or missing address ends the call silently.
                String devMac = intent.getStringExtra("com.dravanex.ble.EXTRA_DEVICE_ADDRESS");
                BleScaleData md = scaleMeasuredBean == null ? null : scaleMeasuredBean.getData();
                if (md == null || devMac == null) return;
                // Broadcasts from any other scale are dropped here, so only the bound device's
                // readings are converted.
                if (!mCurDevice.getMac().equals(devMac)) {
                    QNLogUtils.logAndWrite(TAG, "获取数据的当前设备和传递绑定的设备不同:" + devMac + ";mCurDevice:" + mCurDevice.getMac());
                    return;
                }
                // Real-time data is converted with the current user, unlike stored records further
                // down.
                QNScaleData qnScaleData = new QNScaleData().convertData(mCurDevice, md, mCurUser);
                //获取到数据
                if (mDataListener != null) {
                    mDataListener.onGetScaleData(mCurDevice, qnScaleData);
                }
                QNLogUtils.log(TAG, "获取到实时数据");
                break;
            }
            case "com.dravanex.scale.constant.BROADCAST_GET_BATTERY_DATA": {
                int electric = intent.getIntExtra("com.dravanex.scale.constant.EXTRA_BATTERY_DATA", 0);
                // A missing extra also reads as 0 because of the default, so an absent value and a
                // zero reading are both dropped without a callback.
                if (electric == 0) return;
                //获取电量
                if (mDataListener != null) {
                    mDataListener.onGetElectric(mCurDevice, electric);
                }
                QNLogUtils.log(TAG, "获取到电量：" + electric);
                break;
            }
            case "com.dravanex.scale.constant.BROADCAST_GET_STORE_DATA": {
                List<ScaleMeasuredBean> list = intent.getParcelableArrayListExtra("com.dravanex.scale.constant.EXTRA_STORE_DATAS");
                // 存储的数据
                if (list == null || list.isEmpty()) return;

                // The null or empty check above returns before this point, so the copy is never
                // made from an empty list. The listener receives the new list of converted
                // records, not the Intent's list.
                CopyOnWriteArrayList<ScaleMeasuredBean> storeList = new CopyOnWriteArrayList<>();
                storeList.addAll(list);
                QNScaleStoreData storeData;
                CopyOnWriteArrayList<QNScaleStoreData> qnScaleStoreDatas = new CopyOnWriteArrayList<>();
                for (ScaleMeasuredBean smb : storeList) {
                    // Null entries and entries without data are skipped, so the callback list can
                    // be shorter than the received one; three records with one null give two
                    // results.
                    if (smb == null || smb.getData() == null) continue;
                    storeData = new QNScaleStoreData();
                    // A user is attached only for protocol type 1 with a valid index, which also
                    // marks the record complete. Other records get no user from this step.
                    if (smb.getScaleProtocolType() == 1) {
                        BleUser bleUser = smb.getUser();
                        if (bleUser.getUserIndex() > 0 && bleUser.getUserIndex() != 0x000000ff) {
                            storeData.setUser(new QNUser().getQNUser(bleUser));
                            storeData.setDataComplete(true);
                        }
                    }
                    // 存储数据不使用当前用户转换
                    storeData = storeData.getStoreData(smb.getData(), mCurDevice);
                    // Every record that passes the skip check is converted with the bound device,
                    // then added in input order.
                    qnScaleStoreDatas.add(storeData);
                }
                if (mDataListener != null) {
                    mDataListener.onGetStoredScale(mCurDevice, qnScaleStoreDatas);
                }
                QNLogUtils.log(TAG, "获取到存储数据");
                break;
            }
            case "com.dravanex.scale.constant.BROADCAST_GET_REAL_TIME_WEIGHT": {
                // A missing weight extra reads as 0 and is still forwarded, because this branch
                // has no zero check.
                double weight = intent.getDoubleExtra("com.dravanex.scale.constant.EXTRA_WEIGHT", 0);
                // 非稳定体重
                if (mDataListener != null) {
                    mDataListener.onGetUnsteadyWeight(mCurDevice, weight);
                }
                QNLogUtils.log(TAG, "获取到实际体重：" + weight);
                break;
            }
            case "com.dravanex.ble.BROADCAST_CONNECTION_STATE": {
                int state = intent.getIntExtra("com.dravanex.ble.EXTRA_CONNECTION_STATE", 0);
                // States 5 to 9 reach the listener unchanged, while the Wi-Fi states are
                // renumbered. For example, 20 becomes 10, 21 becomes 12 and 22 becomes 11. Any
                // other state, including the default 0, is ignored.
                switch (state) {
                    case 5: {
                        //开始测量
                        if (null != mDataListener) {
                            mDataListener.onScaleStateChange(mCurDevice, 5);
                        }
                        QNLogUtils.log(TAG, "蓝牙秤开始测量数据");
                        break;
                    }
                    case 9: {
                        //当前测量完成
                        if (null != mDataListener) {
                            mDataListener.onScaleStateChange(mCurDevice, 9);
                        }
                        QNLogUtils.log(TAG, "蓝牙秤测量完成");
                        break;
                    }
                    case 6: {
                        //正在测量实时体重
                        if (null != mDataListener) {
                            mDataListener.onScaleStateChange(mCurDevice, 6);
                        }
                        QNLogUtils.log(TAG, "蓝牙秤正在测试实时体重");
                        break;
                    }
                    case 7: {
                        //正在测量生物阻抗
                        if (null != mDataListener) {
                            mDataListener.onScaleStateChange(mCurDevice, 7);
                        }
                        QNLogUtils.log(TAG, "蓝牙秤正在测试生物阻抗");
                        break;
                    }
                    case 8: {
                        //正在测量心率
                        if (null != mDataListener) {
                            mDataListener.onScaleStateChange(mCurDevice, 8);
                        }
                        QNLogUtils.log(TAG, "蓝牙秤正在测试心率");
                        break;
                    }
                    case 20: {
                        //开始WiFi配网
                        if (null != mDataListener) {
                            mDataListener.onScaleStateChange(mCurDevice, 10);
                        }
                        QNLogUtils.log(TAG, "蓝牙秤正在设置WIFI");
                        break;
                    }
                    case 21: {
                        //WiFi失败
                        if (null != mDataListener) {
                            mDataListener.onScaleStateChange(mCurDevice, 12);
                        }
                        QNLogUtils.log(TAG, "蓝牙秤设置WIFI失败");
                        break;
                    }
                    case 22: {
                        //WiFi成功
                        if (null != mDataListener) {
                            mDataListener.onScaleStateChange(mCurDevice, 11);
                        }
                        QNLogUtils.log(TAG, "蓝牙秤设置WIFI成功");
                        break;
                    }
                    default:
                        break;
                }
                break;
            }
            default:
                break;
        }
    }
}
