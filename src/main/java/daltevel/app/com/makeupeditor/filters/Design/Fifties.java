/*
 * Fills a bitmap with a repeating retro pattern of arches, striped circle bands or circle targets
 * laid out on a square grid. Apply gets the cell size from the image width and Count, and picks a
 * row count and bitmap size from Seamless tile. It builds five paints from the palette and then
 * runs one of four drawing loops chosen by Style. The four DrawCircle overloads are the drawing
 * primitives: a plain circle, a single arch, a circle with a stripe shifted by whole steps, and a
 * stack of nested arches built from the single arch. Shapes drawn later cover earlier ones, so the
 * call order inside each loop decides which colour shows.
 */
package daltevel.app.com.makeupeditor.filters.Design;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;

import daltevel.app.com.makeupeditor.colorspace.MyPaletteList;
import daltevel.app.com.makeupeditor.filters.Filter;
import daltevel.app.com.makeupeditor.filters.Parameter.BoolParameter;
import daltevel.app.com.makeupeditor.filters.Parameter.ColorParameter;
import daltevel.app.com.makeupeditor.filters.Parameter.IntParameter;
import daltevel.app.com.makeupeditor.filters.Parameter.ListParameter;
import daltevel.app.com.makeupeditor.util.MyImage;
import daltevel.app.com.makeupeditor.util.MyPaint;

public class Fifties extends Filter
{
    //constructor
    public Fifties()
    {
        //set filter effectType
        effectType = EffectType.Fifties;

        //add parameters
        intPar[0] = new IntParameter("Count", "", 4, 1 ,20);
        boolPar[0] = new BoolParameter("Seamless tile", false);

        //add colorPalette
        colorPalette = new ColorParameter[5];
        // Entry 0 is both the background fill and the colour of the thin rings between arch bands;
        // entries 1 to 4 are the other band colours.
        colorPalette[0] = new ColorParameter(0xFF481800);
        colorPalette[1] = new ColorParameter(0xFF0194BE);
        colorPalette[2] = new ColorParameter(0xFFE2D397);
        colorPalette[3] = new ColorParameter(0xFF0FC3E8);
        colorPalette[4] = new ColorParameter(0xFFE7DEC0);

        //add listParameters
        listPar[0] = new ListParameter("Style", 0, "Style", 7);
    }

    //draw a circle fitting a square of the given size
    private void DrawCircle(Canvas canvas, Paint paint, float x, float y, float size)
    {
        float rad = size / 2f;
        canvas.drawCircle(x + rad, y + rad, rad, paint);
    }

    //draw an arch (half circle with a rect below) inset by a percent of the size
    private void DrawCircle(Canvas canvas, Paint paint, float x, float y, float size, float percent)
    {
        // s is the part of the size cut away, leaving a half circle of radius (size - s) / 2 on
        // top of a rectangle of the same width, both centred in the square. Example: size 100 and
        // percent 30 give s 30, rad 15 and free 35, so the circle is centred at x + 50 with radius
        // 35 and the rectangle runs from x + 15 to x + 85.
        float s = size * percent / 100f;

        float rad = s / 2f;
        float free = (size - s) / 2f;

        canvas.drawCircle(x + rad + free, y + rad + free, free, paint);

        // The rectangle starts at the circle's centre line, so only the upper half of the circle
        // shows as a rounded top, and it reaches a full size below that line.
        canvas.drawRect(x + rad, y + rad + free, x + rad + size - s, y + rad + free + size, paint);
    }

    //draw a circle shifted by index steps with a stripe next to it
    private void DrawCircle(Canvas canvas, Paint paint, float x, float y, float size, float percent, int index, int off)
    {
        // Here size is the circle diameter and percent is the step width in pixels. index moves
        // the circle right by whole steps, and off places the stripe that many steps right of the
        // shifted origin.
        float rad = size / 2f;

        canvas.drawCircle(x + index * percent + rad, y - 0.5f + rad, rad, paint);

        // The -0.5 shift and the +1 on the height make each stripe reach half a pixel past its
        // band on both sides.
        canvas.drawRect(x + index * percent + off * percent, y - 0.5f, x + index * percent + off * percent + percent, y - 0.5f + size + 1f, paint);

    }

    //draw a set of nested arches
    private void DrawCircle(Canvas canvas, Paint p0, Paint p1, Paint p2, Paint p3, float x, float y, float size)
    {
        // Calls run from the widest arch (percent 0) to the narrowest (78), so each smaller arch
        // paints over the middle of the one before. The p0 arches in between leave thin
        // background-coloured rings between the coloured bands.
        DrawCircle(canvas, p0, x, y, size, 0);

        DrawCircle(canvas, p1, x, y, size, 8);

        DrawCircle(canvas, p0, x, y, size, 30);

        DrawCircle(canvas, p2, x, y, size, 35);

        DrawCircle(canvas, p0, x, y, size, 45);

        DrawCircle(canvas, p2, x, y, size, 50);

        DrawCircle(canvas, p0, x, y, size, 66);

        DrawCircle(canvas, p3, x, y, size, 70);

        DrawCircle(canvas, p0, x, y, size, 78);
    }

    //draw the pattern as image
    @Override
    public Bitmap Apply(Bitmap image)
    {
        try
        {
            Bitmap b;
            Canvas canvas;

            int w = image.getWidth();
            int h = image.getHeight();

            int count = intPar[0].getValue();

            int rows = 0;

            // Cell side in pixels, at least 1. Example: width 400 and Count 4 give 100.
            float sz = Math.max(1, (float)w / count);

            if(boolPar[0].value)
            {
                // Seamless output is a w by w square with exactly Count rows and Count columns, so
                // the tile repeats edge to edge.
                rows = count;

                b = MyImage.NewImage(w, w, colorPalette[0].getValue(), false);
                canvas = new Canvas(b);
            }
            else
            {
                // Enough rows to pass the bottom edge. Example: height 250 with a cell of 100
                // gives (int)2.5 + 1 = 3 rows.
                rows = (int)Math.max(1, h / sz) + 1;

                //new bitmap
                b = MyImage.NewImage(image, colorPalette[0].getValue(), false);
                canvas = new Canvas(b);
            }

            Paint p0 = MyPaint.getPaint(colorPalette[0].getValue(), true);
            Paint p1 = MyPaint.getPaint(colorPalette[1].getValue(), true);
            Paint p2 = MyPaint.getPaint(colorPalette[2].getValue(), true);
            Paint p3 = MyPaint.getPaint(colorPalette[3].getValue(), true);
            Paint p4 = MyPaint.getPaint(colorPalette[4].getValue(), true);

            int style = listPar[0].getValue();

            // The stripe styles and style 4 use rad as the circle diameter and off as the step
            // width. The index 4 circle ends at x + 4 * off + rad = x + sz, so five steps fill a
            // cell.
            float rad = sz / 2f;
            float off = sz / 8f;

            // Styles 2 and 3 draw two bands of five overlapping circles per cell. The upper band
            // steps from right to left so the leftmost circle ends on top; the lower band, moved
            // down by rad, steps left to right so the rightmost ends on top. Example: a cell of 80
            // gives diameter 40 and step 10.
            if(style == 2 || style == 3)
            {
                for(int ry = 0; ry < rows; ry++)
                {
                    for(int rx = 0; rx < count; rx++)
                    {
                        float x = rx * sz;
                        float y = ry * sz;

                        DrawCircle(canvas, p1, x, y, rad, off, 4, 1);
                        DrawCircle(canvas, p2, x, y, rad, off, 3, 1);
                        DrawCircle(canvas, p3, x, y, rad, off, 2, 1);
                        DrawCircle(canvas, p4, x, y, rad, off, 1, 1);
                        DrawCircle(canvas, p0, x, y, rad, off, 0, 1);

                        y = ry * sz + rad;

                        DrawCircle(canvas, p4, x, y, rad, off, 0, 2);
                        DrawCircle(canvas, p3, x, y, rad, off, 1, 2);
                        DrawCircle(canvas, p2, x, y, rad, off, 2, 2);
                        DrawCircle(canvas, p1, x, y, rad, off, 3, 2);
                        DrawCircle(canvas, p0, x, y, rad, off, 4, 2);

                        // Style 2 adds two targets, each 8/9 of a half cell. The first is centred
                        // in the upper-left quarter; the second is moved by rad on both axes into
                        // the lower-right quarter and uses the colours in reverse order.
                        if(style == 2)
                        {
                            float r = rad;

                            float sz0 = 8 * r / 9f;
                            float x0 = x + (r - sz0) / 2f;
                            float y0 = ry * sz + (r - sz0) / 2f;

                            DrawCircle(canvas, p1, x0, y0, sz0);
                            // For each ring, offset plus half its diameter is sz0 / 2 (7/40 +
                            // 13/40, 6/20 + 4/20, 8/20 + 2/20), which keeps all four rings on one
                            // centre.
                            DrawCircle(canvas, p2, x0 + 7 * sz0 / 40, y0 + 7 * sz0 / 40, 13 * sz0 / 20);
                            DrawCircle(canvas, p3, x0 + 6 * sz0 / 20, y0 + 6 * sz0 / 20, 8 * sz0 / 20);
                            DrawCircle(canvas, p4, x0 + 8 * sz0 / 20, y0 + 8 * sz0 / 20, 4 * sz0 / 20);

                            x0 += r;
                            y0 += r;

                            DrawCircle(canvas, p4, x0, y0, sz0);
                            DrawCircle(canvas, p3, x0 + 7 * sz0 / 40, y0 + 7 * sz0 / 40, 13 * sz0 / 20);
                            DrawCircle(canvas, p2, x0 + 6 * sz0 / 20, y0 + 6 * sz0 / 20, 8 * sz0 / 20);
                            DrawCircle(canvas, p1, x0 + 8 * sz0 / 20, y0 + 8 * sz0 / 20, 4 * sz0 / 20);
                        }
                    }
                }
            }
            else if(style == 4)
            {
                // Style 4 draws each row as two continuous bands across the whole width instead of
                // per cell, cycling through the five paints by step count.
                Paint[] pp = { p0, p1, p2, p3, p4 };

                for(int ry = 0; ry < rows; ry++)
                {
                    float x = w;
                    float y = ry * sz;

                    int indexF = -1;
                    int indexL = 0;
                    int index = 0;

                    // The upper band runs from the right edge leftwards one step at a time until x
                    // falls below -rad, so the last circle still reaches into the image.
                    while(x >= -rad)
                    {
                        if(x >= -1 && x <= 1)
                        {
                            if(indexF == -1)
                            {
                                indexF = index % 5;
                            }
                        }

                        DrawCircle(canvas, pp[index % 5], x, y, rad, off, 0, 1);

                        x -= off;
                        index++;
                    }

                    indexL = index - 1;
                    // The lower band starts where the upper one stopped, one step further left. On
                    // its first call pp[4 - index % 5] equals pp[indexL % 5], and as it moves
                    // right each position gets the colour the upper band has one step to its
                    // right. Example: indexL 7 gives index 2 and first paint pp[2].
                    index = 4 - indexL % 5;

                    y = ry * sz + rad;

                    while(x <= w)
                    {
                        DrawCircle(canvas, pp[4 - index % 5], x, y, rad, off, 0, 2);

                        x += off;
                        index++;
                    }
                }
            }
            else if(style == 5 || style == 6)
            {
                // In styles 5 and 6 the background pair of circles is centred on each cell's
                // lower-right corner, so starting both loops at -1 also puts circles on the top
                // and left image edges.
                for(int ry = -1; ry < rows; ry++)
                {
                    for(int rx = -1; rx < count; rx++)
                    {
                        // Centre check: x0 + mr / 2 = rx * sz + rad + sz / 2 = (rx + 1) * sz,
                        // whatever the diameter.
                        float mr = sz * 96 / 100f;
                        float x0 = rx * sz + rad + (sz - mr) / 2f;
                        float y0 = ry * sz + rad + (sz - mr) / 2f;
                        DrawCircle(canvas, p1, x0, y0, mr);

                        mr = sz * 45 / 60f;
                        x0 = rx * sz + rad + (sz - mr) / 2f;
                        y0 = ry * sz + rad + (sz - mr) / 2f;
                        DrawCircle(canvas, p2, x0, y0, mr);

                        // Foreground circles are drawn only for real cells, with sizes and offsets
                        // in 122nds of the cell. One group sits at the top-left, and the largest
                        // circle of the other (66/122 + 56/122) ends at the cell's lower-right
                        // corner.
                        if(ry >= 0 && rx >= 0)
                        {
                            mr = sz * 84 / 122f;
                            float x = rx * sz;
                            float y = ry * sz;
                            DrawCircle(canvas, p4, x, y, mr);

                            mr = sz * 58 / 122f;
                            float shift = sz * 8 / 122f;
                            DrawCircle(canvas, p1, x + shift, y + shift, mr);

                            mr = sz * 36 / 122f;
                            shift = sz * 14 / 122f;
                            DrawCircle(canvas, p2, x + shift, y + shift, mr);

                            mr = sz * 22 / 122f;
                            shift = sz * 18 / 122f;
                            DrawCircle(canvas, p0, x + shift, y + shift,  mr);

                            mr = sz * 56 / 122f;
                            shift = sz * 66 / 122f;
                            // Only this second group depends on the style: styles 5 and 6 pick
                            // different paints for its three circles.
                            DrawCircle(canvas, style == 5 ? p4 : p3, x + shift, y + shift,  mr);

                            mr = sz * 36 / 122f;
                            shift = sz * 80 / 122f;
                            DrawCircle(canvas, style == 5 ? p1 : p0, x + shift, y + shift,  mr);

                            mr = sz * 22 / 122f;
                            shift = sz * 90 / 122f;
                            DrawCircle(canvas, style == 5 ? p0 : p4, x + shift, y + shift,  mr);
                        }
                    }
                }
            }
            else
            {
                // In the remaining styles, including 0 and 1, each real cell gets a nested arch,
                // and a second arch shifted half a cell left and down is drawn at every grid
                // point. ry starts at -1 and rx reaches count so these shifted arches cover the
                // top and right edges.
                for(int ry = -1; ry < rows; ry++)
                {
                    for(int rx = 0; rx <= count; rx++)
                    {
                        float x = rx * sz;
                        float y = ry * sz;

                        if(ry >= 0 && rx < count)
                        {
                            DrawCircle(canvas, p0, p1, p2, p3, x, y, sz);
                        }

                        // Style 0 swaps p1 and p3 in the shifted arches; the other styles use the
                        // same order as the cell arches.
                        if(style == 0)
                        {
                            DrawCircle(canvas, p0, p3, p2, p1, x - rad, y + rad, sz);
                        }
                        else
                        {
                            DrawCircle(canvas, p0, p1, p2, p3, x - rad, y + rad, sz);
                        }
                    }
                }
            }

            return b;
        }
        catch(Exception ex)
        {

        }
        // Reached only when drawing threw, so callers get null instead of a bitmap.
        return null;
    }

    //set random
    @Override
    public void RandomValues(boolean onlyChecked)
    {
        super.RandomValues(onlyChecked);

        // Count is randomised between 1 and 10.
        setRandomInt(0, 1, 10);

        boolPar[0].value = random(10);

        //random palette
        int[] rp = MyPaletteList.RandomPalette(rand, true);
        // The random palette must have at least as many entries as colorPalette; each non-null
        // slot takes the colour at its own index.
        for(int i = 0; i < colorPalette.length; i++)
            if(colorPalette[i] != null)
                colorPalette[i].setValue(rp[i]);
    }
}
