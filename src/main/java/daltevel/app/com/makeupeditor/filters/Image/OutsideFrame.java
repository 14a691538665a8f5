/*
 * Surrounds an image with a solid-color frame of set horizontal and vertical widths, which can be
 * made equal. The result grows by twice each width. If that would pass the maximum size, the
 * framed size is shrunk by MyImage.GetMaxSize and the image is scaled into it with filtering;
 * otherwise the image is copied unscaled. Failure returns null.
 */
package daltevel.app.com.makeupeditor.filters.Image;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Point;
import android.graphics.Rect;
import android.graphics.RectF;

import daltevel.app.com.makeupeditor.activity.Globals;
import daltevel.app.com.makeupeditor.colorspace.PMS;
import daltevel.app.com.makeupeditor.filters.Filter;
import daltevel.app.com.makeupeditor.filters.Parameter.BoolParameter;
import daltevel.app.com.makeupeditor.filters.Parameter.ColorParameter;
import daltevel.app.com.makeupeditor.filters.Parameter.IntParameter;
import daltevel.app.com.makeupeditor.util.MyImage;

public class OutsideFrame extends Filter
{
	public OutsideFrame()
	{
		effectType = Filter.EffectType.OutsideFrame;
		
		intPar[0] = new IntParameter("Horizontal", "px", 50, 0, 400);
		intPar[1] = new IntParameter("Vertical", "px", 50, 0, 400);
		boolPar[0] = new BoolParameter("Vertical = Horizontal", true);
		colorPar[0] = new ColorParameter("Color", Color.WHITE);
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
				int w = _img.getWidth();
				int h = _img.getHeight();
				int paramX = intPar[0].getValue();
				// With the equal flag on, the Vertical parameter is ignored and the horizontal
				// width is used on both axes.
				int paramY = boolPar[0].value ? paramX : intPar[1].getValue();
				Point newSize = new Point(w + paramX * 2, h + paramY * 2);
				
				// Limit the new size to MaxSize()
				boolean borderOnly = newSize.x > Globals.MaxSize() || newSize.y > Globals.MaxSize();
				if (borderOnly)
					newSize = MyImage.GetMaxSize(newSize.x, newSize.y);

				// New bitmap
				bmp = MyImage.NewImage(newSize.x, newSize.y, colorPar[0].getValue(), false);
				
				// Scaled or unscaled image in frame
				Canvas canvas = new Canvas(bmp);
				if (borderOnly)
				{
					Paint paint = new Paint();
					paint.setFilterBitmap(true);
					// One ratio taken from the width scales both axes: 1000 + 2 × 50 = 1100 wide
					// shrunk to 550 gives 0.5, so the image lands at (25, 25) and the frame is
					// halved too.
					float ratio = (float)newSize.x / (w + paramX * 2);
					Rect src = new Rect(0, 0, w, h);
					RectF dst = new RectF(paramX * ratio, paramY * ratio, (w + paramX) * ratio, (h + paramY) * ratio);
					canvas.drawBitmap(_img, src, dst, paint);
				}
				else
				{	// Put image at frame
					canvas.drawBitmap(_img, paramX, paramY, null);
				}
			}
			catch (Exception e) { }
		}
		return bmp;
	}
	

	@Override
	public void RandomValues(boolean _strong)
	{
		boolPar[0].value = true;
		// Widths are drawn from 10 to 200 in steps of 10; the vertical one is ignored in Apply
		// because the equal flag was set above.
		intPar[0].setValue((rand.nextInt(20) * 10 + 10));
		intPar[1].setValue((rand.nextInt(20) * 10 + 10));
		colorPar[0].setValue(PMS.RandomColor(rand));
	}
}
