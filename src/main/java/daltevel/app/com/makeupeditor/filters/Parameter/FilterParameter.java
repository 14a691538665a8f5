/*
 * Base class for filter settings. It holds a display name, a unit string and a hide flag. Every
 * constructor except the no-argument one chains down to the three-argument form, which turns a
 * null name or unit into an empty string.
 */
package daltevel.app.com.makeupeditor.filters.Parameter;

public class FilterParameter {

	// Member Variables ===========================================================================

	protected String name = "";
	protected String unit = "";
	public boolean hide = false;

	// Constructors ===============================================================================

	public FilterParameter() {
	}

	public FilterParameter(String name) {
		this(name, "");
	}

	public FilterParameter(String name, String unit) {
		this(name, unit, false);
	}

	public FilterParameter(String name, String unit, boolean hide) {
		// Null becomes "", so callers of getName and getUnit get empty text instead of null from
		// this constructor.
		this.name = name == null ? "" : name;
		this.unit = unit == null ? "" : unit;
		this.hide = hide;
	}

	// Methods ====================================================================================

	public String getName() {
		return name;
	}

	public String getUnit() {
		return unit;
	}
}
