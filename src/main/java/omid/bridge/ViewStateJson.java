/*
 * Builds and compares the JSON view-state objects that describe ad views. Pixel values are divided
 * by the stored display density to give dp, and put helpers add the session id, window focus,
 * output-device, obstruction and child-view fields. initialize should run with a Context first, so
 * that density comes from that context and windowManager is set. Otherwise density keeps the
 * system value and the screen size is 0 by 0. isViewEqual compares two trees field by field and
 * recurses into childViews.
 */
package omid.bridge;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Point;
import android.view.Display;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.iab.omid.library.mmadbridge.adsession.OutputDeviceStatus;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import omid.FriendlyObstruction;
import omid.obstruction.ObstructionRegistry.FriendlyObstructionInfo;


/**
 * This class converts dimension values to dp for the view state JSON.
 * All {@link FriendlyObstruction}s are also operated on here.
 */
public class ViewStateJson {
    /**
     * These are the four fields written by createViewState, and areViewStatesEqual compares them
     * as numbers.
     */
    public static String[] rectKeys = new String[]{"x", "y", "width", "height"};
    /**
     * Starts from the system display metrics, so toDp gives a result even if initialize is never
     * called.
     */
    public static float density = Resources.getSystem().getDisplayMetrics().density;
    public static WindowManager windowManager;

    public static void initialize(final Context context) {
        // A null context leaves both density and windowManager as they were.
        if (null != context) {
            density = context.getResources().getDisplayMetrics().density;
            windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        }
    }

    public static float toDp(int pixel) {
        // This is float division: with density 2.75, 550 px gives 200.0 dp, and a density of 1
        // leaves values unchanged.
        return pixel / density;
    }

    public static class ViewSize {
        public final float width;
        public final float height;

        public ViewSize(final float width,
                        final float height) {
            this.width = width;
            this.height = height;
        }
    }

    /**
     * The viewState argument is not read. Without windowManager the result is 0 by 0. getRealSize
     * reports the full display, including system decoration areas.
     */
    public static ViewSize getScreenSize(JSONObject viewState) {
        float width = 0;
        float height = 0;

        if (null != windowManager) {
            Point size = new Point(0, 0);
            Display display = windowManager.getDefaultDisplay();
            display.getRealSize(size);

            width = ViewStateJson.toDp(size.x);
            height = ViewStateJson.toDp(size.y);
        }

        return new ViewSize(width, height);
    }

    public static JSONObject createViewState(int x, int y, int width, int height) {
        JSONObject viewState = new JSONObject();
        try {
            viewState.put("x", toDp(x));
            viewState.put("y", toDp(y));
            viewState.put("width", toDp(width));
            viewState.put("height", toDp(height));
        } catch (JSONException e) {
            // On failure the partly filled object is still returned to the caller.
            DebugLog.logError("Error with creating viewStateObject", e);
        }
        return viewState;
    }

    /**
     * Compares two view state objects key by key, including their
     * friendly obstructions and child views.
     */
    public static boolean isViewEqual(@NonNull JSONObject viewState1, @Nullable JSONObject viewState2) {
        if (viewState1 == null && viewState2 == null) {
            return true;
        }
        else if (viewState1 == null || viewState2 == null) {
            return false;
        }

        // The && chain stops at the first mismatch, so the flat field checks run before the
        // recursive child comparison.
        return areViewStatesEqual(viewState1, viewState2) &&
               isAdSessionIdEqual(viewState1, viewState2) &&
               isOutputDeviceStatusEqual(viewState1, viewState2) &&
               hasWindowFocusEqual(viewState1, viewState2) &&
               areFriendlyObstructionsEqual(viewState1, viewState2) &&
               areChildViewsEqual(viewState1, viewState2);
    }

    public static boolean areChildViewsEqual(JSONObject viewState1, JSONObject viewState2) {
        JSONArray childViews1 = viewState1.optJSONArray("childViews");
        JSONArray childViews2 = viewState2.optJSONArray("childViews");

        if (childViews1 == null && childViews2 == null) {
            return true;
        }
        // This point is reached only if at least one array exists. A missing array on one side
        // makes hasSameArrayLength false, so the loop below runs only when both are non-null and
        // the same length.
        if (!hasSameArrayLength(childViews1, childViews2)) {
            return false;
        }

        for (int i = 0; i < childViews1.length(); i++) {
            // Recurses through isViewEqual, so nested child trees are compared to any depth.
            // Elements that are not objects read as null, and two nulls count as equal.
            if (!isViewEqual(childViews1.optJSONObject(i), childViews2.optJSONObject(i))) {
                return false;
            }
        }
        return true;
    }

    public static boolean areFriendlyObstructionsEqual(JSONObject viewState1, JSONObject viewState2) {
        JSONArray friendlyObstructions1 = viewState1.optJSONArray("isFriendlyObstructionFor");
        JSONArray friendlyObstructions2 = viewState2.optJSONArray("isFriendlyObstructionFor");

        if (friendlyObstructions1 == null && friendlyObstructions2 == null) {
            return true;
        }
        if (!hasSameArrayLength(friendlyObstructions1, friendlyObstructions2)) {
            return false;
        }

        for (int i = 0; i < friendlyObstructions1.length(); i++) {
            // Entries are compared position by position, so the same session ids in a different
            // order count as unequal.
            if (!friendlyObstructions1.optString(i, "").equals(friendlyObstructions2.optString(i, ""))) {
                return false;
            }
        }
        return true;
    }

    public static boolean hasSameArrayLength(JSONArray arr1, JSONArray arr2) {
        if (arr1 == null && arr2 == null) {
            return true;
        }
        if (arr1 == null || arr2 == null) {
            return false;
        }
        return (arr1.length() == arr2.length());
    }

    public static boolean areViewStatesEqual(JSONObject viewState1, JSONObject viewState2) {
        for (String key : rectKeys) {
            // optDouble returns NaN for a missing key, and NaN != NaN, so a view lacking any of
            // the four rect keys never compares equal, not even to itself.
            if (viewState1.optDouble(key) != viewState2.optDouble(key)) {
                return false;
            }
        }
        return true;
    }

    public static boolean isAdSessionIdEqual(JSONObject viewState1, JSONObject viewState2) {
        // Missing ids default to the same fallback value, so two views that both lack an id
        // compare equal.
        return viewState1.optString("adSessionId", "")
                .equals(viewState2.optString("adSessionId", ""));
    }

    public static boolean isOutputDeviceStatusEqual(JSONObject viewState1, JSONObject viewState2) {
        // optBoolean yields false when the key is absent, so a missing flag matches an explicit
        // false.
        return Boolean.valueOf(viewState1.optBoolean("noOutputDevice")).equals(
                viewState2.optBoolean("noOutputDevice"));
    }

    public static boolean hasWindowFocusEqual(JSONObject viewState1, JSONObject viewState2) {
        return Boolean.valueOf(viewState1.optBoolean("hasWindowFocus")).equals(
                viewState2.optBoolean("hasWindowFocus"));
    }

    /**
     * Any failure, including a null json, is logged and ignored. The caller gets no sign that the
     * key was not stored.
     */
    public static void putSafely(final JSONObject json, final String key, final Object value) {
        try {
            // Under org.json put semantics, a null value removes the key instead of storing it.
            json.put(key, value);
        }
        catch (NullPointerException | JSONException e) {
            DebugLog.logError("JSONException during JSONObject.put for name [" + key + "]", e);
        }
    }

    public static void putOutputDeviceStatus(JSONObject viewState, final OutputDeviceStatus outputDeviceStatus) {
        boolean noOutputDevice = isOutputDeviceNotDetected(outputDeviceStatus);
        try {
            viewState.put("noOutputDevice", noOutputDevice);
        }
        catch (JSONException e) {
            DebugLog.logError("Error with setting output device status", e);
        }
    }

    public static boolean isOutputDeviceNotDetected(OutputDeviceStatus outputDeviceStatus) {
        // Only NOT_DETECTED maps to true. UNKNOWN and every other status are stored as false.
        switch (outputDeviceStatus) {
            case NOT_DETECTED:
                return true;

            default:
                return false;
        }
    }

    public static void putAdSessionId(JSONObject viewState, final String adSessionId) {
        try {
            viewState.put("adSessionId", adSessionId);
        }
        catch (JSONException e) {
            DebugLog.logError("Error with setting ad session id", e);
        }
    }

    public static void putHasWindowFocus(JSONObject viewState, final Boolean hasWindowFocus) {
        try {
            // A null Boolean removes the key, which hasWindowFocusEqual then reads as false.
            viewState.put("hasWindowFocus", hasWindowFocus);
        }
        catch (JSONException e) {
            DebugLog.logError("Error with setting has window focus", e);
        }
    }

    public static void putNotVisibleReason(JSONObject viewState, final String reason) {
        try {
            viewState.put("notVisibleReason", reason);
        }
        catch (JSONException e) {
            DebugLog.logError("Error with setting not visible reason", e);
        }
    }

    public static void addChildView(JSONObject viewState, JSONObject childView) {
        try {
            // The childViews array is created on the first child and stored before appending, so
            // later calls append to the same array held by viewState.
            JSONArray childViews = viewState.optJSONArray("childViews");
            if (childViews == null) {
                childViews = new JSONArray();
                viewState.put("childViews", childViews);
            }
            childViews.put(childView);
        }
        catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public static void putScreenSize(JSONObject viewState) {
        // Overwrites width and height in viewState with the screen size in dp.
        ViewSize screenSize = getScreenSize(viewState);
        try {
            // These replace the width and height from createViewState, while x and y keep their
            // values.
            viewState.put("width", screenSize.width);
            viewState.put("height", screenSize.height);
        }
        catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Adds information of each friendly obstruction in the ad view to the JSON object.
     */
    public static void addFriendlyObstructions(JSONObject viewState, FriendlyObstructionInfo friendlyObstructionInfo) {
        FriendlyObstruction obstruction = friendlyObstructionInfo.getFriendlyObstruction();
        JSONArray sessionIds = new JSONArray();
        // Session ids are copied in the iteration order of getFriendlyObstructionFor, and
        // areFriendlyObstructionsEqual later compares them position by position.
        for (String adSessionId : friendlyObstructionInfo.getFriendlyObstructionFor()) {
            sessionIds.put(adSessionId);
        }
        try {
            viewState.put("isFriendlyObstructionFor", sessionIds);
            viewState.put("friendlyObstructionClass", obstruction.getClassName());
            viewState.put("friendlyObstructionPurpose", obstruction.getPurpose());
            viewState.put("friendlyObstructionReason", obstruction.getDescription());
        }
        catch (JSONException e) {
            DebugLog.logError("Error with setting friendly obstruction", e);
        }
    }
}
