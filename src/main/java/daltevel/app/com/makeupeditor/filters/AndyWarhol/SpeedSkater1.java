/*
 * Builds an enlarged poster: a background-coloured canvas with side and top margins gets a blue
 * quadrilateral. Two two-tone threshold renderings of the source are then used as texture paints
 * to fill a tilted quadrilateral and a rotated band over it. The inset and size fields are written
 * by computeSize and read throughout Apply, which recomputes them before drawing. When the
 * enlarged size exceeds Globals.MaxSize, the source is halved first and that copy is disposed at
 * the end.
 */
package daltevel.app.com.makeupeditor.filters.AndyWarhol;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Path;
import android.graphics.PointF;

import daltevel.app.com.makeupeditor.activity.Globals;
import daltevel.app.com.makeupeditor.colorspace.MyPaletteList;
import daltevel.app.com.makeupeditor.colorspace.PMS;
import daltevel.app.com.makeupeditor.filters.Color.Threshold;
import daltevel.app.com.makeupeditor.filters.Filter;
import daltevel.app.com.makeupeditor.filters.Parameter.BoolParameter;
import daltevel.app.com.makeupeditor.filters.Parameter.ColorParameter;
import daltevel.app.com.makeupeditor.filters.Parameter.ThresholdParameter;
import daltevel.app.com.makeupeditor.util.MyImage;
import daltevel.app.com.makeupeditor.util.MyPaint;
import daltevel.app.com.makeupeditor.util.MyPath;
import daltevel.app.com.makeupeditor.util.Polygon;

// Andy Warhol: Speed Skater
public class SpeedSkater1 extends Filter{
	public SpeedSkater1()
	   {
	     effectType = EffectType.SpeedSkater1;
	     intPar[0] = new ThresholdParameter();  
	     boolPar[0] = new BoolParameter("Invert", false);
	     colorPalette = new ColorParameter[6];
	     colorPalette[0] = new ColorParameter(32, 32, 40);		//black
	     colorPalette[1] = new ColorParameter(240, 90, 64);		//red
	     colorPalette[2] = new ColorParameter(55, 86, 180);		//blue
	     colorPalette[3] = new ColorParameter(55, 80, 140);		//blue2
	     colorPalette[4] = new ColorParameter(255, 224, 64);		//yellow
	     colorPalette[5] = new ColorParameter(Color.WHITE);		//bg
	   }
	   
	   /**
	    * These fields are instance state shared by computeSize and Apply, and they describe the
	    * last size computed.
	    */
	   private int sideInset, bottomInset, topInset, newWidth, newHeight;

	   /**
	    * All insets scale with width only. For w = 215: sideInset is 10, topInset is (int) 25.29 =
	    * 25, newWidth is 235, and newHeight is h + 24, because each vertical inset adds only half.
	    */
	   private void computeSize(int w, int h)
	   {
	     sideInset = (int)(w * 10.0f / 215);
	     topInset = (int)(w * 30.0f / 255);
	     bottomInset = topInset;
	     newWidth = w + sideInset * 2;
	     newHeight = h + topInset / 2 + bottomInset / 2;
	   }
	   
	   @Override
	   public Bitmap Apply(Bitmap src)
	   {
	     Bitmap b = null;
	     if (src == null) return null;      
	     try
	     {          
	       int w = src.getWidth();
	       int h = src.getHeight();
	       
	       int bgcolor = colorPalette[5].getValue();
	       
	       boolean invert = boolPar[0].value;
	       computeSize(w, h);
	       boolean sizeChanged = false;
	       int maxSize = Globals.MaxSize();
	       // The source is halved only once, so a source still too large after halving is used as
	       // is.
	       if (newWidth > maxSize || newHeight > maxSize)
	       {
	           src = MyImage.HalfSize(src);
	           sizeChanged = true;
	           computeSize(src.getWidth(), src.getHeight());    	   
	       }
	                 
           // Everything ends up on b through dc; each b3 below is a temporary texture source.
           b = MyImage.NewImage(newWidth, newHeight, bgcolor, false);
           Canvas dc = new Canvas(b);
           int newW = b.getWidth();
           int newH = b.getHeight();
           int color;
           
           // The helper filter's threshold is copied from this filter, and its two colours are set
           // before each of its two Apply calls.
           Threshold th = new Threshold();
           th.intPar[0].setValue(intPar[0].getValue());
           
           // blue
           color = colorPalette[2].getValue();
           // The top edge climbs from topInset on the left to topInset / 2 on the right, and the
           // bottom edge rises by the same half inset, giving a skewed panel.
           PointF[] poly = new PointF[] {new PointF(sideInset, topInset), 
            new PointF(newW - sideInset, topInset / 2), 
            new PointF(newW - sideInset, newH - bottomInset - topInset / 2), 
            new PointF(sideInset, newH - bottomInset)};           
           Polygon.FillPolygon(dc, poly, color);
           
           th.colorPar[0].setValue(colorPalette[invert ? 3 : 4].getValue());
           th.colorPar[1].setValue(colorPalette[invert ? 4 : 3].getValue());
           Bitmap b2 = th.Apply(src);
           
           // The thresholded photo is drawn at the same offset the source occupies in the enlarged
           // frame.
           Bitmap b3 = MyImage.NewImage(b, bgcolor, false);
           Canvas dc2 = new Canvas(b3);
           dc2.drawBitmap(b2, sideInset, topInset / 2, null);
           // b2 is recycled as soon as it is copied, while b3 is recycled only after drawPath has
           // used it as a texture.
           b2.recycle();           
           
           // The poly array is reused for the second panel, whose corners are shifted from the
           // blue one.
           poly[0] = new PointF(topInset, topInset / 2);
           poly[1] = new PointF(newW - sideInset, topInset); 
           poly[2] = new PointF(newW - sideInset, newH - bottomInset / 2 - sideInset); 
           poly[3] = new PointF(sideInset * 2, newH - bottomInset + sideInset); 
           Path path = MyPath.GetPath(poly, true);
           dc.drawPath(path, MyPaint.getTexturePaint(b3));
           
           b3.recycle();
           // The second rendering uses palette colours 0 and 1, swapped when inverted, for the
           // band.
           th.colorPar[0].setValue(colorPalette[invert ? 1 : 0].getValue());
           th.colorPar[1].setValue(colorPalette[invert ? 0 : 1].getValue());
           b2 = th.Apply(src);           
           
           b3 = MyImage.NewImage(b, bgcolor, false);
           dc2 = new Canvas(b3);
           dc2.drawBitmap(b2, sideInset, topInset / 2, null);
           b2.recycle();           
           
           path = new Path();
           // Builds a full-width rectangle two thirds of the canvas tall that ends at y = 0, then
           // rotates it 12 degrees about the origin.
           path.addRect(0, -newH * 2 / 3, newW, 0, Path.Direction.CW);
           Matrix mtx = new Matrix();
	       mtx.postRotate(-12);
	       path.transform(mtx); 

           // place the rotated band 2/5 of the way along the lower edge
           int offX = sideInset * 2 + (newW - sideInset - sideInset * 2) * 2 / 5;
           int offY = newH - bottomInset + sideInset
                   + (newH - bottomInset / 2 - sideInset - (newH - bottomInset + sideInset)) * 2 / 5;
           MyPath.TranslatePath(path, offX, offY);	               
           dc.drawPath(path, MyPaint.getTexturePaint(b3));
           
           b3.recycle();	
	   	   
	       // Only the halved copy is disposed; the caller's bitmap is never freed here.
	       if (sizeChanged) MyImage.DisposeBitmap(src);

	       return b;
	    }
	    catch (Exception exc)
	    {
	      return null;
	    }      
	   }  
	   
	   
	   @Override
	   public void RandomValues(boolean changeDefaults)
	   {
	       // Invert is on whenever random(20) returns true.
	       boolPar[0].value = random(20);
	       if (random(25))
	       {
		     colorPalette[0].setValue(PMS.GetDarkColor(rand));
		     colorPalette[1].setValue(PMS.RandomColor(rand));
		     colorPalette[2].setValue(PMS.RandomColor(rand));
		     colorPalette[3].setValue(PMS.RandomColor(rand));
		     colorPalette[4].setValue(PMS.GetLightColor(rand));
	       }
	       else
	       {
	    	 // Entries are remapped from the random palette, which needs at least five colours.
	    	 // Entry 5 is set to white after both branches.
	    	 int[] pal = MyPaletteList.RandomPalette(rand, true);  
		     colorPalette[0].setValue(pal[0]);
		     colorPalette[1].setValue(pal[3]);
		     colorPalette[2].setValue(pal[1]);
		     colorPalette[3].setValue(pal[2]);
		     colorPalette[4].setValue(pal[4]);		     
	       }
	       colorPalette[5].setValue(Color.WHITE);	   
	   }
}
