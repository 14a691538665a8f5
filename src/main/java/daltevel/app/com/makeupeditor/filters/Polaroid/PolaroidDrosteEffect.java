/*
 * Draws shrinking, rotated polaroid copies of the image nested at the centre of a copy of the
 * original. Each pass scales the original once more by the Shrink percentage, frames it with the
 * shared PolaroidPhoto, and draws it rotated about the canvas centre, so later, smaller copies sit
 * on top of earlier ones.
 */
package daltevel.app.com.makeupeditor.filters.Polaroid;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;

import daltevel.app.com.makeupeditor.filters.Filter;
import daltevel.app.com.makeupeditor.filters.Parameter.BoolParameter;
import daltevel.app.com.makeupeditor.filters.Parameter.IntParameter;
import daltevel.app.com.makeupeditor.util.MyImage;

public class PolaroidDrosteEffect extends Filter
{
    private PolaroidPhoto polaroidPhoto;

    //Constructor
    public PolaroidDrosteEffect()
    {
        polaroidPhoto = new PolaroidPhoto();

        effectType = EffectType.PolaroidDrosteEffect;

        intPar[0] = new IntParameter("Count", "", 2, 1, 10);
        intPar[1] = new IntParameter("Shrink", "%", 60, 10, 100);
        intPar[2] = new IntParameter("Border width", "", 6, 1, 12);

        boolPar[0] = new BoolParameter("Square", false);
    }

    //Apply method
    @Override
    public Bitmap Apply(Bitmap bitmap)
    {
        Bitmap newBitmap = null;

        try
        {
            int width = bitmap.getWidth();
            int height = bitmap.getHeight();

            // PolaroidPhoto takes this filter's Border width on every call.
            polaroidPhoto.intPar[0].setValue(intPar[2].getValue());

            int count = intPar[0].getValue();
            int scale = intPar[1].getValue();

            // The base canvas is a copy of the input, with the Square option passed to Clone.
            newBitmap = MyImage.Clone(bitmap, boolPar[0].value);

            Canvas canvas = new Canvas(newBitmap);
            Paint paint = new Paint();
            paint.setAntiAlias(true);
            paint.setFilterBitmap(true);

            for(int i = 0;; i++)
            {
                if(i >= count)
                {
                    break;
                }

                // Shrink compounds: with a 1000-pixel width and 60%, the copies are 600, 360 and
                // 216 wide. Each copy is still scaled from the original bitmap, not from the
                // previous copy.
                width = width*scale/100;
                height = height*scale/100;

                // The loop stops early once a side would reach one pixel or less, so Count is only
                // an upper bound.
                if(width <= 1 || height <= 1)
                {
                    break;
                }

                Bitmap tempBitmap = Bitmap.createScaledBitmap(bitmap, width, height, true);
                Bitmap photoBitmap = polaroidPhoto.Apply(tempBitmap);

                tempBitmap.recycle();

                // These centring offsets go negative when the framed copy is larger than the
                // canvas, for example with Shrink at 100.
                int dx = (newBitmap.getWidth() - photoBitmap.getWidth())/2;
                int dy = (newBitmap.getHeight() - photoBitmap.getHeight())/2;

                canvas.save();
                // The rotation grows by 8 degrees per copy: 8, 16, 24 and so on.
                canvas.rotate(8 + 8*i, newBitmap.getWidth()/2, newBitmap.getHeight()/2);
                canvas.drawBitmap(photoBitmap, dx, dy, paint);
                canvas.restore();

                photoBitmap.recycle();
            }
        }
        catch (Exception e)
        {
            newBitmap = null;
        }

        return newBitmap;
    }

    //Apply random values
    @Override
    public void RandomValues(boolean half)
    {
        // Only these three ints and Square are randomised here; the base class RandomValues is not
        // called.
        setRandomInt(0, 2, 5);
        setRandomInt(1, 50, 80);
        setRandomInt(2, 1, 8);

        boolPar[0].value = rand.nextBoolean();
    }
}
