/*
 * Shifts each ARGB channel of a pixel array by its own percentage, with an optional left-to-right
 * fade of alpha. Apply reads the four int parameters and passes each channel byte through the
 * inherited getValue. It then repacks the pixels in place and returns the same array.
 */
package daltevel.app.com.makeupeditor.filters.Adjust;

import daltevel.app.com.makeupeditor.filters.Parameter.BoolParameter;
import daltevel.app.com.makeupeditor.filters.Parameter.IntParameter;

public class RedGreenBlue extends ARGBBase {

	public RedGreenBlue() 
	{
		super();
		this.effectType = EffectType.RedGreenBlue;
		
		// All four corrections default to 0, so a freshly built filter takes the null branch in
		// Apply until one of them is changed.
		intPar[0]= new IntParameter("Red", "%", 0, -100, 100);
		intPar[1]= new IntParameter("Green", "%", 0, -100, 100);
		intPar[2]= new IntParameter("Blue", "%", 0, -100, 100);
		intPar[3]= new IntParameter("Alpha", "%", 0, -100, 100);
		boolPar[0] = new BoolParameter("Gradient", false, true);
	}
		
		
		@Override
		public int[] Apply(int[] pixels, int width, int height) {
			
			try
			{
				int rCor = intPar[0].getValue();
				int gCor = intPar[1].getValue();
				int bCor = intPar[2].getValue();
				int aCor = intPar[3].getValue();
				
				// When every correction is zero the method returns null rather than the untouched
				// array.
				if ((rCor == 0) && (gCor == 0) && (bCor == 0) && (aCor == 0)) pixels=null;
				else
				{
	   			
	   			 for(int i=0; i<pixels.length; i++)
	   			 {
	   				 int p = pixels[i];
	   				 
	   				  int rval = getValue((p >> 16) & 0xFF, rCor);
	   			      int gval = getValue((p >> 8) & 0xFF, gCor); 
	   				  int bval = getValue(p & 0xFF, bCor);
	   			      int aval = getValue((p >> 24) & 0xFF, aCor); 
	
	   				  // Alpha is scaled by column; the multiply happens before the divide, so with
	   				  // aval 200 and width 101, column 50 gives 200*50/100 = 100, column 0 gives 0
	   				  // and column 100 keeps 200.
	   				  if (boolPar[0].value) aval = aval * (i % width)/(width-1);
	   				  
	   				pixels[i] = (aval << 24) & 0xFF000000 | (rval << 16) & 0xFF0000   | (gval << 8) & 0xFF00  |  bval & 0xFF;
	   			 }
				}
			}
			catch (Exception e) {
				
			}
			return pixels;
		}
		
		
		@Override
		public void RandomValues(boolean randomColors) {
			// keep the gradient setting when randomizing
			boolean savedGradient = boolPar[0].value;
			super.RandomValues(randomColors);
			boolPar[0].value = savedGradient;
		}

	}
