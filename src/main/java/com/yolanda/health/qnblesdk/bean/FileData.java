/*
 * Holds one config record: app-level settings, a default model with its method and index flag, and
 * a list of per-model entries. Each setter stores its value as given and each getter hands it
 * back, with no checks or copying. A ModelsBean entry can test one bit of its own index flag
 * through isNeedShow, and both toString methods print every field, the outer one printing the list
 * through the entries' own toString.
 */
package com.yolanda.health.qnblesdk.bean;

import java.util.List;

/**
 * Plain holder for a config record with default model settings and per-model entries. No field is
 * checked when set.
 */
public class FileData {

    private String appId;
    private int serverType;
    private String packageNameArray;
    private int connectOther;
    private String defaultModel;
    private int defaultMethod;
    /**
     * Stored as given; the bit test in isNeedShow reads only each entry's bodyIndexFlag, never
     * this field.
     */
    private long defaultIndexFlag;
    private long updateTimeStamp;
    /**
     * Null until set. getModels returns this same list, not a copy, so changes to it show up here.
     */
    private List<ModelsBean> models;

    public String getAppId() {
        return appId;
    }

    public void setAppId(String appId) {
        this.appId = appId;
    }

    public int getServerType() {
        return serverType;
    }

    public void setServerType(int serverType) {
        this.serverType = serverType;
    }

    public String getPackageNameArray() {
        return packageNameArray;
    }

    public void setPackageNameArray(String packageNameArray) {
        this.packageNameArray = packageNameArray;
    }

    public int getConnectOther() {
        return connectOther;
    }

    public void setConnectOther(int connectOther) {
        this.connectOther = connectOther;
    }

    public String getDefaultModel() {
        return defaultModel;
    }

    public void setDefaultModel(String defaultModel) {
        this.defaultModel = defaultModel;
    }

    public int getDefaultMethod() {
        return defaultMethod;
    }

    public void setDefaultMethod(int defaultMethod) {
        this.defaultMethod = defaultMethod;
    }

    public long getDefaultIndexFlag() {
        return defaultIndexFlag;
    }

    public void setDefaultIndexFlag(long defaultIndexFlag) {
        this.defaultIndexFlag = defaultIndexFlag;
    }

    public long getUpdateTimeStamp() {
        return updateTimeStamp;
    }

    public void setUpdateTimeStamp(long updateTimeStamp) {
        this.updateTimeStamp = updateTimeStamp;
    }

    public List<ModelsBean> getModels() {
        return models;
    }

    /**
     * Keeps the caller's list reference, so the caller and this record share one list afterwards;
     * null is accepted and prints as models=null.
     */
    public void setModels(List<ModelsBean> models) {
        this.models = models;
    }

    /**
     * Holds one entry of the models list.
     */
    public static class ModelsBean {

        private String model;
        private int method;
        private String internalModel;
        private long bodyIndexFlag;

        public String getModel() {
            return model;
        }

        public void setModel(String model) {
            this.model = model;
        }

        public int getMethod() {
            return method;
        }

        public void setMethod(int method) {
            this.method = method;
        }

        public String getInternalModel() {
            return internalModel;
        }

        public void setInternalModel(String internalModel) {
            this.internalModel = internalModel;
        }

        public long getBodyIndexFlag() {
            return bodyIndexFlag;
        }

        public void setBodyIndexFlag(long bodyIndexFlag) {
            this.bodyIndexFlag = bodyIndexFlag;
        }

        @Override
        public String toString() {
            // String fields are wrapped in single quotes, so a null model prints as model='null'.
            return "ModelsBean{" +
                    "model='" + model + '\'' +
                    ", method=" + method +
                    ", internalModel='" + internalModel + '\'' +
                    ", bodyIndexFlag=" + bodyIndexFlag +
                    '}';
        }

        /**
         * Tests bit `type` of bodyIndexFlag. For example, with bodyIndexFlag 10 (binary 1010),
         * type 1 gives true, type 2 false and type 3 true. A long shift uses only the low 6 bits
         * of the count, so type 64 acts like 0 and -1 like 63. Only 0 to 63 map to distinct bits.
         */
        public boolean isNeedShow(int type) {
            // The 0x01 mask after the shift keeps only the tested bit, so sign extension from a
            // negative flag cannot leak in; with bodyIndexFlag -1 every type gives true.
            int bit = (int) ((bodyIndexFlag >> type) & 0x01);
            return bit == 0x01 ? true : false;
        }

        /**
         * Writes the low `size` bytes of value in big-endian order, so index 0 gets the highest of
         * them; value 0x1234 with size 2 gives {0x12, 0x34}. A null value throws on unboxing.
         */
        private byte[] intToBytes(Long value, int size) {
            byte[] src = new byte[size];
            for (int i = 0; i < size; i++) {
                // A long shift uses only the low 6 bits of its count, so with size 9 and i 0 the
                // count 64 acts as 0 and the first byte repeats the lowest byte.
                src[i] = (byte) ((value >> 8 * (size - 1 - i)) & 0xFF);
            }
            return src;
        }
    }

    @Override
    public String toString() {
        // The models list is printed by its own toString, which calls ModelsBean.toString for each
        // entry.
        return "FileData{" +
                "appId='" + appId + '\'' +
                ", serverType=" + serverType +
                ", packageNameArray='" + packageNameArray + '\'' +
                ", connectOther=" + connectOther +
                ", defaultModel='" + defaultModel + '\'' +
                ", defaultMethod=" + defaultMethod +
                ", defaultIndexFlag=" + defaultIndexFlag +
                ", updateTimeStamp=" + updateTimeStamp +
                ", models=" + models +
                '}';
    }
}
