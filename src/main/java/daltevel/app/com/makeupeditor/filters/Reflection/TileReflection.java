/*
 * Distorts the image into a grid of lens-like tiles tilted by an angle. For each output pixel, ten
 * offset sample points are rotated into the tile frame and warped by a tangent whose period is the
 * square size. They are then rotated back and wrapped around the image edges. The ten samples are
 * averaged per channel.
 */
package daltevel.app.com.makeupeditor.filters.Reflection;

import android.graphics.Bitmap;
import android.graphics.PointF;

import daltevel.app.com.makeupeditor.filters.Filter;
import daltevel.app.com.makeupeditor.filters.Parameter.AngleParameter;
import daltevel.app.com.makeupeditor.filters.Parameter.IntParameter;

public class TileReflection extends Filter {

	public TileReflection() {
		effectType = EffectType.TileReflection;

		intPar[0] = new AngleParameter(30, -45, 45);
		intPar[1] = new IntParameter("Square Size", "px", 40, 2, 200);
		intPar[2] = new IntParameter("Curvature", 8, -20, 20);
	}

	@Override 
	public Bitmap Apply(Bitmap bitmap) {
		Bitmap bitmap2 = null;
		try
		{
			int w = bitmap.getWidth();	
			int h = bitmap.getHeight();

			int[] rgbIn = new int[w * h];
			int[] rgbOut = new int[w * h];
			bitmap.getPixels(rgbIn, 0, w, 0, 0, w, h);

			float xCenter = w / 2f;
			float yCenter = h / 2f;
			float sin = (float)Math.sin(intPar[0].getValue() * Math.PI / 180);
			float cos = (float)Math.cos(intPar[0].getValue() * Math.PI / 180);
			// Makes tan(x3 * omega) repeat every Square Size pixels, steepening toward the middle
			// of each period.
			float omega = (float) Math.PI / intPar[1].getValue();
			float curvature = intPar[2].getValue();
			// Squaring drops the sign, so -8 and 8 both give 6.4, and the largest magnitude of 20
			// gives 40.
			curvature = curvature * curvature / 10f; 
			if (curvature < 0)
				curvature = -curvature;

			// Ten sub-pixel offsets: the fractional part of 0.3*i against i/10, rotated by the
			// angle. For example, i = 4 gives (0.2, 0.4) before rotation.
			PointF p[] = new PointF[10];
			p[0] = new PointF(0f, 0f);
			for (int i = 0; i < p.length; i++) {
				double t = (double) (i * 3) / 10;
				double n = (double) i / 10;
				double tk = t - Math.floor(t);
				p[i] = new PointF((float) (tk*cos + n*sin), (float) (n*cos - tk*sin)); 
			}

			for (int srcY = 0; srcY < h; srcY++) {
				float y = srcY - yCenter;
				for (int srcX = 0; srcX < w; srcX++) {
					float x = srcX - xCenter;

					int ka = 0, kr = 0, kg = 0, kb = 0;
					for (PointF pt : p) {
						float x2 = x  + pt.x;
						float y2 = y  - pt.y;

						float x3 = (cos*x2 + sin*y2);
						float y3 = (-sin*x2 + cos*y2);

						float x4 = (float) Math.tan(x3 * omega) * curvature + x3;
						float y4 = y3 + (float) Math.tan(y3 * omega) * curvature;

						int y5 = (int) (x4*sin + y4*cos + yCenter);
						int x5 = (int) (x4*cos - y4*sin + xCenter);

						// Java's % keeps the sign of negative values, so the wrap is applied
						// twice, e.g. -105 with w = 100 becomes -5 and then 95.
						x5 = (x5 + w) % w;
						if(x5 < 0)
							x5 = (x5 + w) % w;

						y5 = (y5 + h) % h;
						if(y5 < 0)
							y5 = (y5 + h) % h;

						int rgbSrc = rgbIn[y5 * w + x5];
						kr += (rgbSrc >> 16) & 0xFF;
						kg += (rgbSrc >> 8) & 0xFF;
						kb += (rgbSrc) & 0xFF;
						ka += (rgbSrc >> 24) & 0xFF;

					}
					int i = srcY * w + srcX;
					// Each channel, alpha included, is the integer mean of the ten samples.
					rgbOut[i] = 
							((ka / p.length) << 24) & 0xFF000000 |
							((kr / p.length) << 16) & 0xFF0000 |
							((kg / p.length) << 8) & 0xFF00 | 
							(kb / p.length) & 0xFF;
				}
			}

			// Save to bitmap
			bitmap2 = Bitmap.createBitmap(rgbOut, w, h, Bitmap.Config.ARGB_8888);
		}
		catch(Exception e) { }
		return bitmap2;
	}
}
