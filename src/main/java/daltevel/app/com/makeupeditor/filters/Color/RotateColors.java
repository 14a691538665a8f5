/*
 * Reorders the red, green and blue channels of every pixel according to the chosen list entry,
 * keeping alpha. It modifies the array in place and returns it. Each branch permutes the three
 * local values. The final packing then always writes the red local into the low byte and the blue
 * local into the high byte, so every option's output is that permutation followed by a red/blue
 * exchange.
 */
package daltevel.app.com.makeupeditor.filters.Color;

import daltevel.app.com.makeupeditor.filters.Filter;
import daltevel.app.com.makeupeditor.filters.Parameter.ListParameter;

public class RotateColors extends Filter {

    public RotateColors(){
        this.effectType = EffectType.RotateColors;
        // The list order matches the channel indices 0..4 tested in Apply; any other value falls
        // into the last branch, which leaves the pixel unchanged.
        listPar[0]=new ListParameter("Channels",0,new String[]{
                Name(EffectType.SwapBGR),
                Name(EffectType.SwapBRG),
                Name(EffectType.SwapGBR),
                Name(EffectType.SwapGRB),
                Name(EffectType.SwapRBG)
        },false);
    }

    @Override
    public int[] Apply(int[] pixels, int image_width, int image_height) {
        try {
            int channel =listPar[0].getValue();
            int color,red,green,blue;
            int temp;
            // for each pixel in image
            for (int i = 0; i < pixels.length; i++) {
                color=pixels[i];
                red=(color >> 16) & 0xFF;
                green=(color >> 8) & 0xFF;
                blue=color & 0xFF;

                // With no local change, the packing alone yields old blue, green, red from high to
                // low byte.
                if(channel==0){
                    //bgr
                }
                else if(channel==1){
                    //brg
                    red =red+green; green= red-green; red =red-green;
                }
                else if(channel==2){
                    //gbr
                    blue=blue+green; green=blue-green; blue=blue-green;
                }
                else if(channel==3){
                    //grb
                    temp=red; red=blue; blue=green; green=temp;
                }
                else if(channel==4){
                    //rbg
                    temp=green; green=blue; blue=red; red=temp;
                }
                else {
                    //rgb
                    blue=blue+red; red=blue-red; blue=blue-red;
                }

                // red and blue trade places when the pixel is written back
                pixels[i]=( (red & 0xFF) | ((green<<8)  & 0xFF00) | ((blue<<16) & 0xFF0000)  | (color & 0xFF000000));
            }

        }
        catch (Exception ignored){
        }
        return pixels;
    }

}
