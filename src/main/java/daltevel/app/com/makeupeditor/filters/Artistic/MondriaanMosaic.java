/*
 * Rebuilds an image as a Mondrian-style mosaic. The picture is split into a grid of cells, each
 * cell takes the palette colour nearest its top-left pixel, and runs of matching cells merge into
 * rectangles filled with that colour and outlined in black. Init from LegoBase supplies the
 * working bitmap along with cx, cy, blockSize and the colors and done arrays that Apply fills and
 * reads. GetX and MatchColors set how far each block reaches.
 */
package daltevel.app.com.makeupeditor.filters.Artistic;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;

import daltevel.app.com.makeupeditor.colorspace.ColorUtil;
import daltevel.app.com.makeupeditor.filters.Filter;
import daltevel.app.com.makeupeditor.filters.Parameter.ColorParameter;
import daltevel.app.com.makeupeditor.filters.Parameter.IntParameter;
import daltevel.app.com.makeupeditor.filters.Stylize.Pixelate;
import daltevel.app.com.makeupeditor.util.MyPaint;

public class MondriaanMosaic extends LegoBase
{
    /**
     * Shorter side of the image given to the constructor, or 200 when none is given; it bounds the
     * Size parameter and scales RandomValues.
     */
    protected int bmSize = 200;


    public MondriaanMosaic(Bitmap bmImage)
    {
        effectType = Filter.EffectType.MondriaanMosaic;

        if (bmImage != null)
        {
            bmSize = Math.min(bmImage.getWidth(), bmImage.getHeight());
        }

        // Size defaults to a 150th of the shorter side, for example 6 for a 900-pixel side, with
        // limits 5 and bmSize.
        intPar[0] = new IntParameter("Size", "px", (bmImage == null) ? 20 : bmSize / 150, 5, bmSize);

        colorPalette = new ColorParameter[6];
        colorPalette[0] = new ColorParameter(Color.BLACK);
        colorPalette[1] = new ColorParameter(Color.WHITE);
        colorPalette[2] = new ColorParameter(Color.RED);
        colorPalette[3] = new ColorParameter(Color.YELLOW);
        colorPalette[4] = new ColorParameter(Color.BLUE);
        colorPalette[5] = new ColorParameter(Color.rgb(0, 160, 0));

        pixelate = new Pixelate(bmImage);
    }


    @Override
    public Bitmap Apply(Bitmap bitmapSource)
    {
        Bitmap bitmap = null;
        try
        {
            bitmap = Init(bitmapSource);

            int l = colorPalette.length;

            int[] intPal = new int[l];

            for (int i = 0; i < l; i++)
                intPal[i] = colorPalette[i].getValue();


            for (int x = 0; x < cx; x++)
            {
                for (int y = 0; y < cy; y++)
                {

                    // Only the top-left pixel of each cell is sampled, and it is snapped to the
                    // nearest of the six palette colours.
                    colors[x][y] = ColorUtil.GetNearestColor(intPal, bitmap.getPixel(x * blockSize, y * blockSize));
                }
            }

            Canvas canvas = new Canvas(bitmap);
            Paint fillPaint = MyPaint.getPaint(Color.BLACK, false);
            Paint strokePaint =  MyPaint.getPaint(Color.BLACK, Paint.Style.STROKE,false);
            // The outline is a sixth of a cell wide and never below one pixel; 30-pixel cells give
            // 5.
            strokePaint.setStrokeWidth(Math.max(1,blockSize/6.f));


            for (int y = 0; y < cy; y++)
                for (int x = 0; x < cx; x++)
                {
                    // Cells covered by an earlier block do not start a new one.
                    if (done[x][y]) continue;

                    int sizex, sizey;
                    // GetX receives a random target width from cx/4 up to just under 3cx/4.
                    // rand.nextInt throws when cx or cy is below 2, which ends in the catch and a
                    // null result.
                    sizex = GetX(x, y, (cx / 4) + rand.nextInt(cx / 2));
                    int[] lines = new int[sizex];

                    if (rand.nextBoolean())
                        sizey = sizex;
                    else
                        sizey = (cy / 4) + rand.nextInt(cy / 2);

                    // For each column of the block, counts the rows below y that MatchColors
                    // accepts, up to sizey rows in all.
                    for (int i = 0; i < lines.length; i++)
                    {
                        lines[i] = 1;

                        for (int j = y + 1;
                             j < y + sizey && MatchColors(x, y, x + i, j);
                             j++)
                        {
                            lines[i]++;
                        }
                    }

                    // the block height is the shortest matching column
                    sizey = lines[0];
                    for (int i = 1; i < lines.length; i++)
                    {
                        if (lines[i] < sizey)
                            sizey = lines[i];
                    }

                    // mark the cells covered by the block as done
                    for (int i = 0; i < sizex; i++)
                        for (int j = 0; j < sizey; j++)
                        {
                            done[x + i][y + j] = true;
                        }


                    // The block is filled with its first cell's colour and outlined in black.
                    Rect r = new Rect(x * blockSize, y * blockSize, x * blockSize + sizex * blockSize, y * blockSize + sizey * blockSize);
                    fillPaint.setColor(colors[x][y]);
                    canvas.drawRect(r, fillPaint);
                    canvas.drawRect(r, strokePaint);
                }
        }
        catch (Exception ex)
        {
            bitmap = null;
        }
        return bitmap;
    }


    @Override
    public void RandomValues(boolean first)
    {
        super.RandomValues(first);

        // Calls setRandomInt for parameter 0 with 10 and a twentieth of bmSize, which is 45 for a
        // 900-pixel side. This local is separate from the blockSize that Apply reads.
        int blockSize = bmSize / 20;
        setRandomInt(0, 10, blockSize);
    }
}
