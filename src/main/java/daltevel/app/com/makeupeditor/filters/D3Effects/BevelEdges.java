/*
 * Darkens or lightens a band of pixels along the four borders of an ARGB pixel array so the
 * picture looks raised, changing the array in place and returning it. The band width and strength
 * come from the parameters set in the constructor. The Round flag picks between a sine-shaped
 * falloff and a linear ramp with a fixed factor for each side. Diagonal tests split the corners so
 * each border pixel gets at most one side's treatment, and alpha is never changed.
 */
package daltevel.app.com.makeupeditor.filters.D3Effects;

import android.graphics.Bitmap;

import daltevel.app.com.makeupeditor.filters.Filter;
import daltevel.app.com.makeupeditor.filters.Parameter.BoolParameter;
import daltevel.app.com.makeupeditor.filters.Parameter.IntParameter;
import daltevel.app.com.makeupeditor.util.MyMath;

public class BevelEdges extends Filter {

	public BevelEdges(Bitmap img) {
		this.effectType = EffectType.BevelEdges;
		// The default band width is a twentieth of the shorter side, e.g. 30 px for an 800x600
		// image, and 30 when no image is given.
		int defSize = img == null ? 30 : Math.min(img.getWidth(), img.getHeight()) / 20;
		intPar[0] = new IntParameter("Size", "px", defSize, 1, 500);
		intPar[1] = new IntParameter("Strength", "%", 50, 0, 100);
		boolPar[0] = new BoolParameter("Round", false);
	}

	@Override
	public void RandomValues(boolean preview) {
		setRandomInt(0, 10, 200);
		setRandomInt(1, 25, 75);
		boolPar[0].value = random(33);
	}

	@Override
	public int[] Apply(int in[], int w, int h) {
		try {
			int x, y, color, sum = 0;
			int size = intPar[0].getValue();
			int strength = intPar[1].getValue();
			boolean round = boolPar[0].value;
			// Caps the band at 3/8 of the shorter side so opposite bands cannot overlap; e.g.
			// w=200, h=100 gives min(size, 75, 37).
			size = Math.min(size, Math.min(w * 3 / 8, h * 3 / 8));
			if (round) {
				for (y = 0; y < h; y++)
					for (x = 0; x < w; x++) {
						color = in[y * w + x];
						int a = (color >> 24) & 0xff;
						int r = (color >> 16) & 0xff;
						int g = (color >> 8) & 0xff;
						int b = color & 0xff;
						float val;
						// The y<x and y<w-x tests confine the top band to a trapezoid whose ends
						// follow the corner diagonals, so the left and right branches below take
						// the rest of each corner.
						if (y < size && y < x && y < w - x) { // x and y in the top edge
							val = (sum = strength) + 8;
							// The factor runs from 8/(strength+8) at the outer border to 1 at
							// depth size; with strength 50 the outermost row is scaled by 8/58,
							// about 0.14, easing back to full brightness along a sine curve.
							val = (8 + sum * (float) Math.sin((Math.PI / 2) * y / size)) / val;
							r = MyMath.ClampToByte(r * val);
							g = MyMath.ClampToByte(g * val);
							b = MyMath.ClampToByte(b * val);
						} else if (y > h - 1 - size && y > h - x && y > x + h - w) { // x and y in the
																						// bottom edge
							val = (sum = strength) + 8;
							val = (8 + sum * (float) Math.sin((Math.PI / 2) * (h - y) / size)) / val;
							r = MyMath.ClampToByte(r * val);
							g = MyMath.ClampToByte(g * val);
							b = MyMath.ClampToByte(b * val);
						} else if (x < size) { // line on the left edge
							val = (sum = strength) + 8;
							val = (8 + sum * (float) Math.sin((Math.PI / 2) * x / size)) / val;
							r = MyMath.ClampToByte(r * val);
							g = MyMath.ClampToByte(g * val);
							b = MyMath.ClampToByte(b * val);
						} else if (x > w - size - 1) { // x  in right line
							val = (sum = strength) + 8;
							val = (8 + sum * (float) Math.sin((Math.PI / 2) * (w - x) / size)) / val;
							r = MyMath.ClampToByte(r * val);
							g = MyMath.ClampToByte(g * val);
							b = MyMath.ClampToByte(b * val);
						}
						in[y * w + x] = (a << 24 & 0xFF000000) | (r << 16 & 0xFF0000) | (g << 8 & 0xFF00)
								| b & 0xFF;
					}
			} else {
				// sp spans 0..2; at strength 50 sp=1, giving the factors 0.9 for the left band,
				// 1.1 for the right, 1.3 for the top and 0.7 for the bottom.
				float sp = 2.0f * strength / 100;
				float light = 1 - .1f * sp;
				float darkRight = 1 + .1f * sp;
				float darkLeft = 1 + .3f * sp;
				float bright = 1 - .3f * sp;
				for (y = 0; y < h; y++)
					for (x = 0; x < w; x++) {
						color = in[y * w + x];
						int a = (color >> 24) & 0xff;
						int r = (color >> 16) & 0xff;
						int g = (color >> 8) & 0xff;
						int b = color & 0xff;
						float val;
						if (y < size && y < x && y < w - x) { // x and y in the top edge
							// The ramp goes from 2/3 at the outer border to 1 at depth size, so at
							// strength 50 the top's outermost row gets 1.3*2/3, about 0.87, while
							// rows near the inner edge go above 1 and brighten, clamped to 255.
							val = (float) (size * 2 + y) / (3 * size);
							r = MyMath.ClampToByte(r * (darkLeft * val));
							g = MyMath.ClampToByte(g * (darkLeft * val));
							b = MyMath.ClampToByte(b * (darkLeft * val));
						} else if (y > h - 1 - size && y > h - x && y > x + h - w) { // x and y in the
																						// bottom edge
							val = (float) (size * 2 + h - y) / (3 * size);
							r = MyMath.ClampToByte(r * (bright * val));
							g = MyMath.ClampToByte(g * (bright * val));
							b = MyMath.ClampToByte(b * (bright * val));
						} else if (x < size) { // line on the left edge
							val = (float) (size * 2 + x) / (3 * size);
							r = MyMath.ClampToByte(r * (light * val));
							g = MyMath.ClampToByte(g * (light * val));
							b = MyMath.ClampToByte(b * (light * val));
						} else if (x > w - size - 1) { // x  in right line
							val = (float) (size * 2 + w - x) / (3 * size);
							r = MyMath.ClampToByte(r * (darkRight * val));
							g = MyMath.ClampToByte(g * (darkRight * val));
							b = MyMath.ClampToByte(b * (darkRight * val));
						}
						in[y * w + x] = (a << 24 & 0xFF000000) | (r << 16 & 0xFF0000) | (g << 8 & 0xFF00)
								| b & 0xFF;
					}
			}
		} catch (Exception e) {
		}

		// Any exception ends processing early, and the partly changed array is still returned.
		return in;
	}

}
