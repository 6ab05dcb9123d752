/*
 * Single-method callback that hands a raw HashMap result to its caller.
 */
package com.common.tools;

import java.util.HashMap;

public interface MapCallback {
    void onResult(HashMap value);
}
