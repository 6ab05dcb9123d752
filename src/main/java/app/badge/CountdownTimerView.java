/*
 * Image view that draws a countdown as text, built by TimeTextFormatter from the remaining
 * milliseconds and updated every 100 ms by a CountDownTimer. XML attributes set the start duration
 * (default 10 s), the labels, colour, size and font, and then the formatter is built. With
 * saveState on, startTimer first restores the remaining time and loop count from PrefsTimer, and
 * that state is written back when the window loses focus. running, visibility and the active
 * CountDownTimer are shared by start, stop and reset. On finish the view resets and hides, then
 * the listener hears onFinish and onTick with repeatCount.
 */
package app.badge;

import app.resources.R;

import widgets.PrefsTimer;
import widgets.DisplayUtils;
import widgets.TimerCallback;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.os.CountDownTimer;
import android.text.Layout;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.core.content.res.ResourcesCompat;

public class CountdownTimerView extends AppCompatImageView {

    public long startDuration;
    /**
     * Milliseconds left. Each tick updates it, and a new CountDownTimer starts from it, so a
     * stopped timer without saveState resumes where it stopped.
     */
    public long currentDuration;

    public float textSize;
    public int textColor = Color.BLACK;
    public String hourString;
    public String minuteString;
    public String secondString;
    /**
     * Passed to PrefsTimer when state is restored; set it before startTimer when saveState is on.
     */
    public String logSaveParams;

    public boolean saveState = false;
    public boolean running;
    /**
     * Loop count sent to listener.onTick on finish. It is restored from PrefsTimer or reset to 1.
     */
    public int repeatCount = 1;

    public Typeface typeface;
    public TimeTextFormatter textFactory;
    public Layout textLayout;
    public TimerCallback listener;
    public PrefsTimer saver;
    public CountDownTimer countDownTimer;

    public CountdownTimerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        readAttributes(attrs);
    }

    public CountdownTimerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        readAttributes(attrs);
    }

    /**
     * With isContinue true, any saved running timer is discarded and the countdown restarts from
     * startDuration. With false, a saved one resumes: a saver reporting 4000 ms left gives
     * currentDuration 4000. Without saveState, only the layout is rebuilt.
     */
    public final void restoreState(boolean isContinue) {
        if (saveState) {
            saver = new PrefsTimer(getContext(), logSaveParams);
            // The saver is recreated on each restore and given startDuration and the current time
            // before it is queried.
            saver.setDurations(startDuration, System.currentTimeMillis());
            if (saver.isRunning() && !isContinue) {
                setCurrentDuration(saver.getRemainingTime());
                repeatCount = saver.countLoops(getStartDuration(), System.currentTimeMillis());
            } else {
                reset();
                repeatCount = 1;
            }
        }
        // Builds the text for the restored value so the view shows it before the first tick
        // arrives.
        updateLayout(currentDuration);
    }

    public final void readAttributes(AttributeSet attrs) {
        final TypedArray array = getContext().obtainStyledAttributes(attrs, R.styleable.TimerView);
        try {
            saveState = array.getBoolean(R.styleable.TimerView_cdv_saveState, saveState);
            // Read as an int in milliseconds; the default is 10000 ms.
            startDuration = array.getInt(R.styleable.TimerView_cdv_startDuration, 10 * 1000);

            hourString = array.getString(R.styleable.TimerView_cdv_hourString);
            minuteString = array.getString(R.styleable.TimerView_cdv_minuteString);
            secondString = array.getString(R.styleable.TimerView_cdv_secondString);

            textColor = array.getColor(R.styleable.TimerView_cdv_timerTextColor, textColor);
            // The default of 12 sp is turned into pixels for the paint.
            textSize = array.getDimension(R.styleable.TimerView_android_textSize, DisplayUtils.spToPixels(12, getResources()));
            if (array.hasValue(R.styleable.TimerView_cdv_timerFontFamily)) {
                typeface = ResourcesCompat.getFont(getContext(), array.getResourceId(R.styleable.TimerView_cdv_timerFontFamily, -1));
            }

        } finally {
            // Recycling in finally returns the TypedArray even when a lookup throws.
            array.recycle();
        }
        // Must follow the attribute reads, because the paint built there takes the colour, size
        // and font. updateLayout and onMeasure need textFactory to be non-null.
        rebuildLayout();
    }

    public void reset() {
        // stopCountdown acts only while running, so reset on a stopped timer just restores
        // startDuration.
        stopCountdown();
        setCurrentDuration(startDuration);
        invalidate();
    }

    public final void rebuildLayout() {
        final TextPaint textPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
        textPaint.setColor(textColor);
        textPaint.setTextSize(textSize);
        textPaint.setTypeface(typeface);
        // Labels can be null when their attributes are missing; they are passed on as they are.
        textFactory = new TimeTextFormatter.Builder().setHourLabel(hourString).setMinuteLabel(minuteString).setSecondLabel(secondString).setTextPaint(textPaint).build();

    }
    public void saveTimerState() {
        if (saver != null) {
            // saver only exists after restoreState ran with saveState on, so otherwise nothing is
            // stored.
            saver.saveState(running, currentDuration, System.currentTimeMillis());
        }
    }

    public final void startCountdown() {
        // Counts down from currentDuration in 100 ms steps. Each tick's remaining time becomes
        // currentDuration.
        countDownTimer = new CountDownTimer(getCurrentDuration(), 100) {
            @Override
            public void onFinish() {
                // reset also hides the view while running is still true. Here the listener is told
                // of the finish, then its onTick gets the loop count.
                reset();
                if (listener != null) {
                    listener.onFinish();
                    listener.onTick(repeatCount);
                }
            }

            @Override
            public void onTick(long millisUntilFinished) {
                setCurrentDuration(millisUntilFinished);
                // The layout is rebuilt before invalidate so onDraw draws the new text.
                updateLayout(millisUntilFinished);
                invalidate();
            }
        }.start();
    }

    public void stopCountdown() {
        // Does nothing unless a countdown is running, so the view is only hidden and the timer
        // cancelled when one is active.
        if (running) {
            setVisibility(View.INVISIBLE);
            running = false;
            if (countDownTimer != null) {
                countDownTimer.cancel();
            }
        }
    }
    public void startTimer(boolean forceStart, boolean isConsumeImageReady) {
        restoreState(forceStart);
        // When isConsumeImageReady is true, the current visibility is left as it is.
        if (isConsumeImageReady == false) {
            setVisibility(View.VISIBLE);
        }
        // Set before the timer starts so that stopCountdown, also reached through reset in
        // onFinish, sees it.
        running = true;
        startCountdown();
    }

    @Override
    public void onDetachedFromWindow() {
        // Cancels the ticks so they stop calling into a view that has left the window.
        stopCountdown();
        super.onDetachedFromWindow();
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Shifts the drawing by the padding, which matches the padding that onMeasure adds around
        // the text.
        canvas.translate(getPaddingLeft(), getPaddingTop());
        textLayout.draw(canvas);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (textLayout == null) {
            // Builds a layout on first measure if restoreState has not run yet.
            updateLayout(currentDuration);
        }
        // The size comes from the text layout plus padding, and the measure specs are not
        // consulted.
        setMeasuredDimension(textLayout.getWidth() + getPaddingLeft() + getPaddingRight(),
                textLayout.getHeight() + getPaddingTop() + getPaddingBottom());
    }

    @Override
    public void onWindowFocusChanged(boolean hasWindowFocus) {
        super.onWindowFocusChanged(hasWindowFocus);
        // Only a loss of focus triggers a save.
        if (hasWindowFocus) {
            return;
        }
        //store state when the window loses focus
        saveTimerState();
    }
    public void updateLayout(long currentDuration) {
        textLayout = textFactory.buildLayout(currentDuration);
    }

    private long getCurrentDuration() {
        return currentDuration;
    }

    public long getStartDuration() {
        return startDuration;
    }

    public void setCurrentDuration(long currentDuration) {
        this.currentDuration = currentDuration;
    }

    public void setStartDuration(long startDuration) {
        this.startDuration = startDuration;
    }

    public void setSaveState(boolean saveState) {
        this.saveState = saveState;
    }

    public void setLogSaveParams(String logSaveParams) {
        this.logSaveParams = logSaveParams;
    }

    public void setListener(TimerCallback listener) {
        this.listener = listener;
    }
}
