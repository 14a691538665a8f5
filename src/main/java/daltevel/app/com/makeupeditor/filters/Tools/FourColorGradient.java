/*
 * Overwrites the pixel array with an opaque bilinear gradient between four corner colours and
 * returns the opacity setting for the caller. For each row it first blends top-left with
 * bottom-left, and top-right with bottom-right, by the row's vertical position. Each pixel then
 * blends those two edge colours by its horizontal position. RandomValues picks either four random
 * colours or dark and non-dark colours on opposite diagonals.
 */
package daltevel.app.com.makeupeditor.filters.Tools;

import android.graphics.Color;

import daltevel.app.com.makeupeditor.colorspace.PMS;
import daltevel.app.com.makeupeditor.filters.Filter;
import daltevel.app.com.makeupeditor.filters.Parameter.ColorParameter;
import daltevel.app.com.makeupeditor.filters.Parameter.OpacityParameter;

public class FourColorGradient extends Filter{

    public FourColorGradient(){
        effectType=EffectType.FourColorGradient;
        intPar[0]=new OpacityParameter();
        colorPar[1]=new ColorParameter("Top Left", Color.rgb(255,255,0));
        colorPar[2]=new ColorParameter("Top Right", Color.rgb(255,0,0));
        colorPar[3]=new ColorParameter("Bottom Left", Color.rgb(0,255,255));
        colorPar[4]=new ColorParameter("Bottom Right", Color.rgb(0,0,255));
        if(effectType==EffectType.GrammyArt) colorPar[0]=new ColorParameter("Backcolor", Color.WHITE);
    }

    public int[] Apply(int[] inp, int width, int height) {
        try{
            final int back_red;
            final int back_green;
            final int back_blue;
            // Without a colorPar[0], the background channels default to 0.
            if(colorPar[0]!=null){
                back_red=colorPar[0].getRed();
                back_green=colorPar[0].getGreen();
                back_blue=colorPar[0].getBlue();
            }else back_red=back_green=back_blue=0;
            final float red1=colorPar[1].getRed();
            final float green1=colorPar[1].getGreen();
            final float blue1=colorPar[1].getBlue();
            final float red2=colorPar[2].getRed();
            final float green2=colorPar[2].getGreen();
            final float blue2=colorPar[2].getBlue();
            final float red3=colorPar[3].getRed();
            final float green3=colorPar[3].getGreen();
            final float blue3=colorPar[3].getBlue();
            final float red4=colorPar[4].getRed();
            final float green4=colorPar[4].getGreen();
            final float blue4=colorPar[4].getBlue();

            for(int y=0;y<height;y++){

                // Left edge colour for this row, weighted by y/(height-1); e.g. height 101 and
                // y=25 take 75% top-left and 25% bottom-left, so the default yellow over cyan
                // gives red 191.25, green 255, blue 63.75.
                final float yred1=(red1*(float)(height-1-y)+red3*(float)y)/(float)(height-1);
                final float ygreen1=(green1*(float)(height-1-y)+green3*(float)y)/(float)(height-1);
                final float yblue1=(blue1*(float)(height-1-y)+blue3*(float)y)/(float)(height-1);
                // Right edge colour for this row, blended from top-right to bottom-right in the
                // same way.
                final float yred2=(red2*(float)(height-1-y)+red4*(float)y)/(float)(height-1);
                final float ygreen2=(green2*(float)(height-1-y)+green4*(float)y)/(float)(height-1);
                final float yblue2=(blue2*(float)(height-1-y)+blue4*(float)y)/(float)(height-1);

                for(int x=0;x<width;x++){

                    // Weight of the left edge colour, while x weights the right one, so the first
                    // column equals the left edge and the last column equals the right edge.
                    float redF=(float)(width-1-x);
                    float greenF=redF;
                    float blueF=redF;
                    final int color=inp[y*width+x];
                    // In the GrammyArt branch, a negative opacity fills the pixel with the
                    // background colour instead of the gradient.
                    if(effectType==EffectType.GrammyArt){
                        final int opacity=intPar[0].getValue();
                        final int r=(opacity>=0)? (int)Math.min(255f,(redF*yred1+x*yred2)/(float)(width-1)) : back_red;
                        final int g=(opacity>=0)? (int)Math.min(255f,(greenF*ygreen1+x*ygreen2)/(float)(width-1)) : back_green;
                        final int b=(opacity>=0)? (int)Math.min(255f,(blueF*yblue1+x*yblue2)/(float)(width-1)) : back_blue;
                        inp[y*width+x]=0xff000000 | ((r<<16) &0x00ff0000) | ((g<<8) &0x0000ff00) | (b &0x000000ff);
                    }else{
                        // Float results are clamped to 255 before being packed into an opaque ARGB
                        // int.
                        redF=Math.min(255f,(redF*yred1+x*yred2)/(float)(width-1));
                        greenF=Math.min(255f,(greenF*ygreen1+x*ygreen2)/(float)(width-1));
                        blueF=Math.min(255f,(blueF*yblue1+x*yblue2)/(float)(width-1));
                        inp[y*width+x]=0xff000000 | (((int)redF<<16) &0x00ff0000) | (((int)greenF<<8) &0x0000ff00) | ((int)blueF &0x000000ff);
                    }
                }
            }
        }catch(Exception e){}
        int opacity=intPar[0].getValue();
        // An opacity of 100 or more returns null; otherwise a one-element array carries the
        // opacity, and the gradient stays in inp either way.
        return (opacity>=100)? null : new int[]{opacity};
    }
    public void RandomValues(boolean human){
        // Half the time all four corners get random colours.
        if(rand.nextBoolean()){
            colorPar[1].setValue(PMS.RandomColor(rand));
            colorPar[2].setValue(PMS.RandomColor(rand));
            colorPar[3].setValue(PMS.RandomColor(rand));
            colorPar[4].setValue(PMS.RandomColor(rand));
        }else{
            // Otherwise opposite corners share a brightness class: top-left and bottom-right are
            // dark with the other diagonal non-dark, or the reverse.
            if(rand.nextBoolean()){
                colorPar[1].setValue(PMS.GetDarkColor(rand));
                colorPar[2].setValue(PMS.GetNonDarkColor(rand));
                colorPar[3].setValue(PMS.GetNonDarkColor(rand));
                colorPar[4].setValue(PMS.GetDarkColor(rand));
            }else{
                colorPar[1].setValue(PMS.GetNonDarkColor(rand));
                colorPar[2].setValue(PMS.GetDarkColor(rand));
                colorPar[3].setValue(PMS.GetDarkColor(rand));
                colorPar[4].setValue(PMS.GetNonDarkColor(rand));
            }
        }
    }
}
