/*
 * Scatters non-overlapping water drops over a copy of the image and returns the result. Apply
 * picks random positions and sizes and rejects any whose square box intersects a drop already
 * placed. Each accepted spot is handed to the WaterDrop helper to paint. When Round is off, the
 * drops go onto a blank layer instead; the Curls filter distorts that layer before it is drawn
 * over the copy. Any exception makes Apply return null.
 */
package daltevel.app.com.makeupeditor.filters.Render;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;

import daltevel.app.com.makeupeditor.filters.Distort.Curls;
import daltevel.app.com.makeupeditor.filters.Filter;
import daltevel.app.com.makeupeditor.filters.Parameter.BoolParameter;
import daltevel.app.com.makeupeditor.filters.Parameter.IntParameter;
import daltevel.app.com.makeupeditor.util.MyImage;

public class WaterDrops extends Filter {

	private WaterDrop waterDrop = new WaterDrop();
	
	private Curls curls = new Curls();
	
	public WaterDrops() {

		effectType = EffectType.WaterDrops;

		intPar[0] = new IntParameter("Size", "%", 20, 1, 100);
		intPar[1] = new IntParameter("Density", "%", 50, 1, 100);

		boolPar[0] = new BoolParameter("Add highlight", true);
		boolPar[1] = new BoolParameter("Round", true);

		// Fixed settings for the first two integer parameters of the internal Curls filter.
		curls.intPar[0].setValue(4);
		curls.intPar[1].setValue(8);
	}

	@Override
	public Bitmap Apply(Bitmap bitmap) {
		Bitmap resultBitmap = null;
		try {
			int width = bitmap.getWidth();
			int height = bitmap.getHeight();

			waterDrop.boolPar[0].value = boolPar[0].value;
			
			resultBitmap = MyImage.Clone(bitmap);
			
			// non-round drops are drawn on a separate layer that gets curled afterwards
			Bitmap workBitmap = boolPar[1].value ? null : MyImage.NewImage(width, height);
					
			Canvas canvas = new Canvas(workBitmap == null ? resultBitmap : workBitmap);
			
			
			int minSize = 20;
			// Example: Size 20 on a 1000x800 image gives maxSize 160 and maxSize2 180, so the drop
			// size below falls in 90..179.
			int maxSize = intPar[0].getValue() * Math.min(width, height) / 100;
			int maxSize2 = minSize + maxSize;
			// Density 50 asks for 100 drops, with up to 100 tries per wanted drop before the loop
			// stops with fewer.
			int count = intPar[1].getValue() * 2;
			Rect[] rects = new Rect[count];
			int placed = 0;
			int maxTry = count * 100;
			
			for(int i = 0; i < maxTry; i++){
				if(placed == count)
					break;
				
				int x = rand.nextInt(width);
				int y = rand.nextInt(height);
				int size = maxSize2 / 2 + rand.nextInt(maxSize2 / 2);
				
				if(size < minSize)
					size = minSize;
				
				// The collision box is a square at 80% of the drop size, anchored at (x, y) and
				// extending right and down.
				int size2 = size * 8 / 10;
				Rect newRect = new Rect(x, y, x + size2, y + size2);
				
				boolean collides = false;
				for(int j = 0; j < placed; j++){
					if(Rect.intersects(rects[j], newRect)){
						collides = true;
						break;
					}
				}
				if(!collides){
					waterDrop.ApplyDrop(canvas, bitmap, x, y, width, height, size);
					rects[placed] = new Rect(x, y, x + size2, y + size2);
					placed++;
				}
			}
			
			
			// Only the non-round path has a separate layer; both temporary bitmaps are recycled
			// once composited.
			if(workBitmap != null){
				Bitmap curl = curls.Apply(workBitmap);
				workBitmap.recycle();
				
				canvas = new Canvas(resultBitmap);
				canvas.drawBitmap(curl, 0, 0, null);
				curl.recycle();
			}
			
		} catch (Exception e) {
			resultBitmap = null;
		}
		return resultBitmap;
	}

	@Override
	public void RandomValues(boolean force) {
		// Randomizes Size within 10..25 and Density within 50..100, always turns the highlight on,
		// and flips a coin for Round.
		setRandomInt(0, 10, 25);
		setRandomInt(1, 50, 100);
		
		boolPar[0].value = true;
		boolPar[1].value = rand.nextBoolean();
	}

}
