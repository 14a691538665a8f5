/*
 * Configures a four-palette poster effect whose slot 0 holds the line colour; RandomColors refills
 * one palette's four slots.
 */
package daltevel.app.com.makeupeditor.filters.AndyWarhol;

import android.graphics.Color;

import daltevel.app.com.makeupeditor.colorspace.PMS;

/**
 * Andy Warhol: Mao, 1972 - a 2x2 grid of four colour portraits with dark line work
 */
public class Mao extends AndyWarhol {

	// Constructors ===============================================================================

	public Mao()
	{
		super();
		effectType = EffectType.Mao;

		intPar[0].setValue(2);
		intPar[1].setValue(2);
		// Equals 2 × 2 from the size parameters, with one setColors row per palette.
		paletteCount = 4;

		// lines, jacket, face, highlights
		setColors(0,  20,  20,  50,   90,  60, 170,  240, 110, 160,  250, 220, 120);
		setColors(1,   0,   0,   0,   30, 120,  90,  240, 160,  60,  250, 200, 220);
		setColors(2,  40,  20,  20,  200,  40,  60,  120, 170, 230,  240, 240, 180);
		setColors(3,  10,  40,  80,  230,  90,  30,  140, 210,  90,  250, 250, 250);
	}

	// AndyWarhol Methods =========================================================================

	@Override
	public void RandomColors(int palette, boolean darkcolors)
	{
		// Without darkcolors the lines stay pure black, unlike palettes whose shadow slot falls
		// back to RandomColor.
		setColor(palette, 0, darkcolors ? PMS.GetDarkColor(rand) : Color.BLACK);
		setColor(palette, 1, PMS.RandomColor(rand));
		// Jacket and face slots draw independently, so they can repeat the same table color.
		setColor(palette, 2, PMS.RandomColor(rand));
		setColor(palette, 3, PMS.GetLightColor(rand));
	}
}
