/*
 * Sharpens a bitmap by handing it to an UnsharpMask built with amount 8, radius 8 and threshold 0;
 * an exception from that call yields null.
 */
package daltevel.app.com.makeupeditor.filters.Adjust;

import android.graphics.Bitmap;

import daltevel.app.com.makeupeditor.filters.Filter;

public class Sharpen extends Filter {

	private UnsharpMask unsharpMask = null;
	
	public Sharpen() {

		this.effectType = EffectType.Sharpen;
		
		unsharpMask = new UnsharpMask(EffectType.UnsharpMask);
		// These values replace the UnsharpMask defaults of 20, 30 and 0 set by its constructor.
		unsharpMask.intPar[0].setValue(8);
		unsharpMask.intPar[1].setValue(8);
		unsharpMask.intPar[2].setValue(0);
	}
	
	@Override
	public Bitmap Apply(Bitmap image) {

		Bitmap filteredImage = null;
			try
			{
				filteredImage = unsharpMask.Apply (image);
			}
			catch (Exception e) {

			}
			return filteredImage;
	}
}
