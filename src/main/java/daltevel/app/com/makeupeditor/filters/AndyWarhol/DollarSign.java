/*
 * Configures a four-palette poster effect with four colour slots per palette; RandomColors refills
 * one palette's slots from PMS picks.
 */
package daltevel.app.com.makeupeditor.filters.AndyWarhol;

import daltevel.app.com.makeupeditor.colorspace.PMS;

/**
 * Andy Warhol: Dollar Sign, 1982 - a 2x2 grid of bright four colour prints
 */
public class DollarSign extends AndyWarhol {

	// Constructors ===============================================================================

	public DollarSign()
	{
		super();
		effectType = EffectType.DollarSign;

		// 2 by 2 gives 4, matching paletteCount and the four setColors rows; each row carries
		// twelve values, three for each slot.
		intPar[0].setValue(2);
		intPar[1].setValue(2);
		paletteCount = 4;

		// shadows, dark tones, mid tones, highlights
		setColors(0,   0,   0,   0,  230,   0, 120,    0, 170, 230,  255, 240,   0);
		setColors(1,  20,  20,  90,  255,  90,   0,  120, 220,  60,  255, 200, 230);
		setColors(2,  60,   0,  60,    0, 150, 120,  255,  60,  80,  255, 230, 120);
		setColors(3,   0,  40,   0,  140,  60, 200,  255, 150,   0,  200, 255, 255);
	}

	// AndyWarhol Methods =========================================================================

	@Override
	public void RandomColors(int palette, boolean darkcolors)
	{
		// Only the shadow slot depends on darkcolors; slots 1 and 2 are unrestricted and slot 3 is
		// drawn from the light list.
		setColor(palette, 0, darkcolors ? PMS.GetDarkColor(rand) : PMS.RandomColor(rand));
		setColor(palette, 1, PMS.RandomColor(rand));
		setColor(palette, 2, PMS.RandomColor(rand));
		setColor(palette, 3, PMS.GetLightColor(rand));
	}
}
