/*
 * Remaps each pixel's HSL luminance through a clamped linear ramp that carries the inLuminance
 * range onto the outLuminance range, while keeping hue, saturation and alpha. setBrightness and
 * setContrast each replace both ranges, so the later call discards the earlier setting;
 * BrightnessContrast therefore uses a separate instance for each. Pixels are rewritten in place
 * and null is returned.
 */
package daltevel.app.com.makeupeditor.filters.Adjust;

import daltevel.app.com.makeupeditor.colorspace.ColorSpaceConverter;
import daltevel.app.com.makeupeditor.colorspace.HSL;
import daltevel.app.com.makeupeditor.filters.Filter;
import daltevel.app.com.makeupeditor.util.MyMath;

public class HSLLinear extends Filter {

    /**
     * Float min/max pair describing a luminance interval on the 0..1 scale.
     */
    public class RangeD {

        public float Min, Max;

        public RangeD(float min, float max) {
            Min = min;
            Max = max;
        }
    }

    private RangeD inLuminance = new RangeD(0, 1);
    private RangeD outLuminance = new RangeD(0, 1);

    @Override
    public int[] Apply(int[] values, int W, int H) {
        try {
            int a, i, alpha;
            float luminance, lum;
            HSL hsl;

            float yIntersect = 0, slope = 0;

            // With a zero-width input range, slope and intercept stay 0, and every pixel falls
            // into one of the two clamp branches below.
            if (inLuminance.Max != inLuminance.Min) {
                slope = (outLuminance.Max - outLuminance.Min) / (inLuminance.Max - inLuminance.Min);
                yIntersect = (outLuminance.Min - slope * inLuminance.Min);
            }

            for (i = 0; i < values.length; i++) {
                a = values[i];
                alpha = a >> 24 & 0xFF;

                hsl = ColorSpaceConverter.RGB2HSL(a >> 16 & 0xFF, a >> 8 & 0xFF, a & 0xFF);

                lum = hsl.getL();
                // Luminance at or beyond either end of the input range is pinned to the matching
                // end of the output range.
                if (lum >= inLuminance.Max) {
                    hsl.setL(outLuminance.Max);
                } else if (lum <= inLuminance.Min) {
                    hsl.setL(outLuminance.Min);
                } else {
                    luminance = slope * lum + yIntersect;
                    hsl.setL(luminance);
                }
                values[i] = ColorSpaceConverter.HSL2RGB(hsl, alpha);
            }
        } catch (Exception ex) {
        }
        return null;
    }

    /// <summary>
    /// Brightness lies into the range of -1 and 1 (-1 is black and 1 is white)
    /// </summary>
    public void setBrightness(float brightness) {
        // A positive v lifts the ramp: v=0.25 maps input 0..0.75 onto 0.25..1, so black becomes
        // 0.25 and anything at 0.75 or above turns white; a negative v mirrors this toward black.
        float v = MyMath.Clamp(brightness, -1f, 1f);
        if (v > 0) {
            inLuminance = new RangeD(0F, 1F - v);
            outLuminance = new RangeD(v, 1F);
        } else {
            inLuminance = new RangeD(-v, 1F);
            outLuminance = new RangeD(0F, 1F + v);
        }
    }

    public void setContrast(float contrast) {
        // Values below 0 are treated as 0
        float contr = Math.max(0, contrast);
        inLuminance = new RangeD(0F, 1F);
        outLuminance = new RangeD(0F, 1F);
        // Above 1, the input range narrows around 0.5, so contrast 2 stretches 0.25..0.75 onto
        // 0..1. At or below 1, the output range narrows instead: contrast 0.5 gives 0.25..0.75,
        // and contrast 0 flattens everything to 0.5.
        if (contr > 1) {
            inLuminance = new RangeD(0.5F - 0.5F / contr, 0.5F + 0.5F / contr);
        } else {
            outLuminance = new RangeD(0.5F - 0.5F * contr, 0.5F + 0.5F * contr);
        }
    }
}
