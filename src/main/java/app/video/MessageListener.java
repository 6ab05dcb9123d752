/*
 * Receives messages from a WeakHandler, together with the handler that delivered them.
 */
package app.video;

import android.os.Message;

public interface MessageListener {

    void handleWeakMessage(WeakHandler handler, Message msg);
}
