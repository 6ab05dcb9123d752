package app.main;

import android.os.Bundle;
import app.prefs.PrefsStore;

import androidx.appcompat.app.AppCompatActivity;

import java.util.Timer;

/**
 * 不要在onCreate以前使用
 */
public abstract class BaseActivity extends AppCompatActivity {

  public PrefsStore prefStore;
  // Cancelled on back by the puzzle hub and the leaderboard.
  public Timer hintTimer;

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // The check keeps any instance a subclass assigned before calling super.onCreate.
    if (prefStore == null) {
      prefStore = new PrefsStore("pref_name", "pref_key");
    }
  }
}
