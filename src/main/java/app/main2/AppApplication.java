package app.main2;

import androidx.multidex.MultiDexApplication;

import com.common.tools.PrefUtils;
import com.common.tools.SdkInitializer;
import com.common.tools.TouchSoundPlayer;

import app.main.AdCloseListener;
import app.result.App;
import settings.GameSettings;

public class AppApplication extends MultiDexApplication {
    public AppApplication() {
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // The start-up of the other Application classes (app.result.App, app.main.ColoringApp,
        // app.ui.MainApplication) runs here too, since the manifest names only this one.
        App.appContext = getApplicationContext();
        AdCloseListener.init(this);
        TouchSoundPlayer.init(this);
        GameSettings.soundOn = PrefUtils.isSound(this);
        // Runs once per process, after the base Application setup.
        SdkInitializer.initSdks(this);
    }
}
