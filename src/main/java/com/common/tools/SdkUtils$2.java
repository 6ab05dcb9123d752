/*
 * Captures List<MenuItem> as a Gson TypeToken so the element type survives erasure.
 */
package com.common.tools;

import com.common.model.MenuItem;
import com.google.gson.reflect.TypeToken;

import java.util.List;

class SdkUtils$2 extends TypeToken<List<MenuItem>> {
    public SdkUtils$2() {
    }
}
