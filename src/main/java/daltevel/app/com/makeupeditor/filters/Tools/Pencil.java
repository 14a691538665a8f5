package daltevel.app.com.makeupeditor.filters.Tools;

import android.graphics.Bitmap;

// Draws freehand pencil strokes, optionally closed and filled
public class Pencil extends LineBase {

	// Constructors ===============================================================================

	public Pencil(Bitmap bm) {
		// Apart from its effect type it behaves exactly as LineBase.
		super(EffectType.Pencil, bm);
	}

}
