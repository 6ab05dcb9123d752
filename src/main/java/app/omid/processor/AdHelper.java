package app.omid.processor;

import android.view.View;

import org.json.JSONObject;

/** Describes a view as JSON and hands its children to a listener, one by one. */
public interface AdHelper {

    interface ViewStateListener {
        void onViewState(View view, AdHelper adHelper, JSONObject parentJson, boolean parentCovered);
    }

    JSONObject buildViewState(View view);

    /** orderByZ hands the children over from the lowest to the highest. */
    void dispatch(View view, JSONObject viewState, ViewStateListener listener, boolean orderByZ, boolean covered);
}
