// Stand-in for shizhefei FragmentLibrary (com.shizhefei.fragment), which no registry serves: only
// the members the app calls.
package com.shizhefei.fragment;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.fragment.app.Fragment;

/**
 * A Fragment that builds its content (onCreateViewLazy) only once it is first shown to the user
 * when the argument "intent_boolean_lazyLoad" is true, else at once.
 */
public class LazyFragment extends Fragment {
    public static final String INTENT_BOOLEAN_LAZYLOAD = "intent_boolean_lazyLoad";
    protected LayoutInflater inflater;
    private FrameLayout root;
    private View contentView;
    private Bundle savedState;
    private boolean isInit = false;
    private boolean isStart = false;

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        this.inflater = inflater;
        this.savedState = savedInstanceState;
        root = new FrameLayout(inflater.getContext());
        // With no arguments this stub builds the content at once, unlike the library's
        // LazyFragment, which keeps lazy loading on unless the arguments turn it off.
        boolean lazy = getArguments() != null && getArguments().getBoolean(INTENT_BOOLEAN_LAZYLOAD, true);
        if (!lazy || getUserVisibleHint()) {
            init();
        }
        return root;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser && !isInit && root != null) {
            init();
            onResumeLazy();
            isStart = true;
        } else if (isInit && isResumed()) {
            if (isVisibleToUser && !isStart) {
                isStart = true;
                onResumeLazy();
            } else if (!isVisibleToUser && isStart) {
                isStart = false;
                onPauseLazy();
            }
        }
    }

    private void init() {
        isInit = true;
        onCreateViewLazy(savedState);
    }

    protected void onCreateViewLazy(Bundle savedInstanceState) {
    }

    protected void onResumeLazy() {
    }

    protected void onPauseLazy() {
    }

    protected void onDestroyViewLazy() {
    }

    public void setContentView(int layoutResID) {
        setContentView(inflater.inflate(layoutResID, root, false));
    }

    public void setContentView(View view) {
        root.removeAllViews();
        root.addView(view);
        contentView = view;
    }

    public View getContentView() {
        return contentView;
    }

    @SuppressWarnings("unchecked")
    public <T extends View> T findViewById(int id) {
        return contentView != null ? (T) contentView.findViewById(id) : null;
    }

    public Context getApplicationContext() {
        return requireContext().getApplicationContext();
    }

    @Override
    public void onResume() {
        super.onResume();
        if (isInit && !isStart && getUserVisibleHint()) {
            isStart = true;
            onResumeLazy();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (isInit && isStart) {
            isStart = false;
            onPauseLazy();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (isInit) {
            onDestroyViewLazy();
        }
        isInit = false;
        root = null;
        contentView = null;
    }
}
