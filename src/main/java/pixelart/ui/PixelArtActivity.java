/*
 * Shows a scrolling grid of pixel-art templates read from a JSON asset, with easy and hard buttons
 * that switch between a 10-cell and a 15-cell board. The static gridSize picks the asset here and
 * is read again by PixelArtAdapter while binding each card. A difficulty click therefore sets
 * gridSize first and then calls loadGrid. The back button, back key and onBackPressed all go
 * through showAdAndExit, which closes the screen only when the ad listener reports the ad closed.
 */
package pixelart.ui;

import pixelart.app.R;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.common.tools.AdManager;
import com.common.tools.AppUtils;
import com.common.tools.Sound;
import com.common.tools.TouchSoundPlayer;
import com.gyf.immersionbar.BarHide;
import com.gyf.immersionbar.ImmersionBar;
import com.union.utils.AdPosType;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;

import ads.mediation.EmptyFullScreenAdListener;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class PixelArtActivity extends AppCompatActivity implements View.OnClickListener {
    public RecyclerView gridRecyclerView;
    public ImageView backButton;
    public TextView easyButton, hardButton;
    public ArrayList<JSONObject> gridItems;
    /**
     * Static, so it keeps its value across instances; onCreate resets it to 10, and only 10 and 15
     * are ever assigned here.
     */
    public static int gridSize;

    /**
     * Reads the whole asset into one buffer and decodes it as UTF-8. A gridSize of 10 opens the
     * basic file and any other value opens the senior file. Returns null on an IOException.
     */
    public String loadGridJson() {
        String json = null;
        try {
            InputStream is;
            if (gridSize == 10) {
                is = getAssets().open("pixel/basic.json");
            } else {
                is = getAssets().open("pixel/senior.json");
            }
            int size = is.available();
            byte[] buffer = new byte[size];
            is.read(buffer);
            is.close();
            json = new String(buffer, "UTF-8");
        } catch (IOException ex) {
            ex.printStackTrace();
            return null;
        }
        return json;
    }

    /**
     * Clearing first makes a difficulty switch replace the templates instead of appending to them.
     * Each element of the top-level "Grid" array is one template. A new adapter is installed each
     * time so every card is bound again with the current gridSize. On a JSONException the error is
     * only logged and setAdapter is skipped.
     */
    public final void loadGrid() {
        gridItems.clear();
        try {
            JSONObject jObj = new JSONObject(loadGridJson());
            JSONArray grid = jObj.getJSONArray("Grid");
            for (int i = 0; i < grid.length(); i++) {
                gridItems.add(grid.getJSONObject(i));
            }

            gridRecyclerView.setAdapter(new PixelArtAdapter(this, gridItems));
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Resets both buttons before marking the clicked one, so only that button shows the selected
     * background.
     */
    public final void highlightButton(View view) {
        easyButton.setBackgroundResource(R.drawable.bg_button);
        hardButton.setBackgroundResource(R.drawable.bg_button);
        view.setBackgroundResource(R.drawable.bg_button_selected);
    }

    public void animateClick(View view) {
        Animation animation = AnimationUtils.loadAnimation(this, R.anim.bounce_low);
        // The loaded animation's duration is overridden, so the bounce always lasts 100 ms.
        animation.setDuration(100);
        view.startAnimation(animation);
    }

    @Override
    public void onBackPressed() {
        // Does not call super, so the default finish never runs here; closing waits for the ad
        // callback.
        showAdAndExit();
    }

    @Override
    public void onClick(View v) {

        // The animation and click sound play for every handled view, the back button included.
        animateClick(v);
        Sound.play(Sound.SoundType.CLICK);

        int id = v.getId();
        if (id == R.id.back) {
            onBackPressed();
        } else if (id == R.id.easy) {
            highlightButton(v);
            gridSize = 10;
            loadGrid();
        } else if (id == R.id.hard) {
            highlightButton(v);
            gridSize = 15;
            loadGrid();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Requesting a window feature has to happen before setContentView installs the layout.
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pixel_art);
        AppUtils.hideStatusBar(this);
        ImmersionBar.with(this)
                .hideBar(BarHide.FLAG_HIDE_BAR)
                .init();

        // The static value may still be 15 from an earlier visit, so easy is the starting mode on
        // every create.
        gridSize = 10;

        gridRecyclerView = findViewById(R.id.horizontal_recycler_view);
        backButton = findViewById(R.id.back);
        easyButton = findViewById(R.id.easy);
        hardButton = findViewById(R.id.hard);
        backButton.setOnClickListener(this);
        easyButton.setOnClickListener(this);
        hardButton.setOnClickListener(this);
        // The list must exist before loadGrid clears it; the adapter receives this same list.
        gridItems = new ArrayList<>();
        loadGrid();

        AdManager.getInstance().showAd(this, AdPosType.CENTER_BOTTOM);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Consuming the back key means the screen closes only through showAdAndExit.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            showAdAndExit();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Immersive mode is applied again on resume and on focus change, because the bars can
        // reappear after the screen is left or a dialog is shown.
        AppUtils.setImmersiveMode(this);
    }

    @Override
    public void onStart() {
        super.onStart();
        // Runs on every start, so the voice clip also plays again when the user returns from
        // another screen.
        TouchSoundPlayer.play(R.raw.lets_create_some_awsome_pixel_art);
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        AppUtils.setImmersiveMode(this);
    }

    /**
     * finish only runs inside onAdClosed, so the screen stays open until the listener gets that
     * callback. The transition uses no enter animation and slides this screen out to the left.
     */
    public void showAdAndExit() {
        AdManager.getInstance().loadNative(this, new EmptyFullScreenAdListener() {
            @Override
            public void onAdClosed(int adType) {
                finish();
                overridePendingTransition(0, R.anim.slide_out_left);
            }
        });
    }

    @Override
    public void onPause() {
        super.onPause();
    }
}
