package daltevel.app.com.makeupeditor.filters.AndyWarhol;

import daltevel.app.com.makeupeditor.colorspace.PMS;

/**
 * Andy Warhol: Mercedes Type 400, 1925 (Cars series) - a 2x2 grid of muted three colour prints
 */
public class Mercedes extends AndyWarhol {

	// Constructors ===============================================================================

	public Mercedes()
	{
		super();
		effectType = EffectType.Mercedes;

		intPar[0].setValue(2);
		intPar[1].setValue(2);
		// 2 x 2 = 4 palettes, each with three colours, at indices 0 to 3 below.
		paletteCount = 4;

		// shadows, mid tones, highlights
		setColors(0,  30,  30,  40,  200,  60,  50,  240, 220, 200);
		setColors(1,  20,  40,  60,   80, 150, 200,  230, 230, 220);
		setColors(2,  40,  30,  20,  220, 170,  50,  250, 240, 210);
		setColors(3,  20,  20,  20,  120, 160, 110,  240, 200, 190);
	}

	// AndyWarhol Methods =========================================================================

	@Override
	public void RandomColors(int palette, boolean darkcolors)
	{
		// the Cars prints keep dark shadows
		setColor(palette, 0, darkcolors ? PMS.GetDarkGrayColor(rand) : PMS.GetDarkColor(rand));
		// Slot 0 above is dark either way, but darkcolors picks a dark gray with luminance under
		// 128, which can be lighter than a dark colour under 70.
		setColor(palette, 1, PMS.RandomColor(rand));
		setColor(palette, 2, PMS.GetLightColor(rand));
	}
}
