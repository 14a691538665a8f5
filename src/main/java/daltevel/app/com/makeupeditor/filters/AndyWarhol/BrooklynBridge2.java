/*
 * Makes a canvas one crop wide and two crops tall in palette color 1 and paints a tilted color 3
 * rectangle shifted up and left. It then draws a color 0 Threshold silhouette in the top half and
 * a mirrored, partly transparent color 2 silhouette, trimmed at the sides, in the bottom half. The
 * Threshold field is reused, and its level, flag 0 and color are reset before each pass. A local
 * flag records whether a halved copy was made, so only that copy is released; any exception yields
 * null.
 */
package daltevel.app.com.makeupeditor.filters.AndyWarhol;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;

import daltevel.app.com.makeupeditor.colorspace.MyPaletteList;
import daltevel.app.com.makeupeditor.colorspace.PMS;
import daltevel.app.com.makeupeditor.filters.Color.Threshold;
import daltevel.app.com.makeupeditor.filters.Image.RotateFlip;
import daltevel.app.com.makeupeditor.filters.Parameter.ColorParameter;
import daltevel.app.com.makeupeditor.filters.Parameter.ThresholdParameter;
import daltevel.app.com.makeupeditor.util.MyImage;

//-----------------------------------------------------------------------------
public class BrooklynBridge2 extends BrooklynBridge
{
Threshold threshold;

//-----------------------------------------------------------------------------
public BrooklynBridge2()
{
	threshold = new Threshold();

	effectType = EffectType.BrooklynBridge2;

	intPar[0] = new ThresholdParameter();

	colorPalette = new ColorParameter[4];

	colorPalette[0] = new ColorParameter(  0,   0,   0);
	colorPalette[1] = new ColorParameter(192,  32,  32);
	colorPalette[2] = new ColorParameter(255, 200,   0);
	colorPalette[3] = new ColorParameter( 16,  32, 128);

	threshold.boolPar[1].value = true;
}

//-----------------------------------------------------------------------------
@Override
public Bitmap Apply(final Bitmap originalBitmap)
{
	Bitmap bitmap;

	try
	{
		bitmap = originalBitmap;

		boolean isNewBitmap = false;

		if(doScale(originalBitmap))
		{
			bitmap = MyImage.HalfSize(originalBitmap);
			isNewBitmap = true;
		}

		Rect rect = cropRect(bitmap);

		int w = rect.width();
		// h is the full output height, twice the crop height, and is reused by the background
		// rectangle below.
		int h = rect.height() * 2;

		Bitmap temp = MyImage.NewImage(w, h, colorPalette[1].getValue(), false);

		//////////////////////////////////////

		Paint paint = new Paint();

		paint.setStyle(Paint.Style.FILL);
		paint.setColor(colorPalette[3].getValue());
		paint.setAntiAlias(true);

		Canvas canvas = new Canvas(temp);

		canvas.save();

		// For w 300 and h 400 the origin moves to (-60, -100), so the w by h rectangle starts
		// above and left of the canvas before its 6 degree turn. Save and restore keep this
		// transform away from the layer draws that follow.
		canvas.translate(-w / 5, -h / 4);

		canvas.rotate(6.0f);

		canvas.drawRect(new Rect(0, 0, w, h), paint);

		canvas.restore();

		/////////////////////////////////////////////

		threshold.intPar[0].setValue(intPar[0].getValue());
		threshold.boolPar[0].value = false;
		threshold.colorPar[0].setValue(colorPalette[0].getValue());

		Bitmap temp0 = threshold.Apply(bitmap);

		Bitmap Layer0 = MyImage.Clone(temp0, rect);

		MyImage.DisposeBitmap(temp0);

		//-----------------------------------------------------------------

		threshold.boolPar[0].value = true;
		threshold.colorPar[0].setValue(colorPalette[2].getValue());

		Bitmap temp1 = threshold.Apply(bitmap);

		Bitmap Layer1 = MyImage.Clone(temp1, rect);

		MyImage.DisposeBitmap(temp1);

		//-----------------------------------------------------------------

		RotateFlip rotateFlip = new RotateFlip(EffectType.FlipHorizontal);

		Bitmap Layer = rotateFlip.Apply(Layer1);

		MyImage.DisposeBitmap(Layer1);

		// This is drawn before setAlpha below, so only the mirrored layer is made translucent.
		canvas.drawBitmap(Layer0, 0.0f, 0.0f, paint);

		MyImage.DisposeBitmap(Layer0);

		// 204 of 255 is about 80 percent opacity.
		paint.setAlpha(204);

		// For a 300 wide layer the border is 20, so source and destination both span x 20 to 260.
		// Both have the same width, so there is no scaling, and one border on the left and two on
		// the right are left out.
		int border = Layer.getWidth() / 15;

		int layerWidth = Layer.getWidth();
		int layerHeight = Layer.getHeight();

		Rect rectSrc = new Rect(
				border,
				0,
				border + layerWidth - border * 3,
				layerHeight);

		// The destination starts at layerHeight, the crop height, which is the top of the bottom
		// half.
		Rect rectDst = new Rect(
				border,
				layerHeight,
				border + layerWidth - border * 3,
				layerHeight + layerHeight);

		canvas.drawBitmap(Layer, rectSrc, rectDst, paint);

		MyImage.DisposeBitmap(Layer);

		if(isNewBitmap) MyImage.DisposeBitmap(bitmap);

		return temp;
	}
	catch(Exception e)
	{
		return null;
	}
}

//-----------------------------------------------------------------------------
@Override
public void RandomValues(final boolean resources)
{
	// Either four PMS picks, or a palette whose entries 0, 2, 4 and 1 are used, so that palette
	// must hold at least five colors.
	if(random(25)) // RGB
	{
		colorPalette[0].setValue(PMS.GetDarkColor (rand));
		colorPalette[1].setValue(PMS.RandomColor  (rand));
		colorPalette[2].setValue(PMS.GetLightColor(rand));
		colorPalette[3].setValue(PMS.RandomColor  (rand));
	}
	else
	{
		int palette[] = MyPaletteList.RandomPalette(rand, true);

		colorPalette[0].setValue(palette[0]);
		colorPalette[1].setValue(palette[2]);
		colorPalette[2].setValue(palette[4]);
		colorPalette[3].setValue(palette[1]);
	}
}
}
//-----------------------------------------------------------------------------
