/*
 * Draws a honeycomb of pointy-topped hexagons over a new bitmap, with Count cells across the
 * width. Apply works out the hexagon geometry once (cell width s, side w6, half side w2, half
 * width w3). It fills selected cells for some styles, then finishes with the outline pass so lines
 * lie over the fills. GetPoints writes the six corners into one shared PointF array that every
 * loop reuses, so each polygon must be drawn before the next GetPoints call. The style-based
 * DrawLines picks colours and stroke widths, and the inner DrawLines scales them by Border width
 * and traces every hexagon.
 */
package daltevel.app.com.makeupeditor.filters.Design;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PointF;

import daltevel.app.com.makeupeditor.colorspace.MyPaletteList;
import daltevel.app.com.makeupeditor.filters.Filter;
import daltevel.app.com.makeupeditor.filters.Parameter.ColorParameter;
import daltevel.app.com.makeupeditor.filters.Parameter.IntParameter;
import daltevel.app.com.makeupeditor.filters.Parameter.ListParameter;
import daltevel.app.com.makeupeditor.filters.Parameter.TransparentParameter;
import daltevel.app.com.makeupeditor.util.MyImage;
import daltevel.app.com.makeupeditor.util.MyPaint;
import daltevel.app.com.makeupeditor.util.Polygon;

public class Honeycomb extends Filter
{
    //constructor
    public Honeycomb()
    {
        //set filter effectType
        effectType = EffectType.Honeycomb;

        //add parameters
        intPar[0] = new IntParameter("Count", "", 6, 1, 100);
        // Border width is a percentage with 25 as the neutral value: the outline pass multiplies
        // each stroke width by value / 25.
        intPar[1] = new IntParameter("Border width", "%", 25, 1, 100);
        boolPar[0] = new TransparentParameter(false);

        //add colorPalette
        colorPalette = new ColorParameter[5];
        colorPalette[0] = new ColorParameter(162, 162, 172);
        colorPalette[1] = new ColorParameter(255, 255, 255);
        colorPalette[2] = new ColorParameter(174, 122, 90);
        colorPalette[3] = new ColorParameter(132, 33, 55);
        colorPalette[4] = new ColorParameter(44, 123, 223);

        //add listParameters
        listPar[0] = new ListParameter("Style", 0, "Style", 8);
    }

    //draw the hexagon outlines with the given paint
    private void DrawLines(Canvas canvas, Paint p, PointF[] pp, int count, int h, float w, float w3, float w6, float w2)
    {
        //set stroke width
        float width = p.getStrokeWidth();
        // Scales the caller's stroke width by Border width / 25 and clamps it between 1 and one
        // cell width. Example: width 10 at 50% gives 20, which is cut to 15 when the cell is 15
        // wide.
        p.setStrokeWidth(Math.max(1, Math.min(w, intPar[1].getValue() * width / 25f)));

        // The extra column and the start half a cell left of 0 cover both side edges. Rows start
        // at -w2, so the first row begins above the top edge, and step by 3 * w6, one hexagon
        // height plus one side.
        for(int i = 0; i < count + 1; i++)
        {
            float x = i * w - w / 2f;
            for(float y = -w2; y - w2 < h; y += 3f * w6)
            {
                GetPoints(pp, x, y, w, w3, w6, w2);
                // The connector runs from the bottom point pp[4] down by one side and ends exactly
                // at the top point of the next hexagon in this column (y + 2.5 * w6). With the
                // edges of neighbouring cells it outlines the offset row between the drawn rows.
                Polygon.Draw(canvas, pp, p);

                //vertical line
                canvas.drawLine(pp[4].x, pp[4].y, pp[4].x, pp[4].y + w6, p);
            }
        }

        // Restores the stroke width so the style pass can set the next width without compounding
        // the scaling.
        p.setStrokeWidth(width);
    }

    //draw the hexagon outlines for the given style
    private void DrawLines(Canvas canvas, PointF[] pp, int style, int count, int h, float w, float w3, float w6, float w2)
    {
        //paint for lines
        Paint p = MyPaint.getPaint(colorPalette[1].getValue(), Paint.Style.STROKE, true);
        p.setStrokeCap(Paint.Cap.SQUARE);
        p.setStrokeJoin(Paint.Join.MITER);

        if(style == 0 || style == 1)
        {
            // Styles 0 and 1 stack up to four strokes of falling width over the same lines, each
            // narrower one drawn on top, with a base width of 60/155 of a cell. Example: a
            // 155-pixel cell at Border 25 gives 60, 50, 22 and 12 pixels in colours 1, 2, 1 and 3.
            float width = 60f * w / 155f;
            for(int lper = 0; lper < 4; lper++)
            {
                if(lper == 0)
                {
                    p.setColor(colorPalette[1].getValue());
                }
                else if (lper == 1)
                {
                    p.setColor(colorPalette[2].getValue());
                }
                else if (lper == 2)
                {
                    p.setColor(colorPalette[1].getValue());
                }
                else if (lper == 3)
                {
                    p.setColor(colorPalette[3].getValue());
                }

                if(lper == 0)
                {
                    p.setStrokeWidth(width);
                }
                else if(lper == 1)
                {
                    p.setStrokeWidth(50 * width / 60f);
                }
                else if(lper == 2)
                {
                    p.setStrokeWidth(22 * width / 60f);
                }
                else
                {
                    p.setStrokeWidth(12 * width / 60f);
                }

                // Style 1 skips the widest and narrowest passes and keeps only the two middle
                // strokes.
                if(!(style == 1 && (lper == 0 || lper == 3)))
                {
                    DrawLines(canvas, p, pp, count, h, w, w3, w6, w2);
                }
            }
        }
        else if(style == 2)
        {
            // Styles 2, 3 and 5 draw one stroke a tenth of a cell wide, in palette colours 1, 2
            // and 3 respectively.
            p.setColor(colorPalette[1].getValue());
            p.setStrokeWidth(w / 10f);
            DrawLines(canvas, p, pp, count, h, w, w3, w6, w2);
        }
        else if(style == 3)
        {
            p.setColor(colorPalette[2].getValue());
            p.setStrokeWidth(w / 10f);
            DrawLines(canvas, p, pp, count, h, w, w3, w6, w2);
        }
        else if(style == 5)
        {
            p.setColor(colorPalette[3].getValue());
            p.setStrokeWidth(w / 10f);
            DrawLines(canvas, p, pp, count, h, w, w3, w6, w2);
        }
        else
        {
            // All other styles, such as 4, 6 and 7, outline in palette colour 0, the same colour
            // as the background.
            p.setColor(colorPalette[0].getValue());

            p.setStrokeWidth(w / 10f);
            DrawLines(canvas, p, pp, count, h, w, w3, w6, w2);
        }
    }

    //fill the hexagon points
    private void GetPoints(PointF[] pp, float x, float y, float w, float w3, float w6, float w2)
    {
        //calc shape points
        pp[0].x = x;
        // Corners go clockwise from the upper-left: the top point w2 above y, the right side, the
        // bottom point w6 + w2 below y, then the left side. The hexagon is s wide and 2 * w6 tall.
        pp[0].y = y;
        pp[1].x = x + w3;
        pp[1].y = y - w2;
        pp[2].x = x + w;
        pp[2].y = y;
        pp[3].x = x + w;
        pp[3].y = y + w6;
        pp[4].x = x + w3;
        pp[4].y = y + w6 + w2;
        pp[5].x = x;
        pp[5].y = y + w6;
    }

    //draw the honeycomb as image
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

            // Cell width, at least 1 pixel. Example: width 600 and Count 6 give 100.
            float s = Math.max(1, (float)w / count);

            // w6 is the side of a regular hexagon s wide across its flat sides (s / sqrt 3, about
            // 57.7 for s 100). w2 is half of it, the height of each slanted edge.
            float w6 = s / (float)Math.sqrt(3f);
            float w2 = w6 / 2f;

            //new bitmap
            b = MyImage.NewImage(w, h, colorPalette[0].getValue(), boolPar[0].value);
            canvas = new Canvas(b);

            Paint p = MyPaint.getPaint(colorPalette[0].getValue(), true);

            PointF[] pp = new PointF[6];
            for(int i = 0; i < pp.length; i++)
            {
                pp[i] = new PointF(0, 0);
            }

            float w3 = s / 2f;

            int style = listPar[0].getValue();

            // With Transparent set, or in styles 0 to 2, nothing is filled and only outlines are
            // drawn.
            if(boolPar[0].value || style == 0 || style == 1 || style == 2)
            {
            }
            else
            {
                if(style == 3 || style == 4)
                {
                    p.setColor(colorPalette[1].getValue());

                    for(int i = 0; i < count + 1; i++)
                    {
                        float x = i * s - s / 2f;
                        for(float y = -w2; y - w2 < h; y += 3f * w6)
                        {
                            // Only every third column gets fills: the cell itself and the offset
                            // cell 1.5 cells right and half a row step down. All other cells keep
                            // the background.
                            if(i % 3 == 0)
                            {
                                GetPoints(pp, x, y, s, w3, w6, w2);
                                Polygon.Draw(canvas, pp, p);

                                GetPoints(pp, x + 2f * s - w3, y + w6 + w2, s, w3, w6, w2);
                                Polygon.Draw(canvas, pp, p);
                            }
                        }
                    }
                }
                else if(style == 5 || style == 6)
                {
                    for(int i = 0; i < count + 1; i++)
                    {
                        float x = i * s - s / 2f;
                        for(float y = -w2; y - w2 < h; y += 3f * w6)
                        {
                            if(i % 3 == 0)
                            {
                                p.setColor(colorPalette[1].getValue());
                                GetPoints(pp, x, y, s, w3, w6, w2);
                                Polygon.Draw(canvas, pp, p);

                                GetPoints(pp, x + 2f * s - w3, y + w6 + w2, s, w3, w6, w2);
                                Polygon.Draw(canvas, pp, p);

                                // Styles 5 and 6 also fill, in colour 2, the cell one place to the
                                // right of each of those two.
                                p.setColor(colorPalette[2].getValue());
                                GetPoints(pp, x + s, y, s, w3, w6, w2);
                                Polygon.Draw(canvas, pp, p);

                                GetPoints(pp, x + 3f * s - w3, y + w6 + w2, s, w3, w6, w2);
                                Polygon.Draw(canvas, pp, p);
                            }
                        }
                    }
                }
                else
                {
                    for(int i = 0; i < count + 1; i++)
                    {
                        float x = i * s - s / 2f;
                        for(float y = -w2; y - w2 < h; y += 3f * w6)
                        {
                            // The remaining styles fill every cell and every offset cell with a
                            // colour picked at random from palette entries 1 to 4, so the result
                            // changes on each Apply.
                            p.setColor(colorPalette[1 + rand.nextInt(colorPalette.length - 1)].getValue());
                            GetPoints(pp, x, y, s, w3, w6, w2);
                            Polygon.Draw(canvas, pp, p);

                            p.setColor(colorPalette[1 + rand.nextInt(colorPalette.length - 1)].getValue());
                            // The offset cell, half a cell right and 1.5 sides down, fills the gap
                            // between two rows of the main grid.
                            GetPoints(pp, x + w3, y + w6 + w2, s, w3, w6, w2);
                            Polygon.Draw(canvas, pp, p);
                        }
                    }
                }
            }

            // Outlines come last so they lie over the fills.
            DrawLines(canvas, pp, style, count, h, s, w3, w6, w2);

            return b;
        }
        catch(Exception ex)
        {
            String m = ex.getMessage();
            return null;
        }
    }

    //set random
    @Override
    public void RandomValues(boolean onlyChecked)
    {
        // The base RandomValues is not called here: only these values, the palette and the style
        // are randomised, and Transparent is always turned off.
        setRandomInt(0, 2, 20);
        setRandomInt(1, 10, 40);

        boolPar[0].value = false;

        //random palette
        int[] rp = MyPaletteList.RandomPalette(rand, true);
        for(int i = 0; i < colorPalette.length; i++)
            if(colorPalette[i] != null)
                colorPalette[i].setValue(rp[i]);

        //set list random value
        setRandomList(0);
    }
}
