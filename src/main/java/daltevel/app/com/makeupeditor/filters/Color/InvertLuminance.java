/*
 * Inverts the lightness of the pixel array in place. The RGB part of each pixel is converted to
 * HSL, L is replaced by 1 - L, and the result is converted back and given the pixel's original
 * alpha again.
 */
package daltevel.app.com.makeupeditor.filters.Color;

import daltevel.app.com.makeupeditor.colorspace.ColorSpaceConverter;
import daltevel.app.com.makeupeditor.colorspace.HSL;
import daltevel.app.com.makeupeditor.filters.Filter;

/*
 * Inverts the lightness of every pixel, hue and saturation are kept
 */
public class InvertLuminance extends Filter {

    public InvertLuminance()
    {
        super();
        this.effectType = EffectType.InvertLuminance;
    }

    @Override
    public int[] Apply(int[] pixels, int image_width, int image_height) {
        try {
            // neighbouring pixels often share a color, remember the last conversion
            int lastColor = 0, lastResult = 0;
            boolean hasLast = false;

            int color, rgb;
            for (int i = 0; i < pixels.length; i++) {
                color = pixels[i];
                // Alpha is masked off here, so pixels that differ only in transparency share one
                // cached conversion.
                rgb = color & 0xFFFFFF;
                // hasLast covers the first pixel: without it, a black first pixel would match the
                // starting lastColor of 0 and be given the unset lastResult instead of white.
                if (!hasLast || rgb != lastColor) {
                    HSL hsl = ColorSpaceConverter.RGB2HSL(rgb);
                    hsl.setL(1 - hsl.getL());
                    lastColor = rgb;
                    lastResult = ColorSpaceConverter.HSL2RGB(hsl) & 0xFFFFFF;
                    hasLast = true;
                }
                // Only the low 24 bits change. For example, 0x80000000 (half-transparent black)
                // becomes 0x80FFFFFF.
                pixels[i] = lastResult | (color & 0xFF000000);
            }
        }
        catch (Exception ignored){
        }
        return null;
    }

}
