package daltevel.app.com.makeupeditor.filters.Tools;

import android.graphics.Bitmap;

// Draws closed polygons edited point by point, filled by default
public class Polygon extends LineBase {

	// Constructors ===============================================================================

	public Polygon(Bitmap bm) {
		// This is the drawing tool, separate from the util Polygon that Shatter imports.
		super(EffectType.Polygon, bm);
	}

}
