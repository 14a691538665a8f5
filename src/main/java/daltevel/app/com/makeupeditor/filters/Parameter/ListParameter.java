/*
 * A selection parameter whose value is an index into the values array of labels, clamped between
 * min and max.
 */
package daltevel.app.com.makeupeditor.filters.Parameter;

public class ListParameter extends FilterParameter {
	
	// Member Variables ===========================================================================
	
	private int value = 0;
	public int min = 0, max = 0;
	public String[] values = null;
	@SuppressWarnings("unused")
	public boolean isFont = false;

	// Constructors ===============================================================================

	public ListParameter() {
	}
	
	public ListParameter(String name, int value, String[] values, boolean hide) {
		super(name, "", hide);
		// Null or empty labels give an empty array, with max and the index both left at 0.
		if (values != null && values.length > 0) {
			this.values = values;
			max = values.length - 1;
			setValue(value);
		} else {
			this.values = new String[0];
		}
	}
	
	public ListParameter(String name, int value, String def, int count) {
		super(name, "", false);
		values = new String[count];
		max = count - 1;
		setValue(value);
		for (int i = 0; i < count;) {
			// The pre-increment both advances the loop and numbers the labels from 1, so def "Item
			// " with count 3 gives "Item 1", "Item 2", "Item 3".
			values[i] = def + String.valueOf(++i);
		}
	}
	
	// Methods ====================================================================================
	
	public int getMax() {
		return max;
	}
	
	public int getMin() {
		return 0;
	}
	
	public int getValue() {
		return value;
	}
	
	public void setValue(int value) {
		if (value < min) {
			value = min;
		} else if (value > max) {
			value = max;
		}
		this.value = value;
	}
	
}
