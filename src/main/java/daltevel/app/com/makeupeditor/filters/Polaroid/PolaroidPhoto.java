/*
 * Frames one bitmap as a polaroid: a white canvas with an equal border on three sides and a taller
 * bottom strip shaded by a vertical gradient, with the photo drawn inside. The photo can be
 * squared first. The Vintage option runs the shared Vignette and Sepia on the photo before
 * framing, then Sepia again on the finished frame. When makeTransparent is set, squaring, vintage
 * and the photo draw are skipped, and the photo rectangle is passed to MyImage.MakeTransparent
 * instead.
 */
package daltevel.app.com.makeupeditor.filters.Polaroid;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Shader;

import daltevel.app.com.makeupeditor.filters.Artistic.Vignette;
import daltevel.app.com.makeupeditor.filters.Color.Sepia;
import daltevel.app.com.makeupeditor.filters.Filter;
import daltevel.app.com.makeupeditor.filters.Parameter.BoolParameter;
import daltevel.app.com.makeupeditor.filters.Parameter.IntParameter;
import daltevel.app.com.makeupeditor.util.MyImage;

public class PolaroidPhoto extends Filter
{
    //Filters
    private Vignette vignette;
    private Sepia sepia;

    //Leave the photo area transparent instead of drawing the photo
    public boolean makeTransparent = false;

    //Constructor
    public PolaroidPhoto()
    {
        vignette = new Vignette();
        sepia = new Sepia();

        effectType = EffectType.PolaroidPhoto;

        // Border width sets only the bottom strip, in whole multiples of the side border: values 1
        // and 2 give 1, and 7 and 8 give 4.
        intPar[0] = new IntParameter("Border width", "", 8, 1, 20);
        // Whiteness is the grey level at the bottom of the gradient, as a percent of 255.
        intPar[1] = new IntParameter("Whiteness", "%", 75, 0, 100);

        boolPar[0] = new BoolParameter("Square", true);
        boolPar[1] = new BoolParameter("Vintage", false);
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

            // Squaring is skipped when the image is already square, so no extra copy is made.
            boolean square = boolPar[0].value && currentWidth != currentHeight && !makeTransparent;

            Bitmap vignetteBitmap = null;

            if(square)
            {
                vignetteBitmap = MyImage.Clone(bitmap, true);

                // From here the frame is laid out using the clone's width for both sides.
                currentWidth = vignetteBitmap.getWidth();
                currentHeight = currentWidth;
            }

            boolean vintage = boolPar[1].value && !makeTransparent;

            if(vintage)
            {
                // The photo pass uses sepia strength 50; the shared instance is set to 25 for the
                // frame pass below.
                sepia.intPar[0].setValue(50);

                Bitmap tempBitmap = vignette.Apply(vignetteBitmap == null? bitmap: vignetteBitmap);

                Bitmap sepiaBitmap = sepia.Apply(tempBitmap);

                // After this block vignetteBitmap holds the sepia result, and the vignette output
                // and the squared copy have been disposed.
                MyImage.DisposeBitmap(tempBitmap);

                MyImage.DisposeBitmap(vignetteBitmap);
                vignetteBitmap = sepiaBitmap;
            }

            //Border width of polaroid photo
            int borderWidth = Math.max(1, (currentWidth + currentHeight)/40);

            // Worked example for a 400x400 photo with Border width 8 and Whiteness 75: border
            // max(1, 800/40) = 20, brightness 75*255/100 = 191, frame 440 wide and 20+400+4*20 =
            // 500 high.
            int brightness = intPar[1].getValue()*255/100;

            newBitmap = MyImage.NewImage(borderWidth + currentWidth + borderWidth,
            borderWidth + currentHeight + ((intPar[0].getValue() + 1)/2)*borderWidth,
            Color.WHITE, false);

            if(makeTransparent)
            {
                MyImage.MakeTransparent(newBitmap, borderWidth, borderWidth, currentWidth,
                currentHeight);
            }

            int newWidth = newBitmap.getWidth();
            int newHeight = newBitmap.getHeight();

            Canvas canvas = new Canvas(newBitmap);

            Paint paint = new Paint();
            // The gradient runs from white at the top of the bottom strip to the Whiteness grey at
            // the bottom edge; CLAMP holds the end colours outside that span.
            paint.setShader(new LinearGradient(newWidth/2, borderWidth + currentHeight,
            newWidth/2, newHeight, Color.WHITE, Color.rgb(brightness, brightness, brightness),
            Shader.TileMode.CLAMP));

            canvas.drawRect(new Rect(0, borderWidth + currentHeight, newWidth, newHeight), paint);

            if(!makeTransparent)
            {
                // The photo is drawn at (borderWidth, borderWidth), using the squared or vintage
                // copy when one exists.
                canvas.drawBitmap(vignetteBitmap != null? vignetteBitmap: bitmap, borderWidth,
                borderWidth, null);
            }

            // This copy is disposed only after the draw, because the canvas reads from it.
            MyImage.DisposeBitmap(vignetteBitmap);

            if(vintage)
            {
                sepia.intPar[0].setValue(25);

                // The second, lighter sepia pass tints the frame as well as the photo and replaces
                // newBitmap.
                Bitmap tempBitmap = sepia.Apply(newBitmap);

                MyImage.DisposeBitmap(newBitmap);

                newBitmap = tempBitmap;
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
        // Random values always turn Square on and pick Vintage with a coin flip.
        setRandomInt(0, 6, 10);

        setRandomInt(1, 60, 100);

        boolPar[0].value = true;
        boolPar[1].value = rand.nextBoolean();
    }
}
