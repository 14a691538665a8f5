/*
 * Renders the image onto a cone through MapImage's MapCone1 mapping. When Transparent is off, it
 * draws that result over a new image filled with the background color and recycles the
 * intermediate bitmap. A null input or any exception yields null.
 */
package daltevel.app.com.makeupeditor.filters.D3Effects;

import android.graphics.Bitmap;
import android.graphics.Canvas;

import daltevel.app.com.makeupeditor.filters.Filter;
import daltevel.app.com.makeupeditor.filters.Parameter.BackColorParameter;
import daltevel.app.com.makeupeditor.filters.Parameter.TransparentParameter;
import daltevel.app.com.makeupeditor.util.MyImage;

public class Cone extends Filter {

	public Cone() {
		this.effectType = EffectType.Cone;
		boolPar[0] = new TransparentParameter(true);
		colorPar[0] = new BackColorParameter();
	}

	@Override
	public Bitmap Apply(Bitmap img) {
		Bitmap out = null;
		if (img != null) {
			try {
				MapImage map = new MapImage(EffectType.MapCone1);
				out = map.Apply(img);
				boolean transparent = boolPar[0].value;
				if (!transparent) {
					Bitmap result = MyImage.NewImage(out, colorPar[0].getValue(), false);
					Canvas c = new Canvas(result);
					c.drawBitmap(out, 0, 0, null);
					out.recycle();
					out = result;
				}
			} catch (Exception e) {
				out = null;
			}
		}
		return out;
	}

}
