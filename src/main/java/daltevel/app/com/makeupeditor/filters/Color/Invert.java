/*
 * Inverts the red, green and blue channels of every pixel in place through a 256-entry table
 * mapping v to 255-v, keeping alpha; Apply returns null.
 */
package daltevel.app.com.makeupeditor.filters.Color;

import daltevel.app.com.makeupeditor.filters.Filter;

public class Invert extends Filter {

    public Invert()
    {
        super();
        this.effectType = EffectType.Invert;
    }

    @Override
    public int[] Apply(int[] pixels, int image_width, int image_height) {
        try {
            // The table turns each channel into a single lookup; for example 48 maps to 207.
            int[] p=new int[0x100];
            for (int i = 0; i < p.length; i++) {
                p[i]=0xFF-i;
            }

            int color;
            for (int i = 0; i < pixels.length; i++) {
                color=pixels[i];
                pixels[i]=(p[(color >> 16) & 0xFF] << 16) | (p[(color >> 8) & 0xFF] << 8) | p[color & 0xFF] | (color & 0xFF000000);
            }

        }
        catch (Exception ignored){
        }
        return null;
    }

}
