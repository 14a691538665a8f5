/*
 * Builds a framed poster image: a ray background from the Rays helper, a border in the back
 * colour, and a disc in the third palette colour that holds a two-colour threshold version of the
 * source. Apply copies this filter's parameters into the Rays and Threshold helpers before each
 * use, so their settings always follow this filter's. Any exception during rendering makes Apply
 * return null instead of a partly drawn bitmap.
 */
package daltevel.app.com.makeupeditor.filters.PopArt;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;

import daltevel.app.com.makeupeditor.colorspace.MyPaletteList;
import daltevel.app.com.makeupeditor.filters.Color.Threshold;
import daltevel.app.com.makeupeditor.filters.Design.Rays;
import daltevel.app.com.makeupeditor.filters.Filter;
import daltevel.app.com.makeupeditor.filters.Parameter.BackColorParameter;
import daltevel.app.com.makeupeditor.filters.Parameter.ColorParameter;
import daltevel.app.com.makeupeditor.filters.Parameter.ForeColorParameter;
import daltevel.app.com.makeupeditor.filters.Parameter.IntParameter;
import daltevel.app.com.makeupeditor.filters.Parameter.ThresholdParameter;
import daltevel.app.com.makeupeditor.util.MyImage;
import daltevel.app.com.makeupeditor.util.MyMath;
import daltevel.app.com.makeupeditor.util.MyPaint;

public class CocaCola2 extends Filter {
	private Rays rays;
	private Threshold threshold;

	public CocaCola2() {
		effectType = EffectType.CocaCola2;

		intPar[0] = new ThresholdParameter();
		// Count is not used directly here; Apply forwards it to the first int parameter of the
		// Rays helper.
		intPar[1] = new IntParameter("Count", "", 50, 1, 100);

		colorPar[0] = new ForeColorParameter(Color.RED);
		colorPar[1] = new BackColorParameter(Color.WHITE);

		// Entries 0 and 1 colour the rays and entry 2 fills the ring and disc behind the portrait.
		colorPalette = new ColorParameter[3];
		colorPalette[0] = new ColorParameter(0xFF0E3614);
		colorPalette[1] = new ColorParameter(0xFF5A845A);
		colorPalette[2] = new ColorParameter(0xFFFFB474);

		rays = new Rays();
		threshold = new Threshold();
	}

	@Override
	public Bitmap Apply(Bitmap b) {
		Bitmap result = null;
		try {
			int width = b.getWidth();
			int height = b.getHeight();
			rays.intPar[0].setValue(intPar[1].getValue());

			rays.colorPar[0].setValue(colorPalette[0].getValue());
			rays.colorPar[1].setValue(colorPalette[1].getValue());

			threshold.intPar[0].setValue(intPar[0].getValue());
			threshold.colorPar[0].setValue(colorPar[0].getValue());
			threshold.colorPar[1].setValue(colorPar[1].getValue());

			// The Rays output becomes the bitmap that the frame, disc and portrait are painted
			// onto.
			result = rays.Apply(b);

			Canvas c = new Canvas(result);

			Paint p = MyPaint.getPaint(colorPar[1].getValue(), false);

			// The frame thickness scales with the image but never drops below one pixel: 800x600
			// gives max(1, 16, 12) = 16, while 40x40 gives max(1, 0, 0) = 1.
			int edgeWidth = MyMath.max(1, width / 50, height / 50);

			// The four strips are top, bottom, left and right, each edgeWidth thick, all in the
			// back colour.
			c.drawRect(0, 0, width, edgeWidth, p);
			c.drawRect(0, height - edgeWidth, width, height, p);
			c.drawRect(0, 0, edgeWidth, height, p);
			c.drawRect(width - edgeWidth, 0, width, height, p);

			p.setColor(colorPalette[2].getValue());
			p.setAntiAlias(true);

			// The radius is 40% of the shorter side, so the disc stays inside the frame; 800x600
			// gives 240.
			float radius = Math.min(width * 0.4f, height * 0.4f);

			c.drawCircle(width / 2, height / 2, radius, p);

			Bitmap img = threshold.Apply(b);

			// The portrait circle is edgeWidth/2 smaller, using integer division (16 gives 8, 1
			// gives 0), so a thin ring of the palette colour shows around it.
			c.drawCircle(width / 2, height / 2, radius - edgeWidth / 2,
					MyPaint.getTexturePaint(img));

			// The threshold bitmap is no longer needed once the circle has been drawn from it.
			MyImage.DisposeBitmap(img);

		} catch (Exception e) {
			result = null;
		}
		return result;
	}

	@Override
	public void RandomValues(boolean hardRand) {
		super.RandomValues(hardRand);

		setRandomInt(1, 20, 60);

		int[] palette = MyPaletteList.RandomPalette(rand, true);

		colorPar[0].setValue(palette[0]);
		// The back colour is either white or the fifth palette entry, so RandomPalette must return
		// at least five colours.
		colorPar[1].setValue((random(25)) ? Color.WHITE : palette[4]);

		colorPalette[0].setValue(palette[1]);
		colorPalette[1].setValue(palette[2]);
		colorPalette[2].setValue((random(25)) ? palette[2] : palette[3]);

	}
}
