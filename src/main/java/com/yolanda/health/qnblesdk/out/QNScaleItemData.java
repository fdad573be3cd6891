/*
 * Serializable holder for one measured indicator: a name, an int type, a double value and an int
 * valueType. Each is set and read through plain accessors with no checks. Only the default
 * constructor exists, so unset numbers stay 0 and name stays null.
 */
package com.yolanda.health.qnblesdk.out;

import java.io.Serializable;

/**
 * 测量结果中的一项指标
 */
public class QNScaleItemData implements Serializable {

    /**
     * 指标名称
     */
    private String name;
    /**
     * 指标类型
     */
    private int type;
    /**
     * 指标的值
     */
    private double value;
    /**
     * 值的类型
     */
    private int valueType;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public double getValue() {
        return value;
    }

    public void setValue(double value) {
        this.value = value;
    }

    public int getValueType() {
        return valueType;
    }

    public void setValueType(int valueType) {
        this.valueType = valueType;
    }
}
