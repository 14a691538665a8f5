/*
 * Gaussian blur built on the separable passes of Correlation2. Small images, large radii or the
 * exact flag use a full-size kernel of length radius*2+1. Otherwise the image is shrunk by resize,
 * blurred with a kernel of about radius taps, and drawn back to the original size with bitmap
 * filtering.
 */
package daltevel.app.com.makeupeditor.filters.Blur;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;

import daltevel.app.com.makeupeditor.filters.Image.Resize;
import daltevel.app.com.makeupeditor.filters.Parameter.IntParameter;
import daltevel.app.com.makeupeditor.util.MyImage;

public class GaussianBlur extends Correlation2 {
    private Resize resize = new Resize();
    private boolean exact = false;

    public GaussianBlur() {
        this(false, 10);
    }

    public GaussianBlur(int radius) {
        this(false, radius);
    }

    public GaussianBlur(boolean exact, int radius) {
        effectType = EffectType.GaussianBlur;
        this.exact = exact;
        intPar[0] = new IntParameter("Radius", "px", radius, 1, 200);
        resize.listPar[0].setValue(6);
    }

    @Override
    public Bitmap Apply(Bitmap b) {
        Bitmap b2;
        int radius = intPar[0].getValue();
        int width = b.getWidth();
        int height = b.getHeight();

        // Example: radius 10 on an 800x600 image takes the downscaled path with a 9-tap kernel;
        // with exact set it blurs at full size with 21 taps.
        if (exact || width < 64 || height < 64 || radius >= width / 2 || radius >= height / 2) {
            UpdateKernel(radius * 2 + 1);
            return super.Apply(b);
        }
        else { // optimization: blur a downscaled copy and scale it back up
            UpdateKernel(radius);

            Bitmap b1 = resize.Apply(b);

            b2 = super.Apply(b1);
            b1.recycle();

            b1 = MyImage.NewImage(width, height);
            Canvas canvas = new Canvas(b1);
            Paint paint = new Paint();
            // Bitmap filtering interpolates between source pixels while the small blurred result
            // is scaled back up.
            paint.setFilterBitmap(true);
            Rect rect2 = new Rect(0, 0, width, height);
            Rect rect1 = new Rect(0, 0, b2.getWidth(), b2.getHeight());
            canvas.drawBitmap(b2, rect1, rect2, paint);
            b2.recycle();
            b2 = b1;
        }
        return b2;
    }

}
