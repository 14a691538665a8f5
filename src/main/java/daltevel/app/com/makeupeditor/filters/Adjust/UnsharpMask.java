/*
 * Sharpens or adds a glow to a bitmap by blending each pixel with a Gaussian-blurred copy. The
 * constructor chooses the parameter set by effect type: Glow and NeonGlow get strength, radius,
 * threshold and a color, and every other type gets amount, radius and threshold. For NeonGlow,
 * Apply first tints an inverted clone with FilterNeonGlow and blurs that. Each channel then either
 * adds the blur (glow) or is pushed away from it above the threshold (sharpen), and the result is
 * a new ARGB_8888 bitmap. Any exception yields null.
 */
package daltevel.app.com.makeupeditor.filters.Adjust;

import android.graphics.Bitmap;

import daltevel.app.com.makeupeditor.colorspace.PMS;
import daltevel.app.com.makeupeditor.filters.Blur.GaussianBlur;
import daltevel.app.com.makeupeditor.filters.Filter;
import daltevel.app.com.makeupeditor.filters.Parameter.ColorParameter;
import daltevel.app.com.makeupeditor.filters.Parameter.IntParameter;
import daltevel.app.com.makeupeditor.util.MyImage;

public class UnsharpMask extends Filter {

	public UnsharpMask(EffectType type) 
	{
		this.effectType = type;
		
		if ((type == EffectType.Glow)||(type == EffectType.NeonGlow))
		{
			intPar[0]= new IntParameter("Strength", "", 20, 0, 100);
			intPar[1]= new IntParameter("Radius", "px", 80, 5, 100, true);
        	intPar[2]= new IntParameter("Threshold", "", 0, 0, 100, true);
        	colorPar[0] = new ColorParameter("Color", 0x75d41e, type==EffectType.Glow);
		}
		else
		{
			intPar[0]= new IntParameter("Amount", "", 20, 0, 100);
	        intPar[1]= new IntParameter("Radius", "px", 30, 1, 100);
	        intPar[2]= new IntParameter("Threshold", "", 0, 0, 100);
		}
	}
	
	
	/**
	 * Inverts each RGB channel in place and scales it by the chosen color, keeping alpha; a red of
	 * 55 inverts to 200 and, with color red 0x75 (117), becomes 117*200/255 = 91. It mutates the
	 * bitmap it is given.
	 */
	private void FilterNeonGlow(Bitmap image)
	{
		try
		{
			int w = image.getWidth();
			int h = image.getHeight();

	        int[] intPixels = new int[w * h];

	        
	        // The stride equals the width, so row y starts at index y*w in the array.
	        image.getPixels(intPixels, 0, w, 0, 0, w, h);
	        
	        int r,g,b,p;
	        
	        int r0 = colorPar[0].getRed();
	        int g0 = colorPar[0].getGreen();
	        int b0 = colorPar[0].getBlue();
	        
	        //Apply filter 
	        int xSize = w;
	        int ySize = h;
	        for (int y = 0; y < ySize; y++) 
	        {
	            for (int x = 0; x < xSize; x++)
	            {
	            	 p=intPixels[y * xSize + x];
	            	 
	            	 r = 255 - ((p >> 16) & 0xff);
		             g = 255 - ((p >> 8) & 0xff);
		             b = 255 - (p & 0xff);
		            	 
		             r = r0 * r / 255;
		             g = g0 * g / 255;
		             b = b0 * b / 255;
		            	 
		             intPixels[y * xSize + x] = 0xff000000 & p | (r << 16) & 0x00ff0000 | (g << 8) & 0x0000ff00 |  b & 0X000000ff;
	               }
	        }
	        
	        image.setPixels(intPixels, 0, w, 0, 0, w, h);
		}
		catch (Exception e) {
		}
	}

	
	@Override
	public Bitmap Apply(Bitmap image) {
		return Apply(image, null);
	}
	
	public Bitmap Apply(Bitmap image, Bitmap colorpattern) {

		Bitmap filteredImage = null;
			try
			{
				int amount = intPar[0].getValue();
				int radius = intPar[1].getValue();
				int threshold = intPar[2].getValue();

				int w = image.getWidth();
				int h = image.getHeight();

		        int intPixelsOrig[] = new int[w * h];
		        int intPixelsBlur[] = new int[w * h];
		        
		        if (this.effectType == EffectType.NeonGlow)
		        {
		        	// The tint runs on a clone so the caller's bitmap keeps its pixels.
		        	Bitmap neonimage = MyImage.Clone(image); 
		        	FilterNeonGlow(neonimage);
		        
		        	Bitmap blurred = new GaussianBlur(radius).Apply(neonimage);
		        
		        	// Both pixel arrays are filled before their bitmaps are disposed, so the blend
		        	// loop only touches the arrays.
		        	neonimage.getPixels(intPixelsOrig, 0, w, 0, 0, w, h);
		        	MyImage.DisposeBitmap(neonimage);
		        
		        	blurred.getPixels(intPixelsBlur, 0, w, 0, 0, w, h);
		        	MyImage.DisposeBitmap(blurred);
		        }
		        else
		        {
		        	Bitmap blurred = new GaussianBlur(radius).Apply(image);
		        	   
		        	// Outside NeonGlow, the originals are read straight from the input, which is
		        	// left unchanged.
		        	image.getPixels(intPixelsOrig, 0, w, 0, 0, w, h);
		        
		        	blurred.getPixels(intPixelsBlur, 0, w, 0, 0, w, h);
		        	MyImage.DisposeBitmap(blurred);
		        }


		        int r0,r1,g0,g1,b0,b1;
		        int p;
		        
		        int outPixels[] = new int[w * h];
		        
		        int xSize = w;
		        int ySize = h;
		        for (int y = 0; y < ySize; y++) 
		        {
		            for (int x = 0; x < xSize; x++) 
		            {
                    	p=intPixelsOrig[y * xSize + x];

                        r0 = (p >> 16) & 0xff;
		                g0 = (p >> 8) & 0xff;
		                b0 = p & 0xff;
		                
                    	p=intPixelsBlur[y * xSize + x];

		                r1 = (p >> 16) & 0xff;
		                g1 = (p >> 8) & 0xff;
		                b1 = p & 0xff; 
		            	 
		            	if ((effectType == EffectType.Glow)||(effectType == EffectType.NeonGlow))
		            	{
		            		
		            	    // Glow adds amount percent of the blur on top of an amount-percent
		            	    // boost of the original; with amount 20, r0 100 and r1 200 this gives
		            	    // (100*120+200*20)/100 = 160, clamped to 0..255.
		            	    r0 = Math.max(0, Math.min(255, (r0 * (amount + 100) + r1 * amount)/100));
		            	    g0 = Math.max(0, Math.min(255, (g0 * (amount + 100) + g1 * amount)/100));
		            	    b0 = Math.max(0, Math.min(255, (b0 * (amount + 100) + b1 * amount)/100));
		            	    
		            	}
		            	else
		            	{
		                     // Sharpening moves a channel away from its blurred value by amount
		                     // tenths, and only where the difference reaches the threshold; with
		                     // amount 8, r0 120 and r1 100 it gives (2160-800)/10 = 136. Threshold
		                     // 0 affects every pixel.
		                     if (Math.abs (r0 - r1) >= threshold) 
		                         r0 = Math.max (0, Math.min (255, (r0 * (amount + 10) - r1 * amount)/10));
		                     
		                     if (Math.abs (g0 - g1) >= threshold) 
		                         g0 = Math.max (0, Math.min (255, (g0 * (amount + 10) - g1 * amount)/10));
		                     
		                     if (Math.abs (b0 - b1) >= threshold) 
		                         b0 = Math.max (0, Math.min (255, (b0 * (amount + 10) - b1 * amount)/10));
		                }

		            	// Alpha comes from the pattern at the same coordinates when one is given,
		            	// otherwise from the original pixel; a pattern smaller than w by h makes
		            	// getPixel throw, and the catch then returns null.
		            	if (colorpattern!=null)
		            		outPixels[y * xSize + x] = 0x000000ff & b0 | (0x0000ff00 & (g0 << 8) | (0x00ff0000 & (r0 << 16) | 0xFF000000 & colorpattern.getPixel(x,y)));
		            	else
		            		outPixels[y * xSize + x] = 0x000000ff & b0 | (0x0000ff00 & (g0 << 8) | (0x00ff0000 & (r0 << 16) | 0xFF000000 & intPixelsOrig[y * xSize + x]));
	                }
		        }
	        
				filteredImage = Bitmap.createBitmap(outPixels, w, h, Bitmap.Config.ARGB_8888);
			}
			catch (Exception e) {
			}
			
			return filteredImage;
		}
		
		
		@Override
		public void RandomValues(boolean showtooltip)
		{
	        // Threshold goes back to 0 so every pixel is sharpened, and the color is randomized
	        // only when a color parameter exists, which the constructor sets up just for the glow
	        // types.
	        setRandomInt (0, 10, 50);
	        setRandomInt (1, 10, 60);
	        intPar[2].setValue(0);
	        if (colorPar[0] != null) colorPar[0].setValue(PMS.RandomColor(rand));

		}
}
