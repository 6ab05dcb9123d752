/*
 * Lets the user pick a pixel-art design from a two-column grid of previews, switching between a
 * 10x10 (easy) and a 15x15 (hard) set. The static gridSize is the shared state: onCreate sets it
 * from the launching intent or defaults it to 10, the easy and hard buttons overwrite it, and both
 * loadGridDesign and PixelAdapter read it to choose the asset file and the preview dimensions.
 * Each size change reloads the JSON asset, rebuilds the list and installs a fresh adapter. Back
 * navigation returns to the main screen unless a config option says to skip it.
 */
package app.pixelart;

import app.main.SoundPlayer;
import app.main.MainActivity;
import app.main.AppState;

import app.resources.R;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.common.model.MenuItem;
import com.common.tools.AppUtils;
import com.common.tools.ConfigManager;
import com.google.gson.Gson;

import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class GridActivity extends AppCompatActivity implements View.OnClickListener {
    public ImageView backButton;
    public RecyclerView recyclerView;
    public Button easyButton, hardButton;
    public ImageView tickEasy, tickHard;
    public ArrayList<JSONObject> gridList;
    /**
     * Static, so it outlives this activity: a later launch without a "type" option keeps the last
     * size chosen, and 0 means not yet set.
     */
    public static int gridSize = 0;

    public SoundPlayer soundPlayer;

    /**
     * Marks the return in AppState and finishes this screen; it starts MainActivity only when the
     * skipToMain option is absent or false, and any exception while reading the option, such as a
     * non-boolean value, counts as false.
     */
    public void goToMain() {
        AppState.returningToMain = true;
        finish();
        boolean skipToMain = false;
        try {
            Object value = ConfigManager.getOptionValue(this, "skipToMain");
            if (value != null && (boolean) value) {
                skipToMain = true;
            }
        } catch (Exception ignored) {
        }
        if (!skipToMain) {
            startActivity(new Intent(getApplicationContext(), MainActivity.class));
        }
    }

    /**
     * Picks GridDesign10.json when gridSize is 10 and GridDesign15.json for any other value, reads
     * the asset with a single read into a buffer sized by available(), and returns null if opening
     * or reading fails.
     */
    public String loadGridDesign() {
        String json = null;
        try {
            InputStream is;
            if (gridSize == 10)
                is = getAssets().open("GridDesign10.json");
            else
                is = getAssets().open("GridDesign15.json");
            int size = is.available();
            byte[] buffer = new byte[size];
            is.read(buffer);
            is.close();
            json = new String(buffer, StandardCharsets.UTF_8);
        } catch (IOException ex) {
            ex.printStackTrace();
            return null;
        }
        return json;
    }

    public final void initViews() {
        backButton = findViewById(R.id.back);
        recyclerView = findViewById(R.id.recyclerView);
        easyButton = findViewById(R.id.easy);
        hardButton = findViewById(R.id.hard);
        tickEasy = findViewById(R.id.tick_easy);
        tickHard = findViewById(R.id.tick_hard);


        // Temporary layout manager; populateGrid replaces it with a two-column grid.
        recyclerView.setLayoutManager(new LinearLayoutManager(this));

        backButton.setOnClickListener(this);
        easyButton.setOnClickListener(this);
        hardButton.setOnClickListener(this);
        // initViews must run before populateGrid, which clears and refills this list.
        gridList = new ArrayList<>();
        soundPlayer = new SoundPlayer(getApplicationContext());
    }

    public final void highlightTick(ImageView selectedTick) {
        tickEasy.setBackgroundResource(0);
        tickHard.setBackgroundResource(0);
        selectedTick.setBackgroundResource(R.drawable.tick2);
    }

    /**
     * Only the top-level "Grid" array is used, and each of its elements becomes one preview. If
     * parsing fails before the adapter is created, the adapter already installed stays in place.
     */
    public final void populateGrid() {
        try {
            // Parse the JSON string
            JSONObject root = new JSONObject(loadGridDesign());

            // Get the "Grid" array from JSON
            JSONArray gridArray = root.getJSONArray("Grid");

            gridList.clear();

            // Loop through each grid JSON object and add to gridList
            for (int i = 0; i < gridArray.length(); i++) {
                JSONObject gridObject = gridArray.getJSONObject(i);
                gridList.add(gridObject);

                gridObject.toString();
            }

            // Initialize adapter and RecyclerView
            PixelAdapter adapter = new PixelAdapter(this, gridList);
            recyclerView.setLayoutManager(new GridLayoutManager(this, 2));
            recyclerView.setAdapter(adapter);

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }


    @Override
    public void onClick(View v) {
        animateClick(v);
        soundPlayer.play(R.raw.click);
        int id = v.getId();
        if (id == R.id.back) {
            onBackPressed();
        } else if (id == R.id.easy) {
            // gridSize is set before populateGrid because both the asset choice and the adapter's
            // cell sizing read it.
            gridSize = 10;
            populateGrid();
            highlightTick(tickEasy);
        } else if (id == R.id.hard) {
            gridSize = 15;
            populateGrid();

            highlightTick(tickHard);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Window features must be requested before setContentView, so this call comes first.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_grid_pixel_art);
        MenuItem menuItem = null;
        String data = getIntent().getStringExtra("data");
        if (!TextUtils.isEmpty(data)) {
            menuItem = new Gson().fromJson(data, MenuItem.class);
        }

        if (menuItem != null && menuItem.getOption() != null && menuItem.getOption().containsKey("type")) {
            // Gson parses numbers in an untyped map as Double, so a "type" of 15 arrives as 15.0
            // and is truncated to 15.
            double valueDouble = (double) menuItem.getOption().get("type");
            gridSize = (int) valueDouble;
        }

        if (gridSize == 0)
            gridSize = 10;
        initViews();
        populateGrid();

        if (gridSize == 10)
            highlightTick(tickEasy);
        else
            highlightTick(tickHard);
    }

    @Override
    public void onResume() {
        super.onResume();
        AppUtils.setImmersiveMode(this);
    }

    public final void animateClick(View v) {
        v.startAnimation(AnimationUtils.loadAnimation(getApplicationContext(), R.anim.pop_in_low));

    }

    @Override
    public void onBackPressed() {
        goToMain();
    }

}
