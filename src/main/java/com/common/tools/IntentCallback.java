/*
 * Single-method callback that hands an Intent result to its caller.
 */
package com.common.tools;

import android.content.Intent;

public interface IntentCallback {
    void onResult(Intent intent);
}
