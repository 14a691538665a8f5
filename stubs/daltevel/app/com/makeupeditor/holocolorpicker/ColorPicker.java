// Stands in for the HoloColorPicker library's ColorPicker view.
// Small replacement because the real library isn't served from Maven Central;
// the project only declares fields of this type, so it is a plain view.
package daltevel.app.com.makeupeditor.holocolorpicker;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

/**
 * Unlike the library, draws nothing.
 */
public class ColorPicker extends View {
    public ColorPicker(Context context) {
        super(context);
    }
    public ColorPicker(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
