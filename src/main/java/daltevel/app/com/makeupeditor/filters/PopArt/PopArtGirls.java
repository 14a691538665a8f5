/*
 * Recolours a raw ARGB pixel array in place. Each pixel's gray level comes from the Grayscale
 * lookup tables and is thresholded to 0 or 255, optionally inverted. The result picks one of two
 * palette colours according to which of six vertical column bands the pixel lies in. Alpha is
 * kept. An exception is swallowed and the array is returned as it stands, possibly only partly
 * recoloured.
 */
package daltevel.app.com.makeupeditor.filters.PopArt;

import android.graphics.Color;

import daltevel.app.com.makeupeditor.colorspace.MyPaletteList;
import daltevel.app.com.makeupeditor.filters.Color.Grayscale;
import daltevel.app.com.makeupeditor.filters.Filter;
import daltevel.app.com.makeupeditor.filters.Parameter.BoolParameter;
import daltevel.app.com.makeupeditor.filters.Parameter.ColorParameter;
import daltevel.app.com.makeupeditor.filters.Parameter.ThresholdParameter;

public class PopArtGirls extends Filter {
	public PopArtGirls() {
		effectType = EffectType.PopArtGirls;

		intPar[0] = new ThresholdParameter();

		boolPar[0] = new BoolParameter("Invert", false);

		colorPalette = new ColorParameter[5];
		colorPalette[0] = new ColorParameter(88, 54, 26);
		colorPalette[1] = new ColorParameter(206, 139, 84);
		colorPalette[2] = new ColorParameter(108, 65, 31);
		colorPalette[3] = new ColorParameter(242, 226, 211);
		colorPalette[4] = new ColorParameter(59, 36, 18);
	}

	/**
	 * This is a linear blend weighted by t out of 255; here t is always 0 or 255, so it returns
	 * exactly the second colour (t = 0) or the first (t = 255).
	 */
	private int getColor(int alpha, int t, int r, int g, int b, int r1, int g1,
			int b1) {
		return Color.argb(alpha, (t * r + (255 - t) * r1) / 255,
				(t * g + (255 - t) * g1) / 255,
				(t * b + (255 - t) * b1) / 255);
	}

	@Override
	public int[] Apply(int[] pixelsSRC, int width, int height) {
		try {
			int t = intPar[0].getValue();
			boolean invert = boolPar[0].value;

			// The band edges are at 60, 114, 186, 330 and 390 parts of 444 of the width: a width
			// of 888 puts them at columns 120, 228, 372, 660 and 780.
			int w1 = (width * 60) / 444;
			int w2 = (width * 114) / 444;
			int w3 = (width * 186) / 444;
			int w4 = (width * 330) / 444;
			int w5 = (width * 390) / 444;

			// Each palette colour is split into red, green and blue bytes once, outside the pixel
			// loop.
			int r0 = (colorPalette[0].getValue() >> 16) & 0xFF;
			int g0 = (colorPalette[0].getValue() >> 8) & 0xFF;
			int b0 = colorPalette[0].getValue() & 0xFF;

			int r1 = (colorPalette[1].getValue() >> 16) & 0xFF;
			int g1 = (colorPalette[1].getValue() >> 8) & 0xFF;
			int b1 = colorPalette[1].getValue() & 0xFF;

			int r2 = (colorPalette[2].getValue() >> 16) & 0xFF;
			int g2 = (colorPalette[2].getValue() >> 8) & 0xFF;
			int b2 = colorPalette[2].getValue() & 0xFF;

			int r3 = (colorPalette[3].getValue() >> 16) & 0xFF;
			int g3 = (colorPalette[3].getValue() >> 8) & 0xFF;
			int b3 = colorPalette[3].getValue() & 0xFF;

			int r4 = (colorPalette[4].getValue() >> 16) & 0xFF;
			int g4 = (colorPalette[4].getValue() >> 8) & 0xFF;
			int b4 = colorPalette[4].getValue() & 0xFF;

			int p, alpha;

			float[] redValues = Grayscale.redValues();
			float[] greenValues = Grayscale.greenValues();
			float[] blueValues = Grayscale.blueValues();

			float gray;
			for (int i = 0; i < height; i++)
				for (int j = 0; j < width; j++) {
					p = pixelsSRC[i * width + j];

					alpha = 0xFF & (p >> 24);

					gray = redValues[((p >> 16) & 0xFF)]
							+ greenValues[((p >> 8) & 0xFF)]
							+ blueValues[((p) & 0xFF)];

					// Without invert, pixels darker than the threshold become 255 and take the
					// first colour of their band's pair; lighter pixels become 0 and take the
					// second.
					if ((int) gray < t)
						gray = (invert) ? 0 : 255;
					else
						gray = (invert) ? 255 : 0;

					// The band pairs, as first/second palette index, are 0/1, 4/2, 0/1, 4/3, 1/0
					// and 2/1. The <= test puts each edge column into the left band.
					pixelsSRC[i * width + j] = (j <= w1) ? getColor(
							alpha, (int) gray, r0, g0, b0, r1, g1, b1)
							: ((j <= w2) ? getColor(alpha, (int) gray,
									r4, g4, b4, r2, g2, b2)
									: ((j <= w3) ? getColor(alpha,
											(int) gray, r0, g0, b0, r1, g1, b1)
											: ((j <= w4) ? getColor(
													alpha, (int) gray,
													r4, g4, b4, r3, g3, b3)
													: ((j <= w5) ? getColor(
															alpha,
															(int) gray, r1, g1,
															b1, r0, g0, b0)
															: getColor(
																	alpha,
																	(int) gray,
																	r2, g2, b2,
																	r1, g1, b1)))));
				}
		} catch (Exception e) {
		}
		return pixelsSRC;
	}

	@Override
	public void RandomValues(boolean hardRand) {
		// One branch uses the first five colours of a palette in order and randomises invert. The
		// other turns invert off and maps palette entries 1, 3, 2, 4, 0 onto slots 0 to 4.
		if (random(25)) {
			boolPar[0].value = rand.nextBoolean();

			int[] palette = MyPaletteList.RandomPalette(rand, false);
			for (int i = 0; i < 5; i++)
				colorPalette[i].setValue(palette[i]);
		} else {
			boolPar[0].value = false;
			int[] palette = MyPaletteList.RandomPalette(rand, true);
			colorPalette[0].setValue(palette[1]);
			colorPalette[1].setValue(palette[3]);
			colorPalette[2].setValue(palette[2]);
			colorPalette[3].setValue(palette[4]);
			colorPalette[4].setValue(palette[0]);
		}
	}
}
