/*
 * Fills a bitmap of the source's size with the background color, then draws a Threshold silhouette
 * of the source in color 2. A second silhouette in color 1 follows at about 90 percent opacity,
 * pushed down and right by an offset that the Shift parameter sets. The Threshold is built on each
 * call and takes this filter's level and Invert value. A null input returns null; on an exception,
 * the partly drawn bitmap is returned, or null if cloning failed.
 */
package daltevel.app.com.makeupeditor.filters.AndyWarhol;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;

import daltevel.app.com.makeupeditor.colorspace.PMS;
import daltevel.app.com.makeupeditor.filters.Color.Threshold;
import daltevel.app.com.makeupeditor.filters.Filter;
import daltevel.app.com.makeupeditor.filters.Parameter.BackColorParameter;
import daltevel.app.com.makeupeditor.filters.Parameter.BoolParameter;
import daltevel.app.com.makeupeditor.filters.Parameter.ColorParameter;
import daltevel.app.com.makeupeditor.filters.Parameter.IntParameter;
import daltevel.app.com.makeupeditor.filters.Parameter.ThresholdParameter;
import daltevel.app.com.makeupeditor.util.MyImage;

//-----------------------------------------------------------------------------
public class Guns extends Filter
{
//-----------------------------------------------------------------------------
public Guns()
{
    effectType = EffectType.Guns;

    intPar[0] = new ThresholdParameter();
	// The range 0 to 100 keeps the divisor 101 minus Shift at 1 or more in Apply.
	intPar[1] = new IntParameter("Shift", "", 50, 0, 100);

	boolPar[0] = new BoolParameter("Invert", false);

	colorPar[0] = new BackColorParameter(160,  32,  16); // background color
	colorPar[1] = new ColorParameter("",      28,  22,  18);
	colorPar[2] = new ColorParameter("",     218, 218, 232);
}

//-----------------------------------------------------------------------------
@Override
public Bitmap Apply(final Bitmap originalBitmap)
{
	if(originalBitmap == null) return null;

	Bitmap bmp = null;

    try
    {
		bmp = MyImage.Clone(originalBitmap);

		// All of the clone's pixels are overwritten; it only supplies a bitmap of the source's
		// size.
		bmp.eraseColor(colorPar[0].getValue());

		Canvas canvas = new Canvas(bmp);

		int w = bmp.getWidth(), h = bmp.getHeight();

		int size = Math.min(w, h);

		// Integer division makes the offset grow sharply as Shift nears 100. For size 500, Shift 0
		// gives 4 - 4 = 0, Shift 50 gives 9 - 4 = 5 and Shift 100 gives 500 - 4 = 496.
		int dx = (size / (101 - intPar[1].getValue())) - size / 101;

		int dy = dx;

		//-----------------------------------------------------------------

		Threshold th = new Threshold();

		th.intPar[0].setValue(intPar[0].getValue());

		th.boolPar[0].value = boolPar[0].value; // Invert
		th.boolPar[1].value = true;

		th.colorPar[0].setValue(colorPar[2].getValue());

		// The silhouettes come from originalBitmap, since bmp has just been erased.
		Bitmap layer0 = th.Apply(originalBitmap);

		canvas.drawBitmap(layer0, 0, 0, null);

		// Its pixels are already on bmp, so it can be recycled.
		layer0.recycle();

		//-----------------------------------------------------------------

		th.colorPar[0].setValue(colorPar[1].getValue());

		Bitmap layer1 = th.Apply(originalBitmap);

		Paint paint = new Paint();

		// 229 of 255 is about 90 percent opacity.
		paint.setAlpha(229);

		canvas.drawBitmap(layer1, dx, dy, paint);

		layer1.recycle();

		//-----------------------------------------------------------------

		return bmp;
	}
	catch(Exception e)
    {
        // bmp is null here if the clone failed; otherwise it holds only the layers drawn before
        // the failure.
        return bmp;
    }
}

//-----------------------------------------------------------------------------
@Override
public void RandomValues(final boolean resources)
{
	// The background gets a light color and the offset silhouette a dark one, while the first
	// silhouette gets any color.
	colorPar[0].setValue(PMS.GetLightColor(rand));
	colorPar[1].setValue(PMS.GetDarkColor(rand));
	colorPar[2].setValue(PMS.RandomColor(rand));
}
}
//-----------------------------------------------------------------------------
