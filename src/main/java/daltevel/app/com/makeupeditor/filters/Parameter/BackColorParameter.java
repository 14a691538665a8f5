/*
 * A colour parameter always named "Background"; with no arguments it starts as white.
 */
package daltevel.app.com.makeupeditor.filters.Parameter;

import android.graphics.Color;

public class BackColorParameter extends ColorParameter {

	// Constructors ===============================================================================

	public BackColorParameter() {
		// Color.WHITE is opaque white, 0xFFFFFFFF.
		this(Color.WHITE);
	}

	public BackColorParameter(int value) {
		super("Background", value);
	}

	public BackColorParameter(int r, int g, int b) {
		super("Background", r, g, b);
	}
}
