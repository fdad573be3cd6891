/*
 * Builds the byte commands an app sends to a wrist device over Bluetooth, wraps each one in a
 * WristCmd and hands it to the inherited addCmd. Most methods follow the same steps. They create a
 * WristCmd and set its group type and command type to the same constant. They set a group index
 * and either set an expected response or mark it as needing none. They assemble the payload as a
 * byte list that starts with a fixed two-byte header, convert it with ConvertUtils.listToBytes,
 * log it in hex and pass it to addCmd. callPhone and msgRemind split long text into several frames
 * tagged first, middle and end, while the sync methods first append a health type to the shared
 * syncType queue, one entry per request in call order.
 */
package com.dravanex.wrist.decoder;

import android.content.Context;
import android.text.TextUtils;

import com.dravanex.qnble.utils.QNLogUtils;
import com.dravanex.wrist.ble.SendCmd;
import com.dravanex.wrist.model.WristAlarm;
import com.dravanex.wrist.model.WristBleUser;
import com.dravanex.wrist.model.WristCallPhone;
import com.dravanex.wrist.model.WristClearData;
import com.dravanex.wrist.model.WristCmd;
import com.dravanex.wrist.model.WristGoal;
import com.dravanex.wrist.model.WristHeartModel;
import com.dravanex.wrist.model.WristHeartRemind;
import com.dravanex.wrist.model.WristMsg;
import com.dravanex.wrist.model.WristNoDisturb;
import com.dravanex.wrist.model.WristSectionState;
import com.dravanex.wrist.model.WristSedentary;
import com.dravanex.wrist.model.WristSport;
import com.dravanex.wrist.model.WristUnit;
import com.dravanex.wrist.utils.AndroidUUIDUitls;
import com.dravanex.wrist.utils.ConvertUtils;
import com.dravanex.wrist.utils.HealthCmdUtils;
import com.dravanex.wrist.constant.WristCmdConst;
import com.dravanex.wrist.constant.WristInfoConst;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.concurrent.ConcurrentLinkedQueue;

public class IdoSendManager extends ISendManager implements WristSender {

    private static final String TAG = "IdoSendManager";
    /**
     * Health types of requested syncs, appended in call order by syncTodayData, syncHistoryData,
     * syncAllData and the two WithType methods. This class only offers to the queue and never
     * removes entries, so any removal happens outside it. ConcurrentLinkedQueue lets offers and
     * removals come from different threads without extra locking.
     */
    public ConcurrentLinkedQueue<Integer> syncType = new ConcurrentLinkedQueue<>();


    /**
     * Passes the context and SendCmd straight to ISendManager; mContext, which bindPhone reads,
     * comes from that superclass.
     */
    public IdoSendManager(final Context context, final SendCmd send) {
        super(context, send);
    }


    /**
     * Sends a fixed six-byte frame that takes no caller input, as a single UNIQUE frame with an
     * empty expected-response array like most commands below.
     */
    @Override
    public void bindWrist() {
        WristCmd bindDevCmd = new WristCmd();
        ArrayList<Byte> byteList = new ArrayList<>();

        bindDevCmd.setCmdGroupType(WristCmdConst.CMD_TYPE_BIND_DEVICE);
        bindDevCmd.setCmdType(WristCmdConst.CMD_TYPE_BIND_DEVICE);
        bindDevCmd.setGroupIndex(WristInfoConst.CMD_INDEX_GROUP_UNIQUE);
        bindDevCmd.setResponse(new byte[]{});
        bindDevCmd.setUuid("");

        // Indexed add on a fresh list just appends in order, so the frame is 4, 1, 2, 21, 85, 170.
        byteList.add(0, (byte) 4);
        byteList.add(1, (byte) 1);
        byteList.add(2, (byte) 2);
        byteList.add(3, (byte) 21);
        byteList.add(4, (byte) 85);
        // Casting 170 to byte yields -86, and its bit pattern 0xAA is what goes into the array.
        // The same wrap applies to every constant above 127 in this class, such as 160, 205, 240
        // and 136.
        byteList.add(5, (byte) 170);

        byte[] cmdInfo = ConvertUtils.listToBytes(byteList);
        QNLogUtils.logAndWrite(TAG, "bindWrist() cmdInfo:" + QNLogUtils.byte2hex(cmdInfo));

        bindDevCmd.setCmd(cmdInfo);
        addCmd(bindDevCmd);
    }


    /**
     * Two-byte frame 4, 2; the overload below reuses this header and adds a user id after it.
     */
    @Override
    public void unbindWrist() {
        WristCmd unbindDevCmd = new WristCmd();
        ArrayList<Byte> byteList = new ArrayList<>();

        unbindDevCmd.setCmdGroupType(WristCmdConst.CMD_TYPE_UNBIND_DEVICE);
        unbindDevCmd.setCmdType(WristCmdConst.CMD_TYPE_UNBIND_DEVICE);
        unbindDevCmd.setGroupIndex(WristInfoConst.CMD_INDEX_GROUP_UNIQUE);
        unbindDevCmd.setResponse(new byte[]{});
        unbindDevCmd.setUuid("");

        byteList.add(0, (byte) 4);
        byteList.add(1, (byte) 2);

        byte[] cmdInfo = ConvertUtils.listToBytes(byteList);
        QNLogUtils.logAndWrite(TAG, "unbindWrist() cmdInfo:" + QNLogUtils.byte2hex(cmdInfo));
        unbindDevCmd.setCmd(cmdInfo);
        addCmd(unbindDevCmd);
    }


    /**
     * Builds a fixed 20-byte frame: the 4, 2 header followed by the bytes of userId from
     * ConvertUtils.strToBytes. Any unused tail stays zero because Java zero-fills new arrays.
     */
    @Override
    public void unbindWrist(String userId) {
        WristCmd unbindDevCmd = new WristCmd();

        unbindDevCmd.setCmdGroupType(WristCmdConst.CMD_TYPE_UNBIND_DEVICE);
        unbindDevCmd.setCmdType(WristCmdConst.CMD_TYPE_UNBIND_DEVICE);
        unbindDevCmd.setGroupIndex(WristInfoConst.CMD_INDEX_GROUP_UNIQUE);
        unbindDevCmd.setResponse(new byte[]{});
        unbindDevCmd.setUuid("");

        byte[] datas = new byte[20];
        datas[0] = 4;
        datas[1] = 2;
        byte[] userInfo = ConvertUtils.strToBytes(userId);

        // The id's bytes start at offset 2 of a 20-byte array, so there may be at most 18 of them.
        // A 19-byte id would write index 20 and throw ArrayIndexOutOfBoundsException before addCmd
        // is reached, while a 6-byte id fills offsets 2–7 and leaves 8–19 as zeros.
        for (int i = 0; i < userInfo.length; i++) {
            datas[i + 2] = userInfo[i];
        }


        QNLogUtils.logAndWrite(TAG, "unbindWrist(" + userId + ") cmdInfo:" + QNLogUtils.byte2hex(datas));
        unbindDevCmd.setCmd(datas);
        addCmd(unbindDevCmd);
    }


    /**
     * Sends header 9, 1 followed by the id from AndroidUUIDUitls.getBindWristId(mContext). The
     * frame length therefore varies with that id instead of being padded to 20 bytes like the
     * userId frames.
     */
    @Override
    public void bindPhone() {
        WristCmd bindPhone = new WristCmd();

        bindPhone.setCmdGroupType(WristCmdConst.CMD_TYPE_BIND_PHONE);
        bindPhone.setCmdType(WristCmdConst.CMD_TYPE_BIND_PHONE);
        bindPhone.setGroupIndex(WristInfoConst.CMD_INDEX_GROUP_UNIQUE);
        bindPhone.setResponse(new byte[]{});
        bindPhone.setUuid("");


        //绑定信息
        String androidId = AndroidUUIDUitls.getBindWristId(mContext);
        // String.getBytes() with no argument uses the platform default charset, which is UTF-8 on
        // Android. A null id from getBindWristId would throw NullPointerException here.
        ArrayList<Byte> curBindInfoList = ConvertUtils.bytesToList(androidId.getBytes());

        ArrayList<Byte> byteList = new ArrayList<>();
        byteList.add(0, (byte) 9);
        byteList.add(1, (byte) 1);
        byteList.addAll(curBindInfoList);
        byte[] bindInfo = ConvertUtils.listToBytes(byteList);
        QNLogUtils.logAndWrite(TAG, "bindPhone() bindInfo:" + QNLogUtils.byte2hex(bindInfo));

        bindPhone.setCmd(bindInfo);
        addCmd(bindPhone);
    }

    /**
     * Two-byte request 2, 1 with no payload and no expected response bytes.
     */
    @Override
    public void fetchWristInfo() {
        WristCmd infoCmd = new WristCmd();
        ArrayList<Byte> byteList = new ArrayList<>();

        infoCmd.setCmdGroupType(WristCmdConst.CMD_TYPE_FETCH_DEVICE_INFO);
        infoCmd.setCmdType(WristCmdConst.CMD_TYPE_FETCH_DEVICE_INFO);
        infoCmd.setGroupIndex(WristInfoConst.CMD_INDEX_GROUP_UNIQUE);
        infoCmd.setResponse(new byte[]{});
        infoCmd.setUuid("");
        byteList.add(0, (byte) 2);
        byteList.add(1, (byte) 1);

        byte[] cmdInfo = ConvertUtils.listToBytes(byteList);
        QNLogUtils.logAndWrite(TAG, "fetchWristInfo() cmdInfo:" + QNLogUtils.byte2hex(cmdInfo));
        infoCmd.setCmd(cmdInfo);
        addCmd(infoCmd);
    }

    /**
     * The expected response equals the frame's own two-byte header, 2, 4. setWristUser,
     * setWristUnit, setWristGoal and part of setSportStatus use the same echo pattern, while most
     * other commands leave the response empty.
     */
    @Override
    public void fetchWristMac() {
        WristCmd macCmd = new WristCmd();
        ArrayList<Byte> byteList = new ArrayList<>();

        macCmd.setCmdGroupType(WristCmdConst.CMD_TYPE_FETCH_DEVICE_MAC);
        macCmd.setCmdType(WristCmdConst.CMD_TYPE_FETCH_DEVICE_MAC);
        macCmd.setGroupIndex(WristInfoConst.CMD_INDEX_GROUP_UNIQUE);
        macCmd.setResponse(new byte[]{2, 4});
        macCmd.setUuid("");

        byteList.add(0, (byte) 2);
        byteList.add(1, (byte) 4);

        byte[] cmdInfo = ConvertUtils.listToBytes(byteList);
        QNLogUtils.logAndWrite(TAG, "fetchWristMac() cmdInfo:" + QNLogUtils.byte2hex(cmdInfo));

        macCmd.setCmd(cmdInfo);
        addCmd(macCmd);
    }

    /**
     * Appends whatever byte list WristBleUser.getUserSettingsCmd returns after the header 3, 16,
     * so the layout after the header is defined by that model. A null user throws
     * NullPointerException at that call.
     */
    @Override
    public void setWristUser(WristBleUser user) {
        WristCmd userCmd = new WristCmd();
        ArrayList<Byte> byteList = new ArrayList<>();

        userCmd.setCmdGroupType(WristCmdConst.CMD_TYPE_SET_USER);
        userCmd.setCmdType(WristCmdConst.CMD_TYPE_SET_USER);
        userCmd.setGroupIndex(WristInfoConst.CMD_INDEX_GROUP_UNIQUE);
        userCmd.setResponse(new byte[]{3, 16});
        userCmd.setUuid("");

        byteList.add(0, (byte) 3);
        byteList.add(1, (byte) 16);
        byteList.addAll(user.getUserSettingsCmd());
        byte[] cmdInfo = ConvertUtils.listToBytes(byteList);
        QNLogUtils.logAndWrite(TAG, "setWristUser(WristBleUser user) cmdInfo:" + QNLogUtils.byte2hex(cmdInfo));
        userCmd.setCmd(cmdInfo);
        addCmd(userCmd);
    }


    /**
     * Same pattern as setWristUser, with header and expected response 3, 17 and the payload from
     * WristUnit.getUnitCmd.
     */
    @Override
    public void setWristUnit(WristUnit unit) {
        WristCmd unitCmd = new WristCmd();
        ArrayList<Byte> byteList = new ArrayList<>();

        unitCmd.setCmdGroupType(WristCmdConst.CMD_TYPE_SET_UNIT);
        unitCmd.setCmdType(WristCmdConst.CMD_TYPE_SET_UNIT);
        unitCmd.setGroupIndex(WristInfoConst.CMD_INDEX_GROUP_UNIQUE);
        unitCmd.setResponse(new byte[]{3, 17});
        unitCmd.setUuid("");

        byteList.add(0, (byte) 3);
        byteList.add(1, (byte) 17);
        byteList.addAll(unit.getUnitCmd());
        byte[] cmdInfo = ConvertUtils.listToBytes(byteList);
        QNLogUtils.logAndWrite(TAG, "setWristUnit(WristUnit unit) cmdInfo:" + QNLogUtils.byte2hex(cmdInfo));
        unitCmd.setCmd(cmdInfo);
        addCmd(unitCmd);
    }

    /**
     * Header and expected response 3, 3, followed by the bytes from WristGoal.getGoalCmd.
     */
    @Override
    public void setWristGoal(WristGoal goal) {
        WristCmd goalCmd = new WristCmd();
        ArrayList<Byte> byteList = new ArrayList<>();

        goalCmd.setCmdGroupType(WristCmdConst.CMD_TYPE_SET_GOAL);
        goalCmd.setCmdType(WristCmdConst.CMD_TYPE_SET_GOAL);
        goalCmd.setGroupIndex(WristInfoConst.CMD_INDEX_GROUP_UNIQUE);
        goalCmd.setResponse(new byte[]{3, 3});
        goalCmd.setUuid("");

        byteList.add(0, (byte) 3);
        byteList.add(1, (byte) 3);
        byteList.addAll(goal.getGoalCmd());
        byte[] cmdInfo = ConvertUtils.listToBytes(byteList);
        QNLogUtils.logAndWrite(TAG, "setWristGoal(WristGoal goal) cmdInfo:" + QNLogUtils.byte2hex(cmdInfo));
        goalCmd.setCmd(cmdInfo);
        addCmd(goalCmd);
    }


    /**
     * Encodes the phone's current local time as ten bytes: header 3, 1, the year as two bytes low
     * first, then month, day, hour, minute, second and a weekday index. The overload taking
     * milliseconds builds the identical layout from a given instant.
     */
    @Override
    public void syncTime() {
        WristCmd timeCmd = new WristCmd();
        ArrayList<Byte> byteList = new ArrayList<>();

        timeCmd.setCmdGroupType(WristCmdConst.CMD_TYPE_SYNC_TIME);
        timeCmd.setCmdType(WristCmdConst.CMD_TYPE_SYNC_TIME);
        timeCmd.setGroupIndex(WristInfoConst.CMD_INDEX_GROUP_UNIQUE);
        timeCmd.setResponse(new byte[]{});
        timeCmd.setUuid("");

        byteList.add(0, (byte) 3);
        byteList.add(1, (byte) 1);

        // Calendar.getInstance uses the default time zone, so the fields are wall-clock values,
        // not UTC.
        Calendar cal = Calendar.getInstance();
        int year = cal.get(Calendar.YEAR);
        // Calendar.MONTH counts from 0, so adding 1 gives the usual 1–12 and January goes out as
        // 1.
        int month = cal.get(Calendar.MONTH) + 1;
        int day = cal.get(Calendar.DATE);
        int hour = cal.get(Calendar.HOUR_OF_DAY);
        int minute = cal.get(Calendar.MINUTE);
        int second = cal.get(Calendar.SECOND);

        // Remaps Calendar.DAY_OF_WEEK (Sunday = 1 … Saturday = 7) to a Monday-first 0–6 scale.
        // Monday 2 becomes 0, Wednesday 4 becomes 2 and Saturday 7 becomes 5, and Sunday, handled
        // separately, becomes 6.
        int week = 0;
        if (cal.get(Calendar.DAY_OF_WEEK) == 1) {
            week = 6;
        } else {
            week = cal.get(Calendar.DAY_OF_WEEK) - 2;
        }

        // The year is little-endian: the masked low byte first, then year >> 8. A year value of
        // 0x0102 would be sent as 0x02 then 0x01.
        byteList.add((byte) (year & 0xFF));
        byteList.add((byte) (year >> 8));
        byteList.add((byte) month);
        byteList.add((byte) day);
        byteList.add((byte) hour);
        byteList.add((byte) minute);
        byteList.add((byte) second);
        byteList.add((byte) week);

        byte[] cmdInfo = ConvertUtils.listToBytes(byteList);
        QNLogUtils.logAndWrite(TAG, "syncTime() cmdInfo:" + QNLogUtils.byte2hex(cmdInfo));
        timeCmd.setCmd(cmdInfo);
        addCmd(timeCmd);
    }

    /**
     * Same ten-byte layout as syncTime(), but the calendar is set to mills. That value is read as
     * milliseconds since the epoch and broken into fields in the default time zone.
     */
    @Override
    public void syncTime(long mills) {
        WristCmd timeCmd = new WristCmd();
        ArrayList<Byte> byteList = new ArrayList<>();

        timeCmd.setCmdGroupType(WristCmdConst.CMD_TYPE_SYNC_TIME);
        timeCmd.setCmdType(WristCmdConst.CMD_TYPE_SYNC_TIME);
        timeCmd.setGroupIndex(WristInfoConst.CMD_INDEX_GROUP_UNIQUE);
        timeCmd.setResponse(new byte[]{});
        timeCmd.setUuid("");

        byteList.add(0, (byte) 3);
        byteList.add(1, (byte) 1);

        Calendar cal = Calendar.getInstance();
        // setTime must come before the field reads; without it every field would reflect the
        // current time instead of mills.
        cal.setTime(new Date(mills));
        int year = cal.get(Calendar.YEAR);
        int month = cal.get(Calendar.MONTH) + 1;
        int day = cal.get(Calendar.DATE);
        int hour = cal.get(Calendar.HOUR_OF_DAY);
        int minute = cal.get(Calendar.MINUTE);
        int second = cal.get(Calendar.SECOND);

        int week = 0;
        if (cal.get(Calendar.DAY_OF_WEEK) == 1) {
            week = 6;
        } else {
            week = cal.get(Calendar.DAY_OF_WEEK) - 2;
        }

        byteList.add((byte) (year & 0xFF));
        byteList.add((byte) (year >> 8));
        byteList.add((byte) month);
        byteList.add((byte) day);
        byteList.add((byte) hour);
        byteList.add((byte) minute);
        byteList.add((byte) second);
        byteList.add((byte) week);

        byte[] cmdInfo = ConvertUtils.listToBytes(byteList);
        QNLogUtils.logAndWrite(TAG, "syncTime(long mills) cmdInfo:" + QNLogUtils.byte2hex(cmdInfo));
        timeCmd.setCmd(cmdInfo);
        addCmd(timeCmd);
    }

    /**
     * Records the today-data type in syncType before adding the start command built by
     * HealthCmdUtils, so the queue entry already exists when the command reaches addCmd.
     */
    @Override
    public void syncTodayData() {

        syncType.offer(WristCmdConst.CMD_TYPE_SYN_TODAY_DATA);
        addCmd(HealthCmdUtils.buildHealthStartCmd(WristCmdConst.CMD_TYPE_SYN_TODAY_DATA));

        QNLogUtils.logAndWrite(TAG, "syncTodayData() ");
    }

    /**
     * Same order as syncTodayData: the history type is offered to syncType first, then its start
     * command is added.
     */
    @Override
    public void syncHistoryData() {

        syncType.offer(WristCmdConst.CMD_TYPE_SYN_HISTORY_DATA);
        addCmd(HealthCmdUtils.buildHealthStartCmd(WristCmdConst.CMD_TYPE_SYN_HISTORY_DATA));

        QNLogUtils.logAndWrite(TAG, "syncHistoryData() ");
    }

    /**
     * Builds the same start command as syncTodayData. Only the queued value, CMD_TYPE_SYN_ALL_DATA
     * instead of CMD_TYPE_SYN_TODAY_DATA, tells the two requests apart.
     */
    public void syncAllData() {
        syncType.offer(WristCmdConst.CMD_TYPE_SYN_ALL_DATA);
        addCmd(HealthCmdUtils.buildHealthStartCmd(WristCmdConst.CMD_TYPE_SYN_TODAY_DATA));

        QNLogUtils.logAndWrite(TAG, "syncAllData() ");
    }


    /**
     * Two-byte request 2, 160 (0xA0 in the array) with no expected response bytes.
     */
    @Override
    public void fetchRealData() {
        WristCmd realCmd = new WristCmd();
        ArrayList<Byte> byteList = new ArrayList<>();

        realCmd.setCmdGroupType(WristCmdConst.CMD_TYPE_REAL_TIME_DATA);
        realCmd.setCmdType(WristCmdConst.CMD_TYPE_REAL_TIME_DATA);
        realCmd.setGroupIndex(WristInfoConst.CMD_INDEX_GROUP_UNIQUE);
        realCmd.setResponse(new byte[]{});
        realCmd.setUuid("");

        byteList.add(0, (byte) 2);
        byteList.add(1, (byte) 160);

        byte[] cmdInfo = ConvertUtils.listToBytes(byteList);
        QNLogUtils.logAndWrite(TAG, "fetchRealData() cmdInfo:" + QNLogUtils.byte2hex(cmdInfo));
        realCmd.setCmd(cmdInfo);
        addCmd(realCmd);
    }

    /**
     * Maps a feature type and an on/off flag to a three- or four-byte frame, using the given type
     * for both group and command type. Each case picks its own on and off bytes rather than a
     * shared 1/0, so a new case needs its exact values. An unlisted type leaves byteList empty,
     * and a WristCmd with a zero-length command and no response set is still passed to addCmd.
     */
    @Override
    public void setEnable(int type, boolean isEnable) {

        WristCmd wristCmd = new WristCmd();
        wristCmd.setUuid("");
        wristCmd.setCmdGroupType(type);
        wristCmd.setCmdType(type);
        wristCmd.setGroupIndex(WristInfoConst.CMD_INDEX_GROUP_UNIQUE);
        ArrayList<Byte> byteList = new ArrayList<>();

        switch (type) {
            case WristCmdConst.CMD_TYPE_CAMERA_MODEL:
                //久坐总开关
                wristCmd.setResponse(new byte[]{});
                // Here on is sent as 0 and off as 1, the reverse of the 2/0 pair used by the
                // anti-lost case.
                byteList.add(0, (byte) 6);
                byteList.add(1, (byte) 2);
                byteList.add(2, (byte) (isEnable ? 0 : 1));
                break;
            case WristCmdConst.CMD_TYPE_HEART_RATE_TYPE:
                wristCmd.setResponse(new byte[]{});
                // Uses the same 3, 37 header as setHeartModel, with 136 (0x88) for on and 170
                // (0xAA) for off as the only payload byte.
                byteList.add(0, (byte) 3);
                byteList.add(1, (byte) 37);
                byteList.add(2, (byte) (isEnable ? 136 : 170));
                break;
            case WristCmdConst.CMD_TYPE_PALMING_RECOGNITION:
                //心率检测开关
                wristCmd.setResponse(new byte[]{});
                // On is 170 and off is 85, and a constant fourth byte 5 follows whichever was
                // chosen.
                byteList.add(0, (byte) 3);
                byteList.add(1, (byte) 40);
                byteList.add(2, (byte) (isEnable ? 170 : 85));
                byteList.add(3, (byte) 5);
                break;
            case WristCmdConst.CMD_TYPE_ANTI_LOST_REMINDER:
                //找Band 手表
                wristCmd.setResponse(new byte[]{});
                // On is 2 and off is 0, sent after header 3, 33.
                byteList.add(0, (byte) 3);
                byteList.add(1, (byte) 33);
                byteList.add(2, (byte) (isEnable ? 2 : 0));
                break;
            case WristCmdConst.CMD_TYPE_FIND_PHONE:
                //体温
                wristCmd.setResponse(new byte[]{});
                // Header 3, 38 with 170 for on and 85 for off, the same pair the palming case
                // uses.
                byteList.add(0, (byte) 3);
                byteList.add(1, (byte) 38);
                byteList.add(2, (byte) (isEnable ? 170 : 85));
                break;
            default:
                break;
        }

        byte[] cmdInfo = ConvertUtils.listToBytes(byteList);
        wristCmd.setCmd(cmdInfo);
        QNLogUtils.logAndWrite(TAG, "setEnable(int type, boolean isEnable) cmdInfo:" + QNLogUtils.byte2hex(cmdInfo));
        addCmd(wristCmd);
    }


    /**
     * Sends a caller's number and name split across as many frames as needed. Each frame starts
     * with 5, 1, the total frame count and a 1-based frame number. The first frame also carries
     * the number's byte length and the name's byte length, which is where the boundary between the
     * two parts is recorded.
     */
    @Override
    public void callPhone(WristCallPhone callPhone) {
        String userName = callPhone.getUserName();
        // An empty or null name becomes a single space so nameBytes is never empty. The phone
        // number gets no such default and is passed to strToBytes as is.
        if (TextUtils.isEmpty(userName)) {
            userName = " ";
        }
        byte[] nameBytes = ConvertUtils.strToBytes(userName);

        String userPhone = callPhone.getUserPhone();
        byte[] phoneBytes = ConvertUtils.strToBytes(userPhone);

        // Number bytes come first and name bytes follow. For an 11-byte number and a 5-byte name,
        // allBytes holds 16 bytes with the name starting at offset 11.
        int allSize = phoneBytes.length + nameBytes.length;
        byte[] allBytes = new byte[allSize];
        System.arraycopy(phoneBytes, 0, allBytes, 0, phoneBytes.length);
        System.arraycopy(nameBytes, 0, allBytes, phoneBytes.length, nameBytes.length);

        // The first frame's header is two bytes longer than the rest, and the sizes 14 and 16
        // match that. Assuming splitArray uses the first size for the opening chunk and the second
        // for each later one, 4 + 2 + 14 and 4 + 16 both total 20 bytes.
        ArrayList<byte[]> packets = ConvertUtils.splitArray(allBytes, 14, 16);

        int size = packets.size();
        for (int i = 0; i < size; i++) {

            WristCmd wristCmd = new WristCmd();
            wristCmd.setUuid("");
            wristCmd.setResponse(new byte[]{});
            wristCmd.setCmdGroupType(WristCmdConst.CMD_TYPE_CALL_PHONE);
            wristCmd.setCmdType(WristCmdConst.CMD_TYPE_CALL_PHONE);

            // A lone frame is UNIQUE; otherwise the first is FIRST, the last is END and every
            // frame between is MIDDLE_SELF_UNIQUE. Three frames are therefore tagged FIRST,
            // MIDDLE_SELF_UNIQUE, END, and two frames FIRST, END.
            if (size == 1) {
                wristCmd.setGroupIndex(WristInfoConst.CMD_INDEX_GROUP_UNIQUE);
            } else if (i == 0) {
                wristCmd.setGroupIndex(WristInfoConst.CMD_INDEX_GROUP_FIRST);
            } else if (i == (size - 1)) {
                wristCmd.setGroupIndex(WristInfoConst.CMD_INDEX_GROUP_END);
            } else {
                wristCmd.setGroupIndex(WristInfoConst.CMD_INDEX_GROUP_MIDDLE_SELF_UNIQUE);
            }

            ArrayList<Byte> byteList = new ArrayList<>();
            byteList.add((byte) 5);
            byteList.add((byte) 1);
            // Count, index and the two lengths are cast to byte, so values above 127 wrap negative
            // and anything above 255 loses its high bits. A 300-byte field would be reported as
            // 44.
            byteList.add((byte) packets.size());
            byteList.add((byte) (i + 1));
            if (i == 0) {
                byteList.add((byte) phoneBytes.length);
                byteList.add((byte) nameBytes.length);
            }

            byteList.addAll(ConvertUtils.bytesToList(packets.get(i)));
            byte[] cmdInfo = ConvertUtils.listToBytes(byteList);
            QNLogUtils.logAndWrite(TAG, "callPhone(WristCallPhone callPhone) cmdInfo:" + QNLogUtils.byte2hex(cmdInfo));
            wristCmd.setCmd(cmdInfo);
            addCmd(wristCmd);
        }
    }

    /**
     * Header 3, 32 plus the bytes from WristSedentary.getSedentaryCmd, sent as one UNIQUE frame
     * with no expected response bytes.
     */
    @Override
    public void sedentaryRemind(WristSedentary sedentary) {
        WristCmd wristCmd = new WristCmd();
        wristCmd.setUuid("");
        wristCmd.setResponse(new byte[]{});
        wristCmd.setCmdGroupType(WristCmdConst.CMD_TYPE_SET_SEDENTARY);
        wristCmd.setCmdType(WristCmdConst.CMD_TYPE_SET_SEDENTARY);
        wristCmd.setGroupIndex(WristInfoConst.CMD_INDEX_GROUP_UNIQUE);

        ArrayList<Byte> byteList = new ArrayList<>();
        byteList.add((byte) 3);
        byteList.add((byte) 32);
        byteList.addAll(sedentary.getSedentaryCmd());

        byte[] cmdInfo = ConvertUtils.listToBytes(byteList);
        QNLogUtils.logAndWrite(TAG, "sedentaryRemind(WristSedentary sedentary) cmdInfo:" + QNLogUtils.byte2hex(cmdInfo));
        wristCmd.setCmd(cmdInfo);
        addCmd(wristCmd);
    }

    /**
     * Header 3, 2 followed by the bytes from WristAlarm.getAlarmCmd, sent as a single UNIQUE
     * frame.
     */
    @Override
    public void alarmRemind(WristAlarm alarm) {
        WristCmd wristCmd = new WristCmd();
        wristCmd.setUuid("");
        wristCmd.setResponse(new byte[]{});
        wristCmd.setCmdGroupType(WristCmdConst.CMD_TYPE_SET_ALARM_CLOCK);
        wristCmd.setCmdType(WristCmdConst.CMD_TYPE_SET_ALARM_CLOCK);
        wristCmd.setGroupIndex(WristInfoConst.CMD_INDEX_GROUP_UNIQUE);

        ArrayList<Byte> byteList = new ArrayList<>();
        byteList.add((byte) 3);
        byteList.add((byte) 2);
        byteList.addAll(alarm.getAlarmCmd());

        byte[] cmdInfo = ConvertUtils.listToBytes(byteList);
        QNLogUtils.logAndWrite(TAG, "alarmRemind(WristAlarm alarm) cmdInfo:" + QNLogUtils.byte2hex(cmdInfo));
        wristCmd.setCmd(cmdInfo);
        addCmd(wristCmd);
    }

    /**
     * Splits a notification into frames like callPhone, but with header 5, 3 and a four-byte
     * extension on the first frame. That extension holds the message type, the title byte length,
     * a zero byte and the content byte length.
     */
    @Override
    public void msgRemind(WristMsg wristMsg) {

        String content = wristMsg.getNotificationText();
        // Only the content falls back to a single space when empty; the title is passed to
        // strToBytes unchanged.
        if (TextUtils.isEmpty(content)) {
            content = " ";
        }
        byte[] contentBytes = ConvertUtils.strToBytes(content);

        String title = wristMsg.getNotificationTitle();
        byte[] titleBytes = ConvertUtils.strToBytes(title);

        int allSize = titleBytes.length + contentBytes.length;
        byte[] allBytes = new byte[allSize];
        // Content bytes are placed first and title bytes after them, so the title starts at offset
        // contentBytes.length. A 20-byte content and a 6-byte title give 26 bytes, with the title
        // at 20–25.
        System.arraycopy(contentBytes, 0, allBytes, 0, contentBytes.length);
        System.arraycopy(titleBytes, 0, allBytes, contentBytes.length, titleBytes.length);

        // The first frame's header is 8 bytes, so a 12-byte first chunk gives 8 + 12 = 20, and
        // later frames give 4 + 16 = 20, provided splitArray uses the first size for the opening
        // chunk.
        ArrayList<byte[]> packets = ConvertUtils.splitArray(allBytes, 12, 16);

        int size = packets.size();
        for (int i = 0; i < size; i++) {
            WristCmd wristCmd = new WristCmd();
            wristCmd.setUuid("");
            wristCmd.setResponse(new byte[]{});
            wristCmd.setCmdGroupType(WristCmdConst.CMD_TYPE_MSG_EVT);
            wristCmd.setCmdType(WristCmdConst.CMD_TYPE_MSG_EVT);

            // Same group-index rules as callPhone: UNIQUE when alone, otherwise FIRST,
            // MIDDLE_SELF_UNIQUE for inner frames and END for the last.
            if (size == 1) {
                wristCmd.setGroupIndex(WristInfoConst.CMD_INDEX_GROUP_UNIQUE);
            } else if (i == 0) {
                wristCmd.setGroupIndex(WristInfoConst.CMD_INDEX_GROUP_FIRST);
            } else if (i == (size - 1)) {
                wristCmd.setGroupIndex(WristInfoConst.CMD_INDEX_GROUP_END);
            } else {
                wristCmd.setGroupIndex(WristInfoConst.CMD_INDEX_GROUP_MIDDLE_SELF_UNIQUE);
            }

            ArrayList<Byte> byteList = new ArrayList<>();
            byteList.add((byte) 5);
            byteList.add((byte) 3);
            byteList.add((byte) packets.size());
            byteList.add((byte) (i + 1));
            if (i == 0) {
                byteList.add((byte) wristMsg.getMsgType());
                byteList.add((byte) titleBytes.length);
                // (0 & 0xFF) is simply 0, so this byte is always zero.
                byteList.add((byte) (0 & 0xFF));
                byteList.add((byte) contentBytes.length);
            }

            byteList.addAll(ConvertUtils.bytesToList(packets.get(i)));
            byte[] cmdInfo = ConvertUtils.listToBytes(byteList);
            QNLogUtils.logAndWrite(TAG, "msgRemind(WristMsg wristMsg) cmdInfo:" + QNLogUtils.byte2hex(cmdInfo));
            wristCmd.setCmd(cmdInfo);
            addCmd(wristCmd);
        }
    }

    /**
     * Derives three thresholds from one maximum heart rate as 50%, 70% and 85% of it, each double
     * truncated toward zero when cast. For heartMax 190 the bytes are 95, 133 and 161 (161.5
     * truncated), and 133 and 161 are held as negative bytes with bit patterns 0x85 and 0xA1.
     * Values up to 301 fit, since 0.85 × 301 truncates to 255, but 302 gives 256, which wraps to
     * 0.
     */
    @Override
    public void setHeartMax(int heartMax) {
        WristCmd wristCmd = new WristCmd();
        wristCmd.setUuid("");
        wristCmd.setResponse(new byte[]{});
        wristCmd.setCmdGroupType(WristCmdConst.CMD_TYPE_HEART_RATE_INTERVAL);
        wristCmd.setCmdType(WristCmdConst.CMD_TYPE_HEART_RATE_INTERVAL);
        wristCmd.setGroupIndex(WristInfoConst.CMD_INDEX_GROUP_UNIQUE);

        ArrayList<Byte> byteList = new ArrayList<>();
        byteList.add((byte) 3);
        byteList.add((byte) 36);
        byteList.add((byte) (heartMax * 0.5));//最小
        byteList.add((byte) (heartMax * 0.7));//最大
        byteList.add((byte) (heartMax * 0.85));//极限

        byte[] cmdInfo = ConvertUtils.listToBytes(byteList);
        QNLogUtils.logAndWrite(TAG, "setHeartMax(int heartMax) cmdInfo:" + QNLogUtils.byte2hex(cmdInfo));
        wristCmd.setCmd(cmdInfo);
        addCmd(wristCmd);

    }

    /**
     * Two-byte frame 240, 1 with setNeedClear(true); only restart, startOTA and clearSet set that
     * flag in this class.
     */
    @Override
    public void restart() {
        WristCmd wristCmd = new WristCmd();
        wristCmd.setUuid("");
        wristCmd.setResponse(new byte[]{});
        wristCmd.setNeedClear(true);
        wristCmd.setCmdGroupType(WristCmdConst.CMD_TYPE_RESTART_DEVICE);
        wristCmd.setCmdType(WristCmdConst.CMD_TYPE_RESTART_DEVICE);
        wristCmd.setGroupIndex(WristInfoConst.CMD_INDEX_GROUP_UNIQUE);

        ArrayList<Byte> byteList = new ArrayList<>();
        byteList.add((byte) 240);
        byteList.add((byte) 1);

        byte[] cmdInfo = ConvertUtils.listToBytes(byteList);
        QNLogUtils.logAndWrite(TAG, "restart() cmdInfo:" + QNLogUtils.byte2hex(cmdInfo));
        wristCmd.setCmd(cmdInfo);
        addCmd(wristCmd);
    }

    /**
     * Six fixed bytes 205, 5, 170, 85, 85, 170, flagged needClear. startOTANew below is a separate
     * two-byte command that calls setNoResponse instead.
     */
    @Override
    public void startOTA() {
        WristCmd wristCmd = new WristCmd();
        wristCmd.setUuid("");
        wristCmd.setNeedClear(true);
        wristCmd.setResponse(new byte[]{});
        wristCmd.setCmdGroupType(WristCmdConst.CMD_TYPE_PREPARE_OTA);
        wristCmd.setCmdType(WristCmdConst.CMD_TYPE_PREPARE_OTA);
        wristCmd.setGroupIndex(WristInfoConst.CMD_INDEX_GROUP_UNIQUE);

        ArrayList<Byte> byteList = new ArrayList<>();
        byteList.add((byte) 205);
        byteList.add((byte) 5);
        byteList.add((byte) 170);
        byteList.add((byte) 85);
        byteList.add((byte) 85);
        byteList.add((byte) 170);

        byte[] cmdInfo = ConvertUtils.listToBytes(byteList);
        QNLogUtils.logAndWrite(TAG, "startOTA() cmdInfo:" + QNLogUtils.byte2hex(cmdInfo));
        wristCmd.setCmd(cmdInfo);
        addCmd(wristCmd);
    }

    /**
     * Header 9, 2 (bindPhone uses 9, 1) followed by the bytes from WristClearData.getClearSetCmd,
     * flagged needClear.
     */
    @Override
    public void clearSet(WristClearData clearData) {
        WristCmd wristCmd = new WristCmd();
        wristCmd.setUuid("");
        wristCmd.setNeedClear(true);
        wristCmd.setResponse(new byte[]{});
        wristCmd.setCmdGroupType(WristCmdConst.CMD_TYPE_CLEAR_SET);
        wristCmd.setCmdType(WristCmdConst.CMD_TYPE_CLEAR_SET);
        wristCmd.setGroupIndex(WristInfoConst.CMD_INDEX_GROUP_UNIQUE);

        ArrayList<Byte> byteList = new ArrayList<>();
        byteList.add((byte) 9);
        byteList.add((byte) 2);
        byteList.addAll(clearData.getClearSetCmd());
        byte[] cmdInfo = ConvertUtils.listToBytes(byteList);
        QNLogUtils.logAndWrite(TAG, "clearSet(WristClearData clearData) cmdInfo:" + QNLogUtils.byte2hex(cmdInfo));
        wristCmd.setCmd(cmdInfo);
        addCmd(wristCmd);
    }

    /**
     * Header 3, 41 plus the bytes from WristNoDisturb.getDisturbCmd, sent as a single UNIQUE
     * frame.
     */
    @Override
    public void configNoDisturb(WristNoDisturb noDisturb) {
        WristCmd wristCmd = new WristCmd();
        wristCmd.setUuid("");
        wristCmd.setResponse(new byte[]{});
        wristCmd.setCmdGroupType(WristCmdConst.CMD_TYPE_NO_DISTURB);
        wristCmd.setCmdType(WristCmdConst.CMD_TYPE_NO_DISTURB);
        wristCmd.setGroupIndex(WristInfoConst.CMD_INDEX_GROUP_UNIQUE);

        ArrayList<Byte> byteList = new ArrayList<>();
        byteList.add((byte) 3);
        byteList.add((byte) 41);
        byteList.addAll(noDisturb.getDisturbCmd());
        byte[] cmdInfo = ConvertUtils.listToBytes(byteList);
        QNLogUtils.logAndWrite(TAG, "configNoDisturb(WristNoDisturb noDisturb) cmdInfo:" + QNLogUtils.byte2hex(cmdInfo));
        wristCmd.setCmd(cmdInfo);
        addCmd(wristCmd);
    }

    /**
     * Header 3, 49 plus WristSectionState.getSectionCmd; the model supplies every byte after the
     * header.
     */
    @Override
    public void configSectionState(WristSectionState sectionState) {
        WristCmd wristCmd = new WristCmd();
        wristCmd.setUuid("");
        wristCmd.setResponse(new byte[]{});
        wristCmd.setCmdGroupType(WristCmdConst.CMD_TYPE_SECTION_SET);
        wristCmd.setCmdType(WristCmdConst.CMD_TYPE_SECTION_SET);
        wristCmd.setGroupIndex(WristInfoConst.CMD_INDEX_GROUP_UNIQUE);

        ArrayList<Byte> byteList = new ArrayList<>();
        byteList.add((byte) 3);
        byteList.add((byte) 49);
        byteList.addAll(sectionState.getSectionCmd());
        byte[] cmdInfo = ConvertUtils.listToBytes(byteList);
        QNLogUtils.logAndWrite(TAG, "configSectionState(WristSectionState sectionState) cmdInfo:" + QNLogUtils.byte2hex(cmdInfo));
        wristCmd.setCmd(cmdInfo);
        addCmd(wristCmd);
    }

    /**
     * Two-byte request 2, 170 (0xAA in the array) with no payload.
     */
    @Override
    public void fetchWristSupportFunction() {
        WristCmd wristCmd = new WristCmd();
        wristCmd.setUuid("");
        wristCmd.setResponse(new byte[]{});
        wristCmd.setCmdGroupType(WristCmdConst.CMD_TYPE_FETCH_DEVICE_SUPPORT_FUNCTION);
        wristCmd.setCmdType(WristCmdConst.CMD_TYPE_FETCH_DEVICE_SUPPORT_FUNCTION);
        wristCmd.setGroupIndex(WristInfoConst.CMD_INDEX_GROUP_UNIQUE);

        ArrayList<Byte> byteList = new ArrayList<>();
        byteList.add((byte) 2);
        byteList.add((byte) 170);
        byte[] cmdInfo = ConvertUtils.listToBytes(byteList);
        QNLogUtils.logAndWrite(TAG, "fetchWristSupportFunction() cmdInfo:" + QNLogUtils.byte2hex(cmdInfo));
        wristCmd.setCmd(cmdInfo);
        addCmd(wristCmd);
    }

    /**
     * Shares the 3, 37 header with the CMD_TYPE_HEART_RATE_TYPE case of setEnable. It sends the
     * model's full byte list instead of one on/off byte, under a different command type.
     */
    @Override
    public void setHeartModel(WristHeartModel wristHeartModel) {
        WristCmd wristCmd = new WristCmd();
        wristCmd.setUuid("");
        wristCmd.setResponse(new byte[]{});
        wristCmd.setCmdGroupType(WristCmdConst.CMD_TYPE_HEART_RATE_MODE_WITH_INTERVAL);
        wristCmd.setCmdType(WristCmdConst.CMD_TYPE_HEART_RATE_MODE_WITH_INTERVAL);
        wristCmd.setGroupIndex(WristInfoConst.CMD_INDEX_GROUP_UNIQUE);

        ArrayList<Byte> byteList = new ArrayList<>();
        byteList.add((byte) 3);
        byteList.add((byte) 37);
        byteList.addAll(wristHeartModel.getHeartModelCmd());
        byte[] cmdInfo = ConvertUtils.listToBytes(byteList);
        QNLogUtils.logAndWrite(TAG, "setHeartModel(WristHeartModel wristHeartModel) cmdInfo:" + QNLogUtils.byte2hex(cmdInfo));
        wristCmd.setCmd(cmdInfo);
        addCmd(wristCmd);
    }

    /**
     * Header 3, 50 plus the bytes from WristHeartRemind.getHeartRemindCmd.
     */
    @Override
    public void setHeartRemind(WristHeartRemind wristHeartRemind) {
        WristCmd wristCmd = new WristCmd();
        wristCmd.setUuid("");
        wristCmd.setResponse(new byte[]{});
        wristCmd.setCmdGroupType(WristCmdConst.CMD_TYPE_HEART_RATE_REMIND);
        wristCmd.setCmdType(WristCmdConst.CMD_TYPE_HEART_RATE_REMIND);
        wristCmd.setGroupIndex(WristInfoConst.CMD_INDEX_GROUP_UNIQUE);

        ArrayList<Byte> byteList = new ArrayList<>();
        byteList.add((byte) 3);
        byteList.add((byte) 50);
        byteList.addAll(wristHeartRemind.getHeartRemindCmd());
        byte[] cmdInfo = ConvertUtils.listToBytes(byteList);
        QNLogUtils.logAndWrite(TAG, "setHeartRemind(WristHeartRemind wristHeartRemind) cmdInfo:" + QNLogUtils.byte2hex(cmdInfo));
        wristCmd.setCmd(cmdInfo);
        addCmd(wristCmd);
    }

    /**
     * Same 20-byte zero-padded layout as unbindWrist(String), differing only in the second byte (3
     * instead of 2). userId must encode to at most 18 bytes, or the copy loop throws
     * ArrayIndexOutOfBoundsException.
     */
    @Override
    public void bindWrist(String userId) {
        WristCmd wristCmd = new WristCmd();
        wristCmd.setUuid("");
        wristCmd.setResponse(new byte[]{});
        wristCmd.setCmdGroupType(WristCmdConst.CMD_TYPE_BIND_DEVICE);
        wristCmd.setCmdType(WristCmdConst.CMD_TYPE_BIND_DEVICE);
        wristCmd.setGroupIndex(WristInfoConst.CMD_INDEX_GROUP_UNIQUE);

        byte[] datas = new byte[20];
        datas[0] = 4;
        datas[1] = 3;
        byte[] userInfo = ConvertUtils.strToBytes(userId);

        for (int i = 0; i < userInfo.length; i++) {
            datas[i + 2] = userInfo[i];
        }

        QNLogUtils.logAndWrite(TAG, "bindWrist(" + userId + ") cmdInfo:" + QNLogUtils.byte2hex(datas));
        wristCmd.setCmd(datas);
        addCmd(wristCmd);
    }

    /**
     * Calls setNoResponse(true) instead of setResponse; startOTANew and some setSportStatus values
     * do the same.
     */
    @Override
    public void hangUpPhone() {
        WristCmd wristCmd = new WristCmd();
        wristCmd.setUuid("");
        wristCmd.setNoResponse(true);
        wristCmd.setCmdGroupType(WristCmdConst.CMD_TYPE_HANG_UP);
        wristCmd.setCmdType(WristCmdConst.CMD_TYPE_HANG_UP);
        wristCmd.setGroupIndex(WristInfoConst.CMD_INDEX_GROUP_UNIQUE);

        ArrayList<Byte> byteList = new ArrayList<>();
        byteList.add((byte) 6);
        byteList.add((byte) 3);
        byteList.add((byte) 2);
        byte[] cmdInfo = ConvertUtils.listToBytes(byteList);
        QNLogUtils.logAndWrite(TAG, "hangUpPhone() cmdInfo:" + QNLogUtils.byte2hex(cmdInfo));
        wristCmd.setCmd(cmdInfo);
        addCmd(wristCmd);
    }

    /**
     * Sends 7, sportStatus, result and decides reply handling from sportStatus alone. In hex the
     * listed statuses form five rows, 0x1_ through 0x5_. Low digits 1–4 get an expected response
     * echoing 7 and the status, and low digits 5, 6 and 8 are marked noResponse. Any other value,
     * such as 0x17 (23), takes the default branch with neither set.
     */
    @Override
    public void setSportStatus(int sportStatus, int result) {
        WristCmd wristCmd = new WristCmd();
        wristCmd.setUuid("");
        switch (sportStatus) {
            case 17:
            case 18:
            case 19:
            case 20:
            case 33:
            case 34:
            case 35:
            case 36:
            case 49:
            case 50:
            case 51:
            case 52:
            case 65:
            case 66:
            case 67:
            case 68:
            case 81:
            case 82:
            case 83:
            case 84:
                wristCmd.setResponse(new byte[]{7, (byte) sportStatus});
                break;
            case 21:
            case 22:
            case 24:
            case 37:
            case 38:
            case 40:
            case 53:
            case 54:
            case 56:
            case 69:
            case 70:
            case 72:
            case 85:
            case 86:
            case 88:
                wristCmd.setNoResponse(true);
                break;
            default:
                break;
        }

        wristCmd.setCmdGroupType(WristCmdConst.CMD_TYPE_SPORT_STATUS);
        wristCmd.setCmdType(WristCmdConst.CMD_TYPE_SPORT_STATUS);
        wristCmd.setGroupIndex(WristInfoConst.CMD_INDEX_GROUP_UNIQUE);

        ArrayList<Byte> byteList = new ArrayList<>();
        byteList.add((byte) 7);
        // Both status and result are truncated to one byte each, so only their low eight bits are
        // sent.
        byteList.add((byte) sportStatus);
        byteList.add((byte) result);
        byte[] cmdInfo = ConvertUtils.listToBytes(byteList);
        QNLogUtils.logAndWrite(TAG, "setSportStatus(int sportStatus) cmdInfo:" + QNLogUtils.byte2hex(cmdInfo));
        wristCmd.setCmd(cmdInfo);
        addCmd(wristCmd);
    }

    /**
     * The header is 7 followed by the sport type from the model instead of a fixed second byte,
     * then the bytes from getWristSportCmd. The leading 7 matches the first byte used by
     * setSportStatus.
     */
    @Override
    public void sendSportData(WristSport wristSport) {

        WristCmd wristCmd = new WristCmd();
        wristCmd.setUuid("");
        wristCmd.setResponse(new byte[]{});
        wristCmd.setCmdGroupType(WristCmdConst.CMD_TYPE_SEND_SPORT_DATA);
        wristCmd.setCmdType(WristCmdConst.CMD_TYPE_SEND_SPORT_DATA);
        wristCmd.setGroupIndex(WristInfoConst.CMD_INDEX_GROUP_UNIQUE);

        ArrayList<Byte> byteList = new ArrayList<>();
        byteList.add((byte) 7);
        byteList.add((byte) wristSport.getSportType());
        byteList.addAll(wristSport.getWristSportCmd());
        byte[] cmdInfo = ConvertUtils.listToBytes(byteList);
        QNLogUtils.logAndWrite(TAG, "sendSportData(WristSport wristSport) cmdInfo:" + QNLogUtils.byte2hex(cmdInfo));
        wristCmd.setCmd(cmdInfo);
        addCmd(wristCmd);
    }

    /**
     * 同步选择的数据
     */
    @Override
    public void syncTodayDataWithType(int healthType) {
        // Queues the caller's healthType and adds a start command built from that same type.
        // syncHistoryDataWithType does exactly the same apart from its log text, so the type value
        // alone decides what is requested.
        syncType.offer(healthType);
        addCmd(HealthCmdUtils.buildHealthStartCmd(healthType));
        QNLogUtils.logAndWrite(TAG, "syncTodayDataWithType(" + healthType + ")");
    }

    /**
     * 同步历史的数据
     */
    @Override
    public void syncHistoryDataWithType(int healthType) {
        // Identical body to syncTodayDataWithType; history versus today is carried only by the
        // healthType the caller passes.
        syncType.offer(healthType);
        addCmd(HealthCmdUtils.buildHealthStartCmd(healthType));
        QNLogUtils.logAndWrite(TAG, "syncHistoryDataWithType(" + healthType + ")");
    }

    /**
     * 使用最新的OTA升级命令
     */
    @Override
    public void startOTANew() {
        // Two-byte frame 22, 0 marked noResponse, with setResponse never called.
        WristCmd otaCmd = new WristCmd();
        ArrayList<Byte> byteList = new ArrayList<>();

        otaCmd.setCmdGroupType(WristCmdConst.CMD_TYPE_START_OTA_NEW);
        otaCmd.setCmdType(WristCmdConst.CMD_TYPE_START_OTA_NEW);
        otaCmd.setGroupIndex(WristInfoConst.CMD_INDEX_GROUP_UNIQUE);
        otaCmd.setUuid("");
        otaCmd.setNoResponse(true);

        byteList.add(0, (byte) 22);
        byteList.add(1, (byte) 0);

        byte[] cmdInfo = ConvertUtils.listToBytes(byteList);
        QNLogUtils.logAndWrite(TAG, "发送擦除命令");
        QNLogUtils.logAndWrite(TAG, "cmdInfo:" + QNLogUtils.byte2hex(cmdInfo));
        otaCmd.setCmd(cmdInfo);
        addCmd(otaCmd);
    }

    /**
     * 取消绑定手表
     */
    @Override
    public void cancelBindWrist() {
        // Four-byte frame 0x04, 0x04, 0, 0. The 4 prefix is shared with bindWrist, unbindWrist and
        // the userId variants, whose second bytes are 1, 2 and 3.
        WristCmd wristCmd = new WristCmd();
        wristCmd.setUuid("");
        wristCmd.setResponse(new byte[]{});
        wristCmd.setCmdGroupType(WristCmdConst.CMD_TYPE_CANCEL_BIND_WRIST);
        wristCmd.setCmdType(WristCmdConst.CMD_TYPE_CANCEL_BIND_WRIST);
        wristCmd.setGroupIndex(WristInfoConst.CMD_INDEX_GROUP_UNIQUE);

        ArrayList<Byte> byteList = new ArrayList<>();
        byteList.add((byte) 0x04);
        byteList.add((byte) 0x04);
        byteList.add((byte) 0);
        byteList.add((byte) 0);
        byte[] cmdInfo = ConvertUtils.listToBytes(byteList);
        QNLogUtils.logAndWrite(TAG, "cancelBindWrist:" + QNLogUtils.byte2hex(cmdInfo));
        wristCmd.setCmd(cmdInfo);
        addCmd(wristCmd);
    }
}
