/*
 * An integer percentage named "Opacity", limited to 0..100. It starts at 100 unless a value is
 * given, and it is shown unless hide is passed.
 */
package daltevel.app.com.makeupeditor.filters.Parameter;

public class OpacityParameter extends IntParameter {

	// Constructors ===============================================================================

	public OpacityParameter() {
		this(100);
	}

	public OpacityParameter(int opacity) {
		this(opacity, false);
	}

	public OpacityParameter(int opacity, boolean hide) {
		super("Opacity", "%", opacity, 0, 100, hide);
	}
}
