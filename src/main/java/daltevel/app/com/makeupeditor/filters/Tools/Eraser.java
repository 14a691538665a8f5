package daltevel.app.com.makeupeditor.filters.Tools;

import android.graphics.Bitmap;

// Draws freehand strokes that erase the picture down to the background
public class Eraser extends LineBase {

	// Constructors ===============================================================================

	public Eraser(Bitmap bm) {
		// Only the effect type passed to LineBase sets this tool apart.
		super(EffectType.Eraser, bm);
	}

}
