package app.main;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.common.model.GroupItem;
import com.common.model.MenuItem;
import com.common.tools.AdManager;
import com.common.tools.AppUtils;
import com.common.tools.ConfigManager;
import com.common.tools.PrefUtils;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import org.robolectric.RuntimeEnvironment;

import java.util.List;

import ads.mediation.AdMediator;

/** What a child's finger needs: screens laid out at phone size, rows to tap, the home's items. */
public final class Screens {
    private Screens() {
    }

    public static void layOut(View view) {
        view.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 1080, 1920);
    }

    /** What the screen shows of a view: the view drawn into a picture of its size. */
    public static Bitmap shown(View view) {
        Bitmap shot = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(shot));
        return shot;
    }

    /** A finger put down at (x, y) and lifted there. */
    public static void tap(View view, float x, float y) {
        view.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, y, 0));
        view.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, x, y, 0));
    }

    /** A finger drawn across a canvas from (100, 100) to (300, 100). */
    public static void stroke(View canvas) {
        canvas.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 100, 100, 0));
        canvas.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_MOVE, 200, 100, 0));
        canvas.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 300, 100, 0));
    }

    /** The first tile of a home page that comes from the config: recommended apps stand anywhere on it. */
    public static int firstTile(app.image.grid.ImageGridFragment page) {
        int position = 0;
        while (page.items.get(position).getGlass() == null) {
            position++;
        }
        return position;
    }

    /** The ad chain as the app starts it once privacy is accepted, waited for until its SDKs are up. */
    public static void startAdsWithPrivacyAccepted() throws InterruptedException {
        PrefUtils.setPrivacy(RuntimeEnvironment.getApplication());
        AdManager.init(RuntimeEnvironment.getApplication());
        for (int i = 0; i < 200 && !AdMediator.isInitialized(); i++) Thread.sleep(10);
    }

    public static View row(RecyclerView list, int position) {
        layOut(list);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    public static <T extends View> void find(View root, Class<T> type, List<T> found) {
        if (type.isInstance(root)) {
            found.add(type.cast(root));
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                find(((ViewGroup) root).getChildAt(i), type, found);
            }
        }
    }

    /** The game page's item of that name, as the home opens it. */
    public static Intent gameItem(String name) {
        List<GroupItem> drawer = new Gson().fromJson(new Gson().toJson(ConfigManager.getConfig(RuntimeEnvironment.getApplication()).get("drawer_menu")),
                new TypeToken<List<GroupItem>>() {
                }.getType());
        for (GroupItem group : drawer) {
            if ("game".equals(group.getName())) {
                return AppUtils.buildIntentForMenuName(RuntimeEnvironment.getApplication(), new Gson().fromJson(new Gson().toJson(group.getData()),
                        new TypeToken<List<MenuItem>>() {
                        }.getType()), name);
            }
        }
        return null;
    }

    /** The colouring home's (main_menu_plug) item of that name, as that home opens it. */
    public static Intent homeItem(String name) {
        List<GroupItem> home = new Gson().fromJson(new Gson().toJson(ConfigManager.getConfig(RuntimeEnvironment.getApplication()).get("main_menu_plug")),
                new TypeToken<List<GroupItem>>() {
                }.getType());
        for (GroupItem group : home) {
            Intent intent = AppUtils.buildIntentForMenuName(RuntimeEnvironment.getApplication(), new Gson().fromJson(new Gson().toJson(group.getData()),
                    new TypeToken<List<MenuItem>>() {
                    }.getType()), name);
            if (intent != null) {
                return intent;
            }
        }
        return null;
    }

    /**
     * FileProvider keeps the file roots it read first for the whole JVM; each test has its own
     * data folder, so a test that shares a file lets it read them again.
     */
    public static void forgetFileRoots() throws Exception {
        java.lang.reflect.Field cache = androidx.core.content.FileProvider.class.getDeclaredField("sCache");
        cache.setAccessible(true);
        ((java.util.Map<?, ?>) cache.get(null)).clear();
    }
}
