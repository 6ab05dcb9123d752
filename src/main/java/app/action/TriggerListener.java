/*
 * GestureManager implements it, running each Action through an ActionHandler.
 */
package app.action;

import com.bytedance.adsdk.ugeno.ox.ox;

import java.util.List;

/**
 * 行为触发时的回调，携带触发的行为名称及要执行的 Action 列表。
 */
public interface TriggerListener {
    void onTrigger(ox view, String behavior, List<TriggerConfig.Action> actions);
}
