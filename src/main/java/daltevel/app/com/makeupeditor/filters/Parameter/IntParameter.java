/*
 * An integer filter parameter whose value is clamped to min and max on every setValue call. It
 * also carries flags marking threshold and contrast roles and spinner display.
 */
package daltevel.app.com.makeupeditor.filters.Parameter;

public class IntParameter extends FilterParameter {

	// Member Variables ===========================================================================

	private int value = 0;
	/**
	 * These bounds are public, and changing them later does not re-clamp the stored value.
	 */
	public int min = 0, max = 100;
	protected boolean threshold = false;
	protected boolean contrast = false;
	protected boolean isSpinner = false;

	// Constructors ===============================================================================

	public IntParameter() {
	}

	public IntParameter(String name) {
		super(name);
	}

	public IntParameter(String name, String unit) {
		super(name, unit);
	}

	public IntParameter(String name, int value, int min, int max) {
		super(name);
		this.min = min;
		this.max = max;
		// The bounds are assigned before setValue so the initial value is clamped against them
		// rather than the default 0 to 100.
		setValue(value);
	}

	public IntParameter(String name, String unit, int value, int min, int max) {
		super(name, unit);
		this.min = min;
		this.max = max;
		setValue(value);
	}

	public IntParameter(String name, String unit, int value, int min, int max, boolean hide) {
		super(name, unit, hide);
		this.min = min;
		this.max = max;
		setValue(value);
	}

	public IntParameter(String name, String unit, int value, int min, int max, boolean hide, boolean isSpinner) {
		super(name, unit, hide);
		this.min = min;
		this.max = max;
		this.isSpinner = isSpinner;
		setValue(value);
	}

	// Methods ====================================================================================

	public int getMax() {
		return max;
	}

	public int getMin() {
		return min;
	}

	public int getValue() {
		return value;
	}

	public boolean isContrast() {
		return contrast;
	}

	public boolean isThreshold() {
		return threshold;
	}

	public void setValue(int value) {
		// Out-of-range input is clamped, not rejected: with bounds 1 to 100, 250 stores 100 and -5
		// stores 1.
		if (value < min) {
			value = min;
		} else if (value > max) {
			value = max;
		}
		this.value = value;
	}

	public void setValue(int value, boolean ignoreHighLimit) {
                // Only the lower bound applies here, so with bounds 1 to 100, setValue(250, true)
                // stores 250.
                if (ignoreHighLimit) {
			if (value < min) {
				value = min;
			}
			this.value = value;
		} else {
			setValue(value);
		}
	}
}
