/*
 * Array adapter for a spinner that draws each item, in both the closed view and the dropdown, in
 * its own typeface when isFont is true. Positions 0 to 3 use the built-in typefaces, in the same
 * order as the first four entries of Globals.fonts(). Later positions load the typeface from the
 * FontInfo at the same index. The string array must therefore list items in the same order as
 * Globals.fonts().
 */
package daltevel.app.com.makeupeditor.activity;

import android.content.Context;
import android.graphics.Typeface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import daltevel.app.com.makeupeditor.filters.Shape.FontInfo;

public class FontSpinnerAdapter extends ArrayAdapter<String> {
    private Typeface[] typeFaces = new Typeface[] { Typeface.DEFAULT, Typeface.MONOSPACE, Typeface.SANS_SERIF, Typeface.SERIF };
    private boolean isFont = true;

    public FontSpinnerAdapter(Context context, int resource, String[] objects, boolean isFont) {
        super(context, resource, objects);

        this.isFont = isFont;
    }

    private void setFont(TextView v, int pos) {
        try {
            if (isFont) {
                // For example, position 2 uses SANS_SERIF, while position 5 loads the typeface of
                // Globals.fonts().get(5).
                if (pos < 4)
                    v.setTypeface(typeFaces[pos]);
                else
                    v.setTypeface(Globals.fonts().get(pos).getTypeFace(this.getContext()));
            }
        }
        catch (Exception e) {
        }
    }

    @Override
    public View getDropDownView(int position, View convertView,
                                ViewGroup parent) {
        // The item layout resource must be a TextView, or this cast throws.
        TextView v = (TextView)super.getDropDownView(position, convertView,parent);

        setFont(v, position);

        return v;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        TextView v = (TextView)super.getView(position, convertView, parent);

        setFont(v, position);

        return v;
    }




}
