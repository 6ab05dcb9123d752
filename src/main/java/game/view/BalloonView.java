/*
 * Overlay view that plays a balloon-popping celebration and shares static sizes and counters with
 * the balloon classes through GameState. reset(style) makes the view visible and sets
 * startPending. The next onDraw then builds a BalloonField, starts an endlessly repeating animator
 * whose updates call invalidate, and plays a cheer. A touch that hits a balloon spawns a
 * ParticleBurst, which is drawn while GameState.popEnabled is set. Once the field reports isWon,
 * onDraw hides the view, cancels the animator and calls the finish listener.
 */
package game.view;

import effects.resources.R;

import app.balloon.BalloonColors;
import app.balloon.BalloonField;
import app.balloon.GameState;
import app.balloon.ParticleBurst;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.util.DisplayMetrics;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;

import androidx.core.content.ContextCompat;

import com.common.tools.TouchSoundPlayer;

import java.util.Random;

public class BalloonView extends View {
	public BalloonField balloons;
	public ParticleBurst firework;
	public int viewHeight, viewWidth;
	public ValueAnimator animator;
	public boolean balloonsActive = false;
	public Random random = new Random();
	public float touchX = -1, touchY = -1;
	public OnFinishListener finishListener;
	public boolean startPending = false;
	public int style = 1;
	public Context context;
	public BalloonView(Context context) {
		super(context);
		this.context = context;
		// context must be assigned before this call, because computeSizes reads it.
		computeSizes();

		// Rendering components
		balloons = null;
		firework = null;

		// Repeating animator that keeps redrawing the view
		animator = ValueAnimator.ofInt(0, 10);
		// Every frame of the 0–10 animation triggers invalidate, so onDraw runs continuously for
		// as long as the animator runs.
		animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
			@Override
			public void onAnimationUpdate(ValueAnimator animation) {
				int value = (Integer) animation.getAnimatedValue();
				if (value <= 10)
					invalidate();
			}
		});
		animator.setDuration(10000);
		animator.setRepeatCount(ValueAnimator.INFINITE);
		animator.addListener(new Animator.AnimatorListener() {
			@Override
			public void onAnimationStart(Animator animation) {
			}

			@Override
			public void onAnimationEnd(Animator animation) {
			}

			@Override
			public void onAnimationCancel(Animator animation) {
			}

			@Override
			public void onAnimationRepeat(Animator animation) {
			}
		});

		// The view starts hidden and only appears after reset.
		hide();
	}

	public void computeSizes() {

		DisplayMetrics displayMetrics = new DisplayMetrics();
		((WindowManager) context.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay().getMetrics(displayMetrics);
		int height = displayMetrics.heightPixels;
		int width = displayMetrics.widthPixels;

		// Screen height is stored as GameState.defaultFrames and screen width as
		// GameState.screenWidth.
		GameState.defaultFrames = height;
		GameState.screenWidth = width;

		Drawable d = ContextCompat.getDrawable(context, BalloonColors.colorDrawables[0]);

		GameState.balloonWidth = d.getIntrinsicWidth();
		GameState.screenHeight = d.getIntrinsicHeight();

		// The first balloon drawable's larger side is scaled to two thirds of the screen height,
		// keeping its aspect ratio. For example, with a screen height of 1800 and a 200×300
		// drawable: 1800 - 600 = 1200, so screenHeight becomes 1200 and balloonWidth becomes 1200
		// × 0.667 = 800.
		if (GameState.screenHeight <= GameState.balloonWidth) {

			float ratio = (float) GameState.screenHeight / (float) GameState.balloonWidth;
			GameState.balloonWidth = (int) (height - height / 3);
			GameState.screenHeight = (int) (GameState.balloonWidth * ratio);

		} else {
			float ratio = (float) GameState.balloonWidth / (float) GameState.screenHeight;
			GameState.screenHeight = (int) (height - height / 3);
			GameState.balloonWidth = (int) (GameState.screenHeight * ratio);
		}
	}

	/**
	 * Have all balloons been popped and animations finished?
	 *
	 * @return True if all balloons are out the way
	 */
	public boolean isBalloonsFinished() {
		// With no field created yet, the view counts as finished.
		if (balloons != null)
			return balloons.isWon();
		else
			return true;
	}

	/**
	 * Notify our listener that this view has finished its job.
	 */
	public void notifyFinish() {
		if (finishListener != null) {
			finishListener.onFinish();
		}
	}

	/**
	 * Create a new balloon field and start the redraw animation.
	 */
	public void startBalloons() {
		// Both branches build the same field from the size recorded by onSizeChanged, which is 0
		// before layout; only the second branch sets balloonsActive, and reset leaves balloons
		// null, so the second branch is the one that runs after reset.
		if (balloons != null && !balloons.isWon()) {
			balloons = null;
			balloons = new BalloonField(context, viewHeight, 10, viewWidth, style);
		} else {
			balloons = new BalloonField(context, viewHeight, 10, viewWidth, style);
			balloonsActive = true;
		}
		// Clearing the flag stops onDraw from creating a new field on every frame.
		startPending = false;
		animator.start();
	}

	/**
	 * Stop the balloons and reset the rendering objects and values.
	 */
	public void reset(int style_) {

		// force showing it
		startPending = true;
		setVisibility(View.VISIBLE);

		if (animator != null) {
			// removeAllListeners drops the lifecycle listeners but not the update listener, so the
			// animator can still drive invalidate after the next start.
			animator.removeAllListeners();
			animator.cancel();
		} else {
			// Repeating animator that keeps redrawing the view
			animator = ValueAnimator.ofInt(0, 10);
			animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
				@Override
				public void onAnimationUpdate(ValueAnimator animation) {
					int value = (Integer) animation.getAnimatedValue();
					if (value <= 10)
						invalidate();
				}
			});
			animator.setDuration(10000);
			animator.setRepeatCount(ValueAnimator.INFINITE);
		}

		// Resetting variables
		balloonsActive = false;
		startPending = true;

		touchX = -1;
		touchY = -1;

		// Rendering components
		balloons = null;
		firework = null;

		// The shared pop counter is cleared for the new round.
		GameState.poppedCount = 0;

		style = style_;

		// Triggers onDraw, which sees startPending and starts the round.
		invalidate();
	}

	@Override
	public void onDraw(Canvas canvas) {
		super.onDraw(canvas);

		if (startPending) {
			startBalloons();

			Random r = new Random();

			// One of the two cheer sounds is picked with equal odds.
			if (r.nextInt(2) == 0) {

				TouchSoundPlayer.play(R.raw.cheer);

			} else {

				TouchSoundPlayer.play(R.raw.cheer_kids);

			}
		}

		if (balloonsActive) {
			// When the round is won, hiding the view and cancelling the animator stop further
			// redraws, and popEnabled is cleared so no burst is drawn afterwards.
			if (balloons.isWon()) {

				if (animator != null) {
					hide();
					animator.removeAllListeners();
					animator.cancel();
					notifyFinish();
				}
				GameState.popEnabled = false;
			}

			if (balloons != null && balloons.isPlaying()) {
				balloons.drawAll(canvas);
			}
		}

		if (GameState.popEnabled) {
			if (firework != null && !firework.isFinished()) {
				firework.drawAll(canvas);
			}
		}
	}

	@Override
	public void onSizeChanged(int w, int h, int oldw, int oldh) {
		super.onSizeChanged(w, h, oldw, oldh);

		// The recorded size is used by the next startBalloons.
		viewHeight = h;
		viewWidth = w;
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// Record the touch position and pop a balloon if one was hit

		if (event.getAction() == MotionEvent.ACTION_DOWN) {
			touchX = event.getX();
			touchY = event.getY();

			if (balloonsActive && balloons != null && balloons.isPlaying()) {
				// The hit test uses a radius of 60 around the touch point; a hit replaces any
				// earlier burst with a new 20-particle one at that point.
				if (balloons.onTouch(touchX, touchY, 60)) {

					firework = null;
					firework = new ParticleBurst(20, (int) touchX, (int) touchY);

					if (random != null) {
						if (random.nextInt(2) == 1) {
							TouchSoundPlayer.play(R.raw.balloon_pop);
						} else {

							TouchSoundPlayer.play(R.raw.fireworks_13);

						}
					}
					GameState.popEnabled = true;
				}
			}
		}
		// Always consuming the event keeps later touches coming to this view.
		return true;
	}

	/**
	 * Hide this view from sight, once the balloons have finished floating away.
	 */
	public final void hide() {
		setVisibility(View.GONE);
	}

	public interface OnFinishListener {

		/**
		 * Called when the UI has finished its job
		 */
		void onFinish();
	}

	public void addOnAnimationEndListener(OnFinishListener animationEndListener) {
		// Only one listener is kept; a new call replaces the earlier one.
		finishListener = animationEndListener;
	}
}
