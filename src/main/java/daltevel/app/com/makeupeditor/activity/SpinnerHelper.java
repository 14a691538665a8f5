/*
 * Fills a Spinner from a string array and preselects one entry, using FontSpinnerAdapter when
 * isFont is set and a plain ArrayAdapter otherwise.
 */
package daltevel.app.com.makeupeditor.activity;

import android.content.Context;
import android.widget.ArrayAdapter;
import android.widget.Spinner;

public class SpinnerHelper {
    public static void PopulateSpinner(Context context, Spinner spinner, int value, String[] values, boolean isFont) {
        if (spinner == null || values == null)
            return;

        ArrayAdapter<String> adapter;
        if (isFont)
            adapter = new FontSpinnerAdapter(context, android.R.layout.simple_spinner_item, values, true);
        else
            adapter = new ArrayAdapter<String>(context, android.R.layout.simple_spinner_item, values);
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spinner.setAdapter(adapter);

        // An index outside 0..values.length-1, such as -1, skips setSelection.
        if (value >= 0 && value < values.length)
            spinner.setSelection(value);
    }
}
