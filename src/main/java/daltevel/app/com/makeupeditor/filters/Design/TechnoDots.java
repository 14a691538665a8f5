/*
 * Draws a checkerboard of dots or squares on a background filled with the back color. Shape size
 * depends on distance from the image center: largest at the center and vanishing toward the
 * corners, or the reverse when Invert is set. The cell size comes from twice the Count parameter
 * and the image width, and shapes are centered in alternate cells. RandomValues keeps the
 * preserve-transparency choice across the base randomizer.
 */
package daltevel.app.com.makeupeditor.filters.Design;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;

import daltevel.app.com.makeupeditor.filters.Filter;
import daltevel.app.com.makeupeditor.filters.Parameter.BackColorParameter;
import daltevel.app.com.makeupeditor.filters.Parameter.BoolParameter;
import daltevel.app.com.makeupeditor.filters.Parameter.ForeColorParameter;
import daltevel.app.com.makeupeditor.filters.Parameter.IntParameter;
import daltevel.app.com.makeupeditor.filters.Parameter.PreserveTransparencyParameter;
import daltevel.app.com.makeupeditor.util.MyImage;
import daltevel.app.com.makeupeditor.util.MyPaint;

public class TechnoDots extends Filter
{
	public TechnoDots()
	{
		effectType = EffectType.TechnoDots;

		intPar[0] = new IntParameter("Count", "", 21, 5, 100);
		intPar[1] = new IntParameter("Size", "", 20, 1, 100);

		boolPar[0] = new BoolParameter ("Squares", false);
		boolPar[1] = new BoolParameter ("Invert", false);
		boolPar[2] = new PreserveTransparencyParameter(false);

		colorPar[0] = new ForeColorParameter(255, 255, 255);
		colorPar[1] = new BackColorParameter(0, 113, 179);
	}

	public Bitmap Apply(Bitmap src)
	{
		try
		{
			int w = src.getWidth();
			int h = src.getHeight();

			int n = intPar[0].getValue()*2;
			// Integer division makes cells whole pixels. For example, w=800 and a count of 21 give
			// n=42 and step 19. The 63 columns (nx) reach past the right edge, and h=600 gives 47
			// rows.
			float step = Math.max(1, w/n);
			int nx = (n*3)/2;
			int ny = Math.max(1, nx*h/w);

			boolean squares = boolPar[0].value;
			boolean invert = boolPar[1].value;

			Bitmap dst = MyImage.NewImage(w, h, colorPar[1].getValue(), false);

			Canvas g2 = new Canvas(dst);

			Paint paint = MyPaint.getPaint(colorPar[0].getValue(), true);

			float x0 = w/2;
			float y0 = h/2;
			// d0 is half the diagonal, the largest distance a point in the image can be from the
			// center. So m/d0 is 0 at the center and 1 at a corner.
			float d0 = (float) Math.sqrt(x0*x0 + y0*y0);

			for(int ix = 0; ix < nx; ix++)
			{
				for(int iy = 0; iy < ny; iy++)
				{
					if (((ix + iy)%2)==1)
					{
						// The distance is measured from the cell's top-left corner, not its
						// middle.
						float m = (float) Math.sqrt((ix*step - x0)*(ix*step - x0) + (iy*step - y0)*(iy*step - y0));
						// A Size of 20 gives dd = 1.3 steps, so the center dot is wider than its
						// cell.
						float dd = step*(100.0F + 1.5F*intPar[1].getValue())/100.0F;

						float r;
						if (invert)  r = m/d0*dd;
						else r = (1 - m/d0)*dd;

						if (r > 0)
						{
							// The cell is inset by c on each side, leaving a shape r wide centered
							// in the cell. When r exceeds step, c is negative and the shape spills
							// into neighbouring cells.
							float c = (step - r)/2.0f;

							if (squares)
							{
								RectF rect = new RectF(ix*step + c,  iy*step + c, ix*step + step - c,  iy*step + step - c);
								g2.drawRect(rect, paint);
							}
							else
							{
								RectF rect = new RectF(ix*step + c,  iy*step + c, ix*step + step - c,  iy*step + step - c);
								g2.drawOval(rect, paint);
							}
						}
					}
				}
			}

			//RESTORE SOURCE ALPHA CHANNEL
			if (boolPar[2].value) copyAlpha(src, dst);

			return dst;
		}
		catch(Exception ex) { return null;  }
	}

	public void RandomValues(boolean enhanced) 
	{
		// The value is read before the base randomizer so the user's setting survives it, and it
		// is restored afterwards.
		boolean preserveTransparency = boolPar[2] == null ? false : boolPar[2].value;

		super.RandomValues(enhanced);

		setRandomInt(0, 10, 40);
		setRandomInt(1, 1, 60);

		boolPar[2].value = preserveTransparency;
	}
}
