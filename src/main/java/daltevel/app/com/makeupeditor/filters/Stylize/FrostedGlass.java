/*
 * Scatters pixels in place: each pixel is replaced by a random pixel up to Radius away in the same
 * array, in row-major order.
 */
package daltevel.app.com.makeupeditor.filters.Stylize;

import daltevel.app.com.makeupeditor.filters.Filter;
import daltevel.app.com.makeupeditor.filters.Parameter.IntParameter;

public class FrostedGlass extends Filter {
    public FrostedGlass() {

        effectType = EffectType.FrostedGlass;

        intPar[0] =  new IntParameter("Radius", "px", 8, 1, 32);
    }

    @Override
    public int[] Apply(int[] pixels,int width, int height) {
        try {
            int radius = intPar[0].getValue();
            int k = radius * 2 + 1;

            for (int i = 0; i < width; i++) {
                for (int j = 0; j < height; j++) {
                    // Offsets range from -radius to radius; radius 8 gives k = 17. Picks outside
                    // the image leave the pixel unchanged. Later pixels may copy ones that were
                    // already replaced.
                    int i2 = rand.nextInt(k) + i - radius;
                    int j2 = rand.nextInt(k) + j - radius;

                    if (i2 >= 0 && j2 >= 0 && i2 < width && j2 < height) {
                        pixels[j * width + i] = pixels[j2 * width + i2];
                    }
                }
            }
        } catch (Exception e) {

        }
        // The result is in the array passed in; the returned value carries no pixels.
        return null;
    }
}
