/*
 * Turns the photo into a weave of vertical and horizontal strips. The gaps between strips are
 * filled with the back colour. At alternating crossings, either the vertical or the horizontal
 * strip is then redrawn from the source on top of a blurred drop shadow. GetShadowBitmap builds
 * those shadows, and Apply draws on a clone so untouched source regions can be copied back onto
 * it.
 */
package daltevel.app.com.makeupeditor.filters.Stylize;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;

import daltevel.app.com.makeupeditor.colorspace.PMS;
import daltevel.app.com.makeupeditor.filters.Blur.GaussianBlur;
import daltevel.app.com.makeupeditor.filters.Filter;
import daltevel.app.com.makeupeditor.filters.Parameter.BackColorParameter;
import daltevel.app.com.makeupeditor.filters.Parameter.IntParameter;
import daltevel.app.com.makeupeditor.util.MyImage;
import daltevel.app.com.makeupeditor.util.Rectangle;

public class WovenPhoto extends Filter{

    public WovenPhoto(){
        effectType=EffectType.WovenPhoto;
        intPar[0]=new IntParameter("Horizontal", 5, 2, 100);
        intPar[1]=new IntParameter("Vertical", 5, 2, 100);
        intPar[2]=new IntParameter("Size", "%", 66, 5, 100);
        colorPar[0]=new BackColorParameter(Color.BLACK);
    }

    /**
     * Returns a new bitmap that the caller must recycle; it is padded by spread on every side so
     * the blurred edge has room.
     */
    private Bitmap GetShadowBitmap(int w, int h, int spread, boolean vertical){
        Bitmap shadow=MyImage.NewImage(w+spread*2, h+spread*2);
        Canvas cv=new Canvas(shadow);
        // The black block is three pixels larger per side than the strip, so the blurred shadow
        // still reaches past the strip edges.
        Rectangle.FillRectangle(cv, spread-3, spread-3, w+6,h+6, Color.BLACK);
        Bitmap temp=(new GaussianBlur(true, Math.min(100, (w+h)/8+5))).Apply(shadow);
        shadow.recycle();
        // For a vertical segment the top and bottom bands are cleared, leaving only sideways
        // shadow; otherwise the left and right bands are cleared.
        if(vertical){
            MyImage.MakeTransparent(temp, 0,0, temp.getWidth(), spread);
            MyImage.MakeTransparent(temp, 0, temp.getHeight()-spread, temp.getWidth(), spread);
        }else{
            MyImage.MakeTransparent(temp, 0,0, spread, temp.getHeight());
            MyImage.MakeTransparent(temp,temp.getWidth()-spread,0,spread,temp.getHeight());
        }
        return temp;
    }

    public Bitmap Apply(Bitmap bm) {
        final int width=bm.getWidth();
        final int height=bm.getHeight();
        final Bitmap bmp=MyImage.Clone(bm);
        try{
            final int back=colorPar[0].getValue();
            // V and H count half-cell steps, so even indices mark strip starts and odd indices
            // mark the gaps that follow them.
            final int V=intPar[0].getValue()*2;
            final int H=intPar[1].getValue()*2;
            // Cell width plus one; with width 1000, 5 strips and Size 66 this gives w=201, strip
            // w2=132 and gap w3=69.
            final int w=width/intPar[0].getValue()+1;
            final int w2=Math.max(1,intPar[2].getValue()*w/100);
            final int w3=w-w2;
            final int h=height/intPar[1].getValue()+1;
            final int h2=Math.max(1,intPar[2].getValue()*h/100);
            final int h3=h-h2;
            // Shadow spread is half the larger strip width, clamped to 20..50; the example above
            // gives 66, which is clamped to 50.
            final int shadow=Math.max(20, Math.min(50, Math.max(w2, h2)/2));

            Bitmap vertical=GetShadowBitmap(w2,h2,shadow,true);
            Bitmap horizontal=GetShadowBitmap(w2,h2,shadow,false);
            Bitmap ver=GetShadowBitmap(w2,h3,shadow,true);
            Canvas cv=new Canvas(bmp);
            for(int i=0;i<V;i++) for(int j=0;j<=H;j++)
                if(i%2==1 && j%2==1){
                    // The gap after strip k=(i-1)/2 starts at k*w+w2, e.g. i=3 gives 201+132=333;
                    // the last column and row stretch to the image edge.
                    int x=(i-1)*w/2+w2;
                    int y=(j-1)*h/2+h2;
                    int W=(i==V-1)? width-x : w3;
                    int H2=(j==H-1)? height-y : h3;
                    Rectangle.FillRectangle(cv, x, y, W, H2, back);
                }

            for(int i=0;i<=V;i++) for(int j=0;j<=H;j++)
                if((i%2==0 && j%2==0) && (((i%4==0) && (j%4==2)) || ((i%4==2) && (j%4==0)))){
                    int x=i*w/2;
                    int y=j*h/2;
                    // Shadows for the gap above, the crossing and the gap below are drawn first;
                    // the same regions are then copied back from the source so the strip sits on
                    // its shadow.
                    if(j>0) cv.drawBitmap(ver, x-shadow, y-h3-shadow, null);
                    cv.drawBitmap(vertical, x-shadow, y-shadow, null);
                    cv.drawBitmap(ver, x-shadow, y+h2-shadow, null);
                    // Source and destination rectangles are identical, so pixels land where they
                    // came from.
                    if(j>0) cv.drawBitmap(bm, getRect(x, y-h3, w2, h3), getRect(x, y-h3, w2,h3), null);
                    cv.drawBitmap(bm, getRect(x, y, w2, h2), getRect(x, y, w2, h2), null);
                    int W=width-x;
                    int H2=height-y-h2;
                    // The segment below is clipped to the image and skipped when nothing of it
                    // remains.
                    if(w2>0 && H2>0)  cv.drawBitmap(bm, getRect(x, y+h2, Math.min(W,w2),Math.min(H2,h3)), getRect(x, y+h2, Math.min(W,w2),Math.min(H2,h3)), null);
                }
            for(int i=0;i<=V;i++) for(int j=0;j<=H;j++)
                if((i%2==0) && (((i%4==0) && (j%4==0)) || ((i%4==2) && (j%4==2)))){
                    try{
                        int x=i*w/2;
                        int y=j*h/2;
                        cv.drawBitmap(vertical, x-shadow, y-shadow, null);
                        // Copies the crossing plus up to Shadow pixels on each side back from the
                        // source, covering the vertical shadow there; w3/2 keeps that margin
                        // within the gaps.
                        int Shadow=Math.min(shadow,w3/2);
                        cv.drawBitmap(bm, getRect(x-Shadow, y, Shadow*2+w2, h2), getRect(x-Shadow, y, Shadow*2+w2,h2), null);
                    }catch(Exception e){}
                }
            vertical.recycle();
            horizontal.recycle();
            ver.recycle();
            copyAlpha(bm, bmp);
        }catch(Exception e){}
        return bmp;
    }
    public void RandomValues(boolean human){
        super.RandomValues(human);
        setRandomInt(0,5,25);
        intPar[1].setValue(intPar[0].getValue());
        // Strip Size shrinks as the strip count grows; e.g. count 10 gives 50+0..39-10, i.e.
        // 40..79 percent.
        intPar[2].setValue(rand.nextInt(40)+50-intPar[0].getValue());
        colorPar[0].setValue(random(33)? PMS.GetDarkColor(rand) : (rand.nextBoolean()? Color.WHITE:Color.BLACK));
    }
}
