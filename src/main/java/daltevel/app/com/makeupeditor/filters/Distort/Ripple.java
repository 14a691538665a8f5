/*
 * Moves each pixel's source by a factor that rises and falls with its distance from the centre,
 * which gives ring-shaped ripples, and samples there with ClampBilinear. Any exception makes Apply
 * return null.
 */
package daltevel.app.com.makeupeditor.filters.Distort;

import daltevel.app.com.makeupeditor.filters.Filter;
import daltevel.app.com.makeupeditor.filters.Parameter.IntParameter;
import daltevel.app.com.makeupeditor.util.MyMath;

public class Ripple extends Filter
{
    public Ripple()
    {
        effectType=EffectType.Ripple;
        intPar[0]=new IntParameter( "Amplitude", "",50,1,200);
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

            float xCenter =  w/2.0f;
            float yCenter = h/2.0f;
            // The parameter is divided by 10, so the default 50 gives an amplitude of 5.
            float amplitude = intPar[0].getValue() /10.0f;
            for (int y = 0; y < h; y++)
            {
                float dy = y - yCenter;
                for (int x = 0; x < w; x++)
                {
                    float dx = x - xCenter;
                    // Adding 1 keeps distance above zero, and raising it to amplitude keeps
                    // distance/amplitude at least 1, so ss never falls below 0.
                    float distance = 1.0f + MyMath.Pythagoras(dx,dy);
                    if (distance < amplitude)
                        distance = amplitude;

                    float ss= (float)( distance + (amplitude * Math.sin(distance / amplitude))) / distance;
                    // E.g. amplitude 5 at distance 20: sin(4) is about -0.757, so ss is about
                    // (20-3.78)/20, about 0.81; at distance 10 sin(2) is positive, ss is about
                    // 1.45 and is capped to 1, so that ring stays in place.
                    ss= Math.min(1.0f, Math.abs(ss));

                    //position
                    float srcX = x * ss;
                    if (srcX < 0 || srcX >= w)
                        srcX = x;

                    float srcY = y * ss;
                    if (srcY < 0 || srcY >= h)
                        srcY = y;

                    outPixels[y*w+x]= ClampBilinear( inPixels,  w,  h, srcX, srcY, inPixels[y*w+x]);
                }
            }
        }
        catch(Exception e)
        {
            outPixels=null;
        }
        return outPixels;
    }

}
