/*
 * Maps each pixel to a source at the same angle around the centre, with a radius equal to the
 * square root of MyMath.Pythagoras of its offset times Factor, and samples there with
 * ClampBilinear. A source coordinate that leaves the image is set to 0 on that axis. Any exception
 * makes Apply return null.
 */
package daltevel.app.com.makeupeditor.filters.Distort;

import android.graphics.Point;

import daltevel.app.com.makeupeditor.filters.Filter;
import daltevel.app.com.makeupeditor.filters.Parameter.IntParameter;
import daltevel.app.com.makeupeditor.util.MyMath;

public class TimeWarp extends Filter
{
    public TimeWarp()
    {
        effectType=EffectType.TimeWarp;
        intPar[0]=new IntParameter( "Factor", "",25,0,100);
    }

    @Override
    public int[] Apply(int[] inPixels, int width, int height)
    {
        int[] outPixels=null;
        try
        {
            int w = width;
            int h = height;

            outPixels = new int[w * h];

            int factor =  intPar[0].getValue();

            Point anchor =new  Point();
            // Integer division puts the anchor at the centre pixel, rounded down.
            anchor.x = w/ 2;
            anchor.y = h/ 2;

            float srcX, srcY;

            for (int x = 0; x < w; x++)
            for (int y = 0; y < h; y++)
            {
                int ax = x - anchor.x;
                int ay = y - anchor.y;

                double angle =  Math.atan2(ay, ax);
                // With Factor 0 the radius is 0 for every pixel, so the whole image reads from the
                // anchor.
                double radius =  Math.sqrt( MyMath.Pythagoras( ax, ay)) * factor;

                srcX = (float)(anchor.x + radius * Math.cos(angle));
                if (srcX < 0 || srcX >= w)
                    srcX = 0;
                srcY = (float)(anchor.y + radius * Math.sin(angle));
                if (srcY < 0 || srcY >= h)
                    srcY = 0;

                outPixels[y*w+x]= ClampBilinear( inPixels,  w,  h, srcX, srcY, inPixels[y * w+x]);
            }
        }
        catch(Exception e)
        {
            outPixels=null;
        }
        return outPixels;
    }


    @Override
    public void RandomValues(boolean hard)
    {
        // Factor gets a random value with bounds 10 and 50.
        setRandomInt(0,10,50);
    }
}
