/*
 * Renders a checkerboard that uses only the source size, not its pixels. Tiles are square with
 * side w, taken from the width and Count. Color2 squares or ovals go on cells where i + j is odd,
 * over a bitmap made with Color1. When Random Colors is on, every cell is drawn in a new random
 * colour instead. Any exception returns null.
 */
package daltevel.app.com.makeupeditor.filters.Design;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;

import daltevel.app.com.makeupeditor.colorspace.PMS;
import daltevel.app.com.makeupeditor.filters.Filter;
import daltevel.app.com.makeupeditor.filters.Parameter.BoolParameter;
import daltevel.app.com.makeupeditor.filters.Parameter.ColorParameter;
import daltevel.app.com.makeupeditor.filters.Parameter.IntParameter;
import daltevel.app.com.makeupeditor.util.MyImage;
import daltevel.app.com.makeupeditor.util.MyPaint;

public class Checkerboard extends Filter {
    public Checkerboard() {
        effectType = EffectType.Checkerboard;

        intPar[0] = new IntParameter("Count", "", 8, 1, 200);
        boolPar[0] = new BoolParameter("Random Colors", false);
        boolPar[1] = new BoolParameter("Circles", false);
        boolPar[2] = new BoolParameter("Square image", false);
        colorPar[0] = new ColorParameter("Color1", Color.BLACK);
        colorPar[1] = new ColorParameter("Color2", Color.WHITE);
    }

    public Bitmap Apply(Bitmap source) {
        Bitmap result;
        try {
            int srcWidth = source.getWidth();
            int srcHeight = source.getHeight();
            boolean randomColors = boolPar[0].value;
            boolean circles = boolPar[1].value;
            int cnt = intPar[0].getValue();
            // Example: a 1000x750 source with Count 8 gives w = 125 and h = 750*8/1000 = 6 rows,
            // so the output is 1000x750. Rows use w as well, which keeps tiles square. With Count
            // above the width, w clamps to 1.
            int w = Math.max(1, srcWidth / cnt);
            int h = Math.max(1, srcHeight * cnt / srcWidth);
            int width = cnt;
            int height = h;
            // Square image raises the shorter tile count to the longer one, e.g. 8 by 6 becomes 8
            // by 8, giving 1000x1000.
            if (boolPar[2].value) {
                int sq = Math.max(cnt, h);
                width = sq;
                height = sq;
            }
            result = MyImage.NewImage(width * w, height * w, colorPar[0].getValue(), false);
            Canvas canvas = new Canvas(result);
            Paint paint = MyPaint.getPaint(colorPar[1].getValue(), circles);
            for (int i = 0; i < width; i++) {
                for (int j = 0; j < height; j++) {
                    // A new colour for each cell, with every cell drawn, removes the alternating
                    // pattern.
                    if (randomColors) paint.setColor(PMS.RandomColor(rand));
                    if (randomColors || ((i + j) % 2) == 1) {
                        if (!circles) {
                            canvas.drawRect(i * w, j * w, i * w + w, j * w + w, paint);
                        } else  {
                            if (randomColors) {
                                // In random mode each oval is inset by 1 to 25 percent of w, e.g.
                                // w 125 and a roll of 20 give d = 25 on each side.
                                int d = rand.nextInt(25) + 1;
                                d = d * w / 100;
                                canvas.drawOval(new RectF(i * w + d, j * w + d, i * w + w - d, j * w + w - d), paint);
                            }
                            else
                                canvas.drawOval(new RectF(i * w, j * w, i * w + w, j * w + w), paint);
                        }
                    }
                }
            }
        } catch (Exception e) { result = null; }
        return result;
    }

    public void RandomValues(boolean bBackGR) {
        super.RandomValues(bBackGR);
        setRandomInt(0, 2, 40);
        boolPar[0].value = random(33);
    }
}
