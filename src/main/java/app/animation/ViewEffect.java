/*
 * Stores effect values for one View and passes changes on to it. The ripple, shine, rub-in and
 * stretch setters store the value and call postInvalidate, so the next draw can read it through
 * the getters. The corner-radius and color setters change the view's background drawable directly.
 */
package app.animation;

import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.view.View;

public class ViewEffect implements RippleEffect{

	public View view;

	public float ripple;

	public float cornerRadius;

	public float stretch;

	public float shine;

	public float rubIn;

	@Override
	public float getRubIn(){
		return rubIn;
	}

	@Override
	public float getShine(){
		return shine;
	}

	@Override
	public float getRipple(){
		return ripple;
	}

	public float getCornerRadius(){
		return cornerRadius;
	}

	@Override
	public float getStretch(){
		return stretch;
	}

	/**
	 * With no view the value is not stored at all, so the getter keeps returning the old value.
	 */
	public void setRipple(float ripple){
		if(this.view == null){
			return;
		}
		this.ripple = ripple;
		view.postInvalidate();
	}
	
	public void setShine(float shine){
		if(this.view == null){
			return;
		}
		this.shine = shine;
		view.postInvalidate();
	}

	public void setRubIn(float rubIn){
		this.rubIn = rubIn;
		view.postInvalidate();
	}

	public void setStretch(float stretch){
		this.stretch = stretch;
		view.postInvalidate();
	}
	
    public void setCornerRadius2(float cornerRadius){
		if(this.view == null){
			return;
		}
		this.cornerRadius = cornerRadius;
		// Only a GradientDrawable background takes the radius, but the field is updated in either
		// case.
		Drawable bg = view.getBackground();
		if(bg instanceof GradientDrawable){
			((GradientDrawable) bg).setCornerRadius(cornerRadius);
		}
	}
    
	public void setColor2(int color){
		if(this.view == null){
			return;
		}
		// A ColorDrawable is mutated before recoloring so that other drawables sharing its state
		// keep their color, and any other background type is left unchanged.
		Drawable bg = view.getBackground();
		if(bg instanceof GradientDrawable){
			((GradientDrawable) bg).setColor(color);
		} else if(bg instanceof ColorDrawable){
			((ColorDrawable) bg.mutate()).setColor(color);
		}
	}

	public ViewEffect(View view){
		this.view = view;
	}

}
