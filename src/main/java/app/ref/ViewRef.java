package app.ref;

import android.view.View;

import java.lang.ref.WeakReference;

/**
 * Holds a View only weakly, so the reference never keeps it from garbage collection.
 */
public class ViewRef extends WeakReference<View> {
    public ViewRef(View view) {
        super(view);
    }
}
