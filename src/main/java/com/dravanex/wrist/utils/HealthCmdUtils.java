/*
 * Builds the fixed three-byte payloads the phone sends to a wrist device and wraps each one in a
 * WristCmd with grouping metadata. Eight sync builders each take a history flag and return a
 * two-element list: an opening command whose third byte is 0x01 and a closing command whose third
 * byte is 0x02. Both commands in a pair share the same selector byte. Two more builders return a
 * single start or stop measurement command, and their group and command type come from the caller.
 * Apart from the log tag nothing is shared between calls, so every call returns new objects and
 * the methods can be called in any order.
 */
package com.dravanex.wrist.utils;

import com.dravanex.qnble.utils.QNLogUtils;
import com.dravanex.wrist.model.WristCmd;
import com.dravanex.wrist.constant.WristCmdConst;
import com.dravanex.wrist.constant.WristInfoConst;

import java.util.ArrayList;
import java.util.List;

/**
 * Static helpers only: every payload begins with 0x08, byte 1 picks the data kind and byte 2 gives
 * the phase.
 */
public class HealthCmdUtils {

    /**
     * Prefix passed to QNLogUtils.log so each payload's hex dump can be traced back to this class.
     */
    private static final String TAG = "HealthCmdUtils";


    //构建同步运动查询命令
    public static List<WristCmd> buildSportCmd(boolean isHistory) {
        // List order is fixed: index 0 holds the opening command and index 1 the closing one,
        // matching their SELF_FIRST and SELF_END group indexes.
        List<WristCmd> cmdList = new ArrayList<>();

        WristCmd sportCmd = new WristCmd();
        sportCmd.setUuid("");
        ArrayList<Byte> byteList = new ArrayList<>();

        // Group type and command type both follow the flag, so the opening command is tagged
        // wholly as history or wholly as today.
        sportCmd.setCmdGroupType(isHistory ? WristCmdConst.CMD_TYPE_SYN_HISTORY_DATA : WristCmdConst.CMD_TYPE_SYN_TODAY_DATA);
        sportCmd.setCmdType(isHistory ? WristCmdConst.CMD_TYPE_SYN_HISTORY_DATA : WristCmdConst.CMD_TYPE_SYN_TODAY_DATA);
        // Marks this command as the first of a self-contained pair; the closing command below gets
        // the matching SELF_END index.
        sportCmd.setGroupIndex(WristInfoConst.CMD_INDEX_GROUP_MIDDLE_SELF_FIRST);
        // Only the opening command of each pair is given a last response; the closing command sets
        // just a response.
        if(isHistory) {
            sportCmd.setResponse(new byte[] {});
            sportCmd.setLastResponse(new byte[] {});
        }else{
            sportCmd.setResponse(new byte[] {});
            sportCmd.setLastResponse(new byte[] {});
        }

        // Indices 0, 1 and 2 are added in order to an empty list, so each add appends; adding them
        // out of order would throw IndexOutOfBoundsException. With isHistory true this builds 08
        // 05 01, with false 08 03 01.
        byteList.add(0, (byte) 0x08);
        byteList.add(1, isHistory ? (byte) 0x05 : (byte) 0x03);
        byteList.add(2, (byte) 0x01);
        // The same converted array is logged as hex and then stored as the payload, so the log
        // shows exactly what was set.
        byte[] cmdInfo = ConvertUtils.listToBytes(byteList);
        QNLogUtils.log(TAG, "cmdInfo:" + QNLogUtils.byte2hex(cmdInfo));
        sportCmd.setCmd(cmdInfo);

        cmdList.add(sportCmd);

        // The closing command mirrors the opening one but uses phase byte 0x02 and sets no last
        // response.
        WristCmd endSportCmd = new WristCmd();
        endSportCmd.setUuid("");
        ArrayList<Byte> endByteList = new ArrayList<>();
        // For sport the closing group type is the all-data constant whatever the flag, while its
        // command type still follows the flag.
        endSportCmd.setCmdGroupType(WristCmdConst.CMD_TYPE_SYN_ALL_DATA);
        endSportCmd.setCmdType(isHistory ? WristCmdConst.CMD_TYPE_SYN_HISTORY_DATA : WristCmdConst.CMD_TYPE_SYN_TODAY_DATA);
        endSportCmd.setGroupIndex(WristInfoConst.CMD_INDEX_GROUP_MIDDLE_SELF_END);
        endSportCmd.setResponse(new byte[] {});
        endByteList.add(0, (byte) 0x08);
        endByteList.add(1, isHistory ? (byte) 0x05 : (byte) 0x03);
        // Example: buildSportCmd(true) closes with 08 05 02, and buildSportCmd(false) closes with
        // 08 03 02.
        endByteList.add(2, (byte) 0x02);
        byte[] endCmdInfo = ConvertUtils.listToBytes(endByteList);
        QNLogUtils.log(TAG, "cmdInfo:" + QNLogUtils.byte2hex(endCmdInfo));
        endSportCmd.setCmd(endCmdInfo);
        cmdList.add(endSportCmd);

        QNLogUtils.logAndWrite("构建同步运动查询命令");
        return cmdList;
    }

    //构建同步睡眠查询命令
    public static List<WristCmd> buildSleepCmd(boolean isHistory) {
        List<WristCmd> cmdList = new ArrayList<>();

        WristCmd sleepCmd = new WristCmd();
        sleepCmd.setUuid("");
        ArrayList<Byte> byteList = new ArrayList<>();

        // Same layout as the sport pair; only the selector byte differs.
        sleepCmd.setCmdGroupType(isHistory ? WristCmdConst.CMD_TYPE_SYN_HISTORY_DATA : WristCmdConst.CMD_TYPE_SYN_TODAY_DATA);
        sleepCmd.setCmdType(isHistory ? WristCmdConst.CMD_TYPE_SYN_HISTORY_DATA : WristCmdConst.CMD_TYPE_SYN_TODAY_DATA);
        sleepCmd.setGroupIndex(WristInfoConst.CMD_INDEX_GROUP_MIDDLE_SELF_FIRST);

        sleepCmd.setResponse(new byte[] {});
        sleepCmd.setLastResponse(new byte[] {});

        byteList.add(0, (byte) 0x08);
        // Selector 0x06 for history and 0x04 for today, so a history call yields 08 06 01 and then
        // 08 06 02; like sport, the two selectors differ by two.
        byteList.add(1, isHistory ? (byte) 0x06 : (byte) 0x04);
        byteList.add(2, (byte) 0x01);
        byte[] cmdInfo = ConvertUtils.listToBytes(byteList);
        QNLogUtils.log(TAG, "cmdInfo:" + QNLogUtils.byte2hex(cmdInfo));
        sleepCmd.setCmd(cmdInfo);

        cmdList.add(sleepCmd);

        WristCmd endSleepCmd = new WristCmd();
        endSleepCmd.setUuid("");
        ArrayList<Byte> endByteList = new ArrayList<>();
        // As in the sport builder, the closing group type is the all-data constant regardless of
        // the flag.
        endSleepCmd.setCmdGroupType(WristCmdConst.CMD_TYPE_SYN_ALL_DATA);
        endSleepCmd.setCmdType(isHistory ? WristCmdConst.CMD_TYPE_SYN_HISTORY_DATA : WristCmdConst.CMD_TYPE_SYN_TODAY_DATA);
        endSleepCmd.setGroupIndex(WristInfoConst.CMD_INDEX_GROUP_MIDDLE_SELF_END);
        endSleepCmd.setResponse(new byte[] {});
        endByteList.add(0, (byte) 0x08);
        endByteList.add(1, isHistory ? (byte) 0x06 : (byte) 0x04);
        endByteList.add(2, (byte) 0x02);
        byte[] endCmdInfo = ConvertUtils.listToBytes(endByteList);
        QNLogUtils.log(TAG, "cmdInfo:" + QNLogUtils.byte2hex(endCmdInfo));
        endSleepCmd.setCmd(endCmdInfo);
        cmdList.add(endSleepCmd);

        QNLogUtils.logAndWrite("");
        return cmdList;
    }


    //构建同步心率查询命令
    public static List<WristCmd> buildHeartCmd(boolean isHistory) {
        List<WristCmd> cmdList = new ArrayList<>();

        WristCmd heartCmd = new WristCmd();
        heartCmd.setUuid("");
        ArrayList<Byte> byteList = new ArrayList<>();

        // Opening command is tagged the same way as in the sport and sleep builders.
        heartCmd.setCmdGroupType(isHistory ? WristCmdConst.CMD_TYPE_SYN_HISTORY_DATA : WristCmdConst.CMD_TYPE_SYN_TODAY_DATA);
        heartCmd.setCmdType(isHistory ? WristCmdConst.CMD_TYPE_SYN_HISTORY_DATA : WristCmdConst.CMD_TYPE_SYN_TODAY_DATA);
        heartCmd.setGroupIndex(WristInfoConst.CMD_INDEX_GROUP_MIDDLE_SELF_FIRST);
        heartCmd.setResponse(new byte[] {});
        heartCmd.setLastResponse(new byte[] {});

        byteList.add(0, (byte) 0x08);
        // Selector 0x08 for history and 0x07 for today; buildHeartCmd(false) yields 08 07 01 and
        // then 08 07 02.
        byteList.add(1, isHistory ? (byte) 0x08 : (byte) 0x07);
        byteList.add(2, (byte) 0x01);
        byte[] cmdInfo = ConvertUtils.listToBytes(byteList);
        QNLogUtils.log(TAG, "cmdInfo:" + QNLogUtils.byte2hex(cmdInfo));
        heartCmd.setCmd(cmdInfo);

        cmdList.add(heartCmd);

        WristCmd endHeartCmd = new WristCmd();
        endHeartCmd.setUuid("");
        ArrayList<Byte> endByteList = new ArrayList<>();
        // Unlike sport and sleep, the closing group type here is the today constant even for a
        // history call, while the command type still switches; the running, walk, fitness, ball
        // and swim builders follow this pattern.
        endHeartCmd.setCmdGroupType(WristCmdConst.CMD_TYPE_SYN_TODAY_DATA);
        endHeartCmd.setCmdType(isHistory ? WristCmdConst.CMD_TYPE_SYN_HISTORY_DATA : WristCmdConst.CMD_TYPE_SYN_TODAY_DATA);
        endHeartCmd.setGroupIndex(WristInfoConst.CMD_INDEX_GROUP_MIDDLE_SELF_END);
        endHeartCmd.setResponse(new byte[] {});
        endByteList.add(0, (byte) 0x08);
        endByteList.add(1, isHistory ? (byte) 0x08 : (byte) 0x07);
        endByteList.add(2, (byte) 0x02);
        byte[] endCmdInfo = ConvertUtils.listToBytes(endByteList);
        QNLogUtils.log(TAG, "cmdInfo:" + QNLogUtils.byte2hex(endCmdInfo));
        endHeartCmd.setCmd(endCmdInfo);
        cmdList.add(endHeartCmd);

        QNLogUtils.logAndWrite("构建同步心率查询命令");
        return cmdList;
    }

    //构建手机端开始测量命令
    public static WristCmd buildHealthStartCmd(int groupType) {

        WristCmd startHealthCmd = new WristCmd();

        ArrayList<Byte> byteList = new ArrayList<>();

        startHealthCmd.setCmdGroupType(groupType);
        startHealthCmd.setCmdType(groupType);
        // Uses the plain FIRST index rather than the SELF_FIRST index of the sync pairs, and no
        // last response is set.
        startHealthCmd.setGroupIndex(WristInfoConst.CMD_INDEX_GROUP_FIRST);
        startHealthCmd.setResponse(new byte[] {});
        startHealthCmd.setUuid("");

        // Payload is always 08 01 01; groupType changes only the metadata, never the bytes.
        byteList.add(0, (byte) 0x08);
        byteList.add(1, (byte) 0x01);
        byteList.add(2, (byte) 0x01);
        byte[] cmdInfo = ConvertUtils.listToBytes(byteList);
        QNLogUtils.log(TAG, "cmdInfo:" + QNLogUtils.byte2hex(cmdInfo));
        startHealthCmd.setCmd(cmdInfo);

        // Returned on its own rather than in a list; buildHealthEndCmd builds the matching stop
        // command with the END index.
        return startHealthCmd;
    }


    //构建手机端停止测量命令
    public static WristCmd buildHealthEndCmd(int groupType) {
        WristCmd endHealthCmd = new WristCmd();
        ArrayList<Byte> byteList = new ArrayList<>();
        endHealthCmd.setCmdGroupType(groupType);
        endHealthCmd.setCmdType(groupType);
        // END index pairs with the FIRST index that buildHealthStartCmd sets.
        endHealthCmd.setGroupIndex(WristInfoConst.CMD_INDEX_GROUP_END);
        endHealthCmd.setUuid("");
        endHealthCmd.setResponse(new byte[] {});
        // Payload is always 08 02 00; unlike the sync pairs, the third byte is 0x00 instead of a
        // 0x01 or 0x02 phase.
        byteList.add(0, (byte) 0x08);
        byteList.add(1, (byte) 0x02);
        byteList.add(2, (byte) 0x00);
        byte[] cmdInfo = ConvertUtils.listToBytes(byteList);
        QNLogUtils.log(TAG, "cmdInfo:" + QNLogUtils.byte2hex(cmdInfo));
        endHealthCmd.setCmd(cmdInfo);
        return endHealthCmd;
    }

    //构建同步跑步查询命令
    public static List<WristCmd> buildRunningCmd(boolean isHistory) {
        List<WristCmd> cmdList = new ArrayList<>();

        WristCmd runningCmd = new WristCmd();
        runningCmd.setUuid("");
        ArrayList<Byte> byteList = new ArrayList<>();

        // Opening command tagged from the flag, as in the other sync builders.
        runningCmd.setCmdGroupType(isHistory ? WristCmdConst.CMD_TYPE_SYN_HISTORY_DATA : WristCmdConst.CMD_TYPE_SYN_TODAY_DATA);
        runningCmd.setCmdType(isHistory ? WristCmdConst.CMD_TYPE_SYN_HISTORY_DATA : WristCmdConst.CMD_TYPE_SYN_TODAY_DATA);
        runningCmd.setGroupIndex(WristInfoConst.CMD_INDEX_GROUP_MIDDLE_SELF_FIRST);
        runningCmd.setResponse(new byte[] {});
        runningCmd.setLastResponse(new byte[] {});

        byteList.add(0, (byte) 0x08);
        // Selector 0x0A for history and 0x09 for today, so history is one above today, as with
        // heart, walk, fitness, ball and swim; sport and sleep differ by two.
        byteList.add(1, isHistory ? (byte) 0x0A : (byte) 0x09);
        byteList.add(2, (byte) 0x01);
        byte[] cmdInfo = ConvertUtils.listToBytes(byteList);
        QNLogUtils.log(TAG, "cmdInfo:" + QNLogUtils.byte2hex(cmdInfo));
        runningCmd.setCmd(cmdInfo);

        cmdList.add(runningCmd);

        WristCmd endRunningCmd = new WristCmd();
        endRunningCmd.setUuid("");
        ArrayList<Byte> endByteList = new ArrayList<>();
        // Closing group type stays the today constant for both flag values; only the command type
        // follows the flag.
        endRunningCmd.setCmdGroupType(WristCmdConst.CMD_TYPE_SYN_TODAY_DATA);
        endRunningCmd.setCmdType(isHistory ? WristCmdConst.CMD_TYPE_SYN_HISTORY_DATA : WristCmdConst.CMD_TYPE_SYN_TODAY_DATA);
        endRunningCmd.setGroupIndex(WristInfoConst.CMD_INDEX_GROUP_MIDDLE_SELF_END);
        endRunningCmd.setResponse(new byte[] {});
        endByteList.add(0, (byte) 0x08);
        // Same selector as the opening command, so buildRunningCmd(true) closes with 08 0A 02.
        endByteList.add(1, isHistory ? (byte) 0x0A : (byte) 0x09);
        endByteList.add(2, (byte) 0x02);
        byte[] endCmdInfo = ConvertUtils.listToBytes(endByteList);
        QNLogUtils.log(TAG, "cmdInfo:" + QNLogUtils.byte2hex(endCmdInfo));
        endRunningCmd.setCmd(endCmdInfo);
        cmdList.add(endRunningCmd);

        QNLogUtils.logAndWrite("");
        return cmdList;
    }

    //构建同步行走查询命令
    public static List<WristCmd> buildWalkCmd(boolean isHistory) {
        List<WristCmd> cmdList = new ArrayList<>();
        WristCmd walkCmd = new WristCmd();
        walkCmd.setUuid("");
        ArrayList<Byte> byteList = new ArrayList<>();
        walkCmd.setCmdGroupType(isHistory ? WristCmdConst.CMD_TYPE_SYN_HISTORY_DATA : WristCmdConst.CMD_TYPE_SYN_TODAY_DATA);
        walkCmd.setCmdType(isHistory ? WristCmdConst.CMD_TYPE_SYN_HISTORY_DATA : WristCmdConst.CMD_TYPE_SYN_TODAY_DATA);
        // Same SELF_FIRST then SELF_END pairing as the other sync builders.
        walkCmd.setGroupIndex(WristInfoConst.CMD_INDEX_GROUP_MIDDLE_SELF_FIRST);
        walkCmd.setResponse(new byte[] {});
        walkCmd.setLastResponse(new byte[] {});
        byteList.add(0, (byte) 0x08);
        // Selector 0x1A for history and 0x19 for today; buildWalkCmd(true) yields 08 1A 01 and
        // then 08 1A 02.
        byteList.add(1, isHistory ? (byte) 0x1A : (byte) 0x19);
        byteList.add(2, (byte) 0x01);
        byte[] cmdInfo = ConvertUtils.listToBytes(byteList);
        QNLogUtils.log(TAG, "cmdInfo:" + QNLogUtils.byte2hex(cmdInfo));
        walkCmd.setCmd(cmdInfo);
        cmdList.add(walkCmd);
        WristCmd endWalkCmd = new WristCmd();
        endWalkCmd.setUuid("");
        ArrayList<Byte> endByteList = new ArrayList<>();
        // Closing group type is the today constant whatever the flag, as in the heart builder.
        endWalkCmd.setCmdGroupType(WristCmdConst.CMD_TYPE_SYN_TODAY_DATA);
        endWalkCmd.setCmdType(isHistory ? WristCmdConst.CMD_TYPE_SYN_HISTORY_DATA : WristCmdConst.CMD_TYPE_SYN_TODAY_DATA);
        endWalkCmd.setGroupIndex(WristInfoConst.CMD_INDEX_GROUP_MIDDLE_SELF_END);
        endWalkCmd.setResponse(new byte[] {});
        endByteList.add(0, (byte) 0x08);
        endByteList.add(1, isHistory ? (byte) 0x1A : (byte) 0x19);
        endByteList.add(2, (byte) 0x02);
        byte[] endCmdInfo = ConvertUtils.listToBytes(endByteList);
        QNLogUtils.log(TAG, "cmdInfo:" + QNLogUtils.byte2hex(endCmdInfo));
        endWalkCmd.setCmd(endCmdInfo);
        cmdList.add(endWalkCmd);

        QNLogUtils.logAndWrite("构建同步行走查询命令");
        return cmdList;
    }


    //构建同步健身查询命令
    public static List<WristCmd> buildFitnessCmd(boolean isHistory) {
        List<WristCmd> cmdList = new ArrayList<>();

        WristCmd fitnessCmd = new WristCmd();
        fitnessCmd.setUuid("");
        ArrayList<Byte> byteList = new ArrayList<>();

        fitnessCmd.setCmdGroupType(isHistory ? WristCmdConst.CMD_TYPE_SYN_HISTORY_DATA : WristCmdConst.CMD_TYPE_SYN_TODAY_DATA);
        fitnessCmd.setCmdType(isHistory ? WristCmdConst.CMD_TYPE_SYN_HISTORY_DATA : WristCmdConst.CMD_TYPE_SYN_TODAY_DATA);
        fitnessCmd.setGroupIndex(WristInfoConst.CMD_INDEX_GROUP_MIDDLE_SELF_FIRST);
        fitnessCmd.setResponse(new byte[] {});
        fitnessCmd.setLastResponse(new byte[] {});

        byteList.add(0, (byte) 0x08);
        // Selector 0x2A for history and 0x29 for today; buildFitnessCmd(false) yields 08 29 01 and
        // then 08 29 02.
        byteList.add(1, isHistory ? (byte) 0x2A : (byte) 0x29);
        byteList.add(2, (byte) 0x01);
        byte[] cmdInfo = ConvertUtils.listToBytes(byteList);
        QNLogUtils.log(TAG, "cmdInfo:" + QNLogUtils.byte2hex(cmdInfo));
        fitnessCmd.setCmd(cmdInfo);

        cmdList.add(fitnessCmd);

        WristCmd endFitnessCmd = new WristCmd();
        endFitnessCmd.setUuid("");
        ArrayList<Byte> endByteList = new ArrayList<>();
        // Closing group type fixed to the today constant; the command type still follows the flag.
        endFitnessCmd.setCmdGroupType(WristCmdConst.CMD_TYPE_SYN_TODAY_DATA);
        endFitnessCmd.setCmdType(isHistory ? WristCmdConst.CMD_TYPE_SYN_HISTORY_DATA : WristCmdConst.CMD_TYPE_SYN_TODAY_DATA);
        endFitnessCmd.setGroupIndex(WristInfoConst.CMD_INDEX_GROUP_MIDDLE_SELF_END);
        endFitnessCmd.setResponse(new byte[] {});
        endByteList.add(0, (byte) 0x08);
        endByteList.add(1, isHistory ? (byte) 0x2A : (byte) 0x29);
        endByteList.add(2, (byte) 0x02);
        byte[] endCmdInfo = ConvertUtils.listToBytes(endByteList);
        QNLogUtils.log(TAG, "cmdInfo:" + QNLogUtils.byte2hex(endCmdInfo));
        endFitnessCmd.setCmd(endCmdInfo);
        cmdList.add(endFitnessCmd);

        QNLogUtils.logAndWrite("");
        return cmdList;
    }

    //构建同步球类查询命令
    public static List<WristCmd> buildBallCmd(boolean isHistory) {
        List<WristCmd> cmdList = new ArrayList<>();

        WristCmd ballCmd = new WristCmd();
        ballCmd.setUuid("");
        ArrayList<Byte> byteList = new ArrayList<>();

        ballCmd.setCmdGroupType(isHistory ? WristCmdConst.CMD_TYPE_SYN_HISTORY_DATA : WristCmdConst.CMD_TYPE_SYN_TODAY_DATA);
        ballCmd.setCmdType(isHistory ? WristCmdConst.CMD_TYPE_SYN_HISTORY_DATA : WristCmdConst.CMD_TYPE_SYN_TODAY_DATA);
        ballCmd.setGroupIndex(WristInfoConst.CMD_INDEX_GROUP_MIDDLE_SELF_FIRST);
        ballCmd.setResponse(new byte[] {});
        ballCmd.setLastResponse(new byte[] {});

        byteList.add(0, (byte) 0x08);
        // Selector 0x3A for history and 0x39 for today; a history call yields 08 3A 01 and then 08
        // 3A 02.
        byteList.add(1, isHistory ? (byte) 0x3A : (byte) 0x39);
        byteList.add(2, (byte) 0x01);
        byte[] cmdInfo = ConvertUtils.listToBytes(byteList);
        QNLogUtils.log(TAG, "cmdInfo:" + QNLogUtils.byte2hex(cmdInfo));
        ballCmd.setCmd(cmdInfo);

        cmdList.add(ballCmd);

        WristCmd endBallCmd = new WristCmd();
        endBallCmd.setUuid("");
        ArrayList<Byte> endByteList = new ArrayList<>();
        // Closing group type fixed to the today constant for both flag values.
        endBallCmd.setCmdGroupType(WristCmdConst.CMD_TYPE_SYN_TODAY_DATA);
        endBallCmd.setCmdType(isHistory ? WristCmdConst.CMD_TYPE_SYN_HISTORY_DATA : WristCmdConst.CMD_TYPE_SYN_TODAY_DATA);
        endBallCmd.setGroupIndex(WristInfoConst.CMD_INDEX_GROUP_MIDDLE_SELF_END);

        endBallCmd.setResponse(new byte[] {});
        endByteList.add(0, (byte) 0x08);
        endByteList.add(1, isHistory ? (byte) 0x3A : (byte) 0x39);
        endByteList.add(2, (byte) 0x02);
        byte[] endCmdInfo = ConvertUtils.listToBytes(endByteList);
        QNLogUtils.log(TAG, "cmdInfo:" + QNLogUtils.byte2hex(endCmdInfo));
        endBallCmd.setCmd(endCmdInfo);
        cmdList.add(endBallCmd);
        QNLogUtils.logAndWrite("");
        return cmdList;
    }

    //构建同步游泳查询命令
    public static List<WristCmd> buildSwimCmd(boolean isHistory) {
        List<WristCmd> cmdList = new ArrayList<>();

        WristCmd swimCmd = new WristCmd();
        swimCmd.setUuid("");
        ArrayList<Byte> byteList = new ArrayList<>();

        swimCmd.setCmdGroupType(isHistory ? WristCmdConst.CMD_TYPE_SYN_HISTORY_DATA : WristCmdConst.CMD_TYPE_SYN_TODAY_DATA);
        swimCmd.setCmdType(isHistory ? WristCmdConst.CMD_TYPE_SYN_HISTORY_DATA : WristCmdConst.CMD_TYPE_SYN_TODAY_DATA);
        swimCmd.setGroupIndex(WristInfoConst.CMD_INDEX_GROUP_MIDDLE_SELF_FIRST);
        swimCmd.setResponse(new byte[] {});
        swimCmd.setLastResponse(new byte[] {});

        byteList.add(0, (byte) 0x08);
        // Selector 0x4A for history and 0x49 for today; buildSwimCmd(false) yields 08 49 01 and
        // then 08 49 02.
        byteList.add(1, isHistory ? (byte) 0x4A : (byte) 0x49);
        byteList.add(2, (byte) 0x01);
        byte[] cmdInfo = ConvertUtils.listToBytes(byteList);
        QNLogUtils.log(TAG, "cmdInfo:" + QNLogUtils.byte2hex(cmdInfo));
        swimCmd.setCmd(cmdInfo);

        cmdList.add(swimCmd);

        WristCmd endSwimCmd = new WristCmd();
        endSwimCmd.setUuid("");
        ArrayList<Byte> endByteList = new ArrayList<>();
        // Closing group type fixed to the today constant, matching the running, walk, fitness and
        // ball builders.
        endSwimCmd.setCmdGroupType(WristCmdConst.CMD_TYPE_SYN_TODAY_DATA);
        endSwimCmd.setCmdType(isHistory ? WristCmdConst.CMD_TYPE_SYN_HISTORY_DATA : WristCmdConst.CMD_TYPE_SYN_TODAY_DATA);
        endSwimCmd.setGroupIndex(WristInfoConst.CMD_INDEX_GROUP_MIDDLE_SELF_END);

        endSwimCmd.setResponse(new byte[] {});
        endByteList.add(0, (byte) 0x08);
        endByteList.add(1, isHistory ? (byte) 0x4A : (byte) 0x49);
        endByteList.add(2, (byte) 0x02);
        byte[] endCmdInfo = ConvertUtils.listToBytes(endByteList);
        QNLogUtils.log(TAG, "cmdInfo:" + QNLogUtils.byte2hex(endCmdInfo));
        endSwimCmd.setCmd(endCmdInfo);
        // Closing command is appended second, so list index 1 always holds the 0x02 phase command.
        cmdList.add(endSwimCmd);
        QNLogUtils.logAndWrite("");
        return cmdList;
    }

}
