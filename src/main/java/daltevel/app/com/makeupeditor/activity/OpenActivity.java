/*
 * Shows a start screen and reports the choice to the calling activity. Cancel finishes with
 * RESULT_CANCELED. The firstFileOpen view returns RESULT_OK with ACTION extra 1, and
 * firstFileCamera returns it with 2.
 */
package daltevel.app.com.makeupeditor.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.ActionBarActivity;
import android.view.View;

import daltevel.app.com.makeupeditor.R;

public class OpenActivity extends ActionBarActivity {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_open);
	}
	public void onCancelClicked(View view) {
		setResult(RESULT_CANCELED);
		finish();
	}
	public void onFilterClicked(int resourceId) {
		int action = 0;
		if (resourceId == R.id.firstFileOpen) {
			action = 1;
		}
		else if (resourceId == R.id.firstFileCamera) {
			action = 2;
		}
		// Any other ID leaves action at 0 and is reported as a cancel, so a caller never receives
		// OK with an unknown action.
		if (action == 0) {
			setResult(RESULT_CANCELED);
		} else {
			Intent intent = new Intent();
			intent.putExtra("ACTION", action);
			setResult(RESULT_OK, intent);
		}
		finish();
	}
	public void onFilterClicked(View view) {
		onFilterClicked(view.getId());
	}
}
