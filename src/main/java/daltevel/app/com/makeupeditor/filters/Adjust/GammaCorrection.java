/*
 * Applies gamma to the red, green and blue channels of ARGB pixels in place, using one 256-entry
 * lookup table for all three. Gamma is stored as a value times 100, so 100 means 1.0 and returns
 * null without touching the pixels.
 */
package daltevel.app.com.makeupeditor.filters.Adjust;

import daltevel.app.com.makeupeditor.filters.Filter;
import daltevel.app.com.makeupeditor.filters.Parameter.IntParameter;

public class GammaCorrection extends Filter {

    public GammaCorrection() {
        Init(100);
    }

    public GammaCorrection(int gammaValue) {
        Init(gammaValue);
    }

    private void Init(int gammaValue) {
        effectType = EffectType.GammaCorrection;

        // Parameters
        intPar[0] = new IntParameter("Gamma", gammaValue, 10, 999);
    }

    @Override
    public int[] Apply(int[] values, int W, int H) {
        try {
            int gamma = intPar[0].getValue();
            if (gamma == 100) {
                return null;
            }
            // Build look up table
            int[] lut = new int[256];
            // The exponent is the inverse of gamma: gamma 200 gives v=0.5, which lifts mid-grey
            // 128 to about 181.
            double v = 1 / (gamma / 100.0);
            for (int i = 0; i < 256; i++) {
                // Adding 0.5 rounds to the nearest integer, and min keeps each table entry within
                // a byte.
                lut[i] = Math.min(255, (int) (Math.pow(i / 255.0, v) * 255.0 + 0.5));
            }

            for (int i = 0; i < values.length; i++) {
                int a = values[i];
                values[i] = a & 0xFF000000 | lut[a >> 16 & 0xFF] << 16 & 0xFF0000 | lut[a >> 8 & 0xFF] << 8 & 0xFF00 | lut[a & 0xFF] & 0xFF;
            }
        } catch (Exception ex) {
        }
        return values;
    }
}
