package com.dravanex.wrist.decoder;

import com.dravanex.wrist.model.WristAlarm;
import com.dravanex.wrist.model.WristBleUser;
import com.dravanex.wrist.model.WristCallPhone;
import com.dravanex.wrist.model.WristClearData;
import com.dravanex.wrist.model.WristGoal;
import com.dravanex.wrist.model.WristHeartModel;
import com.dravanex.wrist.model.WristHeartRemind;
import com.dravanex.wrist.model.WristMsg;
import com.dravanex.wrist.model.WristNoDisturb;
import com.dravanex.wrist.model.WristSectionState;
import com.dravanex.wrist.model.WristSedentary;
import com.dravanex.wrist.model.WristSport;
import com.dravanex.wrist.model.WristUnit;

/**
 * Commands the app can issue to the wrist. Every method returns void, so no result comes back from
 * the call itself.
 */
public interface WristSender {

  void bindWrist();//绑定手环

  void unbindWrist();//解绑手环

  void bindPhone();//绑定手机

  void fetchWristInfo();//获取手环信息

  void fetchWristMac();//获取手环mac

  void setWristUser(WristBleUser wristBleUser);//设置手环用户信息

  void setWristUnit(WristUnit wristUnit);//设置手环单位

  void setWristGoal(WristGoal wristGoal);//设置手环健康目标

  void syncTime();//同步时间

  void syncTime(long time);//同步时间

  void syncTodayData();//同步当天数据

  void syncHistoryData();//同步历史数据

  void  fetchRealData();//获取实时数据

  void setEnable(int wristType, boolean open);//设置手环功能开关

  void callPhone(WristCallPhone wristCallPhone);//设置来电号码

  void sedentaryRemind(WristSedentary wristSedentary);//设置久坐提醒

  void  alarmRemind(WristAlarm wristAlarm);//设置闹钟提醒

  void msgRemind(WristMsg wristMsg);//设置消息提醒

  void setHeartMax(int max);//设置心率上限

  void restart();

  void startOTA();//OTA升级

  void clearSet(WristClearData wristClearData);

  void configNoDisturb(WristNoDisturb wristNoDisturb);//配置勿扰模式

  void configSectionState(WristSectionState wristSectionState);

  void fetchWristSupportFunction();//获取手环支持的功能

  void setHeartModel(WristHeartModel wristHeartModel);//设置心率模式

  void setHeartRemind(WristHeartRemind wristHeartRemind);//设置心率预警

  /**
   * Overload of bindWrist taking a userId string.
   */
  void bindWrist(String userId);

  /**
   * Overload of unbindWrist taking a userId string.
   */
  void unbindWrist(String userId);

  void hangUpPhone();//来电时挂断电话

  void setSportStatus(int sportStatus, int result);//设置运动状态

  void sendSportData(WristSport wristSport);//发送运动数据给手环

  /**
   * The type argument selects which data to sync. Its accepted values are not defined in this
   * interface.
   */
  void syncTodayDataWithType(int type);//按类型同步当天数据

  void syncHistoryDataWithType(int type);//按类型同步历史数据

  void startOTANew();

  void cancelBindWrist();
}
