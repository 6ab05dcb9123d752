/*
 * Lazily created shared session that keeps the activity as its context.
 */
package util;

import android.app.Activity;
import android.content.Context;

public class GameSession {

    public Context context;
    public static GameSession instance;

    private GameSession(final Activity activity, final Integer[] sayedSoundIds) {
        this.context = activity; 
    }

    public static GameSession getInstance(final Activity channel, final Integer[] ids) {
        // The first call's arguments win, and later calls return the same instance and ignore
        // theirs. Creation is not synchronized.
        if (instance == null) {
            instance = new GameSession(channel, ids);
        }
        return instance;
    }

}
