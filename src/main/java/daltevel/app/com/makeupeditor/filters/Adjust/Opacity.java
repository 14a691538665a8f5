/*
 * Raises or lowers each pixel's alpha by a signed percentage through ARGBBase.getValue, leaves the
 * colour bytes alone, and changes the pixels in place.
 */
package daltevel.app.com.makeupeditor.filters.Adjust;

import daltevel.app.com.makeupeditor.filters.Filter;
import daltevel.app.com.makeupeditor.filters.Parameter.IntParameter;

public class Opacity extends ARGBBase {

    public Opacity() {
        effectType = EffectType.Opacity;

        // Parameters
        intPar[0] = new IntParameter("Alpha", "%", 0, -100, 100);
    }

    @Override
    public int[] Apply(int[] values, int W, int H) {
        try {
            int value = intPar[0].getValue();
            if (value == 0) {
                return null;
            }
            for (int i = 0; i < values.length; i++) {
                int a = values[i];
                int alpha = a >> 24 & 0xFF;
                alpha = getValue(alpha, value);
                // E.g. alpha 200 at -50 becomes 200 - 100 = 100; the mask keeps the new value in
                // the top byte.
                values[i] = a & 0xFFFFFF | alpha << 24 & 0xFF000000;
            }
        } catch (Exception ex) {
        }
        return null;
    }
}
