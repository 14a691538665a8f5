/*
 * Draws concentric circles centred on the image, over a new bitmap made with the background
 * colour, using only the source size. Rings go from largest to smallest, so each smaller one
 * covers the middle of the one before. Without random colours, even i uses the foreground and odd
 * i the background. Any exception returns null.
 */
package daltevel.app.com.makeupeditor.filters.Design;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;

import daltevel.app.com.makeupeditor.colorspace.PMS;
import daltevel.app.com.makeupeditor.filters.Filter;
import daltevel.app.com.makeupeditor.filters.Parameter.BackColorParameter;
import daltevel.app.com.makeupeditor.filters.Parameter.BoolParameter;
import daltevel.app.com.makeupeditor.filters.Parameter.ForeColorParameter;
import daltevel.app.com.makeupeditor.filters.Parameter.IntParameter;
import daltevel.app.com.makeupeditor.util.MyImage;
import daltevel.app.com.makeupeditor.util.MyPaint;

public class Circles extends Filter {
    public Circles() {
        effectType = EffectType.Circles;
        intPar[0] = new IntParameter("Count", "", 10, 2, 100);
        boolPar[0] = new BoolParameter("Fill", true);
        boolPar[1] = new BoolParameter("Random colors", false);
        colorPar[0] = new ForeColorParameter(Color.BLACK);
        colorPar[1] = new BackColorParameter(Color.WHITE);
        // Randomising here replaces both switches and both colours just set; Count keeps its
        // default of 10.
        RandomValues(true);
    }

    public Bitmap Apply(Bitmap source) {
        Bitmap result;
        try {
            int srcWidth = source.getWidth();
            int srcHeight = source.getHeight();
            boolean bFill = boolPar[0].value;
            boolean bRandomColors = boolPar[1].value;

            result = MyImage.NewImage(srcWidth, srcHeight, colorPar[1].getValue(), false);
            Canvas canvas = new Canvas(result);
            Paint paintForecolor = MyPaint.getPaint(colorPar[0].getValue(), true);
            Paint paintBackcolor = MyPaint.getPaint(colorPar[1].getValue(), true);

            int cnt = intPar[0].getValue();
            // With Fill, the outer ring is half the diagonal so it reaches the corners; otherwise
            // it is half the shorter side, by integer division. Example: 800x600 with Count 10
            // gives 500 and a step of 50 with Fill, or 300 and a step of 30 without.
            float maxDist = bFill ? (float)Math.sqrt(srcWidth * srcWidth + srcHeight * srcHeight) / 2.0F :
                    Math.min(srcWidth, srcHeight) / 2;
            float step = maxDist / cnt;
            for (int i = cnt; i > 0; i--) {
                float d = i * step;
                if (bRandomColors) {
                    paintForecolor.setColor(PMS.RandomColor(rand));
                    canvas.drawCircle(srcWidth / 2, srcHeight / 2, d, paintForecolor);
                } else
                    canvas.drawCircle(srcWidth / 2, srcHeight / 2, d, i % 2 == 0 ? paintForecolor : paintBackcolor);
            }
        } catch (Exception e) { result = null; }
        return result;
    }

    /**
     * Neither calls the base randomiser nor changes Count, and isBlack is unused. When random(75)
     * is false, the foreground comes from PMS.GetDarkColor and the background from
     * PMS.GetNonDarkColor; otherwise either can be any PMS.RandomColor.
     */
    public void RandomValues(boolean isBlack) {
        boolPar[0].value = random(75);
        boolPar[1].value = random(25);
        boolean dark = random(75);
        colorPar[0].setValue(dark? PMS.RandomColor(rand) : PMS.GetDarkColor(rand));
        dark = random(75);
        colorPar[1].setValue(dark? PMS.RandomColor(rand) : PMS.GetNonDarkColor(rand));
    }
}
