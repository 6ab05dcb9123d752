/*
 * Checks several small games under Robolectric: car traffic, whack-a-mole counting, balloon
 * popping, match spelling and the 2048 page. start opens an activity with the same kind of JSON
 * "data" extra a menu tile passes, idle moves the main looper's clock on instead of waiting in
 * real time, and layout gives a view a 1080 by 1920 frame so lists create their rows. The car
 * tests pause the Choreographer so frames come only when idle runs. The balloon test counts
 * circles with a Canvas subclass, and the 2048 test reads pixels with native graphics.
 */
package game;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.time.Duration;

import app.balloon.Balloon;
import app.main.R;
import app.main.Screens;
import app.match.MatchBoardView;
import app.match.MatchSpellingActivity;
import app.traffic.CarTrafficActivity;
import com.common.tools.AudioPlayerHelper;
import game.activity.GameActivity;
import game.view.BalloonView;
import game.view.WakamoleMainActivity;

/**
 * Car traffic (a round goes on after a stop at the red light), whack-a-mole counting, match
 * spelling and the 2048 page's back button, started as their menu tiles start them.
 */
@RunWith(RobolectricTestRunner.class)
public class SmallGamesTest {

    private static <T extends android.app.Activity> T start(Class<T> type) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), type)
                .putExtra("data", "{\"name\":\"game\",\"glass\":\"" + type.getName() + "\",\"data\":[]}");
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    private static void idle(long millis) {
        // Runs every task the main looper has due within the given span of simulated time.
        Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    private static void layout(View view) {
        // Without measure and layout a RecyclerView has no view holders to click.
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
        // The car picker popup shows when the game starts, and it is gone once a car is picked and
        // 1000 ms have run.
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
        // Play is not clickable while the police animation runs.
        assertFalse(play.isClickable());
        // The animation is read on a worker thread, so each round gives it 10 ms of real time and
        // then runs 100 ms of posted work; after 300 rounds without play becoming clickable the
        // assertion fails.
        for (int i = 0; i < 300 && !play.isClickable(); i++) {
            Thread.sleep(10);
            idle(100);
        }
        assertTrue(play.isClickable());
        // The view with id view is hidden again once the car may drive on.
        assertEquals(View.GONE, game.findViewById(R.id.view).getVisibility());
    }

    @Test
    public void theEngineSoundsAgainAfterTheGameIsLeftAndResumedMidDrive() {
        ShadowChoreographer.setPaused(true);
        // Every media source reports 60 s and no preparation delay, so the engine sound can be
        // prepared for whatever file the game uses.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(60000, 0));
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CarTrafficActivity.class)
                .putExtra("data", "{\"name\":\"game\",\"glass\":\"" + CarTrafficActivity.class.getName() + "\",\"data\":[]}");
        // The controller is kept so the lifecycle can later be driven through pause, stop,
        // restart, start and resume.
        ActivityController<CarTrafficActivity> screen = Robolectric.buildActivity(CarTrafficActivity.class, intent).setup();
        CarTrafficActivity game = screen.get();
        RecyclerView cars = game.findViewById(R.id.rv_cars);
        layout(cars);
        cars.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.iv_cars).performClick();
        idle(1000);
        View play = game.findViewById(R.id.play);
        play.performClick();
        // Two seconds of driving pass before the game is left.
        idle(2000);

        // The child leaves the game while driving and comes back; after a stop, play drives on.
        screen.pause().stop().restart().start().resume();
        game.findViewById(R.id.stop).performClick();
        idle(1500);
        play.performClick();
        assertNotNull(AudioPlayerHelper.player);
        // The shared engine player must be playing again after the stop and the new play.
        assertTrue(AudioPlayerHelper.player.isPlaying());
    }

    @Test
    public void onlyAHamsterCarryingTheTargetSumCounts() {
        WakamoleMainActivity game = start(WakamoleMainActivity.class);
        // Six seconds let the hamsters come up and take their number tags.
        idle(6000);
        View right = null;
        View wrong = null;
        // Takes the first hamster whose tag equals targetNumber as right and the first with
        // another tag as wrong; hamsters without a tag are skipped.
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
        // The wrong hamster is clicked first, so a count of 0 and then 1 shows that only the right
        // one scores.
        game.onClick(wrong);
        assertEquals(0, game.hitCount);
        game.onClick(right);
        assertEquals(1, game.hitCount);
    }

    @Test
    public void aPoppedBalloonBurstsIntoParticlesThatAreDrawnUntilTheyFade() {
        BalloonView view = new BalloonView(RuntimeEnvironment.getApplication());
        view.reset(1);
        int width = RuntimeEnvironment.getApplication().getResources().getDisplayMetrics().widthPixels;
        int height = RuntimeEnvironment.getApplication().getResources().getDisplayMetrics().heightPixels;
        view.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, width, height);
        final int[] circles = {0};
        // Counts drawCircle calls instead of painting, so the assertions count the circles drawn.
        Canvas canvas = new Canvas(Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)) {
            @Override
            public void drawCircle(float cx, float cy, float radius, Paint paint) {
                circles[0]++;
            }
        };
        // The first draw gives the balloons their positions, so an active one can be found and
        // touched.
        view.draw(canvas);
        Balloon balloon = null;
        for (Balloon each : view.balloons.balloons) {
            if (each.isActive() && balloon == null) {
                balloon = each;
            }
        }
        long now = SystemClock.uptimeMillis();
        // The touch lands one pixel inside the balloon's x and y position.
        view.onTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, balloon.x + 1, (float) balloon.y + 1, 0));
        assertFalse(view.firework.isFinished());
        circles[0] = 0;
        view.draw(canvas);
        // The counter is reset before this draw, so the 20 are the circles of this one frame after
        // the pop.
        assertEquals(20, circles[0]);
        // Each frame takes 2 from a particle's alpha of 255, so all have faded after 128 frames.
        for (int i = 0; i < 128; i++) {
            // Each drawAll call runs the firework one frame without drawing the rest of the view.
            view.firework.drawAll(canvas);
        }
        assertTrue(view.firework.isFinished());
    }

    @Test
    public void aLineFromAPictureToItsWordIsKept() {
        MatchSpellingActivity game = start(MatchSpellingActivity.class);
        // The board is in place after 1500 ms.
        idle(1500);
        ViewGroup root = game.findViewById(R.id.p_lay);
        MatchBoardView board = null;
        // If several children are boards, the last one is used.
        for (int i = 0; i < root.getChildCount(); i++) {
            if (root.getChildAt(i) instanceof MatchBoardView) {
                board = (MatchBoardView) root.getChildAt(i);
            }
        }
        assertNotNull(board);
        int before = game.correctStreak;
        touch(board, MotionEvent.ACTION_DOWN, board.matchItems.get(0));
        touch(board, MotionEvent.ACTION_UP, board.matchItems.get(1));
        // Pressing on the first item and lifting on the second closes path 0, and the streak goes
        // up by one.
        assertTrue(board.pathMap.get(0).isClosed());
        assertEquals(before + 1, game.correctStreak);
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void the2048BackButtonIsSeenAboveTheGameAndLeavesIt() throws InterruptedException {
        // Ads are started so the top banner strip is filled before the layout is measured.
        Screens.startAdsWithPrivacyAccepted();
        GameActivity game = Robolectric.buildActivity(GameActivity.class, Screens.homeItem("2048")).setup().get();
        View screen = game.getWindow().getDecorView();
        // Lays out the whole decor view so positions in the window can be read.
        Screens.layOut(screen);
        View banner = game.findViewById(R.id.adViewTop);
        View web = game.findViewById(R.id.mainWebView);
        View page = (View) web.getParent();
        // The web game fills everything under the banner strip (a WebView here takes no frame
        // from layout, its missing engine would set it, so its measured size is read).
        assertEquals(page.getWidth(), web.getMeasuredWidth());
        assertEquals(page.getHeight() - banner.getBottom(), web.getMeasuredHeight());
        ImageView back = game.findViewById(R.id.back);
        int[] at = new int[2];
        back.getLocationInWindow(at);
        assertTrue(back.getWidth() > 0 && back.getHeight() > 0);
        // The back button has a size and lies fully inside the 1080 by 1920 window.
        assertTrue(at[0] >= 0 && at[1] >= 0 && at[0] + back.getWidth() <= 1080 && at[1] + back.getHeight() <= 1920);
        // The drawn screen shows the picture's ground (left of its word) where the button stands.
        Bitmap shot = Screens.shown(screen);
        Bitmap picture = ((BitmapDrawable) back.getDrawable()).getBitmap();
        // The same relative point is read in the button's own bitmap and in the drawn screen: one
        // sixteenth of the width across and half the height down. For a 160 px wide button that is
        // 10 px from its left edge.
        assertEquals(picture.getPixel(picture.getWidth() / 16, picture.getHeight() / 2),
                shot.getPixel(at[0] + back.getWidth() / 16, at[1] + back.getHeight() / 2));
        back.performClick();
        assertTrue(game.isFinishing());
    }

    private static void touch(MatchBoardView board, int action, app.drawing2.Sprite sprite) {
        // A sprite's box starts at (getRight, getBottom) and is getTop wide and getLeft high.
        float x = sprite.getRight() + sprite.getTop() / 2f;
        float y = sprite.getBottom() + sprite.getLeft() / 2f;
        long now = SystemClock.uptimeMillis();
        board.onTouchEvent(MotionEvent.obtain(now, now, action, x, y, 0));
    }
}
