/*
 * Renders a two-tone poster: a copy of the source is overwritten with flat coloured quadrilaterals
 * from a four-entry palette. Every source pixel whose summed grayscale lookup falls below the
 * threshold is then painted in the foreground colour, blended over the poster at the opacity
 * percentage. The effect type set at construction picks both the palette and the polygon layout.
 * RandomValues replaces the palette and foreground colours that Apply reads on its next call.
 */
package daltevel.app.com.makeupeditor.filters.AndyWarhol;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.PointF;

import daltevel.app.com.makeupeditor.colorspace.MyPaletteList;
import daltevel.app.com.makeupeditor.colorspace.PMS;
import daltevel.app.com.makeupeditor.filters.Color.Grayscale;
import daltevel.app.com.makeupeditor.filters.Filter;
import daltevel.app.com.makeupeditor.filters.Parameter.ColorParameter;
import daltevel.app.com.makeupeditor.filters.Parameter.OpacityParameter;
import daltevel.app.com.makeupeditor.filters.Parameter.ThresholdParameter;
import daltevel.app.com.makeupeditor.util.MyImage;
import daltevel.app.com.makeupeditor.util.Polygon;

// Andy Warhol: Sachiko
public class Sachiko extends Filter {

   public Sachiko(EffectType effectType)
   {
     // effectType is read again in DrawPolygons, so the polygon layout always matches the palette
     // chosen below.
     this.effectType = effectType;
     intPar[0] = new ThresholdParameter();      
     intPar[1] = new OpacityParameter(80);     
     colorPar[0] = new ColorParameter("Foreground", Color.BLACK);
     // Entry 3 becomes the full background, and entries 0 to 2 are the shapes drawn over it, in
     // the order DrawPolygons uses.
     colorPalette = new ColorParameter[4];
     if (effectType == EffectType.Sachiko1)
     {
       colorPalette[0] = new ColorParameter(255, 128, 176);  //pink
       colorPalette[1] = new ColorParameter(255, 160, 144);  //salmon
       colorPalette[2] = new ColorParameter(255, 128, 0);    //orange
       colorPalette[3] = new ColorParameter(10, 140, 160);   //blue
     }
     else
     {
       colorPalette[0] = new ColorParameter(150, 128, 192);  //purple
       colorPalette[1] = new ColorParameter(255, 0, 96);     //pink
       colorPalette[2] = new ColorParameter(255, 228, 64);   //yellow
       colorPalette[3] = new ColorParameter(192, 64, 64);    //red
     }
   }
   
   /**
    * Erases all of bm first, so the result never depends on its earlier content. Corners are
    * scaled from a reference layout of 680x906 or 692x922 in integer maths, multiplying before
    * dividing: for w = 340, w * 358 / 680 gives 179. Coordinates of -1 push shapes past the left
    * and top edges, and later fills cover earlier ones.
    */
   private void DrawPolygons(Bitmap bm)
   {
     int w = bm.getWidth();
     int h = bm.getHeight();
     bm.eraseColor(colorPalette[3].getValue());
     Canvas dc = new Canvas(bm);
     PointF[] points;
     int color;
     
     if (effectType == EffectType.Sachiko1)
     {
       // orange
       color = colorPalette[2].getValue();
       points = new PointF[] {new PointF(-1, -1), new PointF(w * 358 / 680, -1), 
         new PointF(w * 406 / 680, h), new PointF(-1, h)};
       Polygon.FillPolygon(dc, points, color);

       // pink
       color = colorPalette[0].getValue();
       points = new PointF[] {new PointF(-1, -1), new PointF(w * 408 / 680, -1), 
         new PointF(w * 446 / 680, h * 494 / 906), new PointF(-1, h * 526 / 906)};
       Polygon.FillPolygon(dc, points, color);
       
       // salmon
       color = colorPalette[1].getValue();
       points = new PointF[] {new PointF(w * 406 / 680, -1), new PointF(w, -1), 
         new PointF(w, h * 456 / 906), new PointF(w * 392 / 680, h * 444 / 906)};
       Polygon.FillPolygon(dc, points, color);
     }
     else
     {
       // yellow
       color = colorPalette[2].getValue();
       points = new PointF[] {new PointF(-1, -1), new PointF(w * 242 / 692, -1), 
         new PointF(w * 336 / 692, h), new PointF(-1, h)};
       Polygon.FillPolygon(dc, points, color);

       // pink
       color = colorPalette[1].getValue();
       points = new PointF[] {new PointF(w * 321 / 692, -1), new PointF(w, -1), 
         new PointF(w, h * 565 / 922), new PointF(w * 321 / 692, h * 535 / 922)};
       Polygon.FillPolygon(dc, points, color);
       
       // purple
       color = colorPalette[0].getValue();
       points = new PointF[] {new PointF(-1, -1), new PointF(w * 322 / 692, -1), 
         new PointF(w * 322 / 692, h * 560 / 922), new PointF(-1, h * 560 / 922)};
       Polygon.FillPolygon(dc, points, color);
     }
   }
   
   /**
    * Returns a new bitmap and only reads src; it returns null when src is null or when any step
    * throws.
    */
   @Override
   public Bitmap Apply(Bitmap src)
   {
     if (src == null) return null;      
     try
     {          
       Bitmap bm = MyImage.Clone(src); 
       // This must run before bm's pixels are read, so that destPixels holds the poster rather
       // than the cloned photo.
       DrawPolygons(bm);

       int w = src.getWidth();
       int h = src.getHeight();
       int[] srcPixels = new int[w * h];
       src.getPixels(srcPixels, 0, w, 0, 0, w, h);
       int[] destPixels = new int[w * h];
       bm.getPixels(destPixels, 0, w, 0, 0, w, h);
       
       int threshold = intPar[0].getValue();   
       int opacity = intPar[1].getValue();
       int nopacity = 100 - opacity;
       int red = colorPar[0].getRed();
       int green = colorPar[0].getGreen();
       int blue = colorPar[0].getBlue();

       float[] rvals = Grayscale.redValues();
       float[] gvals = Grayscale.greenValues();
       float[] bvals = Grayscale.blueValues();

       int p, a, r, g, b;
       for (int i = 0; i < srcPixels.length; i++)
       {
         p = srcPixels[i];
         a = p & 0xff000000;
         r = (p >> 16) & 0xff;
         g = (p >> 8) & 0xff;
         b = p & 0xff;
         // Each channel indexes its own lookup table, and the float sum is truncated before the
         // comparison.
         int c = (int)(rvals[r] + gvals[g] + bvals[b]);
         // Pixels at or above the threshold keep the poster colour underneath.
         if (c < threshold)
         {
           int br, bg, bb;
           if (opacity < 100)
           {
             // This is a percent-weighted average: with opacity 80, foreground red 0 and poster
             // red 255, (0*80 + 255*20) / 100 gives 51.
             br = (red * opacity + ((destPixels[i] >> 16) & 0xff) * nopacity) / 100;
             bg = (green * opacity + ((destPixels[i] >> 8) & 0xff) * nopacity) / 100;
             bb = (blue * opacity + (destPixels[i] & 0xff) * nopacity) / 100;
           }
           else
           {
             br = red;
             bg = green;
             bb = blue;
           }
           
           // The source pixel's alpha is reattached, not the poster's.
           int newpixel = bb & 0xff | ((bg << 8) & 0xff00) | ((br << 16) & 0xff0000);
           destPixels[i] = newpixel | a;
         }
       }       
       bm.setPixels(destPixels, 0, w, 0, 0, w, h);
       return bm;
    }
    catch (Exception exc)
    {
      return null;
    }      
   }
   
   @Override
   public void RandomValues(boolean changeDefaults)
   {
     // Opacity is reset to 80 on every call, while the threshold is left unchanged.
     intPar[1].setValue(80);

     int[] pal = MyPaletteList.RandomPalette(rand, true);
     if (random(75))
       colorPar[0].setValue(pal[0]);
     else
       colorPar[0].setValue(PMS.GetDarkGrayColor(rand));
     // pal[0] may go to the foreground and pal[1..4] fill the palette, so the random palette must
     // have at least five entries.
     for (int i = 0; i < colorPalette.length; i++)
     {
       if (colorPalette[i] != null)
         colorPalette[i].setValue(pal[i+1]); 
     }      
   }
}
