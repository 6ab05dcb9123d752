/*
 * Runs a drag-and-drop answer round by passing key and touch input to a DragController and
 * reacting, as its DragListener, to each drag's start and end. At drag start it records how many
 * cards the drag layout holds and which card moved, and registers the grid's children as drop
 * targets. When a drag ends, handleAnswer compares the card count, plays feedback or answer clips,
 * shows the next card, and once the layout is empty reports the question with a star rating. Call
 * setDragController before setDragLayout, and call setLesson before any drag ends.
 */
package app.game;

import util.DragCallback;
import util.Droppable;
import util.SoundPlayer;

import app.ui.cards.GameEventListener;

import com.common.tools.BackgroundMusic;
import com.common.tools.Sound;

import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.RelativeLayout;

import java.util.Date;

public class AnswerDropLayout extends RelativeLayout implements DragController.DragListener {
    public DragController dragController;
    public GridView dropGrid;
    public FrameLayout dragLayout;
    public int questionId;
    public int categoryId;
    /**
     * Counts every ended drag of the current question; setQuestion sets it back to zero.
     */
    public int attemptCount;
    /**
     * Expected attempt count that sets the thresholds in getCurrentQuestionStars.
     */
    public int idealAttempts;
    /**
     * Child count of dragLayout taken in onDragStart; after a drop that took a card, the layout
     * holds fewer children than this.
     */
    public int previousChildCount;
    public int thumbResId;
    public GameEventListener lesson;
    /**
     * Stamped anew on each handleAnswer call and read by the tasks that call posts.
     */
    public Date startTime;
    /**
     * Sound player from ProgressStore, read for clip lengths; setLesson assigns it and
     * handleAnswer refills it when null.
     */
    public SoundPlayer progressStore;

    public AnswerDropLayout(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
    }

    @Override
    public void onDragEnd(final boolean overTarget, final boolean cancelled) {
        // Posting runs handleAnswer on a later pass of the calling thread's message loop, so drop
        // and endDrag, including the preview's dismissal, have finished first.
        new Handler().post(new Runnable() {
            @Override
            public void run() {
                AnswerDropLayout.this.handleAnswer(overTarget, cancelled);
            }
        });
    }

    public void handleAnswer(boolean overTarget, boolean cancelled) {
        // Each ended drag counts as an attempt, including cancelled drags and drops that miss.
        this.attemptCount++;
        // Clears the targets; onDragStart registers the grid children again for the next drag.
        this.dragController.resetTargets();
        // The delayed tasks below act only when lesson.getStartTime() is non-null and earlier than
        // this stamp.
        this.startTime = new Date();
        // Example: 3 cards at drag start and 2 now means this drop took a card.
        boolean itemRemoved = this.previousChildCount > this.dragLayout.getChildCount();
        int answerCount = this.dragController.getAnswerIds(Integer.valueOf(this.thumbResId)).length;
        boolean hasAnswers = answerCount > 0;
        // Time the answer clips take, used to hold back the follow-up steps until the clips end.
        long answerDelayMillis = getAnswerDelayMillis(cancelled, itemRemoved);
        if (this.dragLayout.getChildCount() > 0) {
            // After the clip time, the top card (the last child) becomes clickable and opaque
            // again; every child is cast to DraggableImageView.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    Date lastTime = AnswerDropLayout.this.lesson.getStartTime();
                    if (lastTime != null && lastTime.before(AnswerDropLayout.this.startTime) && AnswerDropLayout.this.dragLayout.getChildCount() > 0) {
                        DraggableImageView draggableImageView = (DraggableImageView) AnswerDropLayout.this.dragLayout.getChildAt(AnswerDropLayout.this.dragLayout.getChildCount() - 1);
                        draggableImageView.clickEnabled = true;
                        draggableImageView.setAlpha(1.0f);
                    }
                }
            }, answerDelayMillis);
        }
        // The card under the top one is hidden, so only the top card is visible.
        if (this.dragLayout.getChildCount() > 1) {
            ((DraggableImageView) this.dragLayout.getChildAt(this.dragLayout.getChildCount() - 2)).setAlpha(0.0f);
        }
        if (this.progressStore == null) {
            this.progressStore = ProgressStore.getInstance(this.lesson.getContext()).adController;
        }
        // No cards left: the question is over.
        if (this.dragLayout.getChildCount() == 0) {
            Handler handler = new Handler();
            // Clips play only when this drop took the card and that card has answer clips.
            if (itemRemoved && hasAnswers) {
                this.dragController.saveResult(Integer.valueOf(this.thumbResId));
            }
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    Date lastTime = AnswerDropLayout.this.lesson.getStartTime();
                    if (lastTime == null) {
                        return;
                    }
                    if (lastTime.before(AnswerDropLayout.this.startTime)) {
                    }
                }
            }, answerCount * 1000);
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    Date lastTime = AnswerDropLayout.this.lesson.getStartTime();
                    if (lastTime != null && lastTime.before(AnswerDropLayout.this.startTime)) {
                        AnswerDropLayout.this.lesson.onQuestionFinished(AnswerDropLayout.this.questionId, AnswerDropLayout.this.categoryId, AnswerDropLayout.this.getCurrentQuestionStars());
                    }
                }
            }, 300 + answerDelayMillis);
        } else if (!itemRemoved && overTarget) {
            Sound.play(Sound.SoundType.WRONG_2);
        } else if (this.previousChildCount > this.dragLayout.getChildCount() && this.dragLayout.getChildCount() != 0 && !hasAnswers) {
            Sound.play(Sound.SoundType.CORRECT_2);
        } else if (itemRemoved && hasAnswers) {
            this.dragController.saveResult(Integer.valueOf(this.thumbResId));
        }
    }

    // Total playback time of the answer clips, with the configured gap between consecutive clips.
    public final long getAnswerDelayMillis(boolean cancelled, boolean itemRemoved) {
        long length = (long) this.dragController.getAnswerIds(Integer.valueOf(this.thumbResId)).length;
        // Returns zero when background music is off, when a cancelled drag has no clips, or when
        // no card was removed, so the delayed steps run almost at once.
        if (!BackgroundMusic.isEnabled() || (cancelled && length == 0)) {
            return 0;
        }
        if (!itemRemoved) {
            return 0;
        }
        // Gap between clips: 0 if no durations were ever registered, otherwise the stored value or
        // the 500 ms default.
        long duration = this.dragController.getDuration(Integer.valueOf(this.thumbResId));
        long total = 0;
        for (Integer answerId : this.dragController.getAnswerIds(Integer.valueOf(this.thumbResId))) {
            long resourceDuration = this.progressStore.getResourceDuration(answerId);
            if (resourceDuration == 0) {
                resourceDuration = 0;
            }
            // The gap is added only after total is non-zero. Example: clips of 800 and 1200 ms
            // with a 500 ms gap give 800 + 500 + 1200 = 2500.
            if (total != 0) {
                total += duration;
            }
            total += resourceDuration;
        }
        return total;
    }

    public void setDragController(DragController dragController) {
        this.dragController = dragController;
    }

    public void setDropGridView(GridView gridView) {
        this.dropGrid = gridView;
    }

    public int getCurrentQuestionStars() {
        // Integer percent thresholds. Example: idealAttempts 5 gives 6 and 7, so up to 6 attempts
        // earn 3 stars, 7 earns 2, and 8 or more earn 1.
        if (this.attemptCount <= (this.idealAttempts * 120) / 100) {
            return 3;
        }
        if (this.attemptCount <= (this.idealAttempts * 140) / 100) {
            return 2;
        }
        return 1;
    }

    public void setQuestion(int questionId, int categoryId, int idealAttempts) {
        this.questionId = questionId;
        this.categoryId = categoryId;
        // Starting a question resets the attempt count, so ratings never carry over between
        // questions.
        this.attemptCount = 0;
        this.idealAttempts = idealAttempts;
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        DragController dragController2 = this.dragController;
        if (dragController2 == null) {
            return super.dispatchKeyEvent(event);
        }
        // handleKeyEvent returns true while dragging, so during a drag keys never reach the
        // default dispatch.
        return dragController2.handleKeyEvent(event) || super.dispatchKeyEvent(event);
    }

    @Override
    public boolean dispatchUnhandledMove(View focused, int direction) {
        DragController dragController2 = this.dragController;
        if (dragController2 == null) {
            return false;
        }
        return dragController2.forwardUnhandledMove(focused, direction);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        DragController dragController2 = this.dragController;
        if (dragController2 == null) {
            return false;
        }
        // Returns whether a drag is in progress, so once a drag starts, the rest of the gesture
        // comes to onTouchEvent and handleTouch.
        return dragController2.interceptTouch(event);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        DragController dragController2 = this.dragController;
        if (dragController2 == null) {
            return false;
        }
        return dragController2.handleTouch(event);
    }

    public void setDragLayout(FrameLayout frameLayout) {
        this.dragLayout = frameLayout;
        // Forwards the layout to the controller, so dragController must already be set.
        this.dragController.setDragLayout(frameLayout);
    }

    public void setLesson(GameEventListener gameEventListener) {
        this.lesson = gameEventListener;
        // The sound player comes from the lesson's context, so the lesson must be set before a
        // drag ends.
        this.progressStore = ProgressStore.getInstance(this.lesson.getContext()).adController;
    }

    @Override
    public void onDragStart(Droppable droppable, Object payload, int dragAction) {
        // Count before the drop; handleAnswer compares against it.
        this.previousChildCount = this.dragLayout.getChildCount();
        DraggableImageView draggableImageView = (DraggableImageView) droppable;
        this.thumbResId = draggableImageView.getThumbIdResource();
        GridView gridView = this.dropGrid;
        if (gridView != null) {
            int childCount = gridView.getChildCount();
            for (int index = 0; index < childCount; index++) {
                // Each grid child must implement DragCallback; targets registered here last until
                // handleAnswer clears them.
                this.dragController.addTarget((DragCallback) this.dropGrid.getChildAt(index));
            }
        }
        // The dragged card is made invisible while the preview window shows its image;
        // handleAnswer later makes the new top card opaque.
        draggableImageView.setAlpha(0.0f);
        this.dragLayout.getChildCount();
    }
}
