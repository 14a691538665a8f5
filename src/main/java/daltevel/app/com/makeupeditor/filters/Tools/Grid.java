/*
 * Holds the editor's grid settings: cell size in pixels, whether the grid is shown, whether points
 * snap to it, and its color. The getters read the parameters directly, so the editor always sees
 * the current values.
 */
package daltevel.app.com.makeupeditor.filters.Tools;

import android.graphics.Color;

import daltevel.app.com.makeupeditor.filters.Filter;
import daltevel.app.com.makeupeditor.filters.Parameter.BoolParameter;
import daltevel.app.com.makeupeditor.filters.Parameter.ColorParameter;
import daltevel.app.com.makeupeditor.filters.Parameter.IntParameter;

// Grid properties for the editor view: the picture itself is not changed
public class Grid extends Filter {

	// Constructors ===============================================================================

	public Grid() {
		effectType = EffectType.Grid;

		intPar[0] = new IntParameter("Size", "px", 50, 5, 500);
		boolPar[0] = new BoolParameter("Show grid", true);
		boolPar[1] = new BoolParameter("Snap to grid", false);
		colorPar[0] = new ColorParameter("Color", Color.BLACK);
	}

	// Methods ====================================================================================

	public int getColor() {
		return colorPar[0].getValue();
	}

	/**
	 * The size is in pixels and stays within 5..500, 50 by default.
	 */
	public int getSize() {
		return intPar[0].getValue();
	}

	public boolean showGrid() {
		return boolPar[0].value;
	}

	public boolean snapToGrid() {
		return boolPar[1].value;
	}

}
