package app.main2;

import androidx.multidex.MultiDexApplication;

import com.common.tools.SdkInitializer;

public class AppApplication extends MultiDexApplication {
    public AppApplication() {
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Runs once per process, after the base Application setup.
        SdkInitializer.initSdks(this);
    }
}
