package com.dravanex.wrist.ble;

public interface SendCmd {
    /**
     * lastStr is a characteristic UUID string that picks the channel and must not be null.
     */
    boolean send(byte[] mdata, String lastStr);
}
