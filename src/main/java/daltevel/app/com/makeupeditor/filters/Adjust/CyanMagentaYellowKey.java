/*
 * Shifts each pixel's cyan, magenta, yellow and key components by signed percentages. Every pixel
 * goes through RGB to CMYK, each component is pushed toward 0 or toward 1, and the pixel is
 * converted back with its original alpha. The array is modified in place and returned. When all
 * four sliders are zero, null is returned and the array is left untouched.
 */
package daltevel.app.com.makeupeditor.filters.Adjust;

import daltevel.app.com.makeupeditor.colorspace.CMYK;
import daltevel.app.com.makeupeditor.colorspace.ColorSpaceConverter;
import daltevel.app.com.makeupeditor.filters.Filter;
import daltevel.app.com.makeupeditor.filters.Parameter.IntParameter;

public class CyanMagentaYellowKey extends Filter {

    public CyanMagentaYellowKey() {
        effectType = EffectType.CyanMagentaYellowKey;

        // Parameters
        intPar[0] = new IntParameter("Cyan", "%", 0, -100, 100);
        intPar[1] = new IntParameter("Magenta", "%", 0, -100, 100);
        intPar[2] = new IntParameter("Yellow", "%", 0, -100, 100);
        intPar[3] = new IntParameter("Key", "%", 0, -100, 100);
    }

    /**
     * A negative value scales the component toward 0, and a positive value closes that share of
     * the gap to 1; e.g. C=0.4 with value=50 gives 0.4 + 0.6*0.5 = 0.7, and with value=-50 gives
     * 0.2.
     */
    private double getValue(double C, int value) {
        if (value < 0) {
            C += value * C / 100.0;
        } else if (value > 0) {
            C += (1.0 - C) * value / 100.0;
        }
        return C;
    }

    @Override
    public int[] Apply(int[] values, int W, int H) {
        try {
            int c = intPar[0].getValue();
            int m = intPar[1].getValue();
            int y = intPar[2].getValue();
            int k = intPar[3].getValue();
            if (c == 0 && m == 0 && y == 0 && k == 0) {
                return null;
            }
            for (int i = 0; i < values.length; i++) {
                int a = values[i];
                CMYK cmyk = ColorSpaceConverter.RGB2CMYK(a >> 16 & 0xFF, a >> 8 & 0xFF, a & 0xFF);
                cmyk.setC(getValue(cmyk.getC(), c));
                cmyk.setM(getValue(cmyk.getM(), m));
                cmyk.setY(getValue(cmyk.getY(), y));
                cmyk.setK(getValue(cmyk.getK(), k));
                // Alpha is taken from the original pixel and passed through unchanged.
                values[i] = ColorSpaceConverter.CMYK2RGB(cmyk, a >> 24 & 0xFF);
            }
        } catch (Exception ex) {
        }
        return values;
    }

}
