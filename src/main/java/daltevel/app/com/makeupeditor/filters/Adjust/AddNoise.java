/*
 * Adds random noise to packed ARGB pixels in place, scaled by the Amount percentage, and copies
 * alpha unchanged. Without Monochromatic, each channel gets its own random offset. With it, one
 * random fraction darkens or lightens all three channels of a pixel together.
 */
package daltevel.app.com.makeupeditor.filters.Adjust;

import daltevel.app.com.makeupeditor.filters.Filter;
import daltevel.app.com.makeupeditor.filters.Parameter.BoolParameter;
import daltevel.app.com.makeupeditor.filters.Parameter.IntParameter;
import daltevel.app.com.makeupeditor.util.MyMath;

public class AddNoise extends Filter {

    public AddNoise() {
        effectType = EffectType.AddNoise;

        // Parameters
        intPar[0] = new IntParameter("Amount", "%", 20, 0, 100);
        boolPar[0] = new BoolParameter("Monochromatic", false);
    }

    @Override
    public int[] Apply(int[] values, int W, int H) {
        try {
            int m = intPar[0].getValue();
            boolean monochromatic = boolPar[0].value;
            // Width of the per-channel offset range: Amount 20 gives 20*256*2/100 = 102, so
            // offsets run from -51 to +50 after subtracting rmn / 2.
            int rmn = m * 256 * 2 / 100; //random range
            for (int Y = 0; Y < H; Y++) {
                int offset = Y * W;
                for (int X = 0; X < W; X++) {
                    int a = values[offset + X];
                    int r = a >> 16 & 0xFF;
                    int g = a >> 8 & 0xFF;
                    int b = a & 0xFF;
                    if (monochromatic) {
                        // Random fraction from 0 to (Amount-1)/100, shared by the three channels
                        // of this pixel.
                        float perm = rand.nextInt(m) / 100F;
                        float inv = 1.0F - perm;
                        // A coin flip chooses between scaling toward 0 (darker) and moving toward
                        // 255 by the same fraction (lighter).
                        if (rand.nextBoolean()) {
                            r = MyMath.ClampToByte(r * inv);
                            g = MyMath.ClampToByte(g * inv);
                            b = MyMath.ClampToByte(b * inv);
                        } else {
                            r = MyMath.ClampToByte(r + (255 - r) * perm);
                            g = MyMath.ClampToByte(g + (255 - g) * perm);
                            b = MyMath.ClampToByte(b + (255 - b) * perm);
                        }
                    } else {
                        r = MyMath.ClampToByte(r + rand.nextInt(rmn) - rmn / 2);
                        g = MyMath.ClampToByte(g + rand.nextInt(rmn) - rmn / 2);
                        b = MyMath.ClampToByte(b + rand.nextInt(rmn) - rmn / 2);
                    }
                    values[offset + X] = a & 0xFF000000 | r << 16 & 0xFF0000 | g << 8 & 0xFF00 | b & 0xFF;
                }
            }
        } catch (Exception ex) {
        }
        // The pixels have already been rewritten inside values; no new array is returned.
        return null;
    }

}
