package com.common.tools;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.HashSet;
import java.util.Set;

/**
 * All helpers share one preferences file, "_preferences", and accept a null Context. Reads then
 * return a fixed fallback, and writes do nothing.
 */
public class PrefUtils {
    private PrefUtils() {
        throw new UnsupportedOperationException("u can't instantiate me...");
    }

    public static long getNewTime(Context context) {
        return getLong(context, "pref_new_time", 0L);
    }
    public static boolean getBoolean(Context context, String str, boolean z) {
        SharedPreferences preferences = getPreferences(context);
        // A null context yields false, not the caller's default. So isMusic(null) is false even
        // though its stored default is true.
        return preferences != null ? preferences.getBoolean(str, z) : false;
    }

    public static boolean isBuy(Context context) {
        return getBoolean(context, "BUY", false);
    }

    public static int getInt(Context context, String str, int i) {
        SharedPreferences preferences = getPreferences(context);
        // As with getBoolean, a null context gives 0 rather than i. getJigsawPiece(null) returns
        // 0, not 9.
        return preferences != null ? preferences.getInt(str, i) : 0;
    }

    public static int getJigsawPiece(Context context) {
        return getInt(context, "pref_jigsaw_piece", 9);
    }

    public static int getLaunchCount(Context context) {
        return getInt(context, "pref_launch_count", 0);
    }

    public static long getLong(Context context, String str, long j) {
        SharedPreferences preferences = getPreferences(context);
        return preferences != null ? preferences.getLong(str, j) : 0L;
    }

    public static boolean isShowNewApp(Context context) {
        return getBoolean(context, "pref_show_new_app", true);
    }

    public static boolean isPrivacy(Context context) {
        return getBoolean(context, "pref_privacy", false);
    }

    public static Set<String> getStringSet(Context context, String str) {
        SharedPreferences preferences = getPreferences(context);
        // The set returned for a stored key belongs to SharedPreferences and must not be modified
        // in place.
        return preferences != null ? preferences.getStringSet(str, new HashSet()) : new HashSet();
    }

    public static SharedPreferences getPreferences(Context context) {
        if (context != null) {
            // Mode 4 is the value of Context.MODE_MULTI_PROCESS. Changing the name or mode changes
            // which stored values every accessor sees.
            return context.getSharedPreferences("_preferences", 4);
        }
        return null;
    }

    public static boolean isSubscribe(Context context) {
        return getBoolean(context, "SUBSCRIBE", false);
    }

    public static String getString(Context context, String str) {
        SharedPreferences preferences = getPreferences(context);
        return preferences != null ? preferences.getString(str, "") : "";
    }

    public static boolean isMusic(Context context) {
        return getBoolean(context, "pref_music", true);
    }

    public static boolean isAdRewardRecorded(Context context, String str) {
        return getStringSet(context, "pref_ad_reward").contains(str);
    }

    public static boolean isVoicePrompt(Context context) {
        SharedPreferences preferences = getPreferences(context);
        return preferences != null ? preferences.getBoolean("voice_prompt", true) : false;
    }

    public static boolean isSound(Context context) {
        return getBoolean(context, "pref_sound", true);
    }

    public static void putBoolean(Context context, String key, boolean value) {
        SharedPreferences preferences = getPreferences(context);
        if (preferences != null) {
            SharedPreferences.Editor edit = preferences.edit();
            edit.putBoolean(key, value);
            // commit() writes synchronously on the calling thread. Its result is dropped here,
            // unlike in addStringToSet.
            edit.commit();
        }
    }

    public static void setJigsawPiece(Context context, int i) {
        putInt(context, "pref_jigsaw_piece", i);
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

    public static boolean addStringToSet(Context context, String str, String str2) {
        SharedPreferences preferences = getPreferences(context);
        if (preferences != null) {
            SharedPreferences.Editor edit = preferences.edit();
            HashSet stringSet = (HashSet) preferences.getStringSet(str, new HashSet());
            // Adds to a copy, because editing the stored set in place and putting that same
            // instance back is not reliably persisted.
            Set hashSet = new HashSet(stringSet);
            hashSet.add(str2);
            edit.putStringSet(str, hashSet);
            // Returns commit's result, or false for a null context. Adding a string already
            // present still commits an unchanged set.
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

    public static void setLaunchCount(Context context, int i) {
        putInt(context, "pref_launch_count", i);
    }

    public static void setMusic(Context context, boolean z) {
        putBoolean(context, "pref_music", z);
    }

    public static void setNewTime(Context context, long j) {
        putLong(context, "pref_new_time", j);
    }

    public static void setShowNewApp(Context context, boolean z) {
        putBoolean(context, "pref_show_new_app", z);
    }

    /**
     * Only ever stores true; nothing here clears the flag.
     */
    public static void setPrivacy(Context context) {
        putBoolean(context, "pref_privacy", true);
    }

    public static void addAdReward(Context context, String str) {
        addStringToSet(context, "pref_ad_reward", str);
    }

    public static void setSound(Context context, boolean z) {
        putBoolean(context, "pref_sound", z);
    }

    /**
     * A key never written reads as 0, the epoch, so time checks treat it as long past.
     */
    public static long getLongValue(Context context, String str) {
        return getLong(context, str, 0);
    }

    public static void setLong(Context context, String str, long j) {
        putLong(context, str, j);
    }
}
