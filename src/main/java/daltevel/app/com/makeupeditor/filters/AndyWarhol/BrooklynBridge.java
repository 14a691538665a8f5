/*
 * Chooses a crop rectangle whose width-to-height ratio lands between 3:2 and 2:1, and reports
 * whether that crop, with its height doubled, exceeds Globals.MaxSize.
 */
package daltevel.app.com.makeupeditor.filters.AndyWarhol;

import android.graphics.Bitmap;
import android.graphics.Rect;

import daltevel.app.com.makeupeditor.activity.Globals;
import daltevel.app.com.makeupeditor.filters.Filter;

public class BrooklynBridge extends Filter {

	
	protected Rect cropRect(Bitmap image)
	{
        int w = image.getWidth();
        int h = image.getHeight();
        
        Rect rect;
        // Images wider than 2:1 are trimmed to width 2h and centered; images between 3:2 and 2:1
        // are kept whole; anything narrower keeps its full width with height 7w/12, centered
        // vertically, so 1200 by 1000 gives a 700-pixel band starting at y 150.
        if (w > 2*h)
        {
            w = 2 * h;
            int x = (image.getWidth() - w)/2;
            rect = new Rect(x,0, x+w, h);
        }
        else  if (w > (3*h)/2)
        {
            rect = new Rect(0,0, w, h);
        }
        else
        {
            int cropH = (7 * w)/12;
            int y = (image.getHeight() - cropH)/2;
            rect = new Rect(0,y, w, y+cropH);
        }
        
        return rect;
	}
	
	protected boolean doScale(Bitmap image)
	{
        Rect rect = cropRect(image);
        int maxsize = Globals.MaxSize();
        // The width is compared as is, but twice the crop height is compared against the limit.
        return (rect.width() > maxsize) || (rect.height() * 2) > maxsize;
	}

}
