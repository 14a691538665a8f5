/*
 * Blurs while keeping edges: each channel of a pixel is averaged only over neighbours whose same
 * channel lies within Threshold of the pixel's own value. Apply builds the kernel from Radius and
 * runs the thresholded row pass. It then rotates the result by 90 degrees and runs the same row
 * pass again, so it covers the original columns, and rotates back by 270 degrees. Intermediate
 * bitmaps are recycled or handed to MyImage.DisposeBitmap once the next one has been produced from
 * them. On any exception the input bitmap itself is returned.
 */
package daltevel.app.com.makeupeditor.filters.Blur;

import android.graphics.Bitmap;

import daltevel.app.com.makeupeditor.filters.Image.RotateFlip;
import daltevel.app.com.makeupeditor.filters.Parameter.IntParameter;
import daltevel.app.com.makeupeditor.util.MyImage;

public class EdgePreservingBlur extends Correlation2 {

    public EdgePreservingBlur() {
        effectType = EffectType.EdgePreservingBlur;
        // Radius feeds UpdateKernel. Threshold is the largest per-channel difference, 0..100 on a
        // 0..255 scale, that still lets a neighbour count.
        intPar[0] = new IntParameter("Radius", "px", 20, 5, 200);
        intPar[1] = new IntParameter("Threshold", "", 10, 0, 100);
    }

    @Override
    public Bitmap Apply(Bitmap b) {
        Bitmap b1;

        try {

            int radius = intPar[0].getValue();

            if (radius == 0)
                return MyImage.Clone(b);

            UpdateKernel(radius);

            // horizontal pass, then the vertical one on the rotated image
            b1 = ApplyX(b);
            if (b1 != null) {
                // ApplyX is reused after rotating because Correlation2.ApplyY has no threshold
                // test; rotating by 90 degrees turns columns into rows.
                RotateFlip rf = new RotateFlip(EffectType.Rotate90);
                Bitmap b2 = rf.Apply(b1);
                b1 = MyImage.DisposeBitmap(b1);

                if (b2 != null) {
                    b1 = ApplyX(b2);
                    b2.recycle();

                    if (b1 != null) {
                        // Rotate270 undoes the earlier Rotate90, restoring the original
                        // orientation.
                        rf = new RotateFlip(EffectType.Rotate270);
                        Bitmap b3 = rf.Apply(b1);
                        b1.recycle();
                        b1 = b3;
                    }
                }
            }
        }
        catch (Exception e) {
            // Returns the caller's own bitmap, not a copy, so a failed filter leaves the image as
            // it was.
            return b;
        }
        return b1;
    }

    @Override
    public Bitmap ApplyX(Bitmap b) {
        int width = b.getWidth();
        int height = b.getHeight();

        int[] pixelsIn = new int[width * height];
        int[] pixels = new int[width * height];
        b.getPixels(pixelsIn, 0, width, 0, 0, width, height);

        int r;
        int g;
        int a;
        int bl;
        int center_r;
        int center_g;
        int center_a;
        int center_b;

        int threshold = intPar[1].getValue();
        int kernelSize = size / 2;
        if (kernelSize > width / 2)
            kernelSize = width / 2;

        for (int y = 0; y < height; y++) {
            for (int x = 0; x < width; x++) {
                double blue = 0;
                double green = 0;
                double red = 0;
                double alpha = 0;
                int weight;
                int A = 0;
                int R = 0;
                int G = 0;
                int B = 0;

                // a, r, g and bl hold the channels of the pixel being filtered, while the center_*
                // values below hold the neighbour at x + i.
                a = (pixelsIn[x + y * width] >> 24) & 0xff;
                r = (pixelsIn[x + y * width] >> 16) & 0xff;
                g = (pixelsIn[x + y * width] >> 8) & 0xff;
                bl = (pixelsIn[x + y * width]) & 0xff;

                for (int i = -kernelSize; i <= kernelSize; i++) {
                    if (x + i >= 0 && x + i < width) {
                        center_a = (pixelsIn[x + i + y * width] >> 24) & 0xff;
                        center_r = (pixelsIn[x + i + y * width] >> 16) & 0xff;
                        center_g = (pixelsIn[x + i + y * width] >> 8) & 0xff;
                        center_b = (pixelsIn[x + i + y * width]) & 0xff;

                        // The weight is chosen by offset from the current pixel, as in
                        // Correlation2.ApplyX.
                        weight = factors[i + kernelSize];

                        // Each channel keeps its own weight sum, so a neighbour may count for red
                        // but not for blue. Example: with threshold 10 and own red 100, a
                        // neighbour red of 108 is added and one of 115 is not. At i = 0 the pixel
                        // matches itself, so each sum includes at least its own weight.
                        if (Math.abs(center_a - a) <= threshold) {
                            A += weight;
                            alpha += center_a * weight;
                        }
                        if (Math.abs(center_r - r) <= threshold) {
                            R += weight;
                            red += center_r * weight;
                        }
                        if (Math.abs(center_g - g) <= threshold) {
                            G += weight;
                            green += center_g * weight;
                        }
                        if (Math.abs(center_b - bl) <= threshold) {
                            B += weight;
                            blue += center_b * weight;
                        }
                    }
                }
                // Each channel is normalised by its own accepted weight, not by the full kernel
                // sum.
                if (A != 0)
                    alpha = alpha / A;
                if (R != 0)
                    red = red / R;
                if (G != 0)
                    green = green / G;
                if (B != 0)
                    blue = blue / B;

                blue = Math.max(0.0d, Math.min(255.0d, blue));
                green = Math.max(0.0d, Math.min(255.0d, green));
                red = Math.max(0.0d, Math.min(255.0d, red));
                alpha = Math.max(0.0d, Math.min(255.0d, alpha));
                bl = (((int) blue) & 255);
                g = (((int) green) << 8) & 65280;
                r = (((int) red) << 16) & 16711680;
                a = (((int) alpha) << 24) & -16777216;
                pixels[x + y * width] = a | r | g | bl;
            }
        }
        // Unlike the base passes, this bitmap is not copied into a mutable one; the rotation
        // produces the next bitmap from it.
        return Bitmap.createBitmap(pixels, width, height, Bitmap.Config.ARGB_8888);
    }

}
