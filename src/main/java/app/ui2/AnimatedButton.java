/*
 * Wires touch handling for two views that share one optional Animation. A press on the primary
 * view notifies the listener at once and plays the animation. A press on the secondary view plays
 * the animation and notifies the listener only when it ends. Instances come only from Builder,
 * which requires both views, and setupListeners must then be called before touches have any
 * effect. Because both handlers reuse the same Animation object, the primary handler clears any
 * end listener the secondary one attached.
 */
package app.ui2;

import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Animation;

public class AnimatedButton {

    public View primaryView;
    public View secondaryView;
    public AnimatedButtonListener listener;
    public Animation animation;


    /**
     * Binds the handlers to the views held right now, so views set later need another call. The
     * listener and animation fields are read at touch time, so changing them later still takes
     * effect.
     */
    public void setupListeners() {
        //сразу уведомляет слушателя и запускает анимацию
        primaryView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {

                // Only ACTION_DOWN is consumed; returning false for other actions leaves them to
                // the view's default handling.
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    if (listener != null)
                        listener.onPrimaryTouch();
                    if (animation != null) {
                        // Clears an end listener left by the secondary handler; otherwise a
                        // primary press would also fire onAnimationEnd2 when its animation ends.
                        animation.setAnimationListener(null);
                        v.startAnimation(animation);
                    }
                    return true;
                } else
                    return false;
            }
        });

        //уведомляет слушателя после окончания анимации
        secondaryView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Without an animation, as build allows, the listener is notified at once.
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    if (animation == null) {
                        if (listener != null)
                            listener.onAnimationEnd2();
                        return true;
                    }
                    // The listener stays on the shared animation until the primary handler
                    // clears it before starting its own animation.
                    animation.setAnimationListener(new Animation.AnimationListener() {
                        @Override
                        public void onAnimationStart(Animation animation) {

                        }

                        @Override
                        public void onAnimationEnd(Animation animation) {
                            if (listener != null)
                                listener.onAnimationEnd2();
                        }

                        @Override
                        public void onAnimationRepeat(Animation animation) {

                        }
                    });
                    v.startAnimation(animation);
                    return true;
                } else return false;
            }
        });
    }


    /**
     * Private, so instances are created only through Builder.
     */
    private AnimatedButton() {
    }

    public void setAnimation(Animation animation) {
        this.animation = animation;
    }

    public void setListener(AnimatedButtonListener listener) {
        this.listener = listener;
    }

    public void setSecondaryView(View secondaryView) {
        this.secondaryView = secondaryView;
    }

    public void setPrimaryView(View v) {
        primaryView = v;
    }

    public static class Builder {
        public Animation animation;
        public View primaryView;
        public View secondaryView;
        public AnimatedButtonListener listener;


        /**
         * Throws NullPointerException when either view is missing. The listener and animation may
         * stay null, which the touch handlers check before use.
         */
        public AnimatedButton build() {
            AnimatedButton button = new AnimatedButton();
            if (primaryView != null && secondaryView != null) {
                button.setPrimaryView(primaryView);
                button.setSecondaryView(secondaryView);
            } else throw new NullPointerException("Необходима инициализация 2 кнопок");

            button.setListener(listener);
            button.setAnimation(animation);
            return button;

        }

        public Builder withPrimaryView(View view) {
            primaryView = view;
            return this;
        }

        public Builder withSecondaryView(View imageView) {
            this.secondaryView = imageView;
            return this;
        }

        public Builder withListener(AnimatedButtonListener listener) {
            this.listener = listener;
            return this;
        }

        public Builder withAnimation(Animation animation) {
            this.animation = animation;
            return this;
        }


    }

    /**
     * onPrimaryTouch fires on a press of the primary view. onAnimationEnd2 fires after the
     * secondary view's animation ends, or immediately when there is no animation.
     */
    public interface AnimatedButtonListener {
        void onPrimaryTouch();

        void onAnimationEnd2();
    }
}
