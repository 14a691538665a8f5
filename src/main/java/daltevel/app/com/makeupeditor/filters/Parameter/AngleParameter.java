/*
 * An integer parameter named "Angle" with no unit, ranging from 0 to 360 unless the three-argument
 * constructor supplies other bounds. The hide flag is passed through to the base class.
 */
package daltevel.app.com.makeupeditor.filters.Parameter;

public class AngleParameter extends IntParameter {
	
	// Constructors ===============================================================================

	public AngleParameter() {
		this(0);
	}
	
	public AngleParameter(boolean hide) {
		this(0, hide);
	}
	
	public AngleParameter(int angle) {
		this(angle, false);
	}
	
	public AngleParameter(int angle, boolean hide) {
		super("Angle", "", angle, 0, 360, hide);
	}
	
	public AngleParameter(int angle, int minAngle, int maxAngle) {
		super("Angle", "", angle, minAngle, maxAngle);
	}
}
