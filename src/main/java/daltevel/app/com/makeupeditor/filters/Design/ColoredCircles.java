/*
 * Scatters non-overlapping concentric shapes over a copy of the source, which is first wiped with
 * the background colour unless Transparent is on. Apply samples random positions and sizes and
 * rejects any whose padded box meets one already placed. Each accepted shape goes to drawShape1
 * for ColoredCircles (centred rings or nested squares) or to drawShape2 for other types (rings
 * drifting off-centre). Both draw one band per palette entry: the background colour followed by
 * the five colorPalette colours, in an order from getOrder. Preserve transparency copies the
 * source alpha back at the end.
 */
package daltevel.app.com.makeupeditor.filters.Design;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;

import daltevel.app.com.makeupeditor.colorspace.MyPaletteList;
import daltevel.app.com.makeupeditor.colorspace.PMS;
import daltevel.app.com.makeupeditor.filters.Filter;
import daltevel.app.com.makeupeditor.filters.Parameter.BackColorParameter;
import daltevel.app.com.makeupeditor.filters.Parameter.BoolParameter;
import daltevel.app.com.makeupeditor.filters.Parameter.ColorParameter;
import daltevel.app.com.makeupeditor.filters.Parameter.IntParameter;
import daltevel.app.com.makeupeditor.filters.Parameter.PreserveTransparencyParameter;
import daltevel.app.com.makeupeditor.filters.Parameter.TransparentParameter;
import daltevel.app.com.makeupeditor.util.MyImage;
import daltevel.app.com.makeupeditor.util.MyMath;
import daltevel.app.com.makeupeditor.util.MyPaint;

public class ColoredCircles extends Filter {

    /**
     * Only EffectType.ColoredCircles gets the first palette; every other type gets the second, and
     * Apply treats every other type as drawShape2 without squares.
     */
    public ColoredCircles(EffectType effectType) {
        this.effectType = effectType;

        intPar[0] = new IntParameter("Count", "", 150, 1, 300);
        boolPar[0] = new TransparentParameter(false);
        boolPar[1] = new BoolParameter("Squares", false,
                effectType == EffectType.RetroPopCircles1);
        boolPar[2] = new PreserveTransparencyParameter(false);
        colorPar[0] = new BackColorParameter(Color.WHITE);
        colorPalette = new ColorParameter[5];
        if (effectType == EffectType.ColoredCircles) {
            colorPalette[0] = new ColorParameter(0, 114, 153);
            colorPalette[1] = new ColorParameter(186, 216, 10);
            colorPalette[2] = new ColorParameter(255, 128, 0);
            colorPalette[3] = new ColorParameter(153, 0, 0);
            colorPalette[4] = new ColorParameter(255, 255, 128);
        } else {
            colorPalette[0] = new ColorParameter(107, 74, 74);
            colorPalette[1] = new ColorParameter(107, 201, 219);
            colorPalette[2] = new ColorParameter(221, 89, 0);
            colorPalette[3] = new ColorParameter(186, 182, 110);
            colorPalette[4] = new ColorParameter(128, 0, 0);
        }
    }

    /**
     * Draws one band per palette entry, each w = w2 / pLen thick. For wh 60 and six colours, w is
     * 5, giving circles of radius 30, 25 down to 5, or squares inset by 5 per step. At most one of
     * the random(20) checks fires, copying a colour to the next band so two bands merge.
     * Exceptions are dropped so one shape cannot stop Apply.
     */
    private void drawShape1(Canvas canvas, Paint paint, boolean bSquare, int[]palette,
                            float xx, float yy, float wh, float w2) {
        try {
            final int pLen = palette.length;
            final float w = w2 / pLen;
            int[] order = getOrder(palette);
            if (random(20)) order[1] = order[2];
            else if (random(20))  order[2] = order[3];
            else if (random(20))  order[3] = order[4];

            if (bSquare)
                for (int i = 0; i < pLen; i++) {
                    paint.setColor(palette[order[i]]);
                    canvas.drawRect(xx + i * w, yy + i * w, xx + wh - i * w, yy + wh - i * w, paint);
                }
            else
                for (int i = 0; i < pLen; i++) {
                    paint.setColor(palette[order[i]]);
                    canvas.drawCircle(xx + w2, yy + w2, w2 - i * w, paint);
                }
        } catch (Exception ignored) {
        }
    }

    /**
     * Ignores bSquare and always draws circles. Ring i is shifted i times (dx, dy), a step of w /
     * 2 in a direction set by angle, while its radius shrinks by w per step, so each ring stays
     * inside the one before.
     */
    private void drawShape2(Canvas canvas, Paint paint, boolean bSquare, int[]palette,
                            float xx, float yy, float wh, float w2) {
        try {
            final int pLen = palette.length;
            final float w = w2 / pLen;
            int[] order = getOrder(palette);
            int angle = rand.nextInt(360);
            float dx = (float) Math.cos(angle) * (w / 2);
            float dy = (float) Math.sin(angle) * (w / 2);
            for (int i = 0; i < pLen; i++) {
                paint.setColor(palette[order[i]]);
                canvas.drawCircle(xx + w2 + (i * dx), yy + w2 + (i * dy), w2 - i * w, paint);
            }
        } catch (Exception ignored) {
        }
    }

    /**
     * Returns a shuffled permutation of palette indexes. Index 0 is the background colour, so it
     * is swapped out of the first, outermost band; this needs at least two entries.
     */
    private int[] getOrder(int[] palette) {
        int pLen = palette.length;
        int[] order = new int[pLen];
        for (int i = 0; i < pLen; i++) order[i] = i;
        MyMath.ShuffleArray(order, rand);
        if (order[0] == 0) {
            order[0] = order[1];
            order[1] = 0;
        }
        return order;
    }

    public Bitmap Apply(Bitmap source) {
        Bitmap result;
        try {
            int srcWidth = source.getWidth();
            int srcHeight = source.getHeight();
            result = MyImage.Clone(source);
            boolean bSquare = effectType == EffectType.ColoredCircles && boolPar[1].value;

            if (!boolPar[0].value)
                result.eraseColor(colorPar[0].getValue());
            Canvas canvas = new Canvas(result);
            Paint paint = MyPaint.getPaint(colorPalette[0].getValue(), !bSquare);
            int cnt = intPar[0].getValue();
            Rect[] rList = new Rect[cnt];
            int rListLen = 0;
            // Shapes span dxy to dxy + maxSize - 1 pixels: for 800x600, dxy 15 and maxSize 150
            // give 15 to 164.
            int dxy = Math.max(8, Math.min(srcWidth, srcHeight) / 40);
            int maxSize = Math.max(1, Math.min(srcWidth, srcHeight) / 4);

            int[] palette = new int[colorPalette.length + 1];
            palette[0] = colorPar[0].getValue();
            for (int i = 1; i < palette.length; i++)
                palette[i] = colorPalette[i - 1].getValue();

            // Tries up to cnt * 100 random placements and stops early once cnt shapes fit, so a
            // crowded image can end up with fewer.
            for (int i = 0; i < cnt * 100 && rListLen != cnt; i++) {
                int iWidth = dxy + rand.nextInt(maxSize);
                int i2 = iWidth / 2;
                int deltaX = iWidth / 20;
                // Shifting by half the width lets a shape's centre land anywhere in the image; its
                // edges may run off the image.
                int x = -i2 + rand.nextInt(srcWidth);
                int y = -i2 + rand.nextInt(srcHeight);
                // The box is padded by iWidth / 20 on each side so accepted shapes keep a small
                // gap between them.
                Rect rClip = new Rect(x - deltaX, y - deltaX, x + iWidth + deltaX, y + iWidth + deltaX);
                boolean bIntersects = false;
                for (int j = 0; j < rListLen; j++)
                    if (Rect.intersects(rList[j], rClip)) {
                        bIntersects = true;
                        break;
                    }
                if (bIntersects) continue;
                if (effectType == EffectType.ColoredCircles)
                    drawShape1(canvas, paint, bSquare, palette, x, y, iWidth, i2);
                else
                   drawShape2(canvas, paint, bSquare, palette, x, y, iWidth, i2);

                rList[rListLen++] = rClip;
            }
            if (boolPar[2].value) copyAlpha(source, result);
        } catch (Exception e) { result = null; }
        return result;
    }

    /**
     * Does not call the base randomiser. Count is set through setRandomInt with bounds 100 and
     * 200, Squares and the background colour are rolled, and the five colours come from a
     * MyPaletteList palette.
     */
    public void RandomValues(boolean bBackGR) {
        setRandomInt(0, 100, 200);
        boolPar[1].value = random(33);
        colorPar[0].setValue(PMS.RandomColor(rand));
        int[] palette = MyPaletteList.RandomPalette(rand, true);
        for (int i = 0; i < colorPalette.length; i++)
            if (colorPalette[i] != null) colorPalette[i].setValue(palette[i]);
    }
}
