/*
 * Paints a staggered grid of round dots over a new bitmap made with one of two colours. It uses
 * only the source size, plus its alpha when Preserve transparency is on. Invert swaps which colour
 * is the ground and which is the dots. Any exception returns null.
 */
package daltevel.app.com.makeupeditor.filters.Design;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;

import daltevel.app.com.makeupeditor.filters.Filter;
import daltevel.app.com.makeupeditor.filters.Parameter.BackColorParameter;
import daltevel.app.com.makeupeditor.filters.Parameter.BoolParameter;
import daltevel.app.com.makeupeditor.filters.Parameter.ForeColorParameter;
import daltevel.app.com.makeupeditor.filters.Parameter.IntParameter;
import daltevel.app.com.makeupeditor.filters.Parameter.PreserveTransparencyParameter;
import daltevel.app.com.makeupeditor.util.MyImage;
import daltevel.app.com.makeupeditor.util.MyPaint;

public class Dots extends Filter {

    public Dots() {
        effectType = EffectType.Dots;

        intPar[0] = new IntParameter("Count", "", 10, 1, 100);
        intPar[1] = new IntParameter("Size", "%", 60, 1, 100);
        boolPar[0] = new BoolParameter("Invert", false);
        boolPar[1] = new PreserveTransparencyParameter(false);
        colorPar[0] = new ForeColorParameter(234, 22, 46);
        colorPar[1] = new BackColorParameter(255, 224, 64);
    }

    public Bitmap Apply(Bitmap source) {
        Bitmap result;
        try {
            int srcWidth = source.getWidth();
            int srcHeight = source.getHeight();
            // Count is doubled to give grid cells of side gr: width 800 and Count 10 give cnt 20
            // and gr 40.
            int cnt = intPar[0].getValue() * 2;
            float gr = Math.max(1, srcWidth / cnt);
            // Dot diameter is (20 + Size) percent of gr, and grade is the inset on each side. Size
            // 60 gives a diameter of 32 and grade 4. Size above 80 makes grade negative, so dots
            // outgrow their cells.
            float grade = (gr - Math.max(1.0F, (20 + intPar[1].getValue()) * gr / 100)) / 2;
            // The grid is 1.5 times cnt wide, e.g. 30 columns of 40 px for an 800 px image, so it
            // overshoots and the canvas clips the rest; rows follow the aspect ratio, 22 for 600
            // px.
            int dx = cnt * 3 / 2;
            int dy = Math.max(1, dx * srcHeight / srcWidth);

            result = MyImage.NewImage(srcWidth, srcHeight,
                    boolPar[0].value? colorPar[0].getValue(): colorPar[1].getValue(), false);
            Canvas canvas = new Canvas(result);
            Paint paint = MyPaint.getPaint(boolPar[0].value?
                    colorPar[1].getValue() : colorPar[0].getValue(), true);

            for (int i = 0; i < dx; i++)
                for (int j = 0; j < dy; j++)
                    if ((i + j) % 2 == 1)
                        canvas.drawOval(new RectF(i * gr + grade, j * gr + grade,
                                i * gr + gr - grade, j * gr + gr - grade), paint);
            if (boolPar[1].value) copyAlpha(source, result);
        } catch (Exception e) { result = null; }
        return result;
    }

    public void RandomValues(boolean bBackGR) {
        // Saves the Preserve transparency switch before the base randomiser runs and restores it
        // afterwards, so randomising never changes it.
        boolean keepPreserveTransparent = boolPar[1] == null? false: boolPar[1].value;
        super.RandomValues(bBackGR);
        setRandomInt(0, 5, 30);
        setRandomInt(1, 40, 90);
        boolPar[0].value = random(25);
        boolPar[1].value = keepPreserveTransparent;
    }
}
