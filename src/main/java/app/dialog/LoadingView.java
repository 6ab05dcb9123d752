package app.dialog;

import android.content.Context;
import android.widget.ProgressBar;

/**
 * The spinner a dialog shows while its page loads.
 */
public class LoadingView extends ProgressBar {

    public LoadingView(Context context) {
        super(context);
        setIndeterminate(true);
    }
}
