/*
 * Holds one color as a packed 32-bit ARGB int, with alpha in the top byte and blue in the lowest.
 * Constructors accept either a packed value or separate channels, and getters unpack each channel
 * with a shift and an 8-bit mask.
 */
package daltevel.app.com.makeupeditor.filters.Parameter;

public class ColorParameter extends FilterParameter {

	// Member Variables ===========================================================================

	private int value = -1;

	// FilterParameter Methods ====================================================================

	public ColorParameter Clone() {
		// The copy carries the name, the packed value and the hide flag.
		return new ColorParameter(name, value, hide);
	}

	// Constructors ===============================================================================

	public ColorParameter() {
	}

	public ColorParameter(String name) {
		super(name);
	}

	public ColorParameter(int value) {
		this.value = value;
	}

	public ColorParameter(int r, int g, int b) {
		this("", r, g, b);
	}

	public ColorParameter(int a, int r, int g, int b) {
		this("", a, r, g, b);
	}

	public ColorParameter(String name, int value, boolean hide) {
		super(name);
		this.value = value;
		this.hide = hide;
	}
	
	public ColorParameter(String name, int value) {
		super(name);
		this.value = value;
	}
	
	public ColorParameter(String name, int r, int g, int b) {
		super(name);
		// Each channel is masked to 8 bits before shifting, and alpha is fixed at 255, so the
		// color is opaque and r = 300 is stored as 44.
		this.value = (255 << 24) | (((r) & 255) << 16) | (((g) & 255) << 8) | ((b) & 255);
	}

	public ColorParameter(String name, int r, int g, int b, boolean hide) {
		this(name, r, g, b);
		this.hide = hide;
	}

	public ColorParameter(String name, int a, int r, int g, int b) {
		super(name);
		setValue(a, r, g, b);
	}

	// Methods ====================================================================================

	public void copyColor(ColorParameter colPar) {
		this.value = colPar.getValue();
	}

	public int getValue() {
		return value;
	}

	public int getAlpha() {
		// The mask after the shift drops the sign bits that >> copies in when alpha is 128 or
		// more.
		return (value >> 24) & 255;
	}

	public int getBlue() {
		return value & 255;
	}

	public int getGreen() {
		return (value >> 8) & 255;
	}

	public int getRed() {
		return (value >> 16) & 255;
	}

	public void setValue(int value) {
		this.value = value;
	}

	public void setValue(int alpha, int red, int green, int blue) {
		// Here each value is shifted first and masked after, so an alpha of 256 or a red of 256 is
		// stored as 0.
		this.value = ((alpha << 24) & 0xFF000000) | ((red << 16) & 0x00FF0000) |
				((green << 8) & 0x0000FF00) | (blue & 0x000000FF);
	}
	
}
