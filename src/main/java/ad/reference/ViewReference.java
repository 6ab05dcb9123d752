/*
 * Wraps a View in a weak reference, so holding this object does not keep the view from being
 * garbage-collected.
 */
package ad.reference;

import android.view.View;

import java.lang.ref.WeakReference;

public class ViewReference extends WeakReference<View> {
    public ViewReference(View view) {
        super(view);
    }
}
