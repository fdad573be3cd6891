/*
 * Turns each notification frame from the wristband into Parcelable model objects and broadcasts
 * them locally as action_decode_data, keyed by a command type, with the payload always wrapped in
 * a list. decode dispatches on the first two bytes. Group 0x08 goes to decodeHealth, which runs a
 * health sync in two phases: the start reply queues query and end commands on the send manager,
 * the query replies accumulate in mDecodeHelper, and the end reply reads the results out. Groups
 * 0x14 to 0x16 go to decodeOta, which queues the next part of an OTA upload and reports progress.
 * Sync types move from the send manager's syncType queue into mSyncTypes, so start and end replies
 * must arrive in the order their commands were sent.
 */
package com.dravanex.wrist.decoder;

import android.content.Context;
import android.content.Intent;
import android.os.Parcelable;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.dravanex.wrist.model.WristCmd;
import com.dravanex.wrist.model.WristInfo;
import com.dravanex.wrist.model.response.BaseResponseData;
import com.dravanex.wrist.model.response.BindPhoneInfo;
import com.dravanex.wrist.model.response.WristBindStatusData;
import com.dravanex.wrist.model.response.WristCancelBindResult;
import com.dravanex.wrist.model.response.WristHealthData;
import com.dravanex.wrist.model.response.WristMac;
import com.dravanex.wrist.model.response.WristRealData;
import com.dravanex.wrist.model.response.WristSportData;
import com.dravanex.wrist.model.response.WristSportStatusData;
import com.dravanex.wrist.model.response.WristUnbindResult;
import com.dravanex.wrist.utils.ConvertUtils;
import com.dravanex.wrist.utils.HealthCmdUtils;
import com.dravanex.wrist.utils.OTAUpgradeCmdUtils;
import com.dravanex.wrist.utils.WristInfoManager;
import com.dravanex.wrist.constant.WristCmdConst;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

/**
 * 解析手环的回复，按WristDataReceiver读取的格式广播action_decode_data。
 * 每帧以命令的两个头字节开始，后面是字段，多字节数值低位在前（与命令里的一致）：
 * <pre>
 * 回复：
 *   02 01 ble firmware battery company code            1001 WristInfo
 *   02 04 m0 m1 m2 m3 m4 m5                           1002 WristMac "m0:m1:m2:m3:m4:m5"
 *   02 a0 step(4) calories(4) distance(4) active(4) heart sleep    1011 WristRealData
 *   04 01|03 status                                   1008 WristBindStatusData（102等待手环确认，之后100已绑定）
 *   04 02 result                                      1009 WristUnbindResult（1成功）
 *   04 04 result                                      1033 WristCancelBindResult（1成功）
 *   09 01 n id(n字节)                                  1010 BindPhoneInfo（id为手环上次绑定的手机，当前id取自发出的命令）
 *   07 x7 step(3) calories(3) distance(3) h m s minkmM minkmS heart   2020 WristSportData（x7为运动类型）
 * 手环主动发出：
 *   06 02 01                                          2008 拍照
 *   03 26 aa|55                                       2012 找手机开始（type 2012）/结束（type 0）
 *   06 03 02                                          1015 挂断电话（type 1015）
 *   07 x5|x6|x8 x7                                    1016 WristSportStatusData 手环开始/暂停/结束运动
 * 健康数据（af1写，af2回复）：
 *   08 01 01          开始同步，回复后按syncType依次发出各项的查询（08 k 01 ... 08 k 02），最后发结束 08 02 00
 *   08 k idx ...      k为查询的项，交给WristDecodeHelper（每天：01头，数据，短的02提交）
 *   08 02 00          结束同步，取出解析好的数据按1017..1032广播 WristHealthData
 * OTA（2021先擦除，之后写FF01并读FF01得到确认）：
 *   16 00 status      擦除完成，开始写第一段
 *   14 13 status 00 size(2) check(2)   一段写完的确认，校验和一致写下一段，不一致重写这一段
 *   15 04 status      结束命令的确认，0成功；进度和结果以ACTION_OTA_UPGRADE广播
 * </pre>
 * 只有两个头字节的帧是设置类命令的确认，不广播数据，由命令状态完成。
 */
public class IdoReceiveManager extends IReceiveManager {

    /**
     * Collects the records from every 08 query reply of a running sync until the end reply reads
     * them with fetchHealthDatas.
     */
    private final WristDecodeHelper mDecodeHelper = new WristDecodeHelper(null);

    /**
     * 已开始还没结束的同步类型
     */
    private final LinkedList<Integer> mSyncTypes = new LinkedList<>();

    public IdoReceiveManager(Context context, IdoSendManager sendManager) {
        super(context, sendManager);
    }

    @Override
    protected void decode(byte[] value) {
        // Anything under three bytes is dropped before value[2] is read; each branch below still
        // assumes the frame has the full length of its own layout.
        if (value.length < 3) {
            return;
        }
        switch (value[0]) {
            case 0x02:
                if (value[1] == 0x01) {
                    WristInfo wristInfo = new WristInfo();
                    // Each field is masked with 0xFF, so a byte such as 0xC8 reads as 200 instead
                    // of -56.
                    wristInfo.setBleVersion(value[2] & 0xFF);
                    wristInfo.setFirmwareVersion(value[3] & 0xFF);
                    wristInfo.setBatteryInfo(value[4] & 0xFF);
                    wristInfo.setCompanyCode(value[5] & 0xFF);
                    wristInfo.setCode(value[6] & 0xFF);
                    // The parsed info is stored in WristInfoManager as well as broadcast.
                    WristInfoManager.getInstance().setWristInfo(wristInfo);
                    sendDecodeData(WristCmdConst.CMD_TYPE_FETCH_DEVICE_INFO, wristInfo);
                } else if (value[1] == 0x04) {
                    StringBuilder mac = new StringBuilder();
                    // Bytes 2 to 7 become six upper-case hex pairs joined by colons, e.g. 0A 1B 2C
                    // 3D 4E 5F gives "0A:1B:2C:3D:4E:5F"; %02X prints a negative byte as its
                    // unsigned value.
                    for (int i = 2; i < 8; i++) {
                        mac.append(i > 2 ? ":" : "").append(String.format("%02X", value[i]));
                    }
                    WristMac wristMac = new WristMac();
                    wristMac.setMac(mac.toString());
                    sendDecodeData(WristCmdConst.CMD_TYPE_FETCH_DEVICE_MAC, wristMac);
                } else if (value[1] == (byte) 0xA0) {
                    WristRealData realData = new WristRealData();
                    // Four-byte counters are little endian: bytes 10 27 00 00 at offset 2 give a
                    // step count of 10000.
                    realData.setCurStep(ConvertUtils.toRevInt(value, 2, 4));
                    realData.setCurCalories(ConvertUtils.toRevInt(value, 6, 4));
                    realData.setCurDistance(ConvertUtils.toRevInt(value, 10, 4));
                    realData.setCurActiveTime(ConvertUtils.toRevInt(value, 14, 4));
                    realData.setCurHeart(value[18] & 0xFF);
                    realData.setCurSleep(value[19] & 0xFF);
                    sendDecodeData(WristCmdConst.CMD_TYPE_REAL_TIME_DATA, realData);
                }
                break;
            case 0x03:
                // 38 is 0x26. A byte 2 of 0xAA marks the start of find-phone and any other value
                // is reported with type 0, so receivers tell start from end by the type while the
                // broadcast key stays the same.
                if (value[1] == 38) {
                    BaseResponseData findPhone = new BaseResponseData();
                    findPhone.setType(value[2] == (byte) 0xAA ? WristCmdConst.CMD_TYPE_FIND_PHONE : 0);
                    sendDecodeData(WristCmdConst.CMD_TYPE_FIND_PHONE, findPhone);
                }
                break;
            case 0x04:
                // Second bytes 0x01 and 0x03 carry the same status byte and both go out under the
                // bind command type.
                if (value[1] == 0x01 || value[1] == 0x03) {
                    sendDecodeData(WristCmdConst.CMD_TYPE_BIND_DEVICE, new WristBindStatusData().setBindStatus(value[2] & 0xFF));
                } else if (value[1] == 0x02) {
                    WristUnbindResult unbindResult = new WristUnbindResult();
                    // Only a result byte of exactly 1 counts as success; every other value reports
                    // failure.
                    unbindResult.setUnbindSuccess(value[2] == 1);
                    sendDecodeData(WristCmdConst.CMD_TYPE_UNBIND_DEVICE, unbindResult);
                } else if (value[1] == 0x04) {
                    WristCancelBindResult cancelBindResult = new WristCancelBindResult();
                    cancelBindResult.setCancleBindSuccess(value[2] == 1);
                    sendDecodeData(WristCmdConst.CMD_TYPE_CANCEL_BIND_WRIST, cancelBindResult);
                }
                break;
            case 0x06:
                if (value[1] == 0x02 || value[1] == 0x03) {
                    // The second byte picks the event type, and that same type serves both as the
                    // payload's type and as the broadcast key.
                    int type = value[1] == 0x02 ? WristCmdConst.CMD_TYPE_CAMERA_MODEL : WristCmdConst.CMD_TYPE_HANG_UP;
                    BaseResponseData event = new BaseResponseData();
                    event.setType(type);
                    sendDecodeData(type, event);
                }
                break;
            case 0x07:
                // A low nibble of 7 in the second byte marks a live sport data frame, and the
                // whole byte is kept as the sport type (0x17 gives 23); every other second byte is
                // a start, pause or end notice whose status is that byte and whose sport type is
                // byte 2.
                if ((value[1] & 0x0F) == 0x07) {
                    // Three-byte little-endian step, calories and distance are followed by single
                    // bytes for hours, minutes, seconds, pace and heart rate, so a full frame
                    // needs 17 bytes.
                    WristSportData sportData = new WristSportData()
                            .setSportType(value[1] & 0xFF)
                            .setStep(ConvertUtils.toRevInt(value, 2, 3))
                            .setCalories(ConvertUtils.toRevInt(value, 5, 3))
                            .setDistance(ConvertUtils.toRevInt(value, 8, 3))
                            .setSportTimeHours(value[11] & 0xFF)
                            .setSportTimeMinutes(value[12] & 0xFF)
                            .setSportTimeSeconds(value[13] & 0xFF)
                            .setMinkmMinutes(value[14] & 0xFF)
                            .setMinkmSeconds(value[15] & 0xFF)
                            .setHeartRate(value[16] & 0xFF);
                    sendDecodeData(WristCmdConst.CMD_TYPE_SEND_SPORT_DATA, sportData);
                } else {
                    // Success is always true here; no byte of the frame is read for it.
                    sendDecodeData(WristCmdConst.CMD_TYPE_SPORT_STATUS, new WristSportStatusData()
                            .setSportStatus(value[1] & 0xFF).setSportType(value[2] & 0xFF).setSuccess(true));
                }
                break;
            case 0x09:
                if (value[1] == 0x01) {
                    // 当前id是这台手机在命令里发出的id
                    byte[] cmd = mLastCmd.getCmd();
                    BindPhoneInfo bindPhoneInfo = new BindPhoneInfo();
                    bindPhoneInfo.setType(WristCmdConst.CMD_TYPE_BIND_PHONE);
                    // Byte 2 is the id length and the id follows from byte 3, decoded as UTF-8.
                    // The current id is the last sent command past its two header bytes, so this
                    // depends on mLastCmd still being the bind-phone command when the reply
                    // arrives.
                    bindPhoneInfo.setLastBindId(new String(value, 3, value[2], StandardCharsets.UTF_8));
                    bindPhoneInfo.setCurBindId(new String(cmd, 2, cmd.length - 2, StandardCharsets.UTF_8));
                    sendDecodeData(WristCmdConst.CMD_TYPE_BIND_PHONE, bindPhoneInfo);
                }
                break;
            case 0x08:
                decodeHealth(value);
                break;
            case 0x14:
            case 0x15:
            case 0x16:
                decodeOta(value);
                break;
            default:
                break;
        }
    }

    /**
     * Second bytes 0x01 and 0x02 are the start and end replies of a sync. The paired second bytes
     * are query replies for one kind of record; each pair goes to the matching mDecodeHelper
     * method, and its results build up until the end reply.
     */
    private void decodeHealth(byte[] value) {
        switch (value[1]) {
            case 0x01:
            case 0x02: {
                // The start reply takes the oldest requested type from the send manager's queue,
                // and the end reply takes the oldest started one; with nothing queued, the reply
                // is ignored.
                Integer type = value[1] == 0x01 ? sendManager.syncType.poll() : mSyncTypes.poll();
                if (null == type) {
                    return;
                }
                // 1004今天、1005历史、1006两者的所有项，1017..1032单项
                int first = type == 1005 ? 1025 : type < 1017 ? 1017 : type;
                int last = type == 1004 ? 1024 : type < 1017 ? 1032 : type;
                if (value[1] == 0x01) {
                    // 开始的回复：各项的查询和结束，最后结束同步
                    mSyncTypes.offer(type);
                    for (int t = first; t <= last; t++) {
                        // Query commands are queued in ascending item order, and the end command
                        // is added after every query of the range.
                        for (WristCmd cmd : buildQueryCmds(t)) {
                            sendManager.addCmd(cmd);
                        }
                    }
                    sendManager.addCmd(HealthCmdUtils.buildHealthEndCmd(type));
                } else {
                    // 结束的回复：解析好的数据按各项的类型广播
                    ArrayList<WristHealthData> datas = mDecodeHelper.fetchHealthDatas();
                    for (int t = first; t <= last; t++) {
                        sendDecodeData(t, datas);
                    }
                }
                break;
            }
            case 0x03:
            case 0x05:
                mDecodeHelper.decodeSportData(value);
                break;
            case 0x04:
            case 0x06:
                mDecodeHelper.decodeSleepData(value);
                break;
            case 0x07:
            case 0x08:
                mDecodeHelper.decodeHeartData(value);
                break;
            case 0x09:
            case 0x0A:
                mDecodeHelper.decodeRunningData(value);
                break;
            case 0x19:
            case 0x1A:
                mDecodeHelper.decodeWalkData(value);
                break;
            case 0x29:
            case 0x2A:
                mDecodeHelper.decodeFitnessData(value);
                break;
            case 0x39:
            case 0x3A:
                mDecodeHelper.decodeBallData(value);
                break;
            case 0x49:
            case 0x4A:
                mDecodeHelper.decodeSwimData(value);
                break;
            default:
                break;
        }
    }

    /**
     * 1017..1024今天、1025..1032历史：运动、睡眠、心率、跑步、行走、健身、球类、游泳
     */
    private static List<WristCmd> buildQueryCmds(int type) {
        boolean isHistory = type >= 1025;
        // (type - 1017) % 8 picks the kind and the 1025 threshold picks history: 1027 gives 2, so
        // heart history; 1024 gives 7, which falls to the default and builds today's swim query.
        switch ((type - 1017) % 8) {
            case 0:
                return HealthCmdUtils.buildSportCmd(isHistory);
            case 1:
                return HealthCmdUtils.buildSleepCmd(isHistory);
            case 2:
                return HealthCmdUtils.buildHeartCmd(isHistory);
            case 3:
                return HealthCmdUtils.buildRunningCmd(isHistory);
            case 4:
                return HealthCmdUtils.buildWalkCmd(isHistory);
            case 5:
                return HealthCmdUtils.buildFitnessCmd(isHistory);
            case 6:
                return HealthCmdUtils.buildBallCmd(isHistory);
            default:
                return HealthCmdUtils.buildSwimCmd(isHistory);
        }
    }

    /**
     * Group 0x15 answers the finish command and ends the upload with a success or fail broadcast.
     * Groups 0x14 and 0x16 go to startCheckWriteSection, which returns a command to write next, or
     * null when none is left, in which case finishOTA is queued.
     */
    private void decodeOta(byte[] value) {
        OTAUpgradeCmdUtils ota = OTAUpgradeCmdUtils.getInstance();
        if (value[0] == 0x15) {
            OTAUpgradeCmdUtils.sendBroadCast(mContext, value[2] == 0 ? "success" : "fail", value);
            return;
        }
        WristCmd sectionCmd = ota.startCheckWriteSection(value);
        // Progress stays 100 when the finish command is what gets queued.
        int progress = 100;
        if (null == sectionCmd) {
            sendManager.addCmd(ota.finishOTA());
        } else {
            // Progress is taken before this section's packets are queued: with 40 of 200 packets
            // sent it is 40 * 100 / 200 = 20, and integer division rounds down.
            progress = ota.getSendPacketNum() * 100 / ota.getSendPacketTotalNum();
            sendManager.addCmd(sectionCmd);
            // The section ends at sectionNum times MAX_SECTION_PACKET_NUM, capped at the total so
            // the final section stops at the last packet; the loop depends on each
            // wirteSectionData call advancing getSendPacketNum.
            int end = Math.min(ota.getSectionNum() * OTAUpgradeCmdUtils.MAX_SECTION_PACKET_NUM, ota.getSendPacketTotalNum());
            while (ota.getSendPacketNum() < end) {
                sendManager.addCmd(ota.wirteSectionData(mContext));
            }
        }
        // 写完读FF01，得到手环的确认
        sendManager.addCmd(ota.getReadCmd());
        // Progress travels as a single byte, which holds 0 to 100 without loss.
        OTAUpgradeCmdUtils.sendBroadCast(mContext, "progress", new byte[]{(byte) progress});
    }

    /**
     * Wraps a single result in a one-element list so that receivers always read extra_decode_data
     * as a list.
     */
    private void sendDecodeData(int cmdType, Parcelable data) {
        ArrayList<Parcelable> datas = new ArrayList<>();
        datas.add(data);
        sendDecodeData(cmdType, datas);
    }

    /**
     * Sent through LocalBroadcastManager, so only receivers registered in this process for
     * action_decode_data see it; extra_wrist_cmd_type tells them which model the list holds.
     */
    private void sendDecodeData(int cmdType, ArrayList<? extends Parcelable> datas) {
        Intent intent = new Intent("action_decode_data");
        intent.putExtra("extra_wrist_cmd_type", cmdType);
        intent.putParcelableArrayListExtra("extra_decode_data", datas);
        LocalBroadcastManager.getInstance(mContext).sendBroadcast(intent);
    }
}
