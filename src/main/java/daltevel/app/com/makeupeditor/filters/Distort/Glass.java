/*
 * Splits the image into square cells of the Size parameter and, through Deform.OffsetFilter, makes
 * each pixel read from a point further along in both axes by its own position inside its cell.
 */
package daltevel.app.com.makeupeditor.filters.Distort;

import android.graphics.Bitmap;
import android.graphics.Point;

import java.lang.reflect.Array;

import daltevel.app.com.makeupeditor.filters.Filter;
import daltevel.app.com.makeupeditor.filters.Parameter.IntParameter;

public class Glass extends Filter
{
    public Glass()
    {
        effectType = EffectType.Glass;
        intPar[0] = new IntParameter("Size", "px", 40, 1, 200);
    }

    @Override
    public Bitmap Apply(Bitmap  srcImg)
    {
        Bitmap result=null;
        try
        {
            int w=srcImg.getWidth();
            int h=srcImg.getHeight();

            int size=intPar[0].getValue();

            int sW= w/size;
            int sH=h/size;

            Point[][] offsetPoints=
                    (Point[][]) Array.newInstance( Point.class,w,h);

            // The bounds run to sW and sH inclusive, so the partial cells at the right and bottom
            // edges are filled too; since (sW+1)*size is larger than w, every pixel gets the Point
            // that OffsetFilter reads.
            for (int i=0; i<=sW; i++)
            for (int j=0; j<=sH; j++)
            for (int a = 0; a < size; a++)
            for (int b = 0; b < size; b++)
            {
                int x=i*size+a;
                int y=j*size+b;

                if ( x< w && y< h)
                {
                    offsetPoints[x][y] = new  Point();
                    // The offset equals the position inside the cell, so a pixel reads at twice
                    // its cell offset; e.g. size 40 and x=45 give i=1, a=5 and source x 50. A
                    // component whose target would leave the image stays 0.
                    if ((x + a) >= 0 && (x + a) < w)
                        offsetPoints[x][y].x = a;
                    if ((y + b) >= 0 && (y + b) < h)
                        offsetPoints[x][y].y = b;
                }
            }

            result= Deform.OffsetFilter(srcImg,offsetPoints);
        }
        catch(Exception e)
        {
        }

        // The catch block is empty, so any exception leaves result null.
        return result;
    }

}
