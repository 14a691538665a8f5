/*
 * Places a mirrored, fading copy of the image beneath it, as if on a glossy floor. The image is
 * first shrunk if doubling its height would exceed the global maximum. The flip's alpha is faded
 * linearly down its rows. The flip is then drawn below the original on a double-height canvas over
 * an optional solid floor colour.
 */
package daltevel.app.com.makeupeditor.filters.Reflection;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;

import daltevel.app.com.makeupeditor.activity.Globals;
import daltevel.app.com.makeupeditor.filters.Filter;
import daltevel.app.com.makeupeditor.filters.Image.RotateFlip;
import daltevel.app.com.makeupeditor.filters.Parameter.BoolParameter;
import daltevel.app.com.makeupeditor.filters.Parameter.ColorParameter;
import daltevel.app.com.makeupeditor.filters.Parameter.IntParameter;
import daltevel.app.com.makeupeditor.filters.Parameter.OpacityParameter;
import daltevel.app.com.makeupeditor.util.MyImage;
import daltevel.app.com.makeupeditor.util.Rectangle;

public class WetFloorReflection extends Filter {
	
	private RotateFlip rotateFlip = new RotateFlip(EffectType.FlipVertical);

    public WetFloorReflection() {
		effectType = EffectType.WetFloorReflection;
		
		intPar[0] = new IntParameter("Size", "%", 95, 0, 100);
        intPar[1] = new OpacityParameter(90);
		boolPar[0] = new BoolParameter("Transparent", false);
		colorPar[0] = new ColorParameter("Color", Color.WHITE);
	}

	@Override 
	public Bitmap Apply(Bitmap bitmap) {
        Bitmap bitmap2;
		try
		{
			int w = bitmap.getWidth();
			int h = bitmap.getHeight();

            // Grow-up
            Bitmap bitmapSmall = null;
            // Scales the source so that twice its height equals the maximum, keeping the aspect
            // ratio.
            if (h * 2 > Globals.MaxSize())
            {
                h = Globals.MaxSize() / 2;
                w = w * h / bitmap.getHeight();
                bitmapSmall = Bitmap.createScaledBitmap(bitmap, w, h, true);
            }
            Bitmap bitmapFlip = rotateFlip.Apply(bitmapSmall == null ? bitmap : bitmapSmall);

            int[] rgbFlip = new int[w * h];
			bitmapFlip.getPixels(rgbFlip, 0, w, 0, 0, w, h);
            for (int y = 0; y < h; y++)
            {
                // Height of the visible reflection
                final int s = h * intPar[0].getValue() / 100;
                // Gradient
                final int opacity = intPar[1].getValue();
                // c falls linearly from Opacity/100 at the first row to 0 at row s, e.g. Opacity
                // 90, y = 190 and s = 380 give 0.45. Rows at or past s, including every row when
                // Size is 0, get alpha 0.
                float c = opacity * (1 - (float) y / s) / 100;
                for (int x = 0; x < w; x++)
                {
                    int argb = rgbFlip[y * w + x];
                    int a = (y < s) ? (int) ((argb >> 24 & 0xff) * c) : 0;
                    argb = (argb & 0x00FFFFFF) | (a << 24 & 0xFF000000);
                    rgbFlip[y * w + x] = argb;
                }
            }
            // Copy all rows
            bitmapFlip.setPixels(rgbFlip, 0, w, 0, 0, w, h);

            bitmap2 = MyImage.NewImage(w, 2 * h);
            Canvas canvas = new Canvas(bitmap2);
            canvas.drawBitmap(bitmapSmall != null ? bitmapSmall : bitmap, 0, 0, null);
            // Without Transparent, the lower half gets the solid floor colour, and the faded flip
            // is drawn over it.
            if (!boolPar[0].value)
                Rectangle.FillRectangle(canvas, 0, h, w, h, colorPar[0].getValue());
            canvas.drawBitmap(bitmapFlip, 0, h, null);

            if (bitmapSmall != null)
                bitmapSmall.recycle();
            bitmapFlip.recycle();
        }
		catch(Exception e) {
            // On any failure the method returns null.
            bitmap2 = null;
        }
		return bitmap2;
	}

    @Override
    public void RandomValues(boolean base) {
        super.RandomValues(base);
        setRandomInt(0, 50, 100);
        setRandomInt(1, 75, 100);

        // When none of the draws hits, the current colour is kept.
        if (random(20)) colorPar[0].setValue(Color.WHITE);
        else if (rand.nextInt(80) < 20) colorPar[0].setValue(Color.rgb(0, 96, 128));
        else if (rand.nextInt(60) < 20) colorPar[0].setValue(Color.DKGRAY);
    }
}
