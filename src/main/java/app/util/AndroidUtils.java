/*
 * Static helpers for screen metrics, view measuring, the current process name, the time zone and
 * one shared preferences file. Preference reads and writes all go through getAppPreferences, and
 * those guarded against a null context skip it. Density-based conversions fall back to 1 when the
 * reported density is not positive.
 */
package app.util;

import android.app.ActivityManager;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Process;
import android.view.View;
import android.view.ViewGroup;

import java.util.Iterator;
import java.util.List;
import java.util.TimeZone;

public class AndroidUtils {
    public static boolean isPrivacyAccepted(Context context) {
        return getPrefBoolean(context, "pref_privacy", false);
    }

    public static float getScreenWidthDp(Context context) {
        // Width in dp plus 0.5, kept as a float; e.g. 1080 px at density 3 give 360.5.
        return (float) context.getResources().getDisplayMetrics().widthPixels / (context.getResources().getDisplayMetrics().density > 0.0F ? context.getResources().getDisplayMetrics().density : 1.0F) + 0.5F;
    }

    public static int getDensityInt(Context context) {
        try {
            // The cast truncates, so density 2.75 gives 2 and 0.75 gives 0; any exception gives 1.
            return (int) (context.getResources().getDisplayMetrics().density > 0.0F ? context.getResources().getDisplayMetrics().density : 1.0F);
        } catch (Exception e) {
            e.printStackTrace();
            return 1;
        }
    }

    public static String getCurrentProcessName(Context context) {
        if (context == null) {
            return null;
        } else {
            // Returns null if the list is empty or no entry matches this pid.
            ActivityManager activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
            List processInfoList = activityManager.getRunningAppProcesses();
            if (processInfoList != null && processInfoList.size() != 0) {
                Iterator iterator = processInfoList.iterator();

                ActivityManager.RunningAppProcessInfo appProcInfo;
                // Skips null entries and entries of other pids until the one for this process is
                // found.
                do {
                    if (!iterator.hasNext()) {
                        return null;
                    }

                    appProcInfo = (ActivityManager.RunningAppProcessInfo) iterator.next();
                } while (appProcInfo == null || appProcInfo.pid != Process.myPid());

                return appProcInfo.processName;
            } else {
                return null;
            }
        }
    }

    public static int getScreenHeight(Context context) {
        return context.getApplicationContext().getResources().getDisplayMetrics().heightPixels;
    }

    public static int getScreenWidth(Context context) {
        return context.getApplicationContext().getResources().getDisplayMetrics().widthPixels;
    }

    public static SharedPreferences getAppPreferences(Context context) {
        return context.getSharedPreferences("_preferences", Context.MODE_MULTI_PROCESS);
    }

    public static float getStatusBarHeight(Context context) {
        int statusBarHeight = 0;
        // Reads the platform's status_bar_height dimen; the height stays 0 when the id lookup
        // returns 0.
        int resourceId = context.getApplicationContext().getResources().getIdentifier("status_bar_height", "dimen", "android");
        if (resourceId > 0) {
            statusBarHeight = context.getApplicationContext().getResources().getDimensionPixelSize(resourceId);
        }

        return (float) statusBarHeight;
    }

    public static boolean isChinaRegion(Context context) {
        // The region is judged only by the default time zone id being Asia/Shanghai; the context
        // is not used.
        return isChinaTimeZone();
    }

    public static boolean isChinaTimeZone() {
        return "Asia/Shanghai".equals(TimeZone.getDefault().getID());
    }

    public static int[] measureView(View child) {
        ViewGroup.LayoutParams lp = child.getLayoutParams();
        if (lp == null) {
            // A view without layout params is measured as if match-parent wide and wrap-content
            // high.
            lp = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }

        // The parent spec 0 is UNSPECIFIED, so a positive lp.width yields an exact width while
        // match or wrap leave the width unconstrained.
        int childWidthSpec = ViewGroup.getChildMeasureSpec(0, 0, lp.width);
        int lpHeight = lp.height;
        int childHeightSpec;
        // Only a positive lp.height is exact; 0, match and wrap are measured unconstrained.
        if (lpHeight > 0) {
            childHeightSpec = View.MeasureSpec.makeMeasureSpec(lpHeight, View.MeasureSpec.EXACTLY);
        } else {
            childHeightSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        }

        child.measure(childWidthSpec, childHeightSpec);
        return new int[]{child.getMeasuredWidth(), child.getMeasuredHeight()};
    }

    public static int pxToDp(Context context, float pxValue) {
        try {
            float scale = context.getResources().getDisplayMetrics().density > 0.0F ? context.getResources().getDisplayMetrics().density : 1.0F;
            // Adding 0.5 rounds to nearest; e.g. 100 px at density 3 give (int)(33.33 + 0.5) = 33.
            return (int) (pxValue / scale + 0.5F);
        } catch (Exception e) {
            e.printStackTrace();
            return 1;
        }
    }

    public static void saveFloat(Context context, String key, float value) {
        if (context != null) {
            SharedPreferences.Editor editor = getAppPreferences(context).edit();
            editor.putFloat(key, value);
            editor.apply();
        }

    }

    public static boolean getPrefBoolean(Context context, String key, boolean defaultValue) {
        return context != null ? getAppPreferences(context).getBoolean(key, defaultValue) : defaultValue;
    }

    public static int measureHeight(View child) {
        return measureView(child)[1];
    }

    public static float getPrefFloat(Context context, String key) {
        // -2 is returned for a missing key and -3 for a null context.
        return context != null ? getAppPreferences(context).getFloat(key, -2.0F) : -3.0F;
    }

    public static int getFullScreenHeight(Context context) {
        // Adds the status bar height to the display height; e.g. 2340 + 63 give 2403.
        return (int) ((float) getScreenHeight(context) + getStatusBarHeight(context));
    }
}
