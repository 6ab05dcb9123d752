package app.levels;

import android.content.Context;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * Reads the level list of the random-number game from the app's assets.
 */
public class FractionSolver {
    public static final String LEVELS_ASSET = "random_game_levels.json";

    /**
     * Returns the whole JSON text of the level list, or null when the asset cannot be read.
     */
    public static String loadLevelsJson(Context context) {
        try (InputStream in = context.getAssets().open(LEVELS_ASSET)) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            int read;
            while ((read = in.read(buffer)) != -1) {
                out.write(buffer, 0, read);
            }
            return out.toString("UTF-8");
        } catch (IOException e) {
            return null;
        }
    }
}
