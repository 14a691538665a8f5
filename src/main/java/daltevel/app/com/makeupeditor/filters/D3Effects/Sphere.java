/*
 * Produces a sphere effect by handing the mapping to a MapImage built for EffectType.MapSphere,
 * with the Shadow switch passed through. When Transparent is off, the mapped bitmap is drawn at
 * the origin onto a new bitmap that MyImage.NewImage makes from it and the background colour, and
 * the mapped one is then recycled. A null source yields null.
 */
package daltevel.app.com.makeupeditor.filters.D3Effects;

import android.graphics.Bitmap;
import android.graphics.Canvas;

import daltevel.app.com.makeupeditor.filters.Filter;
import daltevel.app.com.makeupeditor.filters.Parameter.BackColorParameter;
import daltevel.app.com.makeupeditor.filters.Parameter.BoolParameter;
import daltevel.app.com.makeupeditor.filters.Parameter.TransparentParameter;
import daltevel.app.com.makeupeditor.util.MyImage;

public class Sphere extends Filter {
    /**
     * Apply reads these switches by index: boolPar[0] is transparency and boolPar[1] is shadow.
     */
    public Sphere() {
        effectType = EffectType.Sphere;

        boolPar[0] = new TransparentParameter(true);
        boolPar[1] = new BoolParameter("Shadow", true);
        colorPar[0] = new BackColorParameter();
    }

    public Bitmap Apply(Bitmap source) {
        Bitmap result = null;
        if (source != null) {
            try {
                MapImage mapFilter = new MapImage(EffectType.MapSphere);
                mapFilter.shadow = boolPar[1].value;
                result = mapFilter.Apply(source);

                if (!boolPar[0].value) {
                    Bitmap bmp = MyImage.NewImage(result, colorPar[0].getValue(), false);
                    Canvas canvas = new Canvas(bmp);
                    canvas.drawBitmap(result, 0, 0, null);
                    result.recycle();
                    result = bmp;
                }
            } catch (Exception ignored) {
            }
        }
        return result;
    }
}
