/*
 * Body shape choices; buildUser's shorter overloads default to SHAPE_NONE.
 */
package com.yolanda.health.qnblesdk.constant;

/**
 * 用户体型。
 * QNUser parcels it by ordinal, so the order must not change.
 */
public enum UserShape {
    SHAPE_NONE,
    SHAPE_SLIM,
    SHAPE_NORMAL,
    SHAPE_STRONG,
    SHAPE_PLIM
}
