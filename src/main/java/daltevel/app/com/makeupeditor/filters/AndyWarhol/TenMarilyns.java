/*
 * Sets up the Marilyn effect for ten portraits. The parent constructor runs first, then this
 * constructor changes the effect type, sets the first two integer parameters to 5 and 2 to match
 * the two rows of five, and fills palette slots 0 through 9 with four colours each.
 */
package daltevel.app.com.makeupeditor.filters.AndyWarhol;

/**
 * Andy Warhol: Ten Marilyns - ten four colour portraits in two rows of five, coloured as Marilyn
 */
public class TenMarilyns extends Marilyn {

	// Constructors ===============================================================================

	public TenMarilyns()
	{
		super();
		effectType = EffectType.TenMarilyns;

		intPar[0].setValue(5);
		intPar[1].setValue(2);
		paletteCount = MAX_PALETTES;

		// shadows, dark tones, mid tones, highlights
		setColors(0,   0,   0,   0,  230,  30, 100,  255, 210,   0,  250, 170, 190);
		// After the slot index come four red, green, blue triples in the order named above, so
		// each call fills one palette of four tones.
		setColors(1,  20,  30,  90,    0, 170, 170,  250, 120, 160,  255, 245, 120);
		setColors(2,  70,   0,  70,  255,  80,   0,  250, 190,  60,  255, 225, 200);
		setColors(3,   0,  60,  40,  200,  60, 200,  110, 210, 250,  250, 250, 160);
		setColors(4, 110,  10,  30,   20, 120, 230,  255, 150, 200,  245, 245, 235);
		setColors(5,  10,  30, 110,  255, 110,  30,  140, 230, 110,  255, 215, 225);
		setColors(6,  40,  20,  10,  220,  20,  40,  240, 190,  40,  120, 210, 250);
		setColors(7,  60,  30,  90,  160,  90, 230,  255, 220,  20,  170, 250, 210);
		setColors(8,  30,  30,  30,  255,  10, 120,   20, 190, 210,  255, 245, 190);
		setColors(9,   0,  50,  80,  250,  60,  60,  255, 170, 100,  200, 240, 255);
	}
}
