/*
 * Keeps a fixed table of named packed colors and, once at class load, sorts them by perceived
 * luminance and channel spread into four arrays: dark, light, non-dark and dark gray. Each public
 * getter then picks one entry uniformly, from the full table or from one array, with the caller's
 * Random, so a seeded Random repeats its picks.
 */
package daltevel.app.com.makeupeditor.colorspace;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

/**
 * A small table of named spot colors (Pantone-style) used to pick random colors
 */
public class PMS {

	// Constants ==================================================================================

	private static final int DARK_LUMINANCE = 70;		// below: dark color
	/**
	 * With the strict comparisons in the static block, a luminance of exactly 70 counts as
	 * non-dark and exactly 170 does not count as light.
	 */
	private static final int LIGHT_LUMINANCE = 170;		// above: light color
	private static final int GRAY_SATURATION = 40;		// max - min channel below this: gray
	private static final int DARK_GRAY_LUMINANCE = 128;	// below (for grays): dark gray

	/**
	 * Must stay declared above the static block, because static initializers run in source order
	 * and the block reads this array.
	 */
	private static final PMSColor[] colors = {
		new PMSColor("Yellow", 254, 221, 0),
		new PMSColor("Yellow 012", 255, 215, 0),
		new PMSColor("Orange 021", 254, 80, 0),
		new PMSColor("Warm Red", 249, 66, 58),
		new PMSColor("Red 032", 239, 51, 64),
		new PMSColor("Rubine Red", 206, 0, 88),
		new PMSColor("Rhodamine Red", 225, 0, 152),
		new PMSColor("Purple", 187, 41, 187),
		new PMSColor("Violet", 68, 0, 153),
		new PMSColor("Blue 072", 16, 6, 159),
		new PMSColor("Reflex Blue", 0, 20, 137),
		new PMSColor("Process Blue", 0, 133, 202),
		new PMSColor("Green", 0, 171, 132),
		new PMSColor("Black", 45, 41, 38),
		new PMSColor("Black 6", 16, 24, 32),
		new PMSColor("Black 7", 61, 57, 53),
		new PMSColor("Cool Gray 1", 217, 217, 214),
		new PMSColor("Cool Gray 5", 177, 179, 179),
		new PMSColor("Cool Gray 8", 136, 139, 141),
		new PMSColor("Cool Gray 10", 99, 102, 106),
		new PMSColor("Cool Gray 11", 83, 86, 90),
		new PMSColor("Warm Gray 3", 191, 184, 175),
		new PMSColor("Warm Gray 9", 131, 120, 111),
		new PMSColor("Warm Gray 11", 110, 98, 89),
		new PMSColor("100", 246, 235, 97),
		new PMSColor("116", 255, 205, 0),
		new PMSColor("123", 255, 199, 44),
		new PMSColor("137", 255, 163, 0),
		new PMSColor("151", 255, 130, 0),
		new PMSColor("165", 255, 103, 31),
		new PMSColor("172", 250, 70, 22),
		new PMSColor("185", 228, 0, 43),
		new PMSColor("186", 200, 16, 46),
		new PMSColor("188", 118, 35, 47),
		new PMSColor("196", 236, 199, 205),
		new PMSColor("202", 134, 38, 51),
		new PMSColor("212", 240, 78, 152),
		new PMSColor("226", 208, 0, 111),
		new PMSColor("230", 244, 166, 215),
		new PMSColor("248", 163, 31, 133),
		new PMSColor("255", 108, 37, 100),
		new PMSColor("265", 144, 99, 205),
		new PMSColor("268", 88, 44, 131),
		new PMSColor("270", 180, 181, 223),
		new PMSColor("280", 1, 33, 105),
		new PMSColor("286", 0, 51, 160),
		new PMSColor("290", 185, 217, 235),
		new PMSColor("299", 0, 163, 224),
		new PMSColor("300", 0, 94, 184),
		new PMSColor("302", 0, 59, 92),
		new PMSColor("312", 0, 169, 206),
		new PMSColor("320", 0, 150, 143),
		new PMSColor("324", 156, 219, 217),
		new PMSColor("342", 0, 103, 71),
		new PMSColor("347", 0, 154, 68),
		new PMSColor("354", 0, 177, 64),
		new PMSColor("361", 67, 176, 42),
		new PMSColor("368", 120, 190, 32),
		new PMSColor("375", 151, 215, 0),
		new PMSColor("381", 206, 220, 0),
		new PMSColor("393", 240, 236, 116),
		new PMSColor("419", 33, 35, 34),
		new PMSColor("426", 37, 40, 42),
		new PMSColor("455", 102, 85, 12),
		new PMSColor("469", 105, 63, 35),
		new PMSColor("476", 78, 54, 41),
		new PMSColor("485", 218, 41, 28),
		new PMSColor("504", 81, 30, 38),
		new PMSColor("5463", 7, 29, 33),
		new PMSColor("7547", 19, 30, 41),
	};

	/**
	 * Filled once by the static block and not reassigned afterwards; each holds packed colors in
	 * table order.
	 */
	private static int[] darkColors, lightColors, nonDarkColors, darkGrayColors;

	static {
		List<Integer> dark = new ArrayList<>(), light = new ArrayList<>(),
				nonDark = new ArrayList<>(), darkGray = new ArrayList<>();
		for (PMSColor c : colors) {
			// Example: Yellow (254, 221, 0) gives (75946 + 129727 + 0) / 1000 = 205, so it lands
			// in nonDark and light.
			int lum = Luminance(c.color);
			// dark and nonDark split the table without overlap.
			if (lum < DARK_LUMINANCE) dark.add(c.color);
			else nonDark.add(c.color);
			if (lum > LIGHT_LUMINANCE) light.add(c.color);
			// Example: Black 6 (16, 24, 32) has luminance 22 and channel spread 16, so it enters
			// both dark and darkGray.
			if (IsGray(c.color) && lum < DARK_GRAY_LUMINANCE) darkGray.add(c.color);
		}
		darkColors = ToArray(dark);
		lightColors = ToArray(light);
		nonDarkColors = ToArray(nonDark);
		darkGrayColors = ToArray(darkGray);
	}

	// Methods ====================================================================================

	// any color of the table
	public static int RandomColor(Random random) {
		// random.nextInt(n) returns 0..n-1, so every table entry is equally likely.
		return colors[random.nextInt(colors.length)].color;
	}

	// a color with a low luminance
	public static int GetDarkColor(Random random) {
		// With the current table every derived array has at least one entry; an edit that empties
		// one would make nextInt(0) throw IllegalArgumentException here.
		return darkColors[random.nextInt(darkColors.length)];
	}

	// a color with a high luminance
	public static int GetLightColor(Random random) {
		return lightColors[random.nextInt(lightColors.length)];
	}

	// any color that is not dark (medium or light)
	public static int GetNonDarkColor(Random random) {
		return nonDarkColors[random.nextInt(nonDarkColors.length)];
	}

	// an almost unsaturated color with a low luminance
	public static int GetDarkGrayColor(Random random) {
		return darkGrayColors[random.nextInt(darkGrayColors.length)];
	}

	// Private Methods ============================================================================

	// perceived luminance 0..255
	private static int Luminance(int color) {
		// Reads red from bits 16..23, green from 8..15 and blue from 0..7; any alpha in the top
		// byte is masked away.
		int r = (color >> 16) & 255, g = (color >> 8) & 255, b = color & 255;
		// The weights per thousand sum to 1000, so the result stays in 0..255; 255 in every
		// channel gives 255.
		return (299 * r + 587 * g + 114 * b) / 1000;
	}

	private static boolean IsGray(int color) {
		int r = (color >> 16) & 255, g = (color >> 8) & 255, b = color & 255;
		// Grayness ignores brightness, so near-black and near-white colors with a small spread
		// both pass; that is why the static block also requires luminance below 128 for darkGray.
		return Math.max(r, Math.max(g, b)) - Math.min(r, Math.min(g, b)) < GRAY_SATURATION;
	}

	private static int[] ToArray(List<Integer> list) {
		int[] array = new int[list.size()];
		for (int i = 0; i < array.length; i++) array[i] = list.get(i);
		return array;
	}
}
