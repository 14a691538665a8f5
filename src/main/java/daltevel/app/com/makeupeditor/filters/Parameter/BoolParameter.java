/*
 * A named true/false setting with an empty unit. Its value field is public, and filters read and
 * write it directly.
 */
package daltevel.app.com.makeupeditor.filters.Parameter;

public class BoolParameter extends FilterParameter {

	// Member Variables ===========================================================================

	public boolean value = false;

	// Constructors ===============================================================================

	public BoolParameter(String name, boolean value) {
		this(name, value, false);
	}

	public BoolParameter(String name, boolean value, boolean hide) {
		// A flag has no unit, so the unit is passed as an empty string.
		super(name, "", hide);
		this.value = value;
	}
}
