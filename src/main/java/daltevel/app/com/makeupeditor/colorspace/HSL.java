/*
 * Holds a color as hue in degrees plus saturation and lightness in 0 to 1; ColorSpaceConverter
 * reads and fills it through the getters and setters.
 */
package daltevel.app.com.makeupeditor.colorspace;

/**
 * HSL color class
 */
public class HSL {

	//region Lifecycle
	public HSL() {
		hue = saturation = lightness = 0;
	}

	public HSL(float h, float s, float l) {
		setH(h); setS(s); setL(l);
	}
	//endregion

	//region Public Members
	public float getH() {
		return hue;
	}

	public float getS() {
		return saturation;
	}

	public float getL() {
		return lightness;
	}

	/**
	 * Wraps by whole turns into 0 to 360, e.g. -30 becomes 330 and 725 becomes 5; 360 itself is
	 * kept.
	 */
	public void setH(float h) {
		hue = h;
		while (hue < 0) hue += 360;
		while (hue > 360) hue -= 360;
	}

	public void setS(float v) {
		if (v > 1)
			saturation = 1;
		else if (v < 0)
			saturation = 0;
		else saturation = v;
	}

	public void setL(float v) {
		if (v > 1)
			lightness = 1;
		else if (v < 0)
			lightness = 0;
		else
			lightness = v;
	}
	//endregion

	//region Fields
	float hue;
	float saturation;
	float lightness;
	//endregion
}
