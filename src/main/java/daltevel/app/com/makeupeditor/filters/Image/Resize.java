/*
 * Scales a bitmap, either by a preset percentage chosen from a list or to an explicit pixel width
 * and height, optionally deriving the height from the width. The chosen size passes through
 * MyImage.GetMaxSize before resizing. Apply returns null when the final size equals the input size
 * or when anything throws.
 */
package daltevel.app.com.makeupeditor.filters.Image;

import android.graphics.Bitmap;
import android.graphics.Point;

import daltevel.app.com.makeupeditor.activity.Globals;
import daltevel.app.com.makeupeditor.filters.Filter;
import daltevel.app.com.makeupeditor.filters.Parameter.BoolParameter;
import daltevel.app.com.makeupeditor.filters.Parameter.IntParameter;
import daltevel.app.com.makeupeditor.filters.Parameter.ListParameter;
import daltevel.app.com.makeupeditor.util.MyImage;

public class Resize extends Filter {
	
	// Member Variables ===========================================================================
	
	private final int[] percentage = new int[] {
		90, 80, 75, 70, 60, 50, 40, 30, 25, 20, 10 
	};
	
	// Constructors ===============================================================================
	
	public Resize() {
		effectType = EffectType.Resize;

		intPar[0] = new IntParameter("Width", "px", 100, 1, Globals.MaxSize());
		intPar[1] = new IntParameter("Height", "px", 100, 1, Globals.MaxSize());
		boolPar[0] = new BoolParameter("Keep aspect ratio", true);
		// List entry 0 is blank and selects the pixel fields; entry i above 0 maps to percentage[i
		// - 1].
		listPar[0] = new ListParameter("Percentage", 0, new String[] {
				"", "90%", "80%", "75%", "70%", "60%", "50%", "40%", "30%", "25%", "20%", "10%"
			}, false);
	}
	
	public Resize(boolean defaultSize) {
		this();
		// Index 6 is the "50%" entry, which reads percentage[5] = 50.
		listPar[0].setValue(6);
	}
	
	// Methods ====================================================================================
	
	@Override
	public Bitmap Apply(Bitmap bmp) {
		if (bmp != null) {
			try {
				int w = bmp.getWidth(), h = bmp.getHeight();
				Point p;
				int index = listPar[0].getValue();
				if (index > 0) {
					// Both axes read the same element because --index yields index - 1, so index 3
					// on a 400x300 image gives 300x225.
					p = new Point(w * percentage[index - 1] / 100,
							h * percentage[--index] / 100);
				} else {
					int width = intPar[0].getValue();
					// With the aspect flag, height is width * h / w in integer math, so width 200
					// on a 400x300 image gives 150.
					p = new Point(width, boolPar[0].value ? width * h / w : intPar[1].getValue());
				}
				p = MyImage.GetMaxSize(p.x, p.y);
				if (p.x != w || p.y != h) {
					return MyImage.Resize(bmp, p.x, p.y);
				}
			} catch (Exception e) {
			}
		}
		return null;
	}
	
	@Override
	public void RandomValues(boolean def) {
		// nextInt(20) * 10 + 10 yields multiples of ten from 10 to 200, which setValue then clamps
		// to the parameter bounds.
		intPar[0].setValue(rand.nextInt(20) * 10 + 10);
		intPar[1].setValue(rand.nextInt(20) * 10 + 10);
		boolPar[0].value = true;
	}
}
