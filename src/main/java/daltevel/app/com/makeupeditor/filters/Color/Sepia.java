/*
 * Gives an image a warm sepia tone. It first grays the image with Grayscale, then recomputes
 * luminance with the 0.299/0.587/0.114 weights. Each channel is then offset from that luminance,
 * clamped at 0 or 255, and blended by Strength. The pixel array is changed in place and returned.
 */
package daltevel.app.com.makeupeditor.filters.Color;

import daltevel.app.com.makeupeditor.filters.Filter;
import daltevel.app.com.makeupeditor.filters.Parameter.IntParameter;

public class Sepia extends Filter {

    public Sepia()
    {
        super();
        this.effectType = EffectType.Sepia;
        intPar[0] = new IntParameter("Strength", "%", 80, 0, 100);
    }

    @Override
    public int[] Apply(int[] pixels,int image_width, int image_height){
        try {
            Filter grayscale=new Grayscale();
            // Grayscale rewrites pixels in place, so the channels read below are already gray.
            // Below 100% Strength the blend therefore mixes with gray, not the original color.
            grayscale.Apply(pixels, image_width, image_height);

            int strength=intPar[0].getValue();
            int strength2=100-strength;

            float[] r_map=new float[256];
            float[] g_map=new float[256];
            float[] b_map=new float[256];
            for(int i=0;i<256;i++) {
                r_map[i]=0.299f*i;
                g_map[i]=0.587f*i;
                b_map[i]=0.114f*i;
            }

            int color, red, green, blue;
            int value;
            int value_r, value_g, value_b;

            for (int i = 0; i < pixels.length; i++) {
                color=pixels[i];
                red=(color >> 16) & 0xFF;
                green=(color >> 8) & 0xFF;
                blue=color & 0xFF;

                value=(int)(r_map[red]+g_map[green]+b_map[blue]);

                // Red is raised by 49, green lowered by 14 and blue by 56. For example, luminance
                // 100 gives (149, 86, 44), and luminance 220 gives (255, 206, 164).
                value_r=value>206?255:value+49;
                value_g=value<14?0:value-14;
                value_b=value<56?0:value-56;
                if (strength<100) {
                    value_r=(value_r*strength+red*strength2)/100;
                    value_g=(value_g*strength+green*strength2)/100;
                    value_b=(value_b*strength+blue*strength2)/100;
                }
                pixels[i]=((value_r&0xFF)<< 16)| ((value_g&0xFF)<< 8)|value_b&0xFF|(color & 0xFF000000);
            }
        }
        catch (Exception ignored){
        }
        return pixels;
    }

    @Override
    public void RandomValues(boolean webVersion){
        setRandomInt(0,50,100);
    }
}
