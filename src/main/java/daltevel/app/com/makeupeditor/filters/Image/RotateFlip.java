/*
 * Performs the flips and quarter-turn rotations selected by the effect type given to the
 * constructor. Each case builds a matrix that maps the source onto a new image from
 * MyImage.NewImage, swapping width and height for 90 and 270 degrees, and draws the source through
 * it. Any other effect type, or an exception, gives null.
 */
package daltevel.app.com.makeupeditor.filters.Image;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;

import daltevel.app.com.makeupeditor.filters.Filter;
import daltevel.app.com.makeupeditor.util.MyImage;

public class RotateFlip extends Filter {

	// Constructors ===============================================================================

	public RotateFlip(EffectType eType) {
		effectType = eType;
	}
        
	// Methods ====================================================================================

	@Override
	public Bitmap Apply(Bitmap bmp) {
            if (bmp != null) {
                try {
                    Bitmap result;
                    Matrix matrix = new Matrix();
                    int w = bmp.getWidth(), h = bmp.getHeight();
                    if (effectType == EffectType.FlipHorizontal) {
                        matrix.setScale(-1f, 1f);
                        // Scaling x by -1 maps the source onto [-w, 0], so shifting by w brings it
                        // back to [0, w].
                        matrix.postTranslate(w, 0f);
                        result = MyImage.NewImage(w, h);
                    } else if (effectType == EffectType.FlipVertical) {
                        matrix.setScale(1f, -1f);
                        matrix.postTranslate(0f, h);
                        result = MyImage.NewImage(w, h);
                    } else if (effectType == EffectType.Rotate90) {
                        matrix.postRotate(90f);
                        // A 90-degree turn about the origin sends (x, y) to (-y, x), and adding h
                        // brings x back into [0, h]; source (0, 0) lands at (h, 0), the top right
                        // of the h-by-w result.
                        matrix.postTranslate(h, 0f);
                        result = MyImage.NewImage(h, w);
                    } else if (effectType == EffectType.Rotate180) {
                        matrix.postRotate(180f);
                        // The half turn sends (x, y) to (-x, -y), so both axes are shifted back by
                        // the full size.
                        matrix.postTranslate(w, h);
                        result = MyImage.NewImage(w, h);
                    } else if (effectType == EffectType.Rotate270) {
                        matrix.postRotate(270f);
                        // A 270-degree turn sends (x, y) to (y, -x), and adding w brings y back
                        // into [0, w].
                        matrix.postTranslate(0f, w);
                        result = MyImage.NewImage(h, w);
                    } else {
                        return null;
                    }
                    Canvas canvas = new Canvas(result);
                    // The matrix is set on the canvas, so drawing at (0, 0) transforms the whole
                    // source.
                    canvas.setMatrix(matrix);
                    canvas.drawBitmap(bmp, 0, 0, new Paint());
                    return result;
                } catch (Exception e) {
                }
            }
            return null;
	}
}
