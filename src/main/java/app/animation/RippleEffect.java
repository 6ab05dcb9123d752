/*
 * Read access to the ripple, rub-in, shine and stretch values of an effect.
 */
package app.animation;

public interface RippleEffect{
	
	float getRipple();
	
	float getRubIn();
	
	float getShine();
	
	float getStretch();

}
