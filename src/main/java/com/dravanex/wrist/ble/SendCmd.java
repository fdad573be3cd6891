package com.dravanex.wrist.ble;

public interface SendCmd {
    /**
     * characteristicUuid is a characteristic UUID string that picks the channel and must not be null.
     */
    boolean send(byte[] data, String characteristicUuid);
}
