/*
 * Gives an oil-paint look by replacing each pixel with the average colour of the most common
 * brightness band in its square neighbourhood. Brush Size sets the neighbourhood radius and
 * Coarseness the number of bands. The image is read into one int array and processed pixel by
 * pixel into a second, which becomes a new ARGB_8888 bitmap.
 */
package daltevel.app.com.makeupeditor.filters.Artistic;

import android.graphics.Bitmap;

import daltevel.app.com.makeupeditor.filters.Filter;
import daltevel.app.com.makeupeditor.filters.Parameter.IntParameter;

public class OilPainting extends Filter
{


    public OilPainting()
    {
        effectType = EffectType.OilPainting;

        // A radius of 1 to 8 gives windows from 3x3 to 17x17 pixels.
        intPar[0] = new IntParameter("Brush Size", "", 4, 1, 8);
        intPar[1] = new IntParameter("Coarseness", "", 50, 3, 255);
    }

    @Override
    public Bitmap Apply(Bitmap bitmapSource)
    {
        Bitmap bitmap = null;
        try
        {

            int w = bitmapSource.getWidth();
            int h = bitmapSource.getHeight();

            int[] in = new int[w*h];
            int[] out = new int[w*h];
            bitmapSource.getPixels(in, 0, w, 0, 0, w, h);

            int levels = intPar[1].getValue();
            int intensityCount[] = new int[levels+1];
            int averageR[] = new int[levels+1];
            int averageG[] = new int[levels+1];
            int averageB[] = new int[levels + 1];

            int radius=intPar[0].getValue(), diameter=radius*2+1;

            for (int y=0;y<h;y++)
            {
                for (int x=0;x<w;x++)
                {

                    // The histograms are cleared for every pixel, so the cost per pixel grows with
                    // both the window area and levels.
                    for (int intensity = 0; intensity <= levels; intensity++)
                    {
                        intensityCount[intensity] = 0;
                        averageR[intensity] = 0;
                        averageG[intensity] = 0;
                        averageB[intensity] = 0;
                    }

                    for (int j = 0; j < diameter; j++)
                    {
                        int nj = y + j - radius;
                        // Rows above the image are skipped, and the first row past the bottom ends
                        // the loop; columns are clipped the same way.
                        if (nj < 0) continue;
                        else if (nj > h - 1) break;

                        for (int i = 0; i < diameter; i++)
                        {
                            int ni = x + i - radius;
                            if (ni < 0) continue;
                            else if (ni > w - 1) break;

                            int pixel = in[ni + nj*w];
                            int r = (pixel >> 16) & 0xff;
                            int g = (pixel >> 8) & 0xff;
                            int b = pixel & 0xff;
                            // Weighted brightness from 0 to levels. With 50 levels, (200, 100, 50)
                            // gives 124200 * 50 / 255000 = 24, and pure white gives exactly 50,
                            // which is why the arrays have levels + 1 slots.
                            int intensity = (r * 299 + g * 587 + b * 114) * levels / 255000;

                            intensityCount[intensity]++;
                            averageR[intensity] += r;
                            averageG[intensity] += g;
                            averageB[intensity] += b;
                        }
                    }

                    int maxInstance = 0;
                    int curMax = 0;
                    for (int intensity = 0; intensity <= levels; intensity++)
                    {
                        // The strict comparison keeps the darkest band when counts tie.
                        if (intensityCount[intensity] > curMax)
                        {
                            curMax = intensityCount[intensity];
                            maxInstance = intensity;
                        }
                    }

                    // curMax is at least 1 because the centre pixel always lies inside the window.
                    int r = averageR[maxInstance] / curMax;
                    int g = averageG[maxInstance] / curMax;
                    int b = averageB[maxInstance] / curMax;


                    // keep the source pixel's alpha
                    out[x+y*w]=(in[x+y*w] & 0xff000000)|r<<16|g<<8|b;
                }
            }

            bitmap= Bitmap.createBitmap(out, w, h, Bitmap.Config.ARGB_8888);

        }
        catch (Exception ex)
        {

        }
        // Any exception leaves bitmap null.
        return bitmap;
    }
}
