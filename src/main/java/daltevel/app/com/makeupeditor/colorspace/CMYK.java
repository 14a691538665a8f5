/*
 * Holds one color as four CMYK components, each kept within 0 to 1 by its setter;
 * ColorSpaceConverter builds these from RGB and turns them back into packed ARGB ints.
 */
package daltevel.app.com.makeupeditor.colorspace;

/**
 * CMYK color class
 */
public class CMYK {

	//region Lifecycle
	public CMYK() {
		cyan = magenta = yellow = black = 0;
	}

	/**
	 * Goes through the setters so out-of-range arguments are clamped too, e.g. new CMYK(1.5, -0.2,
	 * 0.3, 0) stores 1, 0, 0.3, 0.
	 */
	public CMYK(double C, double M, double Y, double K) {
		setC( C );
		setM( M );
		setY( Y );
		setK( K );
	}
	//endregion

	//region Public Members
	public double getC() { return cyan; }
	public double getK() { return black; }
	public double getM() { return magenta; }
	public double getY() { return yellow; }

	public void setC(double value) {
		if (value > 1)
			cyan = 1;
		else if (value < 0)
			cyan = 0;
		else
			cyan = value;
	}

	public void setK(double value) {
		if (value > 1)
			black = 1;
		else if (value < 0)
			black = 0;
		else
			black = value;
	}

	public void setM(double value) {
		if (value > 1)
			magenta = 1;
		else if (value < 0)
			magenta = 0;
		else
			magenta = value;
	}

	public void setY(double value) {
		if (value > 1)
			yellow = 1;
		else if (value < 0)
			yellow = 0;
		else
			yellow = value;
	}
	//endregion

	//region Private Fields
	private double	cyan;
	private double	magenta;
	private double	yellow;
	private double	black;
	//endregion
}
