package app.volume;

import android.content.Context;
import android.os.Handler;

/**
 * Builds a VolumeObserver from a handler, context, calculator and listener; the observer does not
 * watch anything until startObserving is called.
 */
public class VolumeObserverFactory {
    public VolumeObserver createObserver(Handler handler, Context context, VolumeCalculator calculator, VolumeListener listener) {
        return new VolumeObserver(handler, context, calculator, listener);
    }
}
