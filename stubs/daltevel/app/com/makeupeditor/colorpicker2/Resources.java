// Stands in for the Resources helper of the colour picker library used by SquareView.
// Small replacement because the real library isn't served from Maven Central.
package daltevel.app.com.makeupeditor.colorpicker2;

import android.content.Context;
import android.util.TypedValue;

public class Resources {
    public static float dipToPixels(Context context, float dip) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dip, context.getResources().getDisplayMetrics());
    }
}
