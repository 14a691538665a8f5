package daltevel.app.com.makeupeditor.filters.Tools;

import android.graphics.Bitmap;

// Draws open polylines edited point by point
public class Polyline extends LineBase {

	// Constructors ===============================================================================

	public Polyline(Bitmap bm) {
		// Only the effect type given to LineBase sets this tool apart.
		super(EffectType.Polyline, bm);
	}

}
