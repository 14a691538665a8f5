/*
 * Mirrors the right-shifted Holga effect: the same sub-filter chain builds two toned copies, but
 * with the ApplyLeft variants and a Shift running from -100 to 0, so the overlay is drawn to the
 * left. Apply finishes with the user's colour amounts, an optional hue and an optional vignette.
 * ApplyHolga2 runs the same blend but skips the user RGB step. The sub-filters are public fields,
 * and both methods overwrite their parameters on every call.
 */
package daltevel.app.com.makeupeditor.filters.Artistic;

import android.graphics.Bitmap;
import android.graphics.Canvas;

import daltevel.app.com.makeupeditor.filters.Adjust.BrightnessContrast;
import daltevel.app.com.makeupeditor.filters.Adjust.HSLCorrection;
import daltevel.app.com.makeupeditor.filters.Adjust.RedGreenBlue;
import daltevel.app.com.makeupeditor.filters.Filter;
import daltevel.app.com.makeupeditor.filters.Parameter.BoolParameter;
import daltevel.app.com.makeupeditor.filters.Parameter.IntParameter;

public class HolgaLeft extends Filter
{
	/**
	 * These sub-filters are exposed, but anything a caller sets on them is replaced by the next
	 * Apply or ApplyHolga2.
	 */
	public RedGreenBlue redGreenBlue;
	public BrightnessContrast brightnessContrast;
	public HSLCorrection hslCorrection;
	public Vignette vignette;

	public HolgaLeft(EffectType type)
	{
		redGreenBlue = new RedGreenBlue();
		brightnessContrast = new BrightnessContrast();
		hslCorrection = new HSLCorrection();
		vignette = new Vignette();

		effectType = type;

		// A negative shift moves the overlay left: with w = 800 at -30 its left edge is at x =
		// -240, so its first 240 columns fall outside and the base's last 240 columns stay
		// uncovered.
		intPar[0] = new IntParameter("Shift", "%", -30, -100, 0);

		intPar[1] = new IntParameter("Hue", "", 0, -180, 180);
		intPar[2] = new IntParameter("Red", "", 0, 0, 100);
		intPar[3] = new IntParameter("Green", "", 0, 0, 100);
		intPar[4] = new IntParameter("Blue", "", 0, 0, 100);

		boolPar[0] = new BoolParameter("Vignette", true);
	}

	@Override
	public Bitmap Apply(Bitmap image)
    {
		Bitmap TempA = null;
		Bitmap TempB = null;
		Bitmap result = null;
		try
        {
			Canvas g;

			int w = image.getWidth();
			int h = image.getHeight();

			//RGB profile
			if (effectType == EffectType.Holga1Left)
			{
				redGreenBlue.intPar[0].setValue(0);//red
				redGreenBlue.intPar[1].setValue(0);//green
				redGreenBlue.intPar[2].setValue(-50);//blue
				redGreenBlue.boolPar[0].value = false;
				// In this branch TempB is the base and TempA the overlay; the blended image always
				// ends up in TempB.
				TempB = redGreenBlue.ApplyLeft(image);

				redGreenBlue.intPar[0].setValue(-50);//red
				redGreenBlue.intPar[1].setValue(0);//green
				redGreenBlue.intPar[2].setValue(25);//blue
				redGreenBlue.boolPar[0].value = true;
				TempA = redGreenBlue.ApplyLeft(image);

				g = new Canvas(TempB);
                g.drawBitmap(TempA, w * intPar[0].getValue() / 100f, 0, null);
				TempA.recycle();
                TempA = null;
			}
			else
			{
                redGreenBlue.intPar[0].setValue(-100);//red
				redGreenBlue.intPar[1].setValue(0);//green
				redGreenBlue.intPar[2].setValue(0);//blue
				redGreenBlue.boolPar[0].value = false;
				TempA = redGreenBlue.ApplyLeft(image);

				//contrast profile
				brightnessContrast.intPar[0].setValue(30);
				brightnessContrast.intPar[1].setValue(140);
				// Only the contrast step uses the plain Apply; the colour and HSL passes use
				// ApplyLeft.
				TempB = brightnessContrast.Apply(TempA);

				TempA.recycle();
				TempA = null;

				//hsl profile
				hslCorrection.intPar[0].setValue(180);
				hslCorrection.boolPar[0].value = true;
				TempA = hslCorrection.ApplyLeft(TempB);

				// The HSL copy of TempB is drawn back onto TempB, offset left by the Shift.
				g = new Canvas(TempB);
				g.drawBitmap(TempA, w * intPar[0].getValue() / 100f, 0, null);
				TempA.recycle();
				TempA = null;
			}

		    // The user Red, Green and Blue amounts replace the fixed profile values before this
		    // final colour pass.
		    redGreenBlue.intPar[0].setValue(intPar[2].getValue());//red
			redGreenBlue.intPar[1].setValue(intPar[3].getValue());//green
			redGreenBlue.intPar[2].setValue(intPar[4].getValue());//blue
            redGreenBlue.boolPar[0].value = false;
			result = redGreenBlue.Apply(TempB);

			TempB.recycle();
			TempB = null;

			// A zero hue leaves the result untouched and skips the HSL allocation.
			if (intPar[1].getValue() != 0)
			{
				hslCorrection.intPar[0].setValue(intPar[1].getValue());
				hslCorrection.boolPar[0].value = false;
				TempA = hslCorrection.Apply(result);

				result.recycle();
				result = null;

				result = TempA;
			}

			if (boolPar[0].value)
			{
				vignette.intPar[1].setValue(100);
				TempA = vignette.Apply(result);

				result.recycle();
				result = null;

				result = TempA;
			}
		}
		catch (Exception e)
		{
			return null;
		}

		return result;
	}

	/**
	 * Performs the same blend as Apply, but never uses the user Red, Green and Blue parameters;
	 * the hue and vignette passes work on TempB directly, and TempB is what is returned.
	 */
	public Bitmap ApplyHolga2(Bitmap image)
	{
		Bitmap TempA = null;
		Bitmap TempB = null;
		try
		{
			Canvas g;
			int w = image.getWidth();
			int h = image.getHeight();

			//RGB profile
			if (effectType == EffectType.Holga1Left)
			{
				redGreenBlue.intPar[0].setValue(0);//red
				redGreenBlue.intPar[1].setValue(0);//green
				redGreenBlue.intPar[2].setValue(-50);//blue
				redGreenBlue.boolPar[0].value = false;
				TempB = redGreenBlue.ApplyLeft(image);

				redGreenBlue.intPar[0].setValue(-50);//red
				redGreenBlue.intPar[1].setValue(0);//green
				redGreenBlue.intPar[2].setValue(25);//blue
				redGreenBlue.boolPar[0].value = true;
				TempA = redGreenBlue.ApplyLeft(image);

				g = new Canvas(TempB);
				g.drawBitmap(TempA, w * intPar[0].getValue() / 100f, 0, null);
				TempA.recycle();
			}
			else
			{
				redGreenBlue.intPar[0].setValue(-100);//red
				redGreenBlue.intPar[1].setValue(0);//green
				redGreenBlue.intPar[2].setValue(0);//blue
				redGreenBlue.boolPar[0].value = false;
				TempA = redGreenBlue.ApplyLeft(image);

				//contrast profile
				brightnessContrast.intPar[0].setValue(30);
				brightnessContrast.intPar[1].setValue(140);
				TempB = brightnessContrast.Apply(TempA);

				TempA.recycle();
				TempA = null;

				//hsl profile
				hslCorrection.intPar[0].setValue(180);
				hslCorrection.boolPar[0].value = true;
				TempA = hslCorrection.ApplyLeft(TempB);

				g = new Canvas(TempB);
				g.drawBitmap(TempA, w * intPar[0].getValue() / 100f, 0, null);
				TempA.recycle();
			}

			//hsl correction
			if (intPar[1].getValue() != 0)
			{
				hslCorrection.intPar[0].setValue(intPar[1].getValue());
				hslCorrection.boolPar[0].value = false;
				TempA = hslCorrection.Apply(TempB);

				TempB.recycle();
				TempB = null;

				TempB = TempA;
			}

			if (boolPar[0].value)
			{
				// Vignette strength is forced to 100 each time; its other parameters keep whatever
				// values they already had.
				vignette.intPar[1].setValue(100);
				TempA = vignette.Apply(TempB);

				TempB.recycle();
				TempB = null;

				TempB = TempA;
			}
		}
		catch (Exception e)
		{
			// Failures return null instead of propagating.
			return null;
		}

		return TempB;
	}

	@Override
	public void RandomValues(boolean onSurprise)
	{
		super.RandomValues(onSurprise);
		// After the base randomisation, setRandomInt is called for parameter 0 (Shift) with 5 and
		// 15, and the vignette is always switched on.
		setRandomInt(0, 5, 15);
		boolPar[0].value = true;
	}

}
