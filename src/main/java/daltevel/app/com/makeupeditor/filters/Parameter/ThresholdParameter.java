package daltevel.app.com.makeupeditor.filters.Parameter;

/**
 * Integer parameter named Threshold, 0 to 255, starting at 128, flagged threshold.
 */
public class ThresholdParameter extends IntParameter {

	// Constructors ===============================================================================

	// threshold on the gray value (0..255) of a pixel
	public ThresholdParameter() {
		super("Threshold", "", 128, 0, 255);
		threshold = true;
	}
}
