package daltevel.app.com.makeupeditor.colorspace;

import android.graphics.Color;

import daltevel.app.com.makeupeditor.util.MyMath;

/**
 * Color space conversions
 */
public class ColorSpaceConverter {

	/**
	 * Converts CMYK to RGB
	 * @param cmyk the color in CMYK
	 * @param a alpha channel
	 * @return RGB color
	 */
	public static int CMYK2RGB( CMYK cmyk, int a ) {
		// Each channel is 255 * (1 - ink) * (1 - K), truncated. Example: C = 0.5 and K = 0.2 give
		// red 102.
		return Color.argb(a,
			(int)((255 * (1 - cmyk.getC())) * (1 - cmyk.getK())),
			(int)((255 * (1 - cmyk.getM())) * (1 - cmyk.getK())),
			(int)((255 * (1 - cmyk.getY())) * (1 - cmyk.getK())));
	}

	/**
	 * Converts HSL to RGB
	 * @param hsl the color in HSL
	 * @return RGB color
	 */
	public static int HSL2RGB(HSL hsl) {
		return HSL2RGB(hsl, 0xFF);
	}

	/**
	 * Converts HSL to RGB
	 * @param hsl the color in HSL
	 * @param a alpha channel
	 * @return RGB color
	 */
	public static int HSL2RGB(HSL hsl, int a) {
		float r,g,b;
		float q,p;
		float h,s,l;
		float tr, tg, tb;

		// Hue is held in degrees and scaled to 0..1 here.
		h = hsl.getH() / 360;
		s = hsl.getS();
		l = hsl.getL();

		// Grey: all channels equal l * 255, so l = 0.5 gives 127.
		if (s == 0)
			return Color.argb(a, (int)(l * 255), (int)(l * 255), (int)(l * 255));

		q = l < 0.5 ? (l * (1 + s)) : (l + s - (l * s));
		p = (2 * l) - q;

		// The red and blue hues sit a third of the circle either side of green; Hue2RGB wraps them
		// back into 0..1.
		tr = h + 0.33333333f;
		tg = h;
		tb = h - 0.33333333f;

		r = Hue2RGB(p, q, tr);
		g = Hue2RGB(p, q, tg);
		b = Hue2RGB(p, q, tb);
		return Color.argb(a,(int)(r * 255),(int)(g * 255),(int)(b * 255));
	}

	public static CMYK RGB2CMYK(int R, int G, int B) {
		float c, m, y, k;

		c = (255 - R) / (float)255;
		m = (255 - G) / (float)255;
		y = (255 - B) / (float)255;

		k = Math.min(c, Math.min(m, y));

		// The k == 1 branch avoids dividing by 1 - k = 0. Example: pure red gives c=0, m=1, y=1,
		// k=0, so CMYK(0,1,1,0).
		return k == 1 ? /* pure black */ new CMYK(0, 0, 0, 1) :
			new CMYK((c - k) / (1 - k), (m - k) / (1 - k), (y - k) / (1 - k), k);
	}

	public static HSL RGB2HSL(int rgb) {
		// Reads only the low 24 bits; alpha is ignored.
		return RGB2HSL((rgb>>16) & 0xFF, (rgb>>8) & 0xFF, (rgb) & 0xFF);
	}

	/**
	 * Converts RGB to HSL
	 * @param R red channel
	 * @param G green channel
	 * @param B blue channel
	 * @return given RGB as HSL
	 */
	public static HSL RGB2HSL(int R, int G, int B) {
		float r, g, b;
		float h, s, l;

		HSL hsl = new HSL();

		r = R / (float)255;
		g = G / (float)255;
		b = B / (float)255;

		float min = Math.min( Math.min( r, g ), b );
		float max = MyMath.max( r, g, b );
		float delta = max - min;

		hsl.setL( (max + min) / 2 );

		// Zero delta means grey, and this branch also keeps delta out of the divisions below.
		if (delta == 0) {
			h = s = 0; // achromatic
			hsl.setH(h);
			hsl.setS(s);
		}
		else
		{
			// chromatic
			s = hsl.getL() < 0.5 ? delta / (min + max) : delta / (2 - max - min);

			float dr = (((max - r) / 6) + (delta / 2)) / delta;
			float dg = (((max - g) / 6) + (delta / 2)) / delta;
			float db = (((max - b) / 6) + (delta / 2)) / delta;

			if (r == max)
				h = db - dg;
			else if (g == max)
				h = 0.33333333f + dr - db;
			else
				h = 0.66666667f + dg - dr;

			// Brings the hue back into 0..1 before it is scaled to degrees.
			if (h < 0)
				h++;
			else if (h > 1)
				h--;

			hsl.setH( h * 360 );
			hsl.setS( s );
		}

		return hsl;
	}

	/**
	 * vh is wrapped only once, so it must lie in -1..2. The output rises from v1 to v2 over the
	 * first sixth, holds v2 until one half, falls back until two thirds, then stays v1.
	 */
	private static float Hue2RGB(float v1, float v2, float vh) {
		if (vh < 0)		vh += 1;
		else if (vh > 1) vh -= 1;

		if ( ( 6 * vh ) < 1 ) return ( v1 + ( v2 - v1 ) * 6 * vh );

		if ( ( 2 * vh ) < 1 ) return ( v2 );

		if ( ( 3 * vh ) < 2 ) return ( v1 + ( v2 - v1 ) * ( ( 2.0f / 3 ) - vh ) * 6 );

		return ( v1 );
	}
}
