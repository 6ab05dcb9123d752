/*
 * Callback contract for node add, select, move and remove events, for timing events from start
 * through progress to finish, stop and reset, and for text, enabled and index changes.
 */
package callbacks;

import android.graphics.PointF;

public interface Callbacks{
  void onStart();
  void onNodeAdded(Node2 node);
  void onNodeSelected(Node2 node, boolean selected);
  void onNodeMoved(Node2 node, PointF point, boolean completed);
  void onNodeRemoved(Node2 node);
  void onDuration(int duration);
  void onProgress(int progress);
  void onFinish();
  void onStop();
  void onReset();
  void onTextChanged(String text);
  void onEnabledChanged(boolean enabled);
  void onIndexChanged(int index);
}
