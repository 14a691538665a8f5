/*
 * Paints a sunburst of Count pie wedges in Color1, spread evenly around the image center. The
 * background is a radial gradient, a copy of the source, or plain Color2. Each wedge covers half
 * of its angular slot, so rays and gaps have equal width, and the source alpha can be copied back
 * onto the result. RandomValues randomizes through the base class but keeps the
 * preserve-transparency choice.
 */
package daltevel.app.com.makeupeditor.filters.Design;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;

import daltevel.app.com.makeupeditor.filters.Filter;
import daltevel.app.com.makeupeditor.filters.Parameter.BoolParameter;
import daltevel.app.com.makeupeditor.filters.Parameter.ColorParameter;
import daltevel.app.com.makeupeditor.filters.Parameter.IntParameter;
import daltevel.app.com.makeupeditor.filters.Parameter.PreserveTransparencyParameter;
import daltevel.app.com.makeupeditor.filters.Parameter.TransparentParameter;
import daltevel.app.com.makeupeditor.filters.Tools.Gradient;
import daltevel.app.com.makeupeditor.util.MyImage;

public class Rays  extends Filter 
{
	public Rays()
	{
		effectType = EffectType.Rays;

		intPar[0] = new IntParameter("Count", "", 30, 1, 100);
		boolPar[0] = new TransparentParameter(false);
		boolPar[1] = new BoolParameter ("Round", false);
		boolPar[2] = new BoolParameter ("Gradient", false);
		boolPar[3] = new PreserveTransparencyParameter(false);

		colorPar[0] = new ColorParameter("Color1", 0, 64, 128);
		colorPar[1] = new ColorParameter("Color2", 64, 192, 255);
	}

	public Bitmap Apply(Bitmap src)
	{
		try
		{
			int w = src.getWidth();
			int h = src.getHeight();
			int count = intPar[0].getValue();
			boolean transparent = boolPar[0].value;
			boolean round = boolPar[1].value;

			Bitmap dst;

			// The gradient option only applies when Transparent is off. Its colors are swapped, so
			// Color2 becomes the first gradient color and Color1 the second.
			if ((!transparent) && (boolPar[2].value))
			{
				Gradient gradient = new Gradient(EffectType.RadialGradient);
				gradient.colorPar[0].setValue(colorPar[1].getValue());
				gradient.colorPar[1].setValue(colorPar[0].getValue());
				dst = gradient.Apply(src);
			}
			else if (transparent)
				dst = MyImage.Clone(src);
			else
				dst = MyImage.NewImage(w, h, colorPar[1].getValue(), false);

			Paint paint = new Paint();
			paint.setStyle(Paint.Style.FILL);
			paint.setAntiAlias(true);
			paint.setColor(colorPar[0].getValue()); 

			RectF rect;

			// Round limits the rays to the ellipse inscribed in the image. Otherwise the oval is
			// twice the image size around the same center, so every corner lies inside it
			// (0.25+0.25 < 1) and the rays reach the edges.
			if (round) rect = new RectF(0, 0, w, h);
			else rect = new RectF(-w/2, -h/2, 3*w/2, 3*h/2);

			float step = 360.0F/count;
			// With a count of 30, slots are 12 degrees apart and each wedge spans 6 degrees.
			// drawArc starts at 3 o'clock and turns clockwise.
			float delta = 180.0F/count;

			Canvas g2 = new Canvas(dst);

			for (int i=0; i<count; i++)
			{
				g2.drawArc(rect, i*step, delta, true, paint);
			}

			//RESTORE SOURCE ALPHA CHANNEL
			if (boolPar[3].value) copyAlpha(src, dst);

			return dst;
		}
		catch(Exception ex)
		{
			return null;
		}
	}

	public void RandomValues(boolean enhanced) 
	{
		// The value is read before the base randomizer so the user's setting survives it.
		// Transparent and Round are then forced off.
		boolean preserveTransparency = boolPar[3] == null ? false : boolPar[3].value;

		super.RandomValues(enhanced);

		setRandomInt(0, 2, 50);
		boolPar[0].value = false;
		boolPar[1].value = false;

		boolPar[3].value = preserveTransparency;
	}
}
