/*
 * Cuts the image into a grid of roughly square tiles and runs a Twist with this filter's angle on
 * each tile on its own, so every tile gets its own small vortex. Apply first works out the width
 * and left edge of each column and the height and top edge of each row. It then clones, twists and
 * draws each tile back at its own place on a new bitmap of the same size. Any exception makes
 * Apply return null, for example a count larger than the width, which makes sW zero so that H/sW
 * divides by zero.
 */
package daltevel.app.com.makeupeditor.filters.Distort;

import android.graphics.Bitmap;
import android.graphics.Canvas;

import daltevel.app.com.makeupeditor.filters.Filter;
import daltevel.app.com.makeupeditor.filters.Parameter.AngleParameter;
import daltevel.app.com.makeupeditor.filters.Parameter.IntParameter;
import daltevel.app.com.makeupeditor.util.MyImage;

public class Curls extends Filter
{
    public Curls()
    {
        effectType=EffectType.Curls;
        intPar[0]=new IntParameter("Count","",4,1,100);
        intPar[1]=new AngleParameter(25,-100,100);
    }

    @Override
    public Bitmap Apply(Bitmap  srcImg)
    {
        Bitmap result;
        try
        {
            int W = srcImg.getWidth();
            int H = srcImg.getHeight();

            Twist t=new Twist(intPar[1].getValue());
            int nosl=intPar[0].getValue();
            int sW=W/nosl;
            // The row count follows from the column width so that tiles stay near square, with at
            // least one row; e.g. W=100, H=110 and count 4 give sW=25 and sH=4.
            int sH=Math.max(1,(H/sW));

            int widths[]=new int[nosl];
            int heights[]=new int[sH];
            int lefts[]=new int[nosl];
            int tops[]=new int[sH];

            //set values for each slice
            if (nosl==1)
            {
                widths[0] = W; lefts[0] = 0;
            }
            else
                {
                // The first W%nosl columns get one extra pixel; e.g. W=103 and count 4 give sW=25,
                // dW=3, widths 26,26,26,25 and lefts 0,26,52,78.
                int dW=W%nosl;
                for (int i = 0; i < nosl; i++)
                {
                    widths[i] = i < dW ? sW+1 : sW;
                    lefts[i] = i == 0 ? 0 : lefts[i - 1] + widths[i - 1];
                }
            }
            if (sH==1)
            {
                heights[0] = H; tops[0] = 0;
            }
            else
                {
                int sliceH = H / sH;

                // Continuing W=100, H=110 with four rows: sliceH=27 and dH=2 give heights
                // 28,28,27,27 and tops 0,28,56,83.
                int dH = H % sliceH;

                for (int i = 0; i < sH; i++)
                {
                    heights[i] = i < dH ? sliceH + 1 : sliceH;
                    tops[i] = i == 0 ? 0 : tops[i - 1] + heights[i - 1];
                }
            }

            result= MyImage.NewImage(W,H);
            Canvas c=new Canvas(result);

            for (int i = 0; i < nosl; i++)
            for (int j = 0; j < sH; j++)
            {
                Bitmap img = MyImage.Clone(srcImg, lefts[i], tops[j], widths[i], heights[j]);
                Bitmap r = t.Apply(img);
                // Each tile is recycled once it is twisted, and each twisted tile once it is
                // drawn, so the grid's bitmaps are released as the loop goes.
                img.recycle();
                c.drawBitmap(r, lefts[i], tops[j], null);
                r.recycle();
            }

        }
        catch(Exception e)
        {
            result=null;
        }

        return result;
    }

    @Override
    public void RandomValues(boolean hard)
    {
        // The count (index 0) gets a random value with bounds 2 and 10, and the angle (index 1)
        // one with bounds -50 and 50.
        setRandomInt(0,2,10);
        setRandomInt(1,-50,50);
    }
}
