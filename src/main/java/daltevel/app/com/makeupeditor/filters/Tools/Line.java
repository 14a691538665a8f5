package daltevel.app.com.makeupeditor.filters.Tools;

import android.graphics.Bitmap;

// Draws straight lines that can be dragged and moved
public class Line extends LineBase {

	// Constructors ===============================================================================

	public Line(Bitmap bm) {
		// The effect type alone distinguishes it; all drawing comes from LineBase.
		super(EffectType.Line, bm);
	}

}
