/*
 * Tiles a scaled copy of the source into a grid of up to 4x4 on a white canvas, running each tile
 * through an UnsharpMask helper coloured by its own palette entry. The grid and spacing arithmetic
 * matches the tiled layout used by ColorizeMe. The palette starts with random PMS colours, and
 * RandomValues redraws them. A null input or any exception returns null.
 */
package daltevel.app.com.makeupeditor.filters.PopArt;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;

import daltevel.app.com.makeupeditor.colorspace.PMS;
import daltevel.app.com.makeupeditor.filters.Adjust.UnsharpMask;
import daltevel.app.com.makeupeditor.filters.AndyWarhol.AndyWarhol;
import daltevel.app.com.makeupeditor.filters.Filter;
import daltevel.app.com.makeupeditor.filters.Parameter.BoolParameter;
import daltevel.app.com.makeupeditor.filters.Parameter.ColorParameter;
import daltevel.app.com.makeupeditor.filters.Parameter.IntParameter;
import daltevel.app.com.makeupeditor.util.MyImage;

public class NeonGlow2 extends Filter {
	private UnsharpMask unsharpMask;

	public NeonGlow2() {
		unsharpMask = new UnsharpMask(EffectType.NeonGlow);

		effectType = EffectType.NeonGlow2;

		intPar[0] = new IntParameter("Width", "", 2, 1, 4);
		intPar[1] = new IntParameter("Height", "", 2, 1, 4);
		intPar[2] = new IntParameter("Spacing", "%", 3, 0, 10);

		boolPar[0] = new BoolParameter("Square", true);

		// Sixteen entries cover the largest 4x4 grid, so there is no wrap-around.
		colorPalette = new ColorParameter[16];
		for (int i = 0; i < colorPalette.length; i++)
			colorPalette[i] = new ColorParameter(PMS.RandomColor(rand));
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

			// A spacing of 0 gives no gap; otherwise the gap is Spacing percent of the mean tile
			// side.
			int awSpacing = (spacing > 0) ? spacing * (imgWidth + imgHeight)
					/ 200 : 0;

			// The canvas holds each tile plus one gap, with one extra gap at the far edge in each
			// direction.
			result = MyImage.NewImage(width * (imgWidth + awSpacing)
					+ awSpacing, height * (imgHeight + awSpacing) + awSpacing,
					Color.WHITE, false);

			Canvas c = new Canvas(result);
			for (int y = 0; y < height; y++)
				for (int x = 0; x < width; x++) {
					// The index y*width+x is at most 3*4+3 = 15, which is the last palette entry.
					unsharpMask.colorPar[0].setValue(colorPalette[y * width + x]
							.getValue());
					Bitmap img = unsharpMask.Apply(scaledBitmap);

					c.drawBitmap(img, x * (imgWidth + awSpacing) + awSpacing, y
							* (imgHeight + awSpacing) + awSpacing, null);

					MyImage.DisposeBitmap(img);
				}

			// Each tile bitmap is disposed after it is drawn, and the shared scaled tile is
			// recycled once the loop ends.
			scaledBitmap.recycle();

		} catch (Exception e) {
			result = null;
		}
		return result;
	}

	@Override
	public void RandomValues(boolean hardRand) {
		for (ColorParameter c : colorPalette)
			c.setValue(PMS.RandomColor(rand));
	}
}
