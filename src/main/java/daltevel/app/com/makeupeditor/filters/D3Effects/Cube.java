/*
 * Wraps MapImage's MapCube1 mapping, either feeding it the picture directly or first building a
 * 2x2 tiling of a centered square crop, so every face shows the same picture. When Transparent is
 * off, the result is flattened onto the background color and the intermediate bitmap is recycled.
 * A null input or any exception yields null.
 */
package daltevel.app.com.makeupeditor.filters.D3Effects;

import android.graphics.Bitmap;
import android.graphics.Canvas;

import daltevel.app.com.makeupeditor.activity.Globals;
import daltevel.app.com.makeupeditor.filters.Filter;
import daltevel.app.com.makeupeditor.filters.Parameter.BackColorParameter;
import daltevel.app.com.makeupeditor.filters.Parameter.BoolParameter;
import daltevel.app.com.makeupeditor.filters.Parameter.TransparentParameter;
import daltevel.app.com.makeupeditor.util.MyImage;

public class Cube extends Filter {
	public Cube() {
		this.effectType = EffectType.Cube;
		boolPar[0] = new BoolParameter("Same image on each face", true);
		boolPar[1] = new TransparentParameter(true);
		colorPar[0] = new BackColorParameter();
	}

	@Override
	public Bitmap Apply(Bitmap img) {
		Bitmap out = null;
		if (img != null) {
			try {
				int w = img.getWidth(), h = img.getHeight();
				MapImage map;
				map = new MapImage(EffectType.MapCube1);
				boolean sameOnFaces = boolPar[0].value;
				if (sameOnFaces) {
					// The tile side is the shorter image side, capped at half of Globals.MaxSize()
					// so the 2x2 sheet fits; e.g. 800x600 with a limit of 1000 gives a 500 px tile
					// cropped at offset (150, 50).
					int newSize = Math.min(w, h);
					if (newSize * 2 > Globals.MaxSize())
						newSize = Globals.MaxSize() / 2;
					
					int offsetX = (w - newSize) / 2;
					int offsetY = (h - newSize) / 2;

					Bitmap face, faces;
					face = MyImage.Clone(img, offsetX, offsetY, newSize, newSize);
					faces = MyImage.NewImage(newSize * 2, newSize * 2);
					Canvas canvas = new Canvas(faces);
					// Four copies fill the quadrants, so whichever region the cube mapping samples
					// holds the same picture.
					canvas.drawBitmap(face, 0, 0, null);
					canvas.drawBitmap(face, newSize, 0, null);
					canvas.drawBitmap(face, 0, newSize, null);
					canvas.drawBitmap(face, newSize, newSize, null);
					face.recycle();

					out = map.Apply(faces);
					faces.recycle();
				} else
					out = map.Apply(img);

				boolean transparent = boolPar[1].value;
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
