/*
 * Rotational blur around the image centre. Each pixel's red, green and blue become the mean of
 * samples along an arc through it, at one-degree steps from -Radius to +Radius degrees around its
 * own angle. Alpha is copied from the pixel. It extends Correlation2 but uses neither its kernel
 * nor its passes. Radius 0 returns a clone, and any exception makes Apply return null.
 */
package daltevel.app.com.makeupeditor.filters.Blur;

import android.graphics.Bitmap;
import android.graphics.Point;

import daltevel.app.com.makeupeditor.filters.Parameter.IntParameter;
import daltevel.app.com.makeupeditor.util.MyImage;
import daltevel.app.com.makeupeditor.util.MyMath;

public class SpinBlur extends Correlation2 {

    public SpinBlur() {
        effectType = EffectType.SpinBlur;
        // Here Radius is the half-width of the arc in degrees, not a pixel distance.
        intPar[0] = new IntParameter("Radius", "px", 10, 0, 100);
    }

    @Override
    public Bitmap Apply(Bitmap b) {
        Bitmap b2 = null;
        int i;

        try {
            int radius = intPar[0].getValue();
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

            int dx, dy, x1, y1;
            double angle_rad;
            Point center = new Point();
            // These are integer halves, so on an even size the centre is the pixel just right of
            // or below the middle.
            center.x = width / 2;
            center.y = height / 2;

            int div;  // divisor
            int r_sum, g_sum, b_sum;
            double angle;
            double radius_;

            for (int y = 0; y < height; y++) {
                for (int x = 0; x < width; x++) {
                    r_sum = 0;
                    g_sum = 0;
                    b_sum = 0;
                    div = 0;
                    dx = x - center.x;
                    dy = y - center.y;
                    // atan2 gives the pixel's angle around the centre in radians, in -pi..pi;
                    // samples keep the distance radius_ and vary only the angle.
                    angle = Math.atan2(dy, dx);
                    radius_ = MyMath.Pythagoras(dx, dy);
                    for (i = -radius; i < radius + 1; i++) {

                        // step of one degree around the center
                        angle_rad = i * (Math.PI / 180) + angle;

                        // Positions are truncated to whole pixels. Example: Radius 10 takes 21
                        // samples spanning 20 degrees. A pixel far from the centre sweeps a long
                        // arc and blurs strongly, while one near it barely moves.
                        x1 = center.x + (int) (radius_ * Math.cos(angle_rad));
                        y1 = center.y + (int) (radius_ * Math.sin(angle_rad));
                        // Arc points outside the image are skipped, so pixels near the corners
                        // average fewer samples.
                        if (x1 >= 0 && x1 < width && y1 >= 0 && y1 < height) {
                            div++;
                            r_sum += (pixelsIn[x1 + y1 * width] >> 16) & 0xff;
                            g_sum += (pixelsIn[x1 + y1 * width] >> 8) & 0xff;
                            b_sum += (pixelsIn[x1 + y1 * width]) & 0xff;
                        }
                    }
                    // If no sample landed inside the image, the pixel is copied unchanged.
                    if (div == 0) {
                        pixels[x + y * width] = pixelsIn[x + y * width];
                    }
                    else {
                        a = (pixelsIn[x + y * width] >> 24) & 0xff;
                        a = (a << 24) & 0xff000000;
                        // Each colour mean is an integer division, so it truncates.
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
