/*
 * A shown boolean parameter named "Transparent", holding the starting value passed in.
 */
package daltevel.app.com.makeupeditor.filters.Parameter;

public class TransparentParameter extends BoolParameter {

	// Constructors ===============================================================================

	public TransparentParameter(boolean value) {
		super("Transparent", value);
	}
}
