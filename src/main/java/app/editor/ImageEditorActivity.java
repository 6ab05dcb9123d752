package app.editor;

import androidx.appcompat.app.AppCompatActivity;

import app.main.SoundPlayer;

/**
 * The host the editor canvas (StickerView) names: the pattern it strokes with, its click sound,
 * and the reset it asks for once its pixel buffer is sized. Only these members are in the first
 * commit's reach; no screen of it opens the editor.
 */
public class ImageEditorActivity extends AppCompatActivity {

    public static ImageEditorActivity instance;
    public static boolean usePattern;
    public static String lastPatternName;
    public SoundPlayer soundPlayer;

    @Override
    public void onCreate(android.os.Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        instance = this;
        soundPlayer = new SoundPlayer(this);
    }

    public static ImageEditorActivity getInstance() {
        return instance;
    }

    /** A freshly sized canvas starts with plain strokes. */
    public void initEditorState() {
        usePattern = false;
        lastPatternName = null;
    }
}
