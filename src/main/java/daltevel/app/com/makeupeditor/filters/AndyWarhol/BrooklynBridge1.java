/*
 * Builds a picture twice as tall as the cropped source. Its background is palette color 1: the top
 * half carries a tilted band of color 3, and the bottom half carries tilted bands of color 2 plus
 * an upright block of color 4. Two Threshold silhouettes of the source are then drawn over it,
 * color 0 on top and a horizontally mirrored color 2 copy below. The Threshold in the field is
 * reused, so its level, flag 0 and color are set again before each pass. Large inputs are halved
 * first, and any exception yields null.
 */
package daltevel.app.com.makeupeditor.filters.AndyWarhol;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;

import daltevel.app.com.makeupeditor.colorspace.PMS;
import daltevel.app.com.makeupeditor.filters.Color.Threshold;
import daltevel.app.com.makeupeditor.filters.Image.RotateFlip;
import daltevel.app.com.makeupeditor.filters.Parameter.ColorParameter;
import daltevel.app.com.makeupeditor.filters.Parameter.ThresholdParameter;
import daltevel.app.com.makeupeditor.util.MyImage;

//-----------------------------------------------------------------------------
public class BrooklynBridge1 extends BrooklynBridge
{
Threshold threshold;

//-----------------------------------------------------------------------------
public BrooklynBridge1()
{
	threshold = new Threshold();

	effectType = EffectType.BrooklynBridge1;

	intPar[0] = new ThresholdParameter();

	colorPalette = new ColorParameter[5];

	colorPalette[0] = new ColorParameter(  0,   0, 128);
	colorPalette[1] = new ColorParameter(192,   0,   0);

	colorPalette[2] = new ColorParameter(255,   0, 128);
	colorPalette[3] = new ColorParameter(255, 255,  96);

	colorPalette[4] = new ColorParameter(  0, 128, 255);

	// Set once here; Apply never changes boolPar[1], so it stays true across calls.
	threshold.boolPar[1].value = true;
}

//-----------------------------------------------------------------------------
@Override
public Bitmap Apply(Bitmap originalBitmap)
{
	Bitmap bitmap;

	try
	{
		bitmap = originalBitmap;

		// Only this halved copy is released at the end; the caller's bitmap is left alone.
		if(doScale(originalBitmap)) bitmap = MyImage.HalfSize(originalBitmap);

		Rect rect = cropRect(bitmap);

		int width  = rect.width();
		int height = rect.height();

		// The height is doubled because the top and bottom halves are each one crop height tall.
		Bitmap MaskBitmap = MyImage.NewImage(width, height * 2, colorPalette[1].getValue(), false);

		////////////////////////////////////////////////////////////////////////

		// top and bottom halves of the background
		Bitmap topHalf = MyImage.NewImage(width, height, colorPalette[1].getValue(), false);
		Bitmap bottomHalf = MyImage.NewImage(width, height, colorPalette[1].getValue(), false);

		int maskHeight = height * 2;

		Paint paint = new Paint();

		paint.setStyle(Paint.Style.FILL);

		paint.setColor(colorPalette[3].getValue());

		paint.setAntiAlias(true);

		Canvas canvas2 = new Canvas(topHalf);

		// For width 270 and height 200 the origin moves to (18, 200), the bottom-left of the top
		// half. The -86 degree turn points the rect's first side, 173 long, almost straight up and
		// its 242 wide side almost to the right, so the band leans slightly as it rises.
		canvas2.translate(width * 18 / 270, maskHeight / 2);
		canvas2.rotate(-86);

		canvas2.drawRect(new Rect(0, 0, maskHeight * 117 / 270, width * 242 / 270), paint);

		Canvas canvas3 = new Canvas(bottomHalf);

		paint.setColor(colorPalette[2].getValue());

		canvas3.translate(width * 18 / 270, 0.0f);
		canvas3.rotate(4);

		canvas3.drawRect(new Rect(0, 0, width * 242 / 270, maskHeight), paint);

		Canvas canvas4 = new Canvas(bottomHalf);

		canvas4.translate(width * 18 / 270, 0.0f);
		canvas4.rotate(-86);

		canvas4.drawRect(new Rect(0, 0, maskHeight, width * 242 / 270), paint);

		Canvas canvas5 = new Canvas(bottomHalf);

		paint.setAntiAlias(false);
		paint.setColor(colorPalette[4].getValue());

		int x = width * 18 / 270;
		int y = 0;

		// For width 270 and height 200 this gives the rect (18, 0, 228, 201); bottom is one past
		// the half's height, so the block reaches its last row.
		int right = width * 18 / 270 + (width * 210 / 270);
		int bottom = (maskHeight / 2) + 1;

		canvas5.drawRect(new Rect(x, y, right, bottom), paint);

		Canvas canvas = new Canvas(MaskBitmap);

		canvas.drawBitmap(topHalf, 0f, 0f, null);
		// The bottom half starts at y = height, directly under the top half.
		canvas.drawBitmap(bottomHalf, 0f, topHalf.getHeight(), null);

		// Their pixels are now copied into MaskBitmap, so both halves can be released.
		MyImage.DisposeBitmap(topHalf);
		MyImage.DisposeBitmap(bottomHalf);

		/////////////////////////////////////////////////

		threshold.intPar[0].setValue(intPar[0].getValue());
		threshold.boolPar[0].value = false;
		threshold.colorPar[0].setValue(colorPalette[0].getValue());

		Bitmap temp1 = threshold.Apply(bitmap);

		Bitmap Layer0 = MyImage.Clone(temp1, rect);

		MyImage.DisposeBitmap(temp1);

		threshold.boolPar[0].value = false;
		threshold.colorPar[0].setValue(colorPalette[2].getValue());

		Bitmap temp2 = threshold.Apply(bitmap);

		Bitmap Layer1 = MyImage.Clone(temp2, rect);

		MyImage.DisposeBitmap(temp2);

		// The second silhouette is mirrored left to right before it goes into the bottom half.
		RotateFlip rotateFlip = new RotateFlip(EffectType.FlipHorizontal);

		Bitmap Layer = rotateFlip.Apply(Layer1);

		MyImage.DisposeBitmap(Layer1);

		canvas.drawBitmap(Layer0, 0.0f, 0.0f, paint);

		MyImage.DisposeBitmap(Layer0);

		// Layer is rect-sized, so its height places it exactly at the top of the bottom half.
		canvas.drawBitmap(Layer, 0.0f, Layer.getHeight(), paint);

		MyImage.DisposeBitmap(Layer);

		if(bitmap != originalBitmap) MyImage.DisposeBitmap(bitmap);

		return MaskBitmap;
	}
	catch(Exception e)
	{
		return null;
	}
}

//-----------------------------------------------------------------------------
@Override
public void RandomValues(boolean resources)
{
	// Every entry first gets a random color, then entries 0 and 3 are replaced with a dark and a
	// light one.
	for(ColorParameter colorParameter : colorPalette)
	{
		colorParameter.setValue(PMS.RandomColor(rand));
	}

	colorPalette[0].setValue(PMS.GetDarkColor (rand));
	colorPalette[3].setValue(PMS.GetLightColor(rand));
}
}
//-----------------------------------------------------------------------------
