/*
 * Applies brightness and then contrast as two separate HSLLinear luminance remaps, and skips
 * either step when its slider is at the neutral value. Brightness -200..200 is divided down to
 * -1..1, and contrast 0..500 is divided down to 0..5, before being passed on.
 */
package daltevel.app.com.makeupeditor.filters.Adjust;

import android.graphics.Bitmap;

import daltevel.app.com.makeupeditor.filters.Filter;
import daltevel.app.com.makeupeditor.filters.Parameter.IntParameter;
import daltevel.app.com.makeupeditor.util.MyImage;

public class BrightnessContrast extends Filter {

    public BrightnessContrast() {
        effectType = EffectType.BrightnessContrast;

        // Parameters
        intPar[0] = new IntParameter("Brightness", 0, -200, 200);
        intPar[1] = new IntParameter("Contrast", 100, 0, 500);
    }

    @Override
    public Bitmap Apply(Bitmap bitmap) {
        try {
            Bitmap result, bmp;
            HSLLinear hslLinear;

            // Brightness
            if (intPar[0].getValue() != 0) {
                hslLinear = new HSLLinear();
                hslLinear.setBrightness(intPar[0].getValue() / 200F);
                bmp = hslLinear.Apply(bitmap);
            } else {
                // null marks that brightness was skipped, so the contrast step reads the original
                // bitmap.
                bmp = null;
            }

            // Contrast
            if (intPar[1].getValue() != 100) {
                hslLinear = new HSLLinear();
                hslLinear.setContrast(intPar[1].getValue() / 100F);
                if (bmp == null) {
                    result = hslLinear.Apply(bitmap);
                } else {
                    result = hslLinear.Apply(bmp);
                    // The intermediate brightness bitmap is released once contrast has produced
                    // its own output.
                    bmp.recycle();
                }
            } else {
                result = bmp;
            }
            if (result == null) {
                // Both sliders are neutral, so a copy is returned to keep the result distinct from
                // the input bitmap.
                result = MyImage.Clone(bitmap);
            }
            return result;
        } catch (Exception ex) {
        }
        return null;
    }
}
