/*
 * Adds a blurred drop shadow behind an image. The shadow is a copy whose pixels keep only alpha in
 * transparent mode, or take a darkened back color with the image alpha otherwise. It is drawn
 * offset by dx, dy onto a background, blurred with a shared GaussianBlur, and the original is
 * drawn on top. The canvas either keeps its size or grows by the offset plus twice the radius on
 * each axis, and the image is halved first when that growth would pass the maximum size. Any
 * exception yields null.
 */
package daltevel.app.com.makeupeditor.filters.Image;

import android.graphics.Bitmap;
import android.graphics.Canvas;

import daltevel.app.com.makeupeditor.activity.Globals;
import daltevel.app.com.makeupeditor.colorspace.PMS;
import daltevel.app.com.makeupeditor.filters.Blur.GaussianBlur;
import daltevel.app.com.makeupeditor.filters.Filter;
import daltevel.app.com.makeupeditor.filters.Parameter.BackColorParameter;
import daltevel.app.com.makeupeditor.filters.Parameter.BoolParameter;
import daltevel.app.com.makeupeditor.filters.Parameter.IntParameter;
import daltevel.app.com.makeupeditor.filters.Parameter.TransparentParameter;
import daltevel.app.com.makeupeditor.util.MyImage;

public class DropShadow extends Filter
{
	/**
	 * One blur instance is reused, and its radius parameter is set again on every Apply call.
	 */
	private GaussianBlur gaussianBlur = new GaussianBlur();
	

	public DropShadow()
	{
		effectType = Filter.EffectType.DropShadow;
		
		intPar[0] = new IntParameter("dx", "px", 12, -100, 100);
		intPar[1] = new IntParameter("dy", "px", 16, -100, 100);
		intPar[2] = new IntParameter("Radius", "px", 30, 1, 200);
		intPar[3] = new IntParameter("Strength", "%", 40, 1, 100);
		boolPar[0] = new TransparentParameter(false);
		boolPar[1] = new BoolParameter("Keep canvas size", false);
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
				// Init
				int w = _img.getWidth();
				int h = _img.getHeight();
				int dx = intPar[0].getValue();
				int dy = intPar[1].getValue();
				int radius = intPar[2].getValue();
				int strength = intPar[3].getValue();
				boolean transparent = boolPar[0].value;		// keep transparent
				boolean keepCanvas = boolPar[1].value;		// keep canvas size (instead of new size)
				int backColor = colorPar[0].getValue();

				// If keepCanvas, than size = (w, h), no need for new bitmap.
				// Otherwise, if the new size > MaxSize, the image is halved first
				boolean keepBitmap = true;
				Bitmap src;
				if (!keepCanvas)
				{	// Half size if border growth to big
					// Example: w = 1000, dx = 12, radius = 30 needs 1000 + 12 + 60 = 1072 pixels
					// across; above MaxSize the half-size copy is used, and keepBitmap = false
					// marks it for disposal.
					if (Math.abs(dx) + w + radius * 2 > Globals.MaxSize() || Math.abs(dy) + h + radius * 2 > Globals.MaxSize())
					{
						src = MyImage.HalfSize(_img);
						w = src.getWidth();
						h = src.getHeight();
						keepBitmap = false;
					}
					else
						src = _img;
				}
				else
					src = _img;
				
				// Scale (stregth in %) = scaleTransparency or scaleRGB
				float alphaMax, colorMax;
				if (transparent)
				{	// Scale transparent
					// Strength 40 gives alphaMax = 0.9, so alpha 255 becomes 229; strengths above
					// 50 raise alpha, which is capped at 255 below.
					alphaMax = (strength + 50) / 100f;
					colorMax = 1;
				}
				else
				{
					alphaMax = 1;
					// Strength 40 gives 64 × (60 / 50) / 255 ≈ 0.30, so a white back color becomes
					// about 76 per channel, and strength 100 gives 0, which is black.
					colorMax = 64 * ((100f - strength) / 50) / 255;
				}
				
				// Shadow: scaled alpha (transparent) or scaled back color with the image alpha
				Bitmap shadow = MyImage.Clone(src);
				int[] pixels = new int[w * h];
				shadow.getPixels(pixels, 0, w, 0, 0, w, h);
				long color;
				float a, r, g, b;
				for (int y = 0; y < h; y++)
					for (int x = 0; x < w; x++)
					{
						color = pixels[y * w + x];
						// color is a long holding a sign-extended int, and the mask keeps only the
						// alpha byte.
						a = ((color >> 24) & 0xFF);
						if (transparent)
							pixels[y * w + x] = ((int)Math.min(a * alphaMax, 255)) << 24 & 0xFF000000;
						else
						{
							r = (((backColor >> 16) & 0xFF) * colorMax);
							g = (((backColor >> 8) & 0xFF) * colorMax);
							b = ((backColor & 0xFF) * colorMax);
							pixels[y * w + x] = (((int) a << 24) & 0xFF000000) |
												(((int) r << 16) & 0xFF0000) |
												(((int) g << 8) & 0xFF00) |
												((int) b & 0xFF);
						}
					}
				shadow.setPixels(pixels, 0, w, 0, 0, w, h);
				
				// Apply blur
				gaussianBlur.intPar[0].setValue(radius);
				if (keepCanvas)
				{	// size remains the same
					// The shadow is blurred on a background the size of the image, so any part
					// shifted past the edges is cut off.
					Bitmap bmpBlur = MyImage.NewImage(_img, backColor, transparent);
					Canvas canvasBlur = new Canvas(bmpBlur);
					canvasBlur.drawBitmap(shadow, dx, dy, null);
					bmp = gaussianBlur.Apply(bmpBlur);
					bmpBlur.recycle();
					Canvas canvas = new Canvas(bmp);
					canvas.drawBitmap(_img, 0, 0, null);
				}
				else
				{	// borders
					int padw = Math.abs(dx) + radius * 2,
						padh = Math.abs(dy) + radius * 2;
					int borderw = padw / 2, borderh = padh / 2;
					Bitmap bmpBlur = MyImage.NewImage(w + padw, h + padh, backColor, transparent);
					Canvas canvasBlur = new Canvas(bmpBlur);
					// The shadow moves by half the offset and the image by minus half, so they end
					// up dx, dy apart inside the padding: dx = 12 and radius 30 give padw = 72 and
					// borderw = 36, so the shadow sits at x = 42 and the image at x = 30.
					canvasBlur.drawBitmap(shadow, borderw + dx / 2, borderh + dy / 2, null);
					bmp = gaussianBlur.Apply(bmpBlur);
					bmpBlur.recycle();
					Canvas canvas = new Canvas(bmp);
					canvas.drawBitmap(src, borderw - dx / 2, borderh - dy / 2, null);
					if (!keepBitmap)
						src = MyImage.DisposeBitmap(src);
				}
				shadow.recycle();
			}
			catch (Exception e) { bmp = null; }
		}
		return bmp;
	}
	

	@Override
	public void RandomValues(boolean _strong)
	{
		super.setRandomInt(0, -20, 20);
		super.setRandomInt(1, -20, 20);
		super.setRandomInt(2, 10, 80);
		super.setRandomInt(3, 20, 80);
		boolPar[0].value = random(25);
		colorPar[0].setValue(PMS.RandomColor(rand));
	}
}
