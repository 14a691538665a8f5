package daltevel.app.com.makeupeditor.filters.Parameter;

public class BackColorParameter extends ColorParameter {

	// Constructors ===============================================================================

	public BackColorParameter() {
		this(0xFFFFFFFF);
	}

	public BackColorParameter(int value) {
		super("Background", value);
	}

	public BackColorParameter(int r, int g, int b) {
		super("Background", r, g, b);
	}
}
