/*
 * Mirrors the image across a cut placed at X percent of the width, or of the height when Vertical
 * is set. The part before the cut is kept and reflected after it, so the output side is twice the
 * cut length. If that exceeds the global maximum size, the source is halved once and the cut is
 * recomputed.
 */
package daltevel.app.com.makeupeditor.filters.Reflection;

import android.graphics.Bitmap;

import daltevel.app.com.makeupeditor.activity.Globals;
import daltevel.app.com.makeupeditor.filters.Filter;
import daltevel.app.com.makeupeditor.filters.Parameter.BoolParameter;
import daltevel.app.com.makeupeditor.filters.Parameter.IntParameter;

public class Mirror extends Filter {

	public Mirror() {
		effectType = EffectType.Mirror;

		intPar[0] = new IntParameter("X", "%", 50, 0, 100);
		boolPar[0] = new BoolParameter("Vertical", false);
	}

	@Override 
	public Bitmap Apply(Bitmap bitmap) {
        Bitmap bitmapFull = null;
		try
		{
			int w = bitmap.getWidth();	
			int h = bitmap.getHeight();
            int x = intPar[0].getValue();
            boolean vertical = boolPar[0].value;
			// For w = 800: X = 50 gives coord 400 and w2 = 800, while X = 80 gives coord 640 and
			// w2 = 1280, dropping the source's last 20%.
			int coord = ((vertical) ? h : w) * x / 100;
			int w2 = vertical ? w : 2 * coord;
			int h2 = vertical ? 2 * coord : h;
            int maxSize = Globals.MaxSize();
            Bitmap bitmapSmall = null;
            // Only one halving is done, so a large X can still produce a size above maxSize.
            if (w2 > maxSize || h2 > maxSize)
            {
                w /= 2; h /= 2;
                bitmapSmall = Bitmap.createScaledBitmap(bitmap, w, h, true);

                // Calculate parameters again
                coord = ((vertical) ? h : w) * x / 100;
                w2 = vertical ? w : 2 * coord;
                h2 = vertical ? 2 * coord : h;
            }

            int[] rgbIn = new int[w * h];
			if (bitmapSmall == null)
				bitmap.getPixels(rgbIn, 0, w, 0, 0, w, h);
            else
                bitmapSmall.getPixels(rgbIn, 0, w, 0, 0, w, h);
            int[] rgbOut = new int[w2 * h2];

			// With X = 0, coord is 0 and the output has no pixels, so createBitmap throws and the
			// catch returns null.
			if (vertical)
			{
				for(int i = 0; i < coord; i++)
				{
					for (int j = 0; j < w; j++)
					{
						int val = rgbIn[i * w + j];
						rgbOut[i * w2 + j] = val;
						rgbOut[(h2 - 1 - i) * w2 + j] = val;
					}
				}
			}
			else
			{
				for(int i = 0; i < h; i++)
				{
					for (int j = 0; j < coord; j++)
					{
						int val = rgbIn[i * w + j];
						rgbOut[i * w2 + j] = val;
						rgbOut[i * w2 + w2 - 1 - j] = val;
					}
				}
			}

            if (bitmapSmall != null)
                    bitmapSmall.recycle();
            bitmapFull = Bitmap.createBitmap(rgbOut, w2, h2, Bitmap.Config.ARGB_8888);
        }
		catch(Exception e) { }
		return bitmapFull;
    }

    @Override
    public void RandomValues(boolean base) {
        super.RandomValues(base);
        // Narrows the random X to the 40 and 80 bounds so the cut is never near an edge.
        setRandomInt(0, 40, 80);
    }

}
