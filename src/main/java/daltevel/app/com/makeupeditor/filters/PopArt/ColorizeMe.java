/*
 * Tiles a scaled copy of the source into a Width x Height grid on a white canvas, tinting each
 * tile with Colorize in the next colour from a 20-entry palette. AndyWarhol.GetScaledBitmap
 * supplies the tile, and the gap between and around the tiles is derived from the tile size. The
 * constructor calls RandomValues so the palette is filled before the first Apply. A null input or
 * any exception returns null.
 */
package daltevel.app.com.makeupeditor.filters.PopArt;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;

import daltevel.app.com.makeupeditor.filters.AndyWarhol.AndyWarhol;
import daltevel.app.com.makeupeditor.filters.Color.Colorize;
import daltevel.app.com.makeupeditor.filters.Filter;
import daltevel.app.com.makeupeditor.filters.Parameter.BoolParameter;
import daltevel.app.com.makeupeditor.filters.Parameter.ColorParameter;
import daltevel.app.com.makeupeditor.filters.Parameter.IntParameter;
import daltevel.app.com.makeupeditor.util.MyImage;

public class ColorizeMe extends Filter {
	private Colorize colorize;

	public ColorizeMe() {
		colorize = new Colorize();
		effectType = EffectType.ColorizeMe;

		intPar[0] = new IntParameter("Width", "", 4, 1, 10);
		intPar[1] = new IntParameter("Height", "", 4, 1, 10);
		intPar[2] = new IntParameter("Spacing", "%", 0, 0, 10);
		intPar[3] = new IntParameter("Opacity", "%", 90, 0, 100);

		boolPar[0] = new BoolParameter("Square", false);

		colorPalette = new ColorParameter[20];
		for (int i = 0; i < colorPalette.length; i++)
			colorPalette[i] = new ColorParameter();

		// This must come last, because RandomValues needs both colorize and the palette entries to
		// exist.
		RandomValues(false);
	}

	@Override
	public Bitmap Apply(Bitmap b) {
		Bitmap result = null;
		if (b == null)
			return result;
		try {
			int width = intPar[0].getValue();
			int height = intPar[1].getValue();

			int spacing = intPar[2].getValue();

			Bitmap scaledBitmap = AndyWarhol.GetScaledBitmap(b, width, height,
					spacing, boolPar[0].value);

			int imgWidth = scaledBitmap.getWidth();
			int imgHeight = scaledBitmap.getHeight();

			// The gap is Spacing percent of the mean tile side: 3% with 200x100 tiles gives
			// 3*300/200 = 4 pixels.
			int awSpacing = (spacing > 0) ? spacing * (imgWidth + imgHeight)
					/ 200 : 0;

			// Each tile takes its size plus one gap, and one extra gap closes the far edge: 4
			// tiles of 200 with a gap of 4 give 4*204+4 = 820.
			result = MyImage.NewImage(width * (imgWidth + awSpacing)
					+ awSpacing, height * (imgHeight + awSpacing) + awSpacing,
					Color.WHITE, false);

			// Opacity is set once, and every tile shares it.
			colorize.intPar[0].setValue(intPar[3].getValue());

			Canvas c = new Canvas(result);
			for (int y = 0; y < height; y++)
				for (int x = 0; x < width; x++) {
					// The modulo wraps the palette, because a 10x10 grid has 100 tiles but only 20
					// colours.
					colorize.colorPar[0].setValue(colorPalette[(y * width + x)
							% colorPalette.length].getValue());
					Bitmap img = colorize.Apply(scaledBitmap);

					c.drawBitmap(img, x * (imgWidth + awSpacing) + awSpacing, y
							* (imgHeight + awSpacing) + awSpacing, null);

					MyImage.DisposeBitmap(img);
				}

			scaledBitmap.recycle();

		} catch (Exception e) {
			result = null;
		}
		return result;
	}

	@Override
	public void RandomValues(boolean hardRand) {
		// Each colour gets a running index that starts at 0, 1 or 2 and rises by one per entry.
		int start = rand.nextInt(3);
		for (int i = 0; i < colorPalette.length; i++)
			colorPalette[i].setValue(colorize.getBrightColor(rand, start++));

	}
}
