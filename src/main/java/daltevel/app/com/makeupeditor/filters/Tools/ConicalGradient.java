/*
 * Fills the pixel array with an opaque conical gradient around a centre given as a percentage of
 * the image size. The colour sweeps between two colours as the angle turns. Each full turn is
 * split into equal sectors, and alternate sectors run the blend in opposite directions, so
 * neighbouring sectors meet at the same colour.
 */
package daltevel.app.com.makeupeditor.filters.Tools;

import android.graphics.Color;

import daltevel.app.com.makeupeditor.colorspace.PMS;
import daltevel.app.com.makeupeditor.filters.Filter;
import daltevel.app.com.makeupeditor.filters.Parameter.ColorParameter;
import daltevel.app.com.makeupeditor.filters.Parameter.IntParameter;

public class ConicalGradient extends Filter{

    public ConicalGradient(){
        this.effectType=EffectType.ConicalGradient;
        intPar[0]=new IntParameter("X", "%", 50, 0, 100);
        intPar[1]=new IntParameter("Y","%",50,0,100);
        intPar[2]=new IntParameter("Start Angle", "", 90, 0,360);
        intPar[3]=new IntParameter("Repeats", "", 1,0,100);
        colorPar[0]=new ColorParameter("Color1", Color.WHITE);
        colorPar[1]=new ColorParameter("Color2", Color.BLACK);
    }

    public int[] Apply(int[] inp, int width, int height) {
        try{
            final float centerX=(float)width*intPar[0].getValue()/100f;
            final float centerY=(float)height*intPar[1].getValue()/100f;
            // Sector count: 0 repeats gives one sector with a single sweep and a hard seam; n
            // repeats give 2n sectors, e.g. 3 repeats give 6.
            int count=intPar[3].getValue()+1;
            if(count>1) count=(count-1)*2;
            // Converts the start angle from degrees to radians and adds a small offset.
            final double start=0.001+(double)intPar[2].getValue()*2*Math.PI/360.0;
            final double D=2*Math.PI/(double)count;
            final float red1=colorPar[0].getRed();
            final float green1=colorPar[0].getGreen();
            final float blue1=colorPar[0].getBlue();
            final float red2=colorPar[1].getRed();
            final float green2=colorPar[1].getGreen();
            final float blue2=colorPar[1].getBlue();

            for(int y=0;y<height;y++) for(int x=0;x<width;x++){
                // atan2 receives x first, so angles are measured from the downward y axis, turning
                // toward +x.
                double angle=Math.atan2(x-centerX, y-centerY)-start;
                while(angle<0) angle+=2*Math.PI;
                while(angle>2*Math.PI) angle-=2*Math.PI;
                // The sector index is taken before the angle is reduced to its position within
                // that sector.
                final int sector=(int)(angle/D);
                while(angle>D) angle-=D;

                // Even sectors blend from Color1 at the sector start to Color2 at its end, odd
                // ones the reverse; e.g. with 4 sectors (D=π/2), an angle of 3π/4 falls in sector
                // 1 at π/4, an even mix.
                if(sector%2==0 && angle>0){
                    final int r=(int)((red2*angle+red1*(D-angle))/D);
                    final int g=(int)((green2*angle+green1*(D-angle))/D);
                    final int b=(int)((blue2*angle+blue1*(D-angle))/D);
                    inp[y*width+x]=0xff000000 | ((r << 16) & 0x00ff0000) | ((g << 8) & 0x0000ff00) | (b & 0x000000ff);
                }else{
                    final int r=(int)((red1*angle+red2*(D-angle))/D);
                    final int g=(int)((green1*angle+green2*(D-angle))/D);
                    final int b=(int)((blue1*angle+blue2*(D-angle))/D);
                    inp[y*width+x]=0xff000000 | ((r << 16) & 0x00ff0000) | ((g << 8) & 0x0000ff00) | (b & 0x000000ff);
                }
            }

        }catch(Exception e){}
        // The input array is overwritten in place and returned; a failure leaves it partly filled.
        return inp;
    }
    public void RandomValues(boolean human){
        intPar[2].setValue(90);
        // Repeats becomes 1 or 2 when the random(50) or random(25) check passes, otherwise 0..20.
        if(random(50)) intPar[3].setValue(1);
        else if(random(25)) intPar[3].setValue(2);
        else intPar[3].setValue(rand.nextInt(21));
        colorPar[0].setValue(PMS.GetDarkColor(rand));
        colorPar[1].setValue(PMS.GetNonDarkColor(rand));
    }
}
