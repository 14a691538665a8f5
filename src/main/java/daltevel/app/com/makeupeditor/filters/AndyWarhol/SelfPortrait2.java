/*
 * Configures a nine-palette effect of three slots each, where every preset keeps slot 0 black and
 * varies the mid-tone and highlight; RandomColors refills one palette.
 */
package daltevel.app.com.makeupeditor.filters.AndyWarhol;

import android.graphics.Color;

import daltevel.app.com.makeupeditor.colorspace.PMS;

/**
 * Andy Warhol: Self Portrait, 1966 - a 3x3 grid of black portraits on acid coloured grounds
 */
public class SelfPortrait2 extends AndyWarhol {

	// Constructors ===============================================================================

	public SelfPortrait2()
	{
		super();
		effectType = EffectType.SelfPortrait2;

		intPar[0].setValue(3);
		intPar[1].setValue(3);
		// 3 by 3 gives 9, matching the number of setColors rows, indices 0 through 8.
		paletteCount = 9;

		// shadows, mid tones, highlights
		setColors(0,   0,   0,   0,  255,   0, 128,  255, 200, 230);
		setColors(1,   0,   0,   0,    0, 128, 255,  180, 230, 255);
		setColors(2,   0,   0,   0,  255, 128,   0,  255, 230, 160);
		setColors(3,   0,   0,   0,    0, 190,  90,  200, 255, 200);
		setColors(4,   0,   0,   0,  150,  60, 220,  230, 200, 255);
		setColors(5,   0,   0,   0,  230,  30,  30,  255, 210, 200);
		setColors(6,   0,   0,   0,    0, 180, 190,  200, 255, 250);
		setColors(7,   0,   0,   0,  220, 200,   0,  255, 255, 190);
		setColors(8,   0,   0,   0,  100, 100, 110,  230, 230, 230);
	}

	// AndyWarhol Methods =========================================================================

	@Override
	public void RandomColors(int palette, boolean darkcolors)
	{
		// Without darkcolors the shadow stays black, as in every preset; with it, a table color of
		// luminance below 70 replaces it.
		setColor(palette, 0, darkcolors ? PMS.GetDarkColor(rand) : Color.BLACK);
		setColor(palette, 1, PMS.RandomColor(rand));
		setColor(palette, 2, PMS.GetLightColor(rand));
	}
}
