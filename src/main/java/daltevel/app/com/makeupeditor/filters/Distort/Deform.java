/*
 * Rebuilds an image by letting each pixel copy the pixel at its own position plus its own offset.
 * offsetVector is indexed [x][y] and needs a Point for every pixel. A pixel whose shifted position
 * falls outside the image keeps its own colour, and the result is a new ARGB_8888 bitmap.
 */
package daltevel.app.com.makeupeditor.filters.Distort;

import android.graphics.Bitmap;
import android.graphics.Point;

public class Deform
{
    public static Bitmap OffsetFilter(Bitmap image, Point[][] offsetVector)
    {
        int iWidth=image.getWidth();
        int iHeight=image.getHeight();

        int src[]=new int[iWidth*iHeight];
        int dst[]=new int[iWidth*iHeight];
        image.getPixels(src,0,iWidth,0,0,iWidth,iHeight);

        for (int y = 0; y < iHeight; y++)
        for (int x = 0; x < iWidth; x++)
        {
            int offsetX = offsetVector[x][y].x;
            int offsetY = offsetVector[x][y].y;

            if ((x + offsetX)>=0 && (x + offsetX)<iWidth && (y + offsetY)>=0 && (y + offsetY)<iHeight)
                dst[(y)*iWidth+x]=src[((y+offsetY)*iWidth+x)+offsetX];
            else
                dst[(y)*iWidth+x]=src[(y)*iWidth+x];
        }

        return  Bitmap.createBitmap(dst,iWidth,iHeight, Bitmap.Config.ARGB_8888);
    }
}
