/*
 * Renders a grainy sand texture from a chosen color and, for the SandsOfTime variant, merges it
 * with the source image. ApplySand jitters the sand color per pixel in HSL. Apply either calls it
 * at full size, or calls it on a reduced white canvas that it then enlarges, blurs and sharpens
 * with the two shared filter instances. For SandsOfTime, an embossed copy of the source shades the
 * texture, and a brightness threshold on the source picks sand or original per pixel. The effect
 * type fixes the parameters at construction, and boolPar[0] means Invert for SandsOfTime but
 * preserve-transparency otherwise.
 */
package daltevel.app.com.makeupeditor.filters.Render;

import android.graphics.Bitmap;
import android.graphics.Color;

import daltevel.app.com.makeupeditor.colorspace.ColorSpaceConverter;
import daltevel.app.com.makeupeditor.colorspace.HSL;
import daltevel.app.com.makeupeditor.filters.Adjust.UnsharpMask;
import daltevel.app.com.makeupeditor.filters.Blur.GaussianBlur;
import daltevel.app.com.makeupeditor.filters.Color.Grayscale;
import daltevel.app.com.makeupeditor.filters.Filter;
import daltevel.app.com.makeupeditor.filters.Parameter.BoolParameter;
import daltevel.app.com.makeupeditor.filters.Parameter.ColorParameter;
import daltevel.app.com.makeupeditor.filters.Parameter.IntParameter;
import daltevel.app.com.makeupeditor.filters.Parameter.PreserveTransparencyParameter;
import daltevel.app.com.makeupeditor.filters.Stylize.Emboss;
import daltevel.app.com.makeupeditor.util.MyImage;

public class Sand extends Filter
{

    /**
     * Reused across Apply calls; its radius is set to 5 on each scaled run.
     */
    private GaussianBlur gaussianBlur = new GaussianBlur();
    private UnsharpMask unsharpMask = new UnsharpMask(Filter.EffectType.UnsharpMask);

    public Sand(Filter.EffectType effectType)
    {
        this.effectType = effectType;

        // Only SandsOfTime gets Coverage and Relief at intPar[1] and intPar[2], and Apply reads
        // them only under the same type check.
        if (effectType == Filter.EffectType.SandsOfTime)
        {
            intPar[0] = new IntParameter("Scale", "", 1, 1, 5);
            intPar[1] = new IntParameter("Coverage", "", 160, 0, 255);
            intPar[2] = new IntParameter("Relief", "", 60, 0, 100);
            boolPar[0] = new BoolParameter("Invert", false);
            colorPar[0] = new ColorParameter("Sand Color", Color.rgb(204, 180, 140));
        }
        else
        {
            intPar[0] = new IntParameter("Scale", "", 1, 1, 5);
            boolPar[0] = new PreserveTransparencyParameter(true);
            colorPar[0] = new ColorParameter("Sand Color", Color.rgb(204, 180, 140));
        }
    }

    /**
     * Builds a w×h ARGB bitmap of grainy sand color; only the input's size, and optionally its
     * alpha, are used.
     */
    private Bitmap ApplySand(Bitmap bitmap)
    {
        int w = bitmap.getWidth();
        int h = bitmap.getHeight();
        int[] gradientPixels = new int[w * h];

        // S and L are multiplied by 100 below, jittered in whole points and divided back, so they
        // are handled as fractions.
        HSL hsl = ColorSpaceConverter.RGB2HSL(colorPar[0].getValue());

        HSL hsl_buffer = new HSL();
        for (int y = 0; y < h; y++)
        {
            for (int x = 0; x < w; x++)
            {
                // Hue jitter is -5 to +5, since nextInt(11) yields 0..10.
                hsl_buffer.setH(hsl.getH() - 5 + rand.nextInt(11));
                hsl_buffer.setS((hsl.getS() * 100 - 6 + rand.nextInt(13)) / 100);

                // q gives 1% bright specks, 1% dark specks, 48% of pixels with lightness shifted
                // -5..+3 points and 50% shifted -11..+7. Example: L = 0.6 gives a speck bound of
                // 30, so bright specks reach up to 0.89.
                int q = rand.nextInt(200);
                if (q < 2)
                {
                    hsl_buffer.setL((hsl.getL() * 100 + rand.nextInt(Math.max(1, (int) (hsl.getL() * 50)))) / 100);
                }
                else if (q < 4)
                {
                    hsl_buffer.setL((hsl.getL() * 100 - rand.nextInt(Math.max(1, (int) (hsl.getL() * 50)))) / 100);
                }
                else if (q < 100)
                {
                    hsl_buffer.setL((hsl.getL() * 100 - 5 + rand.nextInt(9)) / 100);
                }
                else
                {
                    hsl_buffer.setL((hsl.getL() * 100 - 11 + rand.nextInt(19)) / 100);
                }
                // When boolPar[0] is set, each pixel takes the alpha of the matching input pixel;
                // otherwise the single-argument HSL2RGB is used.
                if (boolPar[0].value)
                {
                    gradientPixels[y * w + x] = ColorSpaceConverter.HSL2RGB(hsl_buffer, bitmap.getPixel(x, y) >> 24 & 0xff);
                }
                else
                {
                    gradientPixels[y * w + x] = ColorSpaceConverter.HSL2RGB(hsl_buffer);
                }
            }
        }
        
        return Bitmap.createBitmap(gradientPixels, w, h, Bitmap.Config.ARGB_8888);
    }

    @Override
    public Bitmap Apply(Bitmap bitmap)
    {
        Bitmap result;

        int W = bitmap.getWidth();
        int H = bitmap.getHeight();

        // Scale above 1 renders grain at reduced size so each grain covers about scale×scale
        // pixels after enlarging. Example: 1000×800 at scale 4 renders 250×200, and Math.max keeps
        // each side at least 1.
        int scale = intPar[0].getValue();

        if (scale == 1)
        {
            result = ApplySand(bitmap);
        }
        else
        {
            Bitmap image1 = MyImage.NewImage(Math.max(1, W / scale), Math.max(1, H / scale), Color.WHITE, false);

            Bitmap image2 = ApplySand(image1);
            // Each intermediate is recycled right after the next stage is produced from it.
            image1.recycle();

            image1 = MyImage.Resize(image2, W, H);
            image2.recycle();

            // The blur softens the blocky enlarged grain before the unsharp mask; the source is
            // passed to the mask only when boolPar[0] is set.
            gaussianBlur.intPar[0].setValue(5);
            image2 = gaussianBlur.Apply(image1);
            image1.recycle();

            result = unsharpMask.Apply(image2, boolPar[0].value ? bitmap : null);
            image2.recycle();
        }

        if (effectType == Filter.EffectType.SandsOfTime)
        {
            int amount = intPar[1].getValue();

            // A new Emboss of the source is made on each call and supplies the relief.
            Bitmap emboss = new Emboss().Apply(bitmap);

            int w = result.getWidth();
            int h = result.getHeight();

            // All three buffers use result's size, so result, bitmap and emboss must share
            // dimensions for getPixels to stay in bounds.
            int[] pixels = new int[w * h];
            int[] resultPixels = new int[w * h];
            int[] embossPixels = new int[w * h];

            bitmap.getPixels(pixels, 0, w, 0, 0, w, h);
            result.getPixels(resultPixels, 0, w, 0, 0, w, h);
            emboss.getPixels(embossPixels, 0, w, 0, 0, w, h);

            int power = intPar[2].getValue();
            boolean invert = boolPar[0].value;

            // Per-channel grayscale tables; summing the three lookups gives the source pixel's
            // gray level.
            float[] r_gray = Grayscale.redValues();
            float[] g_gray = Grayscale.greenValues();
            float[] b_gray = Grayscale.blueValues();


            for (int y = 0; y < h; y++)
            {
                for (int x = 0; x < w; x++)
                {
                    HSL hsl = ColorSpaceConverter.RGB2HSL(resultPixels[y * w + x]);
                    // Relief scales lightness by the emboss blue channel, then divides by 75.
                    // Example: Relief 60 with emboss 255 gives 100L/75, about 1.33L; with emboss 0
                    // it gives 40L/75, about 0.53L.
                    hsl.setL((hsl.getL() * (100 - power) + power * hsl.getL() * (embossPixels[y * w + x] & 0xff) / 255.0f) / 75);

                    int f = ColorSpaceConverter.HSL2RGB(hsl);

                    int r, g, b;
                    r = (f >> 16) & 0xff;
                    g = (f >> 8) & 0xff;
                    b = f & 0xff;

                    int c = (int) (r_gray[(pixels[y * w + x] >> 16) & 0xff] + g_gray[(pixels[y * w + x] >> 8) & 0xff] + b_gray[pixels[y * w + x] & 0xff]);

                    // keep the original pixel where its brightness reaches the coverage threshold
                    c = (c < amount ? 0 : 255);
                    // Invert swaps which side of the threshold keeps the original and which shows
                    // sand.
                    c = invert ? 255 - c : c;


                    // With c at 0 or 255, each channel is either the shaded sand or the original,
                    // while alpha is taken from the source.
                    resultPixels[y * w + x] = (pixels[y * w + x] & 0xff000000) |
                                                        0x00ff0000 & (((255 - c) * r + c * ((pixels[y * w + x] >> 16) & 0xff)) / 255) << 16 |
                                                        0x0000ff00 & (((255 - c) * g + c * ((pixels[y * w + x] >> 8) & 0xff)) / 255) << 8 |
                                                        0x000000ff & (((255 - c) * b + c * (pixels[y * w + x] & 0xff)) / 255);
                }
            }

            emboss.recycle();
            result.recycle();

            result = Bitmap.createBitmap(resultPixels, w, h, Bitmap.Config.ARGB_8888);
        }


        return result;
    }

    @Override
        public void RandomValues(boolean isImage){
        // Scale is randomized between 1 and 3 and the sand color reset to its default, so this
        // method leaves the color unrandomized.
        super.RandomValues(isImage);
        setRandomInt(0, 1, 3);

        colorPar[0].setValue(Color.rgb(204, 180, 140));
    }

}
