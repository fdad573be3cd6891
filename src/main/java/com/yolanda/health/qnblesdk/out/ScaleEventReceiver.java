/*
 * Handles scale broadcasts about Wi-Fi setup and about user management on the scale (register,
 * delete, visit). Each one is turned into an event code sent through the listener's
 * onScaleEventChange. Like the data receiver, it holds a shared device and user that must both be
 * non-null before any action is handled. A successful registration also writes the scale's user
 * index into the shared user object and, for the Wi-Fi-capable listener type, reports that updated
 * user.
 */
package com.yolanda.health.qnblesdk.out;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;

import com.dravanex.qnble.utils.QNLogUtils;
import com.dravanex.scale.wsp.model.recieve.UserDeleteResult;
import com.dravanex.scale.wsp.model.recieve.UserRegisterResult;
import com.dravanex.scale.wsp.model.recieve.UserVisitResult;
import com.yolanda.health.qnblesdk.listener.QNScaleDataListener;
import com.yolanda.health.qnblesdk.listener.QNWspScaleDataListener;

public class ScaleEventReceiver extends BroadcastReceiver {

    private static final String TAG = "ScaleEventReceiver";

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
     * The listener may be null. Event codes are then not delivered, and no user index is written
     * on registration.
     */
    public ScaleEventReceiver(@NonNull QNBleDevice curDevice, @NonNull QNUser curUser, QNScaleDataListener dataListener) {
        this.mCurDevice = curDevice;
        this.mCurUser = curUser;
        this.mDataListener = dataListener;
    }

    /**
     * Changes the device reported in every event. Null makes every later broadcast stop at the
     * guard in onReceive.
     */
    public void setCurDevice(QNBleDevice curDevice) {
        this.mCurDevice = curDevice;
    }

    /**
     * The user object set here is the one whose index a successful registration overwrites.
     */
    public void setCurUser(QNUser curUser) {
        this.mCurUser = curUser;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (intent == null) {
            return;
        }
        // Both checks come before the action switch, so even a Wi-Fi state broadcast is dropped
        // while the device or user is unset.
        if (mCurDevice == null) {
            QNLogUtils.logAndWrite(TAG, "当前绑定的设备为null");
            return;
        }
        if (mCurUser == null) {
            QNLogUtils.logAndWrite(TAG, "当前绑定的用户为null");
            return;
        }
        switch (intent.getAction()) {
            case "com.dravanex.ble.BROADCAST_CONNECTION_STATE": {
                int state = intent.getIntExtra("com.dravanex.ble.EXTRA_CONNECTION_STATE", 0);
                // Only the three Wi-Fi states are forwarded, renumbered to event codes: 20 becomes
                // 1, 22 becomes 2 and 21 becomes 3. Every other connection state is ignored here.
                switch (state) {
                    case 20: {
                        //开始WiFi配网
                        if (null != mDataListener) {
                            mDataListener.onScaleEventChange(mCurDevice, 1);
                        }
                        QNLogUtils.logAndWrite(TAG, "蓝牙秤正在设置WIFI");
                        break;
                    }
                    case 21: {
                        //WiFi失败
                        if (null != mDataListener) {
                            mDataListener.onScaleEventChange(mCurDevice, 3);
                        }
                        QNLogUtils.logAndWrite(TAG, "蓝牙秤设置WIFI失败");
                        break;
                    }
                    case 22: {
                        //WiFi成功
                        if (null != mDataListener) {
                            mDataListener.onScaleEventChange(mCurDevice, 2);
                        }
                        QNLogUtils.logAndWrite(TAG, "蓝牙秤设置WIFI成功");
                        break;
                    }
                    default:
                        break;
                }
            }
            // This break ends the outer connection-state case, which keeps control from running
            // into the registration case below.
            break;
            case "com.dravanex.scale.constant.BROADCAST_GET_USER_REGISTER_DATA": {
                UserRegisterResult userRegisterResult = intent.getParcelableExtra("com.dravanex.scale.constant.EXTRA_USER_REGISTER_DATA");
                // A missing result object returns after logging, so neither an event code nor a
                // registration callback is sent.
                if (userRegisterResult == null) {
                    QNLogUtils.logAndWrite(TAG, "WSP秤注册用户结果: userRegisterResult对象为null");
                    return;
                }
                if (null != mDataListener) {
                    if (userRegisterResult.isSuccess()) {
                        mDataListener.onScaleEventChange(mCurDevice, 4);
                    } else {
                        mDataListener.onScaleEventChange(mCurDevice, 5);
                    }
                    //注册成功后把秤返回的用户号写入当前用户并回调
                    if (mDataListener instanceof QNWspScaleDataListener) {
                        // The generic success or failure event has already fired by this point, so
                        // it comes before the user index is updated. Only a successful result
                        // reaches wspRegisterUserComplete, and only for a listener of the
                        // Wi-Fi-capable type.
                        if (userRegisterResult.isSuccess() && null != mCurDevice && null != mCurUser) {
                            // This mutates the shared user object in place, so the caller's
                            // reference and later conversions see the index the scale assigned.
                            mCurUser.setIndex(userRegisterResult.getUserIndex());
                            ((QNWspScaleDataListener) mDataListener).wspRegisterUserComplete(mCurDevice, mCurUser);
                        }
                    }
                }
                QNLogUtils.log(TAG, "WSP秤注册用户结果: " + userRegisterResult.isSuccess());
                break;
            }
            case "com.dravanex.scale.constant.BROADCAST_GET_USER_DELETE_DATA": {
                UserDeleteResult userDeleteResult = intent.getParcelableExtra("com.dravanex.scale.constant.EXTRA_USER_DELETE_DATA");
                if (userDeleteResult == null) {
                    QNLogUtils.logAndWrite(TAG, "WSP秤注册用户结果: UserDeleteResult 对象为null");
                    return;
                }
                if (null != mDataListener) {
                    // Only a delete result of exactly 1 gives event 8; any other value, such as 0
                    // or 2, gives 9.
                    if (userDeleteResult.getDeleteResult() == 1) {
                        mDataListener.onScaleEventChange(mCurDevice, 8);
                    } else {
                        mDataListener.onScaleEventChange(mCurDevice, 9);
                    }
                }
                QNLogUtils.logAndWrite(TAG, "WSP秤删除用户结果: " + userDeleteResult.getDeleteResult());
                break;
            }
            case "com.dravanex.scale.constant.BROADCAST_GET_USER_VISIT_DATA": {
                UserVisitResult userVisitResult = intent.getParcelableExtra("com.dravanex.scale.constant.EXTRA_USER_VISIT_DATA");
                if (userVisitResult == null) {
                    QNLogUtils.logAndWrite(TAG, "WSP秤注册用户结果: userVisitResult 对象为null");
                    return;
                }
                if (null != mDataListener) {
                    // Only a visit result of exactly 1 gives event 6; any other value gives 7.
                    if (userVisitResult.getVisitResult() == 1) {
                        mDataListener.onScaleEventChange(mCurDevice, 6);
                    } else {
                        mDataListener.onScaleEventChange(mCurDevice, 7);
                    }
                }
                QNLogUtils.logAndWrite(TAG, "WSP秤用户访问结果: " + userVisitResult.getVisitResult());
                break;
            }
            // Unrecognised actions do nothing and log nothing.
            default:
                break;
        }
    }
}
