/*
 * Turns the circle inscribed in the image inside out: a pixel at distance r from the centre takes
 * its colour from the same direction at distance rM - r, so the centre shows what was on the rim
 * and the rim shows the centre. Pixels outside the circle become transparent, and the outermost
 * pixel of the circle is faded. The new pixels are drawn centred onto a square canvas of side
 * min(w,h), filled with either transparent or the chosen back colour. Any exception makes Apply
 * return null.
 */
package daltevel.app.com.makeupeditor.filters.Distort;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;

import daltevel.app.com.makeupeditor.filters.Filter;
import daltevel.app.com.makeupeditor.filters.Parameter.BackColorParameter;
import daltevel.app.com.makeupeditor.filters.Parameter.TransparentParameter;
import daltevel.app.com.makeupeditor.util.MyImage;
import daltevel.app.com.makeupeditor.util.MyMath;

public class InsideOut extends Filter
{
    public InsideOut()
    {
        effectType=EffectType.InsideOut;

        boolPar[0]=new TransparentParameter(true);
        colorPar[0]=new BackColorParameter();
    }

    @Override
    public Bitmap Apply(Bitmap  srcImg)
           {
               Bitmap result=null;
               try
               {
                   int w=srcImg.getWidth();
                   int h=srcImg.getHeight();

                    int sourcePixels[]=new int[w*h];
                    int newPixels[]=new int[w*h];
                    srcImg.getPixels(sourcePixels,0,w,0,0,w,h);

                   // When the transparent switch is on the background is transparent; otherwise it
                   // is the colour parameter.
                   int backColor=boolPar[0].value?Color.TRANSPARENT:colorPar[0].getValue();

                   float xCenter = w/2.0f;
                   float yCenter= h/2.0f;
                   float rM = Math.min(xCenter, yCenter);

                   for (int y = 0; y < h; y++)
                   {
                       float offY = y - yCenter;
                       for (int x = 0; x < w; x++)
                       {
                           float offX = x - xCenter;
                           float sq = MyMath.Pythagoras(offX, offY);
                           if (sq <= rM)
                           {
                               // Distance from edge of circle
                               float d = rM - sq;
                               // E.g. w=h=100 gives rM=50; a pixel 10 from the centre reads from
                               // 40 from the centre along the same angle.
                               float theta = (float) Math.atan2(offY, offX);
                               float newX = (float) (xCenter + d * Math.cos(theta));

                               float newY = (float) (yCenter + d * Math.sin(theta));

                               newPixels[(y)*w+x]= ClampBilinear( sourcePixels,  w,  h, newX, newY, sourcePixels[(y)*w+x]);

                               // Within one pixel of the rim d lies between 0 and 1, so alpha is
                               // scaled by d to soften the circle's edge instead of cutting it
                               // hard.
                               if (sq >= rM - 1)
                               {
                                   int pixel = newPixels[(y)*w+x];
                                   int newAlpha = (int)(d*((pixel >> 24) & 0xFF))<<24;
                                   pixel = pixel & 0x00FFFFFF;
                                   newPixels[(y)*w+x] = newAlpha | pixel;
                               }
                           }
                           else
                               newPixels[(y)*w+x] = 0;
                        }
                   }

                   Bitmap t= Bitmap.createBitmap(newPixels,w,h, Bitmap.Config.ARGB_8888);

                   //draw to background
                   int iSize=Math.min(w,h);
                   result = MyImage.NewImage(iSize, iSize,backColor,false);

                   Canvas c = new Canvas(result);
                   // The offset is negative on the longer side, so the square crops it evenly;
                   // e.g. a 200x100 image is drawn at (-50,0) on a 100x100 canvas.
                   c.drawBitmap(t,(iSize-w)/2,(iSize-h)/2,null);
                    // The intermediate bitmap is recycled after drawing because only the square
                    // result is returned.
                    t.recycle();
               }
               catch(Exception e)
               {
                   result=null;
               }

               return result;
           }
}
