package com.dravanex.wrist.utils;

import com.dravanex.qnble.utils.QNLogUtils;
import com.dravanex.wrist.model.WristCmd;

import java.util.ArrayList;
import java.util.List;

public class HealthCmdUtils {

    private static final String TAG = "HealthCmdUtils";


    //构建同步运动查询命令
    public static List<WristCmd> buildSportCmd(boolean isHistory) {
        List<WristCmd> cmdList = new ArrayList<>();

        WristCmd sportCmd = new WristCmd();
        sportCmd.setUuid("");
        ArrayList<Byte> byteList = new ArrayList<>();

        sportCmd.setCmdGroupType(isHistory ? 1005 : 1004);
        sportCmd.setCmdType(isHistory ? 1005 : 1004);
        sportCmd.setGroupIndex(21);
        if(isHistory) {
            sportCmd.setResponse(new byte[] {});
            sportCmd.setLastResponse(new byte[] {});
        }else{
            sportCmd.setResponse(new byte[] {});
            sportCmd.setLastResponse(new byte[] {});
        }

        byteList.add(0, (byte) 0x08);
        byteList.add(1, isHistory ? (byte) 0x05 : (byte) 0x03);
        byteList.add(2, (byte) 0x01);
        byte[] cmdInfo = ConvertUtils.listToBytes(byteList);
        QNLogUtils.log(TAG, "cmdInfo:" + QNLogUtils.byte2hex(cmdInfo));
        sportCmd.setCmd(cmdInfo);

        cmdList.add(sportCmd);

        WristCmd endSportCmd = new WristCmd();
        endSportCmd.setUuid("");
        ArrayList<Byte> endByteList = new ArrayList<>();
        endSportCmd.setCmdGroupType(1006);
        endSportCmd.setCmdType(isHistory ? 1005 : 1004);
        endSportCmd.setGroupIndex(23);
        endSportCmd.setResponse(new byte[] {});
        endByteList.add(0, (byte) 0x08);
        endByteList.add(1, isHistory ? (byte) 0x05 : (byte) 0x03);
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

        sleepCmd.setCmdGroupType(isHistory ? 1005 : 1004);
        sleepCmd.setCmdType(isHistory ? 1005 : 1004);
        sleepCmd.setGroupIndex(21);

        sleepCmd.setResponse(new byte[] {});
        sleepCmd.setLastResponse(new byte[] {});

        byteList.add(0, (byte) 0x08);
        byteList.add(1, isHistory ? (byte) 0x06 : (byte) 0x04);
        byteList.add(2, (byte) 0x01);
        byte[] cmdInfo = ConvertUtils.listToBytes(byteList);
        QNLogUtils.log(TAG, "cmdInfo:" + QNLogUtils.byte2hex(cmdInfo));
        sleepCmd.setCmd(cmdInfo);

        cmdList.add(sleepCmd);

        WristCmd endSleepCmd = new WristCmd();
        endSleepCmd.setUuid("");
        ArrayList<Byte> endByteList = new ArrayList<>();
        endSleepCmd.setCmdGroupType(1006);
        endSleepCmd.setCmdType(isHistory ? 1005 : 1004);
        endSleepCmd.setGroupIndex(23);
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

        heartCmd.setCmdGroupType(isHistory ? 1005 : 1004);
        heartCmd.setCmdType(isHistory ? 1005 : 1004);
        heartCmd.setGroupIndex(21);
        heartCmd.setResponse(new byte[] {});
        heartCmd.setLastResponse(new byte[] {});

        byteList.add(0, (byte) 0x08);
        byteList.add(1, isHistory ? (byte) 0x08 : (byte) 0x07);
        byteList.add(2, (byte) 0x01);
        byte[] cmdInfo = ConvertUtils.listToBytes(byteList);
        QNLogUtils.log(TAG, "cmdInfo:" + QNLogUtils.byte2hex(cmdInfo));
        heartCmd.setCmd(cmdInfo);

        cmdList.add(heartCmd);

        WristCmd endHeartCmd = new WristCmd();
        endHeartCmd.setUuid("");
        ArrayList<Byte> endByteList = new ArrayList<>();
        endHeartCmd.setCmdGroupType(1004);
        endHeartCmd.setCmdType(isHistory ? 1005 : 1004);
        endHeartCmd.setGroupIndex(23);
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
        startHealthCmd.setGroupIndex(11);
        startHealthCmd.setResponse(new byte[] {});
        startHealthCmd.setUuid("");

        byteList.add(0, (byte) 0x08);
        byteList.add(1, (byte) 0x01);
        byteList.add(2, (byte) 0x01);
        byte[] cmdInfo = ConvertUtils.listToBytes(byteList);
        QNLogUtils.log(TAG, "cmdInfo:" + QNLogUtils.byte2hex(cmdInfo));
        startHealthCmd.setCmd(cmdInfo);

        return startHealthCmd;
    }


    //构建手机端停止测量命令
    public static WristCmd buildHealthEndCmd(int groupType) {
        WristCmd endHealthCmd = new WristCmd();
        ArrayList<Byte> byteList = new ArrayList<>();
        endHealthCmd.setCmdGroupType(groupType);
        endHealthCmd.setCmdType(groupType);
        endHealthCmd.setGroupIndex(13);
        endHealthCmd.setUuid("");
        endHealthCmd.setResponse(new byte[] {});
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

        runningCmd.setCmdGroupType(isHistory ? 1005 : 1004);
        runningCmd.setCmdType(isHistory ? 1005 : 1004);
        runningCmd.setGroupIndex(21);
        runningCmd.setResponse(new byte[] {});
        runningCmd.setLastResponse(new byte[] {});

        byteList.add(0, (byte) 0x08);
        byteList.add(1, isHistory ? (byte) 0x0A : (byte) 0x09);
        byteList.add(2, (byte) 0x01);
        byte[] cmdInfo = ConvertUtils.listToBytes(byteList);
        QNLogUtils.log(TAG, "cmdInfo:" + QNLogUtils.byte2hex(cmdInfo));
        runningCmd.setCmd(cmdInfo);

        cmdList.add(runningCmd);

        WristCmd endRunningCmd = new WristCmd();
        endRunningCmd.setUuid("");
        ArrayList<Byte> endByteList = new ArrayList<>();
        endRunningCmd.setCmdGroupType(1004);
        endRunningCmd.setCmdType(isHistory ? 1005 : 1004);
        endRunningCmd.setGroupIndex(23);
        endRunningCmd.setResponse(new byte[] {});
        endByteList.add(0, (byte) 0x08);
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
        walkCmd.setCmdGroupType(isHistory ? 1005 : 1004);
        walkCmd.setCmdType(isHistory ? 1005 : 1004);
        walkCmd.setGroupIndex(21);
        walkCmd.setResponse(new byte[] {});
        walkCmd.setLastResponse(new byte[] {});
        byteList.add(0, (byte) 0x08);
        byteList.add(1, isHistory ? (byte) 0x1A : (byte) 0x19);
        byteList.add(2, (byte) 0x01);
        byte[] cmdInfo = ConvertUtils.listToBytes(byteList);
        QNLogUtils.log(TAG, "cmdInfo:" + QNLogUtils.byte2hex(cmdInfo));
        walkCmd.setCmd(cmdInfo);
        cmdList.add(walkCmd);
        WristCmd endWalkCmd = new WristCmd();
        endWalkCmd.setUuid("");
        ArrayList<Byte> endByteList = new ArrayList<>();
        endWalkCmd.setCmdGroupType(1004);
        endWalkCmd.setCmdType(isHistory ? 1005 : 1004);
        endWalkCmd.setGroupIndex(23);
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

        fitnessCmd.setCmdGroupType(isHistory ? 1005 : 1004);
        fitnessCmd.setCmdType(isHistory ? 1005 : 1004);
        fitnessCmd.setGroupIndex(21);
        fitnessCmd.setResponse(new byte[] {});
        fitnessCmd.setLastResponse(new byte[] {});

        byteList.add(0, (byte) 0x08);
        byteList.add(1, isHistory ? (byte) 0x2A : (byte) 0x29);
        byteList.add(2, (byte) 0x01);
        byte[] cmdInfo = ConvertUtils.listToBytes(byteList);
        QNLogUtils.log(TAG, "cmdInfo:" + QNLogUtils.byte2hex(cmdInfo));
        fitnessCmd.setCmd(cmdInfo);

        cmdList.add(fitnessCmd);

        WristCmd endFitnessCmd = new WristCmd();
        endFitnessCmd.setUuid("");
        ArrayList<Byte> endByteList = new ArrayList<>();
        endFitnessCmd.setCmdGroupType(1004);
        endFitnessCmd.setCmdType(isHistory ? 1005 : 1004);
        endFitnessCmd.setGroupIndex(23);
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

        ballCmd.setCmdGroupType(isHistory ? 1005 : 1004);
        ballCmd.setCmdType(isHistory ? 1005 : 1004);
        ballCmd.setGroupIndex(21);
        ballCmd.setResponse(new byte[] {});
        ballCmd.setLastResponse(new byte[] {});

        byteList.add(0, (byte) 0x08);
        byteList.add(1, isHistory ? (byte) 0x3A : (byte) 0x39);
        byteList.add(2, (byte) 0x01);
        byte[] cmdInfo = ConvertUtils.listToBytes(byteList);
        QNLogUtils.log(TAG, "cmdInfo:" + QNLogUtils.byte2hex(cmdInfo));
        ballCmd.setCmd(cmdInfo);

        cmdList.add(ballCmd);

        WristCmd endBallCmd = new WristCmd();
        endBallCmd.setUuid("");
        ArrayList<Byte> endByteList = new ArrayList<>();
        endBallCmd.setCmdGroupType(1004);
        endBallCmd.setCmdType(isHistory ? 1005 : 1004);
        endBallCmd.setGroupIndex(23);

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

        swimCmd.setCmdGroupType(isHistory ? 1005 : 1004);
        swimCmd.setCmdType(isHistory ? 1005 : 1004);
        swimCmd.setGroupIndex(21);
        swimCmd.setResponse(new byte[] {});
        swimCmd.setLastResponse(new byte[] {});

        byteList.add(0, (byte) 0x08);
        byteList.add(1, isHistory ? (byte) 0x4A : (byte) 0x49);
        byteList.add(2, (byte) 0x01);
        byte[] cmdInfo = ConvertUtils.listToBytes(byteList);
        QNLogUtils.log(TAG, "cmdInfo:" + QNLogUtils.byte2hex(cmdInfo));
        swimCmd.setCmd(cmdInfo);

        cmdList.add(swimCmd);

        WristCmd endSwimCmd = new WristCmd();
        endSwimCmd.setUuid("");
        ArrayList<Byte> endByteList = new ArrayList<>();
        endSwimCmd.setCmdGroupType(1004);
        endSwimCmd.setCmdType(isHistory ? 1005 : 1004);
        endSwimCmd.setGroupIndex(23);

        endSwimCmd.setResponse(new byte[] {});
        endByteList.add(0, (byte) 0x08);
        endByteList.add(1, isHistory ? (byte) 0x4A : (byte) 0x49);
        endByteList.add(2, (byte) 0x02);
        byte[] endCmdInfo = ConvertUtils.listToBytes(endByteList);
        QNLogUtils.log(TAG, "cmdInfo:" + QNLogUtils.byte2hex(endCmdInfo));
        endSwimCmd.setCmd(endCmdInfo);
        cmdList.add(endSwimCmd);
        QNLogUtils.logAndWrite("");
        return cmdList;
    }

}
