/*
 * Keeps one static name-to-Behavior map shared by every caller. registerAll adds each non-null
 * Behavior under getName(), replacing an earlier one of that name, and find returns null for
 * unknown names.
 */
package app.action;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 按名称登记的行为表。
 */
public class ActionRegistry {
    public static Map<String, Behavior> behaviors = new HashMap<>();

    public static void registerAll(List<Behavior> list) {
        if (list == null || list.size() <= 0) {
            return;
        }
        for (Behavior behavior : list) {
            if (behavior != null) {
                behaviors.put(behavior.getName(), behavior);
            }
        }
    }

    public static Behavior find(String name) {
        return behaviors.get(name);
    }
}
