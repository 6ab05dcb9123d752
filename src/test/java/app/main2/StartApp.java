package app.main2;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import com.common.model.GroupItem;
import com.common.tools.ConfigManager;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.junit.runners.MethodSorters;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;

import java.io.FileOutputStream;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import appserver.AppServer;

/**
 * The README's start command (not one of the tests): boots the app from its launcher with the
 * app-server stand-in up, lets the splash pass and prints what the home lists; then draws the
 * home with real pixels into target/home.png (the splash keeps the system splash up for good,
 * which native drawing would redraw without end, so the picture is taken of the home alone).
 */
@RunWith(RobolectricTestRunner.class)
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class StartApp {

    @Test
    public void a_launch() throws Exception {
        AppServer server = AppServer.start();
        try {
            SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
            ShadowLooper.idleMainLooper(5, TimeUnit.SECONDS);
            Intent next = Shadows.shadowOf(splash).getNextStartedActivity();
            System.out.println("Splash passed, opening " + next.getComponent().getClassName());
            Robolectric.buildActivity(MainActivity.class, next).setup();
            ShadowLooper.idleMainLooper();
            List<GroupItem> groups = new Gson().fromJson(new Gson().toJson(ConfigManager.getConfig(RuntimeEnvironment.getApplication()).get("main_menu")),
                    new TypeToken<List<GroupItem>>() {
                    }.getType());
            for (GroupItem group : groups) {
                System.out.println("Home page: " + group.getName());
                for (Map<String, Object> item : group.getData()) {
                    System.out.println("    " + item.get("name") + "  ->  " + item.get("glass"));
                }
            }
        } finally {
            server.stop();
        }
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void b_picture() throws Exception {
        MainActivity home = Robolectric.buildActivity(MainActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), MainActivity.class)).setup().get();
        ShadowLooper.idleMainLooper();
        View root = home.getWindow().getDecorView();
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(2340, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 2340);
        Bitmap bitmap = Bitmap.createBitmap(1080, 2340, Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        try (FileOutputStream out = new FileOutputStream("target/home.png")) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Saved a picture of the home to target/home.png");
    }
}
