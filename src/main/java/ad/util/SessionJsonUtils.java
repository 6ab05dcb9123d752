/*
 * Builds and compares the JSON view-state objects used for viewability reporting. Pixel values are
 * converted to density-independent units through the shared static density, which
 * updateDisplayMetrics refreshes from a Context along with the WindowManager used for the real
 * screen size. Until that call, density comes from system resources and the screen size is 0 by 0.
 * Each put helper writes one field and logs a JSONException instead of propagating it.
 * viewStatesEqual compares two view states field by field and recurses through the childViews
 * arrays that addChildView builds.
 */
package ad.util;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Point;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.iab.omid.library.vungle.adsession.OutputDeviceStatus;

import ad.session.manager.ObstructionInfo;

import ad.viewability.ViewRegistry;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SessionJsonUtils {

    /**
     * Read from the system display metrics at class load; replaced by the Context's density in
     * updateDisplayMetrics.
     */
    public static float density = Resources.getSystem().getDisplayMetrics().density;

    /**
     * Stays null until updateDisplayMetrics runs with a non-null Context; while null,
     * getScreenSize reports 0 by 0.
     */
    public static WindowManager windowManager;

    /**
     * The four keys viewRectsEqual compares; they match the keys createRectObject writes.
     */
    public static String[] rectKeys = new String[]{"x", "y", "width", "height"};

    /**
     * An int divided by a float gives a float, so this is not integer division. Example: at
     * density 2.0, 301 px becomes 150.5 dp.
     */
    public static float pxToDp(int px) {
        return px / density;
    }

    /**
     * The viewState argument is not read; the size comes only from the display's real size in
     * pixels, converted to dp.
     */
    public static ScreenSize getScreenSize(JSONObject viewState) {
        float width = 0;
        float height = 0;
        if (windowManager != null) {
            Point point = new Point(0, 0);
            windowManager.getDefaultDisplay().getRealSize(point);
            width = pxToDp(point.x);
            height = pxToDp(point.y);
        }
        return new ScreenSize(width, height);
    }

    public static class ScreenSize {

        public final float width;
        public final float height;

        public ScreenSize(float width, float height) {
            this.width = width;
            this.height = height;
        }
    }

    /**
     * Every value goes through pxToDp, so x = 100 at density 2.0 is stored as 50.0.
     */
    public static JSONObject createRectObject(int x, int y, int width, int height) {
        JSONObject viewState = new JSONObject();
        try {
            viewState.put("x", pxToDp(x));
            viewState.put("y", pxToDp(y));
            viewState.put("width", pxToDp(width));
            viewState.put("height", pxToDp(height));
        } catch (JSONException e) {
            DebugLog.logError("Error with creating viewStateObject", e);
        }

        return viewState;
    }

    /**
     * A null context leaves both density and windowManager unchanged.
     */
    public static void updateDisplayMetrics(Context context) {
        if (context != null) {
            density = context.getResources().getDisplayMetrics().density;
            windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        }
    }

    public static void putHasWindowFocus(JSONObject viewState, Boolean hasWindowFocus) {
        try {
            viewState.put("hasWindowFocus", hasWindowFocus);
        } catch (JSONException e) {
            DebugLog.logError("Error with setting has window focus", e);
        }
    }

    /**
     * All session ids that track this view go into one array under isFriendlyObstructionFor, next
     * to the obstruction's class, purpose and reason.
     */
    public static void putFriendlyObstructions(JSONObject viewState, ViewRegistry.ViewRecord viewRecord) {
        ObstructionInfo trackedView = viewRecord.getTrackedView();

        JSONArray trackedBySessions = new JSONArray();

        for (String sessionId : viewRecord.getSessionIds()) {
            trackedBySessions.put(sessionId);
        }

        try {
            viewState.put("isFriendlyObstructionFor", trackedBySessions);
            viewState.put("friendlyObstructionClass", trackedView.getClassName());
            viewState.put("friendlyObstructionPurpose", trackedView.getPurpose());
            viewState.put("friendlyObstructionReason", trackedView.getDetailReason());
        } catch (JSONException e) {
            DebugLog.logError("Error with setting friendly obstruction", e);
        }
    }

    /**
     * Only NOT_DETECTED is written as true; UNKNOWN and every other status give false.
     */
    public static void putNoOutputDevice(JSONObject viewState, OutputDeviceStatus status) {
        boolean noOutputDeviceDetected = isNoOutputDevice(status);
        try {
            viewState.put("noOutputDevice", noOutputDeviceDetected);
        } catch (JSONException e) {
            DebugLog.logError("Error with setting output device status", e);
        }
    }

    public static boolean isNoOutputDevice(OutputDeviceStatus status) {
        switch (status) {
            case NOT_DETECTED:
                return true;
            default:
                return false;
        }
    }

    public static void putAdSessionId(JSONObject viewState, String adSessionId) {
        try {
            viewState.put("adSessionId", adSessionId);
        } catch (JSONException e) {
            DebugLog.logError("Error with setting ad session id", e);
        }
    }

    /**
     * Also catches NullPointerException, as thrown for a null key, so a failed put is logged and
     * the object is left without that key.
     */
    public static void putSafe(JSONObject object, String key, Object value) {
        try {
            object.put(key, value);
        } catch (NullPointerException | JSONException e) {
            DebugLog.logError("JSONException during JSONObject.put for name [" + key + "]", e);
        }
    }

    /**
     * The childViews array is created on first use and reused afterwards, so repeated calls append
     * children in call order.
     */
    public static void addChildView(JSONObject viewStateWithChildren, JSONObject viewState) {
        try {
            JSONArray childrenViewStates = viewStateWithChildren.optJSONArray("childViews");
            if (childrenViewStates == null) {
                childrenViewStates = new JSONArray();
                viewStateWithChildren.put("childViews", childrenViewStates);
            }
            childrenViewStates.put(viewState);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Writes the key only when the flag is true, so false leaves isPipActive absent. Unboxing
     * requires a non-null Boolean.
     */
    public static void putIsPipActive(JSONObject viewState, Boolean pipCompatible) {
        if (pipCompatible) {
            try {
                viewState.put("isPipActive", pipCompatible);
            } catch (JSONException e) {
                DebugLog.logError("Error with setting is picture-in-picture active", e);
            }
        }
    }

    /**
     * Overwrites width and height in viewState with the screen size in dp, which is 0 if no
     * WindowManager has been set.
     */
    public static void putScreenSize(JSONObject viewState) {
        ScreenSize screenSize = getScreenSize(viewState);
        try {
            viewState.put("width", screenSize.width);
            viewState.put("height", screenSize.height);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public static void putNotVisibleReason(JSONObject viewState, String notVisibleReason) {
        try {
            viewState.put("notVisibleReason", notVisibleReason);
        } catch (JSONException e) {
            DebugLog.logError("Error with setting not visible reason", e);
        }
    }

    /**
     * Comparison stops at the first differing part. isPipActive, notVisibleReason and the
     * obstruction class, purpose and reason take no part, so states that differ only in those
     * count as equal.
     */
    public static boolean viewStatesEqual(@NonNull JSONObject a, @Nullable JSONObject b) {
        // childViewsEqual passes null here when an array entry is not an object, so a is checked
        // despite its annotation.
        if (a == null && b == null) {
            return true;
        } else if (a == null || b == null) {
            return false;
        }

        return viewRectsEqual(a, b)
                && adSessionIdEqual(a, b)
                && noOutputDeviceEqual(a, b)
                && hasWindowFocusEqual(a, b)
                && friendlyObstructionsEqual(a, b)
                && childViewsEqual(a, b);
    }

    public static boolean childViewsEqual(JSONObject a, JSONObject b) {
        JSONArray childViewsA = a.optJSONArray("childViews");
        JSONArray childViewsB = b.optJSONArray("childViews");

        if (childViewsA == null && childViewsB == null) {
            return true;
        }

        // If only one side has the array, haveSameLength returns false, which also keeps the loop
        // below from reading a null array.
        if (!haveSameLength(childViewsA, childViewsB)) {
            return false;
        }

        // Children are compared pairwise by position, so the same children in a different order
        // are unequal.
        for (int i = 0; i < childViewsA.length(); i++) {
            JSONObject childA = childViewsA.optJSONObject(i);
            JSONObject childB = childViewsB.optJSONObject(i);

            if (!viewStatesEqual(childA, childB)) {
                return false;
            }
        }

        return true;
    }

    public static boolean friendlyObstructionsEqual(JSONObject a, JSONObject b) {
        JSONArray friendlyObstructionsA = a.optJSONArray("isFriendlyObstructionFor");
        JSONArray friendlyObstructionsB = b.optJSONArray("isFriendlyObstructionFor");

        if (friendlyObstructionsA == null && friendlyObstructionsB == null) {
            return true;
        }

        if (!haveSameLength(friendlyObstructionsA, friendlyObstructionsB)) {
            return false;
        }

        for (int i = 0; i < friendlyObstructionsA.length(); i++) {
            // A missing or non-string entry reads as the empty string.
            String strA = friendlyObstructionsA.optString(i, "");
            String strB = friendlyObstructionsB.optString(i, "");

            if (!strA.equals(strB)) {
                return false;
            }
        }

        return true;
    }

    public static boolean haveSameLength(JSONArray a, JSONArray b) {
        if (a == null && b == null) {
            return true;
        } else if (a == null || b == null) {
            return false;
        }

        return a.length() == b.length();
    }

    public static boolean hasWindowFocusEqual(JSONObject a, JSONObject b) {
        // optBoolean yields false for a missing key, so an absent hasWindowFocus equals an
        // explicit false.
        Boolean aHasWindowFocus = a.optBoolean("hasWindowFocus");
        Boolean bHasWindowFocus = b.optBoolean("hasWindowFocus");

        return aHasWindowFocus.equals(bHasWindowFocus);
    }

    public static boolean noOutputDeviceEqual(JSONObject a, JSONObject b) {
        // As with window focus, a missing noOutputDevice reads as false.
        Boolean aNoOutputDevice = a.optBoolean("noOutputDevice");
        Boolean bNoOutputDevice = b.optBoolean("noOutputDevice");

        return aNoOutputDevice.equals(bNoOutputDevice);
    }

    public static boolean adSessionIdEqual(JSONObject a, JSONObject b) {
        // A missing adSessionId reads as the empty string and so equals an empty id.
        String aAdSessionId = a.optString("adSessionId", "");
        String bAdSessionId = b.optString("adSessionId", "");

        return aAdSessionId.equals(bAdSessionId);
    }

    public static boolean viewRectsEqual(JSONObject a, JSONObject b) {
        for (String key : rectKeys) {
            // optDouble gives NaN for a missing key, and NaN != NaN is true, so a rectangle key
            // missing from both states makes them unequal.
            if (a.optDouble(key) != b.optDouble(key)) {
                return false;
            }
        }
        return true;
    }
}
