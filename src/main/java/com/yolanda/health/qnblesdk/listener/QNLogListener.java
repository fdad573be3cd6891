/*
 * Single callback receiving one SDK log line as text.
 */
package com.yolanda.health.qnblesdk.listener;

/**
 * SDK日志的监听
 */
public interface QNLogListener {

    void onLog(String log);
}
