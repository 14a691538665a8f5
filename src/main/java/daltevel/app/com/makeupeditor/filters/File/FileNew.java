/*
 * Creates a new blank image and ignores the input bitmap. The size comes either from the two pixel
 * parameters or from a preset list entry, and the fill color and transparent flag go to the image
 * maker.
 */
package daltevel.app.com.makeupeditor.filters.File;

import android.graphics.Bitmap;
import android.graphics.Color;

import daltevel.app.com.makeupeditor.activity.Globals;
import daltevel.app.com.makeupeditor.colorspace.PMS;
import daltevel.app.com.makeupeditor.filters.Filter;
import daltevel.app.com.makeupeditor.filters.Parameter.ColorParameter;
import daltevel.app.com.makeupeditor.filters.Parameter.IntParameter;
import daltevel.app.com.makeupeditor.filters.Parameter.ListParameter;
import daltevel.app.com.makeupeditor.filters.Parameter.TransparentParameter;
import daltevel.app.com.makeupeditor.util.MyImage;

public class FileNew extends Filter
{
	/**
	 * Index k holds the size for preset list entry k + 1, so these arrays must stay parallel to
	 * the labels; for example entry 4, "640 × 480", reads presetWidths[3] = 640 and
	 * presetHeights[3] = 480.
	 */
	private final int[] presetWidths = { 32, 64, 100, 640, 480, 800, 600, 1024, 768, 1600, 1200 };
	private final int[] presetHeights = { 32, 64, 100, 480, 640, 600, 800, 768, 1024, 1200, 1600 };
	

	public FileNew()
	{
		effectType = Filter.EffectType.FileNew;

		intPar[0] = new IntParameter("Horizontal", "px", 1600, 1, Globals.MaxSize());
		intPar[1] = new IntParameter("Vertical", "px", 1200, 1, Globals.MaxSize());
		boolPar[0] = new TransparentParameter(false);
		colorPar[0] = new ColorParameter("Color", Color.WHITE);
		// Entry 0 has an empty label and means the custom Horizontal and Vertical values are used.
		listPar[0] = new ListParameter("Preset", 0, new String[] {
			"", "32 \u00D7 32", "64 \u00D7 64", "100 \u00D7 100",
			"640 \u00D7 480", "480 \u00D7 640", "800 \u00D7 600", "600 \u00D7 800",
			"1024 \u00D7 768", "768 \u00D7 1024", "1600 \u00D7 1200", "1200 \u00D7 1600" }, false );
	}


	@Override
	public Bitmap Apply(Bitmap _img)
	{
		int i = listPar[0].getValue();
		int w = i == 0 ? intPar[0].getValue() : presetWidths[i - 1];
		int h = i == 0 ? intPar[1].getValue() : presetHeights[i - 1];
		return MyImage.NewImage(w, h, colorPar[0].getValue(), boolPar[0].value);
	}
	

	@Override
	public void RandomValues(boolean _strong)
	{	// keep the size, only randomize the color (no super.RandomValues)
		// Transparency is cleared before a random color is picked, and width, height and preset
		// are left as they are.
		boolPar[0].value = false;
		colorPar[0].setValue(PMS.RandomColor(rand));
	}
}
