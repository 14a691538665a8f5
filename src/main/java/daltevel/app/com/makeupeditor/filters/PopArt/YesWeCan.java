/*
 * Turns the image into a four-colour poster in the style of a campaign print. Apply first runs an
 * optional contrast pre-pass through a reused AndroidGammaCorrection. It then sorts each pixel
 * into a brightness band with Darker and writes that band's palette colour. The band between the
 * two lightest thresholds alternates two palette colours in horizontal stripes. The result can be
 * framed by a border in the fourth palette colour, and RandomValues swaps in a random palette.
 */
package daltevel.app.com.makeupeditor.filters.PopArt;

import android.graphics.Bitmap;
import android.graphics.Color;

import daltevel.app.com.makeupeditor.colorspace.MyPaletteList;
import daltevel.app.com.makeupeditor.filters.Adjust.AndroidGammaCorrection;
import daltevel.app.com.makeupeditor.filters.Filter;
import daltevel.app.com.makeupeditor.filters.Parameter.BoolParameter;
import daltevel.app.com.makeupeditor.filters.Parameter.ColorParameter;
import daltevel.app.com.makeupeditor.filters.Parameter.IntParameter;

public class YesWeCan extends Filter {

    /**
     * Kept for the life of the filter; Apply overwrites its first parameter with this filter's
     * Contrast before each use.
     */
    private AndroidGammaCorrection androidGammaCorrection = new AndroidGammaCorrection();

	public YesWeCan() {
		effectType = EffectType.YesWeCan;

		intPar[0] = new IntParameter("Contrast", "", 100, 10, 400);
		boolPar[0] = new BoolParameter("Border", true);
		boolPar[2] = new BoolParameter("TextTool", true);

		colorPalette = new ColorParameter[4];
		colorPalette[0] = new ColorParameter("Dark Blue", Color.rgb(0, 50, 77));
		colorPalette[1] = new ColorParameter("Red", Color.rgb(215, 26, 33));
		colorPalette[2] = new ColorParameter("Light Blue", Color.rgb(124, 164, 174));
		colorPalette[3] = new ColorParameter("White", Color.rgb(252, 228, 168));
	}

	/**
	 * True when at least two of the three channels are below n. For (70, 90, 200) with n = 80 only
	 * red is below, so it is false; with n = 120 red and green are below, so it is true.
	 */
	private boolean Darker(int n, int r, int g, int b) {
		return ((r < n && g < n)  || (r < n && b < n) || (g < n && b < n));
	}

	@Override 
	public Bitmap Apply(Bitmap bitmap) {
        Bitmap bitmapFull = null;
		try
		{
			int w = bitmap.getWidth();	
			int h = bitmap.getHeight();

            int[] rgbIn = new int[w * h];
            // A Contrast of 100 is treated as no change, which skips building and recycling an
            // extra bitmap.
            if (intPar[0].getValue() != 100)
            {
                androidGammaCorrection.intPar[0].setValue(intPar[0].getValue());
                Bitmap bitmapCor = androidGammaCorrection.Apply(bitmap);
                bitmapCor.getPixels(rgbIn, 0, w, 0, 0, w, h);
                bitmapCor.recycle();
            }
            else
                bitmap.getPixels(rgbIn, 0, w, 0, 0, w, h);

			int border = 0;
            // Without a border the output aliases the input, which still works because each pixel
            // is read before its own slot is written.
            int[] rgbOut = rgbIn;
            if (boolPar[0].value)
            {
                // The border scales with the shorter side, e.g. 1348 px gives 46 px; any shorter
                // side under 30 px gives 0.
                border = Math.min(w, h) * 46 / 1348;
                rgbOut = new int[(w + border * 2) * (h + border * 2)];
                // fill with the last palette color
                int color = colorPalette[3].getValue();
                for (int i = 0; i < rgbOut.length; i++)
                    rgbOut[i] = color;
            }

            int r0 = colorPalette[0].getRed();
            int g0 = colorPalette[0].getGreen();
            int b0 = colorPalette[0].getBlue();
            int r1 = colorPalette[1].getRed();
            int g1 = colorPalette[1].getGreen();
            int b1 = colorPalette[1].getBlue();
            int r2 = colorPalette[2].getRed();
            int g2 = colorPalette[2].getGreen();
            int b2 = colorPalette[2].getBlue();
            int r3 = colorPalette[3].getRed();
            int g3 = colorPalette[3].getGreen();
            int b3 = colorPalette[3].getBlue();

            // Stripe height in rows: h = 1000 gives 3, and any h below 500 gives 1.
            int deltaY = h / 500 + 1;
            for (int y = 0; y < h; y++) {
                for (int x = 0; x < w; x++) {
                    int rgb = rgbIn[(y) * w + x];

                    int R = (rgb >> 16) & 0xFF;
                    int G = (rgb >> 8) & 0xFF;
                    int B = (rgb) & 0xFF;

                    int R2 = 0, G2 = 0, B2 = 0;

                    if (Darker(80, R, G, B)) {
                        R2 = r0; G2 = g0; B2 = b0;
                    } else if (Darker(120, R, G, B)) {
                        R2 = r1; G2 = g1; B2 = b1;
                    } else if (Darker(160, R, G, B)) {
                        R2 = r2; G2 = g2; B2 = b2;
                    } else if (!Darker(200, R, G, B)) {
                        R2 = r3; G2 = g3; B2 = b3;
                    } else {
                        if ((y / deltaY) % 2 == 0) {
                            R2 = r2; G2 = g2; B2 = b2;
                        } else {
                            R2 = r3; G2 = g3; B2 = b3;
                        }
                    }

                    // Keep the source alpha, take the color from the palette
                    rgbOut[(y + border) * (w + border * 2) + x + border] = ((rgb & 0xff000000) | (R2 << 16 & 0xFF0000) | (G2 << 8 & 0xFF00) | (B2 & 0xFF));
                }
            }

			// Save to bitmap
            bitmapFull = Bitmap.createBitmap(rgbOut, w + border * 2, h + border * 2, Bitmap.Config.ARGB_8888);
        }
		catch(Exception e) { }
		// Any exception leaves bitmapFull null, so callers receive null rather than an exception.
		return bitmapFull;
    }

    @Override
    public void RandomValues(boolean base) {
        // The base flag is unused here. The fourth colour is palette[3] half the time, otherwise
        // palette[4] or white with a quarter chance each.
        int[] palette = MyPaletteList.RandomPalette(rand, true);
        colorPalette[0].setValue(palette[0]);
        colorPalette[1].setValue(palette[1]);
        colorPalette[2].setValue(palette[2]);
        colorPalette[3].setValue(rand.nextBoolean() ? palette[3] : (rand.nextBoolean() ? palette[4] : Color.WHITE));
    }

}
