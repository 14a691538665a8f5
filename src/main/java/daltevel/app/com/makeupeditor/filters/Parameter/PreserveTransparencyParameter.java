/*
 * A boolean parameter named "Preserve transparency" that is shown in the interface and starts with
 * the given value.
 */
package daltevel.app.com.makeupeditor.filters.Parameter;

public class PreserveTransparencyParameter extends BoolParameter {

	// Constructors ===============================================================================

	public PreserveTransparencyParameter(boolean value) {
		super("Preserve transparency", value);
	}
}
