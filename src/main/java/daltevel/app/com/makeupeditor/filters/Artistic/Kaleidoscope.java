/*
 * Draws a framed, circular kaleidoscope picture. A Rays pass of the source fills the background, a
 * border in the back colour is painted round the edge, and a central disc is filled with a
 * two-colour Threshold version of the source. Count sets the ray count and the palette supplies
 * the ray and ring colours, while the fore and back colours drive the threshold.
 */
package daltevel.app.com.makeupeditor.filters.Artistic;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;

import daltevel.app.com.makeupeditor.colorspace.MyPaletteList;
import daltevel.app.com.makeupeditor.filters.Color.Threshold;
import daltevel.app.com.makeupeditor.filters.Design.Rays;
import daltevel.app.com.makeupeditor.filters.Filter;
import daltevel.app.com.makeupeditor.filters.Parameter.BackColorParameter;
import daltevel.app.com.makeupeditor.filters.Parameter.ColorParameter;
import daltevel.app.com.makeupeditor.filters.Parameter.ForeColorParameter;
import daltevel.app.com.makeupeditor.filters.Parameter.IntParameter;
import daltevel.app.com.makeupeditor.filters.Parameter.ThresholdParameter;
import daltevel.app.com.makeupeditor.util.MyImage;
import daltevel.app.com.makeupeditor.util.MyMath;
import daltevel.app.com.makeupeditor.util.MyPaint;

public class Kaleidoscope extends Filter
{
    private Rays rays;
    private Threshold threshold;

    public Kaleidoscope()
    {
        this.effectType = EffectType.Kaleidoscope30;
        intPar[0] = new ThresholdParameter();
        intPar[1] = new IntParameter("Count", "", 50, 1, 100);

        colorPar[0] = new ForeColorParameter(Color.RED);
        colorPar[1] = new BackColorParameter(Color.WHITE);

        // Palette entries 0 and 1 colour the rays; entry 2 colours the disc drawn behind the
        // threshold fill.
        colorPalette = new ColorParameter[3];
        colorPalette[0] = new ColorParameter(0xff0e3614);
        colorPalette[1] = new ColorParameter(0xff5a845a);
        colorPalette[2] = new ColorParameter(0xffffb474);

        rays = new Rays();
        threshold = new Threshold();
    }

    @Override
    public Bitmap Apply(Bitmap image)
    {
        Bitmap result = null;
        try
        {
            int w = image.getWidth();
            int h = image.getHeight();

            rays.intPar[0].setValue(intPar[1].getValue());
            rays.colorPar[0].setValue(colorPalette[0].getValue());
            rays.colorPar[1].setValue(colorPalette[1].getValue());
            threshold.intPar[0].setValue(intPar[0].getValue());
            threshold.colorPar[0].setValue(colorPar[0].getValue());
            threshold.colorPar[1].setValue(colorPar[1].getValue());

            result = rays.Apply(image);

            Canvas g = new Canvas(result);
            Paint p = new Paint();
            p.setStyle(Paint.Style.FILL);

            p.setColor(colorPar[1].getValue());
            // With anti-aliasing off, the frame rectangles keep hard pixel edges.
            p.setAntiAlias(false);

            // Frame thickness is one fiftieth of the larger dimension, at least 1 px: 1000x600
            // gives max(1, 20, 12) = 20.
            int isize = MyMath.max(1, w / 50, h / 50);
            g.drawRect(0, 0, w, isize, p);
            g.drawRect(0, h - isize, w, h, p);
            g.drawRect(0, 0, isize, h, p);
            g.drawRect(w - isize, 0, w, h, p);

            p.setColor(colorPalette[2].getValue());
            p.setAntiAlias(true);

            float rad = Math.min(w * .4f, h * .4f);

            g.drawCircle(w / 2, h / 2, rad, p);

            Bitmap randomColors = threshold.Apply(image);

            // The textured disc is isize/2 smaller, leaving a ring of colorPalette[2] round it;
            // for 1000x600, rad = 0.4 * 600 = 240 and this radius is 240 - 10 = 230.
            g.drawCircle(w / 2, h / 2, rad - isize/2, MyPaint.getTexturePaint(randomColors));

            // The threshold bitmap is needed only while drawing, so it is disposed straight after.
            MyImage.DisposeBitmap(randomColors);
        }
        catch (Exception e)
        {
            return null;
        }

        return result;
    }

    @Override
    public void RandomValues(boolean onSurprise)
    {
        super.RandomValues(onSurprise);

        setRandomInt(1, 20, 60);

        // The palette needs at least five entries, since indices 0 to 4 are read below.
        int[] palData = MyPaletteList.RandomPalette(rand, true);

        colorPar[0].setValue(palData[0]);

        // Each random(25) call decides on its own: this one picks white over palette entry 4 for
        // the back colour, and the later one picks entry 2 over entry 3 for the ring.
        colorPar[1].setValue(random(25) ? Color.WHITE : palData[4]);

        colorPalette[0].setValue(palData[1]);
        colorPalette[1].setValue(palData[2]);
        colorPalette[2].setValue(random(25) ? palData[2] : palData[3]);
    }
}
