/*
 * Pairs a channel type code from WristCmdConst with a payload for the queue in WristBleManager;
 * setters return this so calls can be chained.
 */
package com.dravanex.wrist.ble;

public class WristCmdModel {
    private int cmdType;
    private byte[] cmd;

    public int getCmdType() {
        return cmdType;
    }

    public WristCmdModel setCmdType(int cmdType) {
        this.cmdType = cmdType;
        return this;
    }

    public byte[] getCmd() {
        return cmd;
    }

    public WristCmdModel setCmd(byte[] cmd) {
        this.cmd = cmd;
        return this;
    }
}
