package com.yolanda.health.qnblesdk.listener;

/**
 * 设置给SDK的秤数据监听
 */
public interface QNDataListener extends QNScaleDataListener {
}
