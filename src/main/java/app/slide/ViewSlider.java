/*
 * Slides a view vertically with TranslateAnimations that keep their end position, and toggles the
 * clickability of the view and any linked views. Both constructors start the view hidden and
 * unclickable. slideIn moves the view from a pointY offset back to its place, and slideOut moves
 * it from its place to that offset.
 */
package app.slide;

import android.graphics.Point;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;

import java.util.ArrayList;

public class ViewSlider {
	public View view;
	public ArrayList<View> extraViews = new ArrayList<View>();
	public int pointY;
	public int duration = 1000;
	public Animation.AnimationListener animationListener;
	
	public ViewSlider(View view, Point outPoint) {
		pointY = outPoint.y;
		this.view = view;
        this.disableClicks();
		hide();
	}
	
	/**
	 * pointY stays 0 here, so both slides move by zero pixels.
	 */
	public ViewSlider(View view) {
		this.view = view;
        this.disableClicks();
		hide();
	}
	
	/**
	 * Linked views only share clickability; views added after construction keep their state until
	 * enableClicks or disableClicks runs again.
	 */
	public void addLinkedView(View linkedView){
		extraViews.add(linkedView);
	}
	
	public void hide() {
		// INVISIBLE keeps the view's layout space.
		view.setVisibility(View.INVISIBLE);
	}
	
	public final void startAnimation(Animation animation) {
		animation.setDuration(duration);
		animation.setFillAfter(true);
		// the listener is used for a single animation only
		if(animationListener != null) {
			animation.setAnimationListener(animationListener);
			animationListener = null;
		}
		view.startAnimation(animation);
	}
	
	public void slideIn() {
		TranslateAnimation slideIn = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0,
				Animation.RELATIVE_TO_SELF, 0, Animation.ABSOLUTE, pointY,
				Animation.RELATIVE_TO_SELF, 0);
		startAnimation(slideIn);
	}
	
	public void slideOut() {
		TranslateAnimation slideOut = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0,
				Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 0,
				Animation.ABSOLUTE, pointY);
		startAnimation(slideOut);
	}
	
	public void disableClicks() {
		view.setClickable(false);
		for(View extraView : extraViews) {
			extraView.setClickable(false);
		}
	}
	
	public void setAnimationListener(Animation.AnimationListener listener) {
		animationListener = listener;
	}
	
	public void enableClicks() {
		view.setClickable(true);
		for(View extraView : extraViews) {
			extraView.setClickable(true);
		}
	}
	
	public void show() {
		view.setVisibility(View.VISIBLE);
	}
}
