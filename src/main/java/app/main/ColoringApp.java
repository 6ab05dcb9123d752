/*
 * Passes the application to AdCloseListener.init once, when the process starts.
 */
package app.main;

import androidx.multidex.MultiDexApplication;

public class ColoringApp extends MultiDexApplication {
  @Override
  public void onCreate() {
    super.onCreate();

    AdCloseListener.init(this);

  }
}
