/*
 * Draws the source as a thresholded two-colour disc centred in a square of concentric rings, with
 * a frame strip along all four edges. getNewSize derives the disc, ring and square sizes from the
 * input, and Apply calls it before drawing. If the square would exceed Globals.MaxSize, Apply
 * halves the input and recomputes the sizes. With "Random colors" on, Apply overwrites the fore
 * and back colours from a random palette and colours the rings from it. Any exception returns
 * null.
 */
package daltevel.app.com.makeupeditor.filters.PopArt;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;

import daltevel.app.com.makeupeditor.activity.Globals;
import daltevel.app.com.makeupeditor.colorspace.MyPaletteList;
import daltevel.app.com.makeupeditor.colorspace.PMS;
import daltevel.app.com.makeupeditor.filters.Color.Threshold;
import daltevel.app.com.makeupeditor.filters.Filter;
import daltevel.app.com.makeupeditor.filters.Parameter.BackColorParameter;
import daltevel.app.com.makeupeditor.filters.Parameter.BoolParameter;
import daltevel.app.com.makeupeditor.filters.Parameter.ForeColorParameter;
import daltevel.app.com.makeupeditor.filters.Parameter.ThresholdParameter;
import daltevel.app.com.makeupeditor.util.MyImage;
import daltevel.app.com.makeupeditor.util.MyPaint;

public class Martini extends Filter {
	private Threshold threshold;
	/**
	 * These fields are set by getNewSize and read by Apply.
	 */
	private float circleDiameter;
	private float ringWidth;
	int size;

	public Martini() {
		effectType = EffectType.Martini;

		intPar[0] = new ThresholdParameter();

		boolPar[0] = new BoolParameter("Random colors", false);

		colorPar[0] = new ForeColorParameter(Color.BLACK);
		colorPar[1] = new BackColorParameter(Color.WHITE);

		threshold = new Threshold();

	}

	/**
	 * Example: 1000x800 gives a diameter of 720, a ringWidth of 22.5, and a side of 720 + 18*22.5
	 * = 1125.
	 */
	private void getNewSize(float width, float height) {
		circleDiameter = Math.min(width, height) * 9.0f / 10.0f;

		ringWidth = circleDiameter / 32.0f;

		size = (int) (circleDiameter + ringWidth * 18);
	}

	@Override
	public Bitmap Apply(Bitmap b) {
		Bitmap result = null;
		try {
			boolean halfSize = false;

			getNewSize(b.getWidth(), b.getHeight());

			// When halved, b refers to a new bitmap that is disposed after thresholding, and the
			// caller's bitmap is left alone.
			if (size > Globals.MaxSize()) {
				b = MyImage.HalfSize(b);

				halfSize = true;

				getNewSize(b.getWidth(), b.getHeight());
			}

			int[] palette = null;
			if (boolPar[0].value) {
				palette = MyPaletteList.RandomPalette(rand, true);
				colorPar[0].setValue(palette[0]);
				// The random colours are written back into the parameters, so they stay after
				// Apply returns.
				colorPar[1].setValue(palette[palette.length - 1]);
			}

			result = MyImage.NewImage(size, size, colorPar[1].getValue(), false);

			Canvas c = new Canvas(result);
			Paint p1 = MyPaint.getPaint(colorPar[0].getValue(), true);
			Paint p2 = MyPaint.getPaint(colorPar[1].getValue(), true);

			// Half the side times sqrt(2) is the half-diagonal, so the rings reach the corners:
			// side 1125 gives 562*1.414/22.5 + 1, which is 36 rings.
			int rings = (int) ((size / 2) * Math.sqrt(2) / ringWidth + 1);

			// Circles are drawn from the largest down, so each smaller one covers the centre of
			// the last and leaves a band ringWidth wide; even i uses the back colour and odd i the
			// fore colour.
			for (int i = rings; i >= 0; i--) {
				float radius = circleDiameter / 2.0f + i * ringWidth;
				if (!boolPar[0].value || palette == null)
					c.drawCircle(size / 2, size / 2, radius,
							((i % 2 == 0) ? p2 : p1));
				else {
					// The index cycles through palette[1] up to the last entry and skips
					// palette[0]; the final pass, i = 0, leaves p1 set to palette[1].
					p1.setColor(palette[i % (palette.length - 1) + 1]);
					c.drawCircle(size / 2, size / 2, radius, p1);
				}
			}

			// The frame uses p1's current colour, which is the fore colour or, in random mode,
			// palette[1].
			c.drawRect(0, 0, size, ringWidth, p1);
			c.drawRect(0, size - ringWidth, size, size, p1);
			c.drawRect(0, 0, ringWidth, size, p1);
			c.drawRect(size - ringWidth, 0, size, size, p1);

			threshold.intPar[0].setValue(intPar[0].getValue());
			threshold.colorPar[0].setValue(colorPar[0].getValue());
			threshold.colorPar[1].setValue(colorPar[1].getValue());

			Bitmap img = threshold.Apply(b);

			if (halfSize)
				MyImage.DisposeBitmap(b);

			// The offsets centre the threshold image in the square; 1000x800 in 1125 gives (62,
			// 162).
			c.drawCircle(size / 2, size / 2, circleDiameter / 2.0f,
					MyPaint.getTexturePaint(img, (size - img.getWidth()) / 2,
							(size - img.getHeight()) / 2));

			MyImage.DisposeBitmap(img);

		} catch (Exception e) {
			result = null;
		}
		return result;
	}

	@Override
	public void RandomValues(boolean hardRand) {
		boolPar[0].value = rand.nextBoolean();

		colorPar[0]
				.setValue((random(25)) ? Color.BLACK : PMS.GetDarkColor(rand));
		colorPar[1].setValue((random(25)) ? Color.WHITE : PMS
				.GetNonDarkColor(rand));
	}
}
