/*
 * Receives the motion events that ThrottledTouchHandler lets through.
 */
package touch;

import android.view.MotionEvent;

public interface TouchListener {

    public void update(MotionEvent event);
}
