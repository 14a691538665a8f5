/*
 * Builds a blocky cube. It crops a centered square whose side is an exact multiple of the block
 * size and pixelates it with a Pixelate filter. It then wraps the result with a Cube filter whose
 * face, transparency and background settings are copied from this filter's own parameters on each
 * call. Returns null for a null image, on any exception, or when any step yields nothing.
 */
package daltevel.app.com.makeupeditor.filters.D3Effects;

import android.graphics.Bitmap;
import android.graphics.Color;

import daltevel.app.com.makeupeditor.activity.Globals;
import daltevel.app.com.makeupeditor.filters.Filter;
import daltevel.app.com.makeupeditor.filters.Parameter.BackColorParameter;
import daltevel.app.com.makeupeditor.filters.Parameter.BoolParameter;
import daltevel.app.com.makeupeditor.filters.Parameter.IntParameter;
import daltevel.app.com.makeupeditor.filters.Parameter.TransparentParameter;
import daltevel.app.com.makeupeditor.filters.Stylize.Pixelate;
import daltevel.app.com.makeupeditor.util.MyImage;

public class Minecraft extends Filter {
	private Pixelate pixelate = new Pixelate(null);
	private Cube cube = new Cube();

	public Minecraft() {
		this.effectType = EffectType.Minecraft;
		intPar[0] = new IntParameter("Blocks", "", 100, 2, 100);
		boolPar[0] = new BoolParameter("Same image on each face", true);
		boolPar[1] = new TransparentParameter(true);
		colorPar[0] = new BackColorParameter(Color.BLACK);
		pixelate.boolPar[0].value = false;
		pixelate.boolPar[1].value = false;
	}

	@Override
	public Bitmap Apply(Bitmap img) {
		Bitmap out = null;
		if (img != null) {
			try {
				int w = img.getWidth(), h = img.getHeight();
				int size = intPar[0].getValue(); // number of blocks

				cube.boolPar[0].value = boolPar[0].value;
				cube.boolPar[1].value = boolPar[1].value;
				cube.colorPar[0].setValue(colorPar[0].getValue());

				Bitmap srcImg;
				int newSize, offsetX, offsetY;
				newSize = Math.min(w, h);
				if (boolPar[0].value) {
					// the image is drawn twice in each direction, so limit its size
					if (newSize * 2 > Globals.MaxSize())
						newSize = Globals.MaxSize() / 2;

				} else
					size *= 2; // one image spans the faces, so use twice as many blocks

				// E.g. a 1000x800 image with 100 blocks and same faces, with Globals.MaxSize() at
				// least 1600, gives BlockSize 8 and an 800 px area at offset (100, 0). With one
				// image across the faces the count doubles to 200, giving 4 px blocks. If the
				// count exceeds newSize, BlockSize is 0 and nothing is returned.
				int BlockSize = newSize / size; // size block
				int AreaSize = BlockSize * size;
				offsetX = (w - AreaSize) / 2;
				offsetY = (h - AreaSize) / 2;
				if (AreaSize > 0) {
					srcImg = MyImage.Clone(img, offsetX, offsetY, AreaSize, AreaSize);
					if (srcImg != null) {
						// The block size goes to Pixelate so its cells line up exactly with the
						// cropped area.
						pixelate.intPar[0].setValue(BlockSize, true);
						Bitmap pixImg = pixelate.Apply(srcImg);
						if (pixImg != null) {
							srcImg.recycle();
							Bitmap cubeImg = cube.Apply(pixImg);
							pixImg.recycle();
							out = cubeImg;
						}
					}
				}
			} catch (Exception e) {
				return null;
			}
		}
		return out;
	}

	@Override
	public void RandomValues(boolean preview) {
		super.RandomValues(preview);
		// Picks a block count of 4, 8, … 32 and forces Transparent on after the base class has
		// randomized the parameters.
		intPar[0].setValue(rand.nextInt(8) * 4 + 4);
		boolPar[1].value = true;
	}

}
