/*
 * Result callback carrying a payload of type T together with the status code and message.
 */
package com.yolanda.health.qnblesdk.listener;

/**
 * 带数据的操作结果回调，code与msg取自CheckStatus
 */
public interface QNObjCallback<T> {

    void onResult(T data, int code, String msg);
}
