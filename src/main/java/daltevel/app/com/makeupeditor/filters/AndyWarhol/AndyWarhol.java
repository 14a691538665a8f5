/*
 * Builds a pop-art grid. The image is cropped and scaled, banded by brightness into 3 or 4 levels,
 * and each level is mapped to a color from one of several palettes. The resulting tiles are drawn
 * row by row on a white canvas. Subclasses fill the colors table through setColors, setColor and
 * RandomColors, and the include flags pick which palettes below paletteCount take part.
 * getParameters and setParameters write and read the whole color table and then the flags, after
 * the base parameters, as comma-separated values in the same order.
 */
package daltevel.app.com.makeupeditor.filters.AndyWarhol;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Point;

import daltevel.app.com.makeupeditor.activity.Globals;
import daltevel.app.com.makeupeditor.colorspace.ColorUtil;
import daltevel.app.com.makeupeditor.filters.Color.Grayscale;
import daltevel.app.com.makeupeditor.filters.Filter;
import daltevel.app.com.makeupeditor.filters.Parameter.BoolParameter;
import daltevel.app.com.makeupeditor.filters.Parameter.ContrastParameter;
import daltevel.app.com.makeupeditor.filters.Parameter.IntParameter;
import daltevel.app.com.makeupeditor.util.MyImage;

/**
 * Base class for Warhol Filters 
 */
public abstract class AndyWarhol extends Filter {
	
	/**
	 * Number of brightness bands per palette; setColors sets it to 3 or 4, and getColors copies
	 * only that many entries.
	 */
	public int colorCount;
	/**
	 * With this default, ApplyWarhol and RandomValues loop only up to MAX_PALETTES - 1 and leave
	 * the last palette row alone.
	 */
	public int paletteCount;

	public final static int MAX_COLORS = 10;
	public final static int MAX_PALETTES = 10;
	/**
	 * Indexed [palette][band], with band 0 used for the darkest pixels.
	 */
	protected int[][] colors = new int[MAX_PALETTES][MAX_COLORS];
	
	public boolean[] include = new boolean[MAX_PALETTES];
	
	public AndyWarhol()
	{
		super();
		colorCount = 3;
		paletteCount = MAX_PALETTES - 1;
		
        // Width and Height are tile counts across and down.
        intPar[0]= new IntParameter("Width", "", 3, 1, MAX_PALETTES);
        intPar[1]= new IntParameter("Height", "", 3, 1, MAX_PALETTES);
        intPar[2]= new IntParameter("Spacing", "%", 0, 0, MAX_PALETTES);
        intPar[3]= new ContrastParameter();
        boolPar[0]= new BoolParameter("Square", false);
		
		for (int i=0; i<MAX_PALETTES; i++) include[i]=true;
	}
	
	
	//Override this function for use alternate creation of colors
	public void RandomColors(int palette, boolean darkcolors)
	{
	}
	
	public void setColor(int palette, int col,  int color)
	{
		colors[palette][col] = color;
	}
	
	public int[] getColors(int palette)
	{
		int count =  colorCount;
		int[] scols = new int[count];
		for (int i=0; i<count; i++)
		{
			scols[i] = colors[palette][i];
		}
		
		return scols;
	}
	
	protected void setColors(int palette, int col1,int col2,int col3, int col4,int col5,int col6, int col7,int col8,int col9)
	{
		// Each group of three arguments becomes one color through ColorUtil.getColor, and the
		// first group is the darkest band.
		colors[palette][0] = ColorUtil.getColor(col1, col2, col3);
		colors[palette][1] = ColorUtil.getColor(col4, col5, col6);
		colors[palette][2] = ColorUtil.getColor(col7, col8, col9);
		
		colorCount = 3;

	}
	
	protected void setColors(int palette, int col1,int col2,int col3, int col4,int col5,int col6, int col7,int col8,int col9, int col10,int col11,int col12)
	{
		colors[palette][0] = ColorUtil.getColor(col1, col2, col3);
		colors[palette][1] = ColorUtil.getColor(col4, col5, col6);
		colors[palette][2] = ColorUtil.getColor(col7, col8, col9);
		colors[palette][3] = ColorUtil.getColor(col10,col11,col12);

		colorCount = 4;

	}
	/**
	 * Returns one bitmap per included palette, in palette order, each showing the image mapped to
	 * that palette's colors.
	 */
	private Bitmap [] ApplyWarhol (Bitmap image, int hcount, int vcount)
	{
        Bitmap [] scaledImages = null;
        if (image==null) return scaledImages;
        
			int includeCount = 0;
			for (int i=0; i<paletteCount; i++)
			{
				if (include[i]) includeCount++;
			}
			// If no palette is included, palette 0 is switched on, and the flag stays set
			// afterwards, so at least one tile exists.
			if (includeCount == 0) 
			{
				includeCount = 1;
				include[0] = true;
			}
			
			int incpalindex[] = new int [includeCount];
			int j=0;
			for (int i=0; i<paletteCount; i++)
			{
				if (include[i]) incpalindex[j++] = i;
			}
			
			scaledImages = new Bitmap [includeCount];
			
		try
		{

			int w = image.getWidth();
			int h = image.getHeight();
	
			scaledImages[0] = MyImage.Clone(image);

			
			int outPixels[][] = new int[includeCount][w * h];
			// intPixels is the same array as outPixels[0]: it starts with the source pixels and
			// ends with palette-0 colors.
			int[] intPixels = outPixels[0];
			
			scaledImages[0].getPixels(intPixels, 0, w, 0, 0, w, h);

			int p = 0;
			
			int colorIndex;
			
			final int  contrast = intPar[3].getValue();

			float[] rval = Grayscale.redValues(); 
			float[] gval = Grayscale.greenValues();
			float[] bval = Grayscale.blueValues();


			
			int midval, hival,lowval;
			if (colorCount == 3)
			{
				// At contrast 8 the cut-offs are 100 and 150; contrast 10 moves them to 112 and
				// 170, so more pixels fall into the darker bands.
				lowval = 100 + (contrast - 8)* 6;
				hival = 150 + (contrast - 8)* 10;
				
        		for(int i=0; i<intPixels.length; i++)
        		{
        			// The pixel is read before the j = 0 write below replaces it at the same
        			// index, which keeps the shared array valid.
        			p = intPixels[i];
        			
        			int v = (int) (rval[(p >> 16) & 0xff] + gval[(p >> 8) & 0xff] + bval[p & 0xff]);
        			if (v < lowval) colorIndex = 0;
        			else if (v < hival) colorIndex = 1;
        			else colorIndex = 2;
                    
        			for (j=0; j<includeCount; j++)
        			{
        				outPixels[j][i] = colors[incpalindex[j]][colorIndex];
        			}
        		}
			}
			else
			{
				// With four bands, contrast 8 gives cut-offs 60, 100 and 140.
				lowval = 60 + (contrast - 8)* 6;
				midval = 100 + (contrast - 8)* 8;
				hival = 140 + (contrast - 8)* 10;

	    		for(int i=0; i<intPixels.length; i++)
	    		{
	    			p = intPixels[i];
	    			
	    			int v = (int) (rval[(p >> 16) & 0xff] + gval[(p >> 8) & 0xff] + bval[p & 0xff]);
	    			if (v < lowval) colorIndex = 0;
	    			else if (v < midval) colorIndex = 1;
	    			else if (v < hival) colorIndex = 2;
	    			else colorIndex = 3;
                    
	    			for (j=0; j<includeCount; j++)
	    			{
	    				outPixels[j][i] = colors[incpalindex[j]][colorIndex];
	    			}
	    		}
			}
		       

			
			scaledImages[0].setPixels(intPixels, 0, w, 0, 0, w, h);
		     
			
			// The remaining tiles are built from their own arrays with the input's config.
			for (int i=1; i<includeCount; i++)
			{
				scaledImages[i] = Bitmap.createBitmap(outPixels[i], w, h, image.getConfig());
			}
			
		}
		catch (Exception e) {

		}
		return scaledImages;
	}

	
	 /**
	  * Center-crops to a square when asked. If the tiled grid would exceed Globals.MaxSize, it
	  * shrinks the tile so the grid fits; otherwise it returns the crop or a clone.
	  */
	 public static Bitmap GetScaledBitmap(Bitmap image, int hcount, int vcount, int spacing, Boolean doSquare)
	 {
	        Bitmap bitmap = null;
	        if (image != null)
	        {
	            int w = image.getWidth();
	            int h = image.getHeight();
	            
	            if ((doSquare) && (w != h))
	            {
	                int r = Math.min(w, h);
	                bitmap = Bitmap.createBitmap(image, (image.getWidth() - r) / 2, (image.getHeight() - r) / 2, r, r);
	                w = h = r;
	            }

	            int maxsize = Globals.MaxSize();
	                
	            int neww,newh,spacethickness;
	            if (spacing > 0)
	            {
	                // The gap is a percentage of the mean side: spacing 3 with a 1000 by 1000 tile
	                // gives 3*2000/200 = 30 pixels.
	                spacethickness = spacing * (w + h) / 200;
	                neww = (w + spacethickness) * hcount + spacethickness;
	                newh = (h + spacethickness) * vcount + spacethickness;
	            }
	            else
	            {
	                neww = w * hcount;
	                newh = h * vcount;
	            }

	            if ((neww > maxsize) || (newh > maxsize))
	            {
	                Point size = MyImage.GetMaxSize(neww, newh);
	               
	                w = size.x / hcount;
	                h = size.y / vcount;
	                
	                if (spacing > 0)
	                {
	                    // The gap is recomputed from the reduced tile, then hcount + 1 gaps are
	                    // taken out of the allowed width before dividing it among the tiles.
	                    spacethickness = spacing * (w + h) / 200;
	                    w = (size.x -  (hcount* spacethickness) - spacethickness)/hcount;
	                    h = (size.y -  (vcount* spacethickness) - spacethickness)/vcount;
	                }
	                Bitmap frameImage = Bitmap.createScaledBitmap(bitmap != null? bitmap : image, w, h, true);
	                
	                if (bitmap == null)	bitmap = frameImage;
	                else
	                {
		                // The square crop is no longer needed once its scaled copy exists.
		                bitmap.recycle();
		                bitmap = frameImage;
	                }
	            }
	        	else if (bitmap == null) bitmap = MyImage.Clone(image);
	        }
	        
	        return bitmap;
	 }

	 
	 
	@Override
	public Bitmap Apply(Bitmap image)
	{
		Bitmap filteredImage = null;
		
		if (image==null) return filteredImage;
			
			try
			{
				int hcount = intPar[0].getValue();
				int vcount = intPar[1].getValue();
				int spacing = intPar[2].getValue();
				 
				Bitmap scaledimage = GetScaledBitmap(image, hcount, vcount, spacing, boolPar[0].value);
					
				
				int w = scaledimage.getWidth();
				int h = scaledimage.getHeight();
				
				int spacethickness;
	        	if (spacing > 0)
	            {
	                // This is the same formula GetScaledBitmap used, so the canvas and tile
	                // offsets match the scaled tile size.
	                spacethickness = spacing * (w + h) / 200;
	            }
	            else spacethickness = 0;

				filteredImage =  MyImage.NewImage((w + spacethickness) * hcount + spacethickness, (h + spacethickness) * vcount + spacethickness, Color.WHITE, false);
				
				Bitmap [] warholImages = ApplyWarhol(scaledimage, hcount, vcount);

				Canvas canvas = new Canvas(filteredImage);
				int last=-1;
				int p = 0;
				int len = warholImages.length;
				
		        for (int y = 0; y < vcount; y++)  
		        {
		            for (int x = 0; x < hcount; x++)
		            {
		            	// avoid repeating the same palette at the start of each row
		            	if ((hcount%len == 0) &&(x==0) && (p == last)) if (--p < 0) p += len;
		            	
			        	canvas.drawBitmap(warholImages[p], (w + spacethickness) * x + spacethickness, (h + spacethickness) * y + spacethickness, null);
			        	if (x==0) last=p;
		                p++;
		                if (p == len)  p=0;
		            }
		         }
		
		        // Only the scaled source is recycled here; the tiles have already been drawn onto
		        // the canvas.
		        scaledimage.recycle();
			}
			catch (Exception e) {
				filteredImage =  null;
			}
			return filteredImage;
		}

	@Override
	public void RandomValues(boolean darkcolors)
	{
		intPar[2].setValue(random(25)? 3:0);//Spacing
		
        // From p in 0..99, values above 75 use all palettes, 51 to 75 use three, 26 to 50 use two,
        // and the rest use one.
        int p = rand.nextInt(100);
        int palcount;
        if (p > 75) palcount = paletteCount;
        else if (p > 50) palcount = 3;
        else if (p > 25) palcount = 2;
        else palcount = 1;
        
        for (int i=0; i<MAX_PALETTES; i++)
		{
			// Flags at and above palcount are cleared, so later renders use only the chosen
			// palettes.
			include[i] = i<palcount;
		}

        boolean darkcolor = (palcount <=3) && (random(25));
        
        for(p=0; p<paletteCount; p++)
        {
        	// The base RandomColors does nothing, so colors change only in subclasses that
        	// override it.
        	RandomColors(p, darkcolor);
        }
	}
	
	@Override
	public String getParameters()
	{
		String ret = super.getParameters();
		for(int p=0; p<MAX_PALETTES; p++)
        {
     	   for(int i=0; i<MAX_COLORS; i++)
           {
     		   ret += colors[p][i] + ",";
           }
        }
        
        for(int p=0; p<MAX_PALETTES; p++)
        {
     	   ret +=include[p] + ",";
        }

        return ret;
	}
	
	@Override
	public int setParameters(String values)
	{
		int index = 0;
		
		if (!((values == null)||(values.length() == 0)))
		{
			// The base call returns the index of the first field it did not consume, and reading
			// continues there: 100 integers, then 10 booleans. A short or malformed string throws
			// out of this method.
			index = super.setParameters(values);

			String[] pars = values.split(",");
            
			
	        for(int p=0; p<MAX_PALETTES; p++)
	        {
	     	   for(int i=0; i<MAX_COLORS; i++)
	           {
	     		   colors[p][i] = Integer.parseInt(pars[index]);
	     		  index++;
	           }
	        }
	        
	        for(int p=0; p<MAX_PALETTES; p++)
	        {
	     	   include[p] = Boolean.parseBoolean(pars[index]);
	     	   index++;
	        }
       }
		return 0;
	}

}
