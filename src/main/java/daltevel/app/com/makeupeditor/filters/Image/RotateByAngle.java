/*
 * Rotates a bitmap by the angle parameter. An angle of 0 or 360 gives null, and 90, 180 and 270
 * are handed to RotateFlip. Any other angle is drawn through an anti-aliased, filtered matrix onto
 * a new image built from the back color and transparency settings. That image keeps the original
 * size or grows to the rotated bounding box.
 */
package daltevel.app.com.makeupeditor.filters.Image;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;

import daltevel.app.com.makeupeditor.filters.Filter;
import daltevel.app.com.makeupeditor.filters.Parameter.AngleParameter;
import daltevel.app.com.makeupeditor.filters.Parameter.BackColorParameter;
import daltevel.app.com.makeupeditor.filters.Parameter.BoolParameter;
import daltevel.app.com.makeupeditor.filters.Parameter.TransparentParameter;
import daltevel.app.com.makeupeditor.util.MyImage;

public class RotateByAngle extends Filter {

	// Constructors ===============================================================================

	public RotateByAngle() {
		effectType = EffectType.RotateByAngle;
		
		intPar[0] = new AngleParameter();
		boolPar[0] = new TransparentParameter(true);
		boolPar[1] = new BoolParameter("Keep canvas size", false);
		colorPar[0] = new BackColorParameter();
	}

	// Methods ====================================================================================

	@Override
	public Bitmap Apply(Bitmap bmp) {
		if (bmp != null) {
			int angle = intPar[0].getValue();
			if (angle == 0 || angle == 360) {
				return null;
			} else if (angle == 90) {
				try {
					return new RotateFlip(EffectType.Rotate90).Apply(bmp);
				} catch (Exception e) {
				}
			} else if (angle == 180) { 
				return new RotateFlip(EffectType.Rotate180).Apply(bmp);
			} else if (angle == 270) {
				return new RotateFlip(EffectType.Rotate270).Apply(bmp);
			} else {
				int width = bmp.getWidth(), height = bmp.getHeight();
				double rad = angle * Math.PI / 180.0;
				final int nWidth, nHeight;
				if (boolPar[1].value) {
					nWidth = width;
					nHeight = height;
				} else {
					// This is the bounding box of the rotated rectangle: a 100x50 image at 45
					// degrees gives about 70.7 + 35.4, so 106 wide and 106 high after truncation.
					nWidth = (int) (Math.abs(width * Math.cos(rad)) +
							Math.abs(height * Math.sin(rad)));
					nHeight = (int) (Math.abs(width * Math.sin(rad)) +
							Math.abs(height * Math.cos(rad)));
				}
				Bitmap result = MyImage.NewImage(nWidth, nHeight, colorPar[0].getValue(), boolPar[0].value);
				Matrix matrix = new Matrix();
				// Rotating about the source center and then shifting by half the size difference
				// moves that center to the middle of the new canvas. When the canvas size is kept,
				// the shift is zero and corners beyond the edges are cut off.
				matrix.postRotate(angle, width / 2f, height / 2f);
				matrix.postTranslate((nWidth - width) / 2f, (nHeight - height) / 2f);

				Paint paint = new Paint();
				paint.setAntiAlias(true);
				paint.setFilterBitmap(true);

				Canvas canvas = new Canvas(result);
				canvas.drawBitmap(bmp, matrix, paint);
				return result;
			}
		}
		return null;
	}
}
