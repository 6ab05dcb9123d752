/*
 * Builds a VolumeObserver from its four arguments; it observes nothing until register is called.
 */
package volume;

import android.content.Context;
import android.os.Handler;

public class VolumeObserverFactory {
    public VolumeObserver createVolumeObserver(Handler handler, Context context, RatioCalculator ratioCalculator, VolumeListener listener) {
        return new VolumeObserver(handler, context, ratioCalculator, listener);
    }
}
