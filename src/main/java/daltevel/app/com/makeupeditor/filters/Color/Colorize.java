/*
 * Tints an image toward one chosen color while keeping each pixel's alpha. Each pixel's luminance,
 * built from the Grayscale weight tables, scales the chosen color's channels. The result is then
 * blended with the original pixel by the Strength percentage. The pixel array is changed in place
 * and Apply returns null, so a caller must read back the array it passed in. RandomValues sets
 * Strength and a color from getBrightColor.
 */
package daltevel.app.com.makeupeditor.filters.Color;

import android.graphics.Color;

import java.util.Random;

import daltevel.app.com.makeupeditor.colorspace.PMS;
import daltevel.app.com.makeupeditor.filters.Filter;
import daltevel.app.com.makeupeditor.filters.Parameter.ColorParameter;
import daltevel.app.com.makeupeditor.filters.Parameter.IntParameter;

public class Colorize extends Filter{

    public Colorize(){
        super();
        this.effectType = EffectType.Colorize;
        intPar[0]=new IntParameter("Strength","%",90,0,100);
        colorPar[0]=new ColorParameter("Color", Color.rgb(224,128,32));
    }

    @Override
    public int[] Apply(int[] pixels, int image_width, int image_height){
        try {
            int strength =intPar[0].getValue();
            // strength2 is the share of the original pixel, so Strength 90 gives 90% tint and 10%
            // original.
            int strength2=100-strength;

            float[] r_map=Grayscale.redValues();
            float[] g_map=Grayscale.greenValues();
            float[] b_map=Grayscale.blueValues();

            int red_new =(colorPar[0].getValue()>>16) & 0xFF;
            int green_new=(colorPar[0].getValue()>>8) & 0xFF;
            int blue_new=colorPar[0].getValue() & 0xFF;
            int color, red, green, blue;
            int value;
            // At full strength the blend is skipped, because strength2 would be zero.
            if (strength<100) {
                for (int i = 0; i < pixels.length; i++) {
                    color=pixels[i];
                    red=(color >> 16) & 0xFF;
                    green=(color >> 8) & 0xFF;
                    blue=color & 0xFF;

                    value=(int )(r_map[red]+g_map[green]+b_map[blue]);

                    // The division by 255 happens before the Strength multiply, so the tint is
                    // truncated first. For example, value 128, red_new 224, Strength 90 and red
                    // 200 give 128*224/255 = 112, then (112*90 + 200*10)/100 = 120.
                    pixels[i]=((((value*red_new/255*strength+red*strength2)/100)&0xFF)<< 16)| ((((value*green_new/255*strength+green*strength2)/100)&0xFF)<< 8)|(((value*blue_new/255*strength+blue*strength2)/100)&0xFF)|(color & 0xFF000000);
                }
            }
            else{
                for (int i = 0; i < pixels.length; i++) {
                    color=pixels[i];
                    red=(color >> 16) & 0xFF;
                    green=(color >> 8) & 0xFF;
                    blue=color & 0xFF;

                    value=(int)(r_map[red]+g_map[green]+b_map[blue]);
                    pixels[i]=(((value*red_new/255&0xFF)<< 16)| ((value*green_new/255&0xFF)<< 8)|(value*blue_new/255 &0xFF)|(color & 0xFF000000));
                }
            }

        }
        catch (Exception ignored){
        }
        return null;
    }

    @Override
    public void RandomValues(boolean webVersion){
        setRandomInt(0,60,100);
        // rand.nextInt(3) picks which channel getBrightColor treats differently from the other
        // two.
        colorPar[0].setValue(getBrightColor(rand,rand.nextInt(3)));
    }

    /**
     * Half the time this returns a PMS color. Otherwise the chosen channel (taken mod 3) is either
     * high (160..255) with the other two low (32..95), or low with the other two high, each case
     * being equally likely.
     */
    public int getBrightColor(Random random, int channel){
        channel=channel%3;

        int rnd=random.nextInt(100);
        if (rnd<50) return PMS.RandomColor(random);
        rnd=random.nextInt(100);
        if (rnd<50) return Color.rgb(channel==0?160+random.nextInt(96):32+random.nextInt(64), channel==1?160+random.nextInt(96):32+random.nextInt(64), channel==2?160+random.nextInt(96):32+random.nextInt(64));
        return Color.rgb(channel==0?32+random.nextInt(64):160+random.nextInt(96),channel==1?32+random.nextInt(64):160+random.nextInt(96),channel==2?32+random.nextInt(64):160+random.nextInt(96));
    }
}
