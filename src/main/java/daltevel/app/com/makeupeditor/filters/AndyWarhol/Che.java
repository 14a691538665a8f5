package daltevel.app.com.makeupeditor.filters.AndyWarhol;

import android.graphics.Color;

import daltevel.app.com.makeupeditor.colorspace.PMS;

/**
 * Andy Warhol: Che - a 2x2 grid of three colour poster portraits with black line work
 */
public class Che extends AndyWarhol {

	// Constructors ===============================================================================

	public Che()
	{
		super();
		effectType = EffectType.Che;

		intPar[0].setValue(2);
		intPar[1].setValue(2);
		// This is the two grid values multiplied, 2 x 2 = 4, and indices 0 to 3 are filled below.
		paletteCount = 4;

		// lines, mid tones, highlights
		setColors(0,   0,   0,   0,  230,  30,  30,  255, 220,   0);
		setColors(1,   0,   0,   0,    0, 120, 200,  255, 140, 200);
		setColors(2,   0,   0,   0,    0, 160,  80,  255, 160,   0);
		setColors(3,   0,   0,   0,  150,  40, 180,  120, 230, 230);
	}

	// AndyWarhol Methods =========================================================================

	@Override
	public void RandomColors(int palette, boolean darkcolors)
	{
		// Slots 0 to 2 match the three colours per palette above; without darkcolors the lines
		// stay pure black, as in every preset.
		setColor(palette, 0, darkcolors ? PMS.GetDarkColor(rand) : Color.BLACK);
		setColor(palette, 1, PMS.RandomColor(rand));
		setColor(palette, 2, PMS.GetLightColor(rand));
	}
}
