package daltevel.app.com.makeupeditor.filters.Tools;

import android.graphics.Bitmap;
import android.graphics.BlurMaskFilter;
import android.graphics.Canvas;

// Paints wide freehand strokes with soft edges
public class Brush extends LineBase {

	// Constructors ===============================================================================

	public Brush(Bitmap bm) {
		super(EffectType.Brush, bm);
	}

	// Methods ====================================================================================

	@Override
	public void draw(Canvas canvas, boolean original, float density) {
		// Soften the edges in proportion to the current stroke width
		float radius = intPar[0].getValue() * density / 4;
		// Radius is a quarter of the stroke width: width 20 at density 2 gives 10. A zero width
		// clears the filter, because a blur needs a positive radius.
		paint.setMaskFilter(radius > 0 ? new BlurMaskFilter(radius,
				BlurMaskFilter.Blur.NORMAL) : null);
		super.draw(canvas, original, density);
	}

}
