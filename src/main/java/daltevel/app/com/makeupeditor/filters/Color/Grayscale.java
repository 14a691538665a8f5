/*
 * Converts pixels to luminance using the weights 0.2126, 0.7152 and 0.0722, which sum to 1, so a
 * white pixel stays near 255. The luminance can be blended with the original pixel by Strength and
 * optionally inverted; alpha is always kept. The static weight tables and grayValue are also used
 * by Colorize and Threshold. Apply works on the array in place and returns null.
 */
package daltevel.app.com.makeupeditor.filters.Color;

import android.graphics.Color;

import daltevel.app.com.makeupeditor.filters.Filter;
import daltevel.app.com.makeupeditor.filters.Parameter.BoolParameter;
import daltevel.app.com.makeupeditor.filters.Parameter.IntParameter;

public class Grayscale extends Filter {

    public Grayscale()
    {
        super();
        this.effectType = EffectType.Grayscale;
        intPar[0]=new IntParameter("Strength","%",100,0,100);
        boolPar[0]=new BoolParameter("Invert",false);
    }

    /*
	 *	get floating points of red weights
	 */
    public static float[] redValues(){
        // Precomputes weight*i for every channel value, so the pixel loops need only three lookups
        // and two additions per pixel.
        float[] r_map=new float[256];
        for(int i=0;i<256;i++) {
            r_map[i]=0.2126f*i;
        }
        return r_map;
    }

    /*
	 *	get floating points of green weights
	 */
    public static float[] greenValues(){
        float[] g_map=new float[256];
        for(int i=0;i<256;i++) {
            g_map[i]=0.7152f*i;
        }
        return g_map;
    }

    /*
	 *	get floating points of blue weights
	 */
    public static float[] blueValues(){
        float[] b_map=new float[256];
        for(int i=0;i<256;i++) {
            b_map[i]=0.0722f*i;
        }
        return b_map;
    }

    /*
	 *	get gray value of color
	 */
    public static int grayValue(int color){
        // The sum is truncated toward zero, so pure red (255,0,0) gives (int)54.2 = 54.
        return (int) (0.2126f*Color.red(color)+0.7152f*Color.green(color)+0.0722f*Color.blue(color));
    }

    @Override
    public int[] Apply(int[] pixels, int image_width, int image_height) {
        try {
            int strength =intPar[0].getValue();
            int strength2=100-strength;
            boolean invert=boolPar[0].value;
            float[] r_map=redValues();
            float[] g_map=greenValues();
            float[] b_map=blueValues();

            int value, R, G, B;

            // for each pixel in image
            if (strength<100){
                for (int i = 0; i < pixels.length; i++) {
                    int color=pixels[i];
                    R=(color >> 16) & 0xFF;
                    G=(color >> 8) & 0xFF;
                    B=color & 0xFF;
                    value=(int)(r_map[R]+g_map[G]+b_map[B]);

                    // Blends each channel with the gray value. For example, R 200, gray 100 and
                    // Strength 50 give (200*50 + 100*50)/100 = 150.
                    R=(R*strength2+value*strength)/100;
                    G=(G*strength2+value*strength)/100;
                    B=(B*strength2+value*strength)/100;
                    // Inversion applies after blending, so below full strength it inverts the
                    // mixed color rather than only the gray.
                    if (invert)
                        pixels[i]=((0xFF-R)<<16 & 0xFF0000)| ((0xFF-G)<<8 & 0xFF00)|((0xFF-B)& 0xFF)|(color & 0xFF000000);
                    else
                        pixels[i]=((R<<16) & 0xFF0000)| ((G<<8) & 0xFF00)|(B& 0xFF)|(color & 0xFF000000);
                }
            }
            else{
                for (int i = 0; i < pixels.length; i++) {
                    int color=pixels[i];
                    R=(color >> 16) & 0xFF;
                    G=(color >> 8) & 0xFF;
                    B=color & 0xFF;
                    value=(int)(r_map[R]+g_map[G]+b_map[B]);
                    // At full strength only the single gray value is inverted; for example 54
                    // becomes 201.
                    if (invert) value=0xFF-value;
                    pixels[i]=((value<<16) & 0xFF0000)| ((value<<8) & 0xFF00)|(value & 0xFF)|(color & 0xFF000000);
                }
            }

        }
        catch (Exception ignored){
        }
        return null;
    }

    @Override
    public void RandomValues(boolean webVersion){
        setRandomInt(0,50,100);
        // Random settings always leave Invert off, so the result is never a negative.
        boolPar[0].value=false;
    }

}
