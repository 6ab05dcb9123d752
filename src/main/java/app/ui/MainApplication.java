/*
 * Application class that adds no startup work to MultiDexApplication.
 */
package app.ui;

import androidx.multidex.MultiDexApplication;

public class MainApplication extends MultiDexApplication {

    @Override
    public void onCreate() {
        super.onCreate();
    }

}
