/*
 * Asks for a URL and returns it to the caller. OK with non-blank text finishes with RESULT_OK and
 * a "URL" extra. Cancel, blank text or any exception finishes with RESULT_CANCELED.
 */
package daltevel.app.com.makeupeditor.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import daltevel.app.com.makeupeditor.R;

public class OpenFromUrlActivity extends Activity {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_open_from_url);
	}
	public void onCancelClicked(View view) {
		setResult(RESULT_CANCELED);
		finish();
	}
	public void onOkClicked(View view) {
		try {
			EditText editText = (EditText) findViewById(R.id.editTextURL);
			String url;
			// A missing EditText is treated as empty text, so it ends in the cancel branch rather
			// than a null dereference.
			if (editText == null)
				url = "";
			else
				url = editText.getText().toString();
			// Only the trimmed text is tested, but the untrimmed string goes into the extra, so "
			// a " comes back with its spaces.
			if (url.trim().length() > 0) {
				Intent intent = new Intent();
				intent.putExtra("URL", url);
				setResult(RESULT_OK, intent);
			}
			else
				setResult(RESULT_CANCELED);
			// The return skips the cancel fallback below, which only the exception path reaches.
			finish();
			return;
		} catch (Exception exception) {
		}
		setResult(RESULT_CANCELED);
		finish();
	}
}
