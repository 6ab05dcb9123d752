package game;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowChoreographer;

import java.time.Duration;

import app.main.R;
import app.match.MatchBoardView;
import app.match.MatchSpellingActivity;
import app.traffic.CarTrafficActivity;
import game.view.WakamoleMainActivity;

/**
 * Car traffic (a round goes on after a stop at the red light), whack-a-mole counting and match
 * spelling, started as their menu tiles start them.
 */
@RunWith(RobolectricTestRunner.class)
public class SmallGamesTest {

    private static <T extends android.app.Activity> T start(Class<T> type) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), type)
                .putExtra("data", "{\"name\":\"game\",\"glass\":\"" + type.getName() + "\",\"data\":[]}");
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    private static void idle(long millis) {
        Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    private static void layout(View view) {
        view.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 1080, 1920);
    }

    @Test
    public void aPickedCarDrivesOnAfterStoppingAtTheRedLight() throws InterruptedException {
        // Frames come only as the clock is moved on; else the ever-scrolling road moves it itself.
        ShadowChoreographer.setPaused(true);
        CarTrafficActivity game = start(CarTrafficActivity.class);
        RecyclerView cars = game.findViewById(R.id.rv_cars);
        layout(cars);
        assertEquals(View.VISIBLE, game.findViewById(R.id.car_select_popup).getVisibility());
        cars.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.iv_cars).performClick();
        idle(1000);
        assertEquals(View.GONE, game.findViewById(R.id.car_select_popup).getVisibility());
        View play = game.findViewById(R.id.play);
        play.performClick();
        assertTrue(game.timerRunning);
        // The light turns yellow at 48 s left and red 5 s later: a brake then is right, and the
        // police wave the car on once their animation (read on a worker thread) has played.
        idle(17000);
        game.findViewById(R.id.stop).performClick();
        assertFalse(play.isClickable());
        for (int i = 0; i < 300 && !play.isClickable(); i++) {
            Thread.sleep(10);
            idle(100);
        }
        assertTrue(play.isClickable());
        assertEquals(View.GONE, game.findViewById(R.id.view).getVisibility());
    }

    @Test
    public void onlyAHamsterCarryingTheTargetSumCounts() {
        WakamoleMainActivity game = start(WakamoleMainActivity.class);
        idle(6000);
        View right = null;
        View wrong = null;
        for (int id : new int[]{R.id.ham_1, R.id.ham_2, R.id.ham_3, R.id.ham_4, R.id.ham_5, R.id.ham_6, R.id.ham_7, R.id.ham_8}) {
            View hamster = game.findViewById(id);
            Object tag = hamster.getTag();
            if (tag != null && (Integer) tag == game.targetNumber && right == null) {
                right = hamster;
            } else if (tag != null && (Integer) tag != game.targetNumber && wrong == null) {
                wrong = hamster;
            }
        }
        assertNotNull(right);
        game.onClick(wrong);
        assertEquals(0, game.hitCount);
        game.onClick(right);
        assertEquals(1, game.hitCount);
    }

    @Test
    public void aLineFromAPictureToItsWordIsKept() {
        MatchSpellingActivity game = start(MatchSpellingActivity.class);
        idle(1500);
        ViewGroup root = game.findViewById(R.id.p_lay);
        MatchBoardView board = null;
        for (int i = 0; i < root.getChildCount(); i++) {
            if (root.getChildAt(i) instanceof MatchBoardView) {
                board = (MatchBoardView) root.getChildAt(i);
            }
        }
        assertNotNull(board);
        int before = game.correctStreak;
        touch(board, MotionEvent.ACTION_DOWN, board.matchItems.get(0));
        touch(board, MotionEvent.ACTION_UP, board.matchItems.get(1));
        assertTrue(board.pathMap.get(0).isClosed());
        assertEquals(before + 1, game.correctStreak);
    }

    private static void touch(MatchBoardView board, int action, app.drawing2.Sprite sprite) {
        // A sprite's box starts at (getRight, getBottom) and is getTop wide and getLeft high.
        float x = sprite.getRight() + sprite.getTop() / 2f;
        float y = sprite.getBottom() + sprite.getLeft() / 2f;
        long now = SystemClock.uptimeMillis();
        board.onTouchEvent(MotionEvent.obtain(now, now, action, x, y, 0));
    }
}
