/*
 * Reduces each color channel to coarse steps through a lookup table built from the Levels
 * parameter. The table is applied to red, green and blue in place, with alpha kept; Apply returns
 * null. The no-argument constructor uses Levels 180.
 */
package daltevel.app.com.makeupeditor.filters.Color;

import daltevel.app.com.makeupeditor.filters.Filter;
import daltevel.app.com.makeupeditor.filters.Parameter.IntParameter;

public class Posterize extends Filter {

    public Posterize()
    {
        this(180);
    }

    public Posterize(int value)
    {
        super();
        this.effectType = EffectType.Posterize;
        intPar[0]=new IntParameter("Levels",value,1,255);
    }

    @Override
    public int[] Apply(int[] pixels, int image_width, int image_height) {
        try {
            int[] p=new int[0x100];
            int value=intPar[0].getValue();

            // The step size is 256 minus Levels, so a higher Levels gives fewer, larger steps;
            // Levels 180 gives a step of 76. Within the 1..255 range the step is never zero, which
            // the modulo below needs.
            int level=0x100-value;
            for (int i = 0; i < p.length; i++) {
                // Rounds to the nearest multiple of the step, capped at 255. With step 76, 120 has
                // remainder 44 > 38 and becomes 152, while 100 has remainder 24 and becomes 76.
                if (i%level>level/2) p[i]=Math.min(0xFF,(i/level+1)*level);
                else p[i]=i/level*level;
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
