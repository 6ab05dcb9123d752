/*
 * Consume view that adds a reward badge and a disabled-forward icon, both found in the parent view
 * by initViews. setActiveState switches between two looks. The active look hides the icon, then
 * calls disable or restoreColors depending on whether consumption is enabled. The inactive look
 * paints both badges in the inactive colour and marks them forward. The reward badge shows "+" and
 * the recharge value when disabled while interactive, and is hidden by hide and restoreColors.
 */
package app.badge;

import app.resources.R;

import app.item.ConsumeView;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

public class ForwardRewardView extends ConsumeView {

    public int inactiveBadgeColor;

    public BadgeView rewardBadge;
    public ImageView disabledForwardIcon;

    // Constructors
    public ForwardRewardView(Context context) {
        super(context);
    }

    public ForwardRewardView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void disable() {
        super.disable();
        if (isInteractive()) {
            rewardBadge.setVisibility(VISIBLE);
            // For a recharge value of 5 the badge reads "+5".
            rewardBadge.setHintText("+" + getTimerRechargeValue());
        }
    }

    @Override
    public void hide() {
        super.hide();
        rewardBadge.setVisibility(INVISIBLE);
    }

    @Override
    public void restoreColors() {
        // Base colours are restored only when active, so the inactive look set by
        // setActiveState(false) is kept. Enabling and hiding the reward badge happen either way.
        if (isActive()) {
            super.restoreColors();
        }
        setEnable(true);
        rewardBadge.setVisibility(INVISIBLE);
        if (isInteractive()) {
            getBadgeView().setVisibility(VISIBLE);
        }
    }

    @Override
    public void initViews(Context context) {
        super.initViews(context);
        inactiveBadgeColor = getResources().getColor(R.color.badge_background_un_active);
        // Both views come from the parent view, so the other overrides depend on initViews having
        // run first.
        disabledForwardIcon = (ImageView) getParentView().findViewById(R.id.iconDisableForward);
        rewardBadge = (BadgeView) getParentView().findViewById(R.id.badgeViewRewarded);
    }

    @Override
    public void setActiveState(boolean active) {
        super.setActiveState(active);
        if (active) {
            rewardBadge.setupBadgeBackground(rewardBadge.getBadgeBackgroundColor());
            disabledForwardIcon.setVisibility(GONE);
            getBadgeView().setShowForward(false);
            rewardBadge.setShowForward(false);
            if (!isConsumeEnabled()) {
                disable();
            } else {
                restoreColors();
            }
        } else {
            // The forward circle takes the back circle's colour while inactive.
            getBackPaletteView().setupForwardCircleColor(getBackPaletteView().getBackCircleColor());
            disabledForwardIcon.setVisibility(VISIBLE);
            getBadgeView().setupBadgeBackground(inactiveBadgeColor);
            getBadgeView().setShowForward(true);
            rewardBadge.setupBadgeBackground(inactiveBadgeColor);
            rewardBadge.setShowForward(true);
        }
    }

    @Override
    public void setConsumeMainColor(int mainColor) {
        super.setConsumeMainColor(mainColor);
        // Keeps the reward badge background in step with the main colour; setActiveState(true)
        // applies it again through getBadgeBackgroundColor.
        rewardBadge.setBadgeBackgroundColor(mainColor);
    }
}
