/*
 * Applies a circle inversion around the image centre, blended with the unchanged image by the
 * Amount percentage and supersampled over ten sub-pixel offsets. For each output pixel and offset
 * it scales the offset from the centre by ix, wraps the source into the image and blends up to
 * four neighbouring pixels by the fractional part of the scaled offset. The ten colours are
 * averaged, while alpha is copied from the input pixel. Any exception makes Apply return null.
 */
package daltevel.app.com.makeupeditor.filters.Distort;

import android.graphics.PointF;

import daltevel.app.com.makeupeditor.filters.Filter;
import daltevel.app.com.makeupeditor.filters.Parameter.IntParameter;

public class PolarInversion extends Filter
{
    public PolarInversion()
    {
        effectType=EffectType.PolarInversion;
        intPar[0]=new IntParameter("Amount", "", 100,-200,200);
    }

               //10x multi samples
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
                       float rMax2 = rMax * rMax;
                       // Amount is a percentage, so v runs from -2 to 2 and the default 100 gives
                       // v=1.
                       float v = intPar[0].getValue() /100.0f; //compute with percentage

                       final int maxSamples = 10;
                       PointF[] sampleList = new PointF[maxSamples];

                       //compute sample variations
                       double a=3;
                       for (int i = 0; i < maxSamples; i++)
                       {
                           double x = a * i / maxSamples;
                           double y = (double)i / maxSamples;

                           double x2 = x - (int)x;

                           sampleList[i]=new PointF((float)x2,(float)y);
                       }

                       //apply
                       for (int y = 0; y < h; y++)
                       {
                           float dy = y - yCenter;
                           for (int x = 0; x < w; x++)
                           {
                               float dx = x - xCenter;

                               float tB = 0.0f, tG = 0.0f, tR = 0.0f;
                               for (int i = 0; i < sampleList.length; i++)
                               {
                                   float ddx = dx + sampleList[i].x;
                                   float ddy = dy - sampleList[i].y;

                                   // ix = v*rMax²/r² + (1-v): v=1 is pure inversion, sending
                                   // radius r to rMax²/r, and v=0 gives 1, the unchanged position.
                                   // E.g. w=h=100 gives rMax=50, and a sample 25 from the centre
                                   // with v=1 is scaled by 4 and read 100 from the centre.
                                   float ix = v * (rMax2 / (ddx * ddx + ddy * ddy)) + (1.0f - v) * 1.0f;
                                   //position
                                   int srcX = (int)(ddx * ix + xCenter) % w;
                                   // Java's % keeps the sign, so negative results are shifted by w
                                   // or h next; the mapping wraps around the image instead of
                                   // clipping.
                                   int srcY = (int)(ddy * ix + yCenter) % h;

                                   if (srcX < 0)
                                       srcX = srcX + w;
                                   if (srcY < 0)
                                       srcY = srcY + h;

                                   // The fractional parts set the bilinear weights, and the four
                                   // corner weights add up to 1.
                                   float iX = ddx * ix - (float)Math.floor(ddx * ix);//offset for bilinear interpolation
                                   float iY = ddy * ix - (float)Math.floor(ddy * ix);
                                   float iXY = (1.0f - iX) * (1.0f - iY);
                                   float blue = 0.0f, green = 0.0f, red = 0.0f;
                                   float totalWeight = 0.0f;
                                   int p;

                                   p = inPixels[srcY * w + srcX];
                                   red += iXY * ((p >> 16) & 0xff);
                                   green += iXY * ((p >> 8) & 0xff);
                                   blue += iXY * (p & 0xff);
                                   totalWeight += iXY;

                                   // A right or lower neighbour is used only inside the image; a
                                   // pixel in the last column or row skips it, and totalWeight
                                   // keeps the blend normalised to the weights actually used.
                                   if (srcX < w - 1)
                                   {
                                       p = inPixels[srcY * w + (srcX + 1)];
                                       red += iX * (1.0f - iY) * ((p >> 16) & 0xff);
                                       green += iX * (1.0f - iY) * ((p >> 8) & 0xff);
                                       blue += iX * (1.0f - iY) * (p & 0xff);
                                       totalWeight += iX * (1.0f - iY);
                                   }

                                   if (srcY < h - 1)
                                   {
                                       p = inPixels[((srcY + 1)) * w + srcX];
                                       red += iY * (1.0f - iX) * ((p >> 16) & 0xff);
                                       green += iY * (1.0f - iX) * ((p >> 8) & 0xff);
                                       blue += iY * (1.0f - iX) * (p & 0xff);
                                       totalWeight += iY * (1.0f - iX);
                                   }

                                   if (srcX < w - 1 && srcY < h - 1)
                                   {
                                       p = inPixels[(srcY + 1) * w + (srcX + 1)];
                                       red += iX * iY * ((p >> 16) & 0xff);
                                       green += iX * iY * ((p >> 8) & 0xff);
                                       blue += iX * iY * (p & 0xff);
                                       totalWeight += iX * iY;
                                   }
                                           //set color
                                   tR+=red/totalWeight;
                                   tG+=green/totalWeight;
                                   tB+=blue/totalWeight;
                               }

                               //compute average
                               int ir=(int)(tR/sampleList.length)&0xFF;
                               int ig=(int)(tG/sampleList.length)&0xFF;
                               int ib=(int)(tB/sampleList.length)&0xFF;

                               // Alpha is taken unchanged from the input pixel at the same place.
                               int ia=(inPixels[y * w+x]>> 24)&0xFF;
                               outPixels[y*w+x]=(ia<<24)|(ir<<16)|(ig<<8)|(ib&0xFF);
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
