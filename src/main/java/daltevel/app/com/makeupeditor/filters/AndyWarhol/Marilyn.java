/*
 * Configures a nine-palette poster effect with four colour slots per palette; RandomColors refills
 * one palette's slots from PMS picks.
 */
package daltevel.app.com.makeupeditor.filters.AndyWarhol;

import daltevel.app.com.makeupeditor.colorspace.PMS;

/**
 * Andy Warhol: Marilyn - a 3x3 grid of four colour pop-art portraits
 */
public class Marilyn extends AndyWarhol {

	// Constructors ===============================================================================

	public Marilyn()
	{
		super();
		effectType = EffectType.Marilyn;

		intPar[0].setValue(3);
		intPar[1].setValue(3);
		// 3 by 3 gives 9, matching paletteCount and the nine setColors rows for palettes 0 through
		// 8.
		paletteCount = 9;

		// shadows, dark tones, mid tones, highlights
		setColors(0,  30,  30,  60,  230,  40, 120,  255, 200,   0,  255, 180, 200);
		setColors(1,  20,  20,  20,    0, 160, 190,  255, 100, 150,  255, 240,  80);
		setColors(2,  60,   0,  90,  255,  60,  40,  255, 160,  40,  250, 230, 180);
		setColors(3,   0,  70,  60,  240,  90, 180,  120, 220, 240,  255, 255, 140);
		setColors(4, 120,   0,  40,    0, 140, 220,  250, 140, 190,  240, 240, 240);
		setColors(5,  20,  40, 120,  255, 120,   0,  130, 230, 120,  255, 220, 230);
		setColors(6,   0,   0,   0,  200,  30,  30,  250, 200,  60,  100, 200, 255);
		setColors(7,  80,  40,   0,  180,  80, 220,  255, 210,   0,  180, 255, 220);
		setColors(8,  40,  40,  40,  255,   0, 110,    0, 200, 200,  255, 250, 200);
	}

	// AndyWarhol Methods =========================================================================

	@Override
	public void RandomColors(int palette, boolean darkcolors)
	{
		// With darkcolors the shadow slot comes from colors of luminance below 70; otherwise from
		// the whole table.
		setColor(palette, 0, darkcolors ? PMS.GetDarkColor(rand) : PMS.RandomColor(rand));
		// Slots 1 and 2 draw independently and may coincide.
		setColor(palette, 1, PMS.RandomColor(rand));
		setColor(palette, 2, PMS.RandomColor(rand));
		// The highlight slot always draws from colors with luminance above 170.
		setColor(palette, 3, PMS.GetLightColor(rand));
	}
}
