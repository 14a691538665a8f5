/*
 * Rotates the inside of the inscribed circle around the centre by an angle that falls off with the
 * cube of the remaining distance to the rim. It takes five sub-pixel samples per pixel and
 * averages their colours channel by channel. The strength is the parameter squared, keeping its
 * sign, and divided by 100, so small values twist gently and large ones strongly. Curls builds one
 * per tile through the int constructor. Pixels more than rMax+1 from the centre are copied
 * unchanged, and any exception makes Apply return null.
 */
package daltevel.app.com.makeupeditor.filters.Distort;

import android.graphics.Bitmap;
import android.graphics.PointF;

import daltevel.app.com.makeupeditor.filters.Filter;
import daltevel.app.com.makeupeditor.filters.Parameter.AngleParameter;
import daltevel.app.com.makeupeditor.util.MyMath;

public class Twist extends Filter
{

    public Twist()
    {
        effectType=EffectType.Twist;
        intPar[0]=new AngleParameter( 20,-100,100);
    }

    /**
     * Runs the default constructor, then overwrites the angle; Curls passes its own angle here.
     */
    public Twist(int v)
    {
      this();
      intPar[0].setValue(v);
    }

               @Override
               public Bitmap Apply(Bitmap srcImg)
               {
                   Bitmap result=null;
                   try
                   {
                       int w = srcImg.getWidth();
                       int h = srcImg.getHeight();

                       float xCenter = w / 2.0f;
                       float yCenter = h / 2.0f;
                       float rMax = Math.min(xCenter, yCenter);

                       // The signed square keeps the direction: v=20 gives 400 and v=-20 gives
                       // -400, which is 4 radians at the centre after the later division by 100.
                       float twist = intPar[0].getValue() * intPar[0].getValue()*Math.signum(intPar[0].getValue());
                       PointF[] sampleList = new PointF[5];

                       //compute samples
                       for (int i = 0; i < 5; i++)
                       {
                           float x = (float)(2 * i) / 5;
                           float y = (float)i / 5;

                           x -= (int)x;

                           sampleList[i]= new PointF(x,y);
                       }

                       int inPixels[]=new int[w * h];
                       int outPixels[]=new int[w * h];
                       srcImg.getPixels(inPixels,0,w,0,0,w,h);

                       for (int y = 0; y < h; y++)
                       {
                           float dy = y - yCenter;
                           for (int x = 0; x < w; x++)
                           {
                               float dx = x - xCenter;
                               int origPixel = inPixels[y * w + x];
                               float distance2 = dx * dx + dy * dy;
                               // Comparing squared distances skips a square root for far pixels,
                               // and the extra 1 leaves room for the sample offsets.
                               if (distance2 > (1.0f + rMax) * (1.0f + rMax))
                               {
                                   outPixels[y * w + x] = origPixel;
                                   continue;
                               }

                               //apply oversampling
                               int n = 0, r = 0, g = 0, b = 0, a = 0;
                               for (int i = 0, len=sampleList.length; i < len; i++)
                               {
                                   float ddx = sampleList[i].x + dx;
                                   float ddy = sampleList[i].y + dy;
                                   double distance =  MyMath.Pythagoras(ddx,ddy);
                                   double angle = Math.atan2(ddy, ddx);
                                   // Weight is cubed so the twist fades smoothly; e.g. at r =
                                   // rMax/2 the weight is 0.5 and then 0.125, so strength 4 turns
                                   // the source by 0.5 radians.
                                   double weight = 1.0 - distance / rMax;
                                   if (weight < 0.0)
                                       weight = 0.0;//hard lower limit
                                   else
                                   {
                                       weight = weight * (weight * weight);//smoother
                                   }

                                   angle += (weight * twist / 100.0d);
                                   // The cast truncates toward zero, so the nearest pixel toward
                                   // the centre's origin is read, with no interpolation.
                                   int srcX = (int)((float)(distance * Math.cos(angle)) + xCenter);
                                   int srcY = (int)((float)(distance * Math.sin(angle)) + yCenter);
                                   // Only sources with x below w and y below h are summed. n
                                   // counts them so the average uses just those samples, and if
                                   // none pass the original pixel is kept.
                                   if (srcX < w && srcY < h)
                                   {
                                       int p = inPixels[srcY * w + srcX];
                                       int a0 = (p >> 24) & 0xff;
                                       int r0 = (p >> 16) & 0xff;
                                       int g0 = (p >> 8) & 0xff;
                                       int b0 = p & 0xff;
                                       a += a0;
                                       r += r0;
                                       g += g0;
                                       b += b0;
                                       n++;
                                   }
                               }
                               if (n==0)
                                   outPixels[y * w + x] = origPixel;
                               else
                               {
                                   // Each channel is averaged with integer division and masked
                                   // into its byte position before the pixel is packed.
                                   int newPix = (a / n) << 24;
                                   newPix = newPix & (~(0x00FFFFFF));
                                   newPix |= ((r / n) << 16) & 0xff0000;
                                   newPix |= ((g / n) << 8) & 0xff00;
                                   newPix |= (b / n) & 0xff;
                                   outPixels[y * w + x] = newPix;
                               }
                           }
                       }

                       result= Bitmap.createBitmap(outPixels,w,h, Bitmap.Config.ARGB_8888);
                   }
                   catch(Exception e)
                     {
                     }
                   return result;
               }

               @Override
               public void RandomValues(boolean hard)
               {
                   // The angle gets a random value with bounds -50 and 50.
                   setRandomInt(0,-50,50);
               }

}
