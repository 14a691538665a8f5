/*
 * Defines a filter with one integer, one boolean and one color parameter, and three ways of
 * applying it that leave pixel colors unchanged. The first reads the bitmap into an int array,
 * unpacks and repacks each pixel, and builds a new ARGB_8888 bitmap. The second does the same
 * unpack and repack directly in a caller's array. The third draws the source over a new image
 * built from the color and boolean parameters.
 */
package daltevel.app.com.makeupeditor.filters;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;

import daltevel.app.com.makeupeditor.filters.Parameter.BoolParameter;
import daltevel.app.com.makeupeditor.filters.Parameter.ColorParameter;
import daltevel.app.com.makeupeditor.filters.Parameter.IntParameter;
import daltevel.app.com.makeupeditor.util.MyImage;

public class FilterTemplate extends Filter {

	public FilterTemplate() {
		effectType = EffectType.None;
		intPar[0] = new IntParameter("Int","",50,0,100);
		boolPar[0] = new BoolParameter("Bool", true);
		colorPar[0] = new ColorParameter("Color", Color.BLACK);
	}

	// Using getPixels() and createBitmap()
	@Override
	public Bitmap Apply(Bitmap src) {

		// Any exception is swallowed, so the caller gets null instead of a bitmap.
		Bitmap out = null;
		try {
			int rgb;
			int width = src.getWidth();
			int height = src.getHeight();
			int[] pixels = new int[width * height];
			int[] outpixels = new int[width * height];
			src.getPixels(pixels, 0, width, 0, 0, width, height);
			for (int y = 0; y < height; y++) {
				for (int x = 0; x < width; x++) {
					rgb = pixels[y * width + x];
					int alpha = Color.alpha(rgb);
					int red = Color.red(rgb);
					int green = Color.green(rgb);
					int blue = Color.blue(rgb);
					// Alpha goes back into the top byte and each channel into its own byte, so
					// each output pixel equals its input.
					outpixels[y * width + x] = alpha << 24 | red << 16  | green << 8 | blue; 
				}
			}
			out = Bitmap.createBitmap(outpixels, width,height, Bitmap.Config.ARGB_8888);
		} catch (Exception e) {
		}
		return out;
	}

	// In-place variant
	@Override
	public int[] Apply(int[] pixels, int width, int height){
		for (int y = 0; y < height; y++) {
			for (int x = 0; x < width; x++) {
				int rgb;
				try{
					rgb = pixels[y * width + x];
					// Masking with 0xff is needed because >> keeps the sign. For 0x80FF4020, the
					// shift by 24 gives 0xFFFFFF80, and the mask leaves alpha 0x80.
					int alpha = rgb >> 24 & 0xff; int red = rgb >> 16 & 0xff; int green = rgb >> 8 & 0xff; int blue = rgb & 0xff & 0xff;
					pixels[y*width + x] = alpha << 24 | red << 16 | green << 8 | blue;
				} catch(Exception e){}
				
			}
		}
		// The result lives in the passed array; the return value is always null.
		return null;
	}

	// Using canvas
	public Bitmap Apply2(Bitmap src) {

		Bitmap out = null;
		try {
			int width = src.getWidth();
			int height = src.getHeight();
			// The new image has the source's size, and its contents come from the color parameter
			// and the boolean flag.
			out = MyImage.NewImage(width, height, colorPar[0].getValue(), boolPar[0].value);
	
			Canvas c = new Canvas(out);
			
			Paint p = new Paint();
			p.setStyle(Paint.Style.FILL);
			p.setAntiAlias(true);
			
			// The default paint blends the source over the new image, so the background shows
			// where the source is transparent.
			c.drawBitmap(src, 0, 0, p);

		} catch (Exception e) {
			out = null;
		}

		return out;
	}

	
    @Override
    public void RandomValues(boolean noMax) {
       	super.RandomValues(noMax);
    }	
    
}
