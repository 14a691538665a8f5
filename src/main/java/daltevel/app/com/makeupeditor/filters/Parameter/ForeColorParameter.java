/*
 * A colour parameter named "Foreground", built either from a packed colour int or from separate
 * red, green and blue values.
 */
package daltevel.app.com.makeupeditor.filters.Parameter;

public class ForeColorParameter extends ColorParameter {

	// Constructors ===============================================================================

	public ForeColorParameter(int value) {
		super("Foreground", value);
	}

	public ForeColorParameter(int r, int g, int b) {
		super("Foreground", r, g, b);
	}
}
