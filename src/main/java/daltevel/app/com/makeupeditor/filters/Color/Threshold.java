/*
 * Splits pixels by luminance against a threshold. Pixels below it get the Foreground color and
 * pixels more than 10 above it get the background color. In the 10-unit band above the threshold
 * the two colors are blended linearly. Without transparency, Swap colors exchanges the two colors.
 * With transparency, only the foreground color is used and one side becomes fully transparent zero
 * pixels; Swap colors picks which side and the band ramps alpha instead. RandomValues picks a dark
 * foreground and a non-dark background.
 */
package daltevel.app.com.makeupeditor.filters.Color;

import android.graphics.Color;

import daltevel.app.com.makeupeditor.colorspace.PMS;
import daltevel.app.com.makeupeditor.filters.Filter;
import daltevel.app.com.makeupeditor.filters.Parameter.BackColorParameter;
import daltevel.app.com.makeupeditor.filters.Parameter.BoolParameter;
import daltevel.app.com.makeupeditor.filters.Parameter.ColorParameter;
import daltevel.app.com.makeupeditor.filters.Parameter.ThresholdParameter;
import daltevel.app.com.makeupeditor.filters.Parameter.TransparentParameter;

public class Threshold extends Filter {

    public Threshold(){
        super();
        this.effectType = EffectType.Threshold;
        intPar[0] = new ThresholdParameter();
        boolPar[0] = new BoolParameter("Swap colors",false);
        boolPar[1] = new TransparentParameter(false);
        colorPar[0]=new ColorParameter("Foreground",Color.BLACK);
        colorPar[1]=new BackColorParameter();
    }

    /**
     * Builds the default filter first, then overrides only the threshold.
     */
    public Threshold(int threshold){
        this();
        intPar[0].setValue(threshold);
    }

    @Override
    public int[] Apply(int[] pixels, int image_width, int image_height){
        try {
            int threshold =intPar[0].getValue();
            boolean swapcolors=boolPar[0].value;
            boolean transparent=boolPar[1].value;

            int red_new,green_new,blue_new,red_old,green_old,blue_old;

            // "old" is used below the threshold, "new" above it
            red_old =colorPar[0].getRed();
            green_old=colorPar[0].getGreen();
            blue_old=colorPar[0].getBlue();
            red_new =colorPar[1].getRed();
            green_new=colorPar[1].getGreen();
            blue_new=colorPar[1].getBlue();

            // In transparent mode the colors are not exchanged; Swap colors instead decides which
            // side is cleared.
            if (swapcolors && !transparent){
                int temp;
                temp=red_old; red_old=red_new; red_new=temp;
                temp=green_old; green_old=green_new; green_new=temp;
                temp=blue_old; blue_old=blue_new; blue_new=temp;
            }

            float[] r_map=Grayscale.redValues();
            float[] g_map=Grayscale.greenValues();
            float[] b_map=Grayscale.blueValues();

            int color;
            float threshold_val;

            if (!transparent){
                int red,green,blue;
                for(int i=0;i<pixels.length;i++){
                    color=pixels[i];
                    // Luminance stays a float here, so the blend band below changes smoothly
                    // rather than in whole steps.
                    threshold_val=r_map[(color >> 16) & 0xFF]+g_map[(color >> 8) & 0xFF]+b_map[color & 0xFF];
                    if(threshold_val< threshold){
                        pixels[i]=((red_old<<16) & 0xFF0000)|((green_old<<8) & 0xFF00)|blue_old&0xFF|(color & 0xFF000000);
                    }
                    else if(threshold_val-threshold<=10) {
                        // The offset into the band weighs the two colors. For example, threshold
                        // 128 and luminance 133 give 5, so foreground red 0 and background red 255
                        // blend to (255*5 + 0*5)/10 = 127.
                        threshold_val-=threshold;
                        red=((int)((red_new*threshold_val+red_old*(10-threshold_val))/10)<<16);
                        green=((int)((green_new*threshold_val+green_old*(10-threshold_val))/10)<<8);
                        blue=(int)((blue_new*threshold_val+blue_old*(10-threshold_val))/10);
                        pixels[i]=red & 0xFF0000 |green & 0xFF00 |blue&0xFF|(color & 0xFF000000);
                    }
                    else{
                        pixels[i]=((red_new<<16) & 0xFF0000)|((green_new<<8) & 0xFF00)|blue_new&0xFF|(color & 0xFF000000);
                    }
                }
            }
            else{
                int gray_val;
                for(int i=0;i<pixels.length;i++){
                    color=pixels[i];
                    gray_val=(int)(r_map[(color >> 16) & 0xFF]+g_map[(color >> 8) & 0xFF]+b_map[color & 0xFF]);

                    if(swapcolors){
                        if(gray_val< threshold){
                            // With swap on, the dark side becomes zero, which is black with zero
                            // alpha.
                            pixels[i]=0;
                        }
                        else if(gray_val-threshold<=10) {
                            // Alpha rises across the band from zero, so an offset of 5 gives
                            // 5*255/10 = 127; the pixel's own alpha is not used inside the band.
                            pixels[i]=(((gray_val-threshold)*0xFF/10<<24)&0xFF000000)|((red_old<<16) & 0xFF0000)|((green_old<<8) & 0xFF00)|blue_old&0xFF;
                        }
                        else{
                            pixels[i]=(color & 0xFF000000)|((red_old<<16) & 0xFF0000)|((green_old<<8) & 0xFF00)|blue_old&0xFF;
                        }
                    }
                    else{
                        // Without swap, the dark side keeps its own alpha with the foreground
                        // color. In the band alpha falls, so an offset of 5 gives 255-127 = 128,
                        // and above the band pixels are cleared.
                        if(gray_val< threshold){
                            pixels[i]=(color & 0xFF000000)|((red_old<<16) & 0xFF0000)|((green_old<<8) & 0xFF00)|blue_old&0xFF;
                        }
                        else if(gray_val-threshold<=10) {
                            pixels[i]=((0xFF-(gray_val-threshold)*0xFF/10<<24)&0xFF000000)|((red_old<<16) & 0xFF0000)|((green_old<<8) & 0xFF00)|blue_old&0xFF;
                        }
                        else{
                            pixels[i]=0;
                        }
                    }

                }
            }
        }
        catch (Exception ignored){
        }
        return pixels;
    }

    @Override
    public void RandomValues(boolean webVersion){
        // Random settings keep Swap colors off and leave the threshold and transparency unchanged.
        boolPar[0].value=false;
        colorPar[0].setValue(PMS.GetDarkColor(rand));
        colorPar[1].setValue(PMS.GetNonDarkColor(rand));
    }
}
