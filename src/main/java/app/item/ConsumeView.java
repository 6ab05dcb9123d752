/*
 * Custom compound view that shows an icon over a two-circle palette with a numeric badge, plus a
 * countdown timer whose ticks add to that badge. Both constructors inflate the layout and look up
 * the child views; the attribute constructor then reads the type, limits, timer and colors and
 * wires the timer callback. Badge changes go through rechargeBadge and consumeBadge, which notify
 * the listener and then call updateState. updateState picks the normal colors, a running timer or
 * the disabled look from the current badge value. Three flags are kept apart: interactive gates
 * badge changes, enabled tracks the look last applied, and activeState is reported on touch and
 * gates the color restore in hide.
 */
package app.item;

import consumeview.widget.R;

import app.badge.CountdownTimerView;
import app.badge.PaletteItemView;
import app.badge.BadgeView;

import widgets.TimerCallback;

import app.listener.SelectionListener;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.LinearLayoutCompat;

public class ConsumeView extends LinearLayoutCompat
{
    public View parentView;
    public RelativeLayout rootLayout;
    public ImageView iconView;
    public PaletteItemView backPaletteView;
    public BadgeView badgeView;

    public Drawable consumeIcon;
    public SelectionListener consumeListener;
    /**
     * Only setBadgeCount writes this, and nothing in this class reads it back; the live count is
     * whatever badgeView holds.
     */
    public int badgeCount = 0;
    public int mainColor = Color.BLACK;
    public Animation tapAnimation;
    public int badgeStartingValue = 5;
    /**
     * Threshold used twice: a positive badge value below it starts the timer in updateState, and
     * onTick never lets a recharge push the badge past it.
     */
    public int badgeLimitValue = 2;
    public int rewardedRechargeValue = 1;
    /**
     * Passed to the listener on each touch and checked by hide before restoring colors; nothing
     * here changes it except setActiveState.
     */
    public boolean activeState = true;
    /**
     * Set by disable and restoreColors to record which look is drawn; setEnable changes only the
     * flag, not the colors.
     */
    public boolean enabled = true;
    public ItemType consumeType = ItemType.HINT;
    /**
     * Once false, set by hide, rechargeBadge and consumeBadge stop changing the badge and
     * updateState always restores colors.
     */
    public boolean interactive = true;

    public CountdownTimerView consumeTimer;
    public int timerRechargeValue = 1;
    public int timerStartDuration;
    /**
     * These keep Java's false default with the one-argument constructor, which reads no
     * attributes, so the timer and the tap animation stay unused there.
     */
    public boolean timerEnabled;
    public boolean clickAnimationEnabled;

    public ConsumeView(Context context)
    {
        super(context);
        initViews(context);
    }

    public ConsumeView(Context context, AttributeSet attrs)
    {
        super(context, attrs);
        initViews(context);
        readAttributes(context, attrs);
    }


    /**
     * Negative badge values match no branch, so the view is left as it was; nothing happens either
     * without a badge view.
     */
    public void updateState(boolean startTimer)
    {
        if (badgeView != null) {
            int currentValue = badgeView.getBadgeValue();
            if (!interactive) {
                restoreColors();
            } else if (currentValue > 0) {
                restoreColors();
                if (currentValue < badgeLimitValue) {
                    updateTimer(startTimer, true);
                }
            } else if (currentValue == 0) {
                disable();
                updateTimer(startTimer, false);
            }
        }
    }

    public void rechargeOnce()
    {
        rechargeBadge(1);
    }

    /**
     * Lowers the badge by value, then refreshes state even when not interactive, so colors and
     * timer still follow the unchanged count.
     */
    public void rechargeBadge(int value)
    {
        if (badgeView != null) {
            if (interactive) {
                badgeView.decrement(value);
                if (consumeListener != null) {
                    consumeListener.onItemClicked(consumeType, badgeView.getBadgeValue());
                }
            }
            updateState(true);
        }
    }

    /**
     * Raises the badge by value; the timer's onTick uses this path, so every timed recharge also
     * reaches the listener.
     */
    public void consumeBadge(int value)
    {
        if (badgeView != null) {
            if (interactive) {
                badgeView.increment(value);
                if (consumeListener != null) {
                    consumeListener.onItemClicked(consumeType, badgeView.getBadgeValue());
                }
            }
            updateState(true);
        }
    }

    public void show()
    {
        setVisibility(View.VISIBLE);
        setClickable(true);
    }

    /**
     * Only the badge is hidden; this view's own visibility and clickability are left unchanged,
     * unlike makeInvisible.
     */
    public void hide()
    {
        interactive = false;
        if (badgeView != null) {
            View view = badgeView;
            view.setVisibility(View.INVISIBLE);
            stopTimer();
            if (isActive()) {
                restoreColors();
            }
        }
    }

    public void makeInvisible()
    {
        setVisibility(View.INVISIBLE);
        setClickable(false);
    }

    /**
     * Both circles get the back color, so the palette shows one flat color, and the badge shows
     * the text from getAdBadgeValue on its disabled background.
     */
    public void disable()
    {
        enabled = false;
        backPaletteView.setupBackCircleColor(backPaletteView.getBackCircleColor());
        backPaletteView.setupForwardCircleColor(backPaletteView.getBackCircleColor());
        badgeView.setHintText(getAdBadgeValue());
        badgeView.setupBadgeBackground(badgeView.getDisableBackgroundColor());
    }

    public void restoreColors()
    {
        enabled = true;
        backPaletteView.setupBackCircleColor(backPaletteView.getBackCircleColor());
        backPaletteView.setupForwardCircleColor(backPaletteView.getForwardCircleColor());
        badgeView.setupBadgeBackground(badgeView.getBadgeBackgroundColor());
    }

    public void initViews(Context context)
    {
        // Inflated with no parent and then added as the single child, so the layout file's root
        // layout params are not applied against this view.
        parentView = LayoutInflater.from(context).inflate(R.layout.consume_number_layout, null);
        addView(parentView);
        rootLayout = (RelativeLayout) parentView.findViewById(R.id.rootLayout);
        iconView = (ImageView) parentView.findViewById(R.id.iconConsume);
        backPaletteView = (PaletteItemView) parentView.findViewById(R.id.backPaletteView);
        badgeView = (BadgeView) parentView.findViewById(R.id.badgeView);
        consumeTimer = (CountdownTimerView) parentView.findViewById(R.id.consumeTimer);
        // Touches are caught on the inner root layout, not on this view, so the tap animation
        // plays on that layout.
        rootLayout.setOnTouchListener(touchListener);
    }

    /**
     * update is passed straight to the timer; resetTimer is true when the badge is above zero and
     * false at zero.
     */
    public final void updateTimer(boolean update, boolean resetTimer)
    {
        if (consumeTimer != null) {
            if (timerEnabled) {
                consumeTimer.startTimer(update, resetTimer);
            }
        }
    }

    public final void readAttributes(Context context, AttributeSet attr)
    {
        TypedArray a = context.obtainStyledAttributes(attr, R.styleable.ConsumeLayout);
        try {
            // The attribute is read as an enum index, 0 giving the first ItemType; an index
            // outside ItemType's range throws ArrayIndexOutOfBoundsException.
            consumeType = ItemType.values()[a.getInt(R.styleable.ConsumeLayout_cv_consumeType, 0)];
            consumeIcon = a.getDrawable(R.styleable.ConsumeLayout_cv_consumeIcon);
            badgeStartingValue = a.getInt(R.styleable.ConsumeLayout_cv_badgeStartingValue, badgeStartingValue);
            badgeLimitValue = a.getInt(R.styleable.ConsumeLayout_cv_badgeLimitValue, badgeLimitValue);
            rewardedRechargeValue = a.getInt(R.styleable.ConsumeLayout_cv_rewardedRechargeValue, rewardedRechargeValue);
            timerRechargeValue = a.getInt(R.styleable.ConsumeLayout_cv_timerRechargeValue, timerRechargeValue);
            timerStartDuration = a.getInt(R.styleable.ConsumeLayout_cv_timerStartDuration, 10000);
            timerEnabled = a.getBoolean(R.styleable.ConsumeLayout_cv_enableTimer, true);
            clickAnimationEnabled = a.getBoolean(R.styleable.ConsumeLayout_cv_enableClickAnimation, true);
            mainColor = a.getInt(R.styleable.ConsumeLayout_cv_mainColor, mainColor);
            // Recycled once all values are copied into fields, before the icon, animation and
            // timer setup use them.
            a.recycle();
            setConsumeIcon(consumeIcon);
            loadTapAnimation(context);
            applyTimerSettings();
        } catch (Throwable e) {
            a.recycle();
            throw e;
        }
    }

    public final void applyTimerSettings()
    {
        if (timerEnabled) {
            // The consume type's name is handed to the timer for its log and save settings; with
            // the timer disabled none of these are set.
            consumeTimer.setLogSaveParams(consumeType.toString());
            consumeTimer.setStartDuration(timerStartDuration);
            consumeTimer.setListener(timerListener);
        }
    }

    public final void loadTapAnimation(Context context)
    {
        tapAnimation = AnimationUtils.loadAnimation(context, R.anim.tap_palette);
    }

    public void stopTimer()
    {
        if (consumeTimer != null) {
            if (timerEnabled) {
                consumeTimer.reset();
            }
        }
    }

    public void setBadgeCount(int badgeCount)
    {
        this.badgeCount = badgeCount;
        if (badgeView != null) {
            badgeView.setValue(badgeCount);
        }
    }

    public void setBadgeValue(int value)
    {
        if (badgeView != null) {
            badgeView.setValue(value);
        }
    }

    public void setConsumeIcon(Drawable consumeIcon)
    {
        this.consumeIcon = consumeIcon;
        if (consumeIcon != null) {
            if (iconView != null) {
                iconView.setImageDrawable(this.consumeIcon);
            }
        }
    }

    public void setConsumeListener(SelectionListener consumeListener)
    {
        this.consumeListener = consumeListener;
    }

    /**
     * Stores the color and applies it to both children, skipping any that are null; unlike
     * setConsumeMainColor, it keeps the value in mainColor.
     */
    public void setMainColor(int mainColor)
    {
        this.mainColor = mainColor;
        if (backPaletteView != null) {
            try {
                backPaletteView.setForwardCircleColor(this.mainColor);
            } catch (Exception ignored) {
                ignored.printStackTrace();
            }
        }
        if (badgeView != null) {
            badgeView.setBadgeBackgroundColor(this.mainColor);
        }
    }

    /**
     * Colors the children without storing the value; any exception, including a missing child, is
     * printed and swallowed.
     */
    public void setConsumeMainColor(int color)
    {
        try {
            backPaletteView.setForwardCircleColor(color);
            badgeView.setBadgeBackgroundColor(color);
        } catch (Exception ignored) {
            ignored.printStackTrace();
        }
    }

    public void setSelectedState(boolean state)
    {
        // Selection scales the view to 110% and paints the back circle with the forward color;
        // deselection restores scale 1 and the back color.
        if (state) {
            setScaleX(1.1f);
            setScaleY(1.1f);
            backPaletteView.setupBackCircleColor(backPaletteView.getForwardCircleColor());
        } else {
            setScaleX(1f);
            setScaleY(1f);
            backPaletteView.setupBackCircleColor(backPaletteView.getBackCircleColor());
        }
    }

    // setSelectedState draws the selected view 10% larger, so the scale tells the state.
    public boolean isSelectedState()
    {
        return getScaleX() > 1f;
    }

    public boolean isConsumeEnabled()
    {
        return enabled;
    }

    public void setEnable(boolean enable)
    {
        this.enabled = enable;
    }

    public boolean isActive()
    {
        return activeState;
    }

    public boolean isInteractive()
    {
        return interactive;
    }

    public void setActiveState(boolean activeState)
    {
        this.activeState = activeState;
    }

    public final View.OnTouchListener touchListener = new View.OnTouchListener()
    {
        @Override
        public boolean onTouch(View v, MotionEvent event)
        {
            // Only the press itself is handled: it reports the current badge value and active flag
            // and may play the tap animation, but the badge is not changed here.
            if (event.getAction() == MotionEvent.ACTION_DOWN) {
                if (consumeListener != null) {
                    consumeListener.onItemSelected(consumeType, badgeView.getBadgeValue(), isActive());
                }
                if (clickAnimationEnabled) {
                    v.startAnimation(tapAnimation);
                }
                // Returning true claims the gesture, so later events of the same touch come back
                // here and return false.
                return true;
            }
            return false;
        }
    };

    public final TimerCallback timerListener = new TimerCallback()
    {
        @Override
        public void onFinish()
        {

        }

        @Override
        public void onTick(int tickCount)
        {
            // Adds the recharge for the elapsed ticks, capped at the badge limit
            int value = getTimerRechargeValue() * tickCount;
            // With recharge 1, tickCount 3, current 0 and limit 2, 0 + 3 exceeds 2, so
            // consumeBadge(2 - 0) brings the badge to exactly 2.
            if ((getCurrentBadgeValue() + value) > (getBadgeLimitValue())) {
                consumeBadge(getBadgeLimitValue() - getCurrentBadgeValue());
            } else {
                consumeBadge(value);
            }
        }
    };

    public int getTimerRechargeValue()
    {
        return timerRechargeValue;
    }

    public void setTimerRechargeValue(int timerRechargeValue)
    {
        this.timerRechargeValue = timerRechargeValue;
    }

    public BadgeView getBadgeView()
    {
        return badgeView;
    }

    public void setBadgeStartingValue(int badgeStartingValue)
    {
        this.badgeStartingValue = badgeStartingValue;
    }

    public int getBadgeStartingValue()
    {
        return badgeStartingValue;
    }

    /**
     * Reads the badge view directly with no null check, unlike most methods here.
     */
    public int getCurrentBadgeValue()
    {
        return badgeView.getBadgeValue();
    }

    public void setBadgeLimitValue(int badgeLimitValue)
    {
        this.badgeLimitValue = badgeLimitValue;
    }

    public int getBadgeLimitValue()
    {
        return badgeLimitValue;
    }

    public int getTimerStartDuration()
    {
        return timerStartDuration;
    }

    /**
     * Updates both the field and the live timer, so a new duration reaches the timer without
     * another applyTimerSettings call.
     */
    public void setTimerStartDuration(int timerStartDuration)
    {
        this.timerStartDuration = timerStartDuration;
        if (consumeTimer != null) {
            consumeTimer.setStartDuration(timerStartDuration);
        }
    }

    public int getRewardedRechargeValue()
    {
        return rewardedRechargeValue;
    }

    public void setRewardedRechargeValue(int rewardedRechargeValue)
    {
        this.rewardedRechargeValue = rewardedRechargeValue;
    }

    public void setConsumeType(ItemType consumeType)
    {
        this.consumeType = consumeType;
    }

    /**
     * Fixed text that disable puts on the badge when the count reaches zero.
     */
    public String getAdBadgeValue()
    {
        return "AD";
    }

    public ItemType getConsumeType()
    {
        return consumeType;
    }

    public PaletteItemView getBackPaletteView()
    {
        return backPaletteView;
    }

    public View getParentView()
    {
        return parentView;
    }
}
