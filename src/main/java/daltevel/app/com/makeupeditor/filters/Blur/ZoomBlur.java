/*
 * Radial zoom blur from the image centre. Each pixel's red, green and blue become the mean of
 * samples on the line from the centre through it. The number of samples grows in proportion to the
 * pixel's distance d from the centre. Alpha is copied from the pixel, a pixel whose d is 0 is
 * copied as is, and samples outside the image are skipped. Radius 0 returns a clone, and any
 * exception makes Apply return null.
 */
package daltevel.app.com.makeupeditor.filters.Blur;

import android.graphics.Bitmap;
import android.graphics.Point;

import daltevel.app.com.makeupeditor.filters.Filter;
import daltevel.app.com.makeupeditor.filters.Parameter.IntParameter;
import daltevel.app.com.makeupeditor.util.MyImage;
import daltevel.app.com.makeupeditor.util.MyMath;

public class ZoomBlur extends Filter {

    public ZoomBlur() {
        effectType = EffectType.ZoomBlur;
        // Radius is the half-length of the sample line for a pixel at distance radius_max; nearer
        // pixels get proportionally fewer samples.
        intPar[0] = new IntParameter("Radius", "px", 50, 0, 100);
    }

    @Override
    public Bitmap Apply(Bitmap b) {
        Bitmap b2 = null;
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

            int dx, dy;
            Point source = new Point();
            Point center = new Point();
            center.x = width / 2;
            center.y = height / 2;

            int div;  // divisor
            int r_sum, g_sum, b_sum;
            double d;
            double dx_n, dy_n;

            // Reference distance that scales the blur length, computed from the half width and
            // half height.
            double radius_max = MyMath.Pythagoras(width / 2, height / 2);

            for (int y = 0; y < height; y++) {
                for (int x = 0; x < width; x++) {
                    r_sum = 0;
                    g_sum = 0;
                    b_sum = 0;
                    div = 0;
                    dx = x - center.x;
                    dy = y - center.y;
                    d = MyMath.Pythagoras(dx, dy);
                    // Copying here also avoids dividing dx and dy by a zero d.
                    if (d == 0)
                        pixels[x + y * width] = pixelsIn[x + y * width];
                    else {
                        // dx_n and dy_n point along the line from the centre through the pixel, so
                        // stepping i times along them moves outward or inward on that line.
                        dx_n = dx / d;
                        dy_n = dy / d;
                        // blur length grows with the distance from the center
                        int iradius = (int) (radius * d / radius_max);
                        // Example: Radius 50 and d equal to half of radius_max give iradius
                        // (int)(50 * 0.5) = 25, so 51 samples from i = -25 to 25; a pixel with
                        // iradius 0 samples only itself.
                        for (int i = -iradius; i < iradius + 1; i++) {
                            // Casts truncate toward zero, so several steps can land on the same
                            // pixel and weigh it more.
                            source.x = (int) (x + i * dx_n);
                            source.y = (int) (y + i * dy_n);
                            if (source.x >= 0 && source.x < width && source.y >= 0 && source.y < height) {
                                div++;
                                r_sum += (pixelsIn[source.x + source.y * width] >> 16) & 0xff;
                                g_sum += (pixelsIn[source.x + source.y * width] >> 8) & 0xff;
                                b_sum += (pixelsIn[source.x + source.y * width]) & 0xff;
                            }
                        }
                        if (div == 0) {
                            pixels[x + y * width] = pixelsIn[x + y * width];
                        }
                        else {
                            // Alpha is kept from the pixel; only the colour channels are averaged.
                            a = (pixelsIn[x + y * width] >> 24) & 0xff;
                            a = (a << 24) & 0xff000000;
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
            }
            b2 = Bitmap.createBitmap(pixels, width, height, Bitmap.Config.ARGB_8888);
        }
        catch (Exception e) {
            b2 = null;
        }

        return b2;
    }

}
