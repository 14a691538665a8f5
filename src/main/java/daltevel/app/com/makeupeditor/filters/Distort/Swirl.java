/*
 * Rotates the pixels inside the inscribed circle around the image centre by an angle that is
 * largest at the centre and falls to zero at the rim, sampling the rotated position with
 * ClampBilinear. Pixels outside the circle keep their own position. Any exception makes Apply
 * return null.
 */
package daltevel.app.com.makeupeditor.filters.Distort;

import daltevel.app.com.makeupeditor.filters.Filter;
import daltevel.app.com.makeupeditor.filters.Parameter.AngleParameter;
import daltevel.app.com.makeupeditor.util.MyMath;

public class Swirl extends Filter
{
    public Swirl()
    {
        effectType=EffectType.Swirl;
        intPar[0]=new AngleParameter( 90);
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

            float xCenter = w/2.0f;
            float yCenter = h/2.0f;

            float rMax = Math.min(xCenter, yCenter);

            // The angle parameter is in degrees and is turned into radians here.
            float twist = intPar[0].getValue()*2* (float) Math.PI/360;

            // Each output pixel depends only on the input array, so visiting columns before rows
            // does not change the result.
            for (int x = 0; x < w; x++)
            {
                float dx = x - xCenter;
                for (int y = 0; y < h; y++)
                {
                    float dy = y - yCenter;
                    float distance = MyMath.Pythagoras(dx,dy);
                    float angle = (float)Math.atan2(dy, dx);

                    //position
                    float srcX, srcY;
                    // Weight is 1 at the centre, 0 at rMax and negative beyond; squaring it gives
                    // a quadratic fall-off. E.g. 90° at r = rMax/2: weight 0.25, so the source is
                    // rotated by 22.5°.
                    float weight = 1.0f - distance / rMax;

                    if (weight > 0.0f)
                    {
                        weight *= weight;
                        angle += (twist * weight);

                        srcX = xCenter + (( distance * (float)Math.cos(angle)));
                        srcY = yCenter + (( distance * (float)Math.sin(angle)));
                    }
                    else
                    {
                        srcX = x;
                        srcY = y;
                    }

                    // The clamp keeps source coordinates within the last column and row before
                    // sampling.
                    srcX = Math.max(0.0f, Math.min(w - 1, srcX));
                    srcY = Math.max(0.0f, Math.min(h - 1, srcY));

                    outPixels[y*w+x]= ClampBilinear( inPixels,  w,  h, srcX, srcY, inPixels[y * w+x]);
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
