/*
 * Base fragment whose final onCreateView saves the inflater and container, then runs the initView
 * hook. Subclasses build their view there, by calling inflateLayout or setRootView. The view they
 * set is returned, or Fragment's default view when none was set. onDestroyView clears these
 * references, so findView returns null and inflateLayout cannot be used after that point.
 */
package app.ui.base;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.IdRes;
import androidx.fragment.app.Fragment;

public abstract class BaseFragment extends Fragment {
    public Context appContext;

    public ViewGroup container;

    public View rootView;

    public LayoutInflater inflater;

    public <T extends View> T findView(@IdRes int id) {
        if (rootView != null){
            // Returns null both before a root view is set and after onDestroyView.
            return rootView.findViewById(id);
        }
        return null;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The application context is stored once, so it stays usable after the fragment's view is
        // gone.
        appContext = getActivity().getApplicationContext();
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        this.inflater = inflater;
        this.container = container;
        initView(savedInstanceState);

        // If initView set no root, Fragment's own onCreateView result is used.
        if (rootView == null){
            return super.onCreateView(inflater,container,savedInstanceState);
        }
        return rootView;
    }

    /**
     * Runs while inflater and container are set; subclasses set their root view here.
     */
    public void initView(Bundle savedInstanceState){

    }

    public void setRootView(View rootView){
        this.rootView = rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        rootView = null;
        container =  null;
        inflater = null;
    }

    public Context getAppContext() {
        return appContext;
    }

    public View getRootView() {
        return rootView;
    }

    public void inflateLayout(int rid){
        // Only valid while inflater is set, that is during initView. attachToRoot is false because
        // the fragment framework attaches the returned view to the container itself.
        setRootView((ViewGroup) inflater.inflate(rid,container,false));
    }
}
