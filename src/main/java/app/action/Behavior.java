/*
 * Pairs a name with createGesture, which returns null here; subclasses override it to build a dq
 * for a context.
 */
package app.action;

import android.content.Context;

import com.bytedance.adsdk.ugeno.iw.ox.dq;

/**
 * 一种交互行为：名称以及对应手势的创建，默认不创建。
 */
public class Behavior {
    private String name;

    public Behavior(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    public dq createGesture(Context context) {
        return null;
    }
}
