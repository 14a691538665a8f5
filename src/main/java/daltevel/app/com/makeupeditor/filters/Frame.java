/*
 * Places a picture inside a border made by another filter. Border widths are percentages of the
 * picture's size. A white canvas enlarged by those borders is passed through the given filter to
 * make the frame. The picture is then cut to the chosen shape and drawn, scaled, into the frame's
 * inner rectangle at the chosen opacity.
 */
package daltevel.app.com.makeupeditor.filters;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Point;
import android.graphics.Rect;
import android.graphics.RectF;
import android.util.Log;

import daltevel.app.com.makeupeditor.activity.Globals;
import daltevel.app.com.makeupeditor.filters.Parameter.BoolParameter;
import daltevel.app.com.makeupeditor.filters.Parameter.IntParameter;
import daltevel.app.com.makeupeditor.filters.Parameter.ListParameter;
import daltevel.app.com.makeupeditor.filters.Parameter.OpacityParameter;
import daltevel.app.com.makeupeditor.filters.Shape.ShapeCutout;
import daltevel.app.com.makeupeditor.filters.Tools.RoundCorner;
import daltevel.app.com.makeupeditor.util.MyImage;

// Surround pic with usual frame
public class Frame extends Filter {
	
	private RoundCorner roundCorner;
	private ShapeCutout shapeCutout;
	
	
	public Frame() {
		effectType = EffectType.Frame;
		intPar[0] = new IntParameter("Horizontal","%", 10, 1, 100);
		intPar[1] = new IntParameter("Vertical","%", 10, 1, 100);
		intPar[2] = new OpacityParameter();		
		boolPar[0] = new BoolParameter("Vertical = Horizontal", true);
		listPar[0] = new ListParameter("Shape", 0, new String[]{"Oval","Rounded","Heart","Square"}, false);
		roundCorner = new RoundCorner(Filter.EffectType.RoundCorner);
		// Sets the corner helper's first integer parameter to 25, used when the Rounded shape is
		// chosen.
		roundCorner.intPar[0].setValue(25);
		shapeCutout = new ShapeCutout();
	}

	public Bitmap Apply(Bitmap src, Filter f) {

	    // If the given filter is null, the method returns the source itself.
	    if (src==null) {
	        return null;
        }
		
	    Bitmap out = src;
        try {
            int width = src.getWidth();
            int height = src.getHeight();
            int horizontal = intPar[0].getValue();
            int vertical = intPar[1].getValue();

            // Integer math sets the border per side. For example, width 800 at 10% gives hPix 80
            // and a canvas width of 960.
            int hPix = width * horizontal / 100;
            // When linked, the vertical border takes the same pixel count as the horizontal one,
            // and the vertical percentage is ignored.
            int vPix = boolPar[0].value ? hPix : height * vertical / 100;
            Point Sz = new Point(width + 2 * hPix, height + 2 * vPix);
            int maxSize = Globals.MaxSize();

            if (Sz.x > maxSize || Sz.y > maxSize)
                Sz = MyImage.GetMaxSize(Sz.x, Sz.y);
            Bitmap blank = MyImage.NewImage(Sz.x, Sz.y, Color.WHITE, false);
            if (f != null) {
                Bitmap bm = f.Apply(blank);
                MyImage.DisposeBitmap(blank);
                // Shape index 3 (Square) keeps the rectangle and 1 (Rounded) rounds corners. Index
                // 0 (Oval) uses cutout category 0 and index 2 (Heart) uses category 4.
                int shape = listPar[0].getValue();
                if (shape == 3) {
                    out = src;
                } else if (shape == 1) {
                    out = roundCorner.Apply(src);
                } else {
                    shapeCutout.setCategory(shape == 0 ? 0 : 4);
                    shapeCutout.setShapeType(0);
                    out = shapeCutout.Apply(src);
                }

                Canvas c = new Canvas(bm);
                Paint p = new Paint();
                p.setFilterBitmap(true);
                if (intPar[2].getValue() < 100)
                    p.setAlpha(intPar[2].getValue() * 255 / 100);
                int w = bm.getWidth();
                int h = bm.getHeight();

                // The inset is recomputed from the frame's real width because the size may have
                // been capped. The value w*horizontal/(2*horizontal+100) is integer division:
                // 960*10/120 = 80, matching hPix.
                float hor = (w * horizontal / (horizontal + (horizontal + 100)));
                float ver = boolPar[0].value ? hor : (h * vertical / (vertical + 100 + vertical));
                c.drawBitmap(out, new Rect(0, 0, out.getWidth(), out.getHeight()),
                        new RectF(hor, ver, w - hor, h - ver), p);
                // Only an intermediate shaped bitmap is freed, never the caller's source.
                if (out != src)
                    MyImage.DisposeBitmap(out);
                out = bm;
            }
        }
        catch (Exception e){
            Log.e("Error..Frame.class", e.toString() + "");
            out = null;
        }
        return out;
    }
	
    @Override
    public void RandomValues(boolean noMax) {
       	super.RandomValues(noMax);
       	// The base randomization runs first, then both border percentages are re-randomized using
       	// bounds 5 and 15.
       	setRandomInt(0, 5, 15);
    	setRandomInt(1, 5, 15);
    }
}
