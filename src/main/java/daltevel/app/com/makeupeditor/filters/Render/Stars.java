/*
 * Scatters randomly sized stars over a copy of the image or over a solid background. Each star is
 * either one faint pixel or a small glow. A glow is a disc whose alpha falls off from the center,
 * drawn into its own bitmap, blurred with the shared GaussianBlur and drawn under its sharp copy.
 * Star count grows with Density and image area, and rand picks each star's place, size and tint.
 * Any exception returns null.
 */
package daltevel.app.com.makeupeditor.filters.Render;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;

import daltevel.app.com.makeupeditor.filters.Blur.GaussianBlur;
import daltevel.app.com.makeupeditor.filters.Filter;
import daltevel.app.com.makeupeditor.filters.Parameter.BackColorParameter;
import daltevel.app.com.makeupeditor.filters.Parameter.ColorParameter;
import daltevel.app.com.makeupeditor.filters.Parameter.IntParameter;
import daltevel.app.com.makeupeditor.filters.Parameter.TransparentParameter;
import daltevel.app.com.makeupeditor.util.MyImage;

public class Stars extends Filter
{

    /**
     * Shared blur whose radius is reset for every star.
     */
    private GaussianBlur gaussianBlur = new GaussianBlur(5);

    public Stars()
    {
        effectType = Filter.EffectType.Stars;

        intPar[0] = new IntParameter("Size", "", 20, 1, 50);
        intPar[1] = new IntParameter("Density", "", 30, 0, 100);

        boolPar[0] = new TransparentParameter(true);

        colorPar[0] = new BackColorParameter(Color.rgb(0, 4, 16));
        colorPar[1] = new ColorParameter("Star Color", Color.WHITE);
    }

    @Override
    public Bitmap Apply(Bitmap bitmap)
    {
        Bitmap result = null;

        try
        {
            int w = bitmap.getWidth();
            int h = bitmap.getHeight();
            int size = intPar[0].getValue();

            // cr first holds the packed star color and is overwritten with its red part only after
            // green and blue are taken from it.
            int cr, cg, cb;
            cr = colorPar[1].getValue();
            cg = (cr >> 8) & 0xff;
            cb = (cr) & 0xff;
            cr = (cr >> 16) & 0xff;

            if (boolPar[0].value)
            {
                result = MyImage.Clone(bitmap);
            }
            else
            {
                result = MyImage.NewImage(w, h, colorPar[0].getValue(), false);
            }

            Canvas canvas = new Canvas(result);
            Paint paint = new Paint();
            paint.setStyle(Paint.Style.FILL);
            paint.setAntiAlias(true);

            // Example: Density 30 on a 1000×1000 image draws 300 stars; small images at low
            // density can get none.
            int count = intPar[1].getValue() * w * h / 100000;

            for (int i = 0; i < count; i++)
            {
                int x = rand.nextInt(w);
                int y = rand.nextInt(h);
                // Half the stars are redrawn as small (2..size/2+2); of the rest, one in 25
                // becomes large (size..2·size-1), and the others keep 2..size+1.
                int s = rand.nextInt(size) + 2;
                if (rand.nextInt(2) == 0)
                {
                    s = rand.nextInt(size / 2 + 1) + 2;
                }
                else if (rand.nextInt(25) == 0)
                {
                    s = rand.nextInt(size) + size;
                }


                // Stars under 4 become a single pixel with alpha 192..255 and red and green
                // lowered by up to 7, tilting them toward blue.
                if (s < 4)
                {
                    paint.setColor(Color.argb(rand.nextInt(64) + 192, Math.max(0, cr - rand.nextInt(8)), Math.max(0, cg - rand.nextInt(8)), cb));

                    canvas.drawRect(x, y, x + 1, y + 1, paint);
                }
                else
                {
                    double r = s / 2.0;

                    // The star bitmap is 5s square, trimmed at the right and bottom edges; the
                    // disc sits at offset 2s, and pixels beyond the trimmed bitmap are clipped by
                    // the canvas.
                    Bitmap star = MyImage.NewImage(Math.min(s * 5, w - x), Math.min(s * 5, h - y));
                    Canvas starCanvas = new Canvas(star);

                    for (int dx = 0; dx < s; dx++)
                        for (int dy = 0; dy < s; dy++)
                        {
                            double distance = Math.sqrt((r - dx)*(r - dx) + (r - dy)*(r - dy));
                            if (distance <= r)
                            {
                                // Alpha fades with distance from the center and drops where both
                                // offsets are large, dimming the diagonals; squaring sharpens the
                                // falloff. At the exact center alpha is 1.
                                double alpha = (1 - Math.abs((r - dx) * (r - dy) / r / r)) * (r - distance) / r;
                                alpha = alpha * alpha;

                                // Large stars multiply by alpha once more, so their glow drops off
                                // faster.
                                if (s > size)
                                {
                                    paint.setColor(Color.argb((int) (alpha * (Math.min(255, rand.nextInt(32) + 224) * alpha)), Math.max(0, cr - rand.nextInt(4)), Math.max(0, cg - rand.nextInt(4)), cb));
                                }
                                else
                                {
                                    paint.setColor(Color.argb((int) (alpha * Math.min(255, rand.nextInt(32) + 224)), Math.max(0, cr - rand.nextInt(8)), Math.max(0, cg - rand.nextInt(8)), cb));
                                }
                                starCanvas.drawRect(s * 2 + dx, s * 2 + dy, s * 2 + dx + 1, s * 2 + dy + 1, paint);
                            }
                        }

                    // A blur radius of s+5 to 2s+4 makes the glow, and the sharp star is then
                    // drawn over it.
                    gaussianBlur.intPar[0].setValue(s + 5 + rand.nextInt(s));
                    Bitmap blur = gaussianBlur.Apply(star);

                    canvas.drawBitmap(blur, x, y, null);
                    canvas.drawBitmap(star, x, y, null);

                    blur.recycle();
                    star.recycle();
                }
            }
        }
        catch (Exception ex)
        {
            result = null;
        }

        return result;
    }

    @Override
        public void RandomValues(boolean isImage){
        // Randomizes Size within 10..30 and Density within 5..40 and resets both colors to their
        // defaults.
        setRandomInt(0, 10, 30);
        setRandomInt(1, 5, 40);
        colorPar[0].setValue(Color.rgb(0, 4, 16));
        colorPar[1].setValue(Color.WHITE);
    }

}
