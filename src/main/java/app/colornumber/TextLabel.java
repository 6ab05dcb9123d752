/*
 * Holds a text string with an x and y position; the no-argument constructor gives an empty string
 * at the origin.
 */
package app.colornumber;

public class TextLabel {
	public String text;
	public float x, y;

	public TextLabel() {
		this.text = "";
		this.x = 0;
		this.y = 0;
	}

	public TextLabel(float x, float y, String text) {
		this.x = x;
		this.y = y;
		this.text = text;
	}

	public String getText() {
		return text;
	}

	public float getX() {
		return x;
	}

	public float getY() {
		return y;
	}
}
