/*
 * Provides a separable weighted blur for subclasses. UpdateKernel fills the shared factors array
 * and size from a radius. Apply then runs ApplyX along each row and ApplyY along each column of
 * that result, using the same kernel for both passes. UpdateKernel must run before Apply, because
 * both passes read factors and size. Each output channel is a weighted mean of in-image
 * neighbours, clamped to 0..255 and repacked as ARGB. Apply returns null if a pass fails or
 * throws, and it recycles the intermediate row-pass bitmap.
 */
package daltevel.app.com.makeupeditor.filters.Blur;

import android.graphics.Bitmap;

import daltevel.app.com.makeupeditor.filters.Filter;

public abstract class Correlation2 extends Filter {

    /**
     * Symmetric integer weights of odd length size, largest in the middle and written by
     * UpdateKernel.
     */
    protected int[] factors;
    /**
     * Sum of all weights in factors; the passes normalise with their own per-pixel local sum
     * instead.
     */
    protected int div;
    protected int size;

    @Override
    public Bitmap Apply(Bitmap b) {
        Bitmap b1;
        Bitmap b2 = null;

        try {
            b1 = ApplyX(b);
            if (b1 != null) {
                b2 = ApplyY(b1);
                // The row-pass result is only an intermediate, so it is freed once the column pass
                // has read it.
                b1.recycle();
            }
        }
        catch (Exception e) {
        }
        return b2;
    }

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
        int div;  // divisor

        // Half the kernel length, so taps run from -kernelSize to +kernelSize; it is capped at
        // half the image width.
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
                div = 0;

                for (int i = -kernelSize; i <= kernelSize; i++) {
                    // Taps past the row ends are skipped and their weight is left out of div. Edge
                    // pixels are therefore averaged over fewer neighbours, and no out-of-range
                    // index is read.
                    if (x + i >= 0 && x + i < width) {
                        weight = factors[i + kernelSize];
                        div += weight;
                        // Pixels are packed 0xAARRGGBB; each channel is shifted down and masked to
                        // 0..255 before weighting.
                        blue += ((pixelsIn[x + i + y * width] & 0xff) * weight);
                        green += (((pixelsIn[x + i + y * width] >> 8) & 0xff) * weight);
                        red += (((pixelsIn[x + i + y * width] >> 16) & 0xff) * weight);
                        alpha += (((pixelsIn[x + i + y * width] >> 24) & 0xff) * weight);
                    }
                }
                // div is zero only if no tap landed in the row; the sums are then used undivided.
                if (div != 0) {
                    blue = blue / div;
                    green = green / div;
                    red = red / div;
                    alpha = alpha / div;
                }
                blue = Math.max(0.0d, Math.min(255.0d, blue));
                green = Math.max(0.0d, Math.min(255.0d, green));
                red = Math.max(0.0d, Math.min(255.0d, red));
                alpha = Math.max(0.0d, Math.min(255.0d, alpha));
                // Clamped values are truncated and masked back into their byte: 65280 is 0xFF00,
                // 16711680 is 0xFF0000 and -16777216 is 0xFF000000.
                bl = (((int) blue) & 255);
                g = (((int) green) << 8) & 65280;
                r = (((int) red) << 16) & 16711680;
                a = (((int) alpha) << 24) & -16777216;
                pixels[x + y * width] = a | r | g | bl;
            }
        }
        // Bitmap.createBitmap from an int array gives an immutable bitmap, so it is copied into a
        // mutable one.
        return Bitmap.createBitmap(pixels, width, height, Bitmap.Config.ARGB_8888).copy(Bitmap.Config.ARGB_8888, true);
    }

    public Bitmap ApplyY(Bitmap b) {
        int width = b.getWidth();
        int height = b.getHeight();

        int[] pixelsIn = new int[width * height];
        int[] pixels = new int[width * height];
        b.getPixels(pixelsIn, 0, width, 0, 0, width, height);

        int r;
        int g;
        int a;
        int bl;
        int div;  // divisor

        int kernelSize = size / 2;
        if (kernelSize > height / 2)
            kernelSize = height / 2;

        for (int y = 0; y < height; y++) {
            for (int x = 0; x < width; x++) {
                double blue = 0;
                double green = 0;
                double red = 0;
                double alpha = 0;
                int weight;
                div = 0;

                // Same weighting as ApplyX, but the taps step by whole rows: index x + (y + i) *
                // width reads the pixel i rows above or below.
                for (int i = -kernelSize; i <= kernelSize; i++) {
                    if (y + i >= 0 && y + i < height) {
                        weight = factors[i + kernelSize];
                        div += weight;
                        blue += ((pixelsIn[x + (y + i) * width] & 0xff) * weight);
                        green += (((pixelsIn[x + (y + i) * width] >> 8) & 0xff) * weight);
                        red += (((pixelsIn[x + (y + i) * width] >> 16) & 0xff) * weight);
                        alpha += (((pixelsIn[x + (y + i) * width] >> 24) & 0xff) * weight);
                    }
                }
                if (div != 0) {
                    blue = blue / div;
                    green = green / div;
                    red = red / div;
                    alpha = alpha / div;
                }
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
        return Bitmap.createBitmap(pixels, width, height, Bitmap.Config.ARGB_8888).copy(Bitmap.Config.ARGB_8888, true);
    }

    /**
     * Builds a Gaussian-like kernel whose centre is exp(pos*pos*100/width) and whose outermost
     * taps come out at about 1. Example: radius 4 is even, so kernelSize becomes 3 and pos 1. Then
     * width = 4*2*4 = 32, the centre weight is (int) exp(3.125) = 22, and each side tap is max(1,
     * ~1) = 1. That gives factors {1, 22, 1} and div 24.
     */
    protected void UpdateKernel(int radius) {
        try {
            // kernel length is odd and at least 3
            int kernelSize = radius;
            // An even length is reduced by one so the kernel has a single middle tap.
            if (kernelSize % 2 == 0)
                kernelSize--;
            if (kernelSize < 3)
                kernelSize = 3;

            factors = new int[kernelSize];
            size = kernelSize;
            int pos = kernelSize / 2;
            // width is derived from radius, not from kernelSize, so the spread of the weights
            // follows the requested radius.
            double width = radius * 2 * radius;
            double maxvalue = Math.exp(pos * pos * 100.0 / width);
            int value = (int) maxvalue;
            factors[pos] = value;
            div = value;

            for (int i = 1; i <= pos; i++) {
                // Both taps at distance i get the same weight, and max(1, ...) keeps every weight
                // at least 1.
                int f = Math.max(1, (int) (Math.exp(-i * i * 100.0 / width) * maxvalue));
                factors[pos - i] = f;
                factors[pos + i] = f;
                div += 2 * f;
            }
        }
        catch (Exception e) {
        }
    }
}
