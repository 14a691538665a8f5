/*
 * Asks the user for an output image format and returns it as the "COMPRESSFORMAT" extra. The value
 * is "jpg" when the JPG radio button is checked and "png" otherwise. Cancel returns
 * RESULT_CANCELED.
 */
package daltevel.app.com.makeupeditor.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.RadioButton;

import daltevel.app.com.makeupeditor.R;

public class FileFormatActivity extends Activity {
    public void onCancelClicked(View v) {
        setResult(RESULT_CANCELED);
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_file_format);
    }

    public void onOkClicked(View v) {
        try {
            Intent data = new Intent();
            RadioButton radio = (RadioButton)findViewById(R.id.radioButtonJPG);
            data.putExtra("COMPRESSFORMAT", radio.isChecked() ? "jpg" : "png");
            setResult(RESULT_OK, data);
        }
        catch (Exception e) {
            setResult(RESULT_CANCELED);
        }
        finish();
    }
}
