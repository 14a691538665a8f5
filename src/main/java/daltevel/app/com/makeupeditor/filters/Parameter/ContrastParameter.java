package daltevel.app.com.makeupeditor.filters.Parameter;

/**
 * Integer parameter named Contrast, 0 to 16, starting at 8, flagged contrast.
 */
public class ContrastParameter extends IntParameter {

	// Constructors ===============================================================================

	// 8 is neutral; each step moves the gray level limits of the posterization
	public ContrastParameter() {
		super("Contrast", "", 8, 0, 16);
		contrast = true;
	}
}
