/*
 * Splits a firmware image into 4096-byte sections and 20-byte packets, and builds the WristCmd
 * objects for an OTA upgrade written to the 0000ff01 characteristic. setOtaDatas stores the image,
 * computes the total packet count and resets the progress counters. startCheckWriteSection reads
 * the device's reply to the previous section, rewinds one section if needed, and returns the start
 * command for the next section. wirteSectionData returns one data packet per call and advances
 * sendPacketNum, and finishOTA sends the image size and a 16-bit sum of the whole image. The
 * counters live in one shared instance, so setOtaDatas has to run before the other instance
 * methods, which read otaDatas.
 */
package com.dravanex.wrist.utils;

import android.content.Context;
import android.content.Intent;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.dravanex.qnble.utils.QNLogUtils;
import com.dravanex.wrist.model.WristCmd;
import com.dravanex.wrist.constant.WristCmdConst;
import com.dravanex.wrist.constant.WristInfoConst;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.util.ArrayList;

/**
 * ota 指令类
 */

public class OTAUpgradeCmdUtils {

    private static String TAG = OTAUpgradeCmdUtils.class.getSimpleName();
    /**
     * 205 packets cover one section: 204 packets of 20 bytes give 4080 bytes, and a final 16-byte
     * packet completes the 4096.
     */
    public static final int MAX_SECTION_PACKET_NUM = 205;//每一段发送包的数量
    public static final int MAX_SECITON_SIZE = 1024 * 4;//每段发送4k的数据
    /**
     * Created lazily by getInstance, so every caller of getInstance shares the progress counters
     * below.
     */
    private static OTAUpgradeCmdUtils instance;
    //发送包的总数量
    private int sendPacketTotalNum;
    //发送包的数量
    private int sendPacketNum = 0;
    //发送的段数
    private int sectionNum = 0;
    //段内数据的大小
    private int sectionSize = 0;
    //段的校验号
    private int sectionCRC = 0;
    //ota升级数据
    private byte[] otaDatas;

    public static OTAUpgradeCmdUtils getInstance() {
        if (null == instance) {
            instance = new OTAUpgradeCmdUtils();
        }
        return instance;
    }

    public int getSendPacketTotalNum() {
        return sendPacketTotalNum;
    }

    public void setSendPacketTotalNum(int sendPacketTotalNum) {
        this.sendPacketTotalNum = sendPacketTotalNum;
    }

    public int getSendPacketNum() {
        return sendPacketNum;
    }

    public void setSendPacketNum(int sendPacketNum) {
        this.sendPacketNum = sendPacketNum;
    }

    public int getSectionNum() {
        return sectionNum;
    }

    public void setSectionNum(int sectionNum) {
        this.sectionNum = sectionNum;
    }


    public byte[] getOtaDatas() {
        return otaDatas;
    }

    /**
     * Derives sendPacketTotalNum as 205 packets per full 4096-byte section, plus one packet per
     * started 20 bytes of the remainder. For 10000 bytes, 2 full sections give 410, and the
     * 1808-byte remainder gives 90 full packets plus 1 for the last 8 bytes, so the total is 501.
     * The counters are reset so a new upgrade starts from section 0.
     */
    public void setOtaDatas(byte[] otaDatas) {
        this.otaDatas = otaDatas;
        int remainder = otaDatas.length % MAX_SECITON_SIZE;
        if (remainder == 0) {//刚好是分段的整数
            sendPacketTotalNum = (otaDatas.length / MAX_SECITON_SIZE) * MAX_SECTION_PACKET_NUM;
        } else {
            if (remainder % 20 == 0) {
                sendPacketTotalNum = (otaDatas.length / MAX_SECITON_SIZE) * MAX_SECTION_PACKET_NUM + (remainder / 20);
            } else {
                sendPacketTotalNum = (otaDatas.length / MAX_SECITON_SIZE) * MAX_SECTION_PACKET_NUM + (remainder / 20 + 1);
            }
        }
        sectionSize = 0;
        sendPacketNum = 0;
        sectionNum = 0;
        sectionCRC = 0;
    }

    /**
     * 通知OTA进度信息
     *
     * @param context 上下文
     * @param type    类型
     */
    public static void sendBroadCast(Context context, String type, byte[] datas) {
        // Sent through LocalBroadcastManager, so only receivers registered with it inside this app
        // for ACTION_OTA_UPGRADE get the type and data extras.
        Intent intent = new Intent("ACTION_OTA_UPGRADE");
        intent.putExtra("EXTRA_OTA_UPGRADE_TYPE", type);
        intent.putExtra("EXTRA_OTA_UPGRADE_DATA", datas);
        LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
    }

    /**
     * 开始写段数据
     */
    public WristCmd startCheckWriteSection(byte[] data) {
        //解析一下OTA_ACK，如果校验号正确
        if (sectionNum != 0 && data != null) {
            // The reply is parsed only after a section has been started (sectionNum above 0). Byte
            // 3 being zero marks a write-section reply, and bytes 6 and 7 then hold its checksum.
            if (data[3] == 0) {//是写段数据返回  而不是校验返回
                // Little-endian: byte 6 = 0x34 and byte 7 = 0x12 give a check of 0x1234.
                int check = (data[7] & 0xff) << 8 | (data[6] & 0xff);
                //返回的段校验  和app 保存的段数据校验不一致，启动重发
                if ((check & 0xffff) != (sectionCRC & 0xffff)) {
                    QNLogUtils.logAndWrite(TAG, "SECTION resend:" + sectionNum + " check device:" + check + " check app:" + sectionCRC);
                    // Stepping sectionNum back and setting sendPacketNum to that section's first
                    // packet makes the next header and packets repeat the same section. With
                    // sectionNum 3, a mismatch resends section 2 starting at packet 410.
                    sectionNum--;
                    sendPacketNum = sectionNum * MAX_SECTION_PACKET_NUM;
                }
            } else {//校验返回
                // Any reply whose byte 3 is not zero rewinds one section in the same way, with no
                // checksum compared.
                sectionNum--;
                sendPacketNum = sectionNum * MAX_SECTION_PACKET_NUM;
            }
        }

        // A full 4096-byte section is written while at least 4096 bytes remain. Otherwise this is
        // the last, partial section (which may also take 205 packets, when 4081 to 4095 bytes
        // remain). When no packets remain, null signals that every section has been started.
        if (otaDatas.length - sectionNum * MAX_SECITON_SIZE >= MAX_SECITON_SIZE) {//继续组装的段满4k的情况
            sectionSize = MAX_SECITON_SIZE;
        } else {//段数据不够4k的情况

            if ((sendPacketTotalNum - sendPacketNum) == 0) {
                return null;
            }
            sectionSize = otaDatas.length % MAX_SECITON_SIZE;
        }
        // The section checksum is the plain sum of its unsigned bytes. It is kept unmasked here,
        // and only its low 16 bits are compared with the reply and sent in the header.
        sectionCRC = 0;
        for (int i = 0; i < sectionSize; i++) {
            // Bytes are read from sectionNum * 4096 onward, the section about to be announced.
            int value = otaDatas[sectionNum * MAX_SECITON_SIZE + i];
            value = value & 0xff;
            sectionCRC = sectionCRC + value;
        }
        WristCmd wristCmd = startWriteSection(sectionCRC, sectionSize, sectionNum);
        // Incrementing only after building makes sectionNum count started sections, which is why
        // the rewind above subtracts one to reach the last one.
        sectionNum++;//写段数+1
        return wristCmd;
    }

    /**
     * 开始写段，发送段数据的标志
     *
     * @param check   段校验号
     * @param size    当段的大小，默认是4k  也就是0x1000
     * @param address 数据基地址
     */
    private WristCmd startWriteSection(int check, int size, int address) {
        // The section index becomes a byte address, so section 2 starts at 8192.
        address = address * MAX_SECITON_SIZE;
        WristCmd otaCmd = new WristCmd();
        int index = 0;
        ArrayList<Byte> byteList = new ArrayList<>();
        otaCmd.setCmdGroupType(WristCmdConst.CMD_TYPE_OTA_WRITE_START_NEW);
        otaCmd.setCmdType(WristCmdConst.CMD_TYPE_OTA_WRITE_START_NEW);
        otaCmd.setGroupIndex(WristInfoConst.CMD_INDEX_GROUP_UNIQUE);
        otaCmd.setUuid("0000ff01-0000-1000-8000-00805f9b34fb");
        otaCmd.setNoResponse(true);
        // The payload is 10 bytes: the 0x14 0x13 command code, then a 4-byte address, a 2-byte
        // size and a 2-byte checksum, each little-endian. Section 2 holding 1808 bytes gives 00 20
        // 00 00 for the address and 10 07 for the size.
        byteList.add(index, (byte) 0x14);//命令码 2byte，命令0x1413,0x14
        index = index + 1;
        byteList.add(index, (byte) 0x13);
        index = index + 1;
        byteList.add(index, (byte) (address & 0xFF));
        index = index + 1;
        byteList.add(index, (byte) ((address & 0xFF00) >> 8));
        index = index + 1;
        byteList.add(index, (byte) ((address & 0xFF0000) >> 16));
        index = index + 1;
        // The shift sign-extends when the top bit is set, but the cast to byte keeps only the low
        // 8 bits, so the top address byte comes out right.
        byteList.add(index, (byte) ((address & 0xFF000000) >> 24));
        index = index + 1;
        byteList.add(index, (byte) (size & 0xFF));
        index = index + 1;
        byteList.add(index, (byte) ((size & 0xFF00) >> 8));
        index = index + 1;
        byteList.add(index, (byte) (check & 0xFF));
        index = index + 1;
        byteList.add(index, (byte) ((check & 0xFF00) >> 8));
        byte[] cmdInfo = ConvertUtils.listToBytes(byteList);
        QNLogUtils.logAndWrite(TAG, "开始写命令");
        otaCmd.setCmd(cmdInfo);
        return otaCmd;
    }

    /**
     * 开始写段数据 每20个字节发送一个
     *
     * @param context 上下文
     */
    public WristCmd wirteSectionData(Context context) {
        byte[] dataPacket;//组装的发送包数据
        int dataOffset;//段包数据的起始位置
        //查出当前段包的起始节点
        if ((sendPacketNum % MAX_SECTION_PACKET_NUM) == 0) {//刚好是段包数的整数倍
            dataOffset = (sendPacketNum / MAX_SECTION_PACKET_NUM) * MAX_SECITON_SIZE;
        } else {
            dataOffset = (sendPacketNum / MAX_SECTION_PACKET_NUM) * MAX_SECITON_SIZE + (sendPacketNum % MAX_SECTION_PACKET_NUM) * 20;
        }
        //所有的数据包已经发送完毕
        if (sendPacketNum == sendPacketTotalNum) {
            return null;
        }

        // The image's last packet is always a 20-byte array. When fewer bytes remain, the copy
        // fills only the front and the rest stays zero.
        if (sendPacketNum == sendPacketTotalNum - 1) {//组装剩余的包  小于20个字节或者等于20个字节
            dataPacket = new byte[20];
            System.arraycopy(otaDatas, dataOffset, dataPacket, 0, otaDatas.length - dataOffset);
        } else {
            // Packet 204 of each section (sendPacketNum 204, 409, ...) carries the 16 bytes from
            // 4080 to 4095, so each section ends exactly on its 4096-byte boundary.
            if (((sendPacketNum + 1) % MAX_SECTION_PACKET_NUM) == 0) {//剩余一个段的最后16个字节的数据
                dataPacket = new byte[16];
                System.arraycopy(otaDatas, dataOffset, dataPacket, 0, 16);
            } else {
                dataPacket = new byte[20];
                System.arraycopy(otaDatas, dataOffset, dataPacket, 0, 20);
            }
        }
        WristCmd wristcmd = getSecitonData(dataPacket);
        // The counter advances only after the packet is built, so repeated calls return the
        // packets in order.
        sendPacketNum++;//发包数+1
        QNLogUtils.logAndWrite(TAG, "发送的包数=" + sendPacketNum + "，总包数=" + sendPacketTotalNum);
        return wristcmd;
    }

    /**
     * 组装默认的写数据命令包
     *
     * @param dataPacket 每段包的数据
     */
    private WristCmd getSecitonData(byte[] dataPacket) {
        int index = 0;
        WristCmd otaCmd = new WristCmd();
        ArrayList<Byte> byteList = new ArrayList<>();
        otaCmd.setCmdGroupType(WristCmdConst.CMD_TYPE_OTA_WRITE_PROGRESS_NEW);
        otaCmd.setCmdType(WristCmdConst.CMD_TYPE_OTA_WRITE_PROGRESS_NEW);
        otaCmd.setGroupIndex(WristInfoConst.CMD_INDEX_GROUP_UNIQUE);
        otaCmd.setUuid("0000ff01-0000-1000-8000-00805f9b34fb");
        otaCmd.setNoResponse(true);//ota升级直接发送数据，不需要等待设备端的命令确认
        // The packet bytes are sent as they are, with no command code or header in front.
        for (int i = 0; i < dataPacket.length; i++) {
            byteList.add(index, dataPacket[i]);
            index = index + 1;
        }
        byte[] cmdInfo = ConvertUtils.listToBytes(byteList);
        otaCmd.setCmd(cmdInfo);
        return otaCmd;
    }


    /**
     * 结束升级
     *
     * @return 完成命令
     */
    public WristCmd finishOTA() {
        WristCmd otaCmd = new WristCmd();
        int index = 0;
        ArrayList<Byte> byteList = new ArrayList<>();
        otaCmd.setCmdGroupType(WristCmdConst.CMD_TYPE_OTA_WRITE_FINISH_NEW);
        otaCmd.setCmdType(WristCmdConst.CMD_TYPE_OTA_WRITE_FINISH_NEW);
        otaCmd.setGroupIndex(WristInfoConst.CMD_INDEX_GROUP_UNIQUE);
        otaCmd.setUuid("0000ff01-0000-1000-8000-00805f9b34fb");
        otaCmd.setNoResponse(true);//ota升级直接发送数据，不需要等待设备端的命令确认
        // The payload is 8 bytes: the 0x15 0x04 command code, the image length in 4 little-endian
        // bytes, and the 16-bit image checksum in 2. A 10000-byte image gives 10 27 00 00 for the
        // length.
        int size = otaDatas.length;
        int crc = WristBleUtils.getOTACRC(otaDatas);
        byteList.add(index, (byte) 0x15);//命令码 2byte，命令0x1504,0x15
        index = index + 1;
        byteList.add(index, (byte) 0x04);
        index = index + 1;
        byteList.add(index, (byte) (size & 0xFF));
        index = index + 1;
        byteList.add(index, (byte) ((size & 0xFF00) >> 8));
        index = index + 1;
        byteList.add(index, (byte) ((size & 0xFF0000) >> 16));
        index = index + 1;
        byteList.add(index, (byte) ((size & 0xFF000000) >> 24));//四个字节的升级数据大小
        index = index + 1;
        byteList.add(index, (byte) (crc & 0xFF));
        index = index + 1;
        byteList.add(index, (byte) ((crc & 0xFF00) >> 8));
        byte[] cmdInfo = ConvertUtils.listToBytes(byteList);
        QNLogUtils.logAndWrite(TAG, "升级结束");
        otaCmd.setCmd(cmdInfo);
        return otaCmd;
    }

    /**
     * 读取ota升级文件
     *
     * @param filepath 文件路径
     */
    public static byte[] ReadOTAFileBinary(String filepath) {
        // Reads the whole file into one array sized by available(). On IOException the trace is
        // printed and a two-byte array is returned instead of throwing.
        byte[] binaryData;
        File file = new File(filepath);
        try {
            FileInputStream fis = new FileInputStream(file);
            int length = fis.available();
            binaryData = new byte[length];
            fis.read(binaryData);
            fis.close();
        } catch (IOException e) {
            e.printStackTrace();
            binaryData = new byte[]{1, 1};
        }
        return binaryData;
    }

    /**
     * 获取到可以读取里面的数据
     */
    public WristCmd getReadCmd() {
        // Builds a progress-type command with the same characteristic and no-response flag as the
        // data packets, but no payload is set on it.
        WristCmd otaCmd = new WristCmd();
        otaCmd.setCmdGroupType(WristCmdConst.CMD_TYPE_OTA_WRITE_PROGRESS_NEW);
        otaCmd.setCmdType(WristCmdConst.CMD_TYPE_OTA_WRITE_PROGRESS_NEW);
        otaCmd.setGroupIndex(WristInfoConst.CMD_INDEX_GROUP_UNIQUE);
        otaCmd.setUuid("0000ff01-0000-1000-8000-00805f9b34fb");
        otaCmd.setNoResponse(true);
        return otaCmd;
    }


}
