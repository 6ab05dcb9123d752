package com.common.tools;

import android.content.Context;
import android.text.TextUtils;

import java.util.UUID;

/**
 * The install's own id sent to the app's server as "uuid": made once and kept in the app's
 * preferences.
 */
public class SoundPlayer2 {

    public static String getUuid(Context context) {
        String uuid = PrefUtils.getString(context, "pref_uuid");
        if (TextUtils.isEmpty(uuid)) {
            uuid = UUID.randomUUID().toString();
            PrefUtils.putString(context, "pref_uuid", uuid);
        }
        return uuid;
    }
}
