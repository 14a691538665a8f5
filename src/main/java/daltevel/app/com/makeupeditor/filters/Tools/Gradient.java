/*
 * Renders linear, radial and multi-color gradients, and a colorize mode that recolors an image by
 * mapping each pixel's luminance onto a multi-color gradient. The constructor picks which
 * parameters exist for the effect type, and Apply, Draw and RandomValues all branch on that same
 * type, so the slots intPar, boolPar, colorPar and colorPalette mean different things per type.
 * Apply either takes the colorize path or paints the gradient through Draw onto a blank bitmap. In
 * both cases it then blends the result over a copy of the source when opacity is below 100.
 * Exceptions are swallowed, and Apply returns null on failure.
 */
package daltevel.app.com.makeupeditor.filters.Tools;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.RadialGradient;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Shader;

import daltevel.app.com.makeupeditor.activity.Globals;
import daltevel.app.com.makeupeditor.colorspace.PMS;
import daltevel.app.com.makeupeditor.filters.Filter;
import daltevel.app.com.makeupeditor.filters.Parameter.AngleParameter;
import daltevel.app.com.makeupeditor.filters.Parameter.BoolParameter;
import daltevel.app.com.makeupeditor.filters.Parameter.ColorParameter;
import daltevel.app.com.makeupeditor.filters.Parameter.IntParameter;
import daltevel.app.com.makeupeditor.filters.Parameter.OpacityParameter;
import daltevel.app.com.makeupeditor.util.MyImage;

public class Gradient extends Filter {

	public Gradient(EffectType filt) {
		effectType = filt;

		intPar[0] = new OpacityParameter();
		// For the multi-color types, intPar[2] holds the color count and boolPar[0] the
		// alternating flag; only MCGradient also gets an angle in intPar[1], since the colorize
		// gradient is a fixed horizontal lookup table.
		if (filt == EffectType.MCGradient) {
			intPar[1] = new AngleParameter();
			intPar[2] = new IntParameter("Color Count", "", 10, 2, 10);
			boolPar[0] = new BoolParameter("Alternating", false);

			colorPalette = new ColorParameter[10];
			colorPalette[0] = new ColorParameter(255, 0, 0);
			colorPalette[1] = new ColorParameter(255, 128, 0);
			colorPalette[2] = new ColorParameter(255, 255, 0);
			colorPalette[3] = new ColorParameter(128, 255, 0);
			colorPalette[4] = new ColorParameter(0, 255, 128);
			colorPalette[5] = new ColorParameter(0, 255, 255);
			colorPalette[6] = new ColorParameter(0, 128, 255);
			colorPalette[7] = new ColorParameter(0, 0, 255);
			colorPalette[8] = new ColorParameter(0, 128, 255);
			colorPalette[9] = new ColorParameter(0, 255, 255);
		} else if (filt == EffectType.MCGradientColorize) {
			intPar[2] = new IntParameter("Color Count", "", 4, 2, 10);
			boolPar[0] = new BoolParameter("Alternating", false);

			colorPalette = new ColorParameter[10];
			colorPalette[0] = new ColorParameter(0, 32, 64);
			colorPalette[1] = new ColorParameter(109, 33, 63);
			colorPalette[2] = new ColorParameter(210, 105, 30);
			colorPalette[3] = new ColorParameter(252, 94, 114);
			colorPalette[4] = new ColorParameter(219, 112, 147);
			colorPalette[5] = new ColorParameter(252, 127, 63);
			colorPalette[6] = new ColorParameter(0, 40, 104);
			colorPalette[7] = new ColorParameter(130, 12, 142);
			colorPalette[8] = new ColorParameter(0, 128, 255);
			colorPalette[9] = new ColorParameter(0, 255, 255);
		} else {
			// Both two-color types keep their pair in colorPar[0] and colorPar[1], with boolPar[0]
			// swapping them at draw time; only the linear one has an angle.
			if (filt == EffectType.Gradient) {
				intPar[1] = new AngleParameter();
				boolPar[0] = new BoolParameter("Swap Colors", false);
				colorPar[0] = new ColorParameter("Left Color", Color.rgb(0, 128, 255));
				colorPar[1] = new ColorParameter("Right Color", Color.rgb(128, 0, 128));
			} else if (filt == EffectType.RadialGradient) {
				boolPar[0] = new BoolParameter("Swap colors", false);
				colorPar[0] = new ColorParameter("Center Color", Color.rgb(0, 128, 255));
				colorPar[1] = new ColorParameter("Surround Color", Color.rgb(128, 0, 128));
			}
		}
	}

	private Bitmap ApplyGradientColorize(Bitmap srcImage) {
		int i, j, index, width, height, pix, palSize;
		float lum;
		int pal[];

		width = srcImage.getWidth();
		height = srcImage.getHeight();

		// Create gradient palette
		palSize = intPar[2].getValue();
		pal = getColorPalette(palSize);

		// Alternating copies each entry from two places back, so only the first two colors
		// survive, in a repeating pattern: with four colors a,b,c,d the palette becomes a,b,a,b.
		if (boolPar[0].value) { // Repeat colors
			for (i=0; i<palSize; i++)
				if (i > 1)
					pal[i] = pal[i-2];
		}

		// Draw gradient horizontally
		int MaxSize = Globals.MaxSize();
		// The palette is rendered once into a strip MaxSize wide and one pixel high, then read
		// back as a lookup table running from the first palette color at index 0 to the last at
		// MaxSize-1.
		Paint p = new Paint();
		p.setShader(new LinearGradient(0, 0, MaxSize, 0, pal, null, Shader.TileMode.CLAMP));
		Bitmap bmp = MyImage.NewImage(MaxSize, 1);
		Canvas canvas = new Canvas(bmp);
		canvas.drawRect(new RectF(0, 0, MaxSize, 1), p);
		int gradient[] = new int[MaxSize];
		int[] PixelBuffer = new int[width * height];
		bmp.getPixels(gradient, 0, MaxSize, 0, 0, MaxSize, 1);
		srcImage.getPixels(PixelBuffer, 0, width, 0, 0, width, height);

		// Map Image Colors to Gradient Palette Colors
		index = 0;
		for (j=0; j<height; j++) {
			for (i=0; i<width; i++) {
				pix = PixelBuffer[index];
				// The luminance weights sum to 1, so lum stays within 0..255 and the scaled index
				// within 0..MaxSize-1; black maps to entry 0 and white to the last, and with
				// MaxSize 1000 a mid-gray of 128 maps to index 501.
				lum = 0.2125f * ((pix >> 16) & 0xff) +
						    0.7154f * ((pix >> 8) & 0xff) +
						    0.0721f * (pix & 0xff);
				// The source alpha is kept, and only the RGB bits come from the gradient.
				PixelBuffer[index] = (PixelBuffer[index] & 0xff000000) | (gradient[(int)(lum * (MaxSize-1) / 255f)] & 0x00ffffff);
				index++;
			}
		}

		// Create new image from the modified PixelBuffer.
		Bitmap bmpnew = Bitmap.createBitmap(PixelBuffer, width, height, Bitmap.Config.ARGB_8888);

		int alpha = intPar[0].getValue();
		if (alpha < 100) {
			Bitmap result = MyImage.Clone(srcImage);
			p = new Paint();
			// The opacity percent is scaled to a paint alpha, so 50 gives 127, and the recolored
			// image is drawn over a copy of the source.
			p.setAlpha(alpha * 255 / 100);
			canvas = new Canvas(result);
			canvas.drawBitmap(bmpnew, 0, 0, p);
			bmpnew.recycle();
			bmpnew = result;
		}

		return bmpnew;
	}

	@Override
	public Bitmap Apply(Bitmap srcImage) {
		// A null source, or any exception on either path, yields null.
		if (srcImage != null)
		try {
			if (effectType == EffectType.MCGradientColorize)
				return ApplyGradientColorize(srcImage);

			int width = srcImage.getWidth();
			int height = srcImage.getHeight();
			Bitmap bmp = MyImage.NewImage(width, height);
			Canvas canvas = new Canvas(bmp);
			Draw(canvas, new Rect(0, 0, width, height));

			int alpha = intPar[0].getValue();
			// At full opacity the drawn gradient replaces the image outright, source pixels
			// included.
			if (alpha >= 100)
				return bmp;

			Bitmap result = MyImage.Clone(srcImage);
			Paint p = new Paint();
			p.setAlpha(alpha * 255 / 100);
			canvas = new Canvas(result);
			canvas.drawBitmap(bmp, 0, 0, p);
			bmp.recycle();

			return result;
		} catch (Exception e) {}
		return null;
	}

	public void Draw(Canvas canvas, Rect r) {
		try {
			if (effectType == EffectType.MCGradientColorize)
				return;

			int width = r.width();
			int height = r.height();
			float x0, y0, x1, y1, radius;
			// Integer division happens before the float conversion, so a width of 100 and a height
			// of 50 give a radius of 37.
			radius = (width + height) / 4;
			float centerX = (float) width / 2;
			float centerY = (float) height / 2;
			int color0 = 0, color1 = 0;
			int palette[];
			Paint p;
			Shader shader;

			if (effectType == EffectType.Gradient || effectType == EffectType.RadialGradient) {
				// When swapped, colorPar[1] becomes the start color and colorPar[0] the end color.
				if (boolPar[0].value) { // Swap
					color0 = colorPar[1].getValue();
				} else {
					color0 = colorPar[0].getValue();
				}
				if (boolPar[0].value) { // Swap
					color1 = colorPar[0].getValue();
				} else {
					color1 = colorPar[1].getValue();
				}
			}

			if (effectType == EffectType.RadialGradient) {
				shader = new RadialGradient(centerX, centerY, radius, color0, color1, Shader.TileMode.CLAMP); 
			} else {
				// The two endpoints lie one radius away from the center on either side, along the
				// angle. At 0 degrees the gradient runs left to right, and at 90 degrees it runs
				// top to bottom, since canvas y grows downward.
				double angle = intPar[1].getValue() * Math.PI / 180;
				x1 = centerX + ((float) Math.cos(angle) * radius);
				y1 = centerY + ((float) Math.sin(angle) * radius);
				x0 = centerX - ((float) Math.cos(angle) * radius);
				y0 = centerY - ((float) Math.sin(angle) * radius);

				if (effectType == EffectType.Gradient) {
					shader = new LinearGradient(x0, y0, x1, y1, color0, color1, Shader.TileMode.CLAMP);
				} else {
					int count = intPar[2].getValue();
					palette = getColorPalette(count);
					// This uses the same alternating rule as the colorize path.
					if (boolPar[0].value) { // Repeat colors
						for (int i=0; i<count; i++)
							if (i > 1)
								palette[i] = palette[i-2];
					}
					shader = new LinearGradient(x0, y0, x1, y1, palette, null, Shader.TileMode.CLAMP);
				}
			}
			p = new Paint();
			p.setShader(shader);
			canvas.drawRect(r, p);
		} catch (Exception e) {}
	}

	/**
	 * Presets the multi-color palette to an eight-color ramp from dark red through yellow to
	 * white; entries 8 and 9 keep their old values.
	 */
	public void FireGradient() {
		try {
			intPar[2].setValue(8);
			boolPar[0].value = false;
			colorPalette[0] = new ColorParameter(16, 0, 0);
			colorPalette[1] = new ColorParameter(128, 0, 0);
			colorPalette[2] = new ColorParameter(192, 0, 0);
			colorPalette[3] = new ColorParameter(255, 0, 0);
			colorPalette[4] = new ColorParameter(255, 128, 0);
			colorPalette[5] = new ColorParameter(255, 255, 0);
			colorPalette[6] = new ColorParameter(255, 255, 128);
			colorPalette[7] = new ColorParameter(255, 255, 255);
		} catch (Exception e) {}
	}

	@Override
	public void RandomValues(boolean SaveStatic) {
		if (intPar[1] != null) {
			// nextInt(9) gives 0..8, so the angle is a multiple of 45 from 0 to 360.
			intPar[1].setValue(rand.nextInt(9) * 45); // Angle
		}
		if (boolPar[0] != null) {
			boolPar[0].value = false; // Alternating or Swap
		}
		// The null check skips color slots that this effect type never filled.
		for (int i=0; i<colorPar.length; i++)
			if (colorPar[i] != null) {
				colorPar[i].setValue(PMS.RandomColor(rand));
			}
		if (effectType == EffectType.MCGradient || effectType == EffectType.MCGradientColorize) {
			if (effectType == EffectType.MCGradient)
				setRandomInt(2, 3, 10); // Number of colors
			else
				if (effectType == EffectType.MCGradientColorize)
					setRandomInt(2, 2, 6); // Number of colors
			boolPar[0].value = random(25); // Alternating colors
			// The constructor creates all ten palette entries for both multi-color types, so none
			// is null here.
			for (ColorParameter cp : colorPalette)
				cp.setValue(PMS.RandomColor(rand));
		}
	}

	public int getAngle() {
		return intPar[1].getValue();
    }

	public int getCount() {
		return intPar[2].getValue();
    }

	public void setAngle(int a) {
		intPar[1].setValue(a);
    }

	public void setColor(int i, int c) {
		// Indices outside 0..9, and types without a palette, are ignored; a missing entry is
		// created rather than updated.
		if (colorPalette != null)
			if (i >= 0 && i < 10) {
				if (colorPalette[i] == null)
					colorPalette[i] = new ColorParameter(c);
				else
					colorPalette[i].setValue(c);
			}
    }

	public void setCount(int c) {
		intPar[2].setValue(c);
    }

}
