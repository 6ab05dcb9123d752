/*
 * Static wrappers over one SharedPreferences file, "_preferences", opened in multi-process mode.
 * Every getter returns a fallback when the context is null, and every setter commits
 * synchronously. Named accessors fix the keys and defaults for privacy, purchase, subscription,
 * sound, music and launch-count values, plus a string set of recorded rewards.
 */
package com.common.tools;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.HashSet;
import java.util.Set;

public class PrefUtils {
    private PrefUtils() {
        // Throwing here also blocks instantiation through reflection, not just through a direct
        // constructor call.
        throw new UnsupportedOperationException("u can't instantiate me...");
    }

    public static long getNewTime(Context context) {
        return getLong(context, "pref_new_time", 0L);
    }
    /**
     * A null context returns false regardless of defValue, so isShowNewApp(null) is false even
     * though its stored default is true.
     */
    public static boolean getBoolean(Context context, String key, boolean defValue) {
        SharedPreferences preferences = getPreferences(context);
        return preferences != null ? preferences.getBoolean(key, defValue) : false;
    }

    public static boolean isBuy(Context context) {
        return getBoolean(context, "BUY", false);
    }

    public static int getInt(Context context, String key, int defValue) {
        SharedPreferences preferences = getPreferences(context);
        // As with getBoolean, a null context gives 0 rather than defValue. getJigsawPiece(null) returns
        // 0, not 9.
        return preferences != null ? preferences.getInt(key, defValue) : 0;
    }

    public static int getJigsawPiece(Context context) {
        return getInt(context, "pref_jigsaw_piece", 9);
    }

    public static int getLaunchCount(Context context) {
        return getInt(context, "pref_launch_count", 0);
    }

    /**
     * As with getInt, a null context returns 0 rather than defValue.
     */
    public static long getLong(Context context, String key, long defValue) {
        SharedPreferences preferences = getPreferences(context);
        return preferences != null ? preferences.getLong(key, defValue) : 0L;
    }

    public static boolean isShowNewApp(Context context) {
        return getBoolean(context, "pref_show_new_app", true);
    }

    public static boolean isPrivacy(Context context) {
        return getBoolean(context, "pref_privacy", false);
    }

    /**
     * A missing key or a null context gives a new empty set, never null.
     */
    public static Set<String> getStringSet(Context context, String key) {
        SharedPreferences preferences = getPreferences(context);
        return preferences != null ? preferences.getStringSet(key, new HashSet()) : new HashSet();
    }

    /**
     * Every accessor checks for this null and treats it as "no storage".
     */
    public static SharedPreferences getPreferences(Context context) {
        if (context != null) {
            // Changing the name or mode changes which stored values every accessor sees.
            return context.getSharedPreferences("_preferences", Context.MODE_MULTI_PROCESS);
        }
        return null;
    }

    public static boolean isSubscribe(Context context) {
        return getBoolean(context, "SUBSCRIBE", false);
    }

    public static String getString(Context context, String key) {
        SharedPreferences preferences = getPreferences(context);
        return preferences != null ? preferences.getString(key, "") : "";
    }

    public static boolean isMusic(Context context) {
        return getBoolean(context, "pref_music", true);
    }

    /**
     * Checks whether the string was previously stored with addAdReward.
     */
    public static boolean isAdRewardRecorded(Context context, String str) {
        return getStringSet(context, "pref_ad_reward").contains(str);
    }

    /**
     * Reads directly with the same fallbacks as getBoolean: default true, but false for a null
     * context.
     */
    public static boolean isVoicePrompt(Context context) {
        SharedPreferences preferences = getPreferences(context);
        return preferences != null ? preferences.getBoolean("voice_prompt", true) : false;
    }

    public static boolean isSound(Context context) {
        return getBoolean(context, "pref_sound", true);
    }

    /**
     * commit writes synchronously and blocks the caller; its result is ignored here.
     */
    public static void putBoolean(Context context, String key, boolean value) {
        SharedPreferences preferences = getPreferences(context);
        if (preferences != null) {
            SharedPreferences.Editor edit = preferences.edit();
            edit.putBoolean(key, value);
            edit.commit();
        }
    }

    public static void setJigsawPiece(Context context, int pieces) {
        putInt(context, "pref_jigsaw_piece", pieces);
    }

    public static void putLong(Context context, String key, long value) {
        SharedPreferences preferences = getPreferences(context);
        if (preferences != null) {
            SharedPreferences.Editor edit = preferences.edit();
            edit.putLong(key, value);
            edit.commit();
        }
    }

    public static void putInt(Context context, String key, int value) {
        SharedPreferences preferences = getPreferences(context);
        if (preferences != null) {
            SharedPreferences.Editor edit = preferences.edit();
            edit.putInt(key, value);
            edit.commit();
        }
    }

    /**
     * Copies the stored set before adding, because the set returned by getStringSet must not be
     * modified in place. Adding a duplicate leaves the contents unchanged but still commits.
     * Returns the commit result, or false for a null context.
     */
    public static boolean addStringToSet(Context context, String key, String value) {
        SharedPreferences preferences = getPreferences(context);
        if (preferences != null) {
            SharedPreferences.Editor edit = preferences.edit();
            HashSet stringSet = (HashSet) preferences.getStringSet(key, new HashSet());
            Set hashSet = new HashSet(stringSet);
            hashSet.add(value);
            edit.putStringSet(key, hashSet);
            return edit.commit();
        } else {
            return false;
        }
    }

    public static void putString(Context context, String key, String value) {
        SharedPreferences preferences = getPreferences(context);
        if (preferences != null) {
            SharedPreferences.Editor edit = preferences.edit();
            edit.putString(key, value);
            edit.commit();
        }
    }

    public static void setLaunchCount(Context context, int count) {
        putInt(context, "pref_launch_count", count);
    }

    public static void setMusic(Context context, boolean enabled) {
        putBoolean(context, "pref_music", enabled);
    }

    public static void setNewTime(Context context, long time) {
        putLong(context, "pref_new_time", time);
    }

    public static void setShowNewApp(Context context, boolean show) {
        putBoolean(context, "pref_show_new_app", show);
    }

    /**
     * Only ever stores true; no method here clears the flag.
     */
    public static void setPrivacy(Context context) {
        putBoolean(context, "pref_privacy", true);
    }

    public static void addAdReward(Context context, String str) {
        addStringToSet(context, "pref_ad_reward", str);
    }

    public static void setSound(Context context, boolean enabled) {
        putBoolean(context, "pref_sound", enabled);
    }

    /**
     * Default 0, so a key never written makes shouldRequestAd treat the last time as the epoch.
     */
    public static long getLongValue(Context context, String key) {
        return getLong(context, key, 0);
    }

    public static void setLong(Context context, String key, long value) {
        putLong(context, key, value);
    }
}
