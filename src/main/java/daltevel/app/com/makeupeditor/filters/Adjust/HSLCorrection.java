/*
 * Offsets hue by degrees and pushes saturation and luminance toward 0 or 1 by signed percentages,
 * working in place through an RGB-to-HSL-to-RGB round trip per pixel. The optional Gradient mode
 * fades alpha linearly across each row. RandomValues is overridden so that randomising the filter
 * leaves the Gradient flag as it was.
 */
package daltevel.app.com.makeupeditor.filters.Adjust;

import daltevel.app.com.makeupeditor.colorspace.ColorSpaceConverter;
import daltevel.app.com.makeupeditor.colorspace.HSL;
import daltevel.app.com.makeupeditor.filters.Filter;
import daltevel.app.com.makeupeditor.filters.Parameter.BoolParameter;
import daltevel.app.com.makeupeditor.filters.Parameter.IntParameter;

public class HSLCorrection extends Filter {

    public HSLCorrection() {
        effectType = EffectType.HSLCorrection;

        // Parameters
        intPar[0] = new IntParameter("Hue", 0, -180, 180);
        intPar[1] = new IntParameter("Saturation", "%", 0, -100, 100);
        intPar[2] = new IntParameter("Luminance", "%", 0, -100, 100);
        boolPar[0] = new BoolParameter("Gradient", false, true);
    }

    /**
     * Applies the signed-percentage rule to a 0..1 float: C=0.5 with value=-40 gives 0.5 - 0.2 =
     * 0.3.
     */
    private float getValue(float C, int value) {
        if (value < 0) {
            C += value * C / 100F;
        } else if (value > 0) {
            C += (1F - C) * value / 100F;
        }
        return C;
    }

    @Override
    public int[] Apply(int[] values, int W, int H) {
        try {
            int hue, s, l, a, i, alpha;
            hue = intPar[0].getValue();
            s = intPar[1].getValue();
            l = intPar[2].getValue();
            if (hue == 0 && s == 0 && l == 0) {
                return null;
            }
            for (i = 0; i < values.length; i++) {
                a = values[i];
                alpha = a >> 24 & 0xFF;
                HSL hsl = ColorSpaceConverter.RGB2HSL(a >> 16 & 0xFF, a >> 8 & 0xFF, a & 0xFF);
                hsl.setH(hsl.getH() + hue);
                hsl.setS(getValue(hsl.getS(), s));
                hsl.setL(getValue(hsl.getL(), l));
                if (boolPar[0].value) {
                    // i % W is the column index, so with W=5 the columns 0..4 get alpha*0/4 up to
                    // alpha*4/4; the left edge becomes transparent and the right edge keeps its
                    // full alpha.
                    alpha = (alpha * (i % W)) / (W - 1);
                }
                values[i] = ColorSpaceConverter.HSL2RGB(hsl, alpha);
            }
        } catch (Exception ex) {
        }
        return values;
    }

    @Override
    public void RandomValues(boolean useLimit) {
        // Do not set the boolPar[0].value value randomly.
        boolean gradient = boolPar[0].value;
        super.RandomValues(useLimit);
        // Restores the flag saved before the base call, so randomising never changes it.
        boolPar[0].value = gradient;
    }
}
