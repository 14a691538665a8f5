package daltevel.app.com.makeupeditor.filters.Parameter;

/**
 * Unlike OpacityParameter it is never hidden and always starts at 100%.
 */
public class OpacityParameter2 extends IntParameter {

	// Constructors ===============================================================================

	// opacity that cannot drop below 10% (a sticker must stay visible)
	public OpacityParameter2() {
		super("Opacity", "%", 100, 10, 100);
	}
}
