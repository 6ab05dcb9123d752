package callbacks;

import android.graphics.PointF;

/**
 * An adapter implementation of the {@link Callbacks} interface.
 * This class provides default (empty) implementations for all callback methods,
 * allowing subclasses to override only the methods they are interested in.
 */
public abstract class CallbackAdapter implements Callbacks {

    /**
     * If a method is added to Callbacks, add an empty override here too, or every subclass will
     * have to implement it.
     */
    @Override public void onStart() {}

    @Override public void onNodeAdded(Node2 n) {}

    @Override public void onNodeSelected(Node2 n, boolean b) {}

    @Override public void onNodeMoved(Node2 n, PointF p, boolean b) {}

    @Override public void onNodeRemoved(Node2 n) {}

    @Override public void onDuration(int duration) {}

    @Override public void onProgress(int progress) {}

    @Override public void onFinish() {}

    @Override public void onStop() {}

    @Override public void onReset() {}

    @Override public void onTextChanged(String text) {}

    /**
     * This receives the enabled flag from Callbacks.onEnabledChanged; only the parameter name
     * differs.
     */
    @Override public void onEnabledChanged(boolean visible) {}

    @Override public void onIndexChanged(int index) {}
}
