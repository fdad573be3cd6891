/*
 * Holds one queued BLE operation: a type that picks the target characteristic and the bytes to
 * write; the setters return this so calls chain.
 */
package com.dravanex.wrist.ble;

/**
 * 描述：手环需要发送的命令类
 */
public class WristCommand {
    //命令的类型 1：af1 0：af6 2：ff01
    private int type;
    //命令内容的数据
    private byte[] data;

    public int getType() {
        return type;
    }

    public WristCommand setType(int type) {
        this.type = type;
        return this;
    }

    public byte[] getData() {
        return data;
    }

    public WristCommand setData(byte[] data) {
        this.data = data;
        return this;
    }

}
