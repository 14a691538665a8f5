package daltevel.app.com.makeupeditor.filters.Tools;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.Log;

import daltevel.app.com.makeupeditor.filters.Filter;
import daltevel.app.com.makeupeditor.filters.Parameter.BackColorParameter;
import daltevel.app.com.makeupeditor.filters.Parameter.IntParameter;
import daltevel.app.com.makeupeditor.filters.Parameter.TransparentParameter;
import daltevel.app.com.makeupeditor.util.MyImage;
import daltevel.app.com.makeupeditor.util.MyPaint;

/**
 * RoundCorner crops to a rounded rectangle, otherwise to a centered circle. Uncovered areas get
 * the background color, or stay transparent.
 */
public class RoundCorner extends Filter {

	public RoundCorner(EffectType effectType) {
		this.effectType = effectType;
		if (effectType == EffectType.RoundCorner) {
			// Only RoundCorner uses a radius; the circle always uses half the shorter side.
			intPar[0] = new IntParameter("Radius", "%", 50, 1, 100);
		}
		boolPar[0] = new TransparentParameter(true);
		colorPar[0] = new BackColorParameter();
	}

	public Bitmap Apply(Bitmap bmpSrc) {
		Bitmap bmpDest = null;
		try {
			if (bmpSrc == null)
				return null;
			int width = bmpSrc.getWidth();
			int height = bmpSrc.getHeight();

			Paint paint = MyPaint.getTexturePaint(bmpSrc);
			paint.setFilterBitmap(true);
			// Construct a new image that's the same dimensions
			Bitmap bmp = MyImage.NewImage(width, height, colorPar[0].getValue(),
					boolPar[0].value);
			// Construct a canvas with the specified bitmap to draw into
			Canvas canvas = new Canvas(bmp);
			if (effectType == EffectType.RoundCorner) {

				// Draw the source image as a rounded rectangle covering the whole image
				float corner = Math.min(width, height) * intPar[0]
						.getValue() / 200f;
				canvas.drawRoundRect(new RectF(0, 0, width, height), corner,
						corner, paint);
			} else {
				// Draw the source image as a centered circle
				canvas.drawCircle(width / 2, height / 2, Math.min(width, height) / 2, paint);
			}
			bmpDest = bmp;
		} catch (Exception e) {
			// On failure the error is logged and null is returned.
			Log.e("Error:RoundCorner:", e.toString());
		}
		return bmpDest;
	}

}
