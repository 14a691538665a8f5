/*
 * Fills a new image with a grid of dots or squares, each given a random palette color and a random
 * size. The grid spacing comes from the Count parameter and the image width, and the number of
 * rows follows the aspect ratio. The source only supplies the size, the starting image and,
 * optionally, its alpha channel afterwards. RandomValues reshuffles the parameters and loads a
 * random palette into the five palette slots.
 */
package daltevel.app.com.makeupeditor.filters.Design;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;

import daltevel.app.com.makeupeditor.colorspace.MyPaletteList;
import daltevel.app.com.makeupeditor.colorspace.PMS;
import daltevel.app.com.makeupeditor.filters.Filter;
import daltevel.app.com.makeupeditor.filters.Parameter.BackColorParameter;
import daltevel.app.com.makeupeditor.filters.Parameter.BoolParameter;
import daltevel.app.com.makeupeditor.filters.Parameter.ColorParameter;
import daltevel.app.com.makeupeditor.filters.Parameter.IntParameter;
import daltevel.app.com.makeupeditor.filters.Parameter.PreserveTransparencyParameter;
import daltevel.app.com.makeupeditor.filters.Parameter.TransparentParameter;
import daltevel.app.com.makeupeditor.util.MyImage;
import daltevel.app.com.makeupeditor.util.MyPaint;

public class RandomSizedDots  extends Filter 
{
	public RandomSizedDots()
	{
		effectType = EffectType.RandomSizedDots;

		intPar[0] = new IntParameter ("Count", "", 50, 1, 200);
		intPar[1] = new IntParameter ("Maximum size", "", 5, 1, 20);

		boolPar[0] = new TransparentParameter(false);
		boolPar[1] = new BoolParameter ("Squares", false);
		boolPar[2] = new PreserveTransparencyParameter(false);

		colorPar[0] = new BackColorParameter(107, 48, 33);
		colorPalette = new ColorParameter[5];  
		colorPalette[0] = new ColorParameter(0, 178, 160);
		colorPalette[1] = new ColorParameter(252, 7, 79);
		colorPalette[2] = new ColorParameter(249, 224, 140);
		colorPalette[3] = new ColorParameter(0, 128, 128);
		colorPalette[4] = new ColorParameter(0, 0, 0);
	}

	public Bitmap Apply(Bitmap src)
	{
		try
		{
			int w = src.getWidth();
			int h = src.getHeight();

			int n = intPar[0].getValue();
			boolean squares = boolPar[1].value;

			// Each cell is 4 steps wide with its dot centered 2 steps in. Because w/n is integer
			// division, w=800 and n=50 give step 4, cells 16 px apart and centers at 8, 24, 40 and
			// so on.
			float step = Math.max(1.0F, w/n)/4.0F;

			int nx = n;
			// Rows are scaled to keep the cells square, so h=600 gives 50*600/800 = 37 rows, and
			// at least one row is always drawn.
			int ny = Math.max(1, nx*h/w);

			Bitmap dst = MyImage.NewImage(src, colorPar[0].getValue(), boolPar[0].value);
			Canvas g2 = new Canvas(dst);

			// a dot of random size and palette color in each cell of 4 steps
			Paint paint = MyPaint.getPaint(colorPalette[0].getValue(), true);
			for (int ix = 0; ix < nx; ix++)
				for (int iy = 0; iy < ny; iy++)
				{
					paint.setColor(colorPalette[rand.nextInt(colorPalette.length)].getValue());
					// The radius is 1 to Maximum size steps, so step 4 and size 5 give radii of 4
					// to 20 px, and the larger dots overlap neighbouring cells. nextInt throws on
					// a non-positive bound, and the catch turns that into a null result.
					float r = step*(1 + rand.nextInt(intPar[1].getValue()));
					float x = (4*ix + 2)*step;
					float y = (4*iy + 2)*step;
					if (squares) g2.drawRect(x - r, y - r, x + r, y + r, paint);
					else g2.drawCircle(x, y, r, paint);
				}

			if (boolPar[2].value) copyAlpha(src, dst);

			return dst;
		} catch (Exception ex) { return null; }
	}

	public void RandomValues(boolean enhanced) 
	{
		setRandomInt(0, 10, 80);
		setRandomInt(1, 1, 10);
		boolPar[0].value = random(10);
		boolPar[1].value = random(25);

		colorPar[0].setValue(PMS.RandomColor(rand));
		int[] c = MyPaletteList.RandomPalette(rand, true);
		// Each non-null slot takes the palette entry at its own index, so the returned array must
		// hold at least as many colors as there are slots.
		for (int i = 0; i < colorPalette.length; i++)
			if (colorPalette[i] != null) colorPalette[i].setValue(c[i]);
	}
}
