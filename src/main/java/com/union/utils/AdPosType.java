package com.union.utils;

/**
 * Where a banner sits in its container: the adapters turn each value into RelativeLayout rules.
 */
public enum AdPosType {
    CENTER_BOTTOM, CENTER_TOP, LEFT_TOP, LEFT_BOTTOM, RIGHT_TOP, RIGHT_BOTTOM, CENTER_NONE, CENTER_CENTER
}
