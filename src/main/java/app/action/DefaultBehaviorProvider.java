/*
 * Builds the default list of three Behaviors, "slide", "tap" and "timer". Each is an anonymous
 * subclass whose createGesture returns a new ox, p or s for the given context.
 */
package app.action;

import android.content.Context;

import com.bytedance.adsdk.ugeno.iw.ox.dq;
import com.bytedance.adsdk.ugeno.iw.ox.ox;
import com.bytedance.adsdk.ugeno.iw.ox.p;
import com.bytedance.adsdk.ugeno.iw.ox.s;

import java.util.ArrayList;
import java.util.List;

public class DefaultBehaviorProvider implements BehaviorProvider {
    @Override
    public List<Behavior> getBehaviors() {
        // Each call creates a new mutable list and new Behavior objects, so results from separate
        // calls share nothing.
        List<Behavior> list = new ArrayList<>();

        Behavior behavior = new Behavior("slide") {
            @Override
            public dq createGesture(Context context) {
                return new ox(context);
            }
        };
        list.add(behavior);

        Behavior tap = new Behavior("tap") {
            @Override
            public dq createGesture(Context context) {
                return new p(context);
            }
        };
        list.add(tap);

        Behavior timer = new Behavior("timer") {
            @Override
            public dq createGesture(Context context) {
                return new s(context);
            }
        };
        list.add(timer);

        return list;
    }

}
