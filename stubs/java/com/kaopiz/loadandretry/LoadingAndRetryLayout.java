// Stand-in for com.kaopiz.loadandretry.LoadingAndRetryLayout of the LoadingAndRetryManager library
// (not served). Only the members app.ui3.LoadingHelper calls: a frame that shows one of its
// content, loading, retry and empty views at a time.
package com.kaopiz.loadandretry;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

public class LoadingAndRetryLayout extends FrameLayout {
    private View contentView;
    private View loadingView;
    private View retryView;
    private View emptyView;

    public LoadingAndRetryLayout(Context context) {
        super(context);
    }

    private View replace(View old, View view) {
        if (old != null) {
            removeView(old);
        }
        if (view != null) {
            if (view.getParent() != null) {
                ((android.view.ViewGroup) view.getParent()).removeView(view);
            }
            addView(view);
            view.setVisibility(GONE);
        }
        return view;
    }

    private View inflate(int layoutId) {
        return LayoutInflater.from(getContext()).inflate(layoutId, this, false);
    }

    public void setContentView(View view) {
        contentView = replace(contentView, view);
        if (view != null) {
            view.setVisibility(VISIBLE);
        }
    }

    public void setLoadingLayout(int layoutId) {
        setLoadingView(inflate(layoutId));
    }

    public void setLoadingView(View view) {
        loadingView = replace(loadingView, view);
    }

    public void setRetryLayout(int layoutId) {
        setRetryView(inflate(layoutId));
    }

    public void setRetryView(View view) {
        retryView = replace(retryView, view);
    }

    public void setEmptyLayout(int layoutId) {
        setEmptyView(inflate(layoutId));
    }

    public void setEmptyView(View view) {
        emptyView = replace(emptyView, view);
    }

    public View getLoadingView() {
        return loadingView;
    }

    public View getRetryView() {
        return retryView;
    }

    public View getEmptyView() {
        return emptyView;
    }

    private void show(View shown) {
        for (View view : new View[]{contentView, loadingView, retryView, emptyView}) {
            if (view != null) {
                view.setVisibility(view == shown ? VISIBLE : GONE);
            }
        }
    }

    public void showContent() {
        show(contentView);
    }

    /**
     * These show methods change visibility on the calling thread, whereas the library's layout
     * posts the change to the main thread when called from another one, so here they must be
     * called on the main thread.
     */
    public void showLoading() {
        show(loadingView);
    }

    public void showRetry() {
        show(retryView);
    }

    public void showEmpty() {
        show(emptyView);
    }
}
