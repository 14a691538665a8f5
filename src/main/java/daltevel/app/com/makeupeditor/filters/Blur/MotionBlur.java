/*
 * Directional blur: each pixel's red, green and blue become the plain mean of up to 2*radius+1
 * samples along a line through it at the Angle parameter. Alpha is kept from the pixel. Samples
 * falling outside the image are skipped and not counted. A Radius of 0 returns a clone, and any
 * exception makes Apply return null.
 */
package daltevel.app.com.makeupeditor.filters.Blur;

import android.graphics.Bitmap;

import daltevel.app.com.makeupeditor.filters.Filter;
import daltevel.app.com.makeupeditor.filters.Parameter.AngleParameter;
import daltevel.app.com.makeupeditor.filters.Parameter.IntParameter;
import daltevel.app.com.makeupeditor.util.MyImage;

public class MotionBlur extends Filter {

    public MotionBlur() {
        effectType = EffectType.MotionBlur;
        // Angle is in degrees, 0..180; since samples run symmetrically from -radius to +radius, a
        // line and its opposite direction blur alike.
        intPar[0] = new AngleParameter(0, 0, 180);
        intPar[1] = new IntParameter("Radius", "px", 10, 0, 100);
    }

    @Override
    public Bitmap Apply(Bitmap b) {
        Bitmap b2 = null;
        int i;

        try {
            int angle = intPar[0].getValue();
            int radius = intPar[1].getValue();
            if (radius == 0)
                return MyImage.Clone(b);

            int width = b.getWidth();
            int height = b.getHeight();

            int[] pixelsIn = new int[width * height];
            int[] pixels = new int[width * height];
            b.getPixels(pixelsIn, 0, width, 0, 0, width, height);

            int a;
            int r;
            int g;
            int bl;

            int x1, y1;
            double angle_rad;

            int div;  // divisor
            int r_sum, g_sum, b_sum;
            double y1tmp, x1tmp;

            for (int y = 0; y < height; y++) {
                for (int x = 0; x < width; x++) {
                    r_sum = 0;
                    g_sum = 0;
                    b_sum = 0;
                    div = 0;
                    for (i = -radius; i < radius + 1; i++) {
                        // Measured from 180 so that angle 0 gives a horizontal line and angle 90 a
                        // vertical one.
                        angle_rad = (180 - angle) / 180.0 * Math.PI;
                        // Offsets are truncated to whole pixels, so nearby i may hit the same
                        // pixel and count it twice. Example: angle 45, i = 3 gives angle_rad
                        // 3*pi/4 and offsets (int)(-2.12) = -2 and (int)(2.12) = 2, sampling (x -
                        // 2, y + 2).
                        x1tmp = x + (int) (i * Math.cos(angle_rad));
                        y1tmp = y + (int) (i * Math.sin(angle_rad));
                        x1 = (int) (x1tmp);
                        y1 = (int) (y1tmp);
                        if (x1 >= 0 && x1 < width && y1 >= 0 && y1 < height) {
                            div++;
                            r_sum += (pixelsIn[x1 + y1 * width] >> 16) & 0xff;
                            g_sum += (pixelsIn[x1 + y1 * width] >> 8) & 0xff;
                            b_sum += (pixelsIn[x1 + y1 * width]) & 0xff;
                        }
                    }
                    if (div == 0) {
                        pixels[x + y * width] = pixelsIn[x + y * width];
                    }
                    else {
                        // Alpha is taken from the pixel itself and not averaged.
                        a = (pixelsIn[x + y * width] >> 24) & 0xff;
                        a = (a << 24) & 0xff000000;
                        // Integer division truncates the mean; with Radius at its maximum of 100,
                        // each sum is at most 201 * 255.
                        r = r_sum / div;
                        r = (r << 16) & 0x00ff0000;
                        g = g_sum / div;
                        g = (g << 8) & 0x0000ff00;
                        bl = b_sum / div;
                        bl = bl & 0x000000ff;
                        pixels[x + y * width] = a | r | g | bl;
                    }
                }
            }

            b2 = Bitmap.createBitmap(pixels, width, height, Bitmap.Config.ARGB_8888);
        }
        catch (Exception e) {
            b2 = null;
        }

        return b2;
    }

}
