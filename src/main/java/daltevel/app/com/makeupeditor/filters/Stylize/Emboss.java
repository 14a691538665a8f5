/*
 * Turns an image into a grey relief. A 3x3 kernel is built from the angle parameter and applied to
 * each pixel's luminance. The result is offset to mid-grey, while each pixel keeps its source
 * alpha. Edges repeat the nearest border pixel, and any exception returns null.
 */
package daltevel.app.com.makeupeditor.filters.Stylize;

import android.graphics.Bitmap;

import daltevel.app.com.makeupeditor.filters.Filter;
import daltevel.app.com.makeupeditor.filters.Parameter.AngleParameter;

public class Emboss extends Filter {
    public Emboss() {
        effectType = EffectType.Emboss;
        intPar[0] = new AngleParameter(45);
    }

    /**
     * Rebuilt from the current angle at the start of every Apply.
     */
    private double [][] kernel;

    /**
     * Each weight is the cosine of the angle plus the direction of that neighbour, so opposite
     * neighbours get opposite signs and the nine weights sum to zero. At 45° the left and right
     * weights are about 0.707 and -0.707, the top-right is -1 and the bottom-left is 1.
     */
    private void UpdateKernel(){
        if(kernel != null)
            kernel = null;

        kernel = new double[3][3];

        // Converts the parameter from degrees to radians.
        double angle = intPar[0].getValue() * 2.0 * Math.PI / 360.0;

        kernel[0][0] = Math.cos(angle + Math.PI / 4.0);
        kernel[0][1] = Math.cos(angle + Math.PI / 2);
        kernel[0][2] = Math.cos(angle + Math.PI * 3.0 / 4.0);

        kernel[1][0] = Math.cos(angle);
        kernel[1][1] = 0.0;
        kernel[1][2] = Math.cos(angle + Math.PI);

        kernel[2][0] = Math.cos(angle - Math.PI / 4.0);
        kernel[2][1] = Math.cos(angle - Math.PI / 2);
        kernel[2][2] = Math.cos(angle - Math.PI * 3.0 / 4.0);
    }

    @Override
    public Bitmap Apply(Bitmap srcImage) {
        Bitmap dstImage = null;
        try {
            UpdateKernel();

            int width = srcImage.getWidth();
            int height = srcImage.getHeight();

            int[] src = new int[width * height];
            int[] output = new int[width * height];

            final int size = 3;

            srcImage.getPixels(src, 0, width, 0, 0, width, height);

            int l1 = size / 2;
            for (int j = 0; j < height; j++){
                for (int i = 0; i < width; i++) {
                    double r = 0.0;

                    for (int j1 = 0; j1 < size; j1++) {
                        int j2 = j1 + j - l1;

                        // Clamping rows and columns to the image reuses border pixels instead of
                        // reading outside the array.
                        if (j2 < 0)
                            j2 = 0;
                        else if (j2 > height - 1)
                            j2 = height - 1;

                        for (int i1 = 0; i1 < size; i1++){
                            int i2 = i1 + i - l1;

                            if (i2 < 0)
                                i2 = 0;
                            else if (i2 > width - 1)
                                i2 = width - 1;

                            int b = src[j2 * width + i2];

                            // Rec. 601 luma weights reduce each neighbour to one brightness value.
                            double gray = (0.299 * ((b >> 16) & 0xFF)) + (0.587 * ((b >> 8) & 0xFF)) + (0.114 * ((b) & 0xFF));
                            r += kernel[j1][i1] * gray;
                        }
                    }

                    int c = src[j * width + i];
                    int a = (byte)((c >> 24) & 0xFF);

                    // Because the weights sum to zero, a flat area gives r = 0 and maps to 128.
                    // Ridges facing the light go brighter and the rest darker, clamped to 0 to
                    // 255.
                    int ir = (int) r + 128;

                    ir = Math.max(0, Math.min(255, ir));
                    c = a << 24 | (ir << 16) | (ir << 8) | ir;

                    output[j * width + i] = c;
                }
            }

            dstImage = Bitmap.createBitmap(output, width, height, srcImage.getConfig());

        } catch (Exception e) {
        }
        return dstImage;
    }

}
