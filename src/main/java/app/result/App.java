package app.result;

import android.content.Context;

import androidx.multidex.MultiDexApplication;

public class App extends MultiDexApplication {
    /**
     * This is set in onCreate and stays null until the Application has been created.
     */
    public static Context appContext;

    @Override
    public void onCreate () {
        super.onCreate ();

        // This is a practical way to use context anywhere in the app.
        appContext = getApplicationContext ();
    }

    public static Context getAppContext () {
        return appContext;
    }
}
