/*
 * A named text setting with no unit. The stored value is never null, because the field starts as
 * "" and setValue replaces null with an empty string.
 */
package daltevel.app.com.makeupeditor.filters.Parameter;

public class StringParameter extends FilterParameter {

	// Member Variables ===========================================================================

	private String value = "";

	// Constructors ===============================================================================

	public StringParameter(String name, String value) {
		super(name);
		setValue(value);
	}

	// Methods ====================================================================================

	public String getValue() {
		return value;
	}

	public void setValue(String value) {
		this.value = value == null ? "" : value;
	}
}
