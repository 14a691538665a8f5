/*
 * Overlays snow on an image: it builds a noise mask, thresholds it into flakes, blurs them, then
 * blends a chosen color in by the mask's strength. Size sets both the resolution of the noise, and
 * so the flake size, and the blur radius, while Density goes to Threshold. Any exception is caught
 * and the method returns null.
 */
package daltevel.app.com.makeupeditor.filters.Render;

import android.graphics.Bitmap;
import android.graphics.Color;

import daltevel.app.com.makeupeditor.filters.Adjust.AddNoise;
import daltevel.app.com.makeupeditor.filters.Blur.GaussianBlur;
import daltevel.app.com.makeupeditor.filters.Color.Threshold;
import daltevel.app.com.makeupeditor.filters.Filter;
import daltevel.app.com.makeupeditor.filters.Parameter.ColorParameter;
import daltevel.app.com.makeupeditor.filters.Parameter.IntParameter;
import daltevel.app.com.makeupeditor.util.MyImage;
import daltevel.app.com.makeupeditor.util.MyMath;

public class Snow extends Filter
{
    public Snow()
    {
        effectType = Filter.EffectType.Snow;

        intPar[0] = new IntParameter("Size", "", 2, 1, 10);
        intPar[1] = new IntParameter("Density", "", 6, 1, 20);
        colorPar[0] = new ColorParameter("Color", Color.WHITE);
    }

    @Override
    public Bitmap Apply(Bitmap bitmap)
    {
        Bitmap result = null;

        try
        {
            int w = bitmap.getWidth();
            int h = bitmap.getHeight();

            Bitmap image = null;
            int size = intPar[0].getValue();
            // Size 1 makes noise at full resolution; larger sizes make it at w/size × h/size so
            // each noise dot grows when enlarged.
            if (size == 1)
            {
                image = MyImage.NewImage(bitmap, Color.BLACK, false);
            }
            else
            {
                image =  MyImage.NewImage(w / size, h / size, Color.BLACK, false);
            }

            AddNoise addNoise = new AddNoise();
            addNoise.intPar[0].setValue(75);

            Bitmap dots = addNoise.Apply(image);
            image.recycle();

            // The noise is enlarged to the source size only when it was built smaller.
            if (dots.getWidth() != w || dots.getHeight() != h)
            {
                image = MyImage.Resize(dots, w, h);
                dots.recycle();
                dots = image;
            }

            // Density is the threshold level, and the mask is set to pure white and black before
            // blurring.
            Threshold threshold = new Threshold(intPar[1].getValue());
            threshold.colorPar[0].setValue(Color.WHITE);
            threshold.colorPar[1].setValue(Color.BLACK);

            image = threshold.Apply(dots);
            dots.recycle();

            // A blur radius of size+1 softens flake edges into partial mask values.
            GaussianBlur gaussianBlur = new GaussianBlur(size + 1);

            Bitmap snow = gaussianBlur.Apply(image);
            image.recycle();

            int[] pixels = new int[w * h];
            int[] snowPixels = new int[w * h];
            int[] resultPixels = new int[w * h];

            bitmap.getPixels(pixels, 0, w, 0, 0, w, h);
            snow.getPixels(snowPixels, 0, w, 0, 0, w, h);

            int c = colorPar[0].getValue();
            int r, g, b;
            r = (c >> 16) & 0xff;
            g = (c >> 8) & 0xff;
            b = c & 0xff;

            for (int y = 0; y < h; y++)
            {
                for (int x = 0; x < w; x++)
                {
                    int p = pixels[y * w + x];
                    // The mask's red channel is the blend weight a. Example: a = 128 over a red
                    // channel of 0 with white snow gives 128*255/255 = 128; a = 0 keeps the source
                    // pixel, and source alpha is kept throughout.
                    int a = (snowPixels[y * w + x] >> 16) & 0xff;
                    resultPixels[y * w + x] = (p & 0xff000000) |
                                                    (0xff0000 & (MyMath.ClampToByte( ((255 - a) * ((p >> 16) & 0xff) + a * r) / 255) << 16)) |
                                                    (0xff00 &  (MyMath.ClampToByte(((255 - a) * ((p >> 8) & 0xff) + a * g) / 255) << 8)) |
                                                    (0xff & MyMath.ClampToByte( ((255 - a) * (p & 0xff) + a * b) / 255));            
                }
            }

            snow.recycle();

            result = Bitmap.createBitmap(resultPixels, w, h, Bitmap.Config.ARGB_8888);
        }
        catch (Exception ex)
        {
        }

        return result;
    }
}
