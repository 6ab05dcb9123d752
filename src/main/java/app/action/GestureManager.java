/*
 * Holds the dq entries parsed for one ox view, keyed by each entry's mn(). parse builds the map.
 * startTimer, startTwist, startShake and startAll pass this manager to chosen entries via dq(this)
 * before calling dq(). dispatchTouch offers a MotionEvent to "tap", then to "slide". As
 * TriggerListener, onTrigger runs each Action through an ActionHandler bound to the view field.
 */
package app.action;

import android.text.TextUtils;
import android.view.MotionEvent;

import com.bytedance.adsdk.ugeno.iw.ox.d;
import com.bytedance.adsdk.ugeno.iw.ox.dq;
import com.bytedance.adsdk.ugeno.iw.ox.p;
import com.bytedance.adsdk.ugeno.ox.ox;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.action.TriggerConfig.Action;
import app.handler.ActionHandler;

public class GestureManager implements TriggerListener {

    public ox view;
    public Map<String, dq> behaviorsByName;

    /**
     * Holds the last tap result. It is reassigned only when a "tap" entry of type p exists;
     * otherwise the value from an earlier dispatchTouch call decides the early return.
     */
    public boolean consumed;

    public GestureManager(ox view, Map<String, dq> behaviorsByName) {
        this.view = view;
        this.behaviorsByName = behaviorsByName;
    }

    /**
     * 解析可能配置了的多个手势操作方案。
     */
    public static GestureManager parse(ox view, String gesture) {
        if (view == null || TextUtils.isEmpty(gesture)) {
            return null;
        }
        try {

            // Text that isn't a JSON array throws JSONException, which is printed below and turns
            // into a null result.
            JSONArray array = new JSONArray(gesture);
            if (array.length() <= 0) {
                return null;
            }
            Map<String, dq> map = new HashMap<>();

            for (int i = 0; i < array.length(); i++) {
                JSONObject json = array.optJSONObject(i);
                if (json == null) {
                    continue;
                }
                // Built by dq.OooO00o_2.OooO00o from the view's context, the view, the object and
                // view.o(). Null results are skipped, and a repeated mn() keeps the later entry.
                dq gesture1 = dq.OooO00o_2.OooO00o(view.kk().getContext(), view, json, view.o());
                if (gesture1 != null) {
                    map.put(gesture1.mn(), gesture1);
                }
            }

            return new GestureManager(view, map);

        } catch (JSONException e) {
            e.printStackTrace();
        }


        return null;
    }


    public void startTimer() {
        dq timer = findBehavior("timer");
        if (timer != null) {
            timer.dq(this);
            timer.dq();
        }
    }

    public void startTwist() {
        dq twist = findBehavior("twist");
        if (twist != null) {
            twist.dq(this);
            twist.dq();
        }
    }

    /**
     * An empty map, an empty name or an unknown name all give null, which every caller here treats
     * as nothing to do.
     */
    public dq findBehavior(String name) {
        if (behaviorsByName == null || behaviorsByName.isEmpty()) {
            return null;
        }
        if (TextUtils.isEmpty(name)) {
            return null;
        }
        return behaviorsByName.get(name);
    }


    @Override
    public void onTrigger(ox view, String behavior, List<Action> actions) {
        // The view argument is ignored; handlers are built against the view field.
        dispatchActions(behavior, actions);
    }

    public final void dispatchActions(String behavior, List<Action> actions) {

        if (actions == null || actions.isEmpty()) {
            return;
        }
        for (Action action : actions) {
            if (action == null) {
                continue;
            }

            // Null actions, and actions the factory maps to null, are skipped without stopping the
            // rest, which run in list order.
            ActionHandler eventHandler = ActionHandler.ActionHandlerFactory.create(view, behavior, action);

            if (eventHandler != null) {
                eventHandler.execute();
            }
        }

    }

    public void startShake() {
        dq shake = findBehavior("shake");
        if (shake != null) {
            shake.dq(this);
            shake.dq();
        }
    }


    /**
     * 先交给 tap 处理，未被消费时再交给 slide 处理。
     * @return 如果有需要处理此事件的，则返回 true ，否则返回 false
     */
    public boolean dispatchTouch(MotionEvent event) {

        dq gesture = findBehavior("tap");

        if (gesture instanceof p) {
            gesture.dq(this);
            consumed = gesture.dq(event);
        }

        if (consumed) {
            return true;
        }

        gesture = findBehavior("slide");

        // Reached only when tap did not consume, so with no slide entry of this type the result is
        // false.
        if (gesture instanceof com.bytedance.adsdk.ugeno.iw.ox.ox) {
            gesture.dq(this);
            return gesture.dq(event);
        }

        return consumed;
    }

    public void startAll() {
        // Only entries of type d are started. behaviorsByName must be non-null, as it is when the
        // manager comes from parse.
        for (Map.Entry<String, dq> entry : behaviorsByName.entrySet()) {
            if (entry != null) {
                dq value = entry.getValue();
                if (value instanceof d) {
                    value.dq(this);
                    value.dq();
                }
            }
        }
    }
}
