/*
 * Adds a rippled water reflection below a sea line set by Distance. Above 50%, the source is
 * stacked over a flipped copy and the sea line sits at half the new height. Otherwise a clone is
 * reflected into itself at Distance percent. Rows below the line are sampled from the mirrored row
 * plus a sine ripple, then faded either into transparency or into the water colour.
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
import daltevel.app.com.makeupeditor.util.MyImage;

public class WaterReflection extends Filter {
	
	/**
	 * Supplies the vertically flipped copy stacked under the source when Distance is above 50.
	 */
	private RotateFlip rotateFlip = new RotateFlip(EffectType.FlipVertical);

    public WaterReflection() {
		effectType = EffectType.WaterReflection;
		
		intPar[0] = new IntParameter("Distance", "%", 90, 0, 100);
		intPar[1] = new IntParameter("Frequency", 10, 1, 100);
		intPar[2] = new IntParameter("Duration", 100, 1, 200);
		intPar[3] = new IntParameter("Distort", 20, -100, 100);
		boolPar[0] = new BoolParameter("Transparent", false);
		colorPar[0] = new ColorParameter("Color", Color.rgb(0, 96, 128));
	}

	@Override 
	public Bitmap Apply(Bitmap bitmap) {
		Bitmap bitmap2 = null;
		try
		{
			int w = bitmap.getWidth();	
			int h = bitmap.getHeight();
            int distance = intPar[0].getValue();
            boolean transparent = boolPar[0].value;
			int r = colorPar[0].getRed();
			int g = colorPar[0].getGreen();
			int b = colorPar[0].getBlue();
            Bitmap bitmap3;

            // Grow-up
            if (distance > 50)
            {
                // The canvas height is 2h(d-1)/100, so h = 500 and d = 90 give 890, showing only
                // the top 390 rows of the flipped copy.
                Bitmap bitmapSmall = null;
                int h2 = 2 * h * (distance - 1) / 100;
                if (h2 > Globals.MaxSize())
                {
                    // Picks a source height whose stacked canvas fits the size returned by
                    // GetMaxSize, and scales the width by the same ratio.
                    h = MyImage.GetMaxSize(w, h2).y * 100 / 2 / (distance - 1);
                    w = w * h / bitmap.getHeight();
                    bitmapSmall = Bitmap.createScaledBitmap(bitmap, w, h, true);
                }
                bitmap3 = MyImage.NewImage(w, 2 * h * (distance - 1) / 100, Color.WHITE, false);
                // Flipped copy
                Bitmap bitmap4 = rotateFlip.Apply(bitmapSmall == null ? bitmap : bitmapSmall);
                // Merge images
                Canvas canvas = new Canvas(bitmap3);
                canvas.drawBitmap(bitmapSmall != null ? bitmapSmall : bitmap, 0, 0, null);
                canvas.drawBitmap(bitmap4, 0, h, null);
                bitmap4.recycle();
                if (bitmapSmall != null)
                    bitmapSmall.recycle();
                w = bitmap3.getWidth();
                h = bitmap3.getHeight();
            }
            else
            {
                bitmap3 = MyImage.Clone(bitmap);
            }

            // Here w and h are the working image's size, which for Distance above 50 is the
            // stacked canvas.
            int[] rgbIn = new int[w * h];
			int[] rgbOut = new int[w * h];
			bitmap3.getPixels(rgbIn, 0, w, 0, 0, w, h);

            // Sea level in percent of the height
            int seaLevel = distance > 50 ? 50 : distance;

            // Main loop
            double amplitude = 2 + intPar[3].getValue();
            double zerodistance = intPar[2].getValue() / 50d;
            double xdiff = w * 50d / 100;
            double ydiff = h * seaLevel / 100d;
            // Integer division by Frequency, e.g. h = 890 and Frequency 10 give 89; it is 0 when h
            // is below Frequency.
            double sea = h / intPar[1].getValue();
            double V = 0;
            float U = 0;
			for (int y = 0; y < h; y++) {
				for (int x = 0; x < w; x++) {
                    // The sea line, at ydiff, splits the image; rows at or above it are copied
                    // untouched.
                    if (y <= ydiff) {
                        rgbOut[y * w + x] = rgbIn[y * w + x];
                        continue;
                    }
                    // V runs from 0 at the sea line to sea at twice ydiff. The ripple sin((x +
                    // xdiff) / V) is therefore densest near the line, and the guard avoids
                    // dividing by 0 when sea is 0.
                    V = (y - ydiff) * sea / ydiff;
                    if (V == 0)
                        V = 0.00001;
                    U = (float) (Math.sin((x + xdiff) / V) * amplitude);

					float U2, V2;
					U2 = x + U;
                    // A horizontal offset that lands outside the image is applied in the other
                    // direction instead.
                    if (U2 < 0) U2 = x - U;
                    if (U2 >= w) U2 = x - U;
                    // With sin(0.0) being 0, this is the row mirrored across the sea line, 2*ydiff
                    // - y, shifted by the ripple; it is wrapped by h once.
                    V2 = (float) ((float) (V * Math.sin(0.0) + U) + (2.0 * ydiff - y));
                    if (V2 < 0) V2 += h;
                    if (V2 >= h) V2 -= h;
					int rgbSrc = ClampBilinear(rgbIn, w, h, U2, V2, rgbIn[y * w + x]);
					int alpha = (rgbSrc >> 24) & 0xFF;
                    // Fade factor: Duration 100 gives zerodistance 2, so d falls from 1 at the sea
                    // line to 0 at twice ydiff; larger Durations keep d higher for longer.
                    double d = (zerodistance * ydiff - y) / ydiff;
                    if (transparent)
                    {
                        alpha = Math.min(255, Math.max(0, (int) (alpha * d)));
                        alpha = (alpha << 24) & 0xFF000000;
                        rgbOut[y * w + x] = (rgbSrc & 0x00FFFFFF) | alpha;
                    }
                    else
                    {
                        // Alpha times d, clamped and divided by 255, weights the image against the
                        // water colour. Opaque alpha with d = 0.5 gives a half-and-half blend, and
                        // the result is always fully opaque.
                        d = Math.min(255, Math.max(0, alpha * d)) / 255d;
                        double colorShare = 1.0 - d;
                        int red = (rgbSrc >> 16) & 0xFF;
                        red = (int) (d * red + colorShare * r) << 16 & 0xFF0000;
                        int green = (rgbSrc >> 8) & 0xFF;
                        green = (int) (d * green + colorShare * g) << 8 & 0xFF00;
                        int blue = rgbSrc & 0xFF;
                        blue = (int) (d * blue + colorShare * b) & 0xFF;
                        rgbOut[y * w + x] = 0xFF000000 | red | green | blue;
                    }
				}
            }

            // Recycles either the clone or the stacked canvas; the output is built from rgbOut.
            bitmap3.recycle();
			bitmap2 = Bitmap.createBitmap(rgbOut, w, h, Bitmap.Config.ARGB_8888);
		}
		catch(Exception e) { }
		return bitmap2;
	}

    @Override
    public void RandomValues(boolean base) {
        super.RandomValues(base);
        setRandomInt(0, 50, 100);
        setRandomInt(1, 5, 20);
        setRandomInt(2, 100, 150);
        setRandomInt(3, -40, 40);
        // Random water colour with red 0, green 64 to 128 and blue 96 to 160.
        colorPar[0].setValue(Color.rgb(0, rand.nextInt(65) + 64, rand.nextInt(65) + 96));
    }

}
