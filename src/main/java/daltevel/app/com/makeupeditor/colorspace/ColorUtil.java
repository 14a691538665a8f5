/*
 * Static helpers for packed ARGB ints: nearest palette entry by RGB distance, RGB equality that
 * ignores alpha, black-to-white ramps of one random hue, and packing channels into a color.
 */
package daltevel.app.com.makeupeditor.colorspace;

import android.graphics.Color;

import java.util.Random;

public class ColorUtil {

	public static int GetNearestColor(int[] palette, int color) {
		return GetNearestColor(palette, Color.red(color), Color.green(color), Color.blue(color));
	}

	/**
	 * A null or empty palette yields the requested color itself, with alpha 0xFF.
	 */
	public static int GetNearestColor(int[] palette, int r, int g, int b) {
		if(palette == null || palette.length == 0) {
			return Color.rgb(r, g, b);
		}

		int	minIndex = 0;
		// 1000 exceeds the largest possible RGB distance (about 441.7, black to white), so the
		// first entry always becomes the initial best; on ties the earlier entry wins because the
		// test is strict.
		double	minDev = 1000;

		for( int i = 0 ; i < palette.length ; i++ )
		{
			double dev = ColorUtil.StdDev( palette[i], r, g, b );
			if(	dev < minDev )
			{
				minDev = dev;
				minIndex = i;
			}
		}

		return palette[minIndex];
	}

	public static boolean IsEqual(int c0, int r, int g, int b) {
		// Rebuilds the color with c0's own alpha, so only the RGB channels decide equality.
		return c0 == Color.argb(Color.alpha(c0),r,g,b);
	}

	public static int[] MonochromeColors(int count, Random random) {
		int[] list = new int[count];
		float delta = 1.f/(count-1);

		// Hue and saturation come from one random color and only lightness changes, written
		// straight to the field so setL's clamping is skipped; e.g. count 5 gives delta 0.25 and
		// lightness 0, 0.25, 0.5, 0.75, 1.
		HSL hsl = ColorSpaceConverter.RGB2HSL(PMS.RandomColor(random));
		hsl.lightness = 0;
		list[0] = ColorSpaceConverter.HSL2RGB(hsl);
		if(count > 1) {
			hsl.lightness = 1 * delta;
			list[1] = ColorSpaceConverter.HSL2RGB(hsl);
		}
		if(count > 2) {
			hsl.lightness = 2 * delta;
			list[2] = ColorSpaceConverter.HSL2RGB(hsl);
		}
		for(int i = 3; i < count; i++) {
			hsl.lightness = i * delta;
			list[i] = ColorSpaceConverter.HSL2RGB(hsl);
		}

		return list;
	}

	// Euclidean distance in RGB space
	public static double StdDev(int c0, int c1) {
		return Math.sqrt(
			  (Color.red(c0) - Color.red(c1)) * (Color.red(c0) - Color.red(c1))
			+ (Color.green(c0) - Color.green(c1)) * (Color.green(c0) - Color.green(c1))
			+ (Color.blue(c0) - Color.blue(c1)) * (Color.blue(c0) - Color.blue(c1)));
	}

	// Euclidean distance in RGB space
	public static double StdDev(int c0, int r, int g, int b) {
		return Math.sqrt(
			  (Color.red(c0) - r) * (Color.red(c0) - r)
			+ (Color.green(c0) - g) * (Color.green(c0) - g)
			+ (Color.blue(c0) - b) * (Color.blue(c0) - b));
	}

	// Euclidean distance in RGB space
	public static double StdDev(int r0, int g0, int b0, int r1, int g1, int b1) {
		return Math.sqrt(
			  (r0 - r1) * (r0 - r1)
			+ (g0 - g1) * (g0 - g1)
			+ (b0 - b1) * (b0 - b1));
	}

	public static int getColor(int a, int rgb) {
		// The top byte of rgb is replaced by alpha, e.g. getColor(0x80, 0x123456) gives
		// 0x80123456.
		return (a << 24) & 0xFF000000 | rgb & 0x00FFFFFF;
	}

	public static int getColor(int r, int g, int b) {
		return getColor(0xFF, r, g, b);
	}

	public static int getColor(int a, int r, int g, int b) {
		return (a << 24) & 0xFF000000 | (r << 16) & 0x00FF0000
			| (g << 8) & 0x0000FF00 | b & 0x000000FF;
	}
}
