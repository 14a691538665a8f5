/*
 * Inverts each channel whose value lies within Factor of mid-gray, from 128-Factor to 128+Factor,
 * leaving the others unchanged and keeping alpha; the array is changed in place and returned.
 */
package daltevel.app.com.makeupeditor.filters.Color;

import daltevel.app.com.makeupeditor.filters.Filter;
import daltevel.app.com.makeupeditor.filters.Parameter.IntParameter;

public class Solarize extends Filter {

    public Solarize(){
        super();
        this.effectType = EffectType.Solarize;
        intPar[0] = new IntParameter("Factor", 64, 0, 128);

    }

    @Override
    public int[] Apply(int[] pixels,int image_width, int image_height){
        try {
            int value=intPar[0].getValue();

            int color,red,green,blue;
            // for each pixel in image
            for (int i=0;i<pixels.length;i++){
                color=pixels[i];
                red=(color>>16) &0xFF;
                green=(color>>8) &0xFF;
                blue=color&0xFF;
                // With Factor 64, values 64..192 are inverted, so 100 becomes 155 and 50 is
                // unchanged. Factor 128 inverts every value, and Factor 0 inverts only 128.
                if (red>=128-value && red<=value+128) red=0xFF-red;
                if (green>=128-value && green<=value+128) green=0xFF-green;
                if (blue>=128-value && blue<=value+128) blue=0xFF-blue;
                pixels[i]= (blue& 0xFF) | ((green << 8) & 0xFF00) | ((red << 16) & 0xFF0000) | (color & 0xFF000000);
            }
        }
        catch (Exception ignored){
        }
        return pixels;
    }

}
