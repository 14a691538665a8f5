/*
 * Composes a picture one crop wide and two crops tall from colored blocks and four Threshold
 * silhouettes of the source. The top half has a color 2 background with a color 1 strip over its
 * left half. The bottom half has a color 3 background with a color 2 strip over its left sixth.
 * Silhouettes in colors 0 and 5 go in the top half, shifted right and left by a tenth of the
 * width; mirrored silhouettes in colors 2 and 4 go in the bottom half, shifted left and right by a
 * twentieth. Each later draw lies on top of the earlier ones.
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
public class BrooklynBridge3 extends BrooklynBridge
{
/**
 * Shared by all four passes; the flags set in the constructor persist, because Apply only sets the
 * level and color.
 */
Threshold threshold;

//-----------------------------------------------------------------------------
public BrooklynBridge3()
{
	threshold = new Threshold();

	effectType = EffectType.BrooklynBridge3;

	intPar[0] = new ThresholdParameter();

	colorPalette = new ColorParameter[6];

	colorPalette[0] = new ColorParameter( 32,  96, 160);
	colorPalette[1] = new ColorParameter(192,  32,  32);
	colorPalette[2] = new ColorParameter(160, 180,  64);
	colorPalette[3] = new ColorParameter( 64, 140, 210);
	colorPalette[4] = new ColorParameter( 16,  32, 128);
	colorPalette[5] = new ColorParameter( 32,  32,  32);

	threshold.boolPar[0].value = false;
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
		int h = rect.height();

		////////////////////////////////////////////////////////////////////////

		Bitmap MaskBitmap = MyImage.NewImage(w, h * 2, colorPalette[1].getValue(), false);
		// Each block layer is one crop tall and fills the matching half of MaskBitmap.
		Bitmap Layer3     = MyImage.NewImage(w, h    , colorPalette[2].getValue(), false);
		Bitmap Layer4     = MyImage.NewImage(w, h    , colorPalette[3].getValue(), false);

		///////////////////////////////////////////////////////////////////

		Paint paint = new Paint();

        paint.setStyle(Paint.Style.FILL);

		paint.setColor(colorPalette[1].getValue());

		paint.setAntiAlias(false);

		{
			Canvas canvas = new Canvas(Layer3);

			// h * 4 exceeds Layer3's height, so the strip is clipped to the full height and only
			// the w / 2 width matters.
			canvas.drawRect(new Rect(0, 0, w / 2, h * 4), paint);
		}

		paint.setColor(colorPalette[2].getValue());

		{
			Canvas canvas = new Canvas(Layer4);

			// Likewise h * 2 is clipped, giving a color 2 strip one sixth of the width.
			canvas.drawRect(new Rect(0, 0, w / 6, h * 2), paint);
		}

		Canvas canvas = new Canvas(MaskBitmap);

		canvas.drawBitmap(Layer3, 0f, 0f, null);

		canvas.drawBitmap(Layer4, 0f, Layer3.getHeight(), null);

		MyImage.DisposeBitmap(Layer3);

		MyImage.DisposeBitmap(Layer4);

		////////////////////////////////////////////////////////////////////////////////////////////////

		Rect rc = new Rect(0, 0, w, h);

		threshold.intPar[0].setValue(intPar[0].getValue());
		threshold.colorPar[0].setValue(colorPalette[0].getValue());

		{
			Bitmap temp2 = threshold.Apply(bitmap);

			Bitmap Layer2 = MyImage.Clone(temp2, rect);

			MyImage.DisposeBitmap(temp2);

			// For w 300 this lands at x 30 to 330; the part past the right edge is clipped, and x
			// 0 to 30 keeps the blocks.
			canvas.drawBitmap(Layer2, rc, new Rect(w / 10, 0, w / 10 + w, h), null);

			MyImage.DisposeBitmap(Layer2);
		}

		threshold.colorPar[0].setValue(colorPalette[5].getValue());

		{
			Bitmap temp2 = threshold.Apply(bitmap);

			Bitmap Layer2 = MyImage.Clone(temp2, rect);

			MyImage.DisposeBitmap(temp2);

			// For w 300 this spans x -30 to 270, and the color 5 copy lies on top of the color 0
			// copy.
			canvas.drawBitmap(Layer2, rc, new Rect(-w / 10, 0, -w / 10 + w, h), null);

			MyImage.DisposeBitmap(Layer2);
		}

		threshold.colorPar[0].setValue(colorPalette[2].getValue());

		{
			Bitmap temp2 = threshold.Apply(bitmap);

			Bitmap Layer2 = MyImage.Clone(temp2, rect);

			MyImage.DisposeBitmap(temp2);

			RotateFlip rf1 = new RotateFlip(EffectType.FlipHorizontal);

			Bitmap Layer = rf1.Apply(Layer2);

			MyImage.DisposeBitmap(Layer2);

			// The copy is mirrored and moved down by h into the bottom half; for w 300 it spans x
			// -15 to 285.
			canvas.drawBitmap(
					Layer,
					rc,
					new Rect(
						-w / 20,
						h,
						-w / 20 + w,
						h + h),
					null);

			MyImage.DisposeBitmap(Layer);
		}

		threshold.colorPar[0].setValue(colorPalette[4].getValue());

		{
			Bitmap temp = threshold.Apply(bitmap);

			Bitmap Layer2 = MyImage.Clone(temp, rect);

			MyImage.DisposeBitmap(temp);

			RotateFlip rf2 = new RotateFlip(EffectType.FlipHorizontal);

			Bitmap Layer = rf2.Apply(Layer2);

			MyImage.DisposeBitmap(Layer2);

			// The color 4 copy is shifted the other way, to x 15 to 315 for w 300, and lies on top
			// of the color 2 copy.
			canvas.drawBitmap(
					Layer,
					rc,
					new Rect(
						w / 20,
						h,
						w + w / 20,
						h + h),
					null);

			MyImage.DisposeBitmap(Layer);
		}

		if(isNewBitmap)
		{
			MyImage.DisposeBitmap(bitmap);
		}

		return MaskBitmap;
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
	// The palette branch reads entries 0 to 4, so the palette must hold at least five colors.
	if(random(50)) // RGB
	{
		colorPalette[0].setValue(PMS.RandomColor  (rand));
		colorPalette[1].setValue(PMS.RandomColor  (rand));
		colorPalette[2].setValue(PMS.RandomColor  (rand));
		colorPalette[3].setValue(PMS.GetLightColor(rand));
		colorPalette[4].setValue(PMS.GetDarkColor (rand));
	}
	else
	{
		int[] palette = MyPaletteList.RandomPalette(rand, true);

		colorPalette[0].setValue(palette[1]);
		colorPalette[1].setValue(palette[2]);
		colorPalette[2].setValue(palette[4]);
		colorPalette[3].setValue(palette[3]);
		colorPalette[4].setValue(palette[0]);
	}

	// Entry 5 is set outside both branches, so it is always a dark color.
	colorPalette[5].setValue(PMS.GetDarkColor(rand));
}
}
//-----------------------------------------------------------------------------
