/*
 * Subclass hooks that tell LoadingHelper which loading, retry and empty views to use, and receive
 * each view once it is built. Only the retry callback must be implemented.
 */
package app.ui3;

import android.view.View;

public abstract class LoadingConfig {

    public abstract void onRetryViewReady(View retryView);
    public int getRetryLayoutRes() {return 0;}
    public View getRetryView(){return null;}
    /**
     * A state counts as configured when the subclass gives a nonzero layout id or a non-null view.
     */
    public boolean hasRetry() {return getRetryLayoutRes() != 0 || getRetryView() != null;}

    public int getLoadingLayoutRes() {return 0;}
    public View getLoadingView(){return null;}
    public boolean hasLoading() {return getLoadingLayoutRes() != 0 || getLoadingView() != null;}
    public void onLoadingViewReady(View loadingView) {}

    public int getEmptyLayoutRes() {return 0;}
    public View getEmptyView(){return null;}
    public boolean hasEmpty() {return getEmptyLayoutRes() != 0 || getEmptyView() != null;}
    public void onEmptyViewReady(View emptyView) {}
}
