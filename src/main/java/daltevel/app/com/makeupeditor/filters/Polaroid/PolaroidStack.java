/*
 * Stacks Count framed copies of the image in a fan about the centre of a square canvas, each copy
 * turned 8 degrees further than the one under it. computeSize sizes the canvas from the polaroid's
 * diagonal. Apply recomputes the sizes on a half-size copy when the canvas would exceed
 * Globals.MaxSize(). An optional drop shadow is applied to the finished stack.
 */
package daltevel.app.com.makeupeditor.filters.Polaroid;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;

import daltevel.app.com.makeupeditor.activity.Globals;
import daltevel.app.com.makeupeditor.filters.Filter;
import daltevel.app.com.makeupeditor.filters.Image.DropShadow;
import daltevel.app.com.makeupeditor.filters.Parameter.BackColorParameter;
import daltevel.app.com.makeupeditor.filters.Parameter.BoolParameter;
import daltevel.app.com.makeupeditor.filters.Parameter.IntParameter;
import daltevel.app.com.makeupeditor.filters.Parameter.TransparentParameter;
import daltevel.app.com.makeupeditor.util.MyImage;

public class PolaroidStack extends Filter
{
    //Border width of polaroid
    private int borderSize;

    //Polaroid size
    private int polaroidWidth;
    private int polaroidHeight;

    //Photo size
    private int squareSize;

    //Size of result photo
    private int newHeight;
    private int newWidth;

    //Filters
    private PolaroidPhoto polaroidPhoto;
    private DropShadow dropShadow;

    //Constructor
    public PolaroidStack(Bitmap bitmap)
    {
        // The helper filters are reused across calls; Apply resets their parameters.
        polaroidPhoto = new PolaroidPhoto();
        dropShadow = new DropShadow();

        effectType = EffectType.PolaroidStack;

        intPar[0] = new IntParameter("Count", "", 3, 1, 10);
        intPar[1] = new IntParameter("Border width", "", 6, 1, 12);

        boolPar[0] = new BoolParameter("Shadow", true);
        boolPar[1] = new TransparentParameter(false);

        // The default background is the top-left pixel, or mid grey when no bitmap is given.
        colorPar[0] = new BackColorParameter(bitmap == null ? Color.rgb(128, 128, 128) :
        bitmap.getPixel(0, 0));

        // These shadow settings are fixed once; Apply updates only the offsets, the transparency
        // flag and the colour.
        dropShadow.intPar[2].setValue(50);
        dropShadow.intPar[3].setValue(20);
        dropShadow.boolPar[1].value = true;
    }

    private void computeSize(int width, int height)
    {
        // Worked example for 400x300 with Border width 6: squareSize 300, borderSize 15,
        // setBorderSize 3, polaroid 330x360, diagonal about 488.4, canvas (int)(11*488.4/10) = 537
        // square.
        squareSize = Math.min(width, height);
        borderSize = Math.max(1, (squareSize + squareSize)/40);
        int setBorderSize = (intPar[1].getValue() + 1)/2;

        this.polaroidWidth = squareSize + 2*borderSize;
        // These match the frame size PolaroidPhoto produces for a square photo with the same
        // Border width.
        this.polaroidHeight = squareSize + borderSize + borderSize*setBorderSize;

        int mulVal = 11;
        int devVal = 10;

        // A canvas side of 1.1 times the polaroid's diagonal leaves room for the polaroid at any
        // rotation about the centre.
        this.newWidth = (int)(mulVal*Math.sqrt(polaroidWidth*polaroidWidth +
        polaroidHeight*polaroidHeight)/devVal);

        this.newHeight = this.newWidth;
    }

    //Apply method
    @Override
    public Bitmap Apply(Bitmap bitmap)
    {
        Bitmap newBitmap = null;

        try
        {
            int currentWidth = bitmap.getWidth();
            int currentHeight = bitmap.getHeight();

            // Border width is passed to the shared PolaroidPhoto on every call.
            polaroidPhoto.intPar[0].setValue(intPar[1].getValue());

            int count = intPar[0].getValue();

            boolean dropShadow = boolPar[0].value;
            boolean transparent = boolPar[1].value;

            computeSize(currentWidth, currentHeight);

            int size = Globals.MaxSize();
            boolean halfSize = false;
            Bitmap image = bitmap;

            //Work on a half-size copy when the result would be too large
            if (this.newWidth > size || this.newHeight > size)
            {
                // All size fields are recomputed from the half-size copy, and the fields are what
                // place the polaroids below.
                image = MyImage.HalfSize(bitmap);

                computeSize(image.getWidth(), image.getHeight());

                halfSize = true;
            }

            int newWidth = this.newWidth;
            int newHeight = this.newHeight;
            int backColor = colorPar[0].getValue();

            newBitmap = MyImage.NewImage(newWidth, newHeight, backColor, true);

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

                // Each pass frames the same image again, so the copies are identical before
                // rotation; each one is recycled right after drawing.
                Bitmap tempBitmap = polaroidPhoto.Apply(image);

                int dx = (this.newWidth - tempBitmap.getWidth())/2;
                int dy = (this.newHeight - tempBitmap.getHeight())/2;

                canvas.save();
                // Angles step by 8 starting from 16 - 8*count, so the last, topmost copy is always
                // at 8 degrees: count 3 gives -8, 0 and 8.
                canvas.rotate( -8*count + 8*i + 8*2, this.newWidth/2, this.newHeight/2);
                canvas.drawBitmap(tempBitmap, dx, dy, paint);
                canvas.restore();

                tempBitmap.recycle();
            }

            if(dropShadow)
            {
                // The shadow's first two int parameters get half the border, and its transparency
                // and colour follow this filter's settings.
                this.dropShadow.intPar[0].setValue(borderSize/2);
                this.dropShadow.intPar[1].setValue(borderSize/2);
                this.dropShadow.boolPar[0].value = transparent;

                this.dropShadow.colorPar[0].setValue(colorPar[0].getValue());

                Bitmap tempBitmap = this.dropShadow.Apply(newBitmap);

                // The unshadowed canvas is recycled once the shadowed one exists.
                newBitmap.recycle();

                newBitmap = tempBitmap;
            }

            // Only the half-size copy is disposed; the caller's bitmap is left alone.
            if(halfSize)
            {
                MyImage.DisposeBitmap(image);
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
        super.RandomValues(half);

        // The random background is a grey with each channel from 64 to 255.
        int value = rand.nextInt(64*3) + 64;

        colorPar[0].setValue(Color.rgb(value, value, value));
    }
}
