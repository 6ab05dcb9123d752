/*
 * Static helpers that turn animation JSON into an AnimationModel and map its string and number
 * settings onto Android animation values. parseAnimationModel reads each field with a default and
 * hands keyframes and transform origin to their own parsers. The controller later passes the
 * stored values through toRepeatCount, toRepeatMode, createInterpolator and resolveOffset.
 */
package app.animation;

import android.animation.ValueAnimator;
import android.text.TextUtils;
import android.util.Pair;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.Interpolator;
import android.view.animation.LinearInterpolator;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.TreeMap;

import app.json.JsonArrayParser;

import org.json.JSONArray;
import org.json.JSONObject;

public class AnimationUtils2 {

    /**
     * Any name not listed, like "linear", falls through to a LinearInterpolator.
     */
    public static Interpolator createInterpolator(String name) {
        switch (name) {
            case "ease_in":
                return new AccelerateInterpolator();
            case "ease_in_out":
                return new AccelerateDecelerateInterpolator();
            case "ease_out":
                return new DecelerateInterpolator();
            case "linear":
            default:
                return new LinearInterpolator();
        }
    }

    /**
     * Returns a pixel offset along a side of the given length. With length 200, empty or "center"
     * gives 100, "left" gives 0, "bottom" gives 200, "25%" gives 50 and "30" gives 30. Both "abc%"
     * and "12.5" fall back to 100 because neither parses.
     */
    public static int resolveOffset(String position, int length) {
        final int defaultOffset = length / 2;
        if (TextUtils.isEmpty(position)) {
            return defaultOffset;
        }

        switch (position) {
            case "left":
            case "top":
                return 0;
            case "right":
            case "bottom":
                return length;
            case "center":
                return defaultOffset;
            default:
                if (position.endsWith("%")) {
                    float percent;
                    final String basePercent = position.substring(0, position.length() - 1);
                    try {
                        percent = Float.parseFloat(basePercent);
                    } catch (NumberFormatException e) {
                        return defaultOffset;
                    }

                    // The percent is computed in float and then truncated, so "33.3%" of 100 gives
                    // 33.
                    return (int) (length * percent / 100);
                }

                try {
                    return Integer.parseInt(position);
                } catch (NumberFormatException e) {
                    // fall back to the default offset
                }

                break;
        }

        return defaultOffset;
    }

    public static AnimationModel parseAnimationModel(JSONObject json) {
        if (json == null) {
            return null;
        }

        final AnimationModel model = new AnimationModel();
        // A missing delay or duration reads as 0, playCount as 1, timingFunction as "linear", and
        // playDirection as an empty string, which toRepeatMode maps to RESTART.
        model.setDelay(json.optLong("delay"));
        model.setDuration(json.optLong("duration"));
        model.setPlayCount(json.optInt("playCount", 1));
        model.setPlayDirection(json.optString("playDirection"));
        model.setTransformOrigin(parseTransformOrigin(json.optString("transformOrigin")));
        model.setTimingFunction(json.optString("timingFunction", "linear"));
        model.setEffect(json.optJSONObject("effect"));
        model.setKeyFrames(parseKeyframes(json.optJSONArray("keyframes")));

        return model;
    }

    /**
     * Regroups the frame list by property, so [{"offset":0,"alpha":"0"},{"offset":1,"alpha":"1"}]
     * becomes {alpha: {0.0="0", 1.0="1"}}. Entries that are not objects are skipped, and the
     * offset key never becomes a property. A later frame with the same offset for the same
     * property replaces the earlier value. A null or empty array returns null.
     */
    public static Map<String, TreeMap<Float, String>> parseKeyframes(JSONArray keyFrames) {
        if (keyFrames == null || keyFrames.length() <= 0) {
            return null;
        }

        final Map<String, TreeMap<Float, String>> keyframesMap = new HashMap<>();

        for (int i = 0; i < keyFrames.length(); i++) {
            final JSONObject keyFrame = keyFrames.optJSONObject(i);
            if (keyFrame == null) {
                continue;
            }

            final float offset = (float) keyFrame.optDouble("offset");
            final Iterator<String> iterator = keyFrame.keys();
            while (iterator.hasNext()) {
                final String key = iterator.next();
                final TreeMap<Float, String> valueTreeMap = keyframesMap.get(key);

                if (TextUtils.equals(key, "offset")) {
                    continue;
                }

                if (keyframesMap.containsKey(key) && valueTreeMap != null) {
                    valueTreeMap.put(offset, keyFrame.optString(key));
                } else {
                    final TreeMap<Float, String> treeMap = new TreeMap<>();
                    final Pair<Float, String> floatStringPair = new Pair<>(offset, keyFrame.optString(key));
                    treeMap.put(offset, keyFrame.optString(key));
                    keyframesMap.put(key, treeMap);
                }
            }
        }

        return keyframesMap;
    }

    /**
     * Returns {0, 0} unless the string parses to an array of exactly two entries, in which case
     * each entry is read as a double and narrowed to float.
     */
    public static float[] parseFloatPair(String info) {
        final float[] itemIntegerValuesale = {0, 0};

        final JSONArray json = JsonArrayParser.parse(info, null);
        if (json == null || json.length() != 2) {
            return itemIntegerValuesale;
        }

        itemIntegerValuesale[0] = (float) json.optDouble(0);
        itemIntegerValuesale[1] = (float) json.optDouble(1);

        return itemIntegerValuesale;
    }

    /**
     * Expects a two-entry array string such as ["left", "50%"], and any other input, including an
     * empty one, yields null.
     */
    public static AnimationModel.TransformOrigin parseTransformOrigin(String info) {
        if (TextUtils.isEmpty(info)) {
            return null;
        }

        final JSONArray json = JsonArrayParser.parse(info, null);
        if (json == null || json.length() != 2) {
            return null;
        }

        final AnimationModel.TransformOrigin transformOrigin = new AnimationModel.TransformOrigin();
        transformOrigin.pivotX = json.optString(0);
        transformOrigin.pivotY = json.optString(1);

        return transformOrigin;
    }

    /**
     * Maps a total play count to ValueAnimator's extra repeats: 3 gives 2, both 1 and 0 give 0,
     * and any negative value gives INFINITE.
     */
    public static int toRepeatCount(int playCount) {
        if (playCount < 0) {
            return ValueAnimator.INFINITE;
        } else if (playCount == 0) {
            return 0;
        }

        return playCount - 1;
    }

    /**
     * Only "alternate" reverses the direction on each repeat, and every other value restarts from
     * the beginning.
     */
    public static int toRepeatMode(String playDirection) {
        switch (playDirection) {
            case "alternate":
                return ValueAnimator.REVERSE;
            case "normal":
            default:
                return ValueAnimator.RESTART;
        }
    }
}
