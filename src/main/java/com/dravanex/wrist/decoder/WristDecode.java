/*
 * Declares decoders for sport, sleep and heart packets, plus a getter that returns the decoded
 * health records.
 */
package com.dravanex.wrist.decoder;

import com.dravanex.wrist.model.response.WristHealthData;

import java.util.ArrayList;

public interface WristDecode {

  void decodeSportData(byte[] value);

  void decodeSleepData(byte[] value);

  void decodeHeartData(byte[] value);

  ArrayList<WristHealthData> fetchHealthDatas();

}
