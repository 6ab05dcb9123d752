/*
 * Creates VolumeObserver instances, so OmidController receives a factory and another observer can
 * be supplied in its place.
 */
package volume2;

import android.content.Context;
import android.os.Handler;

public class VolumeObserverFactory {
  public VolumeObserver createObserver(Handler handler, Context context,
      VolumeRatio volumeRatio, VolumeListener listener) {
    return new VolumeObserver(handler, context, volumeRatio, listener);
  }
}
