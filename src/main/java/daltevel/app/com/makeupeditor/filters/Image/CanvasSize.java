/*
 * Changes the canvas size around an image without scaling it. A new background bitmap of the
 * requested width and height is filled with the back color, or made transparent, and the original
 * is drawn at an offset chosen by one of nine anchor positions. When the size is unchanged or
 * drawing fails, Apply returns null, and random values keep the current size.
 */
package daltevel.app.com.makeupeditor.filters.Image;

import android.graphics.Bitmap;
import android.graphics.Canvas;

import daltevel.app.com.makeupeditor.activity.Globals;
import daltevel.app.com.makeupeditor.filters.Filter;
import daltevel.app.com.makeupeditor.filters.Parameter.BackColorParameter;
import daltevel.app.com.makeupeditor.filters.Parameter.IntParameter;
import daltevel.app.com.makeupeditor.filters.Parameter.ListParameter;
import daltevel.app.com.makeupeditor.filters.Parameter.TransparentParameter;
import daltevel.app.com.makeupeditor.util.MyImage;

public class CanvasSize extends Filter
{
	private final int[] percentage = new int[] { 90, 80, 75, 70, 60, 50, 40, 30, 25, 20, 10 };
	

	public CanvasSize()
	{
		effectType = Filter.EffectType.CanvasSize;

		intPar[0] = new IntParameter("Width", "px", 100, 0, Globals.MaxSize());
		intPar[1] = new IntParameter("Height", "px", 100, 0, Globals.MaxSize());
		boolPar[0] = new TransparentParameter(false);
		colorPar[0] = new BackColorParameter();
		// Default index 4 is Center; indexes run row by row through a 3 × 3 grid, which the anchor
		// branches below rely on.
		listPar[0] = new ListParameter("Anchor", 4, new String[] {
			"Top Left", "Top", "Top Right",
			"Left", "Center", "Right",
			"Bottom Left", "Bottom", "Bottom Right" }, false );
	}


	@Override
	public Bitmap Apply(Bitmap _img)
	{
		Bitmap bmp = null;
		if (_img != null)
		{
			try
			{
				// Init
				int ow = _img.getWidth();
				int oh = _img.getHeight();
				int anchor = listPar[0].getValue();
				int w = intPar[0].getValue();
				int h = intPar[1].getValue();
				int x = 0;
				int y = 0;
				
				// Only if change
				if (w != ow || h != oh)
				{
					// Image location at new canvas
					if (anchor == 0)
					{	// Top left
						x = 0;
						y = 0;
					}
					else if (anchor == 1)
					{	// Top
						x = (w - ow) / 2;
						y = 0;
					}
					else if (anchor == 2)
					{	// Top right
						x = w - ow;
						y = 0;
					}
					else if (anchor == 3)
					{	// Left
						x = 0;
						y = (h - oh) / 2;
					}
					else if (anchor == 4)
					{	// center
						x = (w - ow) / 2;
						y = (h - oh) / 2;
					}
					else if (anchor == 5)
					{	// right
						x = w - ow;
						y = (h - oh) / 2;
					}
					else if (anchor == 6)
					{	// bottom left
						x = 0;
						y = h - oh;
					}
					else if (anchor == 7)
					{	// bottom
						x = (w - ow) / 2;
						y = h - oh;
					}
					else if (anchor == 8)
					{	// bottom right
						x = w - ow;
						y = h - oh;
					}

					// Background image
					bmp = MyImage.NewImage(w, h, colorPar[0].getValue(), boolPar[0].value);

					// Put image in background image
					Canvas canvas = new Canvas(bmp);
					canvas.drawBitmap(_img, x, y, null);
				}
			}
			catch (Exception e) { }
		}
		return bmp;
	}


	@Override
	public void RandomValues(boolean _strong)
	{	// do not allow change image size
		int w = intPar[0].getValue();
		int h = intPar[1].getValue();
		// The size is saved before the base randomization and put back after it, so a random pass
		// never changes the canvas size.
		super.RandomValues(_strong);
		intPar[0].setValue(w);
		intPar[1].setValue(h);
	}
}
