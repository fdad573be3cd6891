/*
 * Holds the device table from the config file for the whole process and answers model lookups from
 * it. QNBleApi.initSdk passes the file text to decodeFileData and hands the result to setFileData.
 * isContainModel and getTargetDeviceData then search the stored models by internal model through
 * findModel. Before a table is set, lookups find nothing and connectOther is 0.
 */
package com.yolanda.health.qnblesdk.utils;

import com.yolanda.health.qnblesdk.bean.FileData;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * 设备信息表（配置文件）工具类
 */
public class QNFileDataUtils {

    /**
     * 能否连接表外的设备，1 为可以
     */
    public static int connectOther;

    /**
     * Replaced whole on each setFileData, and null until the first call.
     */
    private static FileData fileData;

    /**
     * 设置设备信息表
     */
    public static void setFileData(FileData data) {
        // data must not be null, since its connectOther is read at once; the copy keeps the public
        // connectOther in step with the stored table.
        fileData = data;
        connectOther = data.getConnectOther();
    }

    /**
     * 解析配置文件。
     * The JSON keys are FileData's field names; models is an array of
     * {model, method, internalModel, bodyIndexFlag}. Content that is not a JSON object or has no
     * models array throws JSONException. Other missing keys read as null or 0.
     */
    public static FileData decodeFileData(String json) throws JSONException {
        JSONObject object = new JSONObject(json);
        JSONArray array = object.getJSONArray("models");
        FileData data = new FileData();
        // null is given as the fallback because optString otherwise returns an empty string for a
        // missing key.
        data.setAppId(object.optString("appId", null));
        data.setServerType(object.optInt("serverType"));
        data.setPackageNameArray(object.optString("packageNameArray", null));
        data.setConnectOther(object.optInt("connectOther"));
        data.setDefaultModel(object.optString("defaultModel", null));
        data.setDefaultMethod(object.optInt("defaultMethod"));
        data.setDefaultIndexFlag(object.optLong("defaultIndexFlag"));
        data.setUpdateTimeStamp(object.optLong("updateTimeStamp"));
        List<FileData.ModelsBean> models = new ArrayList<>();
        for (int i = 0; i < array.length(); i++) {
            // getJSONObject throws if an entry is not an object, so one bad entry fails the whole
            // decode.
            JSONObject item = array.getJSONObject(i);
            FileData.ModelsBean bean = new FileData.ModelsBean();
            bean.setModel(item.optString("model", null));
            bean.setMethod(item.optInt("method"));
            bean.setInternalModel(item.optString("internalModel", null));
            bean.setBodyIndexFlag(item.optLong("bodyIndexFlag"));
            models.add(bean);
        }
        data.setModels(models);
        return data;
    }

    /**
     * 表中是否有该内部型号（如 "0001"，十六进制不分大小写）
     */
    public static boolean isContainModel(String internalModel) {
        // A null model is never found, because equalsIgnoreCase(null) is false.
        return findModel(internalModel) != null;
    }

    /**
     * 获取该内部型号的设备信息，
     * never null: an unlisted model gets the table's defaultModel,
     * defaultMethod and defaultIndexFlag (all empty before a table is set).
     */
    public static FileData.ModelsBean getTargetDeviceData(String internalModel) {
        FileData.ModelsBean bean = findModel(internalModel);
        if (bean != null) {
            return bean;
        }
        // A fresh bean is built on each call and is not added to the table, so isContainModel for
        // the same model stays false.
        bean = new FileData.ModelsBean();
        bean.setInternalModel(internalModel);
        // Without a table only internalModel is set; model stays null and the numbers stay 0.
        if (fileData != null) {
            bean.setModel(fileData.getDefaultModel());
            bean.setMethod(fileData.getDefaultMethod());
            bean.setBodyIndexFlag(fileData.getDefaultIndexFlag());
        }
        return bean;
    }

    private static FileData.ModelsBean findModel(String internalModel) {
        if (fileData == null || fileData.getModels() == null) {
            return null;
        }
        // Linear scan in list order: the first row whose internalModel matches wins, and rows
        // without an internalModel are skipped.
        for (FileData.ModelsBean bean : fileData.getModels()) {
            if (bean.getInternalModel() != null && bean.getInternalModel().equalsIgnoreCase(internalModel)) {
                return bean;
            }
        }
        return null;
    }
}
