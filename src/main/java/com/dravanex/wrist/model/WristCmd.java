/*
 * Holds one command for the band and the data used to match its reply: the raw bytes, the
 * characteristic uuid to write, the first and last expected replies, and flags for skipping the
 * wait or clearing the queue first. It is a plain mutable holder with no checks; cmdGroupType and
 * groupIndex let the sender treat a series of commands as a group.
 */
package com.dravanex.wrist.model;

/**
 * 发送给手环的一条命令，以及用来校验手环回复的数据
 */
public class WristCmd {
    /**
     * 命令组类型，超时或失败时整组移除
     */
    private int cmdGroupType;
    /**
     * 命令类型
     */
    private int cmdType;
    /**
     * 组内序号
     */
    private int groupIndex;
    /**
     * 命令数据
     */
    private byte[] cmd;
    /**
     * 期望的回复（第一条）
     */
    private byte[] response;
    /**
     * 期望的回复（最后一条）
     */
    private byte[] lastResponse;
    /**
     * 写入的特征值uuid
     */
    private String uuid;
    /**
     * 不需要等待手环回复
     */
    private boolean noResponse;
    /**
     * 加入前清空命令队列
     */
    private boolean needClear;

    public WristCmd() {
    }

    public int getCmdGroupType() {
        return cmdGroupType;
    }

    public void setCmdGroupType(int cmdGroupType) {
        this.cmdGroupType = cmdGroupType;
    }

    public void setCmdType(int cmdType) {
        this.cmdType = cmdType;
    }

    public int getGroupIndex() {
        return groupIndex;
    }

    public void setGroupIndex(int groupIndex) {
        this.groupIndex = groupIndex;
    }

    /**
     * The stored array itself is returned, so a caller that changes it changes the queued command;
     * IdoReceiveManager reads it to take the bound phone id after the two header bytes.
     */
    public byte[] getCmd() {
        return cmd;
    }

    public void setCmd(byte[] cmd) {
        this.cmd = cmd;
    }

    public byte[] getResponse() {
        return response;
    }

    public void setResponse(byte[] response) {
        this.response = response;
    }

    public byte[] getLastResponse() {
        return lastResponse;
    }

    public void setLastResponse(byte[] lastResponse) {
        this.lastResponse = lastResponse;
    }

    public String getUuid() {
        return uuid;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }

    public boolean isNoResponse() {
        return noResponse;
    }

    public void setNoResponse(boolean noResponse) {
        this.noResponse = noResponse;
    }

    public boolean isNeedClear() {
        return needClear;
    }

    public void setNeedClear(boolean needClear) {
        this.needClear = needClear;
    }
}
