/*
 * Wraps a screen's content in a LoadingAndRetryLayout so it can switch between content, loading,
 * retry and empty states. The constructor finds the parent ViewGroup and the target view from an
 * Activity, Fragment or View. It swaps the target for the wrapper at the same position, then fills
 * each state view from the config or from the static default layouts. The config then receives
 * each built view, and the show methods only switch the wrapper's state.
 */
package app.ui3;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.kaopiz.kprogresshud.R;
import com.kaopiz.loadandretry.LoadingAndRetryLayout;

public class LoadingHelper {

    // default loadingViews
    public static int loadingLayoutRes = R.layout.base_loading;
    /**
     * These static defaults are shared by every helper built later; setting one to 0 leaves that
     * state with no default layout.
     */
    public static int retryLayoutRes = R.layout.base_retry;
    public static int emptyLayoutRes = R.layout.base_empty;

    public LoadingAndRetryLayout layout;
    public LoadingConfig config = new LoadingConfig() {
        @Override
        public void onRetryViewReady(View retryView) {}
    };    // default config about loading

    public LoadingHelper(Object object, LoadingConfig config) {
        // A null config falls back to the default one, which supplies no views, so the static
        // defaults apply.
        if (null == config) {
            config = this.config;
        }

        // get parent layout
        Context context;
        ViewGroup layout;
        if (object instanceof Activity) {
            Activity act = (Activity) object;
            context = act;
            layout = (ViewGroup) act.findViewById(android.R.id.content);
        } else if (object instanceof Fragment) {
            Fragment fragment = ((Fragment) object);
            context = fragment.getActivity();
            layout = (ViewGroup) fragment.getView().getParent();
        } else if (object instanceof View) {
            View view = (View) object;
            context = view.getContext();
            layout = (ViewGroup) view.getParent();
        } else {
            throw new IllegalArgumentException("the argument's type must be Fragment or Activity: init(context)");
        }

        // remove the target view from the parent layout
        int childCount = layout.getChildCount();
        int index = 0;
        View targetView;
        if (object instanceof View) {
            View v = ((View) object);
            targetView = v;
            for (int i = 0; i < childCount; i++) {
                // Searches by identity for the view's slot; index stays 0 if the view isn't found.
                if (layout.getChildAt(i) == v) {
                    index = i;
                    break;
                }
            }
        } else {
            // For Activity and Fragment targets, the parent's first child is the one wrapped, at
            // index 0.
            targetView = layout.getChildAt(0);
        }
        // The target must be detached first, because a View can have only one parent and
        // setContentView below adds it to the wrapper.
        layout.removeView(targetView);

        // attach a RetryAndLoadingLayout to the targetView
        LoadingAndRetryLayout loadingAndRetryLayout = new LoadingAndRetryLayout(context);
        // Reusing the index and layout params puts the wrapper exactly where the content was, with
        // the same sizing.
        layout.addView(loadingAndRetryLayout, index, targetView.getLayoutParams());
        loadingAndRetryLayout.setContentView(targetView);

        applyLoading(config, loadingAndRetryLayout);
        applyRetry(config, loadingAndRetryLayout);
        applyEmpty(config, loadingAndRetryLayout);
        // The callbacks run after all three apply calls, so each one receives the view just
        // installed.
        config.onRetryViewReady(loadingAndRetryLayout.getRetryView());
        config.onLoadingViewReady(loadingAndRetryLayout.getLoadingView());
        config.onEmptyViewReady(loadingAndRetryLayout.getEmptyView());

        this.layout = loadingAndRetryLayout;
    }

    /**
     * A config layout id takes priority over a config view. For example, id 0 with a view V
     * installs V. A config with neither uses emptyLayoutRes if it is nonzero and otherwise sets
     * nothing. Loading and retry follow the same rule.
     */
    public final void applyEmpty(LoadingConfig config, LoadingAndRetryLayout loadingAndRetryLayout) {
        if (config.hasEmpty()) {
            int id = config.getEmptyLayoutRes();
            if (0 != id) {
                loadingAndRetryLayout.setEmptyLayout(id);
            } else {
                loadingAndRetryLayout.setEmptyView(config.getEmptyView());
            }
        } else if (0 != emptyLayoutRes) {
            loadingAndRetryLayout.setEmptyLayout(emptyLayoutRes);
        }
    }

    public final void applyLoading(LoadingConfig config, LoadingAndRetryLayout loadingAndRetryLayout) {
        if (config.hasLoading()) {
            int id = config.getLoadingLayoutRes();
            if (0 != id) {
                loadingAndRetryLayout.setLoadingLayout(id);
            } else {
                loadingAndRetryLayout.setLoadingView(config.getLoadingView());
            }
        } else if (0 != loadingLayoutRes) {
            loadingAndRetryLayout.setLoadingLayout(loadingLayoutRes);
        }
    }

    public final void applyRetry(LoadingConfig config, LoadingAndRetryLayout loadingAndRetryLayout) {
        if (config.hasRetry()) {
            int id = config.getRetryLayoutRes();
            if (0 != id) {
                loadingAndRetryLayout.setRetryLayout(id);
            } else {
                loadingAndRetryLayout.setRetryView(config.getRetryView());
            }
        } else if (0 != retryLayoutRes) {
            loadingAndRetryLayout.setRetryLayout(retryLayoutRes);
        }
    }


    public static LoadingHelper attach(Object object, LoadingConfig config) {
        return new LoadingHelper(object, config);
    }

    public void showContent() {
        layout.showContent();
    }

    public void showLoading() {
        layout.showLoading();
    }

    public void showRetry() {
        layout.showRetry();
    }

    public void showEmpty() {
        layout.showEmpty();
    }
}
