/*
 * Builds an op-art image by making a checkerboard from Count and the two colours and passing it
 * through the Sphere filter. If Draw background is set, the result is then laid over a fresh
 * checkerboard. Bitmaps made along the way are recycled once they have been used.
 */
package daltevel.app.com.makeupeditor.filters.Design;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;

import daltevel.app.com.makeupeditor.filters.D3Effects.Sphere;
import daltevel.app.com.makeupeditor.filters.Filter;
import daltevel.app.com.makeupeditor.filters.Parameter.BoolParameter;
import daltevel.app.com.makeupeditor.filters.Parameter.ColorParameter;
import daltevel.app.com.makeupeditor.filters.Parameter.IntParameter;

public class OpArt extends Filter
{
    //constructor
    public OpArt()
    {
        //set filter effectType
        effectType = EffectType.OpArt;

        //add parameters
        intPar[0] = new IntParameter("Count", "", 20, 1 ,200);
        boolPar[0] = new BoolParameter("Draw background", true);

        //add colors
        colorPar[0] = new ColorParameter("Color1", Color.BLACK);
        colorPar[1] = new ColorParameter("Color2", Color.WHITE);
    }

    //draw a checkerboard mapped onto a sphere as image
    @Override
    public Bitmap Apply(Bitmap image)
    {
        try
        {
            Bitmap b;

            Checkerboard c = new Checkerboard();
            c.intPar[0].setValue(intPar[0].getValue());
            c.boolPar[0].value = false;
            c.colorPar[0].setValue(colorPar[0].getValue());
            c.colorPar[1].setValue(colorPar[1].getValue());
            b = c.Apply(image);

            Sphere s = new Sphere();
            s.boolPar[0].value = boolPar[0].value;
            s.boolPar[1].value = false;
            s.colorPar[0].setValue(colorPar[1].getValue());
            Bitmap sphere = s.Apply(b);

            // The checkerboard is recycled once Sphere has made its bitmap from it; from here on
            // only sphere is used.
            b.recycle();
            b = sphere;

            if(boolPar[0].value)
            {
                // With Draw background on, the same Checkerboard builds a new board from the
                // sphere bitmap, and the sphere is drawn over it at the origin and then freed.
                // Otherwise the sphere bitmap itself is returned.
                b = c.Apply(b);

                Canvas canvas = new Canvas(b);
                canvas.drawBitmap(sphere, 0, 0, null);

                //free memory
                sphere.recycle();
            }

            return b;
        }
        catch(Exception ex)
        {

        }
        return null;
    }

    //set random
    @Override
    public void RandomValues(boolean onlyChecked)
    {
        super.RandomValues(onlyChecked);

        setRandomInt(0, 4, 40);
    }
}
