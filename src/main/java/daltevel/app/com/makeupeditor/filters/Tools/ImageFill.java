/*
 * Fills an image with one color, either by replacing it with a new solid or transparent image or
 * by tinting a copy of the source at the chosen opacity.
 */
package daltevel.app.com.makeupeditor.filters.Tools;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;

import daltevel.app.com.makeupeditor.colorspace.PMS;
import daltevel.app.com.makeupeditor.filters.Filter;
import daltevel.app.com.makeupeditor.filters.Parameter.ColorParameter;
import daltevel.app.com.makeupeditor.filters.Parameter.OpacityParameter;
import daltevel.app.com.makeupeditor.filters.Parameter.TransparentParameter;
import daltevel.app.com.makeupeditor.util.MyImage;
import daltevel.app.com.makeupeditor.util.Rectangle;

public class ImageFill extends Filter {

	public ImageFill() {
		effectType = EffectType.ImageFill;

		intPar[0] = new OpacityParameter();
		boolPar[0] = new TransparentParameter(false);
		colorPar[0] = new ColorParameter("Color", Color.WHITE);
	}

	@Override
	public Bitmap Apply(Bitmap srcImage) {
		Bitmap bmp;
		int alpha = intPar[0].getValue();
		// Transparent mode and full opacity need no source pixels, so a fresh image is built
		// instead of blending.
		if (boolPar[0].value || alpha == 100)
			bmp = MyImage.NewImage(srcImage, colorPar[0].getValue(), boolPar[0].value);
		else {
			bmp = MyImage.Clone(srcImage);
			// Opacity is scaled to 0..255, so 40 gives 102; at 0 the copy is returned unchanged.
			if (alpha > 0)
			Rectangle.FillRectangle(new Canvas(bmp), 0, 0, bmp.getWidth(), bmp.getHeight(), colorPar[0].getValue(), 255 * alpha / 100);
		}
		return bmp;
	}

	@Override
	public void RandomValues(boolean SaveStatic) {
		boolPar[0].value = false; // Transparent
		colorPar[0].setValue(PMS.RandomColor(rand)); // Color
	}
}
