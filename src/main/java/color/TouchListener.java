/*
 * Receives touch events; Throttle forwards at most one event per interval to it.
 */
package color;

import android.view.MotionEvent;

public interface TouchListener {

    void update(final MotionEvent event);

}
