/*
 * Configures a six-palette poster effect; RandomColors refills one palette's shadow, mid-tone and
 * highlight slots from PMS picks.
 */
package daltevel.app.com.makeupeditor.filters.AndyWarhol;

import daltevel.app.com.makeupeditor.colorspace.PMS;

/**
 * Andy Warhol: Coca Cola - rows of three colour prints in red, white and black variations
 */
public class CocaCola extends AndyWarhol {

	// Constructors ===============================================================================

	public CocaCola()
	{
		super();
		effectType = EffectType.CocaCola;

		// The two size parameters 3 and 2 multiply to 6, matching paletteCount and the six
		// setColors rows below.
		intPar[0].setValue(3);
		intPar[1].setValue(2);
		paletteCount = 6;

		// shadows, mid tones, highlights
		setColors(0,  20,  20,  20,  200,  16,  46,  245, 245, 245);
		setColors(1,  20,  20,  20,   20, 140,  70,  240, 240, 230);
		setColors(2, 120,   0,  10,  230,  30,  40,  255, 255, 255);
		setColors(3,   0,   0,   0,  235, 235, 235,  200,  16,  46);
		setColors(4,  40,  20,  10,  160,  90,  40,  250, 230, 200);
		setColors(5,  10,  50,  30,  100, 180,  90,  220, 250, 200);
	}

	// AndyWarhol Methods =========================================================================

	@Override
	public void RandomColors(int palette, boolean darkcolors)
	{
		// darkcolors only narrows the shadow slot to the dark list; otherwise it may be any table
		// color, even a light one.
		setColor(palette, 0, darkcolors ? PMS.GetDarkColor(rand) : PMS.RandomColor(rand));
		setColor(palette, 1, PMS.RandomColor(rand));
		setColor(palette, 2, PMS.GetLightColor(rand));
	}
}
