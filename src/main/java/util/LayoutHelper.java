package util;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.common.tools.AdManager;
import com.common.tools.ConfigManager;

/**
 * Clears built screens so they can be built again, and puts the banner on a settings screen.
 */
public class LayoutHelper {

    /** Drops the view's pictures and, for a group, all its children, so the group can be refilled (a list keeps its adapter's rows). */
    public static void releaseView(View view) {
        if (view == null) {
            return;
        }
        view.setBackground(null);
        if (view instanceof ImageView) {
            ((ImageView) view).setImageDrawable(null);
        }
        if (view instanceof ViewGroup && !(view instanceof AdapterView)) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                releaseView(group.getChildAt(i));
            }
            group.removeAllViews();
        }
    }

    /** Shows the banner in the layout when the config enables banners. */
    public static void addAds(RelativeLayout layout) {
        if (layout.getContext() instanceof Activity && ConfigManager.isBannerEnabled(layout.getContext())) {
            AdManager.getInstance().showBanner((Activity) layout.getContext(), layout);
        }
    }
}
