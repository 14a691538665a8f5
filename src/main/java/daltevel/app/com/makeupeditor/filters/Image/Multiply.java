/*
 * Tiles an image into a grid of Width × Height copies, with optional spacing, on a back-color or
 * transparent background. AndyWarhol.GetScaledBitmap supplies the tile, and the tile's own size,
 * not the input's, sets the cell size. A 1 × 1 grid returns null.
 */
package daltevel.app.com.makeupeditor.filters.Image;

import android.graphics.Bitmap;
import android.graphics.Canvas;

import daltevel.app.com.makeupeditor.filters.AndyWarhol.AndyWarhol;
import daltevel.app.com.makeupeditor.filters.Filter;
import daltevel.app.com.makeupeditor.filters.Parameter.BackColorParameter;
import daltevel.app.com.makeupeditor.filters.Parameter.BoolParameter;
import daltevel.app.com.makeupeditor.filters.Parameter.IntParameter;
import daltevel.app.com.makeupeditor.filters.Parameter.TransparentParameter;
import daltevel.app.com.makeupeditor.util.MyImage;

public class Multiply extends Filter
{
	public Multiply()
	{
		effectType = Filter.EffectType.Multiply;
		
		intPar[0] = new IntParameter("Width", "", 3, 1, 20);
		intPar[1] = new IntParameter("Height", "", 3, 1, 20);
		intPar[2] = new IntParameter("Spacing", "%", 0, 0, 10);
		boolPar[0] = new BoolParameter("Square", false);
		boolPar[1] = new TransparentParameter(true);
		colorPar[0] = new BackColorParameter();
	}


	@Override
	public Bitmap Apply(Bitmap _img)
	{
		Bitmap bmp;
		if (_img == null)
			bmp = null;
		else
		{
			try
			{
				int w = intPar[0].getValue();
				int h = intPar[1].getValue();
				if (w > 1 || h > 1)
				{
					// Init
					int spacing = intPar[2].getValue();
					Bitmap bmpTmp = AndyWarhol.GetScaledBitmap(_img, w, h, spacing, boolPar[0].value);
					
					// Image size
					w = bmpTmp.getWidth();
					h = bmpTmp.getHeight();
					// Spacing is a percentage of the mean tile side: spacing 5 with a 300 × 200
					// tile gives 5 × 500 / 200 = 12 pixels, placed before each tile and once more
					// at the far edge.
					int space = spacing > 0 ? spacing * (w + h) / 200 : 0;
					bmp = MyImage.NewImage((w + space) * intPar[0].getValue() + space,
										   (h + space) * intPar[1].getValue() + space,
										   colorPar[0].getValue(),
										   boolPar[1].value);

					// Multiply
					Canvas canvas = new Canvas(bmp);
					for (int y = 0; y < intPar[1].getValue(); y++)
						for (int x = 0; x < intPar[0].getValue(); x++)
							canvas.drawBitmap(bmpTmp, (w + space) * x + space, (h + space) * y + space, null);
					bmpTmp.recycle();
				}
				else
					bmp = null;
			}
			catch (Exception e) { bmp = null; }
		}
		return bmp;
	}
}
