/*
 * Draws full-width or full-height bands of solid color, cycling through the first Colors entries
 * of a ten-slot palette. Only the source dimensions are used. The output is resized so that Count
 * bands of equal integer length tile it exactly, so it may be a few pixels smaller, or larger,
 * than the source. Palette slots 6 to 9 start as random colors.
 */
package daltevel.app.com.makeupeditor.filters.Design;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;

import daltevel.app.com.makeupeditor.colorspace.PMS;
import daltevel.app.com.makeupeditor.filters.Filter;
import daltevel.app.com.makeupeditor.filters.Parameter.BoolParameter;
import daltevel.app.com.makeupeditor.filters.Parameter.ColorParameter;
import daltevel.app.com.makeupeditor.filters.Parameter.IntParameter;
import daltevel.app.com.makeupeditor.util.MyImage;

public class Stripes  extends Filter
{
	public Stripes()
	{
		effectType = EffectType.Stripes;

		intPar[0] = new IntParameter("Count", "", 12, 1, 100);
		intPar[1] = new IntParameter("Colors", "", 6, 1, 10);

		boolPar[0] = new BoolParameter ("Horizontal", false);

		colorPalette = new ColorParameter[10];
		colorPalette[0] = new ColorParameter(255, 0, 0);
		colorPalette[1] = new ColorParameter(255, 128, 0);
		colorPalette[2] = new ColorParameter(128, 64, 0);
		colorPalette[3] = new ColorParameter(255, 255, 0);
		colorPalette[4] = new ColorParameter(0, 164, 0);
		colorPalette[5] = new ColorParameter(128, 255, 0);
		colorPalette[6] = new ColorParameter(PMS.RandomColor(rand));
		colorPalette[7] = new ColorParameter(PMS.RandomColor(rand));
		colorPalette[8] = new ColorParameter(PMS.RandomColor(rand));
		colorPalette[9] = new ColorParameter(PMS.RandomColor(rand));
	}

	public Bitmap Apply(Bitmap src)
	{
		Bitmap result = null;

		try
		{
			int w = src.getWidth();
			int h = src.getHeight();
			int n = intPar[0].getValue();

			int colorCount = intPar[1].getValue();

			int colorIndex = 0;

			boolean horizontal = boolPar[0].value;

			// Band length is the integer share of the image side, and at least 1. For example,
			// w=1000 and n=12 give 83, so the result is 996 wide. When n exceeds the side length,
			// each band is 1 px and the result grows to n.
			int len = Math.max(1, horizontal ? h/n : w/n);

			if (horizontal) result = MyImage.NewImage(w, len * n, Color.WHITE, false);
			else result = MyImage.NewImage(len * n, h, Color.WHITE, false);

			// Later drawing uses the result's size, not the source's.
			w = result.getWidth();
			h = result.getHeight();

			Canvas g2 = new Canvas(result);
			Paint paint = new Paint();
			paint.setAntiAlias(false);

			for (int i=0; i<n; i++)
			{
				paint.setColor(colorPalette[colorIndex].getValue());

				// The color index wraps after colorCount bands, so with 6 colors and 12 bands each
				// color appears twice. The parameter's upper bound of 10 matches the palette
				// length.
				colorIndex++;
				if (colorIndex==colorCount) 
				{
					colorIndex=0;
				}

				if (horizontal) g2.drawRect(0,  i*len, w, i*len+len, paint);
				else g2.drawRect(i*len, 0, i*len+len, h, paint);
			}
		}
		catch(Exception ex) 
		{
			result = null;
		}

		return result;
	}

	public void RandomValues(boolean enhanced) 
	{
		super.RandomValues(enhanced);

		// Re-randomizes Count and Colors with bounds of 12 to 60 and 2 to 6, after the base class
		// randomization.
		setRandomInt(0, 12, 60);
		setRandomInt(1, 2, 6);
	}
}
