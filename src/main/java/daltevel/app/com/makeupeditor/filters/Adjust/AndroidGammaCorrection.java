/*
 * Wraps GammaCorrection behind a 10–400 slider and stretches values above 100 so that the wrapped
 * filter's 10–999 range is reachable; the result is a new bitmap.
 */
package daltevel.app.com.makeupeditor.filters.Adjust;

import android.graphics.Bitmap;

import daltevel.app.com.makeupeditor.filters.Filter;
import daltevel.app.com.makeupeditor.filters.Parameter.IntParameter;
import daltevel.app.com.makeupeditor.util.MyImage;

public class AndroidGammaCorrection extends Filter {

    private GammaCorrection gammaCorrection;

    public AndroidGammaCorrection() {
        gammaCorrection = new GammaCorrection();
        effectType = EffectType.GammaCorrection;

        intPar[0] = new IntParameter("Gamma", 100, 10, 400);
    }

    @Override
    public Bitmap Apply(Bitmap bitmap) {
        try {
            int gammaValue = intPar[0].getValue();
            // Gamma 100 is the identity, so a copy is returned without running the filter.
            if (gammaValue == 100) {
                return MyImage.Clone(bitmap);
            } else {
                // Convert 1.0 ... 4.0 to 1.0 ... 9.99
                if (gammaValue > 100) {
                    // Maps 101–400 onto about 103–999: 400 gives 100 + 300*899/300 = 999, and 250
                    // gives 100 + 150*899/300 = 549.
                    gammaValue = 100 + (gammaValue - 100) * 899 / 300;
                }

                // GammaCorrection
                gammaCorrection.intPar[0].setValue(gammaValue);
                return gammaCorrection.Apply(bitmap);
            }

        } catch (Exception ex) {
        }
        return null;
    }
}
