/*
 * Picks an equation screen from the player's stored progress: routeByProgress reads
 * GameSettings.currentLevel, maps it to a difficulty code from 1 to 3, and startLevelActivity
 * turns that code into an Intent for the matching activity.
 */
package app.equations;

import settings.GameSettings;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.common.tools.AppUtils;

/**
 * Opens the equation screen that matches the current level.
 * Level up to 10 -> Easy, 11-20 -> Medium, 21+ -> Hard.
 */
public class LevelRouterActivity extends Activity {

    /**
     * Codes other than 1, 2 or 3 match no branch and start nothing.
     */
    public final void startLevelActivity(int difficulty) {
        if (difficulty == 1) {
            startActivity(new Intent(this, EquationsEasyActivity.class));
        } else if (difficulty == 2) {
            startActivity(new Intent(this, EquationsMediumActivity.class));
        } else if (difficulty == 3) {
            startActivity(new Intent(this, EquationGameActivity.class));
        }
    }

    public final void routeByProgress() {
        int levelNo = GameSettings.currentLevel;

        // Example: level 15 fails the first test and passes the second, so code 2 opens the medium
        // screen; zero or negative levels take the first branch.
        if (levelNo <= 10) {
            startLevelActivity(1);
        } else if (levelNo <= 20) {
            startLevelActivity(2);
        } else {
            startLevelActivity(3);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // This activity finishes itself after routing.
        routeByProgress();
        // Finishing right after the launch keeps this screen off the back stack.
        finish();
    }

    @Override
    public void onResume() {
        super.onResume();
        AppUtils.setImmersiveMode(this);
    }

    @Override
    public void onBackPressed() {
        finish();
    }
}
